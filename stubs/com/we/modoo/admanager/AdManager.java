/*
 * Stand-in for the ad SDK's manager of the ad views shown over the game: keeps their entries.
 */
package com.we.modoo.admanager;

import com.we.modoo.model.AdEntry;

import java.util.ArrayList;
import java.util.List;

public class AdManager {
    public static AdManager INSTANCE;

    private final List<AdEntry> ads = new ArrayList<>();

    public List<AdEntry> getAds() {
        return ads;
    }
}
