/*
 * Declares the view and presenter for marking single questions. The presenter loads the previous
 * or next item, submits marks for a question as a RemMultTopicEntity list, checks whether the
 * previous item was marked, and loads paper details. The view receives each result or a failure.
 */
package com.talretix.preparationtools.mvp.contract;

import com.talretix.preparationtools.base.IBaseView;
import com.talretix.preparationtools.base.IPresenter;
import com.talretix.preparationtools.entity.PiGaiSuccessBean;
import com.talretix.preparationtools.entity.RemMultTopicEntity;
import com.talretix.preparationtools.entity.ShiJuanTiMuInfo;
import com.talretix.preparationtools.mvp.model.bean.HuoQuShiJuanShiTiParamBean;

import in.srain.cube.request.FailData;

import java.util.List;

public class ShiTiPiYueContract {

    public interface View extends IBaseView {

        //获取下/上一张试题
        void huoQuShangYiZhangOrXiaYiZhangSuccess(HuoQuShiJuanShiTiParamBean shiJuanShiTiParamBean);
        void huoQuShangYiZhangOrXiaYiZhangFail(String msg);

        /**
         * Besides the result bean, reports a direction int, a count and a finished flag.
         */
        void shiTiCorrectSuccess(PiGaiSuccessBean piGaiSuccessBean, int mDirection, int count, boolean isFinish);
        void shiTiCorrectFail(String msg);

        void shangyizhangIsCorrectSuccess();
        /**
         * Carries no message, unlike the other failure callbacks here.
         */
        void shangyizhangIsCorrectFail();

        /**
         * Reports a single boolean named isSubject.
         */
        void huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingResult(boolean isSubject);
        /**
         * Receives the library's FailData rather than a message string.
         */
        void huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingError(FailData failData);
    }

    /**
     * studentId is an int in every request that takes it. correctSize is a long in
     * huoQuShangYiZhangOrXiaYiZhang and shiTiCorrect but a String in shangYiZhangIsCorrect, so it
     * must be converted between them.
     */
    public interface Presenter extends IPresenter<View> {
        //获取下/上一张试题
        void huoQuShangYiZhangOrXiaYiZhang( String schoolClassId,  String examId,  int studentId, String questionId, String paperId, String teacherStudentRelationId, int scoreStatus, long correctSize, String tiMuZhengHuoPeiFu, String changeQuestionId,  int isBehind,  int correctStatus);

        //试题批阅
        void shiTiCorrect( String questionId,  List<RemMultTopicEntity> topicBeans, String teacherStudentRelationId, String remarkTimeLength, String paperId,  int isFinishs, ShiJuanTiMuInfo shiJuanTiMuInfo, int studentId,  boolean isFirst, long correctSize);

        //上一张是否批阅过
        void shangYiZhangIsCorrect( String correctSize, int studentId);

        //获取我批阅的试卷详情
        void huoQuShiTiHuoShiJuanQuZuoDa( String studentScoreTypeScreen, String teacherStudentRelationId, int type, int scoreStatus);

    }
}
