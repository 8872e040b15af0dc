/*
 * Fills FaPiao01Activity's view fields from a root view and wires five clickable views to the
 * activity's one onClick, which tells them apart by view id. The constructor needs the layout
 * already in place, because every lookup is required and throws if an id is missing or has the
 * wrong type. unbind reverses both steps: it nulls the activity's fields and detaches the
 * listeners. unbind may run only once per binding.
 */
package com.lx.gongxuuser.activity;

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
 * Binds the views of FaPiao01Activity and routes clicks on selectView1/2, llView1/2 and okID
 * to its onClick.
 */
public class FaPiao01Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null here marks the binding as cleared.
   */
  private FaPiao01Activity target;

  /**
   * Each of these holds a clicked view after the activity's own field is cleared, so unbind can
   * still reach it to remove its listener.
   */
  private View selectView1View;

  private View selectView2View;

  private View llView1View;

  private View llView2View;

  private View okIDView;

  /**
   * Searches the whole window's decor view, so the activity's content must be set before this form
   * is called.
   */
  public FaPiao01Activity_ViewBinding(FaPiao01Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaPiao01Activity_ViewBinding(final FaPiao01Activity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View, cast into the activity's field,
    // kept in its own field and given a listener.
    View view;
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    // The description names both the field and the onClick method, so a failed lookup reports what
    // needed the view.
    view = Utils.findRequiredView(source, R.id.selectView1, "field 'selectView1' and method 'onClick'");
    target.selectView1 = Utils.castView(view, R.id.selectView1, "field 'selectView1'", LinearLayout.class);
    selectView1View = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs the re-enable it posts. A fast double tap on okID therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked, and onClick switches on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectView2, "field 'selectView2' and method 'onClick'");
    target.selectView2 = Utils.castView(view, R.id.selectView2, "field 'selectView2'", LinearLayout.class);
    selectView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.showAddView = Utils.findRequiredViewAsType(source, R.id.showAddView, "field 'showAddView'", LinearLayout.class);
    target.image1State = Utils.findRequiredViewAsType(source, R.id.image1State, "field 'image1State'", ImageView.class);
    target.edit1 = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.llView1, "field 'llView1' and method 'onClick'");
    target.llView1 = Utils.castView(view, R.id.llView1, "field 'llView1'", LinearLayout.class);
    llView1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.image2State = Utils.findRequiredViewAsType(source, R.id.image2State, "field 'image2State'", ImageView.class);
    target.edit2 = Utils.findRequiredViewAsType(source, R.id.edit2, "field 'edit2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.llView2, "field 'llView2' and method 'onClick'");
    target.llView2 = Utils.castView(view, R.id.llView2, "field 'llView2'", LinearLayout.class);
    llView2View = view;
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

  @Override
  public void unbind() {
    // Takes a local copy and nulls the field first, so a second call finds null and throws instead
    // of clearing twice.
    FaPiao01Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity keeps no references to its views after unbind.
    target.tv1 = null;
    target.tv2 = null;
    target.selectView1 = null;
    target.selectView2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.showAddView = null;
    target.image1State = null;
    target.edit1 = null;
    target.llView1 = null;
    target.image2State = null;
    target.edit2 = null;
    target.llView2 = null;
    target.okID = null;

    // Listeners come off the views saved in this binding, not the activity fields, because those
    // were nulled just above.
    selectView1View.setOnClickListener(null);
    selectView1View = null;
    selectView2View.setOnClickListener(null);
    selectView2View = null;
    llView1View.setOnClickListener(null);
    llView1View = null;
    llView2View.setOnClickListener(null);
    llView2View = null;
    okIDView.setOnClickListener(null);
    okIDView = null;
  }
}
