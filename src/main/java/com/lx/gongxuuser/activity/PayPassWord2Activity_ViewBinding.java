/*
 * Looks up the change-pay-password views and stores them in PayPassWord2Activity: three EditTexts,
 * three ImageViews and okID. Taps on ming0, ming1, ming2 and okID all go to the activity's
 * onClick(View). Those four views are kept in fields here, and unbind() later removes their
 * listeners and nulls all seven activity fields.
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

/**
 * Binds the change-pay-password views into PayPassWord2Activity.
 */
public class PayPassWord2Activity_ViewBinding implements Unbinder {
  private PayPassWord2Activity target;

  /**
   * References kept only so that unbind() can call setOnClickListener(null) on the same views it
   * wired.
   */
  private View ming0View;

  private View ming1View;

  private View ming2View;

  private View okIDView;

  public PayPassWord2Activity_ViewBinding(PayPassWord2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * edit1 to edit3 are bound first without listeners. A missing id or a class mismatch for any
   * field throws IllegalStateException before the activity can use a null view.
   */
  public PayPassWord2Activity_ViewBinding(final PayPassWord2Activity target, View source) {
    this.target = target;

    View view;
    target.edit1 = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", EditText.class);
    target.edit2 = Utils.findRequiredViewAsType(source, R.id.edit2, "field 'edit2'", EditText.class);
    target.edit3 = Utils.findRequiredViewAsType(source, R.id.edit3, "field 'edit3'", EditText.class);
    // Each ImageView is found as a plain View and then cast, because the same View is needed both
    // for the field and for the listener.
    view = Utils.findRequiredView(source, R.id.ming0, "field 'ming0' and method 'onClick'");
    target.ming0 = Utils.castView(view, R.id.ming0, "field 'ming0'", ImageView.class);
    ming0View = view;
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
  }

  /**
   * Only valid once after construction. Calling it again throws, because target has already been
   * set to null.
   */
  @Override
  public void unbind() {
    PayPassWord2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit1 = null;
    target.edit2 = null;
    target.edit3 = null;
    target.ming0 = null;
    target.ming1 = null;
    target.ming2 = null;
    target.okID = null;

    // Listener removal comes after the activity fields are nulled. It releases the listener's hold
    // on the activity.
    ming0View.setOnClickListener(null);
    ming0View = null;

    ming1View.setOnClickListener(null);
    ming1View = null;

    ming2View.setOnClickListener(null);
    ming2View = null;

    okIDView.setOnClickListener(null);
    okIDView = null;
  }
}
