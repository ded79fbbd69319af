// Stand-in for the Kuaishou player SDK's KsMediaPlayerInitConfig (com.kwai.video.player).
package com.kwai.video.player;

public class KsMediaPlayerInitConfig {
    public static String packageName = "";
}
