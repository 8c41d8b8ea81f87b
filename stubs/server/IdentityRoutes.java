/*
 * Stand-in for the identity check service behind the real-name dialog: answers code 0 when a name
 * is given and the ID number has the 18-character form (region, birth date, sequence) and its
 * check digit computed from the first 17 digits, else code 1 with the reason.
 */
package server;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;

class IdentityRoutes {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CHARS = "10X98765432";

    static void register(LocalServer s) {
        s.route("/api/v1/identity/check", request -> {
            String name = request.params.getOrDefault("name", "");
            String id = request.params.getOrDefault("id_number", "").toUpperCase();
            String error = name.isEmpty() ? "name is empty" : checkId(id);
            return LocalServer.Response.of(200, error == null ? "{\"code\":0,\"msg\":\"ok\"}"
                    : "{\"code\":1,\"msg\":\"" + error + "\"}");
        });
    }

    /** Null when the ID number is well formed, else the reason. */
    static String checkId(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return "id number must be 17 digits and a digit or X";
        }
        try {
            LocalDate.parse(id.substring(6, 14), DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT));
        } catch (Exception e) {
            return "birth date is not a date";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CHARS.charAt(sum % 11) == id.charAt(17) ? null : "check digit does not match";
    }
}
