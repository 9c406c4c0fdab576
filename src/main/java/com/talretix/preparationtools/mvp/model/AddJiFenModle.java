package com.talretix.preparationtools.mvp.model;

import com.talretix.preparationtools.mvp.model.bean.AddJiFenBean;
import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.RetrofitManager;

import io.reactivex.Observable;

public class AddJiFenModle {

    public Observable addJifen(AddJiFenBean addJiFenBean) {
        // Sends the bean through talretixService and applies the shared RxUtil scheduler transformer
        // before returning.
        return RetrofitManager.talretixService()
                .addJiFen(addJiFenBean)
                .compose(RxUtil.rxSchedulerHelper());
    }
}
