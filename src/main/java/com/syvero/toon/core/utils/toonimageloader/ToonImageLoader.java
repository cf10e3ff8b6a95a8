/*
 * A thin singleton over Universal Image Loader's global ImageLoader. init must run before
 * displayImage, as ToonApplication.onCreate does. displayImage passes the config's options
 * straight through.
 */
package com.syvero.toon.core.utils.toonimageloader;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The app's image loader, over Universal Image Loader.
 */
public class ToonImageLoader {
    private static final ToonImageLoader INSTANCE = new ToonImageLoader();

    public static ToonImageLoader getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Uses the library's default settings built from the context; no cache or thread sizes are
        // set here.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
    }

    public void clearMemoryCache() {
        ImageLoader.getInstance().clearMemoryCache();
    }

    public void displayImage(String uri, ImageView imageView, ToonDisplayImageConfig config) {
        ImageLoader.getInstance().displayImage(uri, imageView, config.options);
    }
}
