// Stand-in for the app's HTTP backend (the endpoints in common.api.URLs), which can't be had: a small
// in-process server (the JDK's HttpServer on 127.0.0.1) keeping its data in memory, written from the app's calls.
// Each *Api class beside it answers one area's endpoints from the request and the stored data.
package com.tm.clubhouse.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class Backend {

    public interface Handler {
        Object handle(Req r);
    }

    private static Backend instance;

    public static synchronized Backend get() {
        if (instance == null) {
            instance = new Backend();
        }
        return instance;
    }

    final Gson gson = new GsonBuilder().serializeNulls().create();
    final Map<String, Handler> routes = new ConcurrentHashMap<>();
    final List<String> calls = new ArrayList<>();
    final AtomicInteger inFlight = new AtomicInteger();
    private final HttpServer server;

    // the stored data
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> codes = new ConcurrentHashMap<>();
    int nextUser = 10000001;
    /** payments waiting for Alipay / WeChat Pay, which can't be had: the pay step answers unpaid, and only a
     *  test's own call (pay) completes one */
    final Map<String, Payment> payments = new LinkedHashMap<>();
    int nextPayment = 1;
    /** Qiniu's upload hosts: the upload tokens issued, the files uploaded (by their path under files/) */
    public final Qiniu qiniu;
    final Set<String> uploadTokens = ConcurrentHashMap.newKeySet();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** the version the backend hands out: versionCode, force (1 forced), url, detail */
    public int versionCode = 1, force = 0;
    public String versionUrl = "", versionDetail = "";

    private Backend() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            qiniu = new Qiniu(this);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", this::serve);
        server.start();
        AccountApi.install(this);
        CommonApi.install(this);
        WalletApi.install(this);
        ChatApi.install(this);
        SkillApi.install(this);
        SettingsApi.install(this);
        SocialApi.install(this);
        RoomApi.install(this);
    }

    /** The prefix the app's `domain` setting takes: every URLs constant starts with it. */
    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public boolean busy() {
        return inFlight.get() > 0;
    }

    /** The paths called so far, in order. */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    void route(String path, Handler h) {
        routes.put(path, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").replaceAll("^/+", "");
            Req r = new Req(this, path, ex.getRequestHeaders().getFirst("token"),
                    new String(read(ex.getRequestBody()), StandardCharsets.UTF_8));
            if (ex.getRequestURI().getRawQuery() != null) {
                r.parse(ex.getRequestURI().getRawQuery());
            }
            synchronized (this) {
                calls.add(path);
            }
            Handler h = routes.get(path);
            byte[] out;
            int status = 200;
            if (h == null && path.startsWith("files/")) {
                out = files.getOrDefault(path, ("file " + path).getBytes(StandardCharsets.UTF_8)); // a served file: uploads, pictures, gift animations, music
            } else if (h == null) {
                status = 404;
                out = ("no endpoint " + path).getBytes(StandardCharsets.UTF_8);
            } else {
                Object answer;
                synchronized (this) {
                    answer = h.handle(r);
                }
                out = (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            byte[] out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        } finally {
            inFlight.decrementAndGet();
        }
    }

    /** A request's body. */
    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            bo.write(b, 0, n);
        }
        return bo.toByteArray();
    }

    // ---- the envelopes the app reads: BaseBean {code, msg, data}; BaseListBean {resCode, msg, rows}

    static Map<String, Object> ok(String msg, Object data) {
        return map("code", 1, "msg", msg, "data", data);
    }

    static Map<String, Object> ok(Object data) {
        return ok("成功", data);
    }

    static Map<String, Object> fail(String msg) {
        return map("code", 0, "msg", msg, "data", null);
    }

    static Map<String, Object> fail(int code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data);
    }

    static Map<String, Object> rows(List<?> rows) {
        return map("code", 1, "resCode", 1, "msg", "成功", "rows", rows);
    }

    /** A page of a list as the paging screens read it: {data: [...], hasNext}. */
    static Map<String, Object> page(List<?> all, Req r, int size) {
        int page = Math.max(1, r.i("page", 1));
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        return map("data", new ArrayList<>(all.subList(from, to)), "hasNext", to < all.size());
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    // ---- accounts

    /** Gives the phone an account if it has none; the test's own way to make another user. */
    public synchronized User account(String phone) {
        for (User u : users.values()) {
            if (!phone.isEmpty() && phone.equals(u.phone)) {
                return u;
            }
        }
        User u = new User(String.valueOf(nextUser++), phone);
        users.put(u.id, u);
        return u;
    }

    public synchronized User user(String id) {
        return users.get(id);
    }

    /** The code GETCODE last issued for the phone: there is no phone, so a run or a test reads it here. */
    public String issuedCode(String phone) {
        return codes.get(phone);
    }

    static class Payment {
        final String id;
        final User payer;
        final double amount;
        final Runnable onPaid;

        Payment(String id, User payer, double amount, Runnable onPaid) {
            this.id = id;
            this.payer = payer;
            this.amount = amount;
            this.onPaid = onPaid;
        }
    }

    /** Records what a payment buys; the id goes back to the app as the order to pay. */
    String awaitPayment(User payer, double amount, Runnable onPaid) {
        String id = String.valueOf(900000 + nextPayment++);
        payments.put(id, new Payment(id, payer, amount, onPaid));
        return id;
    }

    /** The payer paid (a test's own call): what the payment buys is delivered. */
    public synchronized void pay(String id) {
        Payment p = payments.remove(id);
        if (p == null) {
            throw new IllegalArgumentException("no payment " + id);
        }
        p.onPaid.run();
    }

    /** Takes the diamonds a user spends (gifts, guards, orders...) and records them in the spending history
     *  (MONEY type 2); false, taking nothing, when the balance is short (answer fail("余额不足")). */
    public synchronized boolean spend(User u, double diamonds, String title, String remark) {
        return WalletApi.spend(u, diamonds, title, remark);
    }

    /** The ids of the payments still waiting, oldest first. */
    public synchronized List<String> unpaid() {
        return new ArrayList<>(payments.keySet());
    }

    /** The request, with its form params and the user its token names. */
    static class Req {
        final Backend b;
        final String path, token;
        final Map<String, String> params = new LinkedHashMap<>();

        Req(Backend b, String path, String token, String body) {
            this.b = b;
            this.path = path;
            this.token = token;
            parse(body);
        }

        void parse(String form) {
            for (String kv : form.split("&")) {
                if (kv.isEmpty()) {
                    continue;
                }
                int eq = kv.indexOf('=');
                try {
                    params.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(p(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The signed-in user, or null when the token names none. */
        User me() {
            if (token == null || token.isEmpty()) {
                return null;
            }
            for (User u : b.users.values()) {
                if (token.equals(u.token)) {
                    return u;
                }
            }
            return null;
        }
    }
}
