/*
 * Connects FeedBackActivity's edit1 and okID fields to views in its layout and routes okID clicks
 * to onClick. A required view that is missing makes the lookup throw. Clicks pass through a
 * debouncing listener that drops rapid repeats, and unbind reverses all of this and may run only
 * once.
 */
package com.lx.gongxuuser.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.gongxuuser.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View okIDView;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Without an explicit root view, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.edit1 = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.okID, "field 'okID' and method 'onClick'");
    target.okID = Utils.castView(view, R.id.okID, "field 'okID'", TextView.class);
    // The view is kept so unbind can remove its click listener later.
    okIDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit1 = null;
    target.okID = null;

    okIDView.setOnClickListener(null);
    okIDView = null;
  }
}
