/*
 * Stand-in for the ad SDK's entry of one ad view over the game: its id and its view.
 */
package com.we.modoo.model;

import com.we.modoo.adview.AdView;

public class AdEntry {
    public String id;
    public AdView adView;
}
