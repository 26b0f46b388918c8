/*
 * Stand-in for the Umeng share SDK's image: holds the image (an address or a bitmap), its
 * thumbnail and compression style for a share. No network: nothing is fetched or uploaded.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public enum CompressStyle {
        SCALE
    }

    public CompressStyle compressStyle;

    private String url;
    private Bitmap bitmap;
    private UMImage thumb;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** The image's address, or null for a bitmap. */
    public String getUrl() {
        return url;
    }
}
