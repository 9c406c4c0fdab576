/*
 * Declares the view and presenter for exporting and browsing analysis data. The presenter exports
 * analysis and loads the XiaoQu list, grade list, class and subject data, a paged analysis list
 * and class group evaluations. The view has a success callback for each, and in most cases a
 * failure callback too.
 */
package com.talretix.preparationtools.mvp.contract;

import com.talretix.preparationtools.base.IBaseView;
import com.talretix.preparationtools.base.IPresenter;
import com.talretix.preparationtools.entity.ShiJuanTeacherOrgList;
import com.talretix.preparationtools.mvp.model.bean.AnalyListBean;
import com.talretix.preparationtools.mvp.model.bean.ClassGroupStuEvaluateBean;
import com.talretix.preparationtools.mvp.model.bean.GradeListBean;
import com.talretix.preparationtools.mvp.model.bean.OnlineMarkingeXueKe;

import java.util.List;

public interface ExcelContract {

    interface View extends IBaseView{

        /**
         * The export result reaches the view as a single url string.
         */
        void exportAnalysisSuccess(String url);
        void exportAnalysisFail(String msg);

        /**
         * Delivers the current school name as a separate string alongside the XiaoQu list.
         */
        void getXiaoQuSuccess(List<ShiJuanTeacherOrgList> list, String currentSchoolName);
        void getXiaoQuFail(String msg);
        void xiaoQuBtnGone();


        void getNianJiSuccess(List<GradeListBean> beans);
        /**
         * Carries no message, unlike the other failure callbacks in this View.
         */
        void getNianJiFail();
        void findCenterClassSubjectBySchoolWindowsV3Success(OnlineMarkingeXueKe bean);

        void findAnalysisListSuccess(List<AnalyListBean.DataListBean> analyListBeans);
        void findAnalysisListFail(String msg);

        void getClassGroupStuEvaluateSuccess(List<ClassGroupStuEvaluateBean.ClassGroupListBean> classGroupStuEvaluateBeanList);
        void getClassGroupStuEvaluateFail(String msg);

    }

    interface Presenter extends IPresenter<ExcelContract.View>{

        /**
         * isExport also appears as the last parameter of findAnalysisList.
         */
        void exportAnalysis(String subjectId, String classId, String teacherId, String studentId, String examIds, String paperId, String questionId, boolean isExport);

        void getXiaoqu();

        /**
         * Takes gradeId before subjectId, while OnlineMarkingeContract's method of the same name
         * takes them in the opposite order.
         */
        void getGradeListWindows(String gradeId, String subjectId);

        void findCenterClassSubjectBySchoolWindowsV3(String gradeId, String subjectId, String schoolId, String teacherId);

        /**
         * Takes thirteen parameters, of which page and pageSize are ints and isExport a boolean,
         * and all the rest are Strings. Swapped String arguments compile without error, so their
         * order must match exactly.
         */
        void findAnalysisList(String classId, String gradeId, String subjectId, String teacherId, String studentId, String examIds, String questionId, int page, int pageSize, String paperId, String questionIds, String type, boolean isExport);

        void getClassGroupStuEvaluate(String classId, String subjectId, String teacherId);
    }

}
