/*
 * Keeps one shared cache of ad unit configs grouped by AdType, created lazily through getInstance.
 * addAd looks in the set for that type for a config with the same adUnitId, then keeps the old
 * one, swaps in the new one when forceUpdate is set, or adds it as new.
 */
package com.we.modoo.ads;

import com.tornerel.ads.core.api.model.AdType;
import com.we.modoo.config.AdUnitConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/** 按广告类型缓存广告单元配置 */
public class AdCacheManager {

  /**
   * volatile lets the double-checked creation in getInstance hand other threads a fully built
   * object.
   */
  public static volatile AdCacheManager instance;

  public Set<String> pendingKeys = new HashSet<>();

  // 按广告类型分组缓存广告单元配置
  public Map<AdType, Set<AdUnitConfig>> adsByType = new HashMap<>();

  public static AdCacheManager getInstance() {
    if (instance == null) {
      synchronized (AdCacheManager.class) {
        // Checked again under the lock so that two threads that both passed the first check still
        // create only one instance.
        if (instance == null) {
          instance = new AdCacheManager();
        }
      }
    }
    return instance;
  }

  public synchronized void addAd(AdType adType, AdUnitConfig adUnitConfig, boolean forceUpdate) {

    Set<AdUnitConfig> adSet;
    Set<AdUnitConfig> adUnitConfigs = adsByType.get(adType);
    if (adUnitConfigs == null) {
      adSet = new HashSet<>();
    } else {
      adSet = adUnitConfigs;
    }

    // 遍历查找是否有该adkey之前缓存的广告
    Iterator<AdUnitConfig> iterator = adSet.iterator();
    AdUnitConfig prevAdUnitConfig = null;
    while (iterator.hasNext()) {
      AdUnitConfig unitConfig = iterator.next();
      // A cached entry with a null adUnitId never matches, so it is never replaced.
      if (unitConfig.adUnitId != null && unitConfig.adUnitId.equals(adUnitConfig.adUnitId)) {
        prevAdUnitConfig = unitConfig;
        break;
      }
    }

    // 替换之前缓存的广告 or 直接添加
    if (prevAdUnitConfig != null) {
      // For example, with "A" already cached, a second "A" is ignored unless forceUpdate is true.
      if (forceUpdate) {
        adSet.remove(prevAdUnitConfig);
        adSet.add(adUnitConfig);
      }
    } else {
      adSet.add(adUnitConfig);
    }

    // This put stores a newly created set; for an existing set it puts back the same reference.
    adsByType.put(adType, adSet);


  }


}
