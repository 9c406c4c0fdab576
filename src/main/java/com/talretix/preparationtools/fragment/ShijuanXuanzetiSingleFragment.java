/*
 * Shows one question of a test paper: the stem HTML goes into a WebView through a presenter, and a
 * single SingleOrMultChoice view holds the answer options and the explanation. Answer, grading,
 * deletion and upload callbacks from that view update getMultList, which holds one entry per
 * sub-question, and then pass the whole list with the question position to the host activity.
 * State arrives through newInstance, both as setters and as an arguments Bundle that onCreate
 * reads back. onActivityCreated loads the stem every time but runs init only in scan mode, in any
 * non-answering state or in change mode; otherwise it hides the choice view. In grading state a
 * header row shows or hides the stem and stores that choice in MMKV under a key picked by
 * correctModel.
 */
package com.talretix.preparationtools.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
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
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.view.BrowserView;
import com.talretix.preparationtools.view.OnShiJuanDaTiListener;
import com.tencent.mmkv.MMKV;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as the callback target of the choice view, so most overrides
 * are entry points called from outside this class.
 */
public class ShijuanXuanzetiSingleFragment extends BaseFragment implements IXuanZeTiView, SingleOrMultChoice.SingleOrMulTopicListener, ShortAnswerTopicListener, OnShiJuanDaTiListener {

    private View mView;
    private BrowserView mWebView;
    private Context mContext;

    private VoiceRecorder voiceRecorder;
    IXuanZeTiPresenterImpl mIXuanZeTiPresenter;
    private RelativeLayout recording_container;
    private ImageView mic_image;
    private TextView recording_hint;
    private long recordSecond;
    private Uri mOutPutFileUri;
    private Drawable[] micImages;
    private String imgPath;
    private String voicePath;
    private UploadFileMoel uploadFileMoel;

    StringBuilder header;
    String css = "\t<style type=\"text/css\"> " +
            "\tbody{ " +
            " background:#E5E5E5; " +
            " width: 100%; margin:0px; padding:0px; " +
            "} " +
            "\t\timg{ " +
            "         max-width: 100%;; margin:0px; padding:0px; " +
            "} </style>";


    public String basePicPath;//图片地址
    private int childTopicPositon;//点击图片，当前小题的标值
    /**
     * Indexed by sub-question position, the same index the callbacks receive. It is null until
     * init runs, and init either reuses the saved list from the question's extra or builds a fresh
     * one.
     */
    private List<RemMultTopicEntity> getMultList;

    /**
     * Set when saved answers came from the extra. In that case init keeps that list instead of
     * rebuilding it from the sub-question data.
     */
    private boolean isOlreadDate;
    private SingleOrMultChoice singleOrMultChoice;
    private List<SingleOrMultChoice> singleOrMultChoiceList;
    int mTimuPosition;
    private boolean shiJuanType;
    private long recordStartTime;
    private long recordEndTime;

    private SubTopicIsPlayingListener subTopicIsPlayingListener;
    private MediaPlayer mediaPlayer = null;
    boolean isChangeMode;
    private ArrayList<String> qingChuList;

    ShiJuanTiMuInfo mShiJuanTiMuInfo;
    private PowerManager.WakeLock wakeLock;
    //0  正常做答  1 老师批阅   2学生看老师的批阅
    private int shiJuanDaTiZhuangTai = 0;
    int zhiYuanLeiXing;

    private OnShijuanDatiFragmentInteractionListener mListener;
    private boolean isgonetigan;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_isgong_tigan)
    TextView tv_isgong_tigan;
    @BindView(R.id.rl_isgong_tigan)
    RelativeLayout rl_isgong_tigan;
    private int maxCount = 3;
    /**
     * A value of 2 keeps the stem toggle hidden. A value of 1 stores the toggle under
     * "isGoneTiGan" with default false, and any other value uses "isGoneTiGanRenGongYuJuan" with
     * default true.
     */
    private int correctModel;

    public ShijuanXuanzetiSingleFragment() {
    }

    /**
     * State is passed through setters and kept in the arguments Bundle too, which onCreate reads
     * back when the system recreates the page with the empty constructor.
     */
    public static ShijuanXuanzetiSingleFragment newInstance(ShiJuanTiMuInfo mShiJuanTiMuInfo, int timuPosition, int zhiyuanleixing,
                                                            boolean isChangeMode, int shiJuanDaTiZhuangTai, ArrayList<String> qingChuList, boolean shiJuanType, int correctModel) {

        ShijuanXuanzetiSingleFragment fragment = new ShijuanXuanzetiSingleFragment();
        fragment.setShijuanInfo(mShiJuanTiMuInfo);
        fragment.setTiMuPostion(timuPosition);
        fragment.setZiyuanLeiXing(zhiyuanleixing);
        fragment.setisChangeMode(isChangeMode);
        fragment.setshiJuanDaTiZhuangTai(shiJuanDaTiZhuangTai);
        fragment.setHhidList(qingChuList);
        fragment.setShijuanType(shiJuanType);
        fragment.setCorrectModel(correctModel);
        //也放进arguments，页面被系统重建时在onCreate里取回
        Bundle args = new Bundle();
        // The keys here must match the ones read in onCreate. putSerializable only accepts the
        // question info because ShiJuanTiMuInfo is Serializable.
        args.putSerializable("mShiJuanTiMuInfo", mShiJuanTiMuInfo);
        args.putInt("timuPosition", timuPosition);
        args.putInt("zhiyuanleixing", zhiyuanleixing);
        args.putBoolean("isChangeMode", isChangeMode);
        args.putInt("shiJuanDaTiZhuangTai", shiJuanDaTiZhuangTai);
        args.putStringArrayList("qingChuList", qingChuList);
        args.putBoolean("shiJuanType", shiJuanType);
        args.putInt("correctModel", correctModel);
        fragment.setArguments(args);
        return fragment;
    }

    private void setCorrectModel(int correctModel) {
        this.correctModel = correctModel;
    }

    private void setShijuanType(boolean shiJuanType) {
        this.shiJuanType = shiJuanType;
    }

    public void setTiMuPostion(int timuPosition) {
        this.mTimuPosition = timuPosition;
    }

    public void setZiyuanLeiXing(int zhiyuanleixing) {
        this.zhiYuanLeiXing = zhiyuanleixing;
    }

    private void setHhidList(ArrayList<String> qingChuList) {
        this.qingChuList = qingChuList;
    }

    private void setshiJuanDaTiZhuangTai(int shiJuanDaTiZhuangTai) {
        this.shiJuanDaTiZhuangTai = shiJuanDaTiZhuangTai;
    }

    private void setisChangeMode(boolean isChangeMode) {
        this.isChangeMode = isChangeMode;
    }

    private void setShijuanInfo(ShiJuanTiMuInfo mShiJuanTiMuInfo) {
        this.mShiJuanTiMuInfo = mShiJuanTiMuInfo;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mContext = context;
            // The host is stored as mListener only when it implements the interface, and onDetach
            // sets it back to null. The answer callbacks call it without a check, so they rely on
            // the fragment being attached.
            if (context instanceof OnShijuanDatiFragmentInteractionListener) {
                mListener = (OnShijuanDatiFragmentInteractionListener) context;
            }
            if (context instanceof SubTopicIsPlayingListener) {
                subTopicIsPlayingListener = (SubTopicIsPlayingListener) context;
            } else {
                // This exception is caught by the catch just below and only printed, so attach
                // carries on with subTopicIsPlayingListener left null.
                throw new RuntimeException(context.toString()
                        + " must implement OnFragmentInteractionListener");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments Bundle is read without a null check, so the fragment must be created
        // through newInstance. Reading it here overwrites the setter values with the same data,
        // and also restores them after the system recreates the fragment.
        Bundle args = getArguments();
        mShiJuanTiMuInfo = (ShiJuanTiMuInfo) args.getSerializable("mShiJuanTiMuInfo");
        mTimuPosition = args.getInt("timuPosition");
        zhiYuanLeiXing = args.getInt("zhiyuanleixing");
        isChangeMode = args.getBoolean("isChangeMode");
        shiJuanDaTiZhuangTai = args.getInt("shiJuanDaTiZhuangTai");
        qingChuList = args.getStringArrayList("qingChuList");
        shiJuanType = args.getBoolean("shiJuanType");
        correctModel = args.getInt("correctModel");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_shijuan_xuanzeti_single, container, false);
        // Binding must happen before init or isgoneTiGan touches ivArrow, tv_isgong_tigan or
        // rl_isgong_tigan. findViews then looks up the remaining views by hand.
        ButterKnife.bind(this, mView);

        findViews();

        return mView;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The stem loads in every branch. The branches below only decide whether the options and
        // the explanation are set up.
        loadContentWeb();
        if (MyApplication.isSaoMaDati) {
            //综合套题扫码答题
            init();
        } else {
            if (shiJuanDaTiZhuangTai != 0) {
                //不是做答
                init();
            } else {
                if (isChangeMode) {
                    init();
                } else {
                    // Plain answering outside change mode skips init, so getMultList stays null
                    // and the choice view is never filled.
                    singleOrMultChoice.setVisibility(View.GONE);
                }

            }
        }
    }

    private void loadContentWeb() {
        // A new presenter is built on each call, with this fragment passed to it as its view.
        mIXuanZeTiPresenter = new IXuanZeTiPresenterImpl(this);
        mIXuanZeTiPresenter.webViewSettring();
        mIXuanZeTiPresenter.loadData();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is a static call on the video library, so it releases every video the library
        // holds, not only this page's.
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * 与WebView相关信息的初始化
     */
    private void findViews() {
        mWebView = (BrowserView) mView.findViewById(R.id.webView);
        singleOrMultChoice = (SingleOrMultChoice) mView.findViewById(R.id.singleOrMultChoice);
        //录音中
        recording_container = (RelativeLayout) mView.findViewById(R.id.recording_container);
        //录音过程中图片显示
        mic_image = (ImageView) mView.findViewById(R.id.mic_image);
        //录音中提示
        recording_hint = (TextView) mView.findViewById(R.id.recording_hint);

    }

    private void init() {
        // Concatenating with an empty string turns the File from getExternalFilesDir into its path
        // text.
        basePicPath = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "";

        // The choice view owns the WebView for the answer explanation, and this fills it before
        // any sub-question is configured.
        loadAnswersExplain(singleOrMultChoice.LoadWebViewRightAnswerExplain());

        initMediaplayer();
        singleOrMultChoiceList = new ArrayList<>();
        // Saved answers in the extra take precedence. When they exist, isSingle stays false even
        // for a one-part question.
        if (mShiJuanTiMuInfo.getExtra() != null && mShiJuanTiMuInfo.getExtra().getMultList() != null) {
            getMultList = mShiJuanTiMuInfo.getExtra().getMultList();
            isOlreadDate = true;
        } else {
            getMultList = new ArrayList<>();
        }
        boolean isSingle = false;
        if (!isOlreadDate) {
            // With no sub-question data the options are hidden and init stops here, before the
            // stem header visibility is set.
            if (mShiJuanTiMuInfo.getCompoundProblemAnswerVoList() == null) {
                singleOrMultChoice.setVisibility(View.GONE);
                return;
            }
            List<SubTopicListEntity> getSubTopicList = mShiJuanTiMuInfo.getCompoundProblemAnswerVoList();

            // Exactly one sub-question marks the question as single, and setTopicTitle receives
            // that flag.
            if (getSubTopicList.size() == 1) {
                isSingle = true;
            }
            // Entries are added in list order, so index j lines up with the sub-question positions
            // the callbacks later use to index getMultList.
            for (int j = 0; j < getSubTopicList.size(); j++) {
                RemMultTopicEntity remMultTopicEntity = new RemMultTopicEntity();
                remMultTopicEntity.setSubType(getSubTopicList.get(j).getSubType());
                remMultTopicEntity.setSubPosition(getSubTopicList.get(j).getDisplayOrder());
                remMultTopicEntity.setScroe(getSubTopicList.get(j).getSubScore());
                remMultTopicEntity.setZiTiDaAnNeiRong(getSubTopicList.get(j).getAnswer());
                getMultList.add(remMultTopicEntity);
            }
        } else {
            isSingle = false;
        }
        // The header that shows or hides the stem appears only while a teacher is grading (state
        // 1) and correctModel is not 2.
        if (shiJuanDaTiZhuangTai == 1 && correctModel != 2) {
            rl_isgong_tigan.setVisibility(View.VISIBLE);
        } else {
            rl_isgong_tigan.setVisibility(View.GONE);
        }
        // Each pass reconfigures the one choice view and adds it to singleOrMultChoiceList again,
        // so the list holds that view once per sub-question.
        for (SubTopicListEntity sub : mShiJuanTiMuInfo.getCompoundProblemAnswerVoList()) {
            // When the first saved entry has check states, every sub-question reuses that same
            // list. Otherwise each gets fresh unchecked entries, one per option: getTotalnum of 4
            // gives four RecordIsCheck objects.
            if (getMultList != null && getMultList.size() > 0 && getMultList.get(0) != null
                    && getMultList.get(0).getRecordIsChecks() != null && getMultList.get(0).getRecordIsChecks().size() > 0) {
                sub.setCheckList(getMultList.get(0).getRecordIsChecks());
            } else {
                List<RecordIsCheck> list = new ArrayList<>();
                for (int i = 0; i < sub.getTotalnum(); i++) {
                    RecordIsCheck c = new RecordIsCheck();
                    list.add(c);
                }
                sub.setCheckList(list);
            }
            singleOrMultChoice.setShiJuanDaTiZhuangTai(shiJuanDaTiZhuangTai);
            singleOrMultChoice.setChoiceTopic(sub, false);
            // Position 0 is passed for every sub-question.
            singleOrMultChoice.setPosition(0);
            singleOrMultChoice.setChangeMode(isChangeMode, sub.getAnswer());
            singleOrMultChoice.setInterface(this);
            singleOrMultChoice.setTopicTitle(null, sub.getSubScore(), true, isSingle);
            singleOrMultChoice.shijuanType(shiJuanType);
            singleOrMultChoice.setZhuangtai();
            // Grading (1) and viewing the grading (2) both show the answer and the answering info
            // with identical arguments.
            if (shiJuanDaTiZhuangTai == 1) {
                singleOrMultChoice.setShowDanAndZuoDaXinXiForZhauntTai(sub, false);
            } else if (shiJuanDaTiZhuangTai == 2) {
                singleOrMultChoice.setShowDanAndZuoDaXinXiForZhauntTai(sub, false);
            }
            singleOrMultChoiceList.add(singleOrMultChoice);

        }
        // Only state 1 with correctModel other than 2 restores the stored toggle. State 2 leaves
        // the view as it was set above.
        if (shiJuanDaTiZhuangTai == 1 || shiJuanDaTiZhuangTai == 2) {
            if (shiJuanDaTiZhuangTai == 1) {
                if (correctModel != 2) {
                    if (correctModel == 1) {
                        // A stored true means the stem is shown and the label offers hiding it.
                        // Model 1 starts with the stem hidden, while other models start with it
                        // shown.
                        isgonetigan = MMKV.defaultMMKV().getBoolean("isGoneTiGan", false);
                    } else {
                        isgonetigan = MMKV.defaultMMKV().getBoolean("isGoneTiGanRenGongYuJuan", true);
                    }
                    if (isgonetigan) {
                        ivArrow.setImageResource(R.drawable.news_arrows_down_);
                        mWebView.setVisibility(View.VISIBLE);
                        singleOrMultChoice.setisGoneTiGan(true);
                        tv_isgong_tigan.setText("隐藏题干和答案解析");
                        singleOrMultChoice.setisGone(true, false);
                    } else {
                        ivArrow.setImageResource(R.drawable.news_arrows_up_);
                        mWebView.setVisibility(View.GONE);
                        singleOrMultChoice.setisGoneTiGan(false);
                        tv_isgong_tigan.setText("显示题干和答案解析");
                        singleOrMultChoice.setisGone(false, false);
                    }
                }
            }
        }
    }

    public void loadAnswersExplain(BrowserView webview) {
        // A non-empty explanation is wrapped by the activity's exam header and loaded with no base
        // URL. An empty one shows the placeholder text instead.
        if (!TextUtils.isEmpty(mShiJuanTiMuInfo.getExplain())) {
            webview.loadDataWithBaseURL(null, ShijuanDatiActivity.getExamWebHeader(mShiJuanTiMuInfo.getExplain()), "text/html", "UTF-8", null);
        } else {
            webview.loadData("略", "text/html; charset=UTF-8", null);
        }

    }

    @Override
    public String getShiTiAudioPath() {
        // The return value is null when no question info is set.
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
    public void whiecSelect(int lastsubTopics, List<RecordIsCheck> selectChick, boolean isThisMult) {
        // The choice view passes the sub-question index, which selects the entry in getMultList.
        // That index also overwrites the entry's subPosition, replacing the display order set in
        // init.
        getMultList.get(lastsubTopics).setRecordIsChecks(selectChick);
        getMultList.get(lastsubTopics).setSubPosition(lastsubTopics);
        SysooLin.i("------>>单选 posiiton +" + lastsubTopics);
        StringBuffer startTimuList = new StringBuffer();
        for (int i = 0; i < getMultList.get(lastsubTopics).getRecordIsChecks().size(); i++) {
            if (getMultList.get(lastsubTopics).getRecordIsChecks().get(i).isCheck()) {
                // Adding 65 maps option index to a capital letter: 0 becomes A, 1 becomes B. With
                // checks false, true, false, true, the loop builds "B;D;".
                startTimuList.append((char) (65 + i) + "");
                startTimuList.append(";");
            }
        }
        String s = "";
        if (startTimuList.length() > 0) {
            // The trailing separator is dropped, so "B;D;" becomes "B;D". If nothing is checked,
            // an empty string is stored.
            s = startTimuList.substring(0, startTimuList.length() - 1);
            getMultList.get(lastsubTopics).setZiTiZuoDaNeiRong(s);
        } else {
            getMultList.get(lastsubTopics).setZiTiZuoDaNeiRong(s);
        }
        // The host always receives the full list for every sub-question, together with this
        // question's position.
        mListener.onSingle_Mulit_ShotAnser_Judge(getMultList, mTimuPosition);


    }

    private boolean picCount() {
        return false;
    }


    @Override
    public void loadData() {
        if (mShiJuanTiMuInfo != null && !TextUtil.isEmpty(mShiJuanTiMuInfo.getContentHtml())) {


            String dataHead = ShijuanDatiActivity.getExamWebHeader(mShiJuanTiMuInfo.getContentHtml());
            Log.e(TAG, "loadData: " + dataHead);
            mWebView.loadDataWithBaseURL(null, dataHead, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void choicePicFromPhone(int childTopicPositon) {
        if (picCount()) {
            return;
        }
    }

    @Override
    public void takePhoto(int childTopicPositon) {//点击加号时的拍照子题标志
        // The photo callback does not carry the sub-question, so its index is remembered here.
        this.childTopicPositon = childTopicPositon;
    }

    @Override
    public void toPlayVoice(String VoiceUrl) {
        try {
            // reset returns the player to idle so it can take a new source. prepare is synchronous
            // and blocks until the audio is ready or throws, and the catch below absorbs any
            // failure.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(VoiceUrl);
            mediaPlayer.prepare();

            // When playback completes, the host is told so it can update its playing indicator.
            mediaPlayer.setOnCompletionListener(player -> {
                if (null != mediaPlayer && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                subTopicIsPlayingListener.subIsPlayComplete();
            });
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                subTopicIsPlayingListener.subIsPlaying(false);

            } else {
                mediaPlayer.start();
                subTopicIsPlayingListener.subIsPlaying(true);
            }
            mediaPlayer.setLooping(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void answerText(String pinyuStr, int subTopics) {
    }

    @Override
    public void correctionText(String t, int position) {
        // The teacher's grading comment is stored on the sub-question at that position and
        // reported through the same path as answers.
        getMultList.get(position).setZiTiPiYueNeiRong(t);
        getMultList.get(position).setSubPosition(position);
        mListener.onSingle_Mulit_ShotAnser_Judge(getMultList, mTimuPosition);

    }

    @Override
    public void correctionScrore(Float score, int mPosition, int multPosition) {

    }

    @Override
    public void delZuoDaYuYin(int subjoctId) {
        // Both the local path and the uploaded URL of the student's answer recording are cleared,
        // and then the list is resent.
        getMultList.get(subjoctId).setVoicePath(null);
        getMultList.get(subjoctId).setVoicePathUrl(null);
        mListener.onSingle_Mulit_ShotAnser_Judge(getMultList, mTimuPosition);

    }

    @Override
    public void delPiYueYuYin(int subjoctId) {
        // This clears the teacher's grading recording, both path and URL, for that sub-question.
        getMultList.get(subjoctId).setVoicePath_waite_correct(null);
        getMultList.get(subjoctId).setVoicePath_waite_correct_url(null);
        mListener.onSingle_Mulit_ShotAnser_Judge(getMultList, mTimuPosition);

    }

    @Override
    public void shenYuShangChuangTuPian(List<String> urls, int subojectPosition) {
        // The list of uploaded grading image URLs is replaced as a whole, not appended to.
        getMultList.get(subojectPosition).setmImgs_waite_correct_url(urls);
        mListener.onSingle_Mulit_ShotAnser_Judge(getMultList, mTimuPosition);
    }

    @Override
    public boolean onBackFragment() {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event, final int id) {
        return false;
    }

    @SuppressLint({"InvalidWakeLockTag"})
    private void initMediaplayer() {
    }

    public void setShipinJieXi(String vidioUrl, String imageUrl) {


    }

    public void stopVideo() {
    }


    @Override
    public void initWebViewSetting() {
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    /**
     * ButterKnife wires this handler to clicks on the stem header row.
     */
    @OnClick(R.id.rl_isgong_tigan)
    public void onViewClicked() {
        isgoneTiGan();
    }

    private void isgoneTiGan() {
        // The current value is read from MMKV under the same key and default that init used, so
        // the toggle starts from whatever state was shown.
        if (correctModel == 1) {
            isgonetigan = MMKV.defaultMMKV().getBoolean("isGoneTiGan", false);
        } else {
            isgonetigan = MMKV.defaultMMKV().getBoolean("isGoneTiGanRenGongYuJuan", true);
        }
        // A stored true means the stem is visible now, so this branch hides it and writes false.
        // The other branch shows it and writes true, so the next question or session opens the
        // same way.
        if (isgonetigan) {
            ivArrow.setImageResource(R.drawable.news_arrows_up_);
            mWebView.setVisibility(View.GONE);
            singleOrMultChoice.setisGoneTiGan(false);
            tv_isgong_tigan.setText("显示题干和答案解析");
            if (correctModel == 1) {
                MMKV.defaultMMKV().encode("isGoneTiGan", false);
            } else {
                MMKV.defaultMMKV().encode("isGoneTiGanRenGongYuJuan", false);
            }
            singleOrMultChoice.setisGone(false, false);
        } else {
            ivArrow.setImageResource(R.drawable.news_arrows_down_);
            mWebView.setVisibility(View.VISIBLE);
            singleOrMultChoice.setisGoneTiGan(true);
            tv_isgong_tigan.setText("隐藏题干和答案解析");
            // Showing the stem also passes the question's video explanation URL, with an empty
            // image URL.
            setShipinJieXi(mShiJuanTiMuInfo.getVideoUrl(), "");
            if (correctModel == 1) {
                MMKV.defaultMMKV().encode("isGoneTiGan", true);
            } else {
                MMKV.defaultMMKV().encode("isGoneTiGanRenGongYuJuan", true);
            }
            singleOrMultChoice.setisGone(true, false);
        }
    }
}
