/*
 * Collects a written comment plus four star ratings for one item and submits them through
 * PreparationModel2.pingLunZiYuan. initView fills the shared requestDatas map from intent extras
 * and the logged-in user. It also makes rb_rate a read-only bar that shows the average of rb_rate2
 * to rb_rate4, then calls shiFouGouMaiZiYuan, whose server reply decides whether the four rows
 * stay visible and sets mGouMaiZiYuan. On the send button, comment() checks the text and adds it
 * to that same map, adding the four ratings only when mGouMaiZiYuan is true. It then shows a
 * progress dialog until the request ends.
 */
package com.talretix.preparationtools.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.ShiFouGouMaiZiYuanResult;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.DecimalFormatUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.Dip2PxUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.util.CLog;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

public class Activity_AddComment_bak extends BaseActivity {

    /**
     * The bound views are assigned by Activity_AddComment_bak_ViewBinding when ButterKnife.bind
     * runs in setContentView, so they are null before that call.
     */
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.rb_rate)
    RatingBar rb_rate;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.tv_fenshu)
    TextView tv_fenshu;
    /**
     * linearLayout1 to linearLayout4 are always toggled together, by initView and by
     * shiFouGouMaiZiYuan.
     */
    @BindView(R.id.linearLayout1)
    RelativeLayout linearLayout1;
    @BindView(R.id.linearLayout2)
    RelativeLayout linearLayout2;
    @BindView(R.id.linearLayout3)
    RelativeLayout linearLayout3;
    @BindView(R.id.linearLayout4)
    RelativeLayout linearLayout4;
    @BindView(R.id.rb_rate2)
    RatingBar rb_rate2;
    @BindView(R.id.rb_rate3)
    RatingBar rb_rate3;
    @BindView(R.id.rb_rate4)
    RatingBar rb_rate4;
    @BindView(R.id.tv_fenshu2)
    TextView tv_fenshu2;
    @BindView(R.id.tv_fenshu3)
    TextView tv_fenshu3;
    @BindView(R.id.tv_fenshu4)
    TextView tv_fenshu4;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_addcomment);
        // Must follow setContentView(layout) so the views looked up by id already exist; a missing
        // id makes the binding throw.
        ButterKnife.bind(Activity_AddComment_bak.this);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initUtils() {

    }

    /**
     * Both are created in initView and dereferenced by comment(), so initView must have run before
     * the send button is handled.
     */
    PreparationModel2 model;
    /**
     * One map is reused for every tap, so the keys put once in initView are carried in each
     * request and later taps overwrite the same keys.
     */
    Map<String, Object> requestDatas;
    String resId;
    /**
     * Stays false unless shiFouGouMaiZiYuan receives flag 1, and decides whether comment() sends
     * the four rating values.
     */
    boolean mGouMaiZiYuan;
    /**
     * Last values seen by each bar's listener, starting at 0; rating1 is recomputed from rating2
     * to rating4 whenever one of those changes.
     */
    float rating1;
    float rating2;
    float rating3;
    float rating4;
    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.btn_right)
    public void comment() {
        // TextUtils.isEmpty only rejects null or zero-length text, so whitespace-only text passes
        // and is sent.
        if (TextUtils.isEmpty(et_comment.getText().toString())) {
            ToastUtil.showShortToast("请输入你的评论");
            return;
        }
        // Blocks repeat taps for 3000 ms; the button comes back after that delay even if the
        // request is still running.
        btn_right.setEnabled(false);
        new Handler().postDelayed(() -> btn_right.setEnabled(true), 3000);

        DialogHelper helper = new DialogHelper(this);
        helper.initProgressDialog("正在发表评论", false);
        helper.showProgress();

        // Values are read from the bars at tap time, not from the rating fields.
        float zongPingLun = rb_rate.getRating();//总评论
        float neiRongFengFuPingLun = rb_rate2.getRating();//内容丰富评论
        float jieGouQinXiPingLun = rb_rate3.getRating();//结构清晰评论
        float yiLiJiePingLun = rb_rate4.getRating();//易理解评论

        requestDatas.put("neiRong", et_comment.getText().toString());
        if (mGouMaiZiYuan) {
            requestDatas.put("zongPingLun", zongPingLun);
            requestDatas.put("neiRongFengFuPingLun", neiRongFengFuPingLun);
            requestDatas.put("jieGouQinXiPingLun", jieGouQinXiPingLun);
            requestDatas.put("yiLiJiePingLun", yiLiJiePingLun);
        }
        model.pingLunZiYuan(requestDatas, new MCacheRequest<BaseEntity>() {

            @Override
            public BaseEntity processOriginDataFromServer(JsonData data) {
                return JSON.parseObject(data.toString(), BaseEntity.class);
            }

            @Override
            public void onRequestFail(FailData failData) {
                helper.dismissProgressDialog();
                // The toast is posted 1100 ms later, after the dialog has already been dismissed.
                new Handler().postDelayed(() -> ToastUtil.showShortToast("评论失败"), 1100);
            }

            @Override
            public void onRequestSuccess(BaseEntity result) {
                helper.dismissProgressDialog();
                // Code "1" counts as success; any other code shows the server's message at once.
                if (result.getCode().equals("1")) {
                    new Handler().postDelayed(()-> ToastUtil.showShortToast("评论成功"), 1100);
                    // RESULT_OK is set before the delayed finish, so the caller receives it when
                    // this screen closes 1200 ms later, just after the 1100 ms toast.
                    setResult(RESULT_OK);
                    new Handler().postDelayed(() -> finish(), 1200);
                } else {
                    ToastUtil.showShortToast(result.getMessage());
                }
            }
        });

    }

    @Override
    public void initView() {
        btn_right.setText("发表");
        model = new PreparationModel2(1);
        requestDatas = new HashMap<>();
        // Both the map and resId take the shiChangZiYuanId extra; if it is missing, both are null.
        requestDatas.put("shiChangZiYuanId", getIntent().getStringExtra("shiChangZiYuanId"));

        resId = getIntent().getStringExtra("shiChangZiYuanId");
        // Without a logged-in user, yongHuId is left out and shiFouGouMaiZiYuan returns early, so
        // the rows keep whatever visibility this method gives them.
        if (MyApplication.getInstance().getUser_2() != null) {
            requestDatas.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        }
        requestDatas.put("ziYuanLeiXing", getIntent().getIntExtra("ziYuanLeiXing", 0));


        // A missing ziYuanLeiXing counts as 0. For type 5 the rows are shown and the comment box
        // is set to 150 dp converted to pixels; a later server reply with flag 0 hides the rows
        // again.
        if (getIntent().getIntExtra("ziYuanLeiXing", 0) == 5) {
            linearLayout1.setVisibility(View.VISIBLE);
            linearLayout2.setVisibility(View.VISIBLE);
            linearLayout3.setVisibility(View.VISIBLE);
            linearLayout4.setVisibility(View.VISIBLE);
            et_comment.setHeight(Dip2PxUtil.dip2px(this, 150));
        }

        // rb_rate cannot be changed by the user; its value comes from the three other bars, and
        // its listener copies whatever rating it reports into rating1 and tv_fenshu.
        rb_rate.setIsIndicator(true);
        rb_rate.setOnRatingBarChangeListener(((ratingBar, rating, fromUser) -> {
            this.rating1 = rating;
            tv_fenshu.setText("" + rating);
        }));
        // Each of the three listeners stores its bar's value, then recomputes rating1 from all
        // three fields and pushes it to tv_fenshu and rb_rate. Bars not yet changed count as 0:
        // with rating2 = 3 and the others 0, (3 + 0 + 0) / 3 = 1. With 5, 4 and 4, the average is
        // 13 / 3 = 4.333…, which passes through formatPingFen and Float.parseFloat, so rating1
        // keeps only the precision that format produces.
        rb_rate2.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            this.rating2 = rating;
            tv_fenshu2.setText("" + DecimalFormatUtil.formatPingFen(rating2));
            this.rating1 = (rating2 + rating3 + rating4) / (3.0f);
            this.rating1 = Float.parseFloat(DecimalFormatUtil.formatPingFen(rating1));
            CLog.i(TAG, "(rating2 + rating3 + rating4) / (3.0f)  = (" + rating2 + "+" + rating3 + "+" + rating4 + ") / (3.0f) = " + rating1);
            tv_fenshu.setText("" + DecimalFormatUtil.formatPingFen(rating1));
            rb_rate.setRating(rating1);
        });
        // Same steps as the rb_rate2 listener, storing rating3.
        rb_rate3.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            this.rating3 = rating;
            tv_fenshu3.setText("" + DecimalFormatUtil.formatPingFen(rating3));
            this.rating1 = (rating2 + rating3 + rating4) / (3.0f);
            this.rating1 = Float.parseFloat(DecimalFormatUtil.formatPingFen(rating1));
            CLog.i(TAG, "(rating2 + rating3 + rating4) / (3.0f)  = (" + rating2 + "+" + rating3 + "+" + rating4 + ") / (3.0f) = " + rating1);
            tv_fenshu.setText("" + DecimalFormatUtil.formatPingFen(rating1));
            rb_rate.setRating(rating1);
        });
        // Same steps again, storing rating4.
        rb_rate4.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            this.rating4 = rating;
            tv_fenshu4.setText("" + DecimalFormatUtil.formatPingFen(rating4));
            this.rating1 = (rating2 + rating3 + rating4) / (3.0f);
            this.rating1 = Float.parseFloat(DecimalFormatUtil.formatPingFen(rating1));
            CLog.i(TAG, "(rating2 + rating3 + rating4) / (3.0f)  = (" + rating2 + "+" + rating3 + "+" + rating4 + ") / (3.0f) = " + rating1);
            tv_fenshu.setText("" + DecimalFormatUtil.formatPingFen(rating1));
            rb_rate.setRating(rating1);
        });


        shiFouGouMaiZiYuan();
    }

    @Override
    public void Control() {

    }

    private void shiFouGouMaiZiYuan() {
        // With no logged-in user no request is made, mGouMaiZiYuan stays false, and ratings are
        // never sent.
        if (MyApplication.getInstance().getUser_2() == null) {
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        requestParams.put("shiChangZiYuanId", resId);
        MyApplication.ahc.post(APPFINAL.shiFouGouMaiZiYuan, requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                CLog.i(TAG, response.toString());
                ShiFouGouMaiZiYuanResult result = JSON.parseObject(response.toString(), ShiFouGouMaiZiYuanResult.class);
                // Only code "1" is acted on, and the flag is read from the first list element;
                // other codes leave the screen as initView set it.
                if (result.getCode().equals("1")) {
                    int shiFouGouMaiBiaoZhi = result.getList().get(0).getShiFouGouMaiBiaoZhi();
                    // Flag 0 hides all four rows and keeps ratings out of the request. Flag 1
                    // shows them, enables sending ratings and sets every bar to 5. Any other value
                    // changes nothing.
                    if (shiFouGouMaiBiaoZhi == 0) {
                        mGouMaiZiYuan = false;
                        linearLayout1.setVisibility(View.GONE);
                        linearLayout2.setVisibility(View.GONE);
                        linearLayout3.setVisibility(View.GONE);
                        linearLayout4.setVisibility(View.GONE);
                    } else if (shiFouGouMaiBiaoZhi == 1) {
                        linearLayout1.setVisibility(View.VISIBLE);
                        linearLayout2.setVisibility(View.VISIBLE);
                        linearLayout3.setVisibility(View.VISIBLE);
                        linearLayout4.setVisibility(View.VISIBLE);
                        mGouMaiZiYuan = true;
                        rb_rate.setRating(5);
                        rb_rate2.setRating(5);
                        rb_rate3.setRating(5);
                        rb_rate4.setRating(5);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }
}
