/*
 * Drives the marking screen. It builds correction payloads from per-sub-question scores and posts
 * them through the correction model. It also checks whether the previous paper is already
 * reviewed, fetches the neighbouring paper to mark, and loads a paper's answer detail to decide
 * whether the relevant sub-questions all have scores. Each result goes back through the contract
 * view, and every callback is guarded by a null check on getMRootView(), because the view can go
 * away while a request is running. Every Disposable is handed to addSubscription from
 * BasePresenter. The teacher id is read from the default MMKV store under "talretix_teacher_id";
 * it serves as the marker id in posts and as the filter when sub-questions are matched by
 * reviewer. huoQuShiTiHuoShiJuanQuZuoDa only sends the request, and its outcome arrives later in
 * the inner ShiJuanMCacheRequest callbacks, which talk to the same view.
 */
package com.talretix.preparationtools.mvp.presenters;

import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.base.BasePresenter;
import com.talretix.preparationtools.entity.PiGaiSuccessBean;
import com.talretix.preparationtools.entity.RemMultTopicEntity;
import com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnResult;
import com.talretix.preparationtools.entity.ShiJuanTiMuInfo;
import com.talretix.preparationtools.entity.ShiJuanTiMuListDetail;
import com.talretix.preparationtools.entity.SubTopicListEntity;
import com.talretix.preparationtools.mvp.contract.ShiTiPiYueContract;
import com.talretix.preparationtools.mvp.model.ShiJuanJiaoJuanPigaiHuoQuMoel;
import com.talretix.preparationtools.mvp.model.ShiTiPiYueModel;
import com.talretix.preparationtools.mvp.model.bean.HuoQuShiJuanShiTiParamBean;
import com.talretix.preparationtools.mvp.model.bean.PostCorrectPaperBean;
import com.talretix.preparationtools.mvp.model.bean.ReviewStatusBean;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.TextUtil;
import com.tencent.mmkv.MMKV;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

public class ShiTiPiYuePresenter extends BasePresenter<ShiTiPiYueContract.View>  implements ShiTiPiYueContract.Presenter{


    /**
     * Model used for the previous-paper review-status check and for the previous/next paper
     * lookup.
     */
    private ShiTiPiYueModel mShiTipIyueModel = new ShiTiPiYueModel();
    /**
     * Model whose correctPape posts the correction payload; both shiTiCorrect and bankshiTiCorrect
     * go through it.
     */
    private ShiJuanJiaoJuanPigaiHuoQuMoel mShijuanPigaiHuoquModel = new ShiJuanJiaoJuanPigaiHuoQuMoel();
    /**
     * Teacher id shared between methods: huoQuShiTiHuoShiJuanQuZuoDa writes it before building its
     * query, and ShiJuanMCacheRequest.onRequestSuccess writes it again before filtering by
     * reviewer.
     */
    private String talretix_teacher_id;

    /**
     * Posts the marks for a single question. Every kept entry of listdata becomes a Sub under one
     * ShiTiBean whose id is the exercise id of shiJuanItemListBean. The values type,
     * shiJuanItemPositione and isVagueAnswer are not used to build the payload; they are handed
     * back to the view on success so it can tell which item was marked and how.
     */
    @Override
    public void shiTiCorrect(String paperId,
                             List<RemMultTopicEntity> listdata,
                             String organizationId,
                             String jiaoShiId,
                             String paperAnswerId,
                             final int type,
                             ShiJuanTiMuInfo shiJuanItemListBean,
                             final int shiJuanItemPositione,
                             final boolean isVagueAnswer,
                             final long markStartTime) {
        // When the view has gone, nothing is built and no request is sent.
        if (getMRootView() != null) {
            MMKV mmkv = MMKV.defaultMMKV();
            PostCorrectPaperBean postCorrectPaperBean = new PostCorrectPaperBean();

            postCorrectPaperBean.paperAnswerId = paperAnswerId;
            postCorrectPaperBean.orgId = jiaoShiId;
            postCorrectPaperBean.correctModel = type;
            // The marker id comes from the stored teacher id, not from jiaoShiId, which fills
            // orgId instead.
            postCorrectPaperBean.piYueRenId = mmkv.decodeString("talretix_teacher_id");

            PostCorrectPaperBean.PiYueBean mPiyueBean = new PostCorrectPaperBean.PiYueBean();

            mPiyueBean.setShiJuanId(paperId);
            // The marking window runs from markStartTime, given by the caller in epoch
            // milliseconds, to the current time. Both ends are converted with
            // DateTimeFormatUtil.stringToDate.
            mPiyueBean.setMarkStartTime(DateTimeFormatUtil.stringToDate(markStartTime));
            mPiyueBean.setMarkEndTime(DateTimeFormatUtil.stringToDate(new Date().getTime()));

            List<PostCorrectPaperBean.PiYueBean.ShiTiBean> listPostShiBean = new ArrayList<>();

            PostCorrectPaperBean.PiYueBean.ShiTiBean postShiBean = new PostCorrectPaperBean.PiYueBean.ShiTiBean();

            postShiBean.setShiTiId(shiJuanItemListBean.getExerciseId());

            List<PostCorrectPaperBean.PiYueBean.ShiTiBean.Sub> listZiPostShiBean = new ArrayList<>();

            // With a null or empty listdata the ShiTiBean is still posted, but setSub is never
            // called on it.
            if (listdata != null && listdata.size() > 0) {
                for (RemMultTopicEntity datasBean : listdata) {
                    // In vague mode every entry becomes a Sub flagged as vague, with no score.
                    // Otherwise only entries that already carry a score are sent. Example: scores
                    // 2.0, null and 1.5 at sub positions 1, 2 and 3 produce Subs for positions 1
                    // and 3 only.
                    if (isVagueAnswer) {
                        PostCorrectPaperBean.PiYueBean.ShiTiBean.Sub ziPostShiBean = new PostCorrectPaperBean.PiYueBean.ShiTiBean.Sub();
                        ziPostShiBean.setXiaoTiBianHao(datasBean.getSubPosition());
                        ziPostShiBean.isVagueAnswer = true;
                        listZiPostShiBean.add(ziPostShiBean);
                    } else {
                        Float ziTiDeFen = datasBean.getZiTiDeFen();
                        if (ziTiDeFen != null) {
                            PostCorrectPaperBean.PiYueBean.ShiTiBean.Sub ziPostShiBean = new PostCorrectPaperBean.PiYueBean.ShiTiBean.Sub();
                            ziPostShiBean.setXiaoTiBianHao(datasBean.getSubPosition());
                            if (ziTiDeFen != null)
                                ziPostShiBean.setZiTiDeFen(String.valueOf(datasBean.getZiTiDeFen()));
                            listZiPostShiBean.add(ziPostShiBean);
                        }
                    }
                }
                postShiBean.setSub(listZiPostShiBean);
            }


            // Exactly one question is posted per call, whereas bankshiTiCorrect can post one
            // question per child item.
            listPostShiBean.add(postShiBean);

            mPiyueBean.setShiTiList(listPostShiBean);

            postCorrectPaperBean.setmPiyueBean(mPiyueBean);

            // The loading indicator appears only after the payload is built, and each response
            // path below dismisses it.
            getMRootView().showLoad();
            mShijuanPigaiHuoquModel.correctPape(postCorrectPaperBean).subscribe(new Observer<PiGaiSuccessBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    addSubscription(d);
                }

                @Override
                public void onNext(PiGaiSuccessBean piGaiSuccessBean) {
                    // Codes "1" and "2" both count as success. Any other code is a failure, shown
                    // with the server's message or, when that is empty, with a fixed fallback
                    // text.
                    if (piGaiSuccessBean.code.equals("1") || piGaiSuccessBean.code.equals("2")) {
                        if (getMRootView() != null) {

                            getMRootView().shiTiCorrectSuccess(piGaiSuccessBean, type, shiJuanItemPositione, isVagueAnswer);
                            getMRootView().dismissLoading();

                        }
                    } else {
                        if (getMRootView() != null) {
                            if (!TextUtil.isEmpty(piGaiSuccessBean.message)) {
                                getMRootView().shiTiCorrectFail(piGaiSuccessBean.message);
                            } else {
                                getMRootView().shiTiCorrectFail("批改失败");
                            }

                            getMRootView().dismissLoading();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getMRootView() != null) {

                        // Transport and conversion errors reach the view as the throwable's
                        // toString().
                        getMRootView().shiTiCorrectFail(e.toString());
                        getMRootView().dismissLoading();

                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }

    }


    /**
     * Asks whether the previous paper has already been reviewed. reviewStatus is checked first,
     * and correctStatus only when reviewStatus is null. A value of "1" means it is already
     * reviewed and is reported through shiTiCorrectFail with a fixed message. Any other value lets
     * the view continue through shangyizhangIsCorrectSuccess.
     */
    @Override
    public void shangYiZhangIsCorrect(String paperId, int index) {
        if(getMRootView()!=null){
            getMRootView().showLoad();
            mShiTipIyueModel.shangYiZhangIsCorrect(paperId,index).subscribe(new BaseObserver<ReviewStatusBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    addSubscription(d);
                }

                @Override
                public void success(BaseResponseModel<ReviewStatusBean> listBaseResponseModel) {
                    ReviewStatusBean data = listBaseResponseModel.data;
                    if(data.reviewStatus!=null){
                        if(getMRootView()!=null){
                            if (data.reviewStatus.equals("1")) {
                                getMRootView().shiTiCorrectFail("上一章试卷已批阅完成");
                            } else {
                                getMRootView().shangyizhangIsCorrectSuccess();
                            }
                            getMRootView().dismissLoading();
                        }
                    }else if(data.correctStatus!=null){

                        if(getMRootView()!=null){
                            if (data.correctStatus.equals("1")) {
                                getMRootView().shiTiCorrectFail("上一章试卷已批阅完成");
                            } else {
                                getMRootView().shangyizhangIsCorrectSuccess();
                            }
                            getMRootView().dismissLoading();
                        }

                    }
                }

                @Override
                public void onFail(String reason) {

                    if(getMRootView()!=null){
                        getMRootView().shiTiCorrectFail(reason);
                        getMRootView().dismissLoading();
                    }


                }
            });

        }
    }

    /**
     * Looks up the question parameters of the neighbouring paper. A null or empty list is reported
     * to the view as a failure with an empty reason.
     */
    @Override
    public void huoQuShangYiZhangOrXiaYiZhang(String shiJuanId, String studentId, int status, String subjectId, String gradeId, String keywords, int type, long time,String name,String key, int pageSize, int pageNum) {
        //获取上一章试卷 或者下一章试卷试题
        mShiTipIyueModel.huoQuShangYiZhangOrXiaYiZhang("",studentId,status,subjectId,gradeId,keywords,type,time,name,key,pageSize,pageNum).subscribe(new BaseObserver<List<HuoQuShiJuanShiTiParamBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void success(BaseResponseModel<List<HuoQuShiJuanShiTiParamBean>> listBaseResponseModel) {

                if(getMRootView()!=null){
                    List<HuoQuShiJuanShiTiParamBean> data = listBaseResponseModel.data;
                    if(data!=null&&data.size()>0){
                        // Only the first element is used, so any further results are ignored.
                        HuoQuShiJuanShiTiParamBean huoQuShiJuanShiTiParamBean = data.get(0);
                        getMRootView().huoQuShangYiZhangOrXiaYiZhangSuccess(huoQuShiJuanShiTiParamBean);
                    }else{
                        getMRootView().huoQuShangYiZhangOrXiaYiZhangFail("");
                    }

                    getMRootView().dismissLoading();
                }

            }

            @Override
            public void onFail(String reason) {
                if(getMRootView()!=null){
                    getMRootView().huoQuShangYiZhangOrXiaYiZhangFail(reason);
                }

            }
        });
    }

    //获取试卷或试题详情
    @Override
    public void huoQuShiTiHuoShiJuanQuZuoDa(String itemId, String originId, int status, int type) {
        //网络接口缓存的Request对象，定义的缓存配置说明如下。
        ShiJuanMCacheRequest cacheRequest = new ShiJuanMCacheRequest(type);
        // type is given to the request so that its success handler can limit the score check to
        // this teacher's questions when type is 4.
        cacheRequest
                .setCacheTime(3) // 缓存3秒
                .setCacheKey("api/huoQuShiJuanQuZuoDaNew")
                .setDisableCache(true);// 禁用缓存，必须执行一次网络请求

        MMKV mmkv = MMKV.defaultMMKV();
        // Refreshes the shared teacher id so the query below carries the current value.
        talretix_teacher_id = mmkv.decodeString("talretix_teacher_id");


        RequestData requestData = cacheRequest.getRequestData();

        // The query parameters and the online URL are set only when status is 1. Type 4
        // additionally sends examinationType "1".
        if (status == 1) {//在线
            requestData.addQueryData("id", originId);
            requestData.addQueryData("piYueRenId", talretix_teacher_id);
            //自定义添加字段
            if (type == 4) {
                requestData.addQueryData("examinationType", "1");
            }

            //在线批阅地址
            requestData.setRequestUrl(APPFINAL.huoQuShiJuanQuZuoDaOnlineForApp);
        }

        // 16-second timeout. send() returns nothing useful; the result comes back asynchronously
        // in ShiJuanMCacheRequest.onRequestSuccess or onRequestFail.
        cacheRequest.setTimeout(16 * 1000);
        // 发起异步请求
        cacheRequest.send();
    }

    /**
     * Bank variant for a composite item whose xuanXiang lists child questions. For each child it
     * gathers the listdata entries with the same exercise id. A child with no matching entries is
     * left out entirely; any other child becomes its own ShiTiBean. Only subType 3 entries are
     * kept, filtered by reviewer. Unlike shiTiCorrect, loading is shown before the payload is
     * built.
     */
    public void bankshiTiCorrect(String paperId, List<RemMultTopicEntity> listdata, String organizationId, String jiaoShiId, String paperAnswerId, int type, ShiJuanTiMuListDetail shiJuanItemListBean, int shiJuanItemPositione, boolean isVagueAnswer, long markStartTime) {

        if (getMRootView() != null) {
            getMRootView().showLoad();

            PostCorrectPaperBean postCorrectPaperBean = new PostCorrectPaperBean();

            postCorrectPaperBean.paperAnswerId = paperAnswerId;
            postCorrectPaperBean.orgId = jiaoShiId;
            postCorrectPaperBean.correctModel = type;
            MMKV mmkv = MMKV.defaultMMKV();
            String teacherId = mmkv.decodeString("talretix_teacher_id");
            postCorrectPaperBean.piYueRenId = teacherId;

            PostCorrectPaperBean.PiYueBean mPiyueBean = new PostCorrectPaperBean.PiYueBean();

            mPiyueBean.setShiJuanId(paperId);
            mPiyueBean.setMarkStartTime(DateTimeFormatUtil.stringToDate(markStartTime));
            mPiyueBean.setMarkEndTime(DateTimeFormatUtil.stringToDate(new Date().getTime()));

            List<PostCorrectPaperBean.PiYueBean.ShiTiBean> listPostShiBean = new ArrayList<>();

            List<ShiJuanTiMuInfo> xuanXiang = shiJuanItemListBean.getXuanXiang();
            // Entries are matched to children by exercise id, so an entry whose id matches no
            // child is never sent. Each child scans the whole of listdata.
            for (ShiJuanTiMuInfo info : xuanXiang) {//如果分数没赋值则跳过
                List<RemMultTopicEntity> datas = new ArrayList<>();
                for (RemMultTopicEntity data : listdata) {
                    if (info.getExerciseId().equals(data.getExerciseId())) {
                        datas.add(data);
                    }
                }
                // A child whose matching entries all fail the filters below still yields a
                // ShiTiBean, with an empty sub list.
                if (datas.size() > 0) {//判断父类是否要构造
                    PostCorrectPaperBean.PiYueBean.ShiTiBean postShiBean = new PostCorrectPaperBean.PiYueBean.ShiTiBean();
                    postShiBean.setShiTiId(info.getExerciseId());

                    List<PostCorrectPaperBean.PiYueBean.ShiTiBean.Sub> listZiPostShiBean = new ArrayList<>();

                    for (RemMultTopicEntity data : datas) {
                        if (isVagueAnswer) {
                            // In vague mode only subType 3 entries already assigned to this
                            // teacher are flagged; unassigned entries are skipped.
                            if (data.getSubType() == 3 && !TextUtil.isEmpty(data.getReviewerId())) {
                                if (data.getReviewerId().equals(teacherId)) {
                                    PostCorrectPaperBean.PiYueBean.ShiTiBean.Sub ziPostShiBean = new PostCorrectPaperBean.PiYueBean.ShiTiBean.Sub();
                                    ziPostShiBean.setXiaoTiBianHao(data.getSubPosition());
                                    ziPostShiBean.isVagueAnswer = true;
                                    listZiPostShiBean.add(ziPostShiBean);
                                }
                            }
                        } else {
                            // In scoring mode a subType 3 entry is kept when it is unassigned or
                            // assigned to this teacher, and only if it has a score. Example with
                            // teacherId "T1": entries (empty reviewer, score 4), (reviewer "T2",
                            // score 5) and (reviewer "T1", no score) yield a single Sub carrying
                            // "4.0".
                            if (data.getSubType() == 3 && (TextUtil.isEmpty(data.getReviewerId()) || (!TextUtil.isEmpty(data.getReviewerId()) && data.getReviewerId().equals(teacherId)))) {
                                Float ziTiDeFen = data.getZiTiDeFen();
                                if (ziTiDeFen != null) {
                                    PostCorrectPaperBean.PiYueBean.ShiTiBean.Sub ziPostShiBean = new PostCorrectPaperBean.PiYueBean.ShiTiBean.Sub();
                                    ziPostShiBean.setXiaoTiBianHao(data.getSubPosition());
                                    ziPostShiBean.setZiTiDeFen(String.valueOf(ziTiDeFen));
                                    listZiPostShiBean.add(ziPostShiBean);
                                }
                            }
                        }
                    }

                    postShiBean.setSub(listZiPostShiBean);
                    listPostShiBean.add(postShiBean);
                }
            }


            mPiyueBean.setShiTiList(listPostShiBean);

            postCorrectPaperBean.setmPiyueBean(mPiyueBean);


            mShijuanPigaiHuoquModel.correctPape(postCorrectPaperBean).subscribe(new Observer<PiGaiSuccessBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    addSubscription(d);
                }

                @Override
                public void onNext(PiGaiSuccessBean piGaiSuccessBean) {
                    // Response handling is the same as in shiTiCorrect: "1" or "2" is success, and
                    // anything else is shown as a failure message.
                    if (piGaiSuccessBean.code.equals("1") || piGaiSuccessBean.code.equals("2")) {
                        if (getMRootView() != null) {

                            getMRootView().shiTiCorrectSuccess(piGaiSuccessBean, type, shiJuanItemPositione, isVagueAnswer);
                            getMRootView().dismissLoading();

                        }
                    } else {
                        if (getMRootView() != null) {
                            if (!TextUtil.isEmpty(piGaiSuccessBean.message)) {
                                getMRootView().shiTiCorrectFail(piGaiSuccessBean.message);
                            } else {
                                getMRootView().shiTiCorrectFail("批改失败");
                            }

                            getMRootView().dismissLoading();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getMRootView() != null) {

                        getMRootView().shiTiCorrectFail(e.toString());
                        getMRootView().dismissLoading();

                    }
                }

                @Override
                public void onComplete() {

                }
            });

        }

    }

    /**
     * Parses a paper's answer detail and tells the view whether every sub-question it checks
     * already has a score. The status field holds the type value passed in by
     * huoQuShiTiHuoShiJuanQuZuoDa.
     */
    private final class ShiJuanMCacheRequest extends MCacheRequest<ResourceDetailfoJiaoAnResult> {

        private int status;

        /***
         * @param status 为4时只检查本人批阅的试题
         */
        public ShiJuanMCacheRequest(int status) {
            this.status = status;
        }

        @Override
        public void onRequestSuccess(ResourceDetailfoJiaoAnResult data) {
            //这里直接取到已经被解析了的数据结构
            MMKV mmkv = MMKV.defaultMMKV();
            // The id is read again because this callback runs after the request completes and the
            // field is shared with the outer method.
            talretix_teacher_id = mmkv.decodeString("talretix_teacher_id");
            ResourceDetailfoJiaoAnResult mResourceDetailfoJiaoAnResult = data;

            List<ShiJuanTiMuListDetail> shiJuanList = mResourceDetailfoJiaoAnResult.getShiJuanList().getList();
            // The flag starts true and turns false at the first missing score; the loops keep
            // going, but it can never return to true. A paper with no questions at all reports
            // true.
            boolean isDaLa = true;
            for (ShiJuanTiMuListDetail detail : shiJuanList) {
                List<ShiJuanTiMuInfo> xuanXiang = detail.getXuanXiang();
                for (ShiJuanTiMuInfo info : xuanXiang) {
                    // With status 4, only questions whose reviewer is this teacher are checked;
                    // with any other value, every question is checked regardless of reviewer.
                    if (status == 4) {
                        if (!TextUtil.isEmpty(info.getReviewerId()) && info.getReviewerId().equals(talretix_teacher_id)) {
                            List<SubTopicListEntity> compoundProblemAnswerVoList = info.getCompoundProblemAnswerVoList();
                            for (SubTopicListEntity entitie : compoundProblemAnswerVoList) {
                                if (entitie.getZiTiDeFen() == null) {
                                    isDaLa = false;
                                }
                            }
                        }
                    } else {
                        List<SubTopicListEntity> compoundProblemAnswerVoList = info.getCompoundProblemAnswerVoList();
                        for (SubTopicListEntity entitie : compoundProblemAnswerVoList) {
                            if (entitie.getZiTiDeFen() == null) {
                                isDaLa = false;
                            }
                        }
                    }
                }
            }
            if (getMRootView() != null) {
                getMRootView().huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingResult(isDaLa);
            }
        }

        @Override
        public void onRequestFail(FailData data) {
            //网络请求失败
            if (getMRootView() != null) {
                // The failure data is passed to the view unchanged.
                getMRootView().huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingError(data);
            }
        }

        @Override
        public ResourceDetailfoJiaoAnResult processOriginDataFromServer(JsonData data) {
            ResourceDetailfoJiaoAnResult resourceDetailfoJiaoAn = new ResourceDetailfoJiaoAnResult();

            try {
                return resourceDetailfoJiaoAn.parseObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }
    }


}
