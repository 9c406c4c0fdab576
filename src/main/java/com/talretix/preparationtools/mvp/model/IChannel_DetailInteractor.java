/*
 * Contract for two requests built from caller-supplied RequestParams: the first load and the
 * loadMore of the same list. Each reports to its own nested IChannel_DetailPresenter callback
 * type.
 */
package com.talretix.preparationtools.mvp.model;

import com.loopj.android.http.RequestParams;
import com.talretix.preparationtools.mvp.presenters.IChannel_DetailPresenter;

public interface IChannel_DetailInteractor {
    void huoQuPinDaoZiYuanLieBiaoYouLeiMu(RequestParams params, IChannel_DetailPresenter.HuoQuPinDaoZiYuanLieBiao callback);

    void loadMorePinDaoZiYuanLieBiaoYouLeiMu(RequestParams params, IChannel_DetailPresenter.LoadMorePinDaoZiYuanLieBiao callback);
}
