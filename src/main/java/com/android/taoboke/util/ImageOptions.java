package com.android.taoboke.util;

import com.android.taoboke.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageOptions {

    public static DisplayImageOptions defaultOptions(){
        return new DisplayImageOptions.Builder()
                .b(R.mipmap.allmorentu)
                .d(R.mipmap.allmorentu)
                .c(R.mipmap.allmorentu)
                .b(true).d(true).build();
    }

    public static DisplayImageOptions avatarOptions(){
        return new DisplayImageOptions.Builder()
            .b(R.mipmap.ic_default_avatar)
            .d(R.mipmap.ic_default_avatar)
            .c(R.mipmap.ic_default_avatar)
            .b(true).d(true)
            .displayer(new com.nostra13.universalimageloader.core.display.c(600)).build();
    }

    /**
     * resId and radius are passed through unchanged. avatarOptions equals this with
     * ic_default_avatar and 600. Each call builds a new options object.
     */
    public static DisplayImageOptions roundedOptions(int resId, int radius){
        return new DisplayImageOptions.Builder()
                .b(resId)
                .d(resId)
                .c(resId)
                .b(true).d(true)
                .displayer(new com.nostra13.universalimageloader.core.display.c(radius)).build();
    }
}
