// Test stand-in for the wallpaper server (api.example), which cannot be had: a small HTTP server
// (com.sun.net.httpserver) that serves the wallpapers in a folder of images it is given. The app's
// wallpaper.WallpaperDataLoader fetches from it when the system property "wallpaper.host" is set to
// its base URL, e.g. http://127.0.0.1:<port> (see getUrl()). It answers:
//   GET /v1/diylocker/wallpaper/images?page=<n>&size=<s>   page n (from 1) of the folder's images,
//       s a page (21 when not given): {"results":[item, ...]}, fewer than s on the last page and
//       {"results":[]} after it;
//   GET /v1/diylocker/shuffle/wallpaper/images?size=<s>    s (10 when not given) images at random;
//   GET /images/<name> and /images/<name>_320x480.jpg      the image file whose name without its
//       extension is <name> (the same file for both);
//   GET /record/download/<name>, /record/click/<name>      200; a download record counts in the
//       item's "download".
// An item: {"title": name, "download": count, "label": "", "image_url": base + "/images/" + name,
// "download_record_url": ..., "click_record_url": ...}, base being the host the request came to.
// Images are listed in file-name order and read again on every request.
// Standalone: java stubs/wallpaperserver/WallpaperServer.java <image folder> [port]
package wallpaperserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WallpaperServer {
    /** The paths of WallpaperDataLoader's two lists. */
    public static final String LIST_PATH = "/v1/diylocker/wallpaper/images";
    public static final String SHUFFLE_PATH = "/v1/diylocker/shuffle/wallpaper/images";

    private final File folder;
    private final HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, Integer> downloads = new ConcurrentHashMap<String, Integer>();

    /** Starts serving the images in folder at once; port 0 picks a free port. */
    public WallpaperServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(query == null ? path : path + "?" + query);
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        List<File> images = listImages();
        if (path.equals(LIST_PATH)) {
            int size = param(query, "size", 21);
            int from = (param(query, "page", 1) - 1) * size;
            List<File> page = images.subList(Math.min(Math.max(from, 0), images.size()), Math.min(Math.max(from, 0) + size, images.size()));
            send(exchange, 200, "application/json; charset=utf-8", results(base, page));
        } else if (path.equals(SHUFFLE_PATH)) {
            List<File> shuffled = new ArrayList<File>(images);
            Collections.shuffle(shuffled);
            send(exchange, 200, "application/json; charset=utf-8",
                    results(base, shuffled.subList(0, Math.min(param(query, "size", 10), shuffled.size()))));
        } else if (path.startsWith("/images/")) {
            String name = path.substring("/images/".length());
            if (name.endsWith("_320x480.jpg")) {
                name = name.substring(0, name.length() - "_320x480.jpg".length());
            }
            File image = find(images, name);
            if (image == null) {
                send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, image.getName().endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(image.toPath()));
            }
        } else if (path.startsWith("/record/")) {
            if (path.startsWith("/record/download/")) {
                downloads.merge(path.substring("/record/download/".length()), 1, Integer::sum);
            }
            send(exchange, 200, "application/json; charset=utf-8", "{}".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private List<File> listImages() {
        File[] files = folder.listFiles(File::isFile);
        List<File> images = files == null ? new ArrayList<File>() : new ArrayList<File>(Arrays.asList(files));
        Collections.sort(images);
        return images;
    }

    private static String nameOf(File image) {
        String name = image.getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    private static File find(List<File> images, String name) {
        for (File image : images) {
            if (nameOf(image).equals(name)) {
                return image;
            }
        }
        return null;
    }

    private byte[] results(String base, List<File> images) {
        StringBuilder json = new StringBuilder("{\"results\":[");
        for (int i = 0; i < images.size(); i++) {
            String name = nameOf(images.get(i));
            json.append(i == 0 ? "" : ",").append("{\"title\":").append(quote(name))
                    .append(",\"download\":").append(downloads.getOrDefault(name, 0))
                    .append(",\"label\":\"\"")
                    .append(",\"image_url\":").append(quote(base + "/images/" + name))
                    .append(",\"download_record_url\":").append(quote(base + "/record/download/" + name))
                    .append(",\"click_record_url\":").append(quote(base + "/record/click/" + name)).append("}");
        }
        return json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static int param(String query, String key, int defValue) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(key + "=")) {
                    try {
                        return Integer.parseInt(pair.substring(key.length() + 1));
                    } catch (NumberFormatException e) {
                        return defValue;
                    }
                }
            }
        }
        return defValue;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The value for the "wallpaper.host" system property. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** Every request so far, as path?query, in order. */
    public List<String> getRequests() {
        synchronized (requests) {
            return new ArrayList<String>(requests);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        WallpaperServer s = new WallpaperServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("serving the images in " + args[0] + " at " + s.getUrl() + LIST_PATH);
    }
}
