// Plain stand-in for the Qiniu upload SDK (com.qiniu.android.storage). The real SDK sends files to
// Qiniu's own hosts, which cannot be reached here. This one hands the bytes to the app's backend
// when the upload token's put policy (its third, base64 part) names a callbackUrl: it POSTs them
// there (query "key") and passes on the backend's JSON answer. Without one it keeps the bytes in
// memory. Either way the key is the one the app gave, or else the file's SHA-1 in hex.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UploadManager {
    private static final Map<String, byte[]> STORED = new ConcurrentHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Configuration config;

    public UploadManager(Configuration config) {
        this.config = config;
    }

    public void put(String filePath, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        put(filePath == null ? null : new File(filePath), key, token, handler, options);
    }

    public void put(final File file, final String key, final String token, final UpCompletionHandler handler,
                    final UploadOptions options) {
        new Thread(() -> {
            byte[] data;
            try {
                data = Files.readAllBytes(file.toPath());
            } catch (IOException | RuntimeException e) {
                deliver(handler, key, new ResponseInfo(-4, "cannot read file: " + file), null);
                return;
            }
            upload(data, key, token, handler, options);
        }, "qiniu-stand-in").start();
    }

    public void put(final byte[] data, final String key, final String token, final UpCompletionHandler handler,
                    final UploadOptions options) {
        new Thread(() -> upload(data, key, token, handler, options), "qiniu-stand-in").start();
    }

    private void upload(byte[] data, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        String usedKey = key != null ? key : sha1(data);
        if (token == null || token.isEmpty()) {
            deliver(handler, usedKey, new ResponseInfo(401, "no upload token"), null);
            return;
        }
        if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
            deliver(handler, usedKey, new ResponseInfo(-2, "cancelled"), null);
            return;
        }
        String callbackUrl = callbackUrl(token);
        ResponseInfo info;
        JSONObject response = null;
        try {
            if (callbackUrl == null) {
                STORED.put(usedKey, data);
                response = new JSONObject().put("key", usedKey).put("hash", sha1(data));
                info = new ResponseInfo(200, null);
            } else {
                HttpURLConnection c = (HttpURLConnection) new URL(callbackUrl
                        + (callbackUrl.contains("?") ? "&" : "?") + "key=" + URLEncoder.encode(usedKey, "UTF-8"))
                        .openConnection();
                c.setConnectTimeout(config.connectTimeout * 1000);
                c.setReadTimeout(config.responseTimeout * 1000);
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Authorization", "UpToken " + token);
                c.setRequestProperty("Content-Type",
                        options != null && options.mimeType != null ? options.mimeType : "application/octet-stream");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(data);
                }
                int code = c.getResponseCode();
                String body = read(code < 400 ? c.getInputStream() : c.getErrorStream());
                info = new ResponseInfo(code, code == 200 ? null : "upload refused: " + code + " " + body);
                if (code == 200 && body.trim().startsWith("{")) response = new JSONObject(body);
            }
        } catch (Exception e) {
            info = new ResponseInfo(-1, "upload failed: " + e);
        }
        if (info.isOK() && options != null && options.progressHandler != null) {
            final UpProgressHandler progress = options.progressHandler;
            MAIN.post(() -> progress.progress(usedKey, 1.0));
        }
        deliver(handler, usedKey, info, response);
    }

    private static void deliver(UpCompletionHandler handler, String key, ResponseInfo info, JSONObject response) {
        if (handler != null) MAIN.post(() -> handler.complete(key, info, response));
    }

    /** The put policy's callbackUrl, or null. */
    private static String callbackUrl(String token) {
        String[] parts = token.split(":");
        if (parts.length < 3) return null;
        try {
            JSONObject policy = new JSONObject(new String(Base64.decode(parts[2], Base64.URL_SAFE), StandardCharsets.UTF_8));
            String url = policy.optString("callbackUrl", "");
            return url.startsWith("http://") || url.startsWith("https://") ? url : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = i.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        }
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
