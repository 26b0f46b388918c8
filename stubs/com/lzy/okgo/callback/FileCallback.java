// Part of the OkGo 2.x stand-in over OkHttp 3 (see com/lzy/okgo/OkGo.java); written here, not taken from OkGo.
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for OkGo 2.x's FileCallback: writes the body to destFileDir/destFileName (creating
 * the folder) and returns the File. downloadProgress runs on the main thread at most every
 * REFRESH_TIME ms while writing, and once more at the end; progress is 0..1 and networkSpeed is
 * bytes per second.
 */
public abstract class FileCallback extends AbsCallback<File> {
    private static final long REFRESH_TIME = 200;

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        long totalSize = body.contentLength();
        long currentSize = 0;
        long lastRefreshTime = System.currentTimeMillis();
        long lastRefreshSize = 0;
        byte[] buffer = new byte[8192];
        InputStream in = body.byteStream();
        FileOutputStream out = new FileOutputStream(file);
        try {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                currentSize += len;
                long now = System.currentTimeMillis();
                if (now - lastRefreshTime >= REFRESH_TIME) {
                    long speed = (currentSize - lastRefreshSize) * 1000 / (now - lastRefreshTime);
                    postProgress(currentSize, totalSize, speed);
                    lastRefreshTime = now;
                    lastRefreshSize = currentSize;
                }
            }
            out.flush();
            long elapsed = Math.max(System.currentTimeMillis() - lastRefreshTime, 1);
            postProgress(currentSize, totalSize, (currentSize - lastRefreshSize) * 1000 / elapsed);
        } finally {
            out.close();
            response.close();
        }
        return file;
    }

    private void postProgress(final long currentSize, final long totalSize, final long networkSpeed) {
        final float progress = totalSize > 0 ? currentSize * 1.0f / totalSize : 0f;
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(currentSize, totalSize, progress, networkSpeed);
            }
        });
    }
}
