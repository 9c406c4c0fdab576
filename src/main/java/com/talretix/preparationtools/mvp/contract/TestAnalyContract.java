/*
 * Declares the view and presenter for test analysis. The presenter requests class analysis by
 * exam, class, subject, grade, school, teacher, type and keyword, and a paper preview by id. The
 * view receives a TestAnalyInfoBean, a preview response, or a failure message.
 */
package com.talretix.preparationtools.mvp.contract;

import com.talretix.preparationtools.base.IBaseView;
import com.talretix.preparationtools.base.IPresenter;
import com.talretix.preparationtools.mvp.model.bean.PaerPrevBean;
import com.talretix.preparationtools.mvp.model.bean.TestAnalyInfoBean;
import com.talretix.preparationtools.net.api.BaseResponseModel;

import java.util.List;

public interface TestAnalyContract {

    interface View extends IBaseView {
        void getClassAnalysisSuccess(TestAnalyInfoBean testAnalyInfoBeans);

        void getClassAnalysisFail(String msg);

        /**
         * Receives the whole BaseResponseModel wrapping the PaerPrevBean list, so the list is
         * reached through that wrapper.
         */
        void getPaperPreviewNewByIdSuccess(BaseResponseModel<List<PaerPrevBean>> paerPrevBeans);

        void getPaperPreviewNewByIdFail(String msg);
    }

    interface Presenter extends IPresenter<TestAnalyContract.View>{

        /**
         * All eight filters are Strings, including examIds, so the order of the arguments must
         * match exactly.
         */
        void getClassAnalysis(String examIds, String classId, String subjectId, String gradeId, String schoolId, String teacherId, String type, String keyword);

        /**
         * 获取试卷的预览
         * @param paperId
         */
        void getPaperPreviewNewById(String paperId, int isMobileFlag);
    }
}
