/*
 * Declares the view and presenter for a school exercise list. The presenter requests exercises by
 * subject, grade, difficulty and page, or by type and keyword. The view receives
 * SchollPaperItemBean items or a failure message.
 */
package com.talretix.preparationtools.mvp.contract;

import com.talretix.preparationtools.base.IBaseView;
import com.talretix.preparationtools.base.IPresenter;
import com.talretix.preparationtools.entity.SchollPaperItemBean;

import java.util.List;

public class SchoolPaperContract {
    public interface View extends IBaseView {

        /**
         * 获取校本题库成功
         * @param beans
         */
        void appReviewExerciseListSuccess(List<SchollPaperItemBean> beans);

        void getAppReviewExerciseListFail(String msg);
    }

    public interface Presenter extends IPresenter<SchoolPaperContract.View> {
        /**
         * 获取问题列表
         *
         * @param pageIndex
         */
        void appReviewExerciseList(String subjectId, String gradeId, String difficulty, String pageIndex);

        /**
         * Takes no page argument, unlike appReviewExerciseList, whose pageIndex is a String.
         */
        void appReviewIssueExerciseList(String type, String keyword);
    }
}
