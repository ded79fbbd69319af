/*
 * Decides from the app's install channel and the usage reporter's state whether the channel counts
 * as whitelisted.
 */
package app.junk.util;

import com.app.common.util.ChannelUtil;
import com.rallebex.lib.app_proxy.app.AppProxy;
import zw.reporting.UsageReporter;

import java.util.HashSet;
import java.util.Set;

public class VivoChannelChecker {

    /**
     * Ten fixed channel names, filled once when the class loads.
     */
    private static final Set<String> whitelist = new HashSet<>();

    static {
        whitelist.add("yb2");
        whitelist.add("yyb");
        whitelist.add("ky_yb");
        whitelist.add("aw_yyb");
        whitelist.add("vv");
        whitelist.add("vv2");
        whitelist.add("vivo");
        whitelist.add("aw_vv");
        whitelist.add("ky_vv");
        whitelist.add("vivo1");
    }

    public static boolean isWhitelistedChannel() {
        String channel = ChannelUtil.readChannel(AppProxy.getContext());
        // True only when the channel is listed and the reporter is not active. A null or unlisted
        // channel gives false, because the set holds no null.
        return whitelist.contains(channel) && !UsageReporter.getInstance().isActive();
    }
}
