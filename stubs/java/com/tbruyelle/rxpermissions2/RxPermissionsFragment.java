/* Stand-in for RxPermissions 0.10 (not served): only the members this app calls. */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

/**
 * Headless fragment that sends the permission requests (Fragment.requestPermissions goes through
 * ActivityCompat.requestPermissions) and receives Android's answers.
 */
public class RxPermissionsFragment extends Fragment {

    private static final int PERMISSIONS_REQUEST_CODE = 42;

    private final Map<String, AsyncSubject<Permission>> pending = new HashMap<>();

    public RxPermissionsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    Observable<Permission> request(String[] permissions) {
        List<Observable<Permission>> answers = new ArrayList<>();
        List<String> toAsk = new ArrayList<>();
        for (String permission : permissions) {
            // Before Android 6 a permission that is not already granted comes out denied here,
            // whereas RxPermissions reports every permission as granted there.
            if (ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED) {
                answers.add(Observable.just(new Permission(permission, true, false)));
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Before Android 6 a permission not granted at install cannot be asked for.
                answers.add(Observable.just(new Permission(permission, false, false)));
            } else {
                AsyncSubject<Permission> subject = pending.get(permission);
                if (subject == null) {
                    subject = AsyncSubject.create();
                    pending.put(permission, subject);
                    toAsk.add(permission);
                }
                answers.add(subject);
            }
        }
        if (!toAsk.isEmpty()) {
            requestPermissions(toAsk.toArray(new String[0]), PERMISSIONS_REQUEST_CODE);
        }
        return Observable.concat(answers);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSIONS_REQUEST_CODE) {
            return;
        }
        // RxPermissions has no such branch and leaves its pending requests waiting.
        if (permissions.length == 0) {
            // The request was interrupted: nothing was granted.
            for (Map.Entry<String, AsyncSubject<Permission>> entry : new HashMap<>(pending).entrySet()) {
                pending.remove(entry.getKey());
                entry.getValue().onNext(new Permission(entry.getKey(), false, false));
                entry.getValue().onComplete();
            }
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            AsyncSubject<Permission> subject = pending.remove(permissions[i]);
            // An unknown name is skipped here and the loop goes on; RxPermissions stops the whole
            // loop at that name.
            if (subject == null) {
                continue;
            }
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new Permission(permissions[i], granted, shouldShowRequestPermissionRationale(permissions[i])));
            subject.onComplete();
        }
    }
}
