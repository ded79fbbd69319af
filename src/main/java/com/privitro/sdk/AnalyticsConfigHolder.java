/*
 * Keeps the ad analytics control config in a static field and answers, per ad unit, whether an
 * event may be sent and which properties must be dropped. setConfig stores the config and applies
 * it: a disabled config clears the persisted copy, while an enabled one gets a sample decision for
 * each enabled unit and is saved to PrefsStore as JSON. That saved copy is read on the next apply
 * so that unchanged units keep their earlier decision. The queries read only the in-memory config.
 */
package com.privitro.sdk;

import com.privitro.common.config.AdAnalyticControlConfig;
import com.privitro.common.config.AdAnalyticControlConfigKt;
import com.privitro.common.config.AdUnit;
import com.google.gson.Gson;
import com.vallelia.cleaner.StringDecoder;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import app.storage3.PrefsStore;
import kotlin.random.Random;

public final class AnalyticsConfigHolder {
   private static final String configKey ;


   /**
    * Null until setConfig runs, and while it is null every query allows no event and filters
    * nothing.
    */
   private static AdAnalyticControlConfig config;

   public static final void setConfig(AdAnalyticControlConfig config) {
      AnalyticsConfigHolder.config = config;
      applyConfig();
   }

   private static final void applyConfig() {
      // 获取最新配置
      AdAnalyticControlConfig newConfig = config;
      if (newConfig == null) {
         return;
      }
      // The empty string stored here is treated below the same as having no stored config, so
      // re-enabling later redraws every unit.
      if (!newConfig.getEnable()) {
         PrefsStore.putString(configKey, "");
         return;
      } else {
         // 获取本地存储的配置
         String oldConfigString = PrefsStore.getString(configKey);
         AdAnalyticControlConfig oldConfig = null;
         if (oldConfigString != null && oldConfigString.length() != 0) {
            oldConfig = AdAnalyticControlConfigKt.buildAdAnalyticControlConfig(oldConfigString);
         }

         // 计算某个事件是否要被采样
         Map<String, AdUnit> unitList = newConfig.getUnitList();
         if (unitList != null) {
            Iterator iterator = unitList.entrySet().iterator();

            while(true) {
               if (!iterator.hasNext()) {
                  break;
               }

               Entry entry = (Entry)iterator.next();
               AdUnit oldUnit = oldConfig != null && oldConfig.getUnitList() != null ? (AdUnit)oldConfig.getUnitList().get(entry.getKey()) : null;
               // Redraw when there is no stored config or unit, or when the unit's enable flag or
               // sample percent has changed; otherwise the stored sampleHit is reused.
               boolean shouldReSwitch = oldConfig == null || oldUnit == null || oldUnit.getEnable() != ((AdUnit)entry.getValue()).getEnable() || oldUnit.getSamplePercent() != ((AdUnit)entry.getValue()).getSamplePercent();
               if (((AdUnit)entry.getValue()).getEnable()) {
                  if (shouldReSwitch) {
                     // nextInt(1, 101) yields 1 to 100, so a samplePercent of 30 hits on 30 of
                     // those values; 0 never hits and 100 always does.
                     int random = Random.Default.nextInt(1, 101);
                     ((AdUnit)entry.getValue()).setSampleHit(random <= ((AdUnit)entry.getValue()).getSamplePercent());
                  } else {
                     ((AdUnit)entry.getValue()).setSampleHit(oldUnit != null ? oldUnit.getSampleHit() : false);
                  }
               }
            }
         }

         Gson gson = new Gson();
         String json = gson.toJson(newConfig);
         // The copy rebuilt from JSON is the one stripped below, so the in-memory config keeps its
         // lists for the queries.
         AdAnalyticControlConfig data = AdAnalyticControlConfigKt.buildAdAnalyticControlConfig(json);
         // If rebuilding fails, nothing is written and the previously stored config stays.
         if (data == null) {
            return;
         }
         // 本地不存储这一部分
         Map<String, AdUnit> unitList2 = data.getUnitList();
         if(unitList2 != null){
            for(Entry<String, AdUnit> entry : unitList2.entrySet()){
               entry.getValue().setEventWhiteList(null);
               entry.getValue().setPropertyBlackList(null);
            }
         }
         String configJson = gson.toJson(data);
         PrefsStore.putString(configKey, configJson);
      }
   }

   private static final HashSet<String> getPropertyBlackList(String unitUuid) {
      AdAnalyticControlConfig current = config;
      if (current != null) {
         AdAnalyticControlConfig data = current.getEnable() ? current : null;
         if (data != null) {
            Map<String, AdUnit> unitList = data.getUnitList();
            if (unitList != null) {
               AdUnit adUnit = unitList.get(unitUuid);
               if (adUnit != null) {
                  adUnit = adUnit.getEnable() ? adUnit : null;
                  if (adUnit != null) {
                     return adUnit.getPropertyBlackList();
                  }
               }
            }
         }
      }

      return null;
   }

   /**
    * True only when the config and the unit are enabled, the unit was sampled in, and its
    * whitelist names the event; a missing unit or whitelist means false.
    */
   public static final boolean isEventAllowed(String eventName, String unitUuid) {
      AdAnalyticControlConfig current = config;
      if (current != null) {
         AdAnalyticControlConfig data = current.getEnable() ? current : null;
         if (data != null) {
            Map<String, AdUnit> unitList = data.getUnitList();
            if (unitList != null) {
               AdUnit unit = unitList.get(unitUuid);
               if (unit != null && unit.getEnable() && unit.getSampleHit()) {
                  HashSet<String> eventList = unit.getEventWhiteList();
                  if (eventList != null) {
                     return eventList.contains(eventName);
                  }
               }
            }
         }
      }

      return false;
   }

   /**
    * Removes blacklisted keys from the caller's map in place; nothing is removed unless both the
    * config and the unit are enabled.
    */
   public static final void filterProperties(Map<String, Object> properties, String unitUuid) {
      HashSet<String> blackList = getPropertyBlackList(unitUuid);
      if (blackList != null) {
         Iterator iterator = blackList.iterator();

         while(true) {
            while(iterator.hasNext()) {
               String key = (String)iterator.next();
               if (properties.containsKey(key)) {
                  properties.remove(key);
               }
            }

            return;
         }
      }
   }

   static {
      String decodedKey = StringDecoder.decode("");
      configKey = decodedKey;
   }
}
