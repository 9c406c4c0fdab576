/*
 * Fetches exam lists from ExaminationListModel for a date window and regroups them by start date
 * before the view sees them. Each request reads a value from the default MMKV store, takes start
 * and end strings from DateTimeFormatUtil, and subscribes a BaseObserver to the model's
 * observable. On success, items are bucketed in a LinkedHashMap keyed by the Long that
 * DateTimeFormatUtil.lianxiaoDate returns for each item's start time. Each bucket becomes one
 * ExamListDetailInfo, and the list goes to getJointExamListDetailAPPSuccess. Failures go to
 * getJoinExamListDetailFail.
 */
package com.talretix.preparationtools.mvp.presenters;

import com.talretix.preparationtools.base.BasePresenter;
import com.talretix.preparationtools.mvp.contract.ExaminationListContract;
import com.talretix.preparationtools.mvp.model.ExaminationListModel;
import com.talretix.preparationtools.mvp.model.bean.ExamListDetailBean;
import com.talretix.preparationtools.mvp.model.bean.ExamListDetailInfo;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ExaminationListPresenter extends BasePresenter<ExaminationListContract.View>
        implements ExaminationListContract.Presenter {
    /**
     * One model instance, created with the presenter and shared by both requests.
     */
    private ExaminationListModel myCorrectResourceModel = new ExaminationListModel();
    @Override
    public void getJointExamListDetailAPP(Integer state) {
        // If no teacher id is stored, this is the empty string, and the request is still sent with
        // it.
        String teacherId = MMKV.defaultMMKV().getString("talretix_teacher_id", "");
        // Both ends of the query window come from DateTimeFormatUtil at call time, so each call
        // may query a different window.
        String startTime = DateTimeFormatUtil.onDayQianYiNiana();
        String endTime = DateTimeFormatUtil.onDayQianYiNian();
        myCorrectResourceModel.getJointExamListDetailAPP(teacherId,startTime,endTime,state)
                .subscribe(new BaseObserver<List<ExamListDetailBean>>() {
                    @Override
                    public void success(BaseResponseModel<List<ExamListDetailBean>> baseResponseModel) {

                        // If the view has detached by the time the response arrives, the result is
                        // dropped without any work.
                        if(getMRootView()==null){
                            return;
                        }

                        List<ExamListDetailInfo> list = new ArrayList();
                        // No null or empty check here: an empty list produces an empty grouped
                        // list for the view. schoolExamAppList instead sends null in that case.
                        List<ExamListDetailBean> data = baseResponseModel.data;
                        // LinkedHashMap keeps groups in the order their first item appeared. For
                        // example, items A, B, C with keys k1, k2, k1 give [k1:[A,C], k2:[B]].
                        Map<Long, List<ExamListDetailBean>> dateCellsMap = new LinkedHashMap<>();
                        for (ExamListDetailBean cell : data) {
                            Long date = DateTimeFormatUtil.lianxiaoDate(cell.getStartTime());

                            // get returns the live list stored in the map, so add already updates
                            // the group. The following put re-stores the same list and changes
                            // nothing.
                            if (dateCellsMap.containsKey(date)) {
                                List<ExamListDetailBean> cells = dateCellsMap.get(date);
                                cells.add(cell);
                                dateCellsMap.put(date, cells);
                            } else {
                                List<ExamListDetailBean> cells = new ArrayList<>();
                                cells.add(cell);
                                dateCellsMap.put(date, cells);
                            }
                        }
                        Set<Map.Entry<Long, List<ExamListDetailBean>>> entries = dateCellsMap.entrySet();
                        for (Map.Entry<Long, List<ExamListDetailBean>> longListEntry : entries) {
                            // Each date key and its items become one ExamListDetailInfo, in map
                            // order.
                            ExamListDetailInfo cellsInfo = new ExamListDetailInfo(longListEntry.getKey(), longListEntry.getValue());

                            list.add(cellsInfo);
                        }
                        getMRootView().getJointExamListDetailAPPSuccess(list);
                    }

                    @Override
                    public void onFail(String msg) {
                        if(getMRootView()==null){
                            return;
                        }
                        getMRootView().getJoinExamListDetailFail(msg);
                    }
                });

    }

    @Override
    public void schoolExamAppList(Integer state) {
        String startTime = DateTimeFormatUtil.onDayQianYiNiana();
        String endTime = DateTimeFormatUtil.onDayQianYiNian();
        String mTeacherName = MMKV.defaultMMKV().getString("talretix_ruanko_user_name", "");
        myCorrectResourceModel.schoolExamAppList(mTeacherName,startTime,endTime,state)
                .subscribe(new BaseObserver<List<ExamListDetailBean>>() {
                    @Override
                    public void success(BaseResponseModel<List<ExamListDetailBean>> baseResponseModel) {

                        // Null or empty data sends null to the view instead of an empty list, so
                        // the view's success handler must accept null.
                        if(baseResponseModel.data!=null&&baseResponseModel.data.size()>0){
                            List<ExamListDetailInfo> list = new ArrayList();
                            List<ExamListDetailBean> data = baseResponseModel.data;
                            Map<Long, List<ExamListDetailBean>> dateCellsMap = new LinkedHashMap<>();
                            for (ExamListDetailBean cell : data) {
                                Long date = DateTimeFormatUtil.lianxiaoDate(cell.getStartTime());

                                if (dateCellsMap.containsKey(date)) {
                                    List<ExamListDetailBean> cells = dateCellsMap.get(date);
                                    cells.add(cell);
                                    dateCellsMap.put(date, cells);
                                } else {
                                    List<ExamListDetailBean> cells = new ArrayList<>();
                                    cells.add(cell);
                                    dateCellsMap.put(date, cells);
                                }
                            }
                            Set<Map.Entry<Long, List<ExamListDetailBean>>> entries = dateCellsMap.entrySet();
                            for (Map.Entry<Long, List<ExamListDetailBean>> longListEntry : entries) {
                                ExamListDetailInfo cellsInfo = new ExamListDetailInfo(longListEntry.getKey(), longListEntry.getValue());

                                list.add(cellsInfo);
                            }
                            // The view check comes after grouping, so the grouping runs even when
                            // the view has already detached.
                            if(getMRootView()!=null){
                                getMRootView().getJointExamListDetailAPPSuccess(list);
                            }
                        }else {
                            if(getMRootView()!=null){
                                getMRootView().getJointExamListDetailAPPSuccess(null);
                            }
                        }

                    }

                    @Override
                    public void onFail(String msg) {
                        // A failure is forwarded only while a view is attached. It uses the same
                        // fail callback as the joint list.
                        if(getMRootView()==null){
                            return;
                        }
                        getMRootView().getJoinExamListDetailFail(msg);
                    }

                });
    }


}
