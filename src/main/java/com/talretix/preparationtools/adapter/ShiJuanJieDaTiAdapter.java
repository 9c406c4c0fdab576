/*
 * Renders the sub-questions of one exam paper as RecyclerView rows, with at most one header row
 * before them and at most one footer row after them. Each list row's view type is its entity's
 * subType: 0 and 1 use the option-grid layout, 2 uses the true/false layout, and any other value
 * uses the short-answer layout. Binding depends on the paper state (0 answering, 1 awaiting
 * grading, 2 graded), on isChangeModel, and on getMultList, a second list read at the same sub
 * position that holds saved answers, images, voice clips, comments and scores. Choice rows build a
 * fresh MyAadapter on each bind; its checkbox taps write into the entity's check list and report
 * through the SingleOrMulTopicListener given to setInterface. In states 1 and 2, setZhuangtai
 * marks the correct and wrong options before the grid redraws.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.ShijuanDatiActivity;
import com.talretix.preparationtools.combination_weiget.BaseTopic;
import com.talretix.preparationtools.entity.RecordIsCheck;
import com.talretix.preparationtools.entity.RemMultTopicEntity;
import com.talretix.preparationtools.entity.SubTopicListEntity;
import com.talretix.preparationtools.utils.BitmapUtil;
import com.talretix.preparationtools.utils.FilterUtil;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.view.BrowserView;
import com.talretix.preparationtools.view.MyImageButton;
import com.talretix.preparationtools.view.ScrollViewWithGridView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 试卷的三种作答类型。 单选（多选） 判断 解答题
 */
public class ShiJuanJieDaTiAdapter extends RecyclerView.Adapter {

    /**
     * Header and footer view types are negative, so they stay clear of the subType values 0, 1 and
     * 2 that getItemViewType returns for list rows.
     */
    private static final int TYPE_HEADER = -101;  //说明是带有Header的
    private static final int TYPE_FOOTER = -102;  //说明是带有Footer的
    private static final int TYPE_LIST_ITEM = -103;
    public static final int DANXUAN_TYPE = 0;  //单选题

    public static final int DUOXUAN_TYPE = 1;  //多选题
    public static final int PANDUAN_TYPE = 2;  //判断题


    /**
     * Holds zero or one view, because addHeaderView clears the list before adding;
     * onCreateViewHolder depends on this when it always takes element 0.
     */
    private ArrayList<View> mHeaderViews = new ArrayList<>();
    /**
     * Holds zero or one view for the same reason as the header list, through addFooterView.
     */
    private ArrayList<View> mFooterViews = new ArrayList<>();
    /**
     * One entry per sub-question; an adapter position maps to an index here by subtracting the
     * header count.
     */
    private List<SubTopicListEntity> compoundProblemAnswerVoList;
    /**
     * Read at the same index as compoundProblemAnswerVoList, so its entries must line up with
     * those sub-questions; its size also decides which sub position counts as the last topic.
     */
    private List<RemMultTopicEntity> getMultList;
    private List<BaseTopic> shortAnswerTopicList;
    private Context context;
    private int shijuanDatiZhuangtai = 0;   //0答题   1待批改   2已批改
    /**
     * In state 0, true turns choice and true/false rows read-only and shows explanation panels; in
     * short-answer rows it shows the correct answer in place of the answer input. It also controls
     * whether the comment panel can appear.
     */
    private boolean isChangeModel = false;
    private TextView mTv_zuodaneirong;
    /**
     * Read only by setQingChuList, which compares its second entry with "0" and so needs at least
     * two entries when it is not null.
     */
    private List<String> qingChuList;
    /**
     * Display name shown in state 1 when the short answer belongs to a reviewer other than the
     * current teacher.
     */
    private String reviewer;
    private String reviewerId;
    /**
     * Compared with reviewerId to decide whether the current teacher may enter a score and comment
     * in state 1.
     */
    private String talretix_teacher_id;
    /**
     * Only the value 1 turns on the reviewer check in state 1; any other value just shows the
     * score field.
     */
    private int correctModel;
    private boolean isSingleSubTopic = false;//是否是单个子题进来的
    /**
     * With isChangeModel on, true keeps the comment panel visible in every state, while false
     * shows it only in state 2.
     */
    private boolean shijuanType = false;
    /**
     * HTML explanation shared by every row; when it is empty, each explanation view loads the
     * placeholder text "略" instead.
     */
    private String explain;
    /**
     * Stores the caller's lists by reference, so entries the caller changes in those lists show up
     * on the next bind; check lists that setChecksList attaches to entities are shared the same
     * way.
     */
    public ShiJuanJieDaTiAdapter(Context mContext, List<SubTopicListEntity> compoundProblemAnswerVoList
            , List<RemMultTopicEntity> getMultList, int shijuanDatiZhuangtai, boolean isChangeModel
            , List<String> qingChuList, String reviewer, String reviewerId, String talretix_teacher_id
            , int correctModel, boolean isSingleSubTopic, boolean shijuanType, String explain) {
        this.context = mContext;
        this.compoundProblemAnswerVoList = compoundProblemAnswerVoList;
        this.getMultList = getMultList;
        this.shijuanDatiZhuangtai = shijuanDatiZhuangtai;
        this.isChangeModel = isChangeModel;
        this.qingChuList = qingChuList;
        this.reviewer = reviewer;
        this.reviewerId = reviewerId;
        this.talretix_teacher_id = talretix_teacher_id;
        this.correctModel = correctModel;
        this.isSingleSubTopic = isSingleSubTopic;
        this.shijuanType = shijuanType;
        this.explain=explain;

    }

    /**
     * Replaces any earlier header instead of adding a second one, so the header count is always 0
     * or 1.
     */
    public void addHeaderView(View header) {
        mHeaderViews.clear();
        mHeaderViews.add(header);
    }

    /**
     * Replaces any earlier footer, so the footer count is always 0 or 1.
     */
    public void addFooterView(View footer) {
        mFooterViews.clear();
        mFooterViews.add(footer);
    }

    /**
     * Returns the same value as getHeaderCount.
     */
    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    public int getFooterViewsCount() {
        return mFooterViews.size();
    }

    /**
     * Header positions come first; with one header only position 0 matches, and with none the
     * range is empty.
     */
    public boolean isHeader(int position) {
        return position >= 0 && position < mHeaderViews.size();
    }

    /**
     * Footer positions are counted back from the end: with one header, five sub-questions and one
     * footer, getItemCount is 7 and only position 6 is a footer.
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


    //这里要加position的判断,不然会包角标越界
    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {  //说明此时的item是Header
            return TYPE_HEADER;
        }
        if (isFooter(position)) {  //说明item是Footer
            return TYPE_FOOTER;
        }
        // List rows return the entity's subType as the view type; with one header, position 3
        // reads entity index 2.
        return compoundProblemAnswerVoList.get(position - getHeaderCount()).getSubType();
    }

    /**
     * The header and footer holders wrap the stored views directly, and the remaining types each
     * inflate a fresh layout attached to the parent only by RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new CustomViewHolder(mHeaderViews.get(0));
        } else if (viewType == TYPE_FOOTER) {
            return new CustomViewHolder(mFooterViews.get(0));
        } else if (viewType == DANXUAN_TYPE || viewType == DUOXUAN_TYPE) {
            // Single-choice and multiple-choice rows share this layout; the choice mode is decided
            // later, when MyAadapter is built.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.singleormult, parent, false);
            return new XuanZheTiViewHolder(view);
        } else if (viewType == PANDUAN_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.judgetopic, parent, false);
            return new PanDuanTiViewHolder(view);
        } else {
            // Any subType that is not 0, 1 or 2 falls through to the short-answer layout.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shortanswer_topic, parent, false);
            return new JieDatiViewHolder(view);
        }
    }

    /**
     * Binds a list row by reading its entity and the matching getMultList entry at the same sub
     * position, then fills the branch for the holder type; header and footer rows are left
     * untouched.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            return;
        }
        if (isFooter(position)) {
            return;
        }
        // Header rows are already excluded above, so subpostion starts at 0 for the first
        // sub-question.
        if (position - getHeaderCount() < getItemCount()) {  //这里需要减去HeaderCount
            int subpostion = position - getHeaderCount();
            SubTopicListEntity listEntity = compoundProblemAnswerVoList.get(subpostion);
            // The last topic is measured against getMultList's size, not the entity list: with
            // four getMultList entries only subpostion 3 counts as last.
            int multSize = getMultList.size();
            boolean isLastTopic;
            if (subpostion == multSize - 1) {//判断是否是最后一题
                isLastTopic = true;
            } else {
                isLastTopic = false;
            }
            // The holder's class follows from the view type chosen in onCreateViewHolder, so each
            // branch matches one layout.
            if (holder instanceof XuanZheTiViewHolder) {
                XuanZheTiViewHolder xuanZheTiViewHolder = (XuanZheTiViewHolder) holder;
                //查询当前字体的题型
                if (listEntity.getSubType() == DANXUAN_TYPE || listEntity.getSubType() == DUOXUAN_TYPE) {
                    // Runs before the grid adapter is built, because MyAadapter.getCount and
                    // getView read the check list that this call attaches to the entity.
                    setChecksList(subpostion, listEntity);
                    // The grid adapter is built in multiple mode for multiple-choice items, so
                    // tapping one box clears every other box only for single-choice items.
                    MyAadapter myAadapter = new MyAadapter(context, listEntity, listEntity.getSubType() == DUOXUAN_TYPE, subpostion);
                    // A new adapter is set on every bind, so the grid is always redrawn from the
                    // entity's current check list rather than from an earlier question's state.
                    xuanZheTiViewHolder.gridView.setAdapter(myAadapter);
                    if (isSingleSubTopic) {
                        xuanZheTiViewHolder.tv_topic_titile.setVisibility(View.GONE);
                    } else {
                        // For example, subpostion 0 with score 5 on a single-choice item gives the
                        // title "1、单选题(5)".
                        String danxuanOrduoxuan;
                        if (listEntity.getSubType() == DANXUAN_TYPE) {
                            danxuanOrduoxuan = "单选题";
                        } else {
                            danxuanOrduoxuan = "多选题";
                        }
                        xuanZheTiViewHolder.tv_topic_titile.setText((subpostion + 1) + "、" + danxuanOrduoxuan + "(" + listEntity.getSubScore() + ")");
                    }
                    if (shijuanDatiZhuangtai == 0) {//如果是未评阅的状态
                        // In change mode, answering shows the explanation block and loads the
                        // explanation into its web view; otherwise both panels are hidden.
                        if (isChangeModel) {
                            xuanZheTiViewHolder.ll_danan_jiexi.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(explain)) {
                                // Passes the explanation through
                                // ShijuanDatiActivity.getExamWebHeader and loads the result as
                                // HTML with no base URL.
                                String header = ShijuanDatiActivity.getExamWebHeader(explain);
                                xuanZheTiViewHolder.webViewRightAnswerExplain.loadDataWithBaseURL(null, header, "text/html", "UTF-8", null);
                            }else {
                                xuanZheTiViewHolder.webViewRightAnswerExplain.loadData("略", "text/html; charset=UTF-8", null);
                            }
                            xuanZheTiViewHolder.ll_annsuer_explain.setVisibility(View.VISIBLE);
                            xuanZheTiViewHolder.webViewRightAnswerExplain.setVisibility(View.VISIBLE);
                        } else {
                            xuanZheTiViewHolder.ll_danan_jiexi.setVisibility(View.GONE);
                            xuanZheTiViewHolder.ll_annsuer_explain.setVisibility(View.GONE);
                        }
                        // In change mode the option grid is hidden and its checkboxes are
                        // disabled; notifyDataSetChanged redraws the grid so the new enabled state
                        // reaches views that were already built.
                        if (isChangeModel) {
                            xuanZheTiViewHolder.gridView.setVisibility(View.GONE);
                            myAadapter.setisDisable(true);
                            myAadapter.notifyDataSetChanged();
                        } else {
                            xuanZheTiViewHolder.gridView.setVisibility(View.VISIBLE);
                            myAadapter.setisDisable(false);
                            myAadapter.notifyDataSetChanged();
                        }

                    } else if (shijuanDatiZhuangtai == 1 || shijuanDatiZhuangtai == 2) {//如果是待批改或者已批阅状态
                        // In the review states the explanation text is always shown, while the
                        // lower explanation panel depends on whether this is the last topic.
                        xuanZheTiViewHolder.ll_danan_jiexi.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(explain)) {
                            String header = ShijuanDatiActivity.getExamWebHeader(explain);
                            xuanZheTiViewHolder.tv_daan_jiexie.loadDataWithBaseURL(null, header, "text/html", "UTF-8", null);
                        }else {
                            xuanZheTiViewHolder.tv_daan_jiexie.loadData("略", "text/html; charset=UTF-8", null);
                        }
                        if (isLastTopic) {//如果是最后一题就显示答案解析
                            xuanZheTiViewHolder.ll_annsuer_explain.setVisibility(View.VISIBLE);
                            xuanZheTiViewHolder.webViewRightAnswerExplain.setVisibility(View.VISIBLE);
                        } else {
                            xuanZheTiViewHolder.ll_annsuer_explain.setVisibility(View.GONE);
                            xuanZheTiViewHolder.webViewRightAnswerExplain.setVisibility(View.GONE);
                        }
                        // Shows the answer-content label in both review states.
                        xuanZheTiViewHolder.mTv_zuodaneirong.setVisibility(View.VISIBLE);
                    }
                    // Always passes false, so multiple-choice rows also take the single-choice
                    // branch of setZhuangtai: a matching answer "A;C" checks A and C, and a wrong
                    // one error-marks every chosen letter and checks every correct one.
                    setZhuangtai(false, myAadapter, listEntity);
                }
            } else if (holder instanceof PanDuanTiViewHolder) {
                PanDuanTiViewHolder panDuanTiViewHolder = (PanDuanTiViewHolder) holder;
                // Hides the title for a single sub-question; otherwise shows, for example, "2、判断题
                // (3)" together with the number prefix "2、".
                if (isSingleSubTopic) {
                    ((PanDuanTiViewHolder) holder).tv_topic_titile.setVisibility(View.GONE);
                } else {
                    ((PanDuanTiViewHolder) holder).tv_topic_titile.setVisibility(View.VISIBLE);
                    ((PanDuanTiViewHolder) holder).tv_topic_titile.setText((subpostion + 1) + "、" + "判断题 (" + listEntity.getSubScore() + ")");
                    ((PanDuanTiViewHolder) holder).tv_xuhao.setText((subpostion + 1) + "、");
                    ((PanDuanTiViewHolder) holder).tv_xuhao.setVisibility(View.VISIBLE);
                }
                // The correct-answer panel replaces the radio group only when answering in change
                // mode and the entity has an answer; in every other case the radio group is shown.
                if (!TextUtil.isEmpty(listEntity.getAnswer())&&shijuanDatiZhuangtai == 0&&isChangeModel) {
                    panDuanTiViewHolder.ll_danan_right.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(explain)) {
                        String header = ShijuanDatiActivity.getExamWebHeader(explain);
                        ((PanDuanTiViewHolder) holder).tv_daan_jiexie.loadDataWithBaseURL(null, header, "text/html", "UTF-8", null);
                    }else {
                        ((PanDuanTiViewHolder) holder).tv_daan_jiexie.loadData("略", "text/html; charset=UTF-8", null);
                    }
                    ((PanDuanTiViewHolder) holder).rd_group.setVisibility(View.GONE);
                    ((PanDuanTiViewHolder) holder).ll_annsuer_explain.setVisibility(View.GONE);
                } else {
                    ((PanDuanTiViewHolder) holder).rd_group.setVisibility(View.VISIBLE);
                    ((PanDuanTiViewHolder) holder).ll_danan_right.setVisibility(View.GONE);
                }
                // In change mode the two radio buttons are disabled, so the row is read-only while
                // still showing its state.
                if (isChangeModel) {
                    ((PanDuanTiViewHolder) holder).rd_1.setEnabled(false);
                    ((PanDuanTiViewHolder) holder).rd_2.setEnabled(false);
                } else {
                    ((PanDuanTiViewHolder) holder).rd_1.setEnabled(true);
                    ((PanDuanTiViewHolder) holder).rd_2.setEnabled(true);
                }

                // Loads the explanation a second time whichever branch ran above, so
                // tv_daan_jiexie ends with the same content either way.
                if (!TextUtils.isEmpty(explain)) {
                    String header = ShijuanDatiActivity.getExamWebHeader(explain);
                    ((PanDuanTiViewHolder) holder).tv_daan_jiexie.loadDataWithBaseURL(null, header, "text/html", "UTF-8", null);
                }else {
                    ((PanDuanTiViewHolder) holder).tv_daan_jiexie.loadData("略", "text/html; charset=UTF-8", null);
                }
                // In the review states both radio buttons are locked, and the checked state is
                // rebuilt by comparing the student's answer with the correct answer.
                if (shijuanDatiZhuangtai == 1 || shijuanDatiZhuangtai == 2) {   //待批改或者已批改
                    ((PanDuanTiViewHolder) holder).rd_1.setEnabled(false);
                    ((PanDuanTiViewHolder) holder).rd_2.setEnabled(false);

                    // Only a non-null student answer that equals the correct answer takes this
                    // branch, and then just the one matching button is checked.
                    if (listEntity.getZiTiZuoDaNeiRong() != null && listEntity.getAnswer() != null && listEntity.getZiTiZuoDaNeiRong().equals(listEntity.getAnswer())) {
                        // Any answer other than "正确" is shown on the second button, which gets the
                        // error icon.
                        if (listEntity.getAnswer().equals("正确")) {
                            ((PanDuanTiViewHolder) holder).rd_1.setBackground(context.getResources().getDrawable(R.drawable.select_show_right_icon));     //正确
                            ((PanDuanTiViewHolder) holder).rd_1.setChecked(true);
                        } else {
                            ((PanDuanTiViewHolder) holder).rd_2.setBackground(context.getResources().getDrawable(R.drawable.select_show_error_icon));      //错误
                            ((PanDuanTiViewHolder) holder).rd_2.setChecked(true);
                        }
                    } else {
                        // On a mismatch the correct button is checked first.
                        if (listEntity.getAnswer() != null) {
                            if (listEntity.getAnswer().equals("正确")) {
                                ((PanDuanTiViewHolder) holder).rd_1.setBackground(context.getResources().getDrawable(R.drawable.select_show_right_icon));     //正确
                                ((PanDuanTiViewHolder) holder).rd_1.setChecked(true);
                            } else {
                                ((PanDuanTiViewHolder) holder).rd_2.setBackground(context.getResources().getDrawable(R.drawable.select_show_error_icon));      //错误
                                ((PanDuanTiViewHolder) holder).rd_2.setChecked(true);
                            }
                        }

                        // Then the student's button gets its icon but is unchecked: a student
                        // answer of "正确" against a correct answer of "错误" leaves rd_2 checked and
                        // rd_1 unchecked.
                        if (listEntity.getZiTiZuoDaNeiRong() != null) {
                            if (listEntity.getZiTiZuoDaNeiRong().equals("正确")) {
                                ((PanDuanTiViewHolder) holder).rd_1.setBackground(context.getResources().getDrawable(R.drawable.select_show_right_icon));     //正确
                                ((PanDuanTiViewHolder) holder).rd_1.setChecked(false);
                            } else {
                                ((PanDuanTiViewHolder) holder).rd_2.setBackground(context.getResources().getDrawable(R.drawable.select_show_error_icon));      //错误
                                ((PanDuanTiViewHolder) holder).rd_2.setChecked(false);
                            }
                        }
                    }
                }
            } else if (holder instanceof JieDatiViewHolder) {
                // Short-answer rows layer their UI in steps: first the state-specific reset, then
                // the comment panel, then media from getMultList, and last the state 1 reviewer
                // controls.
                JieDatiViewHolder jieDatiViewHolder = (JieDatiViewHolder) holder;
                //设置数据
                if (isSingleSubTopic) {
                    jieDatiViewHolder.tv_topic_titile.setVisibility(View.GONE);
                } else {
                    jieDatiViewHolder.tv_topic_titile.setText((subpostion + 1) + "、" + "简答题 (" + listEntity.getSubScore() + ")");

                }
                // Short-answer rows load the shared explanation into the explanation web view
                // whatever the state.
                if (!TextUtils.isEmpty(explain)) {
                    String header = ShijuanDatiActivity.getExamWebHeader(explain);
                    jieDatiViewHolder.webViewRightAnswerExplain.loadDataWithBaseURL(null, header, "text/html", "UTF-8", null);
                }else {
                    jieDatiViewHolder.webViewRightAnswerExplain.loadData("略", "text/html; charset=UTF-8", null);
                }
                // Awaiting grading only locks the student's answer and shows the correct answer.
                if (shijuanDatiZhuangtai == 1) {    //待批改
                    resetDaiPiGaiUi(listEntity, isChangeModel, jieDatiViewHolder,isLastTopic);
                } else if (shijuanDatiZhuangtai == 2) {   //已批改
                    // Graded runs the same lock first and then resetPiGaiUi, whose visibility
                    // settings for score and comment must come last so they win.
                    resetDaiPiGaiUi(listEntity, isChangeModel, jieDatiViewHolder,isLastTopic);
                    resetPiGaiUi(listEntity, jieDatiViewHolder);
                } else if (shijuanDatiZhuangtai == 0) {   //待答
                    // Restores text saved earlier for this sub position, and clears the field
                    // otherwise, so a reused holder never shows another question's answer.
                    if (getMultList != null && !TextUtil.isEmpty(getMultList.get(subpostion).getZiTiZuoDaNeiRong())) {
                        jieDatiViewHolder.ed_daan.setText(getMultList.get(subpostion).getZiTiZuoDaNeiRong());
                    } else {
                        jieDatiViewHolder.ed_daan.setText("");
                    }
                    // Outside change mode only the answer input area is visible.
                    if (!isChangeModel) {
                        jieDatiViewHolder.ll_to_answer.setVisibility(View.VISIBLE);
                        jieDatiViewHolder.ll_waite_correct.setVisibility(View.GONE);
                        jieDatiViewHolder.ll_dianping.setVisibility(View.GONE);
                    } else {
                        jieDatiViewHolder.ll_dianping.setVisibility(View.GONE);
                        jieDatiViewHolder.ll_waite_correct.setVisibility(View.VISIBLE);
                        jieDatiViewHolder.ll_zhengQueDan.setVisibility(View.VISIBLE);
                        jieDatiViewHolder.ll_annsuer_explain.setVisibility(View.VISIBLE);
                        jieDatiViewHolder.ll_to_answer.setVisibility(View.GONE);
                        // In change mode the correct answer replaces the input area and is loaded
                        // as HTML.
                        String header = ShijuanDatiActivity.getExamWebHeader(listEntity.getAnswer());
                        jieDatiViewHolder.webViewRightAnswer.loadDataWithBaseURL(null, header, "text/html", "UTF-8", null);
                    }
                }
                // Comment panel visibility: change mode off hides it; change mode on shows it when
                // shijuanType is true, and otherwise only in state 2.
                if (isChangeModel) {
                    if (!shijuanType) {
                        if (shijuanDatiZhuangtai == 2) {
                            jieDatiViewHolder.ll_dianping.setVisibility(View.VISIBLE);
                        } else {
                            jieDatiViewHolder.ll_dianping.setVisibility(View.GONE);
                        }
                    } else {
                        jieDatiViewHolder.ll_dianping.setVisibility(View.VISIBLE);
                    }
                } else {
                    jieDatiViewHolder.ll_dianping.setVisibility(View.GONE);
                }
                //待答类型展示图片和录音 待批阅状态展示
                if (getMultList != null) {
                    // The student's images are set only when the list is non-empty; setImages
                    // decides whether they are local files or remote URLs.
                    if (getMultList.get(subpostion).getmImgs().size() > 0) {
                        setImages(getMultList.get(subpostion).getmImgs(), jieDatiViewHolder);
                    }
                    // Fills the comment box from getMultList, and the state 1 branch below uses
                    // this text to decide whether to show the box.
                    if (getMultList != null && !TextUtil.isEmpty(getMultList.get(subpostion).getZiTiPiYueNeiRong())) {
                        jieDatiViewHolder.ed_yuejuan_dianping.setText(getMultList.get(subpostion).getZiTiPiYueNeiRong());
                    }
                    //设置音频
                    if (!TextUtil.isEmpty(getMultList.get(subpostion).getVoicePath())) {
                        // The voice row appears only when a recording path exists, and it shows
                        // the stored duration followed by "s".
                        jieDatiViewHolder.tv_record_sedond.setText(getMultList.get(subpostion).getRecord_sedond() + "s");
                        jieDatiViewHolder.rl_voice.setVisibility(View.VISIBLE);
                    }
                    // The reviewer's voice row is shown only when its stored value is non-empty.
                    if (!TextUtil.isEmpty(getMultList.get(subpostion).getVoicePath_waite_correct())) {
                        jieDatiViewHolder.tv_record_sedond_waite_correct.setText(getMultList.get(subpostion).getVoicePath_waite_correct() + "s");
                        jieDatiViewHolder.rl_voice_waite_correct.setVisibility(View.VISIBLE);
                    }
                    if (getMultList != null) {
                        // Reviewer images use the other slot set through setImagesDaiPiGai, which
                        // hides every slot when there are none or more than three.
                        if (getMultList.get(subpostion).getmImgs_waite_correct_url().size() > 0) {
                            setImagesDaiPiGai(getMultList.get(subpostion).getmImgs_waite_correct_url(), jieDatiViewHolder);
                        }
                    }

                }
                // In state 1 with correctModel 1, the score and comment are editable only when
                // reviewerId is empty or matches talretix_teacher_id. Otherwise the reviewer is shown
                // read-only: with the score if one exists, or as a pending reviewer if the score
                // is null.
                if (shijuanDatiZhuangtai == 1) { //待批改、判断是否展示阅卷老师编辑选项
                    // A null score means no score is saved yet, which separates showing a score
                    // from showing a pending reviewer.
                    Float ziTiDeFen = getMultList.get(subpostion).getZiTiDeFen();
                    jieDatiViewHolder.ll_waite_correct.setVisibility(View.VISIBLE);
                    if (correctModel == 1) {
                        if (ziTiDeFen != null) {
                            //判断是否时自己的id,展示给自己评分
                            if (TextUtil.isEmpty(reviewerId) || reviewerId.equals(talretix_teacher_id)) {
                                jieDatiViewHolder.et_score.setVisibility(View.VISIBLE);
                                jieDatiViewHolder.tv_piyueren.setVisibility(View.GONE);
                                jieDatiViewHolder.tv_daipiyueren.setVisibility(View.GONE);
                                jieDatiViewHolder.tv_pigai_suode_fenshu.setVisibility(View.GONE);
                                jieDatiViewHolder.ll_bottom_waite_correct.setVisibility(View.VISIBLE);
                                jieDatiViewHolder.ed_yuejuan_dianping.setEnabled(true);
                            } else { //展示批阅人
                                jieDatiViewHolder.et_score.setVisibility(View.GONE);
                                jieDatiViewHolder.tv_pigai_suode_fenshu.setVisibility(View.VISIBLE);
                                jieDatiViewHolder.tv_piyueren.setVisibility(View.VISIBLE);
                                jieDatiViewHolder.tv_piyueren.setText("批阅：" + reviewer);
                                jieDatiViewHolder.ll_bottom_waite_correct.setVisibility(View.GONE);
                                jieDatiViewHolder.tv_pigai_suode_fenshu.setText("得分：" + ziTiDeFen);
                                // Read-only viewers see the comment box only when the text filled
                                // above is non-empty.
                                if (!TextUtil.isEmpty(jieDatiViewHolder.ed_yuejuan_dianping.getText().toString())) {
                                    jieDatiViewHolder.ed_yuejuan_dianping.setVisibility(View.VISIBLE);
                                } else {
                                    jieDatiViewHolder.ed_yuejuan_dianping.setVisibility(View.GONE);
                                }
                                jieDatiViewHolder.ed_yuejuan_dianping.setEnabled(false);
                            }
                        } else {
                            if (TextUtil.isEmpty(reviewerId) || reviewerId.equals(talretix_teacher_id)) {
                                jieDatiViewHolder.et_score.setVisibility(View.VISIBLE);
                                jieDatiViewHolder.tv_piyueren.setVisibility(View.GONE);
                                jieDatiViewHolder.tv_daipiyueren.setVisibility(View.GONE);
                                jieDatiViewHolder.tv_pigai_suode_fenshu.setVisibility(View.GONE);
                                jieDatiViewHolder.ll_bottom_waite_correct.setVisibility(View.VISIBLE);
                                jieDatiViewHolder.ed_yuejuan_dianping.setEnabled(true);
                            } else { //展示批阅人
                                jieDatiViewHolder.et_score.setVisibility(View.GONE);
                                jieDatiViewHolder.tv_piyueren.setVisibility(View.GONE);
                                jieDatiViewHolder.tv_daipiyueren.setVisibility(View.VISIBLE);
                                jieDatiViewHolder.tv_daipiyueren.setText("待" + reviewer + "批阅");
                                jieDatiViewHolder.ll_bottom_waite_correct.setVisibility(View.GONE);
                                if (!TextUtil.isEmpty(jieDatiViewHolder.ed_yuejuan_dianping.getText().toString())) {
                                    jieDatiViewHolder.ed_yuejuan_dianping.setVisibility(View.VISIBLE);
                                } else {
                                    jieDatiViewHolder.ed_yuejuan_dianping.setVisibility(View.GONE);
                                }

                                jieDatiViewHolder.ed_yuejuan_dianping.setEnabled(false);
                            }

                        }
                    } else {
                        // With any correctModel other than 1 the score field is shown and every
                        // other widget keeps the state set earlier in this bind.
                        jieDatiViewHolder.et_score.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    }

    /**
     * Makes the graded view read-only: it locks and hides score and comment input and then shows
     * the saved score, reviewer images, reviewer voice and comment text from the entity.
     */
    private void resetPiGaiUi(SubTopicListEntity listEntity, JieDatiViewHolder jieDatiViewHolder) {
        //重置已批阅的一系列数据
        jieDatiViewHolder.ed_yuejuan_dianping.setEnabled(false);
        jieDatiViewHolder.et_score.setEnabled(false);
        jieDatiViewHolder.et_score.setVisibility(View.GONE);
        jieDatiViewHolder.tv_yuejuan_dianping_title.setText("【老师点评】");
        jieDatiViewHolder.tv_pigai_suode_fenshu.setVisibility(View.VISIBLE);
        // The score is appended to the label as it is; with a value of 4.5 the text is "得分4.5".
        jieDatiViewHolder.tv_pigai_suode_fenshu.setText("得分" + listEntity.getZiTiDeFen());
        jieDatiViewHolder.ll_bottom_waite_correct.setVisibility(View.GONE);
        jieDatiViewHolder.ed_yuejuan_dianping.setVisibility(View.GONE);
        if (!TextUtil.isEmpty(listEntity.getZiTiPiYueTuPian())) {
            // Reviewer image URLs are stored comma-separated: "a,b" shows two slots, and four or
            // more URLs hide all slots.
            setImagesDaiPiGai(Arrays.asList(listEntity.getZiTiPiYueTuPian().split(",")), jieDatiViewHolder);
            // The delete markers are hidden because a graded review cannot be edited.
            jieDatiViewHolder.view_del1_waite_correct.setVisibility(View.GONE);
            jieDatiViewHolder.view_del2_waite_correct.setVisibility(View.GONE);
            jieDatiViewHolder.view_del3_waite_correct.setVisibility(View.GONE);
        }
        // The voice row is shown whenever a reviewer recording exists, and the duration label is
        // updated only when a duration is stored.
        if (!TextUtil.isEmpty(listEntity.getZiTiPiYueYuYin())) {
            jieDatiViewHolder.rl_voice_waite_correct.setVisibility(View.VISIBLE);
            if (!TextUtil.isEmpty(listEntity.getZiTiPiYueYuYinShiJian())) {
                jieDatiViewHolder.tv_record_sedond_waite_correct.setText(listEntity.getZiTiPiYueYuYinShiJian() + "s");

            }
            // Hides the delete control, so the reviewer recording cannot be removed here.
            jieDatiViewHolder.tv_voice_del_waite_correct.setVisibility(View.GONE);
        }
        // The comment text view shows the saved comment, and is hidden when there is none.
        if (TextUtil.isEmpty(listEntity.getZiTiPiYueNeiRong())) {
            jieDatiViewHolder.tv_yuejuan_dianping.setVisibility(View.GONE);
        } else {
            jieDatiViewHolder.tv_yuejuan_dianping.setVisibility(View.VISIBLE);
            jieDatiViewHolder.tv_yuejuan_dianping.setText(listEntity.getZiTiPiYueNeiRong());
        }
    }

    /**
     * Shows the student's submitted answer read-only and the correct answer; isLastTopic decides
     * whether the explanation panel also appears.
     */
    private void resetDaiPiGaiUi(SubTopicListEntity listEntity, boolean isChangeModeldaiGai, JieDatiViewHolder jieDatiViewHolder,boolean isLastTopic) {
        // Locks the answer field and hides the bottom input toolbar, so the student's answer
        // cannot be changed during review.
        jieDatiViewHolder.ed_daan.setEnabled(false);

        jieDatiViewHolder.ll_bottom.setVisibility(View.GONE);

        // With no text answer the field is hidden, but the answer-content label stays visible for
        // any images or voice below.
        if (TextUtil.isEmpty(listEntity.getZiTiZuoDaNeiRong())) {
            jieDatiViewHolder.ed_daan.setVisibility(View.GONE);
            jieDatiViewHolder.tv_zuodaneirong.setVisibility(View.VISIBLE);
        } else {
            jieDatiViewHolder.ed_daan.setText(listEntity.getZiTiZuoDaNeiRong());
            jieDatiViewHolder.tv_zuodaneirong.setVisibility(View.VISIBLE);
        }

        // Without a correct answer every answer and explanation panel is hidden; with one, the
        // answer is loaded as HTML and the explanation shows only on the last topic.
        if (TextUtil.isEmpty(listEntity.getAnswer())) {
            Log.e("正确答案", "resetDaiPiGaiUi: " + listEntity.getAnswer());
            jieDatiViewHolder.ll_zhengQueDan.setVisibility(View.GONE);
            jieDatiViewHolder.webViewRightAnswer.setVisibility(View.GONE);
            jieDatiViewHolder.ll_annsuer_explain.setVisibility(View.GONE);
            jieDatiViewHolder.webViewRightAnswerExplain.setVisibility(View.GONE);
        } else {
            Log.e("正确答案", "resetDaiPiGaiUi: " + listEntity.getAnswer());
            jieDatiViewHolder.ll_zhengQueDan.setVisibility(View.VISIBLE);
            jieDatiViewHolder.webViewRightAnswer.setVisibility(View.VISIBLE);
            if (isLastTopic) {
                jieDatiViewHolder.ll_annsuer_explain.setVisibility(View.VISIBLE);
                jieDatiViewHolder.webViewRightAnswerExplain.setVisibility(View.VISIBLE);
            }else {
                jieDatiViewHolder.ll_annsuer_explain.setVisibility(View.GONE);
                jieDatiViewHolder.webViewRightAnswerExplain.setVisibility(View.GONE);
            }
            String header = ShijuanDatiActivity.getExamWebHeader(listEntity.getAnswer());
            jieDatiViewHolder.webViewRightAnswer.loadDataWithBaseURL(null, header, "text/html", "UTF-8", null);
        }

        // The student's image URLs are comma-separated; setImages loads them remotely in states 1
        // and 2, and the delete markers are hidden.
        if (!TextUtil.isEmpty(listEntity.getZiTiZuoDaTuPian())) {
            jieDatiViewHolder.tv_zuodaneirong.setVisibility(View.VISIBLE);
            setImages(Arrays.asList(listEntity.getZiTiZuoDaTuPian().split(",")), jieDatiViewHolder);
            jieDatiViewHolder.view_del1.setVisibility(View.GONE);
            jieDatiViewHolder.view_del2.setVisibility(View.GONE);
            jieDatiViewHolder.view_del3.setVisibility(View.GONE);
        }
        // A student recording shows its row and stored duration; the delete control is made
        // INVISIBLE, so it keeps its layout space but cannot be seen.
        if (!TextUtil.isEmpty(listEntity.getZiTiZuoDaYuYin())) {
            jieDatiViewHolder.tv_zuodaneirong.setVisibility(View.VISIBLE);
            jieDatiViewHolder.rl_voice.setVisibility(View.VISIBLE);
            jieDatiViewHolder.tv_voice_del.setVisibility(View.INVISIBLE);
            jieDatiViewHolder.tv_record_sedond.setText(listEntity.getZiTiZuoDaYuYinShiJian() + "s");

        }
    }

    /**
     * Shows as many reviewer image slots as there are URLs, from one to three, and loads each
     * through URLHelper.encodedURL into a 100x100 image with the default image as placeholder and
     * on error.
     */
    public void setImagesDaiPiGai(List<String> urls, JieDatiViewHolder jieDatiViewHolder) {
        if (urls.size() == 1) {//显示第一张照片
            showOnePicForAnserPiGai(jieDatiViewHolder);
            Picasso.get().load(URLHelper.encodedURL(urls.get(0))).resize(100, 100).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(jieDatiViewHolder.iv_img1_waite_correct);
        } else if (urls.size() == 2) { //显示第一张第二张
            showTwoPicForAnswerPiGai(jieDatiViewHolder);
            Picasso.get().load(URLHelper.encodedURL(urls.get(0))).resize(100, 100).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(jieDatiViewHolder.iv_img1_waite_correct);
            Picasso.get().load(URLHelper.encodedURL(urls.get(1))).resize(100, 100).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(jieDatiViewHolder.iv_img2_waite_correct);

        } else if (urls.size() == 3) {   //显示全部照片
            showThreePicForAnswerPiGai(jieDatiViewHolder);
            Picasso.get().load(URLHelper.encodedURL(urls.get(0))).resize(100, 100).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(jieDatiViewHolder.iv_img1_waite_correct);
            Picasso.get().load(URLHelper.encodedURL(urls.get(1))).resize(100, 100).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(jieDatiViewHolder.iv_img2_waite_correct);
            Picasso.get().load(URLHelper.encodedURL(urls.get(2))).resize(100, 100).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(jieDatiViewHolder.iv_img3_waite_correct);
        } else {  //不显示任何照片
            // Zero URLs and more than three both end here, so four URLs display no images at all.
            showAllGoneiGai(jieDatiViewHolder);
        }
    }

    /**
     * In state 0 the entries are local file paths, decoded and rotated by BitmapUtil; in states 1
     * and 2 they are remote URLs loaded by Picasso.
     */
    public void setImages(List<String> urls, JieDatiViewHolder jieDatiViewHolder) {
        // With no images in state 0 all three slots are hidden; more than three changes nothing,
        // so earlier slot visibility stays as it was.
        if (shijuanDatiZhuangtai == 0) {
            if (urls.size() == 1) {
                showOnePicForAnser(jieDatiViewHolder);
                jieDatiViewHolder.iv_img1.setImageBitmap(BitmapUtil.rotateBitmapByDegree(BitmapUtil.getBitmapFromFile(urls.get(0)), urls.get(0)));
            } else if (urls.size() == 2) {
                showTwoPicForAnswer(jieDatiViewHolder);
                jieDatiViewHolder.iv_img1.setImageBitmap(BitmapUtil.rotateBitmapByDegree(BitmapUtil.getBitmapFromFile(urls.get(0)), urls.get(0)));
                jieDatiViewHolder.iv_img2.setImageBitmap(BitmapUtil.rotateBitmapByDegree(BitmapUtil.getBitmapFromFile(urls.get(1)), urls.get(1)));
            } else if (urls.size() == 3) {
                showThreePicForAnswer(jieDatiViewHolder);
                jieDatiViewHolder.iv_img1.setImageBitmap(BitmapUtil.rotateBitmapByDegree(BitmapUtil.getBitmapFromFile(urls.get(0)), urls.get(0)));
                jieDatiViewHolder.iv_img2.setImageBitmap(BitmapUtil.rotateBitmapByDegree(BitmapUtil.getBitmapFromFile(urls.get(1)), urls.get(1)));
                jieDatiViewHolder.iv_img3.setImageBitmap(BitmapUtil.rotateBitmapByDegree(BitmapUtil.getBitmapFromFile(urls.get(2)), urls.get(2)));

            } else if (urls.size() == 0) {
                jieDatiViewHolder.rl_img1.setVisibility(View.GONE);
                jieDatiViewHolder.rl_img2.setVisibility(View.GONE);
                jieDatiViewHolder.rl_img3.setVisibility(View.GONE);
            }
        } else if (shijuanDatiZhuangtai == 1 || shijuanDatiZhuangtai == 2) {
            // In the review states zero URLs or more than three leave the slots unchanged.
            if (urls.size() == 1) {
                showOnePicForAnser(jieDatiViewHolder);
                Picasso.get().load(URLHelper.encodedURL(urls.get(0))).resize(100, 100).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(jieDatiViewHolder.iv_img1);
            } else if (urls.size() == 2) {
                showTwoPicForAnswer(jieDatiViewHolder);
                Picasso.get().load(URLHelper.encodedURL(urls.get(0))).resize(100, 100).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(jieDatiViewHolder.iv_img1);
                Picasso.get().load(URLHelper.encodedURL(urls.get(1))).resize(100, 100).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(jieDatiViewHolder.iv_img2);

            } else if (urls.size() == 3) {
                showThreePicForAnswer(jieDatiViewHolder);
                Picasso.get().load(URLHelper.encodedURL(urls.get(0))).resize(100, 100).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(jieDatiViewHolder.iv_img1);
                Picasso.get().load(URLHelper.encodedURL(urls.get(1))).resize(100, 100).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(jieDatiViewHolder.iv_img2);
                Picasso.get().load(URLHelper.encodedURL(urls.get(2))).resize(100, 100).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(jieDatiViewHolder.iv_img3);
            }
        }

    }

    /**
     * Each helper below shows the first N slots of one image row and hides the rest; the PiGai
     * versions act on the reviewer row.
     */
    private void showThreePicForAnswerPiGai(JieDatiViewHolder jieDatiViewHolder) {
        jieDatiViewHolder.rl_img1_waite_correct.setVisibility(View.VISIBLE);
        jieDatiViewHolder.rl_img2_waite_correct.setVisibility(View.VISIBLE);
        jieDatiViewHolder.rl_img3_waite_correct.setVisibility(View.VISIBLE);
    }

    private void showTwoPicForAnswerPiGai(JieDatiViewHolder jieDatiViewHolder) {
        jieDatiViewHolder.rl_img1_waite_correct.setVisibility(View.VISIBLE);
        jieDatiViewHolder.rl_img2_waite_correct.setVisibility(View.VISIBLE);
        jieDatiViewHolder.rl_img3_waite_correct.setVisibility(View.GONE);
    }

    private void showOnePicForAnserPiGai(JieDatiViewHolder jieDatiViewHolder) {
        jieDatiViewHolder.rl_img1_waite_correct.setVisibility(View.VISIBLE);
        jieDatiViewHolder.rl_img2_waite_correct.setVisibility(View.GONE);
        jieDatiViewHolder.rl_img3_waite_correct.setVisibility(View.GONE);
    }

    private void showAllGoneiGai(JieDatiViewHolder jieDatiViewHolder) {
        jieDatiViewHolder.rl_img1_waite_correct.setVisibility(View.GONE);
        jieDatiViewHolder.rl_img2_waite_correct.setVisibility(View.GONE);
        jieDatiViewHolder.rl_img3_waite_correct.setVisibility(View.GONE);
    }


    /**
     * These three helpers act on the student's image row and are chosen by setImages from the
     * image count.
     */
    private void showThreePicForAnswer(JieDatiViewHolder jieDatiViewHolder) {
        jieDatiViewHolder.rl_img1.setVisibility(View.VISIBLE);
        jieDatiViewHolder.rl_img2.setVisibility(View.VISIBLE);
        jieDatiViewHolder.rl_img3.setVisibility(View.VISIBLE);
    }

    private void showTwoPicForAnswer(JieDatiViewHolder jieDatiViewHolder) {
        jieDatiViewHolder.rl_img1.setVisibility(View.VISIBLE);
        jieDatiViewHolder.rl_img2.setVisibility(View.VISIBLE);
        jieDatiViewHolder.rl_img3.setVisibility(View.GONE);
    }

    private void showOnePicForAnser(JieDatiViewHolder jieDatiViewHolder) {
        jieDatiViewHolder.rl_img1.setVisibility(View.VISIBLE);
        jieDatiViewHolder.rl_img2.setVisibility(View.GONE);
        jieDatiViewHolder.rl_img3.setVisibility(View.GONE);
    }

    /**
     * Attaches a check list to the entity, either the one saved in getMultList or a new one,
     * before the grid reads it.
     */
    private void setChecksList(int subpostion, SubTopicListEntity listEntity) {
        if (getMultList != null &&
                getMultList.size() > 0 && getMultList.get(subpostion) != null &&
                getMultList.get(subpostion).getRecordIsChecks() != null &&
                getMultList.get(subpostion).getRecordIsChecks().size() > 0) {
            // Reusing the saved list keeps earlier selections across rebinds and shares one list
            // object between both entries.
            listEntity.setCheckList(getMultList.get(subpostion).getRecordIsChecks());
        } else {
            // Otherwise builds getTotalnum unchecked entries; a total of 4 gives options A through
            // D.
            List<RecordIsCheck> checkList = new ArrayList<>();
            for (int i = 0; i < listEntity.getTotalnum(); i++) {
                checkList.add(new RecordIsCheck());
            }
            listEntity.setCheckList(checkList);
        }
    }

    /**
     * Applies the visibility switches in qingChuList during review: when the second entry is "0"
     * the explanation block is shown, with the lower panel only on the last topic; any other value
     * hides both.
     */
    private void setQingChuList(XuanZheTiViewHolder xuanZheTiViewHolder, boolean isLastTopic) {
        if (qingChuList != null) {
            if (shijuanDatiZhuangtai == 1 || shijuanDatiZhuangtai == 2) {
                if (qingChuList != null) {
                    if (qingChuList.get(0).equals("0")) {

                    }
                    if (qingChuList.get(1).equals("0")) {
                        if (isLastTopic) {
                            xuanZheTiViewHolder.ll_annsuer_explain.setVisibility(View.VISIBLE);
                            xuanZheTiViewHolder.webViewRightAnswerExplain.setVisibility(View.VISIBLE);
                        } else {
                            xuanZheTiViewHolder.ll_annsuer_explain.setVisibility(View.GONE);
                            xuanZheTiViewHolder.webViewRightAnswerExplain.setVisibility(View.GONE);
                        }
                        xuanZheTiViewHolder.ll_danan_jiexi.setVisibility(View.VISIBLE);
                    } else {
                        // Any value other than "0" hides both explanation containers.
                        xuanZheTiViewHolder.ll_danan_jiexi.setVisibility(View.GONE);
                        xuanZheTiViewHolder.ll_annsuer_explain.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null sub-question list still counts any header and footer rows.
        return compoundProblemAnswerVoList != null ? (compoundProblemAnswerVoList.size() + getHeaderCount() + getFooterCount()) : getHeaderCount() + getFooterCount();
    }

    /**
     * Every MyAadapter reads this listener when a box is tapped, so setting it after binding still
     * reaches grids that were already built.
     */
    public void setInterface(SingleOrMulTopicListener listener) {
        this.singleOrMulTopicListener = listener;
    }

    /**
     * Stays null until setInterface is called, and taps are then only stored in the check list.
     */
    private SingleOrMulTopicListener singleOrMulTopicListener;

    //单选的ViewHolder
    private class XuanZheTiViewHolder extends RecyclerView.ViewHolder {
        /**
         * Option grid that MyAadapter fills with one checkbox per entry in the entity's check
         * list.
         */
        private ScrollViewWithGridView gridView;
        private TextView tv_topic_titile;
        /**
         * Lower explanation panel; review states show it only on the last topic.
         */
        private BrowserView webViewRightAnswerExplain;
        private LinearLayout ll_danan_jiexi;
        private LinearLayout ll_zuodaxinxi;
        private LinearLayout ll_annsuer_explain;
        /**
         * Explanation view inside the answer-analysis block, filled in the review states.
         */
        private BrowserView tv_daan_jiexie;
        private TextView mTv_zuodaneirong;

        public XuanZheTiViewHolder(View view) {
            super(view);
            gridView = view.findViewById(R.id.gridview);
            tv_topic_titile = view.findViewById(R.id.tv_topic_titile);
            webViewRightAnswerExplain = view.findViewById(R.id.webViewRightAnswerExplain);
            ll_danan_jiexi = view.findViewById(R.id.ll_danan_jiexi);
            ll_zuodaxinxi = view.findViewById(R.id.ll_zuodaxinxi);
            ll_annsuer_explain = view.findViewById(R.id.ll_annsuer_explain);
            tv_daan_jiexie = view.findViewById(R.id.tv_daan_jiexie);
            mTv_zuodaneirong = view.findViewById(R.id.tv_zuodaneirong);
        }
    }

    //判断题的ViewHolder
    private class PanDuanTiViewHolder extends RecyclerView.ViewHolder {
        /**
         * First radio button, for "正确"; the second is for any other answer.
         */
        RadioButton rd_1;
        RadioButton rd_2;
        RadioGroup rd_group;
        TextView tv_xuhao;
        TextView tv_topic_titile;
        LinearLayout ll_danan_right;
        /**
         * Explanation view loaded whatever the state, and shown in the correct-answer panel.
         */
        BrowserView tv_daan_jiexie;
        LinearLayout ll_zhengQueDan;
        LinearLayout ll_annsuer_explain;

        public PanDuanTiViewHolder(View view) {
            super(view);
            rd_1 = view.findViewById(R.id.rd_1);
            rd_2 = view.findViewById(R.id.rd_2);
            rd_group = view.findViewById(R.id.rd_group);
            tv_xuhao = view.findViewById(R.id.tv_xuhao);
            tv_topic_titile = view.findViewById(R.id.tv_topic_titile);
            ll_danan_right = view.findViewById(R.id.ll_danan_right);
            tv_daan_jiexie = view.findViewById(R.id.tv_daan_jiexie);
            ll_zhengQueDan = view.findViewById(R.id.ll_zhengQueDan);
            ll_annsuer_explain = view.findViewById(R.id.ll_annsuer_explain);
        }
    }

    //解答题的ViewHolder
    private class JieDatiViewHolder extends RecyclerView.ViewHolder {
        TextView tv_topic_titile;
        /**
         * Student's text answer: editable in state 0 and locked by resetDaiPiGaiUi in the review
         * states.
         */
        EditText ed_daan;
        ImageButton btn_camera;
        ImageButton btn_image;
        MyImageButton btn_voice;
        LinearLayout ll_bottom;
        LinearLayout ll_bottom_waite_correct;
        /**
         * Slots iv_img1 to iv_img3 hold the student's images, while the _waite_correct slots
         * further down hold the reviewer's images.
         */
        ImageView iv_img1;
        View view_del1;
        RelativeLayout rl_img1;
        ImageView iv_img2;
        View view_del2;
        RelativeLayout rl_img2;
        ImageView iv_img3;
        View view_del3;
        RelativeLayout rl_img3;
        LinearLayout ll_to_answer;
        RelativeLayout rl_voice;
        ImageView img_play_voice;
        TextView tv_record_sedond;
        TextView tv_voice_del;
        TextView tv_zuodaneirong;
        LinearLayout ll_waite_correct;
        LinearLayout ll_dianping;
        LinearLayout ll_zhengQueDan;
        LinearLayout ll_annsuer_explain;
        ImageButton btn_camera_waite_correct;
        ImageButton btn_image_waite_correct;
        ImageButton btn_voice_waite_correct;
        EditText ed_yuejuan_dianping;
        /**
         * Score input shown to the reviewer in state 1; resetPiGaiUi hides and locks it once
         * graded.
         */
        EditText et_score;
        ImageView img_play_voice_waite_correct;
        TextView tv_voice_del_waite_correct;
        RelativeLayout rl_voice_waite_correct;
        RelativeLayout rl_img1_waite_correct;
        RelativeLayout rl_img2_waite_correct;
        RelativeLayout rl_img3_waite_correct;
        TextView tv_yuejuan_dianping;
        TextView tv_record_sedond_waite_correct;
        View view_del1_waite_correct;
        View view_del2_waite_correct;
        View view_del3_waite_correct;
        ImageView iv_img1_waite_correct;
        ImageView iv_img2_waite_correct;
        ImageView iv_img3_waite_correct;
        TextView tv_yuejuan_dianping_title;
        TextView tv_daipiyueren;
        TextView tv_pigai_suode_fenshu;
        TextView tv_piyueren;
        /**
         * Correct-answer view, loaded as HTML in change mode and in the review states.
         */
        BrowserView webViewRightAnswer;
        BrowserView webViewRightAnswerExplain;

        public JieDatiViewHolder(View view) {
            super(view);
            tv_topic_titile = view.findViewById(R.id.tv_topic_titile);
            ed_daan = view.findViewById(R.id.ed_daan);
            btn_camera = view.findViewById(R.id.btn_camera);
            btn_image = view.findViewById(R.id.btn_image);
            btn_voice = view.findViewById(R.id.btn_voice);
            ll_bottom = view.findViewById(R.id.ll_bottom);
            ll_bottom_waite_correct = view.findViewById(R.id.ll_bottom_waite_correct);
            iv_img1 = view.findViewById(R.id.iv_img1);
            view_del1 = view.findViewById(R.id.view_del1);
            rl_img1 = view.findViewById(R.id.rl_img1);
            iv_img2 = view.findViewById(R.id.iv_img2);
            view_del2 = view.findViewById(R.id.view_del2);
            rl_img2 = view.findViewById(R.id.rl_img2);
            iv_img3 = view.findViewById(R.id.iv_img3);
            view_del3 = view.findViewById(R.id.view_del3);
            rl_img3 = view.findViewById(R.id.rl_img3);
            ll_to_answer = view.findViewById(R.id.ll_to_answer);
            rl_voice = view.findViewById(R.id.rl_voice);
            img_play_voice = view.findViewById(R.id.img_play_voice);
            tv_record_sedond = view.findViewById(R.id.tv_record_sedond);
            tv_voice_del = view.findViewById(R.id.tv_voice_del);
            tv_zuodaneirong = view.findViewById(R.id.tv_zuodaneirong);
            ll_waite_correct = view.findViewById(R.id.ll_waite_correct);
            ll_dianping = view.findViewById(R.id.ll_dianping);
            ll_zhengQueDan = view.findViewById(R.id.ll_zhengQueDan);
            ll_annsuer_explain = view.findViewById(R.id.ll_annsuer_explain);
            btn_camera_waite_correct = view.findViewById(R.id.btn_camera_waite_correct);
            btn_image_waite_correct = view.findViewById(R.id.btn_image_waite_correct);
            btn_voice_waite_correct = view.findViewById(R.id.btn_voice_waite_correct);
            ed_yuejuan_dianping = view.findViewById(R.id.ed_yuejuan_dianping);
            et_score = view.findViewById(R.id.et_score);
            // setFilters replaces the view's whole filter array, so this decimal filter is the
            // only one on the score field.
            et_score.setFilters(new InputFilter[]{FilterUtil.createDecimalDigitsFilter(1)});
            img_play_voice_waite_correct = view.findViewById(R.id.img_play_voice_waite_correct);
            tv_voice_del_waite_correct = view.findViewById(R.id.tv_voice_del_waite_correct);
            rl_voice_waite_correct = view.findViewById(R.id.rl_voice_waite_correct);
            rl_img1_waite_correct = view.findViewById(R.id.rl_img1_waite_correct);
            rl_img2_waite_correct = view.findViewById(R.id.rl_img2_waite_correct);
            rl_img3_waite_correct = view.findViewById(R.id.rl_img3_waite_correct);
            tv_yuejuan_dianping = view.findViewById(R.id.tv_yuejuan_dianping);
            tv_record_sedond_waite_correct = view.findViewById(R.id.tv_record_sedond_waite_correct);
            view_del1_waite_correct = view.findViewById(R.id.view_del1_waite_correct);
            view_del2_waite_correct = view.findViewById(R.id.view_del2_waite_correct);
            view_del3_waite_correct = view.findViewById(R.id.view_del3_waite_correct);
            iv_img1_waite_correct = view.findViewById(R.id.iv_img1_waite_correct);
            iv_img2_waite_correct = view.findViewById(R.id.iv_img2_waite_correct);
            iv_img3_waite_correct = view.findViewById(R.id.iv_img3_waite_correct);
            tv_yuejuan_dianping_title = view.findViewById(R.id.tv_yuejuan_dianping_title);
            tv_pigai_suode_fenshu = view.findViewById(R.id.tv_pigai_suode_fenshu);
            tv_piyueren = view.findViewById(R.id.tv_piyueren);
            webViewRightAnswer = view.findViewById(R.id.webViewRightAnswer);
            webViewRightAnswerExplain = view.findViewById(R.id.webViewRightAnswerExplain);
            // These calls also replace the whole filter array, so any length limit from the layout
            // does not survive; further filters would have to join these arrays.
            ed_daan.setFilters(new InputFilter[]{FilterUtil.FILTER_EMOJI});
            ed_yuejuan_dianping.setFilters(new InputFilter[]{FilterUtil.FILTER_EMOJI});
        }
    }

    /**
     * Wraps a header or footer view; onBindViewHolder returns before touching it.
     */
    private class CustomViewHolder extends RecyclerView.ViewHolder {
        public CustomViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Marks each check entry as correct (setCheck) or wrong (setErrorCheck) only in states 1 and
     * 2, turning option letters into indexes with 'A' as 0; the grid is redrawn in every state.
     */
    public void setZhuangtai(boolean isMultChoice, MyAadapter myAadapter, SubTopicListEntity subTopicListEntity) {
        // Any exception, such as an answer letter beyond the check list's range or a null correct
        // answer, stops marking part way; the finally-style redraw below still runs.
        try {
            if (shijuanDatiZhuangtai == 1 || shijuanDatiZhuangtai == 2) {//待批改状态,已批改
                if (!isMultChoice) {   //单选
                    // A student answer equal to the correct answer marks only correct checks,
                    // after separators are removed: "A;C" becomes A and C.
                    if (!TextUtil.isEmpty(subTopicListEntity.getZiTiZuoDaNeiRong()) && subTopicListEntity.getZiTiZuoDaNeiRong().equals(subTopicListEntity.getAnswer())) { //如果答案跟正确答案是一样的
                        char[] answer = subTopicListEntity.getZiTiZuoDaNeiRong().replace(";", "").toCharArray();
                        List<RecordIsCheck> checkList = subTopicListEntity.getCheckList();
                        for (char w : answer) {//单选一次只会循环1次
                            checkList.get(w - 65).setCheck(true);
                        }
                    } else {  //如果选错了走这里 多选题也可能走这里因为多选题答案不正确的时候
                        // With no student answer nothing is marked, so the grid shows the check
                        // list as it was.
                        if (!TextUtil.isEmpty(subTopicListEntity.getZiTiZuoDaNeiRong())) { //首先判断有没有答案
                            char[] answer = subTopicListEntity.getZiTiZuoDaNeiRong().replace(";", "").toCharArray();
                            char[] rightanswer = subTopicListEntity.getAnswer().replace(";", "").toCharArray();
                            List<RecordIsCheck> checkList = subTopicListEntity.getCheckList();
                            for (char w : answer) {
                                // Every chosen letter is error-marked first, and then every
                                // correct letter is checked: student "D" against answer "B" marks
                                // index 3 as wrong and index 1 as correct.
                                checkList.get(w - 65).setErrorCheck(true);
                            }
                            for (char w : rightanswer) {
                                checkList.get(w - 65).setCheck(true);
                            }
                        }

                    }
                } else {  //多选
                    // The multiple-choice branch strips both ";" and ",", then marks each chosen
                    // letter by whether it appears in the correct answer.
                    if (!TextUtil.isEmpty(subTopicListEntity.getZiTiZuoDaNeiRong())) {
                        List<RecordIsCheck> checkList = subTopicListEntity.getCheckList();
                        char[] answer = subTopicListEntity.getZiTiZuoDaNeiRong().replace(";", "").replace(",", "").toCharArray();
                        char[] rightanswer = subTopicListEntity.getAnswer().replace(";", "").replace(",", "").toCharArray();
                        // Student "A;B" against answer "A,C" checks A and error-marks B; C is not
                        // chosen, so it stays unmarked.
                        for (int i = 0; i < answer.length; i++) {
                            Boolean flag = false;
                            for (int j = 0; j < rightanswer.length; j++) {
                                if (answer[i] == rightanswer[j]) {
                                    checkList.get(answer[i] - 65).setCheck(true);
                                    System.out.println("相同" + (int) answer[i]);
                                    flag = true;
                                    break;
                                }
                            }
                            if (!flag) {
                                checkList.get(answer[i] - 65).setErrorCheck(true);
                                System.out.println("不同" + (int) answer[i]);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The stack trace is printed and marking stops, but the method still reaches the
            // redraw.
            e.printStackTrace();
        }
        // Runs in every state, so the grid also redraws after setisDisable changes in state 0.
        myAadapter.notifyDataSetChanged();
    }


    //多选联动按钮监听器
    public interface SingleOrMulTopicListener {
        /**
         * @param qingquestionPosition 选中哪个题
         * @param checkList            全部数据
         * @param isMultChoice         单选多选
         */
        void whiecSelect(int qingquestionPosition, List<RecordIsCheck> checkList, boolean isMultChoice);
    }

    //得到我的题的Adapter
    class MyAadapter extends BaseAdapter {

        /**
         * One question's option grid; it reads and writes the check list of this entity, which is
         * the same list object other code sees.
         */
        private SubTopicListEntity subTopicList;
        private Context context;
        private boolean isMultChoice;  //进来的是单选还是多选
        private int subpostion;   //当前题的postion
        /**
         * Last tapped option, used in single mode to clear every other option.
         */
        private int checkPosition;
        /**
         * Set through setisDisable; together with the review states it disables the checkboxes.
         */
        private boolean isDisable;

        public MyAadapter(Context context, SubTopicListEntity list, boolean isMultChoice, int position) {
            this.subTopicList = list;
            this.context = context;
            this.isMultChoice = isMultChoice;
            this.subpostion = position;

        }

        public void setisDisable(boolean isDisable) {
            this.isDisable = isDisable;
        }

        @Override
        public int getCount() {
            // One checkbox per check entry, so setChecksList must have run first.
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

        /**
         * Inflates a new view on every call and ignores convertView, so each redraw rebuilds the
         * checkbox and its listener for this position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, R.layout.item_single_mult_check, null);
            CheckBox check = view.findViewById(R.id.checkBox);
            // Labels the box with a letter counted from 'A', so position 2 shows "C".
            check.setText(((char) (position + 65)) + "");
            check.setChecked(subTopicList.getCheckList().get(position).isCheck());
            // The listener is attached after setChecked above, so restoring a checked entry does
            // not fire it.
            check.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (subTopicList.getCheckList() != null) {
                    // Writes the new state into the shared check list before clearing the others
                    // or telling the listener, so both see the updated entry.
                    subTopicList.getCheckList().get(position).setCheck(isChecked);
                    checkPosition = position;
                    // In single mode every other entry is cleared; unchecking the current box
                    // leaves no entry checked.
                    if (!isMultChoice) {   //是单选题
                        for (int i = 0; i < getCount(); i++) {
                            if (i != checkPosition) {    //如果不是当前这个按钮,那么就不选中
                                subTopicList.getCheckList().get(i).setCheck(false);
                            }
                        }
                    }
                    //开始设置监听器,param:题号( equestionPosition) , 当前题的所有数据 ,单选还是多选
                    if (singleOrMulTopicListener != null) {
                        // Reports this question's sub position, the whole live check list and the
                        // choice mode after every change.
                        singleOrMulTopicListener.whiecSelect(subpostion, subTopicList.getCheckList(), isMultChoice);
                    }
                    // Redraws the grid so the boxes cleared above appear unchecked.
                    notifyDataSetChanged();
                }
            });
            // Disabling blocks only taps. The setChecked call above and setSelected below still
            // apply the stored state.
            if (isDisable || shijuanDatiZhuangtai == 1 || shijuanDatiZhuangtai == 2) {
                check.setEnabled(false);
            }
            // The selected state carries the error flag that setZhuangtai sets, separate from the
            // checked state.
            check.setSelected(subTopicList.getCheckList().get(position).isErrorCheck());
            return view;
        }
    }
}
