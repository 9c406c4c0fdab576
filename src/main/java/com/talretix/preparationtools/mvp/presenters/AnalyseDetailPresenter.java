/*
 * Loads exam and exercise-analysis data for an analysis screen through the Retrofit service from
 * RetrofitManager. Both calls run through RxUtil.rxSchedulerHelper and are subscribed with a
 * BaseObserver. The observer hands the unwrapped data or an error message to the view held by
 * BasePresenter. Each callback first checks that getMRootView() is still non-null, so a reply
 * arriving after the view has gone is dropped. Only examExercise shows a loading indicator, and it
 * clears that indicator on both outcomes.
 */
package com.talretix.preparationtools.mvp.presenters;

import com.talretix.preparationtools.base.BasePresenter;
import com.talretix.preparationtools.entity.ExerciseAnalysisBean;
import com.talretix.preparationtools.entity.ExerciseAnalysisPostBean;
import com.talretix.preparationtools.entity.ExerciseExamBean;
import com.talretix.preparationtools.mvp.contract.AnalyseDetailsContract;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.net.api.RetrofitManager;

import java.util.List;

public class AnalyseDetailPresenter extends BasePresenter<AnalyseDetailsContract.View> implements AnalyseDetailsContract.Presenter {
    @Override
    public void examExercise(String userNameXs) {
        // The loading indicator is shown only when a view is attached at call time.
        if (getMRootView() != null) {
            getMRootView().showLoad();
        }
        // The scheduler helper is applied before subscribing, so the callbacks below run wherever
        // that helper directs.
        RetrofitManager.talretixService().examExercise(userNameXs)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseObserver<ExerciseExamBean>() {
                    @Override
                    public void success(BaseResponseModel<ExerciseExamBean> responseModel) {
                        if (getMRootView() != null) {
                            // The result is delivered before the loading indicator is dismissed,
                            // on both the success and failure paths.
                            getMRootView().examExerciseSuccess(responseModel.data);
                            getMRootView().dismissLoading();
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        if (getMRootView() != null) {
                            getMRootView().examExerciseFail(errorMsg);
                            getMRootView().dismissLoading();
                        }
                    }
                });
    }

    @Override
    public void getExerciseAnalysis(String userNameXs, String examId, String beginDate, String endDate, String classId, String ratioOrder, String ratioShowId, String orderType, String studentName) {
        // All nine arguments are packed, in this order, into one post bean sent as the request
        // body. No loading indicator is shown for this call.
        RetrofitManager.talretixService().getExerciseAnalysis(new ExerciseAnalysisPostBean(userNameXs, examId, beginDate, endDate, classId, ratioOrder, ratioShowId, orderType, studentName))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseObserver<List<ExerciseAnalysisBean>>() {
                    @Override
                    public void success(BaseResponseModel<List<ExerciseAnalysisBean>> responseModel) {
                        // The list is passed as received and may be null if the response carried
                        // no data.
                        if (getMRootView() != null) {
                            getMRootView().getExerciseAnalysisSuccess(responseModel.data);
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        if (getMRootView() != null) {
                            getMRootView().getExerciseAnalysisFail(errorMsg);
                        }
                    }
                });

    }
}
