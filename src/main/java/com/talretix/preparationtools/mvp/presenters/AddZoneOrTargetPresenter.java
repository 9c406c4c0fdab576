/*
 * Declares four queries for the student evaluation screen: organizations, class groups in an
 * organization, students, and scheduled lessons. All results come back through one callback
 * interface. That interface has one success method per query and a single shared failure method.
 */
package com.talretix.preparationtools.mvp.presenters;

import com.talretix.preparationtools.entity.OrgListStuBean;

import java.util.List;

public interface AddZoneOrTargetPresenter {
    /*查询教研组下的机构列表*/
    public void getOrgListStuEvaluate();
    /*查询该机构下的所有用户组班级id*/
    public void getClassGroupStuEvaluate(String mOrganizaid);
    /*查询学生评价*/
    public void getStudentStuEvaluate(int manegeType, String classGroupUuidErpOrKeChiIdType);
    /*查询学生评价的排课*/
    public void getScheduledStuEvaluate(String mClassGroupUuid);

    /**
     * Every query reports an error through getFail, so the receiver cannot tell from the call
     * alone which query failed.
     */
    public interface AddZoneOrTargetPresenterCallBak {
        void getOrgListStuEvaluateSuuccess(List<OrgListStuBean.DataBean.OrgListBean> mOrgList);

        void getFail(String mS);

        void getClassGroupStuEvaluateSuuccess(List<OrgListStuBean.DataBean.ClassGroupListBean> mClassGroupList);

        void getStudentStuEvaluateSuuccess(List<OrgListStuBean.DataBean.StudentListBean> mStudentList);

        void getScheduledStuEvaluateSuucess(List<OrgListStuBean.DataBean.ScheduledListBean> mScheduledList);
    }
}
