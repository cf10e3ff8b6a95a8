package com.syvero.toon.core.utils.toonimageloader;

/**
 * How a loaded image is scaled down; named as the image loader's own scale types.
 */
public enum ToonImageScaleType {
    NONE
}
