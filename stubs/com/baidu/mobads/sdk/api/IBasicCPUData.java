// Stand-in for the Baidu mobads SDK interface com.baidu.mobads.sdk.api.IBasicCPUData.
package com.baidu.mobads.sdk.api;

public interface IBasicCPUData {
    String getTitle();

    /** "news", "image", "video" or "ad". */
    String getType();
}
