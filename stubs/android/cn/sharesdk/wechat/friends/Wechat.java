// Stand-in for cn.sharesdk.wechat.friends.Wechat (ShareSDK platform, not served): its platform name.
package cn.sharesdk.wechat.friends;

public final class Wechat {
    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
