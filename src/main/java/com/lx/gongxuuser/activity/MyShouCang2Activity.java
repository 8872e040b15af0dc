/*
 * Lists the user's collected services in a pull-to-refresh RecyclerView, paging ten rows at a time
 * from the myservicestocolllist endpoint into allList, which the adapter shows directly. Tapping a
 * row opens FuWuDetailActivity; its delete icon asks for confirmation, then posts to
 * servicestocoll and drops the row. The right-hand title button toggles the adapter's edit mode
 * and shows a bottom bar whose select-all control sets every row's isSlelct flag. Those flags on
 * allList are the shared selection state: the adapter callback, the select-all handler and
 * refreshSelection read them to set the select-all icon and isAllSellct, and refreshSelection also
 * rebuilds selectedIds.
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

/**
 * @类名称 我的-收藏
 * @类说明 收藏的服务列表
 */

public class MyShouCang2Activity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MyShouCangActivity";
    private Intent intent;

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;

    private LinearLayout noDataLinView;               //暂无数据

    /**
     * 底部 按钮
     */
    private RelativeLayout quanXuanDiBuView;
    private LinearLayout quanXuanLLView;
    private ImageView quanXuanImage;
    private TextView delTv;                            //删除按钮

    /**
     * Page last requested, starting at 1. Pull-to-refresh resets it to 1, and load-more raises it
     * only while it is below totalPage.
     */
    private int nowPageIndex = 1;
    /**
     * Page count from the last successful response with a non-null dataList. It stays 1 until
     * then, so load-more sends nothing before the first page arrives.
     */
    private int totalPage = 1;

    //RecyclerView相关
    private List<MyShouCangBean.DataListBean> allList;
    private MyShouCangAdapter myShouCangAdapter;
    private String editStr = "0";
    /**
     * The select-all click flips this value, and the adapter callback resets it from the row
     * flags, so the next click turns the selection the other way.
     */
    private boolean isAllSellct = false;      //true为全选状态

    /**
     * Holds the servicesid of each selected row in list order, rebuilt from allList by
     * refreshSelection.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();
    /**
     * Set by refreshSelection to true when every row in allList is selected, including when
     * allList is empty.
     */
    private boolean imageSelcheck;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.myshoucang2_activity);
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

        //暂无数据
        noDataLinView = findViewById(R.id.noDataLinView);

        //底部
        quanXuanDiBuView = findViewById(R.id.quanXuanDiBuView);
        quanXuanLLView = findViewById(R.id.quanXuanLLView);
        quanXuanImage = findViewById(R.id.quanXuanImage);
        delTv = findViewById(R.id.delTv);

        //点击事件
        delTv.setOnClickListener(this);
        quanXuanLLView.setOnClickListener(this);

        //联网获取数据列表
        getDataList(String.valueOf(nowPageIndex), "10");
        allList = new ArrayList<>();
        //RecyclerView展示
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //设置适配器
        myShouCangAdapter = new MyShouCangAdapter(mContext, allList);
        // The adapter is given allList itself, so every later change to that list must be followed
        // by a notify call before the rows update.
        recyclerView.setAdapter(myShouCangAdapter);
        //删除选项点击监听
        myShouCangAdapter.setOnItemClickListener(getOnItemClickListener());
        //条目选中状态变化的监听，更新全选图标
        myShouCangAdapter.setOnItemClickListener2(new MyShouCangAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick() {
                // Both branches derive select-all from the row flags; only in edit mode is
                // selectedIds rebuilt as well. For example, three rows with one unselected give
                // isSelectAll false, the empty icon and isAllSellct false; an empty list leaves
                // isSelectAll true.
                if (myShouCangAdapter.isEdit) {
                    boolean isSelectAll = true;
                    for (int i = 0; i < allList.size(); i++) {
                        if (!allList.get(i).isSlelct)
                            isSelectAll = false;
                    }
                    if (isSelectAll) {
                        quanXuanImage.setImageResource(R.drawable.zhifu1);
                        isAllSellct = true;
                    } else {
                        quanXuanImage.setImageResource(R.drawable.zhifu0);
                        isAllSellct = false;
                    }
                    refreshSelection();
                } else {
                    boolean isSelectAll = true;
                    for (int i = 0; i < allList.size(); i++) {
                        if (!allList.get(i).isSlelct)
                            isSelectAll = false;
                    }
                    if (isSelectAll) {
                        quanXuanImage.setImageResource(R.drawable.zhifu1);
                        isAllSellct = true;
                    } else {
                        quanXuanImage.setImageResource(R.drawable.zhifu0);
                        isAllSellct = false;
                    }
                }
            }

            @Override
            public void onItemLongClick(View view) {
            }
        });
        //刷新的监听
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is emptied and the page reset before the request is sent, so a failed
                // refresh leaves an empty list.
                allList.clear();
                myShouCangAdapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), "10");

                Log.i(TAG, "onRefresh: 执行下拉刷新方法");

            }
        });
        //加载更多的监听
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, with totalPage 3, a load from page 2 requests page 3, and at page 3
                // no request is sent. finishLoadMore is called right away, not when the response
                // arrives.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList(String.valueOf(nowPageIndex), "10");

                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();

                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smartRefreshLayout.finishRefresh(2000,true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    private MyShouCangAdapter.OnItemClickListener getOnItemClickListener() {
        return new MyShouCangAdapter.OnItemClickListener() {
            @Override
            public void delShouCangItem(View view, final int po, final String id) {
                // The adapter reports which view was tapped, so this one callback handles both the
                // delete icon and the row body; other view ids are ignored.
                int i = view.getId();
                //点击删除
                if (i == R.id.delImage) {
                    StyledDialog.buildIosAlert("", "\r是否移除收藏?", new MyDialogListener() {
                        @Override
                        public void onFirst() {
                        }

                        @Override
                        public void onSecond() {
                            // Only the second button (确定) runs the removal; the first (取消) just
                            // closes the dialog.
                            delShouCang(po, id);
                        }
                    }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消", "确定").show();
                    //点击详情跳转
                } else if (i == R.id.llView) {
                    intent = new Intent(mContext, FuWuDetailActivity.class);
                    intent.putExtra("id", id);
                    mContext.startActivity(intent);
                }
            }
        };
    }

    //点击删除
    private void delShouCang(final int po, String servicesid) {
        //传递参数
        Map<String, String> params = new HashMap<>();
        // The row is removed only in onSuccess, at the position captured when its delete icon was
        // tapped, so the list must not shift in between. Failures and errors leave the list
        // unchanged.
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("servicesid", servicesid);

        //发送post请求
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "servicestocoll", params, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                //删除
                allList.remove(po);
                myShouCangAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /***
     * 下拉刷新，上拉加载，只要刷新界面数据
     */
    private void getDataList(String pageNo, String pageSize) {
        //传递参数
        Map<String, String> params = new HashMap<>();
        // pageNo and pageSize are sent as strings under nowPage and pageCount; every call in this
        // class uses a page size of 10.
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("nowPage", pageNo);
        params.put("pageCount", pageSize);
        //发送post请求
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "myservicestocolllist", params, new SpotsCallBack<MyShouCangBean>(mContext) {
            @Override
            public void onSuccess(Response response, MyShouCangBean resultBean) {
                smartRefreshLayout.finishRefresh();
                // A null dataList changes nothing, not even totalPage. An empty page hides the
                // RecyclerView and keeps allList as it was. A non-empty first page replaces
                // allList and later pages append; for example, page 2 adds rows 11 to 20 after the
                // first ten.
                if (resultBean.getDataList() != null) {
                    totalPage = resultBean.getTotalPage();
                    if (resultBean.getDataList().size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        if (nowPageIndex == 1) {
                            allList.clear();
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                        allList.addAll(resultBean.getDataList());
                        myShouCangAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Only the refresh indicator is stopped here; on a load-more error nowPageIndex
                // has already been raised.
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

    @Override
    public void onClick(View view) {
        int i = view.getId();
        //编辑
        if (i == R.id.rightText) {
            // The label, the adapter mode and the bottom bar all follow the adapter's isEdit as it
            // stands after setType, so the three stay in step.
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
            //删除
        } else if (i == R.id.delTv) {
            Log.i(TAG, "onClick: 删除删除删除删除");
            ToastFactory.getToast(mContext, "删除").show();

            //全选
        } else if (i == R.id.quanXuanLLView) {
            Log.i(TAG, "onClick: 全选全选全选全选全选");
            ToastFactory.getToast(mContext, "全选全选全选全选全选").show();
            // Flipping isAllSellct picks the direction: one click selects every row, and the next
            // clears them all.
            isAllSellct = !isAllSellct;
            if (isAllSellct) {
                for (int j = 0; j < allList.size(); j++) {
                    allList.get(j).isSlelct = true;
                }
                quanXuanImage.setImageResource(R.drawable.zhifu1);
            } else {
                for (int j = 0; j < allList.size(); j++) {
                    allList.get(j).isSlelct = false;
                }
                quanXuanImage.setImageResource(R.drawable.zhifu0);
            }
            myShouCangAdapter.notifyDataSetChanged();
            // Rebuilds selectedIds to match the new flags.
            refreshSelection();
        }
    }

    //刷新选中的id列表和全选图标
    private void refreshSelection() {
        // selectedIds is rebuilt from scratch in list order on each call, so afterwards it holds
        // only the rows selected now. For example, rows A (selected), B and C (selected) give A's
        // and C's servicesid, and the icon becomes the empty one.
        selectedIds.clear();

        for (int i = 0; i < allList.size(); i++) {
            if (allList.get(i).isSlelct) {
                selectedIds.add(allList.get(i).getServicesid());
            }
        }
        //判断列表的选中状态
        imageSelcheck = true;
        for (int i = 0; i < allList.size(); i++) {
            if (!allList.get(i).isSlelct()) {
                imageSelcheck = false;
            }
        }
        //全选图标
        if (imageSelcheck) {
            quanXuanImage.setImageResource(R.drawable.zhifu1);
        } else {
            quanXuanImage.setImageResource(R.drawable.zhifu0);
        }
        // Redraws the rows so their selection marks match the flags, even when the caller has
        // already notified the adapter.
        myShouCangAdapter.notifyDataSetChanged();
    }
}
