/*
 * Binds one paper-list row per ShiJuanListBean for a RecyclerView built on CommonRyAdapter.
 * convert fills the grade, subject, time and title views, and draws a coloured status badge onto
 * the title through addTagToTextView. It then picks which bottom area to show from the answer
 * state (0, 1 or other), correctModel1 and the unreview counts. Clicks leave the adapter through
 * the OnItemClcik callback, which receives the row's ids and a click type. isShowCheckBox and
 * shijuanType are set from outside and are only read during binding, so a change shows only once
 * rows are bound again.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.mvp.model.bean.ShiJuanListBean;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.Dip2PxUtil;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.view.SimpleTagImageView;
import com.talretix.preparationtools.view.roundedimageview.RoundedImageView;
import com.talretix.preparationtools.view.xrecyclerview.CommonRyAdapter;
import com.talretix.preparationtools.view.xrecyclerview.CommonRyViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OnlineMarkingeAdapter extends CommonRyAdapter<ShiJuanListBean> {

    /**
     * When true, each bound row shows its checkbox and shifts the pending and answer rows right by
     * 36dp.
     */
    public boolean isShowCheckBox = false;
    /**
     * Paper icon loaded once in the constructor and reused as both the placeholder and the error
     * image for every row's thumbnail.
     */
    private Drawable mPlaceHolder4;
    private OnItemClcik myOnItemClcik;
    /**
     * Set by setShijuanState; convert only tests it for the value 4, which allows the share button
     * on pending rows.
     */
    private int shijuanType;
    /**
     * Fixed at construction. The value 1 enables the share button on pending rows, removes the
     * top-area click on finished rows, and lets the review progress panel appear when
     * getMyUnreview() is positive.
     */
    private final int correctModel1;
    private boolean isMyCorrect;

    public void isShowCkBox(boolean b) {
        isShowCheckBox = b;
    }


    public OnlineMarkingeAdapter(Context context, int layer, List<ShiJuanListBean> datas, int correctModel) {
        super(context, datas, layer);
        mPlaceHolder4 = context.getResources().getDrawable(R.drawable.icon_shijuan);
        correctModel1 = correctModel;
    }

    /**
     * Most branches set visibility and listeners even when hiding or clearing, because holders are
     * recycled and a view left untouched keeps the previous row's state.
     */
    @Override
    public void convert(CommonRyViewHolder holder, ShiJuanListBean bean, int position) {
        TextView tv_mxueduan = holder.getView(R.id.tv_mxueduan);
        TextView tv_foldername = holder.getView(R.id.tv_foldername);
        TextView tv_mnianji = holder.getView(R.id.tv_mnianji);
        TextView tv_msub = holder.getView(R.id.tv_msub);
        TextView tv_time = holder.getView(R.id.tv_time);
        SimpleTagImageView im_mres = holder.getView(R.id.im_mres);
        CheckBox checkbox = holder.getView(R.id.checkbox);
        RelativeLayout rl_daipigai = holder.getView(R.id.rl_daipigai);
        RelativeLayout rl_zuoda = holder.getView(R.id.rl_zuoda_);
        LinearLayout rl_bottom = holder.getView(R.id.rl_bottom_);
        LinearLayout rl_pigai = holder.getView(R.id.rl_bottom_pigai);
        TextView yuejuan_zuoda_ = holder.getView(R.id.tv_yuejuan_zuoda);
        RoundedImageView avatar = holder.getView(R.id.avatar);
        TextView laoshi_xuesheng_ = holder.getView(R.id.tv_laoshi_xuesheng);
        TextView shijian_ = holder.getView(R.id.tv_shijian_);
        RoundedImageView avatar_pigai = holder.getView(R.id.avatar_pigai);
        TextView yuejuan_zuoda_pigai = holder.getView(R.id.tv_yuejuan_zuoda_pigai);
        TextView laoshi_xuesheng_pigai = holder.getView(R.id.tv_laoshi_xuesheng_pigai);
        TextView shijian_pigai = holder.getView(R.id.tv_shijian_pigai);
        TextView tv_share_resource = holder.getView(R.id.tv_share_resource);
        LinearLayout ll_top = holder.getView(R.id.ll_top);
        View rv_divider = holder.getView(R.id.rv_divider);
        LinearLayout rl_piyuejindu = holder.getView(R.id.rl_piyuejindu);
        TextView tv_fenti_num = holder.getView(R.id.tv_fenti_num);
        TextView tv_success_num = holder.getView(R.id.tv_success_num);
        TextView tv_fenti_num_1 = holder.getView(R.id.tv_fenti_num_1);
        TextView tv_fenti_num_2 = holder.getView(R.id.tv_fenti_num_2);
        TextView tv_success_num_1 = holder.getView(R.id.tv_success_num_1);
        TextView tv_success_num_2 = holder.getView(R.id.tv_success_num_2);


        // The grade label is hidden when getNianJi() is null, when the dictionary lookup gives an
        // empty string, or when it gives 全部, which is blanked to empty before display.
        if (bean.getNianJi() != null && !TextUtil.isEmpty(Dictionary.NianJi(bean.getNianJi()))) {

            String s = Dictionary.NianJi(bean.getNianJi()).equals("全部") ? "" : Dictionary.NianJi(bean.getNianJi());
            tv_mxueduan.setText(s);
            if (TextUtil.isEmpty(s)) {
                tv_mxueduan.setVisibility(View.GONE);
            } else {
                tv_mxueduan.setVisibility(View.VISIBLE);
            }
        } else {
            tv_mxueduan.setVisibility(View.GONE);

        }
        tv_foldername.setText(bean.getZiYuanBiaoTi());
        tv_mnianji.setText(Dictionary.NianJi(bean.getNianJi()));
        String shiJuanGuanLiXueKes = Dictionary.XueKe(bean.getXueKe());


        // Answer state drives the badge and the top-area click: 0 gives the 未作答 badge and no
        // click, 1 gives 待批改 with a click, and any other value gives 已完成 with a click only when
        // correctModel1 is not 1.
        if (bean.getShiJuanDaTiZhuangTai() == 0) {//未作答
            tv_share_resource.setVisibility(View.GONE);
            // Clearing the listener matters on recycled holders, which may still carry one from a
            // pending row.
            ll_top.setOnClickListener(null);
            addTagToTextView(tv_foldername, bean.getZiYuanBiaoTi(), "未作答", bean.getShiJuanDaTiZhuangTai());
        } else if (bean.getShiJuanDaTiZhuangTai() == 1) {//待批改
            addTagToTextView(tv_foldername, bean.getZiYuanBiaoTi(), "待批改", bean.getShiJuanDaTiZhuangTai());
            // The lambda captures this row's bean and position at bind time; clickType 0 marks a
            // tap on the top area.
            ll_top.setOnClickListener(v -> {
                if (myOnItemClcik != null) {
                    myOnItemClcik.onmyOnItemClcik(bean.getZiYuanBiaoTi(), bean.getShiJuanDaTiZhuangTai(), bean.getId(), position, bean.getWoDeZiYuanId(), bean.getAnswerId(), bean.getPaperId(), 0,
                            bean.getViewId());
                }
            });
            // The share button needs all three conditions: correctModel1 of 1, shijuanType of 4
            // and a non-empty viewId. Its click passes clickType 1, so the callback can tell it
            // from a top-area tap.
            if (correctModel1 == 1) {
                if (shijuanType == 4) {
                    if (!TextUtil.isEmpty(bean.getViewId())) {
                        tv_share_resource.setVisibility(View.VISIBLE);
                        tv_share_resource.setOnClickListener(v -> {
                            if (myOnItemClcik != null) {
                                myOnItemClcik.onmyOnItemClcik(bean.getZiYuanBiaoTi(), bean.getShiJuanDaTiZhuangTai(), bean.getId(), position, bean.getWoDeZiYuanId(), bean.getAnswerId(), bean.getPaperId(), 1,
                                        bean.getViewId());
                            }
                        });
                    } else {
                        tv_share_resource.setVisibility(View.GONE);
                    }
                } else {
                    tv_share_resource.setVisibility(View.GONE);
                }
            } else {
                tv_share_resource.setVisibility(View.GONE);
            }


        } else {
            tv_share_resource.setVisibility(View.GONE);
            if (correctModel1 != 1) {
                ll_top.setOnClickListener(v -> {
                    if (myOnItemClcik != null) {
                        myOnItemClcik.onmyOnItemClcik(bean.getZiYuanBiaoTi(), bean.getShiJuanDaTiZhuangTai(), bean.getId(), position, bean.getWoDeZiYuanId(), bean.getAnswerId(), bean.getPaperId(), 0,
                                bean.getViewId());
                    }
                });
            } else {
                ll_top.setOnClickListener(null);
            }
            addTagToTextView(tv_foldername, bean.getZiYuanBiaoTi(), "已完成", bean.getShiJuanDaTiZhuangTai());

        }
        tv_msub.setText(shiJuanGuanLiXueKes);
        if (TextUtil.isEmpty(shiJuanGuanLiXueKes)) {
            tv_msub.setVisibility(View.GONE);
        } else {
            tv_msub.setVisibility(View.VISIBLE);
        }

        tv_time.setText(DateTimeFormatUtil.getDefaultTwo(bean.getChuangJianShiJian()));
        // Both rows get a 36dp left margin to make room for the checkbox, and the else branch
        // resets them to 0 so a recycled holder does not keep the offset.
        if (isShowCheckBox) {
            checkbox.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) rl_daipigai.getLayoutParams();
            ViewGroup.MarginLayoutParams zuoda = (ViewGroup.MarginLayoutParams) rl_zuoda.getLayoutParams();
            margin.leftMargin = Dip2PxUtil.dip2px(mContext, 36);
            zuoda.leftMargin = Dip2PxUtil.dip2px(mContext, 36);
        } else {
            checkbox.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) rl_daipigai.getLayoutParams();
            ViewGroup.MarginLayoutParams zuoda = (ViewGroup.MarginLayoutParams) rl_zuoda.getLayoutParams();
            margin.leftMargin = 0;
            zuoda.leftMargin = 0;
        }
        im_mres.setTagEnable(false);
        // The thumbnail shows mPlaceHolder4 while loading and also on failure, with the tag
        // overlay turned off just before.
        Glide.with(mContext)
                .load((URLHelper.encodedURL("")))
                .error(mPlaceHolder4)
                .centerCrop()
                .placeholder(mPlaceHolder4)
                .into(im_mres);

        // Java groups this as (correctModel1 == 1 && getMyUnreview() > 0) || getAllUnreview() > 0,
        // so a positive getAllUnreview() shows the progress panel in any mode; the panel replaces
        // both bottom rows.
        if (correctModel1 == 1 && bean.getMyUnreview() > 0 || bean.getAllUnreview() > 0) {
            rl_piyuejindu.setVisibility(View.VISIBLE);
            tv_fenti_num.setText("已批阅试题数/分配试题总数");
            tv_success_num.setText("已完成试卷份数/待批阅试卷份数");
            tv_fenti_num_1.setText(String.valueOf(bean.getHadReviewExerciseCount()));
            // The assigned total is reviewed plus unreviewed questions: 3 reviewed and 5
            // unreviewed display as 3 and /8.
            tv_fenti_num_2.setText("/" + (bean.getMyUnreviewExerciseCount() + bean.getHadReviewExerciseCount()));
            tv_success_num_1.setText(bean.getHadReview() + "");
            // Paper counts are shown as given, reviewed papers over getMyUnreview() with no sum: 2
            // and 4 display as 2 and /4.
            tv_success_num_2.setText("/" + bean.getMyUnreview());
            rl_bottom.setVisibility(View.GONE);
            rl_pigai.setVisibility(View.GONE);
        } else {
            rl_piyuejindu.setVisibility(View.GONE);
            // For pending papers, the answerer row depends only on the answerer's name, and the
            // reviewer row is decided separately below.
            if (bean.getShiJuanDaTiZhuangTai() == 1) {//待批改
                if (TextUtil.isEmpty(bean.getShiJuanZuoDaRenName())) {
                    rl_bottom.setVisibility(View.GONE);
                } else {
                    rl_bottom.setVisibility(View.VISIBLE);
                    rl_pigai.setVisibility(View.GONE);
                    Picasso.get()
                            .load(bean.getZuoDaRenTouXiangUrl())
                            .placeholder(R.drawable.morentouxiang)
                            .error(R.drawable.morentouxiang)
                            .into(avatar);
                    yuejuan_zuoda_.setText(mContext.getString(R.string.zuoti_xuesheng));
                    laoshi_xuesheng_.setText(bean.getShiJuanZuoDaRenName());
                    shijian_.setText(DateTimeFormatUtil.getDefaultTwo(bean.getShiJuanZuoDaShiJian()));
                }

                // When getIsKeGuanTiAll() is 1, the reviewer row stays hidden whatever the
                // reviewer name.
                if (bean.getIsKeGuanTiAll() == 1) {
                    rl_pigai.setVisibility(View.GONE);
                } else {
                    if (!TextUtil.isEmpty(bean.getShiJuanPiYueRenName())) {
                        rl_pigai.setVisibility(View.VISIBLE);
                        Picasso.get()
                                .load(bean.getPiYueRenTouXiangUrl())
                                .placeholder(R.drawable.morentouxiang)
                                .error(R.drawable.morentouxiang)
                                .into(avatar_pigai);
                        yuejuan_zuoda_pigai.setText(mContext.getString(R.string.yuejuan_laoshi));
                        laoshi_xuesheng_pigai.setText(bean.getShiJuanPiYueRenName());
                        shijian_pigai.setText(DateTimeFormatUtil.getDefaultTwo(bean.getShiJuanPiYueShiJian()));
                    } else {
                        rl_pigai.setVisibility(View.GONE);
                    }
                }
            } else if (bean.getShiJuanDaTiZhuangTai() == 2) {//已完成
                // The bottom area is shown when at least one of the two names is non-empty; the
                // answerer row only with the answerer's name.
                if (TextUtil.isEmpty(bean.getShiJuanPiYueRenName()) && TextUtil.isEmpty(bean.getShiJuanZuoDaRenName())) {
                    rl_bottom.setVisibility(View.GONE);
                } else {
                    // The bottom area starts hidden here and is shown only by the answerer-name
                    // check that follows.
                    rl_bottom.setVisibility(View.GONE);

                    if (!TextUtil.isEmpty(bean.getShiJuanZuoDaRenName())) {
                        rl_bottom.setVisibility(View.VISIBLE);
                        Picasso.get()
                                .load(bean.getZuoDaRenTouXiangUrl())
                                .placeholder(R.drawable.morentouxiang)
                                .error(R.drawable.morentouxiang)
                                .into(avatar);
                        yuejuan_zuoda_.setText(mContext.getString(R.string.zuoti_xuesheng));
                        laoshi_xuesheng_.setText(bean.getShiJuanZuoDaRenName());
                        shijian_.setText(DateTimeFormatUtil.getDefaultTwo(bean.getShiJuanZuoDaShiJian()));
                    }

                    // Same reviewer-row rule as in the pending branch.
                    if (bean.getIsKeGuanTiAll() == 1) {
                        rl_pigai.setVisibility(View.GONE);
                    } else {
                        if (!TextUtil.isEmpty(bean.getShiJuanPiYueRenName())) {
                            rl_pigai.setVisibility(View.VISIBLE);
                            Picasso.get()
                                    .load(bean.getPiYueRenTouXiangUrl())
                                    .placeholder(R.drawable.morentouxiang)
                                    .error(R.drawable.morentouxiang)
                                    .into(avatar_pigai);
                            yuejuan_zuoda_pigai.setText(mContext.getString(R.string.yuejuan_laoshi));
                            laoshi_xuesheng_pigai.setText(bean.getShiJuanPiYueRenName());
                            shijian_pigai.setText(DateTimeFormatUtil.getDefaultTwo(bean.getShiJuanPiYueShiJian()));
                        } else {
                            rl_pigai.setVisibility(View.GONE);
                        }
                    }
                }
            } else {//未作答
                // Covers state 0 and any value other than 1 and 2.
                rl_bottom.setVisibility(View.GONE);
            }
        }

        if (position == getItemCount()) {
            rv_divider.setVisibility(View.GONE);
        } else {
            rv_divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Renders appendText as a coloured pill into a bitmap and sets it on tv as an image over the
     * appended characters, so the label sits inline after the title. A 3-character title plus 待批改
     * gives a 6-character string whose span covers indices 3 to 6. A null or empty title becomes
     * empty, so the span then starts at 0.
     */
    private void addTagToTextView(TextView tv, String text, String appendText, int zuoDaState) {
        if (TextUtil.isEmpty(text)) {
            text = "";
        }

        String newText = text + appendText;

        LinearLayout linearLayout = new LinearLayout(mContext);
        TextView appendTextView = new TextView(mContext);
        // Colour by state: 0 gives red text in a red border, 1 gives green text in a yellow
        // border, and anything else gives blue text in a blue border.
        if (zuoDaState == 0) { //答题状态 未开始
            appendTextView.setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_red_border));
            appendTextView.setTextColor(mContext.getResources().getColor(R.color.red_FB5151));
        } else if (zuoDaState == 1) {//答题状态 1：批改中 2：已完成
            appendTextView.setTextColor(mContext.getResources().getColor(R.color.green));
            appendTextView.setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_yellow_border));
        } else {
            appendTextView.setTextColor(mContext.getResources().getColor(R.color.bule_29B3F1));
            appendTextView.setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_blue_border));
        }
        appendTextView.setText(appendText);
        appendTextView.setTextSize(12);
        appendTextView.setIncludeFontPadding(false);
        // setPadding and setHeight take raw pixels while setTextSize(12) is in scaled pixels, so
        // the pill's proportions change with screen density.
        int paddingHorizontal = 10; // 横向内边距
        int paddingVertical = 0; // 竖向内边距
        int heightInDp = 50; // 以像素为单位的高度

        appendTextView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical); // 设置内边距
        appendTextView.setHeight(heightInDp); // 设置固定高度
        appendTextView.setGravity(Gravity.CENTER_VERTICAL); // 设置文字垂直居中

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // The same margin is added to the layout width below, so the bitmap includes a 10-pixel
        // gap before the pill.
        int margin = 10;
        layoutParams.leftMargin = margin; // 左外边距
        layoutParams.bottomMargin = 0; // 底部外边距

        // 使用 addView() 方法将视图添加到父布局中
        linearLayout.addView(appendTextView, layoutParams);

        linearLayout.setDrawingCacheEnabled(true);
        // The container is never attached to a window, so it must be measured and laid out by
        // hand. UNSPECIFIED lets the label take its natural size before getDrawingCache renders
        // it.
        linearLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        linearLayout.layout(0, 0, appendTextView.getMeasuredWidth() + margin, appendTextView.getMeasuredHeight());
        // The bitmap is taken from the cache before destroyDrawingCache releases it.
        Bitmap bitmap = Bitmap.createBitmap(linearLayout.getDrawingCache());
        linearLayout.destroyDrawingCache();


        // The image covers the appended characters on screen, while those characters stay in the
        // text underneath.
        ImageSpan imageSpan = new ImageSpan(mContext, bitmap);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(newText);
        spannableStringBuilder.setSpan(imageSpan, text.length(), newText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(spannableStringBuilder);

    }


    /**
     * Callback for row taps. clickType is 0 for the top area and 1 for the share button; the other
     * arguments are fields of the bound bean plus its adapter position.
     */
    public interface OnItemClcik {
        void onmyOnItemClcik(String fileName, Integer shiJuanDaTiZhuangTai, String id, int position, String myResourceId, String answerId, String paperId, int clickType,
                             String viewId);
    }

    /**
     * The listeners read this field at click time, so a callback set after binding still receives
     * taps from rows already shown.
     */
    public void setmyOnItemClcik(OnItemClcik OnItemClcik) {
        this.myOnItemClcik = OnItemClcik;
    }

    /**
     * Takes effect only for rows bound after the call.
     */
    public void setShijuanState(int shijuanState) {
        shijuanType = shijuanState;
    }

    public boolean isMyCorrect() {
        return isMyCorrect;
    }

    public void setMyCorrect(boolean myCorrect) {
        isMyCorrect = myCorrect;
    }
}
