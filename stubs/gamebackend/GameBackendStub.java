/** A stand-in for the game's backend server, for this project's runs and tests. */
package gamebackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers the SDK's form-encoded POST requests with the backend's JSON replies,
 * keeping accounts, transactions and OTP codes in memory.
 */
public final class GameBackendStub {

    /** Handles one endpoint once its required fields are known to be present. */
    private interface Handler { String handle(Map<String, String> p); }

    /** One table entry: the fields an endpoint requires and its handler. */
    private record Endpoint(String[] required, Handler handler) { }

    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Map<String, String>> accounts = new LinkedHashMap<>();
    /** "provider:social_id" to uid. */
    private final Map<String, String> socials = new HashMap<>();
    private final List<Map<String, String>> transactions = new ArrayList<>();
    private final Map<String, String> otpByPhone = new HashMap<>();
    private final Set<String> openOtps = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private int lastUid;

    private GameBackendStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "game-backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        defineEndpoints();
    }

    /** Binds 127.0.0.1 on a free port, starts serving and returns the stub. */
    public static GameBackendStub start() {
        try {
            GameBackendStub stub = new GameBackendStub();
            stub.server.start();
            return stub;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start game backend stub", e);
        }
    }

    /** The base URL, "http://127.0.0.1:PORT/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Stops serving. */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** A stored field of account uid (e.g. "email", "name", "Google"), or null. */
    public synchronized String accountField(String uid, String key) {
        Map<String, String> account = accounts.get(uid);
        return account == null ? null : account.get(key);
    }

    /** The recorded logtrx requests, in order. */
    public synchronized List<Map<String, String>> transactions() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> t : transactions) {
            copy.add(new LinkedHashMap<>(t));
        }
        return copy;
    }

    /** The last code sent to that phone number, or null. */
    public synchronized String otpFor(String phone) {
        return otpByPhone.get(phone);
    }

    /** Fills the dispatch table: endpoint name, required fields, handler. */
    private void defineEndpoints() {
        on("registerguest", p -> ok("Guest registered", "uid", newAccount()), "digit");
        on("register", p -> {
            if (uidByEmail(p.get("email")) != null) {
                return fail("403", "Email already registered");
            }
            String uid = newAccount();
            put(uid, "email", p.get("email"), "name", p.get("name"), "password", p.get("password"));
            return ok("Registered", "uid", uid, "username", p.get("name"), "email", p.get("email"));
        }, "email", "name", "password");
        on("login", p -> {
            String uid = uidByEmail(p.get("email"));
            if (uid == null) {
                return fail("404", "Account not found");
            }
            if (!p.get("password").equals(accountField(uid, "password"))) {
                return fail("401", "Wrong password");
            }
            return ok("Logged in", "uid", uid, "email", p.get("email"));
        }, "email", "password");
        on("registersocial", p -> {
            String key = p.get("provider") + ":" + p.get("social_id");
            if (socials.containsKey(key)) {
                return fail("409", "Social account already registered");
            }
            String uid = newAccount();
            put(uid, "name", p.get("name"), p.get("provider"), p.get("social_id"));
            socials.put(key, uid);
            return ok("Registered", "uid", uid, "name", p.get("name"));
        }, "name", "provider", "social_id");
        on("loginsocial", p -> {
            String uid = socials.get(p.get("provider") + ":" + p.get("social_id"));
            return uid == null ? fail("404", "Social account not found")
                    : ok("Logged in", "uid", uid, "name", accountField(uid, "name"));
        }, "provider", "social_id");
        on("bindemail", p -> {
            String uid = p.get("uid");
            if (!accounts.containsKey(uid)) {
                return fail("404", "Account not found");
            }
            String owner = uidByEmail(p.get("email"));
            if (owner != null && !owner.equals(uid)) {
                return fail("403", "Email already used by another account");
            }
            put(uid, "email", p.get("email"), "password", p.get("password"));
            return ok("Email bound", "uid", uid, "email", p.get("email"));
        }, "uid", "email", "password");
        on("bindsocial", p -> {
            String uid = p.get("uid");
            String provider = p.get("provider");
            String key = provider + ":" + p.get("social_id");
            if (!accounts.containsKey(uid)) {
                return fail("404", "Account not found");
            }
            String owner = socials.get(key);
            if (owner != null && !owner.equals(uid)) {
                return fail("403", "Social account already used by another account");
            }
            String old = accountField(uid, provider);
            if (old != null) {
                socials.remove(provider + ":" + old);
            }
            put(uid, provider, p.get("social_id"));
            socials.put(key, uid);
            return ok("Social account bound", "uid", uid);
        }, "uid", "provider", "social_id");
        on("resetpassword", p -> uidByEmail(p.get("email")) == null
                ? fail("404", "Email not registered")
                : ok("Reset password link sent to " + p.get("email")), "email");
        on("changepassword", p -> {
            String uid = uidByEmail(p.get("email"));
            if (uid == null) {
                return fail("404", "Email not registered");
            }
            if (!p.get("password").equals(accountField(uid, "password"))) {
                return fail("401", "Wrong password");
            }
            put(uid, "password", p.get("newpassword"));
            return ok("Password changed");
        }, "email", "password", "newpassword");
        on("verify", p -> p.get("email").equals(accountField(p.get("uid"), "email"))
                ? ok("Verification email sent to " + p.get("email"))
                : fail("404", "Email not found on this account"), "uid", "email");
        on("setaccount", p -> setField(p, "account_id"), "uid", "account_id");
        on("setnickname", p -> setField(p, "nickname"), "uid", "nickname");
        on("logtrx", p -> {
            transactions.add(new LinkedHashMap<>(p));
            return ok("Transaction logged");
        }, "game_id", "user_id", "method", "platform", "sku", "iap_trx_id", "price", "currency",
                "value", "status");
        on("verifyphone", p -> {
            String code = String.format("%06d", random.nextInt(1_000_000));
            otpByPhone.put(p.get("phone"), code);
            openOtps.add(code);
            return ok("OTP sent");
        }, "phone");
        on("validateotp", p -> openOtps.remove(p.get("otp"))
                ? ok("OTP valid") : fail("404", "Invalid OTP"), "otp");
    }

    private void on(String name, Handler handler, String... required) {
        endpoints.put(name, new Endpoint(required, handler));
    }

    /** Serves one HTTP exchange: routing, method check, field check, handler. */
    private void exchange(HttpExchange ex) throws IOException {
        try (ex) {
            Endpoint endpoint = endpoints.get(ex.getRequestURI().getPath().replaceAll("^/+|/+$", ""));
            if (endpoint == null) {
                send(ex, 404, "text/plain", "Not found");
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", "Method not allowed");
                return;
            }
            Map<String, String> params;
            try (InputStream in = ex.getRequestBody()) {
                params = parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            String body;
            synchronized (this) {
                String missing = require(params, endpoint.required());
                body = missing != null ? fail("400", "Missing field: " + missing)
                        : endpoint.handler().handle(params);
            }
            send(ex, 200, "application/json; charset=utf-8", body);
        }
    }

    /** The first required field that is absent or empty, or null when all are there. */
    private static String require(Map<String, String> params, String... fields) {
        for (String field : fields) {
            String value = params.get(field);
            if (value == null || value.isEmpty()) {
                return field;
            }
        }
        return null;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String newAccount() {
        String uid = String.valueOf(++lastUid);
        accounts.put(uid, new LinkedHashMap<>());
        return uid;
    }

    /** Stores key/value pairs on account uid. */
    private void put(String uid, String... keyValues) {
        for (int i = 0; i < keyValues.length; i += 2) {
            accounts.get(uid).put(keyValues[i], keyValues[i + 1]);
        }
    }

    private String uidByEmail(String email) {
        for (Map.Entry<String, Map<String, String>> e : accounts.entrySet()) {
            if (email.equals(e.getValue().get("email"))) {
                return e.getKey();
            }
        }
        return null;
    }

    private String setField(Map<String, String> p, String key) {
        if (!accounts.containsKey(p.get("uid"))) {
            return fail("404", "Account not found");
        }
        put(p.get("uid"), key, p.get(key));
        return ok(key + " set", "uid", p.get("uid"));
    }

    /** A success answer; data holds key/value pairs and is left out when empty. */
    private static String ok(String message, String... data) {
        StringBuilder sb = new StringBuilder("{\"code\":\"200\",\"message\":").append(quote(message));
        if (data.length > 0) {
            sb.append(",\"data\":{");
            for (int i = 0; i < data.length; i += 2) {
                sb.append(i == 0 ? "" : ",").append(quote(data[i])).append(':').append(quote(data[i + 1]));
            }
            sb.append('}');
        }
        return sb.append('}').toString();
    }

    private static String fail(String code, String message) {
        return "{\"code\":" + quote(code) + ",\"message\":" + quote(message) + "}";
    }

    /** A JSON string literal. */
    private static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }
}
