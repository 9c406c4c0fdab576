/*
 * Declares the view and presenter for a list of corrected papers. The presenter fetches that list
 * with many filters and also the XiaoQu list. The view receives the papers, a list of strings,
 * XiaoQu and NianJi data, class and subject data, or failures.
 */
package com.talretix.preparationtools.mvp.contract;

import com.talretix.preparationtools.base.IBaseView;
import com.talretix.preparationtools.base.IPresenter;
import com.talretix.preparationtools.entity.ShiJuanTeacherOrgList;
import com.talretix.preparationtools.mvp.model.bean.GradeListBean;
import com.talretix.preparationtools.mvp.model.bean.OnlineMarkingeXueKe;
import com.talretix.preparationtools.mvp.model.bean.ShiJuanListBean;

import java.util.List;

public class MyCorrectResourceContract {

    public interface View extends IBaseView {

        /**
         * 获取我批阅的试卷 成功
         */
        void getMyCorrectResourceListSuccess(List<ShiJuanListBean> shiJuanListBeanList);
        /**
         * 获取按钮列表
         * @param unReadList
         */
        void getManualCheckPaperListSuccess(List<String> unReadList);

        /**
         * This is the only failure callback here that carries a message; getXiaoQuFail and
         * getNianJiFail take no arguments.
         */
        void getFail(String msg);

        void xiaoQuBtnGone();

        void getXiaoQuSuccess(List<ShiJuanTeacherOrgList> teacherList_updata,String currentSchoolName);

        void getXiaoQuFail();

        /**
         * NianJi data arrives as one GradeListBean list, whereas OnlineMarkingeContract and
         * QuestionPaperContract pass two lists.
         */
        void getNianJiSuccess(List<GradeListBean> beans);

        void getNianJiFail();

        /**
         * Receives the whole OnlineMarkingeXueKe bean and has no matching failure callback.
         */
        void findCenterClassSubjectBySchoolWindowsV3Success(OnlineMarkingeXueKe bean);
    }

    public interface Presenter extends IPresenter<View> {
        /**
         * 获取我批阅的试卷
         *
         * @param subjectId
         * @param gradeId
         * @param classId
         * @param schoolId
         * @param teacherId
         * @param examId
         * @param keyword
         * @param type
         */
        void getMyCorrectResourceList(int isMobile, int pageSize, String type, String subjectId, String gradeId, String classId, String schoolId, String teacherId, String examId, String keyword, String startTime, String endTime,
        String sortType, String paperId, int scoreStatus, String username, String examTypeId, String status);

        /**
         * Takes no parameters, unlike the long filter list of the request above it.
         */
        void getXiaoqu();
    }
}
