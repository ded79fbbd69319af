/*
 * Describes where an ad goes: a required position tag, an optional key and value pair, and an
 * optional list of item beans used as the request strategy.
 */
package com.privitro.new1;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;

import java.util.List;

public interface AdPlacement {

    @NonNull
    String getAdPositionTag();

    @Nullable
    String getChanceKey();

    @Nullable
    String getChanceValue();

    @Nullable
    List<ItemBean> getAdRequestStrategy();
}
