/*
 * Shows the collected services of the user whose uid is in the session as a paged list, and lets
 * them remove entries one at a time or in bulk. getDataList fetches pages from
 * myservicestocolllist into allList, which MyShouCangAdapter renders; pull-to-refresh restarts at
 * page 1, and load-more advances nowPageIndex while it is below totalPage. The 编辑 button switches
 * the adapter into a selection mode with a bottom bar, where item taps and the select-all toggle
 * set each item's isSlelct flag and refreshSelection rebuilds selectedIds from those flags. Bulk
 * delete sends selectedIds and then reloads page 1; single delete removes one row only after the
 * server replies with success.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.lx.gongxuuser.R;
import com.lx.gongxuuser.adapter.MyShouCangAdapter;
import com.lx.gongxuuser.base.BaseActivity;
import com.lx.gongxuuser.bean.MyShouCangBean;
import com.lx.gongxuuser.bean.PhoneStateBean;
import com.lx.gongxuuser.http.BaseCallback;
import com.lx.gongxuuser.http.OkHttpHelper;
import com.lx.gongxuuser.http.SpotsCallBack;
import com.lx.gongxuuser.net.NetClass;
import com.lx.gongxuuser.utils.SPTool;
import com.lx.gongxuuser.utils.ToastFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class MyShouCangActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MyShouCangActivity";
    private RecyclerView recyclerView;
    private LinearLayout noDataLinView, quanXuanLLView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Backing list shared with the adapter; after it is created it is only cleared and appended in
     * place, so notifyDataSetChanged on myShouCangAdapter reflects each change.
     */
    private List<MyShouCangBean.DataListBean> allList;
    private MyShouCangAdapter myShouCangAdapter;
    /**
     * Refresh and a successful bulk delete reset it to 1, and load-more raises it only while it is
     * below totalPage.
     */
    private int nowPageIndex = 1;//当前页页码
    /**
     * Taken from each reply whose dataList is non-null; the starting value of 1 means load-more
     * fetches nothing until the first page has arrived.
     */
    private int totalPage = 1;//总页码
    private RelativeLayout quanXuanDiBuView;
    private ImageView quanXuanImage;
    private TextView delTv;
    private boolean imageSelcheck;//是否全部选中
    /**
     * Collection ids of the selected items, rebuilt by refreshSelection and sent as colllist on
     * bulk delete.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();
    /**
     * Selected items in the same order as selectedIds; in this file it is only read to block
     * delete when nothing is selected.
     */
    ArrayList<MyShouCangBean.DataListBean> list_intent = new ArrayList<>();
    private String editStr = "0";

    /**
     * Reused for each navigation to FuWuDetailActivity.
     */
    private Intent intent;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.myshoucang_activity);
        init();
    }

    private void init() {
        topTitle.setText("我的收藏");
        rightText.setText("编辑");
        rightText.setTextColor(getResources().getColor(R.color.zhutibj));
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(this);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        noDataLinView = findViewById(R.id.noDataLinView);
        quanXuanDiBuView = findViewById(R.id.quanXuanDiBuView);
        quanXuanLLView = findViewById(R.id.quanXuanLLView);
        quanXuanImage = findViewById(R.id.quanXuanImage);
        delTv = findViewById(R.id.delTv);
        delTv.setOnClickListener(this);
        quanXuanLLView.setOnClickListener(this);

        getDataList(String.valueOf(nowPageIndex), "10");

        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        myShouCangAdapter = new MyShouCangAdapter(mContext, allList);
        recyclerView.setAdapter(myShouCangAdapter);
        myShouCangAdapter.setOnItemClickListener(getOnItemClickListener());
        myShouCangAdapter.setOnItemClickListener2(new MyShouCangAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick() {
                // Whether or not the adapter is in edit mode, the handler recomputes select-all:
                // it is true only if every item's isSlelct is set. For example, 2 of 3 selected
                // gives false and the zhifu0 icon, while an empty list leaves it true.
                if (!myShouCangAdapter.isEdit) {
                    boolean isSelectAll = true;
                    for (int i = 0; i < allList.size(); i++) {
                        if (!allList.get(i).isSlelct) {
                            isSelectAll = false;
                        }
                    }
                    if (isSelectAll) {
                        quanXuanImage.setImageResource(R.drawable.zhifu1);
                        isAllSellct = true;
                    } else {
                        quanXuanImage.setImageResource(R.drawable.zhifu0);
                        isAllSellct = false;
                    }
                    // Rebuilds selectedIds and list_intent, so the delete button acts on the tap
                    // just made.
                    refreshSelection();
                } else {
                    boolean isSelectAll = true;
                    for (int i = 0; i < allList.size(); i++) {
                        if (!allList.get(i).isSlelct) {
                            isSelectAll = false;
                        }
                    }
                    if (isSelectAll) {
                        quanXuanImage.setImageResource(R.drawable.zhifu1);
                        isAllSellct = true;
                    } else {
                        quanXuanImage.setImageResource(R.drawable.zhifu0);
                        isAllSellct = false;
                    }
                    refreshSelection();
                }
            }

            @Override
            public void onItemLongClick(View view) {
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Empties the shown list at once and restarts from page 1; getDataList also clears
                // allList when the page 1 reply arrives.
                allList.clear();
                myShouCangAdapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), "10");
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Fetches only while pages remain: with page 2 of 3 loaded, this asks for page 3.
                // finishLoadMore is called right after the request is sent, not when the reply
                // comes back.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList(String.valueOf(nowPageIndex), "10");
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                } else {
                    // At the last page nothing is requested, and both the refresh and load-more
                    // indicators are stopped.
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    private MyShouCangAdapter.OnItemClickListener getOnItemClickListener() {
        return new MyShouCangAdapter.OnItemClickListener() {
            @Override
            public void delShouCangItem(View view, int po, String id) {
                // The adapter passes the tapped view: the delete icon asks for confirmation first,
                // while a tap on the row opens the service detail with the same id.
                switch (view.getId()) {
                    case R.id.delImage://移除收藏
                        StyledDialog.buildIosAlert("", "\r是否移除收藏?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                // Only the second button, labelled 确定, deletes; 取消 does nothing.
                                delShouCang(po, id);
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0)
                                .setBtnText("取消", "确定").show();
                        break;
                    case R.id.llView:
                        intent = new Intent(mContext, FuWuDetailActivity.class);
                        intent.putExtra("id", id);
                        mContext.startActivity(intent);
                        break;
                }
            }
        };
    }

    /**
     * Removes one collection by service id, posting uid and servicesid to servicestocoll; the
     * failure and error callbacks leave the list unchanged.
     */
    private void delShouCang(int po, String servicesid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("servicesid", servicesid);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "servicestocoll", params, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                // po is the adapter position reported when the icon was tapped, and it indexes
                // allList directly.
                allList.remove(po);
                myShouCangAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 请求数据
     *
     * @param pageNo   页码
     * @param pageSize 每页数目
     */
    private void getDataList(String pageNo, String pageSize) {
        // Sends uid, nowPage and pageCount to myservicestocolllist; every caller in this file
        // passes "10" as the page size.
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("nowPage", pageNo);
        params.put("pageCount", pageSize);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "myservicestocolllist", params, new SpotsCallBack<MyShouCangBean>(mContext) {
            @Override
            public void onSuccess(Response response, MyShouCangBean resultBean) {
                // Every successful reply stops the refresh indicator; a null dataList changes
                // nothing else.
                smartRefreshLayout.finishRefresh();
                if (resultBean.getDataList() != null) {
                    totalPage = resultBean.getTotalPage();
                    // An empty first page hides the edit button and the list and shows
                    // noDataLinView; an empty later page leaves the loaded items as they are.
                    if (resultBean.getDataList().size() == 0) {
                        if (nowPageIndex == 1) {
                            rightText.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            noDataLinView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Page 1 replaces the list, so a reload after refresh or delete does not
                        // duplicate rows; later pages append.
                        if (nowPageIndex == 1) {
                            allList.clear();
                        }
                        rightText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                        allList.addAll(resultBean.getDataList());
                        // Puts the adapter in mode "0", the same value onClick uses when leaving
                        // edit mode.
                        myShouCangAdapter.caoType("0");
                        myShouCangAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On error only the refresh indicator is stopped; nowPageIndex keeps any increment
                // already made by load-more.
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Select-all state: the quanXuanLLView tap flips it, and item taps reset it to whether every
     * item is currently selected.
     */
    private boolean isAllSellct = false;//是否全选

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rightText:
                //点击右上侧的编辑按钮
                if (myShouCangAdapter == null) {
                    return;
                }
                myShouCangAdapter.setType();
                if (myShouCangAdapter.isEdit) {
                    rightText.setText("完成");
                    myShouCangAdapter.caoType("1");
                    quanXuanDiBuView.setVisibility(View.VISIBLE);
                } else {
                    rightText.setText("编辑");
                    myShouCangAdapter.caoType("0");
                    quanXuanDiBuView.setVisibility(View.GONE);
                }
                break;
            case R.id.quanXuanLLView:
                //全选
                isAllSellct = !isAllSellct;
                if (isAllSellct) {
                    //全选
                    for (int i = 0; i < allList.size(); i++) {
                        allList.get(i).isSlelct = true;
                    }
                    quanXuanImage.setImageResource(R.drawable.zhifu1);
                } else {
                    //取消全选
                    for (int i = 0; i < allList.size(); i++) {
                        allList.get(i).isSlelct = false;
                    }
                    quanXuanImage.setImageResource(R.drawable.zhifu0);
                }
                myShouCangAdapter.notifyDataSetChanged();
                // Brings selectedIds and list_intent in line with the flags just set.
                refreshSelection();
                break;
            case R.id.delTv:
                //删除收藏
                if (list_intent.size() == 0) {
                    ToastFactory.getToast(mContext, "请先选择商品").show();
                    return;
                }
                for (int i = 0; i < selectedIds.size(); i++) {
                    Log.i(TAG, "onClick: 删除购物车ID---->>>>" + selectedIds.get(i));
                }
                //dialog提示
                StyledDialog.init(mContext);
                StyledDialog.buildIosAlert("", "\r是否移除收藏?", new MyDialogListener() {
                    @Override
                    public void onFirst() {
                    }

                    @Override
                    public void onSecond() {
                        // Only 确定 sends the delete, passing the selectedIds held at that moment.
                        delALLMyShouCang(selectedIds);
                    }
                }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0)
                        .setBtnText("取消", "确定").show();
                break;
        }
    }

    /**
     * 删除收藏
     *
     * @param colllist 要删除的收藏ID列表
     */
    private void delALLMyShouCang(ArrayList<String> colllist) {
        // Map<String, Object> and postObject are used because colllist is a list of ids rather
        // than a string.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("colllist", colllist);
        OkHttpHelper.getInstance().postObject(mContext, NetClass.BASE_URL + "deletemyservicestocoll", params, new SpotsCallBack<PhoneStateBean>(mContext) {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                // Returns the screen to non-edit mode so that the reloaded list is shown without
                // the selection bar.
                rightText.setText("编辑");
                quanXuanDiBuView.setVisibility(View.GONE);
                myShouCangAdapter.setType();
                myShouCangAdapter.caoType("0");
                // Reloads from page 1, which clears allList before the new items are added.
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), "10");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 刷新选中状态
     */
    private void refreshSelection() {
        // Rebuilds both selection snapshots from the isSlelct flags. selectedIds holds collection
        // ids (getCollid), not service ids, and list_intent holds the matching items, so the two
        // lists always have the same size.
        list_intent.clear();
        selectedIds.clear();
        for (int i = 0; i < allList.size(); i++) {
            if (allList.get(i).isSlelct) {
                selectedIds.add(allList.get(i).getCollid());
                list_intent.add(allList.get(i));
            }
        }
        // Same all-selected test as the item handler; an empty list counts as all selected and
        // shows zhifu1.
        imageSelcheck = true;
        for (int i = 0; i < allList.size(); i++) {
            if (!allList.get(i).isSlelct()) {
                imageSelcheck = false;
            }
        }
        if (imageSelcheck) {
            quanXuanImage.setImageResource(R.drawable.zhifu1);
        } else {
            quanXuanImage.setImageResource(R.drawable.zhifu0);
        }
        myShouCangAdapter.notifyDataSetChanged();
    }
}
