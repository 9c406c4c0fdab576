/*
 * Handles clicks from the detail activity's popup and share dialogs. It builds the share title,
 * content, image and link from the activity's resourceInfo, then routes each view id to an
 * acquire, take-down, share panel, report, external share or in-platform share action on the
 * activity.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.CheckLogin;
import com.talretix.preparationtools.utils.DialogHelper;

/**
 * Holds the activity directly and calls its package-visible members.
 */
class ResourceDetailClickListener implements DialogHelper.OnClickListener {
    final Activity_ResourceDetail_New_Two activity;
    ResourceDetailClickListener(Activity_ResourceDetail_New_Two activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        String title = null;
        String content = null;
        String imagePath = null;
        String url = null;
        // All four share values stay null when no detail has loaded. Content falls back to the
        // title when the description is empty, and the image falls back to a fixed icon path when
        // none is set.
        if (activity.resourceInfo != null) {
            title = activity.resourceInfo.getZiYuanBiaoTi();
            if (!TextUtils.isEmpty(activity.resourceInfo.getZiYuanMiaoShu())) {
                content = activity.resourceInfo.getZiYuanMiaoShu();
            } else {
                content = activity.resourceInfo.getZiYuanBiaoTi();
            }
            imagePath = activity.resourceInfo.getZiYuanTuPian() == null ? "http://resources.example:8080" +
                    "/marketGateway/beiKeIcon.png" : activity.resourceInfo.getZiYuanTuPian();
            url = activity.resourceInfo.getFenXiangUrl();
        }

        switch (v.getId()) {
            case R.id.button1:
                // Reuses the button handler, so the login check and payment flow are the same as a
                // tap on tv_huoqu.
                activity.huoqu();
                break;
            case R.id.button0:
                if (!activity.isFinishing()) {
                    // Take-down runs only after the confirm, with any button but btn_1, and uses
                    // the server-updated resId.
                    DialogHelper.showComfirm(activity, "",
                            "下架资源？", "取消", "确认", view -> {
                                if (view.getId() != R.id.btn_1) {
                                    activity.quXiaoXiaJia(activity.resId);
                                }
                            });
                }
                break;
            case R.id.button2:
                // Opens the share panel, whose item clicks come back to this same listener under
                // the ll_ ids.
                activity.helper2.showShare(0);
                break;
            case R.id.button3:
                // A guest is sent to login and the report screen is not opened.
                if (CheckLogin.checkLogin(activity)) {
                    return;
                }
                activity.startActivity(new Intent(activity,
                        Activity_Tousu.class).putExtra("shiChangZiYuanId",
                        activity.resId));
                break;
            case R.id.button4:
                break;
            case R.id.ll_1://qq
                activity.mMMSharUtils.showShare(QQ.NAME, imagePath, url, title, content);
                break;
            case R.id.ll_2://微信
                activity.mMMSharUtils.showShare(Wechat.NAME, imagePath, url, title, content);
                break;
            case R.id.ll_3://sina
                activity.mMMSharUtils.showShare(SinaWeibo.NAME, imagePath, url, title, content);
                break;
            case R.id.ll_5://平台分享
                // In-platform sharing needs a logged-in user, and a guest gets a login prompt
                // toast instead.
                if (CheckLogin.checkLogin(activity)) {
                    Toast.makeText(activity, "请先登录！", Toast.LENGTH_LONG).show();
                    return;
                }
                activity.fenXiangShiChangZiYuan();
                break;
            case R.id.ll_6://qqzone
                activity.mMMSharUtils.showShare(QZone.NAME, imagePath, url, title, content);
                break;
            case R.id.ll_7://朋友圈
                activity.mMMSharUtils.showShare(WechatMoments.NAME, imagePath, url, title, content);
                break;

            default:

                break;
        }
    }
}
