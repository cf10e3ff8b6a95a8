/*
 * Stacks a title TextView over a TNBWebView in a vertical layout; callers set the title and reach
 * the web view to load pages.
 */
package com.syvero.toon.mwap.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title bar above a web view.
 */
public class TNBNavigationBarViewNew extends LinearLayout {
    private final TextView title;
    private final TNBWebView tnbWebView;

    public TNBNavigationBarViewNew(Context context) {
        super(context);
        setOrientation(VERTICAL);
        title = new TextView(context);
        title.setTextSize(18);
        tnbWebView = new TNBWebView(context);
        addView(title);
        // A height of 0 with weight 1 lets the web view take all the height the title leaves.
        addView(tnbWebView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public TNBWebView getTnbWebView() {
        return tnbWebView;
    }
}
