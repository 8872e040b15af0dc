/*
 * Connects an activity's layout to its view fields and its click handler. The constructor looks up
 * each id in a source view, casts it and stores it in the matching field of the target activity.
 * For thirteen views it also attaches a debouncing click listener that forwards to target.onClick.
 * unbind reverses this by nulling every field on the target and detaching the listeners, and it
 * can run only once per instance. Every lookup is required, so the layout must already be in place
 * when the constructor runs.
 */
package com.lx.gongxuuser.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.gongxuuser.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private MyOrderDetailActivity target;

  /**
   * Views with listeners are kept here, apart from the target's fields, so unbind can still detach
   * listeners after nulling those fields; rightTextClickView has no matching field on the target.
   */
  private View tv9ClickView;

  private View imageZiZhiClickView;

  private View buttonTv1ClickView;

  private View buttonTv2ClickView;

  private View buttonTv3ClickView;

  private View buttonTv4ClickView;

  private View buttonTv5ClickView;

  private View buttonTv6ClickView;

  private View buttonTv7ClickView;

  private View buttonTv8ClickView;

  private View fanTuImage1ClickView;

  private View fanTuImage2ClickView;

  private View rightTextClickView;

  /**
   * Binds against the activity's window decor view, so the content view must already be set.
   */
  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is captured by every anonymous listener below, each of which calls target.onClick with
   * the clicked view.
   */
  public MyOrderDetailActivity_ViewBinding(final MyOrderDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source or the view has the wrong type,
    // and the description string names the field in that error.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    // The layout must use CircleImageView itself for this id, or the type check fails at bind
    // time.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    // A view that is both a field and a click target is found once without a type, cast separately
    // for the field, and kept in a ClickView field for unbind.
    View view = Utils.findRequiredView(source, R.id.tv9, "field 'tv9' and method 'onClick'");
    target.tv9 = Utils.castView(view, R.id.tv9, "field 'tv9'", TextView.class);
    tv9ClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its posted
    // re-enable, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
    target.selectRenView = Utils.findRequiredViewAsType(source, R.id.selectRenView, "field 'selectRenView'", LinearLayout.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv12'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageZiZhi, "field 'imageZiZhi' and method 'onClick'");
    target.imageZiZhi = Utils.castView(view, R.id.imageZiZhi, "field 'imageZiZhi'", ImageView.class);
    imageZiZhiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv13, "field 'tv13'", TextView.class);
    target.tv14 = Utils.findRequiredViewAsType(source, R.id.tv14, "field 'tv14'", TextView.class);
    // recyclerView1 is only bound here; its adapter and layout manager must be set by the
    // activity.
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.tv15 = Utils.findRequiredViewAsType(source, R.id.tv15, "field 'tv15'", TextView.class);
    target.tv16 = Utils.findRequiredViewAsType(source, R.id.tv16, "field 'tv16'", TextView.class);
    target.tv17 = Utils.findRequiredViewAsType(source, R.id.tv17, "field 'tv17'", TextView.class);
    target.tv18 = Utils.findRequiredViewAsType(source, R.id.tv18, "field 'tv18'", TextView.class);
    // The buttomLLView containers and tv19 to tv25 are looked up independently, so their order
    // here has no effect; the first missing id stops binding with an exception.
    target.buttomLLView1 = Utils.findRequiredViewAsType(source, R.id.buttomLLView1, "field 'buttomLLView1'", LinearLayout.class);
    target.tv19 = Utils.findRequiredViewAsType(source, R.id.tv19, "field 'tv19'", TextView.class);
    target.buttomLLView2 = Utils.findRequiredViewAsType(source, R.id.buttomLLView2, "field 'buttomLLView2'", LinearLayout.class);
    target.tv20 = Utils.findRequiredViewAsType(source, R.id.tv20, "field 'tv20'", TextView.class);
    target.buttomLLView3 = Utils.findRequiredViewAsType(source, R.id.buttomLLView3, "field 'buttomLLView3'", LinearLayout.class);
    target.tv21 = Utils.findRequiredViewAsType(source, R.id.tv21, "field 'tv21'", TextView.class);
    target.buttomLLView4 = Utils.findRequiredViewAsType(source, R.id.buttomLLView4, "field 'buttomLLView4'", LinearLayout.class);
    target.tv22 = Utils.findRequiredViewAsType(source, R.id.tv22, "field 'tv22'", TextView.class);
    target.buttomLLView5 = Utils.findRequiredViewAsType(source, R.id.buttomLLView5, "field 'buttomLLView5'", LinearLayout.class);
    target.tv23 = Utils.findRequiredViewAsType(source, R.id.tv23, "field 'tv23'", TextView.class);
    target.buttomLLView6 = Utils.findRequiredViewAsType(source, R.id.buttomLLView6, "field 'buttomLLView6'", LinearLayout.class);
    target.tv24 = Utils.findRequiredViewAsType(source, R.id.tv24, "field 'tv24'", TextView.class);
    target.buttomLLView7 = Utils.findRequiredViewAsType(source, R.id.buttomLLView7, "field 'buttomLLView7'", LinearLayout.class);
    target.tv25 = Utils.findRequiredViewAsType(source, R.id.tv25, "field 'tv25'", TextView.class);
    target.buttomLLView8 = Utils.findRequiredViewAsType(source, R.id.buttomLLView8, "field 'buttomLLView8'", LinearLayout.class);
    // buttonTv1 to buttonTv8 repeat the find, cast, store and listen steps; all eight report to
    // the same onClick, so per-button behaviour depends on the view passed in.
    view = Utils.findRequiredView(source, R.id.buttonTv1, "field 'buttonTv1' and method 'onClick'");
    target.buttonTv1 = Utils.castView(view, R.id.buttonTv1, "field 'buttonTv1'", TextView.class);
    buttonTv1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonTv2, "field 'buttonTv2' and method 'onClick'");
    target.buttonTv2 = Utils.castView(view, R.id.buttonTv2, "field 'buttonTv2'", TextView.class);
    buttonTv2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonTv3, "field 'buttonTv3' and method 'onClick'");
    target.buttonTv3 = Utils.castView(view, R.id.buttonTv3, "field 'buttonTv3'", TextView.class);
    buttonTv3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonTv4, "field 'buttonTv4' and method 'onClick'");
    target.buttonTv4 = Utils.castView(view, R.id.buttonTv4, "field 'buttonTv4'", TextView.class);
    buttonTv4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonTv5, "field 'buttonTv5' and method 'onClick'");
    target.buttonTv5 = Utils.castView(view, R.id.buttonTv5, "field 'buttonTv5'", TextView.class);
    buttonTv5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonTv6, "field 'buttonTv6' and method 'onClick'");
    target.buttonTv6 = Utils.castView(view, R.id.buttonTv6, "field 'buttonTv6'", TextView.class);
    buttonTv6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonTv7, "field 'buttonTv7' and method 'onClick'");
    target.buttonTv7 = Utils.castView(view, R.id.buttonTv7, "field 'buttonTv7'", TextView.class);
    buttonTv7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonTv8, "field 'buttonTv8' and method 'onClick'");
    target.buttonTv8 = Utils.castView(view, R.id.buttonTv8, "field 'buttonTv8'", TextView.class);
    buttonTv8ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.allImageView = Utils.findRequiredViewAsType(source, R.id.allImageView, "field 'allImageView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fanTuImage1, "field 'fanTuImage1' and method 'onClick'");
    target.fanTuImage1 = Utils.castView(view, R.id.fanTuImage1, "field 'fanTuImage1'", ImageView.class);
    fanTuImage1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fanTuImage2, "field 'fanTuImage2' and method 'onClick'");
    target.fanTuImage2 = Utils.castView(view, R.id.fanTuImage2, "field 'fanTuImage2'", ImageView.class);
    fanTuImage2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // AllCaoView must be a RelativeLayout and the cui views LinearLayouts; changing their type in
    // the layout fails at bind time.
    target.AllCaoView = Utils.findRequiredViewAsType(source, R.id.AllCaoView, "field 'AllCaoView'", RelativeLayout.class);
    target.cuiView1 = Utils.findRequiredViewAsType(source, R.id.cuiView1, "field 'cuiView1'", LinearLayout.class);
    target.cuiView2 = Utils.findRequiredViewAsType(source, R.id.cuiView2, "field 'cuiView2'", LinearLayout.class);
    target.cuiView3 = Utils.findRequiredViewAsType(source, R.id.cuiView3, "field 'cuiView3'", LinearLayout.class);
    // rightText is bound only for its click listener; the description omits a field because the
    // target has none for it.
    view = Utils.findRequiredView(source, R.id.rightText, "method 'onClick'");
    rightTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must run at most once per binding: a second call throws IllegalStateException because target
   * is already null.
   */
  @Override
  public void unbind() {
    MyOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first is what marks the binding as released for the check above.
    this.target = null;

    // Nulling the fields stops the activity from holding references to the views.
    target.tv1 = null;
    target.tvInfo = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.circleImageView = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.tv10 = null;
    target.selectRenView = null;
    target.tv11 = null;
    target.tv12 = null;
    target.imageZiZhi = null;
    target.tv13 = null;
    target.tv14 = null;
    target.recyclerView1 = null;
    target.tv15 = null;
    target.tv16 = null;
    target.tv17 = null;
    target.tv18 = null;
    target.buttomLLView1 = null;
    target.tv19 = null;
    target.buttomLLView2 = null;
    target.tv20 = null;
    target.buttomLLView3 = null;
    target.tv21 = null;
    target.buttomLLView4 = null;
    target.tv22 = null;
    target.buttomLLView5 = null;
    target.tv23 = null;
    target.buttomLLView6 = null;
    target.tv24 = null;
    target.buttomLLView7 = null;
    target.tv25 = null;
    target.buttomLLView8 = null;
    target.buttonTv1 = null;
    target.buttonTv2 = null;
    target.buttonTv3 = null;
    target.buttonTv4 = null;
    target.buttonTv5 = null;
    target.buttonTv6 = null;
    target.buttonTv7 = null;
    target.buttonTv8 = null;
    target.allImageView = null;
    target.fanTuImage1 = null;
    target.fanTuImage2 = null;
    target.AllCaoView = null;
    target.cuiView1 = null;
    target.cuiView2 = null;
    target.cuiView3 = null;

    // Listeners are detached before their views are dropped; each listener captures target, so an
    // attached listener would keep the activity reachable from its view.
    tv9ClickView.setOnClickListener(null);
    tv9ClickView = null;
    imageZiZhiClickView.setOnClickListener(null);
    imageZiZhiClickView = null;
    buttonTv1ClickView.setOnClickListener(null);
    buttonTv1ClickView = null;
    buttonTv2ClickView.setOnClickListener(null);
    buttonTv2ClickView = null;
    buttonTv3ClickView.setOnClickListener(null);
    buttonTv3ClickView = null;
    buttonTv4ClickView.setOnClickListener(null);
    buttonTv4ClickView = null;
    buttonTv5ClickView.setOnClickListener(null);
    buttonTv5ClickView = null;
    buttonTv6ClickView.setOnClickListener(null);
    buttonTv6ClickView = null;
    buttonTv7ClickView.setOnClickListener(null);
    buttonTv7ClickView = null;
    buttonTv8ClickView.setOnClickListener(null);
    buttonTv8ClickView = null;
    fanTuImage1ClickView.setOnClickListener(null);
    fanTuImage1ClickView = null;
    fanTuImage2ClickView.setOnClickListener(null);
    fanTuImage2ClickView = null;
    rightTextClickView.setOnClickListener(null);
    rightTextClickView = null;
  }
}
