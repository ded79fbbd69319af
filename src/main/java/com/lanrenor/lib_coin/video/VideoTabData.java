package com.lanrenor.lib_coin.video;

import com.google.gson.annotations.SerializedName;
import com.lanrenor.lib_coin.video.ks.KSContentFragment;
import com.lanrenor.lib_coin.video.tt.v.TTContentFragment;

/** One page of the video tab as the coin server lists it: Kuaishou ("ks") or Toutiao with its id code. */
public final class VideoTabData {
    static final String TYPE_KS = "ks";

    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;
    @SerializedName("id_code")
    private String idCode;

    public String getTitle() {
        return title;
    }

    public VideoChildFragment getFragment() {
        return TYPE_KS.equals(type) ? new KSContentFragment() : new TTContentFragment(idCode);
    }
}
