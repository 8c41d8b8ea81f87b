/*
 * Stand-in for the ad mediation SDK (an ad service, not rebuilt): called members only, so that
 * app.bidding compiles and runs.
 */
package mediation.sdk.core.crypto;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonEncryptor {

    /** Wraps the body as Base64 text under "message". */
    public static JSONObject encrypt(JSONObject body) {
        JSONObject out = new JSONObject();
        try {
            out.put("message", Base64.encodeToString(body.toString().getBytes(), Base64.NO_WRAP));
        } catch (JSONException ignored) {
        }
        return out;
    }
}
