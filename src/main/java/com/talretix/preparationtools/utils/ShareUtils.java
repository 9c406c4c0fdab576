package com.talretix.preparationtools.utils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Shares a link through ShareSDK to QQ, QZone, WeChat, WeChat Moments or Weibo (by platform
 * NAME), or as a WeChat mini-program page ("WXMini"). The result goes to the listener set with
 * setPlatformActionListener.
 */
public class ShareUtils {

    /** Platform name for sharing a WeChat mini-program page; url is then the page path. */
    private static final String WX_MINI = "WXMini";

    private PlatformActionListener platformActionListener;

    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
    }

    /**
     * Shares a web page: title and text, the picture at imageUrl, and the link url (QQ shows it
     * as the title link). For "WXMini", url is the mini-program page path and the share goes to
     * WeChat.
     */
    public void showShare(String platformName, String imageUrl, String url, String title, String text) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(text);
        sp.setImageUrl(imageUrl);
        Platform platform;
        if (WX_MINI.equals(platformName)) {
            sp.setShareType(Platform.SHARE_WXMINIPROGRAM);
            sp.setWxPath(url);
            platform = ShareSDK.getPlatform(Wechat.NAME);
        } else {
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitleUrl(url);
            sp.setUrl(url);
            platform = ShareSDK.getPlatform(platformName);
        }
        platform.setPlatformActionListener(platformActionListener);
        platform.share(sp);
    }
}
