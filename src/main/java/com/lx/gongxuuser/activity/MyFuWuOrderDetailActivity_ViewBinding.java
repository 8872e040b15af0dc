/*
 * Connects MyFuWuOrderDetailActivity's annotated fields and its onClick method to views found
 * under a root view, and detaches them again in unbind. The constructor finds each id, checks its
 * type and stores it in the activity's field. The four clickable views get listeners that forward
 * to target.onClick. Those four views are also kept here so that unbind can remove their
 * listeners. unbind clears target first, so a second call throws.
 */
package com.lx.gongxuuser.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.gongxuuser.R;

public class MyFuWuOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MyFuWuOrderDetailActivity target;

  /**
   * Held only so unbind can remove the listeners; the activity never reads these.
   */
  private View buttonTv1View;
  private View buttonTv2View;
  private View buttonTv3View;
  private View rightTextView;

  /**
   * Uses the activity's decor view as the root, so the content layout must be set before this
   * runs.
   */
  public MyFuWuOrderDetailActivity_ViewBinding(MyFuWuOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFuWuOrderDetailActivity_ViewBinding(final MyFuWuOrderDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws, with a message naming the field, if the id is missing under source or
    // the view is not of the given type; a layout change therefore fails at bind time, not on
    // first use.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.imageLogo = Utils.findRequiredViewAsType(source, R.id.imageLogo, "field 'imageLogo'", ImageView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.cuiView1 = Utils.findRequiredViewAsType(source, R.id.cuiView1, "field 'cuiView1'", LinearLayout.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.cuiView2 = Utils.findRequiredViewAsType(source, R.id.cuiView2, "field 'cuiView2'", LinearLayout.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.cuiView3 = Utils.findRequiredViewAsType(source, R.id.cuiView3, "field 'cuiView3'", LinearLayout.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
    target.buttomLLView1 = Utils.findRequiredViewAsType(source, R.id.buttomLLView1, "field 'buttomLLView1'", LinearLayout.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.buttomLLView2 = Utils.findRequiredViewAsType(source, R.id.buttomLLView2, "field 'buttomLLView2'", LinearLayout.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv12'", TextView.class);
    target.buttomLLView3 = Utils.findRequiredViewAsType(source, R.id.buttomLLView3, "field 'buttomLLView3'", LinearLayout.class);
    target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv13, "field 'tv13'", TextView.class);
    target.buttomLLView4 = Utils.findRequiredViewAsType(source, R.id.buttomLLView4, "field 'buttomLLView4'", LinearLayout.class);
    // Views that are both a field and a click target are found once, then cast for the field, kept
    // for unbind and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.buttonTv1, "field 'buttonTv1' and method 'onClick'");
    target.buttonTv1 = Utils.castView(view, R.id.buttonTv1, "field 'buttonTv1'", TextView.class);
    buttonTv1View = view;
    // The debouncing listener suppresses repeated clicks in quick succession before forwarding to
    // the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonTv2, "field 'buttonTv2' and method 'onClick'");
    target.buttonTv2 = Utils.castView(view, R.id.buttonTv2, "field 'buttonTv2'", TextView.class);
    buttonTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonTv3, "field 'buttonTv3' and method 'onClick'");
    target.buttonTv3 = Utils.castView(view, R.id.buttonTv3, "field 'buttonTv3'", TextView.class);
    buttonTv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // AllCaoView is only a field and gets no listener.
    target.AllCaoView = Utils.findRequiredViewAsType(source, R.id.AllCaoView, "field 'AllCaoView'", RelativeLayout.class);
    // rightText is bound only for its click method, with no field; the activity's init later
    // replaces this listener with itself.
    view = Utils.findRequiredView(source, R.id.rightText, "method 'onClick'");
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying and then clearing target makes a second unbind throw instead of nulling fields
    // twice.
    MyFuWuOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.imageLogo = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.cuiView1 = null;
    target.tv8 = null;
    target.cuiView2 = null;
    target.tv9 = null;
    target.cuiView3 = null;
    target.tv10 = null;
    target.buttomLLView1 = null;
    target.tv11 = null;
    target.buttomLLView2 = null;
    target.tv12 = null;
    target.buttomLLView3 = null;
    target.tv13 = null;
    target.buttomLLView4 = null;
    target.buttonTv1 = null;
    target.buttonTv2 = null;
    target.buttonTv3 = null;
    target.AllCaoView = null;

    // Removing each listener breaks the link from the views back to the activity through the
    // forwarding listeners.
    buttonTv1View.setOnClickListener(null);
    buttonTv1View = null;
    buttonTv2View.setOnClickListener(null);
    buttonTv2View = null;
    buttonTv3View.setOnClickListener(null);
    buttonTv3View = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
