/*
 * Builds the discover tab, whose rows open the friend-circle screen, a QR scanner behind a camera
 * permission, and PengYiPengActivity. getData asks the server whether the friend circle has new
 * posts for the signed-in user, then shows or hides a badge and an avatar. It runs on every resume
 * and every pull-to-refresh, and each outcome ends the pull animation. transformLocalRes looks up
 * a scanned resource id and, through the shared SaoMaoHuoQuResHandler, either opens its detail
 * screen or shows the server message.
 */
package com.talretix.preparationtools.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_FriendCircle;
import com.talretix.preparationtools.activity.Activity_ResourceDetail_New_Two;
import com.talretix.preparationtools.activity.PengYiPengActivity;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.PengYouQuanResult;
import com.talretix.preparationtools.entity.PengyouQuanInfo;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.view.roundedimageview.RoundedImageView;
import com.talretix.pulltorefresh.PullToRefreshBase;
import com.talretix.pulltorefresh.PullToRefreshScrollView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.newzxing.QrCodeActivity;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.util.CLog;

import org.apache.http.Header;
import org.json.JSONObject;

public class FragmentFind extends BaseQrcodeFragment implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener {

    private View view;
    private RelativeLayout rlDiscover;// 朋友圈
    private TextView tv_newmessagenu;
    private RelativeLayout rl_saoyisao;
    private RoundedImageView civ_icon;
    private PullToRefreshScrollView sv_friend_circle;
    private TextView btn_center;
    private View in_title;
    private RelativeLayout rl_pengyipeng;

    /**
     * One handler instance is reused for every transformLocalRes request.
     */
    SaoMaoHuoQuResHandler saoMaoHuoQuResHandler = new SaoMaoHuoQuResHandler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_find, container, false);
        // initView must find the views before controller attaches listeners to them.
        initParams();
        initView();
        initUtils();
        controller();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        // Fetching here, and not only once at creation, refreshes the badge each time the tab
        // comes back into view.
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Without a signed-in user no request is sent, but the pull animation is still ended.
        if (MyApplication.getInstance().getUser_2() == null) {
            sv_friend_circle.onRefreshComplete();
            return;
        }

        RequestParams params = new RequestParams();
        params.put("yongHuId",MyApplication.getInstance().getUser_2().getYongHuId());
        CLog.i("test", "url =  " + APPFINAL.huoQuPengYouQunShiFouYouXingDongTai + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.huoQuPengYouQunShiFouYouXingDongTai, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                PengYouQuanResult pengyouquanresult = JSON.parseObject(response.toString(), PengYouQuanResult.class);
                // Expects a non-null code; when the code is "1", the list must hold at least one
                // entry, since only the first entry is read.
                if (pengyouquanresult.getCode().equals("1")) {
                    PengyouQuanInfo pengyouquaninfo = pengyouquanresult.getList().get(0);
                    int xinDongTaiBiaoZhi = pengyouquaninfo.getXinDongTaiBiaoZhi();
                    // A flag of 1 shows the badge and the avatar from getTouXiang; any other value
                    // hides both with INVISIBLE, which keeps their layout space.
                    if (xinDongTaiBiaoZhi == 1) {
                        tv_newmessagenu.setVisibility(View.VISIBLE);
                        civ_icon.setVisibility(View.VISIBLE);
                        // The default avatar shows while the image loads and also if loading
                        // fails.
                        Picasso.get().load(URLHelper.encodedURL(pengyouquaninfo.getTouXiang()))
                                .placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar)
                                .into(civ_icon);
                    } else {
                        tv_newmessagenu.setVisibility(View.INVISIBLE);
                        civ_icon.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ToastUtil.showShortToast("获取失败");
                }
                // Reached on both the code "1" path and the toast path, so a parsed reply ends the
                // pull either way.
                sv_friend_circle.onRefreshComplete();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Ending the pull on failure too keeps the scroll view from staying in its
                // refreshing state.
                sv_friend_circle.onRefreshComplete();
            }
        });
    }

    private void initView() {
        in_title = view.findViewById(R.id.in_title);
        btn_center = view.findViewById(R.id.btn_center);
        btn_center.setText("发现");
        rlDiscover = view.findViewById(R.id.rl_friend);
        rl_saoyisao = view.findViewById(R.id.rl_saoyisao);
        rl_pengyipeng = view.findViewById(R.id.rl_pengyipeng);
        civ_icon = view.findViewById(R.id.civ_icon);
        sv_friend_circle = (PullToRefreshScrollView) view
                .findViewById(R.id.sv_friend_circle);
        tv_newmessagenu = view.findViewById(R.id.tv_newmessagenu);
    }

    private void initUtils() {

    }

    private void initParams() {
    }

    private void controller() {
        rlDiscover.setOnClickListener(this);
        sv_friend_circle.setOnRefreshListener(this);
        in_title.setOnClickListener(this);
        rl_saoyisao.setOnClickListener(this);
        rl_pengyipeng.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_friend:
                Intent intent = new Intent(getActivity(), Activity_FriendCircle.class);
                startActivity(intent);
                break;
            case R.id.in_title:
                break;
            case R.id.rl_saoyisao:
                // The scanner opens only if the camera permission is granted; a refusal does
                // nothing.
                new RxPermissions(getActivity()).request("android.permission.CAMERA")
                        .subscribe(granted -> {
                            if (granted) {
                                // The scan result comes back through onActivityResult with request
                                // code QR_RESULT.
                                startActivityForResult(new Intent(getActivity(), QrCodeActivity.class), QR_RESULT);
                            }
                        });
                break;
            case R.id.rl_pengyipeng:
                startActivity(new Intent(getActivity(), PengYiPengActivity.class));
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        getData();
    }


    public void transformLocalRes(String resId) {
        RequestParams params = new RequestParams();
        // The scanned id is sent as talretixZiYuanId, and the shared handler deals with the reply.
        params.put("talretixZiYuanId", resId);
        MyApplication.ahc.post(APPFINAL.SAOMAOHUOQUSHICHANGZIYUANXIANGQING_URL, params, saoMaoHuoQuResHandler);
    }

    public class SaoMaoHuoQuResHandler extends JsonHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            // optString gives an empty string for a missing key, so a reply without a code takes
            // the toast branch.
            String code = response.optString("code");
            if (code.equals("1")) {
                String shiChangZiYuanId = response.optString("shiChangZiYuanId");
                // A code of 1 with an empty id opens nothing and shows no message.
                if (!TextUtil.isEmpty(shiChangZiYuanId)) {
                    // The id is read again from the reply and passed to the detail screen as the
                    // rid extra.
                    startActivity(new Intent(FragmentFind.this.getActivity(), Activity_ResourceDetail_New_Two.class)
                            .putExtra("rid", response.optString("shiChangZiYuanId")));
                }
            } else {
                ToastUtil.showShortToast(response.optString("message"));
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            // Failures add nothing beyond the library's default handling, and this handler shows
            // the user no message.
            super.onFailure(statusCode, headers, throwable, errorResponse);
        }

    }
}
