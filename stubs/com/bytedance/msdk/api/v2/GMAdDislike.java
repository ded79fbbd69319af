// Stand-in for the GroMore SDK type com.bytedance.msdk.api.v2.GMAdDislike.
package com.bytedance.msdk.api.v2;

public interface GMAdDislike {
    void showDislikeDialog();

    void setDislikeCallback(GMDislikeCallback callback);
}
