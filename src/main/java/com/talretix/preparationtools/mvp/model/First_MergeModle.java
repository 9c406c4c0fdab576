package com.talretix.preparationtools.mvp.model;

import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.RetrofitManager;

import io.reactivex.Observable;

public class First_MergeModle {

    public Observable getUserXueDuanXueKe(String yongHuId) {
        return RetrofitManager.talretixService()
                .getUserXueDuanXueKe(yongHuId)
                .compose(RxUtil.rxSchedulerHelper());
    }

    public Observable getShouYeInfo(int userid){
        // Uses beikeService, not talretixService, and takes the user id as an int rather than a
        // String.
        return RetrofitManager.beikeService()
                .getshouyeinfo(userid)
                .compose(RxUtil.rxSchedulerHelper());
    }

}
