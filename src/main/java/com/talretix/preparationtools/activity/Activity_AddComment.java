/*
 * Activity screen where a user writes a comment on a resource and, when a server check allows it,
 * rates it on four bars. initView reads the resource id and type from the Intent, wires the rating
 * listeners and then starts the purchase/rated check, whose reply decides whether the overall bar
 * is shown and editable and whether ratings are sent. The three sub-rating listeners keep the
 * overall bar at their average, and `pingjun` tells the overall bar's listener whether to leave
 * that average text alone. comment() validates the text, adds ratings to the shared `requestDatas`
 * map when allowed, and posts it through `model`.
 */
package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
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
import com.talretix.preparationtools.entity.ShiFouGouMaiZiYuanInfo;
import com.talretix.preparationtools.entity.ShiFouGouMaiZiYuanResult;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.DecimalFormatUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.Dip2PxUtil;
import com.talretix.preparationtools.utils.FilterUtil;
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

/**
 * 评论
 */
public class Activity_AddComment extends BaseActivity
{
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.btn_right)
    TextView btn_right;
    @BindView(R.id.btn_center)
    TextView btn_center;
    
    @BindView(R.id.rb_rate)
    RatingBar rb_rate;
    @BindView(R.id.rb_rate2)
    RatingBar rb_rate2;
    @BindView(R.id.rb_rate3)
    RatingBar rb_rate3;
    @BindView(R.id.rb_rate4)
    RatingBar rb_rate4;

    @BindView(R.id.et_comment)
    EditText et_comment;

    /**
     * Created in initView with argument 1; comment() sends `requestDatas` through its
     * pingLunZiYuan call.
     */
    PreparationModel2 model;
    /**
     * Built once in initView and reused by every comment() call, so the id, user and type keys
     * stay while neiRong and the rating keys are overwritten on each tap.
     */
    Map<String, Object> requestDatas;

    @BindView(R.id.tv_fenshu)
    TextView tv_fenshu;
    @BindView(R.id.tv_fenshu2)
    TextView tv_fenshu2;
    @BindView(R.id.tv_fenshu3)
    TextView tv_fenshu3;
    @BindView(R.id.tv_fenshu4)
    TextView tv_fenshu4;

    @BindView(R.id.linearLayout1)
    RelativeLayout linearLayout1;
    @BindView(R.id.linearLayout2)
    RelativeLayout linearLayout2;
    @BindView(R.id.linearLayout3)
    RelativeLayout linearLayout3;
    @BindView(R.id.linearLayout4)
    RelativeLayout linearLayout4;

    String resId;
    boolean mGouMaiZiYuan; //  默认没有购买资源
    boolean pingjun;//总评分是否由三项评分平均得出

    /**
     * Latest values of the four bars as seen by their listeners; rating1 is rewritten both by the
     * sub-bar averages and by the overall bar's own listener.
     */
    float rating1;
    float rating2;
    float rating3;
    float rating4;


    @Override
    public void setContentView()
    {
        setContentView(R.layout.activity_addcomment);
        // Binding must follow setContentView because the binder looks the views up in the window's
        // decor view; the emoji filter on the next line would otherwise hit a null field.
        ButterKnife.bind(this);
        et_comment.setFilters(new InputFilter[]{FilterUtil.FILTER_EMOJI});
    }

    @Override
    public void Control()
    {

    }


    @Override
    public void initUtils()
    {

    }

    @Override
    public void initView()
    {
        btn_right.setText("发表");
        btn_center.setText("评论");

        model = new PreparationModel2(1);

        requestDatas = new HashMap<String, Object>();
        requestDatas.put("shiChangZiYuanId", getIntent().getStringExtra("shiChangZiYuanId"));
        // Same extra as the map entry above; kept separately for the check request's parameters.
        resId = getIntent().getStringExtra("shiChangZiYuanId");
        // With no logged-in user, yongHuId is left out of the map and the purchase check later
        // returns early.
        if (MyApplication.getInstance().getUser_2() != null)
        {
            requestDatas.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        }
        // Defaults to 0 when absent; the value 5 later makes the overall bar read-only.
        requestDatas.put("ziYuanLeiXing", getIntent().getIntExtra("ziYuanLeiXing",0));

        //总评分
        rb_rate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
        {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
            {

                // Also runs when a sub-bar listener calls rb_rate.setRating, with fromUser false.
                rating1 = rating;

                rating1=DecimalFormatUtil.formatPingFenZhengScale1(rating1);

                // While pingjun is false, or when the user rates the overall bar directly, it
                // shows its own value.
                if (!pingjun || fromUser){
                    tv_fenshu.setText(rating1 + "");
                }

            }
        });

        //内容丰富评分
        rb_rate2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
        {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
            {

                rating2 = rating;
                tv_fenshu2.setText(DecimalFormatUtil.formatPingFen(rating2) + "");

                // Average of the three sub-ratings, e.g. 5, 5 and 4 give 14 / 3 ≈ 4.67; it is
                // shown through one formatter and a second formatter's result is pushed into the
                // overall bar.
                rating1 = (rating2 + rating3 + rating4) / (3.0f);
                CLog.i(TAG, "(rating2 + rating3 + rating4) / (3.0f)  = (" + rating2 + "+" + rating3 + "+" + rating4 + ") / (3.0f) = " + rating1 + "");
                tv_fenshu.setText(DecimalFormatUtil.formatPingFenZhengScale1(rating1) + "");

                rating1 = DecimalFormatUtil.formatPingfen(rating1);

                // Triggers the overall bar's listener, which overwrites rating1 with the bar's
                // value.
                rb_rate.setRating(rating1);

                // Set after the first setRating, so from the next change on the overall listener
                // leaves the average text in tv_fenshu untouched.
                pingjun = true;

            }
        });

        //结构清晰评分
        rb_rate3.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
        {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
            {

                rating3 = rating;
                tv_fenshu3.setText(DecimalFormatUtil.formatPingFen(rating3) + "");

                // Same averaging as the content listener, recomputed with the new rating3.
                rating1 = (rating2 + rating3 + rating4) / (3.0f);
                CLog.i(TAG, "(rating2 + rating3 + rating4) / (3.0f)  = (" + rating2 + "+" + rating3 + "+" + rating4 + ") / (3.0f) = " + rating1 + "");
                tv_fenshu.setText(DecimalFormatUtil.formatPingFenZhengScale1(rating1) + "");

                rating1 = DecimalFormatUtil.formatPingfen(rating1);

                rb_rate.setRating(rating1);

                pingjun = true;

            }
        });

        //易理解评分
        rb_rate4.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
        {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
            {

                rating4 = rating;
                tv_fenshu4.setText(DecimalFormatUtil.formatPingFen(rating4) + "");

                // Same averaging again with the new rating4, so any sub-bar change refreshes the
                // overall score.
                rating1 = (rating2 + rating3 + rating4) / (3.0f);
                CLog.i(TAG, "(rating2 + rating3 + rating4) / (3.0f)  = (" + rating2 + "+" + rating3 + "+" + rating4 + ") / (3.0f) = " + rating1 + "");

                tv_fenshu.setText(DecimalFormatUtil.formatPingFenZhengScale1(rating1) + "");

                rating1 = DecimalFormatUtil.formatPingfen(rating1);

                rb_rate.setRating(rating1);

                pingjun = true;

            }
        });

        // Runs after the listeners exist so the default 5s set in its reply flow through them.
        shiFouGouMaiZiYuan();
    }

    @OnClick(R.id.btn_right)
    public void comment()
    {
        // Only a zero-length comment is rejected; whitespace-only text is sent.
        if (TextUtils.isEmpty(et_comment.getText().toString()))
        {
            ToastUtil.showShortToast("请输入你的评论");
            return;
        }

        // Blocks repeat submissions for 3 seconds, independent of whether the request has
        // finished.
        btn_right.setEnabled(false);

        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {

                btn_right.setEnabled(true);

            }
        }, 3 * 1000);

        final DialogHelper progress = new DialogHelper(this);
        progress.initProgressDialog("正在发表评论", false);
        progress.showProgress();

        // Ratings are rounded up to whole numbers, e.g. 3.5 becomes 4 and 4.0 stays 4.
        int zongPingLun=(int) Math.ceil(rb_rate.getRating());
        int neiRongFengFuPingLun=(int) Math.ceil(rb_rate2.getRating());
        int jieGouQinXiPingLun=(int) Math.ceil(rb_rate3.getRating());
        int yiLiJiePingLun=(int) Math.ceil(rb_rate4.getRating());

        requestDatas.put("neiRong", et_comment.getText().toString());

        // Rating keys are only sent when the check reported a purchase and no earlier rating.
        if (mGouMaiZiYuan){
            requestDatas.put("zongPingLun",zongPingLun);
            requestDatas.put("neiRongFengFuPingLun", neiRongFengFuPingLun);
            requestDatas.put("jieGouQinXiPingLun",   jieGouQinXiPingLun);
            requestDatas.put("yiLiJiePingLun",  yiLiJiePingLun);
        }


        model.pingLunZiYuan(requestDatas, new MCacheRequest<BaseEntity>()
        {
            @Override
            public BaseEntity processOriginDataFromServer(JsonData jsonData)
            {
                return JSON.parseObject(jsonData.toString(), BaseEntity.class);
            }

            @Override
            public void onRequestFail(FailData failData)
            {
                // The failure toast is delayed 1100 ms after dismissing the dialog.
                progress.dismissProgressDialog();
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        ToastUtil.showShortToast("评论失败");
                    }
                }, 1100);

            }

            @Override
            public void onRequestSuccess(BaseEntity entity)
            {
                progress.dismissProgressDialog();
                // Only code "1" counts as success; any other code shows the server's message and
                // keeps the screen open.
                if (entity.getCode().equals("1"))
                {
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            ToastUtil.showShortToast("评论成功");
                        }
                    }, 1100);
                    // Result is set before finishing so the caller receives RESULT_OK.
                    setResult(Activity.RESULT_OK);

                    // Finishes at 1200 ms, just after the success toast is posted at 1100 ms.
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            finish();
                        }
                    }, 1200);

                }
                else
                {
                    ToastUtil.showShortToast(entity.getMessage());
                }
            }
        });

    }

    //是否购买过资源
    private void shiFouGouMaiZiYuan()
    {
        // Without a user the flag stays false, so comments go out without ratings.
        if (MyApplication.getInstance().getUser_2() == null)
        {
            return;
        }

        RequestParams params = new RequestParams();

        params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        params.put("shiChangZiYuanId", resId);

        MyApplication.ahc.post(APPFINAL.shiFouGouMaiZiYuan, params, new JsonHttpResponseHandler()
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response)
            {
                super.onSuccess(statusCode, headers, response);
                CLog.i(TAG, response.toString());

                ShiFouGouMaiZiYuanResult result = JSON.parseObject(response.toString(), ShiFouGouMaiZiYuanResult.class);
                // A code other than "1" leaves the default state: flag false.
                if (!result.getCode().equals("1"))
                {
                    return;
                }
                else
                {
                    // Both values come from the first list entry.
                    int shiFouGouMaiBiaoZhi = ((ShiFouGouMaiZiYuanInfo) result.getList().get(0)).getShiFouGouMaiBiaoZhi();
                    int shiFouPingFenGuo = ((ShiFouGouMaiZiYuanInfo) result.getList().get(0)).getShiFouPingFenGuo();
                    // Not purchased (0) or already rated (1) hides the overall bar and disables
                    // rating submission; a flag other than 0 or 1 with rated not 1 changes
                    // nothing.
                    if (shiFouGouMaiBiaoZhi == 0 || shiFouPingFenGuo == 1)
                    {
                        mGouMaiZiYuan = false;

                        rb_rate.setVisibility(View.GONE);//总评分

                    } else if (shiFouGouMaiBiaoZhi == 1)
                    {
                        rb_rate.setVisibility(View.VISIBLE);//总评分
                        mGouMaiZiYuan = true;

                        // Each setRating that changes a bar runs its listener; with rating3 and
                        // rating4 still 0, setting rb_rate2 gives 5 / 3 ≈ 1.67, rb_rate3 gives 10
                        // / 3 ≈ 3.33, and rb_rate4 gives 15 / 3 = 5.
                        rb_rate.setRating(5);

                        rb_rate2.setRating(5);
                        rb_rate3.setRating(5);
                        rb_rate4.setRating(5);
                        
                        // For type 5 the overall score stays derived from the three sub-bars and
                        // cannot be set directly.
                        if(getIntent().getIntExtra("ziYuanLeiXing",0)==5)
                        {
                            rb_rate.setVisibility(View.VISIBLE);//总评分

                            et_comment.setHeight(Dip2PxUtil.dip2px(Activity_AddComment.this,150));//调整评论框的高度

                            rb_rate.setIsIndicator(true);
                        }else{
                            rb_rate.setVisibility(View.VISIBLE);//总评分
                            // For other types the user may set the overall score in whole steps,
                            // and clearing pingjun lets the overall listener show its own value
                            // again.
                            rb_rate.setStepSize(1.0f);
                            pingjun= false;
                            rb_rate.setIsIndicator(false);
                        }

                    }
                }
            }

            // A failed check only calls through to the parent, leaving ratings disabled.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
            {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });

    }

    @Override
    public void onClick(View v)
    {

    }

    @OnClick(R.id.rl_back)
    public void back() {
        this.finish();
    }
}
