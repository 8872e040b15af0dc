/*
 * Builds the home tab: it loads home data from the "homepage" endpoint and the scrolling notices
 * from "userhorseracelampList", then fills the banner, the message badge, four image tiles, a news
 * list, a ViewFlipper and a marquee TextView. Both loads run when the view is created (home data
 * only) and again each time the fragment becomes visible. Each load ignores a response that
 * arrives after the view is gone. EventBus events can trigger a home refresh or set the city
 * label. Taps on bound views open other activities, and several of them require a stored "uid"
 * first. The fragment also has a lazily built bottom popup that dims the window while it is open.
 */
package com.lx.gongxuuser.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lx.gongxuuser.R;
import com.lx.gongxuuser.activity.FaBu1Activity;
import com.lx.gongxuuser.activity.FaBu2Activity;
import com.lx.gongxuuser.activity.LoginActivity;
import com.lx.gongxuuser.activity.MessageActivity;
import com.lx.gongxuuser.activity.NoticeDetailActivity;
import com.lx.gongxuuser.activity.NoticeListActivity;
import com.lx.gongxuuser.activity.SelectCityActivity;
import com.lx.gongxuuser.activity.ZiXunDetailActivity;
import com.lx.gongxuuser.adapter.Home01Adapter;
import com.lx.gongxuuser.base.BaseFragment;
import com.lx.gongxuuser.base.GlideImageLoader;
import com.lx.gongxuuser.bean.HomeDataBean;
import com.lx.gongxuuser.bean.PaoMaBean;
import com.lx.gongxuuser.commom.MainActivity;
import com.lx.gongxuuser.event.MessageEvent;
import com.lx.gongxuuser.http.BaseCallback;
import com.lx.gongxuuser.http.OkHttpHelper;
import com.lx.gongxuuser.net.NetClass;
import com.lx.gongxuuser.utils.SPTool;
import com.lx.gongxuuser.utils.ToastFactory;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Home1Fragment extends BaseFragment {
    private static final String TAG = "Home1Fragment";
    @BindView(R.id.tv_horn)
    TextView tv_horn;
    Unbinder unbinder;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.selectCity)
    LinearLayout selectCity;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.messageNumber)
    TextView messageNumber;
    @BindView(R.id.messageImage)
    ImageView messageImage;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.circleImageView1)
    CircleImageView circleImageView1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.llView1)
    LinearLayout llView1;
    @BindView(R.id.circleImageView2)
    CircleImageView circleImageView2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.llView2)
    LinearLayout llView2;
    @BindView(R.id.imageTu1)
    ImageView imageTu1;
    @BindView(R.id.relView1)
    RelativeLayout relView1;
    @BindView(R.id.imageTu2)
    ImageView imageTu2;
    @BindView(R.id.imageTu3)
    ImageView imageTu3;
    @BindView(R.id.imageTu4)
    ImageView imageTu4;
    @BindView(R.id.llNotice)
    LinearLayout llNotice;
    /**
     * Popup, its animation and content view are created once by fabuMethod and reused on every
     * later call.
     */
    private PopupWindow popupWindow1;
    private TranslateAnimation animation1;
    /**
     * Shared by all navigation paths; each tap overwrites it before startActivity, so it never
     * carries extras from an earlier tap.
     */
    private Intent intent;
    private View popupView1;
    //装banner所需数据源
    List<String> BanString = new ArrayList<String>();
    /**
     * Reset to empty before each notice load and rebuilt by concatenation, so old notices never
     * accumulate.
     */
    private String paoMaStr = "";
    /**
     * Assigned only by the type 4 event; until then the label shows the stored "scity" session
     * value set in onCreateView.
     */
    private String cityName;
    private String cityNameID;

    /**
     * Set from the home response and read by onClick for imageTu1..3; they are null until the
     * first successful load.
     */
    private String myUrl1;
    private String myUrl2;
    private String myUrl3;
    /**
     * Notice texts from the last load, in server order, used only to build paoMaStr.
     */
    List<String> paoMaList = new ArrayList<String>();

    /**
     * Runs on the posting thread (POSTING), so events that change views must be posted from the UI
     * thread.
     */
    @Subscribe(
            sticky = false,
            threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent event) {
        // Only types 8 and 4 are handled; any other type is ignored.
        switch (event.getMessageType()) {
            case 8://首页刷新
                getHomeData();
                break;
            case 4://切换城市 选择地址
                // keyWord1 carries the display name shown in tv1, and keyWord2 carries the id,
                // which is kept only in cityNameID.
                cityName = event.getKeyWord1();
                cityNameID = event.getKeyWord2();
                tv1.setText(cityName);
                Log.e(TAG, "getEventmessage: http 获取到的城市名称和ID " + cityName + "----" + cityNameID);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.home1fragment_layout, null);
        unbinder = ButterKnife.bind(this, view);
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Home data loads here and again when the tab becomes visible, so one display can cause
        // two requests.
        getHomeData();
        tv1.setText(SPTool.getSessionValue("scity"));
        return view;
    }

    /**
     * 当前Fragment可见时延迟刷新公告和首页数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Runs on every change to visible, not only the first, so switching back to this tab
        // refreshes both notices and home data.
        if (isVisibleToUser) {
            //显示当前Fragment的时候执行刷新
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //显示当前Fragment的时候执行刷新操作
                    getPaoMaList(tv_horn);
                    getHomeData();
                }
            }, 100);
        }
    }

    //获取后台数据
    private void getHomeData() {
        Map<String, String> params = new HashMap<>();
        // An empty uid is still sent when no user is logged in.
        params.put("uid", SPTool.getSessionValue("uid"));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "homepage", params, new BaseCallback<HomeDataBean>() {
            @Override
            public void onSuccess(Response response, HomeDataBean resultBean) {
                // The response can arrive after onDestroyView; returning here avoids using fields
                // that unbind has nulled.
                if (getView() == null) {
                    return;
                }
                // The string is shown on the message badge; for example, "3" shows the badge with
                // 3, and only exactly "0" hides it.
                String datastr = resultBean.getDatastr();
                if (!datastr.equals("0")) {
                    messageNumber.setVisibility(View.VISIBLE);
                    messageNumber.setText(datastr);
                } else {
                    // INVISIBLE rather than GONE keeps the badge's space, so the layout does not
                    // shift when the count changes.
                    messageNumber.setVisibility(View.INVISIBLE);
                }
                // Cleared before the size check, so an empty banner list leaves BanString empty.
                BanString.clear();
                //给banner赋值
                if (resultBean.getDataList().size() != 0) {
                    // Collects one image URL per banner entry, in the same order the click
                    // listener later indexes.
                    for (int i = 0; i < resultBean.getDataList().size(); i++) {
                        BanString.add(resultBean.getDataList().get(i).getBannerimage());
                    }
                    //设置banner样式
                    banner.setBannerStyle(1);
                    //设置图片加载器
                    banner.setImageLoader(new GlideImageLoader());
                    //设置banner动画效果
                    banner.setBannerAnimation(Transformer.DepthPage);
                    banner.setIndicatorGravity(6);
                    banner.setDelayTime(4000);
                    banner.isAutoPlay(true);
                    banner.setIndicatorGravity(6);
                    //设置图片集合
                    banner.setImages(BanString).
                            //type=0是公告   type=1是活动    type=2是资讯
                                    setOnBannerListener(new OnBannerListener() {
                                        @Override
                                        public void OnBannerClick(int position) {
                                            // Reads the type from the resultBean captured by this
                                            // response, so taps use the data of the most recent
                                            // banner setup, not a later failed or empty load.
                                            String type = resultBean.getDataList().get(position).getType();
                                            switch (type) {
                                                case "0"://公告
                                                    intent = new Intent(getActivity(), NoticeDetailActivity.class);
                                                    intent.putExtra("title", "");
                                                    intent.putExtra("titleUrl", resultBean.getDataList().get(position).getUrl());
                                                    startActivity(intent);
                                                    break;
                                                case "1"://活动  没有详情
                                                    break;
                                                case "2"://资讯
                                                    intent = new Intent(getActivity(), ZiXunDetailActivity.class);
                                                    intent.putExtra("infoid", resultBean.getDataList().get(position).getInfoid());
                                                    startActivity(intent);
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    }).start();
                }
                // Stored for later taps rather than used here; only the first three URLs have a
                // tile that opens them.
                myUrl1 = resultBean.getDataobject().getUrl1();
                myUrl2 = resultBean.getDataobject().getUrl2();
                myUrl3 = resultBean.getDataobject().getUrl3();

                // The same placeholder and error image covers both loading and failure, so a
                // missing URL leaves that image visible.
                Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.mipmap.imageerror)
                        .error(R.mipmap.imageerror)).load(resultBean.getDataobject().getImage1())
                        .into(imageTu1);

                Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.mipmap.imageerror)
                        .error(R.mipmap.imageerror)).load(resultBean.getDataobject().getImage2())
                        .into(imageTu2);

                Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.mipmap.imageerror)
                        .error(R.mipmap.imageerror)).load(resultBean.getDataobject().getImage3())
                        .into(imageTu3);

                // The fourth tile shows image6, and its tap opens NoticeListActivity instead of a
                // stored URL.
                Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.mipmap.imageerror)
                        .error(R.mipmap.imageerror)).load(resultBean.getDataobject().getImage6())
                        .into(imageTu4);
                // A null or empty list skips this block, so the previously set adapter and items
                // stay on screen.
                if (resultBean.getInformationsList() != null && resultBean.getInformationsList().size() != 0) {
                    recyclerView1.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView1.setAdapter(new Home01Adapter(getActivity(), resultBean.getInformationsList()));
                }
            }

            // Failures and errors are ignored; views keep whatever the last successful load put
            // there.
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
     * 获取后台公告
     */
    private void getPaoMaList(final TextView tv_horn) {
        Map<String, String> params = new HashMap<>();
        params.put("nowPage", "1");
        // Asks for page 1 with up to 200 entries, so only that first page is ever shown.
        params.put("pageCount", "200");
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "userhorseracelampList", params, new BaseCallback<PaoMaBean>() {
            @Override
            public void onSuccess(Response response, PaoMaBean resultBean) {
                // Same guard as in getHomeData: a late response after the view is destroyed is
                // dropped.
                if (getView() == null) {
                    return;
                }
                //清空上次的公告，避免重复累加
                viewFlipper.removeAllViews();
                // The list and the string are reset together with the flipper, so each successful
                // load replaces the notices completely.
                paoMaList.clear();
                paoMaStr = "";
                List<PaoMaBean.DataListBean> dataList = resultBean.getDataList();
                // Each notice gets its own inflated layout_custom view in the flipper and is also
                // added to paoMaList for the marquee text.
                for (int i = 0; i < dataList.size(); i++) {
                    View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_custom, null);
                    TextView myte1 = inflate.findViewById(R.id.myte1);
                    myte1.setText(dataList.get(i).getContent());
                    //滚动文本添加数据
                    viewFlipper.addView(inflate);
                    paoMaList.add(dataList.get(i).getContent());
                }
                // Each entry is followed by nine spaces; for ["A","B"] the result is "A         B
                // ".
                for (int i = 0; i < paoMaList.size(); i++) {
                    paoMaStr += paoMaList.get(i) + "         ";
                }
                // A leading pad of nine more spaces makes the text start with blank space; the
                // example above becomes "         A         B         ".
                tv_horn.setText("         " + paoMaStr);
                //获取焦点  跑马灯效果
                tv_horn.setSelected(true);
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
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields; the next onCreateView registers again.
        EventBus.getDefault().unregister(this);
        // After unbind, pending callbacks depend on their getView() checks, because the view
        // fields are now null.
        unbinder.unbind();
    }

    /**
     * One handler for all bound taps; each case starts a new activity except relView1, which
     * switches the host's pager.
     */
    @OnClick({R.id.selectCity, R.id.messageImage, R.id.llView1, R.id.llView2,
            R.id.relView1, R.id.imageTu1, R.id.imageTu2, R.id.imageTu3, R.id.imageTu4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selectCity:
                intent = new Intent(getActivity(), SelectCityActivity.class);
                startActivity(intent);
                break;
            case R.id.messageImage:
                // A non-empty stored "uid" counts as logged in; otherwise a toast is shown and
                // LoginActivity opens instead.
                if (!TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    intent = new Intent(getActivity(), MessageActivity.class);
                    startActivity(intent);
                } else {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.llView1:
                if (!TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    // llView1 opens FaBu2Activity and llView2 opens FaBu1Activity, each behind the
                    // same login check.
                    startActivity(new Intent(getActivity(), FaBu2Activity.class));
                } else {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.llView2:
                if (!TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    startActivity(new Intent(getActivity(), FaBu1Activity.class));
                } else {
                    ToastFactory.getToast(getActivity(), "请先登录").show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            // The cast requires the host to be MainActivity; any other host throws
            // ClassCastException here.
            case R.id.relView1:
                //切换到底部导航的第二页
                ((MainActivity) getActivity()).viewPager.setCurrentItem(1);
                break;
            case R.id.imageTu1:
                // Before the first successful home load myUrl1 is null, so the detail screen then
                // receives a null "titleUrl".
                intent = new Intent(getActivity(), NoticeDetailActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("titleUrl", myUrl1);
                startActivity(intent);
                break;
            case R.id.imageTu2:
                intent = new Intent(getActivity(), NoticeDetailActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("titleUrl", myUrl2);
                startActivity(intent);
                break;
            case R.id.imageTu3:
                intent = new Intent(getActivity(), NoticeDetailActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("titleUrl", myUrl3);
                startActivity(intent);
                break;
            case R.id.imageTu4:
                // Needs no login and no stored URL.
                startActivity(new Intent(getActivity(), NoticeListActivity.class));
                break;
            default:
                break;
        }
    }

    //屏幕变暗
    private void lightoff() {
        // Setting alpha on the activity window's attributes dims the whole window behind the
        // popup; lighton restores 1.0.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.3f;
        getActivity().getWindow().setAttributes(lp);
    }

    //屏幕变亮
    private void lighton() {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1.0f;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 添加 pop布局
     */
    private void fabuMethod() {
        // Built only on the first call; later calls reuse the same window, listeners and
        // animation. The animation slides the content from one parent height below to its place in
        // 200 ms with an accelerating curve.
        if (popupWindow1 == null) {
            popupView1 = View.inflate(getActivity(), R.layout.pop_layout_fabu, null);
            //构造pop布局
            popupWindow1 = new PopupWindow(popupView1,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            //背景变暗 恢复
            popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores brightness on every dismissal, including taps outside that close
                    // the popup without any click handler running.
                    lighton();
                }
            });
            //设置背景图片
            popupWindow1.setBackgroundDrawable(new BitmapDrawable());
            //可以获取焦点
            popupWindow1.setFocusable(true);
            popupWindow1.setOutsideTouchable(true);
            //从下向上 动画
            animation1 = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f
            );
            //加速插值器
            animation1.setInterpolator(new AccelerateInterpolator());
            //动画执行时间
            animation1.setDuration(200);
            //点击透明区 关闭
            popupView1.findViewById(R.id.guanView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss also fires the dismiss listener, so brightness ends at 1.0 whichever
                    // path closes the popup.
                    popupWindow1.dismiss();
                    lighton();
                }
            });
            //点击 前往发布
            popupView1.findViewById(R.id.llView1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts FaBu1Activity with an empty "id", then closes the popup.
                    intent = new Intent(getActivity(), FaBu1Activity.class);
                    intent.putExtra("id", "");
                    startActivity(intent);
                    popupWindow1.dismiss();
                    lighton();
                }
            });
            //点击 前往发布
            popupView1.findViewById(R.id.llView3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts FaBu2Activity without extras, then closes the popup.
                    startActivity(new Intent(getActivity(), FaBu2Activity.class));
                    popupWindow1.dismiss();
                    lighton();
                }
            });
        }
        // If the popup is already open it is closed first, so a repeated call restarts it from the
        // bottom. It is anchored to the activity's R.id.setting view, which must exist, and the
        // slide animation plays on each show.
        if (popupWindow1.isShowing()) {
            popupWindow1.dismiss();
            lighton();
        }
        //在底部显示的popWindow
        popupWindow1.showAtLocation((View) getActivity().findViewById(R.id.setting), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //window设置动画
        popupView1.startAnimation(animation1);
    }

}
