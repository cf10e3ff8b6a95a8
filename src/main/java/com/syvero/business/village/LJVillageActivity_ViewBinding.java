/*
 * Finds the PullToRefreshRecyclerView with id rc_villages in source and assigns it to
 * target.precyclerview. The lookup throws if the view is absent or of another type. unbind nulls
 * that field and the target, and throws if called a second time.
 */
package com.syvero.business.village;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvero.toon.R;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshRecyclerView;

/**
 * Binds precyclerview. unbind reverses it.
 */
public class LJVillageActivity_ViewBinding<T extends LJVillageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LJVillageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.precyclerview = Utils.findRequiredViewAsType(source, R.id.rc_villages, "field 'precyclerview'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.precyclerview = null;

    this.target = null;
  }
}
