/*
 * Looks up BindPhoneActivity's eight views in the given root and stores them in the activity's
 * fields. Five of them get a click listener that passes the tapped view to target.onClick. The
 * clickable views are also kept in this object's own fields, so unbind can detach their listeners
 * after clearing the activity's references. A binding is live while target is non-null, and unbind
 * may run only once.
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
 * Binds the views of BindPhoneActivity. The class has no @OnClick, yet its onClick(View) handles
 * imageDui, faCode, okID, tvXieYi1 and tvXieYi2, so those five are wired to it here.
 */
public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View imageDuiView;

  private View faCodeView;

  private View okIDView;

  private View tvXieYi1View;

  private View tvXieYi2View;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Given only an activity, the window's decor view is the search root, so every id must be
    // somewhere in that window.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field, when the id is absent, and castView throws when
    // the view is not an ImageView. A layout change therefore fails at bind time rather than as a
    // null later.
    view = Utils.findRequiredView(source, R.id.imageDui, "field 'imageDui' and method 'onClick'");
    target.imageDui = Utils.castView(view, R.id.imageDui, "field 'imageDui'", ImageView.class);
    imageDuiView = view;
    // DebouncingOnClickListener suppresses further clicks that come in quick succession, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without a click handler are stored directly, and no view is kept for them here.
    target.edit1 = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", EditText.class);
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
    target.edit3 = Utils.findRequiredViewAsType(source, R.id.edit3, "field 'edit3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.okID, "field 'okID' and method 'onClick'");
    target.okID = Utils.castView(view, R.id.okID, "field 'okID'", TextView.class);
    okIDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvXieYi1, "field 'tvXieYi1' and method 'onClick'");
    target.tvXieYi1 = Utils.castView(view, R.id.tvXieYi1, "field 'tvXieYi1'", TextView.class);
    tvXieYi1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvXieYi2, "field 'tvXieYi2' and method 'onClick'");
    target.tvXieYi2 = Utils.castView(view, R.id.tvXieYi2, "field 'tvXieYi2'", TextView.class);
    tvXieYi2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageDui = null;
    target.edit1 = null;
    target.faCode = null;
    target.edit2 = null;
    target.edit3 = null;
    target.okID = null;
    target.tvXieYi1 = null;
    target.tvXieYi2 = null;

    // Removing the listeners means the views no longer hold a listener that refers to the
    // activity.
    imageDuiView.setOnClickListener(null);
    imageDuiView = null;

    faCodeView.setOnClickListener(null);
    faCodeView = null;

    okIDView.setOnClickListener(null);
    okIDView = null;

    tvXieYi1View.setOnClickListener(null);
    tvXieYi1View = null;

    tvXieYi2View.setOnClickListener(null);
    tvXieYi2View = null;
  }
}
