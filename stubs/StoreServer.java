import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the store's server: a small replacement on the JDK's own HTTP server, at
 * localhost:8080, where the app's default BASE_URL and IMAGE_URL point. It answers GET apps?limit=N
 * from the apps file it is given (at most N apps), keeps and prints each report posted to number and
 * device (a JSON string holding the report) and answers its status from it, and serves the files
 * under the apps file's images/ folder.
 * Run: java -cp gson.jar stubs/StoreServer.java stubs/apps.json
 */
public class StoreServer {
    static final List<JsonObject> reports = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        Path appsFile = Path.of(args[0]);
        Gson gson = new Gson();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        server.createContext("/apps", exchange -> {
            JsonObject answer = gson.fromJson(Files.readString(appsFile), JsonObject.class);
            String query = exchange.getRequestURI().getQuery();
            int limit = query != null && query.startsWith("limit=") ? Integer.parseInt(query.substring(6)) : Integer.MAX_VALUE;
            JsonArray apps = new JsonArray();
            answer.getAsJsonArray("apps").forEach(app -> {
                if (apps.size() < limit) apps.add(app);
            });
            answer.add("apps", apps);
            send(exchange, 200, gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        });
        for (String kind : new String[] {"number", "device"}) {
            server.createContext("/" + kind, exchange -> {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject report = gson.fromJson(gson.fromJson(body, String.class), JsonObject.class);
                reports.add(report);
                String status = kind + " report " + reports.size() + " kept: " + report;
                System.out.println(status + " (" + exchange.getRequestHeaders().getFirst("Authorization") + ")");
                JsonObject answer = new JsonObject();
                answer.addProperty("status", status);
                send(exchange, 200, gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            });
        }
        server.createContext("/images/", exchange -> {
            Path file = appsFile.resolveSibling(exchange.getRequestURI().getPath().substring(1));
            boolean found = Files.isRegularFile(file);
            send(exchange, found ? 200 : 404, found ? Files.readAllBytes(file) : new byte[0]);
        });
        server.start();
        System.out.println("Store server on http://localhost:8080/ with " + appsFile);
    }

    static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
