// Stand-in for cn.sharesdk.wechat.moments.WechatMoments (ShareSDK platform, not served): its platform name.
package cn.sharesdk.wechat.moments;

public final class WechatMoments {
    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
