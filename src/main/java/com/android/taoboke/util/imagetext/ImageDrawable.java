package com.android.taoboke.util.imagetext;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

/**
 * A wrapper drawable that wraps the {@link GlideDrawable} loaded for an image.  The loaded drawable
 * needs to be wrapped in order to pass its invalidate callbacks on to the
 * {@link android.view.View#invalidate()} of the view.
 */
public class ImageDrawable extends Drawable implements Drawable.Callback {
    /**
     * Null until setResource is called. Until then nothing is drawn and the opacity is reported as
     * PixelFormat.UNKNOWN.
     */
    private GlideDrawable resource;

    @Override
    public void draw(Canvas canvas) {
	if (resource != null) {
	    resource.draw(canvas);
	}
    }

    @Override
    public void setAlpha(int alpha) {
	if (resource != null) {
	    resource.setAlpha(alpha);
	}
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
	if (resource != null) {
	    resource.setColorFilter(cf);
	}
    }

    @SuppressLint("WrongConstant")
    @Override
    public int getOpacity() {
	return resource != null ? resource.getOpacity() : PixelFormat.UNKNOWN;
    }

    /**
     * The previous resource is detached so its frame callbacks stop reaching this wrapper.
     * resource must not be null.
     */
    public void setResource(GlideDrawable resource) {
	if (this.resource != null) {
	    this.resource.setCallback(null);
	}
	resource.setCallback(this);
	this.resource = resource;
    }

    /**
     * Forwards to this wrapper's own callback. If no callback is set, invalidations from the
     * loaded drawable are dropped.
     */
    @Override
    public void invalidateDrawable(Drawable who) {
	if (getCallback() != null) {
	    getCallback().invalidateDrawable(who);
	}
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
	if (getCallback() != null) {
	    getCallback().scheduleDrawable(who, what, when);
	}
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
	if (getCallback() != null) {
	    getCallback().unscheduleDrawable(who, what);
	}
    }
}
