/*
 * Looks up ten views by id under a given root and stores them on the activity's fields. It
 * attaches debounced listeners to selectPay0, selectPay1, selectPay2 and okID, and all four
 * forward to the activity's single onClick(View), which must tell them apart by view id. unbind()
 * reverses the work: it clears the fields, detaches the four listeners and drops the kept views,
 * and it can succeed only once per binding.
 */
package com.lx.gongxuuser.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.gongxuuser.R;

/**
 * Binds the views of SelectPayFuWuActivity and routes clicks on the pay methods and okID to its
 * onClick.
 */
public class SelectPayFuWuActivity_ViewBinding implements Unbinder {
  /**
   * Set for the life of the binding; unbind() sets it to null, and a null here marks the binding
   * as cleared.
   */
  private SelectPayFuWuActivity target;

  /**
   * Kept, like the three View fields below, so unbind() can remove the listener without searching
   * the view tree again.
   */
  private View selectPay0View;

  private View selectPay1View;

  private View selectPay2View;

  private View okIDView;

  public SelectPayFuWuActivity_ViewBinding(SelectPayFuWuActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set; otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPayFuWuActivity_ViewBinding(final SelectPayFuWuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted field description, if
    // the id is missing or the view has another type. A layout change therefore fails here rather
    // than later as a null field.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.pay0Image = Utils.findRequiredViewAsType(source, R.id.pay0Image, "field 'pay0Image'", ImageView.class);
    // Each clickable view is found once, then cast into the field and kept for its listener; the
    // description names both the field and onClick so a missing id points at both.
    view = Utils.findRequiredView(source, R.id.selectPay0, "field 'selectPay0' and method 'onClick'");
    target.selectPay0 = Utils.castView(view, R.id.selectPay0, "field 'selectPay0'", RelativeLayout.class);
    selectPay0View = view;
    // DebouncingOnClickListener ignores a tap that comes before the previous click has been
    // handled on the main thread, so a quick double tap on a pay row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pay1Image = Utils.findRequiredViewAsType(source, R.id.pay1Image, "field 'pay1Image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.selectPay1, "field 'selectPay1' and method 'onClick'");
    target.selectPay1 = Utils.castView(view, R.id.selectPay1, "field 'selectPay1'", RelativeLayout.class);
    selectPay1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pay2Image = Utils.findRequiredViewAsType(source, R.id.pay2Image, "field 'pay2Image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.selectPay2, "field 'selectPay2' and method 'onClick'");
    target.selectPay2 = Utils.castView(view, R.id.selectPay2, "field 'selectPay2'", RelativeLayout.class);
    selectPay2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.okID, "field 'okID' and method 'onClick'");
    target.okID = Utils.castView(view, R.id.okID, "field 'okID'", TextView.class);
    okIDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myMoneyNumber = Utils.findRequiredViewAsType(source, R.id.myMoneyNumber, "field 'myMoneyNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectPayFuWuActivity target = this.target;
    // A second unbind() on the same binding fails here, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.pay0Image = null;
    target.selectPay0 = null;
    target.pay1Image = null;
    target.selectPay1 = null;
    target.pay2Image = null;
    target.selectPay2 = null;
    target.okID = null;
    target.myMoneyNumber = null;

    // With the listeners removed, a click that arrives after unbind no longer calls into the
    // activity.
    selectPay0View.setOnClickListener(null);
    selectPay0View = null;
    selectPay1View.setOnClickListener(null);
    selectPay1View = null;
    selectPay2View.setOnClickListener(null);
    selectPay2View = null;
    okIDView.setOnClickListener(null);
    okIDView = null;
  }
}
