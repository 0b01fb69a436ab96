/* Stand-in for RxPermissions 0.10 (not served): only the members this app calls. */
package com.tbruyelle.rxpermissions2;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import io.reactivex.Observable;

/**
 * Asks Android for runtime permissions and emits its answers. The request goes out when the
 * returned Observable is subscribed to; the answers come back through a headless fragment.
 */
public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final RxPermissionsFragment fragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        RxPermissionsFragment existing = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (existing == null) {
            existing = new RxPermissionsFragment();
            manager.beginTransaction().add(existing, TAG).commitNowAllowingStateLoss();
        }
        fragment = existing;
    }

    /** Emits once: true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).buffer(permissions.length).map(results -> {
            for (Permission permission : results) {
                if (!permission.granted) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Emits one Permission per name, in the order given. */
    public Observable<Permission> requestEach(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
        }
        return Observable.defer(() -> fragment.request(permissions));
    }
}
