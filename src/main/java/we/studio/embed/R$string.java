/*
 * Holds a generated integer resource id for the app_name string.
 */
package we.studio.embed;

public final class R$string {
    public static final int app_name = 2131623963;
}
