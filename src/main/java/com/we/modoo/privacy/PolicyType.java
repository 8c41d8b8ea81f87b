package com.we.modoo.privacy;

import android.content.Context;

import java.io.File;

/**
 * The policy pages, in the order of WebActivity's "tag" extra.
 */
public enum PolicyType {
    USER_AGREEMENT("用户协议", "user_agreement"),
    PRIVACY_POLICY("隐私政策", "privacy_policy"),
    CHILDREN_PRIVACY("儿童隐私保护指引", "children_privacy"),
    SERVICE_AGREEMENT("服务协议", "service_agreement");

    private final String name;
    private final String file;

    PolicyType(String name, String file) {
        this.name = name;
        this.file = file;
    }

    public String getName() {
        return name;
    }

    /** The page of the stored commit. */
    public String getUrl(Context context) {
        PolicyStore store = PolicyStore.getInstance(context);
        String commitId = store.readText(new File(store.rootDir, "COMMIT_ID"));
        return String.format("https://policy-cache.example/privacy-policy/%1$s/%2$s/%3$s.html",
                context.getPackageName(), commitId, file);
    }

    /** The local copy of the page. */
    public String getLocalPath(Context context) {
        return new File(context.getFilesDir(), file + ".html").getPath();
    }

    public String getEtagPath(Context context) {
        return filePath(context.getFilesDir().getPath());
    }

    /** The file that holds the ETag of the local copy. */
    public String filePath(String rootDir) {
        return new File(rootDir, file + ".etag").getPath();
    }

    /** Offline: the local copy when there is one, else the bundled notice. */
    public String fallbackUrl(Context context) {
        String local = getLocalPath(context);
        return new File(local).exists() ? "file://" + local : "file:///android_res/raw/policy_offline.html";
    }
}
