/*
 * Shows three balances taken from the intent, plus a pager of three record fragments under a
 * sliding tab strip. init fills the balances, wires the two navigation buttons and builds the
 * pager. The fragments array, the titles array and the adapter's count share index order, so tab i
 * shows titles[i] above fragments[i].
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lx.gongxuuser.R;
import com.lx.gongxuuser.base.BaseActivity;
import com.lx.gongxuuser.otherfragment.CuiMyMoney1Fragment;
import com.lx.gongxuuser.otherfragment.CuiMyMoney2Fragment;
import com.lx.gongxuuser.otherfragment.CuiMyMoney3Fragment;

/**
 * 推荐记录: the three balances handed over by the personal centre (extras string1..3 = balance1..3),
 * a tab per record type (CuiMyMoney1..3Fragment, membermoneylist type 0/1/2), and the ways to
 * withdraw (TiXianActivity) and to all records (MyShouYiActivity).
 */
public class MyTuiJian2Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab captions, matched by index to the fragments array in init. Both arrays must keep the
     * same length.
     */
    private final String[] titles = {"一级推荐", "二级推荐", "三级推荐"};

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.mytuijian2_activity);
        init();
    }

    private void init() {
        topTitle.setText("推荐记录");
        // Each balance goes through showBalance, so a missing extra shows 0.00 instead of an empty
        // text.
        showBalance(R.id.tv1, getIntent().getStringExtra("string1"));
        showBalance(R.id.tv2, getIntent().getStringExtra("string2"));
        showBalance(R.id.tv3, getIntent().getStringExtra("string3"));
        findViewById(R.id.tiXianView).setOnClickListener(this);
        findViewById(R.id.shouYiView).setOnClickListener(this);

        // Created once here; getItem returns these same instances by position.
        final Fragment[] fragments = {CuiMyMoney1Fragment.newInstance(), CuiMyMoney2Fragment.newInstance(), CuiMyMoney3Fragment.newInstance()};
        ViewPager viewPager = findViewById(R.id.viewPager);
        // A limit equal to the page count keeps all three pages attached while the user moves
        // between tabs.
        viewPager.setOffscreenPageLimit(fragments.length);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        SlidingTabLayout slidingTabLayout = findViewById(R.id.slidingTabLayout);
        // Called after setAdapter, because the tab strip takes its captions from the adapter's
        // getPageTitle.
        slidingTabLayout.setViewPager(viewPager);
    }

    // The personal centre passes null before its first load of userinfo.
    private void showBalance(int id, String balance) {
        ((TextView) findViewById(id)).setText(TextUtils.isEmpty(balance) ? "0.00" : balance);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
    }

    /**
     * Both screens are opened without extras.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tiXianView:
                startActivity(new Intent(mContext, TiXianActivity.class));
                break;
            case R.id.shouYiView:
                startActivity(new Intent(mContext, MyShouYiActivity.class));
                break;
        }
    }
}
