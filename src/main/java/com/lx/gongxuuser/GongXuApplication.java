package com.lx.gongxuuser;

import android.app.Application;

import com.hss01248.dialog.StyledDialog;
import com.lx.gongxuuser.utils.SPTool;

/**
 * Starts what the static helpers need before any screen: the session store and the dialogs.
 */
public class GongXuApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SPTool.init(this);
        StyledDialog.init(this);
    }
}
