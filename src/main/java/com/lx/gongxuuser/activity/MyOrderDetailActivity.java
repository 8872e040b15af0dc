/*
 * Shows the detail screen for one demand order, fetched from the server by the order number in the
 * launching intent, and offers the actions that fit the order's state. getMyOrderDetail fills the
 * text fields, images and engineer panel, and picks the visible action buttons from the state
 * code. The action methods (cancel, add reward, extend time, confirm completion) post to the
 * server. On success each refreshes the detail and broadcasts a MessageEvent of type 3, which this
 * activity also receives and answers with another refresh. Two popups, built on first use, collect
 * the extra reward and the extension choice and dim the window while open; image taps open a
 * full-screen viewer over lists filled from the detail response.
 */
package com.lx.gongxuuser.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.lx.gongxuuser.R;
import com.lx.gongxuuser.adapter.OrderDetailInImageAdapter;
import com.lx.gongxuuser.adapter.YanShiAdapter;
import com.lx.gongxuuser.base.BaseActivity;
import com.lx.gongxuuser.bean.PhoneStateBean;
import com.lx.gongxuuser.bean.XuQiuDetailBean;
import com.lx.gongxuuser.bean.YanShiBean;
import com.lx.gongxuuser.event.EvenDyname;
import com.lx.gongxuuser.event.MessageEvent;
import com.lx.gongxuuser.event.VideoActionBean;
import com.lx.gongxuuser.http.BaseCallback;
import com.lx.gongxuuser.http.OkHttpHelper;
import com.lx.gongxuuser.http.SpotsCallBack;
import com.lx.gongxuuser.net.NetClass;
import com.lx.gongxuuser.utils.SPTool;
import com.lx.gongxuuser.utils.TellUtil;
import com.lx.gongxuuser.utils.ToastFactory;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.zhy.m.permission.MPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener so that one onClick handles the title-bar invoice link
 * registered in init and every other id dispatched there.
 */
public class MyOrderDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MyOrderDetailActivity";

    /**
     * Unregisters from EventBus, pairing with the guarded register in init, so events posted after
     * the screen is gone no longer reach getEventmessage.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Runs on whichever thread posts the event. Any type 3 event, including the ones this class
     * posts after its own successful actions, triggers a fresh detail request for the current
     * orderId; other types are ignored.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent messageEvent) {

        if (messageEvent.getMessageType() == 3) {
            getMyOrderDetail(orderId);
            Log.e(TAG, "getEventmessage: http   更新订单详情");
        }
    }

    /**
     * These views are bound by ButterKnife.bind in initView and stay null until then.
     */
    @BindView(R.id.imageZiZhi)
    ImageView imageZiZhi;
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv12)
    TextView tv12;

    @BindView(R.id.tv13)
    TextView tv13;
    @BindView(R.id.tv14)
    TextView tv14;

    @BindView(R.id.tv15)
    TextView tv15;
    @BindView(R.id.tv16)
    TextView tv16;
    @BindView(R.id.tv17)
    TextView tv17;
    @BindView(R.id.tv18)
    TextView tv18;
    @BindView(R.id.tv19)
    TextView tv19;
    @BindView(R.id.tv20)
    TextView tv20;
    @BindView(R.id.tv21)
    TextView tv21;
    @BindView(R.id.tv22)
    TextView tv22;
    @BindView(R.id.tv23)
    TextView tv23;
    @BindView(R.id.tv24)
    TextView tv24;
    @BindView(R.id.tv25)
    TextView tv25;
    @BindView(R.id.cuiView1)
    LinearLayout cuiView1;
    @BindView(R.id.tvInfo)
    TextView tvInfo;

    @BindView(R.id.cuiView2)
    LinearLayout cuiView2;
    @BindView(R.id.cuiView3)
    LinearLayout cuiView3;


    @BindView(R.id.buttonTv1)
    TextView buttonTv1;
    @BindView(R.id.buttomLLView1)
    LinearLayout buttomLLView1;
    @BindView(R.id.buttonTv2)
    TextView buttonTv2;
    @BindView(R.id.buttomLLView2)
    LinearLayout buttomLLView2;
    @BindView(R.id.buttonTv3)
    TextView buttonTv3;
    @BindView(R.id.buttomLLView3)
    LinearLayout buttomLLView3;
    @BindView(R.id.buttonTv4)
    TextView buttonTv4;
    @BindView(R.id.buttomLLView4)
    LinearLayout buttomLLView4;
    @BindView(R.id.buttonTv5)
    TextView buttonTv5;
    @BindView(R.id.buttomLLView5)
    LinearLayout buttomLLView5;
    @BindView(R.id.buttonTv6)
    TextView buttonTv6;
    @BindView(R.id.buttomLLView6)
    LinearLayout buttomLLView6;
    @BindView(R.id.buttonTv7)
    TextView buttonTv7;
    @BindView(R.id.buttomLLView7)
    LinearLayout buttomLLView7;
   @BindView(R.id.allImageView)
    LinearLayout allImageView;
   @BindView(R.id.fanTuImage1)
    ImageView fanTuImage1;
   @BindView(R.id.fanTuImage2)
    ImageView fanTuImage2;
    @BindView(R.id.buttonTv8)
    TextView buttonTv8;
    @BindView(R.id.buttomLLView8)
    LinearLayout buttomLLView8;
    /**
     * Action area: the state switch hides it for cancelled, serving and completed orders and shows
     * it for the other codes it handles.
     */
    @BindView(R.id.AllCaoView)
    RelativeLayout AllCaoView;
    /**
     * Engineer panel, shown only when the detail response carries a non-empty eid.
     */
    @BindView(R.id.selectRenView)
    LinearLayout selectRenView;

    /**
     * Only ever set to "0".
     */
    private String callType = "0";


    /**
     * Reused by every navigation branch in onClick; each branch overwrites it before starting its
     * target activity.
     */
    private Intent intent;
    /**
     * Order number from the launching intent's "orderId" extra; every request and every extra
     * passed onward uses it. It is null when the extra is absent, and nothing here checks it.
     */
    private String orderId;
    /**
     * Id of the extension option tapped in the extend-time popup. The confirm button refuses to
     * submit while it is empty and clears it after submitting.
     */
    private String selectTimeID;
    /**
     * Read once from the session in init and dialed by the contact button.
     */
    private String adminPhone;
    /**
     * Total from the latest detail response, passed to the invoice screen; null until the first
     * response arrives.
     */
    private String allprice;
    /**
     * Extend-time popup. It is built on first use and set back to null after a successful submit,
     * so the next opening rebuilds it and fetches the options again.
     */
    private PopupWindow popupWindow1;
    private View popupView1;
    private TranslateAnimation animation1;
    private View popupView2;
    /**
     * Extra-reward popup, built once and then reused for the life of the activity.
     */
    private PopupWindow popupWindow2;
    private TranslateAnimation animation2;
    private RecyclerView recyclerViewShopLei;
    /**
     * Service price from the latest detail response, forwarded to the payment screen as
     * "servicesprice".
     */
    private String price;
    /**
     * Description image URLs in response order, so a grid adapter position indexes straight into
     * this list for the viewer.
     */
    private List<String> evaluatelist;
    /**
     * Holds the qualification image URL; it is cleared before each refill, so it carries one
     * entry.
     */
    private List<String> evaluatelist1;
    /**
     * image1 and image2 are appended in that order, which is why the viewer opens fanTuImage1 at
     * index 0 and fanTuImage2 at index 1.
     */
    private List<String> evaluatelist2;

    /**
     * Request code for the ActivityCompat path in callPhoneShopJia, separate from the 1004 used
     * with MPermissions in callPhone.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * Engineer's phone, set only when the order has an engineer (non-empty eid); the tv9 handler
     * skips calling while it is empty.
     */
    private String phone;

    /**
     * The content layout must be set into the base container before ButterKnife binds, because the
     * bound views exist only once that layout is inflated; init then starts the first load.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.myorderdetail_activity);
        ButterKnife.bind(this);
        init();

    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {

    }

    private void init() {
        // The title bar's right text is the invoice entry; case "8" of the detail response later
        // shows it or hides it.
        topTitle.setText("订单详情");
        rightText.setText("开发票");
        rightText.setTextColor(getResources().getColor(R.color.zhutibj));
        rightText.setOnClickListener(this);

        // The lists are created before the first request so that the response callback can clear
        // and fill them.
        evaluatelist = new ArrayList<String>();
        evaluatelist1 = new ArrayList<String>();
        evaluatelist2 = new ArrayList<String>();
        orderId = getIntent().getStringExtra("orderId");
        adminPhone = SPTool.getSessionValue("adminPhone");

        getMyOrderDetail(orderId);

        // EventBus throws if a subscriber that is already registered registers again, hence the
        // check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void getMyOrderDetail(String ordernum) {
        // Posts uid and ordernum to myorderdemanddetail and, on success, redraws the whole screen
        // from the response. Errors are dropped, which leaves the previous content in place.
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "myorderdemanddetail", params, new SpotsCallBack<XuQiuDetailBean>(mContext) {
            @Override
            public void onSuccess(Response response, XuQiuDetailBean resultBean) {
                String image1 = resultBean.getDataobject().getImage1();
                // image1 decides for the pair: when it is empty the whole block is hidden;
                // otherwise both images load, and image2 has no check of its own.
                if (TextUtils.isEmpty(image1)) {
                    allImageView.setVisibility(View.GONE);
                } else {
                    allImageView.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .applyDefaultRequestOptions(new RequestOptions()
                                    .placeholder(R.mipmap.imageerror)
                                    .error(R.mipmap.imageerror))
                            .load(resultBean.getDataobject().getImage1())
                            .into(fanTuImage1);
                    Glide.with(mContext)
                            .applyDefaultRequestOptions(new RequestOptions()
                                    .placeholder(R.mipmap.imageerror)
                                    .error(R.mipmap.imageerror))
                            .load(resultBean.getDataobject().getImage2())
                            .into(fanTuImage2);
                }

                // state is the order status code, "0" to "9"; isinvoice is read only in case "8".
                String state = resultBean.getDataobject().getState();
                String isinvoice = resultBean.getDataobject().getIsinvoice();
                // Each case sets the status label in tv1 and tv24 and toggles the action area and
                // buttons for that status. Views a case does not touch keep whatever visibility
                // the layout or an earlier refresh left, and this matters because the same
                // instance is refreshed after every action. For example, "2" (awaiting acceptance)
                // shows the add-reward buttonTv3, the extend-time buttonTv4 and the cancel
                // buttonTv8.
                switch (state) {
                    case "0":
                        tv1.setText("待审核");
                        tv24.setText("待审核");
                        //隐藏  催办
                        cuiView2.setVisibility(View.GONE);
                        buttomLLView3.setVisibility(View.GONE);
                        buttomLLView4.setVisibility(View.GONE);
                        buttomLLView5.setVisibility(View.GONE);
                        buttomLLView6.setVisibility(View.GONE);
                        buttomLLView8.setVisibility(View.GONE);
                        AllCaoView.setVisibility(View.GONE);
                        tvInfo.setVisibility(View.GONE);
                        AllCaoView.setVisibility(View.VISIBLE);

                        buttonTv1.setVisibility(View.GONE);
                        buttonTv2.setVisibility(View.GONE);
                        buttonTv3.setVisibility(View.GONE);
                        buttonTv4.setVisibility(View.GONE);
                        buttonTv5.setVisibility(View.GONE);
                        buttonTv6.setVisibility(View.GONE);
                        buttonTv7.setVisibility(View.GONE);
                        buttonTv8.setVisibility(View.VISIBLE);
                        break;
                    // Review failed: the server's reason is shown in tvInfo.
                    case "1":
                        tv1.setText("审核失败");
                        tv24.setText("审核失败");

                        tvInfo.setText(resultBean.getDataobject().getReason());
                        tvInfo.setVisibility(View.VISIBLE);
                        AllCaoView.setVisibility(View.VISIBLE);
                        //重新发布按钮
                        buttonTv1.setVisibility(View.VISIBLE);


                        cuiView2.setVisibility(View.GONE);
                        buttomLLView3.setVisibility(View.GONE);
                        buttomLLView4.setVisibility(View.GONE);
                        buttomLLView5.setVisibility(View.GONE);
                        buttomLLView6.setVisibility(View.GONE);
                        buttomLLView8.setVisibility(View.GONE);

                        buttonTv2.setVisibility(View.GONE);
                        buttonTv3.setVisibility(View.GONE);
                        buttonTv4.setVisibility(View.GONE);
                        buttonTv5.setVisibility(View.GONE);
                        buttonTv6.setVisibility(View.GONE);
                        buttonTv7.setVisibility(View.GONE);
                        buttonTv8.setVisibility(View.GONE);

                        break;
                    case "2":
                        tv1.setText("待接单");
                        tv24.setText("待接单");
                        //增加酬金 延长时间
                        AllCaoView.setVisibility(View.VISIBLE);
                        buttonTv3.setVisibility(View.VISIBLE);
                        buttonTv4.setVisibility(View.VISIBLE);

                        buttomLLView3.setVisibility(View.GONE);
                        buttomLLView4.setVisibility(View.GONE);
                        buttomLLView5.setVisibility(View.GONE);
                        buttomLLView6.setVisibility(View.GONE);
                        cuiView2.setVisibility(View.GONE);
                        buttomLLView8.setVisibility(View.GONE);
                        buttonTv1.setVisibility(View.GONE);
                        buttonTv2.setVisibility(View.GONE);
                        buttonTv5.setVisibility(View.GONE);
                        buttonTv6.setVisibility(View.GONE);
                        buttonTv7.setVisibility(View.GONE);
                        buttonTv8.setVisibility(View.VISIBLE);
                        break;
                    // Cancelled: hides the action area and the cancel button and sets no other
                    // button.
                    case "3":
                        tv1.setText("已取消");
                        tv24.setText("已取消");
                        AllCaoView.setVisibility(View.GONE);

                        cuiView2.setVisibility(View.GONE);
                        buttomLLView3.setVisibility(View.GONE);
                        buttomLLView4.setVisibility(View.GONE);
                        buttomLLView5.setVisibility(View.GONE);
                        buttomLLView6.setVisibility(View.GONE);
                        buttomLLView8.setVisibility(View.GONE);
                        buttonTv8.setVisibility(View.GONE);
                        break;
                    // Awaiting payment: only the pay button buttonTv6 is shown, and it opens the
                    // payment screen with price and orderId.
                    case "4":
                        tv1.setText("待支付");
                        tv24.setText("待支付");
                        AllCaoView.setVisibility(View.VISIBLE);
                        buttonTv6.setVisibility(View.VISIBLE);
                        cuiView2.setVisibility(View.GONE);
                        buttomLLView3.setVisibility(View.GONE);
                        buttomLLView4.setVisibility(View.GONE);
                        buttomLLView5.setVisibility(View.GONE);
                        buttomLLView6.setVisibility(View.GONE);
                        buttomLLView8.setVisibility(View.GONE);
                        buttonTv1.setVisibility(View.GONE);
                        buttonTv2.setVisibility(View.GONE);
                        buttonTv3.setVisibility(View.GONE);
                        buttonTv4.setVisibility(View.GONE);
                        buttonTv5.setVisibility(View.GONE);
                        buttonTv7.setVisibility(View.GONE);
                        buttonTv8.setVisibility(View.GONE);
                        break;
                    // Engineer serving: the action area is hidden and no action button is left
                    // visible.
                    case "5":
                        tv1.setText("工程师服务中");
                        tv24.setText("工程师服务中");
                        AllCaoView.setVisibility(View.GONE);
                        buttonTv5.setVisibility(View.GONE);

                        buttomLLView4.setVisibility(View.GONE);
                        buttomLLView5.setVisibility(View.GONE);
                        buttomLLView6.setVisibility(View.GONE);
                        buttonTv1.setVisibility(View.GONE);
                        buttonTv2.setVisibility(View.GONE);
                        buttonTv3.setVisibility(View.GONE);
                        buttonTv4.setVisibility(View.GONE);
                        buttonTv6.setVisibility(View.GONE);
                        buttonTv7.setVisibility(View.GONE);
                        buttonTv8.setVisibility(View.GONE);
                        break;
                    case "6":
                        // Awaiting user confirmation: buttonTv5 asks for confirmation and then
                        // calls queRenOk.
                        tv1.setText("用户待确认");
                        tv24.setText("用户待确认");
                        //完成订单区域
                        AllCaoView.setVisibility(View.VISIBLE);
                        buttonTv5.setVisibility(View.VISIBLE);

                        buttonTv1.setVisibility(View.GONE);
                        buttonTv2.setVisibility(View.GONE);
                        buttonTv3.setVisibility(View.GONE);
                        buttonTv4.setVisibility(View.GONE);
                        buttonTv6.setVisibility(View.GONE);
                        buttonTv7.setVisibility(View.GONE);
                        buttonTv8.setVisibility(View.GONE);
                        buttomLLView5.setVisibility(View.GONE);
                        buttomLLView6.setVisibility(View.GONE);
                        break;
                    case "7":
                        // Awaiting evaluation: buttonTv7 opens the evaluation screen.
                        tv1.setText("待评价");
                        tv24.setText("待评价");
                        //去评价
                        AllCaoView.setVisibility(View.VISIBLE);
                        buttonTv7.setVisibility(View.VISIBLE);

                        buttomLLView6.setVisibility(View.GONE);

                        buttonTv1.setVisibility(View.GONE);
                        buttonTv2.setVisibility(View.GONE);
                        buttonTv3.setVisibility(View.GONE);
                        buttonTv4.setVisibility(View.GONE);
                        buttonTv5.setVisibility(View.GONE);
                        buttonTv6.setVisibility(View.GONE);
                        buttonTv8.setVisibility(View.GONE);
                        break;
                    case "8":
                        tv1.setText("已完成");
                        tv24.setText("已完成");
                        //隐藏区域
                        AllCaoView.setVisibility(View.GONE);

                        buttonTv8.setVisibility(View.GONE);
                        // "0" shows the invoice entry, and "1" makes it invisible while keeping
                        // its space. Any other value leaves the entry as it was.
                        switch (isinvoice) {
                            case "0":
                                rightText.setVisibility(View.VISIBLE);
                                break;
                            case "1":
                                rightText.setVisibility(View.INVISIBLE);
                            default:
                                break;
                        }

                        break;
                    case "9":
                        // Abnormal order: buttonTv2 opens the dialer with the admin phone read
                        // from the session.
                        tv1.setText("异常订单");
                        tv24.setText("异常订单");
                        AllCaoView.setVisibility(View.VISIBLE);
                        //电话
                        buttonTv2.setVisibility(View.VISIBLE);

                        buttomLLView4.setVisibility(View.GONE);
                        buttomLLView5.setVisibility(View.GONE);
                        buttomLLView6.setVisibility(View.GONE);
                        buttonTv1.setVisibility(View.GONE);
                        buttonTv3.setVisibility(View.GONE);
                        buttonTv4.setVisibility(View.GONE);
                        buttonTv5.setVisibility(View.GONE);
                        buttonTv6.setVisibility(View.GONE);
                        buttonTv7.setVisibility(View.GONE);
                        buttonTv8.setVisibility(View.GONE);
                        break;
                    // An unknown code changes no label and no visibility.
                    default:
                        break;
                }
                tv2.setText(resultBean.getDataobject().getName());
                tv3.setText(resultBean.getDataobject().getPhone());
                // Address and address detail are joined with no separator.
                tv4.setText(resultBean.getDataobject().getAddress() + resultBean.getDataobject().getAddressdetail());

                //工程师订单才有，普通订单隐藏
                String eid = resultBean.getDataobject().getEid();
                // A non-empty eid means an engineer is attached: the panel is filled and phone is
                // captured for tv9. Otherwise the panel is hidden and phone keeps any earlier
                // value.
                if (!TextUtils.isEmpty(eid)) {
                    selectRenView.setVisibility(View.VISIBLE);

                    Glide.with(mContext)
                            .applyDefaultRequestOptions(new RequestOptions()
                                    .placeholder(R.mipmap.imageerror)
                                    .error(R.mipmap.imageerror))
                            .load(resultBean.getDataobject().getEngineericon())
                            .into(circleImageView);

                    tv5.setText(resultBean.getDataobject().getEngineername());
                    tv6.setText(resultBean.getDataobject().getEngineerage());
                    // Working years get the year suffix; for example "5" is shown as 5年.
                    tv7.setText(resultBean.getDataobject().getEngineerworkingyears() + "年");
                    tv8.setText(resultBean.getDataobject().getEngineernum());
                    phone = resultBean.getDataobject().getEngineerphone();
                    tv10.setText(resultBean.getDataobject().getEngineerstar());
                } else {
                    selectRenView.setVisibility(View.GONE);
                }


                tv11.setText(resultBean.getDataobject().getIndustrys());
                tv12.setText(resultBean.getDataobject().getCompanyname());
                // Clearing before adding keeps exactly one URL, the latest, for the qualification
                // viewer.
                evaluatelist1.clear();
                evaluatelist1.add(resultBean.getDataobject().getQualifications());

                Glide.with(mContext)
                        .applyDefaultRequestOptions(new RequestOptions()
                                .placeholder(R.mipmap.imageerror)
                                .error(R.mipmap.imageerror))
                        .load(resultBean.getDataobject().getQualifications())
                        .into(imageZiZhi);

                tv13.setText(resultBean.getDataobject().getEquipmentname());
                tv14.setText(resultBean.getDataobject().getDescribes());

                //也是采用多选图片
                List<String> describeimage = resultBean.getDataobject().getDescribeimage();
                // Refilled in the same order as describeimage, so position i in the grid is
                // position i in the viewer's list.
                evaluatelist.clear();
                for (int i = 0; i < describeimage.size(); i++) {
                    evaluatelist.add(describeimage.get(i));
                }

                // Three columns growing vertically; the layout manager and a new adapter are set
                // on every refresh.
                recyclerView1.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

                // The adapter receives the response list itself, not evaluatelist.
                OrderDetailInImageAdapter orderDetailInImageAdapter = new OrderDetailInImageAdapter(mContext, describeimage);
                recyclerView1.setAdapter(orderDetailInImageAdapter);

                orderDetailInImageAdapter.setOnItemClickListener(new OrderDetailInImageAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClickListener(int position) {
                        // A new, unattached ImageView stands in as the viewer's source view; only
                        // position selects the image.
                        showImage(new ImageView(mContext), position);
                    }
                });

                price = resultBean.getDataobject().getPrice();

                tv15.setText(resultBean.getDataobject().getExpecttime());
                // cmprice is shown as a deduction and price as the amount. Both are displayed as
                // the server sends them, with no arithmetic here.
                tv16.setText("- ¥ " + resultBean.getDataobject().getCmprice());
                tv17.setText("¥ " + resultBean.getDataobject().getPrice());

                tv18.setText(resultBean.getDataobject().getOrdernum());
                tv19.setText(resultBean.getDataobject().getAdtime());
                tv20.setText(resultBean.getDataobject().getZftime());
                tv21.setText(resultBean.getDataobject().getGcsqrtime());
                tv22.setText(resultBean.getDataobject().getYhqrtime());
                tv23.setText(resultBean.getDataobject().getPjtime());

                tv25.setText("¥" + resultBean.getDataobject().getAllprice());
                // The total is both shown and kept for the invoice screen.
                allprice = resultBean.getDataobject().getAllprice();
                evaluatelist2.add(resultBean.getDataobject().getImage1());
                evaluatelist2.add(resultBean.getDataobject().getImage2());

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //查看图片
    private void showImage3(ImageView iv, int position) {
        // Copies the image1/image2 list into a fresh list on each call and opens the viewer at
        // position. The listener points the viewer back at iv after every page change.
        List<Object> urls = new ArrayList<>();

        urls.addAll(evaluatelist2);
        new XPopup.Builder(mContext).asImageViewer(iv, position, urls, new OnSrcViewUpdateListener() {
                    @Override
                    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                        popupView.updateSrcView(iv);
                    }
                }, new ImageLoader())
                .show();
    }

    //查看图片
    private void showImage2(ImageView iv, int position) {
        // Same viewer flow over the qualification list, which holds one URL, so only position 0 is
        // valid.
        List<Object> urls = new ArrayList<>();

        urls.addAll(evaluatelist1);
        new XPopup.Builder(mContext).asImageViewer(iv, position, urls, new OnSrcViewUpdateListener() {
                    @Override
                    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                        popupView.updateSrcView(iv);
                    }
                }, new ImageLoader())
                .show();
    }

    //查看图片
    private void showImage(ImageView iv, int position) {
        // Same viewer flow over the description images; the positions come from the grid adapter's
        // clicks.
        List<Object> urls = new ArrayList<>();

        urls.addAll(evaluatelist);
        new XPopup.Builder(mContext).asImageViewer(iv, position, urls, new OnSrcViewUpdateListener() {
                    @Override
                    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                        popupView.updateSrcView(iv);
                    }
                }, new ImageLoader())
                .show();
    }

    //6.0 RUNTIME PERMISSIONS
    public void pmsLocationSuccess() {
        // Reached through the permission proxy when request 1004 is granted, or directly below
        // Android 6.0; it hands the engineer's phone to TellUtil.
        TellUtil.tell(mContext, phone);
    }

    private void callPhone() {
        // Does nothing while phone is null. From Android 6.0 (API 23) CALL_PHONE is a runtime
        // permission, so the call waits for the grant callback; a denial does nothing.
        if (phone != null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                MPermissions.requestPermissions(this, 1004, Manifest.permission.CALL_PHONE);
            } else {
                pmsLocationSuccess();
            }
        }

    }

    private void callPhoneShopJia(String shopPhone) {

        // When the permission is missing and the system says a rationale should be shown, the user
        // is sent to this app's settings page instead of being asked again. Otherwise the system
        // prompt is shown with request code 1. When the permission is already held, the number is
        // dialed straight away.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // android 6.0以上需要动态授权
            // 判断是否需要 向用户解释，为什么要申请该权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                Toast.makeText(this,
                        "请授权！", Toast.LENGTH_LONG).show();
                // 帮跳转到该应用的设置界面，让用户手动授权
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        } else {
            callShopJiaPhone(shopPhone);
        }
    }

    public void callShopJiaPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in, and the user places the call
        // there.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id. The navigation branches reuse the intent field and pass orderId
        // under the extra name each target screen expects.
        switch (view.getId()) {
            case R.id.imageZiZhi:
                //查看资质图片
                showImage2(imageZiZhi, 0);
                break;
            case R.id.fanTuImage1:
                //查看反途图片
                showImage3(fanTuImage1, 0);
                break;
            case R.id.fanTuImage2:
                //查看反途图片
                showImage3(fanTuImage2, 1);
                break;
            case R.id.rightText:
                // allprice is whatever the last detail response held.
                intent = new Intent(mContext, NewFaPiaoActivity.class);
                intent.putExtra("ordernum", orderId);
                intent.putExtra("allprice", allprice);
                startActivity(intent);
                break;
            case R.id.buttonTv1:
                // Republishing opens the publishing screen with this order's number as "id".
                intent = new Intent(mContext, FaBu1Activity.class);
                intent.putExtra("id", orderId);
                startActivity(intent);
                break;
            case R.id.buttonTv2:
                //联系商家 (拨号界面无需权限)
                callShopJiaPhone(adminPhone);
                break;
            case R.id.buttonTv3:
                //加钱
                chouJinMoney(orderId);
                // The window is dimmed after the popup shows. If the popup was already open,
                // chouJinMoney closed and reopened it, and the dismiss listener restored full
                // brightness first.
                lightoff();
                break;
            case R.id.buttonTv4:
                //延长时间
                selectType1Method(orderId);
                lightoff();
                break;
            case R.id.buttonTv5:
                //确认完成
                StyledDialog.init(mContext);
                StyledDialog.buildIosAlert("", "\r是否确认完成?",
                        new MyDialogListener() {

                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                queRenOk();
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("否", "是").show();
                break;

            case R.id.buttonTv6:
                //支付订单
                intent = new Intent(mContext, PuTongOrderPayActivity.class);
                // The payment screen gets the service price, not the total.
                intent.putExtra("servicesprice", price);
                intent.putExtra("orderNumber", orderId);
                startActivity(intent);
                break;
            case R.id.buttonTv7:
                //去评价
                intent = new Intent(mContext, PingJiaOrderActivity.class);
                intent.putExtra("ordernum", orderId);
                startActivity(intent);
                break;
            case R.id.buttonTv8:
                //取消订单
                StyledDialog.init(mContext);
                StyledDialog.buildIosAlert("", "\r是否取消订单?",
                        new MyDialogListener() {

                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                quXiaoOrder(orderId);
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("否", "是").show();
                break;
            case R.id.tv9:
                //拨打电话
                callType = "0";

                // Skips the call when no engineer phone was loaded; callPhone also checks for
                // null.
                if (!TextUtils.isEmpty(phone))
                    callPhone();
                break;
        }
    }

    //取消订单
    private void quXiaoOrder(String ordernum) {
        // Posts the cancel request. On success the type 3 event also reaches this activity's own
        // getEventmessage, so together with the explicit call below the detail is requested twice.
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "orderdemandcancel", params, new SpotsCallBack<PhoneStateBean>(mContext) {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                EventBus.getDefault().post(new MessageEvent(3, null, null, null, null, null, null, null, null));

                // The server's resultNote is shown as is.
                ToastFactory.getToast(mContext, resultBean.getResultNote()).show();
                getMyOrderDetail(orderId);

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    //追加加金
    private void chouJinMoney(String ordernum) {
        // The popup is built only on the first call. Its listeners capture edit1 and the ordernum
        // of that first call, and later calls reuse them; cancle and the layout's tv1 only close
        // it.
        if (popupWindow2 == null) {
            popupView2 = View.inflate(mContext, R.layout.pop_layout_choujin, null);

            TextView tvTitleName = popupView2.findViewById(R.id.tvTitleName);
            EditText edit1 = popupView2.findViewById(R.id.edit1);

            tvTitleName.setText("增加酬金");
            popupWindow2 = new PopupWindow(popupView2, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    lighton();
                }
            });

            // On older Android versions a PopupWindow without a background does not close on
            // outside touch or back, so an empty drawable is set.
            popupWindow2.setBackgroundDrawable(new BitmapDrawable());
            popupWindow2.setFocusable(true);
            popupWindow2.setOutsideTouchable(true);

            // Slides the content in from one parent height below to its final place, speeding up
            // over 200 ms.
            animation2 = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f
                    , Animation.RELATIVE_TO_PARENT, +1f, Animation.RELATIVE_TO_PARENT, 0f);

            animation2.setInterpolator(new AccelerateInterpolator());
            animation2.setDuration(200);

            popupView2.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    popupWindow2.dismiss();
                    lighton();

                }
            });

            popupView2.findViewById(R.id.tv1).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    popupWindow2.dismiss();
                    lighton();

                }
            });
            popupView2.findViewById(R.id.tv2).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    //提交增加金额
                    if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
                        ToastFactory.getToast(mContext, "增加金额不能为空").show();
                    } else {
                        // The trimmed text is sent as the money parameter without being parsed as
                        // a number.
                        addJinMoney(ordernum, edit1.getText().toString().trim());
                        popupWindow2.dismiss();
                        lighton();
                    }

                }
            });

        }

        // An open popup is closed first, which also runs its dismiss listener, and is then shown
        // again so the animation restarts.
        if (popupWindow2.isShowing()) {
            popupWindow2.dismiss();
            lighton();
        }
        // R.id.setting only supplies the window to attach to; Gravity.CENTER with zero offsets
        // centres the popup.
        popupWindow2.showAtLocation((View) findViewById(R.id.setting), Gravity.CENTER, 0, 0);
        popupView2.startAnimation(animation2);
    }

    /**
     * Posts the extra amount with a plain BaseCallback. Success shows the server note, refreshes
     * and broadcasts type 3, which refreshes this screen once more.
     */
    private void addJinMoney(String ordernum, String money) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
        params.put("money", money);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "orderdemandaddmoney", params, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                ToastFactory.getToast(mContext, resultBean.getResultNote()).show();
                getMyOrderDetail(orderId);
                EventBus.getDefault().post(new MessageEvent(3, null, null, null, null, null, null, null, null));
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

    /**
     * Dims the whole activity window to 30% opacity behind an open popup, and lighton sets it back
     * to 1; both rewrite the window's layout attributes in place.
     */
    private void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }


    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    //延长时间
    private void selectType1Method(String id) {
        // Builds the popup on first use, or after a successful submit has reset it to null, and
        // fetches the extension options only at build time. Cancelling keeps the popup, its list
        // and any selection for the next opening.
        if (popupWindow1 == null) {
            popupView1 = View.inflate(mContext, R.layout.pop_layout_shoplei, null);
            recyclerViewShopLei = popupView1.findViewById(R.id.recyclerViewShopLei);
            TextView tvTitleName = popupView1.findViewById(R.id.tvTitleName);
            // These local tv1 and tv2 shadow the bound fields of the same name; in this popup they
            // are the close and confirm buttons.
            TextView tv1 = popupView1.findViewById(R.id.tv1);
            TextView tv2 = popupView1.findViewById(R.id.tv2);
            tvTitleName.setText("请选择延长时间");

            popupWindow1 = new PopupWindow(popupView1, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    lighton();
                }
            });

            //数据处理
            getYanTimeId(id, recyclerViewShopLei, tv1, tv2, popupWindow1);

            tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    popupWindow1.dismiss();
                    lighton();
                }
            });
            tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Submits only when an option is chosen. The dismiss must come before nulling
                    // the field, and it still runs lighton through the listener. Clearing
                    // selectTimeID and the popup makes the next opening start fresh.
                    if (!TextUtils.isEmpty(selectTimeID)) {

                        yanChiTimeMe(id, selectTimeID);
                        popupWindow1.dismiss();
                        popupWindow1 = null;
                        selectTimeID = "";
                        lighton();
                    } else {
                        ToastFactory.getToast(mContext, "请先选择延长时长").show();
                    }


                }
            });

            popupWindow1.setBackgroundDrawable(new BitmapDrawable());
            popupWindow1.setFocusable(true);
            popupWindow1.setOutsideTouchable(true);

            animation1 = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f
                    , Animation.RELATIVE_TO_PARENT, +1f, Animation.RELATIVE_TO_PARENT, 0f);

            animation1.setInterpolator(new AccelerateInterpolator());
            animation1.setDuration(200);

            popupView1.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    popupWindow1.dismiss();
                    lighton();

                }
            });

        }

        if (popupWindow1.isShowing()) {
            popupWindow1.dismiss();
            lighton();
        }
        popupWindow1.showAtLocation((View) findViewById(R.id.setting), Gravity.CENTER, 0, 0);

        popupView1.startAnimation(animation1);
    }

    //获取延时时间
    private void getYanTimeId(String ordernum, RecyclerView recyclerViewShopLei, TextView tv1, TextView tv2, PopupWindow popupWindow1) {
        // No parameters are sent. The result fills the list each time the popup is built, and
        // tapping an entry stores its id in selectTimeID for the confirm button.
        Map<String, String> params = new HashMap<>();

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "getextendtime", params, new BaseCallback<YanShiBean>() {
            @Override
            public void onSuccess(Response response, YanShiBean resultBean) {

                YanShiAdapter yanShiAdapter = new YanShiAdapter(mContext, resultBean.getDataList());
                recyclerViewShopLei.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerViewShopLei.setAdapter(yanShiAdapter);
                yanShiAdapter.setOnItemClickListener(new YanShiAdapter.OnItemClickListener() {
                    @Override
                    public void ItemClickListener(int position, View itemView, String timesid, String selectTimeText) {
                        // Only the latest tap counts, and each tap toasts the chosen option's
                        // text.
                        selectTimeID = timesid;
                        ToastFactory.getToast(mContext, "您选择的是" + selectTimeText).show();
                    }
                });
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    //延时下单
    private void yanChiTimeMe(String ordernum, String timesid) {
        // Posts the chosen option id. Success refreshes and broadcasts type 3 but shows no
        // message, and failures are silent.
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
        params.put("timesid", timesid);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "orderdemandaddtime", params, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                getMyOrderDetail(orderId);
                EventBus.getDefault().post(new MessageEvent(3, null, null, null, null, null, null, null, null));

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });

    }

    //需求确认
    private void queRenOk() {
        // Confirms completion of orderId. On success an EvenDyname carrying state "7", the code
        // this screen labels as awaiting evaluation, is posted before the refresh and the type 3
        // broadcast.
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", orderId);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "orderdemandconfirm", params, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {


                VideoActionBean videoActionBean = new VideoActionBean();
                videoActionBean.setState("7");
                EventBus.getDefault().post(new EvenDyname(videoActionBean));//接收改变视频数据

                getMyOrderDetail(orderId);
                EventBus.getDefault().post(new MessageEvent(3, null, null, null, null, null, null, null, null));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Glide-backed image loader for the XPopup viewers above; the position argument is not used.
     */
    class ImageLoader implements XPopupImageLoader {
        /**
         * Uses the error image as the placeholder, and Glide.with(imageView) ties the request to
         * that view's lifecycle.
         */
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            //指定Target.SIZE_ORIGINAL，加载原图
            Glide.with(imageView).load(uri).apply(new RequestOptions().placeholder(R.mipmap.imageerror).override(Target.SIZE_ORIGINAL)).into(imageView);
        }

        /**
         * Blocks the calling thread until the download finishes, and Glide refuses a blocking get
         * on the main thread. Any failure is printed and null is returned.
         */
        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            try {
                return Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
