/*
 * Shows the detail page of one resource inside a MyResourceDetails_New host and lets the user
 * open, download or update it. onCreateView binds the views, then getData posts the resource id to
 * one of two endpoints, and JiaoAnJsonHttpResponseHandler fills the title, cover, dictionary
 * labels, tags, knowledge points and recent readers from the first entry of the reply, keeping
 * that entry in listinfo. Tapping the resource area routes listinfo to a document viewer, an image
 * viewer or broswer, which opens a local copy or downloads one on a worker thread that reports
 * progress through mHandler to a dialog. onDestroyView cancels downloads and nulls mHandler so
 * that late callbacks stop touching the view.
 */
package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.MyGradViewAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.HaoYouYiDuJiLuList;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnInfo;
import com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnResult;
import com.talretix.preparationtools.fragment.BaseFragment;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.model.asyinterface.UpdateResListener;
import com.talretix.preparationtools.model.asymodel.AsyModel;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.FileUtil;
import com.talretix.preparationtools.utils.FileUtils;
import com.talretix.preparationtools.utils.IntentHelper;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.utils.diskcache2.ImageCacheManager;
import com.talretix.preparationtools.utils.download.DownLoadListener;
import com.talretix.preparationtools.utils.download.DownloadTask;
import com.talretix.preparationtools.utils.uncompress.extractarchive.ExtractFile;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import in.srain.cube.util.CLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Acts as its own UpdateResListener, so the result of the update call made in upDateResource comes
 * back to updateSuccess or updateFail on this fragment.
 */
public class ActivityJiaoAn_Fragment1_New extends BaseFragment implements UpdateResListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "isRuanko";

    /**
     * Resource id from the arguments; it is sent as the request key in getData, passed to the
     * browse-record screen and passed to the update call.
     */
    private String mParam1;
    /**
     * Chooses the endpoint and request key in getData; it stays false when the one-argument
     * newInstance was used, because Bundle.getBoolean defaults to false.
     */
    private boolean isRuanko;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tag_group)
    TagGroup tag_group;
    @BindView(R.id.gradview1)
    GridView gradview1;
    @BindView(R.id.tv_readall)
    TextView tv_readall;
    @BindView(R.id.tv_liulanshu)
    TextView tv_liulanshu;
    @BindView(R.id.tv_neirong)
    TextView tv_neirong;
    @BindView(R.id.ll_scan)
    LinearLayout ll_scan;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_laiyuan)
    TextView tv_laiyuan;
    @BindView(R.id.iv_jiaoan)
    LinearLayout iv_jiaoan;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.iv_type)
    ImageView iv_type;
    @BindView(R.id.tv_leixing)
    TextView tv_leixing;
    @BindView(R.id.tv_xueke)
    TextView tv_xueke;
    @BindView(R.id.tv_xueduan)
    TextView tv_xueduan;
    @BindView(R.id.tv_nianduan)
    TextView tv_nianduan;
    @BindView(R.id.tv_knowledge)
    TextView tv_knowledge;
    @BindView(R.id.tag_groups)
    TagGroup tag_groups;
    @BindView(R.id.tagcontainerLayout1)
    TagContainerLayout tagcontainerLayout1;
    @BindView(R.id.ll_knowledge)
    LinearLayout ll_knowledge;
    @BindView(R.id.tag_group_)
    TagContainerLayout tag_group_;
    @BindView(R.id.rl_title_image)
    RelativeLayout rl_title_image;
    @BindView(R.id.rl_res_update)
    RelativeLayout rl_res_update;
    @BindView(R.id.tv_to_Update)
    TextView tv_to_Update;
    /**
     * Replaced, not appended to, by each successful response, which is why the adapter is handed
     * the new list through setList at the end of onSuccess.
     */
    public List<HaoYouYiDuJiLuList> haoYouYiDuJiLuList = new ArrayList<>();

    MyGradViewAdapter mAdapter;

    private Activity mContext;

    /**
     * Local target path built in broswer as Constants.filePath plus "/" plus the file name; the
     * download callback opens or extracts this same path.
     */
    public String mFilepath;
    String fengMian;
    Bitmap logoBitmap;
    Bitmap typeBitmap;
    /**
     * Set when the server answers with code "-2"; while it is true, openJiaoAn and openBrowser
     * return at once, and the value is also copied to the host activity.
     */
    boolean error;

    /**
     * Set in openJiaoAn when listinfo marks the resource as a zipped H5 package; broswer and the
     * download callback then extract or browse a folder instead of opening the file.
     */
    private boolean isH5ZipH5BiaoZhi = false;
    DialogHelper downloadProgress;
    JiaoAnJsonHttpResponseHandler jiaoAnJsonHttpResponseHandler;
    public ResourceDetailfoJiaoAnInfo listinfo; // 资源详情
    /**
     * Filled from the response only when an update is reported and the host is not in
     * isScanYuejuan mode; upDateResource sends it with mParam1.
     */
    private String shiChangZiYuanId; // 资源id

    Drawable drawableknowleup, drawableknowledown;
    /**
     * Tracks whether the knowledge panel is shown, so each tap on tv_knowledge flips both the
     * arrow icon and the panel's visibility.
     */
    private boolean knowLedgeSwitch = false;//是否点击了知识点。
    /**
     * Every started download is kept here so onDestroyView can cancel it; the list is cleared
     * afterwards, so a recreated view starts with none.
     */
    private List<DownloadTask> mDownloadTask = new ArrayList<>();

    /**
     * Message codes for mProgressHandler: show the dialog, set its progress from arg1, and hide it
     * while resetting progress to 0.
     */
    private static final int PROGRESS_SHOW = 0x0;
    private static final int PROGRESS_UPDATE_PROGRESS = 0x1;
    private static final int PROGRESS_HIDE = 0x2;

    @OnClick(R.id.tv_to_Update)
    public void updateRes() {
        upDateResource();
    }

    /**
     * The checks run in order: no details loaded yet, a "-2" error, then an empty URL; only after
     * all three pass is a viewer chosen.
     */
    @OnClick(R.id.iv_jiaoan)
    public void openJiaoAn() { // 打开教案 自己特殊
        if (listinfo == null) {
            return;
        }
        if (error) {
            return;
        }
        if (TextUtil.isEmpty(listinfo.getUrl())) {
            Toast.makeText(getActivity(), getString(R.string.invalid_load_url), Toast.LENGTH_SHORT).show();
            return;
        }
        // A value of 1 takes the H5 branch even when a document id is set or the URL looks like an
        // image, because this test comes first.
        if (listinfo.getShiFouZipH5BiaoZhi() == 1) { // 判断是否为zip,h5 制作的
            isH5ZipH5BiaoZhi = true;
            broswer(listinfo.getUrl(), listinfo.getBiaoTi() + "." + listinfo.getTuoZhanMing());
        } else {
            if (!TextUtil.isEmpty(listinfo.getBaiDuYunDocId())) { // 百度云文档
                SysooLin.i("pagecount = " + listinfo.getBaiDuYunDocPageCount());
                // The whole listinfo object goes to the viewer as an extra, so that activity reads
                // the document id and page count from it.
                Intent intent = new Intent(getActivity(), BaiDuDocShowActivity.class);
                intent.putExtra(BaiDuDocShowActivity.RESOURCEDETAILFOJIAOANINFO, listinfo);
                startActivity(intent);
            } else if (FileUtil.isImage(listinfo.getUrl())) { // 点击查看大图
                if (TextUtil.isEmpty(listinfo.getUrl())) {
                    return;
                }
                // The image viewer takes a list of URLs and a start index; here the list holds the
                // single resource URL and the index is 0.
                ArrayList<String> urllist = new ArrayList<String>();
                urllist.add(listinfo.getUrl());
                Intent it = new Intent();
                it.putStringArrayListExtra("ImageUrl", urllist);
                it.putExtra("CurrentPosition", 0);
                it.setClass(getActivity_(), Activity_ImageReview.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity_().startActivity(it);
            } else {
                broswer(listinfo.getUrl(), listinfo.getBiaoTi() + "." + listinfo.getTuoZhanMing());
            }
        }
    }

    @OnClick(R.id.tv_readall)//浏览记录
    public void openBrowser() {
        // Blocked after a "-2" response; otherwise opens the browse-record screen for the resource
        // id in mParam1.
        if (error) {
            return;
        }
        Intent intent = new Intent(getActivity_(), ActivityBrowseRecord.class);
        intent.putExtra("ResId", mParam1);
        startActivity(intent);
    }

    @OnClick(R.id.tv_knowledge)//知识点
    public void getKnowLedge() {
        // The arrow drawables only show because initData gave them bounds; setCompoundDrawables
        // draws with each drawable's existing bounds.
        if (!knowLedgeSwitch) {
            knowLedgeSwitch = true;
            tv_knowledge.setCompoundDrawables(null, null, drawableknowledown, null);
            ll_knowledge.setVisibility(View.VISIBLE);
        } else {
            knowLedgeSwitch = false;
            tv_knowledge.setCompoundDrawables(null, null, drawableknowleup, null);
            ll_knowledge.setVisibility(View.GONE);

        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment ActivityJiaoAn_Fragment1_New.
     */
    public static ActivityJiaoAn_Fragment1_New newInstance(String param1, boolean isRuanko) {
        // Stores both values in the argument bundle so onCreate can restore them, including when
        // the system recreates the fragment.
        ActivityJiaoAn_Fragment1_New fragment = new ActivityJiaoAn_Fragment1_New();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putBoolean(ARG_PARAM2, isRuanko);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves the isRuanko key out, so onCreate reads false and getData uses the second endpoint
     * with the woDeZiYuanId key.
     */
    public static ActivityJiaoAn_Fragment1_New newInstance(String param1) {
        ActivityJiaoAn_Fragment1_New fragment = new ActivityJiaoAn_Fragment1_New();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public ActivityJiaoAn_Fragment1_New() {
        // Required empty public constructor
    }

    private AsyModel asyModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read here, before onCreateView runs getData, which needs mParam1 and
        // isRuanko.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            isRuanko = getArguments().getBoolean(ARG_PARAM2);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast makes this fragment usable only under MyResourceDetails_New; any other host
        // throws ClassCastException on attach.
        mContext = (MyResourceDetails_New) context;
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Falls back to the parent fragment's activity when this fragment reports none, and most view
     * setup and intents in this class go through it.
     */
    private Activity getActivity_() {
        Activity activity = getActivity();
        if (activity == null) {
            activity = getParentFragment().getActivity();
        }
        return activity;
    }

    View view = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = View.inflate(getActivity_(), R.layout.fragment_jiaoan, null);
        // Binding must happen before any field annotated with BindView is used, since those fields
        // stay unset until this call.
        ButterKnife.bind(this, view);
        iv_logo.setImageBitmap(ImageCacheManager.getBitmapFromRes(R.drawable.icon_logo));
        iv_type.setImageBitmap(ImageCacheManager.getBitmapFromRes(R.drawable.icon_jiaoan_touming));

        mAdapter = new MyGradViewAdapter(haoYouYiDuJiLuList, getActivity_());
        gradview1.setAdapter(mAdapter);
        downloadProgress = new DialogHelper(getActivity_());
        downloadProgress.intiProgressHorizontal(false);
        // The handler is created per view and holds this fragment as main; onDestroyView nulls the
        // field but not a request already in flight.
        jiaoAnJsonHttpResponseHandler = new JiaoAnJsonHttpResponseHandler(this);
        // Restores the handler that onDestroyView set to null, so downloads started from a
        // recreated view can post progress again.
        mHandler = mProgressHandler;
        // initData runs before getData so the knowledge arrows and the update-banner visibility
        // are set before any response arrives.
        initData();
        getData();
        return view;
    }

    private void initData() {
        //右上角分享跳转的 隐藏按钮
        if (((MyResourceDetails_New) getActivity()).isScanYuejuan) {
            rl_res_update.setVisibility(View.GONE);
        }
        //给drawable设置大小
        drawableknowleup = getActivity_().getResources().getDrawable(R.drawable.icon_arrowupgreen);
        // Bounds of 20 by 20 pixels are required for setCompoundDrawables to draw the icons at
        // all.
        drawableknowleup.setBounds(0, 0, 20, 20);
        drawableknowledown = getActivity_().getResources().getDrawable(R.drawable.icon_arrowdowngreen);
        drawableknowledown.setBounds(0, 0, 20, 20);
        tv_knowledge.setCompoundDrawables(null, null, drawableknowleup, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CLog.i(TAG, "onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CLog.i(TAG, "onDestroyView");
        // Cancelling each task fires its onCancel, which deletes the partly written file for that
        // task.
        for (DownloadTask task : mDownloadTask) {
            task.cancel();
        }
        mDownloadTask.clear();
        // Dropping queued messages and nulling mHandler stops progress and hide messages from
        // reaching the dialog after the view is gone; the download callbacks check for null first.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        jiaoAnJsonHttpResponseHandler = null;
        downloadProgress = null;
        clearMemery();

    }

    @Override
    public void clearMemery() {
        super.clearMemery();
        // Drops the cached cover image for fengMian, the encoded cover URL set in onSuccess, then
        // recycles the two bitmaps only if they exist and are not already recycled.
        ImageCacheManager.clearCaches(fengMian);
        if (logoBitmap != null && !logoBitmap.isRecycled()) {
            logoBitmap.recycle();
        }
        if (typeBitmap != null && !typeBitmap.isRecycled()) {
            typeBitmap.recycle();
        }
    }

    /**
     * 获取数据
     * ruanko
     */
    private void getData() {
        // Every request sends yongHuId from the logged-in user, and then one id key depending on
        // isRuanko; both branches share the same response handler.
        RequestParams params = new RequestParams();
        params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        if (isRuanko) {
            params.put("ziYuanId", mParam1);
            CLog.i(TAG, APPFINAL.huoQuWoDeJiaoAnZiYuanXiangQingTwo + "?" + params.toString());
            MyApplication.ahc.post(APPFINAL.huoQuWoDeJiaoAnZiYuanXiangQingTwo, params,
                    jiaoAnJsonHttpResponseHandler);
        } else {
            params.put("woDeZiYuanId", mParam1);
            CLog.i(TAG, APPFINAL.huoQuWoDeJiaoAnZiYuanXiangQingChuLiH5App + "?" + params.toString());
            MyApplication.ahc.post(APPFINAL.huoQuWoDeJiaoAnZiYuanXiangQingChuLiH5App, params,
                    jiaoAnJsonHttpResponseHandler);
        }
    }

    /**
     * Parses the detail reply and writes it into the fragment's views; main is the fragment passed
     * in at construction, and the onSuccess body runs inside a try that prints and swallows any
     * exception, leaving the screen partly filled.
     */
    private final class JiaoAnJsonHttpResponseHandler extends JsonHttpResponseHandler {
        private ActivityJiaoAn_Fragment1_New main;

        public JiaoAnJsonHttpResponseHandler(ActivityJiaoAn_Fragment1_New activityJiaoAn_fragment1_new) {
            this.main = activityJiaoAn_fragment1_new;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            try {
                if (main == null) {
                    return;
                }
                // The spinner is hidden first, so it goes away even when later parsing fails or
                // returns early.
                main.progressbar.setVisibility(View.GONE);
                ResourceDetailfoJiaoAnResult resRet = JSON.parseObject(response.toString(), ResourceDetailfoJiaoAnResult.class);
                // The banner appears only for the exact string "1"; a null flag or any other value
                // leaves it as it was.
                if (resRet.getShiFouXuYaoGengXin() != null && resRet.getShiFouXuYaoGengXin().equals("1")) {//是否需要更新
                    if (!((MyResourceDetails_New) getActivity()).isScanYuejuan) {
                        shiChangZiYuanId = resRet.getShiChangZiYuanId();
                        rl_res_update.setVisibility(View.VISIBLE);
                    }
                }
                if (resRet.getHaoYouYiDuJiLuList() != null) {
                    // At most five reading records are kept. A list of fewer than six replaces the
                    // field's list. Longer lists replace it with their first five.
                    if (resRet.getHaoYouYiDuJiLuList().size() < 6) {
                        main.haoYouYiDuJiLuList = resRet.getHaoYouYiDuJiLuList();
                    } else {
                        main.haoYouYiDuJiLuList = new ArrayList<>();
                        for (int i = 0; i < 5; i++) {
                            main.haoYouYiDuJiLuList.add(resRet.getHaoYouYiDuJiLuList().get(i));
                        }
                    }
                }
                // On code "1" with an empty list the method returns here, before the adapter's
                // reader list is refreshed.
                if (resRet.getCode().equals("1")) {
                    if (ListUtil.isEmpty(resRet.getList())) {
                        return;
                    }
                    if (ListUtil.isEmpty(resRet.getList())) {
                        return;
                    }
                    // Only the first entry of the returned list is used as the resource details.
                    main.listinfo = resRet.getList().get(0);
                    // The encoded cover URL is kept in fengMian so clearMemery can later drop the
                    // same cache entry.
                    fengMian = URLHelper.encodedURL(main.listinfo.getZiYuanTuPian());
                    SysooLin.i("pagecount = " + main.listinfo.getBaiDuYunDocPageCount());
                    Picasso.get().load(fengMian).error(R.drawable.default_image)
                            .placeholder(R.drawable.default_image).resize(200, 200)
                            .centerCrop().into(main.iv_image);
                    //知识点
                    if (!TextUtil.isEmpty(listinfo.getZhiShiDianMingChengs())) {
                        tv_knowledge.setVisibility(View.VISIBLE);
                        // Names come as one comma-separated string; for example "a,b,c" gives
                        // three tags, shown in both tag views.
                        tag_groups.setTags(listinfo.getZhiShiDianMingChengs().split(","));
                        tagcontainerLayout1.setTags(listinfo.getZhiShiDianMingChengs().split(","));
                    }
                    if (!TextUtils.isEmpty(listinfo.getBiaoTi())) {
                        tv_title.setText(Html.fromHtml(listinfo.getBiaoTi()));
                    } else {
                        main.tv_title.setText("");
                    }
                    // The three labels below are hidden when their code is null and otherwise show
                    // the Dictionary lookup for that code.
                    main.tv_time.setText(DateTimeFormatUtil.getDefault(main.listinfo.getChuangJianShiJian()));
                    if (main.listinfo.getXueDuan() == null) {
                        main.tv_xueduan.setVisibility(View.GONE);
                    } else {
                        main.tv_xueduan.setText("" + Dictionary.XueDuan(main.listinfo.getXueDuan()));
                    }
                    if (main.listinfo.getNianJi() == null) {
                        main.tv_nianduan.setVisibility(View.GONE);
                    } else {
                        main.tv_nianduan.setText("" + Dictionary.NianJi(main.listinfo.getNianJi()));
                    }
                    if (main.listinfo.getXueKe() == null) {
                        main.tv_xueke.setVisibility(View.GONE);
                    } else {
                        main.tv_xueke.setText("" + Dictionary.XueKe(main.listinfo.getXueKe()));
                    }
                    main.tv_leixing.setText("" + Dictionary.ZiyuanLeixing(main.listinfo.getLeiXing()));
                    main.tv_laiyuan.setText("来源 : " + main.listinfo.getZiYuanLaiYuan());
                    MyResc myResc = new com.talretix.preparationtools.entity.MyResc();
                    // Subscribers receive 0 when the source string is exactly "原创" and 1 for every
                    // other value, including null.
                    if ("原创".equals(main.listinfo.getZiYuanLaiYuan())) {
                        myResc.setZiYuanLaiYuan(0);
                    } else {
                        myResc.setZiYuanLaiYuan(1);
                    }
                    EventBus.getDefault().post(myResc);
                    // The click listener is attached only for the sources "获取" and "市场"; for other
                    // sources the label is not clickable.
                    if ("获取".equals(listinfo.getZiYuanLaiYuan()) || "市场".equals(listinfo.getZiYuanLaiYuan())) {
                        tv_laiyuan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listinfo.getShiFouXiaJia() == 0) {
                                    if (resRet.getShiChangZiYuanId() == null) {
                                        ToastUtil.showShortToast("资源不存在");
                                        return;
                                    }
                                } else {
                                    ToastUtil.showShortToast("该资源已下架");
                                }
                            }
                        });
                    }
                    // Shows views over sends, for example 3 views of 10 sends gives "阅读:3/10".
                    main.tv_liulanshu.setText("阅读:" + main.listinfo.getLiuLanRenShu() + "/" + main.listinfo.getFaSongRenShu());
                    ll_scan.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(listinfo.getMiaoShu())) {
                        main.tv_neirong.setText(Html.fromHtml(main.listinfo.getMiaoShu()));
                    } else {
                        main.tv_neirong.setText("");
                    }
                    // 标签
                    String tags[] = new String[main.listinfo.getSuoShuBiaoQianList() == null
                            ? 0 : main.listinfo.getSuoShuBiaoQianList().size()];
                    for (int i = 0; i < tags.length; i++) {
                        tags[i] = main.listinfo.getSuoShuBiaoQianList().get(i).getBiaoQianMingCheng();
                    }
                    main.tag_group.setTags(tags);
                    main.tag_group_.setTags(tags);
                } else {
                    // Code "-2" marks the resource unusable in both the fragment and the host;
                    // every non-"1" code shows the server message.
                    if (resRet.getCode().equals("-2")) {
                        main.error = true;
                        ((MyResourceDetails_New) main.getActivity_()).error = main.error;
                    }
                    ToastUtil.showShortToast(resRet.getMessage());
                }
                main.mAdapter.setList(haoYouYiDuJiLuList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            // Only hides the spinner; the fields and views keep whatever an earlier response set.
            main.progressbar.setVisibility(View.GONE);
        }
    }

    /**
     * Walks baseDirName recursively, descending into each subdirectory and logging the name of
     * each regular file; it prints a message and returns when the path is not an existing
     * directory.
     */
    public static void findFiles(String baseDirName, String targetFileName,
                                 List<File> fileList) {

        File baseDir = new File(baseDirName); // 创建一个File对象
        if (!baseDir.exists() || !baseDir.isDirectory()) { // 判断目录是否存在
            System.out.println("文件查找失败：" + baseDirName + "不是一个目录！");
            return;
        }
        String tempName = null;
        File tempFile;
        File[] files = baseDir.listFiles();
        for (int i = 0; i < files.length; i++) {
            tempFile = files[i];
            if (tempFile.isDirectory()) {
                findFiles(tempFile.getAbsolutePath(), targetFileName, fileList);
            } else if (tempFile.isFile()) {
                tempName = tempFile.getName();
                SysooLin.i("tempName = " + tempName);
            }
        }
    }

    /**
     * 根据用户的选择，选择从网络或打开本地
     *
     * @param url    网络地址
     * @param biaoTi 文件名字（下载和本地文件做判断用）
     */
    private void broswer(String url, String biaoTi) {
        // A null extension turns into the text "null" when concatenated, so it is swapped for the
        // extension found in the URL; for example "Lesson.null" with a URL ending in "a.pdf"
        // becomes "Lesson.pdf".
        if (biaoTi.endsWith("null")) {
            biaoTi = biaoTi.substring(0, biaoTi.length() - "null".length()) + MimeTypeMap.getFileExtensionFromUrl(url);
        }
        // Only when IntentHelper reports a viewer for the resource's extension does the method go
        // on to a local or download path; otherwise a dialog is shown.
        if (IntentHelper.isIntentAvailable(getActivity_(), Intent.ACTION_VIEW,
                listinfo.getTuoZhanMing())) {
            mFilepath = Constants.filePath + "/" + biaoTi;
            // Both the file path and, for H5 packages, the extraction folder named after the title
            // must resolve inside Constants.filePath, or the method stops with a toast.
            if (!isInsideFileFolder(mFilepath) || (isH5ZipH5BiaoZhi
                    && !isInsideFileFolder(Constants.filePath + "/" + listinfo.getBiaoTi()))) {
                ToastUtil.showShortToast(getString(R.string.invalid_load_url));
                return;
            }
            if (new File(mFilepath).exists()) {
                // An existing local file in the H5 case is not extracted again; the host is
                // pointed at the folder named after the title and told to refresh its file list.
                if (isH5ZipH5BiaoZhi) { // 是否为H5 zip
                    // 设置云文件 返回打开路径
                    ((MyResourceDetails_New) getActivity()).openZipOrRarPath = Constants.filePath
                            + "/" + listinfo.getBiaoTi();
                    // 刷新文件列表
                    ((MyResourceDetails_New) getActivity())
                            .refreshFileList(((MyResourceDetails_New) getActivity()).openZipOrRarPath);
                } else {
                    open(mFilepath);
                }
            } else {
                // The show message is queued before the download thread starts, so the dialog
                // appears before any progress message arrives.
                mHandler.sendEmptyMessage(PROGRESS_SHOW);// 显示下载进度条
                download(url, biaoTi);
            }
        } else {
            DialogHelper.showComfirm(getActivity(), "", "没有可以打开该类型资源的应用！", "取消", "确定", null);
        }
    }

    /**
     * Compares canonical paths, so segments such as ".." are resolved first; adding a separator to
     * the base stops a sibling like "files2" from matching a base "files".
     */
    private static boolean isInsideFileFolder(String path) {
        try {
            String base = new File(String.valueOf(Constants.filePath)).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 打开文件
     *
     * @param filepath
     */
    private void open(String filepath) {
        IntentHelper.openFile(mContext, new File(filepath));
    }

    private void download(String url, final String biaoTi) {
        // The same path as mFilepath set in broswer; onDone and onCancel delete it on failure or
        // cancel.
        final String filename = Constants.filePath + "/" + biaoTi;
        DownloadTask task = new DownloadTask(new DownLoadListener() {
            @Override
            public void onDone(boolean done, int code) {
                // The handler is read once into a local, so a view destroyed after this check does
                // not cause a null handler call for the hide message.
                Handler handler = mHandler;
                if (handler == null) {
                    return;
                }
                handler.sendEmptyMessage(PROGRESS_HIDE);// 隐藏下载进度条
                // 3: 下载失败, 2: 链接错误, 4: 空间不足, 其余视为下载完成
                if (code == DownloadTask.FAILED) {
                    ToastUtil.showShortToast("下载失败");
                    FileUtils.deleteFile(filename);
                } else if (code == DownloadTask.URL_ERROR) {
                    ToastUtil.showShortToast("下载链接错误");
                } else if (code == DownloadTask.NO_SPACE) {
                    ToastUtil.showShortToast("存储空间不足");
                } else if (isH5ZipH5BiaoZhi) { // H5 zip
                    // Extraction goes into the folder named after the title; the host's
                    // openZipOrRarPath is set first and cleared to "" if extraction throws.
                    try {
                        ((MyResourceDetails_New) getActivity()).openZipOrRarPath = Constants.filePath
                                + "/" + listinfo.getBiaoTi();
                        new ExtractFile(getActivity(), mFilepath, Constants.filePath + "/" + listinfo.getBiaoTi()).exec();
                    } catch (IOException e) {
                        e.printStackTrace();
                        ((MyResourceDetails_New) getActivity()).openZipOrRarPath = "";
                        ToastUtil.showShortToast("解压失败");
                    }
                } else {
                    // Any code other than the three failure codes counts as success, and the
                    // downloaded file is opened with IntentHelper.
                    open(mFilepath);
                }
            }

            @Override
            public void onCancel() {
                FileUtils.deleteFile(filename);
            }

            @Override
            public void onPercentUpdate(int p) {
                // Progress p is passed as arg1, and the handler hands it to setProgress on the
                // dialog.
                CLog.i(TAG, "下载进度" + p);
                if (mHandler != null) {
                    mHandler.sendMessage(mHandler.obtainMessage(
                            PROGRESS_UPDATE_PROGRESS, p, 0));
                }
            }
        }, url, filename);
        // The task is recorded before its thread starts, so onDestroyView can cancel it at any
        // point while it runs.
        mDownloadTask.add(task);
        new Thread(task).start();
    }

    /**
     * Built with the looper of the thread that creates the fragment, so the dialog calls run there
     * rather than on the download thread.
     */
    private final Handler mProgressHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == PROGRESS_SHOW) {
                downloadProgress.showProgress();
            } else if (msg.what == PROGRESS_HIDE) {
                downloadProgress.dismiss();
                downloadProgress.setProgress(0);
            } else if (msg.what == PROGRESS_UPDATE_PROGRESS) {
                downloadProgress.setProgress(msg.arg1);
            }
        }
    };

    /**
     * Declared after mProgressHandler so that field is already set when this initializer runs;
     * onDestroyView nulls this one, and onCreateView sets it again.
     */
    Handler mHandler = mProgressHandler;

    private void upDateResource() {
        // The model is created on first use and reused for later updates.
        if (asyModel == null) {
            asyModel = new AsyModel();
        }

        progressbar.setVisibility(View.VISIBLE);
        // shiChangZiYuanId comes from the last response that reported an update; the spinner shown
        // here is hidden by updateFail or by the response to the reload.
        asyModel.gengXinWoDeZiYuan(mParam1, shiChangZiYuanId, this);

    }

    @Override
    public void updateSuccess(JSONObject responseJsonObject) {
        // Hides the banner and reloads the details; the new response hides the spinner and may
        // show the banner again if another update is reported.
        rl_res_update.setVisibility(View.GONE);
        getData();
    }

    @Override
    public void updateFail(JSONObject responseJsonObject) {
        // Hides the spinner and shows an error toast; the banner stays visible so the user can try
        // again.
        progressbar.setVisibility(View.GONE);
        Toast.makeText(getActivity(), getResources().getString(R.string.update_error), Toast.LENGTH_SHORT).show();
    }

}
