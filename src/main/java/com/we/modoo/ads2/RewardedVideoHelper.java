/*
 * Fills in the content of a pending rewarded video ad report by inspecting the ad SDK's activity
 * once it comes to the foreground. A TrackerCallback placed in pendingCallback waits until
 * lifecycleCallbacks, registered with an Application, sees one of two known reward activities
 * resume. The helper then either reads a creative JSON from a view field by reflection or scans
 * the window's views for the app name label, fills the callback's AdContentInfo, and reports it.
 * Any other resumed activity, or a reflection failure, reports the callback with whatever it
 * already holds. Every path nulls pendingCallback after reporting, so a callback is reported at
 * most once.
 */
package com.we.modoo.ads2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tornerel.ads.core.api.tracker.TrackerInfo;
import com.tornerel.ads.core.api.tracker.contentinfo.AdContentInfo;
import com.tornerel.ads.core.api.utils.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RewardedVideoHelper  {

    /**
     * Set when either reward activity resumes and cleared when it is destroyed;
     * findFullRewardField reads it.
     */
    public Activity rewardActivity;
    /**
     * Held until a reward activity supplies content or another activity resumes; report is called
     * on it at most once before it is nulled.
     */
    public TrackerCallback pendingCallback;

    public boolean rewardPending;

    public static RewardedVideoHelper instance;

    /**
     * Double-checked creation under the class lock; the field is public, so callers can also read
     * it directly.
     */
    public static RewardedVideoHelper getInstance() {
        if (instance == null) {
            synchronized (RewardedVideoHelper.class) {
                if (instance == null) {
                    instance = new RewardedVideoHelper();
                }
            }
        }
        return instance;
    }

    // collects the views of the tree; the parent group is added once per child
    public final List<View> flattenViews(View curr) {
        if (!(curr instanceof ViewGroup)) {
            List<View> views = new ArrayList<>();
            views.add(curr);
            return views;
        }
        // A non-group view returns just itself, but a group with no children returns an empty
        // list, because the group is added only in front of each child. For a group g with leaf
        // children a and b the result is g, a, g, b.
        List<View> views = new ArrayList<>();
        ViewGroup viewGroup = (ViewGroup) curr;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            List<View> v = new ArrayList<View>();
            v.add(curr);
            v.addAll(flattenViews(view));
            views.addAll(v);
        }
        return views;
    }

    public final Field findFullRewardField() {
        if (rewardActivity != null) {
            // getDeclaredFields covers only the activity's own class, not its superclasses. The
            // first field whose declared type has the exact name below wins; null means no match
            // or no activity.
            Field[] fields = rewardActivity.getClass().getDeclaredFields();
            for (Field field : fields) {
                if (field.getType().getName().equals("com.bytedance.sdk.openadsdk.core.fullrewardexpress.FullRewardExpressView")) {
                    return field;
                }
            }
        }
        return null;
    }

    /**
     * Takes effect only once registered through Application.registerActivityLifecycleCallbacks;
     * only resume and destroy do any work.
     */
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            LogUtil.d("RewardedVideoAdDataHelper", "the name is " + activity.getClass().getName());
            // Class names are compared as strings, so no ad SDK class is needed at compile time.
            if ("com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity".equals(activity.getClass().getName())) {
                rewardActivity = activity;
                try {
                    // The class is resolved inside the try, so a ClassNotFoundException goes to
                    // the catch, which still reports the callback.
                    Class.forName("com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity");
                    Field field = findFullRewardField();
                    if (field != null) {
                        field.setAccessible(true);
                        // field.get returns the live view object held by the activity. If no
                        // matching field exists, the callback stays pending for a later resume.
                        Object obj = field.get(rewardActivity);
                        if (pendingCallback != null) {
                            // Content is filled before report so the callback sees it.
                            // fillContentInfo swallows its own errors, so report still runs after
                            // a partial fill.
                            fillContentInfo(obj, pendingCallback.trackerInfo.getAdContentInfo());
                            pendingCallback.report(pendingCallback.trackerInfo);
                            pendingCallback = null;
                        }
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    clearCallback();
                } catch (IllegalAccessException e) {
                    clearCallback();
                }
            } else if ("com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity".equals(activity.getClass().getName())) {
                rewardActivity = activity;
                try {

                    if (rewardActivity != null) {
                        // Walks the whole decor view tree. The repeated groups from flattenViews
                        // do no harm, because only TextViews are examined.
                        List<View> views = flattenViews(rewardActivity.getWindow().getDecorView());
                        for (View view : views) {
                            if (view instanceof TextView) {
                                TextView title = (TextView) view;
                                int visibility = view.getVisibility();
                                // Both ids are looked up by name in the activity's package on
                                // every view; a TextView whose id matches neither label is
                                // skipped.
                                if (view.getId() != rewardActivity.getResources().getIdentifier("tt_reward_ad_appname", "id", rewardActivity.getPackageName())
                                        && view.getId() != rewardActivity.getResources().getIdentifier("tt_reward_ad_appname_backup", "id", rewardActivity.getPackageName())) {
                                    continue;
                                }
                                // A hidden label is passed over and the scan goes on, so a visible
                                // backup label can still supply the title. The first visible
                                // non-empty label ends the loop.
                                if (visibility == View.VISIBLE) {
                                    String desc = title.getText().toString();
                                    LogUtil.d("RewardedVideoAdDataHelper", "desc is " + desc);
                                    if (!TextUtils.isEmpty(desc)) {
                                        if (pendingCallback != null) {
                                            pendingCallback.trackerInfo.getAdContentInfo().setTitle(desc);
                                            pendingCallback.report(pendingCallback.trackerInfo);
                                            pendingCallback = null;
                                        }
                                        break;
                                    }
                                }

                            }
                        }
                    }


                } catch (Exception e) {
                    // Any failure during the scan reports the callback unchanged. If the scan
                    // finds no label, nothing is reported and the callback waits for the next
                    // resume.
                    clearCallback();
                }

            } else {
                // A resume of any other activity flushes the pending callback with the content it
                // already has.
                clearCallback();
            }
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            // Dropping the reference stops the helper from holding a destroyed activity;
            // pendingCallback is left as it is.
            if ("com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity".equals(activity.getClass().getName())) {
                rewardActivity = null;
            }
            if ("com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity".equals(activity.getClass().getName())) {
                rewardActivity = null;
            }
        }
    };

    /**
     * Reports whatever trackerInfo already holds, then clears the callback; with no callback set
     * it does nothing, so repeated calls report nothing more.
     */
    public final void clearCallback() {
        if (pendingCallback != null) {
            pendingCallback.report(pendingCallback.trackerInfo);
            pendingCallback = null;
        }
    }

    /**
     * obj must be non-null, because the log line dereferences it before the try. The declared
     * getCreativeJson is looked up on the direct superclass only and made accessible. A result
     * that is not a JSONObject leaves adContentInfo unchanged.
     */
    public final void fillContentInfo(Object obj, AdContentInfo adContentInfo) {
        LogUtil.d("RewardedVideoAdDataHelper", "the classname is " + obj.getClass().getSuperclass().getName());
        try {
            Method method = obj.getClass().getSuperclass().getDeclaredMethod("getCreativeJson");
            if (method != null) {
                method.setAccessible(true);
                Object object = method.invoke(obj);
                if (object instanceof JSONObject) {
                    JSONObject metaJson = (JSONObject) object;
                    adContentInfo.setTitle(metaJson.optString("title"));
                    adContentInfo.setBody(metaJson.optString("description"));
                    adContentInfo.setAdvertiser(metaJson.optString("source"));
                    adContentInfo.setCallToAction(metaJson.optString("button_text"));
                    adContentInfo.setIconUrl(metaJson.optString("icon"));
                    // Only the first entry of the image array is used, and only its url field.
                    JSONArray jsonImages = metaJson.optJSONArray("image");
                    if (jsonImages != null && jsonImages.length() > 0) {
                        JSONObject jsonImage = jsonImages.optJSONObject(0);
                        if (jsonImage != null) {
                            adContentInfo.setImageUrl(jsonImage.optString("url"));
                        }
                    }
                    // optInt gives 0 for a missing key, which falls to default and yields UNKNOWN,
                    // as does any value other than 2, 3, 4, 5 and 16.
                    int mode = metaJson.optInt("image_mode");
                    switch (mode) {
                        case 2:
                            adContentInfo.setContentType(AdContentInfo.ContentType.SMALL_IMAGE);
                            break;
                        case 3:
                            adContentInfo.setContentType(AdContentInfo.ContentType.LARGE_IMAGE);
                            break;
                        case 4:
                            adContentInfo.setContentType(AdContentInfo.ContentType.GROUP_IMAGE);
                            break;
                        case 5:
                            adContentInfo.setContentType(AdContentInfo.ContentType.VIDEO);
                            break;
                        case 16:
                            adContentInfo.setContentType(AdContentInfo.ContentType.SMALL_IMAGE_VERTICAL);
                            break;
                        default:
                            adContentInfo.setContentType(AdContentInfo.ContentType.UNKNOWN);
                            break;
                    }
                    // Only interaction_type 4 maps to YES; any other value, including a missing
                    // one read as 0, maps to NO.
                    adContentInfo.setIsApp(metaJson.optInt("interaction_type") == 4 ?
                            AdContentInfo.IsApp.YES : AdContentInfo.IsApp.NO);
                    adContentInfo.setRating(metaJson.optString("score"));
                    // Values under app override the top level: a non-empty app_name replaces the
                    // title and a non-empty score replaces the rating. clickUrl and pkgName are
                    // set even when empty, since optString returns "" for missing keys.
                    JSONObject app = metaJson.optJSONObject("app");
                    if (app != null) {
                        String appName = app.optString("app_name");
                        String downloadUrl = app.optString("download_url");
                        String packageName = app.optString("package_name");
                        String score = app.optString("score");

                        if (!TextUtils.isEmpty(appName)) {
                            adContentInfo.setTitle(appName);
                        }
                        adContentInfo.setClickUrl(downloadUrl);
                        adContentInfo.setPkgName(packageName);
                        if (!TextUtils.isEmpty(score)) {
                            adContentInfo.setRating(score);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions and Errors are only printed, so the caller goes on and reports whichever
            // fields were set before the failure.
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }


    /**
     * Pairs the TrackerInfo to be filled with the action that sends it; report is handed the same
     * trackerInfo after its AdContentInfo has been filled in.
     */
    public static abstract class TrackerCallback {
        public TrackerInfo trackerInfo;

        public TrackerCallback(TrackerInfo trackerInfo) {
            this.trackerInfo = trackerInfo;
        }

        public abstract void report(TrackerInfo trackerInfo);
    }

}
