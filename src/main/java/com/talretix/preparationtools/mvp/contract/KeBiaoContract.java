/*
 * Declares the view and presenter for a KeBiao screen. The presenter requests Ri and Yu KeBiao
 * data by time, WangYueKe QuXian, and a teacher check. The view receives these results, whether a
 * NianJi is bound, and startPaiKe and startTeacherZhaoMu calls.
 */
package com.talretix.preparationtools.mvp.contract;

import com.talretix.preparationtools.base.IBaseView;
import com.talretix.preparationtools.base.IPresenter;
import com.talretix.preparationtools.entity.HuoQuKeBiaoBean;

import java.util.List;

public interface KeBiaoContract {
    interface View extends IBaseView{
        void getRiKebiaoSuccess(List<HuoQuKeBiaoBean> riKeInfoList, boolean isNianJiHasBind);
        void getRiKebiaoFail(String msg);

        void huoquWangYueKeQuXianFail(String msg);

        /**
         * Reports the teacher check as a plain boolean, with no failure variant.
         */
        void checkIsTeacherResult(boolean isTeacher);

        void startPaiKe();

        void startTeacherZhaoMu();
    }

    interface Presenter extends IPresenter<View>{
        void huoquRiKebiaoInfo(String time);

        void huoquWangYueKeQuXian();

        void huoquYuKebiaoInfo(String time, String startTime, String endTime);

        void checkIsTeacher();
    }

}
