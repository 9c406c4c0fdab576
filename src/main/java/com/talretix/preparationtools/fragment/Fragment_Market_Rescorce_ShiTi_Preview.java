/*
 * Shows one exercise resource: onCreate reads three string arguments, onActivityCreated posts the
 * first as ziYuanId to a server endpoint, and the JSON reply's first item supplies the date label
 * and the HTML body loaded into the web view. A tap on the uploader row opens the friend-detail
 * screen for the third argument. A separate file path, through broswer, download and open, reuses
 * a file already under Constants.filePath or downloads it. During a download the listener posts
 * show, update and hide messages to mHandler, which drives the progress dialog. onDestroyView
 * empties and nulls mHandler, and the download callbacks check it before use.
 */
package com.talretix.preparationtools.fragment;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_AddFriendDetail;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnInfo;
import com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnResult;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.DisplayUtil;
import com.talretix.preparationtools.utils.FileUtil;
import com.talretix.preparationtools.utils.HtmlUtil;
import com.talretix.preparationtools.utils.IntentHelper;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.download.DownLoadListener;
import com.talretix.preparationtools.utils.download.DownloadTask;
import com.talretix.preparationtools.view.BrowserView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import in.srain.cube.util.CLog;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link Fragment_Market_Rescorce_ShiTi_Preview#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Fragment_Market_Rescorce_ShiTi_Preview extends BaseFragment
{


    /**
     * Bundle keys for the arguments written by newInstance and read back in onCreate: param1 is
     * sent as the resource id, param2 fills the name label, and param3 is handed to the
     * friend-detail screen.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    private String mParam1;
    private String mParam2;
    private String mParam3;
    private View view;

    /**
     * Filled by the generated ViewBinding when onCreateView binds the inflated layout; they are
     * null before that and after unbind.
     */
    @BindView(R.id.tv_transtor_name)
    TextView tv_transtor_name;
    @BindView(R.id.tv_transtime)
    TextView tv_transtime;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.tv_shiTiNeiRong)
    BrowserView mWebView;

    @BindView(R.id.rl_upload_people)
    RelativeLayout rl_upload_people;


    /**
     * Pixel sizes resolved once in onCreate from dimension resources.
     */
    private int textsize_mulu_title;
    private int text_height;
    private int textsize_mulu_beizhu;
    private int textsize_daan_jiexi;
    private int textsize_mulu_paddingBottom;
    private int textsize_mulu_paddingLeft;
    private int textsize_mulu_paddingRight;
    private int textsize_mulu_paddingTop;
    int dividerHeight;

    /**
     * Whole-number percentage of the screen width left after both padding dimensions are
     * subtracted; set in onCreate.
     */
    int width_mulu_beizhu_percent;

    /**
     * One handler instance is shared by every request that getDateShiti sends.
     */
    HuoQuWoDeShiTiZiYuanXiangQingJsonHttpResponseHandler huoQuWoDeShiTiZiYuanXiangQingJsonHttpResponseHandler = new HuoQuWoDeShiTiZiYuanXiangQingJsonHttpResponseHandler();


    /**
     * Stores the three strings in the argument bundle instead of constructor fields, so they come
     * back when the framework re-creates the fragment through the empty constructor.
     */
    public static Fragment_Market_Rescorce_ShiTi_Preview newInstance(String param1, String param2, String params3)
    {
        Fragment_Market_Rescorce_ShiTi_Preview fragment = new Fragment_Market_Rescorce_ShiTi_Preview();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, params3);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Bound by the ViewBinding to clicks on the uploader row; an empty or null mParam3 makes the
     * tap do nothing.
     */
    @OnClick(R.id.rl_upload_people)
    public void skipAddFriendDetail ()
    {
        if (!TextUtil.isEmpty(mParam3))
        {
            Intent intent = new Intent(getActivity(), Activity_AddFriendDetail.class).putExtra("haoyouId", mParam3);
            startActivity(intent);
        }
    }

    public Fragment_Market_Rescorce_ShiTi_Preview()
    {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without arguments all three params stay null, so the name label keeps its layout text
        // and the uploader row ignores taps.
        if (getArguments() != null)
        {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
        }

        text_height = getResources().getDimensionPixelOffset(R.dimen.text_height);
        textsize_mulu_title = getResources().getDimensionPixelOffset(R.dimen.textsize_mulu_title);
        textsize_mulu_beizhu = getResources().getDimensionPixelSize(R.dimen.textsize_mulu_beizhu);
        textsize_daan_jiexi = getResources().getDimensionPixelSize(R.dimen.textsize_daan_jiexi);
        textsize_mulu_paddingBottom = getResources().getDimensionPixelOffset(R.dimen.textsize_mulu_paddingBottom);
        textsize_mulu_paddingLeft = getResources().getDimensionPixelOffset(R.dimen.textsize_mulu_paddingBottom);
        textsize_mulu_paddingRight = getResources().getDimensionPixelOffset(R.dimen.textsize_mulu_paddingBottom);
        textsize_mulu_paddingTop = getResources().getDimensionPixelOffset(R.dimen.textsize_mulu_paddingTop);
        dividerHeight = getResources().getDimensionPixelOffset(R.dimen.dp_5);

        // Example: a 1080 px wide screen with 40 px padding on each side gives (1080 - 40 - 40) *
        // 100 / 1080 = 92.59, which the int cast truncates to 92.
        Point metrics = DisplayUtil.getScreenMetrics(getActivity());
        float width = metrics.x;
        width_mulu_beizhu_percent = (int) (((width - getResources().getDimension(R.dimen.textsize_mulu_beizhu_paddingRight) - getResources().getDimension(R.dimen.textsize_mulu_beizhu_paddingLeft)) * 100) / width);

    }


    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflates without a parent and binds the annotated fields; those views exist only after
        // this returns, so loading starts later in onActivityCreated.
        view = View.inflate(getActivity(), R.layout.fragment_market_resource_shiti_preview, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The dialog has to exist before any download message reaches mHandler, because
        // handleMessage calls it without a null check.
        downloadProgress = new DialogHelper(getActivity());
        downloadProgress.intiProgressHorizontal(false);

        if (!TextUtil.isEmpty(mParam2))
            tv_transtor_name.setText(mParam2);

        getDateShiti();
    }


    private void getDateShiti()
    {

        // The spinner stays visible until one of the response callbacks hides it; each of the
        // three callbacks does.
        progressbar.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams();
        params.put("ziYuanId",mParam1);
        String url = APPFINAL.appHuoQuShiTiZiYuanXiangQing;
        CLog.i(TAG,url+"?"+params.toString());
        // The post is asynchronous; the result comes back through the handler's callbacks.
        MyApplication.ahc.post(url, params, huoQuWoDeShiTiZiYuanXiangQingJsonHttpResponseHandler);
    }


    /**
     * Turns the server reply into a ResourceDetailfoJiaoAnResult and decides whether to render it
     * or show the server's message.
     */
    private final class HuoQuWoDeShiTiZiYuanXiangQingJsonHttpResponseHandler extends JsonHttpResponseHandler
    {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response)
        {
            super.onSuccess(statusCode, headers, response);
            progressbar.setVisibility(View.GONE);
            try
            {
                CLog.i(TAG, response.toString());
                ResourceDetailfoJiaoAnResult zyList = JSON.parseObject(response.toString(), ResourceDetailfoJiaoAnResult.class);
                // A code of "1" with a non-empty list renders the data, "1" with an empty list
                // leaves the view as it is, and any other code shows the message as a toast. Parse
                // errors or a null code throw inside the try; they are only printed, and the
                // spinner is already hidden.
                if (zyList.getCode().equals("1"))
                {
                    if (!ListUtil.isEmpty(zyList.getList()))
                    {
                        bindDataToView(zyList);
                    }
                } else
                {
                    ToastUtil.showShortToast(zyList.getMessage());
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }


        /**
         * Called with a JSON error body; like the string overload below, it only hides the spinner
         * and shows no message.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
        {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            progressbar.setVisibility(View.GONE);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
        {
            super.onFailure(statusCode, headers, responseString, throwable);
            progressbar.setVisibility(View.GONE);
        }
    }


    /**
     * Uses only the first list entry; the empty check repeats the caller's so the method is safe
     * to call on its own.
     */
    private void bindDataToView(ResourceDetailfoJiaoAnResult zyList)
    {
        if (ListUtil.isEmpty(zyList.getList()))
            return;
        ResourceDetailfoJiaoAnInfo shitiInfo = zyList.getList().get(0);
        // Keeps the text before the first space: a value like "D T" shows as "D". With no space
        // the whole string is kept.
        tv_transtime.setText(shitiInfo.getChuangJianShiJian().split(" ")[0]);

        String body = null;
        // Prefers the HTML content and falls back to the plain content, wrapping either with
        // HtmlUtil.getExamWebHeader. When both are empty, body stays null and the web view keeps
        // whatever it already showed.
        if (!TextUtil.isEmpty(shitiInfo.getContent().getContentHtml()))
        {
            body = HtmlUtil.getExamWebHeader(shitiInfo.getContent().getContentHtml());

        }else
        {
            if (!TextUtil.isEmpty(shitiInfo.getContent().getContent()))
                body = HtmlUtil.getExamWebHeader(shitiInfo.getContent().getContent());
        }
        if (!TextUtil.isEmpty(body))
        {
            // A null base URL means the page has no origin for resolving relative links.
            mWebView.loadDataWithBaseURL(null, body, "text/html", "UTF-8", null);
        }
    }

    private String mUrl;
    /**
     * Builds the target path with the same formula that broswer used for mFilepath. The success
     * branch therefore opens the file just written, provided broswer set mFilepath first.
     */
    private void download(String url)
    {
        String rootDir = Constants.filePath + "/";
        String path = rootDir + FileUtil.getFileName(url);
        DownloadTask downloadTask = new DownloadTask(new DownLoadListener()
        {
            @Override
            public void onDone(boolean isSuccess, int isWhichError)
            {
                // This mHandler is the field, because the local declared below is not in scope
                // yet; it is null after onDestroyView, so late callbacks do nothing.
                if (mHandler != null)
                {
                    mHandler.sendEmptyMessage(PROGRESS_HIDE);

                    // Maps the error codes to toasts: download failed, bad download link, not
                    // enough storage. Any other code counts as success and opens the file.
                    if (isWhichError == DownloadTask.FAILED)
                    {
                        ToastUtil.showShortToast("下载失败");
                    } else if (isWhichError == DownloadTask.URL_ERROR)
                    {
                        ToastUtil.showShortToast("下载链接错误");
                    } else if (isWhichError == DownloadTask.NO_SPACE)
                    {
                        ToastUtil.showShortToast("存储空间不足");
                    } else
                    {
                        open(mFilepath);
                    }
                }
            }

            @Override
            public void onPercentUpdate(int percent)
            {
                CLog.i(TAG, "下载进度" + percent);
                if (mHandler != null)
                {
                    // The percent travels in arg1, which handleMessage passes straight to the
                    // dialog.
                    mHandler.sendMessage(mHandler.obtainMessage(PROGRESS_UPDATE_PROGRESS, percent, 0));
                }
            }

            @Override
            public void onCancel()
            {
            }
        }, url, path);
        // A Handler bound to the calling thread's looper, so the task's run method executes on
        // that thread when its queue reaches it.
        Handler mHandler = new Handler();
        mHandler.post(downloadTask);
    }

    /**
     * Message codes understood by mHandler.handleMessage.
     */
    private static final int PROGRESS_SHOW = 0;
    private static final int PROGRESS_UPDATE_PROGRESS = 1;
    private static final int PROGRESS_HIDE = 2;
    private String mFilepath;
    DialogHelper downloadProgress;
    /**
     * Opens the file at once if a copy with the same name is already stored; otherwise it shows
     * the dialog and starts a download.
     */
    private void broswer(String url)
    {
        mFilepath = Constants.filePath + "/" + FileUtil.getFileName(url);
        File file = new File(mFilepath);
        if (file.exists())
        {
            open(mFilepath);
        } else
        {
            mHandler.sendEmptyMessage(PROGRESS_SHOW);
            download(url);
        }
    }
    /**
     * Created on the looper of the thread that builds the fragment, which turns messages into
     * dialog calls. On hide it resets the progress to 0 so the next download starts from empty.
     */
    Handler mHandler = new Handler(Looper.myLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if (msg.what == PROGRESS_SHOW)
            {
                downloadProgress.showProgress();
            } else if (msg.what == PROGRESS_HIDE)
            {
                downloadProgress.dismiss();
                downloadProgress.setProgress(0);
            } else if (msg.what == PROGRESS_UPDATE_PROGRESS)
            {
                downloadProgress.setProgress(msg.arg1);
            }
        }


    };
    /**
     * Passes the file to IntentHelper.openFile with the host activity.
     */
    private void open(String urlPath)
    {
        File file = new File(urlPath);
        IntentHelper.openFile(getActivity(), file);
    }


    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // A null token removes every pending message and callback; nulling the field afterwards
        // makes the download listener skip its work.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        downloadProgress = null;
    }

}
