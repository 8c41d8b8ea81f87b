/*
 * Stand-in for the privacy policy host: COMMIT_ID and the policy pages, served from the files
 * under stubs/server/policy/. The commit id is a hash of those files; each page is answered
 * with its ETag, and with 304 when If-None-Match matches.
 */
package server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

class PolicyRoutes {
    static final String DIR = "stubs/server/policy";
    static final String BASE = "/privacy-policy/com.alnelix.idiommaster/";

    static void register(LocalServer s) throws IOException {
        File[] pages = new File(DIR).listFiles();
        Arrays.sort(pages);
        StringBuilder all = new StringBuilder();
        for (File page : pages) {
            all.append(page.getName()).append(read(page));
        }
        String commitId = hash(all.toString()).substring(0, 12);
        s.route(BASE + "COMMIT_ID", request -> LocalServer.Response.of(200, commitId));
        for (File page : pages) {
            s.route(BASE + commitId + "/" + page.getName(), request -> {
                String body = read(page);
                String etag = "\"" + hash(body).substring(0, 16) + "\"";
                List<String> match = request.headers.get("If-None-Match");
                LocalServer.Response r = LocalServer.Response.of(
                        match != null && match.contains(etag) ? 304 : 200, body);
                r.headers.put("ETag", etag);
                return r;
            });
        }
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
