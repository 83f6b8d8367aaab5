/*
 * Stand-in for the neon screens' server (their links in res/values/neon_strings.xml), part of the
 * stand-in server: /neon/items (one tab per album of data.json with its images), /neon/category?title=
 * (one album's images), /neon/moreapps?app= (neon.json's apps less the asking one, with drawn icons
 * under /neon/icon/), and /neon/mail, the outbox the feedback mail is delivered to.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public final class NeonEndpoints {
    /** The mails delivered so far, each as its raw text. */
    public static final List<String> outbox = Collections.synchronizedList(new ArrayList<>());

    static void register(final StandInServer server) throws IOException {
        final JsonArray albums = read("data.json").getAsJsonArray("albums");
        final JsonArray apps = read("neon.json").getAsJsonArray("more_apps");
        server.handle("/neon/items", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                List<Object> items = new ArrayList<>();
                for (JsonElement album : albums) items.add(item(album.getAsJsonObject(), base(exchange)));
                server.sendJson(exchange, items);
            }
        });
        server.handle("/neon/category", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String title = StandInServer.query(exchange).getOrDefault("title", "");
                Object images = List.of();
                for (JsonElement album : albums) {
                    if (album.getAsJsonObject().get("title").getAsString().equals(title)) {
                        images = item(album.getAsJsonObject(), base(exchange)).get("images");
                    }
                }
                server.sendJson(exchange, images);
            }
        });
        server.handle("/neon/moreapps", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String asking = StandInServer.query(exchange).getOrDefault("app", "");
                List<Object> list = new ArrayList<>();
                for (JsonElement app : apps) {
                    String pkg = app.getAsJsonObject().get("package").getAsString();
                    if (pkg.equals(asking)) continue;
                    list.add(Map.of("title", app.getAsJsonObject().get("title").getAsString(),
                            "icon", base(exchange) + "/neon/icon/" + pkg + ".png", "link", "market://details?id=" + pkg));
                }
                server.sendJson(exchange, list);
            }
        });
        server.handle("/neon/icon/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                BufferedImage icon = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
                int colour = Color.HSBtoRGB((exchange.getRequestURI().getPath().hashCode() & 255) / 255f, 0.6f, 0.8f);
                for (int column = 0; column < 48; column++) for (int row = 0; row < 48; row++) icon.setRGB(column, row, colour);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ImageIO.write(icon, "png", bytes);
                StandInServer.send(exchange, 200, "image/png", bytes.toByteArray());
            }
        });
        server.handle("/neon/mail", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                if (!exchange.getRequestMethod().equals("POST")) {
                    StandInServer.send(exchange, 405, "text/plain", "POST a mail".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                outbox.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                StandInServer.send(exchange, 200, "text/plain", "queued".getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    /** An album as a neon item: its title and its images as {id, title, url, imageLink}. */
    private static Map<String, Object> item(JsonObject album, String base) {
        List<Object> images = new ArrayList<>();
        for (JsonElement imageElement : album.getAsJsonArray("images")) {
            JsonObject image = imageElement.getAsJsonObject();
            String url = base + "/" + image.get("image_path").getAsString() + "/" + image.get("image_name").getAsString()
                    + "." + image.get("image_extension").getAsString();
            images.add(Map.of("id", image.get("image_id").getAsInt(), "title", image.get("image_name").getAsString(),
                    "url", url, "imageLink", url));
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("title", album.get("title").getAsString());
        item.put("images", images);
        return item;
    }

    private static String base(HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host");
    }

    private static JsonObject read(String name) throws IOException {
        InputStream in = NeonEndpoints.class.getResourceAsStream(name);
        try (Reader reader = in != null ? new InputStreamReader(in, StandardCharsets.UTF_8)
                : Files.newBufferedReader(Paths.get("stubs/standin/" + name))) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
