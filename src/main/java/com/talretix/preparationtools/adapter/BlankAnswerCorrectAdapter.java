/*
 * Shows a review screen for a list of sub-questions, where each item's sub-type picks a choice
 * row, a true/false row or a free-answer row. Binding fills in the title, the optional question
 * block and explanation HTML, and the student's response set against the correct answer. Choice
 * rows rebuild a per-option mark list on the item entity and hand it to a small grid adapter that
 * paints letter boxes, while true/false rows mark the two radio buttons. Free-answer rows show
 * uploaded images, the existing score from the parallel score list at the same position and the
 * reviewer status. A score typed there is capped at the sub-question's maximum and passed to the
 * listener set through setShortAnswerTopicListener. The flag from setGoTiGan affects rows bound
 * after it is set, and the interface callbacks this class implements do nothing here.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.ShijuanDatiActivity;
import com.talretix.preparationtools.combination_weiget.JudgeTopic;
import com.talretix.preparationtools.combination_weiget.SingleOrMultChoice;
import com.talretix.preparationtools.entity.RecordIsCheck;
import com.talretix.preparationtools.entity.RemMultTopicEntity;
import com.talretix.preparationtools.entity.SubTopicListEntity;
import com.talretix.preparationtools.interface_.ShortAnswerTopicListener;
import com.talretix.preparationtools.utils.FilterUtil;
import com.talretix.preparationtools.utils.StringLinUtils;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.view.AdjustImageView;
import com.talretix.preparationtools.view.BrowserView;
import com.talretix.preparationtools.view.ScrollViewWithGridView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 批阅详情适配器
 */
public class BlankAnswerCorrectAdapter extends RecyclerView.Adapter implements SingleOrMultChoice.SingleOrMulTopicListener, JudgeTopic.JudgeSelect, ShortAnswerTopicListener {

    /**
     * Compared with each item's reviewer id to decide whether the score field stays editable or
     * the reviewer's name is shown instead.
     */
    private String talretixTeahcerId;
    /**
     * When true, every row hides both the question block and the explanation section. It is read
     * during binding, so rows already on screen keep their old state until they are rebound.
     */
    private boolean isGoneTiGan;

    /**
     * These constants are matched against getSubType(). Types 0 and 1 share the choice layout, 2
     * uses the true/false layout, and 3 or any other value falls through to the free-answer
     * layout.
     */
    public final static int DANXUAN_TYPE = 0;
    public final static int DUOXUAN_TYPE = 1;
    public final static int PANDUAN_TYPE = 2;
    public final static int JieDatTYPE = 3;
    /**
     * Items to display, indexed by adapter position. Its size is the item count, and the list
     * reference is kept as given.
     */
    private List<SubTopicListEntity> compoundProblemAnswerVoList;
    /**
     * Read by the same position as the item list when a free-answer row is bound, so it needs an
     * entry at every position that binds as a free-answer row.
     */
    private List<RemMultTopicEntity> getMultList;
    /**
     * Used for inflating layouts, loading drawables and strings, and showing toasts.
     */
    private Context mContext;

    public BlankAnswerCorrectAdapter(Context mContext, List<SubTopicListEntity> compoundProblemAnswerVoList, List<RemMultTopicEntity> getMultList, String talretixTeahcerId) {
        this.mContext = mContext;
        this.compoundProblemAnswerVoList = compoundProblemAnswerVoList;
        this.getMultList = getMultList;
        this.talretixTeahcerId = talretixTeahcerId;
    }

    /**
     * The sub-type is returned unchanged as the view type, so onCreateViewHolder receives whatever
     * integer the entity holds.
     */
    @Override
    public int getItemViewType(int position) {

        SubTopicListEntity subTopicListEntity = compoundProblemAnswerVoList.get(position);
        return subTopicListEntity.getSubType();
    }

    /**
     * Any view type other than 0, 1 or 2 gets the free-answer layout and holder, exactly as type 3
     * does.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == DANXUAN_TYPE || viewType == DUOXUAN_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.singleormulta, parent, false);
            return new ViewHolderXuanZeTi(view);
        } else if (viewType == PANDUAN_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.judgetopica, parent, false);
            return new ViewHolderPanDuanTi(view);
        } else if (viewType == JieDatTYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_blankanswer, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_blankanswer, parent, false);
            return new ViewHolder(view);
        }
    }


    /**
     * Dispatch is by holder class rather than by view type, because onCreateViewHolder already
     * fixed the holder class for each type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SubTopicListEntity subTopicListEntity = compoundProblemAnswerVoList.get(position);
        if (holder instanceof ViewHolder) {
            setjieDaTiHoder(position, subTopicListEntity, (ViewHolder) holder);
        } else if (holder instanceof ViewHolderXuanZeTi) {//选择
            setXuanZeTiViewHoder(subTopicListEntity, (ViewHolderXuanZeTi) holder);
        } else if (holder instanceof ViewHolderPanDuanTi) {//判断
            setPanDuanTiViewHoder(subTopicListEntity, (ViewHolderPanDuanTi) holder);
        } else {
            setjieDaTiHoder(position, subTopicListEntity, (ViewHolder) holder);
        }
    }

    /**
     * Fills a true/false row. The display order is zero-based, so the title adds one. For example,
     * exercise position 3 and display order 0 give a title that starts "3.1、(" and then shows the
     * sub-score formatted by StringLinUtils.subZeroAndDot.
     */
    private void setPanDuanTiViewHoder(SubTopicListEntity subTopicListEntity, ViewHolderPanDuanTi holder) {
        holder.tv_topic_titile.setText(subTopicListEntity.getExercisePosition() + "." + (subTopicListEntity.getDisplayOrder() + 1) + "、(" + StringLinUtils.subZeroAndDot(String.valueOf(subTopicListEntity.getSubScore())) + "分)");//设置标题

        // The isHeadAndAfer value decides what shows. Value 1 shows the question block and hides
        // the explanation, 3 shows both, 2 shows only the explanation, and any other value hides
        // both. When isGoneTiGan is set, all of these are hidden.
        if (subTopicListEntity.getIsHeadAndAfer() == 1) {//属于题头
            holder.ll_annsuer_explain.setVisibility(View.GONE);
            if (isGoneTiGan) {
                holder.ll_lyout.setVisibility(View.GONE);
            } else {
                // The group header joins the exercise position, the sub-question count and the
                // total score. For example, position 2 with 5 sub-questions reads "2.共5题 ("
                // followed by the score and ")分".
                holder.tv_shiti_title.setText(subTopicListEntity.getExercisePosition() + ".共" + subTopicListEntity.getZiTiCount() + "题 (" + subTopicListEntity.getScore() + ")分");
                // The content HTML is passed through ShijuanDatiActivity.getExamWebHeader, and the
                // result is loaded with a null base URL.
                String html = ShijuanDatiActivity.getExamWebHeader(subTopicListEntity.getContentHtml());
                holder.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                holder.ll_lyout.setVisibility(View.VISIBLE);
            }
            holder.ll_annsuer_explain.setVisibility(View.GONE);
        } else if (subTopicListEntity.getIsHeadAndAfer() == 3) {
            if (isGoneTiGan) {
                holder.ll_annsuer_explain.setVisibility(View.GONE);
                holder.ll_lyout.setVisibility(View.GONE);
            } else {
                holder.ll_annsuer_explain.setVisibility(View.VISIBLE);
                holder.ll_lyout.setVisibility(View.VISIBLE);
                holder.tv_shiti_title.setText(subTopicListEntity.getExercisePosition() + ".共" + subTopicListEntity.getZiTiCount() + "题 (" + subTopicListEntity.getScore() + ")分");
                String html = ShijuanDatiActivity.getExamWebHeader(subTopicListEntity.getContentHtml());
                holder.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                holder.ll_lyout.setVisibility(View.VISIBLE);
            }
        } else if (subTopicListEntity.getIsHeadAndAfer() == 2) {
            holder.ll_lyout.setVisibility(View.GONE);
            if (isGoneTiGan) {
                holder.ll_annsuer_explain.setVisibility(View.GONE);
            } else {
                holder.ll_annsuer_explain.setVisibility(View.VISIBLE);
                String html = ShijuanDatiActivity.getExamWebHeader(subTopicListEntity.getExplain());
                holder.webViewRightAnswerExplain.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            }
        } else {
            holder.ll_annsuer_explain.setVisibility(View.GONE);
            holder.ll_lyout.setVisibility(View.GONE);
        }
        //设置答案解析
        if (!TextUtils.isEmpty(subTopicListEntity.getExplain())) {
            String explan = ShijuanDatiActivity.getExamWebHeader(subTopicListEntity.getExplain());
            holder.webViewRightAnswerExplain.loadDataWithBaseURL(null, explan, "text/html", "UTF-8", null);//显示答案
        } else {
            holder.webViewRightAnswerExplain.loadData("", "text/html; charset=UTF-8", null);//显示答案
        }
        //设置作答内容
        holder.rd_1.setEnabled(false);
        holder.rd_2.setEnabled(false);
        holder.rd_1.setBackground(holder.rd_1Background);
        holder.rd_2.setBackground(holder.rd_2Background);
        holder.rd_1.setChecked(false);
        holder.rd_2.setChecked(false);
        // A match needs both strings to be non-null and equal. Only the exact text "正确" maps to
        // the first radio; any other answer maps to the second. The first radio always gets the
        // right icon and the second the error icon, so the checked state is what tells which
        // option is correct.
        if (subTopicListEntity.getZiTiZuoDaNeiRong() != null && subTopicListEntity.getAnswer() != null && subTopicListEntity.getZiTiZuoDaNeiRong().equals(subTopicListEntity.getAnswer())) {//做对了
            if (subTopicListEntity.getAnswer().equals("正确")) {
                holder.rd_1.setBackground(mContext.getResources().getDrawable(R.drawable.select_show_right_icon));
                holder.rd_1.setChecked(true);
            } else {
                holder.rd_2.setBackground(mContext.getResources().getDrawable(R.drawable.select_show_error_icon));
                holder.rd_2.setChecked(true);
            }
        } else {//做错了
            // On a wrong or missing response, the correct option is iconed and checked. The
            // student's option is iconed but left unchecked. For example, answer "错误" with
            // response "正确" checks the second radio and shows the first one iconed but unchecked.
            if (subTopicListEntity.getAnswer() != null) {
                if (subTopicListEntity.getAnswer().equals("正确")) {
                    holder.rd_1.setBackground(mContext.getResources().getDrawable(R.drawable.select_show_right_icon));
                    holder.rd_1.setChecked(true);
                } else {
                    holder.rd_2.setBackground(mContext.getResources().getDrawable(R.drawable.select_show_error_icon));
                    holder.rd_2.setChecked(true);
                }
            }
            if (subTopicListEntity.getZiTiZuoDaNeiRong() != null) {
                if (subTopicListEntity.getZiTiZuoDaNeiRong().equals("正确")) {
                    holder.rd_1.setBackground(mContext.getResources().getDrawable(R.drawable.select_show_right_icon));
                    holder.rd_1.setChecked(false);
                } else {
                    holder.rd_2.setBackground(mContext.getResources().getDrawable(R.drawable.select_show_error_icon));
                    holder.rd_2.setChecked(false);
                }
            }
        }


    }

    /**
     * Fills a single- or multiple-choice row with the same visibility rules as the true/false row.
     * Here the explanation HTML is loaded only for isHeadAndAfer values 2 and 3, with an empty
     * page when there is no explanation.
     */
    private void setXuanZeTiViewHoder(SubTopicListEntity subTopicListEntity, ViewHolderXuanZeTi holder) {
        holder.tv_topic_titile.setText(subTopicListEntity.getExercisePosition() + "." + (subTopicListEntity.getDisplayOrder() + 1) + "、(" + StringLinUtils.subZeroAndDot(String.valueOf(subTopicListEntity.getSubScore())) + "分)");//设置标题

        if (subTopicListEntity.getIsHeadAndAfer() == 1) {//属于题头
            holder.ll_annsuer_explain.setVisibility(View.GONE);
            if (isGoneTiGan) {
                holder.ll_lyout.setVisibility(View.GONE);
            } else {
                holder.tv_shiti_title.setText(subTopicListEntity.getExercisePosition() + ".共" + subTopicListEntity.getZiTiCount() + "题 (" + subTopicListEntity.getScore() + ")分");
                String html = ShijuanDatiActivity.getExamWebHeader(subTopicListEntity.getContentHtml());
                holder.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                holder.ll_lyout.setVisibility(View.VISIBLE);
            }
            holder.ll_annsuer_explain.setVisibility(View.GONE);
        } else if (subTopicListEntity.getIsHeadAndAfer() == 3) {
            if (isGoneTiGan) {
                holder.ll_annsuer_explain.setVisibility(View.GONE);
                holder.ll_lyout.setVisibility(View.GONE);
            } else {
                holder.ll_annsuer_explain.setVisibility(View.VISIBLE);
                holder.ll_lyout.setVisibility(View.VISIBLE);
                holder.tv_shiti_title.setText(subTopicListEntity.getExercisePosition() + ".共" + subTopicListEntity.getZiTiCount() + "题 (" + subTopicListEntity.getScore() + ")分");
                String html = ShijuanDatiActivity.getExamWebHeader(subTopicListEntity.getContentHtml());
                holder.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                holder.ll_lyout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(subTopicListEntity.getExplain())) {
                    String explan = ShijuanDatiActivity.getExamWebHeader(subTopicListEntity.getExplain());
                    holder.webViewRightAnswerExplain.loadDataWithBaseURL(null, explan, "text/html", "UTF-8", null);//显示答案
                } else {
                    holder.webViewRightAnswerExplain.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);//显示答案
                }
            }
        } else if (subTopicListEntity.getIsHeadAndAfer() == 2) {
            holder.ll_lyout.setVisibility(View.GONE);
            if (isGoneTiGan) {
                holder.ll_annsuer_explain.setVisibility(View.GONE);
            } else {
                holder.ll_annsuer_explain.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(subTopicListEntity.getExplain())) {
                    String explan = ShijuanDatiActivity.getExamWebHeader(subTopicListEntity.getExplain());
                    holder.webViewRightAnswerExplain.loadDataWithBaseURL(null, explan, "text/html", "UTF-8", null);//显示答案
                } else {
                    holder.webViewRightAnswerExplain.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);//显示答案
                }
            }
        } else {
            holder.ll_annsuer_explain.setVisibility(View.GONE);
            holder.ll_lyout.setVisibility(View.GONE);
        }

        // The mark list is rebuilt from scratch on every bind, with one unmarked entry per option
        // up to getTotalnum(), and stored back on the entity. Without the rebuild, marks from
        // earlier binds would pile up on the same entity.
        List<RecordIsCheck> checkList = new ArrayList<>();
        for (int i = 0; i < subTopicListEntity.getTotalnum(); i++) {//默认是不检测的
            checkList.add(new RecordIsCheck());
        }
        subTopicListEntity.setCheckList(checkList);
        // Type 0 uses exact-match single-choice marking. Every other type that reaches this holder
        // uses per-letter multiple-choice marking, and both results feed the grid through the
        // entity's mark list.
        if (subTopicListEntity.getSubType() == DANXUAN_TYPE) {
            //设置选择题做对了没
            setXuanZheTiZuoDaNeiRong(subTopicListEntity);
            MyAadapter myAadapter = new MyAadapter(subTopicListEntity, false);
            holder.gridview.setAdapter(myAadapter);
        } else {
            //设置多选题做对了没
            setDuoXuanTiZuoDaNeiRong(subTopicListEntity);
            MyAadapter myAadapter = new MyAadapter(subTopicListEntity, true);
            holder.gridview.setAdapter(myAadapter);
        }
    }

    /**
     * 设置做对的和做错的
     *
     * @param subTopicListEntity
     */
    private void setDuoXuanTiZuoDaNeiRong(SubTopicListEntity subTopicListEntity) {
        // Nothing is marked when there is no response. Otherwise ';' and ',' are removed from both
        // strings, and each chosen letter is marked correct if it appears in the answer and wrong
        // if it does not. Correct letters the student missed stay unmarked. For example, response
        // "A,C,D" with answer "A;B" marks index 0 correct and indexes 2 and 3 wrong, and leaves B
        // blank.
        if (!TextUtil.isEmpty(subTopicListEntity.getZiTiZuoDaNeiRong())) {
            //做的答案是ABCD,正确答案是ABE
            List<RecordIsCheck> checkList1 = subTopicListEntity.getCheckList();
            char[] chars = subTopicListEntity.getZiTiZuoDaNeiRong().replace(";", "").replace(",", "").toCharArray();//做的答案
            char[] answerChars = subTopicListEntity.getAnswer().replace(";", "").replace(",", "").toCharArray();//正确答案
            //在正确答案中则标记为选对,否则标记为选错
            for (int i = 0; i < chars.length; i++) {
                boolean isEquals = false;
                for (int j = 0; j < answerChars.length; j++) {
                    if (chars[i] == answerChars[j]) {
                        // Letters map to indexes by subtracting 'A' ('A' is 0, 'C' is 2), so every
                        // chosen letter must be an uppercase letter within the option count, or
                        // the list lookup fails.
                        checkList1.get(chars[i] - 'A').setCheck(true);//是否检测过他
                        System.out.println("相同" + (int) chars[i]);
                        isEquals = true;
                        break;
                    }
                }
                if (!isEquals) {
                    checkList1.get(chars[i] - 'A').setErrorCheck(true);//错误是否检测过他
                    System.out.println("不同" + (int) chars[i]);
                }

            }
        }
    }


    /**
     * Equality is checked on the raw strings before ';' is stripped. If they are equal, each
     * response letter is marked correct. Otherwise each response letter is marked wrong and then
     * each answer letter is marked correct. For example, response "B" with answer "D" marks index
     * 1 wrong and index 3 correct.
     */
    private void setXuanZheTiZuoDaNeiRong(SubTopicListEntity mSubTopicListEntity) {
        //设置是否做对了
        if (!TextUtil.isEmpty(mSubTopicListEntity.getZiTiZuoDaNeiRong()) && mSubTopicListEntity.getZiTiZuoDaNeiRong().equals(mSubTopicListEntity.getAnswer())) {//如果相同就说明做对了,没错
            char[] chars = mSubTopicListEntity.getZiTiZuoDaNeiRong().replace(";", "").toCharArray();
            List<RecordIsCheck> checkList1 = mSubTopicListEntity.getCheckList();
            for (int i = 0, length = chars.length; i < length; i++) {//检测状态
                int answer = chars[i] - 'A';
                RecordIsCheck recordIsCheck = checkList1.get(answer);
                recordIsCheck.setCheck(true);
            }
        } else if (!TextUtil.isEmpty(mSubTopicListEntity.getZiTiZuoDaNeiRong())) {//如果做错了
            char[] chars = mSubTopicListEntity.getZiTiZuoDaNeiRong().replace(";", "").toCharArray();
            char[] chars1 = mSubTopicListEntity.getAnswer().replace(";", "").toCharArray();
            List<RecordIsCheck> checkList1 = mSubTopicListEntity.getCheckList();
            for (int i = 0, length = chars.length; i < length; i++) {//检测状态
                int answer = chars[i] - 'A';
                checkList1.get(answer).setErrorCheck(true);
            }
            for (int i = 0, length = chars1.length; i < length; i++) {//检测状态
                int answer = chars1[i] - 'A';
                RecordIsCheck recordIsCheck = checkList1.get(answer);
                recordIsCheck.setCheck(true);
            }
        }
    }

    /**
     * Fills a free-answer row: title, question block and explanation, student images, then the
     * score field and reviewer status. Last comes the watcher that reports typed scores for this
     * position.
     */
    private void setjieDaTiHoder(int position, SubTopicListEntity subTopicListEntity, ViewHolder blankAnswerViewHolder) {
        blankAnswerViewHolder.tv_topic_titile.setText(subTopicListEntity.getExercisePosition() + "." + (subTopicListEntity.getDisplayOrder() + 1) + "、(" + StringLinUtils.subZeroAndDot(String.valueOf(subTopicListEntity.getSubScore())) + "分)");//设置标题
        setDanAnJieXiAndTtitle(subTopicListEntity, blankAnswerViewHolder);
        // The image field is split on commas, so "a.jpg,b.jpg" fills two image views. Java's split
        // drops trailing empty strings, so a trailing comma adds no extra entry.
        if (!TextUtil.isEmpty(subTopicListEntity.getZiTiZuoDaTuPian())) {
            String[] imageUrlS = subTopicListEntity.getZiTiZuoDaTuPian().split(",");
            blankAnswerViewHolder.ll_imgs.setVisibility(View.VISIBLE);
            setImages(Arrays.asList(imageUrlS), blankAnswerViewHolder.iv_img1, blankAnswerViewHolder.iv_img2, blankAnswerViewHolder.iv_img3);
        } else {
            blankAnswerViewHolder.ll_imgs.setVisibility(View.GONE);
            blankAnswerViewHolder.iv_img1.setVisibility(View.GONE);
            blankAnswerViewHolder.iv_img2.setVisibility(View.GONE);
            blankAnswerViewHolder.iv_img3.setVisibility(View.GONE);
        }
        // The previous bind's watcher is removed before the text is replaced. Otherwise setting
        // this item's score would fire a watcher that still carries the old item's position and
        // limits.
        if (blankAnswerViewHolder.scoreWatcher != null) {
            blankAnswerViewHolder.et_score.removeTextChangedListener(blankAnswerViewHolder.scoreWatcher);
        }
        //获取把改分数
        Float ziTiDeFen = getMultList.get(position).getZiTiDeFen();
        // A null score means the row is not graded yet, so the field is cleared. A stored 4.5
        // shows as "4.5" and a stored 4 as "4.0".
        if (ziTiDeFen != null) {
            blankAnswerViewHolder.et_score.setText(String.valueOf(ziTiDeFen));
        } else {
            blankAnswerViewHolder.et_score.setText("");
        }
        String reviewerId = subTopicListEntity.getReviewerId();
        String reviewer = subTopicListEntity.getReviewer();
        // A graded row shows a green status such as "已批：3.0分".
        if (ziTiDeFen != null) {//已批阅 获取批阅人
            blankAnswerViewHolder.tv_pingfen.setTextColor(Color.parseColor("#39c66e"));
            blankAnswerViewHolder.tv_pingfen.setVisibility(View.VISIBLE);
            blankAnswerViewHolder.tv_pingfen.setText("已批：" + ziTiDeFen + "分");
            // In effect, this branch is taken only when a reviewer id is present and differs from
            // talretixTeahcerId. Then the score cannot be edited here and the reviewer name is shown.
            // With no reviewer or the current teacher as reviewer, the input stays visible.
            if (!TextUtil.isEmpty(reviewerId) && (TextUtil.isEmpty(reviewerId) || !reviewerId.equals(talretixTeahcerId))) {
                // The field is hidden rather than disabled, so no watcher event can come from it
                // while another reviewer's name is shown.
                blankAnswerViewHolder.et_score.setVisibility(View.GONE);
                blankAnswerViewHolder.tv_piyueren.setVisibility(View.VISIBLE);
                blankAnswerViewHolder.tv_piyueren.setText("批阅：" + reviewer);
            } else {
                blankAnswerViewHolder.et_score.setVisibility(View.VISIBLE);
                blankAnswerViewHolder.tv_piyueren.setVisibility(View.INVISIBLE);
            }

        } else {
            // An ungraded row shows a grey "待评分" status. In the editable case below, that status
            // is made invisible, which keeps its layout space.
            blankAnswerViewHolder.tv_pingfen.setTextColor(Color.parseColor("#6D6D6D"));
            blankAnswerViewHolder.tv_pingfen.setVisibility(View.VISIBLE);
            blankAnswerViewHolder.tv_pingfen.setText("待评分");
            // When another reviewer is assigned, the row reads "待" plus the reviewer name plus
            // "批阅", and the field is hidden.
            if (!TextUtil.isEmpty(reviewerId) && (TextUtil.isEmpty(reviewerId) || !reviewerId.equals(talretixTeahcerId))) {
                blankAnswerViewHolder.et_score.setVisibility(View.GONE);
                blankAnswerViewHolder.tv_piyueren.setVisibility(View.VISIBLE);
                blankAnswerViewHolder.tv_piyueren.setText("待" + reviewer + "批阅");
            } else {
                blankAnswerViewHolder.et_score.setVisibility(View.VISIBLE);
                blankAnswerViewHolder.tv_piyueren.setVisibility(View.INVISIBLE);
                blankAnswerViewHolder.tv_pingfen.setVisibility(View.INVISIBLE);
            }
        }

        //设置过滤一位小数
        blankAnswerViewHolder.et_score.setFilters(new InputFilter[]{FilterUtil.createDecimalDigitsFilter(1)});
        // The flag mirrors the score field's focus, so only edits made while the field has focus
        // are reported. Text set during binding runs before the watcher below is attached.
        AtomicBoolean atomicBoolean = new AtomicBoolean(blankAnswerViewHolder.et_score.hasFocus());
        // Each bind sets a new focus listener that replaces the old one, so focus updates only the
        // flag created for the current item.
        blankAnswerViewHolder.et_score.setOnFocusChangeListener((v, hasFocus) -> atomicBoolean.set(hasFocus));
        // The watcher captures this bind's position, original score and entity. It is kept on the
        // holder so the next bind can detach it.
        blankAnswerViewHolder.scoreWatcher = new TextWatcher() {
            // Last value worked out from the field; null after an input that starts with a dot is
            // rejected.
            Float piGaiScore;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (atomicBoolean.get()) {
                    // Clearing the field reports the original score again, which is null for an
                    // ungraded row.
                    if (TextUtil.isEmpty(s.toString())) {//如果为空则恢复原分数
                        piGaiScore = ziTiDeFen;
                    } else {
                        // Input such as ".5" shows a format toast and returns before the listener
                        // is called. The listener keeps whatever it was last given.
                        if (s.toString().startsWith(".")) {
                            ToastUtil.showShortToast(mContext.getResources().getString(R.string.format_error));
                            piGaiScore = null;
                            return;
                        }
                        // A value above the sub-score is capped. With a maximum of 5 and input 7,
                        // the text becomes "5.0". That setText runs while the watcher is attached
                        // and the field is focused, so the nested change reports 5.0, and then
                        // this call reports 5.0 again.
                        piGaiScore = Float.parseFloat(s.toString());
                        if (piGaiScore > subTopicListEntity.getSubScore()) {
                            piGaiScore = subTopicListEntity.getSubScore();
                            blankAnswerViewHolder.et_score.setText(piGaiScore + "");
                            ToastUtil.showShortToast(mContext.getResources().getString(R.string.no_more_than_totalsocre));
                        }
                    }
                    // The listener field is read when the text changes, not when the row is bound,
                    // so a listener set after binding still receives edits.
                    if (shortAnswerTopicListener != null) {
                        if (atomicBoolean.get()) {
                            shortAnswerTopicListener.correctionScrore(piGaiScore, position, 1);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // The watcher is added only after the bind-time text is in place, so filling the field
        // never counts as an edit.
        blankAnswerViewHolder.et_score.addTextChangedListener(blankAnswerViewHolder.scoreWatcher);

    }

    /**
     * 设置答案解析和标题的显示
     *
     * @param subTopicListEntity
     * @param viewHolder
     */
    private void setDanAnJieXiAndTtitle(SubTopicListEntity subTopicListEntity, ViewHolder viewHolder) {
        // Applies the same four-way visibility rule to free-answer rows. The explanation HTML is
        // loaded only when the section is shown (values 2 and 3), with an empty page when there is
        // none.
        if (subTopicListEntity.getIsHeadAndAfer() == 1) {//属于题头
            viewHolder.ll_annsuer_explain.setVisibility(View.GONE);
            if (isGoneTiGan) {
                viewHolder.ll_lyout.setVisibility(View.GONE);
            } else {
                viewHolder.tv_shiti_title.setText(subTopicListEntity.getExercisePosition() + ".共" + subTopicListEntity.getZiTiCount() + "题 (" + subTopicListEntity.getScore() + ")分");
                String html = ShijuanDatiActivity.getExamWebHeader(subTopicListEntity.getContentHtml());
                viewHolder.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                viewHolder.ll_lyout.setVisibility(View.VISIBLE);
            }
            viewHolder.ll_annsuer_explain.setVisibility(View.GONE);
        } else if (subTopicListEntity.getIsHeadAndAfer() == 3) {
            if (isGoneTiGan) {
                viewHolder.ll_lyout.setVisibility(View.GONE);
                viewHolder.ll_annsuer_explain.setVisibility(View.GONE);
            } else {
                viewHolder.ll_annsuer_explain.setVisibility(View.VISIBLE);
                viewHolder.ll_lyout.setVisibility(View.VISIBLE);
                viewHolder.tv_shiti_title.setText(subTopicListEntity.getExercisePosition() + ".共" + subTopicListEntity.getZiTiCount() + "题 (" + subTopicListEntity.getScore() + ")分");
                String html = ShijuanDatiActivity.getExamWebHeader(subTopicListEntity.getContentHtml());
                viewHolder.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                viewHolder.ll_lyout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(subTopicListEntity.getExplain())) {
                    String explan = ShijuanDatiActivity.getExamWebHeader(subTopicListEntity.getExplain());
                    viewHolder.webViewRightAnswerExplain.loadDataWithBaseURL(null, explan, "text/html", "UTF-8", null);//显示答案
                } else {
                    viewHolder.webViewRightAnswerExplain.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);//显示答案
                }
            }
        } else if (subTopicListEntity.getIsHeadAndAfer() == 2) {
            viewHolder.ll_lyout.setVisibility(View.GONE);
            if (isGoneTiGan) {
                viewHolder.ll_annsuer_explain.setVisibility(View.GONE);
            } else {
                viewHolder.ll_annsuer_explain.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(subTopicListEntity.getExplain())) {
                    String explan = ShijuanDatiActivity.getExamWebHeader(subTopicListEntity.getExplain());
                    viewHolder.webViewRightAnswerExplain.loadDataWithBaseURL(null, explan, "text/html", "UTF-8", null);//显示答案
                } else {
                    viewHolder.webViewRightAnswerExplain.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);//显示答案
                }
            }
        } else {
            viewHolder.ll_annsuer_explain.setVisibility(View.GONE);
            viewHolder.ll_lyout.setVisibility(View.GONE);
        }
    }


    /**
     * Shows one image view per URL for one to three URLs and hides the rest. More than three URLs
     * show only the first three, and an empty list hides all three. Input of just "," splits to an
     * empty list, so the image row stays visible with no images in it.
     */
    public void setImages(List<String> urls, AdjustImageView iv_img1, AdjustImageView iv_img2, AdjustImageView iv_img3) {
        //设置图片
        if (urls.size() == 1) {
            iv_img1.setVisibility(View.VISIBLE);
            iv_img2.setVisibility(View.GONE);
            iv_img3.setVisibility(View.GONE);
            // Each URL is passed through URLHelper.encodedURL first. default_image is shown while
            // loading and stays if loading fails.
            Picasso.get().load(URLHelper.encodedURL(urls.get(0))).error(R.drawable.default_image).placeholder(R.drawable.default_image).into(iv_img1);
        } else if (urls.size() == 2) {
            iv_img1.setVisibility(View.VISIBLE);
            iv_img2.setVisibility(View.VISIBLE);
            iv_img3.setVisibility(View.GONE);
            Picasso.get().load(URLHelper.encodedURL(urls.get(0))).error(R.drawable.default_image).placeholder(R.drawable.default_image).into(iv_img1);
            Picasso.get().load(URLHelper.encodedURL(urls.get(1))).error(R.drawable.default_image).placeholder(R.drawable.default_image).into(iv_img2);
        } else if (urls.size() == 3) {
            iv_img1.setVisibility(View.VISIBLE);
            iv_img2.setVisibility(View.VISIBLE);
            iv_img3.setVisibility(View.VISIBLE);
            Picasso.get().load(URLHelper.encodedURL(urls.get(0))).error(R.drawable.default_image).placeholder(R.drawable.default_image).into(iv_img1);
            Picasso.get().load(URLHelper.encodedURL(urls.get(1))).error(R.drawable.default_image).placeholder(R.drawable.default_image).into(iv_img2);
            Picasso.get().load(URLHelper.encodedURL(urls.get(2))).error(R.drawable.default_image).placeholder(R.drawable.default_image).into(iv_img3);
        } else if (urls.size() == 0) {
            iv_img1.setVisibility(View.GONE);
            iv_img2.setVisibility(View.GONE);
            iv_img3.setVisibility(View.GONE);
        } else {
            iv_img1.setVisibility(View.VISIBLE);
            iv_img2.setVisibility(View.VISIBLE);
            iv_img3.setVisibility(View.VISIBLE);
            Picasso.get().load(URLHelper.encodedURL(urls.get(0))).error(R.drawable.default_image).placeholder(R.drawable.default_image).into(iv_img1);
            Picasso.get().load(URLHelper.encodedURL(urls.get(1))).error(R.drawable.default_image).placeholder(R.drawable.default_image).into(iv_img2);
            Picasso.get().load(URLHelper.encodedURL(urls.get(2))).error(R.drawable.default_image).placeholder(R.drawable.default_image).into(iv_img3);
        }
    }


    @Override
    public int getItemCount() {
        return compoundProblemAnswerVoList.size();
    }


    /**
     * Holder for the free-answer layout. Besides its views, it keeps the score watcher that is
     * currently attached, so the watcher can be swapped on rebinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_lyout, ll_imgs, ll_annsuer_explain;
        TextView tv_shiti_title, tv_piyueren, tv_pingfen;
        TextView tv_topic_titile;
        BrowserView webView, webViewRightAnswerExplain;
        EditText et_score;
        /**
         * Set at the end of each free-answer bind and removed at the start of the next bind of
         * this holder.
         */
        TextWatcher scoreWatcher;
        AdjustImageView iv_img1, iv_img2, iv_img3;
        RelativeLayout rl_title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_lyout = itemView.findViewById(R.id.ll_lyout);
            tv_shiti_title = itemView.findViewById(R.id.tv_shiti_title);
            webView = itemView.findViewById(R.id.webView);
            webViewRightAnswerExplain = itemView.findViewById(R.id.webViewRightAnswerExplain);
            tv_topic_titile = itemView.findViewById(R.id.tv_topic_titile);
            ll_imgs = itemView.findViewById(R.id.ll_imgs);
            iv_img1 = itemView.findViewById(R.id.iv_img1);
            iv_img2 = itemView.findViewById(R.id.iv_img2);
            iv_img3 = itemView.findViewById(R.id.iv_img3);
            tv_piyueren = itemView.findViewById(R.id.tv_piyueren);
            tv_pingfen = itemView.findViewById(R.id.tv_pingfen);
            et_score = itemView.findViewById(R.id.et_scorea);
            ll_annsuer_explain = itemView.findViewById(R.id.ll_annsuer_explain);
            rl_title = itemView.findViewById(R.id.rl_title);
        }
    }

    /**
     * Holder for the choice layout. The grid view receives a fresh option adapter on every bind.
     */
    class ViewHolderXuanZeTi extends RecyclerView.ViewHolder {

        LinearLayout ll_lyout, ll_danan_jiexi;
        TextView tv_shiti_title;
        TextView tv_topic_titile;
        BrowserView webView, tv_daan_jiexie, webViewRightAnswerExplain;
        TextView tv_zuodaneirong;
        ScrollViewWithGridView gridview;
        LinearLayout ll_annsuer_explain;

        public ViewHolderXuanZeTi(@NonNull View itemView) {
            super(itemView);
            ll_lyout = itemView.findViewById(R.id.ll_lyout);
            tv_topic_titile = itemView.findViewById(R.id.tv_topic_titile);
            tv_shiti_title = itemView.findViewById(R.id.tv_shiti_title);
            webView = itemView.findViewById(R.id.webView);
            tv_zuodaneirong = itemView.findViewById(R.id.tv_zuodaneirong);
            gridview = itemView.findViewById(R.id.gridview);
            ll_danan_jiexi = itemView.findViewById(R.id.ll_danan_jiexi);
            tv_daan_jiexie = itemView.findViewById(R.id.tv_daan_jiexie);
            ll_annsuer_explain = itemView.findViewById(R.id.ll_annsuer_explain);
            webViewRightAnswerExplain = itemView.findViewById(R.id.webViewRightAnswerExplain);
        }
    }


    /**
     * Holder for the true/false layout.
     */
    class ViewHolderPanDuanTi extends RecyclerView.ViewHolder {

        LinearLayout ll_lyout, ll_danan_right, ll_zhengQueDan, ll_annsuer_explain;
        TextView tv_shiti_title;
        BrowserView tv_daan_jiexie, webViewRightAnswerExplain;
        TextView tv_topic_titile;
        RadioGroup rd_group;
        RadioButton rd_1, rd_2;
        Drawable rd_1Background, rd_2Background;
        BrowserView webView;

        public ViewHolderPanDuanTi(@NonNull View itemView) {
            super(itemView);
            ll_lyout = itemView.findViewById(R.id.ll_lyout);
            tv_shiti_title = itemView.findViewById(R.id.tv_shiti_title);
            webView = itemView.findViewById(R.id.webView);
            rd_1 = itemView.findViewById(R.id.rd_1);
            rd_2 = itemView.findViewById(R.id.rd_2);
            // The radios' original backgrounds are captured once here, so each bind can restore
            // them after the right and error icons were applied for an earlier item.
            rd_1Background = rd_1.getBackground();
            rd_2Background = rd_2.getBackground();
            rd_group = itemView.findViewById(R.id.rd_group);
            tv_topic_titile = itemView.findViewById(R.id.tv_topic_titile);
            ll_danan_right = itemView.findViewById(R.id.ll_danan_right);
            tv_daan_jiexie = itemView.findViewById(R.id.tv_daan_jiexie);
            ll_zhengQueDan = itemView.findViewById(R.id.ll_zhengQueDan);
            ll_annsuer_explain = itemView.findViewById(R.id.ll_annsuer_explain);
            webViewRightAnswerExplain = itemView.findViewById(R.id.webViewRightAnswerExplain);
        }
    }


    /**
     * Grid adapter for one choice item. It shows one disabled letter box per entry in the entity's
     * mark list, whose size comes from getTotalnum().
     */
    class MyAadapter extends BaseAdapter {
        SubTopicListEntity subTopicList;
        public boolean isMultChoice = false;

        public MyAadapter(SubTopicListEntity subTopicList, boolean isMultChoice) {

            this.isMultChoice = isMultChoice;
            this.subTopicList = subTopicList;
        }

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
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(mContext, R.layout.item_single_mult_check, null);
            CheckBox checkBox = view.findViewById(R.id.checkBox);
            // Positions become letters starting at 'A', so position 0 is "A" and position 3 is
            // "D", which matches the index mapping used when marking.
            char c = (char) (position + 'A');
            checkBox.setText(c + "");
            checkBox.setEnabled(false);
            // Checked shows a correct mark and selected shows a wrong mark. The single-choice
            // wrong-answer path sets these flags on different letters.
            checkBox.setChecked(subTopicList.getCheckList().get(position).isCheck());//是否选中该题
            checkBox.setSelected(subTopicList.getCheckList().get(position).isErrorCheck());
            return view;
        }
    }


    /**
     * Returning false leaves touch events unconsumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event, int position) {
        return false;
    }


    /**
     * The choice, true/false and free-answer callbacks below have empty bodies here. Typed scores
     * leave this adapter only through the listener set with setShortAnswerTopicListener.
     */
    @Override
    public void whiecSelect(int position, List<RecordIsCheck> checkList, boolean isCheck) {

    }


    @Override
    public void selectPostionAndResutl(int position, int jieGuo) {

    }

    @Override
    public void takePhoto(int position) {

    }

    @Override
    public void choicePicFromPhone(int position) {

    }

    @Override
    public void shenYuShangChuangTuPian(List<String> paths, int position) {

    }

    @Override
    public void answerText(String content, int position) {

    }

    @Override
    public void correctionText(String content, int position) {

    }

    /**
     * Edited scores are sent to the external listener, not to this method.
     */
    @Override
    public void correctionScrore(Float score, int position, int type) {
    }

    @Override
    public void delZuoDaYuYin(int position) {

    }

    @Override
    public void delPiYueYuYin(int position) {

    }

    @Override
    public void toPlayVoice(String yuyinPath) {

    }

    /**
     * Nothing is refreshed here, so the new flag shows only on rows bound after this call.
     */
    public void setGoTiGan(boolean goneTiGan) {
        isGoneTiGan = goneTiGan;
    }

    /**
     * When null, typed scores are still capped and shown but not reported anywhere.
     */
    ShortAnswerTopicListener shortAnswerTopicListener;

    public void setShortAnswerTopicListener(ShortAnswerTopicListener shortAnswerTopicListener) {
        this.shortAnswerTopicListener = shortAnswerTopicListener;
    }
}
