/*
 * True/false question row that inflates its layout, reports the user's pick through JudgeSelect as
 * the row's position plus 0 or 1, and switches between answering, review and explanation displays.
 * setPosition should precede setTopicTitle, which builds the number from it.
 * setShiJuanDatiZhuangtai stores a status that setIsChange and setShiJuanDaTiZhuangTai later read
 * to decide what to show. For review, showRightOrError marks the correct and chosen options with
 * icons and disables input. Programmatic checks fire the same listener as user taps, so a set
 * JudgeSelect also hears restored answers.
 */
package com.talretix.preparationtools.combination_weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.ShijuanDatiActivity;
import com.talretix.preparationtools.entity.SubTopicListEntity;
import com.talretix.preparationtools.interface_.ShortAnswerTopicListener;
import com.talretix.preparationtools.utils.StringLinUtils;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.view.BrowserView;

public class JudgeTopic extends BaseTopic implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    private static final String TAG = ShortAnswerTopic.class.getSimpleName();
    RadioButton rd_1;
    RadioButton rd_2;
    RadioGroup rd_group;
    TextView tv_xuhao;
    private TextView tv_topic_titile;
    private int position;
    JudgeSelect judgeSelect;
    private LinearLayout ll_danan_right;
    private LinearLayout ll_zhengQueDan;
    private BrowserView tv_daan_jiexie;
    private boolean shiJuanType;
    private ShortAnswerTopicListener shortAnswerTopicListener;
    /**
     * Paper answering status, 0 by default. setIsChange shows the explanation panel only at 0, and
     * setShiJuanDaTiZhuangTai acts only at 1 or 2, so set it before calling them.
     */
    private int shiJuanDatiZhuangTia;
    private LinearLayout ll_annsuer_explain;
    private BrowserView webViewRightAnswerExplain;
    boolean isStopScrll = false;


    public JudgeTopic(Context context) {
        this(context, null);
    }

    public JudgeTopic(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.judgetopic, this, true);
        initView();
        initCtrol();
    }

    private void initView() {
        rd_1 = (RadioButton) findViewById(R.id.rd_1);
        rd_2 = (RadioButton) findViewById(R.id.rd_2);
        rd_group = (RadioGroup) findViewById(R.id.rd_group);
        tv_xuhao = (TextView) findViewById(R.id.tv_xuhao);
        tv_topic_titile = (TextView) findViewById(R.id.tv_topic_titile);
        ll_danan_right = (LinearLayout) findViewById(R.id.ll_danan_right);
        tv_daan_jiexie = (BrowserView) findViewById(R.id.tv_daan_jiexie);
        ll_zhengQueDan = (LinearLayout) findViewById(R.id.ll_zhengQueDan);
        ll_annsuer_explain = (LinearLayout) findViewById(R.id.ll_annsuer_explain);
        webViewRightAnswerExplain = (BrowserView) findViewById(R.id.webViewRightAnswerExplain);
    }

    private void initCtrol() {
        rd_group.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // rd_1 reports result 0 and rd_2 result 1, and without a JudgeSelect the change is
        // dropped. Calls to setChecked(true), as in setCheckTrueOrFalse and showRightUiForJudge,
        // also land here.
        switch (checkedId) {
            case R.id.rd_1:
                if (judgeSelect == null) return;
                judgeSelect.selectPostionAndResutl(position, 0);
                break;
            case R.id.rd_2:
                if (judgeSelect == null) return;
                judgeSelect.selectPostionAndResutl(position, 1);
                break;

            default:
                break;


        }

    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    public void setShiJuanDatiZhuangtai(int shiJuanDatiZhuangTai) {
        shiJuanDatiZhuangTia = shiJuanDatiZhuangTai;
    }


    @Override
    public void setTopicTitle(String name, float wenDaFenZhi, boolean isShuJuanFenXi, boolean isShitiItem) {
        // Item rows hide the title. Otherwise a non-empty name is shown with the score: name "Q"
        // and 2.0f give "Q (" plus subZeroAndDot("2.0") plus "分)".
        if (isShitiItem) {
            tv_topic_titile.setVisibility(GONE);
        } else {
            if (!TextUtil.isEmpty(name)) {
                tv_topic_titile.setText(name + " (" + StringLinUtils.subZeroAndDot(String.valueOf(wenDaFenZhi)) + "分)");
            } else {
                // With no name the number comes from position. position + 1 is added as ints
                // before joining the text, so position 2 gives "3、判断题 (…分)".
                tv_topic_titile.setText(position + 1 + "、判断题 (" + StringLinUtils.subZeroAndDot(String.valueOf(wenDaFenZhi)) + "分)");
                // Outside paper analysis the full title is hidden and only the number label shows.
                if (!isShuJuanFenXi) {
                    tv_topic_titile.setVisibility(View.GONE);
                    // This label also adds one to position, so position 0 shows "1、".
                    tv_xuhao.setText(position + 1 + "、");
                    tv_xuhao.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    public void setCheckTrueOrFalse(String truthfulness) {
        // Null or empty input leaves both buttons as they are, and any other value than "正确"
        // checks rd_2.
        if (TextUtil.isEmpty(truthfulness)) return;
        if (truthfulness.equals("正确")) {
            rd_1.setChecked(true);
        } else {
            rd_2.setChecked(true);
        }
    }

    public void showRightOrError(SubTopicListEntity subTopicListEntity) {
        // Both buttons are disabled first, so the user cannot change the result being shown.
        rd_1.setEnabled(false);
        rd_2.setEnabled(false);

        // Taken when either answer is missing or the two differ; otherwise the user was right and
        // only the correct option is marked.
        if (subTopicListEntity.getZiTiZuoDaNeiRong() == null || subTopicListEntity.getAnswer() == null
                || !subTopicListEntity.getZiTiZuoDaNeiRong().equals(subTopicListEntity.getAnswer())) {
            // The correct option is marked first, then the user's own choice gets its icon and is
            // unchecked.
            if (subTopicListEntity.getAnswer() != null)
                showRightUiForJudge(subTopicListEntity);
            if (subTopicListEntity.getZiTiZuoDaNeiRong() != null) {
                if (subTopicListEntity.getZiTiZuoDaNeiRong().equals("正确")) {
                    rd_1.setBackground(getContext().getResources().getDrawable(R.drawable.select_show_right_icon));
                    rd_1.setChecked(false);
                } else {
                    rd_2.setBackground(getContext().getResources().getDrawable(R.drawable.select_show_error_icon));
                    rd_2.setChecked(false);
                }
            }
        } else {
            showRightUiForJudge(subTopicListEntity);
        }

    }

    private void showRightUiForJudge(SubTopicListEntity subTopicListEntity) {
        if (subTopicListEntity.getAnswer().equals("正确")) {
            rd_1.setBackground(getContext().getResources().getDrawable(R.drawable.select_show_right_icon));
            rd_1.setChecked(true);
        } else {
            rd_2.setBackground(getContext().getResources().getDrawable(R.drawable.select_show_error_icon));
            rd_2.setChecked(true);
        }
    }

    public void setIsChange(String daanjiexi, boolean state) {
        int tag = shiJuanDatiZhuangTia;
        // The explanation replaces the radio group only when text is present, status is 0 and
        // state is true. For example, status 1 with state true keeps the group visible but, below,
        // disabled.
        if (!TextUtil.isEmpty(daanjiexi) && shiJuanDatiZhuangTia == 0 && state) {
            ll_danan_right.setVisibility(View.VISIBLE);
            loadAnswersExplain(daanjiexi);
            rd_group.setVisibility(View.GONE);
            ll_annsuer_explain.setVisibility(View.GONE);
        } else {
            rd_group.setVisibility(View.VISIBLE);
            ll_danan_right.setVisibility(View.GONE);
        }

        // state true locks both buttons and false unlocks them, whichever panel is showing.
        if (state) {
            rd_1.setEnabled(false);
            rd_2.setEnabled(false);
        } else {
            rd_1.setEnabled(true);
            rd_2.setEnabled(true);
        }

    }

    public void loadAnswersExplain(String daanjiexi) {
        String htmlStr = ShijuanDatiActivity.getExamWebHeader(daanjiexi);
        // The header-wrapped HTML is loaded with null base and history URLs, as UTF-8 text/html.
        tv_daan_jiexie.loadDataWithBaseURL(null, htmlStr, "text/html", "UTF-8", null);
    }

    public void setInterface(JudgeSelect judgeSelect) {
        this.judgeSelect = judgeSelect;
    }

    public void setdaanjiexi(boolean showDaan) {
        if (showDaan) {
            ll_annsuer_explain.setVisibility(VISIBLE);
        } else {
            ll_annsuer_explain.setVisibility(View.GONE);
        }
    }

    public interface JudgeSelect {
        void selectPostionAndResutl(int position, int requst);
    }

    public void setDaiPiGaiModeSwitch(boolean state) {
    }

    public void setisGone(boolean Gone, boolean VonLineDaiTi) {
        // Gone true hides both answer panels and false shows both. VonLineDaiTi separately sets
        // the title's visibility, overriding what setTopicTitle chose.
        if (!Gone) {
            ll_danan_right.setVisibility(VISIBLE);
            ll_annsuer_explain.setVisibility(VISIBLE);
        } else {
            ll_danan_right.setVisibility(GONE);
            ll_annsuer_explain.setVisibility(GONE);
        }
        if (VonLineDaiTi) {
            tv_topic_titile.setVisibility(VISIBLE);
        } else
            tv_topic_titile.setVisibility(GONE);
    }

    public void setSingleInterface(ShortAnswerTopicListener shortAnswerTopicListener) {
        this.shortAnswerTopicListener = shortAnswerTopicListener;
    }

    /**
     * Hands out the explanation web view so callers can load content into it themselves.
     */
    public BrowserView LoadWebViewRightAnswerExplain() {
        return webViewRightAnswerExplain;
    }

    public void shijuanType(boolean shijuanType) {
        shiJuanType = shijuanType;
    }

    public void setShiJuanDaTiZhuangTai(SubTopicListEntity subTopicListEntity, boolean vondaiti) {

        int shiJuanDatiZhuangTi = shiJuanDatiZhuangTia;

        // Only statuses 1 and 2 rebuild the correct-answer block; any other status leaves it as it
        // is.
        if (shiJuanDatiZhuangTi == 1) {
            resetDaiPiGaiUi(subTopicListEntity, vondaiti);
        } else if (shiJuanDatiZhuangTi == 2) {
            resetDaiPiGaiUi(subTopicListEntity, vondaiti);
        }
    }

    private void resetDaiPiGaiUi(SubTopicListEntity subTopicListEntity, boolean vondaiti) {
        // A null or empty answer hides the block. Otherwise the answer itself, not an explanation,
        // goes through loadAnswersExplain into tv_daan_jiexie.
        if (TextUtil.isEmpty(subTopicListEntity.getAnswer())) {

            ll_zhengQueDan.setVisibility(View.GONE);
        } else {

            ll_zhengQueDan.setVisibility(View.VISIBLE);
            loadAnswersExplain(subTopicListEntity.getAnswer());
        }

    }

    public void isYueDuMoshi(boolean state) {
        // true 进入阅读模式
        if (state) {
            // Entering this mode shows only the web view and leaves ll_annsuer_explain as it was;
            // leaving it hides both.
            webViewRightAnswerExplain.setVisibility(View.VISIBLE);
        } else {
            ll_annsuer_explain.setVisibility(View.GONE);
            webViewRightAnswerExplain.setVisibility(View.GONE);
        }

    }

    public void isDaTi() {
        ll_annsuer_explain.setVisibility(View.GONE);
        webViewRightAnswerExplain.setVisibility(View.GONE);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // While isStopScrll is true, a move asks the parent to stop intercepting so this
                // row keeps the gesture. Either way the event is still dispatched normally.
                if (isStopScrll) {
                    getParent().requestDisallowInterceptTouchEvent(true);//true 不截获 false 截获
                } else {
                    return super.dispatchTouchEvent(event);

                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onClick(View v) {

    }
}
