/*
 * Drives a report screen through OnlineMarkingeModel: campus list, analysis list or search,
 * subject and grade lookups, class group evaluations, and export. Each call subscribes a
 * BaseObserver, passes the Disposable to addSubscription, and forwards data or failures to
 * ExcelContract.View. The campus, analysis and export calls wrap the request in showLoad and
 * dismissLoading. getXiaoqu also picks the preselected campus: the org held by MyApplication if
 * the list contains it, otherwise the first campus. The first campus is then stored as JSON under
 * "userOrg" in the default MMKV store.
 */
package com.talretix.preparationtools.mvp.presenters;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BasePresenter;
import com.talretix.preparationtools.entity.ShiJuanTeacherOrgList;
import com.talretix.preparationtools.mvp.contract.ExcelContract;
import com.talretix.preparationtools.mvp.model.OnlineMarkingeModel;
import com.talretix.preparationtools.mvp.model.bean.AnalyListBean;
import com.talretix.preparationtools.mvp.model.bean.ClassGroupStuEvaluateBean;
import com.talretix.preparationtools.mvp.model.bean.GradeListBean;
import com.talretix.preparationtools.mvp.model.bean.OnlineMarkingeXueKe;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.utils.TextUtil;
import com.tencent.mmkv.MMKV;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ExcelPresenterImpl extends BasePresenter<ExcelContract.View>
        implements ExcelContract.Presenter {
    /**
     * One model instance shared by every request in this presenter.
     */
    private OnlineMarkingeModel myCorrectResourceModel = new OnlineMarkingeModel();

    @Override
    public void getXiaoqu() {
        // orgId stays null when MyApplication holds no org bean or its id is empty. Later, that
        // means falling back to the first campus.
        ShiJuanTeacherOrgList orgBean = MyApplication.getInstance().getUserOrgBean();
        String orgId = null;
        if (orgBean != null && !TextUtil.isEmpty(orgBean.getId())) {
            orgId = orgBean.getId();
        }
        // showLoad is called before the request with no null check, so a view must be attached
        // when getXiaoqu is called.
        getMRootView().showLoad();
        String mTeacherId = MMKV.defaultMMKV().getString("talretix_teacher_id", "");
        // The anonymous observer can only capture effectively final locals. orgId is reassigned
        // above, so this copy is what the callback reads.
        String finalOrgId = orgId;
        myCorrectResourceModel.getXiaoQuList(mTeacherId).subscribe(new BaseObserver<List<ShiJuanTeacherOrgList>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Runs BaseObserver's own onSubscribe first, then registers the Disposable with
                // the presenter.
                super.onSubscribe(d);
                addSubscription(d);
            }

            @Override
            public void success(BaseResponseModel<List<ShiJuanTeacherOrgList>> baseResponseModel) {
                // Only code 1 leads to a view callback. Any other code in a successful response
                // leaves the view untouched.
                if (baseResponseModel.code == 1) {
                    if (getMRootView() == null) {
                        return;
                    }
                    List<ShiJuanTeacherOrgList> data = baseResponseModel.data;
                    if (data != null && data.size() > 0) {
                        // The first campus is the fallback default whenever the stored org is
                        // missing or not found.
                        ShiJuanTeacherOrgList shiJuanTeacherOrgList = data.get(0);
                        if (data.size() > 1) {
                            boolean isHaveDefault = false;
                            if (!TextUtil.isEmpty(finalOrgId)) {
                                for (int i = 0; i < data.size(); i++) {
                                    ShiJuanTeacherOrgList xiaoQuBean = data.get(i);
                                    // For example, with campuses [A,B,C] and stored org B, B is
                                    // marked selected and the view gets B's id. setUserOrg is not
                                    // called on this path. With stored org D, nothing matches and
                                    // A is chosen instead.
                                    if (xiaoQuBean.getId().equals(finalOrgId)) {
                                        data.get(i).setSelect(true);
                                        getMRootView().getXiaoQuSuccess(data, finalOrgId);
                                        isHaveDefault = true;
                                        break;
                                    }
                                }
                                if (!isHaveDefault) {
                                    setXiaoQuSuccess(data, shiJuanTeacherOrgList);
                                }
                            } else {
                                setXiaoQuSuccess(data, shiJuanTeacherOrgList);
                            }
                        } else {
                            // With exactly one campus it is selected and persisted, and the switch
                            // button is hidden because there is nothing to switch to.
                            setXiaoQuSuccess(data, shiJuanTeacherOrgList);
                            getMRootView().xiaoQuBtnGone();
                        }
                        getMRootView().dismissLoading();
                    } else {
                        // A null or empty list is reported as a failure with a fixed message, and
                        // loading is dismissed.
                        getMRootView().getXiaoQuFail("没有绑定校区");
                        getMRootView().dismissLoading();
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                // A failure is forwarded only while a view is attached, and it also ends the
                // loading state.
                if (getMRootView() != null) {
                    getMRootView().getXiaoQuFail(msg);
                    getMRootView().dismissLoading();
                }

            }
        });
    }

    @Override
    public void findAnalysisList(String schoolId, String gradeText, String classText, String subjectId, String xueduan, String type, String userName,int page,int pageSize, String startTime, String endTime, String examName, boolean isSearch) {

        getMRootView().showLoad();
        if(isSearch){
            myCorrectResourceModel.searchAnalysisReport(schoolId, gradeText, subjectId, xueduan, userName,page,pageSize, examName)
                    .subscribe(new BaseObserver<AnalyListBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscription(d);
                        }

                        @Override
                        public void success(BaseResponseModel<AnalyListBean> baseResponseModel) {
                            // The view receives only the data list inside AnalyListBean, not the
                            // bean itself.
                            getMRootView().findAnalysisListSuccess(baseResponseModel.data.getDataList());
                            getMRootView().dismissLoading();

                        }

                        @Override
                        public void onFail(String msg) {
                            getMRootView().findAnalysisListFail(msg);
                            getMRootView().dismissLoading();
                        }
                    });
        }else {
            myCorrectResourceModel.findAnalysisList(schoolId, gradeText, classText, subjectId, xueduan, type, userName,page,pageSize,startTime,endTime, examName)
                    .subscribe(new BaseObserver<AnalyListBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscription(d);
                        }

                        @Override
                        public void success(BaseResponseModel<AnalyListBean> baseResponseModel) {
                            getMRootView().findAnalysisListSuccess(baseResponseModel.data.getDataList());
                            getMRootView().dismissLoading();

                        }

                        @Override
                        public void onFail(String msg) {
                            getMRootView().findAnalysisListFail(msg);
                            getMRootView().dismissLoading();
                        }
                    });
        }

    }
    @Override
    public void findCenterClassSubjectBySchoolWindowsV3(String schoolWindowsId, String periodId, String zhuangTai, String examType) {
        // An examType that TextUtil.isEmpty reports as empty is replaced by "" before it reaches
        // the model.
        if(TextUtil.isEmpty(examType)) examType="";
        myCorrectResourceModel.findCenterClassSubjectBySchoolWindowsV3(schoolWindowsId, periodId, zhuangTai,examType)
                .subscribe(new BaseObserver<OnlineMarkingeXueKe>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscription(d);
                    }

                    @Override
                    public void success(BaseResponseModel<OnlineMarkingeXueKe> baseResponseModel) {
                        OnlineMarkingeXueKe data = baseResponseModel.data;
                        if (getMRootView() != null) {
                            getMRootView().findCenterClassSubjectBySchoolWindowsV3Success(data);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        if (getMRootView() != null) {
                            // A failure is reported through the success callback with null, so the
                            // view handles "no data" and "request failed" alike.
                            getMRootView().findCenterClassSubjectBySchoolWindowsV3Success(null);
                        }
                    }
                });
    }

    @Override
    public void getGradeListWindows(String schoolId,String periodId) {

        // There is no loading indicator for this lookup. Results and failures go straight to the
        // grade callbacks.
        myCorrectResourceModel.getGradeListWindows(schoolId,periodId).subscribe(new BaseObserver<List<GradeListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscription(d);
            }

            @Override
            public void success(BaseResponseModel<List<GradeListBean>> baseResponseModel) {
                List<GradeListBean> data = baseResponseModel.data;
                // A null or empty grade list takes the same getNianJiFail path as a network
                // failure, and that callback carries no message.
                if (data!=null&&data.size()>0){
                    getMRootView().getNianJiSuccess(data);

                }else {
                    getMRootView().getNianJiFail();

                }

            }

            @Override
            public void onFail(String msg) {
                getMRootView().getNianJiFail();
            }
        });
    }

    /**
     * Always marks index 0 as selected. Every caller passes data.get(0) as the second argument, so
     * the selected item, the id sent to the view and the persisted org agree.
     */
    private void setXiaoQuSuccess(List<ShiJuanTeacherOrgList> data, ShiJuanTeacherOrgList shiJuanTeacherOrgList) {
        data.get(0).setSelect(true);
        getMRootView().getXiaoQuSuccess(data, shiJuanTeacherOrgList.getId());
        setUserOrg(shiJuanTeacherOrgList);
    }

    /**
     * Serializes the whole bean with fastjson and overwrites the "userOrg" entry in the default
     * MMKV store.
     */
    public void setUserOrg(ShiJuanTeacherOrgList id) {
        MMKV.defaultMMKV().encode("userOrg", JSON.toJSONString(id));
    }

    @Override
    public void getClassGroupStuEvaluate(String classText, String note, String subjectId) {
        myCorrectResourceModel.getClassGroupStuEvaluate(classText, note, subjectId)
                .subscribe(new BaseObserver<ClassGroupStuEvaluateBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscription(d);
                    }

                    @Override
                    public void success(BaseResponseModel<ClassGroupStuEvaluateBean> baseResponseModel) {
                        ClassGroupStuEvaluateBean data = baseResponseModel.data;
                        // Only the class group list from the bean is forwarded to the view.
                        getMRootView().getClassGroupStuEvaluateSuccess(data.getClassGroupList());
                    }

                    @Override
                    public void onFail(String msg) {
                        getMRootView().getClassGroupStuEvaluateFail(msg);

                    }
                });
    }

    @Override
    public void exportAnalysis(String schoolId, String gradeText, String classText, String subjectId, String xueduan, String type, String examName, boolean isProposition) {
        // The loading state stays on until a failure or an empty URL. On success, dismissLoading
        // is not called here.
        getMRootView().showLoad();
        myCorrectResourceModel.exportAnalysis(schoolId, gradeText, classText, subjectId, xueduan, type,examName,isProposition)
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscription(d);
                    }

                    @Override
                    public void success(BaseResponseModel<String> baseResponseModel) {
                        String url = baseResponseModel.data;
                        // A non-empty URL counts as success even when the response code is not
                        // checked. An empty URL becomes a failure carrying the server's msg.
                        if (!TextUtil.isEmpty(url)){
                            getMRootView().exportAnalysisSuccess(url);
                        }else {
                            getMRootView().dismissLoading();
                            getMRootView().exportAnalysisFail(baseResponseModel.msg);

                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        getMRootView().exportAnalysisFail(msg);
                        getMRootView().dismissLoading();
                    }
                });

    }
}
