package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;

import javax.imageio.ImageIO;

import static stubserver.StubServer.json;
import static stubserver.StubServer.ok;
import static stubserver.ShopRoutes.str;

/**
 * Routes without a token: feature flags (the Flipt evaluation API and the flags/evaluate
 * fallback), the FAQ and terms JSON of the app's bundled pages, the privacy page, images under
 * img/, and the operators' package pages ("Omni") with their buy links.
 */
final class PageRoutes {
    private PageRoutes() {
    }

    static void register(StubServer s) {
        Store store = s.store;
        s.open("POST", "flags/evaluate", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("flagKey", c.str("flagKey"));
            o.addProperty("enabled", flag(store, c) == Boolean.TRUE);
            return json(200, o);
        });
        s.open("POST", "flipt/evaluate/v1/boolean", c -> {
            long start = System.nanoTime();
            // The answer comes straight from the catalogue, and the request's entityId and context
            // are ignored, so every caller gets the same value; Flipt itself applies the flag's
            // rollouts to that entity and context.
            Boolean enabled = flag(store, c);
            JsonObject o = new JsonObject();
            // Any namespace other than "default" is reported as not found here, while Flipt looks
            // the flag up in whichever namespace is named.
            if (enabled == null) {
                o.addProperty("code", 5);
                o.addProperty("message", "flag \"" + c.str("namespaceKey") + "/" + c.str("flagKey") + "\" not found");
                return json(404, o);
            }
            o.addProperty("enabled", enabled);
            o.addProperty("flagKey", c.str("flagKey"));
            // The reason is always the default one in this stub, where Flipt reports a match
            // reason when a rollout decides the value.
            o.addProperty("reason", "DEFAULT_EVALUATION_REASON");
            o.addProperty("requestDurationMillis", (System.nanoTime() - start) / 1e6);
            o.addProperty("timestamp", OffsetDateTime.now().toString());
            return json(200, o);
        });
        s.open("GET", "api/faq", c -> ok("OK", store.list("faq")).cors());
        s.open("GET", "api/tos", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("content", store.catalog.get("tos").getAsString());
            return ok("OK", o).cors();
        });
        s.open("GET", "privacy/{page}", c -> StubServer.html(page("Kebijakan Privasi",
                store.catalog.get("privacy").getAsString())));
        s.open("GET", "tos/{page}", c -> StubServer.html(page("Syarat & Ketentuan",
                store.catalog.get("tos").getAsString())));
        for (String dir : new String[]{"img/banner/", "img/payment/", "img/icon/operator/", "img/icon/"}) {
            s.open("GET", dir + "{file}", c -> StubServer.raw("image/png", png(c.params.get("file"))));
        }
        s.open("GET", "omni/{operator}", c -> {
            JsonObject op = store.find(store.list("operators"), "id", c.params.get("operator"));
            if (op == null || str(op, "url_omni").isEmpty()) {
                return new StubServer.Reply(404, page("Tidak ditemukan", "<p>Halaman paket tidak ada.</p>")
                        .getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
            }
            String pay = c.url(str(op, "url_omni_payment"));
            StringBuilder b = new StringBuilder("<p id='phone'></p><ul>");
            for (JsonElement e : op.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                if ("ACTIVE".equals(str(p, "status"))) {
                    b.append("<li><a href='").append(pay).append(enc(str(p, "product_id")))
                            .append("?product_name=").append(enc(str(p, "product_name")))
                            .append("&price=").append(str(p, "price")).append("'>")
                            .append(str(p, "product_name")).append(" - ").append(StubServer.rupiah(p.get("price").getAsLong()))
                            .append("</a><br><small>").append(str(p, "description")).append("</small></li>");
                }
            }
            b.append("</ul><script>window.omniInit = function (o) {"
                    + " document.getElementById('phone').textContent = 'Nomor: ' + (o.phone_number || '-');"
                    + " document.querySelectorAll('a').forEach(function (a) { a.style.color = o.primary_color; }); };</script>");
            return StubServer.html(page(str(op, "product_name"), b.toString()));
        });
        s.open("GET", "omni/pay/{product}", c -> StubServer.html(page("Pembayaran",
                "<p>Pembayaran " + c.params.get("product") + " dilanjutkan di aplikasi.</p>")));
    }

    /** The catalogue value of the flag asked for, or null for an unknown flag or namespace. */
    private static Boolean flag(Store store, StubServer.Call c) {
        JsonElement value = store.catalog.getAsJsonObject("flags").get(String.valueOf(c.str("flagKey")));
        return value == null || !"default".equals(c.str("namespaceKey")) ? null : value.getAsBoolean();
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width,"
                + " initial-scale=1'><title>" + title + "</title></head><body style='font-family:sans-serif'><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** A plain 48x48 square, its colour taken from the file name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x204080 | (name.hashCode() & 0x5F5F5F);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
