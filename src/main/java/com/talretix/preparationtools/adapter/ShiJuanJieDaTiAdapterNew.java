/*
 * Shows a scrollable list of sub-questions, with at most one header view and one footer view
 * around them. getItemViewType turns a position into the header type, the footer type or the
 * entity's subType. onCreateViewHolder builds a choice, judge or short-answer widget for that
 * type. onBindViewHolder sets up the widget from the entity, the state fields and the saved entry
 * in getMultList at the same shifted index, so the two lists must line up. Each widget reports
 * events to this adapter, which passes them on to listeners set from outside and drops them when
 * none is set.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talretix.preparationtools.activity.ShijuanDatiActivity;
import com.talretix.preparationtools.combination_weiget.BaseTopic;
import com.talretix.preparationtools.combination_weiget.JudgeTopic;
import com.talretix.preparationtools.combination_weiget.ShortAnswerTopic;
import com.talretix.preparationtools.combination_weiget.SingleOrMultChoice;
import com.talretix.preparationtools.entity.RecordIsCheck;
import com.talretix.preparationtools.entity.RemMultTopicEntity;
import com.talretix.preparationtools.entity.SubTopicListEntity;
import com.talretix.preparationtools.interface_.ShortAnswerTopicListener;
import com.talretix.preparationtools.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for all three widget kinds, so each bound row calls back into the
 * forwarding methods below.
 */
public class ShiJuanJieDaTiAdapterNew extends RecyclerView.Adapter implements SingleOrMultChoice.SingleOrMulTopicListener, JudgeTopic.JudgeSelect, ShortAnswerTopicListener {
    private Context context;
    private List<SubTopicListEntity> compoundProblemAnswerVoList;
    private int shijuanDatiZhuangtai;//做题状态

    private boolean isChangeModel;
    ShortAnswerTopicListCallBack  mShortAnswerTopicListCallBack;
    private List<RemMultTopicEntity>  getMultList;
    private List<String> qingChuList;
    private TextView mTv_zuodaneirong;
    private String  reviewer;
    private String  reviewerId;
    private String talretix_teacher_id;
    private int correctModel;
    private boolean isSingleSubTopic;
    private boolean shijuanType;


    /**
     * Holds the lists by reference, so changes the caller makes to them appear on the next bind.
     */
    public ShiJuanJieDaTiAdapterNew(Context context, List<SubTopicListEntity> compoundProblemAnswerVoList,
                                    List<RemMultTopicEntity> getMultList, int shijuanDatiZhuangtai,
                                    boolean isChangeModel, List<String> qingChuList, String reviewer,
                                    String reviewerId, String talretix_teacher_id,
                                    int correctModel, boolean isSingleSubTopic, boolean shijuanType, String explain) {
        this.context = context;
        this.compoundProblemAnswerVoList = compoundProblemAnswerVoList;
        this.getMultList = getMultList;
        this.shijuanDatiZhuangtai = shijuanDatiZhuangtai;
        this.isChangeModel = isChangeModel;
        this.qingChuList = qingChuList;
        this.reviewer = reviewer;
        this.reviewerId = reviewerId;
        this.talretix_teacher_id = talretix_teacher_id;
        this.correctModel = correctModel;//获取批改模式
        this.isSingleSubTopic = isSingleSubTopic;
        this.shijuanType = shijuanType;
        this.explain = explain;
    }


    /**
     * Clears before adding, so only one header is kept, and onCreateViewHolder always uses index
     * 0.
     */
    public void addHeaderView(View v) {
        mHeaderViews.clear();
        mHeaderViews.add(v);
    }

    public void clecrHeaderView() {
        mHeaderViews.clear();
    }

    /**
     * Like the header, only the latest footer is kept.
     */
    public void addFooterView(View v) {
        mFooterViews.clear();
        mFooterViews.add(v);
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    public int getFooterViewsCount() {
        return mFooterViews.size();
    }

    public boolean isHeader(int position) {
        return position >= 0 && position < mHeaderViews.size();
    }

    /**
     * Footers fill the last slots. Example: 1 header, 3 items and 1 footer give getItemCount 5,
     * and only position 4 is a footer.
     */
    public boolean isFooter(int position) {
        return position < getItemCount() && position >= (getItemCount() - mFooterViews.size());
    }

    public int getHeaderCount() {
        return mHeaderViews.size();
    }

    public int getFooterCount() {
        return mFooterViews.size();
    }

    private ArrayList<View> mHeaderViews = new ArrayList<>();
    private ArrayList<View> mFooterViews = new ArrayList<>();
    /**
     * The header and footer types are negative so they cannot clash with subType values 0 to 3.
     */
    private static final int TYPE_LIST_ITEM = -103;
    public static final int TYPE_HEADER = -101;
    public static final int TYPE_FOOTER = -102;
    public static final int DANXUAN_TYPE = 0;
    public static final int DUOXUAN_TYPE = 1;
    public static final int PANDUAN_TYPE = 2;
    public static final int JieDatTYPE = 3;

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER;
        }
        if (isFooter(position)) {
            return TYPE_FOOTER;
        }
        // Removes the header offset before reading the entity list. Example: with one header,
        // position 1 reads entity 0.
        int subType = compoundProblemAnswerVoList.get(position - getHeaderCount()).getSubType();
        return subType;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new CustomViewHolder(mHeaderViews.get(0));
        }
        if (viewType == TYPE_FOOTER) {
            return new CustomViewHolder(mFooterViews.get(0));
        }

        if (viewType == DANXUAN_TYPE || viewType == DUOXUAN_TYPE) {
            //单选题或者多选
            SingleOrMultChoice mSingleOrMultChoice = new SingleOrMultChoice(context);


            return new XuanZheTiViewHolder(mSingleOrMultChoice);
        } else if (viewType == PANDUAN_TYPE) {
            //判断题
            JudgeTopic viewByLayoutId = new JudgeTopic(context);

            return new PanDuanTiViewHolder(viewByLayoutId);

        } else if (viewType == JieDatTYPE) {
            //解答题
            ShortAnswerTopic jieDaTiViewHolder = new ShortAnswerTopic(context);
            return new JieDatiViewHolder(jieDaTiViewHolder);
        }
        // A subType outside 0 to 3 still gets a short-answer widget rather than no holder.
        ShortAnswerTopic jieDaTiViewHolder = new ShortAnswerTopic(context);
        return new JieDatiViewHolder(jieDaTiViewHolder);

    }


    /**
     * Forwarded to the listener set through setInterface. The event is dropped when that listener
     * is null.
     */
    @Override
    public void whiecSelect(int postion, List<RecordIsCheck> getCheckList, boolean isCheck) {
        if (singleOrMulTopicListener != null)
            singleOrMulTopicListener.whiecSelect(postion, getCheckList, isCheck);

    }

    /**
     * Forwarded to the listener set through setInterfacejudge, if there is one.
     */
    @Override
    public void selectPostionAndResutl(int postion, int result) {

        //判断

        if (judgeSelect != null)
            judgeSelect.selectPostionAndResutl(postion, result);

    }

    @Override
    public void choicePicFromPhone(int position) {
        if (shortAnswerTopicListener != null)
            shortAnswerTopicListener.choicePicFromPhone(position);
    }

    @Override
    public void takePhoto(int position) {
        if (shortAnswerTopicListener != null)
            shortAnswerTopicListener.takePhoto(position);
    }

    /**
     * Returns false whatever the forwarded listener does with the event.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent, int position) {
        if (shortAnswerTopicListener != null)
            shortAnswerTopicListener.onTouch(view, motionEvent, position);
        return false;
    }

    @Override
    public void toPlayVoice(String play_url) {
        if (shortAnswerTopicListener != null)
            shortAnswerTopicListener.toPlayVoice(play_url);
    }

    @Override
    public void answerText(String zuoDaNeiRong, int position) {
        if (shortAnswerTopicListener != null)
            shortAnswerTopicListener.answerText(zuoDaNeiRong, position);
    }

    @Override
    public void correctionText(String pingYueNeiRong, int position) {
        if (shortAnswerTopicListener != null)
            shortAnswerTopicListener.correctionText(pingYueNeiRong, position);
    }

    @Override
    public void correctionScrore(Float ziTiDeFen, int position, int subTopicPosition) {
        if (shortAnswerTopicListener != null)
            shortAnswerTopicListener.correctionScrore(ziTiDeFen, position, subTopicPosition);
    }

    @Override
    public void delZuoDaYuYin(int position) {
        if (shortAnswerTopicListener != null)
            shortAnswerTopicListener.delZuoDaYuYin(position);
    }

    @Override
    public void delPiYueYuYin(int position) {
        if (shortAnswerTopicListener != null)
            shortAnswerTopicListener.delPiYueYuYin(position);
    }

    @Override
    public void shenYuShangChuangTuPian(List<String> imgsUrl, int position) {
        if (shortAnswerTopicListener != null)
            shortAnswerTopicListener.shenYuShangChuangTuPian(imgsUrl, position);
    }

    private boolean isGoneTiGan = false;
    private boolean isGoneTiHao = false;

    public void isGoneTiHao(boolean isGoneTiHao) {
        this.isGoneTiHao = isGoneTiHao;
    }

    /**
     * Read only when a row is next bound, so rows already on screen need a refresh to pick it up.
     */
    public void setGoTiGan(boolean isGoneTiGan) {
        this.isGoneTiGan = isGoneTiGan;
    }

    private int blocksDisplayOrder;

    /**
     * Used as the prefix of every row title, for example block 2 and displayOrder 0 give "2.1".
     */
    public void setBlocksDisplayOrder(int blocksDisplayOrder) {
        this.blocksDisplayOrder = blocksDisplayOrder;
    }

    public int getBlocksDisplayOrder() {
        return blocksDisplayOrder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vholder, int position) {
        // Header and footer rows are fixed views and need no binding.
        if (isFooter(position) || isHeader(position))
            return;
        // This index is used for both compoundProblemAnswerVoList and getMultList.
        final int recylerViewNewPosition = position - getHeaderCount();
        if (position < getItemCount())
        {
            final SubTopicListEntity compoundProblemAnswerVo = compoundProblemAnswerVoList.get(recylerViewNewPosition);
            boolean isCheckPosition = false;
            // Marks only the last saved entry. Example: with 4 entries in getMultList, only index
            // 3 gets true.
            if (recylerViewNewPosition == (getMultList.size() - 1)) {
                isCheckPosition = true;
            } else {
                isCheckPosition = false;
            }
            if (vholder instanceof XuanZheTiViewHolder)
            {
                //单选或者多选

                if (getMultList != null && getMultList.size() > 0 && getMultList.get(recylerViewNewPosition) != null && getMultList.get(recylerViewNewPosition).getRecordIsChecks() != null && getMultList.get(recylerViewNewPosition).getRecordIsChecks().size() > 0) {
                    compoundProblemAnswerVo.setCheckList(getMultList.get(recylerViewNewPosition).getRecordIsChecks());
                } else {
                    List<RecordIsCheck> checkList = new ArrayList<>();

                    for (int i = 0; i < compoundProblemAnswerVo.getTotalnum(); i++) {
                        checkList.add(new RecordIsCheck());
                    }
                    compoundProblemAnswerVo.setCheckList(checkList);
                }
                SingleOrMultChoice mSingleOrMultChoice = (SingleOrMultChoice) ((XuanZheTiViewHolder) vholder).getmView();
                mSingleOrMultChoice.setShiJuanDaTiZhuangTai(shijuanDatiZhuangtai);
                mSingleOrMultChoice.setPosition(recylerViewNewPosition);
                // The boolean passed to both calls is false for DANXUAN_TYPE and true for every
                // other choice type.
                if (compoundProblemAnswerVo.getSubType() == DANXUAN_TYPE) {
                    mSingleOrMultChoice.setChoiceTopic(compoundProblemAnswerVo, false);
                    mSingleOrMultChoice.setTopicTitle(blocksDisplayOrder + "." + (compoundProblemAnswerVo.getDisplayOrder() + 1), compoundProblemAnswerVo.getSubScore(), false, isSingleSubTopic);
                } else {
                    mSingleOrMultChoice.setChoiceTopic(compoundProblemAnswerVo, true);
                    mSingleOrMultChoice.setTopicTitle(blocksDisplayOrder + "." + (compoundProblemAnswerVo.getDisplayOrder() + 1), compoundProblemAnswerVo.getSubScore(), true, isSingleSubTopic);
                }
                // Events from this widget come back to this adapter.
                mSingleOrMultChoice.setInterface(this);
                // A non-empty explain is wrapped by getExamWebHeader and loaded as HTML. An empty
                // one loads a fixed placeholder instead.
                if(!TextUtils.isEmpty(explain)){
                    String explainResult = ShijuanDatiActivity.getExamWebHeader(explain);
                    mSingleOrMultChoice.LoadWebViewRightAnswerExplain().loadDataWithBaseURL(null, explainResult, "text/html", "UTF-8", null);
                }else{
                    mSingleOrMultChoice.LoadWebViewRightAnswerExplain().loadData("略", "text/html; charset=UTF-8", null);
                }
                // State 0 uses the change mode and answer. Any other state shows the answer
                // details, and state 1 also applies the stem-hiding flag first.
                if (shijuanDatiZhuangtai == 0) {
                    //做题状态
                    mSingleOrMultChoice.setChangeMode(isChangeModel, compoundProblemAnswerVo.getAnswer());
                } else {
                    if (shijuanDatiZhuangtai == 1) {
                        mSingleOrMultChoice.setisGoneTiGan(isGoneTiGan);

                        mSingleOrMultChoice.setisGone(isGoneTiGan, true);
                    }

                    mSingleOrMultChoice.setShowDanAndZuoDaXinXiForZhauntTai(compoundProblemAnswerVo, isCheckPosition);

                }

                // Runs last, after the position, content and mode have been set.
                mSingleOrMultChoice.setZhuangtai();

            } else if (vholder instanceof PanDuanTiViewHolder)
            {
                //判断题
                JudgeTopic judgeTopic = (JudgeTopic) ((PanDuanTiViewHolder) vholder).getmView();
                judgeTopic.setShiJuanDatiZhuangtai(shijuanDatiZhuangtai);
                judgeTopic.setPosition(recylerViewNewPosition);

                judgeTopic.setInterface(this);

                judgeTopic.setTopicTitle(blocksDisplayOrder + "." + (compoundProblemAnswerVo.getDisplayOrder() + 1), compoundProblemAnswerVo.getSubScore(), true, isSingleSubTopic);

                if (shijuanDatiZhuangtai == 1) {

                    judgeTopic.setisGoneTiGan(isGoneTiGan);

                    judgeTopic.setisGone(isGoneTiGan, true);

                }
                // Run on every bind, so a recycled widget gets this row's answer and mode.
                judgeTopic.shijuanType(shijuanType);
                judgeTopic.setIsChange(compoundProblemAnswerVo.getAnswer(), isChangeModel);
                if(!TextUtils.isEmpty(explain)){
                    String explainResult = ShijuanDatiActivity.getExamWebHeader(explain);
                    judgeTopic.LoadWebViewRightAnswerExplain().loadDataWithBaseURL(null, explainResult, "text/html", "UTF-8", null);
                }else{
                    judgeTopic.LoadWebViewRightAnswerExplain().loadData("略", "text/html; charset=UTF-8", null);
                }


                //试卷状态
                if (shijuanDatiZhuangtai == 1 || shijuanDatiZhuangtai == 2) {
                    judgeTopic.showRightOrError(compoundProblemAnswerVo);
                }

                // Passes null when there is no saved answer text, so every bind sets the selection
                // instead of keeping the one left by a recycled row.
                if (getMultList != null && getMultList.size() > 0 && getMultList.get(recylerViewNewPosition) != null && !TextUtil.isEmpty(getMultList.get(recylerViewNewPosition).getZiTiZuoDaNeiRong())) {
                    judgeTopic.setCheckTrueOrFalse(getMultList.get(recylerViewNewPosition).getZiTiZuoDaNeiRong());
                } else {
                    judgeTopic.setCheckTrueOrFalse(null);
                }

                //显示答案解析
                if (shijuanDatiZhuangtai == 1) {
                    if (isCheckPosition && !isGoneTiGan) {
                        judgeTopic.setdaanjiexi(true);
                    } else {
                        judgeTopic.setdaanjiexi(isCheckPosition);
                    }
                } else {
                    judgeTopic.setdaanjiexi(isCheckPosition);
                }

            } else if (vholder instanceof JieDatiViewHolder) {
                //解答题
                ShortAnswerTopic shortAnswerTopic = (ShortAnswerTopic) ((JieDatiViewHolder) vholder).getmView();
                shortAnswerTopic.setDaTiZhuangTai(shijuanDatiZhuangtai);

                shortAnswerTopic.setInterface(this);
                shortAnswerTopic.setPosition(recylerViewNewPosition);

                // When correctModel is 1, the last title argument is false instead of
                // isSingleSubTopic.
                if (correctModel == 1)
                {
                    shortAnswerTopic.setTopicTitle(blocksDisplayOrder + "." + (compoundProblemAnswerVo.getDisplayOrder() + 1), compoundProblemAnswerVo.getSubScore(), true, false);

                } else {
                    shortAnswerTopic.setTopicTitle(blocksDisplayOrder + "." + (compoundProblemAnswerVo.getDisplayOrder() + 1), compoundProblemAnswerVo.getSubScore(), true, isSingleSubTopic);
                }
                shortAnswerTopic.shijuanType(shijuanType);
                //隐藏 题干

                if (shijuanDatiZhuangtai == 1) {
                    if (compoundProblemAnswerVoList.size() == 1) {
                        shortAnswerTopic.isGoneTiHao(true);
                    } else {
                        shortAnswerTopic.isGoneTiHao(true);
                    }
                    shortAnswerTopic.setisGoneTiGan(isGoneTiGan);
                }
                if(!TextUtils.isEmpty(explain)){
                    String explainResult = ShijuanDatiActivity.getExamWebHeader(explain);
                    shortAnswerTopic.LoadWebViewRightAnswerExplain().loadDataWithBaseURL(null, explainResult, "text/html", "UTF-8", null);
                }else{
                    shortAnswerTopic.LoadWebViewRightAnswerExplain().loadData("略", "text/html; charset=UTF-8", null);
                }
                //做题
                if (shijuanDatiZhuangtai == 0)
                {
                    if (getMultList != null && !TextUtil.isEmpty(getMultList.get(recylerViewNewPosition).getZiTiZuoDaNeiRong())) {
                        shortAnswerTopic.setZuodaText(getMultList.get(recylerViewNewPosition).getZiTiZuoDaNeiRong(), shijuanDatiZhuangtai);
                    } else {
                        shortAnswerTopic.setZuodaText("", shijuanDatiZhuangtai);
                    }
                    shortAnswerTopic.setImages(getMultList.get(recylerViewNewPosition).getmImgsUrl());
                }
                //批改
                if (shijuanDatiZhuangtai == 1)
                {
                    if (getMultList != null && !TextUtil.isEmpty(getMultList.get(recylerViewNewPosition).getZiTiPiYueNeiRong())) {
                        shortAnswerTopic.setZuodaText(getMultList.get(recylerViewNewPosition).getZiTiPiYueNeiRong(), shijuanDatiZhuangtai);
                    } else {
                        shortAnswerTopic.setZuodaText("", shijuanDatiZhuangtai);
                    }
                    shortAnswerTopic.setImagesDaiPiGai(getMultList.get(recylerViewNewPosition).getmImgs_waite_correct_url());
                }
                // Gets the entity, the mode, the last-position flag and the correction mode
                // together, before the voice and score parts below.
                shortAnswerTopic.setShiJuanDaTiZhuangTai(compoundProblemAnswerVo, isChangeModel, isCheckPosition, correctModel);
                // The waiting-for-correction voice view is shown only when its URL is non-empty. A
                // non-positive recorded time is passed as 0.
                shortAnswerTopic.setVoicePathDaiPiGai(getMultList.get(recylerViewNewPosition).getVoicePath_waite_correct());
                if (!TextUtil.isEmpty(getMultList.get(recylerViewNewPosition).getVoicePath_waite_correct_url())) {
                    shortAnswerTopic.setRecordViewViesibileDaiPiGai();
                    if (getMultList.get(recylerViewNewPosition).getRecord_sedond_waite_correct() > 0) {
                        shortAnswerTopic.setRecordTimeDaiPigai(getMultList.get(recylerViewNewPosition).getRecord_sedond_waite_correct());
                    } else {
                        shortAnswerTopic.setRecordTimeDaiPigai(0);
                    }
                } else {
                    shortAnswerTopic.setRecordViewGoneDaiPiGai();
                }
                // In state 0 the answer voice comes from the saved path in getMultList. In other
                // states it depends on the entity's own voice field.
                if (shijuanDatiZhuangtai == 0)

                {
                    if (!TextUtil.isEmpty(getMultList.get(recylerViewNewPosition).getVoicePath())) {
                        shortAnswerTopic.setRecordTime(getMultList.get(recylerViewNewPosition).getRecord_sedond());
                        shortAnswerTopic.setRecordViewViesibile();
                    } else {
                        shortAnswerTopic.setRecordTime(0);
                        shortAnswerTopic.setRecordViewGone();
                    }


                } else {
                    if (!TextUtil.isEmpty(compoundProblemAnswerVo.getZiTiZuoDaYuYin())) {

                        shortAnswerTopic.setRecordViewViesibile();
                    } else {
                        shortAnswerTopic.setRecordViewGone();
                    }
                }

                // Passes a null score when nothing is saved, so the widget gets a value on every
                // bind.
                if (getMultList.get(recylerViewNewPosition).getZiTiDeFen() != null) {
                    shortAnswerTopic.setCorrectionScroe(getMultList.get(recylerViewNewPosition).getZiTiDeFen(), correctModel);
                } else {
                    shortAnswerTopic.setCorrectionScroe(null, correctModel);
                }

                // Every state other than 0 uses the reading mode call. State 0 uses the editable
                // change mode with the entity.
                if (shijuanDatiZhuangtai != 0) {
                    shortAnswerTopic.isYueDuMoshi(isChangeModel);

                } else {
                    shortAnswerTopic.setChangeMode(isChangeModel, compoundProblemAnswerVo);
                }
                // Only state 1 sends the entity's reviewer details together with
                // talretix_teacher_id and correctModel.
                if (shijuanDatiZhuangtai == 1) {

                    shortAnswerTopic.reviewer(compoundProblemAnswerVo.getReviewer(), compoundProblemAnswerVo.getReviewerId(), talretix_teacher_id, correctModel);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // 注意！实际列表长度加上头部和尾部才对
        if (compoundProblemAnswerVoList != null) {
            // Header and footer slots are added to the entity count. A null list counts only those
            // slots.
            return getHeaderCount() + getFooterCount() + compoundProblemAnswerVoList.size();
        } else {
            return getHeaderCount() + getFooterCount();
        }
    }


    //单选多选

    private class XuanZheTiViewHolder extends RecyclerView.ViewHolder {

        private View mView;

        public XuanZheTiViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }

        public View getmView() {
            return mView;
        }

        public void setmView(View mView) {
            this.mView = mView;
        }

    }

    //判断题
    private class PanDuanTiViewHolder extends RecyclerView.ViewHolder {

        private View mView;

        public PanDuanTiViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }

        public View getmView() {
            return mView;
        }

        public void setmView(View mView) {
            this.mView = mView;
        }
    }

    //解答题
    private class JieDatiViewHolder extends RecyclerView.ViewHolder {

        private View mView;

        public JieDatiViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }

        public View getmView() {
            return mView;
        }

        public void setmView(View mView) {
            this.mView = mView;
        }
    }

    /**
     * Wraps the stored header or footer view, which is never bound.
     */
    private class CustomViewHolder extends RecyclerView.ViewHolder {
        public CustomViewHolder(View mHeaderView) {
            super(mHeaderView);
        }
    }


    private SingleOrMulTopicListener singleOrMulTopicListener;

    public void setInterface(SingleOrMulTopicListener singleOrMulTopicListener) {
        this.singleOrMulTopicListener = singleOrMulTopicListener;
    }

    /**
     * Gets the position and check list that a choice widget reports through this adapter.
     */
    public interface SingleOrMulTopicListener {
        void whiecSelect(int postion, List<RecordIsCheck> getCheckList, boolean isCheck);
    }


    JudgeSelect judgeSelect;

    public void setInterfacejudge(JudgeSelect judgeSelect) {
        this.judgeSelect = judgeSelect;
    }

    /**
     * Gets the judge row position and the result value passed on from JudgeTopic.
     */
    public interface JudgeSelect {
        void selectPostionAndResutl(int postion, int result);

    }

    /**
     * Receives every short-answer event forwarded above, including photo, voice, text and score
     * events.
     */
    ShortAnswerTopicListener shortAnswerTopicListener;

    public void setShortAnswerTopicListener(ShortAnswerTopicListener shortAnswerTopicListener) {
        this.shortAnswerTopicListener = shortAnswerTopicListener;
    }

    public interface ShortAnswerTopicListCallBack {
        public void selectShortAnswerTopicListl(List<BaseTopic> selectShortAnswerList);
    }

    public void setselectShortAnswerTopicListl(ShortAnswerTopicListCallBack mShortAnswerTopicListCallBack)

    {
        this.mShortAnswerTopicListCallBack = mShortAnswerTopicListCallBack;
    }
    private boolean allZero1;
    private boolean allManFen1;
    private String explain;
    /**
     * Stores the two flags and rebinds every row through notifyDataSetChanged.
     */
    public void setManFenAndZeroStatus(boolean allZero1, boolean allManFen1) {
        this.allZero1 = allZero1;
        this.allManFen1 = allManFen1;
        notifyDataSetChanged();
    }


}
