/*
 * Finds tv1, myWebView and imageLogo under a root view and stores them in ZiXunDetailActivity's
 * fields. unbind() nulls those fields once. No click listeners are attached, so this class keeps
 * no views of its own.
 */
package com.lx.gongxuuser.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.view.MyWebView;

/**
 * Binds tv1, myWebView and imageLogo into ZiXunDetailActivity. unbind() clears the three fields.
 */
public class ZiXunDetailActivity_ViewBinding implements Unbinder {
  private ZiXunDetailActivity target;

  public ZiXunDetailActivity_ViewBinding(ZiXunDetailActivity target) {
    // Roots the lookups at the window's decor view, so the activity's layout has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ZiXunDetailActivity_ViewBinding(ZiXunDetailActivity target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.myWebView = Utils.findRequiredViewAsType(source, R.id.my_web_view, "field 'myWebView'", MyWebView.class);
    target.imageLogo = Utils.findRequiredViewAsType(source, R.id.imageLogo, "field 'imageLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    ZiXunDetailActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.myWebView = null;
    target.imageLogo = null;
  }
}
