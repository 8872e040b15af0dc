/*
 * Finds the twelve views that FaBu1Activity marks with @BindView in the given root and stores each
 * in the activity's field. Five of them are wired to onClick through a debouncing listener. Those
 * five views are also kept here, because unbind must remove their listeners after it has nulled
 * the activity's fields. Binding must happen before the activity uses any of these fields, and
 * unbind may be called only once.
 */
package com.lx.gongxuuser.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.gongxuuser.R;

/**
 * Binds FaBu1Activity's views and routes the clicks of tvHangYe, imageZiZhi, addImage, addressView
 * and okID to onClick(View).
 */
public class FaBu1Activity_ViewBinding implements Unbinder {
  private FaBu1Activity target;

  private View tvHangYeView;

  private View imageZiZhiView;

  private View addImageView;

  private View addressViewView;

  private View okIDView;

  public FaBu1Activity_ViewBinding(FaBu1Activity target) {
    // Using the decor view as root means ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public FaBu1Activity_ViewBinding(final FaBu1Activity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and onClick, so the error for a missing id says
    // which member needed it.
    view = Utils.findRequiredView(source, R.id.tvHangYe, "field 'tvHangYe' and method 'onClick'");
    target.tvHangYe = Utils.castView(view, R.id.tvHangYe, "field 'tvHangYe'", TextView.class);
    tvHangYeView = view;
    // Every wired click goes to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit fields, recyclerView and tvAddress are bound without a listener, so no view is kept
    // for them.
    target.edit1 = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imageZiZhi, "field 'imageZiZhi' and method 'onClick'");
    target.imageZiZhi = Utils.castView(view, R.id.imageZiZhi, "field 'imageZiZhi'", ImageView.class);
    imageZiZhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit2 = Utils.findRequiredViewAsType(source, R.id.edit2, "field 'edit2'", EditText.class);
    target.edit3 = Utils.findRequiredViewAsType(source, R.id.edit3, "field 'edit3'", EditText.class);
    // findRequiredViewAsType looks up and type-checks in one call, so a layout with a different
    // widget for recyclerView fails here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.addImage, "field 'addImage' and method 'onClick'");
    target.addImage = Utils.castView(view, R.id.addImage, "field 'addImage'", TextView.class);
    addImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit4 = Utils.findRequiredViewAsType(source, R.id.edit4, "field 'edit4'", EditText.class);
    target.edit5 = Utils.findRequiredViewAsType(source, R.id.edit5, "field 'edit5'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addressView, "field 'addressView' and method 'onClick'");
    target.addressView = Utils.castView(view, R.id.addressView, "field 'addressView'", LinearLayout.class);
    addressViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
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

  @Override
  public void unbind() {
    FaBu1Activity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve activity fields are nulled, so using a view after unbind fails at once instead of
    // touching a detached view.
    target.tvHangYe = null;
    target.edit1 = null;
    target.imageZiZhi = null;
    target.edit2 = null;
    target.edit3 = null;
    target.recyclerView = null;
    target.addImage = null;
    target.edit4 = null;
    target.edit5 = null;
    target.addressView = null;
    target.tvAddress = null;
    target.okID = null;

    // Listeners are removed through the views kept here, since the activity's references are
    // already cleared.
    tvHangYeView.setOnClickListener(null);
    tvHangYeView = null;
    imageZiZhiView.setOnClickListener(null);
    imageZiZhiView = null;
    addImageView.setOnClickListener(null);
    addImageView = null;
    addressViewView.setOnClickListener(null);
    addressViewView = null;
    okIDView.setOnClickListener(null);
    okIDView = null;
  }
}
