/*
 * Binds SimpleGuideFragment's image and enter button from a source view and wires the button's
 * clicks to the fragment's click method. unbind clears both fields, detaches the listener and
 * drops the target, so one instance can unbind only once.
 */
package com.syvero.business.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvero.toon.R;

public class SimpleGuideFragment_ViewBinding<T extends SimpleGuideFragment> implements Unbinder {
  protected T target;

  private View viewGuideThreeEnter;

  @UiThread
  public SimpleGuideFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.guideImg = Utils.findRequiredViewAsType(source, R.id.guide_img, "field 'guideImg'", SimpleDraweeView.class);
    View view;
    // The button is looked up once and used for both the field and the click listener. It is kept
    // in viewGuideThreeEnter so unbind can detach that listener later.
    view = Utils.findRequiredView(source, R.id.btn_guide_three_enter, "field 'button' and method 'click'");
    target.button = Utils.castView(view, R.id.btn_guide_three_enter, "field 'button'", Button.class);
    viewGuideThreeEnter = view;
    // The debouncing listener filters repeated rapid taps, so a quick double tap does not call
    // click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guideImg = null;
    target.button = null;

    viewGuideThreeEnter.setOnClickListener(null);
    viewGuideThreeEnter = null;

    this.target = null;
  }
}
