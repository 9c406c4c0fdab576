/*
 * Loads the block data for one task. Each request goes through ExaminationDetailsModel, is
 * subscribed with a BaseObserver, and its result is handed to the view only if the view is still
 * attached. getJointexamBlock and getJointExamReviewList report to the same pair of view
 * callbacks, getBlockListSuccess and getBlockListFail. The view therefore receives a block list
 * without knowing which request produced it. findReviewBlockInfo groups the returned blocks by
 * type name into FindReviewBlockInfo entries before reporting them. The presenter keeps no state
 * besides the model, so the requests may be issued in any order.
 */
package com.talretix.preparationtools.mvp.presenters;

import com.talretix.preparationtools.base.BasePresenter;
import com.talretix.preparationtools.entity.BlockBean;
import com.talretix.preparationtools.mvp.contract.ExaminationDetailsContract;
import com.talretix.preparationtools.mvp.model.ExaminationDetailsModel;
import com.talretix.preparationtools.mvp.model.bean.FindReviewBlockInfo;
import com.talretix.preparationtools.mvp.model.bean.FindReviewBlockInfoBean;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.api.BaseResponseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe:联考--任务详情
 */

public class ExaminationDetailPresenter extends BasePresenter<ExaminationDetailsContract.View> implements ExaminationDetailsContract.Presenter {

    /**
     * The single model through which all three requests below are made.
     */
    private ExaminationDetailsModel myCorrectResourceModel = new ExaminationDetailsModel();

    @Override
    public void getJointexamBlock(String taskId, String userNameXs) {
        // The task and user are passed to the model unchanged, and the list is forwarded without
        // changes.
        myCorrectResourceModel.getJointexamBlock(taskId, userNameXs).subscribe(new BaseObserver<List<BlockBean>>() {
            @Override
            public void success(BaseResponseModel<List<BlockBean>> responseModel) {
                if (getMRootView() != null) {
                    getMRootView().getBlockListSuccess(responseModel.data);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                if (getMRootView() != null) {
                    getMRootView().getBlockListFail(errorMsg);
                }
            }
        });
    }

    @Override
    public void getJointExamReviewList(String taskId, String userNameXs) {
        // Reports through the same callbacks as getJointexamBlock. If both requests are pending,
        // whichever answers last decides what the view shows.
        myCorrectResourceModel.getJointExamReviewList(taskId, userNameXs).subscribe(new BaseObserver<List<BlockBean>>() {
            @Override
            public void success(BaseResponseModel<List<BlockBean>> responseModel) {
                // This success path checks the view first, as does the failure path of
                // getJointexamBlock.
                if (getMRootView() != null) {
                    getMRootView().getBlockListSuccess(responseModel.data);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                if (getMRootView() != null) {
                    getMRootView().getBlockListFail(errorMsg);
                }
            }
        });
    }

    /**
     * 联考----任务详情的模块列表
     *
     * @param taskId
     */
    @Override
    public void findReviewBlockInfo(String taskId) {
        myCorrectResourceModel.findReviewBlockInfo(taskId).subscribe(new BaseObserver<List<FindReviewBlockInfoBean>>() {
            @Override
            public void success(BaseResponseModel<List<FindReviewBlockInfoBean>> responseModel) {
                List<FindReviewBlockInfoBean> data = responseModel.data;
                List<FindReviewBlockInfo> reviewBlockInfos = new ArrayList<>();
                // Groups blocks by type name. Types X, Y, X give X:[b1, b3] and Y:[b2], with the
                // order inside each group kept from the response.
                Map<String, List<FindReviewBlockInfoBean>> infoBeanMap = new HashMap<>();
                // The loop needs a non-null data list; an empty list yields an empty result.
                for (FindReviewBlockInfoBean bean : data) {
                    if (infoBeanMap.containsKey(bean.getTypeName())) {
                        List<FindReviewBlockInfoBean> reviewBlockInfoBeans = infoBeanMap.get(bean.getTypeName());
                        reviewBlockInfoBeans.add(bean);
                        infoBeanMap.put(bean.getTypeName(), reviewBlockInfoBeans);
                    } else {
                        List<FindReviewBlockInfoBean> blockBeans = new ArrayList<>();
                        blockBeans.add(bean);
                        infoBeanMap.put(bean.getTypeName(), blockBeans);
                    }
                }
                // One entry is built per type name, in HashMap iteration order rather than server
                // order.
                for (Map.Entry<String, List<FindReviewBlockInfoBean>> entry : infoBeanMap.entrySet()) {
                    reviewBlockInfos.add(new FindReviewBlockInfo(entry.getKey(), entry.getValue()));
                }
                // The view is checked only after grouping, so the grouping work is done even when
                // no view remains to receive it.
                if (getMRootView() != null) {
                    getMRootView().findReviewBlockInfoSuccess(reviewBlockInfos);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                if (getMRootView() != null) {
                    getMRootView().findReviewBlockInfoFail(errorMsg);
                }
            }
        });
    }
}
