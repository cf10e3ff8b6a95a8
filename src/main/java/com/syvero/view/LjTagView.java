/*
 * A text view with 10sp text over the content_forum_name_corners drawable, with only the
 * constructor that takes a context.
 */
package com.syvero.view;

import android.content.Context;
import android.widget.TextView;

import com.syvero.toon.R;

/**
 * The classify tag of a topic.
 */
public class LjTagView extends TextView {

    public LjTagView(Context context) {
        super(context);
        setTextSize(10);
        setBackgroundResource(R.drawable.content_forum_name_corners);
    }
}
