package session;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.util.AppConfig;
import id.lanmerio.whitelabel.R;
import io.flipt.api.FliptClient;

/**
 * Feature-flag client of the prepaid screen (API 26 and later): a Flipt client for the flag server
 * (string resource flag_url) and the evaluation context sent with each flag request.
 */
public final class FeatureFlagClient {
    public final FliptClient client;
    public final Map<String, String> evaluationContext = new HashMap<>();

    public FeatureFlagClient(Context context) {
        this.client = FliptClient.builder().url(context.getString(R.string.flag_url)).build();
        // These two entries are set once here. platform is always "android", and app_code comes
        // from AppConfig.
        this.evaluationContext.put("app_code", AppConfig.getAppCode(context));
        this.evaluationContext.put("platform", "android");
    }
}
