/*
 * Drives a scoring panel for sub-tasks. A horizontal strip lists the score blocks given to
 * setDataList, a seven-column grid offers score tiles, and a text box takes a typed score.
 * Choosing a block, whether from the strip, setChangeTihaoDEfen or the setDatfen helpers, runs
 * setDatfenData. That method rebuilds the tiles from the block's autoStep, its scoreStep, or its
 * whole-number range, then marks the block's current score. Tile taps and typed scores are both
 * reported through MySelectItemClcik.onSelectDaFenText with displayOrder and exerciseId. The
 * current block is kept in displayOrder, position and exerciseId, and isTextChangeFlag mutes the
 * text watcher whenever the view writes the text box itself.
 */
package com.talretix.preparationtools.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.util.DividerGridItemDecoration;
import com.talretix.preparationtools.mvp.model.bean.ReviewInfo;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.view.xrecyclerview.CommonRyAdapter;
import com.talretix.preparationtools.view.xrecyclerview.CommonRyViewHolder;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExaminationDaFenBanView extends LinearLayout implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener {
    private RecyclerView rv_tihao, rv_dafen;
    /**
     * Blocks from the last setDataList call, each carrying its own select flag for the strip;
     * TihaoAdapter is built over this list and its click handler indexes it directly.
     */
    private List<ReviewInfo.ReviewInfoBean.SubTaskListBean> mList = new ArrayList<>();
    /**
     * Tiles for the current block, rebuilt by setDatfenData. In the plain mode the last entry is
     * always the 0.5 tile, and both the tap handler and the text sync rely on that index.
     */
    private List<DaFenBanBen> mDefenList = new ArrayList<>();
    private TihaoAdapter mTihaoAdapter;
    private DafenAdapter mDafenAdapter;
    private ImageView iv_down;
    private View divider1;
    private CenterLayoutManager mLinearLayoutManager;
    private TextView tv_all_full_credit, tv_all_zero;
    private RelativeLayout dialog_title, rl_block_layout;
    TextView tv_question_paper;
    private ScrollView mScrollView;
    /**
     * Full score of the current block, taken in setDatfenData; a sum of tapped tiles above it is
     * cut down to it.
     */
    private float subScore;
    private TextView tv_block;
    /**
     * 自动步长
     */
    private Float autoStep;
    /**
     * Raw step text of the current block; when it holds a comma list, each value becomes a tile.
     */
    private String scoreStep;
    private EditText et_score;
    /**
     * True only while typed input should be handled. It starts false, so typing is ignored until
     * setDatfenData has run, and it is dropped around every setText the view makes itself so
     * onTextChanged does not echo those writes.
     */
    private boolean isTextChangeFlag;

    /**
     * Host callback; each use is null-checked, so the view works without one but reports nothing.
     */
    private MySelectItemClcik myOnLongItemClcik;
    /**
     * Index in mList of the block being scored; onTextChanged reads that block's full score
     * through it, and every score callback carries it.
     */
    private int displayOrder;
    /**
     * Sub-task id of the current block, passed with each score callback.
     */
    private String exerciseId;
    private int blocksDisplayOrder;
    /**
     * Index used by setDatfenManFen, setDatfenLingFen and setDatfenClear to pick their block;
     * reset to 0 by setDataList and set by a strip tap or setPositon.
     */
    private int position;
    private int currentPosition;
    private Context mContext;

    public ExaminationDaFenBanView(Context context) {
        super(context, null);
        mContext = context;
        init();
    }

    public ExaminationDaFenBanView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        mContext = context;
        init();
    }

    private void init() {
        // Inflating with attachToRoot true puts the layout's children inside this LinearLayout, so
        // the findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.dialog_examination_block_dafenban, this, true);
        rv_tihao = findViewById(R.id.rv_tihao);
        rv_dafen = findViewById(R.id.rv_dafen);
        iv_down = findViewById(R.id.iv_down);
        divider1 = findViewById(R.id.divider1);
        tv_all_full_credit = findViewById(R.id.tv_all_full_credit);
        tv_all_zero = findViewById(R.id.tv_all_zero);
        dialog_title = findViewById(R.id.dialog_title);
        rl_block_layout = findViewById(R.id.rl_block_layout);
        tv_question_paper = findViewById(R.id.tv_question_paper);
        tv_block = findViewById(R.id.tv_block);
        et_score = findViewById(R.id.et_score);
        mScrollView = findViewById(R.id.sl_view);
        iv_down.setOnClickListener(this);
        dialog_title.setOnClickListener(this);
        tv_all_full_credit.setOnClickListener(this);
        tv_all_zero.setOnClickListener(this);
        iv_down.setOnClickListener(this);
        tv_question_paper.setOnClickListener(this);
        tv_question_paper.setSelected(false);
        et_score.addTextChangedListener(this);
        et_score.setOnFocusChangeListener(this);
        // A tap on a score tile turns off touch focus for the box; tapping the box turns it back
        // on so it can be typed into again.
        et_score.setOnClickListener(view -> {
            ExaminationDaFenBanView.this.et_score.setFocusableInTouchMode(true);
        });

        // Seven columns, so in the plain mode the two empty placeholder tiles fill the start of
        // the first row before the numbers.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 7);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_dafen.addItemDecoration(new DividerGridItemDecoration(mContext));

        mLinearLayoutManager = new CenterLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tihao.setLayoutManager(mLinearLayoutManager);
        rv_dafen.setLayoutManager(gridLayoutManager);
        mTihaoAdapter = new TihaoAdapter(mContext, mList, R.layout.item_dafenbantihao);
        rv_tihao.setAdapter(mTihaoAdapter);
        mDafenAdapter = new DafenAdapter(mContext, mDefenList, R.layout.item_dafen);
        rv_dafen.setAdapter(mDafenAdapter);
    }

    public void setDataList(List<ReviewInfo.ReviewInfoBean.SubTaskListBean> subTaskList, boolean clickQuestion, Integer maxScore, int scoreCount, String scoreBlockName) {

        // Counts 1 and 2 hide the question-paper button; any other count shows it.
        if (scoreCount == 1) {
            tv_question_paper.setVisibility(GONE);
        } else if (scoreCount == 2) {
            tv_question_paper.setVisibility(GONE);
        } else {
            tv_question_paper.setVisibility(View.VISIBLE);
        }

        // The list is filled in place rather than replaced, since the strip adapter was given this
        // same list.
        mList.clear();
        mList.addAll(subTaskList);
        // An empty list, or a null first item, goes to the else branch: the block label shows, the
        // strip and score box hide, and the tiles are left as they were.
        if (mList != null && mList.size() > 0 && mList.get(0) != null) {
            ReviewInfo.ReviewInfoBean.SubTaskListBean subTaskListBean = mList.get(0);
            et_score.setVisibility(View.VISIBLE);
            // Several blocks get the strip and the bulk buttons for all-full and all-zero; a
            // single block shows only its name in the label.
            if (mList.size() > 1) {
                rl_block_layout.setVisibility(View.GONE);
                rv_tihao.setVisibility(View.VISIBLE);
                tv_all_full_credit.setVisibility(View.VISIBLE);
                tv_all_zero.setVisibility(View.VISIBLE);
            } else {
                rl_block_layout.setVisibility(View.VISIBLE);
                tv_block.setText(scoreBlockName);
                rv_tihao.setVisibility(View.GONE);
                tv_all_full_credit.setVisibility(View.GONE);
                tv_all_zero.setVisibility(View.GONE);
            }
            // Only the first block is marked, and displayOrder, position and exerciseId point at
            // it, so the next score callbacks name that block.
            for (int i = 0; i < mList.size(); i++) {
                if (i == 0) {
                    mList.get(i).setSelect(true);
                } else {
                    mList.get(i).setSelect(false);
                }
            }
            mTihaoAdapter.notifyDataSetChanged();
            displayOrder = 0;
            position = 0;
            exerciseId = subTaskListBean.getSubTaskId();

            // Passing null makes setDatfenData use the block's stored score, so a block already
            // scored opens with its tile and text marked.
            setDatfenData(subTaskListBean, null);
        } else {
            rl_block_layout.setVisibility(View.VISIBLE);
            tv_block.setText(scoreBlockName);
            rv_tihao.setVisibility(View.GONE);
            et_score.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_down:
                // Toggles the panel between collapsed and open. On opening, the strip returns only
                // when there is more than one block, which matches setDataList.
                if (mScrollView.getVisibility() == View.VISIBLE) {
                    iv_down.setImageResource(R.drawable.icon_arrow_up);
                    rv_tihao.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.GONE);
                    divider1.setVisibility(View.GONE);
                } else {
                    iv_down.setImageResource(R.drawable.icon_arrow_down);
                    if (mList.size() > 1) {
                        rv_tihao.setVisibility(View.VISIBLE);
                    } else {
                        rv_tihao.setVisibility(View.GONE);
                    }
                    mScrollView.setVisibility(View.VISIBLE);
                    divider1.setVisibility(View.VISIBLE);
                }
                break;
            // These three buttons only notify the host; the view changes no highlight here, and
            // their look changes through setSelectAll, setSelectZero and setSelectQuesition.
            case R.id.tv_all_full_credit:
                if (myOnLongItemClcik != null) {
                    myOnLongItemClcik.onSelectAllFullCredit();
                }
                break;
            case R.id.tv_all_zero:
                if (myOnLongItemClcik != null) {
                    myOnLongItemClcik.onSelectAllZero();
                }
                break;
            case R.id.tv_question_paper:
                if (myOnLongItemClcik != null) {
                    myOnLongItemClcik.onSelectQuesition();
                }
                break;
        }
    }


    /**
     * Sets only the selected state and text colour of the all-zero button, green when on and grey
     * when off; no callback fires.
     */
    public void setSelectZero(boolean select) {
        tv_all_zero.setSelected(select);
        if (select) {
            tv_all_zero.setTextColor(Color.parseColor("#39c66e"));
        } else {
            tv_all_zero.setTextColor(Color.parseColor("#aaaaaa"));
        }
    }


    /**
     * The full-marks counterpart of setSelectZero, with the same two colours and no callback.
     */
    public void setSelectAll(boolean select) {
        tv_all_full_credit.setSelected(select);
        if (select) {
            tv_all_full_credit.setTextColor(Color.parseColor("#39c66e"));
        } else {
            tv_all_full_credit.setTextColor(Color.parseColor("#aaaaaa"));
        }
    }

    /**
     * The question-paper counterpart of setSelectZero; it also only changes the look.
     */
    public void setSelectQuesition(boolean select) {
        tv_question_paper.setSelected(select);
        if (select) {
            tv_question_paper.setTextColor(Color.parseColor("#39c66e"));
        } else {
            tv_question_paper.setTextColor(Color.parseColor("#aaaaaa"));
        }
    }


    /**
     * Callbacks the host implements. In the calls made here, onSelectTiHaoText gets the tapped
     * index as both int arguments, and onSelectDaFenText gets the score, displayOrder and
     * exerciseId.
     */
    public interface MySelectItemClcik {
        //显示那道题和题号
        void onSelectTiHaoText(String tv_text, int i, ReviewInfo.ReviewInfoBean.SubTaskListBean mPiyuexiangqing, int position);

        //大分版选中的具体分值
        void onSelectDaFenText(Float tv_text, int i, String exerciseId);

        void onSelectAllFullCredit();

        void onSelectAllZero();

        void onSelectQuesition();

        //含有相似答案
        void isVagueAnswer(boolean isVague);

        //如果仅给当前题打分，切换下一提时
        void onDaiwoPiyueSizeOne();
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    /**
     * Moves the strip to the block at displayOrder, marks only that block, and rebuilds its tiles
     * around defen, or around the block's stored score when defen is null. An index outside mList
     * changes nothing but the scroll. The fields displayOrder, position and exerciseId are left as
     * they were.
     */
    public void setChangeTihaoDEfen(int displayOrder, Float defen) {
        // The scroll goes through the strip's layout manager with a fresh RecyclerView.State,
        // unlike setChangeTihaoDEfenV2, which scrolls the RecyclerView itself.
        mLinearLayoutManager.smoothScrollToPosition(rv_tihao, new RecyclerView.State(), displayOrder);

        ReviewInfo.ReviewInfoBean.SubTaskListBean zujuanMoshiPiyueQuestionBean = null;
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (i == displayOrder) {
                    if (mList != null) {
                        zujuanMoshiPiyueQuestionBean = mList.get(i);
                        for (int j = 0; j < mList.size(); j++) {
                            mList.get(j).setSelect(false);
                        }
                        mList.get(i).setSelect(true);
                        mTihaoAdapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }
        if (zujuanMoshiPiyueQuestionBean != null) {
            setDatfenData(zujuanMoshiPiyueQuestionBean, defen);
        }
    }


    /**
     * Same selection and tile rebuild as setChangeTihaoDEfen; only the scroll call differs.
     */
    public void setChangeTihaoDEfenV2(int displayOrder, Float defen) {
        rv_tihao.smoothScrollToPosition(displayOrder);
        ReviewInfo.ReviewInfoBean.SubTaskListBean zujuanMoshiPiyueQuestionBean = null;
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (i == displayOrder) {
                    if (mList != null) {
                        zujuanMoshiPiyueQuestionBean = mList.get(i);
                        for (int j = 0; j < mList.size(); j++) {
                            mList.get(j).setSelect(false);
                        }
                        mList.get(i).setSelect(true);
                        mTihaoAdapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }
        if (zujuanMoshiPiyueQuestionBean != null) {
            setDatfenData(zujuanMoshiPiyueQuestionBean, defen);
        }
    }

    public void setBlocksDisplayOrder(int blocksDisplayOrder) {
        this.blocksDisplayOrder = blocksDisplayOrder;
    }

    public void setPositon(int position) {
        this.position = position;
    }

    /**
     * Draws each block's name in the strip, green when it is selected and grey otherwise.
     */
    private class TihaoAdapter extends CommonRyAdapter<ReviewInfo.ReviewInfoBean.SubTaskListBean> {
        private Resources resources;

        public TihaoAdapter(Context context, List<ReviewInfo.ReviewInfoBean.SubTaskListBean> list, int itemlayoutId) {
            super(context, list, itemlayoutId);
            resources = context.getResources();
        }

        @Override
        public void convert(CommonRyViewHolder holder, ReviewInfo.ReviewInfoBean.SubTaskListBean mPiyuexiangqing, int position) {
            TextView tv_text = (TextView) holder.getView(R.id.tv_text);
            if (mPiyuexiangqing.isSelect()) {
                tv_text.setTextColor(resources.getColor(R.color.green_39C66E));
            } else {
                tv_text.setTextColor(resources.getColor(R.color.textColor_gray));
            }
            tv_text.setText(mPiyuexiangqing.getScoreBlockName());

            // A tap marks only this block, makes it the current one in displayOrder, position and
            // exerciseId, and rebuilds the tiles around its stored score before the host is told.
            tv_text.setOnClickListener(view -> {
                for (int i = 0; i < mList.size(); i++) {
                    if (i == position) {
                        mList.get(i).setSelect(true);
                        displayOrder = position;
                        ExaminationDaFenBanView.this.position = position;
                        exerciseId = mPiyuexiangqing.getSubTaskId();
                        setDatfenData(mPiyuexiangqing, mPiyuexiangqing.getDefen());
                    } else {
                        mList.get(i).setSelect(false);
                    }
                }
                if (myOnLongItemClcik != null) {
                    myOnLongItemClcik.onSelectTiHaoText("text", position, mPiyuexiangqing, position);
                }
                // Resolves to the adapter's own refresh, not the empty method of the same name on
                // the outer view, so the strip redraws with the new selection.
                notifyDataSetChanged();
            });
        }
    }


    /**
     * Draws the score tiles. A tile with no value stays invisible and gets no click handler, and
     * selected tiles show white text.
     */
    private class DafenAdapter extends CommonRyAdapter<DaFenBanBen> {
        private Resources resources;

        public DafenAdapter(Context context, List<DaFenBanBen> list, int itemlayoutId) {
            super(context, list, itemlayoutId);
            resources = context.getResources();
        }

        @Override
        public void convert(CommonRyViewHolder holder, DaFenBanBen daFenBanBen, int index) {
            TextView tv_text = (TextView) holder.getView(R.id.tv_text);
            if (daFenBanBen.fenzhi == null) {
                tv_text.setVisibility(View.INVISIBLE);
            } else {
                tv_text.setVisibility(View.VISIBLE);
                tv_text.setText(daFenBanBen.fenzhi + "");
                tv_text.setOnClickListener(view -> {
                    ExaminationDaFenBanView.this.et_score.setFocusableInTouchMode(false);
                    // In a step mode a tap selects only that tile. In the plain mode the last
                    // tile, 0.5, toggles on its own and adds to one whole-number tile chosen from
                    // the rest.
                    if (isBuChangDafen) {
                        for (int i = 0; i < mDefenList.size(); i++) {
                            if (mDefenList.get(i).fenzhi != null) {
                                if (i == index) {
                                    mDefenList.get(i).isSelect = true;
                                } else {
                                    mDefenList.get(i).isSelect = false;
                                }
                            }
                        }
                    } else {
                        // Tapping the half tile leaves the whole-number choice alone; tapping a
                        // whole number leaves the half tile alone, because the loop below stops
                        // before the last index.
                        if (index == mDefenList.size() - 1) {
                            DaFenBanBen halfBen = mDefenList.get(index);
                            if (halfBen.isSelect) {
                                halfBen.isSelect = false;
                            } else {
                                halfBen.isSelect = true;
                            }
                        } else {
                            for (int i = 0; i < mDefenList.size() - 1; i++) {
                                if (mDefenList.get(i).fenzhi != null) {
                                    if (i == index) {
                                        mDefenList.get(index).isSelect = true;
                                    } else {
                                        mDefenList.get(i).isSelect = false;
                                    }
                                }
                            }
                        }
                    }


                    // The score is the sum of the selected tiles. For example, 3 plus 0.5 gives
                    // 3.5, and on a block worth 3 that is cut to 3 with a toast.
                    float score = 0;
                    for (int i = 0; i < mDefenList.size(); i++) {
                        if (mDefenList.get(i).fenzhi != null) {
                            if (mDefenList.get(i).isSelect) {
                                score = score + mDefenList.get(i).fenzhi;
                            }
                        }
                    }
                    if (score > subScore) {
                        ToastUtils.show("超出最大分，已给最大分");
                        score = subScore;
                    }

                    // Written with the watcher muted, so onTextChanged does not report this score
                    // a second time.
                    isTextChangeFlag = false;
                    et_score.setText(String.valueOf(score));
                    isTextChangeFlag = true;

                    // This is the adapter's own refresh, which redraws the selected tiles.
                    notifyDataSetChanged();
                    if (myOnLongItemClcik != null) {
                        myOnLongItemClcik.onSelectDaFenText(score, displayOrder, exerciseId);
                    }
                });
                if (daFenBanBen.isSelect) {
                    tv_text.setSelected(true);
                    tv_text.setTextColor(resources.getColor(R.color.white));
                } else {
                    tv_text.setSelected(false);
                    tv_text.setTextColor(resources.getColor(R.color.color_111111));
                }
            }
        }
    }

    /**
     * One tile: fenzhi is the score value, or null for an empty placeholder, and isSelect says
     * whether it is marked.
     */
    private class DaFenBanBen {
        public Float fenzhi;
        public boolean isSelect;

        public DaFenBanBen(Float fenzhi, boolean isSelect) {
            this.fenzhi = fenzhi;
            this.isSelect = isSelect;
        }
    }

    /**
     * True in either step mode, where only tile taps give a score; the text box is then hidden and
     * onTextChanged ignores input.
     */
    boolean isBuChangDafen = false;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Input is handled only in the plain mode and only when the change did not come from the
        // view's own setText.
        if (isBuChangDafen) return;
        if (!isTextChangeFlag) return;
        if (TextUtil.isEmpty(charSequence.toString())) {
            //什么都不做

        } else {
            // A value starting with a point is refused with a format toast and not reported.
            if (charSequence.toString().startsWith(".")) {
                ToastUtils.show(getContext().getResources().getString(R.string.format_error));
                return;
            }
            Float score = Float.parseFloat(charSequence.toString());
            // The cap is the full score of the block at displayOrder in mList.
            Float totalMarksF = mList.get(displayOrder).getScoreBlockScore();
            // Too high a value is replaced in the box with the block's full score, written muted,
            // and that full score is what gets reported.
            if (score > totalMarksF) {
                //超出最大分，已给最大分
                isTextChangeFlag = false;
                et_score.setText(totalMarksF + "");
                isTextChangeFlag = true;
                ToastUtil.showShortToast(getContext().getResources().getString(R.string.no_more_than_totalsocre));
                score = totalMarksF;
            }
            if (myOnLongItemClcik != null) {
                myOnLongItemClcik.onSelectDaFenText(score, displayOrder, exerciseId);
            }

            String scoreStr = String.valueOf(score);
            int size = 0;
            if (isBuChangDafen) {
                size = mDefenList.size();
            } else {
                // The typed value is mirrored onto the tiles. For 2.5, the text "2.5" holds ".5",
                // so the half tile is marked, and intValue 2 marks the 2 tile.
                if (scoreStr != null && scoreStr.contains(".5")) {
                    mDefenList.get(mDefenList.size() - 1).isSelect = true;
                } else {
                    mDefenList.get(mDefenList.size() - 1).isSelect = false;
                }
                size = mDefenList.size() - 1;
            }
            // The fractional part is dropped, so 3.7 marks tile 3, and since "3.7" has no ".5" the
            // half tile is cleared.
            int fenzhi = score.intValue();
            for (int i = 0; i < size; i++) {
                if (mDefenList.get(i).fenzhi != null) {
                    if (mDefenList.get(i).fenzhi == fenzhi) {
                        mDefenList.get(i).isSelect = true;
                    } else {
                        mDefenList.get(i).isSelect = false;
                    }
                }
            }
            if (mDafenAdapter != null) {
                mDafenAdapter.notifyDataSetChanged();
            }

            if (myOnLongItemClcik != null) {
                myOnLongItemClcik.onSelectDaFenText(Float.valueOf(scoreStr), displayOrder, exerciseId);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    private boolean hasFocus;

    @Override
    public void onFocusChange(View view, boolean b) {
        // Keeps the text box's latest focus state.
        hasFocus = b;
    }

    public void notifyDataSetChanged() {
    }

    /**
     * Rebuilds the tiles for a block and marks a score. A null defen falls back to the block's
     * stored score, and if that is null too the tiles stay unmarked and the text box is emptied.
     * The all-zero and full-marks buttons are unhighlighted first. The text is always written
     * muted, so no callback fires from here.
     */
    public void setDatfenData(ReviewInfo.ReviewInfoBean.SubTaskListBean mPiyuexiangqing, Float defen) {
        mDefenList.clear();
        setSelectZero(false);
        setSelectAll(false);

        subScore = mPiyuexiangqing.getScoreBlockScore();
        // Truncated to an int for the whole-number tile loops: a block worth 7.5 gives 7.
        int subScoreX = (int) subScore;
        if (defen == null) {
            defen = mPiyuexiangqing.getDefen();
        }

        autoStep = mPiyuexiangqing.getAutoStep();
        scoreStep = mPiyuexiangqing.getScoreStep();

        // Step mode starts with the full block score as the first tile, then adds each lower whole
        // number that is a multiple of autoStep. A block score of 4 with step 2 gives [4, 2, 0]. A
        // step whose text contains ".5" also adds i + 0.5 before each match that is below the
        // block score. With step 0.5 and score 2 this gives [2, 1.5, 1, 0.5, 0]. Any exception
        // ends the list early.
        if (autoStep != null) {
            isBuChangDafen = true;
            et_score.setVisibility(GONE);
            mDefenList.add(new DaFenBanBen(mPiyuexiangqing.getScoreBlockScore(), false));
            for (int i = subScoreX; i >= 0; i--) {
                // The whole number equal to the block score is skipped, since that value is
                // already the first tile.
                if (i != subScore) {
                    try {
                        // The modulo is computed in float, so a step of 1.5 matches only multiples
                        // such as 3 and 0.
                        if (i % autoStep == 0) {
                            if (String.valueOf(autoStep).contains(".5") && i + 0.5f < subScore) {
                                //说明想小数方向
                                mDefenList.add(new DaFenBanBen(Float.parseFloat(i + ".5"), false));
                                mDefenList.add(new DaFenBanBen((float) i, false));
                            } else {
                                mDefenList.add(new DaFenBanBen((float) i, false));
                            }
                        }
                    } catch (Exception e) {
                        break;
                    }
                }
            }
        } else {
            // A comma list becomes one tile per value, sorted high to low: "1,3,2" gives tiles 3,
            // 2, 1. Empty parts between commas are skipped, but a part that Float.parseFloat
            // rejects throws out of this method.
            if (!TextUtil.isEmpty(scoreStep)) {
                if (scoreStep.contains(",")) {
                    String[] split = scoreStep.split(",");
                    List<Float> list = new ArrayList<>();
                    for (int i = 0; i < split.length; i++) {
                        if (!TextUtils.isEmpty(split[i])) {
                            list.add(Float.parseFloat(split[i]));
                        }
                    }
                    Collections.sort(list);
                    for (int i = list.size() - 1; i >= 0; i--) {
                        mDefenList.add(new DaFenBanBen(list.get(i), false));
                    }
                } else {
                    // A step without a comma gives a single tile with that value.
                    mDefenList.add(new DaFenBanBen(Float.parseFloat(scoreStep), false));
                }
                isBuChangDafen = true;
                et_score.setVisibility(GONE);
            } else {
                // In the plain mode the typed box is shown. For a block worth 5 the tiles are
                // null, null, 5, 4, 3, 2, 1, 0, then 0.5 last.
                isBuChangDafen = false;
                et_score.setVisibility(VISIBLE);

                mDefenList.add(new DaFenBanBen(null, false));
                mDefenList.add(new DaFenBanBen(null, false));
                for (int i = subScoreX; i >= 0; i--) {

                    mDefenList.add(new DaFenBanBen((float) i, false));
                }
                mDefenList.add(new DaFenBanBen(0.5f, false));
            }
        }

        if (defen != null) {
            String defenStr = String.valueOf(defen);
            int score = defen.intValue();
            // In the plain mode the score is split across two tiles: ".5" in its text marks the
            // last, half tile, and its int part marks the matching whole tile.
            if (!isBuChangDafen) {
                if (defenStr != null && defenStr.contains(".5")) {
                    mDefenList.get(mDefenList.size() - 1).isSelect = true;
                } else {
                    mDefenList.get(mDefenList.size() - 1).isSelect = false;
                }

                for (int i = 0; i < mDefenList.size() - 1; i++) {
                    if (mDefenList.get(i).fenzhi != null) {
                        if (mDefenList.get(i).fenzhi == score) {
                            mDefenList.get(i).isSelect = true;
                        } else {
                            mDefenList.get(i).isSelect = false;
                        }
                    }
                }
            } else {
                // In a step mode a tile is marked only when its value equals the score exactly, so
                // a score with no matching tile leaves all tiles unmarked.
                for (int i = 0; i < mDefenList.size(); i++) {
                    if (mDefenList.get(i).fenzhi != null) {
                        if (mDefenList.get(i).fenzhi.floatValue() == defen) {
                            mDefenList.get(i).isSelect = true;
                        } else {
                            mDefenList.get(i).isSelect = false;
                        }
                    }
                }
            }
            isTextChangeFlag = false;
            et_score.setText(defenStr);
            isTextChangeFlag = true;
        } else {
            isTextChangeFlag = false;
            et_score.setText("");
            isTextChangeFlag = true;
        }

        mDafenAdapter.setDatas(mDefenList);
    }


    /**
     * Rebuilds the tiles at the block index in position with that block's full score marked and
     * written to the box. Other blocks' select flags are left alone, no callback fires, and an
     * index outside mList does nothing.
     */
    public void setDatfenManFen() {
        for (int i = 0; i < mList.size(); i++) {
            if (i == position) {
                mList.get(i).setSelect(true);
                ReviewInfo.ReviewInfoBean.SubTaskListBean mPiyuexiangqing = mList.get(position);
                setDatfenData(mList.get(position), mPiyuexiangqing.getScoreBlockScore());
            }
        }
        if (mDafenAdapter != null) {
            mDafenAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same as setDatfenManFen but marks 0. In the plain mode "0.0" has no ".5", so only the 0 tile
     * is marked.
     */
    public void setDatfenLingFen() {
        for (int i = 0; i < mList.size(); i++) {
            if (i == position) {
                mList.get(i).setSelect(true);
                setDatfenData(mList.get(position), 0f);
            }
        }
        if (mDafenAdapter != null) {
            mDafenAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Passes null, so setDatfenData falls back to the block's stored score; tiles and text end up
     * empty only when that score is also null.
     */
    public void setDatfenClear() {
        for (int i = 0; i < mList.size(); i++) {
            if (i == position) {
                mList.get(i).setSelect(true);
                setDatfenData(mList.get(position), (Float) null);
            }
        }
        if (mDafenAdapter != null) {
            mDafenAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Setting null turns off every callback, since each call site checks for null.
     */
    public void setMySelectItemClcik(MySelectItemClcik longItemClcik) {
        myOnLongItemClcik = longItemClcik;
    }
}
