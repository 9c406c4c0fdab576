/*
 * Shows one judgement question of an exam paper: the stem HTML in a web view and one JudgeTopic
 * row per sub-question, each preselected from any saved answer. newInstance stores the settings in
 * fields and arguments, onCreate reloads them from the arguments, onCreateView inflates and binds
 * the views, and onActivityCreated either builds the rows through initDate or only loads the stem.
 * A row's selection comes back through selectPostionAndResutl, which writes a result text into the
 * matching getMultList entry and hands the whole list with timuPosition to the host activity. In
 * review state 1, outside correctModel 2, a header row toggles the stem and explanation for every
 * row and stores the choice in MMKV under a key chosen by correctModel. A MediaPlayer made in
 * initDate plays voice URLs and reports playback to the host through SubTopicIsPlayingListener.
 */
package com.talretix.preparationtools.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.talretix.preparationtools.combination_weiget.JudgeTopic;
import com.talretix.preparationtools.entity.RemMultTopicEntity;
import com.talretix.preparationtools.entity.ShiJuanTiMuInfo;
import com.talretix.preparationtools.entity.SubTopicListEntity;
import com.talretix.preparationtools.interface_.OnShijuanDatiFragmentInteractionListener;
import com.talretix.preparationtools.interface_.ShortAnswerTopicListener;
import com.talretix.preparationtools.interface_.SubTopicIsPlayingListener;
import com.talretix.preparationtools.mvp.model.UploadFileMoel;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.view.BrowserView;
import com.talretix.preparationtools.view.OnShiJuanDaTiListener;
import com.tencent.mmkv.MMKV;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

//右边判断题
public class ShijuanPanDuanTiFragment extends StatedFragment implements JudgeTopic.JudgeSelect,ShortAnswerTopicListener,OnShiJuanDaTiListener{
    private boolean shiJuanType;//是否为金太阳

    @BindView(R.id.ll_to_answer)
    LinearLayout ll_to_answer;
    private ShiJuanTiMuInfo mShiJuanTiMuInfo;

    private View mView;
    private List<JudgeTopic> judgeTopicList;
    private JudgeTopic judgeTopic;

    //图片
    private Uri mOutPutFileUri;
    private static final int PHONTO_CROUP_IMAGE_SUCCESS = 3033;//图片剪切成功
    private static final int TAKE_CEMARE_WITH_DATA = 3022;//点击相机返回的值
    private static final int PHOTO_PICKED_WITH_DATA = 3021;//点击图库返回的值
    private String imgPath;// 要上传的图片【路径】

    /**
     * Set true only when the question already carries an extra answer list; initDate then reuses
     * that list instead of building one from the sub-questions.
     */
    private boolean isOlreadDate=false;

    /**
     * Last stem state read from MMKV; true means the stem web view is shown and the rows get
     * setisGone(true,false), false hides it.
     */
    private boolean isgonetigan;
    @BindView(R.id.tv_isgong_tigan)
    TextView tv_isgong_tigan;
    @BindView(R.id.rl_isgong_tigan)
    RelativeLayout rl_isgong_tigan;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;

    private int zhiYuanLeiXing;//0为没有填过试题格式，1为填涂，2为答题卡
    private int timuPosition;//题目位置
    private int childTopicPositon;//子题目的位置
    /**
     * Entry i belongs to sub-question i: initDate fills it in sub-question order and
     * selectPostionAndResutl indexes it by the row position, so both orders must stay the same.
     */
    private List<RemMultTopicEntity> getMultList; //返回的answers集合

    /**
     * In state 0 without the scan flag this decides whether any rows are built at all; otherwise
     * it is passed to each row through setIsChange and isYueDuMoshi.
     */
    private boolean isChangeMode = false;
    private int shiJuanDaTiZhuangTai = 0;//0为答题状态，1为批阅状态


    private Context mContext;
    /**
     * Set only in onAttach when the host context implements the interface; otherwise it stays
     * null.
     */
    private OnShijuanDatiFragmentInteractionListener mListener;
    private int correctModel;//1：智能阅卷，2：人工阅卷


    /**
     * Filled the same way as mListener; destoryMusic and toPlayVoice report playback through it.
     */
    private SubTopicIsPlayingListener subTopicIsPlayingListener;

    /**
     * Builds the page for one judgement question. The settings are kept in fields and written to
     * the arguments too, which onCreate reads back when the system recreates the page.
     */
    public static ShijuanPanDuanTiFragment newInstance(ShiJuanTiMuInfo shiJuanTiMuInfo, int timuPosition, int zhiYuanLeiXing, boolean isChangeMode, int shiJuanDaTiZhuangTai, boolean shiJuanType, int correctModel) {
        ShijuanPanDuanTiFragment fragment = new ShijuanPanDuanTiFragment();
        //当前的试题的详细数据
        fragment.setShijuanInfo(shiJuanTiMuInfo);
        //当前试题的位置
        fragment.setTiMuPostion(timuPosition);
        //答题卡的类型
        fragment.setZiyuanLeiXing(zhiYuanLeiXing);
        //阅读模式和浏览模式
        fragment.setisChangeMode(isChangeMode);
        //答题状态
        fragment.setshiJuanDaTiZhuangTai(shiJuanDaTiZhuangTai);
        //是否为金太阳
        fragment.setShiJuanType(shiJuanType);
        //是智能阅卷还是人工阅卷
        fragment.setCorrectModel(correctModel);
        //也放进arguments，页面被系统重建时在onCreate里取回
        Bundle args = new Bundle();
        // These keys must match the ones onCreate reads back.
        args.putSerializable("shiJuanTiMuInfo", shiJuanTiMuInfo);
        args.putInt("timuPosition", timuPosition);
        args.putInt("zhiYuanLeiXing", zhiYuanLeiXing);
        args.putBoolean("isChangeMode", isChangeMode);
        args.putInt("shiJuanDaTiZhuangTai", shiJuanDaTiZhuangTai);
        args.putBoolean("shiJuanType", shiJuanType);
        args.putInt("correctModel", correctModel);
        fragment.setArguments(args);
        return fragment;
    }
    private void setCorrectModel(int correctModel) {
        this.correctModel=correctModel;
    }
    private void setShiJuanType(boolean shiJuanType) {
        this.shiJuanType=shiJuanType;
    }
    public void setTiMuPostion(int timuPosition) {
        this.timuPosition = timuPosition;
    }
    public void setZiyuanLeiXing(int zhiYuanLeiXing) {
        this.zhiYuanLeiXing = zhiYuanLeiXing;
    }
    private void setshiJuanDaTiZhuangTai(int shiJuanDaTiZhuangTai) {
        this.shiJuanDaTiZhuangTai=shiJuanDaTiZhuangTai;
    }
    private void setisChangeMode(boolean isChangeMode) {
        this.isChangeMode=isChangeMode;
    }
    private void setShijuanInfo(ShiJuanTiMuInfo shiJuanTiMuInfo) {
        this.mShiJuanTiMuInfo=shiJuanTiMuInfo;
    }
    public ShijuanPanDuanTiFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every field newInstance set is overwritten from the arguments, so a page recreated by
        // the system gets the same settings as a new one.
        Bundle args = getArguments();
        mShiJuanTiMuInfo = (ShiJuanTiMuInfo) args.getSerializable("shiJuanTiMuInfo");
        timuPosition = args.getInt("timuPosition");
        zhiYuanLeiXing = args.getInt("zhiYuanLeiXing");
        isChangeMode = args.getBoolean("isChangeMode");
        shiJuanDaTiZhuangTai = args.getInt("shiJuanDaTiZhuangTai");
        shiJuanType = args.getBoolean("shiJuanType");
        correctModel = args.getInt("correctModel");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        try {
            if (mContext instanceof OnShijuanDatiFragmentInteractionListener) {
                mListener = (OnShijuanDatiFragmentInteractionListener) mContext;
            }
            if (mContext instanceof SubTopicIsPlayingListener) {
                subTopicIsPlayingListener = (SubTopicIsPlayingListener) mContext;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the @BindView fields, including both web views, and the click handler
        // on rl_isgong_tigan; onActivityCreated needs them bound.
        mView = inflater.inflate(R.layout.fragment_shijuan_panduanti, container, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    //在这个方法里行成真正的数据处理
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The scan flag always builds the rows, and so does any non-zero state. Only state 0
        // depends on isChangeMode: for example state 0 with isChangeMode false loads just the stem
        // HTML and hides the answer container, so no rows or player exist.
        if (MyApplication.isSaoMaDati){
            initDate();
        }else{
            if (shiJuanDaTiZhuangTai==0 ){
                if ( isChangeMode){
                    initDate();
                }else{
                    if (!TextUtil.isEmpty(mShiJuanTiMuInfo.getContentHtml())){
                        String webHeader = ShijuanDatiActivity.getExamWebHeader(mShiJuanTiMuInfo.getContentHtml());
                        wb_content.loadDataWithBaseURL(null,webHeader,"text/html","UTF-8",null);
                    }
                        ll_to_answer.setVisibility(View.GONE);
                }
            }else{
                initDate();
            }

        }
    }
    private void initDate() {
        // The recording views carry no @BindView, so they are looked up by id here.
        recording_container = (RelativeLayout) mView.findViewById(R.id.recording_container);
        mic_image = (ImageView) mView.findViewById(R.id.mic_image);
        recording_hint = (TextView) mView.findViewById(R.id.recording_hint);
        judgeTopicList = new ArrayList<>();
        basePicPath = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "";
        // Creates the player and wake lock that toPlayVoice and destoryMusic use.
        initMediaplayer();
        // 将单选和多选的集合放到一起，做个判断表示是单选还是多选，内部做好思路display为单选的时候多选应该是隐藏
        if (mShiJuanTiMuInfo != null && mShiJuanTiMuInfo.getExtra() != null && mShiJuanTiMuInfo.getExtra().getMultList() != null) {
            getMultList = mShiJuanTiMuInfo.getExtra().getMultList();
            isOlreadDate =true;
        } else {
            getMultList = new ArrayList<>();
        }
        boolean isSingle=false;
        // Builds one entry per sub-question with its type, display order, score and correct
        // answer, keeping entry i matched to sub-question i. isSingle is true only for exactly one
        // sub-question, and only on this path; with a stored answer list it stays false.
        if (!isOlreadDate){
            List<SubTopicListEntity> compoundProblemAnswerVoList = mShiJuanTiMuInfo.getCompoundProblemAnswerVoList();
            if(compoundProblemAnswerVoList.size() == 1){
                isSingle = true;//只有一道小题
            }else {
                isSingle = false;//多道小题
            }
            for (int i=0;i<compoundProblemAnswerVoList.size();i++){
                RemMultTopicEntity multTopicEntity = new RemMultTopicEntity();
                multTopicEntity.setSubType(compoundProblemAnswerVoList.get(i).getSubType());
                multTopicEntity.setSubPosition(compoundProblemAnswerVoList.get(i).getDisplayOrder());
                multTopicEntity.setScroe(compoundProblemAnswerVoList.get(i).getSubScore());
                multTopicEntity.setZiTiDaAnNeiRong(compoundProblemAnswerVoList.get(i).getAnswer());
                getMultList.add(multTopicEntity);
            }

        }

        // The toggle row appears only in review state 1 outside correctModel 2; the value read
        // here is read again for each row in the loop below.
        if (shiJuanDaTiZhuangTai==1 && correctModel!=2){
            isgonetigan = MMKV.defaultMMKV().getBoolean("isGoneTiGan", false);
            rl_isgong_tigan.setVisibility(View.VISIBLE);
        }else {
            rl_isgong_tigan.setVisibility(View.GONE);
        }
        // index is both the position given to the row and the index into getMultList, so a
        // callback from row i updates entry i.
        int index = 0;
        List<SubTopicListEntity> subTopicListEntityList = mShiJuanTiMuInfo.getCompoundProblemAnswerVoList();
        for (SubTopicListEntity subTopicListEntity : subTopicListEntityList) {
            //循环把题目添加到集合中
            judgeTopic = new JudgeTopic(getActivity());

            //判断当前是否为答题状态
            judgeTopic.setShiJuanDatiZhuangtai(shiJuanDaTiZhuangTai);
            //每道判断小题的位置
            judgeTopic.setPosition(index);
            //每道小题的回调接口
            judgeTopic.setInterface(this);

            judgeTopic.setSingleInterface(this);

            judgeTopic.setTopicTitle(null, subTopicListEntity.getSubScore(),true,isSingle);

            judgeTopic.setIsChange(subTopicListEntity.getAnswer(),isChangeMode);

            judgeTopic.shijuanType(shiJuanType);

            loadAnswersExplain(judgeTopic.LoadWebViewRightAnswerExplain());
            //如果已有作答内容，就回显选择的答案
            if (getMultList != null && getMultList.size() > 0 && getMultList.get(index) != null) {
                if (!TextUtil.isEmpty(getMultList.get(index).getZiTiZuoDaNeiRong())){
                    judgeTopic.setCheckTrueOrFalse(getMultList.get(index).getZiTiZuoDaNeiRong());
                }
            }
            // In states 1 and 2 each row marks its answer right or wrong from the sub-question
            // data.
            if (shiJuanDaTiZhuangTai == 1 || shiJuanDaTiZhuangTai==2) {
                judgeTopic.showRightOrError(subTopicListEntity);
            }


            //把数据添加集合
            judgeTopicList.add(judgeTopic);

            //是否是阅读模式和答题模式
            if (shiJuanDaTiZhuangTai!=0){
                judgeTopic.isYueDuMoshi(isChangeMode);
            }else{
                judgeTopic.isDaTi();
            }
            //是答题还是批阅
            if (shiJuanDaTiZhuangTai==1 && correctModel!=2){
                judgeTopic.isYueDuMoshi(isChangeMode);
                // correctModel 1 reads "isGoneTiGan" with default false; since this branch
                // excludes 2, the other key with default true is read only for other values, such
                // as 0.
                if (correctModel==1){
                    isgonetigan = MMKV.defaultMMKV().getBoolean("isGoneTiGan", false);
                }else {
                    isgonetigan =MMKV.defaultMMKV().getBoolean("isGoneTiGanRenGongYuJuan", true);
                }

                // Stem visibility, arrow and label are set once per row, but every row reads the
                // same key, so all rows end in the same state.
                if (isgonetigan) {
                    iv_arrow.setImageResource(R.drawable.news_arrows_down_);
                    judgeTopic.setisGoneTiGan(true);
                    wb_content.setVisibility(View.VISIBLE);
                    if (shiJuanDaTiZhuangTai == 1 || shiJuanDaTiZhuangTai==2) {
                        setShipinJieXi(mShiJuanTiMuInfo.getVideoUrl(), "");
                    }
                    tv_isgong_tigan.setText("\u9690\u85cf\u9898\u5e72\u548c\u7b54\u6848\u89e3\u6790");
                    judgeTopic.setisGone(true,false);
                } else {
                    iv_arrow.setImageResource(R.drawable.news_arrows_up_);
                    judgeTopic.setisGoneTiGan(false);
                    wb_content.setVisibility(View.GONE);
                    tv_isgong_tigan.setText("\u663e\u793a\u9898\u5e72\u548c\u7b54\u6848\u89e3\u6790");
                    judgeTopic.setisGone(false,false);
                }
            }
            //填充题目
            ll_to_answer.addView(judgeTopic);

            index++;
        }

        //----------------------------以下是对题干和答案解析的加载-----------------------------//
        shiTiFontSize = getActivity().getResources().getDimensionPixelSize(R.dimen.sp_18);
        // The stem HTML is wrapped by getExamWebHeader and loaded with no base URL; empty content
        // leaves the view blank.
        if (!TextUtil.isEmpty(mShiJuanTiMuInfo.getContentHtml())){
            String webHeader = ShijuanDatiActivity.getExamWebHeader(mShiJuanTiMuInfo.getContentHtml());
            wb_content.loadDataWithBaseURL(null,webHeader,"text/html","UTF-8",null);
        }
        // The explanation stays hidden unless the state is 1 or 2, when it is wrapped and loaded
        // the same way as the stem.
        wb_answer.setVisibility(View.GONE);
        if (shiJuanDaTiZhuangTai==1 || shiJuanDaTiZhuangTai==2) {
            wb_answer.setVisibility(View.VISIBLE);
            String explain = ShijuanDatiActivity.getExamWebHeader(mShiJuanTiMuInfo.getExplain());
            wb_answer.loadDataWithBaseURL(null,explain,"text/html","UTF-8",null);
        }
    }

    /**
     * @param position   对第几个做出相应
     * @param whichSelect 选择的哪个
     */
    @Override
    public void selectPostionAndResutl(int position, int whichSelect) {//单选/多选/判断题所走的接口方法
        // whichSelect 0 maps to the first result text and any other value to the second. For
        // example position 1 with whichSelect 0 stores the first text in entry 1, sets its
        // subPosition to 1 in place of the display order, and sends the full list with
        // timuPosition to the host.
        SysooLin.i("position = " + position + ", whichSelect = " + whichSelect);
        String result = whichSelect == 0 ? "\u6b63\u786e" : "\u9519\u8bef";
        getMultList.get(position).setZiTiZuoDaNeiRong(result);
        getMultList.get(position).setSubPosition(position);
        mListener.onSingle_Mulit_ShotAnser_Judge(getMultList, timuPosition);
    }

    @Override
    public void answerText(String shortAnserText, int position) {
    }

    @Override
    public void choicePicFromPhone(int position) {
    }

    @Override
    public void takePhoto(int position) {
    }

    @Override
    public void delPiYueYuYin(int position) {
    }

    @Override
    public void delZuoDaYuYin(int position) {
    }

    @Override
    public void correctionText(String correctionInputBox, int position) {

    }

    @Override
    public void correctionScrore(Float score,int position,int zitibianhao) {

    }

    @Override
    public String getShiTiAudioPath() {
        // Null when no question data is set.
        if(mShiJuanTiMuInfo!=null){
            return mShiJuanTiMuInfo.getAudioUrl();
        }
        return null;
    }

    @Override
    public boolean onBackFragment() {
        // Returns false after stopping playback.
        stopVideo();
        return false;
    }

    public void stopVideo(){
    }
    @Override
    public ShiJuanTiMuInfo getSubTopicListEntityList() {
        return mShiJuanTiMuInfo;
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is released first, which also tells the host playback stopped, then all
        // JCVideoPlayer videos, the rows and both web views; the null checks skip views that are
        // not set.
        destoryMusic();
        JCVideoPlayer.releaseAllVideos();
        if (ll_to_answer!=null){
            ll_to_answer.removeAllViews();
        }
        if (wb_content!=null){
            wb_content.removeAllViews();
            wb_content.destroy();
        }
        if (wb_answer!=null){
            wb_answer.removeAllViews();
            wb_answer.destroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }



    @Override
    public void onPause() {
        super.onPause();
    }
    //销毁音乐
    private void destoryMusic() {
        // Stops, reports false to the host, releases and clears the player, so a second call does
        // nothing.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            subTopicIsPlayingListener.subIsPlaying(false);
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    //音钮的播放
    @SuppressLint("InvalidWakeLockTag")
    private void initMediaplayer() {
        // The player is only created on API 11 and above; the wake lock uses screen-dim mode.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mediaPlayer = new MediaPlayer();
        }
        PowerManager pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "MyPower");

    }

    @Override
    public void toPlayVoice(String voiceUrl) {
        try {
            // Resetting first lets the one player take a new URL after earlier ones; prepare is
            // synchronous, so a network URL blocks the calling thread until it is ready. Any
            // failure is caught and printed, and the host is not told.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(voiceUrl);
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(mp -> {
                //说明播放完成
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                subTopicIsPlayingListener.subIsPlayComplete();
            });
            //是否正在播放
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                subTopicIsPlayingListener.subIsPlaying(true);
            }else{
                mediaPlayer.stop();
                subTopicIsPlayingListener.subIsPlaying(false);
            }

            mediaPlayer.setLooping(false);        //这样为关闭循环播放
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //是否顯示題干和答案
    @OnClick(R.id.rl_isgong_tigan)
    public void onViewClicked() {
        isgoneTiGan();

    }

    private void isgoneTiGan() {
        // Every row built by initDate gets the new stem state. The whole method does nothing if
        // initDate never ran or the state is not 1.
        if (judgeTopic!=null){
            if (shiJuanDaTiZhuangTai==1){
                if (correctModel==1){
                    // This reads the same keys with the same defaults as initDate.
                    isgonetigan = MMKV.defaultMMKV().getBoolean("isGoneTiGan", false);
                }else {
                    isgonetigan =MMKV.defaultMMKV().getBoolean("isGoneTiGanRenGongYuJuan", true);
                }
                // The toggle starts from the stored value rather than the field. True hides the
                // stem, resets each row and stores false; false shows the stem, stores true, calls
                // setShipinJieXi and then opens each row. Example: correctModel 1 with no stored
                // key reads false, so the first click shows the stem and writes true. Pages built
                // later read that stored value in initDate.
                if(isgonetigan){
                    iv_arrow.setImageResource(R.drawable.news_arrows_up_);
                    for (JudgeTopic topic : judgeTopicList) {
                        topic.setisGoneTiGan(false);
                        topic.setisGone(false,false);
                    }
                    wb_content.setVisibility(View.GONE);
                    tv_isgong_tigan.setText("\u663e\u793a\u9898\u5e72\u548c\u7b54\u6848\u89e3\u6790");
                    if (correctModel==1){
                        MMKV.defaultMMKV().encode("isGoneTiGan",false);
                    }else {
                        MMKV.defaultMMKV().encode("isGoneTiGanRenGongYuJuan",false);
                    }
                }else{
                    iv_arrow.setImageResource(R.drawable.news_arrows_down_);
                    for (JudgeTopic topic : judgeTopicList) {
                        topic.setisGoneTiGan(true);
                    }
                    wb_content.setVisibility(View.VISIBLE);
                    tv_isgong_tigan.setText("\u9690\u85cf\u9898\u5e72\u548c\u7b54\u6848\u89e3\u6790");
                    if (correctModel==1){
                        MMKV.defaultMMKV().encode("isGoneTiGan",true);
                    }else {
                        MMKV.defaultMMKV().encode("isGoneTiGanRenGongYuJuan",true);
                    }
                    setShipinJieXi(mShiJuanTiMuInfo.getVideoUrl(), "");
                    for (JudgeTopic topic : judgeTopicList) {
                        topic.setisGone(true,false);
                    }
                }
            }
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event, int voicePosition) {
        return false;
    }

    @Override
    public void shenYuShangChuangTuPian(List<String> urlList, int shengYuShuLiangInt) {

    }


    public void setShipinJieXi(String videoUrl, String explain) {

    }





    private boolean picCount(){
        return false;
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

    private StringBuilder header ;
    public String basePicPath;
    private void loadAnswersExplain(BrowserView webView) {
    }



    //录音专用
    private UploadFileMoel uploadFileMoel;
    private RelativeLayout recording_container;
    private ImageView mic_image;
    private TextView recording_hint;
    private String voicePath;
    private long recordEndTime;
    private long recordStartTime;
    private VoiceRecorder voiceRecorder;
    private PowerManager.WakeLock wakeLock;
    private Drawable[] micImages;
    private MediaPlayer mediaPlayer;
    private int maxCount = 3; //【多张图片最多三张】
    private long recordSecond;
    private int shiTiFontSize;
    /**
     * Holds the stem HTML; wb_answer holds the explanation. Both are destroyed in onDestroyView.
     */
    @BindView(R.id.wb_content)
    BrowserView wb_content;
    @BindView(R.id.wb_answer)
    BrowserView wb_answer;

}
