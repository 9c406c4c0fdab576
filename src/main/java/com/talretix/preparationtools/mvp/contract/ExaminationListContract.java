/*
 * Declares the view and presenter for an exam list. The presenter requests the list by status or
 * by school id, and the view receives ExamListDetailInfo items or a failure message.
 */
package com.talretix.preparationtools.mvp.contract;

import com.talretix.preparationtools.base.IBaseView;
import com.talretix.preparationtools.base.IPresenter;
import com.talretix.preparationtools.mvp.model.bean.ExamListDetailInfo;

import java.util.List;

public class ExaminationListContract {

    public interface View extends IBaseView {
        void getJoinExamListDetailFail(String msg);

        void getJointExamListDetailAPPSuccess(List<ExamListDetailInfo> beans);
    }

    public interface Presenter extends IPresenter<ExaminationListContract.View>{
        void getJointExamListDetailAPP(Integer status);

        void schoolExamAppList(Integer schoolId);
    }
}
