// Backend stand-in: a plain server for the app's API hosts, which can't be had here. The app reaches
// it through the JVM's proxy setting (http.proxyHost/http.proxyPort). It answers each request from
// data/<path>.json (the URL's path, host left out; a file of another ending is sent as it is) and
// keeps every posted form field: ${name} in an answer is replaced by the request's own field of that
// name, else by the last value posted under it, so that a later request sees what was posted.
// An answer may depend on what was asked earlier of another path: each line "#if PATH FIELD..." in
// a data file is followed by a one-line answer, sent when an earlier request to PATH (host left out)
// had the same values of the FIELDs as this request (a FIELD=VALUE: that value; the latest such
// request wins, then the first line it meets; "&& PATH FIELD..." adds a condition that a request
// before it meets); else the file's other lines are sent. So login.json
// answers a registered phone and password with that account, checkUserPhoneIfExist.json knows the
// registered phones, and getUserArea.json the exam last made default or deleted since the log-in.
// A request with a field "page" N is answered from data/<path>.pageN.json where there is one; else
// the data file is page 1, and a later page gets its first list ("[...]") emptied.
// A data file may be a pool: its line "#items FIELD" becomes the items that the request's FIELD names
// (ids joined by commas), in that order and joined by commas; each "#item ID" line is followed by
// that id's one-line item.
// Run alone: java stubs/server/Server.java [port] (default 18080); the tests and the start run it in
// their own JVM through Server.start(port).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Server {
    private static final Path DATA = Path.of(System.getProperty("stub.data", "stubs/server/data"));
    private static final Map<String, String> POSTED = new ConcurrentHashMap<>();
    private static final Map<String, List<Map<String, String>>> REQUESTS = new ConcurrentHashMap<>();
    private static final List<Map.Entry<String, Map<String, String>>> ORDER = new CopyOnWriteArrayList<>();
    private static final Map<String, String> FOR_TEST = new ConcurrentHashMap<>();
    private static final Pattern FIELD = Pattern.compile("\\$\\{([A-Za-z0-9_.\\[\\]]+)}");

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
    }

    /** Starts the server on the port (0: any free one) and returns the port it listens on. */
    public static int start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", Server::answer);
        server.start();
        System.out.println("stand-in server on " + server.getAddress() + ", data " + DATA.toAbsolutePath());
        return server.getAddress().getPort();
    }

    /** The fields of each request that was sent to the path so far, oldest first. */
    public static List<Map<String, String>> requests(String path) {
        return REQUESTS.getOrDefault(path, List.of());
    }

    /** Only a test's own call: the path answers this text instead of its data file (null: the file again). */
    public static void answerForTest(String path, String text) {
        if (text == null) FOR_TEST.remove(path); else FOR_TEST.put(path, text);
    }

    private static void answer(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath().replaceAll("^/+|/+$", "");
        Map<String, String> fields = new HashMap<>();
        parse(uri.getRawQuery(), fields);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), fields);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            multipart(new String(body, StandardCharsets.ISO_8859_1), fields);
        }
        if ("POST".equals(exchange.getRequestMethod())) {
            POSTED.putAll(fields);
        }
        String page = fields.getOrDefault("page", "1");
        Path file = DATA.resolve(path + ".page" + page + ".json").normalize();
        boolean pageFile = Files.isRegularFile(file);
        if (!pageFile) {
            file = DATA.resolve(path.contains(".") ? path : path + ".json").normalize();
        }
        int status = 200;
        byte[] out;
        if (FOR_TEST.containsKey(path)) {
            out = fill(FOR_TEST.get(path), fields).getBytes(StandardCharsets.UTF_8);
        } else if (!path.isEmpty() && file.startsWith(DATA) && Files.isRegularFile(file)) {
            out = Files.readAllBytes(file);
            if (file.toString().endsWith(".json")) {
                String text = choose(new String(out, StandardCharsets.UTF_8), fields);
                if (!pageFile && page.matches("[2-9]|[1-9][0-9]+")) {
                    text = emptied(text); // a page past the data's pages
                }
                out = fill(text, fields).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
        } else {
            status = 404;
            out = ("{\"retcode\":404,\"msg\":\"no data for " + path + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        REQUESTS.computeIfAbsent(path, k -> new CopyOnWriteArrayList<>()).add(fields);
        ORDER.add(Map.entry(path, fields));
        System.out.println(exchange.getRequestMethod() + " " + uri + " " + fields + " -> " + status);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The line after the first "#if PATH FIELD..." met by the latest earlier request that meets one, else the other lines. */
    private static String choose(String text, Map<String, String> fields) {
        String[] lines = text.split("\n");
        StringBuilder other = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].startsWith("#if ")) {
                i++;
            } else {
                other.append(lines[i]).append('\n');
            }
        }
        for (int r = ORDER.size() - 1; r >= 0; r--) {
            for (int i = 0; i + 1 < lines.length; i++) {
                if (!lines[i].startsWith("#if ")) {
                    continue;
                }
                String[] conds = lines[i].substring(4).trim().split(" && ");
                boolean same = meets(conds[0], ORDER.get(r), fields);
                for (int c = 1; c < conds.length; c++) {
                    boolean before = false;
                    for (int e = 0; e < r; e++) {
                        before |= meets(conds[c], ORDER.get(e), fields);
                    }
                    same &= before;
                }
                if (same) {
                    return lines[i + 1];
                }
            }
        }
        return pick(other.toString(), fields);
    }

    /** Whether the request was to PATH with the condition's FIELDs ("PATH FIELD..."). */
    private static boolean meets(String condition, Map.Entry<String, Map<String, String>> request, Map<String, String> fields) {
        String[] cond = condition.trim().split("\\s+");
        boolean same = cond[0].equals(request.getKey());
        for (int f = 1; f < cond.length; f++) {
            String[] field = cond[f].split("=", 2);
            same &= (field.length > 1 ? field[1] : fields.getOrDefault(cond[f], "")).equals(request.getValue().get(field[0]));
        }
        return same;
    }

    /** The "#items FIELD" line as the "#item ID" lines' items that the request's FIELD names, in its order. */
    private static String pick(String text, Map<String, String> fields) {
        Matcher m = Pattern.compile("(?m)^#items (\\S+)\n").matcher(text);
        if (!m.find()) {
            return text;
        }
        List<String> items = new ArrayList<>();
        for (String id : fields.getOrDefault(m.group(1), "").split(",")) {
            Matcher item = Pattern.compile("(?m)^#item " + Pattern.quote(id) + "\n(.*)$").matcher(text);
            if (item.find()) {
                items.add(item.group(1));
            }
        }
        return text.substring(0, m.start()) + String.join(",\n", items) + "\n" + text.substring(m.end()).replaceAll("(?m)^#item .*\n.*\n?", "");
    }

    private static String fill(String template, Map<String, String> fields) {
        Matcher m = FIELD.matcher(template);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String value = fields.getOrDefault(m.group(1), POSTED.getOrDefault(m.group(1), ""));
            m.appendReplacement(sb, Matcher.quoteReplacement(value.replace("\\", "\\\\").replace("\"", "\\\"")));
        }
        return m.appendTail(sb).toString();
    }

    /** The answer with its first list ("[...]", outside quotes) emptied. */
    private static String emptied(String json) {
        for (int i = 0, depth = 0, start = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c == '"') {
                while (json.charAt(++i) != '"') {
                    if (json.charAt(i) == '\\') {
                        i++;
                    }
                }
            } else if (c == '[' && depth++ == 0) {
                start = i;
            } else if (c == ']' && --depth == 0) {
                return json.substring(0, start + 1) + json.substring(i);
            }
        }
        return json;
    }

    private static void parse(String query, Map<String, String> fields) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            fields.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Text parts of a multipart body become fields; a file part keeps its file name. */
    private static void multipart(String body, Map<String, String> fields) {
        Matcher m = Pattern.compile("name=\"([^\"]+)\"(?:; filename=\"([^\"]*)\")?[^\\r]*\\r\\n(?:[^\\r]+\\r\\n)*\\r\\n(.*?)\\r\\n--", Pattern.DOTALL).matcher(body);
        while (m.find()) {
            fields.put(m.group(1), m.group(2) != null ? m.group(2) : new String(m.group(3).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }
}
