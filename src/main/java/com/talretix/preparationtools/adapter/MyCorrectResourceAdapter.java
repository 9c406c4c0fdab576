/*
 * Binds each paper-list entry (ShiJuanListBean) to a row of a CommonRyAdapter list. Each row shows
 * grade, subject and type labels, a status badge for resource type 4, and a cover image loaded
 * with Glide. Up to two bottom rows show who answered and who marked the paper, with avatars
 * loaded by Picasso. A shared isShowCheckBox flag, set through isShowCkBox, shows the selection
 * checkboxes and shifts two blocks to the right, while each item's checked state is kept on its
 * own bean. Tapping a row opens MyResourceDetails_New with the item's ids, and a long press goes
 * to an optional OnLongItemClcik.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.MyResourceDetails_New;
import com.talretix.preparationtools.entity.MyResc;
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

public class MyCorrectResourceAdapter extends CommonRyAdapter<ShiJuanListBean> {
    public boolean isShowCheckBox = false;
    /**
     * placeHolder is reassigned on every bind to mPlaceHolder4 or mPlaceHolder8, then used as the
     * loading and error image for the cover and both avatars.
     */
    private Drawable placeHolder, mPlaceHolder4, mPlaceHolder8, mPlaceHolder1, mPlaceHolder2, mPlaceHolder3, mPlaceHolder5, mPlaceHolder7;
    private OnLongItemClcik myOnLongItemClcik;


    /**
     * The drawables are loaded once here rather than on every bind. Only when SDK_INT is above 21
     * is Context.getDrawable used; at 21 and below the older Resources.getDrawable call is taken.
     */
    public MyCorrectResourceAdapter(Context context, int layoutId, List<ShiJuanListBean> datas) {
        super(context, datas, layoutId);
        if (android.os.Build.VERSION.SDK_INT > 21) {
            mPlaceHolder1 = context.getDrawable(R.drawable.icon_jiaoan);
            mPlaceHolder2 = context.getDrawable(R.drawable.icon_shiping);
            mPlaceHolder3 = context.getDrawable(R.drawable.icon_shiti);
            mPlaceHolder4 = context.getDrawable(R.drawable.icon_shijuan);
            mPlaceHolder5 = context.getDrawable(R.drawable.icon_xuexidang);
            mPlaceHolder7 = context.getDrawable(R.drawable.icon_kejian);
            mPlaceHolder8 = context.getDrawable(R.drawable.icon_yuejuan);
        } else {
            mPlaceHolder1 = context.getResources().getDrawable(R.drawable.icon_jiaoan);
            mPlaceHolder2 = context.getResources().getDrawable(R.drawable.icon_shiping);
            mPlaceHolder3 = context.getResources().getDrawable(R.drawable.icon_shiti);
            mPlaceHolder4 = context.getResources().getDrawable(R.drawable.icon_shijuan);
            mPlaceHolder5 = context.getResources().getDrawable(R.drawable.icon_xuexidang);
            mPlaceHolder7 = context.getResources().getDrawable(R.drawable.icon_kejian);
            mPlaceHolder8 = context.getResources().getDrawable(R.drawable.icon_yuejuan);
        }
    }

    /**
     * This only stores the flag and does not notify the adapter, so rows already on screen keep
     * their checkbox layout until they are bound again.
     */
    public void isShowCkBox(boolean isShow) {
        isShowCheckBox = isShow;
    }

    /**
     * Rows are recycled, so every label, visibility, margin, listener and checkbox state set here
     * replaces what the previous item left. The click and long-click lambdas capture position as
     * it was at bind time.
     */
    @Override
    public void convert(CommonRyViewHolder ryViewHolder, ShiJuanListBean myResces, int position) {
        TextView tv_mxueduan = (TextView) ryViewHolder.getView(R.id.tv_mxueduan);
        TextView tv_foldername = (TextView) ryViewHolder.getView(R.id.tv_foldername);
        TextView tv_mnianji = (TextView) ryViewHolder.getView(R.id.tv_mnianji);
        TextView tv_state = (TextView) ryViewHolder.getView(R.id.tv_state);
        TextView tv_msub = (TextView) ryViewHolder.getView(R.id.tv_msub);
        TextView tv_type = (TextView) ryViewHolder.getView(R.id.tv_type);
        TextView tv_time = (TextView) ryViewHolder.getView(R.id.tv_time);
        SimpleTagImageView im_mres = (SimpleTagImageView) ryViewHolder.getView(R.id.im_mres);
        CheckBox checkBox = (CheckBox) ryViewHolder.getView(R.id.checkbox);
        RelativeLayout rlDaiPiGai = (RelativeLayout) ryViewHolder.getView(R.id.rl_daipigai);
        RelativeLayout rl_zuoda = (RelativeLayout) ryViewHolder.getView(R.id.rl_zuoda_);
        LinearLayout rl_bottom = (LinearLayout) ryViewHolder.getView(R.id.rl_bottom_);
        LinearLayout rl_bottom_pigai = (LinearLayout) ryViewHolder.getView(R.id.rl_bottom_pigai);
        TextView tvYueJuanZuoDa = ryViewHolder.getView(R.id.tv_yuejuan_zuoda);
        RoundedImageView avatar = ryViewHolder.getView(R.id.avatar);
        TextView tvLaoShiXueSheng = ryViewHolder.getView(R.id.tv_laoshi_xuesheng);
        TextView tvShiJian = ryViewHolder.getView(R.id.tv_shijian_);

        RoundedImageView avatarPiGai = ryViewHolder.getView(R.id.avatar_pigai);
        TextView tvYueJuanZuoDaPiGai = ryViewHolder.getView(R.id.tv_yuejuan_zuoda_pigai);
        TextView tvLaoShiXueShengPiGai = ryViewHolder.getView(R.id.tv_laoshi_xuesheng_pigai);
        TextView tvShiJianPiGai = ryViewHolder.getView(R.id.tv_shijian_pigai);
        LinearLayout llTOP = ryViewHolder.getView(R.id.ll_top);
        View vDivider = ryViewHolder.getView(R.id.rv_divider);
        String name = "";
        // The grade label is hidden when the bean has no grade code or the dictionary has no label
        // for it. The 全部 (all) label is turned into an empty name, so that grade also ends up GONE
        // through the empty-name check below.
        if (myResces.getNianJi() == null || TextUtil.isEmpty(Dictionary.NianJi(myResces.getNianJi()))) {
            tv_mxueduan.setVisibility(View.GONE);
        } else {
            if (Dictionary.NianJi(myResces.getNianJi()).equals("全部")) {
                name = "";
            } else {
                name = Dictionary.NianJi(myResces.getNianJi());
            }
            tv_mxueduan.setText(name);
            if (TextUtil.isEmpty(name)) {
                tv_mxueduan.setVisibility(View.GONE);
            } else {
                tv_mxueduan.setVisibility(View.VISIBLE);
            }
        }

        tv_foldername.setText(myResces.getZiYuanBiaoTi());
        // Unlike tv_mxueduan, this label gets the raw dictionary value, including 全部, and its
        // visibility is never changed here.
        tv_mnianji.setText(Dictionary.NianJi(myResces.getNianJi()));
        String xueKe = Dictionary.XueKe(myResces.getXueKe());

        // Only resource type 4 gets a status badge. States 0, 1 and 2 each pick their own string,
        // text colour and bordered background.
        if (myResces.getZiYuanLeiXing() == 4) {
            // Integer.valueOf(n).equals(...) compares the boxed status without unboxing it, so a
            // null status falls through all three cases instead of throwing.
            if (Integer.valueOf(0).equals(myResces.getShiJuanDaTiZhuangTai())) {
                tv_state.setText(mContext.getResources().getString(R.string.un_answer));
                tv_state.setTextColor(mContext.getResources().getColor(R.color.red_FB5151));
                tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_red_border));
            } else if (Integer.valueOf(1).equals(myResces.getShiJuanDaTiZhuangTai())) {
                tv_state.setText(mContext.getResources().getString(R.string.wait_correction));
                tv_state.setTextColor(mContext.getResources().getColor(R.color.yellow_FFBF00));
                tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_yellow_border));
            } else if (Integer.valueOf(2).equals(myResces.getShiJuanDaTiZhuangTai())) {
                tv_state.setText(mContext.getResources().getString(R.string.olready_correction));
                tv_state.setTextColor(mContext.getResources().getColor(R.color.bule_29B3F1));
                tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_blue_border));
            }
            tv_state.setVisibility(View.VISIBLE);
        } else {
            tv_state.setVisibility(View.GONE);
        }

        tv_msub.setText(xueKe);
        if (TextUtil.isEmpty(xueKe)) {
            tv_msub.setVisibility(View.GONE);
        } else {
            tv_msub.setVisibility(View.VISIBLE);
        }

        // An empty type name from the dictionary hides the type label entirely.
        if (!TextUtil.isEmpty(Dictionary.getZiyuanLeixingName(myResces.getZiYuanLeiXing()))) {
            tv_type.setText(Dictionary.getZiyuanLeixingName(myResces.getZiYuanLeiXing()));
            tv_type.setVisibility(View.VISIBLE);
        } else {
            tv_type.setVisibility(View.GONE);
        }

        tv_time.setText(DateTimeFormatUtil.getDefaultTwo(myResces.getChuangJianShiJian()));
        // Type 4 falls back to the paper icon and every other type to the icon_yuejuan drawable.
        // This choice must be made before the Glide and Picasso calls below, which read
        // placeHolder.
        if (myResces.getZiYuanLeiXing() == 4) {
            placeHolder = mPlaceHolder4;
        } else {
            placeHolder = mPlaceHolder8;
        }
        // getZhiDingBiaoZhi() must not be null, because equals is called on it. The value "1" sets
        // the 置顶 tag text, and any other value disables the tag.
        if (myResces.getZhiDingBiaoZhi().equals("1")) {
            im_mres.setTagText("置顶");
        } else {
            im_mres.setTagEnable(false);
        }
//获取设置CheckBox显示状态(显示、隐藏)
        if (isShowCheckBox) {
            checkBox.setVisibility(View.VISIBLE);
            // With checkboxes shown, both status blocks get a 36 dp left margin so they sit clear
            // of the checkbox. The else branch resets the margin to 0, because a recycled row
            // would otherwise keep the margin from its previous bind.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rlDaiPiGai.getLayoutParams();
            ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) rl_zuoda.getLayoutParams();
            layoutParams.leftMargin = Dip2PxUtil.dip2px(mContext, 36);
            layoutParams2.leftMargin = Dip2PxUtil.dip2px(mContext, 36);

        } else {
            checkBox.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rlDaiPiGai.getLayoutParams();
            ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) rl_zuoda.getLayoutParams();
            layoutParams.leftMargin = 0;
            layoutParams2.leftMargin = 0;
        }

        // The cover URL passes through URLHelper.encodedURL before loading. The same type-based
        // drawable is shown while loading and on failure, and the image is center-cropped into the
        // tag view.
        Glide.with(mContext)
                .load(URLHelper.encodedURL(myResces.getZiYuanTuPianUrl()))
                .error(placeHolder)
                .centerCrop()
                .placeholder(placeHolder)
                .into(im_mres);
        // The listener is attached before setChecked, so the recycled checkbox's old listener,
        // which writes to the previous item's bean, is replaced first. setChecked then fires only
        // this bean's listener, and only with the bean's own value.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> myResces.setChecBoxIsCheck(isChecked));
        checkBox.setChecked(myResces.isChecBoxIsCheck());

        //设置答题状态
        if (((myResces.getZiYuanLeiXing() == 4) && (myResces.getShiJuanDaTiZhuangTai() != null) && (myResces.getShiJuanDaTiZhuangTai() == 1)) || (myResces.getShiJuanDaTiZhuangTai() != null && myResces.getShiJuanDaTiZhuangTai() == 2)) {
            if (myResces.getShiJuanDaTiZhuangTai() == 1) {
                // Status 1 shows only the answerer row, and only when an answerer id exists; in
                // that case the marker row is hidden.
                if (TextUtil.isEmpty(myResces.getShiJuanZuoDaRenId())) {
                    rl_bottom.setVisibility(View.GONE);
                } else {
                    rl_bottom.setVisibility(View.VISIBLE);
                    rl_bottom_pigai.setVisibility(View.GONE);
                    Picasso.get()
                            .load(myResces.getZuoDaRenTouXiangUrl())
                            .placeholder(placeHolder)
                            .error(placeHolder)
                            .into(avatar);
                    tvYueJuanZuoDa.setText(mContext.getString(R.string.zuoti_xuesheng));
                    tvLaoShiXueSheng.setText(myResces.getShiJuanZuoDaRenName());
                    tvShiJian.setText(DateTimeFormatUtil.getDefaultTwo(myResces.getShiJuanZuoDaShiJian()));
                }
            } else if (myResces.getShiJuanDaTiZhuangTai() == 2) {
                // State 2 hides the row when both the marker name and the answerer name are empty,
                // and shows it only for an answerer id.
                if (TextUtil.isEmpty(myResces.getShiJuanPiYueRenName()) && TextUtil.isEmpty(myResces.getShiJuanZuoDaRenName())) {
                    rl_bottom.setVisibility(View.GONE);
                } else {
                    // The row is first hidden and then shown again only when an answerer id is
                    // present. This clears a VISIBLE state left over from a recycled row.
                    rl_bottom.setVisibility(View.GONE);
                    if (!TextUtil.isEmpty(myResces.getShiJuanZuoDaRenId())) {
                        rl_bottom.setVisibility(View.VISIBLE);
                        Picasso.get()
                                .load(myResces.getZuoDaRenTouXiangUrl())
                                .placeholder(placeHolder)
                                .error(placeHolder)
                                .into(avatar);
                        tvYueJuanZuoDa.setText(mContext.getString(R.string.zuoti_xuesheng));
                        tvLaoShiXueSheng.setText(myResces.getShiJuanZuoDaRenName());
                        tvShiJian.setText(DateTimeFormatUtil.getDefaultTwo(myResces.getShiJuanZuoDaShiJian()));
                    }
                    // When getIsKeGuanTiAll() is 1, the marker row stays hidden even if a marker
                    // name exists. Otherwise it needs a non-empty marker name, and then it shows
                    // the marker's avatar, label and marking time.
                    if (myResces.getIsKeGuanTiAll() == 1) {
                        rl_bottom_pigai.setVisibility(View.GONE);
                    } else {
                        if (!TextUtil.isEmpty(myResces.getShiJuanPiYueRenName())) {
                            rl_bottom_pigai.setVisibility(View.VISIBLE);
                            Picasso.get()
                                    .load(myResces.getPiYueRenTouXiangUrl())
                                    .placeholder(placeHolder)
                                    .error(placeHolder)
                                    .into(avatarPiGai);
                            tvYueJuanZuoDaPiGai.setText(mContext.getString(R.string.yuejuan_laoshi));
                            tvLaoShiXueShengPiGai.setText(myResces.getShiJuanPiYueRenName());
                            tvShiJianPiGai.setText(DateTimeFormatUtil.getDefaultTwo(myResces.getShiJuanPiYueShiJian()));
                        } else {
                            rl_bottom_pigai.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                rl_bottom.setVisibility(View.GONE);
            }
        } else {
            rl_bottom.setVisibility(View.GONE);
            rl_bottom_pigai.setVisibility(View.GONE);
        }

        llTOP.setOnClickListener(v -> {
            // The title, type and resource id are sent as strings built with "" + value, so a null
            // arrives as the text "null". The isKebiaoResorce extra is added only when that value
            // is non-empty.
            Intent intent = new Intent(mContext, MyResourceDetails_New.class);
            intent.putExtra("title", "" + myResces.getZiYuanBiaoTi());
            if (!TextUtil.isEmpty(myResces.getIsKeBiaoResource())) {
                intent.putExtra("isKebiaoResorce", myResces.getIsKeBiaoResource());
            }
            // A MyResc carrying only the type, title, answer status and resource id is passed as
            // the myResces extra.
            MyResc myResc = new MyResc();
            myResc.setZiYuanLeiXing(myResces.getZiYuanLeiXing());
            myResc.setZiYuanBiaoTi(myResces.getZiYuanBiaoTi());
            myResc.setShiJuanDaTiZhuangTai(myResces.getShiJuanDaTiZhuangTai());
            myResc.setWoDeZiYuanId(myResces.getWoDeZiYuanId());
            intent.putExtra("type", "" + myResces.getZiYuanLeiXing());
            intent.putExtra("shiJuanType", true);
            intent.putExtra("resourceId", "" + myResces.getWoDeZiYuanId());
            intent.putExtra("paperAnswerId", myResces.getAnswerId());
            intent.putExtra("myResces", myResc);
            // This is the position captured when the row was bound, not the row's current
            // position.
            intent.putExtra("position", position);
            mContext.startActivity(intent);
        });
        // Returning true consumes the long press, so the click listener above does not also run
        // when the finger is released.
        llTOP.setOnLongClickListener(v -> {
            // The listener is optional; without one the long press is still consumed.
            if (myOnLongItemClcik != null) {
                myOnLongItemClcik.onLongItemClick(position);
            }
            return true;
        });
        if (position == getItemCount()) {
            vDivider.setVisibility(View.GONE);
        } else {
            vDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This replaces any earlier listener, and passing null turns long-press forwarding off.
     */
    public void setMyOnLongItemClcik(OnLongItemClcik longItemClcik) {
        myOnLongItemClcik = longItemClcik;
    }

    /**
     * Receives the adapter position of the row that was long-pressed.
     */
    public interface OnLongItemClcik {
        void onLongItemClick(int position);

    }
}
