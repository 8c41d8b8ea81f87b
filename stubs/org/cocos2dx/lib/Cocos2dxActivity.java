/*
 * Stand-in for the Cocos engine's activity (the host engine is not rebuilt): it registers itself
 * with Cocos2dxHelper so that the game's Java side can reach the running activity.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.init(this);
    }
}
