/*
 * Builds Universal Image Loader display options. Each call returns a new DisplayImageOptions that
 * uses one image for loading, empty URI and failure, and caches results in memory and on disk.
 */
package com.android.taoboke.util;

import com.android.taoboke.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageOptions {

    public static DisplayImageOptions defaultOptions(){
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.allmorentu)
                .showImageForEmptyUri(R.mipmap.allmorentu)
                .showImageOnFail(R.mipmap.allmorentu)
                .cacheInMemory(true).cacheOnDisk(true).build();
    }

    /**
     * Same caching as the defaults, but with the avatar placeholder and a RoundedBitmapDisplayer
     * with a fixed corner radius of 600.
     */
    public static DisplayImageOptions avatarOptions(){
        return new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.ic_default_avatar)
            .showImageForEmptyUri(R.mipmap.ic_default_avatar)
            .showImageOnFail(R.mipmap.ic_default_avatar)
            .cacheInMemory(true).cacheOnDisk(true)
            .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(600)).build();
    }

    /**
     * The caller chooses both the placeholder resource and the corner radius. The radius is passed
     * unchanged to RoundedBitmapDisplayer.
     */
    public static DisplayImageOptions roundedOptions(int resId, int radius){
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(resId)
                .showImageForEmptyUri(resId)
                .showImageOnFail(resId)
                .cacheInMemory(true).cacheOnDisk(true)
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(radius)).build();
    }
}
