/*
 * Forwards two exercise-list queries from SchoolDetailsModel to the view. Both queries report to
 * the same success and failure callbacks, so the view cannot tell which query produced a result.
 * Neither observer passes its Disposable to addSubscription, and neither shows or dismisses a
 * loading indicator.
 */
package com.talretix.preparationtools.mvp.presenters;

import com.talretix.preparationtools.base.BasePresenter;
import com.talretix.preparationtools.entity.SchollPaperItemBean;
import com.talretix.preparationtools.mvp.contract.SchoolPaperContract;
import com.talretix.preparationtools.mvp.model.SchoolDetailsModel;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.api.BaseResponseModel;

import java.util.List;

/**
 * Each result is dropped when the view is no longer attached.
 */
public class SchoolDetailPresenter extends BasePresenter<SchoolPaperContract.View> implements SchoolPaperContract.Presenter {
    /**
     * Model used by both queries.
     */
    private SchoolDetailsModel mSchoolDetailsModel = new SchoolDetailsModel();

    /**
     * Filters by organization, grade, subject and keyword, and forwards model.data unchanged,
     * including null.
     */
    @Override
    public void appReviewExerciseList(String mOrgId, String gradeId, String subjectId, String keyword) {
        mSchoolDetailsModel.appReviewExerciseList(mOrgId, gradeId, subjectId, keyword)
                .subscribe(new BaseObserver<List<SchollPaperItemBean>>() {
                    @Override
                    public void success(BaseResponseModel<List<SchollPaperItemBean>> model) {
                        if (getMRootView() != null) {
                            getMRootView().appReviewExerciseListSuccess(model.data);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        if (getMRootView() != null) {
                            getMRootView().getAppReviewExerciseListFail(msg);
                        }
                    }
                });
    }


    /**
     * Takes only organization and grade, with no subject or keyword filter.
     */
    @Override
    public void appReviewIssueExerciseList(String mOrgId, String gradeId) {
        mSchoolDetailsModel.appReviewIssueExerciseList(mOrgId, gradeId)
                .subscribe(new BaseObserver<List<SchollPaperItemBean>>() {
                    @Override
                    public void success(BaseResponseModel<List<SchollPaperItemBean>> model) {
                        // Reuses the callback of appReviewExerciseList, so a later response from
                        // either query replaces the shown list.
                        if (getMRootView() != null) {
                            getMRootView().appReviewExerciseListSuccess(model.data);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        if (getMRootView() != null) {
                            getMRootView().getAppReviewExerciseListFail(msg);
                        }
                    }
                });
    }
}
