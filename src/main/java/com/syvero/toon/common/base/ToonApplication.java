/*
 * Keeps the running application in a static field, then starts Fresco and the image loader and
 * registers the forum content provider under the toon scheme.
 */
package com.syvero.toon.common.base;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.syvero.toon.core.utils.toonimageloader.ToonImageLoader;
import com.syvero.trends.router.ForumContentProvider;
import com.tangxiaolv.router.AndroidRouter;

public class ToonApplication extends Application {
    private static ToonApplication instance;

    public static ToonApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the initializers, so getInstance already answers while they run.
        instance = this;
        Fresco.initialize(this);
        ToonImageLoader.getInstance().init(this);
        AndroidRouter.register("toon", "forumContentProvider", new ForumContentProvider());
    }
}
