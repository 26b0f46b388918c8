/*
 * Abstract hook that receives an untyped response object on success.
 */
package com.android.taoboke.callback;

public abstract class SuccessCallback {
    public abstract void onSuccess(Object response);
}
