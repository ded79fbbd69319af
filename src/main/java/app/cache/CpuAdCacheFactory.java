/*
 * A Kotlin-style lazy initializer: a single shared instance whose invoke() creates a new
 * CpuAdCache each time it is called.
 */
package app.cache;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CpuAdCacheFactory extends Lambda<CpuAdCache>
        implements Function0<CpuAdCache> {
    public static final CpuAdCacheFactory INSTANCE = new CpuAdCacheFactory();

    @Override
    public final CpuAdCache invoke() {
        return new CpuAdCache();
    }

    CpuAdCacheFactory() {
        super(0);
    }

}
