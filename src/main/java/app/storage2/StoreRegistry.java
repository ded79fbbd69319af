/*
 * Hands out KeyValueStore instances, one per scope string, cached in a concurrent map, plus two
 * lazily built shared stores. getStore goes through the singleton's openStore. openStore checks
 * the map without a lock, then checks again under a lock on the map before creating, so concurrent
 * callers for one scope get the same instance. Which class openStore creates, and whether each
 * lazy store is an MmkvKeyValueStore or a scoped store from getStore, depends on decoded
 * constants.
 */
package app.storage2;

import com.vallelia.cleaner.StringDecoder;

import java.util.concurrent.ConcurrentHashMap;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.device.AppLogger;
import kotlin.jvm.functions.Function0;

public final class StoreRegistry {

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public static final StoreRegistry INSTANCE = new StoreRegistry();

    private static final ConcurrentHashMap<String, KeyValueStore> stores = new ConcurrentHashMap<String, KeyValueStore>();

    /**
     * Lazily resolved store; its first resolution is logged.
     */
    private static final Lazy processStore = LazyKt.lazy(new Function0<KeyValueStore>() { @Override public final KeyValueStore invoke() {
       // Logs only on the first getProcessStore call, since Lazy computes its value once and
       // caches it.
       AppLogger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
        String backend = StringDecoder.decode("");
        // The hash comparison rejects quickly before equals. Only when both match is an
        // MmkvKeyValueStore built directly; otherwise the store comes from the per-scope cache.
        return backend.hashCode() != 94746185 || !backend.equals(StringDecoder.decode(""))
                ? StoreRegistry.getStore(StringDecoder.decode(""))
                : new MmkvKeyValueStore("");
        } });

    /**
     * Lazily resolved store.
     */
    private static final Lazy defaultStore = LazyKt.lazy(new Function0<KeyValueStore>() { @Override public final KeyValueStore invoke() {
        String backend = StringDecoder.decode("");
        return backend.hashCode() != 94746185 || !backend.equals(StringDecoder.decode(""))
                ? StoreRegistry.getStore(StringDecoder.decode(""))
                : new MmkvKeyValueStore("");
        } });

    private StoreRegistry() {
        // no-op
    }

    private KeyValueStore openStore(String scope) {
        KeyValueStore existing = stores.get(scope);
        if (existing != null) {
            return existing;
        }
        synchronized (stores) {
            // The second lookup under the lock catches a store that another thread added after the
            // first check.
            existing = stores.get(scope);
            if (existing != null) {
                return existing;
            }
            KeyValueStore created;
            // The backend type depends on a decoded constant, not on the scope.
            String backend = StringDecoder.decode("");
            if (backend.hashCode() != 3677 || !backend.equals(StringDecoder.decode(""))) {
                created = new AdContract(scope);
            } else {
                created = new AdWrapper(scope);
            }
            stores.put(scope, created);
            return created;
        }
    }

    public static KeyValueStore getStore(String scope) {
        return INSTANCE.openStore(scope);
    }

    public static KeyValueStore getProcessStore() {
        return (KeyValueStore) processStore.getValue();
    }

    public static KeyValueStore getAdStore() {
        return (KeyValueStore) defaultStore.getValue();
    }}
