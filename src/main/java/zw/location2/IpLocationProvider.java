/*
 * Resolves a coarse location (adcode, province, city) from an HTTP IP lookup and hands it on
 * through dispatchResult. requestLocation reuses a still-valid cache or enqueues one OkHttp call.
 * parseResponse then runs on the callback thread, writes into the inherited cache object,
 * dispatches it and saves it on success. The requesting flag stops overlapping calls from starting
 * a second request.
 */
package zw.location2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vallelia.cleaner.StringDecoder;
import com.tools.amap.bean.LocationIPDataBean;
import app.analytics.Logger;
import zw.config.ApiConfig;
import zw.event.CleanEvent;
import zw.event.EventCenter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class IpLocationProvider extends LocationTask {
    private String url ;
    private boolean requesting;

    public IpLocationProvider() {
        // The decoded template is filled with ApiConfig.IP_URL; if the URL is empty,
        // requestLocation returns false.
        url = String.format(StringDecoder.decode(""), ApiConfig.IP_URL);
        // Code 101 tags results from this provider; LocationManager2.handleResult retries only on
        // code 102, so IP results are never retried.
        state = 101; // IP定位
        cache.code = 101; // IP定位
    }

    @Override
    String providerName() {
        return StringDecoder.decode("");
    }

    @Override
    synchronized boolean requestLocation() {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // A call already in flight will dispatch its own result, so this reports success without
        // sending a second request.
        if (requesting) {
            return true;
        }
        requesting = true;
        // A valid cache is dispatched at once on the caller's thread, and the flag is cleared
        // first, so no network call is made.
        if (isCacheValid(cache)) {
            requesting = false;
            dispatchResult(cache);
            return true;
        }
        OkHttpClient client = new OkHttpClient.Builder().build();
        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                requesting = false;
                // The cache is dispatched as it stands, keeping whatever status the previous
                // attempt left.
                dispatchResult(cache);

                Logger.logEvent(StringDecoder.decode(""),
                        StringDecoder.decode("") + e.getMessage(),
                        StringDecoder.decode(""));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                requesting = false;
                String json = response.body().string();
                parseResponse(json);
                response.body().close();
            }
        });
        return true;
    }

    private void parseResponse(String json) {
        if (TextUtils.isEmpty(json)) {
            cache.status = 101;
            dispatchResult(cache);
            return;
        }
        Gson gson = new GsonBuilder().create();
        LocationIPDataBean bean;
        try {
            bean = gson.fromJson(json, LocationIPDataBean.class);
        } catch (Exception e) {
            // A malformed body posts event 914 in addition to the failure dispatch below.
            EventCenter.post(new CleanEvent(914));
            cache.status = 101;
            dispatchResult(cache);
            Logger.logEvent(StringDecoder.decode(""),
                    StringDecoder.decode("") + e.getMessage(),
                    StringDecoder.decode(""));
            return;
        }
        // Success requires status and infocode equal to the expected decoded values and a
        // non-empty adcode; anything else is a failure.
        if (bean == null || !TextUtils.equals(bean.getStatus(), StringDecoder.decode("")) || !TextUtils.equals(bean.getInfocode(), StringDecoder.decode("")) || TextUtils.isEmpty(bean.getAdcode())) {
            cache.status = 101;
            dispatchResult(cache);
            return;
        }
        cache.adcode = bean.getAdcode();
        cache.province = bean.getProvince();
        cache.city = bean.getCity();
        cache.district = bean.getCity();
        cache.timestamp = System.currentTimeMillis(); // 更新时间戳为成功获取信息的时间
        // Status 0 marks success; each failure branch in parseResponse sets 101 instead.
        cache.status = 0;
        dispatchResult(cache);
        // Saving comes after the dispatch, so listeners get the result before it is persisted.
        saveCache(cache);
    }
}
