package com.lx.gongxuuser.base;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.zhy.m.permission.MPermissions;

/**
 * Fragment of the main tabs: hands permission results on to MPermissions.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
