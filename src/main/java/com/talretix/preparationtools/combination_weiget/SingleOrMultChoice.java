/*
 * Shows one single- or multiple-choice sub-question as a grid of lettered check boxes, one per
 * RecordIsCheck in the entity's check list, with title, answer and explanation sections around it.
 * setChoiceTopic must run before setZhuangtai or setChangeMode, because both refresh the adapter
 * it creates. It must also run before setTopicTitle if the generated title is to name the right
 * question type. In states 1 and 2, setZhuangtai compares the stored reply with the answer to mark
 * right and wrong options, and the adapter disables every box; otherwise taps update the records
 * and are reported through SingleOrMulTopicListener.
 */
package com.talretix.preparationtools.combination_weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.ShijuanDatiActivity;
import com.talretix.preparationtools.entity.RecordIsCheck;
import com.talretix.preparationtools.entity.SubTopicListEntity;
import com.talretix.preparationtools.interface_.ShortAnswerTopicListener;
import com.talretix.preparationtools.utils.StringLinUtils;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.view.BrowserView;
import com.talretix.preparationtools.view.ScrollViewWithGridView;

import java.util.List;

/**
 * 选择题（单选/多选）
 */
public class SingleOrMultChoice extends BaseTopic  implements View.OnClickListener, ShortAnswerTopicListener {
    private static final String TAG = ShortAnswerTopic.class.getSimpleName();

    private ScrollViewWithGridView gridView;

    private TextView tv_topic_titile;
    private LinearLayout ll_danan_jiexi;
    private LinearLayout ll_zuodaxinxi;
    private TextView mTv_zuodaneirong;
    private LinearLayout ll_zhengQueDan;
    private LinearLayout ll_annsuer_explain;
    public List<String> mImgs_waite_correct;
    private SubTopicListEntity subTopicList;
    private boolean shijuanType;
    private BrowserView webViewRightAnswerExplain;
    private BrowserView tv_daan_jiexie;
    /**
     * Answering state. Values 1 and 2 lock the check boxes and enable result marking, and with 0
     * setChangeMode can hide the grid; the inline comments call 1 pending correction and 2
     * corrected.
     */
    int shiJuanDaTiZhuangTai;
    private ShortAnswerTopicListener shortAnswerTopicListener;
  /**
   * Index of the option toggled most recently, -1 until the first toggle; in single-choice mode
   * every other record is cleared against it.
   */
  int checkPosition = -1;
    MyAadapter myAadapter;
    /**
     * Selects single- or multiple-choice behaviour in the adapter, the marking in setZhuangtai and
     * the generated title; set by setChoiceTopic.
     */
    public boolean isMultChoice = false;
    public int subpostion;
    /**
     * Set by setChangeMode in state 0 while the answer is shown, and getView then disables every
     * check box.
     */
    public  boolean isDisable = false;


    public SingleOrMultChoice(Context context) {
        this(context, null);
    }

    /**
     * Inflates the layout into this view itself and caches the child views; subTopicList and the
     * adapter stay null until setChoiceTopic is called.
     */
    public SingleOrMultChoice(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.singleormult, this, true);
        findViews();


    }

    private void findViews() {
        gridView = (ScrollViewWithGridView) findViewById(R.id.gridview);
        tv_topic_titile = (TextView) findViewById(R.id.tv_topic_titile);

        ll_danan_jiexi = (LinearLayout) findViewById(R.id.ll_danan_jiexi);
        ll_zuodaxinxi = (LinearLayout) findViewById(R.id.ll_zuodaxinxi);
        mTv_zuodaneirong = (TextView) findViewById(R.id.tv_zuodaneirong);

        ll_zhengQueDan = (LinearLayout) findViewById(R.id.ll_zhengQueDan);

        ll_annsuer_explain = (LinearLayout) findViewById(R.id.ll_annsuer_explain);

        webViewRightAnswerExplain = (BrowserView) findViewById(R.id.webViewRightAnswerExplain);
        tv_daan_jiexie = (BrowserView) findViewById(R.id.tv_daan_jiexie);
    }

    @Override
    public void setPosition(int subpostion) {
        this.subpostion = subpostion;
    }

    @Override
    public void answerText(String answerText, int sub_position) {
    }

    @Override
    public void choicePicFromPhone(int subPosition) {
    }

    @Override
    public void takePhoto(int subPosition) {
    }

    @Override
    public void delZuoDaYuYin(int sub_position) {
    }

    @Override
    public void correctionText(String correctionText, int sub_position) {
    }

    @Override
    public void correctionScrore(Float Scrore, int sub_position, int bestow_type) {
    }

    @Override
    public void toPlayVoice(final String pathdetailLIst) {
    }


    @Override
    public void delPiYueYuYin(int sub_position) {
    }

    @Override
    public void shenYuShangChuangTuPian(List<String> mImgs_waite_correct, int sub_position) {
    }


    /**
     * With isGaoTiGaoZhong the title is hidden. Otherwise the score, passed through
     * StringLinUtils.subZeroAndDot, is appended in parentheses with 分. With no title text, one is
     * built from subpostion + 1 and the type, so subpostion 2 in multiple mode gives 3、多选题 and
     * then the score.
     */
    @Override
    public void setTopicTitle(String quesetioTitle, float defen, boolean type2, boolean isGaoTiGaoZhong) {
        if (isGaoTiGaoZhong) {
            tv_topic_titile.setVisibility(View.GONE);
        } else {
            if (!TextUtil.isEmpty(quesetioTitle)) {

                String defen_new = StringLinUtils.subZeroAndDot(String.valueOf(defen));
                tv_topic_titile.setText(quesetioTitle + " (" + defen_new + "分)");
            } else {
                String defen_new = StringLinUtils.subZeroAndDot(String.valueOf(defen));

                tv_topic_titile.setText((subpostion + 1) + "、" + (isMultChoice ? "多选题" : "单选题") + " (" + defen_new + "分)");
            }
        }
    }


    @Override
    public void onClick(View v) {


    }

    /**
     * The new adapter reads this entity's check list on every call, so later changes to those
     * records appear on the next notifyDataSetChanged.
     */
    public void setChoiceTopic(SubTopicListEntity subTopicList, boolean isMult) {
        isMultChoice = isMult;
        this.subTopicList = subTopicList;
        myAadapter = new MyAadapter();

        gridView.setAdapter(myAadapter);


    }

    public void shijuanType(boolean type) {
        shijuanType = type;
    }

    /**
     * When isNurseLeo is false the answer and explanation sections and the title are shown, and
     * when it is true both sections are hidden. The title's final visibility is then decided by
     * isHide alone, shown when it is true, overriding the step above.
     */
    public void setisGone(boolean isNurseLeo, boolean isHide) {
        if (!isNurseLeo) {
            ll_danan_jiexi.setVisibility(VISIBLE);
            ll_annsuer_explain.setVisibility(VISIBLE);
            tv_topic_titile.setVisibility(VISIBLE);
        } else {
            ll_danan_jiexi.setVisibility(GONE);
            ll_annsuer_explain.setVisibility(GONE);
        }
        if (isHide) {
            tv_topic_titile.setVisibility(VISIBLE);
        } else {
            tv_topic_titile.setVisibility(GONE);
        }
    }

    /**
     * Only one listener is held; a later call replaces it, and null stops reporting.
     */
    public void setInterface(SingleOrMulTopicListener singleOrMulTopicListener) {
        this.singleOrMulTopicListener = singleOrMulTopicListener;

    }

    public void setShiJuanDaTiZhuangTai(int shiJuanDaTiZhuangTai) {
        this.shiJuanDaTiZhuangTai = shiJuanDaTiZhuangTai;
    }

    public int getShiJuanDaTiZhuangTai() {
        return shiJuanDaTiZhuangTai;
    }

    /**
     * Marks the records from the stored reply against getAnswer, in states 1 and 2 only. Each
     * letter maps to a check-list index as its character code minus 65, so A is 0 and C is 2. An
     * exception, such as a letter beyond the list's end, is printed, and any marks already set
     * remain.
     */
    public void setZhuangtai() {
        try {
            if (shiJuanDaTiZhuangTai == 1 || shiJuanDaTiZhuangTai == 2) {
                if (!isMultChoice) {//单选
                    // Single choice answered right: the reply equals the answer, so its letters
                    // are only marked checked; a reply of A checks index 0.
                    if (!TextUtil.isEmpty(subTopicList.getZiTiZuoDaNeiRong()) && subTopicList.getZiTiZuoDaNeiRong().equals(subTopicList.getAnswer())) {
                        char[] zitizuoda_right = subTopicList.getZiTiZuoDaNeiRong().replace(";", "").toCharArray();
                        List<RecordIsCheck> checkList = subTopicList.getCheckList();
                        for (int d : zitizuoda_right) {
                            checkList.get(d - 65).setCheck(true);
                        }
                    } else if (!TextUtil.isEmpty(subTopicList.getZiTiZuoDaNeiRong())) {//用户做错
                        // Wrong single reply: the chosen letters get the error mark and the
                        // answer's letters the check mark, so reply B with answer C marks index 1
                        // as error and index 2 as checked. An empty reply marks nothing.
                        char[] zitizuoda_error = subTopicList.getZiTiZuoDaNeiRong().replace(";", "").toCharArray();
                        char[] zitizuoda_right = subTopicList.getAnswer().replace(";", "").toCharArray();
                        List<RecordIsCheck> checkList = subTopicList.getCheckList();
                        for (int d : zitizuoda_error) {
                            checkList.get(d - 65).setErrorCheck(true);
                        }
                        for (int d : zitizuoda_right) {
                            checkList.get(d - 65).setCheck(true);
                        }
                    }


                } else {//多选
                    // Commas and semicolons are stripped from both strings, then each replied
                    // letter is searched for in the answer: a match is checked and a miss is
                    // marked as error. Answer letters left out of the reply get no mark, so reply
                    // A,C against answer A;B checks index 0, marks index 2 as error and leaves
                    // index 1 blank.
                    if (!TextUtil.isEmpty(subTopicList.getZiTiZuoDaNeiRong())) {
                        List<RecordIsCheck> checkList = subTopicList.getCheckList();

                        char[] ziTiZuoDaNeiRong = subTopicList.getZiTiZuoDaNeiRong().replace(";", "").replace(",", "").toCharArray();
                        char[] answer = subTopicList.getAnswer().replace(";", "").replace(",", "").toCharArray();
                        for (int i = 0; i < ziTiZuoDaNeiRong.length; i++) {
                            boolean isEquals = false;
                            for (int k = 0; k < answer.length; k++) {
                                if (ziTiZuoDaNeiRong[i] == answer[k]) {
                                    isEquals = true;
                                    checkList.get(ziTiZuoDaNeiRong[i] - 65).setCheck(true);//正确选项
                                    System.out.println("相同" + (int) ziTiZuoDaNeiRong[i]);
                                    break;
                                }
                            }
                            if (!isEquals) {
                                checkList.get(ziTiZuoDaNeiRong[i] - 65).setErrorCheck(true);//错误选项
                                System.out.println("不同" + (int) ziTiZuoDaNeiRong[i]);
                            }
                        }

                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs outside the try on every call, so setChoiceTopic must already have created the
        // adapter.
        myAadapter.notifyDataSetChanged();

    }

    /**
     * Does nothing in state 0. Otherwise it loads the answer into tv_daan_jiexie and shows the
     * explanation section and its web view only when bo is true and isGoneTiGan is false. It
     * always shows the reply text view.
     */
    public void setShowDanAndZuoDaXinXiForZhauntTai(SubTopicListEntity subTopicList, boolean bo) {
        if (shiJuanDaTiZhuangTai == 0) {
        } else {
            //答案解析
            String answer = subTopicList.getAnswer();
            loadAnswersExplain(answer);
            if (bo) {//正确答案解析
                if (!isGoneTiGan) {
                    ll_annsuer_explain.setVisibility(VISIBLE);
                    webViewRightAnswerExplain.setVisibility(VISIBLE);
                } else {
                    ll_annsuer_explain.setVisibility(GONE);
                    webViewRightAnswerExplain.setVisibility(GONE);
                }
            } else {
                ll_annsuer_explain.setVisibility(GONE);
                webViewRightAnswerExplain.setVisibility(GONE);
            }

            mTv_zuodaneirong.setVisibility(VISIBLE);
        }
    }

    /**
     * Wraps the answer in the HTML built by ShijuanDatiActivity.getExamWebHeader and loads it into
     * tv_daan_jiexie with no base URL. webViewRightAnswerExplain is not filled here; callers reach
     * it through LoadWebViewRightAnswerExplain.
     */
    public void loadAnswersExplain(String answer) {

        String explainHtml = ShijuanDatiActivity.getExamWebHeader(answer);
        tv_daan_jiexie.loadDataWithBaseURL(null, explainHtml, "text/html", "UTF-8", null);
    }

    /**
     * showAndHint toggles the answer and explanation sections and loads the answer when they are
     * shown. Only in state 0 does it also lock input: showing sets isDisable and hides the grid,
     * and hiding restores both. The refresh makes getView reapply isDisable.
     */
    public void setChangeMode(boolean showAndHint, String answer) {
        if (!showAndHint) {//隐藏
            ll_danan_jiexi.setVisibility(GONE);
            ll_annsuer_explain.setVisibility(GONE);
        } else {//显示
            ll_danan_jiexi.setVisibility(VISIBLE);
            loadAnswersExplain(answer);
            ll_annsuer_explain.setVisibility(VISIBLE);
            webViewRightAnswerExplain.setVisibility(VISIBLE);
        }
        if (shiJuanDaTiZhuangTai == 0) {
            if (showAndHint) {

                isDisable = true;
                gridView.setVisibility(GONE);
            } else {
                isDisable = false;
                gridView.setVisibility(VISIBLE);
            }
        }
        myAadapter.notifyDataSetChanged();


    }

    /**
     * When ishindAndVible is true, only the explanation section is hidden and its web view keeps
     * its visibility; otherwise isSolutions decides whether both are shown.
     */
    public void isHindRightAnswer(boolean ishindAndVible, boolean isSolutions) {
        if (ishindAndVible) {//不显示
            ll_annsuer_explain.setVisibility(GONE);
        } else {//显示
            if (isSolutions) {//有解析
                ll_annsuer_explain.setVisibility(VISIBLE);
                webViewRightAnswerExplain.setVisibility(VISIBLE);
            } else {//没有解析
                ll_annsuer_explain.setVisibility(GONE);
                webViewRightAnswerExplain.setVisibility(GONE);
            }
        }
    }

    public void isHindDoAnswer(boolean isHind) {
        if (isHind) {
            ll_zuodaxinxi.setVisibility(GONE);
        } else {
            ll_zuodaxinxi.setVisibility(VISIBLE);
        }
    }

    /**
     * States 1 and 2 take the same path, and any other state leaves the correct-answer block as it
     * is.
     */
    public void setShiJuanDaTiZhuangTai(SubTopicListEntity entity, boolean isGoneTiGan) {
        if (shiJuanDaTiZhuangTai == 1) {//待批改
            resetDaiPiGaiUi(entity, isGoneTiGan);
        } else if (shiJuanDaTiZhuangTai == 2) {//已批改
            resetDaiPiGaiUi(entity, isGoneTiGan);
        }

    }

    /**
     * An empty answer hides the correct-answer block; otherwise the block is shown and the answer
     * text loaded.
     */
    private void resetDaiPiGaiUi(SubTopicListEntity entity, boolean isGoneTiGan) {

        if (TextUtil.isEmpty(entity.getAnswer())) {

            ll_zhengQueDan.setVisibility(GONE);
        } else {
            ll_zhengQueDan.setVisibility(VISIBLE);
            loadAnswersExplain(entity.getAnswer());
        }
    }


    public BrowserView LoadWebViewRightAnswerExplain() {
        return webViewRightAnswerExplain;
    }

    /**
     * Builds one check box per record, and getItem and getItemId both return the position itself.
     */
    class MyAadapter extends BaseAdapter {


        @Override
        public int getCount() {
            return subTopicList.getCheckList().size();
        }

        @Override
        public Integer getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // convertView is never reused; each call inflates a fresh row, so no listener from an
            // earlier position stays attached to the box.
            convertView = View.inflate(getContext(), R.layout.item_single_mult_check, null);

            CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);

            // 选项字母 A、B、C...
            checkBox.setText((char) (65 + position) + "");
            // The record's checked state is applied before the listener is attached, so binding
            // a record that is already checked does not run this listener.
            checkBox.setChecked(subTopicList.getCheckList().get(position).isCheck());
            // The tap's state is written to this record first. Then in single-choice mode every
            // other record is cleared, so ticking C after A leaves only index 2 set.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (subTopicList.getCheckList() != null) {
                    subTopicList.getCheckList().get(position).setCheck(isChecked);
                    checkPosition = position;
                    if (!isMultChoice) {
                        for (int i=0;i<getCount();i++){
                            if (i!= checkPosition){
                                subTopicList.getCheckList().get(i).setCheck(false);
                            }
                        }
                    }
                    if (singleOrMulTopicListener != null) {
                        // Reports after the records are updated, passing the whole check list and
                        // the mode.
                        singleOrMulTopicListener.whiecSelect(subpostion, subTopicList.getCheckList(), isMultChoice);
                    }
                    // Redraws every row so boxes cleared in the records also appear unchecked.
                    notifyDataSetChanged();
                }

            });

            // Disabling comes after binding and the listener stays attached, but a disabled box
            // takes no taps, so in states 1 and 2 the marks come from setZhuangtai rather than
            // from taps.
            if (isDisable||shiJuanDaTiZhuangTai == 1 || shiJuanDaTiZhuangTai == 2) {
                checkBox.setEnabled(false);
            }
            // The selected flag carries the error mark from setZhuangtai, separate from the
            // checked flag.
            checkBox.setSelected(subTopicList.getCheckList().get(position).isErrorCheck());
            return convertView;
        }

    }

    /**
     * Null until setInterface is called, and while it is null the adapter skips reporting.
     */
    private SingleOrMulTopicListener singleOrMulTopicListener;

    @Override
    public boolean onTouch(View v, MotionEvent event, int abc) {
        return false;
    }

    /**
     * Called after each tap with the sub-question index from setPosition, the updated check list
     * and whether multiple choice is on.
     */
    public interface SingleOrMulTopicListener {
        void whiecSelect(int subpostion, List<RecordIsCheck> checkList, boolean isDanOrMult);
    }


}
