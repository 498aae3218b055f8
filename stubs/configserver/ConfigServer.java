// Test stand-in for the remote configuration server (api1.config-host.example), which cannot be
// had: a small HTTP server (com.sun.net.httpserver) that answers GET
// /v1/diylocker/configuration (any query) with the JSON file it is given, read again on every
// request. The app's support.ConfigFetcher fetches from it when the system property
// "config.host" is set to its base URL, e.g. http://127.0.0.1:<port> (see getUrl()).
// The file holds the flat object config.RemoteConfig reads (see configuration.json here):
//   {"version_code": 6000, "push": true, "update_link": "https://...", "content_text": "..."}
// Standalone: java stubs/configserver/ConfigServer.java <configuration.json> [port]
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ConfigServer {
    /** The path of ConfigFetcher's URL. */
    public static final String PATH = "/v1/diylocker/configuration";

    private final HttpServer server;
    private volatile String lastQuery;

    /** Starts serving configFile at once; port 0 picks a free port. */
    public ConfigServer(final File configFile, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext(PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                lastQuery = exchange.getRequestURI().getRawQuery();
                byte[] body = Files.readAllBytes(configFile.toPath());
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The value for the "config.host" system property. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The query of the last request (version_code, device_id, campaign), or null before any. */
    public String getLastQuery() {
        return lastQuery;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ConfigServer s = new ConfigServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("serving " + args[0] + " at " + s.getUrl() + PATH);
    }
}
