/*
 * Stand-in for the publisher server's ad-info path that FenviTro's PrivacyCheckTask asks for the
 * app's privacy update time. Answers from ad_info.json, one entry per app id.
 */
package server;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

class AdInfoRoutes {

    static void register(LocalServer s) {
        s.route("/api/product/app/ad_info", request -> {
            String apps = new String(Files.readAllBytes(new File("stubs/server/ad_info.json").toPath()), StandardCharsets.UTF_8);
            JSONObject app = new JSONObject(apps).optJSONObject(String.valueOf(request.params.get("app_id")));
            if (app == null) {
                return LocalServer.Response.of(404, "{\"code\":404,\"msg\":\"unknown app_id\"}");
            }
            return LocalServer.Response.of(200, new JSONObject().put("code", 200).put("data", app).toString());
        });
    }
}
