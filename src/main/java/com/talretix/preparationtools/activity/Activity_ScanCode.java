/*
 * Shows the result of scanning a user's code: a line naming the scanned user and one button whose
 * action depends on whether that user is already a friend. onCreate inflates and binds the layout,
 * reads the user fields from the launching Intent, adjusts the button, then fills in the text.
 * initView must run after initDate because it reads isHaoYou. A button tap, once the login check
 * passes and an id is present, opens a chat for a friend. Otherwise it opens the
 * friend-verification screen, unless the id is the current user's own or already in the contact
 * list.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.utils.CheckLogin;
import com.talretix.preparationtools.utils.TextUtil;

/**
 * 扫描结果
 */
public class Activity_ScanCode extends BaseToolBarActivity {
    /**
     * These fields are filled by Activity_ScanCode_ViewBinding through direct field assignment,
     * which is why they are not private.
     */
    @BindView(R.id.tv_no_resource)
    TextView tv_no_resource;

    @BindView(R.id.btn_add_friend)
    Button btnAddFriend;
    Intent intent;
    private String yongHuId;//用户ID
    private String niCheng;//昵称
    private int isHaoYou;//"是否已经是好友 0为否 1为是"
    private String beiZhuMing;//"备注名",
    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activiyt_scan_code);
        ButterKnife.bind(this);
        initDate();
        initView();

        String foemate = getResources().getString(R.string.scan_info);
        // The remark name is used when it is non-empty; with an empty or null remark, the nickname
        // is inserted into the scan_info format instead.
        String info = String.format(foemate,TextUtil.isEmpty(beiZhuMing)?niCheng:beiZhuMing);
        tv_no_resource.setText(info);
    }



    private void initView() {
        if (isHaoYou==1){
            btnAddFriend.setCompoundDrawablePadding(0);
            btnAddFriend.setCompoundDrawables(null,null,null,null);
            btnAddFriend.setText(getResources().getString(R.string.send_message));
            btnAddFriend.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
            btnAddFriend.setPadding( 0, 0, 0, 0);
        }

    }

    private void initDate() {
        intent = getIntent();
        yongHuId = intent.getStringExtra("yongHuId");
        niCheng = intent.getStringExtra("niCheng");
        beiZhuMing = intent.getStringExtra("beiZhuMing");
        message = intent.getStringExtra("message");
        // Defaults to 0 when the extra is absent, which leaves the button in its add-friend form.
        isHaoYou = intent.getIntExtra("isHaoYou", 0);
    }

    @OnClick(R.id.btn_add_friend)
    public void addFrend() {
        // Nothing happens when checkLogin returns true or when no user id was passed in the
        // Intent.
        if (CheckLogin.checkLogin(this)) {
            return;
        }
        if (TextUtil.isEmpty(yongHuId)){
            return;
        }
        addContact(yongHuId);
    }

    public void addContact(final String userId) {

        if (isHaoYou==1){
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("userId", userId);
            startActivity(intent);
        }else {

            // The checks run in order: first the current user's own id, then the cached contact
            // list. Either match shows a toast instead of opening the verify screen.
            if (MyApplication.getInstance().getUser_2().getYongHuId().equals(userId)) {
                showToast(getStringById(R.string.not_add_myself), Toast.LENGTH_SHORT);
                return;
            }

            if (MyApplication.getInstance().getContactList().containsKey(userId)) {
                showToast(getStringById(R.string.This_user_is_already_your_friend), Toast.LENGTH_SHORT);
                return;
            }
            // 先添加好友
            startActivity(new Intent(this, Activity_FriendVerify.class).putExtra("haoYouId", userId));

        }
    }

    @Override
    protected int getTitleText() {
        return R.string.scan_code_result;
    }
}
