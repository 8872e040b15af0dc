/*
 * Looks up seventeen views by id and stores them on the settings activity's fields. Eleven of them
 * (relView1, relView3, payType1, payType2, okID and relView6 to relView11) get debounced listeners
 * that all forward to the activity's onClick(View), which tells them apart by id. tv1, tv2,
 * imageState, relView2, relView4 and relView5 are stored only, so taps on those rows never reach
 * onClick. unbind() clears every field, detaches the eleven listeners and drops the kept views,
 * and it can succeed only once.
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
 * Binds the settings rows into SettingActivity; the rows it handles route their clicks to onClick(View).
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind(); afterwards null means the binding is already cleared and a
   * repeat call throws.
   */
  private SettingActivity target;

  /**
   * Each of the eleven View fields from here down holds one clickable row, so unbind() can remove
   * its listener directly.
   */
  private View relView1View;

  private View relView3View;

  private View payType2View;

  private View okIDView;

  /**
   * Declared after okIDView, but it is bound and cleared in the same order as the lookups in the
   * constructor.
   */
  private View payType1View;

  private View relView6View;

  private View relView7View;

  private View relView8View;

  private View relView9View;

  private View relView10View;

  private View relView11View;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is used as the root, so it must already contain the settings layout or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong widget type throws IllegalStateException here with the quoted field
    // name, instead of leaving a null field.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.imageState = Utils.findRequiredViewAsType(source, R.id.imageState, "field 'imageState'", ImageView.class);
    // relView1 is looked up once; the same View serves as the field, the kept reference and the
    // listener host.
    view = Utils.findRequiredView(source, R.id.relView1, "field 'relView1' and method 'onClick'");
    target.relView1 = Utils.castView(view, R.id.relView1, "field 'relView1'", RelativeLayout.class);
    relView1View = view;
    // The debounced listener drops a repeat tap that comes before the previous click has been
    // handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // relView2 is bound without a listener, so unbind() only nulls its field and has no listener
    // to remove.
    target.relView2 = Utils.findRequiredViewAsType(source, R.id.relView2, "field 'relView2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.relView3, "field 'relView3' and method 'onClick'");
    target.relView3 = Utils.castView(view, R.id.relView3, "field 'relView3'", RelativeLayout.class);
    relView3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // payType2 and payType1 are LinearLayouts, unlike the RelativeLayout rows, so the cast type
    // differs while the click routing is the same.
    view = Utils.findRequiredView(source, R.id.payType2, "field 'payType2' and method 'onClick'");
    target.payType2 = Utils.castView(view, R.id.payType2, "field 'payType2'", LinearLayout.class);
    payType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // okID shares the single onClick entry point with the rows, so the activity must check for
    // R.id.okID itself.
    view = Utils.findRequiredView(source, R.id.okID, "field 'okID' and method 'onClick'");
    target.okID = Utils.castView(view, R.id.okID, "field 'okID'", TextView.class);
    okIDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payType1, "field 'payType1' and method 'onClick'");
    target.payType1 = Utils.castView(view, R.id.payType1, "field 'payType1'", LinearLayout.class);
    payType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // relView4 and relView5, like relView2, are field-only rows with no click handling.
    target.relView4 = Utils.findRequiredViewAsType(source, R.id.relView4, "field 'relView4'", RelativeLayout.class);
    target.relView5 = Utils.findRequiredViewAsType(source, R.id.relView5, "field 'relView5'", RelativeLayout.class);
    // relView6 through relView11 each repeat the lookup, cast, keep and listener pattern of
    // relView1.
    view = Utils.findRequiredView(source, R.id.relView6, "field 'relView6' and method 'onClick'");
    target.relView6 = Utils.castView(view, R.id.relView6, "field 'relView6'", RelativeLayout.class);
    relView6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relView7, "field 'relView7' and method 'onClick'");
    target.relView7 = Utils.castView(view, R.id.relView7, "field 'relView7'", RelativeLayout.class);
    relView7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relView8, "field 'relView8' and method 'onClick'");
    target.relView8 = Utils.castView(view, R.id.relView8, "field 'relView8'", RelativeLayout.class);
    relView8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relView9, "field 'relView9' and method 'onClick'");
    target.relView9 = Utils.castView(view, R.id.relView9, "field 'relView9'", RelativeLayout.class);
    relView9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relView10, "field 'relView10' and method 'onClick'");
    target.relView10 = Utils.castView(view, R.id.relView10, "field 'relView10'", RelativeLayout.class);
    relView10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relView11, "field 'relView11' and method 'onClick'");
    target.relView11 = Utils.castView(view, R.id.relView11, "field 'relView11'", RelativeLayout.class);
    relView11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Nulling this.target before the clearing work means any later unbind() call fails at the
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seventeen fields are cleared, including the six rows that never had listeners.
    target.tv1 = null;
    target.tv2 = null;
    target.imageState = null;
    target.relView1 = null;
    target.relView2 = null;
    target.relView3 = null;
    target.payType2 = null;
    target.okID = null;
    target.payType1 = null;
    target.relView4 = null;
    target.relView5 = null;
    target.relView6 = null;
    target.relView7 = null;
    target.relView8 = null;
    target.relView9 = null;
    target.relView10 = null;
    target.relView11 = null;

    // Only the eleven kept views have listeners to detach; each is cleared and then dropped.
    relView1View.setOnClickListener(null);
    relView1View = null;

    relView3View.setOnClickListener(null);
    relView3View = null;

    payType2View.setOnClickListener(null);
    payType2View = null;

    okIDView.setOnClickListener(null);
    okIDView = null;

    payType1View.setOnClickListener(null);
    payType1View = null;

    relView6View.setOnClickListener(null);
    relView6View = null;

    relView7View.setOnClickListener(null);
    relView7View = null;

    relView8View.setOnClickListener(null);
    relView8View = null;

    relView9View.setOnClickListener(null);
    relView9View = null;

    relView10View.setOnClickListener(null);
    relView10View = null;

    // relView11 is the last of the eleven; after this none of the settings rows can call onClick.
    relView11View.setOnClickListener(null);
    relView11View = null;
  }
}
