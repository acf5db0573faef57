/*
 * Runs RestClient against an in-process HTTP server bound to a free loopback port, and checks both
 * the string that each call returns and what the server recorded. The server handler saves the raw
 * query, the X-Key and Content-Type headers and the body of the last request in static fields,
 * which each test reads after its own call. The server echoes the query, answers 404 on /missing
 * and answers 503 with no body on /down. The tests cover query and header sending, form encoding,
 * byte-exact multipart upload and error-response bodies.
 */
package com.braterel.util.rest;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RestClientTest {

    private static HttpServer server;
    private static String baseUrl;
    // What the server last received
    private static String query;
    private static String header;
    private static String contentType;
    private static byte[] body;

    @BeforeAll
    static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Every request overwrites these shared fields, so a test must read them right after
            // its own call, before the next request.
            query = exchange.getRequestURI().getRawQuery();
            header = exchange.getRequestHeaders().getFirst("X-Key");
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            body = exchange.getRequestBody().readAllBytes();
            boolean missing = exchange.getRequestURI().getPath().equals("/missing");
            if (exchange.getRequestURI().getPath().equals("/down")) {
                // Length -1 sends no body, so this response has nothing for the client to read.
                exchange.sendResponseHeaders(503, -1);
                return;
            }
            // A GET to /report?a=1 gets "echo a=1"; a request with no query gets "echo null" from
            // string concatenation.
            byte[] answer = (missing ? "not here" : "echo " + query).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(missing ? 404 : 200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterAll
    static void stopServer() {
        server.stop(0);
    }

    @Test
    void getSendsQueryParametersAndHeaders() throws Exception {
        // LinkedHashMap keeps insertion order, so the expected query lists name before tag.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("name", "สมชาย");
        // A list value is expected to become one repeated key per element, giving tag=a&tag=b.
        params.put("tag", List.of("a", "b"));
        RestClient client = new RestClient(baseUrl + "/report", params);
        client.addHeaderField("X-Key", "k1");

        String expected = "name=" + URLEncoder.encode("สมชาย", StandardCharsets.UTF_8) + "&tag=a&tag=b";
        assertEquals("echo " + expected, client.callGET());
        assertEquals(expected, query);
        assertEquals("k1", header);
    }

    @Test
    void postSendsAnEncodedForm() throws Exception {
        LinkedHashMap<String, Object> form = new LinkedHashMap<>();
        form.put("a", "1");
        form.put("b", "x y&z");
        new RestClient(baseUrl + "/form").callPOST(form);
        // Form encoding turns the space into + and the & into %26, so the value cannot be mistaken
        // for a second pair.
        assertEquals("a=1&b=x+y%26z", new String(body, StandardCharsets.UTF_8));
    }

    @Test
    void multipartUploadDeliversEachFileByteForByte(@TempDir File dir) throws Exception {
        byte[] first = new byte[16];
        for (int i = 0; i < first.length; i++) {
            // The cast wraps 256..265 to 0..9, so the file holds 250..255 then 0..9, bytes that
            // are not valid UTF-8 text.
            first[i] = (byte) (250 + i);
        }
        // The trailing CRLF checks that content ending like a delimiter line is kept whole.
        byte[] second = "second file\r\n".getBytes(StandardCharsets.UTF_8);
        File firstFile = new File(dir, "first.bin");
        File secondFile = new File(dir, "second.txt");
        Files.write(firstFile.toPath(), first);
        Files.write(secondFile.toPath(), second);
        LinkedHashMap<String, File> files = new LinkedHashMap<>();
        files.put("first", firstFile);
        files.put("second", secondFile);
        LinkedHashMap<String, Object> form = new LinkedHashMap<>();
        form.put("note", "a b ก");

        new RestClient(baseUrl + "/upload").callPOSTMultipartUpload(form, files);

        // Parts are split on CRLF--boundary, as multipart defines them
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9);
        // ISO-8859-1 maps each byte to one char and back, so binary content survives the string
        // split unchanged.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String[] pieces = text.split(Pattern.quote("\r\n--" + boundary));
        Map<String, byte[]> parts = new HashMap<>();
        // The first piece, before the first delimiter, and the last piece, the closing marker, are
        // not parts, so both are skipped.
        for (int i = 1; i < pieces.length - 1; i++) {
            String part = pieces[i];
            // The part name is the text between name=" and the next quote in its
            // Content-Disposition header.
            String name = part.substring(part.indexOf("name=\"") + 6, part.indexOf('"', part.indexOf("name=\"") + 6));
            // Content starts after the blank line (CRLFCRLF) that ends the part's headers.
            parts.put(name, part.substring(part.indexOf("\r\n\r\n") + 4).getBytes(StandardCharsets.ISO_8859_1));
        }
        // The final delimiter is followed by -- and CRLF, which marks the end of the multipart
        // body.
        assertEquals("--\r\n", pieces[pieces.length - 1]);
        assertArrayEquals(first, parts.get("first"));
        assertArrayEquals(second, parts.get("second"));
        assertEquals("a b ก", new String(parts.get("note"), StandardCharsets.UTF_8));
    }

    @Test
    void anErrorAnswerIsReadFromTheErrorStream() throws Exception {
        // The 404 body is expected to come back as the call's result, not as an exception.
        assertEquals("not here", new RestClient(baseUrl + "/missing").callGET());
        // An error answer with no body has no error stream
        assertEquals("", new RestClient(baseUrl + "/down").callGET());
    }
}
