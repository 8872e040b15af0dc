/*
 * Hosts the four main fragments in a ViewPager and keeps the four TextViews of the bottom bar in
 * step with it. Tapping a tab moves the pager, and every page change, by tap or by swipe,
 * recolours the tabs through selectTab. The activity registers itself with ActivityManager on
 * create and removes itself on destroy.
 */
package com.lx.gongxuuser.commom;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.fragment.Home1Fragment;
import com.lx.gongxuuser.fragment.Home2Fragment;
import com.lx.gongxuuser.fragment.Home3Fragment;
import com.lx.gongxuuser.fragment.Home4Fragment;
import com.lx.gongxuuser.utils.ActivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The four tabs (首页, 分类, 资讯, 我的) in a ViewPager switched by the bottom bar. Home1 switches to
 * the second tab through the public viewPager.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public ViewPager viewPager;
    /**
     * The index of each fragment here equals the index of its TextView in tabs and of its page in
     * the pager.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // Logout and account deletion close every tracked screen, this one too.
        ActivityManager.addActivity(this);
        mFragments.add(new Home1Fragment());
        mFragments.add(new Home2Fragment());
        mFragments.add(new Home3Fragment());
        mFragments.add(new Home4Fragment());
        tabs = new TextView[]{(TextView) findViewById(R.id.tab1), (TextView) findViewById(R.id.tab2),
                (TextView) findViewById(R.id.tab3), (TextView) findViewById(R.id.tab4)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // All four pages stay created, so the tabs' event handlers never meet unbound views.
        viewPager.setOffscreenPageLimit(3);
        // FragmentPagerAdapter keeps each fragment once it has been added, and asks getItem only
        // for a page the manager does not already hold.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The pager does not call onPageSelected for its starting page, so the first tab is
        // coloured here directly.
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            // The selected tab gets mainColor1 and every other tab gets mainColor2. For example,
            // position 2 colours tab3 with mainColor1 and tab1, tab2 and tab4 with mainColor2.
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.mainColor1 : R.color.mainColor2));
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                // false skips the scroll animation. When the page actually changes, the
                // page-change listener recolours the tabs, so onClick does not have to.
                viewPager.setCurrentItem(i, false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }
}
