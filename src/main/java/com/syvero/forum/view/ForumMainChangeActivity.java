/*
 * onCreate sets the screen from onCreateContentView. That method inflates activity_forum_main,
 * lets the subclass run onGroupListInflated, and only then inflates the group-topic ViewStub and
 * returns the root.
 */
package com.syvero.forum.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewStub;

import com.syvero.toon.R;

/**
 * The forum main screen. A subclass chooses the group list's layout before its stub inflates.
 */
public abstract class ForumMainChangeActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        // Inflated with a null parent, so the root's XML layout params are not applied.
        View view = getLayoutInflater().inflate(R.layout.activity_forum_main, null);
        // Must run before the stub inflates: a ViewStub's layout can be changed only before
        // inflate(), which removes the stub from the tree.
        onGroupListInflated(view);
        ((ViewStub) view.findViewById(R.id.lv_forum_main_group_topic_list_stub)).inflate();
        return view;
    }

    protected abstract void onGroupListInflated(View view);

    /**
     * Returns the activity itself, for callers that expect a getContext method.
     */
    public Context getContext() {
        return this;
    }
}
