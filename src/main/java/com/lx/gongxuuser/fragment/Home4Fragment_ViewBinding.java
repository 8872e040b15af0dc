/*
 * Binds Home4Fragment's fields by id in source and puts a DebouncingOnClickListener that forwards
 * to target.onClick on thirteen of the views, each of which this binding also keeps in a field of
 * its own. unbind first nulls the sixteen fragment fields, then detaches the thirteen listeners
 * through its own references, and it throws if called again.
 */
package com.lx.gongxuuser.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.gongxuuser.R;

/**
 * Fills Home4Fragment's bound views from its layout and routes the entries to onClick(View); llView3
 * (服务订单) is a click only. unbind() clears them.
 */
public class Home4Fragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a repeated unbind is detected by finding it null.
   */
  private Home4Fragment target;

  /**
   * The listener views are held here, apart from the fragment's fields, because unbind clears
   * those fields before it removes the listeners.
   */
  private View tv3View;

  private View tv4View;

  private View relView1View;

  private View relView2View;

  private View relView3View;

  private View relView4View;

  private View relView5View;

  private View relViewTuiView;

  private View relView0View;

  private View llView1View;

  private View llView2View;

  private View settingTVView;

  /**
   * This is the only reference to that view anywhere in the binding, because the fragment has no
   * field for it.
   */
  private View llView3View;

  public Home4Fragment_ViewBinding(final Home4Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    // tv3 and tv4 are TextViews but still receive clicks, and onClick gets the TextView itself to
    // match.
    view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onClick'");
    target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", TextView.class);
    tv3View = view;
    // The debouncing listener ignores clicks from any debounced view until a re-enable posted to
    // the main thread has run, so a fast double tap on two entries acts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view as p0, so a single onClick serves all thirteen
        // views.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv4, "field 'tv4' and method 'onClick'");
    target.tv4 = Utils.castView(view, R.id.tv4, "field 'tv4'", TextView.class);
    tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relView1, "field 'relView1' and method 'onClick'");
    target.relView1 = Utils.castView(view, R.id.relView1, "field 'relView1'", RelativeLayout.class);
    relView1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relView2, "field 'relView2' and method 'onClick'");
    target.relView2 = Utils.castView(view, R.id.relView2, "field 'relView2'", RelativeLayout.class);
    relView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relView3, "field 'relView3' and method 'onClick'");
    target.relView3 = Utils.castView(view, R.id.relView3, "field 'relView3'", RelativeLayout.class);
    relView3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relView4, "field 'relView4' and method 'onClick'");
    target.relView4 = Utils.castView(view, R.id.relView4, "field 'relView4'", RelativeLayout.class);
    relView4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relView5, "field 'relView5' and method 'onClick'");
    target.relView5 = Utils.castView(view, R.id.relView5, "field 'relView5'", RelativeLayout.class);
    relView5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relViewTui, "field 'relViewTui' and method 'onClick'");
    target.relViewTui = Utils.castView(view, R.id.relViewTui, "field 'relViewTui'", RelativeLayout.class);
    relViewTuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relView0, "field 'relView0' and method 'onClick'");
    target.relView0 = Utils.castView(view, R.id.relView0, "field 'relView0'", RelativeLayout.class);
    relView0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llView1, "field 'llView1' and method 'onClick'");
    target.llView1 = Utils.castView(view, R.id.llView1, "field 'llView1'", LinearLayout.class);
    llView1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llView2, "field 'llView2' and method 'onClick'");
    target.llView2 = Utils.castView(view, R.id.llView2, "field 'llView2'", LinearLayout.class);
    llView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // smartRefreshLayout is a field only, and no click is routed from it.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.settingTV, "field 'settingTV' and method 'onClick'");
    // The layout must give settingTV an ImageView, or castView throws IllegalStateException at
    // bind time.
    target.settingTV = Utils.castView(view, R.id.settingTV, "field 'settingTV'", ImageView.class);
    settingTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Found with findRequiredView only, so the view gets no type check and no fragment field; the
    // description names just the method for the error message.
    view = Utils.findRequiredView(source, R.id.llView3, "method 'onClick'");
    llView3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Home4Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a later call is stopped by the check above.
    this.target = null;

    // Nulling these fields keeps the fragment from holding the destroyed view tree after unbind.
    target.circleImageView = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.relView1 = null;
    target.relView2 = null;
    target.relView3 = null;
    target.relView4 = null;
    target.relView5 = null;
    target.relViewTui = null;
    target.relView0 = null;
    target.llView1 = null;
    target.llView2 = null;
    target.smartRefreshLayout = null;
    target.settingTV = null;

    // Uses the binding's own view references, because target.tv3 and the other fields are already
    // null at this point.
    tv3View.setOnClickListener(null);
    tv3View = null;
    tv4View.setOnClickListener(null);
    tv4View = null;
    relView1View.setOnClickListener(null);
    relView1View = null;
    relView2View.setOnClickListener(null);
    relView2View = null;
    relView3View.setOnClickListener(null);
    relView3View = null;
    relView4View.setOnClickListener(null);
    relView4View = null;
    relView5View.setOnClickListener(null);
    relView5View = null;
    relViewTuiView.setOnClickListener(null);
    relViewTuiView = null;
    relView0View.setOnClickListener(null);
    relView0View = null;
    llView1View.setOnClickListener(null);
    llView1View = null;
    llView2View.setOnClickListener(null);
    llView2View = null;
    settingTVView.setOnClickListener(null);
    settingTVView = null;
    // llView3's listener is removed here even though there was no fragment field for that view to
    // null above.
    llView3View.setOnClickListener(null);
    llView3View = null;
  }
}
