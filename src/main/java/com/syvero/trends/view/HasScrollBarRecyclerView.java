/*
 * The same refreshable list, with the vertical scroll bar turned on when it is built.
 */
package com.syvero.trends.view;

import android.content.Context;
import android.util.AttributeSet;

import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshRecyclerView;

/**
 * A refreshable list that shows its vertical scroll bar.
 */
public class HasScrollBarRecyclerView extends PullToRefreshRecyclerView {

    public HasScrollBarRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set on the inner RecyclerView, since that view, not the frame, does the scrolling.
        getRefreshableView().setVerticalScrollBarEnabled(true);
    }
}
