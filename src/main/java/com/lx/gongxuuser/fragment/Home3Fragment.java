/*
 * Builds a tabbed pager from a list of information types fetched from the server. onCreateView
 * binds the tabLayout and viewPager, then sends the request. The success callback fills pageInfos
 * with a fixed first page followed by one page per returned type. Only then does it attach
 * MainAdapter and link the tabs, so the adapter never sees an unfilled array. onDestroyView tears
 * the pager down and drops the array before unbinding.
 */
package com.lx.gongxuuser.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.base.BaseFragment;
import com.lx.gongxuuser.bean.YunDianIndexBean;
import com.lx.gongxuuser.commom.PageInfoJun;
import com.lx.gongxuuser.http.OkHttpHelper;
import com.lx.gongxuuser.http.SpotsCallBack;
import com.lx.gongxuuser.net.NetClass;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class Home3Fragment extends BaseFragment {
    private static final String TAG = "Home3Fragment";
    private int pageNoIndex = 1;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Unbinder unbinder;
    /**
     * One entry per tab, built in the type-list callback. MainAdapter reads it by position, so it
     * must be filled before the adapter is set.
     */
    private PageInfoJun[] pageInfos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = View.inflate(container.getContext(), R.layout.home3fragment_layout, null);
        unbinder = ButterKnife.bind(this, inflate);

        getYunIndex(String.valueOf(pageNoIndex));

        return inflate;
    }

    private void getYunIndex(String pageNo) {

        Map<String, String> params = new HashMap<>();

        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "informationsTypeList", params, new SpotsCallBack<YunDianIndexBean>(getActivity()) {
            @Override
            public void onSuccess(Response response,YunDianIndexBean resultBean) {
                if (getView() == null) {
                    return;
                }
                final List<YunDianIndexBean.DataListBean> categoryList = resultBean.getDataList();
                // One slot more than the category count, for the fixed first tab. With 3
                // categories the array has 4 entries: tab 0 is 精选, and tabs 1 to 3 map to
                // categories 0 to 2.
                pageInfos = new PageInfoJun[categoryList.size() + 1];

                ZuXunAllFragmentJun threadLeiFragment1 = new ZuXunAllFragmentJun();
                Bundle bundle1 = new Bundle();
                // The first tab gets an empty thirdid and the name 全部, unlike the per-category
                // pages, which get the type id.
                bundle1.putString("thirdid", "");
                bundle1.putString("thirdname", "全部");

                threadLeiFragment1.setArguments(bundle1);
                pageInfos[0] = new PageInfoJun("精选", threadLeiFragment1);

                // Slot i is filled from category i - 1, because slot 0 is already taken by the
                // first tab.
                for (int i = 1; i < categoryList.size() + 1; i++) {
                    String thirdname = categoryList.get(i - 1).getName();
                    Log.i(TAG, "init: " + thirdname);

                    ZuXunNextFragmentJun threadLeiFragment = new ZuXunNextFragmentJun();

                    Bundle bundle = new Bundle();
                    bundle.putString("thirdid", categoryList.get(i - 1).getTypeid());
                    bundle.putString("thirdname", thirdname);

                    threadLeiFragment.setArguments(bundle);
                    pageInfos[i] = new PageInfoJun(thirdname, threadLeiFragment);
                }

                // getChildFragmentManager makes the page fragments children of this fragment.
                // setupWithViewPager then creates one tab per page, titled by getPageTitle.
                viewPager.setAdapter(new MainAdapter(getChildFragmentManager()));
                tabLayout.setupWithViewPager(viewPager);
                viewPager.setCurrentItem(0);
            }

            @Override
            public void onError(Response response,int errorCode, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears page views and drops the array before unbind, which in turn nulls the bound
        // tabLayout and viewPager fields.
        viewPager.removeAllViews();
        viewPager = null;
        pageInfos = null;
        unbinder.unbind();
    }

    /**
     * Serves pages straight from pageInfos. getCount, getItem and getPageTitle all index the same
     * array, so titles and pages stay aligned.
     */
    class MainAdapter extends FragmentPagerAdapter {

        public MainAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return pageInfos[i].fragment;
        }

        @Override
        public int getCount() {
            return pageInfos.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageInfos[position].title;
        }
    }
}
