/*
 * Wires the views of NewFaPiaoActivity's layout into the activity's fields and later releases
 * them. The two-argument constructor looks up each required view by id in source and stores it in
 * the matching target field. For seven of them it also keeps the view in a private field and
 * attaches a debouncing click listener that forwards to target.onClick, so that one method must
 * tell the clicks apart by the view passed in. unbind must be called once, after binding, to null
 * every field and detach those seven listeners; a second call throws.
 */
package com.lx.gongxuuser.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.view.ClearEditText;

public class NewFaPiaoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as already
   * released.
   */
  private NewFaPiaoActivity target;

  /**
   * Holds the llView1 view only so unbind can remove the click listener set on it. The other view
   * fields below do the same for llView2, piaoType1, piaoType2, qiye8YouJiAddress,
   * tvGeRenYouJiSelectAdd and okID, in that order of declaration.
   */
  private View view2131231048;

  private View view2131231049;

  private View view2131231137;

  private View view2131231139;

  private View view2131231167;

  private View view2131231358;

  private View view2131231115;

  /**
   * Binds against the whole window by using the activity's decor view as the root to search, so
   * every id must be found somewhere in the activity's content once its layout is set.
   */
  public NewFaPiaoActivity_ViewBinding(NewFaPiaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception carrying its field description if the id is missing from
   * source or the view is not of the stated type. The layout must therefore contain all these ids
   * before this runs.
   */
  public NewFaPiaoActivity_ViewBinding(final NewFaPiaoActivity target, View source) {
    this.target = target;

    View view;
    target.tvOrderID = Utils.findRequiredViewAsType(source, R.id.tvOrderID, "field 'tvOrderID'", TextView.class);
    target.imageType1 = Utils.findRequiredViewAsType(source, R.id.imageType1, "field 'imageType1'", ImageView.class);
    // Clickable views are fetched untyped first and then cast, so the same View can be stored in
    // the typed field and also given a listener. The description names the method too, so a
    // missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.llView1, "field 'llView1' and method 'onClick'");
    target.llView1 = Utils.castView(view, R.id.llView1, "field 'llView1'", LinearLayout.class);
    view2131231048 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick. The anonymous
    // listener captures target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageType2 = Utils.findRequiredViewAsType(source, R.id.imageType2, "field 'imageType2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llView2, "field 'llView2' and method 'onClick'");
    target.llView2 = Utils.castView(view, R.id.llView2, "field 'llView2'", LinearLayout.class);
    view2131231049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.piaoType1Image = Utils.findRequiredViewAsType(source, R.id.piaoType1Image, "field 'piaoType1Image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.piaoType1, "field 'piaoType1' and method 'onClick'");
    target.piaoType1 = Utils.castView(view, R.id.piaoType1, "field 'piaoType1'", LinearLayout.class);
    view2131231137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.piaoType2Image = Utils.findRequiredViewAsType(source, R.id.piaoType2Image, "field 'piaoType2Image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.piaoType2, "field 'piaoType2' and method 'onClick'");
    target.piaoType2 = Utils.castView(view, R.id.piaoType2, "field 'piaoType2'", LinearLayout.class);
    view2131231139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit1 = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", ClearEditText.class);
    target.edit2 = Utils.findRequiredViewAsType(source, R.id.edit2, "field 'edit2'", ClearEditText.class);
    target.qiye1ShuiHao = Utils.findRequiredViewAsType(source, R.id.qiye1ShuiHao, "field 'qiye1ShuiHao'", LinearLayout.class);
    target.edit3 = Utils.findRequiredViewAsType(source, R.id.edit3, "field 'edit3'", ClearEditText.class);
    target.qiye2YinHang = Utils.findRequiredViewAsType(source, R.id.qiye2YinHang, "field 'qiye2YinHang'", LinearLayout.class);
    target.edit4 = Utils.findRequiredViewAsType(source, R.id.edit4, "field 'edit4'", ClearEditText.class);
    target.qiye3YinHangKaHao = Utils.findRequiredViewAsType(source, R.id.qiye3YinHangKaHao, "field 'qiye3YinHangKaHao'", LinearLayout.class);
    target.edit5 = Utils.findRequiredViewAsType(source, R.id.edit5, "field 'edit5'", ClearEditText.class);
    target.qiye4DiZhi = Utils.findRequiredViewAsType(source, R.id.qiye4DiZhi, "field 'qiye4DiZhi'", LinearLayout.class);
    target.edit6 = Utils.findRequiredViewAsType(source, R.id.edit6, "field 'edit6'", ClearEditText.class);
    target.qiye5Phone = Utils.findRequiredViewAsType(source, R.id.qiye5Phone, "field 'qiye5Phone'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.qiye6Money = Utils.findRequiredViewAsType(source, R.id.qiye6Money, "field 'qiye6Money'", LinearLayout.class);
    target.edit7 = Utils.findRequiredViewAsType(source, R.id.edit7, "field 'edit7'", ClearEditText.class);
    target.qiye7Emal = Utils.findRequiredViewAsType(source, R.id.qiye7Emal, "field 'qiye7Emal'", LinearLayout.class);
    target.tvYouJi = Utils.findRequiredViewAsType(source, R.id.tvYouJi, "field 'tvYouJi'", TextView.class);
    target.qiyeSelectAdd = Utils.findRequiredViewAsType(source, R.id.qiyeSelectAdd, "field 'qiyeSelectAdd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.qiye8YouJiAddress, "field 'qiye8YouJiAddress' and method 'onClick'");
    target.qiye8YouJiAddress = Utils.castView(view, R.id.qiye8YouJiAddress, "field 'qiye8YouJiAddress'", LinearLayout.class);
    view2131231167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field qiYeView is bound from id qiyeView; the two names differ in case.
    target.qiYeView = Utils.findRequiredViewAsType(source, R.id.qiyeView, "field 'qiYeView'", LinearLayout.class);
    target.geRenEdit1 = Utils.findRequiredViewAsType(source, R.id.geRenEdit1, "field 'geRenEdit1'", ClearEditText.class);
    target.tvGeRenMoney = Utils.findRequiredViewAsType(source, R.id.tvGeRenMoney, "field 'tvGeRenMoney'", TextView.class);
    target.geRenEdit2 = Utils.findRequiredViewAsType(source, R.id.geRenEdit2, "field 'geRenEdit2'", ClearEditText.class);
    target.tvGeRenYouJi = Utils.findRequiredViewAsType(source, R.id.tvGeRenYouJi, "field 'tvGeRenYouJi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvGeRenYouJiSelectAdd, "field 'tvGeRenYouJiSelectAdd' and method 'onClick'");
    target.tvGeRenYouJiSelectAdd = Utils.castView(view, R.id.tvGeRenYouJiSelectAdd, "field 'tvGeRenYouJiSelectAdd'", LinearLayout.class);
    view2131231358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.geRenView = Utils.findRequiredViewAsType(source, R.id.geRenView, "field 'geRenView'", LinearLayout.class);
    // okID is cast to TextView rather than LinearLayout like the other clickable views, and it
    // goes to the same onClick handler.
    view = Utils.findRequiredView(source, R.id.okID, "field 'okID' and method 'onClick'");
    target.okID = Utils.castView(view, R.id.okID, "field 'okID'", TextView.class);
    view2131231115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewFaPiaoActivity target = this.target;
    // Rejects a second unbind, since the activity reference has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first so the guard above rejects any repeat call.
    this.target = null;

    // Nulling each field drops the activity's references to the views, so code that runs after
    // unbind must not touch these fields.
    target.tvOrderID = null;
    target.imageType1 = null;
    target.llView1 = null;
    target.imageType2 = null;
    target.llView2 = null;
    target.piaoType1Image = null;
    target.piaoType1 = null;
    target.piaoType2Image = null;
    target.piaoType2 = null;
    target.edit1 = null;
    target.edit2 = null;
    target.qiye1ShuiHao = null;
    target.edit3 = null;
    target.qiye2YinHang = null;
    target.edit4 = null;
    target.qiye3YinHangKaHao = null;
    target.edit5 = null;
    target.qiye4DiZhi = null;
    target.edit6 = null;
    target.qiye5Phone = null;
    target.tvMoney = null;
    target.qiye6Money = null;
    target.edit7 = null;
    target.qiye7Emal = null;
    target.tvYouJi = null;
    target.qiyeSelectAdd = null;
    target.qiye8YouJiAddress = null;
    target.qiYeView = null;
    target.geRenEdit1 = null;
    target.tvGeRenMoney = null;
    target.geRenEdit2 = null;
    target.tvGeRenYouJi = null;
    target.tvGeRenYouJiSelectAdd = null;
    target.geRenView = null;
    target.okID = null;

    // Removing each listener breaks the link from the view back to the captured activity. The
    // saved view fields exist only for this step, and each one is nulled after use.
    view2131231048.setOnClickListener(null);
    view2131231048 = null;
    view2131231049.setOnClickListener(null);
    view2131231049 = null;
    view2131231137.setOnClickListener(null);
    view2131231137 = null;
    view2131231139.setOnClickListener(null);
    view2131231139 = null;
    view2131231167.setOnClickListener(null);
    view2131231167 = null;
    view2131231358.setOnClickListener(null);
    view2131231358 = null;
    view2131231115.setOnClickListener(null);
    view2131231115 = null;
  }
}
