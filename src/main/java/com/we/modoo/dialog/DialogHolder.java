/*
 * Builds a full-screen popup with name and ID fields, coloured from the anti-addiction settings.
 * On submit, a worker thread posts the entries as a form to the identity service. An answer code
 * of 0 counts as verified. The result goes back to the UI thread: a verified user is saved and the
 * popup closes, while any other answer, or an error, shows its message in the tip line. show must
 * run on the UI thread, and it publishes the popup and this holder through
 * AntiAddictionWindow.popupWindow and instanceRef.
 */
package com.we.modoo.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnelix.idiommaster.R;
import com.fenvitro.unified.antiaddiction.api.AntiAddiction;
import com.we.modoo.antiaddiction.AntiAddictionConfig;
import com.we.modoo.antiaddiction.AntiAddictionCore;
import com.we.modoo.antiaddiction.AntiAddictionWindow;
import com.we.modoo.antiaddiction.RealNameCallback;
import com.we.modoo.network.HttpClient;
import com.we.modoo.util.DeviceInfo;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * The real-name dialog: name and ID number, checked by the identity service. A verified user keeps
 * the ID number and gets the dialog's type, and the callback gets 1010; otherwise 1015.
 */
public class DialogHolder {
    private static final String TAG = DialogHolder.class.getName();
    private static final String CHECK_URL = "https://antiaddiction.example/api/v1/identity/check";
    /**
     * This reference does not by itself keep the holder alive; each show replaces it.
     */
    public static WeakReference<DialogHolder> instanceRef;

    /**
     * The user type stored on a verified user.
     */
    private final int type;
    private final RealNameCallback callback;

    DialogHolder(int type, RealNameCallback callback) {
        this.type = type;
        this.callback = callback;
    }

    void show() {
        // This activity inflates the view, anchors the popup and runs the result on its UI thread,
        // so it must be non-null and attached.
        final Activity activity = AntiAddictionWindow.getActivity();
        AntiAddictionConfig.AntiAddictionSettings settings = AntiAddictionConfig.AntiAddictionSettings.instance;
        View view = LayoutInflater.from(activity).inflate(R.layout.antiaddiction_real_name, null);
        // Color.parseColor throws IllegalArgumentException on a malformed string, so every colour
        // in the settings must parse.
        view.setBackgroundColor(Color.parseColor(settings.overlayColor));
        view.findViewById(R.id.aa_panel).setBackgroundColor(Color.parseColor(settings.backgroundColor));
        ((TextView) view.findViewById(R.id.aa_title)).setTextColor(Color.parseColor(settings.titleColor));
        final EditText name = view.findViewById(R.id.aa_name);
        final EditText idNumber = view.findViewById(R.id.aa_id_number);
        name.setTextColor(Color.parseColor(settings.textColor));
        idNumber.setTextColor(Color.parseColor(settings.textColor));
        final TextView tip = view.findViewById(R.id.aa_tip);
        tip.setTextColor(Color.parseColor(settings.tipColor));
        Button close = view.findViewById(R.id.aa_close);
        Button submit = view.findViewById(R.id.aa_submit);
        for (Button button : new Button[]{close, submit}) {
            button.setBackgroundColor(Color.parseColor(settings.buttonColor));
            button.setTextColor(Color.parseColor(settings.buttonTextColor));
        }
        // The last argument makes the popup focusable, which the EditText fields need to take
        // keyboard input.
        final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the popup sends no result to the callback.
                popup.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are read and trimmed on the UI thread before the worker starts,
                // because views must not be touched from the worker.
                final String idText = idNumber.getText().toString().trim();
                final String nameText = name.getText().toString().trim();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String msg;
                        boolean ok;
                        try {
                            // Any network or JSON error ends in the catch; it counts as not
                            // verified, with the exception text as the message.
                            JSONObject result = new JSONObject(check(nameText, idText));
                            // A missing code defaults to -1, so only an explicit 0 verifies. For
                            // example, {"code":1,"msg":"mismatch"} gives verified false and shows
                            // "mismatch".
                            ok = result.optInt("code", -1) == 0;
                            msg = result.optString("msg");
                        } catch (Exception e) {
                            ok = false;
                            msg = String.valueOf(e);
                        }
                        // These are copied into final locals because the inner Runnable can
                        // capture only effectively final variables.
                        final boolean verified = ok;
                        final String message = msg;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onResult(verified, idText, message, popup, tip);
                            }
                        });
                    }
                }).start();
            }
        });
        // Any earlier popup stored here is overwritten, not dismissed.
        AntiAddictionWindow.popupWindow = popup;
        instanceRef = new WeakReference<>(this);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void onResult(boolean verified, String idNumber, String msg, PopupWindow popup, TextView tip) {
        Log.d(TAG, "real name check: " + verified + " " + msg);
        if (verified) {
            // The identity stored is the trimmed text the user typed.
            AntiAddictionCore.userInfo.identity = idNumber;
            AntiAddictionCore.userInfo.type = type;
            // The user is saved before the callback runs, so a listener that reads the user sees
            // the new identity and type.
            AntiAddictionCore.saveUser();
            popup.dismiss();
            callback.onAntiAddictionResult(1010, msg);
        } else {
            // The popup stays open, so the user can correct the entries and submit again.
            tip.setText(msg);
            callback.onAntiAddictionResult(1015, msg);
        }
    }

    /** Posts the name and ID number to the identity service; returns the answer's body. */
    private static String check(String name, String idNumber) throws Exception {
        AntiAddiction sdk = AntiAddiction.getInstance();
        // Each value is URL-encoded as UTF-8; for example, a space becomes "+" and non-ASCII
        // characters become %XX bytes.
        String body = "name=" + URLEncoder.encode(name, "UTF-8")
                + "&id_number=" + URLEncoder.encode(idNumber, "UTF-8")
                + "&app_id=" + URLEncoder.encode(String.valueOf(sdk.getAppId()), "UTF-8")
                + "&channel=" + URLEncoder.encode(String.valueOf(sdk.getChannel()), "UTF-8");
        // Any exception thrown here reaches the worker's catch and counts as a failed check.
        return HttpClient.exchange(DeviceInfo.serverUrl(CHECK_URL), "POST",
                Collections.singletonMap("Content-Type", "application/x-www-form-urlencoded"),
                body.getBytes(StandardCharsets.UTF_8), 0).bodyOrThrow();
    }
}
