/*
 * Builds one RecyclerView in its constructor, fills the frame with it, and hands that same view
 * out through getRefreshableView.
 */
package com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the RecyclerView that it refreshes.
 */
public class PullToRefreshRecyclerView extends FrameLayout {
    private final RecyclerView refreshableView;

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created in the constructor, so getRefreshableView never returns null.
        refreshableView = new RecyclerView(context);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRefreshableView() {
        return refreshableView;
    }
}
