// Stand-in for the Coral ad SDK's ad item: the app only names the type in a callback that
// nothing here calls, as no Coral ad is ever pulled.
package com.tz.sdk.coral.ad;

public class CoralAD {
}
