/*
 * Declares the view and presenter for a question paper list. The presenter loads XiaoQu, answer
 * sheet papers, grades, class and subject data, and the paper list with many filters. The view
 * receives each result, an int total alongside the papers, or a failure.
 */
package com.talretix.preparationtools.mvp.contract;

import com.talretix.preparationtools.base.IBaseView;
import com.talretix.preparationtools.base.IPresenter;
import com.talretix.preparationtools.entity.ShiJuanTeacherOrgList;
import com.talretix.preparationtools.mvp.model.bean.GradeListBean;
import com.talretix.preparationtools.mvp.model.bean.OnlineMarkingeXueKe;
import com.talretix.preparationtools.mvp.model.bean.ShiJuanListBean;

import java.util.List;

public class QuestionPaperContract {

    public interface View extends IBaseView {
        void getXiaoQuSuccess(List<ShiJuanTeacherOrgList> teacherList_updata, String currentSchoolName);
        void getXiaoQuFail(String msg);
        void xiaoQuBtnGone();
        void getNianJiSuccess(List<GradeListBean> gradeBeanList, List<GradeListBean> subGradeListBeanList);
        void getNianJiFail();
        void findCenterClassSubjectBySchoolWindowsV3Success(OnlineMarkingeXueKe bean);
        void getAnswerSheetPaperListSuccess(List<String> unReadPoint);
        void getFail(String msg);

        /**
         * The int beside the paper list is named total here, where OnlineMarkingeContract's
         * callback of the same name has status.
         */
        void getMyCorrectResourceListSuccess(List<ShiJuanListBean> shiJuanListBeans, int total);
    }

    public interface Presenter extends IPresenter<View> {
        void getXiaoqu();
        /**
         * Mixes five ints with Strings, with scoreStatus between pageSize and pageIndex, so the
         * int arguments must be given in exactly this order.
         */
        void getAnswerSheetPaperLis(String paperId, String gradeId, String subjectId, String schoolId, int pageSize, int scoreStatus, int pageIndex,
                                    String examId, int shoolStatus);

        /**
         * Shares its name with the other contracts but takes userId and schoolId instead of grade
         * and subject ids.
         */
        void getGradeListWindows(String userId, String schoolId);
        /**
         * Takes userId and schoolId first, then subjectId before gradeId.
         */
        void findCenterClassSubjectBySchoolWindowsV3(String userId, String schoolId, String subjectId, String gradeId);
        /**
         * Among its twelve parameters, describe, isMobile, status and scoreStatus are ints and the
         * rest are Strings.
         */
        void getMyCorrectResourceList(String examId, String schoolId, String teacherId, String studentId, int describe, int isMobile, int status, String subjectId, String gradeId,
        int scoreStatus, String type, String examType);

    }
}
