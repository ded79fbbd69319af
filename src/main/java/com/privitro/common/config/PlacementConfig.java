/*
 * Gson-mapped holder for one placement: whether it is open, and a list of ItemBean entries.
 */
package com.privitro.common.config;

import com.privitro.common.bean.ItemBean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PlacementConfig {
    
    /**
     * The field is named itemList, but the JSON key and both accessors use the parallel name. A
     * missing key leaves the list null.
     */
    @SerializedName("parallelList")
    private List<ItemBean> itemList;
    @SerializedName("isPlacementOpen")
    private boolean isPlacementOpen;
    
    public List<ItemBean> getParallelList() {
        return itemList;
    }
    
    public void setParallelList(List<ItemBean> itemList) {
        this.itemList = itemList;
    }
    
    public boolean isIsPlacementOpen() {
        return isPlacementOpen;
    }
    
    public void setIsPlacementOpen(boolean isPlacementOpen) {
        this.isPlacementOpen = isPlacementOpen;
    }
    
}
