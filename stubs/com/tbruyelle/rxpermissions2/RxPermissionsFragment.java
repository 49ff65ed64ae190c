// Stand-in for com.tbruyelle.rxpermissions2.RxPermissionsFragment (RxPermissions library): the headless fragment
// that asks the platform for permissions and hands each result to the request that asked.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import io.reactivex.functions.Consumer;

/**
 * This fragment is not retained across configuration changes, unlike the library's fragment, which
 * calls setRetainInstance(true), so pending callbacks live only in this instance.
 */
public class RxPermissionsFragment extends Fragment {
    private final SparseArray<Consumer<Boolean>> pending = new SparseArray<>();
    private int nextRequestCode;

    void request(String[] permissions, Consumer<Boolean> onResult) {
        int requestCode = nextRequestCode++ & 0xff;
        pending.put(requestCode, onResult);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Consumer<Boolean> onResult = pending.get(requestCode);
        if (onResult == null) return;
        pending.remove(requestCode);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
        try {
            onResult.accept(granted);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
