/*
 * Drives the online-marking view: it loads paper lists, the teacher's org list, subject data,
 * answer-sheet paper names and two grade lists through OnlineMarkingeModel. Paper and answer-sheet
 * requests go to one of two endpoints chosen by an int type, where 1 selects the first endpoint
 * and any other value the second. Teacher id and user name come from the default MMKV store, and
 * the chosen org is written back under "userOrg". The two grade requests run one after the other,
 * and the view gets both results in one callback. Most callbacks check that the view is still
 * attached before touching it, and every request's Disposable goes to addSubscription.
 */
package com.talretix.preparationtools.mvp.presenters;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BasePresenter;
import com.talretix.preparationtools.entity.ShiJuanTeacherOrgList;
import com.talretix.preparationtools.mvp.contract.OnlineMarkingeContract;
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

public class OnlineMarkingePresenter extends BasePresenter<OnlineMarkingeContract.View> implements OnlineMarkingeContract.Presenter {

    /**
     * Despite its name, this holds an OnlineMarkingeModel, and every request in this presenter
     * goes through it.
     */
    private OnlineMarkingeModel myCorrectResourceModel = new OnlineMarkingeModel();


    @Override
    public void getMyCorrectResourceList( String examState,
                                         String paperName,
                                         String classId,
                                         String subjectId,
                                         int status,
                                         int pageNum,
                                         int pageSize,
                                         String testType,
                                         String xiaoqu,
                                         int type,
                                         String testName,
                                          String startDate) {
        // Loading is shown here and dismissed in each callback, or before the early return below.
        getMRootView().showLoad();
        // date and date1 are passed to the type 1 request as date1 then date. The other branch
        // does not use them.
        String date = DateTimeFormatUtil.onDayString();
        String date1 = DateTimeFormatUtil.onDayQianYiYue();
        String teacherId = MMKV.defaultMMKV().getString("talretix_teacher_id", "");
        String userName = MMKV.defaultMMKV().getString("talretix_ruanko_user_name", "");

        // Status 4 drops the class filter by sending an empty class id. In the non-type-1 branch,
        // that empty id then falls through to the examState check below.
        if (status == 4) {
            classId = "";
        }

        // Normalises a missing org id to an empty string so type 1 never sends null. The other
        // branch may still replace it with null.
        if(TextUtil.isEmpty(xiaoqu)){
            xiaoqu = "";
        }



        // Type 1 uses getShijuanList with the date range, teacher id, user name and startDate.
        // testName is ignored on this path.
        if (type == 1) {
            myCorrectResourceModel.getShijuanList(
                    examState,
                    paperName,
                    classId,
                    subjectId,
                    date1,
                    date,
                    status,
                    pageNum,
                    pageSize,
                    testType,
                    teacherId,
                    xiaoqu,
                    userName,
                    startDate).subscribe(new BaseObserver<List<ShiJuanListBean>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addSubscription(d);
                }

                @Override
                public void success(BaseResponseModel<List<ShiJuanListBean>> listBaseResponseModel) {

                    // The response code is not checked here. Whatever the list field holds,
                    // including null, is passed to the view with the requested status.
                    List<ShiJuanListBean> listBeans = listBaseResponseModel.list;
                    if(getMRootView()!=null){
                        getMRootView().getMyCorrectResourceListSuccess(listBeans, status);
                        getMRootView().dismissLoading();
                    }

                }

                @Override
                public void onFail(String msg) {
                    Fail(msg);
                }
            });

        } else {

            // A class filter replaces the campus filter; without a class, states 1 and 2 give an empty list
            if(!TextUtil.isEmpty(classId)){
                // examState must be non-null here when classId is empty. Example: type 2, status
                // 4, examState "1" gives classId "", so the view receives a null list and no
                // request is sent.
                xiaoqu = null;
            }else if(examState.equals("1")||examState.equals("2")){
                if(getMRootView()!=null) {
                    getMRootView().getMyCorrectResourceListSuccess(null, status);
                    getMRootView().dismissLoading();
                }
                return;
            }

            // The fixed "4" and the null arguments fill the endpoint's unused filters. paperName,
            // testName and testType are passed last.
            myCorrectResourceModel.getShijuanListRenGong(pageNum,
                    pageSize,
                    teacherId,
                    "4",
                    examState,
                    classId,
                    null,
                    null,
                    null,
                    subjectId,
                    xiaoqu,
                    null,
                    null,
                    null,
                    status, paperName,testName,testType).subscribe(new BaseObserver<List<ShiJuanListBean>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addSubscription(d);
                }

                @Override
                public void success(BaseResponseModel<List<ShiJuanListBean>> listBaseResponseModel) {

                    List<ShiJuanListBean> listBeans = listBaseResponseModel.list;

                    getMRootView().getMyCorrectResourceListSuccess(listBeans, status);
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
     * Unlike the other presenter's version, this one does nothing when the view has detached. It
     * prefers msg, then message, and dismisses loading even when both are empty.
     */
    private void succesFail(BaseResponseModel listBaseResponseModel) {

        if(getMRootView()!=null) {

            if (!TextUtils.isEmpty(listBaseResponseModel.msg)) {
                getMRootView().getFail(listBaseResponseModel.msg);
            } else if (!TextUtils.isEmpty(listBaseResponseModel.message)) {
                getMRootView().getFail(listBaseResponseModel.message);
            }
            getMRootView().dismissLoading();
        }
    }

    /**
     * Shows the message and dismisses loading only while the view is attached.
     */
    private void Fail(String msg) {
        if(getMRootView()!=null) {
            getMRootView().getFail(msg);
            getMRootView().dismissLoading();
        }
    }

    @Override
    public void getXiaoqu() {

        ShiJuanTeacherOrgList userOrgBean = MyApplication.getInstance().getUserOrgBean();
        String xiaoquId = null;
        String xiaoquName = null;
        // The saved id and name are taken together and only when the id is non-empty. The name is
        // what the view gets when the saved id is found in the list.
        if (userOrgBean != null) {
            if (!TextUtil.isEmpty(userOrgBean.getId())) {
                xiaoquId = userOrgBean.getId();
                xiaoquName = userOrgBean.getName();
            }
        }

        getMRootView().showLoad();
        String teacherId = MMKV.defaultMMKV().getString("talretix_teacher_id", "");

        // Final copies so the anonymous observer can read the saved id and name.
        String finalXiaoquId = xiaoquId;
        String finalXiaoquName = xiaoquName;
        myCorrectResourceModel.getXiaoQuList(teacherId).subscribe(new BaseObserver<List<ShiJuanTeacherOrgList>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscription(d);
            }

            @Override
            public void success(BaseResponseModel<List<ShiJuanTeacherOrgList>> shiJuanTeacherOrgListBaseResponseModel) {

                int code = shiJuanTeacherOrgListBaseResponseModel.code;
                // If the view has detached, the whole response is dropped, so no selection is
                // marked and nothing is persisted.
                if(getMRootView()!=null) {

                    if (code == 1) {
                        List<ShiJuanTeacherOrgList> list = shiJuanTeacherOrgListBaseResponseModel.data;
                        if (list != null && list.size() > 0) {
                            ShiJuanTeacherOrgList shiJuanTeacherOrgList = list.get(0);
                            if (list.size() > 1) {
                                // With several entries and a saved id, the matching entry is
                                // selected and reported with the saved name rather than the
                                // entry's own name, without rewriting "userOrg". If nothing
                                // matches, the first entry is selected and persisted.
                                if (!TextUtil.isEmpty(finalXiaoquId)) {
                                    boolean find = false;
                                    for (int i = 0; i < list.size(); i++) {
                                        if (list.get(i).getId().equals(finalXiaoquId)) {
                                            list.get(i).setSelect(true);
                                            getMRootView().getXiaoQuSuccess(list, finalXiaoquId, finalXiaoquName);
                                            find = true;
                                            break;
                                        }
                                    }
                                    // Saved campus no longer in the list: fall back to the first one
                                    if (find == false) {
                                        setXiaoQuSuccess(list, shiJuanTeacherOrgList);
                                    }
                                } else {
                                    setXiaoQuSuccess(list, shiJuanTeacherOrgList);
                                }

                            } else {
                                // With one entry, it is selected and persisted, and the view hides
                                // its org button.
                                setXiaoQuSuccess(list, shiJuanTeacherOrgList);
                                getMRootView().xiaoQuBtnGone();
                            }
                            getMRootView().dismissLoading();
                        } else {
                            // An empty list passes a fixed message to getXiaoQuFail, and loading
                            // is dismissed.
                            getMRootView().getXiaoQuFail("没有绑定校区");
                            getMRootView().dismissLoading();
                        }
                    } else {
                        // A non-1 code only shows the server text; getXiaoQuFail is not called on
                        // this path.
                        succesFail(shiJuanTeacherOrgListBaseResponseModel);
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                // The message reaches the view through both getXiaoQuFail and getFail in Fail.
                getMRootView().getXiaoQuFail(msg);
                Fail(msg);
            }
        });

    }

    @Override
    public void findCenterClassSubjectBySchoolWindowsV3(String orgId,
                                                       String studyPeriod,
                                                       String gradeId,
                                                       String subjectId) {

        // A missing subject id is sent as an empty string.
        if(TextUtil.isEmpty(subjectId)){
            subjectId = "";
        }

        myCorrectResourceModel.findCenterClassSubjectBySchoolWindowsV3(orgId,
                studyPeriod,
                gradeId,
                subjectId).subscribe(new BaseObserver<OnlineMarkingeXueKe>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscription(d);
            }

            @Override
            public void success(BaseResponseModel<OnlineMarkingeXueKe> onlineMarkingeXueKeBaseResponseModel) {

                // The data object, possibly null, is passed on without checking the response code.
                // No loading was shown for this request, but a failure still dismisses loading
                // through Fail.
                OnlineMarkingeXueKe data = onlineMarkingeXueKeBaseResponseModel.data;
                if(getMRootView()!=null) {
                    getMRootView().findCenterClassSubjectBySchoolWindowsV3Success(data);
                }
            }

            @Override
            public void onFail(String msg) {
                if(getMRootView()!=null) {
                    Fail(msg);
                }
            }
        });
    }

    @Override
    public void getAnswerSheetPaperLis(String sjSubjectId,
                                       String sjGradeId,
                                       String sjClassId,
                                       String sjName,
                                       int status,
                                       int pageNum,
                                       int pageSize,
                                       String testType,
                                       int type) {

        // These dates and the user name feed the request paths below. The type 1 path does not
        // send the user name.
        String date = DateTimeFormatUtil.onDayString();
        String date1 = DateTimeFormatUtil.onDayQianYiYue();
        String userName = MMKV.defaultMMKV().getString("talretix_ruanko_user_name", "");

        String classId = sjClassId;
        // Status 4 clears the class filter to null, but only classId is cleared. The non-type-1
        // request below still sends sjClassId unchanged.
        if (status == 4) {
            classId = null;
        }

        if (type == 1) {

            myCorrectResourceModel.getAnswerSheetPaperList(sjSubjectId,
                    sjGradeId,
                    classId,
                    sjName,
                    date1,
                    date,
                    status,
                    pageNum,
                    pageSize,
                    testType).subscribe(new BaseObserver<AnswerSheetPaperBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addSubscription(d);
                }

                @Override
                public void success(BaseResponseModel<AnswerSheetPaperBean> answerSheetPaperBeanBaseResponseModel) {

                    if(answerSheetPaperBeanBaseResponseModel.data!=null) {

                        List<String> list = answerSheetPaperBeanBaseResponseModel.data.getList();
                        // Null data, a null list or an empty list all give the view null. No error
                        // text is ever shown for this request.
                        if(answerSheetPaperBeanBaseResponseModel.data==null||list==null||list.size()<=0){
                            if(getMRootView()!=null) {
                                getMRootView().getAnswerSheetPaperListSuccess(null);
                            }
                        }else {
                            if(getMRootView()!=null) {
                                getMRootView().getAnswerSheetPaperListSuccess(list);
                            }
                        }
                    }else {
                        if(getMRootView()!=null) {
                            getMRootView().getAnswerSheetPaperListSuccess(null);
                        }

                    }
                }

                @Override
                public void onFail(String msg) {
                    if(getMRootView()!=null) {
                        getMRootView().getAnswerSheetPaperListSuccess(null);
                    }
                }
            });
        } else {

            // Unlike the type 1 path, empty results and failures here give the view a new empty
            // list instead of null. The "" arguments leave those filters blank.
            myCorrectResourceModel.getManualCheckPaperList(sjClassId,
                    sjSubjectId,
                    "",
                    "",
                    sjGradeId,
                    pageNum,
                    pageSize,
                    "",
                    date1,
                    date,
                    sjName,
                    userName,
                    status).subscribe(new BaseObserver<AnswerSheetPaperBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addSubscription(d);
                }

                @Override
                public void success(BaseResponseModel<AnswerSheetPaperBean> answerSheetPaperBeanBaseResponseModel) {

                    if(answerSheetPaperBeanBaseResponseModel.data!=null) {

                        List<String> list = answerSheetPaperBeanBaseResponseModel.data.getList();
                        if(answerSheetPaperBeanBaseResponseModel.data==null||list==null||list.size()<=0){
                            if(getMRootView()!=null) {
                                getMRootView().getAnswerSheetPaperListSuccess(new ArrayList<>());
                            }
                        }else {
                            if(getMRootView()!=null) {
                                getMRootView().getAnswerSheetPaperListSuccess(list);
                            }
                        }
                    }else {
                        if(getMRootView()!=null) {
                            getMRootView().getAnswerSheetPaperListSuccess(new ArrayList<>());
                        }
                    }
                }

                @Override
                public void onFail(String msg) {
                    if(getMRootView()!=null) {
                        getMRootView().getAnswerSheetPaperListSuccess(new ArrayList<>());
                    }
                }
            });

        }

    }

    @Override
    public void getGradeListWindows(String orgId, String studyPeriod) {

        // Collects the first endpoint's grades, keeping only entries whose textValue is non-empty.
        // The list is then handed to addNianji, which makes the second request.
        List<GradeListBean>list=new ArrayList<>();

        myCorrectResourceModel.getGradeListWindows(orgId,studyPeriod).subscribe(new BaseObserver<List<GradeListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscription(d);
            }

            @Override
            public void success(BaseResponseModel<List<GradeListBean>> gradeListBeanBaseResponseModel) {

                List<GradeListBean> data = gradeListBeanBaseResponseModel.data;
                if(data!=null&&data.size()>0){
                    for(GradeListBean gradeListBean:data){
                        if(!TextUtil.isEmpty(gradeListBean.getTextValue())){
                            list.add(gradeListBean);
                        }
                    }
                }

                // Chains the second request only after the first succeeds. The view's single
                // success callback receives both lists.
                addNianji(orgId,studyPeriod,list);

            }

            @Override
            public void onFail(String msg) {
                // If the first request fails, the second is never made and only getNianJiFail is
                // reported.
                getMRootView().getNianJiFail();
            }
        });

    }

    /**
     * Fetches the V2 grades and converts each entry with a non-empty textValue to a GradeListBean,
     * copying only gradeId and textValue. The view then gets gradeList and this list together. For
     * example, V2 entries with text "x", "" and "y" yield two beans.
     */
    private void addNianji(String orgId, String studyPeriod,List<GradeListBean>gradeList){

        List<GradeListBean>list=new ArrayList<>();
        myCorrectResourceModel.getGradeListWindowsV2(orgId,studyPeriod).subscribe(new BaseObserver<List<GradeListBeanV2>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscription(d);
            }

            @Override
            public void success(BaseResponseModel<List<GradeListBeanV2>> gradeListBeanBaseResponseModel) {

                List<GradeListBeanV2> data = gradeListBeanBaseResponseModel.data;
                if(data!=null&&data.size()>0){
                    for(GradeListBeanV2 gradeListBean:data){
                        if(!TextUtil.isEmpty(gradeListBean.getTextValue())){
                            GradeListBean bean=new GradeListBean();
                            bean.setGradeId(gradeListBean.getGradeId());
                            bean.setTextValue(gradeListBean.getTextValue());
                            list.add(bean);
                        }
                    }
                }

                if(getMRootView()!=null) {
                    getMRootView().getNianJiSuccess(gradeList,list);
                }


            }

            // A failure here is still reported as success: gradeList is passed together with the
            // empty second list.
            @Override
            public void onFail(String msg) {
                if(getMRootView()!=null) {
                    getMRootView().getNianJiSuccess(gradeList,list);
                }
            }
        });
    }

    /**
     * If the view has detached, nothing is selected or persisted. Otherwise index 0 is marked
     * selected, so callers pass list.get(0) as the second argument.
     */
    private void setXiaoQuSuccess(List<ShiJuanTeacherOrgList> list, ShiJuanTeacherOrgList shiJuanTeacherOrgList) {

        if(getMRootView()!=null) {
            list.get(0).setSelect(true);
            getMRootView().getXiaoQuSuccess(list, shiJuanTeacherOrgList.getId(),shiJuanTeacherOrgList.getName());
            setUserOrg(shiJuanTeacherOrgList);
        }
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
