/*
 * Hosts ten order fragments in a ViewPager with a SlidingTabLayout showing one title per page, and
 * opens on the tab whose position arrives in the index extra. mFragments and mTitles are paired by
 * position, so the fragment at each index appears under the title at that index. MyPagerAdapter
 * reads both lists.
 */
package com.lx.gongxuuser.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.lx.gongxuuser.R;
import com.lx.gongxuuser.base.BaseActivity;
import com.lx.gongxuuser.order.OrderFragment1;
import com.lx.gongxuuser.order.OrderFragment10;
import com.lx.gongxuuser.order.OrderFragment2;
import com.lx.gongxuuser.order.OrderFragment3;
import com.lx.gongxuuser.order.OrderFragment4;
import com.lx.gongxuuser.order.OrderFragment5;
import com.lx.gongxuuser.order.OrderFragment6;
import com.lx.gongxuuser.order.OrderFragment7;
import com.lx.gongxuuser.order.OrderFragment8;
import com.lx.gongxuuser.order.OrderFragment9;
import com.lx.gongxuuser.utils.ViewFindUtils;

import java.util.ArrayList;

public class MyOrderList01Activity extends BaseActivity {
    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;
    /**
     * Ten titles, one per fragment added in init; getPageTitle indexes this array by the same
     * position, so a fragment added without a title would throw ArrayIndexOutOfBoundsException.
     */
    private final String[] mTitles = {
            "全部", "待审核", "审核失败", "待接单", "已取消", "待支付", "服务中", "待评价", "已完成", "异常订单"
    };
    private MyPagerAdapter mAdapter;
    /**
     * Fragments are created once and held here; getItem returns these same instances rather than
     * new ones.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.myorderlist01_activity);
        init();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    private void init() {
        topTitle.setText("呼叫服务订单");
        //呼叫服务
        mFragments.add(new OrderFragment1());//全部
        mFragments.add(new OrderFragment2());//待审核
        mFragments.add(new OrderFragment3());//审核失败
        mFragments.add(new OrderFragment4());//待接单
        mFragments.add(new OrderFragment5());//已取消
        mFragments.add(new OrderFragment6());//待支付
        mFragments.add(new OrderFragment7());//服务中
        mFragments.add(new OrderFragment8());//待评价
        mFragments.add(new OrderFragment9());//已完成
        mFragments.add(new OrderFragment10());//异常订单
        View decorView = getWindow().getDecorView();
        viewPager = ViewFindUtils.find(decorView, R.id.viewPager);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // The adapter is attached before setViewPager, which builds the tabs from it and rejects a
        // ViewPager without an adapter.
        viewPager.setAdapter(mAdapter);
        slidingTabLayout = ViewFindUtils.find(decorView, R.id.slidingTabLayout);
        slidingTabLayout.setViewPager(viewPager);
        // With no extra the default -1 is passed on, and ViewPager clamps a negative item to the
        // first page, the all-orders tab; an index of 0 to 9 selects that tab.
        int index = getIntent().getIntExtra("index", -1);
        viewPager.setCurrentItem(index);
        allOrderList();
    }


    private void allOrderList() {
    }

    /**
     * Page count and titles come straight from the activity's two lists, so the tabs always match
     * them.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
