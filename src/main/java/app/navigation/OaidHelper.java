/*
 * Caches the OAID identifier in PrefsStore, asking MdidSdkHelper for it only when nothing is
 * stored yet. init returns at once if a value is cached; otherwise the SDK reports through a
 * listener callback, which stores the id only if the cache is still empty.
 */
package app.navigation;

import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.vallelia.cleaner.StringDecoder;

import app.analytics.AppContext;
import app.storage3.PrefsStore;

public class OaidHelper {
    static {
        // Decoded value is discarded.
        StringDecoder.decode("");
    }

    public static void init(){
        String oaid = PrefsStore.getString(StringDecoder.decode(""));
        if(!TextUtils.isEmpty(oaid))
            return;
        try {
            // Any exception from SDK initialisation is swallowed, leaving the cache empty so a
            // later init call tries again.
            MdidSdkHelper.InitSdk(AppContext.context, true, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean supported, IdSupplier idSupplier) {
                    // A null supplier leaves the cache untouched.
                    if(idSupplier==null)
                        return;
                    String oaid = PrefsStore.getString(StringDecoder.decode(""));
                    if(TextUtils.isEmpty(oaid)){
                        PrefsStore.putString(StringDecoder.decode(""), idSupplier.getOAID());
                    }
                }
            });
        } catch (Exception e) {
        }
    }
}
