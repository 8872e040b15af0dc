/*
 * Shows the user's personal centre: nickname, invitation code, avatar and the customer-service
 * phone, plus entries to orders, coupons, referrals, favourites, help, addresses and settings.
 * onCreateView binds the views, registers on EventBus and fetches the service phone. It fetches
 * user info only if a uid is in SPTool's session. Pull-to-refresh, or a MessageEvent of type 1,
 * fetches user info again. getMyInfo keeps the invitation code and three balances in fields, which
 * onClick later copies to the clipboard or passes to MyTuiJian2Activity. Tapping the phone goes
 * through callPhone, which asks for CALL_PHONE with code 1004 on Android 6.0 and up, and dials in
 * pmsLocationSuccess.
 */
package com.lx.gongxuuser.fragment;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lx.gongxuuser.R;
import com.lx.gongxuuser.activity.BangZhuActivity;
import com.lx.gongxuuser.activity.LoginActivity;
import com.lx.gongxuuser.activity.MyAddressActivity;
import com.lx.gongxuuser.activity.MyGongChangListActivity;
import com.lx.gongxuuser.activity.MyOrderList01Activity;
import com.lx.gongxuuser.activity.MyOrderList02Activity;
import com.lx.gongxuuser.activity.MyShouCangActivity;
import com.lx.gongxuuser.activity.MyTuiJian2Activity;
import com.lx.gongxuuser.activity.MyTuiJian3Activity;
import com.lx.gongxuuser.activity.MyYouHuiQuanActivity;
import com.lx.gongxuuser.activity.SettingActivity;
import com.lx.gongxuuser.activity.UserInfoActivity;
import com.lx.gongxuuser.base.BaseFragment;
import com.lx.gongxuuser.bean.MyBean;
import com.lx.gongxuuser.event.MessageEvent;
import com.lx.gongxuuser.http.BaseCallback;
import com.lx.gongxuuser.http.OkHttpHelper;
import com.lx.gongxuuser.http.SpotsCallBack;
import com.lx.gongxuuser.net.NetClass;
import com.lx.gongxuuser.utils.SPTool;
import com.lx.gongxuuser.utils.TellUtil;
import com.lx.gongxuuser.utils.ToastFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.m.permission.MPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Home4Fragment extends BaseFragment {
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;


    @BindView(R.id.relView1)
    RelativeLayout relView1;//优惠券
    @BindView(R.id.relView2)
    RelativeLayout relView2;//推荐记录
    @BindView(R.id.relView3)
    RelativeLayout relView3;//我的收藏
    @BindView(R.id.relView4)
    RelativeLayout relView4;//帮助中心
    @BindView(R.id.relView5)
    RelativeLayout relView5;//地址管理
    @BindView(R.id.relViewTui)
    RelativeLayout relViewTui;//推荐有礼
    @BindView(R.id.relView0)
    RelativeLayout relView0;//头像修改


    @BindView(R.id.llView1)
    LinearLayout llView1;//待支付
    @BindView(R.id.llView2)
    LinearLayout llView2;//待收货

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.settingTV)
    ImageView settingTV;
    Unbinder unbinder;
    /**
     * Shared by most onClick branches and holds only the last Intent built. It is not read
     * anywhere else.
     */
    private Intent intent;

    /**
     * balance1 to balance3 stay null until getMyInfo first succeeds. If relView2 is tapped before
     * that, MyTuiJian2Activity receives null extras.
     */
    private String balance1;
    private String balance2;
    private String balance3;
    /**
     * Filled by getMyInfo and copied to the clipboard when tv3 is tapped. tv3 is shown only once
     * this is non-empty.
     */
    private String invitationcode;

    private static final String TAG = "Home4Fragment";

    //客服电话
    private String phone;

    // messageCode:消息标识--1:代表更新个人中心信息

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(MessageEvent messageEvent) {
        // Only type 1 is handled. autoRefresh animates the header and fires the OnRefreshListener
        // set in onCreateView, which calls getMyInfo. In POSTING mode this runs on whatever thread
        // posted the event.
        if (messageEvent.getMessageType() == 1) {
            smartRefreshLayout.autoRefresh();
            Log.i(TAG, "getEventmessage: 更新个人中心");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the container's context, so the container must be non-null here.
        View view = View.inflate(container.getContext(), R.layout.home4fragment_layout, null);
        // Has to run before any bound field is used below, or those fields are still null.
        unbinder = ButterKnife.bind(this, view);


        // EventBus throws if the same subscriber registers twice, and this view can be created
        // again for the same fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Only pull-down refresh is used, because the screen shows a single record and has no
        // pages.
        smartRefreshLayout.setEnableLoadMore(false);
        // Runs even when not logged in, so the service phone is shown and callable without a uid.
        getPhone();
        // Without a uid, the profile views keep their layout defaults until a refresh or a type-1
        // event.
        if (!TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {

            getMyInfo();

        }

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMyInfo();
                Log.e(TAG, "onRefresh: " + "http  执行下拉刷新方法");
            }
        });
        return view;
    }

    /* 获取客服电话*/
    private void getPhone() {
        Map<String, String> params = new HashMap<>();
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "getcustomers", params, new BaseCallback<MyBean>() {
            // On failure, phone stays null, so tapping tv4 does nothing.
            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, MyBean resultBean) {
                // The response can arrive after onDestroyView has unbound the views. getView() is
                // then null, and the bound fields must not be touched.
                if (getView() == null) {
                    return;
                }
                tv4.setText(resultBean.getDataobject().getPhone());
                phone = resultBean.getDataobject().getPhone();
                // Also saved in the session under "adminPhone", besides the field that callPhone
                // reads.
                SPTool.addSessionMap("adminPhone", phone);

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });

    }

    /* 请求数据*/
    private void getMyInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "userinfo", params, new SpotsCallBack<MyBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, MyBean resultBean) {
                if (getView() == null) {
                    return;
                }
                // Stops the header for both a manual pull and autoRefresh. The views are filled
                // after this.
                smartRefreshLayout.finishRefresh();
                tv1.setText(resultBean.getDataobject().getNickname());
                tv2.setText(resultBean.getDataobject().getInvitationcode());
                invitationcode = resultBean.getDataobject().getInvitationcode();
                // The user's own phone goes to the session as "user_phone". It is not shown on
                // this screen.
                SPTool.addSessionMap("user_phone", resultBean.getDataobject().getPhone());
                balance1 = resultBean.getDataobject().getBalance1();
                balance2 = resultBean.getDataobject().getBalance2();
                balance3 = resultBean.getDataobject().getBalance3();
                // tv3 (the copy action) is only ever made visible here and never hidden again, so
                // it stays shown for the rest of this view's life.
                if (!TextUtils.isEmpty(invitationcode)) {

                    tv3.setVisibility(View.VISIBLE);
                }

                // The imageerror mipmap is shown while loading and again if the icon URL is null
                // or fails to load.
                Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.imageerror).error(R.mipmap.imageerror)).load(resultBean.getDataobject().getIcon()).into(circleImageView);


            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (getView() == null) {
                    return;
                }
                // On error the refresh header is released. The text fields and balance fields keep
                // whatever the last successful load gave them.
                smartRefreshLayout.finishRefresh();

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView. The isRegistered check there lets the next
        // onCreateView register again.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();

    }


    @OnClick({R.id.llView1, R.id.llView2, R.id.relView0, R.id.settingTV, R.id.tv3, R.id.tv4, R.id.relViewTui, R.id.relView1, R.id.relView2, R.id.relView3, R.id.relView4, R.id.relView5, R.id.llView3})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.relView0://修改
                // Most branches share this gate: with an empty session uid, they show a "please
                // log in" toast and open LoginActivity instead of the target. Only tv4 and
                // relView4 skip the gate.
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    intent = new Intent(getActivity(), UserInfoActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.llView1://待支付
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    intent = new Intent(getActivity(), MyOrderList01Activity.class);
                    // index 0 is passed to MyOrderList01Activity as the "index" extra.
                    intent.putExtra("index", 0);
                    startActivity(intent);
                }
                break;
            case R.id.llView3://服务订单
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MyOrderList02Activity.class));
                }
                break;
            case R.id.tv3:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the field from the last getMyInfo, not the text on tv2. Both were set
                    // from the same response.
                    cm.setText(invitationcode);
                    ToastFactory.getToast(getActivity(), "复制成功").show();
                }
                break;
            case R.id.tv4://客服
                // Needs no login, only a phone loaded by getPhone. Until getcustomers succeeds,
                // the tap is ignored.
                if (!TextUtils.isEmpty(phone)) {
                    callPhone();
                }
                break;
            case R.id.settingTV:

                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    intent = new Intent(getActivity(), SettingActivity.class);
                    startActivity(intent);
                }
                break;


            case R.id.llView2://待收货
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    intent = new Intent(getActivity(), MyGongChangListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.relViewTui://推荐有礼
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    intent = new Intent(getActivity(), MyTuiJian3Activity.class);
                    startActivity(intent);
                }
                break;
            case R.id.relView1://优惠券
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    intent = new Intent(getActivity(), MyYouHuiQuanActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.relView2://推荐记录
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    intent = new Intent(getActivity(), MyTuiJian2Activity.class);
                    // The three balances from userinfo go to MyTuiJian2Activity under the keys
                    // string1, string2 and string3.
                    intent.putExtra("string1", balance1);
                    intent.putExtra("string2", balance2);
                    intent.putExtra("string3", balance3);

                    startActivity(intent);
                }
                break;
            case R.id.relView3://收藏
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    intent = new Intent(getActivity(), MyShouCangActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.relView4://帮助
                // The help centre opens without the login gate.
                intent = new Intent(getActivity(), BangZhuActivity.class);
                startActivity(intent);
                break;
            case R.id.relView5://地址管理
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    intent = new Intent(getActivity(), MyAddressActivity.class);
                    startActivity(intent);
                }
                break;


        }
    }

    private void callPhone() {
        if (phone != null) {
            // From API 23, CALL_PHONE is granted at runtime. The 1004 result is handled by
            // Home4Fragment$$PermissionProxy: a grant calls pmsLocationSuccess, and a denial does
            // nothing. Below API 23 the permission comes from the manifest, so the call is placed
            // at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MPermissions.requestPermissions(this, 1004, Manifest.permission.CALL_PHONE);
            } else {
                pmsLocationSuccess();
            }
        }


    }

    // 拨号权限已授予时调用
    public void pmsLocationSuccess() {
        // Public so that Home4Fragment$$PermissionProxy can call it. It dials whatever phone holds
        // at that moment.
        TellUtil.tell(getActivity(), phone);
    }

}
