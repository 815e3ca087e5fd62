/*
 * Turns each requested name into manifest permissions, collects those not yet granted and the
 * reasons for them, then either answers the callback at once or, on API 23 and up, shows the
 * joined reasons in a dialog before handing the missing list to a ResultFragment. That fragment
 * has no view. It makes the system request in onCreate and reports onGranted from
 * onRequestPermissionsResult only when every result is granted, then removes itself. The missing
 * list and the callback reach the fragment only through fields that request sets before adding it.
 */
package com.telverio.yueh.util;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Asks for run-time permissions by group ("MDroidS.permission-group.CAMERA", "...STORAGE") or by
 * plain manifest name. Below API 23, or when everything is granted already, the callback hears
 * onGranted at once. Otherwise the reasons given in the map (keyed by the names asked for) are
 * shown first, then the system request is made; the answer comes back through a headless
 * fragment added to the activity (a FragmentActivity, as every screen of the app is).
 */
public class PermissionManager {

    /**
     * Prefix of the two group names that toManifest expands; any other name passes through
     * unchanged as a manifest permission.
     */
    private static final String GROUP_PREFIX = "MDroidS.permission-group.";
    private static final String FRAGMENT_TAG = "PermissionManager";
    /**
     * Passed to requestPermissions and checked in the result; results that arrive with any other
     * code are ignored.
     */
    private static final int REQUEST_CODE = 0x5E;

    /**
     * onGranted means nothing asked for is still missing. onDenied covers a refused system
     * request, the negative button of the reasons dialog, and missing permissions below API 23.
     */
    public interface OnPermissionGrantCallback {
        void onGranted();

        void onDenied();
    }

    public static void permission(final Activity activity, Map<String, String> reasons,
                                  final OnPermissionGrantCallback callback, String... permissions) {
        final List<String> missing = new ArrayList<>();
        StringBuilder why = new StringBuilder();
        for (String name : permissions) {
            boolean added = false;
            for (String p : toManifest(name)) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(p);
                    added = true;
                }
            }
            // A reason is shown only for a name that still has at least one missing permission.
            // Granted names and names with no map entry add nothing, and several reasons are
            // joined one per line.
            if (added && reasons != null && reasons.get(name) != null) {
                if (why.length() > 0) {
                    why.append('\n');
                }
                why.append(reasons.get(name));
            }
        }
        // Below API 23 nothing can be requested at run time, so anything still missing there is
        // reported as denied. With nothing missing, the answer is onGranted on any API level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || missing.isEmpty()) {
            if (callback != null) {
                if (missing.isEmpty()) {
                    callback.onGranted();
                } else {
                    callback.onDenied();
                }
            }
            return;
        }
        // With no reason text, the system request is made directly and no dialog is shown.
        if (why.length() == 0) {
            request(activity, missing, callback);
            return;
        }
        // Back and outside touches cannot close this dialog, so the user must pick a button. The
        // negative one reports onDenied without asking the system.
        new android.app.AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(why.toString())
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (callback != null) {
                            callback.onDenied();
                        }
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        request(activity, missing, callback);
                    }
                })
                .show();
    }

    /**
     * The cast makes a FragmentActivity a precondition. Each call adds a new fragment under the
     * same tag, and its fields are filled before the transaction so they are set when onCreate
     * runs. commitAllowingStateLoss lets the add go through even after the activity's state has
     * been saved.
     */
    private static void request(Activity activity, List<String> missing, OnPermissionGrantCallback callback) {
        String[] array = missing.toArray(new String[0]);
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        ResultFragment fragment = new ResultFragment();
        fragment.callback = callback;
        fragment.permissions = array;
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * Expands a name into its manifest permissions in a fixed order: CAMERA gives one, STORAGE
     * gives read then write, and anything else is returned as is.
     */
    private static Set<String> toManifest(String name) {
        Set<String> result = new LinkedHashSet<>();
        if ((GROUP_PREFIX + "CAMERA").equals(name)) {
            result.add(Manifest.permission.CAMERA);
        } else if ((GROUP_PREFIX + "STORAGE").equals(name)) {
            result.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            result.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            result.add(name);
        }
        return result;
    }

    /**
     * Makes the request from onCreate and removes itself once the answer is in.
     */
    public static class ResultFragment extends Fragment {
        /**
         * Both fields are set only by request. A fragment recreated by the system has both null,
         * which onCreate checks.
         */
        OnPermissionGrantCallback callback;
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated by the system without its request: nothing to do.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, perms, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An empty result array counts as denied; otherwise a single refused permission is
            // enough for onDenied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (callback != null) {
                if (granted) {
                    callback.onGranted();
                } else {
                    callback.onDenied();
                }
            }
            // getFragmentManager can be null once the fragment is detached, and then no removal is
            // attempted.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
