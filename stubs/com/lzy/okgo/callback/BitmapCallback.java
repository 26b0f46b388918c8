// Part of the OkGo 2.x stand-in over OkHttp 3 (see com/lzy/okgo/OkGo.java); written here, not taken from OkGo.
package com.lzy.okgo.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.Response;

/**
 * Stand-in for OkGo 2.x's BitmapCallback: the body decoded as a Bitmap.
 */
public abstract class BitmapCallback extends AbsCallback<Bitmap> {

    @Override
    public Bitmap convertSuccess(Response response) throws Exception {
        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
        response.close();
        return bitmap;
    }
}
