/*
 * Two exam-list queries: one is keyed by xueXiao, jieDuan and xueKe, the other by banJi,
 * shiJuanFenXiStatus and laiYuan. Each also passes a page number and returns the scheduled
 * Observable.
 */
package com.talretix.preparationtools.mvp.model;

import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.RetrofitManager;

import io.reactivex.Observable;

public class ExaminationListModel {

    //通过学校ID获取考试列表
    public Observable getJointExamListDetailAPP(String xueXiao, String jieDuan, String xueKe, Integer yeMa) {
        // yeMa is a boxed Integer, so a null value passes straight through to the service.
        return RetrofitManager.talretixService()
                .getJointExamListDetailAPP(xueXiao, jieDuan, xueKe, yeMa)
                .compose(RxUtil.rxSchedulerHelper());
    }

    //学校考试列表
    public Observable schoolExamAppList(String banJi, String shiJuanFenXiStatus, String laiYuan, Integer yeMa) {
        return RetrofitManager.talretixService()
                .schoolExamAppList(banJi, shiJuanFenXiStatus, laiYuan, yeMa)
                .compose(RxUtil.rxSchedulerHelper());
    }
}
