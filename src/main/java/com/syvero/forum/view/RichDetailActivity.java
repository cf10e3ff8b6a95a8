/*
 * Shows the contentId, group and visitFeedId extras as labelled lines in one TextView. When
 * groupFeedId is missing, the forumId extra takes its place. Any extra still missing prints as
 * null through string concatenation.
 */
package com.syvero.forum.view;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

/**
 * A post's detail, named by the extras groupFeedId (or forumId), contentId and visitFeedId.
 */
public class RichDetailActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once, so the fallback check and the displayed text use the same value.
        String groupFeedId = getIntent().getStringExtra("groupFeedId");
        TextView text = new TextView(this);
        text.setText("帖子 " + getIntent().getStringExtra("contentId")
                + "\n圈子 " + (groupFeedId != null ? groupFeedId : getIntent().getStringExtra("forumId"))
                + "\n访问者 " + getIntent().getStringExtra("visitFeedId"));
        setContentView(text);
    }
}
