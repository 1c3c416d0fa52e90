// Part of the backend stand-in (see BackendStandIn): the app's own interstitial ads, from
// "interstitialAds" of the data file. Each request names the ids already shown in skip_ids and gets
// the first ad not among them, its picture as a data URL; what was served is kept under
// "interstitialServed".
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;
import javax.imageio.ImageIO;

public final class InterstitialAdEndpoint implements BackendEndpoint {

    @Override
    public void register(BackendStandIn server) {
        server.route("GET", "/api/open/ad/interstitial", (request, state) -> {
            String skip = request.query.getOrDefault("skip_ids", "");
            Set<String> skipIds = new HashSet<>(Arrays.asList(skip.split(",")));
            for (JsonElement element : state.array("interstitialAds")) {
                JsonObject ad = element.getAsJsonObject();
                if (skipIds.contains(ad.get("id").getAsString())) continue;
                JsonObject answer = new JsonObject();
                answer.addProperty("id", ad.get("id").getAsString());
                answer.addProperty("imageUrl", imageDataUrl(ad.get("color").getAsString()));
                answer.addProperty("clickUrl", ad.get("clickUrl").getAsString());
                answer.addProperty("showDurationMillis", ad.get("showDurationMillis").getAsLong());
                answer.addProperty("skipIds", skip);
                state.receive("interstitialServed", answer.get("id"));
                return BackendResponse.json(answer);
            }
            return BackendResponse.error(404, "no interstitial ad left");
        });
    }

    /** The ad's picture: a small solid PNG of the ad's colour ("#RRGGBB"), as a data URL. */
    private static String imageDataUrl(String color) {
        int rgb = Integer.parseInt(color.substring(1), 16);
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
    }
}
