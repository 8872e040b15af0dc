// Stand-in for MPermissions (com.zhy.m.permission): checks and requests runtime permissions, and
// sends grant/denied to the target's X$$PermissionProxy (found by class name).
package com.zhy.m.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

public class MPermissions {
    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        if (allGranted(activity, permissions)) {
            grant(activity, requestCode);
        } else {
            // This stub requests every listed permission again, including ones already granted;
            // MPermissions itself requests only the permissions that are still denied.
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public static void requestPermissions(Fragment fragment, int requestCode, String... permissions) {
        if (allGranted(fragment.getActivity(), permissions)) {
            grant(fragment, requestCode);
        } else {
            fragment.requestPermissions(permissions, requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        dispatch(activity, requestCode, grantResults);
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        dispatch(fragment, requestCode, grantResults);
    }

    private static boolean allGranted(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT < 23) return true;
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    private static void dispatch(Object target, int requestCode, int[] grantResults) {
        PermissionProxy<Object> proxy = findProxy(target);
        if (proxy == null) return;
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) granted = false;
        }
        if (granted) {
            proxy.grant(target, requestCode);
        } else {
            proxy.denied(target, requestCode);
        }
    }

    private static void grant(Object target, int requestCode) {
        PermissionProxy<Object> proxy = findProxy(target);
        if (proxy != null) proxy.grant(target, requestCode);
    }

    @SuppressWarnings("unchecked")
    private static PermissionProxy<Object> findProxy(Object target) {
        try {
            Class<?> c = Class.forName(target.getClass().getName() + "$$PermissionProxy", true,
                    target.getClass().getClassLoader());
            return (PermissionProxy<Object>) c.newInstance();
        } catch (ClassNotFoundException e) {
            return null; // targets without a proxy (results of other requests)
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
