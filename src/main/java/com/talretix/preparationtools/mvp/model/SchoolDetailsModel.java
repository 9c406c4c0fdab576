/*
 * Fetches review exercise lists for btUserName and tikuId; the first call also filters by orgId
 * and type. Neither call checks its input, so nulls reach the service as passed.
 */
package com.talretix.preparationtools.mvp.model;

import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.RetrofitManager;

import io.reactivex.Observable;

/**
 * Both calls pass their arguments straight to the talretix service, with the shared scheduler
 * transform.
 */
public class SchoolDetailsModel {

    public Observable appReviewExerciseList(String btUserName, String orgId, String type, String tikuId){
        return RetrofitManager.talretixService().appReviewExerciseList(btUserName,orgId,type,tikuId)
                .compose(RxUtil.rxSchedulerHelper());
    }

    public Observable appReviewIssueExerciseList(String btUserName, String tikuId){
        return RetrofitManager.talretixService().appReviewIssueExerciseList(btUserName,tikuId)
                .compose(RxUtil.rxSchedulerHelper());
    }

}
