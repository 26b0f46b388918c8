/*
 * Stand-in for the Umeng share SDK's ShareAction: collects text, media, platform and callback.
 * share() hands the content to no one (no network, no WeChat or QQ client): the callback hears
 * onStart and then onError, on the main thread. open() shows the display list in a plain
 * dialog titled with the text to share; picking a platform shares to it.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SHARE_MEDIA mPlatform;
    private SHARE_MEDIA[] mDisplayList;
    private String mText;
    private UMImage mImage;
    private UMWeb mWeb;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return mPlatform;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mDisplayList = platforms;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mImage = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA platform = mPlatform;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onStart(platform);
                    mListener.onError(platform,
                            new Throwable("no " + platform + " client in this stand-in"));
                }
            }
        });
    }

    public void open() {
        final SHARE_MEDIA[] platforms = mDisplayList == null ? new SHARE_MEDIA[0] : mDisplayList;
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = platforms[i].name();
        }
        new AlertDialog.Builder(mActivity)
                .setTitle(mText)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPlatform = platforms[which];
                        share();
                    }
                })
                .show();
    }
}
