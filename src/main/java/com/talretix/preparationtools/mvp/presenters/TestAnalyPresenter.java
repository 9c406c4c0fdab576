/*
 * Loads the paper preview and the class analysis for the test analysis screen. Each call shows
 * loading first, goes through a Retrofit service composed with RxUtil.rxSchedulerHelper, and, if
 * the view still exists, reports success or failure and then dismisses loading.
 */
package com.talretix.preparationtools.mvp.presenters;

import com.talretix.preparationtools.base.BasePresenter;
import com.talretix.preparationtools.entity.ExerciseAnalysisPostBean;
import com.talretix.preparationtools.mvp.contract.TestAnalyContract;
import com.talretix.preparationtools.mvp.model.bean.PaerPrevBean;
import com.talretix.preparationtools.mvp.model.bean.TestAnalyInfoBean;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.net.api.RetrofitManager;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class TestAnalyPresenter extends BasePresenter<TestAnalyContract.View> implements TestAnalyContract.Presenter {

    @Override
    public void getPaperPreviewNewById(String shiJuanId, int status) {
        // showLoad is called without a null check, so the view must be attached whenever either
        // method is invoked.
        getMRootView().showLoad();
        // The paper preview comes from beikeService, while class analysis below uses talretixService.
        RetrofitManager.beikeService().getPaperPreviewNewById(shiJuanId, status)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseObserver<List<PaerPrevBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // super.onSubscribe keeps BaseObserver's own handling, and addSubscription
                        // also registers the same disposable with the presenter.
                        super.onSubscribe(d);
                        addSubscription(d);
                    }

                    @Override
                    public void success(BaseResponseModel<List<PaerPrevBean>> data) {
                        if (getMRootView() != null) {
                            // The whole response model is handed to the view, whereas
                            // getClassAnalysis passes only data.data.
                            getMRootView().getPaperPreviewNewByIdSuccess(data);
                            getMRootView().dismissLoading();
                        }
                    }

                    @Override
                    public void onFail(String reason) {
                        if (getMRootView() != null) {
                            getMRootView().getPaperPreviewNewByIdFail(reason);
                            getMRootView().dismissLoading();
                        }
                    }
                });

    }

    @Override
    public void getClassAnalysis(String paperId, String classId, String orderByType, String orderByName, String gradeId, String subjectId, String name, String key) {
        getMRootView().showLoad();
        // All the filters are packed into one ExerciseAnalysisPostBean request body, with null as
        // its last argument.
        RetrofitManager.talretixService().getClassAnalysis(
                new ExerciseAnalysisPostBean(paperId, classId,
                        orderByType, orderByName, gradeId, subjectId, name, key, null))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseObserver<TestAnalyInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The same disposable goes to BaseObserver and to the presenter, exactly
                        // as in getPaperPreviewNewById.
                        addSubscription(d);
                    }

                    @Override
                    public void success(BaseResponseModel<TestAnalyInfoBean> data) {
                        if (getMRootView() != null) {
                            getMRootView().getClassAnalysisSuccess(data.data);
                            getMRootView().dismissLoading();
                        }

                    }

                    @Override
                    public void onFail(String reason) {
                        if (getMRootView() != null) {
                            getMRootView().getClassAnalysisFail(reason);
                            getMRootView().dismissLoading();
                        }
                    }
                });
    }
}
