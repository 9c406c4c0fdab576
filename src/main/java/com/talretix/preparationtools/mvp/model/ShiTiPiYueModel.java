/*
 * Wraps two beike marking-status calls, returning each as an Observable with the shared scheduler
 * transform; no state is kept.
 */
package com.talretix.preparationtools.mvp.model;

import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.RetrofitManager;

import io.reactivex.Observable;

public class ShiTiPiYueModel {

    public Observable shangYiZhangIsCorrect(String shiTiId, int piYueType){
        // piYueType 1 selects judgePrevAnswerReviewStatic. Any other value, such as 0 or 2,
        // selects judgecorrectapplystatic, with its two extra arguments fixed to null.
        if(piYueType == 1){
            return RetrofitManager.beikeService().judgePrevAnswerReviewStatic(shiTiId)
                    .compose(RxUtil.rxSchedulerHelper());

        }else{
            return RetrofitManager.beikeService().judgecorrectapplystatic(shiTiId,null,null)
                    .compose(RxUtil.rxSchedulerHelper());
        }
    }

    public Observable huoQuShangYiZhangOrXiaYiZhang(String shiJuanId, String xueSheng_BianHao, int tiHao,
                                                    String shiTi_Id, String banJi_Fen_Group_Id, String judge,
                                                    Integer fenShu, long comment_id, String status,
                                                    String schoolRoomId, int flag, int teacherRoleId){
        // fenShu is a boxed Integer, so a null score is forwarded as null; comment_id is a
        // primitive long and always carries a number.
        return RetrofitManager.beikeService().huoQuShiJuanQuZuoDaParam("",xueSheng_BianHao,tiHao,
                shiTi_Id,banJi_Fen_Group_Id,judge,fenShu,comment_id,status,schoolRoomId,flag,teacherRoleId)
                .compose(RxUtil.rxSchedulerHelper());
    }

}
