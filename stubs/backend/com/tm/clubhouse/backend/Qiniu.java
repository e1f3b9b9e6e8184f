// Stand-in for Qiniu's cloud storage upload hosts (*.qiniup.com, *.qbox.me), which can't be reached here. The
// served Qiniu SDK uploads through the JVM's default proxy: a CONNECT proxy on 127.0.0.1 takes only those hosts,
// ends TLS itself with the test keystore's certificate (KEYSTORE) and pipes the plain bytes to a small HttpServer
// taking Qiniu's form upload (POST /, multipart token, key, file). It accepts only a token the backend issued
// (GET_QIUNIU_PIC_TOKEN), keeps the file under the backend's files/ at the key and answers {key, hash}, the
// hash being Qiniu's etag of the bytes.
package com.tm.clubhouse.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class Qiniu {
    /** The keystore (PKCS12) holding the upload hosts' self-signed certificate; the app's JVM trusts it. */
    public static final String KEYSTORE = "src/test/resources/qiniu.p12", PASSWORD = "clubhouse";

    private final Backend b;
    private final HttpServer server;
    private final ServerSocket proxy;
    private final SSLContext tls;

    Qiniu(Backend b) throws Exception {
        this.b = b;
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::upload);
        server.start();
        proxy = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        daemon(() -> {
            while (true) {
                Socket s = proxy.accept();
                daemon(() -> tunnel(s));
            }
        });
    }

    /** The port of the CONNECT proxy (the JVM's https.proxyPort). */
    public int proxyPort() {
        return proxy.getLocalPort();
    }

    private interface Job {
        void run() throws Exception;
    }

    private static void daemon(Job job) {
        Thread t = new Thread(() -> {
            try {
                job.run();
            } catch (Exception e) {
                // the connection ended
            }
        });
        t.setDaemon(true);
        t.start();
    }

    private void tunnel(Socket s) throws Exception {
        InputStream in = s.getInputStream();
        StringBuilder head = new StringBuilder();
        for (int c; !head.toString().endsWith("\r\n\r\n") && (c = in.read()) >= 0; ) {
            head.append((char) c);
        }
        String[] target = head.toString().split(" ")[1].split(":"); // CONNECT host:port HTTP/1.1
        OutputStream out = s.getOutputStream();
        if (!head.toString().startsWith("CONNECT ") || !(target[0].endsWith(".qiniup.com") || target[0].endsWith(".qbox.me"))) {
            out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            s.close();
            return;
        }
        out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
        out.flush();
        SSLSocket plain = (SSLSocket) tls.getSocketFactory().createSocket(s, target[0], Integer.parseInt(target[1]), true);
        plain.setUseClientMode(false);
        Socket up = new Socket("127.0.0.1", server.getAddress().getPort());
        daemon(() -> pipe(plain.getInputStream(), up.getOutputStream(), up));
        pipe(up.getInputStream(), plain.getOutputStream(), plain);
    }

    private static void pipe(InputStream from, OutputStream to, Socket closing) throws IOException {
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = from.read(buf)) > 0; ) {
                to.write(buf, 0, n);
                to.flush();
            }
        } finally {
            closing.close();
        }
    }

    /** Qiniu's form upload: the multipart fields token, key and file. */
    private void upload(HttpExchange ex) throws IOException {
        Map<String, String> form = multipart(ex.getRequestHeaders().getFirst("Content-Type"), Backend.read(ex.getRequestBody()));
        int status = 200;
        String answer;
        if (!b.uploadTokens.contains(form.get("token"))) {
            status = 401;
            answer = "{\"error\":\"bad token\"}";
        } else if (!form.containsKey("file")) {
            status = 400;
            answer = "{\"error\":\"file is not specified in multipart\"}";
        } else {
            byte[] file = form.get("file").getBytes(StandardCharsets.ISO_8859_1);
            String key = form.get("key");
            b.files.put("files/" + key, file);
            answer = b.gson.toJson(Backend.map("key", key, "hash", etag(file)));
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The parts of a multipart/form-data body by name, each as its bytes in ISO-8859-1. */
    static Map<String, String> multipart(String type, byte[] body) {
        Map<String, String> form = new LinkedHashMap<>();
        if (type == null || !type.contains("boundary=")) {
            return form;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) {
                continue;
            }
            form.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                    part.substring(split + 4, part.length() - 2)); // the part's bytes end before \r\n
        }
        return form;
    }

    /** Qiniu's etag: the SHA-1 of each 4 MB block; one block: 0x16 + its SHA-1, more: 0x96 + the SHA-1 of theirs. */
    static String etag(byte[] data) {
        try {
            int block = 4 << 20;
            ByteArrayOutputStream sums = new ByteArrayOutputStream();
            for (int from = 0; from < data.length || from == 0; from += block) {
                MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
                sha1.update(data, from, Math.min(block, data.length - from));
                sums.write(sha1.digest());
            }
            ByteArrayOutputStream tag = new ByteArrayOutputStream();
            boolean one = sums.size() == 20;
            tag.write(one ? 0x16 : 0x96);
            tag.write(one ? sums.toByteArray() : MessageDigest.getInstance("SHA-1").digest(sums.toByteArray()));
            return Base64.getUrlEncoder().encodeToString(tag.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
