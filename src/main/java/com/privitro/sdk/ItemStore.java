package com.privitro.sdk;

import com.privitro.ApkCacheCleaner;

import java.util.Set;

/**
 * 广告数据仓，即广告缓存的抽象接口。
 * <p>
 * 支持广告的过滤、查询，以及缓存清理。对上层提供统一操作接口。
 *
 */
public interface ItemStore {


    /**
     * 过滤，返回一个不包含指定广告数据的Set。
     *
     * @param apkInfoSet 需要过滤的广告数据
     * @return apkInfoSet 中不含有的广告数据
     */
    Set<ApkCacheCleaner.CachedFileInfo> filterItems(Set<? extends ApkCacheCleaner.CachedFileInfo> apkInfoSet);


    /**
     * 清理指定广告位的广告数据。
     *
     * @param positionTag 广告位标识
     */
    void remove(String positionTag);

    /**
     * 判断该缓存中是否包含指定的所有广告数据
     *
     * @param apkInfoSet 需要验证的广告集合
     * @return <code>true</code>，包含所有广告数据；否则为 <code>false</code>
     */
    boolean containsAll(Set<? extends ApkCacheCleaner.CachedFileInfo> apkInfoSet);

    /**
     * 清空所有缓存广告数据。
     */
    void clear();


}
