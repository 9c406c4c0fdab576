/*
 * Declares the view callbacks and presenter requests for block-based review of exams. These cover
 * loading block info, a task's goals, reviewed task ids and scores, difficult-exam lists and
 * marks, review content, and submission. The presenter is bound to this View through IPresenter.
 * Most requests have a success and a fail callback on the View, and the failures carry only a
 * message.
 */
package com.talretix.preparationtools.mvp.contract;

import com.talretix.preparationtools.base.IBaseView;
import com.talretix.preparationtools.base.IPresenter;
import com.talretix.preparationtools.entity.DifficultExamListBean;
import com.talretix.preparationtools.entity.FindReviewProcessGoalsBean;
import com.talretix.preparationtools.mvp.model.bean.DeFenBean;
import com.talretix.preparationtools.mvp.model.bean.FindReviewBlockInfo;
import com.talretix.preparationtools.mvp.model.bean.ReviewInfo;
import com.talretix.preparationtools.mvp.model.bean.SubmitReviewInfo;

import java.util.List;

public class ExaminationBlockPiYueContract {
    public interface View extends IBaseView {
        void getDifficultExamListSuccess(List<DifficultExamListBean> difficultExamListBeanList);
        void getDifficultExamListFail(String msg);

        void markDifficultJointExamSuccess();
        void markDifficultJointExamFail(String msg);

        void findReviewBlockInfoSuccess(List<FindReviewBlockInfo> findReviewBlockInfoList);
        void findReviewBlockInfoFail(String msg);

        void findReviewedTaskIdsSuccess(List<String> findReviewedTaskIdsList);
        void findReviewedTaskIdsFail(String msg);

        /**
         * Has no failure counterpart, so a failed reviewed-goals lookup has no dedicated callback
         * in this View.
         */
        void findReviewedGoals(List<DeFenBean> difenList);

        /**
         * Takes no data. By contrast, getReviewInfoSuccess below hands over the question name,
         * ids, material id, sub-tasks, process info and a list of URL strings in one call.
         */
        void getReviewInfoPiYueSuccess();
        void getReviewInfoSuccess(String questionName, String studentId,
                                  String groupId,String examId,Integer materialId,
                                  List<ReviewInfo.ReviewInfoBean.SubTaskListBean> subTaskList,
                                  ReviewInfo.ProcessInfoBean processInfo,
                                  List<String> urlList);
        void getReviewInfoFail(String msg);

        void findReviewProcessGoalsSuccess(FindReviewProcessGoalsBean findReviewProcessGoalsBeans);
        void findReviewProcessGoalsFail(String msg);

        /**
         * Signals completion without data; its only companion is getJointExamReviewFail.
         */
        void getJointExamReview();

        void getJointExamReviewFail(String msg);

        void submitReviewSuccess();
        void submitReviewFail(String msg);
    }

    public interface Presenter extends IPresenter<ExaminationBlockPiYueContract.View> {
        /**
         * Has the same signature as ExaminationDetailsContract.Presenter.findReviewBlockInfo, and
         * both Views receive the same FindReviewBlockInfo list type.
         */
        void findReviewBlockInfo(String examId);
        /**
         * 获取维度
         * @param taskId
         */
        void findReviewProcessGoals(String taskId);

        /**
         * The score is a boxed Float, so it can hold null, and the goals travel as one JSON string
         * rather than as objects.
         */
        void findReviewedTaskIds(String examId, String subtaskId, String taskId, Float score, String goalsJson);

        void findReviewedGoals(String examId, String subtaskId, String taskId, String userId, String blockId);

        void getDifficultExamList(String examId, String taskId, String userId, int type);

        void markDifficultJointExam(String isDifficult, String taskId);

        void getReviewInfo(String examId, String blockId, String taskId, int pageNum, int pageSize, int classStatus);

        void jointExamReview(String subTaskId, int isReviewed, int total, int mReviewTask);

        /**
         * Sends the whole review as one SubmitReviewInfo object, with submitReviewSuccess and
         * submitReviewFail on the View.
         */
        void submitReview(SubmitReviewInfo submitReviewInfo);
    }
}
