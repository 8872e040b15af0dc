/*
 * Looks up every view of the order-confirmation layout, stores each one in a field of
 * OrderOkActivity, and sends taps on seven of those views to the activity's single onClick(View).
 * The activity tells the taps apart by view id. The binding keeps the tapped views in its own
 * fields so that unbind() can remove their listeners. Construction and unbind() must each run
 * once, in that order: unbind() on an unbound instance throws.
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

/**
 * Binds the views of OrderOkActivity and routes clicks on the address, coupon, pay-method and
 * okID views to its onClick.
 */
public class OrderOkActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. The constructor sets it and unbind() clears it, so null means the bindings
   * are already gone.
   */
  private OrderOkActivity target;

  /**
   * This field and the six like it keep only the views that got a listener, because unbind() must
   * detach those listeners. Views bound without a listener need no field here.
   */
  private View addAddViewView;

  private View showAddViewView;

  private View okIDView;

  private View selectPay0View;

  private View selectPay1View;

  private View selectPay2View;

  private View selectYhqViewView;

  /**
   * Searches from the window's decor view, so any id in the activity's whole window can be found,
   * not just ids in one sub-tree.
   */
  public OrderOkActivity_ViewBinding(OrderOkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding fails fast. findRequiredView throws IllegalStateException, quoting the given
   * description, when an id is absent from source. castView throws when the view's class does not
   * match. A layout without any one of the 21 ids therefore stops the bind instead of leaving a
   * null field.
   */
  public OrderOkActivity_ViewBinding(final OrderOkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.addAddView, "field 'addAddView' and method 'onClick'");
    target.addAddView = Utils.castView(view, R.id.addAddView, "field 'addAddView'", TextView.class);
    addAddViewView = view;
    // ButterKnife's DebouncingOnClickListener runs doClick for the first tap and then ignores taps
    // on every such listener until its re-enable post runs on the main thread. A quick double tap
    // on okID reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target parameter, so the view holds a reference to the
        // activity until unbind() removes this listener.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showAddView, "field 'showAddView' and method 'onClick'");
    target.showAddView = Utils.castView(view, R.id.showAddView, "field 'showAddView'", LinearLayout.class);
    showAddViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are found and cast in one call, and no reference to them is
    // kept here.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.pay0Image = Utils.findRequiredViewAsType(source, R.id.pay0Image, "field 'pay0Image'", ImageView.class);
    target.pay1Image = Utils.findRequiredViewAsType(source, R.id.pay1Image, "field 'pay1Image'", ImageView.class);
    target.pay2Image = Utils.findRequiredViewAsType(source, R.id.pay2Image, "field 'pay2Image'", ImageView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.myMoneyNumber = Utils.findRequiredViewAsType(source, R.id.myMoneyNumber, "field 'myMoneyNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.okID, "field 'okID' and method 'onClick'");
    target.okID = Utils.castView(view, R.id.okID, "field 'okID'", TextView.class);
    okIDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.selectYhqView, "field 'selectYhqView' and method 'onClick'");
    target.selectYhqView = Utils.castView(view, R.id.selectYhqView, "field 'selectYhqView'", RelativeLayout.class);
    selectYhqViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectPay0, "field 'selectPay0' and method 'onClick'");
    target.selectPay0 = Utils.castView(view, R.id.selectPay0, "field 'selectPay0'", RelativeLayout.class);
    selectPay0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectPay1, "field 'selectPay1' and method 'onClick'");
    target.selectPay1 = Utils.castView(view, R.id.selectPay1, "field 'selectPay1'", RelativeLayout.class);
    selectPay1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectPay2, "field 'selectPay2' and method 'onClick'");
    target.selectPay2 = Utils.castView(view, R.id.selectPay2, "field 'selectPay2'", RelativeLayout.class);
    selectPay2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Takes target into a local and clears the field before anything else. The activity's fields are
   * then set to null, and finally every stored listener view is detached and dropped.
   */
  @Override
  public void unbind() {
    OrderOkActivity target = this.target;
    // A second unbind() ends here with an exception, not with a NullPointerException on an
    // already-cleared view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addAddView = null;
    target.showAddView = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.pay0Image = null;
    target.pay1Image = null;
    target.pay2Image = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.myMoneyNumber = null;
    target.okID = null;
    target.imageIcon = null;
    target.selectYhqView = null;
    target.selectPay0 = null;
    target.selectPay1 = null;
    target.selectPay2 = null;

    // Removing the listener breaks the view-to-activity reference held by the captured target.
    // Without this, a view that outlives the activity would keep it in memory.
    addAddViewView.setOnClickListener(null);
    addAddViewView = null;
    showAddViewView.setOnClickListener(null);
    showAddViewView = null;
    okIDView.setOnClickListener(null);
    okIDView = null;
    selectPay0View.setOnClickListener(null);
    selectPay0View = null;
    selectPay1View.setOnClickListener(null);
    selectPay1View = null;
    selectPay2View.setOnClickListener(null);
    selectPay2View = null;
    selectYhqViewView.setOnClickListener(null);
    selectYhqViewView = null;
  }
}
