/*
 * Abstract hook that receives a response object and an integer progress value.
 */
package com.android.taoboke.callback;

public abstract class ProgressListener {
    public abstract void onProgress(Object response, int progress);
}
