// Stand-in for the cloud services the imports reach: the Google Photos Picker API and its downloads, Dropbox, Microsoft Graph and their OAuth endpoints. One HTTPS server on port 443 serves a folder's files with its own sessions, cursors, codes and tokens; stubs/hosts points their hosts here and its certificate becomes the trusted one.
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.json.JSONArray;
import org.json.JSONObject;

public final class CloudServer {
    static final String[] HOSTS = {"photospicker.googleapis.com", "lh3.googleusercontent.com", "www.dropbox.com", "api.dropboxapi.com",
            "content.dropboxapi.com", "graph.microsoft.com", "login.microsoftonline.com"};
    public final File folder;
    /** The most entries a page holds. */
    public int pageSize = 2;
    /** The host of the picker links handed out, and the picking time allowed. */
    public String pickerHost = "photos.google.com";
    public String timeoutIn = "600s";
    /** Picker sessions: the picked files, null until the user has picked. */
    public final Map<String, List<File>> sessions = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, Object[]> cursors = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, String[]> codes = Collections.synchronizedMap(new HashMap<>());
    private final List<String> tokens = Collections.synchronizedList(new ArrayList<>());
    private final HttpsServer server;
    /** The server started last and not stopped, whose tokens the sign-in stand-in (AuthorizationResult) hands out. */
    public static volatile CloudServer running;

    public CloudServer(File folder) throws Exception {
        this.folder = folder;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        KeyPair keys = generator.generateKeyPair();
        X500Name name = new X500Name("CN=cloud stand-in");
        GeneralName[] names = Arrays.stream(HOSTS).map(h -> new GeneralName(GeneralName.dNSName, h)).toArray(GeneralName[]::new);
        long now = System.currentTimeMillis();
        X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(
                new JcaX509v3CertificateBuilder(name, BigInteger.ONE, new Date(now - 60_000), new Date(now + 86_400_000), name, keys.getPublic())
                        .addExtension(Extension.subjectAlternativeName, false, new GeneralNames(names))
                        .build(new JcaContentSignerBuilder("SHA256withECDSA").build(keys.getPrivate())));
        char[] password = "stand-in".toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setKeyEntry("server", keys.getPrivate(), password, new Certificate[]{certificate});
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, password);
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(keyManagers.getKeyManagers(), null, null);
        // The trust store of the app's https connections: this certificate.
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("server", certificate);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(trusted);
        SSLContext clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, trustManagers.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(clientContext.getSocketFactory());
        // The hosts reach this loopback listener on port 443 only through the entries in
        // stubs/hosts.
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 16);
        server.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        running = this;
    }

    public void stop() {
        server.stop(0);
        if (running == this) running = null;
    }

    /** An access token as a sign-in issues it (Google's, whose sign-in is not served here). */
    public String issueToken() {
        String token = random();
        tokens.add(token);
        return token;
    }

    /** The user picks these files of the folder in the picker session (an empty pick too). */
    public void pick(String sessionId, String... files) {
        List<File> picked = new ArrayList<>();
        for (String file : files) picked.add(new File(folder, file));
        sessions.replace(sessionId, picked);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
            String path = exchange.getRequestURI().getRawPath();
            String method = exchange.getRequestMethod();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            if (path.endsWith("/authorize")) {
                authorize(exchange, query);
                return;
            }
            if (path.endsWith("/token")) {
                token(exchange, form(body));
                return;
            }
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            // Any token issued here opens every host, whichever service or sign-in issued it, and
            // it never expires; real tokens belong to one service and time out.
            if (authorization == null || !tokens.contains(authorization.replaceFirst("^Bearer ", ""))) {
                reply(exchange, 401, new JSONObject().put("error", "invalid_token"));
                return;
            }
            switch (host) {
                case "photospicker.googleapis.com":
                    picker(exchange, method, path, query);
                    break;
                case "lh3.googleusercontent.com":
                    // Only a bare path, or one ending in =d or =dv, is served; size options such
                    // as =w100-h100, which the real host takes, name no file here and end in a
                    // 400.
                    reply(exchange, 200, new File(folder, decode(path.substring(1).replaceFirst("=dv?$", ""))));
                    break;
                case "api.dropboxapi.com": {
                    JSONObject request = new JSONObject(body);
                    if (path.equals("/2/files/list_folder")) {
                        File dir = dropbox(request.getString("path"));
                        dropboxPage(exchange, list(dir), 0, request.optInt("limit", 100));
                    } else {
                        // Here a cursor works once, because it is removed on use, and an unknown
                        // one gets a 409 with a reset summary; a real Dropbox cursor can be sent
                        // again.
                        Object[] cursor = cursors.remove(request.getString("cursor"));
                        if (cursor == null) reply(exchange, 409, new JSONObject().put("error_summary", "reset/"));
                        else dropboxPage(exchange, (List<File>) cursor[0], (Integer) cursor[1], 100);
                    }
                    break;
                }
                case "content.dropboxapi.com":
                    String file = new JSONObject(exchange.getRequestHeaders().getFirst("Dropbox-API-Arg")).getString("path");
                    reply(exchange, 200, dropbox(file.replaceFirst("^id:", "")));
                    break;
                default:
                    graph(exchange, path, query);
            }
        } catch (Exception e) {
            // Dropbox answers a missing path with 409.
            reply(exchange, e instanceof FileNotFoundException ? 409 : 400, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private void authorize(HttpExchange exchange, Map<String, String> query) throws Exception {
        // Only the code flow with an S256 PKCE challenge is accepted; the real providers also take
        // a code request without PKCE.
        if (!"code".equals(query.get("response_type")) || !"S256".equals(query.get("code_challenge_method"))) {
            reply(exchange, 400, new JSONObject().put("error", "invalid_request"));
            return;
        }
        String code = random();
        codes.put(code, new String[]{query.get("client_id"), query.get("redirect_uri"), query.get("code_challenge")});
        // The code is granted at once with a 302 to the redirect URI, with none of the sign-in or
        // consent pages that the real providers show.
        exchange.getResponseHeaders().set("Location", query.get("redirect_uri") + "?code=" + code + "&state=" + encode(query.get("state")));
        exchange.sendResponseHeaders(302, -1);
    }

    private void token(HttpExchange exchange, Map<String, String> form) throws Exception {
        String[] code = codes.remove(String.valueOf(form.get("code")));
        String challenge = Base64.getUrlEncoder().withoutPadding().encodeToString(
                MessageDigest.getInstance("SHA-256").digest(String.valueOf(form.get("code_verifier")).getBytes(StandardCharsets.US_ASCII)));
        // No client secret is checked, and the answer carries no expires_in, which the real token
        // endpoints include.
        if (code == null || !"authorization_code".equals(form.get("grant_type")) || !code[0].equals(form.get("client_id"))
                || !code[1].equals(form.get("redirect_uri")) || !code[2].equals(challenge)) {
            reply(exchange, 400, new JSONObject().put("error", "invalid_grant"));
            return;
        }
        reply(exchange, 200, new JSONObject().put("access_token", issueToken()).put("token_type", "bearer"));
    }

    private void picker(HttpExchange exchange, String method, String path, Map<String, String> query) throws Exception {
        if (method.equals("POST") && path.equals("/v1/sessions")) {
            String id = random();
            sessions.put(id, null);
            reply(exchange, 200, session(id));
        } else if (path.startsWith("/v1/sessions/") && sessions.containsKey(decode(path.substring(13)))) {
            String id = decode(path.substring(13));
            if (method.equals("DELETE")) sessions.remove(id);
            reply(exchange, 200, method.equals("DELETE") ? null : session(id));
        } else if (path.equals("/v1/mediaItems") && sessions.get(String.valueOf(query.get("sessionId"))) != null) {
            String token = query.get("pageToken");
            Object[] cursor = token == null ? new Object[]{sessions.get(query.get("sessionId")), 0} : cursors.remove(token);
            List<File> page = new ArrayList<>();
            String next = page((List<File>) cursor[0], (Integer) cursor[1], pageSize, page);
            JSONArray items = new JSONArray();
            for (File file : page) {
                items.put(new JSONObject().put("id", relative(file)).put("mediaFile", new JSONObject()
                        .put("baseUrl", "https://lh3.googleusercontent.com/" + encode(relative(file)))
                        .put("mimeType", type(file)).put("filename", file.getName())));
            }
            reply(exchange, 200, new JSONObject().put("mediaItems", items).putOpt("nextPageToken", next));
        } else {
            reply(exchange, method.equals("GET") && path.equals("/v1/mediaItems") ? 400 : 404, new JSONObject().put("error", "not found"));
        }
    }

    private JSONObject session(String id) throws Exception {
        return new JSONObject().put("id", id).put("pickerUri", "https://" + pickerHost + "/picker/" + id)
                .put("pollingConfig", new JSONObject().put("pollInterval", "1s").put("timeoutIn", timeoutIn))
                .put("mediaItemsSet", sessions.get(id) != null);
    }

    private void dropboxPage(HttpExchange exchange, List<File> all, int offset, int limit) throws Exception {
        List<File> page = new ArrayList<>();
        String next = page(all, offset, limit, page);
        JSONArray entries = new JSONArray();
        for (File file : page) {
            String id = relative(file);
            entries.put(new JSONObject().put(".tag", file.isDirectory() ? "folder" : "file").put("name", file.getName())
                    .put("path_lower", "/" + id.toLowerCase()).put("id", "id:" + id));
        }
        // At the end a new cursor is made up but never stored, so continuing from it gives the 409
        // reset; a real final cursor fetches later changes.
        reply(exchange, 200, new JSONObject().put("entries", entries).put("cursor", next == null ? random() : next).put("has_more", next != null));
    }

    private void graph(HttpExchange exchange, String path, Map<String, String> query) throws Exception {
        List<File> page = new ArrayList<>();
        String next;
        String token = query.get("$skiptoken");
        if (token != null) {
            Object[] cursor = cursors.remove(token);
            next = page((List<File>) cursor[0], (Integer) cursor[1], 100, page);
        } else if (path.equals("/v1.0/me/drive/root/children") || path.matches("/v1.0/me/drive/items/[^/]+/children")) {
            File dir = path.contains("/root/") ? folder : new File(folder, decode(path.split("/")[5]));
            next = page(list(dir), 0, Integer.parseInt(query.getOrDefault("$top", "100")), page);
        } else {
            // Only the two children listings are served; item lookups, content downloads and every
            // other Graph call get a 404 here.
            reply(exchange, 404, new JSONObject().put("error", "itemNotFound"));
            return;
        }
        JSONArray value = new JSONArray();
        for (File file : page) {
            JSONObject item = new JSONObject().put("id", relative(file)).put("name", file.getName());
            if (file.isDirectory()) item.put("folder", new JSONObject().put("childCount", list(file).size()));
            else item.put("file", new JSONObject().put("mimeType", type(file)));
            value.put(item);
        }
        reply(exchange, 200, new JSONObject().put("value", value)
                .putOpt("@odata.nextLink", next == null ? null : "https://graph.microsoft.com" + path + "?$skiptoken=" + next));
    }

    /** Adds one page of all from offset to page; gives the cursor of the rest, null at the end. */
    private String page(List<File> all, int offset, int limit, List<File> page) {
        // The requested limit can only lower the page size, because pageSize caps every page: five
        // files asked for with $top=100 come back as pages of 2, 2 and 1.
        int end = Math.min(all.size(), offset + Math.min(limit, pageSize));
        page.addAll(all.subList(offset, end));
        if (end == all.size()) return null;
        String cursor = random();
        cursors.put(cursor, new Object[]{all, end});
        return cursor;
    }

    private static List<File> list(File dir) throws IOException {
        File[] files = dir.listFiles();
        // A missing folder ends in a 400 through handle's catch, where real Graph answers 404
        // itemNotFound.
        if (files == null) throw new IOException("No folder " + dir);
        Arrays.sort(files);
        return Arrays.asList(files);
    }

    /** The file at a Dropbox path, its names matched regardless of case, as Dropbox does. */
    private File dropbox(String path) throws IOException {
        File file = folder;
        for (String name : path.split("/")) {
            if (name.isEmpty()) continue;
            File match = list(file).stream().filter(f -> f.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
            if (match == null) throw new FileNotFoundException(path);
            file = match;
        }
        return file;
    }

    private String relative(File file) {
        return folder.toPath().relativize(file.toPath()).toString();
    }

    private static String type(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return type == null ? "application/octet-stream" : type;
    }

    private static void reply(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = body instanceof File ? Files.readAllBytes(((File) body).toPath())
                : body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body instanceof JSONObject ? "application/json" : "application/octet-stream");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    private static Map<String, String> form(String text) {
        Map<String, String> values = new HashMap<>();
        if (text == null || text.isEmpty()) return values;
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) values.put(decode(pair.substring(0, equals)), decode(pair.substring(equals + 1)));
        }
        return values;
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    private static String random() {
        byte[] bytes = new byte[18];
        new SecureRandom().nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
