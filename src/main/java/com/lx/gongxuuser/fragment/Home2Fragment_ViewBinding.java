/*
 * ButterKnife binder used by ButterKnife.bind in Home2Fragment. It fills the fragment's view
 * fields from the inflated layout and routes clicks on llViewSearch to Home2Fragment.onClick. The
 * constructor looks up each view by id and fails if one is missing. unbind undoes every assignment
 * and removes the listener.
 */
package com.lx.gongxuuser.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.gongxuuser.R;

public class Home2Fragment_ViewBinding implements Unbinder {
  private Home2Fragment target;

  /**
   * Kept so unbind can still clear the click listener after the target's own field is nulled.
   */
  private View llViewSearchView;

  public Home2Fragment_ViewBinding(final Home2Fragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llViewSearch, "field 'llViewSearch' and method 'onClick'");
    target.llViewSearch = Utils.castView(view, R.id.llViewSearch, "field 'llViewSearch'", LinearLayout.class);
    llViewSearchView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives in quick succession,
    // so rapid taps do not open several search screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.ListNoData = Utils.findRequiredViewAsType(source, R.id.ListNoData, "field 'ListNoData'", LinearLayout.class);
    target.ZongAllView = Utils.findRequiredViewAsType(source, R.id.ZongAllView, "field 'ZongAllView'", LinearLayout.class);
    target.allNoData = Utils.findRequiredViewAsType(source, R.id.allNoData, "field 'allNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Home2Fragment target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llViewSearch = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.ListNoData = null;
    target.ZongAllView = null;
    target.allNoData = null;

    llViewSearchView.setOnClickListener(null);
    llViewSearchView = null;
  }
}
