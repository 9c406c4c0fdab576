/*
 * Shows one compound question: the shared stem sits in a web view, each sub-question gets its own
 * choice view, and every answer or grading change goes back to the hosting activity. The host
 * builds the page through newInstance, and onAttach requires the context to implement
 * SubTopicIsPlayingListener. onActivityCreated then either loads only the stem or runs the full
 * build in initDate. initDate fills getMultList with one entry per sub-question, in order, and
 * creates a SingleOrMultChoice for each entry with this fragment as its callback. Callbacks update
 * the entry at their position and pass the whole list and mTimuPosition to mListener, while a stem
 * toggle keeps its last choice in MMKV for pages built later.
 */
package com.talretix.preparationtools.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.util.VoiceRecorder;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.ShijuanDatiActivity;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.combination_weiget.SingleOrMultChoice;
import com.talretix.preparationtools.entity.RecordIsCheck;
import com.talretix.preparationtools.entity.RemMultTopicEntity;
import com.talretix.preparationtools.entity.ShiJuanTiMuInfo;
import com.talretix.preparationtools.entity.SubTopicListEntity;
import com.talretix.preparationtools.interface_.OnShijuanDatiFragmentInteractionListener;
import com.talretix.preparationtools.interface_.ShortAnswerTopicListener;
import com.talretix.preparationtools.interface_.SubTopicIsPlayingListener;
import com.talretix.preparationtools.mvp.model.UploadFileMoel;
import com.talretix.preparationtools.mvp.presenters.IXuanZeTiPresenterImpl;
import com.talretix.preparationtools.mvp.view.IXuanZeTiView;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.view.BrowserView;
import com.talretix.preparationtools.view.OnShiJuanDaTiListener;
import com.tencent.mmkv.MMKV;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the choice-view and short-answer callbacks, so every event from a sub-question view
 * arrives here with the sub-question index as its position.
 */
public class ShijuanXuanzetiMulFragment extends BaseFragment implements IXuanZeTiView, SingleOrMultChoice.SingleOrMulTopicListener, ShortAnswerTopicListener, OnShiJuanDaTiListener {
    private View mView;
    private BrowserView mWebView;
    ShiJuanTiMuInfo mShiJuanTiMuInfo;//试卷原有数据
    int zhiYuanLeiXing;//  1是试卷  2是试题，作业
    /**
     * Set true only when the question already carries a saved multList; the entries are then
     * reused rather than rebuilt from the sub-question list.
     */
    private boolean isOlreadDate;//题型下的子题数据已存在
    IXuanZeTiPresenterImpl mIXuanZeTiPresenter;
    String content = "<p>选出下面文学常识搭配正确的一项（&nbsp;&nbsp;&nbsp; ）</p> "
            + "<p>A．《最后一课》——德国——都德</p>"
            + " <p>B．《社戏》——鲁迅——闰土</p>"
            + " <p>C．《济南的冬天》——舒庆春——《骆驼祥子》</p>"
            + " <p>D．《春》——何其芳——《温州的踪迹》</p>"
            + " <p>&nbsp;</p>";
    String css = "\t<style type=\"text/css\"> " +
            "\tbody{  " +
            "background:#E5E5E5; " +
            "width:100%; " +
            "margin:0px; " +
            "padding:0px; " +
            "} " +
            "\t\timg{          " +
            "width:100%; " +
            "margin:0px; " +
            "padding:0px; " +
            "} " +
            "</style>";

    private boolean isChangeMode;//切换答案模式
    private Drawable[] micImages;
    // 播放音频
    private MediaPlayer mediaPlayer = null;
    public String basePicPath;
    private static final int PHOTO_PICKED_WITH_DATA = 3021;//相册/拍照
    private static final int TAKE_CEMARE_WITH_DATA = 3022;//相册/拍照
    private static final int PHONTO_CROUP_IMAGE_SUCCESS = 3033;
    private Uri mOutPutFileUri;
    private String imgPath;
    private SingleOrMultChoice singleOrMultChoice;
    private List<SingleOrMultChoice> singleOrMultChoiceList;
    private String voicePath;
    private OnShijuanDatiFragmentInteractionListener mListener;
    /**
     * Values read are 0, 1 and 2. With 0 and no change mode only the stem is loaded, 1 and 2 both
     * show answer info on each choice view, and only 1 can enable the stem toggle.
     */
    private int shiJuanDaTiZhuangTai = 0;

    private ImageView mic_image;
    private TextView recording_hint;
    private VoiceRecorder voiceRecorder;
    private PowerManager.WakeLock wakeLock;
    private RelativeLayout recording_container;
    private long recordStartTime;
    private long recordEndTime, recordSecond = 0;

    private int maxCount = 3;
    /**
     * Per-sub-question answer and grading state, indexed in the same order as
     * getCompoundProblemAnswerVoList; the whole list is what mListener receives on every change.
     */
    private List<RemMultTopicEntity> getMultList;
    private boolean isToRecrodTime = false;
    private LinearLayout rg_xuanzeti_daan;
    private boolean shiJuanType;
    private Context mContext;
    /**
     * 1 and any other value select different MMKV keys for the stem flag, and 2 hides the stem
     * toggle entirely.
     */
    private int correctModel;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.rl_isgong_tigan)
    RelativeLayout rl_isgong_tigan;
    private UploadFileMoel uploadFileMoel;
    int mTimuPosition;
    @BindView(R.id.tv_isgong_tigan)
    TextView tv_isgong_tigan;
    StringBuilder header;
    /**
     * Mirrors the stored MMKV flag: true means the stem and explanation are currently shown.
     */
    private boolean isgonetigan;
    private SubTopicIsPlayingListener subTopicIsPlayingListener;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The callbacks below call mListener without a null check, so the host is expected to
        // implement this interface as well.
        if (context instanceof OnShijuanDatiFragmentInteractionListener) {
            mListener = (OnShijuanDatiFragmentInteractionListener) context;
        }
        if (context instanceof SubTopicIsPlayingListener) {
            subTopicIsPlayingListener = (SubTopicIsPlayingListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the Bundle built by newInstance; these reads overwrite whatever the setters
        // stored, so the arguments are the values that count after recreation.
        Bundle args = getArguments();
        mShiJuanTiMuInfo = (ShiJuanTiMuInfo) args.getSerializable("shiJuanTiMuInfo");
        mTimuPosition = args.getInt("timuPosition");
        zhiYuanLeiXing = args.getInt("zhiYuanLeiXing");
        isChangeMode = args.getBoolean("isChangeMode");
        shiJuanDaTiZhuangTai = args.getInt("shiJuanDaTiZhuangTai");
        shiJuanType = args.getBoolean("type");
        correctModel = args.getInt("correctModel");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_shijuan_xuanzeti_mul,
                container, false);
        // Binding must come before any use of ivArrow, rl_isgong_tigan or tv_isgong_tigan, and it
        // also wires the click handler on the toggle row.
        ButterKnife.bind(this, mView);
        findViews();
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Pages opened by scanning always get the full build, whatever the answering state.
        if (MyApplication.isSaoMaDati) {//是扫码过来的
            initDate();
        } else {
            if (shiJuanDaTiZhuangTai == 0) {
                if (isChangeMode) {//切换答案
                    //没做的题需要显示作答信息
                    //初始化布局
                    initDate();
                } else {

                    //初始化布局、 但不显示作答
                    initWebContent();
                    // initDate is skipped on this path, so getMultList and singleOrMultChoiceList
                    // stay null and the answer area is hidden.
                    rg_xuanzeti_daan.setVisibility(View.GONE);

                }

            } else {
                initDate();
            }
        }


    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Only mListener is cleared; subTopicIsPlayingListener keeps its reference.
        mListener = null;
    }


    /**
     * Settings are kept in fields set through the setters, and in the arguments Bundle too, which
     * onCreate reads back when the system recreates the page.
     */
    public static ShijuanXuanzetiMulFragment newInstance(ShiJuanTiMuInfo shiJuanTiMuInfo,
                                                         int timuPosition, int zhiYuanLeiXing,
                                                         boolean isChangeMode, int shiJuanDaTiZhuangTai,
                                                         boolean type, int correctModel) {
        ShijuanXuanzetiMulFragment fragment = new ShijuanXuanzetiMulFragment();
        fragment.setShijuanInfo(shiJuanTiMuInfo);
        fragment.setTiMuPostion(timuPosition);
        fragment.setZiyuanLeiXing(zhiYuanLeiXing);
        fragment.setisChangeMode(isChangeMode);
        fragment.setshiJuanDaTiZhuangTai(shiJuanDaTiZhuangTai);
        fragment.setShijuanType(type);
        // correctModel has no setter and is assigned directly; it decides the MMKV key and whether
        // the stem toggle appears.
        fragment.correctModel = correctModel;

        //也放进arguments，页面被系统重建时在onCreate里取回
        Bundle args = new Bundle();
        args.putSerializable("shiJuanTiMuInfo", shiJuanTiMuInfo);
        args.putInt("timuPosition", timuPosition);
        args.putInt("zhiYuanLeiXing", zhiYuanLeiXing);
        args.putBoolean("isChangeMode", isChangeMode);
        args.putInt("shiJuanDaTiZhuangTai", shiJuanDaTiZhuangTai);
        args.putBoolean("type", type);
        args.putInt("correctModel", correctModel);
        fragment.setArguments(args);
        return fragment;
    }

    private void setShijuanType(boolean type) {
        this.shiJuanType = type;

    }


    @Override
    public void toPlayVoice(String path) {

    }


    public void setTiMuPostion(int mPosition) {
        this.mTimuPosition = mPosition;
    }

    public void setZiyuanLeiXing(int ziyuanLeiXing) {
        this.zhiYuanLeiXing = ziyuanLeiXing;
    }

    private void setshiJuanDaTiZhuangTai(int shiJuanDaTiZhuangTai) {
        this.shiJuanDaTiZhuangTai = shiJuanDaTiZhuangTai;

    }


    private void setisChangeMode(boolean isChangeMode) {
        this.isChangeMode = isChangeMode;
    }

    private void setShijuanInfo(ShiJuanTiMuInfo shijuanInfo) {
        this.mShiJuanTiMuInfo = shijuanInfo;

    }


    /**
     * These views are looked up by hand, while the toggle row views come from ButterKnife in
     * onCreateView.
     */
    private void findViews() {
        mWebView = (BrowserView) mView.findViewById(R.id.webView);
        rg_xuanzeti_daan = (LinearLayout) mView.findViewById(R.id.rg_xuanzeti_daan);

        recording_container = mView.findViewById(R.id.recording_container);
        mic_image = mView.findViewById(R.id.mic_image);
        recording_hint = mView.findViewById(R.id.recording_hint);
    }


    /**
     * Builds the full page. The stem is loaded first, then getMultList is filled, then one choice
     * view is added per sub-question in list order, and finally the stored stem flag is applied to
     * those views.
     */
    private void initDate() {

        initWebContent();
        initMediaplayer();
        basePicPath = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "";

        singleOrMultChoiceList = new ArrayList<>();
        // Each link in the chain is checked, so a missing extra or list falls back to building
        // fresh entries.
        if (mShiJuanTiMuInfo != null && mShiJuanTiMuInfo.getExtra() != null && mShiJuanTiMuInfo.getExtra().getMultList() != null) {
            getMultList = mShiJuanTiMuInfo.getExtra().getMultList();
            isOlreadDate = true;
        } else {
            getMultList = new ArrayList<>();
        }


        // 只有一个子题时，分题标题按单题显示
        boolean onlyOneSubTopic = false;
        if (!isOlreadDate) {

            List<SubTopicListEntity> subTopicEntityList = mShiJuanTiMuInfo.getCompoundProblemAnswerVoList();
            // A single sub-question switches its title to the single-question form; the saved-data
            // path sets the same flag inside the loop below.
            if (subTopicEntityList.size() == 1) {
                onlyOneSubTopic = true;
            }
            for (int i = 0; i < subTopicEntityList.size(); i++) {
                // Each fresh entry copies type, display order, score and reference answer from its
                // sub-question; the student's answer is left empty until whiecSelect fills it.
                RemMultTopicEntity remMultTopicEntity = new RemMultTopicEntity();
                remMultTopicEntity.setSubType(subTopicEntityList.get(i).getSubType());
                remMultTopicEntity.setSubPosition(subTopicEntityList.get(i).getDisplayOrder());
                remMultTopicEntity.setScroe(subTopicEntityList.get(i).getSubScore());
                remMultTopicEntity.setZiTiDaAnNeiRong(subTopicEntityList.get(i).getAnswer());
                getMultList.add(remMultTopicEntity);
            }
        }


        //试题状态才让隐藏题干；
        //批阅的时候   页面只有作答 页面没有自由 所以也不需要题干按钮
        //讲解  试卷讲解    所有的都需要题干按钮
        if (shiJuanDaTiZhuangTai == 1 && correctModel!=2) {
            rl_isgong_tigan.setVisibility(View.VISIBLE);
        } else {
            rl_isgong_tigan.setVisibility(View.GONE);
        }


        // count is both the index into getMultList and the position given to the choice view, so a
        // non-empty getMultList needs at least as many entries as there are sub-questions.
        int count = 0;
        for (final SubTopicListEntity subTopicEntity : mShiJuanTiMuInfo.getCompoundProblemAnswerVoList()) {
            // Saved check states are restored when present; otherwise a fresh list of getTotalnum
            // unchecked items is made, for example four RecordIsCheck objects for a sub-question
            // with four options.
            if (getMultList != null && getMultList.size() > 0 && getMultList.get(count) != null && getMultList.get(count).getRecordIsChecks() != null && getMultList.get(count).getRecordIsChecks().size() > 0) {
                subTopicEntity.setCheckList(getMultList.get(count).getRecordIsChecks());
                if (getMultList.size() == 1) {//只有一个中的试题
                    onlyOneSubTopic = true;
                }
            } else {
                List<RecordIsCheck> checkLists = new ArrayList<>();
                for (int i = 0; i < subTopicEntity.getTotalnum(); i++) {
                    checkLists.add(new RecordIsCheck());
                }
                subTopicEntity.setCheckList(checkLists);
            }
            singleOrMultChoice = new SingleOrMultChoice(getActivity());
            singleOrMultChoice.setShiJuanDaTiZhuangTai(shiJuanDaTiZhuangTai);
            singleOrMultChoice.setChoiceTopic(subTopicEntity, true);
            // The callbacks below use their position argument as an index into getMultList,
            // matching the count given here.
            singleOrMultChoice.setPosition(count);
            singleOrMultChoice.setInterface( this);
            singleOrMultChoice.setChangeMode(isChangeMode, subTopicEntity.getAnswer());
            singleOrMultChoice.shijuanType(shiJuanType);
            //显示 分题标题
            singleOrMultChoice.setTopicTitle(null, subTopicEntity.getSubScore(), true, onlyOneSubTopic);

            singleOrMultChoice.setZhuangtai();

            // Each sub-question's explanation view receives the explanation of the whole question,
            // so all of them show the same text.
            BrowserView mWebView = singleOrMultChoice.LoadWebViewRightAnswerExplain();
            loadAnswersExplain(mWebView);


            // States 1 and 2 make the same call; state 0 leaves the choice view as setZhuangtai
            // left it.
            if (shiJuanDaTiZhuangTai == 1) {
                singleOrMultChoice.setShowDanAndZuoDaXinXiForZhauntTai(subTopicEntity, false);
            } else if (shiJuanDaTiZhuangTai == 2) {
                singleOrMultChoice.setShowDanAndZuoDaXinXiForZhauntTai(subTopicEntity, false);
            }
            singleOrMultChoiceList.add(singleOrMultChoice);
            rg_xuanzeti_daan.addView(singleOrMultChoice);
            count++;
        }
        //处理试卷批阅题干和解析显示
        if (shiJuanDaTiZhuangTai == 1 || shiJuanDaTiZhuangTai == 2) {
            if (shiJuanDaTiZhuangTai == 1) {

                //如果是人工预卷，从此标记从mmkv里取出
                if (correctModel!=2){
                    // The key read here is the same one isgoneTiGan writes, so the page opens the
                    // way the toggle was last left; the defaults differ, false for correctModel 1
                    // and true otherwise.
                    if (correctModel==1){
                        isgonetigan = MMKV.defaultMMKV().getBoolean("isGoneTiGan", false);
                    }else {
                        isgonetigan = MMKV.defaultMMKV().getBoolean("isGoneTiGanRenGongYuJuan", true);
                    }
                    if (isgonetigan) {
                        ivArrow.setImageResource(R.drawable.news_arrows_down_);
                        // The local from the loop is out of scope here, so this is the field,
                        // which holds the stem view. Every choice view built in the loop
                        // receives the flags below.
                        mWebView.setVisibility(View.VISIBLE);
                        tv_isgong_tigan.setText("隐藏题干和答案解析");
                        for (SingleOrMultChoice choice : singleOrMultChoiceList) {
                            choice.setisGoneTiGan(true);
                            choice.setisGone(true, false);
                        }
                    } else {
                        ivArrow.setImageResource(R.drawable.news_arrows_up_);
                        mWebView.setVisibility(View.GONE);
                        tv_isgong_tigan.setText("显示题干和答案解析");
                        for (SingleOrMultChoice choice : singleOrMultChoiceList) {
                            choice.setisGoneTiGan(false);
                            choice.setisGone(false, false);
                        }
                    }
                }

            }

        }


    }


    /**
     * A new presenter is made on every call; setup of the web view is requested before the data
     * load.
     */
    private void initWebContent() {
        /**
         * 加载数据  html头
         */
        mIXuanZeTiPresenter = new IXuanZeTiPresenterImpl(this);
        mIXuanZeTiPresenter.webViewSettring();
        mIXuanZeTiPresenter.loadData();

    }


    @Override
    public void initWebViewSetting() {

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 加载答案解析
     */
    public void loadAnswersExplain(BrowserView mWebViews) {

        // A non-empty explanation is wrapped by getExamWebHeader and loaded with no base URL;
        // otherwise the placeholder text is loaded as plain HTML.
        if (!TextUtils.isEmpty(mShiJuanTiMuInfo.getExplain())) {


            String webContent = ShijuanDatiActivity.getExamWebHeader(mShiJuanTiMuInfo.getExplain());
            mWebViews.loadDataWithBaseURL(null, webContent, "text/html", "UTF-8", null);

        } else {
            String timuLeiXing = "略";
            mWebViews.loadData(timuLeiXing, "text/html; charset=UTF-8", null);
        }

    }


    @Override
    public void loadData() {

        // An empty stem leaves the web view untouched rather than loading a blank page.
        if (!TextUtil.isEmpty(mShiJuanTiMuInfo.getContentHtml())) {

            String webContent = ShijuanDatiActivity.getExamWebHeader(mShiJuanTiMuInfo.getContentHtml());
            mWebView.loadDataWithBaseURL(null, webContent, "text/html", "UTF-8", null);

        }
    }


    /**
     * 选择了选项
     */
    @Override
    public void whiecSelect(int selectPosition, List<RecordIsCheck> checkList, boolean isClickSelf) {
        // Stores the choice view's check list on the entry, then rebuilds the answer text from it.
        getMultList.get(selectPosition).setRecordIsChecks(checkList);
        StringBuffer buffer = new StringBuffer();
        int count = 0;
        for (RecordIsCheck isCheck : getMultList.get(selectPosition).getRecordIsChecks()) {
            if (isCheck.isCheck()) {
                // Index 0 maps to 'A', 1 to 'B' and so on; for checks [true, false, true] the
                // buffer becomes "A;C;".
                buffer.append((char) (65 + count) + "");
                buffer.append(";");
            }
            count++;
        }
        // Drops the trailing separator, so "A;C;" is stored as "A;C"; with nothing checked the
        // answer is stored as an empty string.
        if (buffer.length() >= 1) {
            getMultList.get(selectPosition).setZiTiZuoDaNeiRong(buffer.substring(0, buffer.length() - 1));

        } else {
            getMultList.get(selectPosition).setZiTiZuoDaNeiRong("");
        }
        getMultList.get(selectPosition).setSubPosition(selectPosition);
        // The whole list is sent, not just the changed entry, together with this question's
        // position in the paper.
        mListener.onSingle_Mulit_ShotAnser_Judge(getMultList, this.mTimuPosition);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Video players are released and the stem web view is destroyed before the view hierarchy
        // is gone; the null check covers the case where onCreateView never ran.
        destoryMusic();
        JCVideoPlayer.releaseAllVideos();//释放视频
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
        }


    }


    //点击上传作答图片 小按钮，只能在手机相册添加
    @Override
    public void choicePicFromPhone(int position) {

        if (picCount()) {
            return;
        }

    }

    public void stopVideo() {


    }

    public void setShipinJieXi(String path, String answer) {


    }


    @Override
    public void takePhoto(int position) {

    }

    /**
     * 修改扣分
     */
    @Override
    public void correctionText(String text, int position) {
        // The grading comment for one sub-question is stored and the whole list is reported, as in
        // whiecSelect.
        getMultList.get(position).setZiTiPiYueNeiRong(text);
        getMultList.get(position).setSubPosition(position);
        mListener.onSingle_Mulit_ShotAnser_Judge(getMultList, this.mTimuPosition);
    }

    @Override
    public void answerText(String text, int position) {

    }

    @Override
    public void correctionScrore(Float text, int position, int subPosition) {

        // The entry is chosen by position; subPosition is not read here.
        getMultList.get(position).setZiTiDeFen(text);
        getMultList.get(position).setSubPosition(position);

        mListener.onSingle_Mulit_ShotAnser_Judge(getMultList, this.mTimuPosition);

    }

    @Override
    public void delZuoDaYuYin(int position) {
        // Clearing the path removes the answer recording from the entry that is reported to the
        // host.
        getMultList.get(position).setVoicePath(null);
        mListener.onSingle_Mulit_ShotAnser_Judge(getMultList, this.mTimuPosition);
    }

    @Override
    public void delPiYueYuYin(int position) {
        // Same as delZuoDaYuYin, but for the grader's recording.
        getMultList.get(position).setVoicePath_waite_correct(null);
        mListener.onSingle_Mulit_ShotAnser_Judge(getMultList, this.mTimuPosition);
    }

    @Override
    public void shenYuShangChuangTuPian(List<String> mImgsLists, int position) {
        // Unlike the other callbacks, this one does not notify mListener; the images reach the
        // host with the next call that passes getMultList.
        getMultList.get(position).setmImgs_waite_correct_url(mImgsLists);

    }

    @Override
    public boolean onTouch(View view, MotionEvent event, int currentPostion) {
        return false;
    }

    @Override
    public String getShiTiAudioPath() {
        if (mShiJuanTiMuInfo != null) {
            return mShiJuanTiMuInfo.getAudioUrl();
        }
        return null;
    }

    @Override
    public ShiJuanTiMuInfo getSubTopicListEntityList() {
        return mShiJuanTiMuInfo;
    }


    @Override
    public boolean onBackFragment() {
        return false;
    }


    @SuppressLint("InvalidWakeLockTag")
    private void initMediaplayer() {

    }


    private void stopMucic() {

    }


    private void destoryMusic() {

    }

    private boolean picCount() {

        return false;
    }


    @OnClick(R.id.rl_isgong_tigan)
    public void onViewClicked() {
        // 题干的显示隐藏
        isgoneTiGan();
    }

    /**
     * Flips the stem flag. It reads the stored value with the same keys and defaults as initDate,
     * shows or hides the stem, updates every choice view, then writes the opposite value. For
     * example, with correctModel 1 and nothing stored, the flag reads false, so the stem is shown
     * and true is stored.
     */
    private void isgoneTiGan() {
        if (correctModel==1){
            isgonetigan = MMKV.defaultMMKV().getBoolean("isGoneTiGan", false);
        }else {
            isgonetigan = MMKV.defaultMMKV().getBoolean("isGoneTiGanRenGongYuJuan", true);
        }
        if (isgonetigan) {
            ivArrow.setImageResource(R.drawable.news_arrows_up_);
            // Hiding needs both the stem view and each choice view's own flags, otherwise parts of
            // the explanation stay visible.
            mWebView.setVisibility(View.GONE);
            for (SingleOrMultChoice choice : singleOrMultChoiceList) {
                choice.setisGoneTiGan(false);
            }
            tv_isgong_tigan.setText("显示题干和答案解析");
            // Writes to the key that was read above, so the two correctModel groups keep separate
            // toggle states.
            if (correctModel==1){
                MMKV.defaultMMKV().encode("isGoneTiGan", false);
            }else {
                MMKV.defaultMMKV().encode("isGoneTiGanRenGongYuJuan", false);
            }
            for (SingleOrMultChoice choice : singleOrMultChoiceList) {
                choice.setisGone(false, false);
            }
        } else {

            ivArrow.setImageResource(R.drawable.news_arrows_down_);
            mWebView.setVisibility(View.VISIBLE);
            for (SingleOrMultChoice choice : singleOrMultChoiceList) {
                choice.setisGoneTiGan(true);
            }
            tv_isgong_tigan.setText("隐藏题干和答案解析");
            // Showing the stem also passes the question's video URL on for the explanation video.
            setShipinJieXi(mShiJuanTiMuInfo.getVideoUrl(), "");
            if (correctModel==1){
                MMKV.defaultMMKV().encode("isGoneTiGan", true);
            }else {
                MMKV.defaultMMKV().encode("isGoneTiGanRenGongYuJuan", true);
            }
            for (SingleOrMultChoice choice : singleOrMultChoiceList) {
                choice.setisGone(true, false);
            }
        }
    }
}
