/*
 * Collects a service demand through a form and sends it to addorderdemand in one request. On
 * success it posts MessageEvent 3 and closes. The industry id comes from a dialog built from
 * getindustrysList, and the contact address id arrives by EventBus from the address screen.
 * Pictures go through the system picker and are uploaded straight away, so qualifications and
 * describeimage hold only server paths. The EventBus registration made in init is released in
 * onDestroy.
 */
package com.lx.gongxuuser.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lx.gongxuuser.R;
import com.lx.gongxuuser.adapter.OrderDetailInImageAdapter;
import com.lx.gongxuuser.base.BaseActivity;
import com.lx.gongxuuser.bean.DuoTuBean;
import com.lx.gongxuuser.bean.Entitybean;
import com.lx.gongxuuser.bean.MyAddDetailBean;
import com.lx.gongxuuser.bean.PhoneStateBean;
import com.lx.gongxuuser.bean.XuQiuDetailBean;
import com.lx.gongxuuser.event.MessageEvent;
import com.lx.gongxuuser.http.OkHttpHelper;
import com.lx.gongxuuser.http.SpotsCallBack;
import com.lx.gongxuuser.net.NetClass;
import com.lx.gongxuuser.utils.SPTool;
import com.lx.gongxuuser.utils.ToastFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Publishes a demand (呼叫服务): industry, company, qualification picture, equipment, problem
 * description with pictures, reward, expected arrival time and contact address. Pictures are
 * uploaded as soon as they are picked (uploadmanyFile) and the returned paths are sent with the
 * demand. A non-empty "id" extra republishes that (failed) order, prefilled from its detail.
 */
public class FaBu1Activity extends BaseActivity {
    /**
     * Request codes that onActivityResult passes to upload. They decide whether uploaded paths
     * replace the qualification picture or are added to the description pictures.
     */
    private static final int PICK_ZIZHI = 101;
    private static final int PICK_IMAGES = 102;

    @BindView(R.id.tvHangYe)
    TextView tvHangYe;
    @BindView(R.id.edit1)
    EditText edit1;
    @BindView(R.id.imageZiZhi)
    ImageView imageZiZhi;
    @BindView(R.id.edit2)
    EditText edit2;
    @BindView(R.id.edit3)
    EditText edit3;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.addImage)
    TextView addImage;
    @BindView(R.id.edit4)
    EditText edit4;
    @BindView(R.id.edit5)
    EditText edit5;
    @BindView(R.id.addressView)
    LinearLayout addressView;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.okID)
    TextView okID;

    private String ordernum;//重新发布的订单号，新发布为空
    private String inid;//行业id
    private String qualifications = "";//资质图片路径
    private String addressid;//联系地址
    /** Paths the server returned for the description pictures, in the order shown. */
    private final List<String> describeimage = new ArrayList<>();
    /**
     * Shows describeimage in a three-column grid; tapping a picture removes it.
     */
    private OrderDetailInImageAdapter imageAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.fabu1_activity);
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
        // Null or empty means a new demand, and faBu sends an empty ordernum in both cases.
        ordernum = getIntent().getStringExtra("id");
        topTitle.setText(TextUtils.isEmpty(ordernum) ? "发布需求" : "重新发布");
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The adapter is given the describeimage list, and every change made to that list in this
        // class is followed by notifyDataSetChanged.
        imageAdapter = new OrderDetailInImageAdapter(mContext, describeimage);
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new OrderDetailInImageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                //点击移除图片
                describeimage.remove(position);
                // Removing the path from describeimage is what drops it from the describeimage
                // parameter faBu sends.
                imageAdapter.notifyDataSetChanged();
            }
        });
        // EventBus throws when the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!TextUtils.isEmpty(ordernum)) {
            getDetail(ordernum);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops type-6 events from reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /** The address picked in MyAddressActivity arrives as type 6 with its id in keyWord1. */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent event) {
        // POSTING mode runs this on the thread that posted the event. Only type 6 is handled. The
        // new id replaces any earlier one, and a second request fills the label.
        if (event.getMessageType() == 6) {
            addressid = event.getKeyWord1();
            getAddressDetail(addressid);
        }
    }

    @OnClick({R.id.tvHangYe, R.id.imageZiZhi, R.id.addImage, R.id.addressView, R.id.okID})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvHangYe:
                getHangYe();
                break;
            case R.id.imageZiZhi:
                pickImages(PICK_ZIZHI, false);
                break;
            case R.id.addImage:
                pickImages(PICK_IMAGES, true);
                break;
            case R.id.addressView:
                startActivity(new Intent(mContext, MyAddressActivity.class));
                break;
            case R.id.okID:
                // Checks follow the form's order and stop at the first failure with its toast.
                // Text fields are trimmed, so blank input counts as empty. Neither picture is
                // required.
                if (TextUtils.isEmpty(inid)) {
                    ToastFactory.getToast(mContext, "请选择行业").show();
                    return;
                }
                if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
                    ToastFactory.getToast(mContext, "公司名称不能为空").show();
                    return;
                }
                if (TextUtils.isEmpty(edit2.getText().toString().trim())) {
                    ToastFactory.getToast(mContext, "设备名称不能为空").show();
                    return;
                }
                if (TextUtils.isEmpty(edit3.getText().toString().trim())) {
                    ToastFactory.getToast(mContext, "问题描述不能为空").show();
                    return;
                }
                if (TextUtils.isEmpty(edit4.getText().toString().trim())) {
                    ToastFactory.getToast(mContext, "酬金不能为空").show();
                    return;
                }
                if (TextUtils.isEmpty(edit5.getText().toString().trim())) {
                    ToastFactory.getToast(mContext, "期望到达时间不能为空").show();
                    return;
                }
                if (TextUtils.isEmpty(addressid)) {
                    ToastFactory.getToast(mContext, "请选择联系地址").show();
                    return;
                }
                faBu();
                break;
        }
    }

    /**
     * Only the description picker allows several images; the qualification picker asks for one.
     * requestCode tells onActivityResult which target the result belongs to.
     */
    private void pickImages(int requestCode, boolean multiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result with no data, changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        // Several picked images come back in ClipData, while a single one may come back only
        // through getData. For example, picking three photos yields three URIs from ClipData.
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        if (!uris.isEmpty()) {
            upload(requestCode, uris);
        }
    }

    //上传图片
    private void upload(final int requestCode, List<Uri> uris) {
        // A false result from upload is shown as a read failure, separate from the upload failure
        // reported in onError.
        boolean read = OkHttpHelper.getInstance().upload(mContext, NetClass.Base_FileCuiDuoTu, "files", uris, new SpotsCallBack<DuoTuBean>(mContext) {
            @Override
            public void onSuccess(Response response, DuoTuBean resultBean) {
                List<String> paths = resultBean.getDataarr();
                // A null or empty path list leaves the form unchanged.
                if (paths == null || paths.isEmpty()) {
                    return;
                }
                // The qualification takes only the first returned path and replaces any earlier
                // one. Description pictures are appended, e.g. two already shown plus three
                // uploaded gives five.
                if (requestCode == PICK_ZIZHI) {
                    qualifications = paths.get(0);
                    Glide.with(mContext).load(qualifications).into(imageZiZhi);
                } else {
                    describeimage.addAll(paths);
                    imageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastFactory.getToast(mContext, "图片上传失败").show();
            }
        });
        if (!read) {
            ToastFactory.getToast(mContext, "图片读取失败").show();
        }
    }

    //选择行业
    private void getHangYe() {
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "getindustrysList", new HashMap<String, String>(), new SpotsCallBack<Entitybean>(mContext) {
            @Override
            public void onSuccess(Response response, Entitybean resultBean) {
                final List<Entitybean.DataListBean> list = resultBean.getDataList();
                if (list == null || list.isEmpty()) {
                    return;
                }
                // names is built index for index with list, so the position the dialog returns
                // picks the matching industry id.
                String[] names = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    names[i] = list.get(i).getName();
                }
                new AlertDialog.Builder(mContext).setTitle("请选择行业").setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // In this class inid is set only here and in getDetail, and okID refuses
                        // to publish while it is empty.
                        inid = list.get(which).getInid();
                        tvHangYe.setText(list.get(which).getName());
                    }
                }).show();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void getAddressDetail(String addressid) {
        Map<String, String> params = new HashMap<>();
        params.put("addressid", addressid);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "myAddressdetail", params, new SpotsCallBack<MyAddDetailBean>(mContext) {
            @Override
            public void onSuccess(Response response, MyAddDetailBean resultBean) {
                MyAddDetailBean.DataobjectBean bean = resultBean.getDataobject();
                // The label is name, two spaces, phone, two spaces, then province, city, area and
                // detail run together with no separator.
                tvAddress.setText(bean.getName() + "  " + bean.getPhone() + "  " + bean.getProvince() + bean.getCity()
                        + bean.getArea() + bean.getAddressdetail());
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    //重新发布：带出原订单内容
    private void getDetail(String ordernum) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "myorderdemanddetail", params, new SpotsCallBack<XuQiuDetailBean>(mContext) {
            @Override
            public void onSuccess(Response response, XuQiuDetailBean resultBean) {
                XuQiuDetailBean.DataobjectBean bean = resultBean.getDataobject();
                inid = bean.getInid();
                tvHangYe.setText(bean.getIndustrys());
                edit1.setText(bean.getCompanyname());
                // A null qualification becomes an empty string, so faBu sends "" instead of null.
                // The picture is loaded only when a path exists.
                qualifications = bean.getQualifications() == null ? "" : bean.getQualifications();
                if (!TextUtils.isEmpty(qualifications)) {
                    Glide.with(mContext).load(qualifications).into(imageZiZhi);
                }
                edit2.setText(bean.getEquipmentname());
                edit3.setText(bean.getDescribes());
                // The fetched pictures replace the list rather than add to it.
                describeimage.clear();
                if (bean.getDescribeimage() != null) {
                    describeimage.addAll(bean.getDescribeimage());
                }
                imageAdapter.notifyDataSetChanged();
                edit4.setText(bean.getPrice());
                edit5.setText(bean.getExpecttime());
                // Setting addressid here lets a republish pass validation without opening the
                // address screen. This label uses the order's address field instead of separate
                // province, city and area.
                addressid = bean.getAddressid();
                tvAddress.setText(bean.getName() + "  " + bean.getPhone() + "  " + bean.getAddress() + bean.getAddressdetail());
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    //发布需求
    private void faBu() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        // A new demand sends an empty ordernum instead of null.
        params.put("ordernum", ordernum == null ? "" : ordernum);
        params.put("inid", inid);
        params.put("companyname", edit1.getText().toString().trim());
        params.put("qualifications", qualifications);
        params.put("equipmentname", edit2.getText().toString().trim());
        params.put("describes", edit3.getText().toString().trim());
        // Paths are joined with commas in display order, e.g. [a.jpg, b.jpg] gives "a.jpg,b.jpg",
        // and no pictures gives an empty string.
        params.put("describeimage", TextUtils.join(",", describeimage));
        params.put("price", edit4.getText().toString().trim());
        params.put("expecttime", edit5.getText().toString().trim());
        params.put("addressid", addressid);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "addorderdemand", params, new SpotsCallBack<PhoneStateBean>(mContext) {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                ToastFactory.getToast(mContext, resultBean.getResultNote()).show();
                //刷新订单列表和详情
                EventBus.getDefault().post(new MessageEvent(3, null, null, null, null, null, null, null, null));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }

            // On failure the form stays filled, so the user can submit again.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
