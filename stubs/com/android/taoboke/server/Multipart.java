// Part of the shop server stand-in (see ShopServer): multipart/form-data request bodies.
package com.android.taoboke.server;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

/**
 * Reads a multipart/form-data body as OkHttp's MultipartBody writes it: each text part becomes a
 * parameter; each file part is kept in the store's files under /upload/<random>/<file name>, and
 * its parameter names that path.
 */
final class Multipart {

    private Multipart() {
    }

    static void parse(String contentType, byte[] body, Map<String, String> params, Store store) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        byte[] delimiter = ("--" + contentType.substring(b + "boundary=".length()).replace("\"", ""))
                .getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0 || headersStart > body.length) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            // The part's content ends with the CRLF before the next delimiter.
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (name != null && fileName == null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            } else if (name != null) {
                String path = "/upload/" + UUID.randomUUID().toString().replace("-", "") + "/" + fileName;
                store.files.put(path, content);
                params.put(name, path);
            }
            start = next;
        }
    }

    /** The value of name="..." in a Content-Disposition header, or null. */
    private static String attribute(String headers, String name) {
        String key = " " + name + "=\"";
        int i = headers.indexOf(key);
        if (i < 0) {
            key = ";" + name + "=\"";
            i = headers.indexOf(key);
        }
        if (i < 0) {
            return null;
        }
        int end = headers.indexOf('"', i + key.length());
        return end < 0 ? null : headers.substring(i + key.length(), end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
