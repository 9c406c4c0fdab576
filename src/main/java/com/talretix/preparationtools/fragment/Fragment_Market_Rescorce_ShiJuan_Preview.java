/*
 * Shows a preview of a test-paper resource. It posts the resource id to a server endpoint and
 * lists the returned questions as numbered rows, each rendered in a WebView. onCreate reads six
 * arguments, onCreateView inflates and binds the views and builds the response handler, and
 * onActivityCreated fills in the name and title, then calls getData. The handler's onSuccess fills
 * mData and calls showView, which inflates one row per entry into ll_content. When the float
 * argument is above zero and the boolean flag is false, only the first five questions are kept.
 * Tapping the uploader row opens a friend-detail screen when a friend id was given.
 */
package com.talretix.preparationtools.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_AddFriendDetail;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.MarketResourceShiJuanEntity;
import com.talretix.preparationtools.entity.ShiJuanTiMuInfo;
import com.talretix.preparationtools.entity.ShiJuanTiMuListDetail;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.view.FolderTextView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import in.srain.cube.request.JsonData;
import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Market_Rescorce_ShiJuan_Preview extends BaseFragment {

    /**
     * Built in onCreateView, so getData only works after onCreateView has run; onActivityCreated
     * always follows it.
     */
    private Fragment_Market_Rescorce_ShiJuan_Preview.ShiJuanJsonHttpResponseHandler shiJuanJsonHttpResponseHandler;

    /**
     * Bundle keys: newInstance writes the arguments under these keys and onCreate reads them back
     * with the same keys and types.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    private static final String ARG_PARAM6 = "param6";

    @BindView(R.id.tv_title)
    FolderTextView tv_title;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_resource_preview_end)
    TextView tv_resource_preview_end;
    @BindView(R.id.tv_transtor_name)
    TextView tv_transtor_name;
    @BindView(R.id.tv_transtime)
    TextView tv_transtime;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.rl_upload_people)
    RelativeLayout rl_upload_people;

    /**
     * mParam1 is sent as ziYuanId, mParam2 is shown as the uploader name, mParam4 is the title and
     * mParam5 is the id passed to the friend-detail screen.
     */
    private String mParam1;
    private String mParam2;
    /**
     * mParam3 and mParam6 together choose between the five-question preview and the full list in
     * onSuccess.
     */
    private float mParam3;
    private String mParam4;
    private String mParam5;
    private boolean mParam6;

    private View view;

    /**
     * Use this rather than the constructor so the values live in the arguments Bundle, where
     * onCreate expects them.
     */
    public static Fragment_Market_Rescorce_ShiJuan_Preview newInstance(String param1, String param2, float param3, String param4, String param5, boolean param6) {
        Fragment_Market_Rescorce_ShiJuan_Preview fragment = new Fragment_Market_Rescorce_ShiJuan_Preview();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putFloat(ARG_PARAM3, param3);
        args.putString(ARG_PARAM4, param4);
        args.putString(ARG_PARAM5, param5);
        args.putBoolean(ARG_PARAM6, param6);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 点击查看发布者用户信息
     */
    @OnClick(R.id.rl_upload_people)
    public void skipAddFriendDetail() {
        // With no friend id, the tap does nothing.
        if (!TextUtil.isEmpty(mParam5)){
            startActivity(new Intent(getActivity(), Activity_AddFriendDetail.class)
                    .putExtra("haoyouId",mParam5));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default (null strings, 0 and false), so the full
        // list is shown and a null id is sent.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getFloat(ARG_PARAM3);
            mParam4 = getArguments().getString(ARG_PARAM4);
            mParam5 = getArguments().getString(ARG_PARAM5);
            mParam6 = getArguments().getBoolean(ARG_PARAM6);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_market_resource_shijuan_preview, null);
        // Fills the @BindView fields and the click binding; every view use below depends on this
        // call.
        ButterKnife.bind(this, view);
        shiJuanJsonHttpResponseHandler = new ShiJuanJsonHttpResponseHandler(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // An empty name leaves the layout's own text in place.
        if (!TextUtil.isEmpty(mParam2)){
            tv_transtor_name.setText(mParam2);
        }

        // The title view is made visible only here, when a title was given.
        if (!TextUtil.isEmpty(mParam4)) {
            tv_title.setText(mParam4);
            tv_title.setVisibility(View.VISIBLE);
        }
        getData();
    }


    /**
     * 试卷试题列表
     */
    private List<ShiJuanTiMuInfo> mData = new ArrayList();

    // 请求数据
    private void getData() {
        // The spinner stays until one of the handler's callbacks hides it.
        progressbar.setVisibility(View.VISIBLE);
        mData.clear();
        RequestParams params = new RequestParams();
        params.put("ziYuanId", mParam1);
        CLog.i(TAG, APPFINAL.appHuoQuShiJuanZiYuanXiangQing + "?" + params.toString());
        // The request is asynchronous, so the result is handled later in
        // ShiJuanJsonHttpResponseHandler.
        MyApplication.ahc.post(APPFINAL.appHuoQuShiJuanZiYuanXiangQing, params, shiJuanJsonHttpResponseHandler);
    }

    /**
     * As an inner class it reads mParam3, mParam6, mData and tv_transtime straight from the
     * enclosing fragment; main is only used for the progress bar.
     */
    private final class ShiJuanJsonHttpResponseHandler extends JsonHttpResponseHandler {
        public ShiJuanJsonHttpResponseHandler(Fragment_Market_Rescorce_ShiJuan_Preview main) {
            this.main = main;
        }

        private Fragment_Market_Rescorce_ShiJuan_Preview main;

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            main.progressbar.setVisibility(View.GONE);
            if (main != null) {
                MarketResourceShiJuanEntity info = null;
                // If parsing throws, info stays null, so nothing below runs and the screen keeps
                // only the hidden spinner.
                try {
                    info = new MarketResourceShiJuanEntity().parseObject(JsonData.create(response));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Code "1" is treated as success; any other code shows the server's message as a
                // toast.
                if (info != null && info.getCode().equals("1")) {
                    // Without a paper section no rows are built and the end marker stays hidden.
                    if (info.getShiJuanList() == null){
                        return;
                    }
                    if (!info.getList().isEmpty()){
                        if (!TextUtil.isEmpty(info.getList().get(0).getChuangJianShiJian())){
                            // Only the part before the first space is shown; for example, "A B"
                            // becomes "A".
                            tv_transtime.setText(info.getList().get(0).getChuangJianShiJian().split(" ")[0]);
                        }
                    }

                    if (info.getShiJuanList().getList() != null && !info.getShiJuanList().getList().isEmpty()) {
                        /**
                         * 试卷预览前5道题目相关处理
                         */
                        if (mParam3 > 0 && !mParam6) {
                            // The label lets the inner loop leave both loops at once. For example,
                            // with two groups of three questions, all three from the first group
                            // are added and then two from the second, and the size reaches 5, so
                            // the loops stop there.
                            questions:
                            for (ShiJuanTiMuListDetail tiMuListDetail : info.getShiJuanList().getList()){
                                // 遍历题目详细信息
                                for (ShiJuanTiMuInfo detail : tiMuListDetail.getXuanXiang()){
                                    mData.add(detail);
                                    // 添加后，判断已添加题目数量
                                    if (mData.size() == 5){
                                        break questions;
                                    }
                                }
                            }
                        } else {
                            /**
                             * 试卷试题预览
                             */
                            for (ShiJuanTiMuListDetail tiMuListDetail : info.getShiJuanList().getList()){
                                // Every question from every group is added in server order.
                                for (ShiJuanTiMuInfo detail : tiMuListDetail.getXuanXiang()){
                                    mData.add(detail);
                                }
                            }
                        }

                        // Rows are built only when the paper has at least one group.
                        showView();
                    }

                } else if (info != null) {
                    ToastUtil.showShortToast(info.getMessage());
                }
            }
        }

        /**
         * Both failure overloads only hide the spinner; the user gets no message.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            main.progressbar.setVisibility(View.GONE);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            super.onFailure(statusCode, headers, responseString, throwable);
            main.progressbar.setVisibility(View.GONE);
        }
    }


    /**
     * The getActivity check skips building rows if the fragment was detached while the request was
     * in flight.
     */
    private void showView() {

        if (!mData.isEmpty() && getActivity() != null){
            int i = 0;
            for (ShiJuanTiMuInfo info : mData){
                // The counter is incremented before use, so the first row reads "1、" followed by
                // its type name.
                i += 1;

                View view = View.inflate(getActivity(), R.layout.market_shijuan_item, null);
                TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                WebView webView = (WebView) view.findViewById(R.id.webView);

                initWebViewSetting(webView);

                // A row without a type name keeps the title text from the row layout.
                if (!TextUtil.isEmpty(info.getTypeName())){
                    tv_title.setText(i + "、" + info.getTypeName());
                }

                // Rich HTML is preferred over plain content; when both are empty the WebView is
                // left blank.
                if(!TextUtil.isEmpty(info.getContentHtml())){
                    loadData(webView,info.getContentHtml());
                }else if (!TextUtil.isEmpty(info.getContent())) {
                    loadData(webView,info.getContent());
                }

                // ll_content is not cleared here, so each call appends after any rows already
                // present.
                ll_content.addView(view);
            }
            // The end marker appears only after at least one row has been added.
            tv_resource_preview_end.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Sets up each question's WebView: fixed 100% text size, no zoom or scrollbars, single-column
     * layout fitted to the view, and JavaScript enabled so the math script added in loadData can
     * run.
     */
    public void initWebViewSetting(WebView webView) {

        WebSettings webSettings = webView.getSettings();

        webSettings.setTextZoom(100);

        // setPluginState exists only from API level 8, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            webSettings.setPluginState(WebSettings.PluginState.ON);
        }

        //设置不支持缩放
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(false);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollbarOverlay(false);
        webView.setVerticalScrollBarEnabled(false); // 垂直
        webView.setHorizontalScrollBarEnabled(false); // 水平

        // Needed for the MathJax script that loadData puts into every page.
        webSettings.setJavaScriptEnabled(true); //激活JS
        webView.setWebChromeClient(new WebChromeClient());
        // With a WebViewClient installed, link loads stay inside this WebView instead of being
        // handed to a browser.
        webView.setWebViewClient(new MyWebViewClient());
        webView.requestFocus(View.FOCUS_DOWN | View.FOCUS_UP); //获得焦点

        webSettings.setLightTouchEnabled(true);

    }

    /**
     * Wraps the question markup in a page with a fixed-scale viewport. The page configures MathJax
     * to treat text inside $...$ or \(...\) as inline TeX, loads MathJax remotely, and adds CSS
     * that keeps images and tables within the view's width. The text is inserted as is, with a
     * null base URL.
     */
    public void loadData(WebView webView, String text){

        webView.loadDataWithBaseURL(null, ("<html>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                    "maximum-scale=1.0, minimum-scale=1.0, user-scalable=no\" />" +
                "<script type=\"text/x-mathjax-config\">\n" +
                "        MathJax.Hub.Config({messageStyle: \"none\",tex2jax: {inlineMath: [['$','$'], ['\\\\(','\\\\)']]}});\n" +
                "   </script>\n" +
                "   <script type=\"text/javascript\" src=\"https://cdnjs.cloudflare.com/ajax/libs/mathjax/2.7.2/MathJax.js?config=TeX-MML-AM_CHTML\"></script>" +
                "<style>" +
                    "img{ max-width:100%; height:auto}" +
                    "p{font-size:15px;color: rgb(102,102,102);}" +

                    "   table{width: 100%!important; margin-left: 0!important;}" +
                    "table th{ max-width: 30px !important; } " +
                    "table td{ max-width: 30px !important; }" +

                "</style>" +
                text +
                "</html>"), "text/html", "UTF-8", null);
    }

    /**
     * Both overrides only call super, so it behaves as a default WebViewClient.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
}
