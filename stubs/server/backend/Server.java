/*
 * Stands in for: the app's own backend (ApiConfig host + "/c/1.0/" + path), which can't be had here,
 * plus the Aliyun OSS bucket that the image uploader puts objects to.
 *
 * A small in-memory server on loopback, built on the JDK's com.sun.net.httpserver and fastjson.
 *   API:     GET or POST http://127.0.0.1:<port>/c/1.0/<path>
 *            parameters from the query string and a JSON object body, merged (body wins)
 *            caller known by the HTTP header "token" (the value login returns)
 *            reply body: [0, {data}] on success, [code, "message"] on failure (HTTP 200 either way)
 *   Objects: PUT of any other path stores the bytes, GET of the same URL serves them back with
 *            their content type. The OSS SDK with the endpoint http://127.0.0.1:<port> puts
 *            path-style to /<bucket>/<key>; with http://127.0.0.1:<port>/oss it drops "/oss" unless
 *            ClientConfiguration.setCustomPathPrefixEnable(true) is set. Either way works here.
 * Captchas are sent by no SMS: each one is printed to stdout and readable through captchaFor(phone).
 * Run alone (after mvn test-compile; the port defaults to 8765):
 *   java -cp target/test-classes:$HOME/.m2/repository/com/alibaba/fastjson/1.2.83/fastjson-1.2.83.jar backend.Server 8765
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Server {
    /** Name of the request header that carries the session token. */
    public static final String TOKEN_HEADER = "token";
    public static final String API_PREFIX = "/c/1.0/";

    /** One API endpoint. */
    interface Handler {
        JSONObject handle(Call call);
    }

    /** A failure reply: [code, message]. */
    public static class ApiException extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int code;

        public ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    final Store store = new Store();
    private final Map<String, Handler> handlers = new HashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    public Server() {
        new Accounts(store).register(handlers);
        new Resumes(store).register(handlers);
        new Jobs(store).register(handlers);
        new Search(store).register(handlers);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Server server = new Server();
        server.start(port);
        System.out.println("server on " + server.baseUrl() + API_PREFIX + ", OSS endpoint " + server.ossEndpoint()
                + ", token header \"" + TOKEN_HEADER + "\"");
    }

    /** Starts on 127.0.0.1; port 0 picks a free one. Returns the port in use. */
    public synchronized int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(API_PREFIX, this::serveApi);
        http.createContext("/", new ObjectStore(store)::serve);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "server-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
        return port();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for ApiConfig's host, e.g. http://127.0.0.1:8765 */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** An OSS endpoint: the SDK puts objects to ossEndpoint() + "/" + bucket + "/" + key. */
    public String ossEndpoint() {
        return baseUrl();
    }

    /** The last captcha made for this phone, or null. */
    public String captchaFor(String phone) {
        synchronized (store) {
            return store.captchas.get(phone);
        }
    }

    /** Runs one endpoint in-process as the holder of token (null for none); returns its data. */
    public JSONObject call(String token, String path, JSONObject params) {
        Handler handler = handlers.get(path);
        if (handler == null) throw new ApiException(404, "未知接口: " + path);
        synchronized (store) {
            Store.User user = token == null ? null : store.userByToken(token);
            if (user == null && !path.equals("send_captcha") && !path.equals("login")) {
                throw new ApiException(401, "请先登录");
            }
            JSONObject data = handler.handle(new Call(path, params == null ? new JSONObject() : params, user));
            // a copy, as the wire would give it, so that no caller shares the store's objects
            return data == null ? new JSONObject() : JSON.parseObject(toJson(data));
        }
    }

    /** Logs phone in (sending and reading its captcha); returns the login data (token, user_id, ...). */
    public JSONObject login(String phone) {
        JSONObject p = new JSONObject();
        p.put("phone", phone);
        call(null, "send_captcha", p);
        JSONObject q = new JSONObject();
        q.put("account", phone);
        q.put("captcha", captchaFor(phone));
        return call(null, "login", q);
    }

    /** Mails that forward_resume would have sent: {from, email, owner, resume_id, delivery_id, file, time}. */
    public List<JSONObject> outbox() {
        synchronized (store) {
            return new ArrayList<>(store.outbox);
        }
    }

    /** Feedback received: {user_id, account, content, time}. */
    public List<JSONObject> feedbacks() {
        synchronized (store) {
            return new ArrayList<>(store.feedbacks);
        }
    }

    private void serveApi(HttpExchange ex) throws IOException {
        Object[] reply;
        try {
            String path = ex.getRequestURI().getPath().substring(API_PREFIX.length());
            JSONObject params = parseQuery(ex.getRequestURI().getRawQuery());
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                params.putAll(JSON.parseObject(body));
            } else if (!body.isEmpty()) {
                params.putAll(parseQuery(body));
            }
            reply = new Object[]{0, call(ex.getRequestHeaders().getFirst(TOKEN_HEADER), path, params)};
        } catch (ApiException e) {
            reply = new Object[]{e.code, e.getMessage()};
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Object[]{500, "服务器错误: " + e};
        }
        byte[] out = toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String toJson(Object o) {
        return JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect);
    }

    /** a=1&b=x; values stay text (Call.json parses JSON text). */
    static JSONObject parseQuery(String raw) throws UnsupportedEncodingException {
        JSONObject params = new JSONObject();
        if (raw == null || raw.isEmpty()) return params;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(key, value);
        }
        return params;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** One request: its parameters and the caller. */
    static class Call {
        final String path;
        final JSONObject params;
        final Store.User user;

        Call(String path, JSONObject params, Store.User user) {
            this.path = path;
            this.params = params;
            this.user = user;
        }

        boolean has(String key) {
            Object v = params.get(key);
            return v != null && !v.toString().isEmpty();
        }

        String str(String key) {
            Object v = params.get(key);
            return v == null ? null : v.toString();
        }

        String need(String key) {
            if (!has(key)) throw new ApiException(400, "缺少参数: " + key);
            return str(key);
        }

        int integer(String key, int def) {
            try {
                return has(key) ? Integer.parseInt(str(key).trim()) : def;
            } catch (NumberFormatException e) {
                throw new ApiException(400, "参数不是整数: " + key);
            }
        }

        /** A parameter that holds JSON (an object or array), sent either as JSON or as JSON text. */
        Object json(String key) {
            Object v = params.get(key);
            if (v instanceof String) {
                String s = ((String) v).trim();
                if (s.startsWith("{") || s.startsWith("[")) return JSON.parse(s);
            }
            return v;
        }

        /** param_list as a list of keys, or null when absent. */
        List<String> paramList() {
            Object v = json("param_list");
            if (v == null) return null;
            List<String> keys = new ArrayList<>();
            if (v instanceof JSONArray) {
                for (Object o : (JSONArray) v) keys.add(String.valueOf(o));
            } else {
                for (String s : v.toString().split(",")) if (!s.trim().isEmpty()) keys.add(s.trim());
            }
            return keys;
        }
    }
}
