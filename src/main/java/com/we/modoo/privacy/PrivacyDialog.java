/*
 * Full-screen consent dialog with a title, a message naming the app, and disagree/agree buttons
 * wired to DisagreeListener and AgreeListener. The message embeds the bracketed titles of the user
 * agreement and privacy policy, plus the service agreement when showService is set. Each title is
 * covered by a clickable colored span that opens WebActivity with its own tag, and the app name
 * comes from the application label.
 */
package com.we.modoo.privacy;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.draralia.privacy.policy.R;

public class PrivacyDialog extends StyledDialog {

    public PrivacyPolicyManager holder;

    public TextView titleView;
    public TextView description;
    public TextView disagreeView;
    public TextView agreeView;

    public PrivacyDialog(Context context, PrivacyPolicyManager holder, boolean showService) {
        super(context, R.style.privacy_dialog, showService);
        // Both button listeners read this holder on click to reach the manager's listener, dialog
        // and context.
        this.holder = holder;
        View rootView = View.inflate(context, R.layout.default_privacy_dialog_layout, null);
        setContentView(rootView);
        description = rootView.findViewById(R.id.description);
        disagreeView = rootView.findViewById(R.id.disagree_tv);
        agreeView = rootView.findViewById(R.id.agree_tv);
        titleView = rootView.findViewById(R.id.title);

        titleView.setText("用户协议和隐私政策");
        disagreeView.setText("不同意");
        agreeView.setText("同意并继续");
        // Makes the dialog window match its parent in both width and height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        disagreeView.setOnClickListener(new DisagreeListener(this));
        agreeView.setOnClickListener(new AgreeListener(this));

        // LinkMovementMethod is what lets the ClickableSpans below react to taps; without it the
        // titles would only be colored.
        description.setMovementMethod(LinkMovementMethod.getInstance());
        TextView message = description;
        int color = getContext().getResources().getColor(R.color.dark_blue);
        String format;
        CharSequence text;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (this.showService) {
            // %1$s reuses the first argument, so the single app name fills all four slots in the
            // sentence.
            format = String.format("欢迎使用%1$s！%1$s非常重视您的隐私和个人信息保护。在您使用%1$s前，请认真阅读《用户协议》、《隐私政策》及《服务协议》，" +
                    "您同意并接受全部条款后方可开始使用%1$s。", getIgnoreCase(getContext()));
            text = format;
        } else {
            format = String.format("欢迎使用%1$s！%1$s非常重视您的隐私和个人信息保护。在您使用%1$s前，请认真阅读《用户协议》及《隐私政策》，" +
                    "您同意并接受全部条款后方可开始使用%1$s。", getIgnoreCase(getContext()));
            text = format;
        }
        // Each marker is six characters, e.g. 《用户协议》 is the two brackets plus four characters, so
        // a span from index i to i + 6 covers the whole title with its brackets.
        int indexOfUser = format.indexOf("《用户协议》");
        int indexOfPrivacy = format.indexOf("《隐私政策》");
        builder.append(text);

        UserAgreementSpan userAgreementSpan = new UserAgreementSpan(this, color);
        PrivacyPolicySpan privacyPolicySpan = new PrivacyPolicySpan(this, color);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps a span from growing over text inserted at its edges.
        builder.setSpan(userAgreementSpan, indexOfUser, indexOfUser + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacyPolicySpan, indexOfPrivacy, indexOfPrivacy + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The service marker only appears in the showService text, so its span is set only in this
        // branch; in the other text indexOf would give -1.
        if (showService) {
            int indexOfService = format.indexOf("《服务协议》");
            ServiceAgreementSpan serviceAgreementSpan = new ServiceAgreementSpan(this, color);
            builder.setSpan(serviceAgreementSpan, indexOfService, indexOfService + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        message.setText(builder);
    }

    /**
     * Returns the app's display name: the localized label when a label resource id is set,
     * otherwise the nonLocalizedLabel text.
     */
    private String getIgnoreCase(@NonNull Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

}
