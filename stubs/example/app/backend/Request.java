// Stand-in for the app's backend: one request's parameters (query, form or multipart).
package example.app.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Request {
    static final class Upload {
        String fileName;
        String contentType;
        byte[] data;
    }

    private final Map<String, String> params = new HashMap<>();
    /** File parts by part name. */
    final Map<String, Upload> uploads = new HashMap<>();

    Request(HttpExchange exchange) throws IOException {
        readPairs(exchange.getRequestURI().getRawQuery());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) out.write(buffer, 0, n);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            readPairs(out.toString("UTF-8"));
        } else if (type.startsWith("multipart/form-data")) {
            readMultipart(out.toString("ISO-8859-1"), type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
    }

    /** The parameter, or "" when there is none of that name. */
    String get(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    String p(int n) {
        return get("p" + n);
    }

    private void readPairs(String pairs) throws IOException {
        if (pairs == null || pairs.isEmpty()) return;
        for (String pair : pairs.split("&")) {
            String[] nameValue = pair.split("=", 2);
            params.put(URLDecoder.decode(nameValue[0], "UTF-8"), nameValue.length < 2 ? "" : URLDecoder.decode(nameValue[1], "UTF-8"));
        }
    }

    /** body holds one char per byte. Each part: "--boundary", headers, a blank line, the content, a line break. */
    private void readMultipart(String body, String boundary) {
        String delimiter = "--" + boundary;
        for (int start = body.indexOf(delimiter), next; start >= 0 && (next = body.indexOf(delimiter, start + 1)) >= 0; start = next) {
            int headersEnd = body.indexOf("\r\n\r\n", start);
            String headers = body.substring(start, headersEnd);
            byte[] content = body.substring(headersEnd + 4, next - 2).getBytes(StandardCharsets.ISO_8859_1);
            String name = header(headers, "[ ;]name=\"([^\"]*)\"");
            String fileName = header(headers, "[ ;]filename=\"([^\"]*)\"");
            if (fileName == null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                Upload upload = new Upload();
                upload.fileName = fileName;
                String type = header(headers, "(?i)content-type:\\s*([^\r\n]+)");
                upload.contentType = type == null ? "application/octet-stream" : type;
                upload.data = content;
                uploads.put(name, upload);
            }
        }
    }

    private static String header(String headers, String regex) {
        Matcher m = Pattern.compile(regex).matcher(headers);
        return m.find() ? m.group(1).trim() : null;
    }
}
