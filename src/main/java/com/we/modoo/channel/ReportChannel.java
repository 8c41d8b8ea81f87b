package com.we.modoo.channel;

import com.we.modoo.upload.EventUploader;

/**
 * A way ad events leave the app: its uploader.
 */
public class ReportChannel {
    public final EventUploader uploader = new EventUploader();
}
