package reader.ads.core.extra;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import reader.ads.core.model.data.reward.RewardVideo;

public final class ExtraBuilder {
    /**
     * The video's fields and the ad price as one JSON object.
     */
    public static String buildExtra(RewardVideo video, int price) {
        JsonObject json = new Gson().toJsonTree(video).getAsJsonObject();
        json.addProperty("price", price);
        return json.toString();
    }
}
