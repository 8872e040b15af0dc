/*
 * Shows the service-order screen as six swipeable pages under a sliding tab strip, one fragment
 * per order state. initView sets the layout, then init fills mFragments, gives them to a
 * FragmentPagerAdapter on the ViewPager and binds the tab strip to that pager, so the tab titles
 * reach the strip through the adapter from mTitles. The page opened first comes from the launching
 * Intent's "index" extra.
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
import com.lx.gongxuuser.fuwuorder.FuWuOrderFragment1;
import com.lx.gongxuuser.fuwuorder.FuWuOrderFragment2;
import com.lx.gongxuuser.fuwuorder.FuWuOrderFragment3;
import com.lx.gongxuuser.fuwuorder.FuWuOrderFragment4;
import com.lx.gongxuuser.fuwuorder.FuWuOrderFragment5;
import com.lx.gongxuuser.fuwuorder.FuWuOrderFragment6;
import com.lx.gongxuuser.utils.ViewFindUtils;

import java.util.ArrayList;

/**
 * 服务订单列表页面
 */
public class MyOrderList02Activity extends BaseActivity{

    /**
     * Titles pair with mFragments by position. getCount comes from mFragments but getPageTitle
     * indexes this array, so adding a fragment without a matching title here throws
     * ArrayIndexOutOfBoundsException.
     */
    private final String[] mTitles = {
            "全部", "待付款", "服务中", "待评价", "已完成", "异常订单"
    };

    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;
    private MyPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.myorderlist01_activity);
        init();
    }

    private void init() {
        topTitle.setText("服务订单");
        mFragments.add(new FuWuOrderFragment1());
        mFragments.add(new FuWuOrderFragment2());
        mFragments.add(new FuWuOrderFragment3());
        mFragments.add(new FuWuOrderFragment4());
        mFragments.add(new FuWuOrderFragment5());
        mFragments.add(new FuWuOrderFragment6());
        View decorView = getWindow().getDecorView();
        viewPager = ViewFindUtils.find(decorView, R.id.viewPager);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        slidingTabLayout = ViewFindUtils.find(decorView, R.id.slidingTabLayout);
        // The tab strip builds its tabs and titles from the pager's adapter, so the adapter must
        // be set on the pager before this call.
        slidingTabLayout.setViewPager(viewPager);
        // With no "index" extra the value is -1, which ViewPager clamps to the first page; for
        // example, index 2 opens the 服务中 tab.
        int indexID = getIntent().getIntExtra("index", -1);
        viewPager.setCurrentItem(indexID);
        allOrderList();
    }

    private void allOrderList() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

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
