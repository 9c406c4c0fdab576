// Stand-in for cn.sharesdk.tencent.qzone.QZone (ShareSDK platform, not served): its platform name.
package cn.sharesdk.tencent.qzone;

public final class QZone {
    public static final String NAME = "QZone";

    private QZone() {
    }
}
