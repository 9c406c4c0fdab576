/*
 * Shows a preview of one resource: it posts the resource id to the server, sorts the returned
 * directory entries by ShunXu, and inflates one row per title, remark and attachment into
 * ll_xuexidan_content. Each attachment row carries a ResrouceTagObj tag and uses this fragment as
 * its click listener; onClick routes it by extension and type to an image viewer, document viewer,
 * browser, video or exercise screen, or to broswer, which opens a file under Constants.filePath
 * and downloads it first when it is missing. An H5 zip is unpacked after download, and its folder
 * is searched for index.html. Download progress travels from a worker thread through mHandler to
 * the downloadProgress dialog, while isH5ZipH5BiaoZhi and mFilepath are set before a download
 * starts and read again in its onDone callback. onDestroyView cancels downloads and nulls mHandler
 * and the dialog, and onCreateView restores both when the view is recreated.
 */
package com.talretix.preparationtools.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.ActivityBrowseRecord;
import com.talretix.preparationtools.activity.Activity_AddFriendDetail;
import com.talretix.preparationtools.activity.Activity_Fujian_Shiping;
import com.talretix.preparationtools.activity.Activity_ImageReview;
import com.talretix.preparationtools.activity.BaiDuDocShowActivity;
import com.talretix.preparationtools.activity.LoginActivity;
import com.talretix.preparationtools.activity.MyResourceDetails_New;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.FuJianInfo;
import com.talretix.preparationtools.entity.HuoQuXueXiDanXiangQingResult;
import com.talretix.preparationtools.entity.MuLuInfo;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.entity.XueXiDanXiangQing;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.utils.BaseDataUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.FileUtil;
import com.talretix.preparationtools.utils.FileUtils;
import com.talretix.preparationtools.utils.IntentHelper;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.NativeAdapterUtil;
import com.talretix.preparationtools.utils.RegularUtil;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.TypeHelper;
import com.talretix.preparationtools.utils.data.Data;
import com.talretix.preparationtools.utils.download.DownLoadListener;
import com.talretix.preparationtools.utils.download.DownloadTask;
import com.talretix.preparationtools.utils.html.HtmlHelper;
import com.talretix.preparationtools.utils.uncompress.extractarchive.ExtractFile;
import com.talretix.preparationtools.view.FolderTextView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import in.srain.cube.util.CLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that all attachment rows built in generateView share one
 * listener and are told apart by their tag rather than by view id.
 */
public class Fragment_Market_Rescorce_XueXiDan_Preview extends BaseFragment implements View.OnClickListener {
    /**
     * Bundle keys written by newInstance and read back in onCreate; both sides must use the same
     * key for a value to survive fragment recreation.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    private static final String ARG_PARAM6 = "param6";
    /**
     * Argument copies filled in onCreate: mParam1 is the requested resource id, mParam2 fills
     * tv_title, mParam3 fills tv_transtor_name and mParam4 is sent as haoyouId; all stay null when
     * the fragment has no arguments.
     */
    private String mParam1;
    private String mParam2;
    private String mParam3;
    private String mParam4;
    /**
     * Together these decide whether generateView caps the rendered entries: mParam5 above 0 with
     * mParam6 false applies a cap derived from the entry count, and any other combination renders
     * every top-level entry.
     */
    private float mParam5;
    private boolean mParam6;
    private View view;
    private LayoutInflater mInflater;
    /**
     * Replaced on each getData call; its callbacks fill the layout once the response arrives.
     */
    HuoQuXueXiDanXiangQingJsonHttpResponseHandler huoQuXueXiDanXiangQing;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.tv_title)
    FolderTextView tv_title;
    @BindView(R.id.tv_transtor_name)
    TextView tv_transtor_name;
    @BindView(R.id.tv_transtime)
    TextView tv_transtime;
    @BindView(R.id.rl_upload_people)
    RelativeLayout rl_upload_people;
    /**
     * Set by generateView to the first entry of the last response whose directory list was not
     * empty.
     */
    private XueXiDanXiangQing tempListinfo;
    /**
     * Same value as mParam1; sent as the ziYuanId form field and passed on to
     * ActivityBrowseRecord.
     */
    private String xueXiDanZiYuanID;
    @BindView(R.id.tv_resource_preview_end)
    TextView tv_resource_preview_end;
    @BindView(R.id.ll_xuexidan_content)
    LinearLayout ll_xuexidan_content;
    /**
     * Receives one Data entry per image attachment, in the order generateView renders them.
     */
    private ArrayList<Data> mImageBrowser = new ArrayList<>();

    public Fragment_Market_Rescorce_XueXiDan_Preview() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param xueXiDanZiYuanId 资源ID
     * @param beiZhu           学习单名称
     * @param chuangJianZheXM  上传者
     * @param chuangJianZheID  上传者ID
     * @param pingFen          评分
     * @return A new instance of fragment Fragment_Market_Rescorce_XueXiDan_Preview.
     */
    public static Fragment_Market_Rescorce_XueXiDan_Preview newInstance(String xueXiDanZiYuanId, String beiZhu, String chuangJianZheXM, String chuangJianZheID, float pingFen, boolean isReport) {
        // Stores every argument in a Bundle through setArguments so the system can restore them
        // when it recreates the fragment with the empty constructor.
        Fragment_Market_Rescorce_XueXiDan_Preview fragment = new Fragment_Market_Rescorce_XueXiDan_Preview();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, xueXiDanZiYuanId);
        args.putString(ARG_PARAM2, beiZhu);
        args.putString(ARG_PARAM3, chuangJianZheXM);
        args.putString(ARG_PARAM4, chuangJianZheID);
        args.putFloat(ARG_PARAM5, pingFen);
        args.putBoolean(ARG_PARAM6, isReport);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built with the empty constructor and never given arguments skips this block,
        // leaving the strings null, mParam5 at 0 and mParam6 false.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
            mParam4 = getArguments().getString(ARG_PARAM4);
            mParam5 = getArguments().getFloat(ARG_PARAM5);
            mParam6 = getArguments().getBoolean(ARG_PARAM6);

            xueXiDanZiYuanID = mParam1;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params from XML are not resolved against
        // container; the framework attaches the returned view itself.
        view = View.inflate(getActivity(), R.layout.fragment_market_resource_xuexidan_preview, null);
        // A view recreated from the back stack needs the handler and dialog that onDestroyView
        // released.
        mHandler = mProgressHandler;
        // onAttach normally creates the dialog; it is null here only after onDestroyView released
        // it, as happens when the fragment comes back from the back stack.
        if (downloadProgress == null) {
            downloadProgress = new DialogHelper(getActivity());
            downloadProgress.intiProgressHorizontal(false);
        }
        // Binding has to happen before onActivityCreated writes to tv_title and tv_transtor_name
        // and before getData shows progressbar.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Opens the uploader's detail screen with mParam4 as haoyouId; with a null or empty id the
     * click does nothing.
     */
    @OnClick(R.id.rl_upload_people)
    public void skipAddFriendDetail(){
        if (!TextUtil.isEmpty(mParam4)){
        startActivity(new Intent(getActivity(), Activity_AddFriendDetail.class).putExtra("haoyouId",mParam4));
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mInflater = LayoutInflater.from(context);
        // A fresh progress dialog is created on every attach, replacing any earlier one, and the
        // context is kept in the field.
        downloadProgress = new DialogHelper(getActivity());
        downloadProgress.intiProgressHorizontal(false);
        this.context=context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound header views exist; each header field is written
        // only when its argument has text, and tv_title is made visible only in that case, before
        // the detail request is sent.
        if (!TextUtil.isEmpty(mParam3))
            tv_transtor_name.setText(mParam3);
        if (!TextUtil.isEmpty(mParam2)) {
            tv_title.setText(mParam2);
            tv_title.setVisibility(View.VISIBLE);
        }
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling a task triggers its onCancel, which deletes the partly written file; clearing
        // the list then drops the references.
        for (DownloadTask task : mDownloadTask) {
            task.cancel();
        }
        mDownloadTask.clear();
        // Pending progress messages are removed before the handler is nulled; the download
        // callbacks check mHandler for null, so a result arriving later no longer touches the
        // dialog.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        if (downloadProgress != null) {
            downloadProgress.dismiss();
        }
        downloadProgress = null;
        clearMemery();
        System.gc();
    }

    private void getData() {
        // A new response handler per request; progressbar stays visible until one of its success
        // or failure callbacks hides it.
        huoQuXueXiDanXiangQing = new HuoQuXueXiDanXiangQingJsonHttpResponseHandler();
        progressbar.setVisibility(View.VISIBLE);

        RequestParams requestParams = new RequestParams();
        requestParams.put("ziYuanId", xueXiDanZiYuanID);
        String url = APPFINAL.appHuoQuXueXiDanZiYuanXiangQing;
        CLog.i(TAG, url + "?" + requestParams.toString());
        // The POST is asynchronous through the client held by MyApplication, so this method
        // returns before any response.
        MyApplication.ahc.post(url, requestParams, huoQuXueXiDanXiangQing);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The default branch comes first in the source but still matches only views other than
        // tv_scanmore, and it ends with break, so it never falls into the tv_scanmore case.
        switch (id) {
            default:
                // Precondition: every view routed to the default branch must carry a
                // ResrouceTagObj tag, as each attachment row from generateView does.
                final ResrouceTagObj tagObj = (ResrouceTagObj) v.getTag();
                String suffix = tagObj.fuJianInfo.getTuoZhanMing();
                final String url = tagObj.url;
                final String name = tagObj.name;
                final int type = tagObj.type;
                final String resID = tagObj.id;
                SysooLin.e("url=" + url + ", name =" + name + ", type =" + type + ", id =" + resID);
                // The routing runs as a Runnable posted to mHandler, after this click callback has
                // returned.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checks run in a fixed order and the first match wins: image extension,
                        // then a document id, mp3 extension, the zip flag, type 6, video type,
                        // then exercise or paper type. An attachment with an image extension opens
                        // the image viewer whatever its type, and one matching none of the checks
                        // does nothing.
                        if (FileUtil.isPostfixImage(tagObj.fuJianInfo.getTuoZhanMing())) {//图片预览
                            ArrayList<String> list = new ArrayList<String>();
                            list.add(tagObj.fuJianInfo.getZiYuanLuJing());
                            Intent intent = new Intent();
                            intent.putStringArrayListExtra("ImageUrl", list);
                            intent.setClass(getActivity(), Activity_ImageReview.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getActivity().startActivity(intent);

                        } else if (!TextUtil.isEmpty(tagObj.fuJianInfo.getBaiDuYunDocId())) {//百度阅读器预览
                            Intent intent = new Intent(getActivity(), BaiDuDocShowActivity.class);
                            intent.putExtra(BaiDuDocShowActivity.FUJIANID, tagObj.fuJianInfo.getFuJianId());
                            intent.putExtra(BaiDuDocShowActivity.ISPREVIEW, true);
                            startActivity(intent);

                        } else if (FileUtil.isPostfixMp3(tagObj.fuJianInfo.getTuoZhanMing())) {
                            // 播放mp3
                            broswer(url, System.currentTimeMillis() + "." + tagObj.fuJianInfo.getTuoZhanMing());

                        } else if (tagObj.fuJianInfo.getShiFouZipH5BiaoZhi() == 1) {
                            // H5学案，打开压缩包index.html
                            isH5ZipH5BiaoZhi = true;
                            // isH5ZipH5BiaoZhi is set just before this call because broswer reads
                            // it to choose unpacking; with name unit1 and suffix zip the archive
                            // goes to Constants.filePath/unit1.zip and is unpacked into
                            // Constants.filePath/unit1.
                            broswer(url, name + "." + suffix);

                        } else if (type == 6) {// 类型=6 链接地址，跳转系统浏览器
                            String lianJieUrl = url;
                            if (!lianJieUrl.startsWith("http://") && !lianJieUrl.startsWith("https://")) {
                                lianJieUrl = "http://" + url;
                            }
                            Intent view = new Intent();
                            view.setAction(Intent.ACTION_VIEW);
                            view.setData(Uri.parse(lianJieUrl));
                            startActivity(view);

                        } else if (BaseDataUtil.isShiPin(type)) {
                            // resID comes from the row's tag: the fuJianId for image, type 2 and
                            // type 6 rows, and the KaoLaZiYuanId for rows built in the generic
                            // branch.
                            startActivity(new Intent(getActivity(), Activity_Fujian_Shiping.class).putExtra("xueXiDanMuLuFuJianId", resID).putExtra("isPreview", true).putExtra("biaoti", name));
                        } else if (BaseDataUtil.isShiTi(type) || BaseDataUtil.isShiJuan(type)) {
                            // Exercise and paper previews need a logged-in user; without one the
                            // login screen opens and the tap ends there.
                            if (MyApplication.getInstance().getUser_2() == null) {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                                return;
                            }
                            // The detail screen gets a MyResc built from the tag's id, its name
                            // and the attachment's ShiJuanDaTiZhuangTai, with the type sent as a
                            // string, so a type of 5 arrives as "5".
                            MyResc myResc = new MyResc();
                            myResc.setWoDeZiYuanId(resID);
                            myResc.setZiYuanBiaoTi(name);
                            myResc.setShiJuanDaTiZhuangTai(tagObj.fuJianInfo.getShiJuanDaTiZhuangTai());
                            Intent intent2 = new Intent(getActivity(), MyResourceDetails_New.class);
                            intent2.putExtra("title", name);
                            intent2.putExtra("myResces", myResc);
                            intent2.putExtra("type", type + "");
                            startActivity(intent2);
                        }
                    }
                });
                break;
            case R.id.tv_scanmore://浏览记录
                // Opens the browse record list for the whole resource, keyed by xueXiDanZiYuanID.
                startActivity(new Intent(getActivity(), ActivityBrowseRecord.class).putExtra("ResId", xueXiDanZiYuanID));
        }
    }

    private void generateView(HuoQuXueXiDanXiangQingResult result) {
        // The end marker is shown for any non-empty list, even when the first entry has no
        // directory entries and the next check stops rendering.
        if (!ListUtil.isEmpty(result.getList())) {
            tv_resource_preview_end.setVisibility(View.VISIBLE);
            if (result.getList().get(0).getMuLu() == null ||
                    (result.getList().get(0).getMuLu() != null && result.getList().get(0).getMuLu().isEmpty())) {
                return;
            }
            List<MuLuInfo> list = result.getList().get(0).getMuLu();
            //按照 ShunXu 正序排列
            Collections.sort(list, new Comparator<MuLuInfo>() {
                @Override
                public int compare(MuLuInfo o1, MuLuInfo o2) {
                    // For example ShunXu 3 against 1 returns 1, and 1 against 3 returns -1.
                    if (o1.getShunXu() > o2.getShunXu()) {
                        return 1;
                    }
                    if (o1.getShunXu() < o2.getShunXu()) {
                        return -1;
                    }
                    // Reached only when both values are equal, so it yields 0; Collections.sort is
                    // stable, so equal entries keep their server order.
                    return o1.getShunXu() - o2.getShunXu();
                }
            });

            XueXiDanXiangQing listInfo = result.getList().get(0);
            tempListinfo = listInfo;
            if (!TextUtil.isEmpty(listInfo.getChuangJianShiJian())) {
                // Keeps the text before the first space, so a value "A B" shows "A"; a value with
                // no space is shown whole.
                tv_transtime.setText(listInfo.getChuangJianShiJian().split(" ")[0]);
            }
            // generateHtml adds rows to ll_xuexidan_content as it goes; the buffer it returns is
            // written to one fixed file name under Constants.filePath, replacing the previous
            // file.
            StringBuffer buffer = generateHtml(listInfo, list);
            //存在本地
            String path = Constants.filePath + "/xuexidan" + ".html";
            FileUtils.writeFile(path, buffer.toString());
        }
    }

    private StringBuffer generateHtml(XueXiDanXiangQing listInfo, List<MuLuInfo> list) {
        StringBuffer html = new StringBuffer();
        // When getRootMulu returns null every sorted entry is treated as top level; otherwise the
        // top level is whatever getMuLuInfo returns for the root's id.
        MuLuInfo rootMuLu_2 = NativeAdapterUtil.getRootMulu(list);

        List<MuLuInfo> subMuLu = null;

        if (rootMuLu_2 == null) {

            subMuLu = new ArrayList<MuLuInfo>();

            if (list.size() > 0) {
                subMuLu.addAll(list);
            }

        } else {
            subMuLu = NativeAdapterUtil.getMuLuInfo(list, rootMuLu_2.getXueXiDanMuLuId());
        }
        //加入最顶层的目录
        if (rootMuLu_2 != null && rootMuLu_2.getMingCheng() != null && !TextUtil.isEmpty(rootMuLu_2.getMingCheng())) {
            // The root entry contributes only this title row, added when its name has text; its
            // remark and attachments are not rendered.
            final View view1 = mInflater.inflate(R.layout.view_xuexidan_title, null);
            TextView tv_title = (TextView) view1.findViewById(R.id.tv_title);
            String html_msg = (rootMuLu_2.getMingCheng());
            HtmlHelper.fromHtml(getActivity(), html_msg, tv_title, 2.5F);
            ll_xuexidan_content.addView(view1);
        }

        // Worked cases with mParam5 above 0 and mParam6 false: 12 entries with a root give
        // ceil(12/5) - 1 = 2, and without a root ceil(12/5) = 3; 5 entries with a root give 0, so
        // the loop below breaks before rendering anything. Otherwise the cap is list.size().
        int maxPageCount = 0;
        if (mParam5 > 0 && !mParam6) {//有评分 去掉最后一页
            if (rootMuLu_2 != null) {
                maxPageCount = (int) Math.ceil(list.size() * 1.0 / 5) - 1;
            } else {
                maxPageCount = (int) Math.ceil(list.size() * 1.0 / 5);
            }
        } else {//无评分
            maxPageCount = list.size();
        }
        int count = 0;

        // count counts top-level entries only; their children and attachments do not add to it.
        for (MuLuInfo mulu : subMuLu) {
            if (count == maxPageCount) {
                break;
            }

            // A null name skips the title row, while an empty name still adds one.
            if (mulu.getMingCheng() != null) {
                final View view1 = mInflater.inflate(R.layout.view_xuexidan_title, null);
                TextView tv_title = (TextView) view1.findViewById(R.id.tv_title);
                String html_msg = (mulu.getMingCheng());
                HtmlHelper.fromHtml(getActivity(), html_msg, tv_title, 2.5F);
                ll_xuexidan_content.addView(view1);
            }

            // 加入备注
            if (!TextUtils.isEmpty(mulu.getBeiZhu())) {
                // The remark passes through RegularUtil.generateBeiZhuDiv with the width argument
                // 480 before HtmlHelper renders it.
                final View view1 = mInflater.inflate(R.layout.view_xuexidan_beizhu, null);
                TextView tv_beizhu = (TextView) view1.findViewById(R.id.tv_beizhu);
                String beizhu = RegularUtil.generateBeiZhuDiv(mulu.getBeiZhu(), 480);
                HtmlHelper.fromHtml(getActivity(), beizhu, tv_beizhu, 2.5F);
                ll_xuexidan_content.addView(view1);
            }
            //增加目录下的资源目录
            List<MuLuInfo> children = NativeAdapterUtil.getMuLuInfo(list, mulu.getXueXiDanMuLuId());

            // Only one level below each top-level entry is rendered; children of a child are not
            // looked up. Each child's getFuJian result is iterated directly, so it must not be
            // null.
            if (children != null && children.size() != 0) {

                for (MuLuInfo child : children) {
                    if (!TextUtils.isEmpty(child.getMingCheng())) {
                        final View view1 = mInflater.inflate(R.layout.view_xuexidan_title_sub, null);
                        TextView tv_title = (TextView) view1.findViewById(R.id.tv_title);
                        String html_msg = (child.getMingCheng());
                        HtmlHelper.fromHtml(getActivity(), html_msg, tv_title, 2.5F);
                        ll_xuexidan_content.addView(view1);
                    }

                    // 增加备注
                    if (!TextUtils.isEmpty(child.getBeiZhu())) {
                        final View view1 = mInflater.inflate(R.layout.view_xuexidan_beizhu, null);
                        TextView tv_beizhu = (TextView) view1.findViewById(R.id.tv_beizhu);
                        String beizhu = RegularUtil.generateBeiZhuDiv(child.getBeiZhu(), 480);
                        HtmlHelper.fromHtml(getActivity(), beizhu, tv_beizhu, 2.5F);
                        ll_xuexidan_content.addView(view1);
                    }

                    //增加目录下的资源目录下的附件
                    for (FuJianInfo fuJian : child.getFuJian()) {

                        // Dispatch order for an attachment: image extension first, then type 2,
                        // then type 6, and a generic row for anything else; the top-level loop
                        // below uses the same order.
                        if (FileUtil.isPostfixImage(fuJian.getTuoZhanMing())) {

                            final View view1 = mInflater.inflate(R.layout.view_xuexidan_image, null);
                            ImageView iv_image = (ImageView) view1.findViewById(R.id.iv_image);
                            Fragment_Market_Rescorce_XueXiDan_Preview.loadLargeImageWithGlide(getActivity(), fuJian.getZiYuanLuJing(), iv_image);
                            ll_xuexidan_content.addView(view1);
                            ResrouceTagObj obj = new ResrouceTagObj(fuJian.getZiYuanLuJing(), fuJian.getBiaoTi(), fuJian.getLeiXing(), fuJian.getFuJianId() ,fuJian);
                            view1.setTag(obj);
                            // Each image is also appended to mImageBrowser, keeping render order.
                            Data data = new Data(0 ,fuJian.getBiaoTi(),fuJian.getZiYuanLuJing(), fuJian.getZiYuanLuJing(),null,20);
                            mImageBrowser.add(data);
                            view1.setOnClickListener(this);

                        } else if (fuJian.getLeiXing() == 2) {

                            final View view1 = mInflater.inflate(R.layout.view_xuexidan_resourcelink, null);
                            view1.setFocusable(true);
                            TextView tv_resource_link = (TextView) view1.findViewById(R.id.tv_resource_link);
                            ImageView iv = (ImageView)view1.findViewById(R.id.icon_type);
                            String html_msg = (fuJian.getBiaoTi());
                            HtmlHelper.fromHtml(getActivity(), html_msg, tv_resource_link, 2.5F);
                            // Type 2 rows always show the small video icon, whatever the
                            // attachment's extension.
                            if (getActivity().getResources() != null)
                            { iv.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_shipin_small)); }
                            // setFlags replaces all paint flags with the underline flag, which
                            // clears anti-aliasing, so setAntiAlias has to come after it.
                            tv_resource_link.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                            tv_resource_link.getPaint().setAntiAlias(true);//抗锯齿
                            ll_xuexidan_content.addView(view1);
                            ResrouceTagObj obj = new ResrouceTagObj(fuJian.getZiYuanLuJing(), fuJian.getBiaoTi(), fuJian.getLeiXing(), fuJian.getFuJianId() ,fuJian);
                            view1.setTag(obj);
                            view1.setOnClickListener(this);
                        } else if (fuJian.getLeiXing() == 6) {

                            final View view1 = mInflater.inflate(R.layout.view_xuexidan_outlink, null);
                            view1.setFocusable(true);
                            TextView tv_outline = (TextView) view1.findViewById(R.id.tv_outline);
                            String html_msg = (fuJian.getBiaoTi());
                            HtmlHelper.fromHtml(getActivity(), html_msg, tv_outline, 2.5F);
                            ll_xuexidan_content.addView(view1);
                            tv_outline.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                            tv_outline.getPaint().setAntiAlias(true);//抗锯齿
                            // Type 6 rows carry the external link URL instead of the resource
                            // path; onClick's type 6 branch opens that link in a browser.
                            ResrouceTagObj obj = new ResrouceTagObj(fuJian.getWaiBuLianJieUrl(), fuJian.getBiaoTi(), fuJian.getLeiXing(), fuJian.getFuJianId() ,fuJian);
                            view1.setTag(obj);
                            view1.setOnClickListener(this);

                        } else {
                            final View view1 = mInflater.inflate(R.layout.view_xuexidan_resourcelink, null);
                            view1.setFocusable(true);
                            TextView tv_resource_link = (TextView) view1.findViewById(R.id.tv_resource_link);
                            ImageView iv = (ImageView)view1.findViewById(R.id.icon_type);
                            String html_msg = (fuJian.getBiaoTi());
                            HtmlHelper.fromHtml(getActivity(), html_msg, tv_resource_link, 2.5F);
                            iv.setImageResource(TypeHelper.getSmallDefaultHolder(fuJian.getLeiXing(), fuJian.getTuoZhanMing()));
                            tv_resource_link.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                            tv_resource_link.getPaint().setAntiAlias(true);//抗锯齿
                            ll_xuexidan_content.addView(view1);
                            // The generic row's id is the KaoLaZiYuanId rather than the fuJianId,
                            // and onClick passes it to the video and exercise screens.
                            ResrouceTagObj obj = new ResrouceTagObj(fuJian.getZiYuanLuJing(), fuJian.getBiaoTi(), fuJian.getLeiXing(), fuJian.getKaoLaZiYuanId(),fuJian);
                            view1.setTag(obj);
                            view1.setOnClickListener(this);
                        }
                    }
                }
            }

            // The entry's own attachments are added after all its children, so on screen a
            // top-level entry reads title, remark, child blocks, then its own attachments.
            for (FuJianInfo fuJian : mulu.getFuJian()) {

                if (FileUtil.isPostfixImage(fuJian.getTuoZhanMing())) {

                    final View view1 = mInflater.inflate(R.layout.view_xuexidan_image, null);
                    ImageView iv_image = (ImageView) view1.findViewById(R.id.iv_image);
                    Fragment_Market_Rescorce_XueXiDan_Preview.loadLargeImageWithGlide(getActivity(), fuJian.getZiYuanLuJing(), iv_image);
                    ll_xuexidan_content.addView(view1);
                    ResrouceTagObj obj = new ResrouceTagObj(fuJian.getZiYuanLuJing(), fuJian.getBiaoTi(), fuJian.getLeiXing(), fuJian.getFuJianId() ,fuJian);
                    view1.setTag(obj);
                    Data data = new Data(0 ,fuJian.getBiaoTi(),fuJian.getZiYuanLuJing(),
                            fuJian.getZiYuanLuJing(),null,20);
                    mImageBrowser.add(data);
                    view1.setOnClickListener(this);

                } else if (fuJian.getLeiXing() == 2) {

                    final View view1 = mInflater.inflate(R.layout.view_xuexidan_resourcelink, null);
                    view1.setFocusable(true);
                    TextView tv_resource_link = (TextView) view1.findViewById(R.id.tv_resource_link);
                    ImageView iv = (ImageView)view1.findViewById(R.id.icon_type);
                    String html_msg = (fuJian.getBiaoTi());
                    HtmlHelper.fromHtml(getActivity(), html_msg, tv_resource_link, 2.5F);
                    if (getActivity().getResources() != null)
                    { iv.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_shipin_small)); }
                    tv_resource_link.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                    tv_resource_link.getPaint().setAntiAlias(true);//抗锯齿
                    ll_xuexidan_content.addView(view1);
                    ResrouceTagObj obj = new ResrouceTagObj(fuJian.getZiYuanLuJing(), fuJian.getBiaoTi(), fuJian.getLeiXing(), fuJian.getFuJianId(),fuJian);
                    view1.setTag(obj);
                    view1.setOnClickListener(this);

                } else if (fuJian.getLeiXing() == 6) {

                    final View view1 = mInflater.inflate(R.layout.view_xuexidan_outlink, null);
                    view1.setFocusable(true);
                    TextView tv_outline = (TextView) view1.findViewById(R.id.tv_outline);
                    String html_msg = (fuJian.getBiaoTi());
                    HtmlHelper.fromHtml(getActivity(), html_msg, tv_outline, 2.5F);
                    ll_xuexidan_content.addView(view1);
                    tv_outline.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                    tv_outline.getPaint().setAntiAlias(true);//抗锯齿
                    ResrouceTagObj obj = new ResrouceTagObj(fuJian.getWaiBuLianJieUrl(), fuJian.getBiaoTi(), fuJian.getLeiXing(), fuJian.getFuJianId(),fuJian);
                    view1.setTag(obj);
                    view1.setOnClickListener(this);

                } else {
                    final View view1 = mInflater.inflate(R.layout.view_xuexidan_resourcelink, null);
                    view1.setFocusable(true);
                    TextView tv_resource_link = (TextView) view1.findViewById(R.id.tv_resource_link);
                    ImageView iv = (ImageView)view1.findViewById(R.id.icon_type);
                    iv.setImageResource(TypeHelper.getSmallDefaultHolder(fuJian.getLeiXing(), fuJian.getTuoZhanMing()));
                    String html_msg = (fuJian.getBiaoTi());
                    HtmlHelper.fromHtml(getActivity(), html_msg, tv_resource_link, 2.5F);
                    tv_resource_link.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                    tv_resource_link.getPaint().setAntiAlias(true);//抗锯齿
                    ll_xuexidan_content.addView(view1);
                    ResrouceTagObj obj = new ResrouceTagObj(fuJian.getZiYuanLuJing(), fuJian.getBiaoTi(), fuJian.getLeiXing(), fuJian.getKaoLaZiYuanId(),fuJian);
                    view1.setTag(obj);
                    view1.setOnClickListener(this);
                }
            }

            // Incremented only after the entry is fully rendered, so with a cap of 2 the check at
            // the top of the loop breaks before the third entry.
            count++;
        }
        // Returned to generateView, which writes it to disk.
        return html;
    }

    /**
     * renamed is the local file name directly under Constants.filePath. For an H5 zip that already
     * exists locally, the archive is taken as already unpacked and its folder is walked for
     * index.html instead of being unpacked again.
     */
    private void broswer(final String url, final String renamed) {
        String target = Constants.filePath + "/" + renamed;
        // Rejects a target whose canonical path leaves Constants.filePath, such as a name like
        // ../a.mp3; for an H5 zip the name must also contain a dot and its unpack folder must pass
        // the same test. The flag is cleared on rejection so it does not carry over to the next
        // tap.
        if (!isInsideStorage(target) || (isH5ZipH5BiaoZhi && (renamed.lastIndexOf(".") < 0
                || !isInsideStorage(Constants.filePath + "/" + renamed.substring(0, renamed.lastIndexOf(".")))))) {
            isH5ZipH5BiaoZhi = false;
            return;
        }
        // mFilepath is read again by the download's onDone to open or unpack the finished file.
        mFilepath = target;
        File file = new File(mFilepath);
        SysooLin.i("-mFilepathmFilepath---------");
        if (file.exists()) {//文件存在，直接打开
            if (isH5ZipH5BiaoZhi) {//是H5压缩包
                isH5ZipH5BiaoZhi = false;
                SysooLin.i("-mFilepathmFilepath---------");
                openZipOrRarPath = Constants.filePath + "/" + renamed.substring(0, renamed.lastIndexOf("."));
                SysooLin.i("-mFilepathmFilepath---------"+openZipOrRarPath);
                refreshFileList(openZipOrRarPath);
            } else {
                open(mFilepath);
            }


        } else {//文件不存在，下载后打开
            // The dialog is shown through the handler before the download thread starts.
            mHandler.sendEmptyMessage(PROGRESS_SHOW);
            download(url, renamed);
        }
    }



    /**
     * Compares canonical paths, which resolve .. and symbolic links; appending the separator to
     * the base makes a sibling folder such as base2 fail the prefix test against base. An
     * IOException while resolving counts as outside.
     */
    private static boolean isInsideStorage(String path) {
        try {
            String basePath = new File(Constants.filePath + "/").getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return new File(path).getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Shared by all levels of one refreshFileList walk; it is set when index.html is opened so
     * each enclosing level returns.
     */
    private boolean indexOpened;

    /**
     * Walks the folder depth-first and opens the first file named index.html it meets; then every
     * level stops. listFiles returns null for a missing folder or a read error, and that ends the
     * walk at that level.
     */
    public void refreshFileList(String strPath) {
        // Each recursive call resets the flag on entry, so the value checked after a recursive
        // call reflects only that call's subtree.
        indexOpened = false;
        File dir = new File(strPath);
        File[] files = dir.listFiles();

        if (files == null)
            return;

        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                refreshFileList(files[i].getAbsolutePath());
                if (indexOpened)
                    return;
            } else {
                File file = files[i];

                files[i].getAbsolutePath().toLowerCase();

                // filelist is static, so every instance shares it and it keeps the paths listed by
                // earlier walks.
                filelist.add(files[i].getAbsolutePath());

                // The name must match exactly, so INDEX.html or Index.html is not picked; files
                // are visited in listFiles order, which is not sorted.
                if (file.getName().equals("index.html")) {
                    IntentHelper.openFile(getActivity(), new File(files[i].getAbsolutePath()));
                    indexOpened = true;
                    return;
                }
            }
        }
    }

    private String mFilepath;
    DialogHelper downloadProgress;
    private List<DownloadTask> mDownloadTask = new ArrayList<>();

    /**
     * Message codes handled by mHandler: show the dialog, set its progress from arg1, and hide it.
     */
    private static final int PROGRESS_SHOW = 0;
    private static final int PROGRESS_UPDATE_PROGRESS = 1;
    private static final int PROGRESS_HIDE = 2;
    private static ArrayList filelist = new ArrayList();

    /**
     * Bound to the looper of the thread that constructs the fragment, so messages sent from a
     * download thread are handled on that thread.
     */
    Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // HIDE also resets progress to 0, so the dialog for the next download starts empty.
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
     * Captured during field initialization after mHandler, which is declared earlier, so it holds
     * the same handler; onCreateView restores mHandler from it after onDestroyView has nulled it.
     */
    private final Handler mProgressHandler = mHandler;
    /**
     * Set by onClick for H5 zip attachments and cleared by broswer or by onDone, whichever ends
     * that tap's handling.
     */
    private boolean isH5ZipH5BiaoZhi;
    Context context;

    /**
     * Saves to the same path broswer computed; the task is kept in mDownloadTask so onDestroyView
     * can cancel it, and it runs on its own thread.
     */
    private void download(String url, String renamed) {
        final String filename = Constants.filePath + "/" + renamed;
        DownloadTask task = new DownloadTask(new DownLoadListener() {

            @Override
            public void onPercentUpdate(int percent) {
                CLog.i(TAG, "下载进度" + percent);
                // Called from the download thread; the dialog is reached only through the handler,
                // and a null handler after onDestroyView drops the update.
                if (mHandler != null) {
                    mHandler.sendMessage(mHandler.obtainMessage(PROGRESS_UPDATE_PROGRESS, percent, 0));
                }
            }

            @Override
            public void onDone(boolean result, int status) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(PROGRESS_HIDE);
                    // Only FAILED deletes the partial file; URL_ERROR and NO_SPACE just show a
                    // toast, and any other status is treated as success.
                    if (status == DownloadTask.FAILED) {//文件下载失败
                        //清除文件
                        ToastUtil.showShortToast("下载失败");
                        FileUtils.deleteFile(filename);
                    } else if (status == DownloadTask.URL_ERROR) {//下载链接错误
                        ToastUtil.showShortToast("下载链接错误");
                    } else if (status == DownloadTask.NO_SPACE) {//存储空间不足
                        ToastUtil.showShortToast("存储空间不足");
                    } else {
                        // For an H5 zip, unit1.zip is unpacked into Constants.filePath/unit1; an
                        // IOException from unpacking deletes the downloaded archive, so the next
                        // tap downloads it again.
                        if (isH5ZipH5BiaoZhi) {
                            isH5ZipH5BiaoZhi = false;
                            try {
                                openZipOrRarPath = Constants.filePath + "/" + renamed.substring(0, renamed.lastIndexOf("."));
                                ExtractFile extractFile = new ExtractFile(getActivity(), mFilepath, Constants.filePath + "/" + renamed.substring(0, renamed.lastIndexOf(".")));
                                extractFile.exec();
                            } catch (IOException e) {
                                e.printStackTrace();
                                FileUtils.deleteFile(filename);
                            }
                        } else {
                            open(mFilepath);
                        }
                    }
                }

            }

            // Triggered by onDestroyView's cancel; it deletes whatever part of the file was
            // written.
            @Override
            public void onCancel() {
                CLog.i(TAG, "下载" + filename + "进度已取消");
                FileUtils.deleteFile(filename);
            }
        }, url, filename);
        mDownloadTask.add(task);
        new Thread(task).start();
    }

    private void open(String mFilepath) {
        IntentHelper.openFile(getActivity(), new File(mFilepath));
    }

    /**
     * A non-static inner class, so its callbacks reach the fragment's views and fields directly.
     */
    private final class HuoQuXueXiDanXiangQingJsonHttpResponseHandler extends JsonHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            // The response can arrive after the host activity is gone; then nothing is parsed or
            // shown and progressbar is left as it is.
            if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
                return;
            }
            CLog.i(TAG, response.toString());
            HuoQuXueXiDanXiangQingResult result = JSON.parseObject(response.toString(), HuoQuXueXiDanXiangQingResult.class);
            // Only code "1" renders; any other code shows the server's message as a toast.
            if (result.getCode().equals("1")) {
                if (!ListUtil.isEmpty(result.getList())) {
                    generateView(result);
                } else {
                    // An empty list hides the end marker.
                    tv_resource_preview_end.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.showShortToast(result.getMessage());
            }
            // Reached after either outcome of a parsed response, so the spinner stops once a
            // success callback gets past the activity check.
            progressbar.setVisibility(View.GONE);
        }

        /**
         * One failure overload receives a JSON error body and the other a plain string; both only
         * hide the spinner and show no message.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            progressbar.setVisibility(View.GONE);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            super.onFailure(statusCode, headers, responseString, throwable);
            progressbar.setVisibility(View.GONE);
        }
    }

    /**
     * thumbnail(0.1f) first shows the same image at one tenth of the target size while the full
     * image loads, with the transparent placeholder before that. An OutOfMemoryError clears
     * Glide's memory cache, and any other exception is only printed.
     */
    public static void loadLargeImageWithGlide(Context context, String uri, ImageView imageView) {
        try {
            Glide.with(context)
                    .load(uri)
                    .thumbnail(0.1f)
                    .placeholder(R.drawable.icon_transparent)
                    .crossFade()
                    .into(imageView);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Glide.get(context).clearMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Per-row data read by onClick: url is the resource path, or the external link for type 6
     * rows; id is the fuJianId, or the KaoLaZiYuanId for generic rows.
     */
    private final static class ResrouceTagObj {
        final String url;
        final String name;
        final int type;
        final String id;
        final FuJianInfo fuJianInfo;

        ResrouceTagObj(String url, String name, int type, String id ,FuJianInfo info) {
            this.url = url;
            this.name = name;
            this.type = type;
            this.id = id;
            this.fuJianInfo = info;
        }
    }

    /**
     * Folder an H5 zip is unpacked into, the file name without its extension under
     * Constants.filePath; set in broswer and in onDone.
     */
    public String openZipOrRarPath = "";//zip压缩包 和rar压缩包 解压路径
}
