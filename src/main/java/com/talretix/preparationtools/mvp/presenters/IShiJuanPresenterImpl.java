/*
 * Presenter that fetches a question or paper for answering, turns a student's answers into a save
 * request, and turns a marker's per-item scores, comments, images and voice notes into a
 * correction request. Fetches go through PreparationModel2 with the inner cache request as
 * callback, which parses the JSON and passes the result or failure to iShiJuanViewView. Save and
 * correction requests are posted through a ShiJuanJiaoJuanPigaiHuoQuMoel created on first use, and
 * their outcomes also go only to iShiJuanViewView. The V2 correction path can hand the built
 * request to a ShijuanPiGaiInterface to show a dialog instead of posting it. correctPaper calls
 * that interface's showProgress, so setmShijuanInterFace must be called before any correction is
 * posted.
 */
package com.talretix.preparationtools.mvp.presenters;

import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.DatiXiangqingInfo;
import com.talretix.preparationtools.entity.PiGaiSuccessBean;
import com.talretix.preparationtools.entity.RemMultTopicEntity;
import com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnResult;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.mvp.model.ShiJuanJiaoJuanPigaiHuoQuMoel;
import com.talretix.preparationtools.mvp.model.bean.PostCorrectPaperBean;
import com.talretix.preparationtools.mvp.model.bean.PostSavePaperAnswerBean;
import com.talretix.preparationtools.mvp.view.IShiJuanView;
import com.talretix.preparationtools.mvp.view.IShijuanBaseView;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.StringUtils;
import com.talretix.preparationtools.utils.TextUtil;
import com.tencent.mmkv.MMKV;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;

public class IShiJuanPresenterImpl implements IShiJuanPresenter {
    /**
     * Receives every fetch, save and correction result; each callback checks it for null first and
     * then drops the response.
     */
    private IShiJuanView iShiJuanViewView;
    public IShijuanBaseView iShijuanBaseView;
    /**
     * Built with argument 1 in all three constructors and used only for the fetch calls.
     */
    PreparationModel2 model;
    /**
     * Passed to the model as the callback for both fetch overloads; the inner class reads
     * iShiJuanViewView from this presenter.
     */
    ShiJuanMCacheRequest shiJuanMCacheRequest;
    /**
     * Null until the first save or correction, then created once and reused for later calls.
     */
    private ShiJuanJiaoJuanPigaiHuoQuMoel shiJuanJiaoJuanPigaiHuoQuMoel;
    public static final int DATIYEMAINBAOCUNDAAN = 1;
    public static final int SHITIYEMIANBAOCUNDAAN = 2;
    /**
     * Stays 0 unless a two-argument constructor sets it; DATIYEMAINBAOCUNDAAN and
     * SHITIYEMIANBAOCUNDAAN name the values 1 and 2.
     */
    public int whichWaysCommit = 0;
    private static final String TAG = IShiJuanPresenterImpl.class.getSimpleName();
    private String shiTiId;
    /**
     * Null until setmShijuanInterFace is called. correctPaper calls showProgress on it directly,
     * while the dialog branches of the V2 method check it first.
     */
    private ShijuanPiGaiInterface mShijuanInterFace;


    /**
     * Routes all results to the given view and leaves whichWaysCommit at 0.
     */
    public IShiJuanPresenterImpl(IShiJuanView iShiJuanViewView) {
        this.iShiJuanViewView = iShiJuanViewView;
        model = new PreparationModel2(1);
        shiJuanMCacheRequest = new ShiJuanMCacheRequest();
    }

    /**
     * Same setup as the one-argument constructor, and also stores whichWaysCommit.
     */
    public IShiJuanPresenterImpl(IShiJuanView iShiJuanViewView, int whichWaysCommit) {
        this.iShiJuanViewView = iShiJuanViewView;
        model = new PreparationModel2(1);
        shiJuanMCacheRequest = new ShiJuanMCacheRequest();
        this.whichWaysCommit = whichWaysCommit;
    }

    /**
     * Built on a base view, the presenter has no IShiJuanView: its results reach no view.
     */
    public IShiJuanPresenterImpl(IShijuanBaseView iShijuanBaseView, int whichWaysCommit) {
        this.iShijuanBaseView = iShijuanBaseView;
        model = new PreparationModel2(1);
        shiJuanMCacheRequest = new ShiJuanMCacheRequest();
        this.whichWaysCommit = whichWaysCommit;
    }

    /**
     * Passes the question id, question-or-paper flag, page and cache key to the model, which
     * reports through shiJuanMCacheRequest. shiJuanId is not forwarded in this overload.
     */
    @Override
    public void huoQuShiTiHuoShiJuanQuZuoDa(String shiTiId, String shiJuanId, int shitiOrShijuan, int pager, String cachekey) {
        model.huoQuShiTiHuoShiJuanQuZuoDa(shiTiId, shitiOrShijuan, pager, cachekey, shiJuanMCacheRequest);
    }

    /**
     * Forwards both ids and the question-or-paper flag to the model's other overload, which takes
     * the arguments in a different order.
     */
    @Override
    public void huoQuShiTiHuoShiJuanQuZuoDa(String shiTiId, String shiJuanId, int shitiOrShijuan) {
        model.huoQuShiTiHuoShiJuanQuZuoDa(shiTiId, shiJuanId, shiJuanMCacheRequest, shitiOrShijuan);
    }

    /**
     * Builds the save request from the answered questions and posts it. The answerer's name comes
     * from the current application user, so getUser_2 must return a user before this is called.
     */
    @Override
    public void baoCunShiJuanZuoDa(String exerciseBookId, ArrayList<DatiXiangqingInfo> exerciseList, String kaiShiZuoDaShiJian, String studentId, boolean shiFouDanXuan) {

        String zuoDaYongHuName = MyApplication.getInstance().getUser_2().getUserName();
        //exerciseList 获取到的都是试题
        //构建参数
        //1.问答和解答题中存在图片 语音 文字 2.每个都带有 小题标号
        // 构建数据对象


        PostSavePaperAnswerBean postSavePaperAnswerBean = new PostSavePaperAnswerBean();
        //开始做答试卷
        postSavePaperAnswerBean.kaiShiZuoDaShiJian = kaiShiZuoDaShiJian;
        // true is sent as 1 and false as 0.
        postSavePaperAnswerBean.shiFouKeGuanTiAll = shiFouDanXuan ? 1 : 0;
        //原始的文件id
        postSavePaperAnswerBean.woDeZiYuanId = exerciseBookId;
        //学生id
        postSavePaperAnswerBean.studentId = studentId;
        //做答学生的名字
        postSavePaperAnswerBean.zuoDaYongHuName = zuoDaYongHuName;
        //总分
        postSavePaperAnswerBean.totalScore = 100;

        // Gets one ShiTiBean for each question that has at least one sub-item. A question whose
        // multList is null or empty is left out of the request.
        List<PostSavePaperAnswerBean.ShiTiBean> shiTiListMulAll = new ArrayList<PostSavePaperAnswerBean.ShiTiBean>();

        for (DatiXiangqingInfo info : exerciseList) {
            //创建父级数据对象
            PostSavePaperAnswerBean.ShiTiBean shiTiBean = new PostSavePaperAnswerBean.ShiTiBean();
            shiTiBean.exerciseId = info.getExerciseId();//一级id
            shiTiBean.score = info.getScore();
            shiTiBean.type = info.getType();
            shiTiBean.shiFouYouZiTi = info.getShiFouYouZiTi();
            List<PostSavePaperAnswerBean.ShiTiBean.Sub> listMul = new ArrayList<PostSavePaperAnswerBean.ShiTiBean.Sub>();

            //mul 只是子类型里的一类，只是其中一个
            if (info.getMultList() != null && info.getMultList().size() > 0) {//问答 解答中有图片 文字 语音
                //将所有的信息汇总 每个里面有多个数据对象
                for (RemMultTopicEntity entity : info.getMultList()) {
                    // Each RemMultTopicEntity becomes one Sub. Fields below are set only when
                    // their source has content, so a blank answer still sends its number, score
                    // and type.
                    List<String> myArrayImgs = entity.getmImgsUrl();
                    long recordSecond = entity.getRecord_sedond();
                    //获取答案内容
                    String ziTiDaAnNeiRong = entity.getZiTiDaAnNeiRong();
                    //获取作答内容
                    String ziTiZuoDaNeiRong = entity.getZiTiZuoDaNeiRong();
                    //子题语音的内容
                    String voicePathUrl = entity.getVoicePathUrl();
                    //创建子级数据对象
                    PostSavePaperAnswerBean.ShiTiBean.Sub sub = new PostSavePaperAnswerBean.ShiTiBean.Sub();

                    // The sub-item number and score are always copied, even when the student gave
                    // no answer.
                    sub.xiaoTiBianHao = entity.getSubPosition();
                    sub.ziTiFenZhi = entity.getScroe();
                    //子类的类型
                    sub.ziTiLeiXing = entity.getSubType();
                    //如果图片，路径不为空
                    if (myArrayImgs != null && myArrayImgs.size() > 0) {
                        // StringUtils.getStringBuilder joins all image URLs into one string field.
                        sub.shiTiZuoDaTuPian = StringUtils.getStringBuilder(myArrayImgs);
                    }

                    // An empty answer text leaves ziTiZuoDaNeiRong unset instead of sending an
                    // empty string.
                    if (!TextUtil.isEmpty(ziTiZuoDaNeiRong)) {
                        sub.ziTiZuoDaNeiRong = ziTiZuoDaNeiRong;
                    }

                    //子类型不为3时，答案内容要用
                    if (entity.getSubType() != 3) {
                        // For sub-type 3 the reference answer is never copied, even when it has
                        // text.
                        if (!TextUtil.isEmpty(ziTiDaAnNeiRong)) {//答案字符串不为空
                            sub.ziTiDaAnNeiRong = ziTiDaAnNeiRong;
                        }

                    }

                    // The recorded length is sent only together with a non-empty voice path. For
                    // example, 15 seconds with no path sends neither field.
                    if (!TextUtil.isEmpty(voicePathUrl)) {
                        sub.shiTiZuoDaYuYin = voicePathUrl;
                        sub.ziTiZuoDaYuYinShiJian = recordSecond;
                    }
                    listMul.add(sub);
                }
                //每个父级里面 放置子项的全部内容
                shiTiBean.setSub(listMul);
                // The add sits inside the non-empty branch, so questions without sub-items never
                // reach the server.
                shiTiListMulAll.add(shiTiBean);
            }

        }
        postSavePaperAnswerBean.setShiTiList(shiTiListMulAll);

        //请求网络
        savePaperAnswer(postSavePaperAnswerBean, zuoDaYongHuName);
    }

    /**
     * Posts the save request. Code 1 means success. Otherwise the error callback gets the first
     * non-empty of msg and message, or a fixed failure text if both are empty.
     */
    private void savePaperAnswer(PostSavePaperAnswerBean postSavePaperAnswerBean, String zuoDaYongHuName) {

        if (shiJuanJiaoJuanPigaiHuoQuMoel == null) {
            shiJuanJiaoJuanPigaiHuoQuMoel = new ShiJuanJiaoJuanPigaiHuoQuMoel();
        }
        shiJuanJiaoJuanPigaiHuoQuMoel.savePaperAnswer(postSavePaperAnswerBean, zuoDaYongHuName).subscribe(new BaseObserver() {
            @Override
            public void success(BaseResponseModel baseResponseModel) {
                // Without a view the response is dropped, for example when the presenter was built
                // on a base view.
                if (iShiJuanViewView == null) return;
                if (baseResponseModel.code == 1) {
                    iShiJuanViewView.baoCunShiJuanZuoDaResult();
                } else if (!TextUtil.isEmpty(baseResponseModel.msg)) {
                    iShiJuanViewView.baoCunShiJuanTiZuoDaError(baseResponseModel.msg);
                } else if (!TextUtil.isEmpty(baseResponseModel.message)) {
                    iShiJuanViewView.baoCunShiJuanTiZuoDaError(baseResponseModel.message);
                } else {
                    iShiJuanViewView.baoCunShiJuanTiZuoDaError("交卷失败");
                }
            }

            @Override
            public void onFail(String message) {
                if (iShiJuanViewView == null) return;
                iShiJuanViewView.baoCunShiJuanTiZuoDaError(message);
            }
        });
    }

    /**
     * 组装批改数据并提交批改
     */
    @Override
    public void shiTiHuoShiJuanPiGaiWanCheng(String shiTiId, String shiJuanId, ArrayList<DatiXiangqingInfo> exerciseList, int cachekey, String mSubjectId, String mOrgId, String aftersJobExerciseId, int type) {

        // Maps the arguments onto the request: aftersJobExerciseId becomes paperAnswerId, mOrgId
        // becomes orgId, the current user's yongHuId becomes piYueRenId, and type becomes
        // correctModel.
        PostCorrectPaperBean postCorrectPaperBean = new PostCorrectPaperBean();
        postCorrectPaperBean.paperAnswerId = aftersJobExerciseId;
        postCorrectPaperBean.orgId = mOrgId;
        //试卷与试题批语请求
        String yongHuId = MyApplication.getInstance().getUser_2().getYongHuId();
        postCorrectPaperBean.piYueRenId = yongHuId;
        postCorrectPaperBean.correctModel = type;
        PostCorrectPaperBean.PiYueBean piYueBean = new PostCorrectPaperBean.PiYueBean();
        piYueBean.setShiJuanId(shiJuanId);
        //用于接受批语bean类型
        List<PostCorrectPaperBean.PiYueBean.ShiTiBean> shiTiList = new ArrayList<PostCorrectPaperBean.PiYueBean.ShiTiBean>();
        //循环批语信息
        for (DatiXiangqingInfo info : exerciseList) {//这个info是一个对象的父级信息
            //创建父级数据对象
            PostCorrectPaperBean.PiYueBean.ShiTiBean shiTiBean = new PostCorrectPaperBean.PiYueBean.ShiTiBean();
            //父题的唯一id
            shiTiBean.setShiTiId(info.getExerciseId());
            //子类集合容器
            List<PostCorrectPaperBean.PiYueBean.ShiTiBean.Sub> listMul = new ArrayList<PostCorrectPaperBean.PiYueBean.ShiTiBean.Sub>();
            //mul 只是子类型里的一类，只是其中一个
            if (info.getMultList() != null && info.getMultList().size() > 0) {//问答 解答中有图片 文字 语音
                //将所有的信息汇总 每个里面有多个数据对象
                for (RemMultTopicEntity entity : info.getMultList()) {
                    //多类题型  记录的时间
                    long recordPiyueSedond = entity.getRecord_sedond_waite_correct();
                    //多类题型 的文字内容
                    String ziTiPiYueNeiRong = entity.getZiTiPiYueNeiRong();
                    //多类题型 的得分
                    Float ziTiDeFen = entity.getZiTiDeFen();
                    //获取语音时间
                    long recordSedond = entity.getRecord_sedond_waite_correct();
                    //获取批改图片
                    List<String> imgArray = entity.getmImgs_waite_correct_url();
                    //获取语音的地址
                    String voicePathWaiteCorrectUrl = entity.getVoicePath_waite_correct_url();
                    // A sub-item with no comment, no score, no images, no voice path and no voice
                    // time is skipped, so only marked parts are sent. Both time checks read the
                    // same getter. imgArray.size() is called here, so getmImgs_waite_correct_url
                    // must return a list for every entity.
                    if (recordPiyueSedond <= 0 && TextUtil.isEmpty(ziTiPiYueNeiRong) && ziTiDeFen == null && recordSedond <= 0 && imgArray.size() <= 0 && TextUtil.isEmpty(voicePathWaiteCorrectUrl)) {
                        continue;
                    }
                    //创建子级数据对象
                    PostCorrectPaperBean.PiYueBean.ShiTiBean.Sub sub = new PostCorrectPaperBean.PiYueBean.ShiTiBean.Sub();
                    //mul 中的 小题编号
                    sub.setXiaoTiBianHao(entity.getSubPosition());
                    //批改内容是 多题型 小题里中的某一项
                    if (!TextUtil.isEmpty(ziTiPiYueNeiRong)) {
                        // An empty comment leaves the field unset.
                        sub.setZiTiPiYueNeiRong(ziTiPiYueNeiRong);
                    }
                    //赋值原来分数
                    if (ziTiDeFen != null) {
                        // The Float is sent as its text, for example 4.5f becomes "4.5" and 5f
                        // becomes "5.0".
                        sub.setZiTiDeFen(String.valueOf(entity.getZiTiDeFen()));
                    }

                    //判断答案图片是否为空
                    if (imgArray != null && imgArray.size() > 0) {
                        // All correction image URLs are joined into one string.
                        sub.setShiTiPiYueTuPian(StringUtils.getStringBuilder(imgArray));
                    }
                    //判断的语音地址是否为空
                    if (!TextUtil.isEmpty(voicePathWaiteCorrectUrl)) {
                        sub.setShiTiPiYueYuYin(voicePathWaiteCorrectUrl);
                        //语音的时间
                        if (recordSedond > 0) {
                            // The time is sent as decimal text, for example 12 becomes "12". It is
                            // sent only when it is positive and a voice path is present.
                            sub.setZiTiPiYueYuYinShiJian(String.valueOf(recordSedond));
                        }
                    }
                    listMul.add(sub);
                }
                // setSub runs only when multList is non-empty. A question whose sub-items were all
                // skipped gets an empty list.
                shiTiBean.setSub(listMul);
            }
            // Unlike the save path, every question is added here, including one with no sub-items.
            shiTiList.add(shiTiBean);
        }

        //需要的其他参数
        piYueBean.setShiTiList(shiTiList);
        postCorrectPaperBean.setmPiyueBean(piYueBean);

        // Posts at once with imMarker true and updatePiGai -1, so no dialog is shown and no
        // unscored sub-type 3 item is checked.
        correctPaper(postCorrectPaperBean, type, true, -1);
    }

    @Override
    public void shiTiHuoShiJuanPiGaiWanChengV2(String shiTiId, String shiJuanId, ArrayList<DatiXiangqingInfo> exerciseList, int cachekey, String mSubjectId, String mOrgId, String aftersJobExerciseId, int type, int needDialog, int updatePiGai) {
        // Builds the same request as shiTiHuoShiJuanPiGaiWanCheng and also tracks imMarker.
        // imMarker becomes false once a sub-type 3 item with no score is found. When type is 1,
        // such an item counts only if the question's reviewer id equals the current user's id.
        PostCorrectPaperBean postCorrectPaperBean = new PostCorrectPaperBean();
        postCorrectPaperBean.paperAnswerId = aftersJobExerciseId;
        postCorrectPaperBean.orgId = mOrgId;
        //试卷与试题批语请求
        String yongHuId = MyApplication.getInstance().getUser_2().getYongHuId();
        //存在未给分的子类型3的题时置为 false
        boolean imMarker = true;
        // yongHuId is used both as the marker id and for the reviewer comparison below.
        postCorrectPaperBean.piYueRenId = yongHuId;
        postCorrectPaperBean.correctModel = type;
        PostCorrectPaperBean.PiYueBean piYueBean = new PostCorrectPaperBean.PiYueBean();
        piYueBean.setShiJuanId(shiJuanId);
        //用于接受批语bean类型
        List<PostCorrectPaperBean.PiYueBean.ShiTiBean> shiTiList = new ArrayList<PostCorrectPaperBean.PiYueBean.ShiTiBean>();
        //循环批语信息
        for (DatiXiangqingInfo info : exerciseList) {//这个info是一个对象的父级信息
            //创建父级数据对象
            PostCorrectPaperBean.PiYueBean.ShiTiBean shiTiBean = new PostCorrectPaperBean.PiYueBean.ShiTiBean();
            //父题的唯一id
            shiTiBean.setShiTiId(info.getExerciseId());
            //子类集合容器
            List<PostCorrectPaperBean.PiYueBean.ShiTiBean.Sub> listMul = new ArrayList<PostCorrectPaperBean.PiYueBean.ShiTiBean.Sub>();
            //mul 只是子类型里的一类，只是其中一个
            if (info.getMultList() != null && info.getMultList().size() > 0) {//问答 解答中有图片 文字 语音
                //将所有的信息汇总 每个里面有多个数据对象
                for (RemMultTopicEntity entity : info.getMultList()) {
                    //多类题型  记录的时间
                    long recordPiyueSedond = entity.getRecord_sedond_waite_correct();
                    //多类题型 的文字内容
                    String ziTiPiYueNeiRong = entity.getZiTiPiYueNeiRong();
                    //多类题型 的得分
                    Float ziTiDeFen = entity.getZiTiDeFen();
                    //获取语音时间
                    long recordSedond = entity.getRecord_sedond_waite_correct();
                    //获取批改图片
                    List<String> imgArray = entity.getmImgs_waite_correct_url();
                    //获取语音的地址
                    String voicePathWaiteCorrectUrl = entity.getVoicePath_waite_correct_url();
                    // Skipped sub-items are still checked for a missing score. ziTiDeFen is always
                    // null at this point because the skip condition requires it.
                    if (recordPiyueSedond <= 0 && TextUtil.isEmpty(ziTiPiYueNeiRong) && ziTiDeFen == null && recordSedond <= 0 && imgArray.size() <= 0 && TextUtil.isEmpty(voicePathWaiteCorrectUrl)) {
                        //查看整体解答的得分是否为空
                        if (ziTiDeFen == null) {
                            // Example: type 1, sub-type 3, no score, and a reviewer id equal to
                            // the current user turns imMarker false. With a different or empty
                            // reviewer id it stays true.
                            if (type == 1) {//为1时还需要核对点评人的id
                                if (imMarker) {
                                    if (entity.getSubType() == 3) {//解答题，整题得分未填
                                        //获取到 点评人的id
                                        String reViewId = info.getReviewerId();
                                        if (!TextUtil.isEmpty(reViewId)) {
                                            if (reViewId.equals(yongHuId)) {
                                                imMarker = false;
                                            }
                                        }
                                    }
                                }

                            } else {
                                // For any other type, the first unscored sub-type 3 item turns
                                // imMarker false whoever the reviewer is.
                                if (imMarker) {
                                    if (entity.getSubType() == 3) {//解答题，整题得分未填
                                        imMarker = false;
                                    }
                                }
                            }
                        }
                        // Once imMarker is false it never turns true again during this call.
                        continue;
                    }
                    //创建子级数据对象
                    PostCorrectPaperBean.PiYueBean.ShiTiBean.Sub sub = new PostCorrectPaperBean.PiYueBean.ShiTiBean.Sub();
                    //mul 中的 小题编号
                    sub.setXiaoTiBianHao(entity.getSubPosition());
                    //批改内容是 多题型 小题里中的某一项
                    if (!TextUtil.isEmpty(ziTiPiYueNeiRong)) {
                        sub.setZiTiPiYueNeiRong(ziTiPiYueNeiRong);
                    }
                    //赋值原来分数
                    if (ziTiDeFen != null) {
                        sub.setZiTiDeFen(String.valueOf(entity.getZiTiDeFen()));
                    } else {
                        // A sub-item kept for its comment, images or voice but left without a
                        // score is checked by the same rules as a skipped one.
                        if (type == 1) {//为1时还需要核对点评人的id
                            if (imMarker) {
                                if (entity.getSubType() == 3) {//解答题，整题得分未填
                                    //获取到 点评人的id
                                    String reViewId = info.getReviewerId();
                                    if (!TextUtil.isEmpty(reViewId)) {
                                        if (reViewId.equals(yongHuId)) {
                                            imMarker = false;
                                        }
                                    }
                                }
                            }

                        } else {
                            if (imMarker) {
                                if (entity.getSubType() == 3) {//解答题，整题得分未填
                                    imMarker = false;
                                }
                            }
                        }
                    }

                    //判断答案图片是否为空
                    if (imgArray != null && imgArray.size() > 0) {
                        sub.setShiTiPiYueTuPian(StringUtils.getStringBuilder(imgArray));
                    }
                    //判断的语音地址是否为空
                    if (!TextUtil.isEmpty(voicePathWaiteCorrectUrl)) {
                        sub.setShiTiPiYueYuYin(voicePathWaiteCorrectUrl);
                        //语音的时间
                        if (recordSedond > 0) {
                            sub.setZiTiPiYueYuYinShiJian(String.valueOf(recordSedond));
                        }
                    }
                    listMul.add(sub);
                }
                shiTiBean.setSub(listMul);
            }
            shiTiList.add(shiTiBean);
        }

        //需要的其他参数
        piYueBean.setShiTiList(shiTiList);
        postCorrectPaperBean.setmPiyueBean(piYueBean);

        // needDialog 0 posts at once, passing the computed imMarker and updatePiGai.
        if (needDialog == 0) {//直接提交
            correctPaper(postCorrectPaperBean, type, imMarker, updatePiGai);
        } else {//选择
            //首先查看是不是 当天提交
            int isToDay = MMKV.defaultMMKV().getInt("isToDay", -1);
            Calendar calendar = Calendar.getInstance();
            int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
            //判断两者是否相等
            if (isToDay != -1 && isToDay == currentDay) {
                // If no interface is set, this branch shows nothing and posts nothing.
                if (mShijuanInterFace != null) {
                    mShijuanInterFace.showPiGaiDaiLog(postCorrectPaperBean, type, true, updatePiGai);
                }
            } else {
                //不是当天提交
                if (imMarker) {
                    if (mShijuanInterFace != null) {
                        mShijuanInterFace.showPiGaiDaiLog(postCorrectPaperBean, type, true, updatePiGai);
                    }
                } else {
                    if (mShijuanInterFace != null) {
                        mShijuanInterFace.showPiGaiDaiLog(postCorrectPaperBean, type, false, updatePiGai);
                    }
                }
            }

        }

    }

    /**
     * Must be called before any correction is posted, because correctPaper uses this interface
     * without checking it.
     */
    public void setmShijuanInterFace(ShijuanPiGaiInterface mShijuanInterFace) {
        this.mShijuanInterFace = mShijuanInterFace;
    }

    /**
     * Shows progress, then posts the request. Code "1" or "2" counts as success and sends type,
     * updatePiGai and imMarker back to the view. Otherwise the view gets message or a fixed
     * failure text.
     */
    public void correctPaper(PostCorrectPaperBean postCorrectPaperBean, int type, boolean imMarker, int updatePiGai) {
        if (shiJuanJiaoJuanPigaiHuoQuMoel == null) {
            shiJuanJiaoJuanPigaiHuoQuMoel = new ShiJuanJiaoJuanPigaiHuoQuMoel();
        }
        //显示提交中,点评中的等待数据
        mShijuanInterFace.showProgress(imMarker);

        // The interface may also call this directly with the values it received in
        // showPiGaiDaiLog, since the method is public.
        shiJuanJiaoJuanPigaiHuoQuMoel.correctPape(postCorrectPaperBean).subscribe(new Observer<PiGaiSuccessBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PiGaiSuccessBean reponseStatus) {
                if (iShiJuanViewView == null) return;
                // code is a string and is matched exactly against "1" and "2".
                if (reponseStatus.code.equals("1") || reponseStatus.code.equals("2")) {
                    iShiJuanViewView.shiTiHuoShiJuanPiGaiResutl(reponseStatus, type, updatePiGai, imMarker);
                } else if (!TextUtil.isEmpty(reponseStatus.message)) {
                    iShiJuanViewView.shiTiHuoShiJuanPiGaiError(reponseStatus.message);
                } else {
                    iShiJuanViewView.shiTiHuoShiJuanPiGaiError("批改失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                if (iShiJuanViewView == null) return;
                // The view gets the throwable's toString, which is its class name and message.
                iShiJuanViewView.shiTiHuoShiJuanPiGaiError(e.toString());

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Implemented by the host screen: one method shows a waiting state while a correction posts,
     * the other shows a confirmation dialog for a built request.
     */
    public interface ShijuanPiGaiInterface {
        public void showProgress(boolean imMarker);

        public void showPiGaiDaiLog(PostCorrectPaperBean postCorrectPaperBean, int type, boolean needDialog, int updatePiGai);
    }

    /**
     * Delivers parsed results and failures to iShiJuanViewView, when there is one.
     */
    private final class ShiJuanMCacheRequest extends MCacheRequest<ResourceDetailfoJiaoAnResult> {
        @Override
        public void onRequestSuccess(ResourceDetailfoJiaoAnResult result) {
            // Results are dropped when no IShiJuanView is set.
            if (iShiJuanViewView == null) return;
            iShiJuanViewView.huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingResult(result);
        }

        @Override
        public void onRequestFail(FailData failData) {
            if (iShiJuanViewView == null) return;
            iShiJuanViewView.huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingError(failData);
        }

        @Override
        public ResourceDetailfoJiaoAnResult processOriginDataFromServer(JsonData jsonData) {
            // Parses the server JSON into a new result. A JSONException is printed and null is
            // returned, and that null is what reaches onRequestSuccess.
            ResourceDetailfoJiaoAnResult result = new ResourceDetailfoJiaoAnResult();
            try {
                return result.parseObject(jsonData);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
