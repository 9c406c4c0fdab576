/*
 * Binds a list of MyResc records to rows inflated from R.layout.item_folder_new and fills each row
 * in getView from the record at that position. A row shows the title, grade, subject, type name
 * and creation time, plus a cover loaded by Glide with a placeholder chosen by resource type. For
 * type 4 it also adds an answer-status tag and, depending on status, answerer and grader rows with
 * Picasso avatars. Shared state is the isShowCheckBox flag, set through isShowCkBox, and each
 * record's own checkbox flag, which setCheckt and the row CheckBox both write. addTagToTextView
 * draws a status label into a bitmap and shows it as an ImageSpan after the title.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.entity.State;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.Dip2PxUtil;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.view.SimpleTagImageView;
import com.talretix.preparationtools.view.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyResourceAdapter extends BaseAdapter {
    private List<MyResc> myResces;
    private List<State> checkboxState;
    private List<State> tempCheckboxState;
    //是否显示checkbox
    public boolean isShowCheckBox=false;
    private Context context;
    /**
     * Icons are loaded once in the constructor and picked in getView by resource type: 1 to 5 use
     * the matching number, 7 and 8 theirs, and there is no field for type 6.
     */
    private Drawable mPlaceHolder1;
    private Drawable mPlaceHolder2;
    private Drawable mPlaceHolder3;
    private Drawable mPlaceHolder4;
    private Drawable mPlaceHolder5;
    private Drawable mPlaceHolder7;
    private Drawable mPlaceHolder8;
    // 资源图片默认加载的图片
    private Drawable placeHolder;
    /**
     * Stays null until setmResoucreShareInterface is called, so the row click handler checks it
     * before calling.
     */
    private ResourceShareInterface mResoucreShareInterface;

    /**
     * Stores the caller's list reference, so getCount and getItem read that list directly and
     * changes to it show after notifyDataSetChanged.
     */
    public MyResourceAdapter(Context context, List<MyResc> myResces) {
        this.context = context;
        // Context.getDrawable exists from API 21, but the test is strictly greater, so API 21
        // itself also takes the Resources.getDrawable branch.
        if(Build.VERSION.SDK_INT>21){
            mPlaceHolder1 = context.getDrawable(R.drawable.icon_jiaoan);
            mPlaceHolder2= context.getDrawable(R.drawable.icon_shiping);
            mPlaceHolder3= context.getDrawable(R.drawable.icon_shiti);
            mPlaceHolder4= context.getDrawable(R.drawable.icon_shijuan);
            mPlaceHolder5= context.getDrawable(R.drawable.icon_xuexidang);
            mPlaceHolder7= context.getDrawable(R.drawable.icon_kejian);
            mPlaceHolder8= context.getDrawable(R.drawable.icon_yuejuan);
        }else {
            mPlaceHolder1 = context.getResources().getDrawable(R.drawable.icon_jiaoan);
            mPlaceHolder2= context.getResources().getDrawable(R.drawable.icon_shiping);
            mPlaceHolder3= context.getResources().getDrawable(R.drawable.icon_shiti);
            mPlaceHolder4= context.getResources().getDrawable(R.drawable.icon_shijuan);
            mPlaceHolder5= context.getResources().getDrawable(R.drawable.icon_xuexidang);
            mPlaceHolder7= context.getResources().getDrawable(R.drawable.icon_kejian);
            mPlaceHolder8= context.getResources().getDrawable(R.drawable.icon_yuejuan);
        }
        this.myResces = myResces;
    }

    /**
     * Sets the flag and rebinds the visible rows, so each one shows or hides its CheckBox and
     * moves its status blocks in getView.
     */
    public void isShowCkBox(boolean isShowCheckBox){
        this.isShowCheckBox=isShowCheckBox;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return myResces.size();
    }

    @Override
    public MyResc getItem(int position) {
        return myResces.get(position);
    }

    /**
     * Flips the stored flag of one record, for example false to true, then rebinds so getView's
     * setChecked shows the new value.
     */
    public void setCheckt(int position) {
        getItem(position).setChecBoxIsCheck(!getItem(position).isChecBoxIsCheck());
        notifyDataSetChanged();
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        View view;
        // A new row is inflated only when no recycled view is given, and its holder rides along as
        // the view tag; recycled rows keep the previous record's visibility and text, so each bind
        // below sets both cases.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.item_folder_new, null);
            viewHolder.tv_foldername = (TextView) view.findViewById(R.id.tv_foldername);
            viewHolder.tv_mnianji = (TextView) view.findViewById(R.id.tv_mnianji);
            viewHolder.tv_msub = (TextView) view.findViewById(R.id.tv_msub);
            viewHolder.tv_type = (TextView) view.findViewById(R.id.tv_type);
            viewHolder.im_mres = (SimpleTagImageView) view.findViewById(R.id.im_mres);
            viewHolder.tv_mxueduan = (TextView) view.findViewById(R.id.tv_mxueduan);
            viewHolder.checkbox = (CheckBox) view.findViewById(R.id.checkbox);
            viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.tv_share_resource=(TextView)view.findViewById(R.id.tv_share_resource);
            viewHolder.rl_bottom_=(LinearLayout)view.findViewById(R.id.rl_bottom_);
			viewHolder.avatar=(RoundedImageView)view.findViewById(R.id.avatar);
			viewHolder.tv_yuejuan_zuoda=(TextView)view.findViewById(R.id.tv_yuejuan_zuoda);
			viewHolder.tv_laoshi_xuesheng=(TextView)view.findViewById(R.id.tv_laoshi_xuesheng);
			viewHolder.tv_shijian_=(TextView)view.findViewById(R.id.tv_shijian_);
			viewHolder.rl_bottom_pigai=(LinearLayout)view.findViewById(R.id.rl_bottom_pigai);
			viewHolder.tv_yuejuan_zuoda_pigai=(TextView)view.findViewById(R.id.tv_yuejuan_zuoda_pigai);
			viewHolder.tv_laoshi_xuesheng_pigai=(TextView)view.findViewById(R.id.tv_laoshi_xuesheng_pigai);
			viewHolder.avatar_pigai=(RoundedImageView)view.findViewById(R.id.avatar_pigai);
			viewHolder.tv_shijian_pigai=(TextView)view.findViewById(R.id.tv_shijian_pigai);
			viewHolder.tv_shijian_pigai=(TextView)view.findViewById(R.id.tv_shijian_pigai);
			viewHolder.rl_daipigai=(RelativeLayout)view.findViewById(R.id.rl_daipigai) ;
			viewHolder.rl_zuoda_=(RelativeLayout)view.findViewById(R.id.rl_zuoda_);
			viewHolder.ll_top=(LinearLayout)view.findViewById(R.id.ll_top);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // The grade line is hidden when the grade is null or its dictionary name is empty; the
        // name "全部" is turned into "" and so also hides it, while a name such as "七年级" is shown.
        if (getItem(position).getNianJi() == null||TextUtil.isEmpty(Dictionary.NianJi(getItem(position).getNianJi()))) {
            viewHolder.tv_mxueduan.setVisibility(View.GONE);
        }else{
            String leixing;
            if(Dictionary.NianJi(getItem(position).getNianJi()).equals("全部")){
                leixing="";
            }else{
                leixing=Dictionary.NianJi(getItem(position).getNianJi());
            }
            viewHolder.tv_mxueduan.setText(leixing);
            if(TextUtil.isEmpty(leixing)){
                viewHolder.tv_mxueduan.setVisibility(View.GONE);
            }else{
                viewHolder.tv_mxueduan.setVisibility(View.VISIBLE);
            }
        }
        // Kept final because the share click handler below captures it along with position.
        final String cName = getItem(position).getZiYuanBiaoTi();
        viewHolder.tv_foldername.setText(cName);
        viewHolder.tv_mnianji.setText(Dictionary.NianJi(getItem(position).getNianJi()));
        String xuekeName = Dictionary.XueKe(getItem(position).getXueKe());
        // Only type 4 records with a non-null answer status get a tag: 0 appends a red "未作答", and
        // 1 and 2 append "待批改" or "已完成" in style 1. Every branch here hides the share view, and
        // only status 0 attaches the click listener; any other status keeps the plain title and
        // leaves the share view's visibility as it was.
        if(getItem(position).getZiYuanLeiXing()==4&&getItem(position).getShiJuanDaTiZhuangTai()!=null){
            if(getItem(position).getShiJuanDaTiZhuangTai()==0){
                addTagToTextView(viewHolder.tv_foldername,cName,"未作答",0);
                viewHolder.tv_share_resource.setVisibility(View.GONE);
                viewHolder.tv_share_resource.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mResoucreShareInterface!=null){
                            mResoucreShareInterface.shareResoucre(getItem(position).getWoDeZiYuanId(),cName);
                        }
                    }
                });
            }else if(getItem(position).getShiJuanDaTiZhuangTai()==1){
                addTagToTextView(viewHolder.tv_foldername,cName,"待批改",1);
                viewHolder.tv_share_resource.setVisibility(View.GONE);
            }else if(getItem(position).getShiJuanDaTiZhuangTai()==2){
                addTagToTextView(viewHolder.tv_foldername,cName,"已完成",1);
                viewHolder.tv_share_resource.setVisibility(View.GONE);
            }
        }else{
            viewHolder.tv_share_resource.setVisibility(View.GONE);
        }
        viewHolder.tv_msub.setText(xuekeName);
        // The subject chip is hidden when the dictionary gives an empty name for the record's
        // subject.
        if (TextUtil.isEmpty(xuekeName)) {
            viewHolder.tv_msub.setVisibility(View.GONE);
        } else {
            viewHolder.tv_msub.setVisibility(View.VISIBLE);
        }
        // The type label is shown only when Dictionary gives a name for the type, and the lookup
        // runs again to set the text.
        if (!TextUtil.isEmpty(Dictionary.getZiyuanLeixingName(getItem(position).getZiYuanLeiXing()))) {
            viewHolder.tv_type.setVisibility(View.VISIBLE);
            viewHolder.tv_type.setText(Dictionary.getZiyuanLeixingName(getItem(position).getZiYuanLeiXing()));
        } else {
            viewHolder.tv_type.setVisibility(View.GONE);
        }
       viewHolder.tv_time.setText(DateTimeFormatUtil.getDefaultTwo(getItem(position).getChuangJianShiJian()));

        // 按资源类型选择占位图
       if(getItem(position).getZiYuanLeiXing() == 1){
            // placeHolder is one field that is overwritten for every row before Glide and Picasso
            // read it; type 1 gets icon_jiaoan, and any type not listed, such as 6 or 0, falls
            // through to the same icon as type 8.
            placeHolder = mPlaceHolder1;
        }else if(getItem(position).getZiYuanLeiXing() == 2){
            placeHolder = mPlaceHolder2;
        }else if(getItem(position).getZiYuanLeiXing() == 3){
            placeHolder = mPlaceHolder3;
        }else if(getItem(position).getZiYuanLeiXing() == 4){
            placeHolder = mPlaceHolder4;
        }else if(getItem(position).getZiYuanLeiXing() == 5){
            placeHolder = mPlaceHolder5;
        }else if(getItem(position).getZiYuanLeiXing() == 7){
            placeHolder = mPlaceHolder7;
        }else if(getItem(position).getZiYuanLeiXing() == 8){
            placeHolder = mPlaceHolder8;
        }else {
           placeHolder = mPlaceHolder8;
       }

        // A flag value of 1 draws the "置顶" tag on the cover; any other value turns the tag off.
        if (getItem(position).getZhiDingBiaoZhi()==1){
            viewHolder.im_mres.setTagText("置顶");
        }else {
            viewHolder.im_mres.setTagEnable(false);
        }

        // In checkbox mode both status containers move right by 36 dp so the box has room, and
        // they return to 0 when the mode is off; the casts need parents whose layout params carry
        // margins.
        if (isShowCheckBox){
            viewHolder.checkbox.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams daipigaiParams = (ViewGroup.MarginLayoutParams) viewHolder.rl_daipigai.getLayoutParams();
            ViewGroup.MarginLayoutParams zuodaParams = (ViewGroup.MarginLayoutParams) viewHolder.rl_zuoda_.getLayoutParams();
            daipigaiParams.leftMargin =Dip2PxUtil.dip2px(context,36);
            zuodaParams.leftMargin = Dip2PxUtil.dip2px(context,36);
        }else {
            viewHolder.checkbox.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams daipigaiParams = (ViewGroup.MarginLayoutParams) viewHolder.rl_daipigai.getLayoutParams();
            ViewGroup.MarginLayoutParams zuodaParams = (ViewGroup.MarginLayoutParams) viewHolder.rl_zuoda_.getLayoutParams();
            daipigaiParams.leftMargin = 0;
            zuodaParams.leftMargin = 0;
        }

       // 资源封面
        Glide.with(context)
                .load(URLHelper.encodedURL(getItem(position).getZiYuanTuPianUrl()))
                .error(placeHolder)//请求失败时候的站位图
                .centerCrop()
                .placeholder(placeHolder)//请求等待时候的站位图
                .into(viewHolder.im_mres);
        // The listener is replaced before setChecked runs below. On a recycled row, setChecked
        // would otherwise fire the old listener and write this record's state into the previous
        // record; in this order it only writes the record's own value back.
        viewHolder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            //记录Item 中多选框的状态
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                //保持数据中的选中状态与 CheckBox 一致
                getItem(position).setChecBoxIsCheck(arg1);
            }
        });
        viewHolder.checkbox.setChecked(getItem(position).isChecBoxIsCheck());
        // The bottom rows apply only to type 4 records whose status is 1 or 2; every other record
        // hides both the answerer row and the grader row.
        if(getItem(position).getZiYuanLeiXing()==4&&getItem(position).getShiJuanDaTiZhuangTai()!=null
                &&(getItem(position).getShiJuanDaTiZhuangTai()==1||getItem(position).getShiJuanDaTiZhuangTai()==2)){
            if(getItem(position).getShiJuanDaTiZhuangTai()==1){
                // Status 1 shows only the answerer row, and only when an answerer id is present;
                // the avatar uses the type's placeholder, which is icon_shijuan for type 4.
                if (!TextUtil.isEmpty(getItem(position).getShiJuanZuoDaRenId())) {
                    viewHolder.rl_bottom_.setVisibility(View.VISIBLE);
                    viewHolder.rl_bottom_pigai.setVisibility(View.GONE);
                    Picasso.get().load(getItem(position).getZuoDaRenTouXiangUrl()).placeholder(placeHolder).error(placeHolder).into(viewHolder.avatar);
                    viewHolder.tv_yuejuan_zuoda.setText(context.getResources().getString(R.string.zuoti_xuesheng));
                    viewHolder.tv_laoshi_xuesheng.setText(getItem(position).getShiJuanZuoDaRenName());
                    viewHolder.tv_shijian_.setText(DateTimeFormatUtil.getDefaultTwo(getItem(position).getShiJuanZuoDaShiJian()));
                }else {
                    viewHolder.rl_bottom_.setVisibility(View.GONE);
                    viewHolder.rl_bottom_pigai.setVisibility(View.GONE);
                }
            }else if(getItem(position).getShiJuanDaTiZhuangTai()==2){
                // Status 2 shows the bottom area if either name is set. The answerer row is shown
                // and filled only when the answerer id is set.
                if (!TextUtil.isEmpty(getItem(position).getShiJuanPiYueRenName())||!TextUtil.isEmpty(getItem(position).getShiJuanZuoDaRenName())) {
                    // rl_bottom_ is hidden first and shown again only when the answerer id is
                    // non-empty, so a record with only a grader name shows no answerer row.
                    viewHolder.rl_bottom_.setVisibility(View.GONE);
                    if(!TextUtil.isEmpty(getItem(position).getShiJuanZuoDaRenId())){
                    	viewHolder.rl_bottom_.setVisibility(View.VISIBLE);
                    	Picasso.get().load(getItem(position).getZuoDaRenTouXiangUrl()).placeholder(placeHolder).error(placeHolder).into(viewHolder.avatar);
                        viewHolder.tv_yuejuan_zuoda.setText(context.getResources().getString(R.string.zuoti_xuesheng));
                        viewHolder.tv_laoshi_xuesheng.setText(getItem(position).getShiJuanZuoDaRenName());
                        viewHolder.tv_shijian_.setText(DateTimeFormatUtil.getDefaultTwo(getItem(position).getShiJuanZuoDaShiJian()));
                    }
                    // The grader row needs both isKeGuanTiAll equal to 1 and a grader name; for
                    // example, status 2 with an empty answerer id, a grader name and isKeGuanTiAll
                    // 1 shows only the grader row.
                    if(getItem(position).getIsKeGuanTiAll()==1){
                        if (!TextUtil.isEmpty(getItem(position).getShiJuanPiYueRenName())){
                            viewHolder.rl_bottom_pigai.setVisibility(View.VISIBLE);
                            Picasso.get().load(getItem(position).getPiYueRenTouXiangUrl()).placeholder(placeHolder).error(placeHolder).into(viewHolder.avatar_pigai);
                            viewHolder.tv_yuejuan_zuoda_pigai.setText(context.getResources().getString(R.string.yuejuan_laoshi));
                            viewHolder.tv_laoshi_xuesheng_pigai.setText(getItem(position).getShiJuanPiYueRenName());
                            viewHolder.tv_shijian_pigai.setText(DateTimeFormatUtil.getDefaultTwo(getItem(position).getShiJuanPiYueShiJian()));
                        }else {
                            viewHolder.rl_bottom_pigai.setVisibility(View.GONE);
                        }
                    }else {
                        viewHolder.rl_bottom_pigai.setVisibility(View.GONE);
                    }
                }else {
                    viewHolder.rl_bottom_.setVisibility(View.GONE);
                    viewHolder.rl_bottom_pigai.setVisibility(View.GONE);
                }
            }else {
                viewHolder.rl_bottom_.setVisibility(View.GONE);
            }
        }else {
            viewHolder.rl_bottom_.setVisibility(View.GONE);
            viewHolder.rl_bottom_pigai.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Caches the findViewById results for one inflated row so recycled rows skip the lookups.
     */
    static class ViewHolder {
        // 资源名称
        TextView tv_foldername;
        // 资源适用的年级
        TextView tv_mnianji;
        // 资源适用的学科
        TextView tv_msub;
        // 资源的类型
        TextView tv_type;
        // 资源封面(可带标签)
        SimpleTagImageView im_mres;
        /**
         * Shows the grade name and is hidden when that name is empty or "全部".
         */
        TextView tv_mxueduan;
        //创建时间
        TextView tv_time;
        //资源的复选框
        CheckBox checkbox;
        TextView tv_share_resource;
        /**
         * Answerer row with avatar, label, name and answer time, filled for status 1 and 2.
         */
        LinearLayout rl_bottom_;
        RoundedImageView avatar;
        TextView tv_yuejuan_zuoda;
        TextView tv_laoshi_xuesheng;
        TextView tv_shijian_;
        /**
         * Grader row with avatar, label, name and grading time, filled only for status 2.
         */
        LinearLayout rl_bottom_pigai;
        TextView tv_yuejuan_zuoda_pigai;
        TextView tv_laoshi_xuesheng_pigai;
        RoundedImageView avatar_pigai;
        TextView tv_shijian_pigai;
        /**
         * Status containers whose left margin getView sets to 36 dp or 0 depending on checkbox
         * mode.
         */
        RelativeLayout rl_daipigai;
		RelativeLayout rl_zuoda_;
        LinearLayout ll_top;
    }


    //分享资源
    public interface  ResourceShareInterface{
        /**
         * Called from a status-0 row's share click with the record's WoDeZiYuanId and its title.
         */
        void  shareResoucre(String ResourceId,String content);
    }

    /**
     * Replaces any earlier callback; passing null makes share clicks do nothing.
     */
    public void setmResoucreShareInterface(ResourceShareInterface mResoucreShareInterface){
        this.mResoucreShareInterface=mResoucreShareInterface;
    }
    /**
     * Builds a detached LinearLayout holding one styled TextView, measures and lays it out, copies
     * its drawing cache into a bitmap, and sets that bitmap over the tag characters appended to
     * the title. Style 0 is a red border, 1 is green text on a yellow border and anything else
     * blue; the calls in this file pass only 0 and 1.
     */
    private void addTagToTextView(TextView textView, String tvTitle, String tagContent,int zhuangtai) {
        // A null or empty title becomes "" so the concatenation and the span start index below
        // stay valid, with the span starting at 0.
        if (TextUtil.isEmpty(tvTitle)) {
            tvTitle = "";
        }
        String title = tvTitle + tagContent;
        LinearLayout layout = new LinearLayout(context);
        TextView label = new TextView(context);
        if(zhuangtai==0){
            label.setBackground(context.getResources().getDrawable(R.drawable.rectangle_red_border));
            label.setTextColor(context.getResources().getColor(R.color.red_FB5151));
        }else if(zhuangtai==1){
            label.setTextColor(context.getResources().getColor(R.color.green));
            label.setBackground(context.getResources().getDrawable(R.drawable.rectangle_yellow_border));
        }
        else{
            label.setTextColor(context.getResources().getColor(R.color.bule_29B3F1));
            label.setBackground(context.getResources().getDrawable(R.drawable.rectangle_blue_border));
        }

        label.setText(tagContent);
        label.setTextSize(12f);
        label.setIncludeFontPadding(false);
        // Padding, height and margin are raw pixels, not dp, so the label's size changes with
        // screen density.
        label.setPadding(10, 0, 10, 0);
        label.setHeight(50);
        label.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.leftMargin = 10;
        labelParams.bottomMargin = 0;
        layout.addView(label, labelParams);
        layout.setDrawingCacheEnabled(true);
        // UNSPECIFIED lets the label take its natural size; the layout width adds 10 px for the
        // left margin so the label is not clipped.
        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, label.getMeasuredWidth() + 10, label.getMeasuredHeight());
        // The copy is taken before destroyDrawingCache releases the cache bitmap.
        Bitmap bitmap = Bitmap.createBitmap(layout.getDrawingCache());
        layout.destroyDrawingCache();
        ImageSpan imgSpan = new ImageSpan(context, bitmap);
        SpannableStringBuilder spanText = new SpannableStringBuilder(title);
        // For example, title "期中卷" plus "待批改" gives "期中卷待批改", and the span covers indices 3 to 6,
        // so the three tag characters draw as one image after the title.
        spanText.setSpan(imgSpan, tvTitle.length(), title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spanText);
    }
}
