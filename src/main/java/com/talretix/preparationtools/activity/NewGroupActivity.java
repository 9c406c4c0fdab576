/*
 * The save button checks the name, then sends the name, the trimmed description, a member array
 * and an empty string through EasemobModel.chuangJianQun. The request object captures the new
 * group's id while the raw JSON is converted, and uses it when success is reported to create the
 * local group conversation. Any failure shows a toast and leaves the screen open.
 */
package com.talretix.preparationtools.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.model.datamodel.EasemobModel;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.ToastUtil;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

/**
 * Creates a group on the app server with the signed-in user as its only member, then opens its group chat so the
 * chat side knows the creator as the owner. Returns RESULT_OK to GroupsActivity, which reloads its list.
 */
public class NewGroupActivity extends com.hyphenate.chatuidemo.ui.BaseActivity {
    private EditText et_group_name;
    private EditText et_group_introduction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_group);
        et_group_name = (EditText) findViewById(R.id.et_group_name);
        et_group_introduction = (EditText) findViewById(R.id.et_group_introduction);
        // The method reference lets save(View) act as the click listener.
        findViewById(R.id.btn_save).setOnClickListener(this::save);
    }

    public void save(View view) {
        String name = et_group_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortToast("请输入群名称");
            return;
        }
        // The array holds only the signed-in user's yongHuId.
        String[] members = {MyApplication.getInstance().getUser_2().getYongHuId()};
        new EasemobModel(1).chuangJianQun(name, et_group_introduction.getText().toString().trim(), members, "",
                new MCacheRequest<BaseInfo>() {
                    // Kept in the anonymous request so the id read from the raw JSON is still
                    // there in onRequestSuccess; each save builds a new request, so ids never mix.
                    private String qunId;

                    @Override
                    public BaseInfo processOriginDataFromServer(JsonData jsonData) {
                        qunId = jsonData.optString("qunId");
                        // The whole reply is also parsed into BaseInfo, which supplies the code
                        // and message checked below.
                        return JSON.parseObject(jsonData.toString(), BaseInfo.class);
                    }

                    @Override
                    public void onRequestSuccess(BaseInfo data) {
                        // The code is compared as the string "1"; any other code shows the
                        // server's message and the screen stays open.
                        if (!"1".equals(data.getCode())) {
                            ToastUtil.showShortToast(data.getMessage());
                            return;
                        }
                        // The third argument asks the SDK to create the local group-chat
                        // conversation with this id if it does not exist yet.
                        EMClient.getInstance().chatManager().getConversation(qunId,
                                EMConversation.EMConversationType.GroupChat, true);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onRequestFail(FailData failData) {
                        // A transport failure keeps the form so the user can retry.
                        ToastUtil.showShortToast("创建失败");
                    }
                });
    }
}
