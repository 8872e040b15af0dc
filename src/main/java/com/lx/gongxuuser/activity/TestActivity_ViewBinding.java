/*
 * Binds two buttons and an image view into the activity, and routes clicks on btnCj and btnFb
 * through debounced listeners to its onClick(View). ivMessage is stored only. unbind() clears the
 * three fields and detaches the two listeners, and it can run only once.
 */
package com.lx.gongxuuser.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.gongxuuser.R;

/**
 * Binds the two tab buttons and ivMessage into TestActivity.
 */
public class TestActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a repeated call is detected.
   */
  private TestActivity target;

  private View btnCjView;

  private View btnFbView;

  public TestActivity_ViewBinding(TestActivity target) {
    // The window's decor view is the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // A missing btnCj id or a non-Button view throws IllegalStateException here, naming the field.
    view = Utils.findRequiredView(source, R.id.btnCj, "field 'btnCj' and method 'onClick'");
    target.btnCj = Utils.castView(view, R.id.btnCj, "field 'btnCj'", Button.class);
    btnCjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFb, "field 'btnFb' and method 'onClick'");
    target.btnFb = Utils.castView(view, R.id.btnFb, "field 'btnFb'", Button.class);
    btnFbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivMessage gets no listener, so unbind() only nulls it.
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // A second unbind() on this binding throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCj = null;
    target.btnFb = null;
    target.ivMessage = null;

    // Detaching the two listeners stops clicks arriving after unbind from reaching the activity.
    btnCjView.setOnClickListener(null);
    btnCjView = null;

    btnFbView.setOnClickListener(null);
    btnFbView = null;
  }
}
