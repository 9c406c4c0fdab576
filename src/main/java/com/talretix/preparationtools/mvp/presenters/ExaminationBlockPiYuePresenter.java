/*
 * Drives a marking screen for review blocks. Each method forwards its arguments to a matching call
 * on ExaminationBlockPiYueModel, subscribes with a BaseObserver, and passes the result or error
 * message to the view. Several methods reshape the response first. getReviewInfo and
 * jointExamReview split the review info into separate view arguments. jointExamReview also copies
 * saved goals onto matching subtasks. findReviewedGoals puts an "全部" entry in front of the goal
 * list. findReviewBlockInfo groups blocks by type name. submitReview shows a loading indicator and
 * dismisses it on both outcomes before reporting.
 */
package com.talretix.preparationtools.mvp.presenters;

import com.talretix.preparationtools.base.BasePresenter;
import com.talretix.preparationtools.entity.DifficultExamListBean;
import com.talretix.preparationtools.entity.FindReviewProcessGoalsBean;
import com.talretix.preparationtools.mvp.contract.ExaminationBlockPiYueContract;
import com.talretix.preparationtools.mvp.model.ExaminationBlockPiYueModel;
import com.talretix.preparationtools.mvp.model.bean.DeFenBean;
import com.talretix.preparationtools.mvp.model.bean.FindReviewBlockInfo;
import com.talretix.preparationtools.mvp.model.bean.FindReviewBlockInfoBean;
import com.talretix.preparationtools.mvp.model.bean.ReviewInfo;
import com.talretix.preparationtools.mvp.model.bean.ReviewInfoPostBean;
import com.talretix.preparationtools.mvp.model.bean.SubmitReviewInfo;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.api.BaseResponseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExaminationBlockPiYuePresenter extends BasePresenter<ExaminationBlockPiYueContract.View> implements ExaminationBlockPiYueContract.Presenter {

    /**
     * One model instance per presenter carries every request made below.
     */
    private ExaminationBlockPiYueModel mShiTipIyueModel = new ExaminationBlockPiYueModel();

    /**
     * 【给定得分】
     * 获取当前登录老师在某个阅卷模块下待阅的试卷ID列表
     *
     * @param taskId
     * @param reviewBlockId
     * @param teacherUserName
     */
    @Override
    public void getReviewInfo(String taskId, String reviewBlockId, String teacherUserName, int pageNum, int pageSize, int type) {
        // The paging values and type travel in the same post bean as the task, block and teacher
        // identifiers.
        ReviewInfoPostBean postBean = new ReviewInfoPostBean(taskId, reviewBlockId, teacherUserName, pageNum, pageSize, type);
        mShiTipIyueModel.getReviewInfo(postBean)
                .subscribe(new BaseObserver<ReviewInfo>() {
                    @Override
                    public void success(BaseResponseModel<ReviewInfo> responseModel) {
                        // A null data object or a null reviewInfo is not reported as a failure. It
                        // calls getReviewInfoPiYueSuccess instead of the detailed success.
                        if (responseModel.data != null) {
                            ReviewInfo.ReviewInfoBean reviewInfo = responseModel.data.reviewInfo;
                            if(reviewInfo != null){
                                // processInfo comes from the top level of the response, not from
                                // reviewInfo, and is passed through even if null.
                                ReviewInfo.ProcessInfoBean processInfo = responseModel.data.processInfo;
                                if(reviewInfo != null){
                                    String paperId = reviewInfo.getPaperId();
                                    String reId = reviewInfo.getReviewBlockId();
                                    String reviewBlockName = reviewInfo.getReviewBlockName();
                                    String taskId = reviewInfo.getTaskId();
                                    Integer reviewBlockScore = reviewInfo.getReviewBlockScore();
                                    List<ReviewInfo.ReviewInfoBean.SubTaskListBean> subTaskList = reviewInfo.getSubTaskList();
                                    List<String> answerPhotoUrlList = reviewInfo.getAnswerPhotoUrlList();

                                    // The subtask and photo lists are handed over as returned by
                                    // the model; this method builds no new lists.
                                    getMRootView().getReviewInfoSuccess(paperId,reId,reviewBlockName,taskId,reviewBlockScore,subTaskList,processInfo,answerPhotoUrlList);
                                }else{
                                    getMRootView().getReviewInfoPiYueSuccess();
                                }
                            }else{
                                getMRootView().getReviewInfoPiYueSuccess();
                            }
                        } else {
                            getMRootView().getReviewInfoPiYueSuccess();
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        getMRootView().getReviewInfoFail(errorMsg);
                    }
                });

    }

    /**
     * 【联考】
     * 获取当前登录老师阅卷的信息
     *
     * @param taskId
     * @param pageNum
     * @param pageSize
     * @param selectPosition
     */
    @Override
    public void jointExamReview(String taskId, int pageNum, int pageSize, int selectPosition) {
        mShiTipIyueModel.jointExamReview(taskId, pageNum, pageSize, selectPosition)
                .subscribe(new BaseObserver<ReviewInfo>() {
                    @Override
                    public void success(BaseResponseModel<ReviewInfo> responseModel) {
                        // If the data or the reviewInfo is null, this method makes no view call at
                        // all, unlike getReviewInfo.
                        if (responseModel.data != null) {
                            ReviewInfo.ReviewInfoBean reviewInfo = responseModel.data.reviewInfo;
                            // Goal info is optional. When it is absent, the subtasks keep whatever
                            // defen value they arrived with.
                            ReviewInfo.GoalInfoBean goalInfo = responseModel.data.getGoalInfo();
                            if(reviewInfo != null){
                                ReviewInfo.ProcessInfoBean processInfo = responseModel.data.processInfo;
                                if(reviewInfo != null){
                                    String paperId = reviewInfo.getPaperId();
                                    String reId = reviewInfo.getReviewBlockId();
                                    String reviewBlockName = reviewInfo.getReviewBlockName();
                                    String taskId = reviewInfo.getTaskId();
                                    Integer reviewBlockScore = reviewInfo.getReviewBlockScore();
                                    List<ReviewInfo.ReviewInfoBean.SubTaskListBean> subTaskList = reviewInfo.getSubTaskList();
                                    List<String> answerPhotoUrlList = reviewInfo.getAnswerPhotoUrlList();

                                    // Copies a saved goal onto each subtask whose subTaskId
                                    // matches. For example, subtasks A and B with goals [B=3] set
                                    // only B's defen to 3, and A is left unchanged.
                                    if (goalInfo != null && goalInfo.getSubList() != null) {
                                        for (ReviewInfo.ReviewInfoBean.SubTaskListBean subTask : subTaskList) {
                                            for (ReviewInfo.GoalInfoBean.SubListBean subBean : goalInfo.getSubList()) {
                                                // The comparison calls equals on the subtask id, so
                                                // every subtask in the list needs a non-null id.
                                                if (subTask.getSubTaskId().equals(subBean.getSubTaskId())) {
                                                    subTask.setDefen(subBean.getGoal());
                                                    // Stops at the first match, so if the goal list
                                                    // repeats a subTaskId, the earlier goal wins.
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    getMRootView().getReviewInfoSuccess(paperId,reId,reviewBlockName,taskId,reviewBlockScore,subTaskList,processInfo,answerPhotoUrlList);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        getMRootView().getReviewInfoFail(errorMsg);
                    }
                });
    }

    @Override
    public void submitReview(SubmitReviewInfo submitReviewInfo) {
        // The loading indicator appears before the request and is dismissed first on either
        // outcome, before the result callback runs.
        getMRootView().showLoad();
        // A raw BaseObserver is used because only success or failure matters here, not the
        // response body.
        mShiTipIyueModel.submitReview(submitReviewInfo).subscribe(new BaseObserver() {
            @Override
            public void success(BaseResponseModel responseModel) {
                getMRootView().dismissLoading();
                getMRootView().submitReviewSuccess();
            }

            @Override
            public void onFail(String errorMsg) {
                getMRootView().dismissLoading();
                getMRootView().submitReviewFail(errorMsg);
            }
        });
    }


    /**
     * 标记情况
     *
     * @param paperId
     * @param reviewBlockId
     */
    @Override
    public void markDifficultJointExam(String paperId, String reviewBlockId) {
        mShiTipIyueModel.markDifficultJointExam(paperId, reviewBlockId).
                subscribe(new BaseObserver() {
                    @Override
                    public void success(BaseResponseModel responseModel) {
                        // Only the outcome reaches the view; the response body is not read.
                        getMRootView().markDifficultJointExamSuccess();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        getMRootView().markDifficultJointExamFail(errorMsg);
                    }
                });
    }

    /**
     * 查询已阅卷的列表taskid
     *
     * @param taskId
     * @param reviewBlockId
     * @param teacherUserName
     */
    @Override
    public void findReviewedTaskIds(String taskId, String reviewBlockId, String teacherUserName,Float goal,String defenOrder) {
        // The three-argument constructor is used, so no paging values are set on this bean. goal
        // may be null and is passed on as given.
        ReviewInfoPostBean reviewInfoPostBean=new ReviewInfoPostBean(taskId,reviewBlockId,teacherUserName);
        reviewInfoPostBean.setGoal(goal);
        // The value "bsc" selects newest-first time ordering and leaves the goal order unset. Any
        // other value is sent as the goal order. A null defenOrder would throw here.
        if(defenOrder.equals("bsc")){
            reviewInfoPostBean.setTimeOrder("desc");
        }else{
            reviewInfoPostBean.setGoalOrder(defenOrder);
        }
        mShiTipIyueModel.findReviewedTaskIds(reviewInfoPostBean)
                .subscribe(new BaseObserver<List<String>>() {
                    @Override
                    public void success(BaseResponseModel<List<String>> responseModel) {
                        // The id list is passed to the view exactly as returned.
                        getMRootView().findReviewedTaskIdsSuccess(responseModel.data);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        getMRootView().findReviewedTaskIdsFail(errorMsg);
                    }
                });
    }


    /**
     * 获取得分
     */
    @Override
    public void findReviewedGoals(String taskId, String reviewBlockId, String teacherUserName,String blockName, String phaseId) {
        ReviewInfoPostBean reviewInfoPostBean=new ReviewInfoPostBean(taskId,reviewBlockId,teacherUserName);
        mShiTipIyueModel.findReviewedGoals(reviewInfoPostBean).subscribe(new BaseObserver<List<String>>() {
            @Override
            public void success(BaseResponseModel<List<String>> responseModel) {
                List<String> data = responseModel.data;
                // Builds the chooser items: a selected "全部" item first, then one unselected item
                // per returned string in server order. For example, ["5","3"] becomes
                // [全部(selected), 5, 3].
                List<DeFenBean> lst=new  ArrayList();
                lst.add(new DeFenBean("全部",true));
                for(String id:data){
                    lst.add(new DeFenBean(id,false));
                }
                getMRootView().findReviewedGoals(lst);
            }

            @Override
            public void onFail(String errorMsg) {
            }
        });
    }


    @Override
    public void getDifficultExamList(String phaseId, String reviewBlockId, String teacherUserName,int score) {
        // score is forwarded unchanged to the model with the phase, block and teacher.
        mShiTipIyueModel.getDifficultExamList(phaseId, reviewBlockId, teacherUserName,score).subscribe(new BaseObserver<List<DifficultExamListBean>>() {
            @Override
            public void success(BaseResponseModel<List<DifficultExamListBean>> responseModel) {
                getMRootView().getDifficultExamListSuccess(responseModel.data);
            }

            @Override
            public void onFail(String errorMsg) {
             getMRootView().getDifficultExamListFail(errorMsg);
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
        mShiTipIyueModel.findReviewBlockInfo(taskId).subscribe(new BaseObserver<List<FindReviewBlockInfoBean>>() {
            @Override
            public void success(BaseResponseModel<List<FindReviewBlockInfoBean>> responseModel) {
                List<FindReviewBlockInfoBean> data = responseModel.data;
                List<FindReviewBlockInfo> reviewBlockInfos = new ArrayList<>();
                // Groups blocks by type name. Input with types X, Y, X yields X:[b1, b3] and
                // Y:[b2], with order kept inside each group.
                Map<String, List<FindReviewBlockInfoBean>> infoBeanMap = new HashMap<>();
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
                // Groups come out in HashMap iteration order, which need not match the order of
                // the server list.
                for (Map.Entry<String, List<FindReviewBlockInfoBean>> entry : infoBeanMap.entrySet()) {
                    reviewBlockInfos.add(new FindReviewBlockInfo(entry.getKey(), entry.getValue()));
                }

                getMRootView().findReviewBlockInfoSuccess(reviewBlockInfos);
            }

            @Override
            public void onFail(String errorMsg) {
                getMRootView().findReviewBlockInfoFail(errorMsg);
            }
        });
    }

    /**
     *
     * 阅卷进度的信息
     * @param taskId
     */
    @Override
    public void findReviewProcessGoals(String taskId) {
        mShiTipIyueModel.findReviewProcessGoals(taskId).subscribe(new BaseObserver<FindReviewProcessGoalsBean>() {

            @Override
            public void success(BaseResponseModel<FindReviewProcessGoalsBean> responseModel) {
                FindReviewProcessGoalsBean data = responseModel.data;
                // Only this method checks the view on every path. A null data object is reported
                // as a failure with the message "暂无数据".
                if(data!= null){
                    if (getMRootView() != null) {
                        getMRootView().findReviewProcessGoalsSuccess(data);
                    }
                }else{
                    if (getMRootView() != null) {
                        getMRootView().findReviewProcessGoalsFail("暂无数据");
                    }
                }
            }

            @Override
            public void onFail(String errorMsg) {
                if (getMRootView() != null) {
                    getMRootView().findReviewProcessGoalsFail(errorMsg);
                }
            }
        });
    }
}
