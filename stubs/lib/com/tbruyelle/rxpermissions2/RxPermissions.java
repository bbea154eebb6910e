/*
 * Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2.RxPermissions), written
 * from the app's calls.
 */
package com.tbruyelle.rxpermissions2;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import android.content.pm.PackageManager;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

/**
 * Asks for runtime permissions and hands the answer to an Observable.
 */
public class RxPermissions {

    private static final AtomicInteger REQUEST_COUNTER = new AtomicInteger();

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * On subscription (on the main thread) emits true once every permission is granted, false if
     * any is refused, then completes. Permissions already granted (ContextCompat.checkSelfPermission)
     * are not asked for again; the others are asked for in one system request
     * (ActivityCompat.requestPermissions, through the activity's result registry, which routes the
     * answer back here).
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            if (allGranted(permissions)) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            final LauncherHolder holder = new LauncherHolder();
            holder.launcher = activity.getActivityResultRegistry().register(
                    "rxpermissions#" + REQUEST_COUNTER.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    (Map<String, Boolean> result) -> {
                        holder.launcher.unregister();
                        emitter.onNext(allGranted(permissions));
                        emitter.onComplete();
                    });
            emitter.setCancellable(() -> holder.launcher.unregister());
            holder.launcher.launch(permissions);
        });
    }

    /** Lets the result callback reach the launcher it was registered with. */
    private static final class LauncherHolder {

        ActivityResultLauncher<String[]> launcher;
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
