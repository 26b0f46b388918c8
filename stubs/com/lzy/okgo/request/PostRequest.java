// Part of the OkGo 2.x stand-in over OkHttp 3 (see com/lzy/okgo/OkGo.java); written here, not taken from OkGo.
package com.lzy.okgo.request;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Stand-in for OkGo 2.x's PostRequest: the parameters go into an
 * application/x-www-form-urlencoded body, or into a multipart/form-data body once files are
 * added.
 */
public class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest addFileParams(String key, List<File> files) {
        params.putFileParams(key, files);
        return this;
    }

    @Override
    protected Request generateRequest() {
        RequestBody body;
        // In this stub, multipart is used only once files have been added; OkGo 2.x can also force
        // a multipart body without files through isMultipart(true), which this stub does not
        // offer.
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    formBuilder.add(entry.getKey(), value);
                }
            }
            body = formBuilder.build();
        } else {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    multipartBuilder.addFormDataPart(entry.getKey(), value);
                }
            }
            for (Map.Entry<String, List<File>> entry : params.fileParamsMap.entrySet()) {
                for (File file : entry.getValue()) {
                    RequestBody fileBody = RequestBody.create(guessMimeType(file.getName()), file);
                    multipartBuilder.addFormDataPart(entry.getKey(), file.getName(), fileBody);
                }
            }
            body = multipartBuilder.build();
        }
        return new Request.Builder().url(url).tag(tag).post(body).build();
    }

    private static MediaType guessMimeType(String fileName) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentType = fileNameMap.getContentTypeFor(fileName);
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        return MediaType.parse(contentType);
    }
}
