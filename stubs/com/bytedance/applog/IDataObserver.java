// Stand-in for the ByteDance AppLog SDK's IDataObserver (the id and config callbacks the app overrides).
package com.bytedance.applog;

import org.json.JSONObject;

public interface IDataObserver {
    void onIdLoaded(String deviceId, String installId, String sessionId);

    void onRemoteIdGet(boolean isNew, String deviceId, String iid, String sessionId,
                       String userId, String installId, String requestId);

    void ZzZZZĚZzZZZݙĚ(boolean changed, JSONObject config);

    void onAbVidsChange(String vids, String extVids);

    void ZzZZzęZzZZz૩ę(boolean changed, JSONObject config);
}
