/*
 * Runs once the fragment's view exists. It finds each required view in source, assigns it or wires
 * it to target, and keeps the clicked view so unbind can detach its listener. unbind clears every
 * reference and can run only once.
 */
package com.syvero.business.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvero.toon.R;
import com.syvero.trends.view.HasScrollBarRecyclerView;

/**
 * Binds mPtrfListView and sends taps on the open-door view to onClick(). unbind reverses all of it.
 */
public class LJNewHomeFragment_ViewBinding<T extends LJNewHomeFragment> implements Unbinder {
  protected T target;

  private View viewHomeOpenDoor;

  @UiThread
  public LJNewHomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source lacks the id; the description string names the bound
    // member in that error.
    view = Utils.findRequiredView(source, R.id.home_open_door_iv, "method 'onClick'");
    viewHomeOpenDoor = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mPtrfListView = Utils.findRequiredViewAsType(source, R.id.trends_home_page_list, "field 'mPtrfListView'", HasScrollBarRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPtrfListView = null;

    // The listener holds target, so it is removed before the view reference is dropped.
    viewHomeOpenDoor.setOnClickListener(null);
    viewHomeOpenDoor = null;

    this.target = null;
  }
}
