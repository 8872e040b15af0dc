/*
 * Binds Home1Fragment's view fields to the views found by id in source, so the fragment can use
 * them once the bind call returns. Nine of those views also get a DebouncingOnClickListener that
 * forwards to target.onClick, and this binding keeps its own reference to each of the nine. unbind
 * nulls every fragment field it set, then detaches the nine listeners through those references,
 * and it can succeed only once.
 */
package com.lx.gongxuuser.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.youth.banner.Banner;
import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.gongxuuser.R;

/**
 * Fills Home1Fragment's bound views from its layout and routes the nine clickable views to onClick(View);
 * unbind() clears them.
 */
public class Home1Fragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a second unbind finds it null and throws.
   */
  private Home1Fragment target;

  /**
   * Held apart from target.selectCity because unbind nulls the fragment's fields first and still
   * needs a reference to remove the listener. The same holds for the eight fields that follow.
   */
  private View selectCityView;

  private View messageImageView;

  private View llView1View;

  private View llView2View;

  private View imageTu1View;

  private View relView1View;

  private View imageTu2View;

  private View imageTu3View;

  private View imageTu4View;

  public Home1Fragment_ViewBinding(final Home1Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the layout or the view has another class, so a layout change fails at bind time rather
    // than later.
    target.tv_horn = Utils.findRequiredViewAsType(source, R.id.tv_horn, "field 'tv_horn'", TextView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // Clickable views are found and cast in two steps, so the same View can be stored in the field
    // and also given the listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.selectCity, "field 'selectCity' and method 'onClick'");
    target.selectCity = Utils.castView(view, R.id.selectCity, "field 'selectCity'", LinearLayout.class);
    selectCityView = view;
    // DebouncingOnClickListener ignores clicks from any debounced view until the main thread has
    // run the re-enable it posts after a click, so a fast double tap acts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same onClick, and the fragment tells them apart by the view
        // passed in as p0.
        target.onClick(p0);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    // messageNumber is bound as a field only; only messageImage next to it receives clicks.
    target.messageNumber = Utils.findRequiredViewAsType(source, R.id.messageNumber, "field 'messageNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.messageImage, "field 'messageImage' and method 'onClick'");
    target.messageImage = Utils.castView(view, R.id.messageImage, "field 'messageImage'", ImageView.class);
    messageImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.circleImageView1 = Utils.findRequiredViewAsType(source, R.id.circleImageView1, "field 'circleImageView1'", CircleImageView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llView1, "field 'llView1' and method 'onClick'");
    target.llView1 = Utils.castView(view, R.id.llView1, "field 'llView1'", LinearLayout.class);
    llView1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.circleImageView2 = Utils.findRequiredViewAsType(source, R.id.circleImageView2, "field 'circleImageView2'", CircleImageView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llView2, "field 'llView2' and method 'onClick'");
    target.llView2 = Utils.castView(view, R.id.llView2, "field 'llView2'", LinearLayout.class);
    llView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageTu1, "field 'imageTu1' and method 'onClick'");
    target.imageTu1 = Utils.castView(view, R.id.imageTu1, "field 'imageTu1'", ImageView.class);
    imageTu1View = view;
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
    view = Utils.findRequiredView(source, R.id.imageTu2, "field 'imageTu2' and method 'onClick'");
    target.imageTu2 = Utils.castView(view, R.id.imageTu2, "field 'imageTu2'", ImageView.class);
    imageTu2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageTu3, "field 'imageTu3' and method 'onClick'");
    target.imageTu3 = Utils.castView(view, R.id.imageTu3, "field 'imageTu3'", ImageView.class);
    imageTu3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageTu4, "field 'imageTu4' and method 'onClick'");
    target.imageTu4 = Utils.castView(view, R.id.imageTu4, "field 'imageTu4'", ImageView.class);
    imageTu4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llNotice is looked up last and is a field only, with no listener.
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.llNotice, "field 'llNotice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Home1Fragment target = this.target;
    // A second call throws here instead of failing later on listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call is caught by the check above.
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without holding on to the destroyed
    // view tree.
    target.tv_horn = null;
    target.viewFlipper = null;
    target.banner = null;
    target.selectCity = null;
    target.tv1 = null;
    target.messageNumber = null;
    target.messageImage = null;
    target.recyclerView1 = null;
    target.circleImageView1 = null;
    target.tv2 = null;
    target.llView1 = null;
    target.circleImageView2 = null;
    target.tv3 = null;
    target.llView2 = null;
    target.imageTu1 = null;
    target.relView1 = null;
    target.imageTu2 = null;
    target.imageTu3 = null;
    target.imageTu4 = null;
    target.llNotice = null;

    // Listeners are removed through the binding's own references because the fragment's fields
    // were nulled just above.
    selectCityView.setOnClickListener(null);
    selectCityView = null;
    messageImageView.setOnClickListener(null);
    messageImageView = null;
    llView1View.setOnClickListener(null);
    llView1View = null;
    llView2View.setOnClickListener(null);
    llView2View = null;
    imageTu1View.setOnClickListener(null);
    imageTu1View = null;
    relView1View.setOnClickListener(null);
    relView1View = null;
    imageTu2View.setOnClickListener(null);
    imageTu2View = null;
    imageTu3View.setOnClickListener(null);
    imageTu3View = null;
    imageTu4View.setOnClickListener(null);
    imageTu4View = null;
  }
}
