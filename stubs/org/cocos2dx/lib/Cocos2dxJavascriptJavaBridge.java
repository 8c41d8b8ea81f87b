/*
 * Stand-in for the Cocos script bridge: the game's JavaScript is not here, so each script the
 * app evaluates is recorded and printed, and a run can read what the game receives.
 */
package org.cocos2dx.lib;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> SCRIPTS = new CopyOnWriteArrayList<>();

    public static int evalString(String script) {
        SCRIPTS.add(script);
        System.out.println("[game] " + script);
        return 0;
    }
}
