// Stands in for the app's server (www.travel-service.example: index.php and adminqps/index.php).
package com.renvirio.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An HTTP server on 127.0.0.1 (free port) that answers every m/c/a the app's RenvirioApi sends,
 * from state kept in memory ({@link ServerState}, seeded from seed.json). The app keeps its URLs:
 * {@link #start()} points the JVM's http.proxyHost/http.proxyPort at this server, so requests for
 * any host arrive here. Uploaded files are served back under /uploads/.
 */
public final class RenvirioServer {

    /** The host RenvirioApi calls when AppConfig.DEBUG is false. */
    public static final String HOST = "www.travel-service.example";

    private static RenvirioServer running;

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    final ServerState state;
    private final Map<String, Action> actions = new HashMap<>();

    interface Action {
        /** Returns the JSON answer, or a String for an HTML page. */
        Object run(Request request) throws ApiError;
    }

    /** An answer with an error retcode. */
    static final class ApiError extends Exception {
        final String retcode;

        ApiError(String retcode, String message) {
            super(message);
            this.retcode = retcode;
        }
    }

    private RenvirioServer() throws IOException {
        state = new ServerState(ServerState.loadSeed());
        state.startChatServer();
        new Actions(state).register(actions);
        new WeixinApi().register(actions);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /**
     * Starts a fresh server (state from the seed only) and points http.proxyHost/http.proxyPort
     * at it; a server already running is stopped first.
     */
    public static synchronized RenvirioServer start() throws IOException {
        stop();
        running = new RenvirioServer();
        // The JVM applies http.proxyHost and http.proxyPort only to plain http: URLs (https uses
        // the separate https.proxyHost and https.proxyPort), so only plain-HTTP requests are
        // redirected to this server; any https request still goes to the real host.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(running.port()));
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.executor.shutdownNow();
            running = null;
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Test-only: the payment of this order arrived (orders stay unpaid otherwise). */
    public static synchronized void markOrderPaid(String orderId) {
        running.state.paidOrders.add(orderId);
    }

    /** Test-only: the operators send this user a system message (from their web application). */
    public static synchronized void sendSystemMessage(String userId, String title, String text,
            String url) {
        ServerState.Message m = new ServerState.Message();
        m.id = running.state.newId("m");
        m.userId = userId;
        m.title = title;
        m.description = text;
        m.url = url;
        m.created = ServerState.now();
        running.state.messages.add(m);
    }

    /** Test-only: the asker paid a reward for this question (paid outside the app). */
    public static synchronized void payQuestionReward(String questionId, int money) {
        running.state.questions.get(questionId).money = money;
    }

    /** Test-only: the user owns this group (groups are made outside the app). */
    public static synchronized void setGroupOwner(String groupId, String userId) {
        running.state.groups.get(groupId).owner = userId;
        running.state.chatGroup(running.state.groups.get(groupId));
    }

    /** Test-only: the operators blacklist this user (1) or take the user off the list (0). */
    public static synchronized void setBlackTag(String userId, int blackTag) {
        running.state.users.get(userId).blackTag = blackTag;
    }

    /** Test-only: a recharge card code worth this many points, as sold outside the app. */
    public static synchronized void issueRechargeCode(String code, int points) {
        running.state.rechargeCodes.put(code, points);
    }

    /** Test-only: the push ids the server addresses this user's device by (user id, channel id). */
    public static synchronized String[] pushIds(String userId) {
        ServerState.User u = running.state.users.get(userId);
        return new String[] {u.pushId, u.channelId};
    }

    /** Test-only: the user became an expert (identity 1 or 2), as the web application makes one. */
    public static synchronized void setIdentity(String userId, int identity) {
        running.state.users.get(userId).identity = identity;
    }

    /**
     * Test-only: the user became an expert on the country they chose when applying (on the web
     * application); the user's country is kept as chosen.
     */
    public static synchronized void setIdentity(String userId, int identity, String country) {
        setIdentity(userId, identity);
        running.state.users.get(userId).country = country;
    }

    /** Test-only: the user's level (the app's Level flags: 1 pay, 2 translate), as the web application sets it. */
    public static synchronized void setLevel(String userId, int level) {
        running.state.users.get(userId).level = level;
    }

    /** Test-only: the expert sells this seeded local service (services are set up on the web). */
    public static synchronized void setService(String userId, int goodsId) {
        running.state.users.get(userId).goodsId = goodsId;
    }

    /** Test-only: the editors chose this answer of a topic (from their web application). */
    public static synchronized void chooseTopicAnswer(String answerId) {
        running.state.topicAnswers.get(answerId).chosen = true;
    }

    /** Test-only: a user asked for a translation (outside these screens); answers the order id. */
    public static synchronized String placeTranslationOrder(String userId) {
        ServerState.Order order = new ServerState.Order();
        order.id = running.state.newId("t");
        order.userId = userId;
        running.state.orders.put(order.id, order);
        return order.id;
    }

    /**
     * Test-only: a user bought a local service on the web; the order is offered to the experts.
     * Answers the order id.
     */
    public static synchronized String offerServiceOrder(String buyerId, String title, String city) {
        ServerState.ServiceOrder order = new ServerState.ServiceOrder();
        order.id = running.state.newId("so");
        order.buyerId = buyerId;
        order.title = title;
        order.city = city;
        order.groupid = running.state.newId("og");
        order.created = ServerState.now();
        order.start = order.created + 86400;
        order.end = order.start + 86400;
        running.state.serviceOrders.put(order.id, order);
        return order.id;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getRawPath();
            if (path.startsWith(ServerState.UPLOAD_PATH)) {
                ServerState.Upload upload = state.upload(path.substring(ServerState.UPLOAD_PATH.length()));
                if (upload == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, upload.contentType, upload.bytes);
                }
                return;
            }
            Request request = new Request(uri.getRawQuery(), exchange);
            boolean admin = path.endsWith("/adminqps/index.php");
            boolean weixin = path.startsWith("/sns/"); // WeChat's sign-in API (WeixinApi)
            if (!admin && !weixin && !path.endsWith("/index.php")) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String key = weixin ? "weixin:" + path : (admin ? "admin:" : "") + request.get("m")
                    + "/" + request.get("c") + "/" + request.get("a");
            Action action = actions.get(key);
            if (action == null) {
                send(exchange, 404, "text/plain", ("no action " + key).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object answer;
            synchronized (state) {
                try {
                    answer = action.run(request);
                } catch (ApiError e) {
                    JsonObject error = new JsonObject();
                    error.addProperty("retcode", e.retcode);
                    error.addProperty("message", e.getMessage());
                    answer = error;
                }
            }
            if (answer instanceof JsonElement) {
                send(exchange, 200, "application/json; charset=utf-8",
                        answer.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "text/html; charset=utf-8",
                        String.valueOf(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The query, form and multipart values of one request; files from multipart parts. */
    static final class Request {
        final Map<String, String> params = new HashMap<>();
        final Map<String, ServerState.Upload> files = new HashMap<>();

        Request(String rawQuery, HttpExchange exchange) throws IOException {
            parseForm(rawQuery);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if ("POST".equals(exchange.getRequestMethod())) {
                byte[] body = readAll(exchange.getRequestBody());
                if (type != null && type.startsWith("multipart/form-data")) {
                    parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
                } else {
                    parseForm(new String(body, StandardCharsets.UTF_8));
                }
            }
        }

        String get(String name) {
            return params.get(name);
        }

        /** The value, or an error answer when it is missing or empty. */
        String require(String name) throws ApiError {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new ApiError(ServerState.FAIL, "missing " + name);
            }
            return value;
        }

        int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        long getLong(String name) {
            try {
                return Long.parseLong(params.get(name));
            } catch (NumberFormatException e) {
                return 0L;
            }
        }

        private void parseForm(String text) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                // A pair with no '=' is dropped here, while PHP, which index.php suggests the real
                // server uses, keeps such a name with an empty string value.
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String delimiter = "--" + boundary;
            for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                String content = part.substring(headerEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                String name = attribute(headers, "name");
                String fileName = attribute(headers, "filename");
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (name == null) {
                    continue;
                }
                if (fileName == null) {
                    params.put(name, new String(bytes, StandardCharsets.UTF_8));
                } else {
                    files.put(name, new ServerState.Upload(fileName, bytes));
                }
            }
        }

        private static String attribute(String headers, String name) {
            String marker = " " + name + "=\"";
            int start = headers.indexOf(marker);
            if (start < 0) {
                marker = ";" + name + "=\"";
                start = headers.indexOf(marker);
            }
            if (start < 0) {
                return null;
            }
            start += marker.length();
            return new String(headers.substring(start, headers.indexOf('"', start))
                    .getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
