/*
 * Stand-in for the wallpaper API (https://cdn.gallery.example/api/index.php) and its image hosts
 * (images.gallery.example, images.example, cdn.wallpapers.example, pics.wallpaper-host.example),
 * which can't be had here. A small HTTP server on 127.0.0.1 that computes its answers from the data
 * file stubs/standin/data.json and draws the image files it serves. Tests and the start command
 * point the app at it through the system property wallpaper.base.url.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import javax.imageio.ImageIO;

public final class StandInServer {
    public static final String DATA_FILE = "stubs/standin/data.json";
    private static StandInServer instance;

    private final HttpServer server;
    private final Gson gson = new Gson();
    /** Albums as the categories endpoint sends them, without their images. */
    private final List<JsonObject> albums = new ArrayList<>();
    /** Every image in the data file's order, and the album each belongs to. */
    private final List<JsonObject> images = new ArrayList<>();
    private final Map<JsonObject, Integer> albumOf = new HashMap<>();
    /** Image file path -> {width, height, colour seed}. */
    private final Map<String, int[]> files = new HashMap<>();
    private final List<String> actions = Collections.synchronizedList(new ArrayList<>());

    /** Starts the server once per JVM and returns it; later calls return the same one. */
    public static synchronized StandInServer start() {
        if (instance == null) {
            try {
                instance = new StandInServer();
            } catch (Exception error) {
                throw new IllegalStateException("stand-in server did not start", error);
            }
        }
        return instance;
    }

    private StandInServer() throws Exception {
        load();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "stand-in server");
                thread.setDaemon(true);
                return thread;
            }
        }));
        handle("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                file(exchange);
            }
        });
        handle("/api/index.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                api(exchange);
            }
        });
        NeonEndpoints.register(this);
        // The dispatcher thread takes its daemon flag from the thread that starts it, so the
        // server never keeps the JVM alive.
        Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                server.start();
            }
        });
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Adds a handler for every path that starts with the prefix (the longest prefix wins). */
    public void handle(String pathPrefix, HttpHandler handler) {
        server.createContext(pathPrefix, handler);
    }

    /** The actions received so far, each as "action:item_id" (0 view, 1 download). */
    public List<String> actions() {
        return new ArrayList<>(actions);
    }

    private void load() throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("data.json");
        try (Reader reader = in != null ? new InputStreamReader(in, StandardCharsets.UTF_8)
                : Files.newBufferedReader(Paths.get(DATA_FILE))) {
            for (JsonElement albumElement : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("albums")) {
                JsonObject album = albumElement.getAsJsonObject().deepCopy();
                JsonArray own = (JsonArray) album.remove("images");
                album.addProperty("album_image_count", own.size());
                albums.add(album);
                files.put("/api/albums/uploads/" + album.get("thumbnail_path").getAsString(),
                        new int[] {160, 160, album.get("album_name").getAsString().hashCode()});
                for (JsonElement imageElement : own) {
                    JsonObject image = imageElement.getAsJsonObject();
                    images.add(image);
                    albumOf.put(image, album.get("album_id").getAsInt());
                    String path = "/" + str(image, "image_path") + "/" + str(image, "image_name");
                    String ext = str(image, "image_extension");
                    int width = image.get("image_width").getAsInt(), height = image.get("image_height").getAsInt();
                    int colour = str(image, "image_name").hashCode();
                    files.put(path + "." + ext, new int[] {width / 8, height / 8, colour});
                    files.put(path + ".md." + ext, new int[] {width / 16, height / 16, colour});
                    files.put(path + ".th." + ext, new int[] {width / 32, height / 32, colour});
                }
            }
        }
    }

    private void api(HttpExchange exchange) throws IOException {
        Map<String, String> parameters = query(exchange);
        String endpoint = parameters.getOrDefault("endpoint", "");
        switch (endpoint) {
            case "categories":
                sendJson(exchange, albums);
                return;
            case "images":
                sendJson(exchange, page(number(parameters, "album_id", 0), number(parameters, "seed", 0),
                        number(parameters, "page", 1), number(parameters, "limit", 10)));
                return;
            case "action":
                actions.add(number(parameters, "action", 0) + ":" + number(parameters, "item_id", 0));
                send(exchange, 200, "application/json", "{\"success\":true,\"message\":null}".getBytes(StandardCharsets.UTF_8));
                return;
            case "all":
                Map<String, Object> all = new LinkedHashMap<>();
                all.put("categories", albums);
                all.put("home", page(-1, 0, number(parameters, "home_page", 1), number(parameters, "home_limit", 10)));
                all.put("latest", page(-2, 0, number(parameters, "latest_page", 1), number(parameters, "latest_limit", 10)));
                sendJson(exchange, all);
                return;
            default:
                send(exchange, 404, "application/json", "{\"error\":\"unknown endpoint\"}".getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * One page of an album: -3 all images shuffled by the seed, -1 most viewed first, -2 latest
     * first, else the album's own images, latest first. Empty past the end or for an unknown album.
     */
    private Map<String, Object> page(int albumId, int seed, int page, int limit) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject image : images) {
            if (albumId < 0 || albumOf.get(image) == albumId) list.add(image);
        }
        final Comparator<JsonObject> latest = new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject first, JsonObject second) {
                int byDate = str(second, "image_date_gmt").compareTo(str(first, "image_date_gmt"));
                return byDate != 0 ? byDate : Integer.compare(second.get("image_id").getAsInt(), first.get("image_id").getAsInt());
            }
        };
        if (albumId == -3) {
            Collections.shuffle(list, new Random(seed));
        } else if (albumId == -1) {
            list.sort(new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject first, JsonObject second) {
                    int byViews = Integer.compare(second.get("image_views").getAsInt(), first.get("image_views").getAsInt());
                    return byViews != 0 ? byViews : latest.compare(first, second);
                }
            });
        } else if (albumId < 0 && albumId != -2) {
            list.clear();
        } else {
            list.sort(latest);
        }
        int from = Math.max(0, (page - 1) * limit);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("page", page);
        result.put("limit", limit);
        result.put("images", from >= list.size() || limit <= 0 ? List.of()
                : list.subList(from, Math.min(list.size(), from + limit)));
        return result;
    }

    /** Draws a solid image in a colour taken from the name, at a size set by the variant. */
    private void file(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int[] spec = files.get(path);
        if (spec == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String format = path.endsWith(".png") ? "png" : "jpg";
        BufferedImage image = new BufferedImage(Math.max(1, spec[0]), Math.max(1, spec[1]), BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.getHSBColor(new Random(spec[2]).nextFloat(), 0.6f, 0.8f));
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, format, bytes);
        send(exchange, 200, format.equals("png") ? "image/png" : "image/jpeg", bytes.toByteArray());
    }

    /** The request's query parameters, decoded. */
    public static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> map = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    public void sendJson(HttpExchange exchange, Object body) throws IOException {
        send(exchange, 200, "application/json", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    public static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static int number(Map<String, String> parameters, String key, int fallback) {
        try {
            return Integer.parseInt(parameters.get(key));
        } catch (NumberFormatException error) {
            return fallback;
        }
    }

    private static String str(JsonObject object, String key) {
        return object.get(key).getAsString();
    }
}
