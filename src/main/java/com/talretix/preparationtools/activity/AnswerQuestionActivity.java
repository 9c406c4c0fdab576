/*
 * Shows a paper's questions one per page in a ViewPager and plays any attached audio. initView
 * starts a network request, and its success callback builds one ShiTiFragment per option entry of
 * each list detail, fills the adapter and the jump popup, then sets the header texts, navigation
 * bars and audio player for page 0. Later page changes, whether from swiping, the previous/next
 * bars or a popup pick, arrive in onPageSelected, which keeps viewpagerCurrent, the button states,
 * the header and the audio in step. Audio state is shared through autoPath, subAutoPath and
 * isAudioPathEnable, and the player view is released in onDestroy.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.ShijuanDatiAdapter;
import com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnResult;
import com.talretix.preparationtools.entity.ShiJuanTiMuInfo;
import com.talretix.preparationtools.entity.ShiJuanTiMuList;
import com.talretix.preparationtools.entity.ShiJuanTiMuListDetail;
import com.talretix.preparationtools.fragment.ShiTiFragment;
import com.talretix.preparationtools.popup.AnswerQuestionTiMuPopup;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.SpannableUtils;
import com.talretix.preparationtools.view.AudioController;
import com.talretix.preparationtools.view.AudioPlayerView;
import com.talretix.preparationtools.view.OnShiJuanDaTiListener;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Listens to its own pager, the question-number popup and the audio controller, so all three feed
 * the methods below.
 */
public class AnswerQuestionActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        AnswerQuestionTiMuPopup.TiHaoOnclickListener, AudioController.OnAudioControllerListener {

    ShijuanDatiAdapter mAdapter;
    FragmentManager mFragmentManager;

    @BindView(R.id.iv_top)
    ImageView iv_top;
    @BindView(R.id.iv_bottom)
    ImageView iv_bottom;
    @BindView(R.id.tv_shangyiti)
    TextView tv_shangyiti;
    @BindView(R.id.tv_xiayiti)
    TextView tv_xiayiti;

    @BindView(R.id.tv_retitle1111)
    TextView tv_retitle1111;

    @BindView(R.id.tv_jindu)
    TextView tv_jindu;

    public ArrayList<ShiJuanTiMuInfo> mDaans;
    @BindView(R.id.rl_title_)
    LinearLayout rlTitle;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.tv_xiti)
    TextView tv_xiti;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rl_top_bar;

    @BindView(R.id.audio_player_view)
    AudioPlayerView mPlayerView;
    @BindView(R.id.ll_center_layout)
    LinearLayout llCenterLayout;

    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.rl_next)
    RelativeLayout rl_next;
    @BindView(R.id.rl_back_mydb)
    RelativeLayout rl_back_mydb;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;

    private String woDeZiYuanId;
    private String paperName;

    private AnswerQuestionTiMuPopup tiMuPopup;

    /**
     * Index of the page shown; reset to 0 when questions load, updated in onPageSelected and the
     * bar clicks, and read by setBtnSta and getFragmentAudioPath.
     */
    private int viewpagerCurrent;

    /**
     * Paper-level audio path from the response; when non-empty it is loaded into the player once,
     * guarded by isAudioPathEnable.
     */
    private String autoPath;
    /**
     * Audio path of the current question's fragment, refreshed by getFragmentAudioPath on each
     * page change.
     */
    private String subAutoPath;
    /**
     * Latch set the first time autoPath is loaded, so later page changes fall through to the
     * per-question audio.
     */
    private boolean isAudioPathEnable;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_answerquestion);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // woDeZiYuanId becomes the query parameter of the paper request in initData.
        woDeZiYuanId = intent.getStringExtra("woDeZiYuanId");
        paperName = intent.getStringExtra("paperName");

        tv_retitle1111.setText("题目");
        // Keeps two pages on each side of the current one, so neighbouring question fragments are
        // not rebuilt on every swipe.
        mViewpager.setOffscreenPageLimit(2);
        mViewpager.addOnPageChangeListener(this);

        mFragmentManager = getSupportFragmentManager();
        mAdapter = new ShijuanDatiAdapter(mFragmentManager);
        mDaans = new ArrayList<ShiJuanTiMuInfo>(mAdapter.getCount());

        // This only starts the request; the adapter stays empty until onRequestSuccess adds
        // fragments, so the pager is attached with no pages at first.
        initData();
        mViewpager.setAdapter(mAdapter);

        rl_back_mydb.setOnClickListener(this);
        rl_next.setOnClickListener(this);
        rl_top.setOnClickListener(this);
        tv_jindu.setOnClickListener(this);

        mPlayerView.setOnAudioControllerListener(this);
    }

    @Override
    public void initUtils() {

    }

    private void initData() {
        ShiJuanMCacheRequest request = new ShiJuanMCacheRequest();
        // Caching is switched off for this request.
        request.setCacheTime(3L).setCacheKey("api/huoQuShiJuanQuZuoDaNew").setDisableCache(true);
        RequestData mRequestData = request.getRequestData();
        mRequestData.addQueryData("woDeZiYuanId", woDeZiYuanId);
        mRequestData.setRequestUrl(APPFINAL.huoQuShiJuanQuZuoDaNew);
        // Timeout is 1000 * 16 = 16000 ms.
        request.setTimeout(1000 * 16);
        request.send();
    }

    @Override
    public void Control() {

    }

    /**
     * Typed request whose callbacks finish the activity's setup once the paper arrives; as a
     * non-static inner class it reads and writes the activity's fields directly.
     */
    private final class ShiJuanMCacheRequest extends MCacheRequest<ResourceDetailfoJiaoAnResult> {

        @Override
        public void onRequestSuccess(ResourceDetailfoJiaoAnResult result) {
            ShiJuanTiMuList shiJuanTiMuList = result.getShiJuanList();
            List<ShiJuanTiMuListDetail> list = shiJuanTiMuList.getList();

            List<ShiJuanTiMuInfo> xuanXiang = new ArrayList<ShiJuanTiMuInfo>();
            // Flattens the nested lists: each option entry of each detail becomes one page, so a
            // detail with 3 entries followed by one with 2 gives 5 pages and 5 popup items, in
            // that order.
            for (ShiJuanTiMuListDetail shiJuanTiMuListDetail : list) {
                List<ShiJuanTiMuInfo> shiJuanTiMuInfos = shiJuanTiMuListDetail.getXuanXiang();
                for (ShiJuanTiMuInfo shiTiInfo : shiJuanTiMuInfos) {
                    ShiTiFragment shiTiFragment = new ShiTiFragment();
                    shiTiFragment.setShiTiInfo(shiTiInfo);
                    mAdapter.addFragment(shiTiFragment, shiTiInfo);
                    xuanXiang.add(shiTiInfo);
                }
                // Runs once per detail, after all of that detail's entries are added.
                mAdapter.notifyDataSetChanged();
            }

            // The popup is built from the same flattened list, in the same order as the pages.
            tiMuPopup = new AnswerQuestionTiMuPopup(AnswerQuestionActivity.this, rl_top_bar, xuanXiang);
            // autoPath is still empty on the first load, so this records the first question's
            // audio path in subAutoPath before the paper-level path is read below.
            if (TextUtils.isEmpty(autoPath)) {
                getFragmentAudioPath();
            }
            // Header starts at page 1 of getCount, with 分 appended to the score.
            initLeixingAndJindu(mAdapter.getPageTitle(0).toString(), mAdapter.getPageScore(0) + "分", "1", "" +
                    mAdapter.getCount());
            rl_top_bar.setVisibility(View.VISIBLE);

            viewpagerCurrent = 0;

            // With zero or one question there is nowhere to move, so the previous/next bar is
            // hidden and setBtnSta is skipped.
            if (xuanXiang.size() <= 1) {
                rlBottom.setVisibility(View.GONE);
            } else {
                rlBottom.setVisibility(View.VISIBLE);
                setBtnSta();
            }

            // Only a non-empty paper audio path replaces autoPath.
            if (shiJuanTiMuList != null && !TextUtils.isEmpty(shiJuanTiMuList.getAudioPath())) {
                autoPath = shiJuanTiMuList.getAudioPath();
            }
            // Runs after both paths are known, so on this first call a paper-level path takes
            // priority over the first question's.
            setUpAudioPlayerView();
        }

        @Override
        public void onRequestFail(FailData failData) {
            showToast("获取试卷失败");
        }

        @Override
        public ResourceDetailfoJiaoAnResult processOriginDataFromServer(JsonData originData) {
            ResourceDetailfoJiaoAnResult result = new ResourceDetailfoJiaoAnResult();
            try {
                // A JSONException is printed and null is returned instead of a partly filled
                // object.
                result = result.parseObject(originData);
                return result;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // viewpagerCurrent must be updated first because setBtnSta and getFragmentAudioPath both
        // read it.
        viewpagerCurrent = position;
        setBtnSta();
        // Shows the 1-based number, e.g. position 2 of 5 pages gives "3" and "5".
        initLeixingAndJindu(mAdapter.getPageTitle(position).toString(), mAdapter.getPageScore(position) + "分", "" +
                (position + 1), "" + mAdapter.getCount());
        getFragmentAudioPath();
        setUpAudioPlayerView();
    }

    /**
     * Gets the current page's fragment from the adapter, stores its audio path in subAutoPath and
     * calls its onBackFragment hook; the cast expects every page to be a ShiTiFragment, which is
     * all onRequestSuccess adds.
     */
    private void getFragmentAudioPath() {
        ShiTiFragment baseFragment = (ShiTiFragment) mAdapter.getItem(viewpagerCurrent);
        if (baseFragment != null) {
            if (baseFragment instanceof OnShiJuanDaTiListener) {
                subAutoPath = baseFragment.getShiTiAudioPath();
                baseFragment.onBackFragment();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs the fragment hook after the default back handling, the same call the back bar makes
        // before finish.
        getFragmentAudioPath();
    }

    /**
     * The first time a paper path exists it is loaded and latched; otherwise a question path hides
     * the player and loads it, and onPrepared shows it again; with neither path the player is
     * hidden and paused. If only the already-loaded paper path exists, nothing changes and its
     * playback continues.
     */
    private void setUpAudioPlayerView() {
        if (!TextUtils.isEmpty(autoPath) && !isAudioPathEnable) {
            isAudioPathEnable = true;
            mPlayerView.setAudio(autoPath);
        } else if (!TextUtils.isEmpty(subAutoPath)) {
            mPlayerView.setVisibility(View.GONE);
            mPlayerView.setAudio(subAutoPath);
        } else if (TextUtils.isEmpty(autoPath) && TextUtils.isEmpty(subAutoPath)) {
            mPlayerView.setVisibility(View.GONE);
            mPlayerView.pause();
        }
    }

    /**
     * Fills two headers from string resources and colours part of each red_c500. The span starts
     * at the first occurrence of the substituted value, so for leixing "X" and fenshu "5分" it
     * covers exactly "5分" unless that text appears earlier in the formatted string.
     */
    private void initLeixingAndJindu(String leixing, String fenshu, String cTimu, String cFenshu) {
        String xiti = String.format(getResources().getString(R.string.dangqian_xiti), leixing, fenshu);
        int start = xiti.indexOf(fenshu);
        int end = start + fenshu.length();
        SpannableString string = SpannableUtils.setTextForeground(xiti, start, end, getResources().getColor(R.color
                .red_c500));
        tv_xiti.setText(string);

        // cTimu is the 1-based page number and cFenshu receives the page count from both callers;
        // only cTimu is coloured, at its first occurrence.
        String jindu = String.format(getResources().getString(R.string.jindu), cTimu, cFenshu);
        int j_start = jindu.indexOf(cTimu);
        int j_end = j_start + cTimu.length();
        SpannableString jinduspannable = SpannableUtils.setTextForeground(jindu, j_start, j_end, getResources()
                .getColor(R.color.red_c500));
        tv_jindu.setText(jinduspannable);
    }

    /**
     * Sets colours, icons and clickability of the previous (rl_top) and next (rl_next) bars for
     * viewpagerCurrent. The first-page test comes first, so with a single page that branch
     * applies: previous disabled, next enabled.
     */
    private void setBtnSta() {
        final int vpc = viewpagerCurrent;
        if (vpc == 0) {
            tv_shangyiti.setTextColor(Color.parseColor("#555555"));
            tv_xiayiti.setTextColor(Color.parseColor("#38c772"));
            iv_top.setImageResource(R.drawable.previous);
            iv_bottom.setImageResource(R.drawable.next_q);

            rl_top.setEnabled(false);
            rl_next.setEnabled(true);
        } else if (vpc == (mAdapter.getCount() - 1)) {
            tv_shangyiti.setTextColor(Color.parseColor("#38c772"));
            tv_xiayiti.setTextColor(Color.parseColor("#555555"));
            iv_top.setImageResource(R.drawable.previous_1);
            iv_bottom.setImageResource(R.drawable.next);

            rl_top.setEnabled(true);
            rl_next.setEnabled(false);
        } else {
            tv_shangyiti.setTextColor(Color.parseColor("#38c772"));
            tv_xiayiti.setTextColor(Color.parseColor("#38c772"));
            iv_top.setImageResource(R.drawable.previous_1);
            iv_bottom.setImageResource(R.drawable.next_q);

            rl_top.setEnabled(true);
            rl_next.setEnabled(true);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Called by the popup with a page index; picking the page already shown is skipped, and other
     * indexes reach onPageSelected through the pager.
     */
    @Override
    public void onClickPosition(int position) {
        if (viewpagerCurrent == position) {
            return;
        }
        mViewpager.setCurrentItem(position);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_top:
                // Guard keeps the index from going below 0; viewpagerCurrent is set here and set
                // again to the same value by onPageSelected.
                if (mViewpager.getCurrentItem() != 0) {
                    viewpagerCurrent = mViewpager.getCurrentItem() - 1;
                    mViewpager.setCurrentItem(viewpagerCurrent);
                }
                break;

            case R.id.rl_next:
                // Stops at the last index, getCount() - 1.
                if (mViewpager.getCurrentItem() != mAdapter.getCount() - 1) {
                    viewpagerCurrent = mViewpager.getCurrentItem() + 1;
                    mViewpager.setCurrentItem(viewpagerCurrent);
                }
                break;

            case R.id.rl_back_mydb:
                // Lets the current fragment run onBackFragment before the activity closes.
                getFragmentAudioPath();
                finish();
                break;

            case R.id.tv_jindu:
                // The popup exists only after the paper has loaded, so taps before that do
                // nothing.
                if (tiMuPopup != null) {
                    tiMuPopup.showPopupWindow();
                }
                break;
        }
    }

    @Override
    public void onPrepared() {
        // Pairs with setUpAudioPlayerView, which hides the player before loading per-question
        // audio; it becomes visible once the audio is prepared.
        if (mPlayerView != null) {
            mPlayerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError() {
        showToast("音频初始化失败");
    }

    @Override
    public void onCompleted() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's audio resources when the activity is destroyed.
        if (mPlayerView != null) {
            mPlayerView.release();
        }
    }
}
