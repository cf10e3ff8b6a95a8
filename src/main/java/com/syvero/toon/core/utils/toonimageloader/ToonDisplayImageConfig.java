/*
 * Wraps Universal Image Loader's DisplayImageOptions behind the app's own builder. Each Builder
 * setter forwards to one DisplayImageOptions.Builder. build turns the result into a config whose
 * options field ToonImageLoader reads.
 */
package com.syvero.toon.core.utils.toonimageloader;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * How ToonImageLoader shows one image.
 */
public class ToonDisplayImageConfig {
    /**
     * Package-private, so only this package, for example ToonImageLoader.displayImage, reads the
     * library options.
     */
    final DisplayImageOptions options;

    private ToonDisplayImageConfig(DisplayImageOptions options) {
        this.options = options;
    }

    public static class Builder {
        private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        public Builder showImageOnLoading(int imageRes) {
            builder.showImageOnLoading(imageRes);
            return this;
        }

        public Builder cacheInMemory(boolean cacheInMemory) {
            builder.cacheInMemory(cacheInMemory);
            return this;
        }

        public Builder cacheOnDisk(boolean cacheOnDisk) {
            builder.cacheOnDisk(cacheOnDisk);
            return this;
        }

        public Builder imageScaleType(ToonImageScaleType scaleType) {
            // Maps by constant name, so each ToonImageScaleType name must also exist in
            // ImageScaleType; a name that does not makes valueOf throw IllegalArgumentException.
            builder.imageScaleType(ImageScaleType.valueOf(scaleType.name()));
            return this;
        }

        public Builder bitmapConfig(Bitmap.Config config) {
            builder.bitmapConfig(config);
            return this;
        }

        public ToonDisplayImageConfig build() {
            return new ToonDisplayImageConfig(builder.build());
        }
    }
}
