/*
 * Loads the lists and filters for a paper-correction screen through one shared OnlineMarkingeModel
 * and hands the results to the attached view. Each request subscribes to an observable from the
 * model, passes its Disposable to addSubscription, and reports through view callbacks, mostly
 * after checking that the view is still attached. getMyCorrectResourceList and
 * getAnswerSheetPaperLis choose an online or a manual endpoint from isOnline. getXiaoqu picks a
 * campus from the fetched list and may persist it under "userOrg" in MMKV. getGradeListWindows
 * chains a second grade request and delivers both lists in one callback. Teacher id and user name
 * are read from default MMKV storage.
 */
package com.talretix.preparationtools.mvp.presenters;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BasePresenter;
import com.talretix.preparationtools.entity.ShiJuanTeacherOrgList;
import com.talretix.preparationtools.mvp.contract.QuestionPaperContract;
import com.talretix.preparationtools.mvp.model.OnlineMarkingeModel;
import com.talretix.preparationtools.mvp.model.bean.AnswerSheetPaperBean;
import com.talretix.preparationtools.mvp.model.bean.GradeListBean;
import com.talretix.preparationtools.mvp.model.bean.GradeListBeanV2;
import com.talretix.preparationtools.mvp.model.bean.OnlineMarkingeXueKe;
import com.talretix.preparationtools.mvp.model.bean.ShiJuanListBean;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.TextUtil;
import com.tencent.mmkv.MMKV;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * <div>
 * --我的批改(作业) 列表数据 展示 类 人工和在线
 * </div>
 */

public class QuestionPaperPresenter extends BasePresenter<QuestionPaperContract.View> implements QuestionPaperContract.Presenter {
    /**
     * The single model instance that every request in this presenter goes through.
     */
    private OnlineMarkingeModel myCorrectResourceModel = new OnlineMarkingeModel();

    /**
     * <div>
     * -- 作业本列表数据 新接口
     * </div>
     *
     * @param type    在线批改
     * @param gradeId 年级id
     * @param orgId   组织Id
     * @param keyword 搜索内容
     * @param status  是否完成批改
     */

    @Override
    public void getMyCorrectResourceList(String type, String gradeId, String orgId, String subjectId, int status, int pageNo, int pageSize, String keyword, String stuId, int isOnline, String stageType, String stage) {
        // Each path through this method ends in dismissLoading: in the success callback, in the
        // early return, or in Fail.
        getMRootView().showLoad();

        // The two date strings are recomputed on every call and sent as the time window of the
        // online request only; the manual branch does not use them.
        String markEndTime = DateTimeFormatUtil.onDayString();
        String auditRecordsCreateTime = DateTimeFormatUtil.onDayQianYiYue();

        // Falls back to an empty string when nothing is stored, so the request still goes out with
        // an empty teacher id.
        String teacherId = MMKV.defaultMMKV().getString("talretix_teacher_id", "");//获取用户教师id
        String userName = MMKV.defaultMMKV().getString("talretix_ruanko_user_name", "");//用户用户名

        // Status 4 clears orgId for both branches. In the manual branch an empty orgId with type
        // "1" or "2" then returns an empty result without any request.
        if (status == 4) {
            orgId = "";
        }
        // Normalizes a stuId that TextUtil reports as empty to "", so the online request receives
        // an empty string rather than null.
        if (TextUtil.isEmpty(stuId)) {
            stuId = "";
        }
        // Only the value 1 selects the online endpoint; any other value takes the manual path.
        if (isOnline == 1) {
            myCorrectResourceModel.getShijuanList(type, gradeId, orgId, subjectId, auditRecordsCreateTime, markEndTime, status, pageNo, pageSize, keyword, teacherId, stuId, userName, stage).subscribe(new BaseObserver<List<ShiJuanListBean>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addSubscription(d);
                }

                @Override
                public void success(BaseResponseModel<List<ShiJuanListBean>> model) {
                    // This endpoint returns its rows in model.list, not model.data.
                    List<ShiJuanListBean> resultList = model.list;
                    if (getMRootView() != null) {
                        getMRootView().getMyCorrectResourceListSuccess(resultList, status);
                        getMRootView().dismissLoading();
                    }
                }

                @Override
                public void onFail(String msg) {
                    Fail(msg);
                }

            });
        } else {
            // Manual path: a non-empty orgId drops stuId so the query is by organization. With an
            // empty orgId, type "1" or "2" ends at once with a null list. For example, status 4
            // with type "1" always ends here. type is dereferenced here, so it must not be null
            // when orgId is empty.
            if (!TextUtil.isEmpty(orgId)) {
                stuId = null;
            } else if (type.equals("1") || type.equals("2")) {
                if (getMRootView() != null) {
                    getMRootView().getMyCorrectResourceListSuccess(null, status);
                    getMRootView().dismissLoading();
                }
                return;
            }
            // Passes the literal "4" and nulls in fixed positions. The result is again read from
            // model.list, as in the online branch.
            myCorrectResourceModel.getShijuanListRenGong(pageNo, pageSize, teacherId, "4", type, orgId, null, null, null,
                    subjectId, stuId, null, null, null, status, gradeId, stageType, keyword).subscribe(new BaseObserver<List<ShiJuanListBean>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addSubscription(d);
                }

                @Override
                public void success(BaseResponseModel<List<ShiJuanListBean>> model) {
                    List<ShiJuanListBean> resultList = model.list;
                    getMRootView().getMyCorrectResourceListSuccess(resultList, status);
                    getMRootView().dismissLoading();
                }

                @Override
                public void onFail(String msg) {
                    Fail(msg);
                }
            });
        }

    }


    /**
     * Prefers msg over message when reporting a non-success response code. If both are empty, no
     * getFail is sent, but loading is still dismissed.
     */
    private void succesFail(BaseResponseModel baseResponseModel) {
        if (getMRootView() != null) {
            if (!TextUtils.isEmpty(baseResponseModel.msg))
                getMRootView().getFail(baseResponseModel.msg);
            else if (!TextUtils.isEmpty(baseResponseModel.message))
                getMRootView().getFail(baseResponseModel.message);
            getMRootView().dismissLoading();
        }
    }

    /**
     * Shared failure path: reports the message and dismisses loading, or does nothing once the
     * view is detached.
     */
    private void Fail(String error) {
        if (getMRootView() != null) {
            getMRootView().getFail(error);
            getMRootView().dismissLoading();
        }
    }

    @Override
    public void getXiaoqu() {
        //从类里获取组织id
        ShiJuanTeacherOrgList bean = MyApplication.getInstance().getUserOrgBean();
        // The campus id held by the application bean is the preferred selection. It stays null
        // when the bean or its id is missing.
        String userOrg = null;
        if (bean != null && !TextUtil.isEmpty(bean.getId())) {
            userOrg = bean.getId();
        }
        getMRootView().showLoad();
        String teacherId = MMKV.defaultMMKV().getString("talretix_teacher_id", "");//获取用户教师id
        // Copied into a local that is never reassigned, so the anonymous observer below can read
        // it.
        String xiaoQuId = userOrg;
        myCorrectResourceModel.getXiaoQuList(teacherId).subscribe(new BaseObserver<List<ShiJuanTeacherOrgList>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscription(d);
            }

            @Override
            public void success(BaseResponseModel<List<ShiJuanTeacherOrgList>> model) {
                // Only code 1 is treated as success; any other code goes to succesFail.
                if (model.code == 1) {
                    if (getMRootView() != null) {
                        List<ShiJuanTeacherOrgList> shiJuanTeacherOrgLists = model.data;
                        // Selection rules: with one campus it is selected, persisted and the
                        // campus button is hidden. With several, a saved id that matches is marked
                        // and reported without persisting again. Otherwise the first entry is
                        // selected and persisted. Example: saved "B" with [A,B,C] reports "B";
                        // saved "D" selects and saves A.
                        if (shiJuanTeacherOrgLists != null && shiJuanTeacherOrgLists.size() > 0) {
                            ShiJuanTeacherOrgList shiJuanTeacherOrgList = shiJuanTeacherOrgLists.get(0);
                            //第一次默认选中第一条
                            if (shiJuanTeacherOrgLists.size() > 1) {
                                boolean isDefaultSchool = false;
                                if (!TextUtil.isEmpty(xiaoQuId)) {//有默认学校
                                    for (int i = 0; i < shiJuanTeacherOrgLists.size(); i++) {
                                        ShiJuanTeacherOrgList shiJuanTeacherOrgList1 = shiJuanTeacherOrgLists.get(i);
                                        // Compares each entry's id against the saved one, so each
                                        // entry's getId() is dereferenced here.
                                        if (shiJuanTeacherOrgList1.getId().equals(xiaoQuId)) {
                                            shiJuanTeacherOrgLists.get(i).setSelect(true);
                                            getMRootView().getXiaoQuSuccess(shiJuanTeacherOrgLists, xiaoQuId);
                                            isDefaultSchool = true;
                                            break;
                                        }
                                    }
                                    if (!isDefaultSchool) {
                                        setXiaoQuSuccess(shiJuanTeacherOrgLists, shiJuanTeacherOrgList);
                                    }
                                } else {
                                    setXiaoQuSuccess(shiJuanTeacherOrgLists, shiJuanTeacherOrgList);
                                }
                            } else {
                                setXiaoQuSuccess(shiJuanTeacherOrgLists, shiJuanTeacherOrgList);
                                getMRootView().xiaoQuBtnGone();// 学校只有一个 学校按钮隐藏
                            }
                            getMRootView().dismissLoading();
                        } else {
                            // A null or empty list is reported as a campus failure with a fixed
                            // message, and loading is dismissed.
                            getMRootView().getXiaoQuFail("没有绑定校区");
                            getMRootView().dismissLoading();
                        }
                    }
                } else {
                    succesFail(model);
                }
            }

            @Override
            public void onFail(String msg) {
                // A network failure reaches the view twice: once as getXiaoQuFail, then as getFail
                // through Fail.
                getMRootView().getXiaoQuFail(msg);
                Fail(msg);
            }
        });
    }

    @Override
    public void findCenterClassSubjectBySchoolWindowsV3(String schoolId, String subjectId, String gradeId, String teacherId) {
        // Normalizes a teacherId that TextUtil reports as empty to "" before the request.
        if (TextUtil.isEmpty(teacherId)) {
            teacherId = "";
        }
        //班级对应的学科
        myCorrectResourceModel.findCenterClassSubjectBySchoolWindowsV3(schoolId, subjectId, gradeId, teacherId).subscribe(new BaseObserver<OnlineMarkingeXueKe>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscription(d);
            }

            @Override
            public void success(BaseResponseModel<OnlineMarkingeXueKe> model) {
                // model.data is forwarded as-is, even when null. This method neither shows nor
                // dismisses loading.
                OnlineMarkingeXueKe data = model.data;
                if (getMRootView() != null)
                    getMRootView().findCenterClassSubjectBySchoolWindowsV3Success(data);
            }

            @Override
            public void onFail(String msg) {
                if (getMRootView() != null)
                    Fail(msg);
            }

        });

    }

    @Override
    public void getAnswerSheetPaperLis(String type, String gradeId, String orgId, String subjectId, int status, int pageNo, int pageSize, String keyword, int isOnline) {
        // Unlike getMyCorrectResourceList, this method shows no loading indicator, and its
        // callbacks never dismiss one.
        String markEndTime = DateTimeFormatUtil.onDayString();
        String markCreateTime = DateTimeFormatUtil.onDayQianYiYue();
        String userName = MMKV.defaultMMKV().getString("talretix_ruanko_user_name", "");//用户用户名
        // Status 4 clears the organization only for the online request; the manual request below
        // still uses the original orgId.
        String onlineOrgId = orgId;
        if (status == 4) {
            onlineOrgId = null;
        }
        if (isOnline == 1) {
            // This observer adds its subscription to the presenter.
            myCorrectResourceModel.getAnswerSheetPaperList(type, gradeId, onlineOrgId, subjectId, markCreateTime, markEndTime, status, pageNo, pageSize, keyword).subscribe(new BaseObserver<AnswerSheetPaperBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addSubscription(d);
                }

                @Override
                public void success(BaseResponseModel<AnswerSheetPaperBean> model) {
                    // Online branch: null data, an empty list or a failed request all reach the
                    // view as a null list.
                    if (model.data != null) {
                        AnswerSheetPaperBean data = model.data;
                        List<String> papers = data.getList();
                        if (model.data != null && papers != null && papers.size() > 0) {
                            if (getMRootView() != null)
                                getMRootView().getAnswerSheetPaperListSuccess(papers);
                        } else {
                            if (getMRootView() != null)
                                getMRootView().getAnswerSheetPaperListSuccess(null);
                        }
                    } else {
                        if (getMRootView() != null)
                            getMRootView().getAnswerSheetPaperListSuccess(null);
                    }
                }

                @Override
                public void onFail(String msg) {
                    if (getMRootView() != null)
                        getMRootView().getAnswerSheetPaperListSuccess(null);
                }
            });
        } else {
            // The manual request identifies the user by the MMKV user name and fills several
            // positions with empty strings.
            myCorrectResourceModel.getManualCheckPaperList(orgId, type, "", "", gradeId, pageNo, pageSize, "", markCreateTime, markEndTime, subjectId, userName, status)
                    .subscribe(new BaseObserver<AnswerSheetPaperBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            addSubscription(d);
                        }

                        @Override
                        public void success(BaseResponseModel<AnswerSheetPaperBean> model) {
                            // Null data, an empty list or a failure yields an empty list, not
                            // null as in the online branch.
                            if (model.data != null) {
                                AnswerSheetPaperBean data = model.data;
                                List<String> papers = data.getList();
                                if (model.data != null && papers != null && papers.size() > 0) {
                                    if (getMRootView() != null)
                                        getMRootView().getAnswerSheetPaperListSuccess(papers);
                                } else {
                                    if (getMRootView() != null)
                                        getMRootView().getAnswerSheetPaperListSuccess(new ArrayList<>());
                                }

                            } else {
                                if (getMRootView() != null)
                                    getMRootView().getAnswerSheetPaperListSuccess(new ArrayList<>());
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            if (getMRootView() != null)
                                getMRootView().getAnswerSheetPaperListSuccess(new ArrayList<>());
                        }
                    });
        }
    }

    @Override
    public void getGradeListWindows(String orgId, String userName) {
        // Collects only the grades with a non-empty text value. It is filled before the second
        // request starts and is delivered together with its result.
        List<GradeListBean> nianji = new ArrayList<>();
        myCorrectResourceModel.getGradeListWindows(orgId, userName).subscribe(new BaseObserver<List<GradeListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscription(d);
            }

            @Override
            public void success(BaseResponseModel<List<GradeListBean>> model) {
                List<GradeListBean> gradeArr = model.data;
                if (gradeArr != null && gradeArr.size() > 0) {
                    for (GradeListBean gradeListBean : gradeArr) {
                        if (!TextUtil.isEmpty(gradeListBean.getTextValue()))
                            nianji.add(gradeListBean);
                    }
                }
                // The second grade request starts only after the first succeeds. If the first
                // fails, the view gets getNianJiFail and the second never runs.
                addNianji(orgId, userName, nianji);//行政班

            }

            @Override
            public void onFail(String msg) {
                getMRootView().getNianJiFail();
            }
        });
    }

    private void addNianji(String orgId, String userName, List<GradeListBean> nianji) {
        // Converts each V2 grade into a GradeListBean, copying only gradeId and textValue and
        // skipping entries with empty text.
        List<GradeListBean> xingZhengData = new ArrayList<>();
        myCorrectResourceModel.getGradeListWindowsV2(orgId, userName).subscribe(new BaseObserver<List<GradeListBeanV2>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscription(d);
            }

            @Override
            public void success(BaseResponseModel<List<GradeListBeanV2>> model) {
                List<GradeListBeanV2> gradeArrV2 = model.data;

                if (gradeArrV2 != null && gradeArrV2.size() > 0) {
                    for (GradeListBeanV2 gradeListBeanV2 : gradeArrV2) {
                        if (!TextUtil.isEmpty(gradeListBeanV2.getTextValue())) {
                            GradeListBean bean = new GradeListBean();
                            bean.setGradeId(gradeListBeanV2.getGradeId());
                            bean.setTextValue(gradeListBeanV2.getTextValue());
                            xingZhengData.add(bean);
                        }
                    }
                }
                if (getMRootView() != null)
                    getMRootView().getNianJiSuccess(nianji, xingZhengData);
            }


            @Override
            public void onFail(String msg) {
                // A failure of the second request is still reported as success, with the first
                // list and an empty second list.
                if (getMRootView() != null)
                    getMRootView().getNianJiSuccess(nianji, xingZhengData);
            }
        });
    }

    /**
     * 校区成功后选中第一条并保存校区信息
     *
     * @param shiJuanTeacherOrgLists
     * @param shiJuanTeacherOrgList
     */
    private void setXiaoQuSuccess(List<ShiJuanTeacherOrgList> shiJuanTeacherOrgLists, ShiJuanTeacherOrgList shiJuanTeacherOrgList) {
        // Always marks index 0 as selected. Every caller passes element 0 as the bean, so the
        // marked entry, the reported id and the persisted bean agree.
        if (getMRootView() != null) {
            shiJuanTeacherOrgLists.get(0).setSelect(true);
            getMRootView().getXiaoQuSuccess(shiJuanTeacherOrgLists, shiJuanTeacherOrgList.getId());
            setUserOrg(shiJuanTeacherOrgList);
        }
    }

    /**
     * Serializes the bean to a JSON string with fastjson and stores it under the "userOrg" key in
     * default MMKV, replacing any earlier value.
     */
    public void setUserOrg(ShiJuanTeacherOrgList userOrgBean) {
        MMKV.defaultMMKV().encode("userOrg", JSON.toJSONString(userOrgBean));
    }
}
