/*
 * Settings screen. Its rows are bound with ButterKnife and dispatched from a single click handler.
 * When the screen is created, the cache is cleared and its remaining size shown. Each onResume
 * fetches "userinfo" to decide which of the two pay-password rows is visible, and refreshes the
 * cache-size label. The click handler opens the password, feedback, agreement and
 * account-cancellation screens, starts a version check against "versionupdate", or asks for
 * confirmation before logging out. Logout posts to "outlogin". On success it opens SplashActivity,
 * blanks the session values and finishes the open activities.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allenliu.versionchecklib.AppConstant;
import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.lx.gongxuuser.R;
import com.lx.gongxuuser.base.BaseActivity;
import com.lx.gongxuuser.bean.MyBean;
import com.lx.gongxuuser.bean.PhoneStateBean;
import com.lx.gongxuuser.bean.VersionBean;
import com.lx.gongxuuser.commom.SplashActivity;
import com.lx.gongxuuser.http.BaseCallback;
import com.lx.gongxuuser.http.OkHttpHelper;
import com.lx.gongxuuser.http.SpotsCallBack;
import com.lx.gongxuuser.net.NetClass;
import com.lx.gongxuuser.utils.APKVersionCodeUtils;
import com.lx.gongxuuser.utils.ActivityManager;
import com.lx.gongxuuser.utils.DataCleanManager;
import com.lx.gongxuuser.utils.SPTool;
import com.lx.gongxuuser.utils.ToastFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class SettingActivity extends BaseActivity {
    private static final String TAG = "SettingActivity";
    @BindView(R.id.tv1)
    TextView tv1;//缓存
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.imageState)
    ImageView imageState;


    /**
     * One Intent field is reused by every navigation branch and by the logout callback, so it only
     * ever holds the most recently launched Intent.
     */
    private Intent intent;
    @BindView(R.id.relView1)
    RelativeLayout relView1;
    @BindView(R.id.relView2)
    RelativeLayout relView2;
    @BindView(R.id.relView3)
    RelativeLayout relView3;
    /**
     * Shown only when the server reports paypassword "1"; tapping it opens PayPassWord2Activity.
     */
    @BindView(R.id.payType2)
    LinearLayout payType2;
    @BindView(R.id.okID)
    TextView okID;
    /**
     * Shown only when the server reports paypassword "0"; tapping it opens PayPassWord1Activity.
     */
    @BindView(R.id.payType1)
    LinearLayout payType1;
    @BindView(R.id.relView4)
    RelativeLayout relView4;
    @BindView(R.id.relView5)
    RelativeLayout relView5;
    @BindView(R.id.relView6)
    RelativeLayout relView6;
    @BindView(R.id.relView7)
    RelativeLayout relView7;
    @BindView(R.id.relView8)
    RelativeLayout relView8;
    @BindView(R.id.relView9)
    RelativeLayout relView9;
    @BindView(R.id.relView10)
    RelativeLayout relView10;
    @BindView(R.id.relView11)
    RelativeLayout relView11;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.setting_activity);
        // Binding comes after setContainer so the views of setting_activity exist when the
        // annotated fields are looked up.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        topTitle.setText("设置");
        // The cache is wiped each time this screen is created, not only when relView1 is tapped.
        clearAllCachecatch();
    }


    @Override
    protected void onResume() {
        // This runs on every return to the screen, for example after the pay-password pages, so
        // the visible pay-password row and the cache size are re-read each time. A failure while
        // measuring the cache is only printed, and tv1 keeps its previous text.
        super.onResume();
        getMyInfo();
        try {
            String cacheSize = DataCleanManager.getTotalCacheSize(SettingActivity.this);
            tv1.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getMyInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        // onFailure, onResponse and onError are empty, so a failed request leaves both
        // pay-password rows in their layout-defined state.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "userinfo", params, new BaseCallback<MyBean>() {
            @Override
            public void onSuccess(Response response, MyBean resultBean) {
                String payState = resultBean.getDataobject().getPaypassword();
                // The switch is on a String. Any value other than "0" or "1" changes neither row,
                // and a null paypassword would throw a NullPointerException at the switch.
                switch (payState) {
                    case "0":
                        payType2.setVisibility(View.GONE);
                        payType1.setVisibility(View.VISIBLE);
                        break;
                    case "1":
                        payType1.setVisibility(View.GONE);
                        payType2.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    //清除缓存
    private void clearAllCachecatch() {
        DataCleanManager.clearAllCache(SettingActivity.this);
        try {
            Log.i(TAG, "initViews: 剩余缓存" + DataCleanManager.getTotalCacheSize(SettingActivity.this));
            tv1.setText(DataCleanManager.getTotalCacheSize(SettingActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.relView8, R.id.relView9, R.id.relView10, R.id.relView11, R.id.payType2, R.id.payType1, R.id.relView7, R.id.relView6, R.id.relView3, R.id.okID, R.id.relView1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relView1:
                clearAllCachecatch();
                break;
            case R.id.relView3:
                // Passes type "1" to the version endpoint.
                updataVersion("1");
                break;
            case R.id.relView6:        //修改登录密码
                intent = new Intent(mContext, UpdateLoginActivity.class);
                startActivity(intent);
                break;
            case R.id.relView7:        //反馈意见
                intent = new Intent(mContext, FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.relView8:        //关于我们
                intent = new Intent(SettingActivity.this, NoticeDetailActivity.class);
                intent.putExtra("title", "关于我们");
                intent.putExtra("titleUrl", "http://203.0.113.10/supplyanddemand/display/agreement?id=3");
                startActivity(intent);
                break;
            case R.id.relView9:        //用户协议
                intent = new Intent(SettingActivity.this, NoticeDetailActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("titleUrl", "http://203.0.113.10/supplyanddemand/display/agreement?id=1");
                startActivity(intent);
                break;
            case R.id.relView10:        //隐私政策
                intent = new Intent(SettingActivity.this, NoticeDetailActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("titleUrl", "http://203.0.113.10/supplyanddemand/display/agreement?id=2");
                startActivity(intent);
                break;
            case R.id.relView11:        //注销
                startActivity(new Intent(mContext, ZhuXiaoUserIdActivity.class));
                break;
            case R.id.okID:
                // The dialog library is initialised with this context before the alert is built.
                // With setBtnText("取消", "确定"), onFirst is the cancel button and does nothing
                // beyond the dialog closing. onSecond confirms and logs out the current session
                // uid.
                StyledDialog.init(mContext);
                StyledDialog.buildIosAlert("", "\r是否退出登录?", new MyDialogListener() {
                    @Override
                    public void onFirst() {
                    }

                    @Override
                    public void onSecond() {
                        logoutMe(SPTool.getSessionValue("uid"));
                    }
                }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0)
                        .setBtnText("取消", "确定")
                        .show();
                break;
            case R.id.payType1:
                intent = new Intent(mContext, PayPassWord1Activity.class);
                startActivity(intent);
                break;
            case R.id.payType2:
                intent = new Intent(mContext, PayPassWord2Activity.class);
                startActivity(intent);
                break;
        }
    }


    //版本更新
    private void updataVersion(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "versionupdate", params, new SpotsCallBack<VersionBean>(mContext) {
            @Override
            public void onSuccess(Response response, VersionBean resultBean) {
                String apkurl = resultBean.getDataobject().getApkurl();
                String num = resultBean.getDataobject().getNum();
                int numberServer = Integer.parseInt(num);
                int verCode = APKVersionCodeUtils.getVersionCode(mContext);
                // Sets the library's apkLength to 50 × 1024 × 1024 = 52428800 as a string before
                // any download starts.
                AppConstant.apkLength = String.valueOf(50 * 1024 * 1024);
                if (numberServer > verCode) {
                    Log.i(TAG, "xuanZe: 执行1111111111");
                    // Runs a download-only mission with a ringtone notification, forcing a fresh
                    // download and hiding the downloading dialog. Progress is only logged, and the
                    // success and failure callbacks are empty.
                    AllenVersionChecker.getInstance().downloadOnly(UIData.create().setDownloadUrl(apkurl).setTitle("发现新版本").setContent("新版本升级")).setNotificationBuilder(
                            NotificationBuilder.create().setRingtone(true).setIcon(R.mipmap.logo).setTicker("版本更新").setContentTitle("版本更新"))
                            .setApkDownloadListener(new APKDownloadListener() {
                                @Override
                                public void onDownloading(int progress) {
                                    Log.e("download", "------>" + progress);
                                }

                                @Override
                                public void onDownloadSuccess(File file) {

                                }

                                @Override
                                public void onDownloadFail() {
                                }
                            }).setForceRedownload(true).setShowDownloadingDialog(false).executeMission(mContext);
                } else {
                    ToastFactory.getToast(mContext, "没有发现新版本").show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    //退出当前用户
    private void logoutMe(String uid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "outlogin", params, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                // SplashActivity is started before the session is blanked. uid and logintoken
                // become empty strings and ISLOGIN becomes false. ActivityManager.finishActivity
                // and finish then close this screen.
                intent = new Intent(SettingActivity.this, SplashActivity.class);
                startActivity(intent);
                SPTool.addSessionMap("uid", "");
                SPTool.addSessionMap("logintoken", "");
                SPTool.addSessionMap("ISLOGIN", false);
                ActivityManager.finishActivity();
                finish();
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

}
