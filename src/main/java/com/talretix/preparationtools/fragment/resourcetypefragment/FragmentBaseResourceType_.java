/*
 * Shows the user's resources as a paged, filterable list and lets them open, share, tag, forward,
 * delete or play each one. The presenter fetches pages from the current filter fields (pageNum,
 * souSuo, the type, source, subject, stage and tag values), and the success callback fills
 * myResces, the list the adapter also draws from. Pull-to-refresh, the search key and tag
 * filtering reload page 1, and scrolling to the bottom loads the next page; isLoding keeps these
 * requests from overlapping. Opening an item may post a detail request, then show the file in
 * another screen, download it, unpack an archive or play audio in an inline player. onCreateView
 * must run first, because initData builds the presenter that getDataForNet needs and sets up the
 * views that the later callbacks touch.
 */
package com.talretix.preparationtools.fragment.resourcetypefragment;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.webkit.MimeTypeMap;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_ImageReview;
import com.talretix.preparationtools.activity.Activity_New_MyResource;
import com.talretix.preparationtools.activity.Activity_SeleTag;
import com.talretix.preparationtools.activity.Activity_SelectedContacts;
import com.talretix.preparationtools.activity.Activity_ShowVideo;
import com.talretix.preparationtools.activity.BaiDuDocShowActivity;
import com.talretix.preparationtools.activity.Fragment_WoHuoQuDe;
import com.talretix.preparationtools.activity.MyResourceDetails_New;
import com.talretix.preparationtools.adapter.MyResourceAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.LaoShiInfo;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.entity.MyResourceResult;
import com.talretix.preparationtools.entity.ResourceDetailListInfo;
import com.talretix.preparationtools.entity.ResourceDetailResult;
import com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnInfo;
import com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnResult;
import com.talretix.preparationtools.event.ClearPaper;
import com.talretix.preparationtools.event.DelSuccessEvent;
import com.talretix.preparationtools.event.MyResourceEvent;
import com.talretix.preparationtools.interface_.ForbitViewpagerListener;
import com.talretix.preparationtools.interface_.ListViewWhichPageListener;
import com.talretix.preparationtools.interface_.OnTouchForListener;
import com.talretix.preparationtools.interface_.UpOrDownListener;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.mvp.presenters.IMyResourcePresenterImpl;
import com.talretix.preparationtools.mvp.presenters.WatchListener;
import com.talretix.preparationtools.mvp.view.MyResourceView;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.FileUtil;
import com.talretix.preparationtools.utils.FileUtils;
import com.talretix.preparationtools.utils.IntentHelper;
import com.talretix.preparationtools.utils.KeyBoardUtils;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.ShareUtils;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.download.DownLoadListener;
import com.talretix.preparationtools.utils.download.DownloadTask;
import com.talretix.preparationtools.utils.uncompress.extractarchive.ExtractFile;
import com.talretix.preparationtools.view.CircleProgressBar;
import com.talretix.preparationtools.view.CleanableSerachEditText;
import com.talretix.preparationtools.view.RefreshLayout;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import in.srain.cube.util.CLog;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the MVP view for IMyResourcePresenterImpl, as the refresh and load listener for
 * RefreshLayout, as the click listener for rows and the float bar, and as the share callback for
 * the adapter.
 */
public class FragmentBaseResourceType_ extends Fragment implements
        MyResourceView, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, RefreshLayout.OnLoadListener, View.OnClickListener, MyResourceAdapter.ResourceShareInterface {
    private String mParam1;
    public String mParam2;
    private View view;
    /**
     * Passed by reference to MyResourceAdapter, so each change must be followed by
     * notifyDataSetChanged. Indices in this list are also used by delary, onItemposition and
     * floatBarin.
     */
    public List<MyResc> myResces;
    MyResourceAdapter myResourceAdapter;
    IMyResourcePresenterImpl myResourcePresenter;

    /**
     * Request code for the tag screen. onActivityResult compares against it and then clears every
     * checkbox.
     */
    public static int TAGE_RESULT = 100;


    RefreshLayout mRefreshLayout;
    ListView listView;
    /**
     * Filter values sent to the presenter exactly as they are. They are set by the getDataForNet
     * overload and by shaixuan, and floatBarin can also fill in the type from a tapped item.
     */
    Integer ziYuanLeiXing = null;
    Integer ziYuanLaiYuan = null;
    /**
     * Page size. huoQuWoDeZiYuanSuccess also compares the size of the whole list against it to
     * choose between the footer's loading row and its done row.
     */
    int numPerPage = 20;
    /**
     * One-based page index. Refresh, search and filter set it back to 1, onLoad1 adds one, and a
     * failed request subtracts one again.
     */
    int pageNum = 1;
    /**
     * True for refresh, search and tag-filter requests, which start the swipe spinner. The success
     * callback stops the spinner only when this flag is true.
     */
    public boolean isPullDown = false;
    /**
     * Request code for the detail screen that onItemClick opens for result.
     */
    private int REFRESH_MYRESOURCE_LIST = 101;
    Integer XUE_KE = null;
    Integer XUE_DUAN = null;
    Integer NIAN_JI = null;
    String biaoQianId = "";
    private CleanableSerachEditText et_search_content;
    LinearLayout ll_empty;
    private ProgressBar progressBar;
    private View footerLayout;
    private RelativeLayout rl_complete_loading;
    private RelativeLayout rl_loding;
    ProgressBar progressBaring;
    /**
     * Blocks overlapping requests. It is set by refresh, search, tag filtering and onLoad1, and
     * cleared by both the success and the failure callbacks.
     */
    private boolean isLoding = false;
    private final int OPERA_SUCCESS = 12;
    LinearLayout floatbar;
    RelativeLayout rl_tag_;// 新增
    RelativeLayout rl_send_;// 转发
    RelativeLayout rl_delete_;// 删除
    /**
     * Search text, or null when the box is empty. The text watcher keeps it in sync as the user
     * types, but typing alone sends no request.
     */
    String souSuo;
    private String selectShiJuanType11;
    private String pindaoId;
    private Integer otherPinDaoFalg;
    /**
     * Bound to the looper of the thread that builds the fragment. A delete success or a tag result
     * sends OPERA_SUCCESS, which clears every checkbox and tells listeners on the EventBus that a
     * batch operation finished.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == OPERA_SUCCESS) {
                for (MyResc myResc : myResces) {
                    myResc.setChecBoxIsCheck(false);
                }
                myResourceAdapter.notifyDataSetChanged();

                MyResourceEvent myResourceEvent = new MyResourceEvent();
                myResourceEvent.setOperaSuccess(true);
                myResourceEvent.setZiYuanLeiXing(ziYuanLeiXing);
                // The type is always set on the event, even when null, while the source is set
                // only when a source filter exists.
                if (null!=ziYuanLaiYuan)
                {
                    myResourceEvent.setZiYuanLaiYuan(ziYuanLaiYuan);
                }
                EventBus.getDefault().post(myResourceEvent);
            }
        }
    };
    /**
     * Holds -1 until onItemClick opens the detail screen. After that it holds the list index of
     * that item, and the two onEvent handlers use it.
     */
    private int onItemposition = -1;
    private DialogHelper shareDialog;
    private ShareUtils mMMMSharUtils;
    /**
     * Written by JiaoAnJsonHttpResponseHandler. openFileDetail, broswer and the download callback
     * then read it, so it describes the file that was opened last.
     */
    public ResourceDetailfoJiaoAnInfo listFileInfo;
    /**
     * Set by shareResoucre just before the share dialog opens, and read when the dialog's item is
     * clicked.
     */
    private String resourceId;
    private String title;

    /**
     * Handles the reply to openFile. On code "1" it stores the first list entry in listFileInfo
     * and routes it through openFileDetail. Any other code shows the server's message.
     */
    private final class JiaoAnJsonHttpResponseHandler extends JsonHttpResponseHandler {
        private FragmentBaseResourceType_ main;

        public JiaoAnJsonHttpResponseHandler(FragmentBaseResourceType_ main) {
            this.main = main;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            try {
                // main is never null when the handler is built at field init, so this return only
                // guards later reuse.
                if (main == null) return;
                ResourceDetailfoJiaoAnResult result = JSON.parseObject(response.toString(), ResourceDetailfoJiaoAnResult.class);
                // A reply that is malformed or has a null code throws here. The catch below
                // swallows it, so the tap shows nothing.
                if (result.getCode().equals("1")) {

                    // An empty list on success is ignored, and the previous listFileInfo is kept.
                    if (ListUtil.isEmpty(result.getList())) {
                        return;
                    }
                    main.listFileInfo = result.getList().get(0);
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

        /**
         * A transport failure only reaches the base class, so no message is shown for it.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers,
                              Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
        }
    }

    /**
     * Only the ll_2 entry of the share dialog does anything. It builds a query string from
     * resourceId and from the logged-in user's nickname and user name, so shareResoucre must have
     * stored resourceId and title before the dialog shows.
     */
    private DialogHelper.OnClickListener onClickListener = view -> {
        if (view.getId() == R.id.ll_2) {
            LaoShiInfo firstLoginInfo2 = MyApplication.getInstance().getUser_2();
            String nickName = firstLoginInfo2.getNiCheng();
            String userName = firstLoginInfo2.getUserName();
            mMMMSharUtils.showShare("WXMini", null, "pages/learn/answerAera/answerAera?type=bkApp&resourceId=" + resourceId + "&shareName=" + nickName + "&shareRuanKuUserName=" + userName, title, resourceId);
        }
    };
    private DialogHelper mDialog;
    /**
     * ButterKnife fills these player views in onCreateView. They are null until then.
     */
    @BindView(R.id.iv_resource_player)
    ImageView ivResourcePlayer;
    @BindView(R.id.tv_play_name)
    TextView tvPlayName;
    @BindView(R.id.tv_play_time)
    TextView tvPlayTime;
    @BindView(R.id.rl_palyer_layout)
    RelativeLayout rlPalyerLayout;
    /**
     * The timer, its task and mediaPlayer belong to the inline audio player. destoryMusic cancels
     * the timer and releases the player, and it nulls both fields.
     */
    private MyTimerTask mTimerTask1;
    private Timer timer;
    private MediaPlayer mediaPlayer;
    /**
     * Set in openFileDetail when the detail's zip flag equals 1. In that case broswer and the
     * download callback treat the file as an archive to unpack into a folder named after the
     * title.
     */
    private boolean isH5ZipH5BiaoZhi = false;
    /**
     * Folder that an archive is unpacked into: Constants.filePath followed by the title.
     */
    public String openZipOrRarPath = "";
    @BindView(R.id.custom_progress4)
    CircleProgressBar customProgress4;

    /**
     * Local target path that broswer computes for the file being opened.
     */
    public String mFilepath;
    /**
     * Static, so every instance shares it. refreshFileList adds each file path it visits.
     */
    private static ArrayList filelist = new ArrayList();

    /**
     * Every download started by download(). onDestroyView cancels them all and then empties the
     * list.
     */
    private List<DownloadTask> mDownloadTask = new ArrayList<DownloadTask>();
    private static final int PROGRESS_SHOW = 0;
    private static final int PROGRESS_UPDATE_PROGRESS = 1;
    private static final int PROGRESS_HIDE = 2;


    /**
     * Moves download progress onto the dialog. Each branch first checks downloadProgress, because
     * onDestroyView sets that field to null while callbacks can still arrive.
     */
    Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null == downloadProgress) return;
            if (msg.what == PROGRESS_SHOW) {
                downloadProgress.showProgress();
            } else if (msg.what == PROGRESS_HIDE) {
                downloadProgress.dismiss();
                // Sets the bar back to 0 so the next download starts from an empty bar.
                downloadProgress.setProgress(0);
            } else if (msg.what == PROGRESS_UPDATE_PROGRESS) {
                // arg1 carries the percent that onPercentUpdate passed in.
                downloadProgress.setProgress(msg.arg1);
            }
        }
    };
    DialogHelper downloadProgress;
    public static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM1 = "param1";
    /**
     * Path of the last audio file opened. The play button uses it to prepare the player again when
     * the state is 0.
     */
    private String tapeFilePath;
    /**
     * Player state read by the play button. The prepared listener and resume set it to 1, pause
     * sets it to 2, and completion, dismiss and initTaPeZhuangTai set it to 0.
     */
    int palyerTaype = 0;
    /**
     * Built by delResource with one slot per item in myResces: the item's own index if it was
     * checked, or -1 if not. deleteZiYuanSuccess reads it to remove the deleted rows.
     */
    int[] delary;
    /**
     * Title of the last type-1 or type-7 item tapped. open() shows it as the name in the player.
     */
    private String typeTitle;

    /**
     * Handles the reply to openVideo. On code "1" it opens Activity_ShowVideo with the first
     * entry's id and title. The constructor ignores its argument and uses the outer fragment
     * directly.
     */
    private class ShiPinJsonHttpResponseHandler extends
            JsonHttpResponseHandler {

        public ShiPinJsonHttpResponseHandler(
                FragmentBaseResourceType_ fragmentBaseResourceType_) {

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            ResourceDetailResult resourceDetailResult = JSON.parseObject(
                    response.toString(), ResourceDetailResult.class);
            if (resourceDetailResult.getCode().equals("1")) {

                if (ListUtil.isEmpty(resourceDetailResult.getList())) {
                    return;
                }
                listinfo = resourceDetailResult.getList().get(0);
                Intent intent = new Intent(getActivity(),
                        Activity_ShowVideo.class);
                intent.putExtra("woDeZiYuanId", listinfo.getWoDeZiYuanId());
                intent.putExtra("biaoti", listinfo.getBiaoTi());
                startActivity(intent);
            } else {
                try {
                    // Uses the application context rather than getActivity() for this toast.
                    Toast.makeText(MyApplication.getInstance(),
                            resourceDetailResult.getMessage(), Toast.LENGTH_SHORT)
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
        }
    }

    private ResourceDetailListInfo listinfo;
    /**
     * One handler per fragment, reused by every openVideo call.
     */
    ShiPinJsonHttpResponseHandler shipinHandler = new ShiPinJsonHttpResponseHandler(
            this);
    private ListViewWhichPageListener listViewWhichPageListener;


    /**
     * Receives the timer's ticks on the looper of the thread that built the fragment, and turns
     * the playback position into a percent. For example, 30000 ms into a 120000 ms clip gives 25.
     * A result of 0 is skipped, so the ring keeps the 0 it was given at start.
     */
    Handler handleProgress = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int currentTime = mediaPlayer.getCurrentPosition();//当前时间
            int progression = mediaPlayer.getDuration();//总时长
            int digital = (int) (currentTime * 100.0 / progression);
            if (digital > 0) {
                customProgress4.setProgress(digital);
            }
        }
    };
    /**
     * Set only when the parent fragment implements ForbitViewpagerListener.
     */
    ForbitViewpagerListener forbitViewpagerListener;
    private float lastY = 0;
    private float lastX = 0;
    private UpOrDownListener upOrDownListener;
    /**
     * Registered with the host activity in onAttach, so it sees the activity's touch events. A
     * mostly vertical drag hides or shows the parent's title through upOrDownListener. It returns
     * false, so it never consumes the event.
     */
    OnTouchForListener onTouchForListener = new OnTouchForListener() {
        @Override
        public boolean myToucherEvent(MotionEvent motionEvent) {
            //当前Y轴
            float currentY = motionEvent.getY();
            float currentX = motionEvent.getX();
            float dY = 0.0f;
            boolean isDown = false;
            int currentAction = motionEvent.getAction();
            switch (currentAction) {
                case MotionEvent.ACTION_DOWN:
                    // Setting lastY one pixel above the finger means a first move at the same Y
                    // counts as downward. For example, a DOWN at y=200 sets lastY=199, and a MOVE
                    // at y=200 then gives isDown=true with dY=1.
                    lastY = currentY - 1;
                    lastX = currentX;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A gesture counts as vertical only when dx is under 8 and dY is over 8. For
                    // example, a move from (100,300) to (103,285) gives dx=3 and dY=15, upward, so
                    // up() fires if the title was showing.
                    dY = Math.abs(currentY - lastY);
                    //dx
                    float dx = Math.abs(currentX - lastX);
                    if (currentY > lastY) {
                        isDown = true;
                    }
                    lastY = currentY;
                    lastX = currentX;
                    // If the parent is not a Fragment_WoHuoQuDe, or no UpOrDownListener was set,
                    // the exception is printed and the gesture is ignored. mIsTitleHide makes sure
                    // each direction fires only once until the direction changes.
                    try {
                        if (dx < 8 && dY > 8 && !isDown && !((Fragment_WoHuoQuDe) getParentFragment()).mIsTitleHide) {
                            upOrDownListener.up();
                            ((Fragment_WoHuoQuDe) getParentFragment()).mIsTitleHide = true;
                        } else if (dx < 8 && dY > 8 && isDown && ((Fragment_WoHuoQuDe) getParentFragment()).mIsTitleHide) {
                            upOrDownListener.down();
                            ((Fragment_WoHuoQuDe) getParentFragment()).mIsTitleHide = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            return false;
        }
    };

    public FragmentBaseResourceType_() {
        // Required empty public constructor
    }

    /**
     * Must be called before the user swipes. Until then the touch listener's calls fail inside the
     * try and have no effect.
     */
    public void setUpOrDownListener(UpOrDownListener upOrDownListener) {
        this.upOrDownListener = upOrDownListener;
    }
    /**
     * Stores both strings in the arguments bundle, which onCreate reads back.
     */
    public static FragmentBaseResourceType_ newInstance(String param1, String param2) {
        FragmentBaseResourceType_ fragment = new FragmentBaseResourceType_();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Registered here and unregistered in onDestroy, so the onEvent handlers work for the
        // whole life of the fragment, even while its view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity_New_MyResource, because the cast below throws for any other
        // activity.
        if (getParentFragment() instanceof ForbitViewpagerListener) {
            forbitViewpagerListener = (ForbitViewpagerListener) getParentFragment();
        }
        ((Activity_New_MyResource) getActivity()).registerMyTouchListener(onTouchForListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_base_resource_type, container, false);
        // Binding must come before initData, which uses views from both ButterKnife and findViews.
        // The first fetch must come after initData, because getDataForNet does nothing until the
        // presenter exists.
        ButterKnife.bind(this, view);
        findViews(view);
        initData();
        getDataForNet();
        return view;
    }

    private void findViews(View view) {
        listView = view.findViewById(R.id.lv_folder);
        ll_empty = view.findViewById(R.id.ll_empty);
        mRefreshLayout = view.findViewById(R.id.swipe_container);
        progressBaring = view.findViewById(R.id.progressBaring);
        floatbar = view.findViewById(R.id.floatbar);
        rl_tag_ = (RelativeLayout) view.findViewById(R.id.rl_tag_);
        rl_send_ = (RelativeLayout) view.findViewById(R.id.rl_send_);
        rl_delete_ = (RelativeLayout) view.findViewById(R.id.rl_delete_);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void registerListOnScrollListener(ListViewWhichPageListener listViewWhichPageListener) {

        this.listViewWhichPageListener = listViewWhichPageListener;
    }

    /**
     * Sends the stored filters and page. It silently does nothing if called before onCreateView
     * has created the presenter.
     */
    public void getDataForNet() {
        if (myResourcePresenter != null) {
            myResourcePresenter.huoquWoDeZiYuan(numPerPage, pageNum, ziYuanLaiYuan, souSuo, XUE_KE, XUE_DUAN, NIAN_JI, ziYuanLeiXing, biaoQianId, pindaoId, otherPinDaoFalg, selectShiJuanType11);
        }
    }

    /**
     * Replaces every filter, resets to page 1 and shows the center spinner. It neither checks nor
     * sets isLoding, so it can run while another request is in flight.
     */
    public void getDataForNet(Integer ziYuanLaiYuan, Integer xueKe, Integer xueDuan, Integer nianji, Integer ziYuanLeiXeing, String biaoQianid, String pindaoId, Integer otherPinDaoFalg, String selectShiJuanType11) {
        if (myResourcePresenter != null) {
            if (progressBaring.getVisibility() == View.GONE) {
                progressBaring.setVisibility(View.VISIBLE);

            }
            this.selectShiJuanType11 = selectShiJuanType11;
            this.pindaoId = pindaoId;
            pageNum = 1;
            this.ziYuanLaiYuan = ziYuanLaiYuan;
            XUE_KE = xueKe;
            XUE_DUAN = xueDuan;
            NIAN_JI = nianji;
            this.ziYuanLeiXing = ziYuanLeiXeing;
            biaoQianId = biaoQianid;

            this.otherPinDaoFalg = otherPinDaoFalg;
            myResourcePresenter.huoquWoDeZiYuan(numPerPage, 1, ziYuanLaiYuan, souSuo, XUE_KE, XUE_DUAN, NIAN_JI, ziYuanLeiXing, biaoQianId, pindaoId, otherPinDaoFalg, selectShiJuanType11);
        }
    }

    /**
     * Uses the footer's progress bar, which initData assigns, so it must not be called before
     * onCreateView.
     */
    public void showProgress() {
        if (progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The new tag is stored even while a request is running. In that case no request is sent, and
     * the next fetch picks the tag up.
     */
    public void fileterByTag(String biaoQianId) {
        this.biaoQianId = biaoQianId;
        if (!isLoding) {
            isLoding = true;
            isPullDown = true;
            pageNum = 1;
            if (null != mRefreshLayout) {
                mRefreshLayout.setRefreshing(true);
            }
            getDataForNet();
        }
    }

    /**
     * Creates the dialogs, the presenter and the adapter, then builds the footer. The footer is
     * added before setAdapter so the list is wrapped with it from the start.
     */
    private void initData() {
        mDialog = new DialogHelper(getActivity());
        downloadProgress = new DialogHelper(getActivity());
        downloadProgress.intiProgressHorizontal(false);

        mDialog.initProgressDialog("", false);
        myResourcePresenter = new IMyResourcePresenterImpl(this);
        myResces = new ArrayList<>();
        myResourceAdapter = new MyResourceAdapter(getActivity(), myResces);
        myResourceAdapter.setmResoucreShareInterface(this);
        footerLayout = View.inflate(getActivity(), R.layout.listview_footer, null);
        // The search box is looked up in the fragment's root view, while the progress and status
        // rows below come from the footer.
        et_search_content = (CleanableSerachEditText) view.findViewById(R.id.et_search_content);
        progressBar = (ProgressBar) footerLayout.findViewById(R.id.load_progress_bar);
        rl_complete_loading = (RelativeLayout) footerLayout.findViewById(R.id.rl_complete_loading);
        rl_loding = (RelativeLayout) footerLayout.findViewById(R.id.rl_loding);
        listView.addFooterView(footerLayout);
        listView.setAdapter(myResourceAdapter);
        mRefreshLayout.setChildView(listView);
        mRefreshLayout.setColorSchemeResources(
                R.color.google_blue,
                R.color.google_green,
                R.color.google_red,
                R.color.google_yellow);
        initCtrol();
    }

    private void initCtrol() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadListener(this);
        // Loads the next page when scrolling stops with the last row visible. For example, 20
        // items plus the footer give a count of 21, and a last visible position of 20 triggers
        // onLoad1.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Lists with fewer than 5 rows, footer included, never page and never change the
                // to-top button.
                if (view.getCount() < 5) return;
                // view.getLastVisiblePosition()可以看成从屏幕第一个到现在能显示lastposition个
                // view.getCount()代表有多少个
                // view.getLastVisiblePosition()==lastposition，那么可以推断出现在已经滑到底部了
                if (scrollState == SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == view.getCount() - 1) {
                    onLoad1();
                }
                // The to-top button shows once the last visible row is past position 10, and hides
                // again otherwise.
                if (listViewWhichPageListener != null) {
                    if (view.getLastVisiblePosition() > 10) {
                        listViewWhichPageListener.showToTopButton();
                    } else {
                        listViewWhichPageListener.hindToTopButton();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });
        listView.setOnItemClickListener(this);
        // 新增
        rl_tag_.setOnClickListener(this);
        rl_send_.setOnClickListener(this);
        rl_delete_.setOnClickListener(this);

        et_search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                souSuo = TextUtils.isEmpty(s.toString()) ? null : s
                        .toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        /**
         * 搜索文本框输入文字事件
         */
        et_search_content.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searchStr = et_search_content.getText().toString();
                pageNum = 1;
                souSuo = searchStr;
                if (!isLoding) {
                    isLoding = true;
                    isPullDown = true;
                    mRefreshLayout.setRefreshing(true);
                    getDataForNet();
                }
                KeyBoardUtils.closeKeybord(getActivity());
            }
            return false;
        });
    }

    /**
     * Because isPullDown is false, a success here does not touch the swipe spinner. If the request
     * fails, pageNum goes back down.
     */
    private void onLoad1() {
        if (!isLoding) {
            isLoding = true;
            isPullDown = false;
            pageNum++;
            getDataForNet();
        }
    }

    /**
     * On code "1", page 1 replaces the list and later pages append to it. A code other than "1"
     * shows the server's message and leaves the list as it was.
     */
    @Override
    public void huoQuWoDeZiYuanSuccess(JSONObject response) {
        isLoding = false;
        CLog.i("Fragment_WoChuangJianDe", response.toString());
        if (isPullDown) {
            mRefreshLayout.setRefreshing(false);
        }
        if (progressBaring.getVisibility() == View.VISIBLE) {
            progressBaring.setVisibility(View.GONE);
        }
        try {
            MyResourceResult result = JSON.parseObject(response.toString(), MyResourceResult.class);
            if (result.getCode().equals("1")) {
                if (pageNum == 1) {
                    myResces.clear();
                }
                if (result.getList() == null || result.getList().size() == 0) {
                } else {
                    myResces.addAll(result.getList());
                    // Compares the whole accumulated list with the page size, not the size of this
                    // page. For example, page 1 with 20 items shows the loading row, page 2 with 5
                    // items (25 in total) still shows it, and an empty page 3 switches to the done
                    // row further down.
                    if (myResces.size() < numPerPage) {
                        rl_complete_loading.setVisibility(View.VISIBLE);
                        rl_loding.setVisibility(View.GONE);
                    } else {
                        rl_complete_loading.setVisibility(View.GONE);
                        rl_loding.setVisibility(View.VISIBLE);
                    }
                    if (!myResces.isEmpty()) {
                        noEmpty();
                    } else {
                        onEmpty();
                    }
                }
                // Also covers an empty first page, because the list was cleared above and nothing
                // was added.
                if (myResces.isEmpty()) {
                    onEmpty();
                } else if (myResces.size() != 0 && result.getList().size() == 0) {
                    rl_complete_loading.setVisibility(View.VISIBLE);
                    rl_loding.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.showShortToast(result.getMessage());
            }
            myResourceAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            isLoding = false;
            myResourceAdapter.notifyDataSetChanged();
            if (isPullDown) {
                mRefreshLayout.setRefreshing(false);
            }
        }
        isLoding = false;
    }

    //如果不为空 则隐藏空页 展示listview
    private void noEmpty() {
        if (ll_empty.getVisibility() == View.VISIBLE) {
            ll_empty.setVisibility(View.GONE);
        }
        if (listView.getVisibility() == View.GONE) {
            listView.setVisibility(View.VISIBLE);
        }
    }

    //如果为空 展示空页隐藏listview
    private void onEmpty() {
        if (ll_empty.getVisibility() == View.GONE) {
            ll_empty.setVisibility(View.VISIBLE);
        }
        if (listView.getVisibility() == View.VISIBLE) {
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Lowers pageNum again so the next scroll asks for the same page. For example, a failure on
     * page 3 sets it back to 2, and the next onLoad1 requests page 3 again. The swipe spinner is
     * stopped whatever isPullDown says.
     */
    @Override
    public void huoQuWoDeZiYuanfail(JSONObject response) {
        isLoding = false;
        mRefreshLayout.setRefreshing(false);
        progressBaring.setVisibility(View.GONE);
        if (pageNum > 1) {
            pageNum--;
        }

    }

    /**
     * On code "1", removes every row whose slot in delary is not -1. It walks from the end so
     * earlier indices stay valid; for example, [0,-1,2] removes index 2 and then index 0. This
     * relies on myResces being unchanged since delResource built delary.
     */
    @Override
    public void deleteZiYuanSuccess(JSONObject response) {
        mDialog.dismissProgressDialog();
        try {
            if (response.getString("code").equals("1")) {
                for (int i = delary.length - 1; i >= 0; i--) {
                    if (delary[i] != -1) {
                        myResces.remove(i);
                    }
                }
            }
            myResourceAdapter.notifyDataSetChanged();
            ToastUtil.showShortToast(response.optString("message"));
            handler.sendEmptyMessage(OPERA_SUCCESS);
            // When fewer than 3 rows remain, reloads page 1 so the list fills again.
            if (myResces.size() < 3) {
                onRefresh();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteZiYuanfail(JSONObject response) {
        // Shows a fixed text whatever the reply contains.
        mDialog.dismissProgressDialog();
        ToastUtil.showShortToast("网络错误");
    }

    @Override
    public void onDestroyView() {
        // Running downloads are cancelled and the player released here.
        super.onDestroyView();
        for (DownloadTask task : mDownloadTask) {
            task.cancel();
        }
        destoryMusic();

        // Setting downloadProgress to null makes mHandler drop any progress message still in its
        // queue.
        mDownloadTask.clear();
        downloadProgress = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Left empty. Paging is driven by the scroll listener through onLoad1 instead.
     */
    @Override
    public void onLoad() {
    }

    /**
     * While a request is running it only stops the spinner, so a swipe during loading sends no
     * second request. deleteZiYuanSuccess also calls this method to refill a short list.
     */
    @Override
    public void onRefresh() {
        if (!isLoding) {
            isLoding = true;
            isPullDown = true;
            pageNum = 1;
            getDataForNet();
        } else {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * In selection mode a tap only toggles that row's checkbox. Otherwise the tapped item is
     * opened in a way that depends on its type.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (myResourceAdapter.isShowCheckBox) {
            myResourceAdapter.setCheckt(position);
        } else {
            try {
                // The header count is subtracted to get the index into myResces. A tap on the
                // footer maps past the end of the list, and the exception from that is caught
                // below.
                MyResc TiXianJiLuInfo = myResces.get(position - listView.getHeaderViewsCount());
                //录音文件直接播放
                if (TiXianJiLuInfo.getZiYuanLeiXing() == 2 && TiXianJiLuInfo.getTuoZhanMing().equals("amr")) {
                    openFile(TiXianJiLuInfo.getWoDeZiYuanId());
                } else if (TiXianJiLuInfo.getZiYuanLeiXing() == 1
                        || TiXianJiLuInfo.getZiYuanLeiXing() == 7) {
                    typeTitle = TiXianJiLuInfo.getZiYuanBiaoTi();
                    openFile(TiXianJiLuInfo.getWoDeZiYuanId());
                } else if (TiXianJiLuInfo.getZiYuanLeiXing() == 2) {
                    openVideo(TiXianJiLuInfo.getWoDeZiYuanId());
                } else {
                    // Every other type opens the detail screen for result. The position is stored
                    // so the ClearPaper and DelSuccessEvent handlers can update that row later.
                    Intent intent = new Intent(getActivity(), MyResourceDetails_New.class);
                    intent.putExtra("title", "" + TiXianJiLuInfo.getZiYuanBiaoTi());
                    if (!TextUtil.isEmpty(TiXianJiLuInfo.getIsKeBiaoResource())) {
                        intent.putExtra("isKebiaoResorce", TiXianJiLuInfo.getIsKeBiaoResource());
                    }
                    intent.putExtra("type", "" + TiXianJiLuInfo.getZiYuanLeiXing());
                    intent.putExtra("resourceId", "" + TiXianJiLuInfo.getWoDeZiYuanId());
                    intent.putExtra("correctModel", 2);
                    intent.putExtra("paperAnswerId", TiXianJiLuInfo.getPaperAnswerId());
                    intent.putExtra("myResces", TiXianJiLuInfo);
                    intent.putExtra("position", position - listView.getHeaderViewsCount());
                    onItemposition = position - listView.getHeaderViewsCount();
                    startActivityForResult(intent, REFRESH_MYRESOURCE_LIST);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the logged-in user's id and the resource id. jiaoAnJsonHttpResponseHandler handles the
     * reply, and getUser_2 must return a user.
     */
    private void openFile(String woDeZiYuanId) {
        RequestParams params = new RequestParams();
        params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        params.put("woDeZiYuanId", woDeZiYuanId);
        CLog.i("", APPFINAL.huoQuWoDeJiaoAnZiYuanXiangQingChuLiH5App + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.huoQuWoDeJiaoAnZiYuanXiangQingChuLiH5App, params, jiaoAnJsonHttpResponseHandler);
    }

    /**
     * Adapter callback for a row's share action. It stores the id and title for onClickListener,
     * creating the dialog and the ShareUtils on first use.
     */
    @Override
    public void shareResoucre(String resourceId, String title) {
        this.resourceId = resourceId;
        this.title = title;
        if (null == shareDialog) {
            shareDialog = new DialogHelper(getContext());
            shareDialog.setOnClickListener(onClickListener);
        }
        if (null == mMMMSharUtils) {
            mMMMSharUtils = new ShareUtils();
        }
        shareDialog.showShare(2);
    }

    /**
     * Built once per fragment, with this fragment as its target, and reused by every openFile
     * call.
     */
    JiaoAnJsonHttpResponseHandler jiaoAnJsonHttpResponseHandler = new JiaoAnJsonHttpResponseHandler(this);

    /**
     * Picks how to show the fetched file, in this order: no URL shows an error toast; the zip flag
     * downloads and unpacks; a doc id opens BaiDuDocShowActivity with the info; an image URL opens
     * the image viewer; anything else goes through broswer to download and open.
     */
    private void openFileDetail() {
        if (listFileInfo == null) {
            return;
        }
        // The double negation reads as "the URL is empty".
        if (!TextUtil.isEmpty(listFileInfo.getUrl()) == false) {
            Toast.makeText(getActivity(),
                    getString(R.string.invalid_load_url), Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // The flag is stored in a field because the download callback reads it again later.
        isH5ZipH5BiaoZhi = listFileInfo.getShiFouZipH5BiaoZhi() == 1;
        if (isH5ZipH5BiaoZhi) {
            broswer(listFileInfo.getUrl(), listFileInfo.getBiaoTi() + "."
                    + listFileInfo.getTuoZhanMing());
        } else if (!TextUtil.isEmpty(listFileInfo.getBaiDuYunDocId())) {
            SysooLin.i("pagecount = " + listFileInfo.getBaiDuYunDocPageCount());

            Intent intent = new Intent(getActivity(), BaiDuDocShowActivity.class);
            intent.putExtra(BaiDuDocShowActivity.RESOURCEDETAILFOJIAOANINFO, listFileInfo);
            startActivity(intent);

        } else if (FileUtil.isImage(listFileInfo.getUrl())) {
            if (TextUtil.isEmpty(listFileInfo.getUrl())) {
                return;
            }
            ArrayList<String> paths = new ArrayList<>();
            paths.add(listFileInfo.getUrl());
            Intent intent = new Intent();
            intent.putStringArrayListExtra("ImageUrl", paths);
            intent.putExtra("CurrentPosition", 0);
            intent.setClass(getActivity(), Activity_ImageReview.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        } else {
            broswer(listFileInfo.getUrl(),
                    listFileInfo.getBiaoTi() + "." + listFileInfo.getTuoZhanMing());
        }
    }


    /**
     * Fixes the file name first. A missing extension turns "title.null" into the extension taken
     * from the URL; for example, "Lesson.null" with ".../a.pdf" becomes "Lesson.pdf". It then
     * reuses a cached copy or starts a download.
     */
    private void broswer(String s, String fileName) {
        if (fileName.endsWith("null")) {
            fileName = fileName.substring(0, fileName.length() - "null".length())
                    + MimeTypeMap.getFileExtensionFromUrl(s);
        }
        // Goes on only if some app can view the detail's extension. Otherwise the confirm dialog
        // below is shown.
        if (IntentHelper.isIntentAvailable(getActivity(),
                Intent.ACTION_VIEW, listFileInfo.getTuoZhanMing())) {
            mFilepath = Constants.filePath + "/" + fileName;
            // Stops names that resolve outside Constants.filePath, such as a title containing
            // "../". In zip mode the unpack folder is checked as well.
            if (!isInsideFilePath(mFilepath)
                    || (isH5ZipH5BiaoZhi && !isInsideFilePath(Constants.filePath + "/" + listFileInfo.getBiaoTi()))) {
                Toast.makeText(getActivity(),
                        getString(R.string.invalid_load_url), Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            File file = new File(mFilepath);
            // A cached file is reused. In zip mode it is treated as already unpacked, and the
            // folder is scanned for index.html.
            if (file.exists()) {
                if (isH5ZipH5BiaoZhi) {
                    openZipOrRarPath = Constants.filePath + "/" + listFileInfo.getBiaoTi();
                    refreshFileList(openZipOrRarPath);
                } else {
                    open(mFilepath);
                }
            } else {
                mHandler.sendEmptyMessage(PROGRESS_SHOW);
                download(s, fileName);
            }
        } else {
            DialogHelper.showComfirm(getActivity(), "", "没有可以打开该类型资源的应用！", "取消", "确定", null);
        }
    }

    /**
     * Compares canonical paths, so "." and ".." segments are resolved first. The trailing
     * separator means a base of "/files/" does not match "/files2/x". An IOException counts as
     * outside.
     */
    private static boolean isInsideFilePath(String path) {
        try {
            String basePath = new File(Constants.filePath + "/").getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath += File.separator;
            }
            return new File(path).getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    private boolean indexOpened;

    /**
     * Each call, recursive ones included, resets indexOpened on entry. The order in which folders
     * are searched follows File.listFiles, which does not promise any order.
     */
    public void refreshFileList(String strPath) {
        indexOpened = false;
        File dir = new File(strPath);
        File[] files = dir.listFiles();
        if (files == null)
            return;
        // Recurses into subfolders and opens the first "index.html" found. Once it is opened,
        // every level of the recursion stops scanning.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) { // 判断是文件还是文件夹
                refreshFileList(files[i].getAbsolutePath()); // 获取文件绝对路径
                if (indexOpened)
                    return;
            } else {
                File openFile = files[i];
                String strFileName = files[i].getAbsolutePath().toLowerCase();
                filelist.add(files[i].getAbsolutePath());
                // The name must match exactly, including case.
                if (openFile.getName().equals("index.html")) {
                    IntentHelper.openFile(getActivity(), new File(files[i].getAbsolutePath()));
                    indexOpened = true;
                    break;
                }

            }
        }
    }

    /**
     * Saves to Constants.filePath plus the file name, runs the task on its own thread and tracks
     * it for cancellation. Work that touches the UI, such as opening the file, goes through
     * mHandler.
     */
    private void download(String openFileUrl, String fileName) {
        final String filename = Constants.filePath + "/" + fileName;

        DownloadTask task = new DownloadTask(new DownLoadListener() {

            public void onCancel() {
                FileUtils.deleteFile(filename);
            }

            public void onDone(boolean result, int errorCode) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(PROGRESS_HIDE);
                    // A plain failure deletes the partial file. A URL error or a lack of space
                    // only shows a message.
                    if (errorCode == DownloadTask.FAILED) {
                        ToastUtil.showShortToast("下载失败");
                        FileUtils.deleteFile(filename);

                    } else if (errorCode == DownloadTask.URL_ERROR) {
                        ToastUtil.showShortToast("下载链接错误");
                    } else if (errorCode == DownloadTask.NO_SPACE) {
                        ToastUtil.showShortToast("存储空间不足");
                    } else {
                        // An archive is unpacked into the folder named after the title. Any other
                        // file is opened by a task posted to mHandler.
                        if (isH5ZipH5BiaoZhi) {
                            try {

                                openZipOrRarPath = Constants.filePath + "/" + listFileInfo.getBiaoTi();
                                new ExtractFile(getActivity(), filename, Constants.filePath + "/" + listFileInfo.getBiaoTi()).exec();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            mHandler.post(() -> open(filename));
                        }
                    }
                }
            }

            public void onPercentUpdate(int percent) {
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(
                            PROGRESS_UPDATE_PROGRESS, percent, 0);
                    mHandler.sendMessage(message);
                }
            }
        }, openFileUrl, filename);
        mDownloadTask.add(task);
        new Thread(task).start();
    }

    /**
     * 打开文件
     *
     * @param tapeFilePath
     */
    private void open(String tapeFilePath) {
        if (IntentHelper.getMIMEType(new File(tapeFilePath)).equals("audio")) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    destoryMusic();
                    initTaPeZhuangTai();
                } else if (palyerTaype == 1 || palyerTaype == 2) {
                    destoryMusic();
                    initTaPeZhuangTai();
                }
            }
            if (!TextUtil.isEmpty(typeTitle)) {
                tvPlayName.setText(typeTitle);
            }
            this.tapeFilePath = tapeFilePath;
            rlPalyerLayout.setVisibility(View.VISIBLE);
            initMediaplayer(tapeFilePath);
        } else {
            IntentHelper.openFile(getActivity(), new File(tapeFilePath));
        }

    }

    /**
     * Prepares the file synchronously to read its length, then formats it as mm:ss. For example,
     * 125000 ms gives 125 s, which shows as "02:05". A length of 100 minutes or more shows three
     * minute digits.
     */
    private void initMediaplayer(String tapeFilePath) {
        if (null != mediaPlayer) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(tapeFilePath);
            mediaPlayer.prepare();//预加载音频
            int duration = mediaPlayer.getDuration() / 1000;
            int minute = duration / 60;
            int second = duration % 60;
            String str_minute = minute + "";
            String str_second = second + "";
            if (str_minute.length() == 1) {
                str_minute = "0" + str_minute;
            }
            if (str_second.length() == 1) {
                str_second = "0" + str_second;
            }
            tvPlayTime.setText(str_minute + ":" + str_second);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The play button steps through the player states. From 0 it prepares tapeFilePath again, and
     * the prepared listener shows the ring, sets state 1, starts playback and a one-second
     * progress timer. From 1 it pauses (state 2), and from 2 it resumes (state 1).
     */
    @OnClick({R.id.iv_resource_player, R.id.iv_player_layout_dissmiss, R.id.custom_progress4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_resource_player:
                if (palyerTaype == 0) { //没有播放
                    if (TextUtil.isEmpty(tapeFilePath)) {
                        return;
                    }
                    //释放之前的播放器
                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(tapeFilePath);
                        mediaPlayer.prepare();//预加载声音
                        // Returning true marks the error as handled, so MediaPlayer does not call
                        // the completion listener after an error.
                        mediaPlayer.setOnErrorListener((mp, what, extra) -> {

                            return true;
                        });
                        mediaPlayer.setOnPreparedListener(mp -> {
                            customProgress4.setVisibility(View.VISIBLE);
                            customProgress4.setMax(100);
                            customProgress4.setProgress(0);
                            palyerTaype = 1;// 1正在播放 0 没有播放 2暂时停止播放
                            mediaPlayer.start();
                            if (null != timer) {
                                timer.cancel();
                            }
                            // Any earlier timer is cancelled first, so only one tick source runs.
                            // The new one is a daemon timer that ticks every second after a
                            // one-second delay.
                            timer = new Timer(true);
                            mTimerTask1 = new MyTimerTask();
                            timer.schedule(mTimerTask1, 1000, 1 * 1000);
                            ivResourcePlayer.setImageResource(R.drawable.icon_stop_sound_recording);
                        });
                        mediaPlayer.setOnCompletionListener(mp -> {
                            initTaPeZhuangTai();
                        });
                        mediaPlayer.setLooping(false);//是否循环
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (palyerTaype == 1) {
                    mediaPlayer.pause();
                    palyerTaype = 2;
                    ivResourcePlayer.setImageResource(R.drawable.icon_play_sound_recording);
                } else if (palyerTaype == 2) {
                    mediaPlayer.start();
                    palyerTaype = 1;
                    ivResourcePlayer.setImageResource(R.drawable.icon_stop_sound_recording);
                }
                break;
            case R.id.iv_player_layout_dissmiss:
                // destoryMusic cancels the tick timer. Playing or paused players also reset
                // the bar and restore the play icon, returning to state 0.
                if (palyerTaype == 0) {
                    rlPalyerLayout.setVisibility(View.GONE);
                    destoryMusic();
                } else {
                    destoryMusic();
                    rlPalyerLayout.setVisibility(View.GONE);
                    customProgress4.setProgress(0);
                    if (null != timer && null != mTimerTask1) {
                        mTimerTask1.cancel();
                    }
                    ivResourcePlayer.setImageResource(R.drawable.icon_play_sound_recording);
                    palyerTaype = 0;

                }

                break;
            case R.id.custom_progress4:
                break;
        }
    }

    /**
     * Leaves palyerTaype unchanged. Callers reset the state and the icons themselves when they
     * need to.
     */
    private void destoryMusic() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Fills the ring to 100 and then hides it, sets the state to 0 and shows the play icon again.
     */
    private void initTaPeZhuangTai() {
        customProgress4.setProgress(100);
        palyerTaype = 0;
        ivResourcePlayer.setImageResource(R.drawable.icon_play_sound_recording);
        customProgress4.setVisibility(View.GONE);
    }

    public class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            // Reads the field once into a local, so if it is set to null at the same moment this
            // check does not fail partway through.
            MediaPlayer player = mediaPlayer;
            if (player == null) return;
            // Skips updates while the progress bar is pressed, so it does not jump under the
            // user's finger. The player may be released on the UI thread meanwhile.
            try {
                if (player.isPlaying() && !customProgress4.isPressed()) {
                    // Only signals here. handleProgress reads the position on its own looper.
                    handleProgress.sendEmptyMessage(0);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the user id and the resource id. shipinHandler opens the video screen when the reply
     * comes back.
     */
    private void openVideo(String woDeZiYuanId) {
        RequestParams params = new RequestParams();
        params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        params.put("woDeZiYuanId", woDeZiYuanId);
        Log.v("url", "getMyPaper url = " + APPFINAL.getMyVideo
                + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.getMyVideo, params, shipinHandler);
    }


    /**
     * Runs only when the bar is hidden. It slides the bar in, notifies WatchListener, posts an
     * event that asks listeners to lock the pager, and turns on the checkboxes. With no type
     * filter set, it takes the tapped item's type into ziYuanLeiXing but does not put it on this
     * event.
     */
    public void floatBarin(int position) {
        if (floatbar != null && getActivity() != null) {
            if (floatbar.getVisibility() == View.GONE) {
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.abc_slide_in_bottom);
                floatbar.startAnimation(animation);
                floatbar.setVisibility(View.VISIBLE);
                WatchListener.getInstance().notifyUpdate(1);
                MyResourceEvent myResourceEvent = new MyResourceEvent();
                myResourceEvent.setForbitViewPager(true);
                if (ziYuanLeiXing == null) {
                    ziYuanLeiXing = myResces.get(position).getZiYuanLeiXing();
                } else {
                    myResourceEvent.setZiYuanLeiXing(ziYuanLeiXing);
                }
                if (null != ziYuanLaiYuan) {
                    myResourceEvent.setZiYuanLaiYuan(ziYuanLaiYuan);
                }
                EventBus.getDefault().post(myResourceEvent);
                notifyShowCkBox(true);
            }
        }

    }

    /**
     * Only hides the bar. The checkboxes stay on until notifyShowCkBox(false) is called.
     */
    public void floatOut() {
        if (floatbar != null && getActivity() != null) {
            if (floatbar.getVisibility() == View.VISIBLE) {
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.abc_slide_out_bottom);
                floatbar.startAnimation(animation);
                floatbar.setVisibility(View.GONE);
            }
        }

    }

    public void notifyShowCkBox(boolean isShowCheckBox) {
        myResourceAdapter.isShowCkBox(isShowCheckBox);
    }


    public void allSeletdorUnSelect(boolean chek) {
        for (MyResc myResc : myResces) {
            myResc.setChecBoxIsCheck(chek);
        }
        myResourceAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_tag_:
                tagResource();
                break;
            case R.id.rl_send_:
                sendResource();
                break;
            case R.id.rl_delete_:
                delResource();
                break;
        }
    }

    /**
     * Sends every checked item to the contacts screen as one list, so MyResc must be Serializable.
     * If nothing is checked, it shows a toast instead.
     */
    private void sendResource() {
        Intent intent = new Intent(getActivity(), Activity_SelectedContacts.class);
        List<MyResc> myForwardResc = new ArrayList<>();
        for (MyResc aMyResces : myResces) {
            if (aMyResces.isChecBoxIsCheck()) {
                myForwardResc.add(aMyResces);
            }
        }
        if (myForwardResc.size() > 0) {

            intent.putExtra("myResces", (Serializable) myForwardResc);
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "请选择", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Joins the ids of the checked items with commas and strips the trailing comma; for example,
     * "a,b," becomes "a,b". Any result from the tag screen, even a cancel, clears the selection
     * through onActivityResult.
     */
    private void tagResource() {
        boolean executeflag = true;
        String ids = "";
        for (int i = 0; i < myResces.size(); i++) {
            if (myResces.get(i).isChecBoxIsCheck()) {
                ids += myResces.get(i).getWoDeZiYuanId() + ",";
                executeflag = false;
            }
        }
        if (executeflag) {
            ToastUtil.showShortToast("请选择");
            return;
        }
        if (!TextUtils.isEmpty(ids)) {
            ids = ids.substring(0, ids.length() - 1);
        }


        // 执行新增标签
        Intent intentTag = new Intent(getActivity(), Activity_SeleTag.class);
        intentTag.putExtra("resouceId", ids);
        startActivityForResult(intentTag, TAGE_RESULT);
    }

    /**
     * Builds "id/type" pairs separated by commas, for example "17/1,23/7", and fills delary for
     * the removal step. If any checked item is flagged "1" for getIsKeBiaoResource, an alternate
     * warning replaces the usual confirm text.
     */
    private void delResource() {
        boolean executeflag = true;
        String ids = "";
        delary = new int[myResces.size()];

        boolean hasH5 = false;
        for (int i = 0; i < myResces.size(); i++) {
            if (myResces.get(i).isChecBoxIsCheck()) {
                if (!TextUtils.isEmpty(myResces.get(i).getIsKeBiaoResource()) && myResces.get(i).getIsKeBiaoResource().equals("1")) {
                    hasH5 = true;
                }
                ids += myResces.get(i).getWoDeZiYuanId() + "/" + myResces.get(i).getZiYuanLeiXing() + ",";
                executeflag = false;

                delary[i] = i;
            } else {
                delary[i] = -1;
            }
        }
        if (executeflag) {
            ToastUtil.showShortToast("请选择");
            return;
        }
        if (!TextUtils.isEmpty(ids)) {
            ids = ids.substring(0, ids.length() - 1);
        }

        String conetnStr = getResources().getString(R.string.sure_delete);
        if (hasH5) {
            conetnStr = "已添加至课次的资源，将进行同步删除，确定继续？";
        }
        String finalIds = ids;
        DialogHelper.showComfirm(getActivity(), "提示", conetnStr, getResources().getString(R.string.cancel), getResources().getString(R.string.sure), v -> {
            // Only the dialog's btn_2 sends the delete. Any other button just closes the dialog.
            if (v.getId() == R.id.btn_2) {
                deletRes(finalIds);
            }
        });
    }

    /**
     * The progress dialog shown here is closed by deleteZiYuanSuccess or deleteZiYuanfail.
     */
    public void deletRes(String ids) {
        mDialog.showProgress();
        myResourcePresenter.deletRes(ids);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts, including a cancel, for the tag request. The detail request code
        // is not handled here.
        if (requestCode == TAGE_RESULT) {
            handler.sendEmptyMessage(OPERA_SUCCESS);

        }
    }

    /**
     * Under EventBus's onEvent naming this runs on the posting thread. It updates the answer state
     * of the item that was last opened in the detail screen.
     */
    public void onEvent(ClearPaper clearPaper) {
        SysooLin.i("look look ");
        if (onItemposition != -1) {
            myResces.get(onItemposition).setShiJuanDaTiZhuangTai(clearPaper.getDaTiZhuangTai());
            myResourceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes the position carried by the event, and only after the detail screen has been opened
     * at least once.
     */
    public void onEvent(DelSuccessEvent delSuccessEvent) {
        SysooLin.i("look look ");
        if (onItemposition != -1) {
            myResces.remove(delSuccessEvent.delPositiojn);
            myResourceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the stage, grade, subject and source filters and loads page 1. The type and tag
     * filters stay as they were, and isLoding is neither checked nor set.
     */
    public void shaixuan(Integer xueDuanId, Integer nianJiId, Integer xueKeId, Integer ziYuanLaiYuan) {
        XUE_DUAN = xueDuanId;
        NIAN_JI = nianJiId;
        XUE_KE = xueKeId;
        this.ziYuanLaiYuan = ziYuanLaiYuan;
        pageNum = 1;
        getDataForNet();
    }

    //搜索
    public void setSouSuo(String souSuo) {
        // Sets the search text and reloads page 1 without checking isLoding and without showing a
        // spinner.
        this.souSuo = souSuo;
        pageNum = 1;
        getDataForNet();

    }

}
