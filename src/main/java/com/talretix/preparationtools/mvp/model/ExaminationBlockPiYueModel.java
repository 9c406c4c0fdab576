/*
 * Review-task network calls: each public method forwards its arguments unchanged to the same-named
 * talretixService method, except getDifficultExamList, which appends a null fifth argument. No
 * state is kept between calls, so the methods may be called in any order. The returned Observables
 * are raw-typed, so subscribers must cast what they receive.
 */
package com.talretix.preparationtools.mvp.model;

import com.talretix.preparationtools.mvp.model.bean.ReviewInfoPostBean;
import com.talretix.preparationtools.mvp.model.bean.SubmitReviewInfo;
import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.RetrofitManager;

import io.reactivex.Observable;

/**
 * Each method wraps one talretixService call and composes RxUtil.rxSchedulerHelper(), then returns
 * the Observable without subscribing, so callers handle results and errors themselves.
 */
public class ExaminationBlockPiYueModel {

    // 获取批阅任务详情
    public Observable getReviewInfo(ReviewInfoPostBean reviewInfoPostBean) {
        // getReviewInfo, findReviewedTaskIds and findReviewedGoals all accept the same
        // ReviewInfoPostBean type, so one bean can be built once and reused for the three
        // requests.
        return RetrofitManager.talretixService()
                .getReviewInfo(reviewInfoPostBean)
                .compose(RxUtil.rxSchedulerHelper());
    }

    // 提交批阅
    public Observable submitReview(SubmitReviewInfo submitReviewInfo) {
        return RetrofitManager.talretixService()
                .submitReview(submitReviewInfo)
                .compose(RxUtil.rxSchedulerHelper());
    }

    // 获取批阅列表
    public Observable jointExamReview(String jointExamId, int yeMa,
                                      int meiYeShuLiang, int chaKanLeiXing) {
        // The three ints reach the service in the order yeMa, meiYeShuLiang, chaKanLeiXing. All
        // three share the type int, so the compiler would not catch two of them being swapped
        // here.
        return RetrofitManager.talretixService()
                .jointExamReview(jointExamId, yeMa, meiYeShuLiang, chaKanLeiXing)
                .compose(RxUtil.rxSchedulerHelper());
    }

    // 标记疑难
    public Observable markDifficultJointExam(String jointExamId, String taskId) {
        return RetrofitManager.talretixService()
                .markDifficultJointExam(jointExamId, taskId)
                .compose(RxUtil.rxSchedulerHelper());
    }

    // 批阅列表(筛选)
    public Observable findReviewedTaskIds(ReviewInfoPostBean reviewInfoPostBean) {
        return RetrofitManager.talretixService()
                .findReviewedTaskIds(reviewInfoPostBean)
                .compose(RxUtil.rxSchedulerHelper());
    }

    // 标记目标（筛选）
    public Observable findReviewedGoals(ReviewInfoPostBean reviewInfoPostBean) {
        return RetrofitManager.talretixService()
                .findReviewedGoals(reviewInfoPostBean)
                .compose(RxUtil.rxSchedulerHelper());
    }

    // 疑难列表
    public Observable getDifficultExamList(String jointExamId, String blockId,
                                           String userId, int yeMa) {
        // The service takes a fifth parameter that this method always fills with null, so callers
        // of the model cannot set it.
        return RetrofitManager.talretixService()
                .getDifficultExamList(jointExamId, blockId, userId, yeMa, null)
                .compose(RxUtil.rxSchedulerHelper());
    }

    // 获取批阅题号信息
    public Observable findReviewBlockInfo(String jointExamId) {
        // Makes the same service call as ExaminationDetailsModel.findReviewBlockInfo, but the two
        // are separate methods, so a change to one does not reach the other.
        return RetrofitManager.talretixService()
                .findReviewBlockInfo(jointExamId)
                .compose(RxUtil.rxSchedulerHelper());
    }

    // 获取题目标记列表
    public Observable findReviewProcessGoals(String taskId) {
        return RetrofitManager.talretixService()
                .findReviewProcessGoals(taskId)
                .compose(RxUtil.rxSchedulerHelper());
    }
}
