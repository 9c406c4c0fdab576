/*
 * Routes clicks from the resource-detail menu dialogs back into the owning MyResourceDetails_New
 * activity, reading and writing its package-visible fields directly. The branch is chosen by the
 * clicked view's ID. Some branches start another activity with the current resource. Some toggle
 * the paper's answer or correction mode through the activity's switchModeForPaper. One confirms
 * and then calls deletRes, and several pass the resource title to mMMSharUtils for third-party
 * sharing. The activity creates one instance and hands it to every DialogHelper in initDialog, so
 * all its menus share this dispatch.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.utils.CheckLogin;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.TextUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class MyResourceDetailsOnClickListener implements DialogHelper.OnClickListener {

    final MyResourceDetails_New activity;

    /**
     * Called from the activity's field initializer, so the activity's views and dialogs do not
     * exist yet when this runs; only the reference is stored.
     */
    MyResourceDetailsOnClickListener(MyResourceDetails_New mrdn) {
        activity = mrdn;
    }

    @Override
    public void onClick(View view) {
        // Most branches below read myResc without further checks, so no click is acted on until a
        // resource has been loaded from the intent.
        if(activity.myResc==null)
            return;
        int id = view.getId();
        if(id == R.id.tv_tag_){
            //打标签
            activity.startActivity(new Intent(activity, Activity_SeleTag.class).putExtra("resouceId", activity.myResc.getWoDeZiYuanId()));

        }else if(id == R.id.tv_send_resource){
            //发送
            Intent intent = new Intent(activity, Activity_SelectedContacts.class);
            // The recipient picker takes a list even for a single resource; the cast on the extra
            // relies on ArrayList being Serializable.
            List<MyResc> list = new ArrayList<>();
            list.add(activity.myResc);
            // For a paper (type 4), the activity's current state is copied into the resource
            // before it is sent, because a load result can update that state without touching
            // myResc.
            if(activity.resourceType == 4)
                activity.myResc.setShiJuanDaTiZhuangTai(activity.shiJuanHuoShiTiZhuangTai);
            intent.putExtra("myResces", (Serializable) list);
            activity.startActivity(intent);

        }else if(id == R.id.tv_read_mode){
            //答题模式切换
            activity.switchWeiZuoDa(view);

        }else if(id == R.id.tv_correction_mode){
//                    批阅模式
//                    试卷批阅的状态切换
            activity.defaulpigaitextView = (TextView) view.findViewById(R.id.tv_correction_mode);
            // The current mode is read from the label text rather than a flag. If the label shows
            // enter_read_mode, it flips to inter_correction and correction is switched off; any
            // other text switches it on.
            if (activity.defaulpigaitextView.getText().equals(activity.getResources().getString(R.string.enter_read_mode))) {
                activity.defaulpigaitextView.setText(activity.getResources().getString(R.string.inter_correction));
                // isPigaiMode changes only when a paper fragment is attached; without one, only
                // the label flips.
                if (activity.switchModeForPaper != null) {
                    activity.isPigaiMode = false;
                    activity.switchModeForPaper.switcherMode(false);
                }

            } else {
                activity.defaulpigaitextView.setText(activity.getResources().getString(R.string.enter_read_mode));
                if (activity.switchModeForPaper != null) {
                    activity.isPigaiMode = true;
                    activity.switchModeForPaper.switcherMode(true);
                }
            }

        }else if(id == R.id.tv_cancel){
            //取消
        }else if(id == R.id.tv_delete){
            //删除
            String text;
            // A resource flagged "1" is already part of a lesson, so the prompt warns that it will
            // be removed there too; null, empty or any other value gets the standard prompt.
            if(TextUtil.isEmpty(activity.mIsKeBiaoResource)||!activity.mIsKeBiaoResource.equals("1"))
                text = activity.getResources().getString(R.string.sure_delete);
            else
                text = "此资源已添加至课次，将进行同步删除，确定继续？";
            // Only the button with ID btn_2 triggers the deletion; any other button does nothing
            // in this callback.
            DialogHelper.showComfirm(activity, "提示", text, activity.getResources().getString(R.string.cancel), activity.getResources().getString(R.string.sure), view1 -> {
                int id1 = view1.getId();
                if(id1 == R.id.btn_2){
                    // Passes the resource ID and type, which deletRes joins as id/type for the
                    // delete request.
                    activity.deletRes(activity.myResc.getWoDeZiYuanId(), activity.myResc.getZiYuanLeiXing());
                }
            });
        }else if (id == R.id.tv_chakan_cepingbaogao) {
            // The report screen opens only when the resource has an ID. cePingId is filled in when
            // a corrected paper loads, so it can still be null here.
            if(!TextUtil.isEmpty(activity.myResc.getWoDeZiYuanId())){
                // 查看测评报告
                activity.startActivity(new Intent(activity, TestReportActivity.class)
                        .putExtra(TestReportActivity.WODEZIAYUANID,activity.myResc.getWoDeZiYuanId())
                        .putExtra(TestReportActivity.CEPINGID,activity.cePingId));
            }

        }else if(id == R.id.ll_5){
            if (CheckLogin.checkLogin(activity))
                return;

        }else if(id == R.id.ll_1){
            //qq分享
            activity.mMMSharUtils.showShare(QQ.NAME,
                    "http://img.app.example:8080/marketGateway/beiKeIcon.png",
                    "www.baidu.com",
                    "【海量资源 因材施教】",
                    "我在【备课神器】发现了“" + activity.myResc.getZiYuanBiaoTi() + "”，推荐给你哦!");

        }else if(id == R.id.ll_2){
            //微信分享
            activity.mMMSharUtils.showShare(Wechat.NAME,
                    "http://img.app.example:8080/marketGateway/beiKeIcon.png",
                    "www.baidu.com",
                    "【海量资源 因材施教】",
                    "我在【备课神器】发现了“" + activity.myResc.getZiYuanBiaoTi() + "”，推荐给你哦!");

        }else if(id == R.id.ll_7){
            //分享到朋友圈
            activity.mMMSharUtils.showShare(WechatMoments.NAME,
                    "http://img.app.example:8080/marketGateway/beiKeIcon.png",
                    "www.baidu.com",
                    activity.myResc.getZiYuanBiaoTi(),
                    "我在【备课神器】发现了“" + activity.myResc.getZiYuanBiaoTi() + "”，推荐给你哦!");

        }else if(id == R.id.ll_6){
            //分享到空间
            activity.mMMSharUtils.showShare(QZone.NAME,
                    "http://img.app.example:8080/marketGateway/beiKeIcon.png",
                    "www.baidu.com",
                    activity.myResc.getZiYuanBiaoTi(),
                    "我在【备课神器】发现了“" + activity.myResc.getZiYuanBiaoTi() + "”，推荐给你哦!");

        }
        else if (id == R.id.ll_3) {
            //分享到sina
            activity.mMMSharUtils.showShare(SinaWeibo.NAME, "http://img.app.example:8080/marketGateway/beiKeIcon.png", "www.baidu.com",
                    activity.myResc.getZiYuanBiaoTi(), "我在【备课神器】发现了“" + activity.myResc.getZiYuanBiaoTi() + "”，推荐给你哦!");

        }else if(id == R.id.tv_send_yinchang){
            //隐藏答案
            if(activity.switchModeForPaper!=null)
                activity.switchModeForPaper.hindAnswer();
        }
    }
}
