/*
 * Checks WeChat login, visitor registration, account deactivation and refused authorization
 * against the local server, each after a consented start. lastLogin() searches the game's scripts
 * from the newest backwards for a loginSuccess call and parses its JSON argument. Outcomes are
 * read from the scripts the game receives and, for deactivation, from the requests the server
 * logged.
 */
package com.alnelix.app.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alnelix.app.StartHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.we.modoo.core.WeChatAuth;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.LocalServer;

/** WeChat login, visitor registration and deactivation from the start, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginManagerTest {

    @Before
    public void setUp() throws Exception {
        StartHelper.start();
        StartHelper.answerPrivacy(true);
    }

    /** The user in the last loginSuccess script the game received. */
    private static JSONObject lastLogin() throws Exception {
        List<String> scripts = StartHelper.scripts();
        for (int i = scripts.size() - 1; i >= 0; i--) {
            String s = scripts.get(i);
            if (s.startsWith("interactionContext.loginSuccess('")) {
                // 33 is the length of the interactionContext.loginSuccess(' prefix, and the last
                // two characters are the closing quote and parenthesis. Escaped single quotes are
                // restored before parsing.
                return new JSONObject(s.substring(33, s.length() - 2).replace("\\'", "'"));
            }
        }
        throw new AssertionError("no loginSuccess in " + scripts);
    }

    @Test
    public void weChatLoginRegistersTheAuthorizedUser() throws Exception {
        StartHelper.call("weChatLogin");
        JSONObject first = lastLogin();
        assertTrue(first.getString("name").startsWith("WeChat "));
        // the same WeChat account signs in again as the known user
        StartHelper.call("weChatLogin");
        // The same account signing in again must get the same user id.
        assertEquals(first.getString("id"), lastLogin().getString("id"));
    }

    @Test
    public void visitorRegistrationReachesTheGame() throws Exception {
        WeChatLoginManager.registerVisitor();
        // registerVisitor is called directly rather than through the bridge; settling lets its
        // answer reach the game before the check.
        StartHelper.settle();
        assertTrue(lastLogin().getString("name").startsWith("Visitor "));
    }

    @Test
    public void deactivationEndsTheUserAndAsksConsentAgain() throws Exception {
        StartHelper.call("weChatLogin");
        StartHelper.call("deactivation");
        // LocalServer.start() returns the server, whose request log must include the cancel call.
        assertTrue(LocalServer.start().requests.contains("GET /app_login/api/v1/cancel"));
        StartHelper.start();
        // A fresh start showing the consent dialog again shows that deactivation dropped the
        // stored consent.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void deniedOrCancelledAuthorizationReachesTheGame() throws Exception {
        // answerNext sets the result of the next authorization only. Denied leads to loginFail
        // carrying -4, and cancelled leads to loginCancel, which must be the last script.
        WeChatAuth.answerNext(BaseResp.ErrCode.ERR_AUTH_DENIED);
        StartHelper.call("weChatLogin");
        WeChatAuth.answerNext(BaseResp.ErrCode.ERR_USER_CANCEL);
        StartHelper.call("weChatLogin");
        List<String> scripts = StartHelper.scripts();
        assertTrue(scripts.contains("interactionContext.loginFail('weChat login fail, msg: -4 authorization denied')"));
        assertEquals(scripts.get(scripts.size() - 1), "interactionContext.loginCancel('weChat login cancel, msg: user cancelled')");
    }
}
