/*
 * Shows a ProgressDialog in onBeforeRequest and closes it in onFailure or onResponse, one of which
 * OkHttpHelper calls for each enqueued request; subclasses supply onSuccess and onError.
 */
package com.lx.gongxuuser.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import okhttp3.Request;
import okhttp3.Response;

/**
 * BaseCallback that shows a loading dialog on its screen while the request runs.
 */
public abstract class SpotsCallBack<T> extends BaseCallback<T> {

    private Context mContext;
    private ProgressDialog mDialog;

    public SpotsCallBack(Context context) {
        mContext = context;
    }

    @Override
    public void onBeforeRequest(Request request) {
        // With a non-Activity context or a finishing Activity, mDialog stays null and dismissing
        // does nothing.
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            mDialog = new ProgressDialog(mContext);
            mDialog.setMessage("加载中...");
            mDialog.show();
        }
    }

    private void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Request request, Exception e) {
        dismissDialog();
    }

    @Override
    public void onResponse(Response response) {
        dismissDialog();
    }
}
