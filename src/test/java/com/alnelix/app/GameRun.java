package com.alnelix.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start command (see README): launches the program under Robolectric and does the game's
 * part, calling the bridge methods listed one a line in the file named by -Dcalls. A line
 * "agree" or "disagree" answers the privacy dialog, "restart" starts the program again; "#"
 * starts a comment.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRun {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        StartHelper.start();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("[call] " + line);
            if (line.equals("restart")) {
                StartHelper.controller.pause().stop().destroy();
                StartHelper.start();
            } else if (line.equals("agree") || line.equals("disagree")) {
                StartHelper.answerPrivacy(line.equals("agree"));
            } else {
                Object result = StartHelper.call(line);
                if (result != null) {
                    System.out.println("[return] " + result);
                }
            }
        }
    }
}
