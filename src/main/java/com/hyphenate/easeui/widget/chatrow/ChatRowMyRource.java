/*
 * Shows one chat row for a message that carries resource, market-resource or pushed-notice
 * extension attributes, and opens the matching resource when the row is tapped. onSetUpView picks
 * a layout branch from which attributes are present, fills the texts and pictures, and installs a
 * click listener on rl_picture. A tap either starts an activity directly or posts a request whose
 * JsonHttpResponseHandler parses the reply with fastjson and then launches a viewer. File
 * resources continue through openFileDetail, broswer and download, which share listFileInfo,
 * mFilepath and isH5ZipH5BiaoZhi, so an earlier step must fill these before a later one reads
 * them. myResc2 is likewise filled by the click listener before getGroupResource posts, because
 * HuoQuQunResourceHandler reads it when the reply arrives.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_ImageReview;
import com.talretix.preparationtools.activity.Activity_ResourceDetail_New_Two;
import com.talretix.preparationtools.activity.Activity_ShowAdvertis;
import com.talretix.preparationtools.activity.Activity_ShowVideo;
import com.talretix.preparationtools.activity.BaiDuDocShowActivity;
import com.talretix.preparationtools.activity.MyResourceDetails_New;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.easemob.utils.SmileUtils;
import com.talretix.preparationtools.entity.GroupResourceInfo;
import com.talretix.preparationtools.entity.MarketResours;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.entity.ResourceDetailListInfo;
import com.talretix.preparationtools.entity.ResourceDetailResult;
import com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnInfo;
import com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnResult;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.FileUtil;
import com.talretix.preparationtools.utils.FileUtils;
import com.talretix.preparationtools.utils.IntentHelper;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.utils.download.DownLoadListener;
import com.talretix.preparationtools.utils.download.DownloadTask;
import com.talretix.preparationtools.utils.uncompress.extractarchive.ExtractFile;
import com.talretix.preparationtools.view.gestureview.Ex1ImageViewSampleActivity;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import in.srain.cube.util.CLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Each instance binds to one EMMessage; message, activity, context, inflater, ackedView and TAG
 * are inherited from EaseChatRowV2 and used throughout.
 */
public class ChatRowMyRource extends EaseChatRowV2 {

    /**
     * Static, so every row instance appends to this same list; refreshFileList adds each file path
     * it walks, and entries accumulate across rows and scans.
     */
    private static ArrayList<String> filelist = new ArrayList<>();

    /**
     * Created fresh on each group-chat tap just before getGroupResource posts with it, so
     * getGroupResource must not run before this field is assigned.
     */
    private HuoQuQunResourceHandler huoQuQunResourceHandler;

    /**
     * Up to three thumbnails taken from index 0, 1 and 2 of the comma-separated tuPianUrl
     * attribute.
     */
    private ImageView iv_pic_one, iv_pic_two, iv_pic_three;
    /**
     * Shown, together with view_divider and tv_resource_send_state, only for the answer-state card
     * of a type-4 resource; hidden in every other resource case.
     */
    private TextView tv_resource_send_success;

    /**
     * 发送资源标题
     */
    private TextView tv_chat_mysource_title;

    /**
     * 发送资源副标题
     */
    private TextView tv_chatcontent;

    /**
     * 发送资源图
     */
    private ImageView iv_sendPicture;

    /**
     * 图片总布局
     */
    private RelativeLayout rl_picture;

    /**
     * 图片区域布局
     */
    private LinearLayout ll_pic;

    /**
     * 消息发送状态
     */
    private TextView tv_resource_send_state;

    /**
     * 标签区域总布局
     */

    private LinearLayout linearLayout_tags;


    /**
     * 主内容区域布局
     */
    private LinearLayout ll_main_contain;


    /**
     * 学段
     */
    private TextView tv_mxueduan;


    /**
     * 年级
     */
    private TextView tv_mnianji;

    /**
     * 学科
     */
    private TextView tv_msub;


    /**
     * 时间
     */
    private TextView tv_time;

    /**
     * 分割线
     */
    private View view_divider;


    /**
     * 翼教推送主标题内容
     */
    private TextView tv_yijiajiao_system_title;

    /**
     * 翼教推送副标题内容
     */
    private TextView tv_yijiajiao_system_content;

    public ChatRowMyRource(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Received messages use row_received_mysource and all others row_sent_mysource, so both
        // layouts must declare every id looked up in onFindViewById.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.row_received_mysource
                : R.layout.row_sent_mysource, this);
    }

    @Override
    protected void onFindViewById() {
        // Lookups are cast with no null check; if a layout lacks one of these ids the field stays
        // null and the first setup call on it throws.
        rl_picture = (RelativeLayout) findViewById(R.id.rl_picture);
        tv_chat_mysource_title = (TextView) findViewById(R.id.tv_chat_mysource_title);
        iv_sendPicture = (ImageView) findViewById(R.id.iv_sendPicture);

        iv_pic_one = (ImageView) findViewById(R.id.iv_pic_one);
        iv_pic_two = (ImageView) findViewById(R.id.iv_pic_two);
        iv_pic_three = (ImageView) findViewById(R.id.iv_pic_three);
        ll_pic = (LinearLayout) findViewById(R.id.ll_pic);
        tv_mxueduan = (TextView) findViewById(R.id.tv_mxueduan);
        tv_mnianji = (TextView) findViewById(R.id.tv_mnianji);
        tv_msub = (TextView) findViewById(R.id.tv_msub);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_chatcontent = (TextView) findViewById(R.id.tv_chatcontent);
        linearLayout_tags = (LinearLayout) findViewById(R.id.linearLayout_tags);
        tv_resource_send_success = (TextView) findViewById(R.id.tv_resource_send_success);
        view_divider = findViewById(R.id.view_divider);
        tv_resource_send_state = (TextView) findViewById(R.id.tv_resource_send_state);
        ll_main_contain = (LinearLayout) findViewById(R.id.ll_main_contain);
        tv_yijiajiao_system_title = (TextView) findViewById(R.id.tv_yijiajiao_system_title);
        tv_yijiajiao_system_content = (TextView) findViewById(R.id.tv_yijiajiao_system_content);
    }

    @Override
    protected void onSetUpView() {
        // INVISIBLE rather than GONE hides the ack indicator on incoming rows while keeping its
        // space in the layout.
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            ackedView.setVisibility(View.INVISIBLE);
        }


        // Branches are tried in this order, so the first matching attribute wins: a message
        // carrying both woDeZiYuanId and tuiSongUrl is drawn by handleSorceMessage, not
        // handleAdvertisement. A message with none of these attributes gets no branch and keeps
        // whatever the inflated layout shows.
        if (message.getStringAttribute("woDeZiYuanId", null) != null || message.getStringAttribute("id", null) != null) {
            handleSorceMessage();
        } else if (message.getStringAttribute("shiChangZiYuanId", null) != null) {
            handleShiChangZiyuan();
        } else if (message.getStringAttribute("tuiSongUrl", null) != null
                || message.getStringAttribute("tuiSongType", null) != null) {
            // 翼教广告
            handleAdvertisement();
        }
    }

    /**
     * 市场资源
     */
    private void handleShiChangZiyuan() {
        tv_chatcontent.setMaxLines(2);
        // The shiChangZiYuan JSON is parsed twice, here as MyResc for its picture URL and below as
        // MarketResours for grade and subject; when the attribute is empty the picture view keeps
        // whatever visibility it already had.
        if (!TextUtils.isEmpty(message.getStringAttribute("shiChangZiYuan", null))) {
            iv_sendPicture.setVisibility(View.VISIBLE);
            MyResc mMarketresours = JSON.parseObject(message.getStringAttribute("shiChangZiYuan", null), MyResc.class);
            // Any exception thrown while building the Picasso request is printed and the rest of
            // the row still renders, with icon_resource shown while loading and on error.
            try {
                Picasso.get().load(URLHelper.encodedURL(mMarketresours.getZiYuanTuPian())).error(R.drawable.icon_resource)
                        .placeholder(R.drawable.icon_resource).into(iv_sendPicture);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ll_pic.setVisibility(View.GONE);// 市场资源没有图片

        // mMarketresours is checked for null below, so a parse that yields null shows empty grade
        // and subject text instead of reading its fields.
        MarketResours mMarketresours = JSON.parseObject(message.getStringAttribute("shiChangZiYuan", ""),
                MarketResours.class);
        String leibie = message.getStringAttribute("ziYuanLeiXing", ""); //资源类型
        tv_chat_mysource_title.setText(message.getStringAttribute("tuiSongBiaoTi", "")); //推送资源入库类型
        tv_chatcontent.setText(message.getStringAttribute("tuiSongMiaoShu", "")); //推送资源入库内容
        tv_time.setVisibility(View.GONE);
        tv_mxueduan.setVisibility(View.VISIBLE);
        tv_msub.setVisibility(View.VISIBLE);
        tv_mnianji.setVisibility(View.VISIBLE);
        tv_mnianji.setText(mMarketresours == null ? "" : "" + Dictionary.getNianjiName(mMarketresours.getNianJi())); // 年级
        // ziYuanLeiXing must be numeric when present; Integer.parseInt throws
        // NumberFormatException on text such as "abc", and nothing here catches it.
        tv_mxueduan.setText(TextUtil.isEmpty(leibie) ? "" : Dictionary.getZiyuanLeixingName(Integer.parseInt(leibie))); // 资源类型
        tv_msub.setText(mMarketresours == null ? "" : "" + Dictionary.subjectFormat("" + mMarketresours.getXueKe())); //学科
        linearLayout_tags.setVisibility(View.VISIBLE);

        // The id is read from the message at tap time and passed as rid; it is non-null here
        // because onSetUpView routes to this method only when shiChangZiYuanId exists.
        rl_picture.setOnClickListener(view -> {
            activity.startActivity(new Intent(activity, Activity_ResourceDetail_New_Two.class)
                    .putExtra("rid", message.getStringAttribute("shiChangZiYuanId", null)));
        });
    }

    /**
     * 处理推送过来的广告
     */
    private void handleAdvertisement() {
        // An empty tuPianUrl hides the picture; otherwise one picture loads with default_image as
        // both placeholder and error image.
        if (TextUtil.isEmpty(message.getStringAttribute("tuPianUrl", ""))) {
            iv_sendPicture.setVisibility(View.GONE);
        } else {
            iv_sendPicture.setVisibility(View.VISIBLE);
            Picasso.get().load(URLHelper.encodedURL(message.getStringAttribute("tuPianUrl", ""))).error(R.drawable.default_image).placeholder(R.drawable.default_image).into(iv_sendPicture);

        }

        ll_pic.setVisibility(View.GONE);// 广告没有图片

        // Only the exact value "1" in superVip lets the title wrap over several lines; any other
        // value, including an absent attribute, forces a single line.
        if (message.getStringAttribute("superVip", "").equals("1")) {//vip推送显示完整连接
            tv_chat_mysource_title.setSingleLine(false);//自动换行
        } else {
            tv_chat_mysource_title.setSingleLine(true);//单行不换行
        }
        // The title is decoded with Html.fromHtml first and the result then goes through
        // SmileUtils.getSmiledText, so HTML markup becomes spans before the text is set as
        // SPANNABLE.
        Spannable span = SmileUtils.getSmiledText(context,
                Html.fromHtml(message.getStringAttribute("tuiSongBiaoTi", "")));
        tv_chat_mysource_title.setText(span, TextView.BufferType.SPANNABLE); // 推送标题

        // Assumes the message body is an EMTextMessageBody; any other body type makes this cast
        // throw ClassCastException. Its text is used only when tuiSongMiaoShu is empty.
        EMTextMessageBody textBody = (EMTextMessageBody) message.getBody();
        String txt = textBody.getMessage();

        // Description choice: tuiSongMiaoShu without tuiSongUrl shows in full with no line cap set
        // here; tuiSongMiaoShu with a tuiSongUrl is limited to two lines; no tuiSongMiaoShu at all
        // shows the plain text body instead.
        if (!TextUtil.isEmpty(message.getStringAttribute("tuiSongMiaoShu", ""))) {
            if (TextUtil.isEmpty(message.getStringAttribute("tuiSongUrl", ""))) { //证明是广告推送或者翼教推送
                span = SmileUtils.getSmiledText(context,
                        Html.fromHtml(message.getStringAttribute("tuiSongMiaoShu", "")));
                tv_chatcontent.setText(span, TextView.BufferType.SPANNABLE);// 推送描述
            } else {
                tv_chatcontent.setMaxLines(2);
                span = SmileUtils.getSmiledText(context,
                        Html.fromHtml(message.getStringAttribute("tuiSongMiaoShu", "")));
                tv_chatcontent.setText(span, TextView.BufferType.SPANNABLE);// 推送描述
            }
        } else {
            span = SmileUtils.getSmiledText(context, txt);
            tv_chatcontent.setText(span, TextView.BufferType.SPANNABLE);
        }


        // Ad cards hide the time and all three tag labels but keep the tag container itself
        // visible.
        tv_time.setVisibility(View.GONE);
        tv_mxueduan.setVisibility(View.GONE);
        tv_msub.setVisibility(View.GONE);
        tv_mnianji.setVisibility(View.GONE);
        linearLayout_tags.setVisibility(View.VISIBLE);


        // A tap does nothing unless tuiSongUrl is non-empty; then Activity_ShowAdvertis gets that
        // url and the raw, undecoded tuiSongBiaoTi as its title.
        rl_picture.setOnClickListener(view -> {
            if (!TextUtil.isEmpty(message.getStringAttribute("tuiSongUrl", ""))) {
                activity.startActivity(new Intent(activity, Activity_ShowAdvertis.class).putExtra("url", message.getStringAttribute("tuiSongUrl", ""))
                        .putExtra("title", message.getStringAttribute("tuiSongBiaoTi", "")));
            }
        });
    }

    /**
     * 扩展属性 资源消息处理
     */
    private void handleSorceMessage() {
        CLog.i(TAG, message.toString()+"\n");
        tv_chatcontent.setMaxLines(2);
        // 获取扩展属性
        String ziYuanTuPianUrl = message.getStringAttribute("ziYuanTuPianUrl", null) == null ? "" : message.getStringAttribute(
                "ziYuanTuPianUrl", null);
        // An empty or missing ziYuanLeiXing stays null and keeps default_image; a non-numeric
        // value throws NumberFormatException here.
        Integer ziYuanLeiXing = TextUtils.isEmpty(message.getStringAttribute("ziYuanLeiXing", null)) ? null : Integer
                .parseInt(message.getStringAttribute("ziYuanLeiXing", null));
        int defaultImage = R.drawable.default_image;
        // The type picks the placeholder icon: 1, 2, 3, 4, 5 and 7 each get their own drawable,
        // while 6, any other number and null fall back to default_image. For example "2" gives
        // icon_shiping.
        if (ziYuanLeiXing != null) {
            if (ziYuanLeiXing == 1) {
                defaultImage = R.drawable.icon_jiaoan;
            } else if (ziYuanLeiXing == 2) {
                defaultImage = R.drawable.icon_shiping;
            } else if (ziYuanLeiXing == 3) {
                defaultImage = R.drawable.icon_shiti;
            } else if (ziYuanLeiXing == 4) {
                defaultImage = R.drawable.icon_shijuan;
            } else if (ziYuanLeiXing == 5) {
                defaultImage = R.drawable.icon_xuexidang;
            } else if (ziYuanLeiXing == 7) {
                defaultImage = R.drawable.icon_kejian;
            }
        }
        try {
            Picasso.get().load(URLHelper.encodedURL(ziYuanTuPianUrl)).error(defaultImage).placeholder(defaultImage).into(iv_sendPicture);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //分享的图片 集合 tuPianUrl
        String tuPianUrl = message.getStringAttribute("tuPianUrl", null) == null ? "" : message.getStringAttribute("tuPianUrl", null);

        if (!TextUtil.isEmpty(tuPianUrl)) {
            // Captured once so each thumbnail's click passes the same sender name as the viewer
            // title.
            String userName = message.getUserName();

            ll_pic.setVisibility(View.VISIBLE);
            // String.split drops trailing empty strings: "a,b" gives two entries, showing the
            // first two thumbnails with the third GONE, while ",," gives an empty array and hides
            // all three inside a visible ll_pic.
            String[] pics = tuPianUrl.split(",");
            if (pics.length > 0) {
                iv_pic_one.setVisibility(View.VISIBLE);
                try {
                    Picasso.get().load(URLHelper.encodedURL(pics[0])).error(defaultImage).placeholder(defaultImage).into(iv_pic_one);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each thumbnail click hands the whole comma-separated tuPianUrl plus its own
                // index (0, 1 or 2) to Ex1ImageViewSampleActivity, not the single picture URL.
                iv_pic_one.setOnClickListener(view -> activity.startActivity(new Intent(activity, Ex1ImageViewSampleActivity.class).
                        putExtra("ImageAddress", tuPianUrl).putExtra("currentImage", 0).putExtra("title", userName)));
            } else {
                iv_pic_one.setVisibility(View.GONE);
            }
            // The second and third thumbnails also need a non-empty entry, so "a,,c" shows
            // thumbnails one and three and hides thumbnail two.
            if (pics.length > 1 && !TextUtil.isEmpty(pics[1])) {
                iv_pic_two.setVisibility(View.VISIBLE);
                try {
                    Picasso.get().load(URLHelper.encodedURL(pics[1])).error(defaultImage).placeholder(defaultImage).into(iv_pic_two);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                iv_pic_two.setOnClickListener(view -> activity.startActivity(new Intent(activity, Ex1ImageViewSampleActivity.class).
                        putExtra("ImageAddress", tuPianUrl).putExtra("currentImage", 1).putExtra("title", userName)));
            } else {
                iv_pic_two.setVisibility(View.GONE);
            }
            if (pics.length > 2 && !TextUtil.isEmpty(pics[2])) {
                iv_pic_three.setVisibility(View.VISIBLE);
                try {
                    Picasso.get().load(URLHelper.encodedURL(pics[2])).error(defaultImage).placeholder(defaultImage).into(iv_pic_three);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                iv_pic_three.setOnClickListener(view -> activity.startActivity(new Intent(activity, Ex1ImageViewSampleActivity.class).putExtra("ImageAddress", tuPianUrl).putExtra("currentImage", 2)
                        .putExtra("title", userName)));
            } else {
                iv_pic_three.setVisibility(View.GONE);
            }
        } else {
            ll_pic.setVisibility(View.GONE);// 分享资源没有图片
        }


        String ziYuanBiaoTi = message.getStringAttribute("ziYuanBiaoTi", null); // 资源名称
        String miaoShu = message.getStringAttribute("miaoShu", null); // 描述
        String chuangJianShiJian = message.getStringAttribute("chuangJianShiJian", null); // 创建时间
        String xueDuan = message.getStringAttribute("xueDuan", null); // 学段
        String xueKe = message.getStringAttribute("xueKe", null); // 学科
        String nianJi = message.getStringAttribute("nianJi", null); // 年级
        String size = message.getStringAttribute("size", null); // 资源文件大小
        String tongZhiBiaoTiQianZhui = message.getStringAttribute("tongZhiBiaoTiQianZhui", null); // 标题前缀
        String tongZhiBiaoTiNeiRong = message.getStringAttribute("tongZhiBiaoTiNeiRong", null); // 通知内容
        String jiaGe = message.getStringAttribute("jiaGe", null); // 资源价格
        String tuoZhanMing = message.getStringAttribute("tuoZhanMing", null); // 扩展名
        String wodeziyuanid = message.getStringAttribute("woDeZiYuanId", null);
        String wodeziyuanidnew = message.getStringAttribute("woDeZiYuanIdNew", null); //拒绝后手动添加的资源ID
        String zhangTai = message.getStringAttribute("zhangTai", null); // 状态
        String ziYuanLeiXing1 = message.getStringAttribute("ziYuanLeiXing", null); // 资源类型
        String token = message.getStringAttribute("token", null); // token
        String shiJuanDaTiZhuangTai = message.getStringAttribute("shiJuanDaTiZhuangTai", null); // 试卷答题状态

        // These push fields default to "" rather than null; the system title and content views are
        // only made visible when text exists and are not hidden here, so otherwise their
        // visibility comes from the layout.
        String tuiSongBiaoTi = message.getStringAttribute("tuiSongBiaoTi", "");// 系统推送通知标题
        Spannable titleSpan = SmileUtils.getSmiledText(context, tuiSongBiaoTi);
        String tuiSongMiaoShu = message.getStringAttribute("tuiSongMiaoShu", "");// 系统推送通知内容
        Spannable contentSpan = SmileUtils.getSmiledText(context, tuiSongMiaoShu);
        String tuiSongZheYongHuId = message.getStringAttribute("tuiSongZheYongHuId", "");// 推送者用户id

        if (!TextUtil.isEmpty(tuiSongBiaoTi)) {
            tv_yijiajiao_system_title.setText(titleSpan, TextView.BufferType.SPANNABLE);
            tv_yijiajiao_system_title.setVisibility(View.VISIBLE);
        }
        if (!TextUtil.isEmpty(tuiSongMiaoShu)) {
            tv_yijiajiao_system_content.setText(contentSpan, TextView.BufferType.SPANNABLE);
            tv_yijiajiao_system_content.setVisibility(View.VISIBLE);
        }

        // ziYuanBiaoTi fills both the title and the subtitle; with no ziYuanBiaoTi the title view
        // is GONE and the subtitle is set empty.
        if (TextUtil.isEmpty(ziYuanBiaoTi)) {
            tv_chat_mysource_title.setVisibility(View.GONE);
        } else {
            tv_chat_mysource_title.setVisibility(View.VISIBLE);
            tv_chat_mysource_title.setText(ziYuanBiaoTi);
        }
        tv_chatcontent.setText(TextUtil.isEmpty(ziYuanBiaoTi) ? "" : ziYuanBiaoTi); // 资源名称
        tv_time.setText(TextUtil.isEmpty(chuangJianShiJian) ? "" : chuangJianShiJian); // 创建时间
        // The three tag texts parse their attributes as integers and map them through Dictionary;
        // any non-empty, non-numeric value throws NumberFormatException.
        tv_mxueduan.setText(TextUtil.isEmpty(ziYuanLeiXing1) ? "" : Dictionary.getZiyuanLeixingName(Integer.parseInt(ziYuanLeiXing1))); // 资源类型
        tv_msub.setText(TextUtil.isEmpty(xueKe) ? "" : Dictionary.getXueKeName(Integer.parseInt(xueKe))); //学科
        tv_mnianji.setText(TextUtil.isEmpty(nianJi) ? "" : Dictionary.getNianjiName(Integer.parseInt(nianJi))); // 年级


        // An id attribute marks a system push; the title is replaced with tongZhiBiaoTiQianZhui
        // followed by tongZhiBiaoTiNeiRong, overriding the ziYuanBiaoTi set above.
        if (message.getStringAttribute("id", null) != null) { //系统推送
            tv_chat_mysource_title.setText(tongZhiBiaoTiQianZhui + tongZhiBiaoTiNeiRong);
        }


        // The answer-state card appears only when ziYuanLeiXing1 is numeric 4 and
        // shiJuanDaTiZhuangTai is present; every other case shows the main content area. The ||
        // order means parseInt runs only on a non-null type.
        if (ziYuanLeiXing1 == null || Integer.parseInt(ziYuanLeiXing1) != 4 || shiJuanDaTiZhuangTai == null) {
            // ziYuanTuPianUrl was turned into "" when missing, so this test keeps iv_sendPicture
            // visible for every message that reaches this branch.
            if (ziYuanTuPianUrl != null) {
                iv_sendPicture.setVisibility(View.VISIBLE);
            } else {
                iv_sendPicture.setVisibility(View.GONE);
            }

            tv_resource_send_success.setVisibility(View.GONE);
            view_divider.setVisibility(View.GONE);
            tv_resource_send_state.setVisibility(View.GONE);
            ll_main_contain.setVisibility(View.VISIBLE);
            if (!message.getFrom().equals("123456789")) {
                if (message.direct() == EMMessage.Direct.RECEIVE) {
                    tv_time.setVisibility(View.GONE);
                } else {
                    tv_time.setVisibility(View.GONE);
                }
            }
        } else {
            iv_sendPicture.setVisibility(View.GONE);
            tv_resource_send_success.setVisibility(View.VISIBLE);
            view_divider.setVisibility(View.VISIBLE);
            tv_resource_send_state.setVisibility(View.VISIBLE);
            ll_main_contain.setVisibility(View.GONE);
            // shiJuanDaTiZhuangTai 0, 1 and 2 choose the state text, and state 1 reads differently
            // for the receiver and the sender. Any other number leaves tv_resource_send_state with
            // whatever text it already had.
            if (Integer.parseInt(shiJuanDaTiZhuangTai) == 0) {
                tv_resource_send_state.setText(context.getResources().getString(R.string.un_answer));
            } else if (Integer.parseInt(shiJuanDaTiZhuangTai) == 1) {
                if (message.direct() == EMMessage.Direct.RECEIVE) {
                    tv_resource_send_state.setText(context.getResources().getString(R.string.go_correction));
                } else {
                    tv_resource_send_state.setText(context.getResources().getString(R.string.wait_correction));
                }
            } else if (Integer.parseInt(shiJuanDaTiZhuangTai) == 2) {
                tv_resource_send_state.setText(context.getResources().getString(R.string.olready_correction));
            }

            // tv_time was filled from chuangJianShiJian above, so it shows only when that
            // attribute is non-empty.
            if (!TextUtil.isEmpty(tv_time.getText().toString())) {
                tv_time.setVisibility(View.VISIBLE);
            } else {
                tv_time.setVisibility(View.GONE);
            }

        }


        // Snapshot of the message attributes, built once per setup and captured by the click
        // listener below; empty numeric attributes become null fields rather than 0.
        MyResc myResces = new MyResc();
        myResces.setChuangJianShiJian(chuangJianShiJian);
        myResces.setZiYuanBiaoTi(ziYuanBiaoTi);
        myResces.setJiaGe(TextUtil.isEmpty(jiaGe) ? null : Float.parseFloat(jiaGe));
        myResces.setMiaoShu(miaoShu);
        myResces.setNianJi(TextUtil.isEmpty(nianJi) ? null : Integer.parseInt(nianJi));
        myResces.setTuoZhanMing(tuoZhanMing);
        // For the snapshot woDeZiYuanIdNew wins when present: woDeZiYuanId "A" with
        // woDeZiYuanIdNew "B" stores "B".
        myResces.setWoDeZiYuanId(TextUtils.isEmpty(wodeziyuanidnew) ? wodeziyuanid : wodeziyuanidnew);
        myResces.setXueDuan(TextUtil.isEmpty(xueDuan) ? null : Integer.parseInt(xueDuan));
        myResces.setXueKe(TextUtil.isEmpty(xueKe) ? null : Integer.parseInt(xueKe));
        myResces.setZhangTai(TextUtil.isEmpty(zhangTai) ? null : Integer.parseInt(zhangTai));
        myResces.setZiYuanLeiXing(TextUtil.isEmpty(ziYuanLeiXing1) ? null : Integer.parseInt(ziYuanLeiXing1));
        myResces.setZiYuanTuPianUrl(ziYuanTuPianUrl);
        myResces.setToken(token);
        if (shiJuanDaTiZhuangTai != null) {
            myResces.setShiJuanDaTiZhuangTai(Integer.parseInt(shiJuanDaTiZhuangTai));
        }

        // The message direction is read at tap time: sent rows open by resource type, received
        // rows go through tongZhiLeiXing or the shared myResc2.
        rl_picture.setOnClickListener(view -> {
            if (message.direct() == EMMessage.Direct.SEND) { // 自己发送

                // Sender taps reverse that preference: with "A" and "B" as above the snapshot now
                // carries "A", matching the id passed to openFile, openVideo and the details
                // screen.
                myResces.setWoDeZiYuanId(TextUtils.isEmpty(wodeziyuanid) ? wodeziyuanidnew : wodeziyuanid);

                // A sent row with an empty ziYuanLeiXing does nothing on tap. Types 1 and 7 fetch
                // file details, 2 fetches video details, and every other type opens
                // MyResourceDetails_New directly with from set to 1.
                if (!TextUtil.isEmpty(ziYuanLeiXing1)) {
                    if (Integer.parseInt(ziYuanLeiXing1) == 1 || Integer.parseInt(ziYuanLeiXing1) == 7) {
                        // A new handler is made on each tap before posting; openFile would also
                        // create one itself if this field were still null.
                        jiaoAnJsonHttpResponseHandler = new JiaoAnJsonHttpResponseHandler();
                        openFile(TextUtils.isEmpty(wodeziyuanid) ? wodeziyuanidnew : wodeziyuanid);

                    } else if (Integer.parseInt(ziYuanLeiXing1) == 2) {
                        shipinHandler = new ShiPinJsonHttpResponseHandler();
                        openVideo(TextUtils.isEmpty(wodeziyuanid) ? wodeziyuanidnew : wodeziyuanid);
                    } else {

                        activity.startActivity(new Intent(activity, MyResourceDetails_New.class).putExtra("title", ziYuanBiaoTi)
                                .putExtra("type", ziYuanLeiXing1)
                                .putExtra("resourceId", TextUtil.isEmpty(wodeziyuanid) ? wodeziyuanidnew : wodeziyuanid)
                                .putExtra("from", 1)
                                .putExtra("myResces", myResces).putExtra("shiJuanType", true));
                    }
                }

            } else { //对方发送
                // 是系统推送
                if(message.getStringAttribute("tongZhiLeiXing", null) != null){
                    // tongZhiLeiXing "3" opens the market detail screen with the message id as
                    // rid, and "4" opens the answer-state details built in myResc2.
                    if (message.getStringAttribute("tongZhiLeiXing", null).equals("1")) {
                        //删除系统消息

                    } else if (message.getStringAttribute("tongZhiLeiXing", null).equals("2")) {
                        //删除系统消息

                    } else if (message.getStringAttribute("tongZhiLeiXing", null).equals("3")) {
                        activity.startActivity(new Intent(activity, Activity_ResourceDetail_New_Two.class)
                                .putExtra("rid", message.getStringAttribute("id", null)));
                    } else if (message.getStringAttribute("tongZhiLeiXing", null).equals("4")) {
                        // myResc2 is a field shared by every tap on this row, so values set here
                        // remain for the next tap. The answer state is kept when
                        // isChangeDaTiZhuangTai reports a change; otherwise shiJuanDaTiZhuangTai
                        // is parsed and must then be present and numeric.
                        myResc2.setWoDeZiYuanId(message.getStringAttribute("id", null));
                        myResc2.setZiYuanBiaoTi(message.getStringAttribute("ziYuanBiaoTi", null));
                        myResc2.setZiYuanLeiXing(4);
                        // 是否有改变状态消息发送
                        if (myResc2.isChangeDaTiZhuangTai()) {
                            myResc2.setShiJuanDaTiZhuangTai(myResc2.getShiJuanDaTiZhuangTai());
                        }else{
                            myResc2.setShiJuanDaTiZhuangTai(Integer.parseInt(message.getStringAttribute("shiJuanDaTiZhuangTai", null)));
                        }

                        Intent intent = new Intent(context, MyResourceDetails_New.class);
                        intent.putExtra("title", myResc2.getZiYuanBiaoTi() + "");
                        intent.putExtra("type", myResc2.getZiYuanLeiXing() + "");
                        // The + "" concatenations turn a null getter result into the text "null"
                        // rather than a null extra.
                        intent.putExtra("resourceId", myResc2.getWoDeZiYuanId() + "");
                        intent.putExtra("shiJuanType", true);
                        intent.putExtra("myResces", myResc2);
                        context.startActivity(intent);
                    }
                }else{
                    // Without tongZhiLeiXing, myResc2 takes the new-id-first choice plus the title
                    // and type from the snapshot; a changed answer state already held in myResc2
                    // is kept, else a non-empty shiJuanDaTiZhuangTai is parsed.
                    myResc2.setWoDeZiYuanId(TextUtils.isEmpty(wodeziyuanidnew) ? wodeziyuanid : wodeziyuanidnew);
                    myResc2.setZiYuanBiaoTi(myResces.getZiYuanBiaoTi() + "");
                    myResc2.setZiYuanLeiXing(myResces.getZiYuanLeiXing());
                    // 是否有改变状态消息发送
                    if (myResc2.isChangeDaTiZhuangTai()) {
                        myResc2.setShiJuanDaTiZhuangTai(myResc2.getShiJuanDaTiZhuangTai());
                    }else if(!TextUtil.isEmpty(shiJuanDaTiZhuangTai)){
                        myResc2.setShiJuanDaTiZhuangTai(Integer.parseInt(shiJuanDaTiZhuangTai));
                    }

                    //判断是否为群消息
                    if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                        huoQuQunResourceHandler = new HuoQuQunResourceHandler();
                        getGroupResource(myResc2.getWoDeZiYuanId(), message.getUserName());
                        return;
                    }


                    if (myResces.getZiYuanLeiXing() != null) {
                        if (myResces.getZiYuanLeiXing() == 1 || myResces.getZiYuanLeiXing() == 7) { //教案或课件
                            jiaoAnJsonHttpResponseHandler = new JiaoAnJsonHttpResponseHandler();
                            openFile(TextUtils.isEmpty(wodeziyuanid) ? wodeziyuanidnew : wodeziyuanid);

                        } else if (myResces.getZiYuanLeiXing() == 2) {
                            shipinHandler = new ShiPinJsonHttpResponseHandler();
                            openVideo(TextUtils.isEmpty(wodeziyuanid) ? wodeziyuanidnew : wodeziyuanid);

                        } else {
                            // One-to-one messages dispatch on the snapshot type like the sent
                            // side, but other types use startActivityForResult with request code
                            // 123, which requires context to be a ChatActivity or the cast throws
                            // ClassCastException.
                            Intent intent = new Intent(context, MyResourceDetails_New.class);
                            intent.putExtra("title", myResc2.getZiYuanBiaoTi() + "");
                            intent.putExtra("type", myResc2.getZiYuanLeiXing() + "");
                            intent.putExtra("resourceId", myResc2.getWoDeZiYuanId() + "");
                            intent.putExtra("shiJuanType", true);
                            intent.putExtra("myResces", myResc2);
                            ((ChatActivity) context).startActivityForResult(intent,123);
                        }
                    }
                }


            }
        });
    }


    // 获取群资源
    private void getGroupResource(String sendResourceId, String from) {
        // Posts the shared resource id, the current user's name as receiver and the sender's name;
        // the reply goes to huoQuQunResourceHandler, which must already be assigned.
        RequestParams params = new RequestParams();
        params.put("sendResourceId", sendResourceId);
        params.put("receiveUserName", MyApplication.getInstance().getUser_2().getYongHuMing());
        params.put("sendUserName", from);
        CLog.i("", APPFINAL.huoQuGroupResource + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.huoQuGroupResource,params,huoQuQunResourceHandler);
    }


    /**
     * Full local path of the file being opened; broswer sets it before a download starts and the
     * download callback reads it again to open or extract the finished file.
     */
    public String mFilepath;


    private JiaoAnJsonHttpResponseHandler jiaoAnJsonHttpResponseHandler;

    /**
     * Replaced on each video tap before openVideo posts with it; openVideo does not create one
     * itself.
     */
    ShiPinJsonHttpResponseHandler shipinHandler;

    /**
     * Handles the group-resource reply: on code 1 it replaces myResc2's id with
     * getReceiveResourceId when that is non-empty, then opens by type just as a one-to-one tap
     * does. Any other code, or a failed request, shows a toast.
     */
    private final class HuoQuQunResourceHandler extends JsonHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);

            GroupResourceInfo info = JSON.parseObject(response.toString(), GroupResourceInfo.class);

            if (info != null && info.getCode() == 1) {

                Intent intent = new Intent(context, MyResourceDetails_New.class);

                if (!TextUtil.isEmpty(info.getReceiveResourceId())){
                    myResc2.setWoDeZiYuanId(info.getReceiveResourceId());
                }

                // Integer.valueOf(...).equals keeps a null type from throwing; a null type falls
                // through to the details screen.
                if (Integer.valueOf(1).equals(myResc2.getZiYuanLeiXing()) || Integer.valueOf(7).equals(myResc2.getZiYuanLeiXing())) {
                    jiaoAnJsonHttpResponseHandler = new JiaoAnJsonHttpResponseHandler();
                    // 进行文档解析
                    openFile(myResc2.getWoDeZiYuanId());
                    return;
                } else if (Integer.valueOf(2).equals(myResc2.getZiYuanLeiXing())) {
                    shipinHandler = new ShiPinJsonHttpResponseHandler();
                    openVideo(myResc2.getWoDeZiYuanId());
                    return;
                } else {
                    intent.putExtra("title", myResc2.getZiYuanBiaoTi() + "");
                    intent.putExtra("type", myResc2.getZiYuanLeiXing() + "");
                    intent.putExtra("resourceId", myResc2.getWoDeZiYuanId());
                    intent.putExtra("myResces", myResc2);
                    context.startActivity(intent);
                }

            } else {
                Toast.makeText(context, "打开失败！", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);

            Toast.makeText(context, "打开失败！", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Posts the user id and resource id; the reply goes to shipinHandler, which callers assign
     * just before calling this.
     */
    private void openVideo(String woDeZiYuanId) {

        RequestParams params = new RequestParams();
        params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        params.put("woDeZiYuanId", woDeZiYuanId);
        Log.v("url", "getMyPaper url = " + APPFINAL.getMyVideo + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.getMyVideo, params, shipinHandler);

    }


    /**
     * Posts a file-detail lookup for one resource; the reply reaches openFileDetail through
     * JiaoAnJsonHttpResponseHandler.
     */
    private void openFile(String mWoDeZiYuanId) {
        if (jiaoAnJsonHttpResponseHandler == null) {
            jiaoAnJsonHttpResponseHandler = new JiaoAnJsonHttpResponseHandler();
        }
        RequestParams params = new RequestParams();
        params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        params.put("woDeZiYuanId", mWoDeZiYuanId);
        CLog.i("", APPFINAL.huoQuWoDeJiaoAnZiYuanXiangQingChuLiH5App + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.huoQuWoDeJiaoAnZiYuanXiangQingChuLiH5App, params, jiaoAnJsonHttpResponseHandler);

    }

    /**
     * Parses the file-detail reply: code "1" with a non-empty list stores the first entry in
     * listFileInfo and opens it, an empty list returns silently, and other codes toast the server
     * message. Any exception while parsing, including a null result or null code, is caught and
     * printed.
     */
    private final class JiaoAnJsonHttpResponseHandler extends JsonHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            try {
                ResourceDetailfoJiaoAnResult result = JSON.parseObject(response.toString(), ResourceDetailfoJiaoAnResult.class);
                if (result.getCode().equals("1")) {
                    if (ListUtil.isEmpty(result.getList())){
                        return;
                    }
                    listFileInfo = result.getList().get(0);

                    openFileDetail();

                } else if (result.getCode().equals("-2")) {
                    ToastUtil.showShortToast(result.getMessage());
                } else {
                    ToastUtil.showShortToast(result.getMessage());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
        }
    }

	/**
	 * Set by JiaoAnJsonHttpResponseHandler and read by openFileDetail, broswer and the download
	 * callback, each of which must run after it is filled.
	 */
	public ResourceDetailfoJiaoAnInfo listFileInfo;
    /**
     * Becomes true when a zip-H5 file is opened and stays true for this row afterwards; broswer
     * and the download callback read it to choose folder scanning or extraction over opening the
     * file itself.
     */
    private boolean isH5ZipH5BiaoZhi = false;
    /**
     * Order of checks: an empty URL toasts; shiFouZipH5BiaoZhi 1 goes to broswer as a zip; a
     * non-empty baiDuYunDocId opens BaiDuDocShowActivity; an image URL opens Activity_ImageReview;
     * anything else goes to broswer. The saved name is biaoTi + "." + tuoZhanMing, so "Unit1" and
     * "pdf" give "Unit1.pdf".
     */
    private void openFileDetail() {

        if (listFileInfo == null) {
            return;
        }

        if (TextUtil.isEmpty(listFileInfo.getUrl())) {
            Toast.makeText(context, "无效的下载地址", Toast.LENGTH_SHORT).show();
            return;
        }

        // 如果是可以在h5浏览的文件
        if (listFileInfo.getShiFouZipH5BiaoZhi() == 1) {
            isH5ZipH5BiaoZhi = true;
            broswer(listFileInfo.getUrl(), listFileInfo.getBiaoTi() + "." + listFileInfo.getTuoZhanMing());

            // 如果是百度文档,则使用百度yun的View
        } else if (!TextUtil.isEmpty(listFileInfo.getBaiDuYunDocId())) {
            Intent intent = new Intent(context, BaiDuDocShowActivity.class);
            intent.putExtra(BaiDuDocShowActivity.RESOURCEDETAILFOJIAOANINFO, listFileInfo);
            activity.startActivity(intent);
            // 判断是否为图片
        } else if (FileUtil.isImage(listFileInfo.getUrl())) {
            if (TextUtil.isEmpty(listFileInfo.getUrl())) {
                return;
            }
            ArrayList<String> imageList = new ArrayList<>();
            imageList.add(listFileInfo.getUrl());
            Intent intent = new Intent();
            intent.putStringArrayListExtra("ImageUrl", imageList);
            intent.putExtra("CurrentPosition", 0);
            intent.setClass(context, Activity_ImageReview.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            // 对文件进行下载
            broswer(listFileInfo.getUrl(), listFileInfo.getBiaoTi() + "." + listFileInfo.getTuoZhanMing());
        }
    }


    /**
     * Bound to the looper of the thread that constructs the row; download posts message 0 before
     * starting, 1 with the percent in arg1 while running, and 2 when done.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler(Looper.myLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            switch (msg.what)
            {
                case 0:

                    break;

                case 1:

                    break;

                case 2:

                    break;

                case 3:

                    break;
                default:
                    break;
            }
        }

    };
    /**
     * Every DownloadTask started by download is appended here, holding a reference for the row's
     * lifetime.
     */
    private List<DownloadTask> mDownloadTask = new ArrayList<DownloadTask>();

    private void broswer(String url, String filename) {

        String realfileName = filename;
        String urlfilename = url;
        // A null tuoZhanMing arrives as a name ending in "null"; that suffix is replaced by the
        // extension MimeTypeMap reads from the URL, so "Unit1.null" with a URL ending in /a.pdf
        // becomes "Unit1.pdf".
        if (realfileName.endsWith("null")) {
            String extensionFromMimeType = MimeTypeMap.getFileExtensionFromUrl(urlfilename);
            realfileName = realfileName.substring(0, realfileName.length() - "null".length()) + extensionFromMimeType;
        }

        // Both the file name and, for zip files, the extraction folder named by biaoTi must
        // resolve inside Constants.filePath, so a name such as "../x.pdf" is refused with the same
        // toast as an empty URL.
        if (!isInsideFolder(Constants.filePath, realfileName)
                || (isH5ZipH5BiaoZhi && !isInsideFolder(Constants.filePath, listFileInfo.getBiaoTi()))) {
            Toast.makeText(context, "无效的下载地址", Toast.LENGTH_SHORT).show();
            return;
        }


        // 这里就会判断是否有可以打开doc这类的软件，例如wps，office !
        if (IntentHelper.isIntentAvailable(context, Intent.ACTION_VIEW, listFileInfo.getTuoZhanMing())) {
            // 看本地是否有文件了，有文件就直接打开，没有文件就去下载
            mFilepath = Constants.filePath + "/" + realfileName;
            // An existing file is reused without downloading; for a zip file its extracted folder
            // is scanned for index.html instead, with indexOpened reset first so an earlier scan
            // does not cut this one short.
            if (new File(mFilepath).exists()) {
                if (isH5ZipH5BiaoZhi) {
                    openZipOrRarPath = Constants.filePath + "/" + listFileInfo.getBiaoTi();
                    indexOpened = false;
                    refreshFileList(openZipOrRarPath);

                } else {
                    open(mFilepath);
                }
            } else {
                // Message 0 is posted before the download starts; the finished download reads
                // mFilepath, which is set just above.
                mHandler.sendEmptyMessage(0);
                download(urlfilename, realfileName);
            }
        } else {
            // When no app handles the extension nothing is downloaded; the dialog offers cancel
            // and confirm with a null listener.
            DialogHelper.showComfirm(context, "", "没有可以打开该类型资源的应用！", "取消", "确定", null);
        }

    }

    /**
     * Resolves both paths with getCanonicalPath, which removes ".." parts and follows symlinks,
     * and requires the target to start with the base plus a separator, so base "/data/files"
     * rejects "../files2/x", which resolves to "/data/files2/x". An IOException counts as outside.
     */
    private static boolean isInsideFolder(String base, String name) {
        try {
            String basePath = new File(base + "/").getCanonicalPath();
            String path = new File(base + "/" + name).getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Runs the DownloadTask on a new thread, saving to Constants.filePath/fileName; progress and
     * completion come back through the listener and mHandler.
     */
    private void download(String urlStr, String fileName) {
        final String filename = Constants.filePath + "/" + fileName;
        DownloadTask down;
        down = new DownloadTask(new DownLoadListener() {

            @Override
            public void onPercentUpdate(int percent) {

                if (mHandler != null)
                {
                    mHandler.sendMessage(mHandler.obtainMessage(1, percent, 0));
                }

            }

            @Override
            public void onCancel() {

                // A cancelled download deletes the partial file at the target path.
                FileUtils.deleteFile(filename);


            }

            @Override
            public void onDone(boolean isDownLoadSuc, int error) {
                // Every result first posts message 2; FAILED also deletes the file, URL_ERROR and
                // NO_SPACE only toast, and any other value counts as success. On success a zip-H5
                // resource is extracted into a folder named by biaoTi, otherwise mFilepath is
                // opened.
                if (mHandler != null) {

                    mHandler.sendEmptyMessage(2);
                    if (error == DownloadTask.FAILED) {
                        ToastUtil.showShortToast("下载失败");
                        FileUtils.deleteFile(filename);
                    } else if (error == DownloadTask.URL_ERROR) {
                        ToastUtil.showShortToast("下载链接错误");
                    } else if (error == DownloadTask.NO_SPACE) {

                        ToastUtil.showShortToast("下载链接存储空间不足错误");

                    } else {
                        if (isH5ZipH5BiaoZhi) {
                            try {
                                openZipOrRarPath = Constants.filePath + "/" + listFileInfo.getBiaoTi();
                                ExtractFile extractFile = new ExtractFile(context, mFilepath, Constants.filePath + "/" + listFileInfo.getBiaoTi());
                                extractFile.exec();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            open(mFilepath);
                        }
                    }
                }

            }
        }, urlStr, filename);
        mDownloadTask.add(down);
        new Thread(down).start();
    }

    /**
     * Hands the file to IntentHelper.openFile with the row's activity.
     */
    private void open(String mFilepath) {
        File file = new File(mFilepath);
        IntentHelper.openFile(activity, file);
    }

    /**
     * Root of the extracted H5 folder, set before a scan or an extraction.
     */
    public String openZipOrRarPath = "";

    /**
     * Stops refreshFileList at every recursion level once the first index.html is opened; it must
     * be reset to false before each new scan.
     */
    private boolean indexOpened;

    /**
     * Walks the folder depth-first and opens the first index.html met. Once it is opened, every
     * level of the recursion stops scanning. Every file path visited is
     * appended to the static filelist.
     */
    private void refreshFileList(String strPath) {
        File dir = new File(strPath);// 查阅路径
        File[] files = dir.listFiles();// 輸出路径下档案名稱
        // listFiles returns null when the path is not a directory or cannot be read, which ends
        // this level of the walk.
        if (files == null)
            return;

        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) // 判断是否为资料夹
            {
                refreshFileList(files[i].getAbsolutePath());
                // A flag set deeper in the tree breaks this loop too, so no second index.html is
                // opened.
                if (indexOpened)
                    break;
            } else {
                File item = files[i];

                // The path is recorded before the name check, so the opened index.html itself is
                // also added.
                filelist.add(files[i].getAbsolutePath());
                String fileName = item.getName();
                if (fileName.equals("index.html")) {
                    IntentHelper.openFile(activity, new File(files[i].getAbsolutePath()));
                    indexOpened = true;
                    break;
                }
            }
        }
    }


    private ResourceDetailListInfo listinfo;

    /**
     * Video-detail reply: code "1" with entries opens Activity_ShowVideo with the first entry's
     * woDeZiYuanId and biaoti, an empty list returns silently, and other codes toast the server
     * message through the application context.
     */
    private class ShiPinJsonHttpResponseHandler extends JsonHttpResponseHandler {


        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);

            ResourceDetailResult result = JSON.parseObject(response.toString(), ResourceDetailResult.class);

            if (result.getCode().equals("1")) {
                //  接口返回代码为1代表成功！
                if (ListUtil.isEmpty(result.getList())){
                    return;
                }
                listinfo = result.getList().get(0);
                Intent intent = new Intent(context, Activity_ShowVideo.class);

                intent.putExtra("woDeZiYuanId", listinfo.getWoDeZiYuanId());
                intent.putExtra("biaoti", listinfo.getBiaoTi());
                context.startActivity(intent);

            } else {
                // 获取他服务器发回的错误信息
                try {
                    Toast.makeText(MyApplication.getInstance(), result.getMessage(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
        }

    }
    /**
     * Shared by receiver-side taps and HuoQuQunResourceHandler and never recreated, so fields such
     * as the answer state carry over between taps on the same row.
     */
    public MyResc myResc2 = new MyResc();

}
