/*
 * Fetches exam-paper block content, per-block review lists and review block info. Each method is a
 * one-step delegation keyed by jointExamId, and the first two also take a blockId.
 */
package com.talretix.preparationtools.mvp.model;

import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.RetrofitManager;

import io.reactivex.Observable;

/**
 * Thin wrapper over talretixService; every method returns the service Observable with the RxUtil
 * scheduler transformer applied.
 */
public class ExaminationDetailsModel {

    // 获取试卷内容(区域)
    public Observable getJointexamBlock(String jointExamId, String blockId) {
        return RetrofitManager.talretixService()
                .getJointexamBlock(jointExamId, blockId)
                .compose(RxUtil.rxSchedulerHelper());
    }

    // 通过题目分页获取批阅列表
    public Observable getJointExamReviewList(String jointExamId, String blockId) {
        // Unlike ExaminationBlockPiYueModel.jointExamReview, this sends no paging arguments; only
        // the exam and block ids reach the service.
        return RetrofitManager.talretixService()
                .getJointExamReviewList(jointExamId, blockId)
                .compose(RxUtil.rxSchedulerHelper());
    }

    // 获取批阅题号信息
    public Observable findReviewBlockInfo(String jointExamId) {
        return RetrofitManager.talretixService()
                .findReviewBlockInfo(jointExamId)
                .compose(RxUtil.rxSchedulerHelper());
    }

}
