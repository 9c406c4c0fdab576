/*
 * Declares the view and presenter for online marking. The presenter loads XiaoQu, answer sheet
 * papers, grades, class and subject data, and a paged paper list. The view receives each result or
 * a failure.
 */
package com.talretix.preparationtools.mvp.contract;

import com.talretix.preparationtools.base.IBaseView;
import com.talretix.preparationtools.base.IPresenter;
import com.talretix.preparationtools.entity.ShiJuanTeacherOrgList;
import com.talretix.preparationtools.mvp.model.bean.GradeListBean;
import com.talretix.preparationtools.mvp.model.bean.OnlineMarkingeXueKe;
import com.talretix.preparationtools.mvp.model.bean.ShiJuanListBean;

import java.util.List;

/**
 * 在线批阅
 */
public class OnlineMarkingeContract {

    public interface View extends IBaseView{

        /**
         * Receives a grade list and a sub grade list in one call, unlike
         * MyCorrectResourceContract, where one list is delivered.
         */
        void getNianJiSuccess(List<GradeListBean> gradeBeanList, List<GradeListBean> subGradeListBeanList);
        void getNianJiFail();

        void getAnswerSheetPaperListSuccess(List<String> unReadPoint);
        void getFail(String msg);

        void xiaoQuBtnGone();

        /**
         * Adds a username string to the XiaoQu result, which ExcelContract and
         * QuestionPaperContract do not pass.
         */
        void getXiaoQuSuccess(List<ShiJuanTeacherOrgList> teacherList_updata, String currentSchoolName, String username);
        void getXiaoQuFail(String msg);

        /**
         * Pairs the paper list with an int status, while QuestionPaperContract passes an int named
         * total in that position.
         */
        void getMyCorrectResourceListSuccess(List<ShiJuanListBean> bean, int status);
        void findCenterClassSubjectBySchoolWindowsV3Success(OnlineMarkingeXueKe bean);
    }

    public interface Presenter extends IPresenter<View>{

        void getXiaoqu();
        /**
         * questionId is an int here, as are page, pageSize and isMobile, while the other ids are
         * Strings.
         */
        void getAnswerSheetPaperLis(String subjectId, String classId, String teacherId, String studentId, int page, int pageSize,
        int questionId, String paperId, int isMobile);

        /**
         * Takes subjectId before gradeId, the opposite order to ExcelContract's
         * getGradeListWindows.
         */
        void getGradeListWindows(String subjectId, String gradeId);
        void findCenterClassSubjectBySchoolWindowsV3(String examId, String userId, String gradeId, String subjectId);

        void getMyCorrectResourceList(String subjectId, String gradeId, String classId, String schoolId, int page, int pageSize,
                                      int isMobile, String keyword, String startTime, int status, String type,
                                      String paperId);
    }
}
