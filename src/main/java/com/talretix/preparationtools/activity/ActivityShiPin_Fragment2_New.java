/*
 * Shows the details of one resource record fetched over HTTP, and lets the user start
 * Activity_ShowVideo, open ActivityBrowseRecord, or ask for the record to be updated. onCreate
 * reads the id and the isRuanko flag from the arguments. onCreateView binds the views, shows
 * placeholder images and calls getData, which posts to one of two endpoints.
 * ShiPinJsonHttpResponseHandler parses the reply into ResourceDetailResult, keeps the first list
 * entry in listinfo, fills the views and posts a MyResc on EventBus. An update goes through
 * AsyModel with this fragment as listener, and updateSuccess fetches the details again.
 */
package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BiaoQianInfo;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.entity.ResourceDetailListInfo;
import com.talretix.preparationtools.entity.ResourceDetailResult;
import com.talretix.preparationtools.fragment.BaseFragment;
import com.talretix.preparationtools.model.asyinterface.UpdateResListener;
import com.talretix.preparationtools.model.asymodel.AsyModel;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.utils.diskcache2.ImageCacheManager;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import in.srain.cube.util.CLog;

import me.gujun.android.taggroup.TagGroup;

import org.apache.http.Header;
import org.json.JSONObject;

public class ActivityShiPin_Fragment2_New extends BaseFragment implements UpdateResListener {
    private View view;
    @BindView(R.id.rl_title_image)
    RelativeLayout rl_title_image;
    @BindView(R.id.iv_shipin)
    LinearLayout iv_shipin;
    @BindView(R.id.tv_to_Update)
    TextView tv_to_Update;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_xueduan)
    TextView tv_xueduan;
    @BindView(R.id.tv_nianduan)
    TextView tv_nianduan;
    @BindView(R.id.tv_xueke)
    TextView tv_xueke;
    @BindView(R.id.tv_leixing)
    TextView tv_leixing;
    @BindView(R.id.tv_laiyuan)
    TextView tv_laiyuan;
    @BindView(R.id.tv_liulanshu)
    TextView tv_liulanshu;
    @BindView(R.id.tv_neirong)
    TextView tv_neirong;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tag_group)
    TagGroup tag_group;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.iv_type)
    ImageView iv_type;
    @BindView(R.id.tv_knowledge)
    TextView tv_knowledge;
    @BindView(R.id.tag_groups)
    TagGroup tag_groups;
    @BindView(R.id.ll_knowledge)
    LinearLayout ll_knowledge;
    @BindView(R.id.ll_browse)
    LinearLayout ll_browse;
    @BindView(R.id.rl_res_update)
    RelativeLayout rl_res_update;
    @BindView(R.id.tag_group_)
    TagContainerLayout tag_group_;
    @BindView(R.id.tagcontainerLayout1)
    TagContainerLayout tagcontainerLayout1;
    /**
     * First entry of the response list; it stays null until a reply with code "1" and a non-empty
     * list arrives, so playVideo checks it first.
     */
    private ResourceDetailListInfo listinfo;
    private AsyModel asyModel;
    /**
     * True while ll_knowledge is expanded; it starts false to match the up arrow that initData
     * puts on tv_knowledge.
     */
    private boolean knowLedgeSwitch = false;
    /**
     * Encoded cover URL, used both to load iv_image and as the key that clearMemery clears from
     * the image cache.
     */
    String fengMian;
    /**
     * Taken from every reply, whatever its code, and sent with the update request; it is null if
     * the update is tapped before any reply has arrived.
     */
    private String shiChangZiYuanId;
    Bitmap logoBitmap;
    Bitmap typeBitmap;
    /**
     * Set only when a reply has code "-2", and never reset here; while true, playVideo and
     * openBrowser do nothing.
     */
    boolean error;

    @OnClick(R.id.iv_shipin)
    public void playVideo() {
        if (listinfo == null || error) {
            return;
        }
        Intent intent = new Intent(getActivity_(),
                Activity_ShowVideo.class);
        intent.putExtra("woDeZiYuanId", listinfo.getWoDeZiYuanId());
        intent.putExtra("biaoti", listinfo.getBiaoTi());
        startActivity(intent);
    }

    @OnClick(R.id.tv_to_Update)
    public void updateRes() {
        upDateResource();
    }

    @OnClick(R.id.ll_browse)
    public void openBrowser() {
        if (!error) {
            Intent intent = new Intent(getActivity_(), ActivityBrowseRecord.class);
            // The same id that was given to newInstance is passed on as "ResId".
            intent.putExtra("ResId", mParam1);
            startActivity(intent);

        }

    }

    /**
     * Falls back to the parent fragment's activity when getActivity() returns null.
     */
    private Activity getActivity_() {

        if (getActivity() != null) {
            return getActivity();
        } else {
            return getParentFragment().getActivity();
        }

    }

    Drawable drawableknowleup;
    Drawable drawableknowledown;

    // 展开/收起知识点
    @OnClick(R.id.tv_knowledge)
    public void getKnowLedge() {
        // setCompoundDrawables draws using the bounds that initData set, so the arrows need no
        // further sizing here; the down arrow means the list is open.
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

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "isRuanko";

    private String mParam1;
    private boolean isRuanko;

    /**
     * With isRuanko true, getData posts the id as ziYuanId to huoQuWoDeShiPingZiYuanXiangQingTwo.
     */
    public static ActivityShiPin_Fragment2_New newInstance(String param1, boolean isRuanko) {
        ActivityShiPin_Fragment2_New fragment = new ActivityShiPin_Fragment2_New();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putBoolean(ARG_PARAM2, isRuanko);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No boolean is stored, so onCreate reads isRuanko as false and getData posts the id as
     * woDeZiYuanId to getMyVideo.
     */
    public static ActivityShiPin_Fragment2_New newInstance(String param1) {
        ActivityShiPin_Fragment2_New fragment = new ActivityShiPin_Fragment2_New();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mParam1 stays null and isRuanko stays false.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            isRuanko = getArguments().getBoolean(ARG_PARAM2);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = View.inflate(getActivity_(), R.layout.fragment_shipin, null);

        ButterKnife.bind(this, view);

        // Local placeholders stay in place until a successful reply loads the cover into iv_image.
        iv_image.setImageBitmap(ImageCacheManager.getBitmapFromRes(R.drawable.bg_resource));
        iv_logo.setImageBitmap(ImageCacheManager.getBitmapFromRes(R.drawable.icon_logo));
        iv_type.setImageBitmap(ImageCacheManager.getBitmapFromRes(R.drawable.icon_shiping_touming));

        initData();
        // onDestroyView drops the handler, so a view that is created again gets a new one before
        // getData posts with it.
        if (shipinHandler == null) {
            shipinHandler = new ShiPinJsonHttpResponseHandler();
        }
        getData(isRuanko);
        return view;
    }

    private void initData() {
        // The cast requires the host to be MyResourceDetails_New; when it is in isScanYuejuan mode
        // the update bar stays hidden.
        if (((MyResourceDetails_New) getActivity()).isScanYuejuan) {
            rl_res_update.setVisibility(View.GONE);
        }
        drawableknowleup = getActivity_().getResources().getDrawable(
                R.drawable.icon_arrowupgreen);
        // The 20 by 20 bounds are needed because setCompoundDrawables uses the drawable's own
        // bounds; without them the arrows would not show.
        drawableknowleup.setBounds(0, 0, 20, 20);
        drawableknowledown = getActivity_().getResources().getDrawable(
                R.drawable.icon_arrowdowngreen);
        drawableknowledown.setBounds(0, 0, 20, 20);
        tv_knowledge.setCompoundDrawables(null, null, drawableknowleup, null);

    }

    /**
     * The progress bar shown here is hidden by updateFail, or after a success by the reply to the
     * refetch that updateSuccess starts.
     */
    private void upDateResource() {
        if (asyModel == null) {
            asyModel = new AsyModel();
        }
        progressbar.setVisibility(View.VISIBLE);
        asyModel.gengXinWoDeZiYuan(mParam1, shiChangZiYuanId, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CLog.i(TAG, "onDestroy");
        if (shipinHandler != null) {
            shipinHandler = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CLog.i(TAG, "onDestroyView");
        // Runs while fengMian is still set, so the cover it points to is cleared from the cache.
        clearMemery();
        if (shipinHandler != null) {
            shipinHandler = null;
        }
    }

    @Override
    public void clearMemery() {
        super.clearMemery();
        ImageCacheManager.clearCaches(fengMian);
        if (logoBitmap != null && !logoBitmap.isRecycled()) {
            logoBitmap.recycle();
        }
        if (typeBitmap != null && !typeBitmap.isRecycled()) {
            typeBitmap.recycle();
        }
    }

    /**
     * yongHuId is sent on both paths; only the parameter name and the endpoint depend on isRuanko,
     * and both replies go to the same shipinHandler.
     */
    private void getData(boolean isRuanko) {
        RequestParams params = new RequestParams();
        params.put("yongHuId", MyApplication.getInstance().getUser_2()
                .getYongHuId());
        if (isRuanko) {
            params.put("ziYuanId", mParam1);
            Log.v("url",
                    "getMyPaper url = "
                            + APPFINAL.huoQuWoDeShiPingZiYuanXiangQingTwo + "?"
                            + params.toString());
            MyApplication.ahc.post(APPFINAL.huoQuWoDeShiPingZiYuanXiangQingTwo,
                    params, shipinHandler);
        } else {
            params.put("woDeZiYuanId", mParam1);
            Log.v("url",
                    "getMyPaper url = " + APPFINAL.getMyVideo + "?" + params.toString());
            MyApplication.ahc.post(APPFINAL.getMyVideo,
                    params, shipinHandler);
        }
    }

    /**
     * Created with the fragment itself; onCreateView makes a new one only after onDestroyView has
     * set it to null.
     */
    ShiPinJsonHttpResponseHandler shipinHandler = new ShiPinJsonHttpResponseHandler(

    );

    /**
     * Fills the views from a reply; it writes the fragment's fields, so it assumes the bound views
     * are still set when the reply arrives.
     */
    private class ShiPinJsonHttpResponseHandler extends JsonHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            ResourceDetailResult url = JSON.parseObject(response.toString(),
                    ResourceDetailResult.class);
            // Stored before the code is checked, so a failed reply also replaces the earlier
            // value.
            shiChangZiYuanId = url.getShiChangZiYuanId();
            progressbar.setVisibility(View.GONE);
            if (url.getCode().equals("1")) {
                // An empty list returns with the progress bar already hidden, leaving the
                // placeholders shown.
                if (ListUtil.isEmpty(url.getList())) {
                    return;
                }
                listinfo = url.getList().get(0);
                // The update bar appears only when the server reports that an update is needed
                // (value 1), the fragment is attached, and the host is not in isScanYuejuan mode.
                if (url.getShiFouXuYaoGengXin() == 1 && getActivity() != null
                        && !((MyResourceDetails_New) getActivity()).isScanYuejuan) {
                    rl_res_update.setVisibility(View.VISIBLE);
                }

                // The names are split on commas, so "a,b" gives the tags "a" and "b" in both tag
                // views; tv_knowledge stays hidden when there are none.
                if (!TextUtil.isEmpty(listinfo.getZhiShiDianMingChengs())) {
                    tv_knowledge.setVisibility(View.VISIBLE);
                    tag_groups.setTags(listinfo.getZhiShiDianMingChengs().split(","));
                    tagcontainerLayout1.setTags(listinfo.getZhiShiDianMingChengs().split(","));
                }

                fengMian = URLHelper.encodedURL(listinfo.getZiYuanTuPian());

                ImageCacheManager.loadImage(fengMian, iv_image,
                        R.drawable.bg_resource, R.drawable.bg_resource);

                tv_title.setText(listinfo.getBiaoTi());
                tv_time.setText(listinfo.getChuangJianShiJian());
                tv_xueduan.setText(Dictionary.XueDuan(listinfo.getXueDuan())
                        + "");
                tv_nianduan.setText(Dictionary.NianJi(listinfo.getNianJi()) + "");
                tv_xueke.setText(Dictionary.XueKe(listinfo.getXueKe()) + "");
                tv_leixing
                        .setText(Dictionary.LeiXing(listinfo.getLeiXing()) + "");
                tv_laiyuan.setText("来源 : " + listinfo.getZiYuanLaiYuan());

                //来源（原创：0，其他：1）
                MyResc cZhout = new MyResc();
                if (listinfo.getZiYuanLaiYuan().equals("原创")) {
                    cZhout.setZiYuanLaiYuan(0);
                } else {
                    cZhout.setZiYuanLaiYuan(1);
                }
                // Subscribers on the default bus get 0 or 1 from this, as the comment above
                // describes.
                EventBus.getDefault().post(cZhout);

                // For example, 3 readers out of 10 sent shows "阅读 :3/10"; a sent count of 0 hides
                // ll_browse, and null leaves it visible.
                tv_liulanshu.setText("阅读 :" + listinfo.getLiuLanRenShu() + "/" + listinfo.getFaSongRenShu());
                if (listinfo.getFaSongRenShu() != null && listinfo.getFaSongRenShu() == 0) {
                    ll_browse.setVisibility(View.GONE);
                }
                tv_neirong.setText(listinfo.getMiaoShu());
                // One slot per entry in the tag list, filled in order; an empty list gives no
                // tags.
                String[] mTagTitleArrays = new String[listinfo.getSuoShuBiaoQianList().size()];
                for (int i = 0; i < listinfo.getSuoShuBiaoQianList().size(); i++) {
                    mTagTitleArrays[i] = listinfo.getSuoShuBiaoQianList().get(i).getBiaoQianMingCheng();
                }

                tag_group.setTags(mTagTitleArrays);
                tag_group_.setTags(mTagTitleArrays);

            } else {
                // Only code "-2" blocks playing and browsing; every other code apart from "1" just
                // shows its message.
                if (url.getCode().equals("-2")) {
                    error = true;
                }
                // The toast uses the application context, so it can still be shown after this
                // fragment is detached.
                try {
                    Toast.makeText(MyApplication.getInstance(),
                            url.getMessage(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }

        /**
         * A transport failure only hides the progress bar; nothing is retried, and the views keep
         * their placeholders.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers,
                              Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            progressbar.setVisibility(View.GONE);

        }

    }


    /**
     * The bar is hidden at once, and the progress bar stays visible until the reply to the new
     * request hides it.
     */
    @Override
    public void updateSuccess(JSONObject jsonobject) {
        rl_res_update.setVisibility(View.GONE);
        getData(isRuanko);
    }

    @Override
    public void updateFail(JSONObject jsonobject) {
        // getActivity() is used for the toast, so this expects the fragment to still be attached.
        progressbar.setVisibility(View.GONE);
        Toast.makeText(getActivity(),
                getResources().getString(R.string.update_error), Toast.LENGTH_SHORT)
                .show();
    }

    private void getRuanko() {

    }

}
