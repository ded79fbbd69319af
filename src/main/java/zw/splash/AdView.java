/*
 * Ad controller contract with listeners typed to AdViewListener. It adds attaching to a host view,
 * identity lookups, a shown marker, and cache and scene tags.
 */
package zw.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.privitro.new1.AdController;

public interface AdView extends AdController<AdViewListener> {


    boolean attach(Activity activity, View view, ViewGroup oldParent);

    boolean show3(Activity activity, ViewGroup viewGroup);

    String getAdTypeId();

    String getItemId();

    long getCreateTime();

    void markShown();

    String getTraceId();

    String getAdStyle();

    void setFromCache(boolean fromCache);

    void setSceneTag(String sceneTag);
}
