/*
 * Stand-in for the ad SDK's config server: the ad-unit config path (v3/ska/medc). Decrypts and
 * unzips the request body as ConfigRequest.postJson sends it, and answers the config of the
 * requested ad_id from ad_units.json.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class AdRoutes {

    static void register(LocalServer s) {
        s.route("/v3/ska/medc", request -> {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec("bea0241928db2cf7".getBytes(StandardCharsets.UTF_8)));
            // the zero padding after the gzip data ends the stream
            byte[] json = LocalServer.readAll(new GZIPInputStream(new ByteArrayInputStream(cipher.doFinal(request.bytes))));
            String adId = new JSONObject(new String(json, StandardCharsets.UTF_8)).optString("ad_id");
            String units = new String(Files.readAllBytes(new File("stubs/server/ad_units.json").toPath()), StandardCharsets.UTF_8);
            JSONObject unit = new JSONObject(units).optJSONObject(adId);
            if (unit == null) {
                return LocalServer.Response.of(200, "{\"code\":404,\"msg\":\"unknown ad_id\"}");
            }
            JSONObject data = new JSONObject().put("ad_config", new JSONArray().put(unit));
            return LocalServer.Response.of(200, new JSONObject().put("code", 200).put("data", data).toString());
        });
    }
}
