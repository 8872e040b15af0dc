// Stand-in for CheckVersionLib (com.allenliu.versionchecklib): executeMission shows an AlertDialog
// with the UIData title and content; on confirm it downloads the url with OkHttp on a background
// thread into the app's cache dir, reporting to the listener on the main thread. It does not
// install the apk, show a notification or a downloading dialog.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.allenliu.versionchecklib.AppConstant;
import com.allenliu.versionchecklib.callback.APKDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadBuilder {
    private final UIData uiData;
    private NotificationBuilder notificationBuilder;
    private APKDownloadListener listener;
    private boolean forceRedownload;
    private boolean showDownloadingDialog = true;
    private final Handler main = new Handler(Looper.getMainLooper());

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setNotificationBuilder(NotificationBuilder notificationBuilder) {
        this.notificationBuilder = notificationBuilder;
        return this;
    }

    public DownloadBuilder setApkDownloadListener(APKDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    /**
     * The flag is stored but never read here, whereas CheckVersionLib shows a progress dialog
     * during the download when it is true.
     */
    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        this.showDownloadingDialog = showDownloadingDialog;
        return this;
    }

    public void executeMission(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(uiData.title)
                .setMessage(uiData.content)
                .setNegativeButton("取消", null)
                .setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(context.getApplicationContext());
                    }
                })
                .show();
    }

    private void download(Context context) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        String name = uiData.downloadUrl == null ? null : Uri.parse(uiData.downloadUrl).getLastPathSegment();
        final File file = new File(dir, TextUtils.isEmpty(name) ? "update.apk" : name);
        if (!forceRedownload && file.exists()) {
            success(file);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(uiData.downloadUrl).build()).execute();
                    try {
                        if (!response.isSuccessful()) throw new java.io.IOException("HTTP " + response.code());
                        long total = response.body().contentLength();
                        if (total <= 0 && !TextUtils.isEmpty(AppConstant.apkLength)) total = Long.parseLong(AppConstant.apkLength);
                        InputStream in = response.body().byteStream();
                        OutputStream out = new FileOutputStream(file);
                        try {
                            byte[] buf = new byte[8192];
                            long done = 0;
                            int last = -1;
                            for (int n; (n = in.read(buf)) != -1; ) {
                                out.write(buf, 0, n);
                                done += n;
                                final int progress = total > 0 ? (int) Math.min(100, done * 100 / total) : 0;
                                if (progress != last) {
                                    last = progress;
                                    main.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (listener != null) listener.onDownloading(progress);
                                        }
                                    });
                                }
                            }
                        } finally {
                            out.close();
                        }
                    } finally {
                        response.close();
                    }
                    success(file);
                } catch (Exception e) {
                    e.printStackTrace();
                    file.delete();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onDownloadFail();
                        }
                    });
                }
            }
        }).start();
    }

    private void success(final File file) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onDownloadSuccess(file);
            }
        });
    }
}
