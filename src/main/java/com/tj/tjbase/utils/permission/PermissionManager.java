/*
 * request first checks each permission with ContextCompat. Only when some are missing does it find
 * or add a PermissionFragment under one fixed tag on the activity and ask that fragment to request
 * them. The fragment keeps the callback and the combined flag until the system answers in
 * onRequestPermissionsResult. There each result is sorted into granted, denied, or denied with
 * never ask, either per permission or folded into one answer. The fragment holds a single pending
 * callback, so a second request made before the first answer replaces it.
 */
package com.tj.tjbase.utils.permission;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests through a headless fragment. Permissions already granted are
 * answered at once without a system dialog.
 */
public class PermissionManager {
    private static final String FRAGMENT_TAG = "tjbase_permission_fragment";
    /**
     * The field is volatile so that the double-checked lock in getInstance hands other threads a
     * fully built instance.
     */
    private static volatile PermissionManager instance;

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    /**
     * One callback per permission.
     */
    public void requestEach(FragmentActivity activity, PermissionCallBack callBack, String... permissions) {
        request(activity, callBack, false, permissions);
    }

    /**
     * One callback for all: granted only when every permission is granted, named by the
     * permissions joined with ",".
     */
    public void requestEachCombined(FragmentActivity activity, PermissionCallBack callBack, String... permissions) {
        request(activity, callBack, true, permissions);
    }

    /**
     * Example: asking for CAMERA and RECORD_AUDIO when CAMERA is already granted puts only
     * RECORD_AUDIO in missing. The fragment is still asked for both, so CAMERA also gets its
     * callback from the system result.
     */
    private void request(FragmentActivity activity, PermissionCallBack callBack, boolean combined, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Nothing to ask, so the callbacks run synchronously on the caller's thread before request
        // returns.
        if (missing.isEmpty()) {
            if (combined) {
                callBack.onGranted(TextUtils.join(",", permissions));
            } else {
                for (String permission : permissions) {
                    callBack.onGranted(permission);
                }
            }
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        PermissionFragment fragment = (PermissionFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            // commitNow attaches the fragment before request calls requestPermissions on it. The
            // AllowingStateLoss form does not throw if the activity has already saved its state.
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        fragment.request(permissions, callBack, combined);
    }

    public static class PermissionFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5A1;
        private PermissionCallBack mCallBack;
        private boolean mCombined;

        void request(String[] permissions, PermissionCallBack callBack, boolean combined) {
            this.mCallBack = callBack;
            this.mCombined = combined;
            // REQUEST_CODE is checked again on the way back, so results for any other request code
            // of this fragment are ignored.
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // The callback is taken and cleared before anything else. A result is therefore
            // reported at most once, and a stray second result finds null and returns.
            PermissionCallBack callBack = mCallBack;
            mCallBack = null;
            if (requestCode != REQUEST_CODE || callBack == null) {
                return;
            }
            boolean allGranted = true;
            boolean neverAsk = false;
            for (int i = 0; i < permissions.length; i++) {
                // An index with no matching entry in grantResults counts as not granted.
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                // shouldShowRequestPermissionRationale returns false after a denial with don't ask
                // again, which is how never is told apart from an ordinary denial.
                boolean never = !granted && !shouldShowRequestPermissionRationale(permissions[i]);
                if (mCombined) {
                    allGranted &= granted;
                    neverAsk |= never;
                } else if (granted) {
                    callBack.onGranted(permissions[i]);
                } else if (never) {
                    callBack.onDeniedWithNeverAsk(permissions[i]);
                } else {
                    callBack.onDenied(permissions[i]);
                }
            }
            // One denial makes the combined answer a denial, and one never-ask makes it a
            // never-ask denial. Example: A granted and B denied with never ask gives
            // onDeniedWithNeverAsk("A,B").
            if (mCombined) {
                String names = TextUtils.join(",", permissions);
                if (allGranted) {
                    callBack.onGranted(names);
                } else if (neverAsk) {
                    callBack.onDeniedWithNeverAsk(names);
                } else {
                    callBack.onDenied(names);
                }
            }
        }
    }
}
