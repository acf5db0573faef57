/*
 * Stand-in for the outside report service that RestClient.main calls (GET .../report/summary/upload
 * with a token_key header). It is not that service: it keeps no data and answers with the query
 * parameters that it received, so that the main can run on this machine.
 *
 * The main calls over HTTPS, so the stand-in is the proxy that the JVM's https.proxyHost setting
 * names: it answers each CONNECT and tunnels it to its own HTTPS server on 127.0.0.1, whose key
 * comes from the keystore that the javax.net.ssl.keyStore setting names (the README makes one).
 *
 * Run: java -Djavax.net.ssl.keyStore=KEYSTORE -Djavax.net.ssl.keyStorePassword=PASSWORD
 * stubs/ReportServiceStandIn.java PORT, then: java -Dhttps.proxyHost=127.0.0.1
 * -Dhttps.proxyPort=PORT -Djavax.net.ssl.trustStore=KEYSTORE
 * -Djavax.net.ssl.trustStorePassword=PASSWORD -cp target/classes com.braterel.util.rest.RestClient
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;

public class ReportServiceStandIn {

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/", ReportServiceStandIn::handle);
        server.start();
        System.out.println("Report service stand-in on 127.0.0.1:" + port);
        try (ServerSocket proxy = new ServerSocket(port, 50, server.getAddress().getAddress())) {
            while (true) {
                Socket client = proxy.accept();
                new Thread(() -> tunnel(client, server.getAddress())).start();
            }
        }
    }

    private static void tunnel(Socket client, InetSocketAddress httpsAddress) {
        try (client; Socket service = new Socket(httpsAddress.getAddress(), httpsAddress.getPort())) {
            // Every CONNECT leads to this service, whatever host it names: skip to its empty line
            InputStream fromClient = client.getInputStream();
            for (int last = 0, read = 0; last != 0x0d0a0d0a && read != -1; last = last << 8 | read) {
                read = fromClient.read();
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            new Thread(() -> copy(fromClient, service)).start();
            service.getInputStream().transferTo(client.getOutputStream());
        } catch (IOException ex) {
            System.out.println("Tunnel closed: " + ex.getMessage());
        }
    }

    private static void copy(InputStream fromClient, Socket service) {
        try {
            fromClient.transferTo(service.getOutputStream());
            service.shutdownOutput();
        } catch (IOException ex) {
            System.out.println("Tunnel closed: " + ex.getMessage());
        }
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
