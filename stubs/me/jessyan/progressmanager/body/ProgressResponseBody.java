// Stand-in for ProgressManager (me.jessyan.progressmanager): a response body that reports to listeners how much of it was read.
package me.jessyan.progressmanager.body;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.List;

import me.jessyan.progressmanager.ProgressListener;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public class ProgressResponseBody extends ResponseBody {
    private static final long REFRESH_MS = 150;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final ResponseBody body;
    private final List<ProgressListener> listeners;
    private final long id = SystemClock.elapsedRealtime();
    private BufferedSource source;

    public ProgressResponseBody(ResponseBody body, List<ProgressListener> listeners) {
        this.body = body;
        this.listeners = listeners;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(body.source()) {
                private long read;
                private long lastReport;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n;
                    try {
                        n = super.read(sink, byteCount);
                    } catch (IOException e) {
                        for (ProgressListener l : listeners) MAIN.post(() -> l.onError(id, e));
                        throw e;
                    }
                    if (n > 0) read += n;
                    long now = SystemClock.elapsedRealtime();
                    if (n == -1 || now - lastReport >= REFRESH_MS) {
                        lastReport = now;
                        ProgressInfo info = new ProgressInfo(read, contentLength(), n == -1);
                        for (ProgressListener l : listeners) MAIN.post(() -> l.onProgress(info));
                    }
                    return n;
                }
            });
        }
        return source;
    }
}
