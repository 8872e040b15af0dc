/*
 * Binds six views of the forgot-pay-password screen into PayPassWord3Activity: circleImageView,
 * tv1, two EditTexts, faCode and okID. Only faCode and okID forward taps to the activity's
 * onClick(View). Those two views are remembered so that unbind() can detach their listeners.
 */
package com.lx.gongxuuser.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.gongxuuser.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the forgot-pay-password views into PayPassWord3Activity.
 */
public class PayPassWord3Activity_ViewBinding implements Unbinder {
  private PayPassWord3Activity target;

  /**
   * The two views with listeners. unbind() needs them after the activity's own fields are set to
   * null.
   */
  private View faCodeView;

  private View okIDView;

  public PayPassWord3Activity_ViewBinding(PayPassWord3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in layout-lookup order. Each missing or mistyped id throws IllegalStateException, so a
   * successful return means all six fields are non-null.
   */
  public PayPassWord3Activity_ViewBinding(final PayPassWord3Activity target, View source) {
    this.target = target;

    View view;
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.edit1 = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", EditText.class);
    // faCode gets both its field and a debounced listener. Repeated taps before the main thread's
    // re-enable post are dropped.
    view = Utils.findRequiredView(source, R.id.faCode, "field 'faCode' and method 'onClick'");
    target.faCode = Utils.castView(view, R.id.faCode, "field 'faCode'", TextView.class);
    faCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit2 = Utils.findRequiredViewAsType(source, R.id.edit2, "field 'edit2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.okID, "field 'okID' and method 'onClick'");
    target.okID = Utils.castView(view, R.id.okID, "field 'okID'", TextView.class);
    okIDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Single use: target is cleared first, so a repeated call hits the IllegalStateException.
   */
  @Override
  public void unbind() {
    PayPassWord3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleImageView = null;
    target.tv1 = null;
    target.edit1 = null;
    target.faCode = null;
    target.edit2 = null;
    target.okID = null;

    // Detaching stops the anonymous listener from keeping the activity reachable through the view.
    faCodeView.setOnClickListener(null);
    faCodeView = null;

    okIDView.setOnClickListener(null);
    okIDView = null;
  }
}
