/*
 * Loads the teacher's correction paper list and the teacher's org list for the view, showing a
 * loading state before each request and dismissing it on every outcome. Each request goes through
 * MyCorrectResourceModel, and its Disposable is handed to addSubscription from BasePresenter. A
 * response counts as successful only when its code is 1; any other code goes through succesFail,
 * and a transport error goes through Fail. For the org list, the presenter picks one entry to mark
 * as selected. When it falls back to the first entry, it also writes that entry to MMKV under
 * "userOrg".
 */
package com.talretix.preparationtools.mvp.presenters;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BasePresenter;
import com.talretix.preparationtools.entity.ShiJuanTeacherOrgList;
import com.talretix.preparationtools.mvp.contract.MyCorrectResourceContract;
import com.talretix.preparationtools.mvp.model.MyCorrectResourceModel;
import com.talretix.preparationtools.mvp.model.OnlineMarkingeModel;
import com.talretix.preparationtools.mvp.model.bean.ShiJuanListBean;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.utils.TextUtil;
import com.tencent.mmkv.MMKV;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MyCorrectResourcePresenter extends BasePresenter<MyCorrectResourceContract.View> implements MyCorrectResourceContract.Presenter {

    /**
     * Serves both the paper-list and org-list requests.
     */
    private MyCorrectResourceModel myCorrectResourceModel = new MyCorrectResourceModel();
    private OnlineMarkingeModel myOnlineMarkingeModel = new OnlineMarkingeModel();

    @Override
    public void getMyCorrectResourceList(int pageNum,
                                         int pageSize,
                                         String subjectId,
                                         String gradeId,
                                         String paperType,
                                         String paperName,
                                         String startTime,
                                         String endTime,
                                         String examState,
                                         String type,
                                         String quyu,
                                         String xiaoQu,
                                         String keyword,
                                         String processType,
                                         int status,
                                         String teacherId,
                                         String teacherName,
                                         String date) {

        // The loading indicator is dismissed in every callback path below, so each new outcome
        // branch must end with dismissLoading.
        getMRootView().showLoad();
        myCorrectResourceModel.getShijuanList(pageNum,pageSize,subjectId,gradeId,
                paperType,paperName,startTime,endTime,examState,type,
                quyu,xiaoQu,keyword,processType,status,teacherId,teacherName,date).subscribe(new BaseObserver<List<ShiJuanListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registering the Disposable with the base presenter is what ties the request's
                // lifetime to the presenter.
                addSubscription(d);
            }

            @Override
            public void success(BaseResponseModel<List<ShiJuanListBean>> listBaseResponseModel) {

                int code = listBaseResponseModel.code;
                // Only code 1 is success. The papers are read from the response's list field
                // rather than data.
                if (code == 1){
                    getMRootView().getMyCorrectResourceListSuccess(listBaseResponseModel.list);
                    getMRootView().dismissLoading();
                }else {
                    succesFail(listBaseResponseModel);
                }
            }

            @Override
            public void onFail(String msg) {
                Fail(msg);
            }
        });

    }

    /**
     * Prefers msg over message. If both are empty, the view gets no error text but loading is
     * still dismissed.
     */
    private void succesFail(BaseResponseModel listBaseResponseModel){

        if (!TextUtils.isEmpty(listBaseResponseModel.msg)) {
            getMRootView().getFail(listBaseResponseModel.msg);
        } else if (!TextUtils.isEmpty(listBaseResponseModel.message)) {
            getMRootView().getFail(listBaseResponseModel.message);
        }
        getMRootView().dismissLoading();
    }

    /**
     * Used for network or parse errors reported by BaseObserver, where only a message string is
     * available.
     */
    private void Fail(String msg){

        getMRootView().getFail(msg);
        getMRootView().dismissLoading();
    }

    @Override
    public void getXiaoqu() {

        // The org saved earlier, if any, is the preferred selection. When there is none, xiaoquId
        // stays null and the first entry wins.
        ShiJuanTeacherOrgList userOrgBean = MyApplication.getInstance().getUserOrgBean();
        String xiaoquId = null;
        if(userOrgBean!=null){
            xiaoquId = userOrgBean.getId();
        }
        getMRootView().showLoad();
        // An empty teacher id is still sent; the request is not skipped.
        String teacherId = MMKV.defaultMMKV().getString("talretix_teacher_id","");

        // Copied to an effectively final local so the anonymous observer can read it.
        String finalXiaoquId = xiaoquId;
        myCorrectResourceModel.getXiaoQuList(teacherId).subscribe(new BaseObserver<List<ShiJuanTeacherOrgList>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscription(d);
            }

            @Override
            public void success(BaseResponseModel<List<ShiJuanTeacherOrgList>> shiJuanTeacherOrgListBaseResponseModel) {

                int code = shiJuanTeacherOrgListBaseResponseModel.code;
                // The view is told the org load failed before the error text is shown, so it can
                // reset its org UI.
                if (code != 1) {
                    getMRootView().getXiaoQuFail();
                    succesFail(shiJuanTeacherOrgListBaseResponseModel);
                } else {
                    List<ShiJuanTeacherOrgList> list = shiJuanTeacherOrgListBaseResponseModel.data;
                    // A null or empty list is handled like a failure, using the fixed message
                    // passed to Fail.
                    if (list != null && list.size() > 0) {
                        ShiJuanTeacherOrgList shiJuanTeacherOrgList = list.get(0);
                        if (list.size() > 1) {
                            // With several entries and a saved id, the matching entry is marked
                            // selected and its id reported. That path does not rewrite "userOrg".
                            // For example, with entries [A, B, C] and saved id B, B is selected;
                            // with saved id D, A is selected and persisted.
                            if (!TextUtil.isEmpty(finalXiaoquId)){
                                boolean find = false;
                                for (int i = 0; i < list.size(); i++) {
                                    if(list.get(i).getId().equals(finalXiaoquId)) {
                                        list.get(i).setSelect(true);
                                        getMRootView().getXiaoQuSuccess(list, finalXiaoquId);
                                        find=true;
                                        break;
                                    }
                                }
                                // Saved campus no longer in the list: fall back to the first one
                                if(find==false){
                                    setXiaoQuSuccess(list, shiJuanTeacherOrgList);
                                }
                            }else {
                                setXiaoQuSuccess(list, shiJuanTeacherOrgList);
                            }

                        } else {
                            // A single entry is always selected, and the view is told to hide its
                            // org button since there is nothing to switch to.
                            setXiaoQuSuccess(list, shiJuanTeacherOrgList);
                            getMRootView().xiaoQuBtnGone();
                        }
                        getMRootView().dismissLoading();
                    } else {
                        getMRootView().getXiaoQuFail();
                        Fail("没有绑定校区");
                        getMRootView().dismissLoading();
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                getMRootView().getXiaoQuFail();
                Fail(msg);
            }
        });

    }

    /**
     * Always marks index 0 as selected, so callers pass list.get(0) as the second argument to keep
     * the selection and the reported id the same.
     */
    private void setXiaoQuSuccess(List<ShiJuanTeacherOrgList> list, ShiJuanTeacherOrgList shiJuanTeacherOrgList) {
        list.get(0).setSelect(true);
        getMRootView().getXiaoQuSuccess(list, shiJuanTeacherOrgList.getId());
        setUserOrg(shiJuanTeacherOrgList);
    }

    /**
     * Serialises the entry to JSON with fastjson and stores it in the default MMKV instance under
     * "userOrg", replacing any earlier value.
     */
    public void setUserOrg(ShiJuanTeacherOrgList shiJuanTeacherOrgList) {

        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode("userOrg", JSON.toJSONString(shiJuanTeacherOrgList));
    }
}
