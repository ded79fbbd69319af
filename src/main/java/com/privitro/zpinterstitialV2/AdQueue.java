/*
 * Holds queued ad controllers and picks one ready ad without removing it. pollPrepared drops every
 * controller that reports not prepared from the backing list, then makes a weighted choice among
 * those left. size runs the same pruning first, so it counts only ready ads.
 */
package com.privitro.zpinterstitialV2;

import androidx.annotation.Nullable;

import com.privitro.new1.AdController;
import com.privitro.utils.AdUtils;
import com.privitro.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * 广告队列
 */
public class AdQueue {

    private List<AdController> ads = new ArrayList<>();

    /**
     * 移除未准备好的广告，并从已加载的广告中选取一个返回
     * @return 选中的广告，无可用广告时为 null
     */
    @Nullable
    public AdController pollPrepared() {
        // 队列中无广告
        if (ListUtils.isListEmpty(ads)) {
            return null;
        }

        // 所有完成加载的广告
        List<AdController> prepared = new ArrayList<>(ads);
        // Iterating a copy lets the loop remove entries from both the copy and the backing list
        // safely; the copy ends up holding only the candidates.
        ListIterator<AdController> iterator = prepared.listIterator();
        while (iterator.hasNext()) {
            AdController adController = iterator.next();
            // 非准备状态
            if (!adController.isPrepared()) {
                iterator.remove();
                ads.remove(adController);
            }
        }
        // 无准备好的广告
        if (ListUtils.isListEmpty(ads)) {
            // After pruning, ads and prepared hold the same controllers, so an empty ads list
            // means there is nothing to pick.
            return null;
        }

        // 在prepared中选择广告
        return AdUtils.pickWeightedAd(prepared);
    }

    public void add(AdController adController) {
        ads.add(adController);
    }

    public int size() {
        if (ListUtils.isListEmpty(ads)) {
            return 0;
        }
        // 先去除未准备好的广告
        pollPrepared();
        // For example, three queued ads with one not prepared returns 2, and the unprepared one is
        // gone from the queue afterwards.
        return ads.size();
    }
}
