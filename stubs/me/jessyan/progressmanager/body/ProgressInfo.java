// Stand-in for ProgressManager (me.jessyan.progressmanager): one progress report of a response body being read.
package me.jessyan.progressmanager.body;

public class ProgressInfo {
    private final long currentBytes;
    private final long contentLength;
    private final boolean finish;

    public ProgressInfo(long currentBytes, long contentLength, boolean finish) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.finish = finish;
    }

    public long getCurrentbytes() {
        return currentBytes;
    }

    /** The body's length, -1 when the server did not say. */
    public long getContentLength() {
        return contentLength;
    }

    public boolean isFinish() {
        return finish;
    }
}
