// Stand-in for cn.sharesdk.tencent.qq.QQ (ShareSDK platform, not served): its platform name.
package cn.sharesdk.tencent.qq;

public final class QQ {
    public static final String NAME = "QQ";

    private QQ() {
    }
}
