/*
 * Binds Home3Fragment's tab strip and pager fields by id and sets no click listeners. That leaves
 * unbind with only two fields to null besides target.
 */
package com.lx.gongxuuser.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.gongxuuser.R;

/**
 * Created by ButterKnife.bind. It fills Home3Fragment's tabLayout and viewPager from source, and
 * unbind clears them again.
 */
public class Home3Fragment_ViewBinding implements Unbinder {
  private Home3Fragment target;

  public Home3Fragment_ViewBinding(Home3Fragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    Home3Fragment target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
