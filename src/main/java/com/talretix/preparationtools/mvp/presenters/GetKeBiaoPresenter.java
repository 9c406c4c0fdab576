package com.talretix.preparationtools.mvp.presenters;

import com.talretix.preparationtools.entity.HuoQuKeBiaoBean;
import com.talretix.preparationtools.view.calendarview.Calendar;

import java.util.List;
import java.util.Map;

/**
 * Declares getKebiaoNetData, which takes a teacher id, start and end times, a flag and a class id.
 * Its nested callback receives either a HuoQuKeBiaoBean list with a String-to-Calendar map, or a
 * failure string.
 */
public interface GetKeBiaoPresenter {
    /***
     * 获取课表的网络数据
     * */
    void getKebiaoNetData(String mTeacherId, String xuanzhezhouStartTime, boolean isSelectZhou, String classId, String xuanzhezhouendTime);

    interface GetNetDataKeBiaoResult {
        void getNetSuccess(List<HuoQuKeBiaoBean> record, Map<String, Calendar> map);
        void getNetFail(String due);
    }
}
