/*
 * Wires each view field of MyOrderList01Adapter.ViewHolder to the matching view in an inflated
 * order row, and later clears those fields. The constructor looks up every id under the source
 * view and assigns it to the holder, failing at once if a required view is absent. unbind sets the
 * same fields back to null and forgets the holder, so a binding can be unbound only once.
 */
package com.lx.gongxuuser.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.lx.gongxuuser.R;

/**
 * ButterKnife.bind in the holder's constructor creates one instance of this per holder.
 */
public class MyOrderList01Adapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private MyOrderList01Adapter.ViewHolder target;

  @UiThread
  public MyOrderList01Adapter$ViewHolder_ViewBinding(MyOrderList01Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // xianView is taken as a plain View, so no type is checked; the quoted text names the field in
    // the error raised when the id is missing from the layout.
    target.xianView = Utils.findRequiredView(source, R.id.xianView, "field 'xianView'");
    // The AsType lookups also cast to the given class, so a layout whose view under this id has
    // another type fails here at bind time rather than later in onBindViewHolder.
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv30Min = Utils.findRequiredViewAsType(source, R.id.tv30Min, "field 'tv30Min'", LinearLayout.class);
    target.buttonTv1 = Utils.findRequiredViewAsType(source, R.id.buttonTv1, "field 'buttonTv1'", TextView.class);
    target.buttonTv2 = Utils.findRequiredViewAsType(source, R.id.buttonTv2, "field 'buttonTv2'", TextView.class);
    target.buttonTv3 = Utils.findRequiredViewAsType(source, R.id.buttonTv3, "field 'buttonTv3'", TextView.class);
    target.buttonTv4 = Utils.findRequiredViewAsType(source, R.id.buttonTv4, "field 'buttonTv4'", TextView.class);
    target.buttonTv5 = Utils.findRequiredViewAsType(source, R.id.buttonTv5, "field 'buttonTv5'", TextView.class);
    target.buttonTv6 = Utils.findRequiredViewAsType(source, R.id.buttonTv6, "field 'buttonTv6'", TextView.class);
    target.buttonTv7 = Utils.findRequiredViewAsType(source, R.id.buttonTv7, "field 'buttonTv7'", TextView.class);
    target.buttonTv8 = Utils.findRequiredViewAsType(source, R.id.buttonTv8, "field 'buttonTv8'", TextView.class);
    target.AllCaoView = Utils.findRequiredViewAsType(source, R.id.AllCaoView, "field 'AllCaoView'", RelativeLayout.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.llView, "field 'llView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderList01Adapter.ViewHolder target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding keeps no reference to the holder afterward.
    this.target = null;

    // Nulling every field releases the row's views even while the holder object itself is still
    // referenced.
    target.xianView = null;
    target.countdownView = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv30Min = null;
    target.buttonTv1 = null;
    target.buttonTv2 = null;
    target.buttonTv3 = null;
    target.buttonTv4 = null;
    target.buttonTv5 = null;
    target.buttonTv6 = null;
    target.buttonTv7 = null;
    target.buttonTv8 = null;
    target.AllCaoView = null;
    target.llView = null;
  }
}
