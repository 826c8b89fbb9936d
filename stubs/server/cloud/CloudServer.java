// Stand-in for the vendor cloud the app talks to: the EasyLink cloud (api.easylink.io, http 80 and https 443), the
// vendor application server (*.example:8080) and the weather host (weather.123.duba.net:80). State is kept in memory;
// stubs/hosts maps the host names to this machine. SMS codes are printed and readable through smsCode(phone).
package cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class CloudServer {
    public static class User {
        public String loginId, password, token, keyId, nickname, resetCode;
    }

    public final Map<String, User> users = new HashMap<>();
    final Map<String, String[]> pendingJoins = new HashMap<>();
    final Map<String, Integer> appUsers = new HashMap<>();
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    public final DeviceEndpoints devices = new DeviceEndpoints(this);
    final Properties data = new Properties();
    public final RobotEndpoints robots = new RobotEndpoints();
    final SecureRandom random = new SecureRandom();
    public final PlugEndpoints plugs = new PlugEndpoints();
    private HttpServer http80, http8080, https443;
    public final ProfileEndpoints profile = new ProfileEndpoints(this);
    public final FamilyEndpoints family = new FamilyEndpoints(this);

    public synchronized void start(File keyStore, char[] password) throws Exception {
        try (InputStream in = new FileInputStream("stubs/server/cloud-data.properties")) {
            data.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
        }
        http80 = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http8080 = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https443 = https;
        plugs.start(data);
        HttpHandler handler = this::handle;
        for (HttpServer s : new HttpServer[]{http80, http8080, https443}) {
            s.createContext("/", handler);
            s.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
            s.start();
        }
        profile.serveAvatars(http8080);
    }

    public synchronized void stop() {
        for (HttpServer s : new HttpServer[]{http80, http8080, https443}) {
            if (s != null) s.stop(0);
        }
    }

    /** The code last sent by SMS to this phone (registration or password reset), as the phone would show it. */
    public synchronized String smsCode(String phone) {
        String[] join = pendingJoins.get(phone);
        if (join != null) return join[1];
        User u = users.get(phone);
        return u == null ? null : u.resetCode;
    }

    /** The application server's numeric id of an account, null before the account exists there. */
    public synchronized Integer appUserId(String account) {
        return appUsers.get(account);
    }

    /** Creates a confirmed account, as a finished registration does. */
    public synchronized User addUser(String phone, String password) {
        User user = new User();
        user.loginId = phone;
        user.password = password;
        user.token = newId(32);
        user.keyId = newId(24);
        users.put(phone, user);
        return user;
    }

    private String newCode() {
        String code = String.valueOf(100000 + random.nextInt(900000));
        return code;
    }

    private String newId(int length) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < length) sb.append(Integer.toHexString(random.nextInt(16)));
        return sb.toString();
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart")) parseForm(new String(body, StandardCharsets.UTF_8), p);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        int status = 200;
        String reply;
        synchronized (this) {
            User caller = null;
            if (auth != null && auth.startsWith("token ")) {
                for (User u : users.values()) {
                    if (u.token.equals(auth.substring(6))) caller = u;
                }
            }
            String[] r = devices.route(path, p, caller);
            if (r == null) r = route(path, p, caller, body, type);
            status = Integer.parseInt(r[0]);
            reply = r[1];
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", path.endsWith(".html") ? "text/html; charset=UTF-8" : "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static String[] ok(String body) {
        return new String[]{"200", body};
    }

    static String[] error(String message) {
        return new String[]{"400", "{\"error\":{\"message\":\"" + message + "\"}}"};
    }

    private String[] route(String path, Map<String, String> p, User caller, byte[] body, String type) {
        String[] area = profile.route(path, p, caller, body, type);
        if (area == null) area = family.route(path, p, caller);
        if (area == null) area = CleanerEndpoints.route(path, p, caller);
        if (area == null) area = HourlyEndpoints.route(path, p, data);
        if (area == null) area = plugs.route(path, p);
        if (area == null) area = IrEndpoints.route(path, p, data);
        if (area != null) return area;
        String id = p.get("login_id");
        User user = id == null ? null : users.get(id);
        switch (path) {
            case "/v1/user/join":
                if (user != null) return error("user is existed");
                String code = newCode();
                pendingJoins.put(id, new String[]{p.get("password"), code});
                System.out.println("[cloud] SMS to " + id + ": " + code);
                return ok("{\"message\":\"validation code sent\"}");
            case "/v1/user/validate":
                String[] join = pendingJoins.get(id);
                if (join == null || !join[1].equals(p.get("token"))) return error("invalid token");
                pendingJoins.remove(id);
                return ok("{\"token\":\"" + addUser(id, p.get("password")).token + "\"}");
            case "/v1/user/login":
                if (user == null || !user.password.equals(p.get("password"))) return error("login failed");
                return ok("{\"token\":\"" + user.token + "\"}");
            case "/v1/user/applyResetpassword":
                if (user == null) return error("user not found");
                user.resetCode = newCode();
                System.out.println("[cloud] SMS to " + id + ": " + user.resetCode);
                return ok("{\"message\":\"validation code sent\"}");
            case "/v1/user/resetpassword":
                if (user == null || user.resetCode == null || !user.resetCode.equals(p.get("token"))) return error("invalid token");
                user.password = p.get("password");
                user.resetCode = null;
                return ok("{\"message\":\"password reset\"}");
            case "/v1/key/info":
                for (User u : users.values()) {
                    if (u.token.equals(p.get("token"))) return ok("[{\"id\":\"" + u.keyId + "\"}]");
                }
                return ok("[]");
            case "/v1/userinfo/get":
                if (caller == null) return error("unauthorized");
                return ok(caller.nickname == null ? "false" : "{\"nickname\":\"" + caller.nickname + "\"}");
            case "/server/servlet/RegisterUser":
                String account = p.get("account");
                if (!appUsers.containsKey(account)) appUsers.put(account, appUsers.size() + 1);
                return ok("{\"result\":true,\"userId\":\"" + appUsers.get(account) + "\"}");
            case "/AppServer/servlet/RobotConfigServlet":
                return robots.handle(p);
            case "/AppServer/servlet/InfraredServlet":
                String brands = data.getProperty("ir.brands." + p.get("brandtype"));
                if (!"brand".equals(p.get("action")) || brands == null) return error("unknown request");
                return ok("{\"brandname\":[\"" + brands.replace(",", "\",\"") + "\"]}");
            case "/AppServer/servlet/LogFileUploadServlet":
                return upload(body, type);
            default:
                if (path.startsWith("/static/weather_info/") && path.endsWith(".html")) {
                    String page = data.getProperty("weather." + path.substring(21, path.length() - 5));
                    if (page != null) return ok(page);
                }
                return new String[]{"404", ""};
        }
    }

    /** Stores the file part of a multipart upload under its file name. */
    private String[] upload(byte[] body, String type) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int name = text.indexOf("filename=\"");
        if (name < 0) return error("no file");
        String fileName = text.substring(name + 10, text.indexOf('"', name + 10));
        int start = text.indexOf("\r\n\r\n", name) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        uploads.put(fileName, text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
        return ok("{\"result\":\"true\"}");
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String value = pair.substring(eq + 1);
            try {
                value = URLDecoder.decode(value, "UTF-8");
            } catch (Exception e) {
                // raw, unencoded bodies are taken as they are
            }
            into.put(pair.substring(0, eq), value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
