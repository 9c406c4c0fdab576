/*
 * Shows one group join application handed over in the intent (message, display name, avatar) and
 * lets the user agree or refuse it. Agree sends the applicant id through
 * EasemobModel.qunTianJiaDuoGeChengYuan with GroupMCacheRequest as the callback, while refuse
 * calls the Hyphenate declineApplication on a worker thread. Both paths end in MHandle with what 1
 * (member added), 2 (declined) or 3 (failed). Codes 1 and 2 save the new status to the local
 * invite table and finish with RESULT_OK, which the group notice list checks to reload. Code 3
 * only closes the progress and leaves the screen open.
 */
package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alexvasilkov.android.commons.utils.Views;
import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.db.InviteMessgeDao;
import com.hyphenate.chatuidemo.domain.InviteMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.model.datamodel.EasemobModel;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.ViewFreezUtil;
import com.squareup.picasso.Picasso;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

public class _AgreeJoinGroupActivity extends BaseToolBarActivity {
    private InviteMessage mMsg;
    private ViewHolder mViews;
    private InviteMessgeDao inviteMessgeDao;
    private String mNicheng;
    private String mAvatar;
    private Thread mThread;
    private EasemobModel model = new EasemobModel(1);
    /**
     * A single callback object is reused by every agree request; it keeps a reference back to this
     * activity to reach mHandle and the progress.
     */
    GroupMCacheRequest groupMCacheRequest = new GroupMCacheRequest(this);
    /**
     * It is created while the activity is constructed on the main thread, so it binds to the main
     * looper. All its messages run there, where views and the database update are touched.
     */
    private MHandle mHandle = new MHandle(this);

    @Override
    protected int getTitleText() {
        return R.string.activity_agree_join_group_title;
    }

    @Override
    protected int getRightText() {
        return 0;
    }

    @Override
    protected int getRightIcon() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree_join_group);
        inviteMessgeDao = new InviteMessgeDao(this);
        mViews = new ViewHolder(this);
        // The caller must put "msg" as a Serializable InviteMessage, because the cast and the
        // getStatus checks below use it directly.
        mNicheng = getIntent().getStringExtra("nicheng");
        mAvatar = getIntent().getStringExtra("avatar");
        mMsg = (InviteMessage) getIntent().getSerializableExtra("msg");
        // Button state follows the stored status. A pending application (BEAPPLYED) gets both
        // buttons, AGREED or REFUSED hide refuse and turn agree into a fixed, unclickable label,
        // and BEREFUSED or any other status leaves the layout's default visibility.
        if (mMsg.getStatus() == InviteMessage.InviteMessageStatus.BEAPPLYED) {
            mViews.btn_refuse.setVisibility(View.VISIBLE);
            mViews.btn_agree.setVisibility(View.VISIBLE);
        } else if (mMsg.getStatus() == InviteMessage.InviteMessageStatus.AGREED) {
            mViews.btn_refuse.setVisibility(View.GONE);
            mViews.btn_agree.setVisibility(View.VISIBLE);
            mViews.btn_agree.setText("已同意");
            mViews.btn_agree.setClickable(false);
        } else if (mMsg.getStatus() == InviteMessage.InviteMessageStatus.REFUSED) {
            mViews.btn_refuse.setVisibility(View.GONE);
            mViews.btn_agree.setVisibility(View.VISIBLE);
            mViews.btn_agree.setText("已拒绝");
            mViews.btn_agree.setClickable(false);
        } else if (mMsg.getStatus() == InviteMessage.InviteMessageStatus.BEREFUSED) {
        }
        mViews.tv_name.setText(mNicheng);
        mViews.tv_join_reason.setText(mMsg.getReason());
        mViews.tv_group_name.setText(mMsg.getGroupName());
        // The people icon is shown while the avatar loads and stays if loading fails.
        Picasso.get().load(mAvatar).placeholder(R.drawable.icon_people).error(R.drawable.icon_people).into(mViews.iv_avatar);
    }

    /**
     * 拒绝
     *
     * @param view
     */
    public void refuse(View view) {
        ViewFreezUtil.freez(view);
        showProgress("", false);
        // The decline call can throw HyphenateException, so it runs off the main thread. Success
        // posts what 2 and the exception posts what 3, so every UI reaction goes through mHandle.
        mThread = new Thread(() -> {
            try {
                EMClient.getInstance().groupManager().declineApplication(mMsg.getFrom(), mMsg.getGroupId(),
                        "你被拒绝加入" + mMsg.getGroupName());
                mHandle.sendEmptyMessage(2);
            } catch (HyphenateException e) {
                e.printStackTrace();
                mHandle.sendEmptyMessage(3);
            }
        });
        mThread.start();
    }

    /**
     * 同意
     *
     * @param view
     */
    public void agree(View view) {
        ViewFreezUtil.freez(view);
        showProgress("", false);
        // The applicant is wrapped in a one-element array, so addMembersToGroup sends just that
        // id; the outcome arrives later in GroupMCacheRequest.
        addMembersToGroup(new String[]{mMsg.getFrom()});
    }

    /**
     * The status is written as the enum ordinal into the "status" column of the row found by
     * message id, so stored values depend on the declaration order of InviteMessageStatus. mMsg
     * itself is updated too.
     */
    private void updataMessageState(InviteMessage.InviteMessageStatus state) {
        mMsg.setStatus(state);
        ContentValues values = new ContentValues();
        values.put("status", mMsg.getStatus().ordinal());
        inviteMessgeDao.updateMessage(mMsg.getId(), values);
    }

    /**
     * 群里添加成员
     */
    private void addMembersToGroup(String[] newmembers) {
        // Returning on an empty array keeps the substring below from being called with an end
        // index of -1.
        if (newmembers.length == 0) {
            return;
        }
        // The ids are joined with commas and the trailing comma is dropped, e.g. {"u1","u2"} gives
        // "u1,u2," and then "u1,u2".
        String names = "";
        for (int i = 0; i < newmembers.length; i++) {
            names += newmembers[i] + ",";
        }
        names = names.substring(0, names.length() - 1);
        model.qunTianJiaDuoGeChengYuan(mMsg.getGroupId(), names, groupMCacheRequest);
    }

    /**
     * Decodes the result codes posted by refuse and by GroupMCacheRequest.
     */
    private static class MHandle extends Handler {
        _AgreeJoinGroupActivity mActivity;

        MHandle(_AgreeJoinGroupActivity activity) {
            mActivity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // What 1 means the server accepted the member. The message is marked AGREED, and
            // RESULT_OK tells the group notice list to reload before this screen closes.
            if (msg.what == 1) {
                mActivity.updataMessageState(InviteMessage.InviteMessageStatus.AGREED);
                mActivity.dismissProgress();
                ToastUtil.showShortToast("已同意");
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            } else if (msg.what == 2) {
                mActivity.dismissProgress();
                mActivity.updataMessageState(InviteMessage.InviteMessageStatus.REFUSED);
                ToastUtil.showShortToast("已拒绝");
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            } else if (msg.what == 3) {
                mActivity.dismissProgress();
                ToastUtil.showShortToast("失败");
            }
        }
    }

    private static class GroupMCacheRequest extends MCacheRequest<BaseInfo> {
        _AgreeJoinGroupActivity mActivity;

        GroupMCacheRequest(_AgreeJoinGroupActivity activity) {
            mActivity = activity;
        }

        @Override
        public BaseInfo processOriginDataFromServer(JsonData jsonData) {
            return JSON.parseObject(jsonData.toString(), BaseInfo.class);
        }

        @Override
        public void onRequestSuccess(BaseInfo baseInfo) {
            // Only code "1" counts as success. Any other code shows the server message and only
            // closes the progress, leaving the screen open.
            if (baseInfo.getCode().equals("1")) {
                mActivity.mHandle.sendEmptyMessage(1);
            } else {
                ToastUtil.showShortToast(baseInfo.getMessage());
                // Dismissal is posted to mHandle, so it runs on the main looper whatever thread
                // delivers this callback.
                mActivity.mHandle.post(mActivity::dismissProgress);
            }
        }

        @Override
        public void onRequestFail(FailData failData) {
            // A failed request is reported the same way as a decline exception, as what 3.
            mActivity.mHandle.sendEmptyMessage(3);
        }
    }

    private class ViewHolder {
        private ImageView iv_avatar;
        private TextView tv_name;
        private TextView tv_join_reason;
        private TextView tv_group_name;


        private Button btn_refuse;
        private Button btn_agree;

        /**
         * This must be built after setContentView, since each lookup searches the activity's
         * current layout.
         */
        public ViewHolder(Activity activity) {
            iv_avatar = Views.find(activity, R.id.iv_avatar);
            tv_group_name = Views.find(activity, R.id.tv_group_name);
            tv_join_reason = Views.find(activity, R.id.tv_group_join_reason);
            tv_name = Views.find(activity, R.id.tv_name);
            btn_refuse = Views.find(activity, R.id.btn_refuse);
            btn_agree = Views.find(activity, R.id.btn_agree);
        }
    }
}
