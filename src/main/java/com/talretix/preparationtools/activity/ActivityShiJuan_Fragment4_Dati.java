/*
 * Shows the answer sheet of an unanswered paper. newInstance supplies the paper data, and
 * onActivityCreated resets the shared static state and lists the paper's question blocks through
 * DatikaAdapter. Tapping a question number opens ShijuanDatiActivity with request code 12. The
 * answers live in the static APPUtil.mDaans: onActivityResult reads them to mark answered numbers,
 * and onClick sends them through IShiJuanPresenterImpl. The presenter's callbacks hide the
 * progress bar. After a successful save or clearPaper, the host activity, if it implements
 * NotifySwitchPaperListener, is asked to switch to this resource.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.DatikaAdapter;
import com.talretix.preparationtools.entity.PiGaiSuccessBean;
import com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnResult;
import com.talretix.preparationtools.entity.ShiJuanTiMuInfo;
import com.talretix.preparationtools.entity.ShiJuanTiMuListDetail;
import com.talretix.preparationtools.fragment.BaseFragment;
import com.talretix.preparationtools.interface_.IOnButtonClickListener;
import com.talretix.preparationtools.interface_.NotifySwitchPaperListener;
import com.talretix.preparationtools.mvp.presenters.IShiJuanPresenterImpl;
import com.talretix.preparationtools.mvp.view.IShiJuanView;
import com.talretix.preparationtools.utils.APPUtil;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import in.srain.cube.request.FailData;

//试卷答题卡：未作答的试卷，点题号进入答题，答完交卷
public class ActivityShiJuan_Fragment4_Dati extends BaseFragment implements View.OnClickListener, IShiJuanView, IOnButtonClickListener, SwitchModeForPaper {
    /** 试卷里没有主观题时为true，交卷后可以自动评阅；答题卡和答题界面遇到主观题时置为false */
    public static boolean isMeiZidongPiyue = true;

    /**
     * Set only by newInstance, not through the argument bundle. A fragment the system recreates
     * starts with null here, and onActivityCreated then loads nothing.
     */
    private ResourceDetailfoJiaoAnResult data;
    private String studentId;
    /**
     * Taken from the first entry of the result list. It stays null when that list is empty and is
     * then passed as null on submit and switch.
     */
    private String woDeZiYuanId;
    private View view;
    private View mHeader;
    private ListView mListView;
    private ProgressBar progressbar;
    private Button btn_commit;
    private TextView tv_title;
    /**
     * Question blocks, each holding its questions in getXuanXiang. onActivityResult takes
     * APPUtil.mDaans to list the answers in this same order, block by block.
     */
    private List<ShiJuanTiMuListDetail> mShiJuanTiMuListDetail;
    private DatikaAdapter mXuanxiangAdapter;
    private NotifySwitchPaperListener notifySwitchPaperListener;
    private IShiJuanPresenterImpl mIShiJuanPresenter;
    private boolean isChangeMode = false;
    /**
     * Start time, recorded when the fragment's activity is created and sent with the submission.
     */
    private String kaiShiZuoDaShiJian;
    /**
     * Filled once with three "0" entries and sent to the answer screen as yingChangBiaoZhi.
     */
    ArrayList<String> hidList = new ArrayList<String>();

    public static ActivityShiJuan_Fragment4_Dati newInstance(ResourceDetailfoJiaoAnResult data, String studentId) {
        ActivityShiJuan_Fragment4_Dati fragment = new ActivityShiJuan_Fragment4_Dati();
        fragment.data = data;
        fragment.studentId = studentId;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is optional; without this listener, a successful submit leaves the screen as it
        // is.
        if (context instanceof NotifySwitchPaperListener) {
            notifySwitchPaperListener = (NotifySwitchPaperListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_activity_shijuan_fragment4_dati, container, false);
        mHeader = inflater.inflate(R.layout.include_jiaoan2, null);
        mListView = (ListView) view.findViewById(R.id.list);
        progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
        tv_title = (TextView) mHeader.findViewById(R.id.tv_title);
        btn_commit = (Button) view.findViewById(R.id.btn_commit);
        ((RelativeLayout) view.findViewById(R.id.rl_bottom)).setVisibility(View.VISIBLE);
        view.findViewById(R.id.btn_pigai).setVisibility(View.GONE);
        btn_commit.setText(R.string.jiaojuan);
        btn_commit.setOnClickListener(this);
        // The header is added before any adapter is set, as older ListView versions require for
        // header views.
        mListView.addHeaderView(mHeader);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (hidList.isEmpty()) {
            hidList.add("0");
            hidList.add("0");
            hidList.add("0");
        }
        // Static state is reset before loading, so answers or a cleared auto-grading flag left
        // from an earlier paper do not carry over to this one.
        isMeiZidongPiyue = true;
        APPUtil.mDaans = null;
        kaiShiZuoDaShiJian = DateTimeFormatUtil.getDefault(new Date().getTime());
        mIShiJuanPresenter = new IShiJuanPresenterImpl(this);
        if (data != null) {
            // The paper is already loaded, so the result callback is called directly instead of
            // through the presenter.
            huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingResult(data);
        }
    }

    @Override
    public void huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingResult(ResourceDetailfoJiaoAnResult result) {
        progressbar.setVisibility(View.GONE);
        // Only code "1" counts as success; otherwise the message is shown and no adapter is set.
        if (!"1".equals(result.getCode())) {
            ToastUtil.showShortToast(result.getMessage());
            return;
        }
        if (!ListUtil.isEmpty(result.getList())) {
            woDeZiYuanId = result.getList().get(0).getWoDeZiYuanId();
            tv_title.setText(result.getList().get(0).getBiaoTi());
        }
        if (result.getShiJuanList() != null) {
            APPUtil.mShiJuanTiMuList = result.getShiJuanList();
            mShiJuanTiMuListDetail = result.getShiJuanList().getList();
            mXuanxiangAdapter = new DatikaAdapter(getActivity(), mShiJuanTiMuListDetail, 0);
            mXuanxiangAdapter.setOnButtonClickListener(this);
            mListView.setAdapter(mXuanxiangAdapter);
        }
    }

    @Override
    public void onButtonClicked(int position) {
    }

    @Override
    public void onButtonClicked(int blockDisplayOrder, int blockIndex, int index) {
        // blockDisplayOrder indexes the block list and blockIndex indexes the questions in that
        // block; index goes to the answer screen as "Current".
        ShiJuanTiMuInfo info = mShiJuanTiMuListDetail.get(blockDisplayOrder).getXuanXiang().get(blockIndex);
        // Request code 12 is the one onActivityResult checks.
        startActivityForResult(new Intent(getActivity(), ShijuanDatiActivity.class)
                .putExtra("Current", index)
                .putExtra("blocksDisplayOrder", info.getDisplayOrder())
                .putExtra("titleDisplayOrder", mShiJuanTiMuListDetail.get(blockDisplayOrder).getBlocksDisplayOrder())
                .putExtra("isChangeMode", isChangeMode)
                .putExtra("shiJuanDaTiZhuangTai", 0)
                .putStringArrayListExtra("yingChangBiaoZhi", hidList), 12);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 答题界面返回时答案留在APPUtil.mDaans里，答题卡按作答情况标记题号
        if (requestCode == 12 && APPUtil.mDaans != null && mShiJuanTiMuListDetail != null) {
            int i = 0;
            for (ShiJuanTiMuListDetail detail : mShiJuanTiMuListDetail) {
                for (ShiJuanTiMuInfo info : detail.getXuanXiang()) {
                    if (i < APPUtil.mDaans.size()) {
                        info.setChecked(APPUtil.mDaans.get(i).getMultList() != null && APPUtil.mDaans.get(i).getMultList().size() > 0);
                    }
                    i++;
                }
            }
            // The adapter is set in the same step as mShiJuanTiMuListDetail, so it exists here.
            mXuanxiangAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_commit) {
            // Submitting needs at least one answer.
            if (APPUtil.mDaans == null || APPUtil.mDaans.isEmpty()) {
                ToastUtil.showShortToast(getString(R.string.qing_xian_zuo_da));
                return;
            }
            // Stays visible until one of the result or error callbacks hides it.
            progressbar.setVisibility(View.VISIBLE);
            mIShiJuanPresenter.baoCunShiJuanZuoDa(woDeZiYuanId, APPUtil.mDaans, kaiShiZuoDaShiJian, studentId, isMeiZidongPiyue);
        }
    }

    @Override
    public void baoCunShiJuanZuoDaResult() {
        progressbar.setVisibility(View.GONE);
        // Answers are dropped only after a successful save; on errors they stay, so the paper can
        // be sent again.
        APPUtil.mDaans = null;
        if (notifySwitchPaperListener != null) {
            notifySwitchPaperListener.switchPaper(woDeZiYuanId);
        }
    }

    @Override
    public void baoCunShiJuanZuoDaResult(String studentId) {
        // Delegates, so both success callbacks behave the same.
        baoCunShiJuanZuoDaResult();
    }

    @Override
    public void baoCunShiJuanTiZuoDaError(String message) {
        // Only this error variant shows a message; the others just hide the progress bar.
        progressbar.setVisibility(View.GONE);
        ToastUtil.showShortToast(message);
    }

    @Override
    public void baoCunShiJuanTiZuoDaError(FailData failData) {
        progressbar.setVisibility(View.GONE);
    }

    @Override
    public void baoCunShiJuanTiZuoDaError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        progressbar.setVisibility(View.GONE);
    }

    @Override
    public void huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingError(FailData failData) {
        progressbar.setVisibility(View.GONE);
    }

    @Override
    public void baoCunShiTiZuoDaResult(String result) {
    }

    @Override
    public void baoCunShiTiZuoDaError(FailData failData) {
    }

    @Override
    public void shiTiHuoShiJuanPiGaiResutl(PiGaiSuccessBean successBean, int type, int updatePiGai, boolean imMarker) {
    }

    @Override
    public void shiTiHuoShiJuanPiGaiError(String message) {
    }

    @Override
    public void switcherMode(boolean mode) {
        // Passed to the answer screen when the next question is opened.
        isChangeMode = mode;
    }

    @Override
    public void hindAnswer() {
    }

    @Override
    public void clearPaper(int correctModel) {
        // Drops the answers and, like a successful submit, asks the host to switch to this
        // resource.
        APPUtil.mDaans = null;
        if (notifySwitchPaperListener != null) {
            notifySwitchPaperListener.switchPaper(woDeZiYuanId);
        }
    }
}
