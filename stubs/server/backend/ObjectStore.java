/*
 * Stands in for: the Aliyun OSS bucket the app's image uploader puts objects to. A PUT of any path
 * outside the API (the OSS SDK with an IP endpoint puts path-style /<bucket>/<key>, or
 * /oss/<bucket>/<key> with the endpoint http://127.0.0.1:<port>/oss and setCustomPathPrefixEnable)
 * keeps the bytes and their content type; GET of the same path serves them back, so the URL
 * can go to Glide.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

class ObjectStore {
    private final Store store;

    ObjectStore(Store store) {
        this.store = store;
    }

    void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        byte[] body = Server.readAll(ex.getRequestBody());
        byte[] out = new byte[0];
        int status = 200;
        if (method.equals("PUT")) {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            synchronized (store) {
                store.objects.put(path, body);
                store.objectTypes.put(path, type == null ? guessType(path) : type);
            }
        } else if (method.equals("GET")) {
            byte[] data;
            String type;
            synchronized (store) {
                data = store.objects.get(path);
                type = store.objectTypes.get(path);
            }
            if (data == null) {
                status = 404;
                out = "NoSuchKey".getBytes(StandardCharsets.UTF_8);
            } else {
                ex.getResponseHeaders().set("Content-Type", type);
                out = data;
            }
        } else {
            status = 405;
        }
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String guessType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".webp")) return "image/webp";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }
}
