// Stand-in for the app's book servers (*.example hosts): a small server on loopback, reached through a proxy setting.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Serves the *.example hosts that the app names (data/hosts.txt lists them for the certificate) on loopback, http
 * and https, with a certificate made at start. The answers come from Library (the books in data/) and State (what
 * users did while the JVM runs).
 */
public class BookServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String PASSWORD = "bookserver";

    static Library library;
    static State state;
    static final List<Route> routes = new ArrayList<>();
    static boolean started;
    static volatile String failing;

    /** One endpoint: a method ("*" for any), a path with {name} parts, and the answer it computes. */
    static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Function<Request, Object> handler;

        Route(String method, String path, Function<Request, Object> handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(path.substring(last)));
            pattern = Pattern.compile(regex.toString());
        }
    }

    /** A request: its method, and its path parameters, query and form or JSON body fields (merged). */
    public static class Request {
        public String method;
        public final Map<String, String> params = new LinkedHashMap<>();
        public String body = "";

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The user of the request's token (a guest for none). */
        public State.User user() {
            return state.user(get("token"));
        }
    }

    static void route(String method, String path, Function<Request, Object> handler) {
        routes.add(new Route(method, path, handler));
    }

    /**
     * Starts the server once per JVM: loads the library from stubs/server/data (or -Dserver.data), makes a key
     * pair and certificate for the hosts of data/hosts.txt and sets the run's trust store (the JDK's CAs plus it),
     * starts http and https on free loopback ports, and sets the default ProxySelector so that every *.example
     * host goes through a SOCKS proxy on loopback to them (port 443 to https, any other to http). Needs no name
     * lookup and no root: call it before the app builds its first HTTP client.
     */
    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        try {
            Path data = new File(System.getProperty("server.data", "stubs/server/data")).toPath();
            library = new Library(data);
            state = new State();
            Routes.register();
            Path dir = Files.createTempDirectory("bookserver");
            List<String> hosts = Files.readAllLines(data.resolve("hosts.txt"));
            // Robolectric would put Conscrypt first among the security providers, which the JDK's https server
            // can't run with; its own setting keeps the JDK's providers.
            System.setProperty("robolectric.conscryptMode", "OFF");
            SSLContext serverContext = makeCertificate(dir, hosts);
            InetAddress loopback = InetAddress.getLoopbackAddress();
            HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(serverContext));
            ServerSocket socks = new ServerSocket(0, 50, loopback);
            // The server threads are daemons (they inherit it from this thread), so the server ends with the JVM.
            Thread starter = new Thread(() -> {
                for (HttpServer server : new HttpServer[]{http, https}) {
                    server.createContext("/", BookServer::handle);
                    server.setExecutor(Executors.newCachedThreadPool(task -> {
                        Thread thread = new Thread(task, "bookserver");
                        thread.setDaemon(true);
                        return thread;
                    }));
                    server.start();
                }
                new Thread(() -> proxy(socks, http.getAddress().getPort(), https.getAddress().getPort())).start();
            });
            starter.setDaemon(true);
            starter.start();
            starter.join();
            Proxy proxy = new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(loopback, socks.getLocalPort()));
            ProxySelector previous = ProxySelector.getDefault();
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    String host = uri.getHost();
                    if (host != null && host.toLowerCase().endsWith(".example")) {
                        return List.of(proxy);
                    }
                    return previous != null ? previous.select(uri) : List.of(Proxy.NO_PROXY);
                }

                @Override
                public void connectFailed(URI uri, SocketAddress address, IOException e) {
                }
            });
            System.out.println("bookserver: serving the *.example hosts through the proxy 127.0.0.1:"
                    + socks.getLocalPort());
        } catch (Exception e) {
            throw new IllegalStateException("bookserver: can't start", e);
        }
    }

    /** A SOCKS 5 proxy (no authentication, CONNECT only) that joins each connection to the http or https port. */
    static void proxy(ServerSocket socks, int httpPort, int httpsPort) {
        while (true) {
            Socket client;
            try {
                client = socks.accept();
            } catch (IOException e) {
                return;
            }
            new Thread(() -> {
                try (Socket in = client) {
                    DataInputStream from = new DataInputStream(in.getInputStream());
                    OutputStream to = in.getOutputStream();
                    from.readUnsignedByte();
                    from.readNBytes(from.readUnsignedByte());
                    to.write(new byte[]{5, 0});
                    from.readNBytes(3);
                    int type = from.readUnsignedByte();
                    from.readNBytes(type == 3 ? from.readUnsignedByte() : type == 4 ? 16 : 4);
                    int port = from.readUnsignedShort();
                    try (Socket out = new Socket(InetAddress.getLoopbackAddress(), port == 443 ? httpsPort : httpPort)) {
                        to.write(new byte[]{5, 0, 0, 1, 127, 0, 0, 1, 0, 0});
                        Thread back = new Thread(() -> {
                            try {
                                out.getInputStream().transferTo(to);
                                in.shutdownOutput();
                            } catch (IOException ignored) {
                                // the other side closed
                            }
                        });
                        back.start();
                        from.transferTo(out.getOutputStream());
                        out.shutdownOutput();
                        back.join();
                    }
                } catch (IOException | InterruptedException ignored) {
                    // the client closed
                }
            }).start();
        }
    }

    /** Makes the key pair and certificate with the JDK's keytool and sets the run's trust store to trust it. */
    static SSLContext makeCertificate(Path dir, List<String> hosts) throws Exception {
        Path keys = dir.resolve("server.p12");
        Set<String> names = new TreeSet<>();
        for (String host : hosts) {
            names.add("dns:" + host);
            names.add("dns:*" + host.substring(host.indexOf('.')));
        }
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=bookserver", "-ext",
                "SAN=ip:127.0.0.1," + String.join(",", names), "-validity", "30", "-keystore", keys.toString(), "-storetype", "PKCS12",
                "-storepass", PASSWORD).redirectErrorStream(true).redirectOutput(dir.resolve("keytool.log").toFile())
                .start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed: " + Files.readString(dir.resolve("keytool.log")));
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keys)) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        File cacerts = new File(System.getProperty("java.home"), "lib/security/cacerts");
        if (cacerts.exists()) {
            KeyStore jdk = KeyStore.getInstance(KeyStore.getDefaultType());
            try (InputStream in = Files.newInputStream(cacerts.toPath())) {
                jdk.load(in, null);
            }
            for (Enumeration<String> aliases = jdk.aliases(); aliases.hasMoreElements(); ) {
                String alias = aliases.nextElement();
                trust.setCertificateEntry(alias, jdk.getCertificate(alias));
            }
        }
        trust.setCertificateEntry("bookserver", keyStore.getCertificate("server"));
        Path trustFile = dir.resolve("trust.p12");
        try (OutputStream out = Files.newOutputStream(trustFile)) {
            trust.store(out, PASSWORD.toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", trustFile.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        TrustManagerFactory trusted = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
        trusted.init(trust);
        SSLContext client = SSLContext.getInstance("TLS", "SunJSSE");
        client.init(null, trusted.getTrustManagers(), null);
        SSLContext.setDefault(client);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keyManagers.init(keyStore, PASSWORD.toCharArray());
        SSLContext server = SSLContext.getInstance("TLS", "SunJSSE");
        server.init(keyManagers.getKeyManagers(), null, null);
        return server;
    }

    static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            Request request = new Request();
            request.method = exchange.getRequestMethod();
            byte[] raw = exchange.getRequestBody().readAllBytes();
            request.body = new String(raw, StandardCharsets.UTF_8);
            String rawPath = exchange.getRequestURI().getRawPath();
            parseFields(exchange.getRequestURI().getRawQuery(), request.params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseFields(request.body, request.params);
            } else if (type != null && type.startsWith("multipart/form-data")) {
                // Each part by its name: a text as it is, a file's bytes as ISO-8859-1 characters.
                String all = new String(raw, StandardCharsets.ISO_8859_1);
                for (String part : all.split("--" + type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"))) {
                    Matcher m = Pattern.compile("name=\"([^\"]*)\"(; filename=)?.*?\r\n\r\n(.*)\r\n", Pattern.DOTALL).matcher(part);
                    if (m.find()) {
                        request.params.put(m.group(1), m.group(2) != null ? m.group(3)
                                : new String(m.group(3).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                    }
                }
            } else if (request.body.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(request.body).getAsJsonObject().entrySet()) {
                    request.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString()
                            : e.getValue().toString());
                }
            }
            if (failing != null && rawPath.startsWith(failing)) {
                throw new IllegalStateException("failing for the test: " + rawPath);
            }
            answer = null;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(rawPath);
                if ((route.method.equals("*") || route.method.equals(request.method)) && m.matches()) {
                    for (int i = 0; i < route.names.size(); i++) {
                        request.params.put(route.names.get(i), decode(m.group(i + 1)));
                    }
                    answer = route.handler.apply(request);
                    break;
                }
            }
            if (answer == null) {
                status = 404;
                answer = Map.of("ok", false, "code", "NOT_FOUND", "msg", "not served: " + rawPath);
            }
        } catch (RuntimeException e) {
            status = 500;
            answer = Map.of("ok", false, "msg", String.valueOf(e));
        }
        byte[] bytes = (answer instanceof byte[] ? (byte[]) answer : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        exchange.getResponseHeaders().add("Content-Type",
                answer instanceof byte[] ? "image/png" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void parseFields(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
    }

    static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    /** For tests only: the requests whose path starts with this (null for none) fail with status 500. */
    public static void setFailing(String pathPrefix) {
        failing = pathPrefix;
    }

    /** For tests only: marks the user of the token as paid, so that purchases go through. */
    public static void setPaid(String token, boolean paid) {
        state.user(token).paid = paid;
    }
}
