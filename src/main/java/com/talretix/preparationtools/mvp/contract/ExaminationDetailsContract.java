/*
 * Declares the view and presenter for an exam's details. The presenter fetches the exam's blocks,
 * a joint-exam review list and block review info. The view offers success and fail callbacks for
 * the block list and for the block review info.
 */
package com.talretix.preparationtools.mvp.contract;

import com.talretix.preparationtools.base.IBaseView;
import com.talretix.preparationtools.base.IPresenter;
import com.talretix.preparationtools.entity.BlockBean;
import com.talretix.preparationtools.mvp.model.bean.FindReviewBlockInfo;

import java.util.List;

public class ExaminationDetailsContract {

    public interface View extends IBaseView{

        void getBlockListSuccess(List<BlockBean> blockBeanList);
        void getBlockListFail(String msg);

        void findReviewBlockInfoSuccess(List<FindReviewBlockInfo> findReviewBlockInfoList);
        void findReviewBlockInfoFail(String msg);
    }

    public interface Presenter extends IPresenter<ExaminationDetailsContract.View> {

        void getJointexamBlock(String examId, String userId);

        void getJointExamReviewList(String subtaskId, String userId);

        /**
         * Shares its signature with the findReviewBlockInfo request in
         * ExaminationBlockPiYueContract.
         */
        void findReviewBlockInfo(String examId);
    }
}
