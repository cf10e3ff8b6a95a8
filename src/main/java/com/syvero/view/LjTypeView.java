package com.syvero.view;

import android.content.Context;
import android.widget.TextView;

/**
 * The poster's village label under a topic.
 */
public class LjTypeView extends TextView {

    public LjTypeView(Context context) {
        super(context);
        setTextSize(10);
    }
}
