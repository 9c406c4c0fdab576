/*
 * Lets the user edit a friend's remark name. The friend id, current remark and nickname come in as
 * extras, the field is prefilled, and the toolbar's right button sends the trimmed text through
 * AsyModel. The reply comes back through the HttpResponse callbacks: success shows the server
 * message, returns the new text to the caller and closes, while fail only shows a toast.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.model.asyinterface.HttpResponse;
import com.talretix.preparationtools.model.asymodel.AsyModel;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.view.CleanableEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改备注
 */

public class Activity_Remark extends BaseToolBarActivity implements HttpResponse {
    /**
     * These are the extra keys callers must use; initparas reads the three values under these
     * names.
     */
    public static String HAOYOUID = "haoyouId";//好友ID
    public static String BEIZHUMING = "beiZhuMing";//备注名
    public static String NICHENG = "niCheng";//昵称
    private String haoYouId;//好友ID
    private String beiZhuMing;//备注名
    private String niCheng;//昵称
    private AsyModel asyModel = new AsyModel();
    @BindView(R.id.et_remark)
    CleanableEditText et_remark;
    @BindView(R.id.activity_remark)
    LinearLayout activity_remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remark);
        ButterKnife.bind(this);
    }

    @Override
    protected int getTitleText() {
        return R.string.remark;
    }

    @Override
    protected int getRightText() {
        return R.string.complete;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reads the extras and fills the field on the first start only (haoYouId still unread), so
        // the user's edit stays when the activity becomes visible again.
        if (haoYouId == null) {
            initparas();
            initDate();
        }
    }

    private void initparas() {
        haoYouId = getIntent().getStringExtra(HAOYOUID);
        beiZhuMing = getIntent().getStringExtra(BEIZHUMING);
        niCheng = getIntent().getStringExtra(NICHENG);
    }

    private void initDate() {

        // Prefill prefers the existing remark, falls back to the nickname, and leaves the field
        // empty when both are empty.
        if (!TextUtil.isEmpty(beiZhuMing)) {
            et_remark.setText(beiZhuMing);
        } else {
            if (!TextUtil.isEmpty(niCheng)) {
                et_remark.setText(niCheng);
            }
        }
    }

    @Override
    protected void onRightButtonTextClick(View button) {
        super.onRightButtonTextClick(button);
        // This activity is passed as the callback, so the server reply arrives in success or fail
        // below.
        asyModel.xiuGaiHaoYouBeiZhuMing(haoYouId, et_remark.getText().toString().trim(), this);
    }

    @Override
    public void success(JSONObject json) throws JSONException {
        // optString gives an empty string when the reply has no "message" key, so the toast then
        // shows nothing.
        JSONObject jsonObject = new JSONObject(json.toString());
        Toast.makeText(this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
        // The caller receives the field's text under "remark" with RESULT_OK; unlike the request,
        // this text is not trimmed.
        setResult(RESULT_OK, new Intent().putExtra("remark", et_remark.getText().toString()));
        finish();
    }

    @Override
    public void fail(JSONObject json) {
        // The activity stays open after a failure, so the edited text remains and the user can
        // press the button again.
        Toast.makeText(this, "修改失败", Toast.LENGTH_SHORT).show();
    }
}
