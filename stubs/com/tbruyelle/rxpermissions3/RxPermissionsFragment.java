// Stand-in for the unserved RxPermissions (RxJava 3) library: the headless fragment that asks the system and hands back each answer.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.subjects.ReplaySubject;

public class RxPermissionsFragment extends Fragment {

    static final int REQUEST_CODE = 42;

    private final Map<String, ReplaySubject<Permission>> subjects = new HashMap<String, ReplaySubject<Permission>>();

    ReplaySubject<Permission> subjectFor(String permission) {
        ReplaySubject<Permission> subject = subjects.get(permission);
        if (subject == null) {
            subject = ReplaySubject.create();
            subjects.put(permission, subject);
        }
        return subject;
    }

    boolean isPending(String permission) {
        return subjects.containsKey(permission);
    }

    @SuppressWarnings("deprecation")
    void request(String[] permissions) {
        requestPermissions(permissions, REQUEST_CODE);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            ReplaySubject<Permission> subject = subjects.remove(permissions[i]);
            // A name with no waiting subject is skipped and the loop goes on, unlike the library,
            // which logs an error and returns at the first such name.
            if (subject == null) {
                continue;
            }
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new Permission(permissions[i], granted, shouldShowRequestPermissionRationale(permissions[i])));
            subject.onComplete();
        }
    }
}
