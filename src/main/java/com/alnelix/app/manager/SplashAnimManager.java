/*
 * Shows a full-screen splash over the Cocos2d-x activity and tells the JavaScript side when its
 * minimum display time is over. init sets window.isStartAnimOver to false on the GL thread and
 * adds a background view and a centred logo view. It then runs a 2500 ms animation on the logo,
 * and the end of that animation sets the flag to true. hideSplash hides both views on the UI
 * thread. init creates and adds views directly, so it must be called on the UI thread.
 */
package com.alnelix.app.manager;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.alnelix.idiommaster.R;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class SplashAnimManager {
    private static ImageView splashBgImageView;
    private static ImageView iconImageView;
    private static AlphaAnimation splashAnim;

    // Create and run view animation
    private static void createAndRunViewAnim() {
        // Alpha goes from 1 to 1, so the logo never fades. The animation only times the 2500 ms
        // wait before the end callback.
        splashAnim = new AlphaAnimation(1.0f, 1.0f);
        splashAnim.setDuration(2500);

        splashAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Cocos2d-x script calls must run on the GL thread, so the flag is set there
                // rather than on the UI thread that delivers this callback.
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("window.isStartAnimOver=true");
                    }
                });
            }
        });

        iconImageView.startAnimation(splashAnim);
    }

    private static void createImageView() {
        Activity act = Cocos2dxHelper.getActivity();
        splashBgImageView = new ImageView(act);
        splashBgImageView.setImageResource(R.color.splashBg);
        splashBgImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // The background is added first so the logo view added after it is drawn on top.
        act.addContentView(splashBgImageView, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));

        // Create image view
        iconImageView = new ImageView(act);
        iconImageView.setImageResource(R.drawable.splash_logo);
        iconImageView.setScaleType(ImageView.ScaleType.CENTER);
        act.addContentView(iconImageView, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
    }

    public static void hideSplash() {
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null checks let hideSplash be called before init, or without it, without
                // throwing.
                if (splashBgImageView != null) {
                    splashBgImageView.setVisibility(View.GONE);
                }
                if (iconImageView != null) {
                    iconImageView.setVisibility(View.GONE);
                    iconImageView.clearAnimation();
                }
            }
        });
    }

    public static void init() {
        showSplash();
    }

    private static void showSplash() {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.isStartAnimOver=false");
            }
        });

        createImageView();
        createAndRunViewAnim();
    }
}
