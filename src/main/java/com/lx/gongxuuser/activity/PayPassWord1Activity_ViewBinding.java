/*
 * Looks up the views of the set-pay-password screen and stores them in PayPassWord1Activity. Taps
 * on faCode, ming1, ming2 and okID go to the activity's one onClick(View), which chooses its
 * action by view id. The four tapped views are also kept here so that unbind() can detach their
 * listeners after it nulls the nine activity fields.
 */
package com.lx.gongxuuser.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.gongxuuser.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the set-pay-password views into PayPassWord1Activity.
 */
public class PayPassWord1Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). A second unbind() checks this and throws.
   */
  private PayPassWord1Activity target;

  /**
   * Only the four views that get a listener are kept; the three EditTexts, tv1 and circleImageView
   * need no later cleanup here.
   */
  private View faCodeView;

  private View ming1View;

  private View ming2View;

  private View okIDView;

  /**
   * Uses the decor view as the search root, so ids anywhere in the activity's window are found.
   */
  public PayPassWord1Activity_ViewBinding(PayPassWord1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id or wrong view class stops the bind with IllegalStateException from Utils,
   * quoting the field description. Finding and casting happen before each listener is set.
   */
  public PayPassWord1Activity_ViewBinding(final PayPassWord1Activity target, View source) {
    this.target = target;

    View view;
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.faCode, "field 'faCode' and method 'onClick'");
    target.faCode = Utils.castView(view, R.id.faCode, "field 'faCode'", TextView.class);
    faCodeView = view;
    // Debounced: after one tap, further taps on any debounced listener are dropped until the main
    // thread runs the re-enable post. This keeps a double tap from starting two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ming1, "field 'ming1' and method 'onClick'");
    target.ming1 = Utils.castView(view, R.id.ming1, "field 'ming1'", ImageView.class);
    ming1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ming2, "field 'ming2' and method 'onClick'");
    target.ming2 = Utils.castView(view, R.id.ming2, "field 'ming2'", ImageView.class);
    ming2View = view;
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
    // The three EditTexts are bound by type only. The order of these calls does not matter because
    // each one looks up a separate id.
    target.edit3 = Utils.findRequiredViewAsType(source, R.id.edit3, "field 'edit3'", EditText.class);
    target.edit1 = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", EditText.class);
    target.edit2 = Utils.findRequiredViewAsType(source, R.id.edit2, "field 'edit2'", EditText.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
  }

  /**
   * Clears target first, then the activity's view fields, then the listeners. The exception on a
   * second call follows from target already being null.
   */
  @Override
  public void unbind() {
    PayPassWord1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.faCode = null;
    target.ming1 = null;
    target.ming2 = null;
    target.okID = null;
    target.edit3 = null;
    target.edit1 = null;
    target.edit2 = null;
    target.circleImageView = null;

    // Detaching the listener drops the captured reference to the activity that each anonymous
    // listener holds.
    faCodeView.setOnClickListener(null);
    faCodeView = null;

    ming1View.setOnClickListener(null);
    ming1View = null;

    ming2View.setOnClickListener(null);
    ming2View = null;

    okIDView.setOnClickListener(null);
    okIDView = null;
  }
}
