package com.we.modoo.ad;

import android.content.Context;

import com.we.modoo.adapter.AdCore;

/**
 * A loader that reports how many ads its source keeps in reserve.
 */
public abstract class AdWithSourceTag<T extends AdCore> extends BaseAdLoader<T> {
    public int reservedCount;

    public AdWithSourceTag(Context context) {
        super(context);
    }
}
