/*
 * Shows one answer sheet of a paper resource inside MyResourceDetails_New, either for correction
 * (correctModel1 == 1) or for practice review, and submits the correction. Data passed to
 * newInstance is bound in init through huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingResult, which fills
 * the header and picks the question list. initShijuan then builds one DatiXiangqingInfo record per
 * question in mDaans, links each record to its question as the extra, and hands the blocks to
 * DatikaAdapter. Records are shared through static APPUtil fields (mDaans, mDaansTwo, getMultList,
 * exerciseId, nextAnserId, nextAnserIdTwo), which onActivityResult and EventBus events read back
 * and merge. A successful submit through IShiJuanPresenterImpl tells the host to switch sheets,
 * posts RefreshShijuan, sends a chat message and requests integral points; onCreateView must run
 * before onActivityCreated, because binding touches views that initView finds.
 */
package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import co.lujun.androidtagview.TagContainerLayout;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.DatikaAdapter;
import com.talretix.preparationtools.adapter.MyGradViewAdapter;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.DatiXiangqingInfo;
import com.talretix.preparationtools.entity.HaoYouYiDuJiLuList;
import com.talretix.preparationtools.entity.HuoQuShiJuanFaSongEntity;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.entity.PiGaiSuccessBean;
import com.talretix.preparationtools.entity.RemMultTopicEntity;
import com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnInfo;
import com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnResult;
import com.talretix.preparationtools.entity.ShiJuanTiMuInfo;
import com.talretix.preparationtools.entity.ShiJuanTiMuList;
import com.talretix.preparationtools.entity.ShiJuanTiMuListDetail;
import com.talretix.preparationtools.entity.SubTopicListEntity;
import com.talretix.preparationtools.event.EventBusBean;
import com.talretix.preparationtools.event.RefreshShijuan;
import com.talretix.preparationtools.fragment.BaseFragment;
import com.talretix.preparationtools.interface_.ICallBack;
import com.talretix.preparationtools.interface_.IOnButtonClickListener;
import com.talretix.preparationtools.interface_.NotifySwitchPaperListener;
import com.talretix.preparationtools.model.asyinterface.HuoQuShiJuanFaSongRen;
import com.talretix.preparationtools.model.asyinterface.SendMessageResutl;
import com.talretix.preparationtools.model.asyinterface.UpdateResListener;
import com.talretix.preparationtools.model.asymodel.AsyModel;
import com.talretix.preparationtools.mvp.model.bean.HuoQuShiJuanShiTiParamBean;
import com.talretix.preparationtools.mvp.model.bean.PostCorrectPaperBean;
import com.talretix.preparationtools.mvp.presenters.AddIntefralPresenterImlp;
import com.talretix.preparationtools.mvp.presenters.AddIntegralPresenter;
import com.talretix.preparationtools.mvp.presenters.IShiJuanPresenterImpl;
import com.talretix.preparationtools.mvp.view.IShiJuanView;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.net.api.RetrofitManager;
import com.talretix.preparationtools.utils.APPUtil;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.StringUtils;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.diskcache2.ImageCacheManager;
import com.talretix.preparationtools.utils.download.DownloadTask;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts at once as the presenter's view and correction callback, the AsyModel listener for sender
 * lookup, message forwarding and resource update, the adapter's per-question click listener, and
 * the host's mode switch target, so most of its public methods are entry points called from
 * outside rather than from within the class.
 */
public class ActivityShiJuan_Fragment4_DaiPiGai extends BaseFragment
        implements View.OnClickListener, IShiJuanView, IOnButtonClickListener, SwitchModeForPaper, HuoQuShiJuanFaSongRen, SendMessageResutl, UpdateResListener, AddIntegralPresenter.AddIntefralNetWorkResult, IShiJuanPresenterImpl.ShijuanPiGaiInterface {
    /**
     * 收到消息：下载进度隐藏
     */
    private static final int PROGRESS_HIDE = 2;
    /**
     * 收到消息：下载进度显示
     */
    private static final int PROGRESS_SHOW = 0;
    /**
     * 收到消息：下载进度更新
     */
    private static final int PROGRESS_UPDATE_PROGRESS = 1;
    /**
     * 发送消息成功
     */
    private static final int SEND_MESSAGE_SUCCESS = 3;
    /**
     * 发送消息失败
     */
    private static final int SEND_MESSAGE_FAIL = 4;
    /**
     * Created on the first resource update and reused by later calls; the sender dialog's send
     * button uses the same instance.
     */
    private AsyModel asyModel;

    /**
     * Resource passed to newInstance; the sender lookup fills its user id, nickname and avatar
     * before the sender dialog shows them.
     */
    MyResc myResc;
    /**
     * False means the knowledge panel is collapsed with the up arrow shown; each tap on
     * tv_knowledge flips it and swaps the arrow.
     */
    private boolean knowLedgeSwitch = false;
    /**
     * Rebuilt from each successful forward response; only its first entry is sent on as a chat
     * message.
     */
    private ArrayList<MyResc> myResrcess;
    /**
     * Reset to false by each initShiJuanDao run and set when any question in correction mode has a
     * reviewer id equal to teacherId.
     */
    private boolean isMyPiyue;
    /**
     * Inflated without a parent in onCreateView; most header fields are looked up in mHeader, and
     * both views are added to mListView in initView.
     */
    private View mHeader, mFooter;

    MyGradViewAdapter haoYouYiDuJiLuAdapter;
    /**
     * Cleared and refilled on each detail result so repeated results do not stack entries; the
     * grid adapter is rebuilt around it.
     */
    private List<HaoYouYiDuJiLuList> haoYouYiDuJiLuList = new ArrayList<HaoYouYiDuJiLuList>();
    TagGroup tag_group;
    /**
     * Assigned in onAttach only when the host implements the interface; after a submit or a direct
     * switch event it is asked to move to another answer sheet.
     */
    public NotifySwitchPaperListener notifySwitchPaperListener;
    private View view;
    Button btn_commit;

    /**
     * Read from the default MMKV store in initView, empty when not stored; teacherId is compared
     * with question reviewer ids and sent in the next-answer query, while userName goes to the
     * practice query.
     */
    private String teacherId;
    private String userName;
    /**
     * True for paper type, which shows the correction button and hides tv_piyue; false shows
     * tv_piyue instead.
     */
    private boolean isShijuanType;

    /**
     * Hide flags returned by Activity_Select_Hind for request 125; hindAnswer sends them back so
     * the picker opens with the current choice.
     */
    boolean daAnHind;
    boolean zuoDaHind;
    boolean piGaiHind;
    /**
     * True from onCreateView until onDestroyView or onBackPressed; checkeShijuanScore drops
     * presenter results while it is false, so nothing runs against a closed screen.
     */
    boolean onHidden;

    private TextView tvProgrss;

    private int anInt;
    /**
     * Drives most branches: 1 takes the correction path for list choice, navigation and detail
     * screen, and any other value falls to the practice path in bindDataToView and
     * onButtonClicked.
     */
    private int correctModel1;
    /**
     * Every task here is cancelled and the list cleared in onDestroyView.
     */
    private List<DownloadTask> mDownloadTask = new ArrayList<DownloadTask>();
    /**
     * Copy of the Marking_setting store's Show_all_questions flag, read in bindDataToView; false
     * prefers the list of questions awaiting this teacher.
     */
    private boolean displayoder;
    /**
     * Set only when the detail result asks for an update outside scan mode, and sent together with
     * woDeZiYuanId by upDateResource.
     */
    private String shiChangZiYuanId;
    /**
     * Taken from the first list entry of the detail result; submission, update, browse record and
     * host sheet switching all key on it.
     */
    private String woDeZiYuanId;
    TextView tv_respondents_time, tv_liulanshu, tv_title, tv_leixing, tv_laiyuan, tv_neirong, tv_time, tv_respondents, tv_xueduan, tv_nianduan, tv_xueke;
    /**
     * Filled from jiaoAnInfo.getZiYuanId() in bindDataToView and stays empty until then;
     * submission and the practice detail screen send it.
     */
    public String shiJuanId = "";
    ImageView iv_image;
    DialogHelper dialogHelper;
    private PiGaiSuccessBean baseInfo;
    private RelativeLayout rl_laiyuan;
    TagContainerLayout tag_groups;
    TextView tv_knowledge;
    private TextView tv_change_modle_shiti;
    LinearLayout ll_knowledge;
    /**
     * Starts true, can be replaced by newInstance and switcherMode, and is passed to both detail
     * screens as isChangeMode.
     */
    public boolean isChangeMode = true;
    /**
     * In scan mode the commit button and update bar stay hidden and switcherMode(false) runs right
     * after the views are found.
     */
    boolean isScanYueJuan = false;
    GridView gradview1;
    String xuanShangId = null;
    Button btn_pigai;
    ListView mListView;
    /**
     * Submit progress dialog, built on the first showProgress call; errors, event 308 and
     * onDestroyView dismiss it, and onDestroyView also drops it so a later call builds a new one.
     */
    DialogHelper textReportCreateDalol;
    private ResourceDetailfoJiaoAnInfo jiaoAnInfo;
    private boolean isCodeResource = false;
    /**
     * Three strings, each "0" or "1", in the order answer, respondent, correction hide flags; init
     * fills zeros only when the list is empty, and the request 125 result rebuilds it.
     */
    ArrayList<String> hidList = new ArrayList<String>();
    RelativeLayout rl_res_update;
    /**
     * Horizontal progress dialog shown, updated and hidden by mHandler messages.
     */
    DialogHelper downloadProgress;

    TextView tv_to_Update;
    RelativeLayout rl_title_image;
    LinearLayout iv_jiaoan;
    ProgressBar progressbar;
    TextView tv_readall;
    /**
     * Built by the first initShijuan call and reused afterwards through setData, so the list keeps
     * one adapter.
     */
    DatikaAdapter mXuanxiangAdapter;
    /**
     * Question blocks of the list now shown; each block's getXuanXiang holds its questions, and
     * mDaans must hold one record per question in the same order.
     */
    List<ShiJuanTiMuListDetail> mShiJuanTiMuListDetail;
    /**
     * Per-block views of mDaans made by notifApdapter; they share storage with mDaans, so a change
     * through one shows in the other.
     */
    List<List<DatiXiangqingInfo>> mDaansSameToShiJuanTiMuListDetail;
    private ResourceDetailfoJiaoAnResult data;
    /**
     * Flat list of answer records, blocks in order and questions in order within each block;
     * initShiJuanDao publishes the same list as APPUtil.mDaans.
     */
    ArrayList<DatiXiangqingInfo> mDaans;
    /**
     * Message of the last 304 event that led to a save; piYueSuccess passes it on to the host.
     */
    private String eventMessage;
    IShiJuanPresenterImpl mIShiJuanPresenter;
    LinearLayout ll_scan;
    /**
     * Blocks the browse record screen while set.
     */
    boolean error;//页面是否加载出错
    Drawable drawableknowledown;
    Drawable drawableknowleup;
    /**
     * studentId1 comes from the first list entry and is both the fallback student for submission
     * and the student sent to detail screens; studentId comes from the respondent id of the bound
     * entry.
     */
    private String studentId1;
    private String studentId;
    /**
     * Built in init; called with "11" after a successful submit and with "12" plus the receiver
     * after a forward.
     */
    private AddIntefralPresenterImlp mAddIntefralPresenterImlp;

    // 下载进度与发送结果的消息处理
    Handler mHandler = new Handler(Looper.myLooper()) {
        // Runs on the looper of the thread that created the fragment; arg1 carries the progress
        // value for updates, and hiding also resets the bar to 0 so the next download starts
        // empty. onDestroyView clears pending messages and drops the handler.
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
            } else if (msg.what == SEND_MESSAGE_SUCCESS) {
                Toast.makeText(getActivity(), "发送成功", Toast.LENGTH_SHORT).show();
            } else if (msg.what == SEND_MESSAGE_FAIL) {
                Toast.makeText(getActivity(), "发送失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    public static ActivityShiJuan_Fragment4_DaiPiGai newInstance(ResourceDetailfoJiaoAnResult data, MyResc myResc, boolean isScanYueJuan, String xuanShangId, boolean isChangeModel, boolean isShijuanType, int correctModle) {
        // Parameters go straight into fields through the private setters rather than into an
        // arguments bundle; correctModle becomes correctModel1 and isChangeModel becomes
        // isChangeMode. Nothing else happens until the fragment is attached and its views are
        // built.
        ActivityShiJuan_Fragment4_DaiPiGai activityShiJuan_fragment4_daiPiGai = new ActivityShiJuan_Fragment4_DaiPiGai();
        activityShiJuan_fragment4_daiPiGai.setResourceDetailfoJiaoAnResult(data);
        activityShiJuan_fragment4_daiPiGai.setmyResc(myResc);
        activityShiJuan_fragment4_daiPiGai.setisScanYuejuan(isScanYueJuan);
        activityShiJuan_fragment4_daiPiGai.setxuanShangId(xuanShangId);
        activityShiJuan_fragment4_daiPiGai.setisPigaiMode(isChangeModel);
        activityShiJuan_fragment4_daiPiGai.setShijuanType(isShijuanType);
        activityShiJuan_fragment4_daiPiGai.setCorrectModel(correctModle);
        return activityShiJuan_fragment4_daiPiGai;
    }

    /**
     *  1：批阅模式 0：练习模式
     * @param correctModle1
     */
    private void setCorrectModel(int correctModle1) {
        // No range check is made, so any int is stored as the mode.
        this.correctModel1 = correctModle1;
    }

    private void setShijuanType(boolean shijuanType) {
        this.isShijuanType = shijuanType;
    }

    private void setResourceDetailfoJiaoAnResult(ResourceDetailfoJiaoAnResult data) {
        this.data = data;
    }

    private void setmyResc(MyResc myResc) {
        this.myResc = myResc;
    }

    private void setisScanYuejuan(boolean isScanYueJuan) {
        this.isScanYueJuan = isScanYueJuan;
    }

    private void setxuanShangId(String xuanShangId) {
        this.xuanShangId = xuanShangId;
    }

    private void setisPigaiMode(boolean isChangeModel) {
        this.isChangeMode = isChangeModel;
    }

    private Activity getActivity_() {
        // Falls back to the parent fragment's activity when this fragment reports none; every
        // inflate, dialog and intent in the class goes through it.
        Activity activity_ = getActivity();
        if (activity_ != null) {
            return activity_;
        } else {
            return getParentFragment().getActivity();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        // The host must be MyResourceDetails_New, since isCodeResource is read after an
        // unconditional cast; the switch listener is taken only if the host implements
        // NotifySwitchPaperListener.
        super.onAttach(context);
        if (context instanceof NotifySwitchPaperListener) {
            notifySwitchPaperListener = (NotifySwitchPaperListener) context;
        }
        isCodeResource = ((MyResourceDetails_New) context).isCodeResource;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Root, header and footer are inflated without a parent; EventBus registration here pairs
        // with the unregister in onDestroyView, and onHidden opens the window in which presenter
        // results are handled.
        view = View.inflate(getActivity_(), R.layout.fragment_activity_shijuan_fragment4_dati,
                null);
        mHeader = View.inflate(getActivity_(), R.layout.include_jiaoan2, null);
        mFooter = View.inflate(getActivity_(), R.layout.footer_divider_20dp, null);
        EventBus.getDefault().register(this);
        onHidden = true;
        // initView must run first because the scan branch below touches btn_commit and
        // switcherMode touches btn_pigai.
        initView();
        if (isScanYueJuan) {
            btn_commit.setVisibility(View.GONE);
            switcherMode(false);
        }
        CLog.i(TAG, APPFINAL.huoQuWoDeZiYuanShiJuanHtmlXiangQing
                + "?woDeZiYuanId=" + this.woDeZiYuanId);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding waits until here so all views found in onCreateView exist.
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent is ignored, whatever its codes.
        if (data == null) {
            return;
        }
        // Request 125 comes back from hindAnswer; the other branches go by result code only, so
        // any request returning 8000, 9000 or 2000 is handled the same way.
        if (requestCode == 125) {
            hidList.clear();
            daAnHind = data.getBooleanExtra("daAnHind", false);
            zuoDaHind = data.getBooleanExtra("zuoDaHind", false);
            piGaiHind = data.getBooleanExtra("piGaiHind", false);

            SysooLin.i("daAnHind = " + daAnHind + "," + "zuoDaHind = " + zuoDaHind + "," + "piGaiHind = " + piGaiHind);

            // Each flag is stored as "1" or "0"; for example, only the answer hidden gives ["1",
            // "0", "0"].
            int daanHid = daAnHind ? 1 : 0;
            int zuoDaHid = zuoDaHind ? 1 : 0;
            int piGaiHid = piGaiHind ? 1 : 0;
            hidList.add(daanHid + "");
            hidList.add(zuoDaHid + "");
            hidList.add(piGaiHid + "");

        } else if (resultCode == 8000) {
            // Result 8000 carries one question id in shitiId and merges sub-items for that
            // question only; 9000 refreshes all records instead.
            ReturntoDetails(data.getStringExtra("shitiId"));

        }else if(resultCode == 9000){
            ReturntoDetails(null);
        } else {
            // Adopts the records now held in APPUtil.mDaans and re-links them to the questions;
            // notifApdapter needs at least as many records as there are questions in the current
            // blocks.
            mDaans = APPUtil.mDaans;

            notifApdapter();
            // Result 2000 also submits the correction right away with bianJi 1 and no follow-up
            // event.
            if (resultCode == 2000) {
                piGaiShiJuan(1, -1);
            }

        }
    }

    /**
     * 从详情页返回
     *
     * @param shitiId
     */
    private void ReturntoDetails(String shitiId) {
        // With no id, each record's sub-items are re-filtered from APPUtil.getMultList by exercise
        // id, both in APPUtil.mDaans and in each question's extra; with an id, only records and
        // extras of that exercise take the whole APPUtil.getMultList. The adapter is refreshed
        // only when there are blocks.
        if (shitiId == null) {
            if (mDaans != null && mDaans.size() > 0) {
                for (DatiXiangqingInfo datiXiangqingInfo : APPUtil.mDaans) {
                    if (APPUtil.getMultList != null) {
                        setDenFenData(datiXiangqingInfo);
                    }
                }
            }
            if (mShiJuanTiMuListDetail != null && mShiJuanTiMuListDetail.size() > 0) {
                for (ShiJuanTiMuListDetail shiJuanTiMuListDetail : mShiJuanTiMuListDetail) {
                    for (ShiJuanTiMuInfo shiJuanTiMuInfo : shiJuanTiMuListDetail.getXuanXiang()) {
                        if (shiJuanTiMuInfo.getExtra() != null) {
                            setDenFenData(shiJuanTiMuInfo.getExtra());
                        }
                    }
                }
                mXuanxiangAdapter.notifyDataSetChanged();
            }
        } else {
            if (APPUtil.mDaans != null && APPUtil.mDaans.size() > 0) {
                for (DatiXiangqingInfo datiXiangqingInfo : APPUtil.mDaans) {
                    if (datiXiangqingInfo.getExerciseId().equals(shitiId)) {
                        if (APPUtil.getMultList != null) {
                            datiXiangqingInfo.setMultList(APPUtil.getMultList);
                        }
                    }
                }
            }
            if (mShiJuanTiMuListDetail != null && mShiJuanTiMuListDetail.size() > 0) {
                for (ShiJuanTiMuListDetail shiJuanTiMuListDetail : mShiJuanTiMuListDetail) {
                    for (ShiJuanTiMuInfo shiJuanTiMuInfo : shiJuanTiMuListDetail.getXuanXiang()) {
                        if (shiJuanTiMuInfo.getExtra() != null) {
                            DatiXiangqingInfo extra = shiJuanTiMuInfo.getExtra();
                            if (extra.getExerciseId().equals(shitiId)) {
                                // Replaces the extra's sub-items with the shared list as it
                                // stands, without filtering by exercise id.
                                extra.setMultList(APPUtil.getMultList);
                            }
                        }
                    }
                }
                mXuanxiangAdapter.notifyDataSetChanged();
            }
        }
    }


    private void setDenFenData(DatiXiangqingInfo datiXiangqingInfo) {
        // Keeps only the entries of APPUtil.getMultList whose exercise id matches the record: with
        // three entries of which two belong to "A", record A gets those two. When none match, the
        // record keeps its previous list. The shared list must not be null here.
        List<RemMultTopicEntity> multList = new ArrayList<>();
        for (RemMultTopicEntity remMultTopicEntity : APPUtil.getMultList) {
            if (remMultTopicEntity.getExerciseId().equals(datiXiangqingInfo.getExerciseId())) {
                multList.add(remMultTopicEntity);
            }
        }
        if (multList.size() > 0) {
            datiXiangqingInfo.setMultList(multList);
        }
    }

    private void notifApdapter() {
        // Splits mDaans by block sizes, so counts [3, 2] give subList(0, 3) and subList(3, 5);
        // then each question takes its record as the extra and copies its checked flag. Fewer
        // records than questions throws from subList, and records beyond the total are left out.
        mDaansSameToShiJuanTiMuListDetail = new ArrayList<List<DatiXiangqingInfo>>(mShiJuanTiMuListDetail.size());
        int[] counts = new int[mShiJuanTiMuListDetail.size()];
        for (int i = 0; i < counts.length; i++) {
            counts[i] = mShiJuanTiMuListDetail.get(i).getXuanXiang().size();
        }
        int start = 0;
        int end = 0;
        for (int i = 0; i < counts.length; i++) {
            end += counts[i];
            List<DatiXiangqingInfo> subList = mDaans.subList(start, end);
            mDaansSameToShiJuanTiMuListDetail.add(subList);
            start = end;
        }
        for (int i = 0; i < mDaansSameToShiJuanTiMuListDetail.size(); i++) {
            for (int j = 0; j < mDaansSameToShiJuanTiMuListDetail.get(i).size(); j++) {
                mShiJuanTiMuListDetail.get(i).getXuanXiang().get(j).setExtra(mDaansSameToShiJuanTiMuListDetail.get(i).get(j));
                mShiJuanTiMuListDetail.get(i).getXuanXiang().get(j).setChecked(mDaansSameToShiJuanTiMuListDetail.get(i).get(j).isChecked());
            }
        }
        mXuanxiangAdapter.notifyDataSetChanged();
    }

    public boolean toCheckIsPiGai() {
        // True when any shared record is checked; false for a null or empty list.
        if (APPUtil.mDaans == null) {
            return false;
        }
        for (DatiXiangqingInfo datiXiangqingInfo : APPUtil.mDaans) {
            if (datiXiangqingInfo.isChecked()) {
                return true;
            }
        }
        return false;
    }

    private void init() {
        // Hide defaults are added only when hidList is empty, so flags already in place stay.
        if (isScanYueJuan) {
            rl_res_update.setVisibility(View.GONE);
        }
        if (hidList.isEmpty()) {
            hidList.add("0");
            hidList.add("0");
            hidList.add("0");
        }
        dialogHelper = new DialogHelper(getActivity_());
        // The presenter gets this fragment both as its view and as the correction callback; it
        // must exist before any submission path calls piGaiShiJuan.
        mIShiJuanPresenter = new IShiJuanPresenterImpl(this);
        mIShiJuanPresenter.setmShijuanInterFace(this);
        mAddIntefralPresenterImlp=new AddIntefralPresenterImlp(this,getContext());
        // Data passed at creation is bound as if it were a fresh detail result.
        if (data != null) {
            huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingResult(data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending downloads are cancelled first, then onHidden is cleared so late presenter
        // results are dropped.
        for (DownloadTask downloadTask : mDownloadTask) {
            downloadTask.cancel();
        }
        onHidden = false;
        if (textReportCreateDalol != null) {
            textReportCreateDalol.dismissProgressDialog();
            textReportCreateDalol = null;
        }
        EventBus.getDefault().unregister(this);
        mDownloadTask.clear();
        // Pending messages are removed before the handler is dropped, so no queued progress or
        // toast message reaches a view that is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        clearMemery();
        System.gc();
    }

    @Override
    public void clearMemery() {
        super.clearMemery();
        // Also removes the cached cover picture of this resource.
        ImageCacheManager.clearCaches(fengMian);
    }

    /**
     * 资源封面是否加载成功
     */
    boolean fengMianLoadSucceed;

    private void initView() {
        // Header widgets are looked up in mHeader; the list, buttons, update bar and tv_piyue come
        // from the root view.
        mListView = (ListView) view.findViewById(R.id.list);
        progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
        rl_title_image = (RelativeLayout) mHeader.findViewById(R.id.rl_title_image);
        iv_jiaoan = (LinearLayout) mHeader.findViewById(R.id.iv_jiaoan);
        iv_jiaoan.setVisibility(View.GONE);
        tv_readall = (TextView) mHeader.findViewById(R.id.tv_readall);
        tv_readall.setOnClickListener(this);
        tv_title = (TextView) mHeader.findViewById(R.id.tv_title);
        tv_time = (TextView) mHeader.findViewById(R.id.tv_time);
        tv_xueduan = (TextView) mHeader.findViewById(R.id.tv_xueduan);
        tv_xueke = (TextView) mHeader.findViewById(R.id.tv_xueke);
        tv_nianduan = (TextView) mHeader.findViewById(R.id.tv_nianduan);
        tv_leixing = (TextView) mHeader.findViewById(R.id.tv_leixing);
        tv_laiyuan = (TextView) mHeader.findViewById(R.id.tv_laiyuan);
        tv_liulanshu = (TextView) mHeader.findViewById(R.id.tv_liulanshu);
        tv_neirong = (TextView) mHeader.findViewById(R.id.tv_neirong);
        iv_image = (ImageView) mHeader.findViewById(R.id.iv_image);
        tv_change_modle_shiti = (TextView) mHeader.findViewById(R.id.tv_change_modle_shiti);
        // Underline and anti-alias flags are set on the text paint so the mode switch reads as a
        // link.
        tv_change_modle_shiti.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_change_modle_shiti.getPaint().setAntiAlias(true);//抗锯齿
        tag_group = (TagGroup) mHeader.findViewById(R.id.tag_group);
        gradview1 = (GridView) mHeader.findViewById(R.id.gradview1);
        tv_piyue = (TextView) view.findViewById(R.id.tv_piyue);
        rl_laiyuan = (RelativeLayout) mHeader.findViewById(R.id.rl_laiyuan);
        tv_knowledge = (TextView) mHeader.findViewById(R.id.tv_knowledge);
        tag_groups = (TagContainerLayout) mHeader.findViewById(R.id.tagcontainerLayout1);
        ll_knowledge = (LinearLayout) mHeader.findViewById(R.id.ll_knowledge);
        tv_knowledge.setOnClickListener(this);
        ll_scan = (LinearLayout) mHeader.findViewById(R.id.ll_scan);
        btn_commit = (Button) view.findViewById(R.id.btn_commit);
        btn_pigai = (Button) view.findViewById(R.id.btn_pigai);
        btn_commit.setText(getActivity_().getResources().getString(R.string.let_teacher_read_paper));
        btn_commit.setOnClickListener(this);
        btn_pigai.setOnClickListener(this);
        tv_change_modle_shiti.setOnClickListener(this);
        downloadProgress = new DialogHelper(getActivity_());
        downloadProgress.intiProgressHorizontal(false);
        tv_respondents = (TextView) mHeader.findViewById(R.id.tv_respondents);
        tv_respondents_time = (TextView) mHeader.findViewById(R.id.tv_respondents_time);
        rl_res_update = (RelativeLayout) view.findViewById(R.id.rl_res_update);
        tv_to_Update = (TextView) view.findViewById(R.id.tv_to_Update);
        tv_to_Update.setOnClickListener(this);
        // Bounds are set by hand because setCompoundDrawables draws with the drawable's own
        // bounds, here 20 by 20 pixels.
        drawableknowleup = getActivity_().getResources().getDrawable(R.drawable.icon_drop_up);
        drawableknowleup.setBounds(0, 0, 20, 20);
        drawableknowledown = getActivity_().getResources().getDrawable(R.drawable.icon_drop_down);
        drawableknowledown.setBounds(0, 0, 20, 20);
        tv_knowledge.setCompoundDrawables(null, null, drawableknowleup, null);
        rl_title_image.setVisibility(View.GONE);
        // Header and footer are attached here, before initShijuan sets the adapter.
        mListView.addHeaderView(mHeader);
        mListView.addFooterView(mFooter);
        // Both default to an empty string when the MMKV key is missing.
        teacherId = MMKV.defaultMMKV().getString("talretix_teacher_id", "");
        userName = MMKV.defaultMMKV().getString("talretix_ruanko_user_name", "");

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                //查看大图
                if (TextUtil.isEmpty(fengMian) || !fengMianLoadSucceed) {
                    return;
                }
                Intent intent = new Intent();
                ArrayList<String> mImageUrl = new ArrayList<>();
                mImageUrl.add(fengMian);
                intent.putStringArrayListExtra("ImageUrl", mImageUrl);
                intent.putExtra("CurrentPosition", 0);// 当前点击的pos
                intent.setClass(getActivity_(), Activity_ImageReview.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity_().startActivity(intent);
                break;

            case R.id.btn_pigai:
                piGaiSuccess();
                break;
            case R.id.tv_to_Update:
                upDateResource();
                break;
            case R.id.tv_change_modle_shiti:
                // The current label decides the direction: while it offers all questions, the full
                // paper is loaded by view model and the preference stored as true; otherwise the
                // awaiting list is loaded and stored as false. Copying APPUtil.mDaans to
                // APPUtil.mDaansTwo first lets initShiJuanDao reuse records by exercise id in
                // correction mode, so scores already entered survive the switch.
                if (tv_change_modle_shiti.getText().equals("显示全部试题")) {
                    tv_change_modle_shiti.setText("显示待我批阅试题");
                    MMKV.defaultMMKV().encode("disPlayerOlder", true);
                    ShiJuanTiMuList shijuanMyTiMuList = data.getShiJuanListQuesitionPaper(data.getViewModel());
                    APPUtil.mDaansTwo = APPUtil.mDaans;
                    initShijuan(shijuanMyTiMuList);
                } else {
                    MMKV.defaultMMKV().encode("disPlayerOlder", false);
                    tv_change_modle_shiti.setText("显示全部试题");
                    APPUtil.mDaansTwo = APPUtil.mDaans;
                    ShiJuanTiMuList shijuanMyTiMuList = data.getShijuanMyTiMuList(data.getViewModel());
                    initShijuan(shijuanMyTiMuList);
                }
                break;

            case R.id.tv_knowledge:
                // Each tap flips knowLedgeSwitch, the panel visibility and the arrow together.
                if (!knowLedgeSwitch) {
                    knowLedgeSwitch = true;
                    tv_knowledge.setCompoundDrawables(null, null, drawableknowledown, null);
                    ll_knowledge.setVisibility(View.VISIBLE);
                } else {
                    knowLedgeSwitch = false;
                    tv_knowledge.setCompoundDrawables(null, null, drawableknowleup, null);
                    ll_knowledge.setVisibility(View.GONE);
                }
                break;

            case R.id.tv_readall:
                // Skipped while the page is flagged as failed.
                if (error) {
                    return;
                }
                startActivity(new Intent(getActivity_(), ActivityBrowseRecord.class)
                        .putExtra("ResId", woDeZiYuanId));
                break;
        }
    }

    private void piGaiSuccess() {
        // Correction mode: when a next answer id is known it is copied to APPUtil.nextAnserId and
        // the shared sub-items and exercise id are cleared so the next sheet does not inherit
        // them, then the save carries event 304; with no next id it carries -1. Practice mode
        // checks APPUtil.nextAnserId the same way without clearing anything. Every branch submits
        // with bianJi 1.
        if (correctModel1 == 1) {
            if (!TextUtil.isEmpty(APPUtil.nextAnserIdTwo)) {
                APPUtil.nextAnserId = APPUtil.nextAnserIdTwo;
                APPUtil.getMultList = null;
                APPUtil.exerciseId = null;
                piGaiShiJuan(1, 304);
            } else {
                piGaiShiJuan(1, -1);
            }

        } else if (correctModel1 == 0) {
            if (!TextUtil.isEmpty(APPUtil.nextAnserId)) {
                piGaiShiJuan(1, 304);
            } else {
                piGaiShiJuan(1, -1);
            }
        } else {
            piGaiShiJuan(1, -1);
        }
    }

    private void upDateResource() {
        if (asyModel == null) {
            asyModel = new AsyModel();
        }
        // The bar is hidden again by updateSuccess or updateFail.
        progressbar.setVisibility(View.VISIBLE);
        asyModel.gengXinWoDeZiYuan(woDeZiYuanId, shiChangZiYuanId, this);
    }

    private void setDaiPiGaiDialogDetail(MyResc myResc) {
        // Shows the sender's avatar and nickname taken from myResc; the dialog's buttons go to
        // onClickListener.
        DialogHelper.showLaoYueJuan(getActivity(), myResc.getShiYongRenTouXiang(), myResc.getShiYongRenNiCheng(), onClickListener, true).show();
    }

    //对话框的点击事件
    DialogHelper.OnClickListener onClickListener = new DialogHelper.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only btn_2 acts, and only once a sender id is known; it forwards the resource to
            // that sender, and the result comes back in sendMessageSuccess or sendMessageSFail.
            switch (v.getId()) {
                case R.id.btn_2:
                    if (!TextUtil.isEmpty(faSongZheId)) {
                        asyModel.appFaSongWoDeZiYuanTwo(myResc.getWoDeZiYuanId(), faSongZheId, "", null, null, 0, ActivityShiJuan_Fragment4_DaiPiGai.this);
                    }
                    break;
            }
        }
    };

    /**
     * Set to false when toCalculateAnaserQuestion has to build default records, and back to true
     * when the completion dialog is cancelled.
     */
    boolean isEntryShiTiDetail = true;

    /**
     * 试题列表为空时返回true；APPUtil.mDaans 为空时按试题生成默认答案
     */
    private boolean toCalculateAnaserQuestion() {
        // With no blocks the caller is told so by true.
        if (mShiJuanTiMuListDetail == null) {
            return true;
        }
        //如果没有点进去过，说明没有修改分数
        if (APPUtil.mDaans == null) {
            // Default records carry type and exercise id; objective types 0 and 1 keep their
            // stored score and others start at 0.0. Both outcomes with blocks return false.
            APPUtil.mDaans = new ArrayList<DatiXiangqingInfo>();
            isEntryShiTiDetail = false;
            for (ShiJuanTiMuListDetail shiJuanTiMuListDetail : mShiJuanTiMuListDetail) {
                for (ShiJuanTiMuInfo shiJuanTiMuInfo : shiJuanTiMuListDetail.getXuanXiang()) {
                    DatiXiangqingInfo info = new DatiXiangqingInfo();
                    info.setType(shiJuanTiMuInfo.getType());
                    info.setExerciseId(shiJuanTiMuInfo.getExerciseId());
                    if (shiJuanTiMuInfo.getType() == 0 || shiJuanTiMuInfo.getType() == 1) {
                        info.setShiTiDeFne(shiJuanTiMuInfo.getShiTiDeFen());
                    } else {
                        info.setShiTiDeFne(0.0);
                    }
                    APPUtil.mDaans.add(info);
                }
            }
            return false;
        }
        return false;
    }

    private int shijuan_xiayizhang = 0;

    /**
     * 批阅试卷，bianJi 1 是批阅提交的 0是点击下一张的时候跳转的
     */
    private void piGaiShiJuan(int bianJi, int eventCode) {
        // The student id prefers the one in data and falls back to studentId1 from the first list
        // entry; the fixed 4, correctModel1, bianJi and eventCode go through the presenter and
        // come back in shiTiHuoShiJuanPiGaiResutl, showPiGaiDaiLog or shiTiHuoShiJuanPiGaiError.
        if (!TextUtils.isEmpty(data.getStudentId())) {
            mIShiJuanPresenter.shiTiHuoShiJuanPiGaiWanChengV2(woDeZiYuanId, shiJuanId, APPUtil.mDaans, 4, data.getStudentId(), null, data.getPaperAnswerId(),
                    correctModel1, bianJi, eventCode);
        } else {
            mIShiJuanPresenter.shiTiHuoShiJuanPiGaiWanChengV2(woDeZiYuanId, shiJuanId, APPUtil.mDaans, 4, studentId1, null, data.getPaperAnswerId(),
                    correctModel1, bianJi, eventCode);
        }

    }

    @Override
    public void baoCunShiTiZuoDaResult(String message) {

    }

    @Override
    public void baoCunShiJuanZuoDaResult(String message) {
        CLog.i(TAG, message);
    }

    @Override
    public void baoCunShiTiZuoDaError(FailData failData) {
        progressbar.setVisibility(View.GONE);
    }

    @Override
    public void showProgress(boolean isShow) {
        // isShow is not read; while attached, the dialog is built once with its progress text view
        // and then shown with a refreshing message.
        if (isAdded()) {
            if (textReportCreateDalol == null) {
                textReportCreateDalol = new DialogHelper(getActivity_());
                tvProgrss = (TextView) textReportCreateDalol.initTextReportCreateDialog("", false).findViewById(R.id.tv_progrss);
            }
            tvProgrss.setText("已提交，页面刷新中...");
            textReportCreateDalol.showProgress();
        }
    }

    @Override
    public void huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingResult(ResourceDetailfoJiaoAnResult data) {
        // The progress bar and buttons are set before the code check so a failed result still
        // leaves a settled screen; switchModePiGai then hides the commit button and shows the
        // correction button only for paper type.
        progressbar.setVisibility(View.GONE);
        if (!isScanYueJuan) {
            btn_commit.setVisibility(View.VISIBLE);
        }
        switchModePiGai();
        // Code "1" means success; an empty list returns before the header is bound.
        if (data.getCode().equals("1")) {
            if (ListUtil.isEmpty(data.getList())) {
                return;
            }
            woDeZiYuanId = data.getList().get(0).getWoDeZiYuanId();
            studentId1 = data.getList().get(0).getStudentId();
            // The update bar appears only when the flag equals "1" outside scan mode, and the
            // market id the update needs is saved at the same time.
            if (data.getShiFouXuYaoGengXin() != null) {
                if (data.getShiFouXuYaoGengXin().equals("1")) {
                    if (!isScanYueJuan) {
                        shiChangZiYuanId = data.getShiChangZiYuanId();
                        rl_res_update.setVisibility(View.VISIBLE);
                    }
                }
            }
            bindDataToView(data);
            haoYouYiDuJiLuList.clear();
            if (!ListUtil.isEmpty(data.getHaoYouYiDuJiLuList())) {
                haoYouYiDuJiLuList.addAll(data.getHaoYouYiDuJiLuList());
            }
            // A new grid adapter is made each time around the refilled list, and the grid stays
            // hidden.
            haoYouYiDuJiLuAdapter = new MyGradViewAdapter(haoYouYiDuJiLuList, getActivity_());
            gradview1.setAdapter(haoYouYiDuJiLuAdapter);
            gradview1.setVisibility(View.GONE);
        } else {
            ToastUtil.showShortToast(data.getMessage());
        }
    }

    @Override
    public void huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingError(FailData failData) {
        progressbar.setVisibility(View.GONE);
    }


    @Override
    public void shiTiHuoShiJuanPiGaiResutl(final PiGaiSuccessBean baseInfo, int correctModel,int pigaiStatus1, boolean isClose) {
        // isClose is not read; the result goes on only while the view is live.
        checkeShijuanScore(baseInfo, correctModel, pigaiStatus1);

    }

    private void checkeShijuanScore(final PiGaiSuccessBean baseInfo, int correctModel, int pigaiStatus) {
        // Dropped when the view is gone or back was pressed.
        if (!onHidden) {
            return;
        }

        piYueSuccess(baseInfo, correctModel, pigaiStatus);
    }

    private void shuaXinShiJuan(){
        // Re-shows an existing dialog; nothing happens when none was built.
        if(textReportCreateDalol!=null){
            textReportCreateDalol.showProgress();
        }
    }

    private void piYueSuccess(final PiGaiSuccessBean baseInfo, int correctModel, int pigaiStatus) {
        // Order of steps: the host switches sheets with the stored event message, listeners
        // refresh the paper list, the receiver gets a chat message, then integral code "11" is
        // requested.
        notifySwitchPaperListener.switchPaper2(woDeZiYuanId, correctModel, pigaiStatus, eventMessage);
        EventBus.getDefault().post(new RefreshShijuan(true));
        sendMyMsg(baseInfo);
        mAddIntefralPresenterImlp.addIntefralNetWork("11",null,null);
    }

    /**
     * 发送消息
     */
    public void sendMyMsg(PiGaiSuccessBean myResc) {
        // Nothing is sent without a result or a receiver name; this also covers a null result
        // passed in by event 291.
        if (myResc == null || TextUtil.isEmpty(myResc.jieShouYongHuMing)) {
            return;
        }
        // Each attribute falls back to an empty string when its field is null, except
        // shiJuanDaTiZhuangTai, which is then left out; ziYuanLeiXing is sent as "4" whatever the
        // result holds.
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        String body = "[资源文件]";
        // 发送的文字内容
        EMTextMessageBody txtBody = new EMTextMessageBody(body);
        // 设置消息body
        message.addBody(txtBody);
        if (myResc.xueDuan != null) {
            message.setAttribute("xueDuan", "" + myResc.xueDuan);
        } else {
            message.setAttribute("xueDuan", "");
        }
        if (myResc.jiaGe != null) {
            message.setAttribute("jiaGe", "" + myResc.jiaGe);
        } else {
            message.setAttribute("jiaGe", "");
        }
        if (myResc.miaoShu != null) {
            message.setAttribute("miaoShu", "" + myResc.miaoShu);
        } else {
            message.setAttribute("miaoShu", "");
        }
        if (myResc.zhangTai != null) {
            message.setAttribute("zhangTai", "" + myResc.zhangTai);
        } else {
            message.setAttribute("zhangTai", "");
        }
        if (myResc.nianJi != null) {
            message.setAttribute("nianJi", "" + myResc.nianJi);
        } else {
            message.setAttribute("nianJi", "");
        }
        if (myResc.xueKe != null) {
            message.setAttribute("xueKe", "" + myResc.xueKe);
        } else {
            message.setAttribute("xueKe", "");
        }
        if (!TextUtil.isEmpty(myResc.tuoZhanMing)) {
            message.setAttribute("tuoZhanMing", "" + myResc.tuoZhanMing);
        } else {
            message.setAttribute("tuoZhanMing", "");
        }
        // A null or empty picture URL is sent as an empty string.
        if (myResc.ziYuanTuPianUrl == null || "".equals(myResc.ziYuanTuPianUrl)) {
            message.setAttribute("ziYuanTuPianUrl", "");
        } else {
            message.setAttribute("ziYuanTuPianUrl", "" + myResc.ziYuanTuPianUrl);
        }
        if (myResc.size != null) {
            message.setAttribute("size", "" + myResc.size);
        } else {
            message.setAttribute("size", "");
        }
        if (myResc.ziYuanLeiXing != null) {
            message.setAttribute("ziYua     nLeiXing", "" + myResc.ziYuanLeiXing);
        } else {
            message.setAttribute("ziYua     nLeiXing", "");
        }
        if (myResc.woDeZiYuanId != null) {
            message.setAttribute("woDeZiYuanId", "" + myResc.woDeZiYuanId);
        } else {
            message.setAttribute("woDeZiYuanId", "");
        }
        if (myResc.woDeZiYuanIdNew != null) {
            message.setAttribute("woDeZiYuanIdNew", "" + myResc.woDeZiYuanIdNew);
        } else {
            message.setAttribute("woDeZiYuanIdNew", "");
        }
        if (myResc.ziYuanBiaoTi != null) {
            message.setAttribute("ziYuanBiaoTi", "" + myResc.ziYuanBiaoTi);
        } else {
            message.setAttribute("ziYuanBiaoTi", "");
        }
        if (myResc.shiJuanDaTiZhuangTai != null) {
            message.setAttribute("shiJuanDaTiZhuangTai", "" + myResc.shiJuanDaTiZhuangTai);
        }
        message.setAttribute("ziYuanLeiXing", "4");
        // The receiver user name is the chat target.
        message.setTo(myResc.jieShouYongHuMing);
        // 通过聊天对象发送消息
        EMClient.getInstance().chatManager().sendMessage(message);

    }

    @Override
    public void shiTiHuoShiJuanPiGaiError(String message) {
        // The submit dialog is closed before the server message is shown.
        if (textReportCreateDalol != null) {
            textReportCreateDalol.dismissProgressDialog();
        }
        ToastUtil.showShortToast(message);
    }

    String fengMian;

    private void bindDataToView(final ResourceDetailfoJiaoAnResult result) {
        // Only the first list entry is shown; an empty list leaves the header as it was.
        if (ListUtil.isEmpty(result.getList())) {
            return;
        }
        jiaoAnInfo = result.getList().get(0);
        // Knowledge names arrive as one comma-separated string, so "a,b" gives two tags and shows
        // the toggle.
        if (!TextUtil.isEmpty(jiaoAnInfo.getZhiShiDianMingChengs())) {
            tv_knowledge.setVisibility(View.VISIBLE);
            tag_groups.setTags(jiaoAnInfo.getZhiShiDianMingChengs().split(","));
        }
        //封面图片
        fengMian = jiaoAnInfo.getZiYuanTuPian();
        new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                fengMianLoadSucceed = false;
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer imageContainer, boolean b) {
                if (imageContainer.getBitmap() != null) {
                    fengMianLoadSucceed = true;
                } else {
                    fengMianLoadSucceed = false;
                }

            }
        };
        //标题
        if (!TextUtils.isEmpty(jiaoAnInfo.getBiaoTi())) {
            // Title and description may carry HTML, so they go through Html.fromHtml; empty values
            // clear the text.
            tv_title.setText(Html.fromHtml(jiaoAnInfo.getBiaoTi()));
        } else {

            tv_title.setText("");
        }
        //发布时间
        tv_time.setText(DateTimeFormatUtil.getDefaultTwo(jiaoAnInfo.getChuangJianShiJian()));
        //学段
        if (!TextUtil.isEmpty("" + Dictionary.XueDuan(jiaoAnInfo.getXueDuan()))) {
            tv_xueduan.setText("" + Dictionary.XueDuan(jiaoAnInfo.getXueDuan()));
        }
        if (!TextUtil.isEmpty("" + Dictionary.NianJi(jiaoAnInfo.getNianJi()))) {
            tv_nianduan.setText("" + Dictionary.NianJi(jiaoAnInfo.getNianJi()));
        }
        if (!TextUtil.isEmpty("" + Dictionary.XueKe(jiaoAnInfo.getXueKe()))) {
            tv_xueke.setText("" + Dictionary.XueKe(jiaoAnInfo.getXueKe()));
        }
        //类型
        tv_leixing.setText("试卷");
        //来源
        if (!TextUtil.isEmpty(jiaoAnInfo.getZiYuanLaiYuan())) {
            tv_laiyuan.setText("来源 : " + jiaoAnInfo.getZiYuanLaiYuan());
            // Only the two listed source labels get a click handler: a resource still listed but
            // without a market id shows one toast, a delisted one shows another.
            if (jiaoAnInfo.getZiYuanLaiYuan().equals("获取") || jiaoAnInfo.getZiYuanLaiYuan().equals("市场")) {
                tv_laiyuan.setOnClickListener(view -> {
                    if (jiaoAnInfo.getShiFouXiaJia() == 0) {
                        if (result.getShiChangZiYuanId() == null) {
                            ToastUtil.showShortToast("资源不存在");
                        }
                    } else {
                        ToastUtil.showShortToast("该资源已下架");
                    }
                });
            }
        } else {
            rl_laiyuan.setVisibility(View.GONE);
        }
        //浏览数
        tv_liulanshu.setText("阅读:" + jiaoAnInfo.getLiuLanRenShu() + "/"
                + jiaoAnInfo.getFaSongRenShu());
        ll_scan.setVisibility(View.GONE);
        //描述
        if (!TextUtils.isEmpty(jiaoAnInfo.getMiaoShu())) {
            tv_neirong.setText(Html.fromHtml(jiaoAnInfo.getMiaoShu()));
        } else {
            tv_neirong.setText("");
        }
        if (jiaoAnInfo.getSuoShuBiaoQianList() != null) {
            // Label names are copied in order into an array for the tag group.
            String[] str = new String[jiaoAnInfo.getSuoShuBiaoQianList().size()];
            for (int i = 0; i < jiaoAnInfo.getSuoShuBiaoQianList().size(); i++) {
                str[i] = jiaoAnInfo.getSuoShuBiaoQianList().get(i)
                        .getBiaoQianMingCheng();
            }
            tag_group.setTags(str);

        }
        // 答题人
        if (this.correctModel1 == 1) {
            if (jiaoAnInfo != null){
                if (!TextUtil.isEmpty(jiaoAnInfo.getStudentName())) {
                    tv_respondents.setText(getResources().getString(R.string.datiren) + jiaoAnInfo.getStudentName());
                }
            }

        } else {
            if (jiaoAnInfo.getShiJuanZuoDaRenName() != null) {
                tv_respondents.setText(getResources().getString(R.string.datiren) + jiaoAnInfo.getShiJuanZuoDaRenName());
            }
        }

        if (!TextUtil.isEmpty(jiaoAnInfo.getShiJuanZuoDaShiJian())) {
            tv_respondents_time.setText(DateTimeFormatUtil.getDefaultTwo(jiaoAnInfo.getShiJuanZuoDaShiJian()));
        }
        // These ids feed submission and the detail screens.
        shiJuanId = jiaoAnInfo.getZiYuanId();
        studentId = jiaoAnInfo.getShiJuanZuoDaRenId();
        // Correction mode with state 5 loads the teacher's own list and stores the display
        // preference as false. Otherwise the Show_all_questions setting decides: when off, the
        // awaiting list is used if it has blocks, with the toggle offering all questions, else the
        // full paper by state; when on, the full paper by view model. Practice mode loads the full
        // paper by state.
        if (this.correctModel1 == 1) {
            if (data.getShijuanState() == 5) {
                ShiJuanTiMuList wodeShijuanList = data.getShijuanMyTiMuList(data.getShijuanState());
                initShijuan(wodeShijuanList);
                MMKV.defaultMMKV().encode("disPlayerOlder", false);
            } else {
                displayoder = MMKV.mmkvWithID("Marking_setting").getBoolean("Show_all_questions", false);
                if (!displayoder) {
                    ShiJuanTiMuList wodeShijuanList = data.getShijuanMyTiMuList(data.getShijuanState());
                    List<ShiJuanTiMuListDetail> mshi = wodeShijuanList.getList();
                    if (mshi != null && mshi.size() > 0) {
                        tv_change_modle_shiti.setText("显示全部试题");
                        initShijuan(wodeShijuanList);
                    } else {
                        ShiJuanTiMuList shijuanList = data.getShiJuanListQuesitionPaper(data.getShijuanState());
                        initShijuan(shijuanList);
                    }
                } else {
                    ShiJuanTiMuList shijuanList = data.getShiJuanListQuesitionPaper(data.getViewModel());
                    initShijuan(shijuanList);
                }
            }
        } else {
            ShiJuanTiMuList shijuanList = data.getShiJuanListQuesitionPaper(data.getShijuanState());
            initShijuan(shijuanList);
        }
        //练习模式
        if (correctModel1 != 1) {
            APPUtil.currentNum = 0;
            APPUtil.totolNum = 0;
            APPUtil.nextAnserId = null;
            APPUtil.topAnswerId = null;
            RetrofitManager.beikeService()
                    .huoQuShiJuanQuZuoDaParam2(woDeZiYuanId, data.getPaperId1(), 1, data.getOrgId(),
                            data.getClassType(), data.getTime(), userName,data.getClassId1(),"app")
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new BaseObserver<List<HuoQuShiJuanShiTiParamBean>>() {
                        @Override
                        public void success(BaseResponseModel<List<HuoQuShiJuanShiTiParamBean>> model) {
                            List<HuoQuShiJuanShiTiParamBean> list = model.data;
                            if(list!=null&&list.size()>0){
                                HuoQuShiJuanShiTiParamBean paramBean = list.get(0);
                                if(paramBean!=null){
                                    APPUtil.currentNum = paramBean.getCurrentNum();
                                    APPUtil.totolNum = paramBean.getTotolNum();
                                    if (!TextUtil.isEmpty(paramBean.getPrevId())) {
                                        APPUtil.topAnswerId = paramBean.getPrevId();
                                    }
                                    if (!TextUtil.isEmpty(paramBean.getNextId())) {
                                        APPUtil.nextAnserId = paramBean.getNextId();
                                    }
                                }
                            }
                            // The student name prefers studentName, then the respondent name, else
                            // null; event 306 carries it on success and on failure alike.
                            String studentName = null;
                            if (TextUtil.isEmpty(jiaoAnInfo.getStudentName())) {
                                if (!TextUtil.isEmpty(jiaoAnInfo.getShiJuanZuoDaRenName())) {
                                    studentName = jiaoAnInfo.getShiJuanZuoDaRenName();
                                }
                            } else {
                                studentName = jiaoAnInfo.getStudentName();
                            }
                            EventBus.getDefault().post(new EventBusBean(306,  studentName));
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            String studentName = null;
                            if (TextUtil.isEmpty(jiaoAnInfo.getStudentName())) {
                                if (!TextUtil.isEmpty(jiaoAnInfo.getShiJuanZuoDaRenName()))
                                    studentName = jiaoAnInfo.getShiJuanZuoDaRenName();
                            }else{
                                studentName = jiaoAnInfo.getStudentName();
                            }
                            EventBus.getDefault().post(new EventBusBean(306,  studentName));
                        }
                    });
        } else {//批阅模式获取下一份答卷ID
            // Correction mode clears the next answer id first, so a failed or empty query leaves
            // none; event 306 is posted at once without waiting for the query.
            APPUtil.nextAnserIdTwo = null;
            RetrofitManager.beikeService()
                    .huoQuShiJuanQuZuoDaParamOnlineForApp(null, teacherId, data.getShijuanState(),
                            data.getId(), data.getOrgId(), data.getClassType(), data.getTime(),
                            data.getNianji(),data.getClassId1(),data.getViewModel())
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new BaseObserver<List<HuoQuShiJuanShiTiParamBean>>() {
                        @Override
                        public void success(BaseResponseModel<List<HuoQuShiJuanShiTiParamBean>> model) {
                            List<HuoQuShiJuanShiTiParamBean> list = model.data;
                            if(list!=null&&list.size()>0){
                                HuoQuShiJuanShiTiParamBean paramBean = list.get(0);
                                if(!TextUtil.isEmpty(paramBean.getNextId())){
                                    APPUtil.nextAnserIdTwo = paramBean.getNextId();
                                }
                            }
                        }

                        @Override
                        public void onFail(String errorMsg) {

                        }
                    });
            String studentName = null;
            if (TextUtil.isEmpty(jiaoAnInfo.getStudentName())) {
                if (!TextUtil.isEmpty(jiaoAnInfo.getShiJuanZuoDaRenName()))
                    studentName = jiaoAnInfo.getShiJuanZuoDaRenName();
            }else{
                studentName = jiaoAnInfo.getStudentName();
            }
            EventBus.getDefault().post(new EventBusBean(306,  studentName));
        }

    }


    private void initShijuan(ShiJuanTiMuList shijuanList) {
        // A null list skips the rebuild; otherwise the list is also published in
        // APPUtil.mShiJuanTiMuList.
        if (shijuanList != null) {
            APPUtil.mShiJuanTiMuList = shijuanList;
            mShiJuanTiMuListDetail = shijuanList.getList();
            initBlockScore(mShiJuanTiMuListDetail);
            if (mXuanxiangAdapter == null) {
                mXuanxiangAdapter = new DatikaAdapter(getActivity_(), mShiJuanTiMuListDetail, 1);
                mListView.setAdapter(mXuanxiangAdapter);
            } else {
                mXuanxiangAdapter.setData(mShiJuanTiMuListDetail);
            }
            // Records are built after the adapter exists, because notifApdapter refreshes it; mode
            // and click listener are set afterwards.
            initShiJuanDao();
            mXuanxiangAdapter.setCorrectModle(correctModel1);
            mXuanxiangAdapter.setOnButtonClickListener(this);
            // Paper type hides both tv_piyue and the mode switch in either branch; reading mode
            // shows tv_piyue only.
            if (isShijuanType) {//试卷模式
                if (correctModel1 == 1 && data.getShijuanState() != 5) {//评阅考试
                    tv_piyue.setVisibility(View.GONE);
                    tv_change_modle_shiti.setVisibility(View.GONE);
                } else {//练习
                    tv_piyue.setVisibility(View.GONE);
                    tv_change_modle_shiti.setVisibility(View.GONE);
                }

            } else {//阅读模式
                tv_change_modle_shiti.setVisibility(View.GONE);
                tv_piyue.setVisibility(View.VISIBLE);
            }
        }
        //是否做过
        for (ShiJuanTiMuListDetail shiJuanTiMuListDetail : mShiJuanTiMuListDetail) {
            for (ShiJuanTiMuInfo shiJuanTiMuInfo : shiJuanTiMuListDetail
                    .getXuanXiang()) {
                if (shiJuanTiMuInfo.getType() == 0
                        || shiJuanTiMuInfo.getType() == 1) {
                    if (shiJuanTiMuInfo.getShiTiZuoDaNeiRong() != null) {
                        if (!TextUtil.isEmpty(shiJuanTiMuInfo
                                .getAnswers())
                                && shiJuanTiMuInfo.getAnswers().equals(
                                shiJuanTiMuInfo.getShiTiZuoDaNeiRong())) {
                            shiJuanTiMuInfo.setIsRight(true);
                        } else {
                            shiJuanTiMuInfo.setIsRight(false);
                        }
                    } else {
                        shiJuanTiMuInfo.setIsRight(false);
                    }

                } else if (!TextUtil.isEmpty(shiJuanTiMuInfo.getShiTiZuoDaTuPian()) || !TextUtil.isEmpty(shiJuanTiMuInfo.getShiTiZuoDaYuYin()) || !TextUtil.isEmpty(shiJuanTiMuInfo.getShiTiZuoDaNeiRong())) {
                    shiJuanTiMuInfo.setIsZuoDaGuo(true);
                } else {
                    shiJuanTiMuInfo.setIsZuoDaGuo(false);
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    private TextView tv_piyue;

    private void initShiJuanDao() {
        // Rebuilds mDaans from scratch; in correction mode a record in APPUtil.mDaansTwo with the
        // same exercise id is reused, the first match winning, so edits survive a list switch.
        isMyPiyue = false;
        mDaans = new ArrayList<DatiXiangqingInfo>();
        if (mShiJuanTiMuListDetail != null && mShiJuanTiMuListDetail.size() > 0) {
            for (ShiJuanTiMuListDetail shiJuanTiMuListDetail : mShiJuanTiMuListDetail) {
                for (ShiJuanTiMuInfo shiJuanTiMuInfo : shiJuanTiMuListDetail.getXuanXiang()) {
                    DatiXiangqingInfo info = null;
                    if (correctModel1 == 1) {
                        if (!isMyPiyue && !TextUtil.isEmpty(shiJuanTiMuInfo.getReviewerId()) && shiJuanTiMuInfo.getReviewerId().equals(teacherId)) {
                            isMyPiyue = true;
                        }
                        if (APPUtil.mDaansTwo != null && APPUtil.mDaansTwo.size() > 0) {
                            for (DatiXiangqingInfo infoo : APPUtil.mDaansTwo) {
                                if (infoo.getExerciseId().equals(shiJuanTiMuInfo.getExerciseId())) {
                                    info = infoo;
                                    break;
                                }
                            }
                        }

                    }

                    if (info != null) {
                        shiJuanTiMuInfo.setExtra(info);
                        mDaans.add(info);
                    } else {
                        // Fresh records copy type, exercise id, sub-question flag, score, answered
                        // flag and reviewer.
                        info = new DatiXiangqingInfo();
                        info.setType(shiJuanTiMuInfo.getType());
                        info.setExerciseId(shiJuanTiMuInfo.getExerciseId());
                        info.setShiFouYouZiTi(shiJuanTiMuInfo.getShiFouYouZiTi());
                        info.setScore(shiJuanTiMuInfo.getScore());
                        info.setShiFouZuoDa(shiJuanTiMuInfo.getShiFouZuoDa());
                        // 评阅人
                        String reviewerId = shiJuanTiMuInfo.getReviewerId();
                        String reviewer = shiJuanTiMuInfo.getReviewer();
                        info.setReviewerId(reviewerId);
                        info.setReviewer(reviewer);
                        // Sub-items in correction mode come from the shared list: the whole list
                        // when it belongs to the current exercise, else its entries with this
                        // exercise id, else those built from the server answers by setmuLtList.
                        // Practice mode builds them from the server answers.
                        if (correctModel1 == 1 && APPUtil.getMultList != null && APPUtil.getMultList.size() > 0) {
                            if (APPUtil.exerciseId != null && APPUtil.exerciseId.equals(shiJuanTiMuInfo.getExerciseId())) {
                                info.setMultList(APPUtil.getMultList);
                            } else {
                                List<RemMultTopicEntity> muList = new ArrayList<>();
                                for (RemMultTopicEntity remMultTopicEntity : APPUtil.getMultList) {
                                    if (!TextUtil.isEmpty(remMultTopicEntity.getExerciseId())) {
                                        if (remMultTopicEntity.getExerciseId().equals(shiJuanTiMuInfo.getExerciseId())) {
                                            muList.add(remMultTopicEntity);
                                        }
                                    }
                                }
                                if (muList.size() > 0) {
                                    info.setMultList(muList);
                                } else {
                                    setmuLtList(shiJuanTiMuInfo, info);
                                }

                            }
                        } else {
                            setmuLtList(shiJuanTiMuInfo, info);
                        }
                        shiJuanTiMuInfo.setExtra(info);
                        mDaans.add(info);
                    }
                }
            }
            // Published only when there are blocks; with none, APPUtil.mDaans keeps its earlier
            // value.
            APPUtil.mDaans = mDaans;
            notifApdapter();
        }

    }

    private void setmuLtList(ShiJuanTiMuInfo shiJuanTiMuInfo, DatiXiangqingInfo info) {
        // Makes one sub-item per server sub-answer; any sub-answer marks the record checked, and a
        // question without sub-answers keeps its list untouched.
        List<RemMultTopicEntity> muList = new ArrayList<>();
        for (SubTopicListEntity subTopicListEntity : shiJuanTiMuInfo.getCompoundProblemAnswerVoList()) {
            RemMultTopicEntity remMultTopicEntity = new RemMultTopicEntity();
            remMultTopicEntity.setSubType(subTopicListEntity.getSubType());
            info.setChecked(true);

            // The sub position uses displayOrder as given, while exercisePosition below adds one,
            // so displayOrder 0 becomes position 1.
            remMultTopicEntity.setSubPosition(subTopicListEntity.getDisplayOrder());
            String ziTiPiYueTuPian = subTopicListEntity.getZiTiPiYueTuPian();
            if (!TextUtil.isEmpty(ziTiPiYueTuPian)) {
                // The correction image string is split into a list by StringUtils.splitString.
                List<String> photo = StringUtils.splitString(ziTiPiYueTuPian);
                remMultTopicEntity.setmImgs_waite_correct_url(photo);
            }

            String ziTiPiYueYuYin = subTopicListEntity.getZiTiPiYueYuYin();
            if (!TextUtil.isEmpty(ziTiPiYueYuYin)) {
                remMultTopicEntity.setVoicePath_waite_correct_url(ziTiPiYueYuYin);
            }
            remMultTopicEntity.setReviewerId(subTopicListEntity.getReviewerId());

            String ziTiPiYueNeiRong = subTopicListEntity.getZiTiPiYueNeiRong();
            if (!TextUtil.isEmpty(ziTiPiYueNeiRong)) {
                remMultTopicEntity.setZiTiPiYueNeiRong(ziTiPiYueNeiRong);
            }
            remMultTopicEntity.setVoicePath_waite_correct(subTopicListEntity.getZiTiPiYueYuYin());
            remMultTopicEntity.setSubScore(subTopicListEntity.getSubScore());
            // The sub score is stored in both score fields.
            remMultTopicEntity.setScroe(subTopicListEntity.getSubScore());
            remMultTopicEntity.setZiTiDeFen(subTopicListEntity.getZiTiDeFen());
            if (!TextUtil.isEmpty(subTopicListEntity.getZiTiPiYueYuYinShiJian())) {
                // The voice duration must be a whole-number string; Long.parseLong throws on
                // anything else.
                remMultTopicEntity.setRecord_sedond_waite_correct(Long.parseLong(subTopicListEntity.getZiTiPiYueYuYinShiJian()));
            }
            remMultTopicEntity.setExerciseId(shiJuanTiMuInfo.getExerciseId());
            remMultTopicEntity.setExercisePosition(shiJuanTiMuInfo.getDisplayOrder() + 1);
            muList.add(remMultTopicEntity);
        }
        if (muList.size() > 0) {
            info.setMultList(muList);
        }
    }

    private void initBlockScore(List<ShiJuanTiMuListDetail> shijuanlist) {
        // Each block's total is the sum of its questions' scores, so 2.0 and 3.5 give 5.5; an
        // empty block gets 0.
        for (ShiJuanTiMuListDetail shijuan : shijuanlist) {
            double paperBlocksScore = 0;
            for (int i = 0; i < shijuan.getXuanXiang().size(); i++) {
                paperBlocksScore += shijuan.getXuanXiang().get(i).getShiTiDeFen();
            }
            shijuan.setPaperBlocksScore(paperBlocksScore);
        }
    }

    @Override
    public void onButtonClicked(int blocksDisplayOrder, int titleDisplayOrder, int exercisePosition) {
        // Same student name rule as the navigation calls.
        String studentName = null;
        if (TextUtil.isEmpty(jiaoAnInfo.getStudentName())) {
            if (!TextUtil.isEmpty(jiaoAnInfo.getShiJuanZuoDaRenName()))
                studentName = jiaoAnInfo.getShiJuanZuoDaRenName();
        }else{
            studentName = jiaoAnInfo.getStudentName();
        }
        // The first two arguments are used as list indexes into blocks and questions, while the
        // extras below send the question's displayOrder as blocksDisplayOrder and the block's
        // displayOrder as titleDisplayOrder.
        ShiJuanTiMuListDetail shiJuanTiMuListDetail = mShiJuanTiMuListDetail.get(blocksDisplayOrder);
        int title = shiJuanTiMuListDetail.getBlocksDisplayOrder();
        ShiJuanTiMuInfo shiJuanTiMuInfo = mShiJuanTiMuListDetail.get(blocksDisplayOrder).getXuanXiang().get(titleDisplayOrder);

        int position = shiJuanTiMuInfo.getDisplayOrder();
        // Correction mode opens the merged-blank screen with the whole block when the block is
        // merged, else the single question screen; both get the same ids and state and come back
        // under request 2000.
        if (correctModel1 == 1) {
            Intent intent;
            if (shiJuanTiMuListDetail.isMergeAnswerBlock()) {
                intent = new Intent(getActivity_(), BlankAnswersCorrectActivity.class)
                        .putExtra("shiJuanTiMuListDetail", shiJuanTiMuListDetail)
                        .putExtra("exerciseId", shiJuanTiMuInfo.getExerciseId());
            } else {
                intent = new Intent(getActivity_(), ShiTiPiYueActivity.class)
                        .putExtra("shiJuanTiMuInfo", shiJuanTiMuInfo)
                        .putExtra("blocksDisplayOrder", shiJuanTiMuInfo.getDisplayOrder())
                        .putExtra("titleDisplayOrder", title);
            }
            intent.putExtra("shiJuanType", isShijuanType)
                    .putExtra("isChangeMode", isChangeMode)
                    .putExtra("woDeZiYuanI", woDeZiYuanId)
                    .putExtra("correctModel", correctModel1)
                    .putExtra("studentName", studentName)
                    .putExtra("studentId", studentId1)
                    .putExtra("orgId", data.getOrgId())
                    .putExtra("classType", data.getClassType())
                    .putExtra("shijuanId", data.getPaperId1())
                    .putExtra("disPlayStatus", true)
                    .putExtra("ViewModel", data.getViewModel());
            Log.e(TAG, "init: " + data.getViewModel());
            intent.putExtra("nianji", data.getNianji())
                    .putExtra("time", data.getTime())
                    .putExtra("classId", data.getClassId1())
                    .putExtra("AnswerId", data.getId())
                    .putExtra("paperAnswerId", data.getPaperAnswerId());
            intent.putExtra("shijuanState", data.getShijuanState());
            startActivityForResult(intent, 2000);
        } else {
            // Practice mode opens the answer screen at exercisePosition with the hide flags, under
            // request 1000.
            startActivityForResult(

                    new Intent(getActivity_(), ShijuanDatiActivity.class).putExtra(
                            "Current", exercisePosition).putExtra("shiJuanType",
                            isShijuanType).putExtra("shijuanId", shiJuanId)
                            .putExtra("isChangeMode", isChangeMode)
                            .putExtra("shiJuanDaTiZhuangTai", 1)
                            .putExtra("woDeZiYuanId", woDeZiYuanId)
                            .putExtra("correctModel", correctModel1)
                            .putExtra("studentName", studentName)
                            .putExtra("AnswerId", data.getId())
                            .putExtra("blocksDisplayOrder", shiJuanTiMuInfo.getDisplayOrder())
                            .putExtra("titleDisplayOrder", title)
                            .putExtra("orgId", data.getOrgId())
                            .putExtra("studentId", studentId1)
                            .putExtra("classType", data.getClassType())
                            .putExtra("nianji", data.getNianji())
                            .putExtra("classId", data.getClassId1())
                            .putStringArrayListExtra("yingChangBiaoZhi",
                                    hidList), 1000);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Presenter results arriving after this are dropped.
        onHidden = false;
    }

    @Override
    public void switcherMode(boolean mode) {
        // Called by the host and by scan mode; the commit button is hidden and the correction
        // button follows isShijuanType.
        this.isChangeMode = mode;
        switchModePiGai();
    }

    @Override
    public void hindAnswer() {
        // The picker's answer comes back to onActivityResult under request 125.
        Intent intent = new Intent(getActivity(), Activity_Select_Hind.class);
        intent.putExtra("daAnHind", daAnHind);
        intent.putExtra("zuoDaHind", zuoDaHind);
        intent.putExtra("piGaiHind", piGaiHind);
        startActivityForResult(intent, 125);

    }

    public void switchModePiGai() {

        // The commit button is hidden in every case.
        btn_commit.setVisibility(View.GONE);
        if (isShijuanType) {
            btn_pigai.setVisibility(View.VISIBLE);
        } else {
            btn_pigai.setVisibility(View.GONE);
        }

    }

    /**
     * Empty until the sender lookup succeeds; the sender dialog sends nothing while it stays
     * empty.
     */
    private String faSongZheId = "";

    /**
     * 从resJson文本中解析出BaseInfo
     *
     * @param resJson
     * @return
     */
    private BaseInfo getResultInfo(String resJson) {
        // Parsed with fastjson straight into BaseInfo.
        BaseInfo info = JSON.parseObject(resJson, BaseInfo.class);
        return info;
    }

    @SuppressWarnings("unused")
    public void onEvent(EventBusBean eventBean) {
        // EventBus calls this by name for each posted EventBusBean while registered. 291 runs the
        // success steps with baseInfo and status -1; 292 re-shows the dialog; 296 saves with
        // bianJi 0; 304 and 307 save with bianJi 0 and their code, except that 304 with
        // "lastAnserId" in correction mode and 307 with "SHIJUANFANGHUI" ask the host to switch
        // without saving; 308 hides the dialog; 265 merges sub-items for the exercise id in the
        // message.
        if (eventBean.getEventCode() == 291) {
            piYueSuccess(baseInfo, correctModel1, -1);
        } else if (eventBean.getEventCode() == 292) {
            shuaXinShiJuan();
        } else if (eventBean.getEventCode() == 296) {
            piGaiShiJuan(0, 296);
        } else if (eventBean.getEventCode() == 304) {
            if (!TextUtil.isEmpty(eventBean.getEventMessage())) {
                if (eventBean.getEventMessage().equals("lastAnserId")) {
                    if (correctModel1==1){
                        notifySwitchPaperListener.switchPaper2(woDeZiYuanId, correctModel1, eventBean.getEventCode(), eventBean.getEventMessage());
                    }else {
                        shijuan_xiayizhang = 304;
                        eventMessage = eventBean.getEventMessage();
                        piGaiShiJuan(0, 304);
                    }
                } else {
                    shijuan_xiayizhang = 304;
                    eventMessage = eventBean.getEventMessage();
                    piGaiShiJuan(0, 304);
                }
            } else {
                shijuan_xiayizhang = 304;
                eventMessage = eventBean.getEventMessage();
                piGaiShiJuan(0, 304);
            }
        } else if (eventBean.getEventCode() == 307) {

            if (!TextUtil.isEmpty(eventBean.getEventMessage())) {
                if (eventBean.getEventMessage().equals("SHIJUANFANGHUI")) {
                    notifySwitchPaperListener.switchPaper2(woDeZiYuanId, correctModel1, eventBean.getEventCode(), eventBean.getEventMessage());
                } else {
                    piGaiShiJuan(0, 307);
                }
            } else {
                piGaiShiJuan(0, 307);
            }

        }else if(eventBean.getEventCode() == 308){//隐藏对话框
            if(null !=textReportCreateDalol){
                textReportCreateDalol.dismissProgressDialog();
            }
        } else if (eventBean.getEventCode() == 265) {  // 从详情页返回
            ReturntoDetails(eventBean.getEventMessage());
        }
    }

    @Override
    public void huoQuShiJuanFaSongRenSuccess(JSONObject obj) {
        // Code "1" is success; isHuoQu 0 shows the sender dialog directly, any other value only
        // when showFlag is 1. In both cases myResc and faSongZheId take the sender's id, nickname
        // and avatar first.
        HuoQuShiJuanFaSongEntity haoYouYiDuJiLuEntity = JSON.parseObject(obj.toString(), HuoQuShiJuanFaSongEntity.class);
        if (haoYouYiDuJiLuEntity.getCode().equals("1")) {
            if (haoYouYiDuJiLuEntity.getIsHuoQu() == 0) {//0:获取
                myResc.setShiYongRenId(haoYouYiDuJiLuEntity.getFaSongZheYongHuId());
                myResc.setShiYongRenNiCheng(haoYouYiDuJiLuEntity.getFaSongZheYongHuNiCheng());
                myResc.setShiYongRenTouXiang(haoYouYiDuJiLuEntity.getFaSongZheYongHuTouXiang());
                faSongZheId = haoYouYiDuJiLuEntity.getFaSongZheYongHuId();
                setDaiPiGaiDialogDetail(myResc);
            } else {
                if (!TextUtil.isEmpty(haoYouYiDuJiLuEntity.getShowFlag() + "") && haoYouYiDuJiLuEntity.getShowFlag() == 1) {//显示老阅卷
                    myResc.setShiYongRenId(haoYouYiDuJiLuEntity.getFaSongZheYongHuId());
                    myResc.setShiYongRenNiCheng(haoYouYiDuJiLuEntity.getFaSongZheYongHuNiCheng());
                    myResc.setShiYongRenTouXiang(haoYouYiDuJiLuEntity.getFaSongZheYongHuTouXiang());
                    faSongZheId = haoYouYiDuJiLuEntity.getFaSongZheYongHuId();
                    setDaiPiGaiDialogDetail(myResc);
                }
            }
        } else {
            Toast.makeText(getActivity(), "获取试卷发送人失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void huoQuShiJuanFaSongRenFail(JSONObject obj) {
        Toast.makeText(getActivity(), "获取试卷发送人失败", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void sendMessageSuccess(JSONObject obj) {
        // Only code "1" is handled; other codes do nothing.
        if (obj.optString("code").equals("1")) {

            JSONArray array = null;
            try {
                array = new JSONArray(obj.optString("list").toString());
                myResrcess = new ArrayList<MyResc>();
                for (int i = 0; i < array.length(); i++) {
                    MyResc myResc = new MyResc();
                    JSONObject object = ((JSONObject) array.get(i));
                    // optString gives "null" for a JSON null, which is stored as 0 for stage,
                    // grade and subject.
                    if (object.optString("xueDuan").equalsIgnoreCase("null")) {
                        myResc.setXueDuan(0);
                    } else {
                        myResc.setXueDuan(Integer.parseInt(object.optInt("xueDuan") + ""));
                    }

                    if (object.optString("nianJi").equalsIgnoreCase("null")) {
                        myResc.setNianJi(0);
                    } else {
                        myResc.setNianJi(Integer.parseInt(object.optInt("nianJi") + ""));
                    }

                    if (object.optString("xueKe").equalsIgnoreCase("null")) {
                        myResc.setXueKe(0);
                    } else {
                        myResc.setXueKe(Integer.parseInt(object.optInt("xueKe") + ""));
                    }

                    myResc.setJiaGe((float) object.optDouble("jiaGe"));
                    myResc.setMiaoShu(object.optString("miaoShu"));
                    myResc.setShiJuanDaTiZhuangTai(object.optInt("shiJuanDaTiZhuangTai"));
                    myResc.setQunId(object.optString("qunId"));
                    myResc.setZhangTai(object.optInt("zhangTai"));
                    myResc.setFaSongLeiXing(object.optInt("faSongLeiXing"));
                    myResc.setToken(object.optString("token"));
                    myResc.setSize((float) object.optDouble("size"));
                    myResc.setZiYuanTuPianUrl(object.optString("ziYuanTuPianUrl"));
                    myResc.setTuoZhanMing(object.optString("tuoZhanMing"));
                    myResc.setZiYuanLeiXing(object.optInt("ziYuanLeiXing"));
                    myResc.setWoDeZiYuanId(object.optString("woDeZiYuanId"));
                    myResc.setWoDeZiYuanIdNew(object.optString("woDeZiYuanIdNew"));
                    myResc.setZiYuanBiaoTi(object.optString("ziYuanBiaoTi"));
                    myResc.setJieShouYongHuId(object.optString("jieShouYongHuId"));
                    myResc.setJieShouYongHuMing(object.optString("jieShouYongHuMing"));
                    myResrcess.add(myResc);
                }
            } catch (JSONException e) {
                // A parse error leaves the entries read so far, which are still used below.
                e.printStackTrace();
            }
            if (myResrcess != null && myResrcess.size() > 0) {
                // Only the first entry is forwarded to its own receiver, after which a toast shows
                // and the host activity finishes.
                sendMyMsgFriends(myResrcess.get(0), myResrcess.get(0).getJieShouYongHuMing(), "");
                Toast.makeText(getActivity(), "发送消息成功", Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }
        }
    }

    @Override
    public void sendMessageSFail(JSONObject obj) {
        Toast.makeText(getActivity(), "发送消息失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateSuccess(JSONObject obj) {
        // On success the update bar goes away and the host reloads the paper; the progress bar is
        // hidden either way.
        if (obj.optString("code").equals("1")) {
            rl_res_update.setVisibility(View.GONE);
            MyResourceDetails_New activity = (MyResourceDetails_New) getActivity();
            activity.getShijuanDada();
        } else {
            Toast.makeText(getActivity(), obj.optString("message"), Toast.LENGTH_SHORT).show();
        }
        progressbar.setVisibility(View.GONE);
    }

    @Override
    public void updateFail(JSONObject obj) {
        progressbar.setVisibility(View.GONE);
        Toast.makeText(getActivity(), getResources().getString(R.string.update_error), Toast.LENGTH_SHORT).show();
    }

    public EMMessage sendMyMsgFriends(MyResc myResc, String sendName, String bodys) {
        // Unlike sendMyMsg, the body is the resource title and null fields are left out rather
        // than sent as empty; shiJuanDaTiZhuangTai is sent as "1" whenever present. After sending,
        // integral code "12" is requested with the receiver name.
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        // 发送的文字内容
        EMTextMessageBody txtBody = new EMTextMessageBody(myResc.getZiYuanBiaoTi());
        // 设置消息body
        message.addBody(txtBody);
        if (myResc.getJiaGe() != null) {
            message.setAttribute("jiaGe", "" + myResc.getJiaGe());
        }
        if (myResc.getMiaoShu() != null) {
            message.setAttribute("miaoShu", "" + myResc.getMiaoShu());
        }
        if (myResc.getNianJi() != null) {
            message.setAttribute("nianJi", "" + myResc.getNianJi());
        }
        if (myResc.getSize() != null) {
            message.setAttribute("size", "" + myResc.getSize());
        }
        if (myResc.getTuoZhanMing() != null) {
            message.setAttribute("tuoZhanMing", "" + myResc.getTuoZhanMing());
        }
        if (myResc.getWoDeZiYuanId() != null) {
            message.setAttribute("woDeZiYuanId", "" + myResc.getWoDeZiYuanId());
        }
        if (myResc.getWoDeZiYuanIdNew() != null) {
            message.setAttribute("woDeZiYuanIdNew", "" + myResc.getWoDeZiYuanIdNew());
        }
        if (myResc.getXueDuan() != null) {
            message.setAttribute("xueDuan", "" + myResc.getXueDuan());
        }
        if (myResc.getXueKe() != null) {
            message.setAttribute("xueKe", "" + myResc.getXueKe());
        }
        if (myResc.getZhangTai() != null) {
            message.setAttribute("zhangTai", "" + myResc.getZhangTai());
        }
        if (myResc.getZiYuanLeiXing() != null) {
            message.setAttribute("ziYuanLeiXing", "" + myResc.getZiYuanLeiXing());
        }
        if (myResc.getZiYuanBiaoTi() != null) {
            message.setAttribute("ziYuanBiaoTi", "" + myResc.getZiYuanBiaoTi());
        }
        if (myResc.getZiYuanTuPianUrl() != null) {
            message.setAttribute("ziYuanTuPianUrl", "" + myResc.getZiYuanTuPianUrl());
        }
        if (myResc.getShiJuanDaTiZhuangTai() != null) {
            message.setAttribute("shiJuanDaTiZhuangTai", "1");
        }
        if (myResc.getJieShouYongHuMing() != null) {
            message.setAttribute("jieShouYongHuMing", "" + myResc.getJieShouYongHuMing());
        }
        message.setTo(sendName);
        // 通过聊天对象发送消息
        EMClient.getInstance().chatManager().sendMessage(message);
        mAddIntefralPresenterImlp.addIntefralNetWork("12",sendName,null);
        return message;
    }

    @Override
    public void baoCunShiJuanTiZuoDaError(FailData failData) {

    }

    @Override
    public void showPiGaiDaiLog(final PostCorrectPaperBean mBean, final int correctModel, final boolean isComplete,int pigaiStatus) {
        // A complete correction asks for confirmation, where btn_2 submits and any other button
        // restores isEntryShiTiDetail; an incomplete one uses the correction dialog, whose confirm
        // submits and whose cancel does nothing.
        if (isComplete){
            dialogHelper.showComfirm(getActivity(), "提示", "是否完成批改？", getActivity().getResources().getString(R.string.cancel), getActivity().getResources().getString(R.string.sure), view -> {
                if (view.getId() == R.id.btn_2) {
                    mIShiJuanPresenter.correctPaper(mBean, correctModel,isComplete,pigaiStatus);
                } else {
                    if (!isEntryShiTiDetail) {
                        isEntryShiTiDetail = true;
                    }
                }
            });
        }else {
            dialogHelper.createPiGaiDialog(getContext(), null, new ICallBack() {
                @Override
                public void confirm() {
                    mIShiJuanPresenter.correctPaper(mBean, correctModel,isComplete,pigaiStatus);
                }

                @Override
                public void cancel() {
                }
            },View.VISIBLE);
        }



    }

    /**
     * Integral results are not acted on, so a failed award does not affect the correction flow.
     */
    @Override
    public void AddIntefralSuccess(String message) {

    }

    @Override
    public void AddIntefralSuccessFail(String message) {

    }


    @Override
    public void clearPaper(int correctModel1) {

    }

    @Override
    public void baoCunShiJuanTiZuoDaError(int statusCode, Header[] headers, Throwable error, JSONObject response) {

    }

    @Override
    public void baoCunShiJuanTiZuoDaError(String message) {

    }

    @Override
    public void baoCunShiJuanZuoDaResult() {

    }

    @Override
    public void onButtonClicked(int current) {

    }
}
