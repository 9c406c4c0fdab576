// Stand-in for cn.sharesdk.sina.weibo.SinaWeibo (ShareSDK platform, not served): its platform name.
package cn.sharesdk.sina.weibo;

public final class SinaWeibo {
    public static final String NAME = "SinaWeibo";

    private SinaWeibo() {
    }
}
