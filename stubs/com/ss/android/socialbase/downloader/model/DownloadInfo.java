/*
 * Stand-in for the socialbase downloader's download record (part of an ad SDK): a Parcelable the
 * download IPC layer sends through Binder. It carries no fields, so its parcel form is empty.
 */
package com.ss.android.socialbase.downloader.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadInfo implements Parcelable {

    public DownloadInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
