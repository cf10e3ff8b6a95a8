/*
 * Static holder for a fluent builder that assembles one Intent for RichDetailActivity and launches
 * it from the given context.
 */
package com.syvero.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syvero.forum.view.RichDetailActivity;

public class IntentUtils {
    /**
     * Private so the holder cannot be instantiated.
     */
    private IntentUtils() {
    }

    public static class RichDetailBuilder {
        private Intent intent;
        private Context packageContext;

        public RichDetailBuilder(Context packageContext) {
            this.packageContext = packageContext;
            // The target activity is fixed at construction; the add methods only attach extras to
            // this one intent.
            intent = new Intent(packageContext, RichDetailActivity.class);
        }

        public RichDetailBuilder addGroupFeedId(String groupFeedId) {
            // A null id is skipped and writes no extra; the group id is stored under both
            // groupFeedId and forumId.
            if (null != groupFeedId) {
                intent.putExtra("groupFeedId", groupFeedId);
                intent.putExtra("forumId", groupFeedId);
            }
            return this;
        }

        public RichDetailBuilder addContentId(String contentId) {
            if (null != contentId) {
                intent.putExtra("contentId", contentId);
            }
            return this;
        }

        public RichDetailBuilder addFeedId(String feedId) {
            if (null != feedId) {
                intent.putExtra("visitFeedId", feedId);
            }
            return this;
        }

        public void build() {
            packageContext.startActivity(intent);
        }
        public void buildTwo(int requestCode) {
            // With a context that is not an Activity this method does nothing, since only an
            // Activity can start another activity for a result.
            if (packageContext instanceof Activity) {
                Activity activity = (Activity) packageContext;
                activity.startActivityForResult(intent,requestCode);
            }
        }
    }
}
