/*
 * Fills PingJiaOrderActivity's rating bar, comment field and okID from its layout. No view
 * reference or listener is kept, so unbind() only clears the activity's fields.
 */
package com.lx.gongxuuser.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.lx.gongxuuser.R;

/**
 * Binds simpleRatingBar, edit1 and okID into PingJiaOrderActivity. The activity sets okID's click
 * listener itself, so no listener is bound here.
 */
public class PingJiaOrderActivity_ViewBinding implements Unbinder {
  private PingJiaOrderActivity target;

  public PingJiaOrderActivity_ViewBinding(PingJiaOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Unlike the other bindings, target is not final here. No anonymous listener captures it.
   */
  public PingJiaOrderActivity_ViewBinding(PingJiaOrderActivity target, View source) {
    this.target = target;

    target.simpleRatingBar = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar, "field 'simpleRatingBar'", SimpleRatingBar.class);
    target.edit1 = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", EditText.class);
    target.okID = Utils.findRequiredViewAsType(source, R.id.okID, "field 'okID'", TextView.class);
  }

  /**
   * After target is set to null, a second call throws IllegalStateException, and the three fields
   * are nulled only once.
   */
  @Override
  public void unbind() {
    PingJiaOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleRatingBar = null;
    target.edit1 = null;
    target.okID = null;
  }
}
