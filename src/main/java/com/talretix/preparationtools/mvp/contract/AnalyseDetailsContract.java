/*
 * Pairs a view and a presenter for exercise analysis. The presenter takes filter strings and exam
 * ids. The view has a success callback carrying either the analysis list or an exam bean, and a
 * failure callback carrying a message, for each of the two requests.
 */
package com.talretix.preparationtools.mvp.contract;

import com.talretix.preparationtools.base.IBaseView;
import com.talretix.preparationtools.base.IPresenter;
import com.talretix.preparationtools.entity.ExerciseAnalysisBean;
import com.talretix.preparationtools.entity.ExerciseExamBean;

import java.util.List;

public interface AnalyseDetailsContract {

    interface View extends IBaseView {
        void getExerciseAnalysisSuccess(List<ExerciseAnalysisBean> beans);

        void examExerciseSuccess(ExerciseExamBean bean);
        void examExerciseFail(String msg);

        void getExerciseAnalysisFail(String msg);
    }

    interface Presenter extends IPresenter<AnalyseDetailsContract.View> {
        /**
         * All nine filters are Strings, including the start and end times and the id lists, so
         * callers format them before the call.
         */
        void getExerciseAnalysis(String subjectId, String gradeId, String schoolId, String dateRange,
                                 String startTime, String endTime, String examTab,
                                 String schoolClassIds, String examIds);

        void examExercise(String examIds);
    }
}
