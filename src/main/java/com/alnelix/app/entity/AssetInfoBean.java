/*
 * Mutable holder pairing an asset name with an amount; the name starts null and the amount 0.0
 * until the setters run, and nothing here validates either.
 */
package com.alnelix.app.entity;

public class AssetInfoBean {
    private String assetName = null;
    private double assetAmount = 0.0d;

    public double getAssetAmount () {
        return assetAmount;
    }

    public String getAssetName () {
        return assetName;
    }

    public void setAssetAmount (double assetAmount) {
        this.assetAmount = assetAmount;
    }

    public void setAssetName (String assetName) {
        this.assetName = assetName;
    }
}
