/*
 * Stand-in for the outside report service that RestClient.main calls (GET .../report/summary/upload
 * with a token_key header). It is not that service: it keeps no data and answers with the query
 * parameters that it received, so that the main can run on this machine.
 *
 * Run: java stubs/ReportServiceStandIn.java PORT, then point the main at it through the JVM's proxy
 * settings: java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT -cp target/classes
 * com.braterel.util.rest.RestClient
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ReportServiceStandIn {

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // A request through a proxy names the whole URL, so only the end of its path is matched
        server.createContext("/", ReportServiceStandIn::handle);
        server.start();
        System.out.println("Report service stand-in on 127.0.0.1:" + port);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod()) || !exchange.getRequestURI().getPath().endsWith("/report/summary/upload")) {
            send(exchange, 404, "{\"error\":\"not found\"}");
        } else if (null == exchange.getRequestHeaders().getFirst("token_key")) {
            send(exchange, 401, "{\"error\":\"token_key header missing\"}");
        } else {
            List<String> fields = new ArrayList<>();
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : null == query ? new String[0] : query.split("&")) {
                String[] keyValue = pair.split("=", 2);
                fields.add(quote(decode(keyValue[0])) + ":" + quote(keyValue.length > 1 ? decode(keyValue[1]) : ""));
            }
            send(exchange, 200, "{" + String.join(",", fields) + "}");
        }
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream outputStream = exchange.getResponseBody()) {
            outputStream.write(body);
        }
    }
}
