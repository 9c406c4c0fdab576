// Stand-in for cn.sharesdk.framework.ShareSDK (ShareSDK, not served; a sign-in/share service): hands out one
// stand-in Platform per platform name.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public final class ShareSDK {

    private static final Map<String, Platform> platforms = new HashMap<>();
    private static boolean enableAuthTag;

    private ShareSDK() {
    }

    public static void setEnableAuthTag(boolean enable) {
        enableAuthTag = enable;
    }

    public static synchronized Platform getPlatform(String name) {
        Platform p = platforms.get(name);
        if (p == null) {
            p = new Platform(name);
            platforms.put(name, p);
        }
        return p;
    }
}
