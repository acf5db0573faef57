/*
 * Sends one HTTP request per instance and returns the response body as text. The constructor
 * appends URL-encoded query parameters to the URL and opens the connection. Exactly one of
 * callGET, callPOST or callPOSTMultipartUpload then sets the method and body, and getResponse
 * reads the status and body and disconnects. Headers must be added between construction and the
 * call. main shows a GET with a header value.
 */
package com.braterel.util.rest;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RestClient {

    private static final Logger LOG = Logger.getLogger(RestClient.class.getName());

    /**
     * Multipart part lines and the closing delimiter all end in CRLF.
     */
    private final String LINE_FEED = "\r\n";

    private final String charset;
    /**
     * Digits of the current time in milliseconds; no part content may contain "--" followed by
     * this value.
     */
    private final String boundary;

    private final HttpURLConnection httpConn;
    /**
     * Set only by callPOSTMultipartUpload. addFormField and addFilePart write text through it.
     */
    private PrintWriter printWriter;

    /**
     * File bytes go straight to this stream, so the writer is flushed before raw bytes to keep the
     * parts in order.
     */
    private OutputStream outputStream;

    private static final String REST_URL = "https://ppbkk.nhso.go.th/bppdsWS/jaxrs";
    /**
     * Sent by main as the token_key header.
     */
    private static final String TOKEN = "YOUR_TOKEN_KEY"; // Change Value

    public RestClient(String requestURL) throws IOException {
        this(requestURL, null);
    }

    public RestClient(String requestURL, LinkedHashMap<String, Object> params) throws IOException {
        this(requestURL, params, "UTF-8");
    }

    public RestClient(String requestURL, LinkedHashMap<String, Object> params, String charset) throws IOException {

        this.charset = charset;

        boundary = String.valueOf(System.currentTimeMillis());
        
        // The query string begins with "?", so requestURL should not already carry one. For
        // example, params {format=json} yield requestURL + "?format=json".
        URL url = new URL(requestURL + getQueryParameter(params));
        // Prints the full URL, query values included, to standard output.
        System.out.println(url.toString());
        httpConn = (HttpURLConnection) url.openConnection();
        httpConn.setUseCaches(false);
        
    }

    public String callGET() throws IOException {

        // Request settings must be made before the connection sends, which getResponse triggers.
        httpConn.setDoOutput(false);
        httpConn.setRequestMethod("GET");

        return getResponse();

    }

    public String callPOST(LinkedHashMap<String, Object> formParams) throws IOException {

        httpConn.setDoOutput(true);
        httpConn.setRequestMethod("POST");
        httpConn.setRequestProperty("Content-type", "application/x-www-form-urlencoded");

        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(httpConn.getOutputStream(), Charset.forName(charset));
        // Same encoding as the query string, without the leading "?", for example "a=1&b=x+y".
        outputStreamWriter.write(getFormParameter(formParams));
        outputStreamWriter.flush();
        // Closing the writer closes the connection's output stream, which completes the body
        // before the response is read.
        outputStreamWriter.close();

        return getResponse();

    }

    public String callPOSTMultipartUpload(LinkedHashMap<String, Object> formParams, LinkedHashMap<String, File> files) throws IOException {

        httpConn.setDoOutput(true);
        httpConn.setDoInput(true);
        httpConn.setRequestMethod("POST");
        httpConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

        outputStream = httpConn.getOutputStream();
        // Auto-flush does not fire on append, so the helpers flush explicitly.
        printWriter = new PrintWriter(new OutputStreamWriter(outputStream, Charset.forName(charset)), true);

        // File parts are written before form fields, each group in its map's insertion order.
        if (null != files) {
            for (String key : files.keySet()) {
                addFilePart(key, files.get(key));
            }
        }

        if (null != formParams) {
            for (String key : formParams.keySet()) {
                // Form values are cast to String, so any other value type throws
                // ClassCastException; they are written into the part as they are.
                addFormField(key, (String) formParams.get(key));
            }
        }

        // Every part starts with the line break before its boundary and none ends with one, so
        // this line break starts the closing delimiter.
        printWriter.append(LINE_FEED).flush();

        // Closing the writer also closes outputStream, which ends the request body.
        printWriter.append("--" + boundary + "--").append(LINE_FEED);
        printWriter.close();

        return getResponse();

    }

    /**
     * Only values are URL-encoded; keys are written as given. For example, {a=[1,2], b="x y"}
     * gives "?a=1&a=2&b=x+y", and a null value is sent as the text "null".
     */
    private String getQueryParameter(LinkedHashMap<String, Object> params) {

        String queryParam = "";

        if (null != params) {
            for (String key : params.keySet()) {

                Object value = params.get(key);
                // A collection value is sent as the same key repeated once per element
                if (value instanceof Collection) {
                    Collection collection = (Collection) value;
                    for (Object object : collection) {
                        queryParam += (queryParam.isEmpty() ? "?" : "&") + key + "=" + encodeParameter(String.valueOf(object));
                    }
                } else {
                    queryParam += (queryParam.isEmpty() ? "?" : "&") + key + "=" + encodeParameter(String.valueOf(value));
                }

            }
        }

        return queryParam;

    }

    private String getFormParameter(LinkedHashMap<String, Object> params) {
        String queryParam = getQueryParameter(params);
        return queryParam.isEmpty() ? "" : queryParam.substring(1);
    }

    /**
     * Must be called before a call method, because HttpURLConnection rejects request properties
     * once connected.
     */
    public void addHeaderField(String name, String value) {
        httpConn.setRequestProperty(name, value);
    }

    private void addFormField(String name, String value) {
        printWriter.append(LINE_FEED).append("--" + boundary).append(LINE_FEED);
        printWriter.append("Content-Disposition: form-data; name=\"" + name + "\"").append(LINE_FEED);
        printWriter.append("Content-Type: text/plain; charset=" + charset).append(LINE_FEED);
        printWriter.append(LINE_FEED);
        printWriter.append(value);
        printWriter.flush();

    }

    /**
     * When the charset name is unsupported, the value is sent as an empty string.
     */
    private String encodeParameter(String param) {
        try {
            return URLEncoder.encode(param, charset);
        } catch (UnsupportedEncodingException ex) {
            return "";
        }
    }

    private void addFilePart(String fieldName, File uploadFile) throws IOException {
        String fileName = uploadFile.getName();
        printWriter.append(LINE_FEED).append("--" + boundary).append(LINE_FEED);
        printWriter.append("Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + fileName + "\"").append(LINE_FEED);
        // The content type is guessed from the file name's extension only.
        printWriter.append("Content-Type: " + URLConnection.guessContentTypeFromName(fileName)).append(LINE_FEED);
        printWriter.append("Content-Transfer-Encoding: binary").append(LINE_FEED);
        printWriter.append(LINE_FEED);
        printWriter.flush();

        // Copies raw bytes in 4096-byte chunks, bypassing the writer and its charset.
        try (FileInputStream inputStream = new FileInputStream(uploadFile)) {
            byte[] buffer = new byte[4096];
            int bytesRead = -1;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
        }
        outputStream.flush();
    }

    private String getResponse() throws IOException {

        StringBuilder response = new StringBuilder();

        // Sends the request if it has not been sent yet.
        int status = httpConn.getResponseCode();
        LOG.log(Level.INFO, "Response: {0} {1}", new Object[]{status, httpConn.getResponseMessage()});

        // Non-2xx responses carry their body on the error stream, which is null when there is none
        InputStream body = 2 == status / 100 ? httpConn.getInputStream() : httpConn.getErrorStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(null == body ? InputStream.nullInputStream() : body, Charset.forName(charset)));

        String readLine;
        String lineBreak = "";
        // Lines are joined with "\n" and no trailing line break, so CRLF in the body becomes LF.
        while ((readLine = reader.readLine()) != null) {
            response.append(lineBreak).append(readLine);
            lineBreak = "\n";
        }

        reader.close();
        // The instance cannot be reused after this.
        httpConn.disconnect();

        return response.toString();

    }

    /**
     * Example run that requests a JSON upload summary for a date range and logs the response body.
     */
    public static void main(String[] args) {

        try {
            String startDate = "20160101";
            String endDate = "20160807";

            LinkedHashMap<String, Object> qparams = new LinkedHashMap<>();
            qparams.put("format", "json");
            qparams.put("notedate_start", startDate);
            qparams.put("notedate_end", endDate);

            RestClient restSummary = new RestClient(REST_URL + "/report/summary/upload", qparams);
            restSummary.addHeaderField("token_key", TOKEN);
            LOG.log(Level.INFO, "Summary result: {0}", restSummary.callGET());

        } catch (IOException ex) {
            LOG.log(Level.SEVERE, null, ex);
        }

    }
}
