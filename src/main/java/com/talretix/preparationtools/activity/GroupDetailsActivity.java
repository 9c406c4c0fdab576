/*
 * Shows the members and settings of one chat group and lets the user leave, dissolve, rename or
 * mute it, add or remove members, open its blacklist, clear its history or report it. onCreate
 * reads the group id and type from the launching intent and calls loadData. loadData fetches the
 * member list from the app server, decides from it which controls to show and builds the member
 * grid, then calls updateGroup to read the mute state from the Hyphenate server. Most write
 * actions call the app server first through EasemobModel and, only after it answers code "1",
 * repeat the change on the Hyphenate server on a worker thread. One shared progress dialog is
 * re-initialised with a new message before each operation and dismissed in that operation's
 * callbacks.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.HuoQuQunChengYuanLieBiaoResult;
import com.talretix.preparationtools.entity.QuQunChengYuanLieBiaoInfo;
import com.talretix.preparationtools.entity.User;
import com.talretix.preparationtools.entity.UserInfo;
import com.talretix.preparationtools.event.GroupEvent;
import com.talretix.preparationtools.model.datamodel.EasemobModel;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.view.ExpandGridView;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailsActivity extends com.hyphenate.chatuidemo.ui.BaseActivity implements View.OnClickListener {
    private static final String TAG = "GroupDetailsActivity";
    /**
     * User name passed to blockUser when a REQUEST_CODE_ADD_TO_BALCKLIST result arrives.
     */
    String longClickUsername = null;
    /**
     * Group record from the latest successful loadData; null until then, which is why the rename
     * and mute handlers and updateGroup check it before use.
     */
    QuQunChengYuanLieBiaoInfo group;
    /**
     * Built in loadData over the same list object held in mDatas, so changes to mDatas show up
     * after notifyDataSetChanged.
     */
    private GridAdapterNew adapter;
    private ExpandGridView userGridview;
    private ProgressBar loadingPB;
    private Button exitBtn;
    private Button deleteBtn;
    private RelativeLayout blacklistLayout;
    private RelativeLayout changeGroupNameLayout;
    private RelativeLayout clearAllHistory;
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them and acts only
     * when the result is RESULT_OK.
     */
    private static final int REQUEST_CODE_ADD_USER = 0;
    private static final int REQUEST_CODE_EXIT = 1;
    private static final int REQUEST_CODE_EXIT_DELETE = 2;
    private static final int REQUEST_CODE_CLEAR_ALL_HISTORY = 3;
    private static final int REQUEST_CODE_ADD_TO_BALCKLIST = 4;
    private static final int REQUEST_CODE_EDIT_GROUPNAME = 5;
    private static final int REQUEST_CODE_DELETE_MEMBER = 6;
    /**
     * Single progress dialog shared by every operation; each caller sets its message with
     * initProgressDialog before showProgress, and the matching callback dismisses it.
     */
    DialogHelper progress;
    String groupId;
    private String yongHuId;
    /**
     * Member list from the server; it is the adapter's backing list, and deleteMembersFromGroup
     * removes entries from it by grid position.
     */
    private List<UserInfo> mDatas;
    private TextView tv_groupid;
    EasemobModel model = new EasemobModel(1);
    /**
     * Starts from the "groupType" intent extra (0 when absent) and is replaced by the server's
     * state once loaded; the values 1 and 2 hide the management controls and the add cell in the
     * grid.
     */
    private Integer groupType;
    private RelativeLayout ll_groupid;
    /**
     * Row that toggles group message blocking; which of the two icons below is visible records the
     * current state.
     */
    private RelativeLayout rl_switch_block_groupmsg;
    /**
     * Visible when the group's messages are blocked; onClick reads this visibility to decide
     * whether to block or unblock.
     */
    ImageView iv_switch_block_groupmsg;
    ImageView iv_switch_unblock_groupmsg;
    private RelativeLayout rl_ju_bao;
    /**
     * Text appended after the member count in the title, e.g. name "(" 12 plus this label.
     */
    String peopleLabel = "";

    /**
     * Report dialog, created on the first tap of the report row and reused after that.
     */
    private DialogHelper sclectIdentityTypeDialog;

    /**
     * Binds the views and reads the group id and type from the intent, then starts the first load
     * with the progress dialog showing; the load callbacks dismiss it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_details);
        peopleLabel = getResources().getString(R.string.people);
        clearAllHistory = (RelativeLayout) findViewById(R.id.clear_all_history);
        tv_groupid = (TextView) findViewById(R.id.tv_groupid);
        userGridview = (ExpandGridView) findViewById(R.id.gridview);
        loadingPB = (ProgressBar) findViewById(R.id.progressBar);
        exitBtn = (Button) findViewById(R.id.btn_exit_grp);
        deleteBtn = (Button) findViewById(R.id.btn_exitdel_grp);
        blacklistLayout = (RelativeLayout) findViewById(R.id.rl_blacklist);
        changeGroupNameLayout = (RelativeLayout) findViewById(R.id.rl_change_group_name);
        ll_groupid = (RelativeLayout) findViewById(R.id.ll_groupid);

        rl_switch_block_groupmsg = (RelativeLayout) findViewById(R.id.rl_switch_block_groupmsg);

        iv_switch_block_groupmsg = (ImageView) findViewById(R.id.iv_switch_block_groupmsg);
        iv_switch_unblock_groupmsg = (ImageView) findViewById(R.id.iv_switch_unblock_groupmsg);

        rl_ju_bao = (RelativeLayout) findViewById(R.id.rl_ju_bao);

        rl_switch_block_groupmsg.setOnClickListener(this);
        rl_ju_bao.setOnClickListener(this);

        progress = new DialogHelper(this);
        // Empty message for the first load; later operations re-initialise the same dialog with
        // their own text.
        progress.initProgressDialog("", false);


        // 获取传过来的groupid
        groupId = getIntent().getStringExtra("groupId");

        // Defaults to 0 when the extra is missing, which is treated as a normal group until the
        // server reports a state.
        groupType = getIntent().getIntExtra("groupType", 0);

        // Shown before loadData so the dialog covers the network request; both loadData callbacks
        // dismiss it.
        progress.showProgress();
        loadData();

        // A tap anywhere on the grid while the adapter is in delete mode only leaves that mode and
        // consumes the event, so the tap does not also reach a cell; in every other case it
        // returns false and the touch proceeds normally.
        userGridview.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // 判断是否是删除模式
                if (adapter != null && adapter.isInDeleteMode) {
                    // 取消
                    adapter.isInDeleteMode = false;
                    adapter.notifyDataSetChanged();
                    return true;
                }
            }
            return false;
        });

        // Read from MMKV under this key with "" as the default; note that getView declares a local
        // of the same name that hides this field inside the adapter.
        yongHuId = MMKV.defaultMMKV().getString("talretix_teacher_id", "");
        clearAllHistory.setOnClickListener(this);
        blacklistLayout.setOnClickListener(this);
        changeGroupNameLayout.setOnClickListener(this);
    }

    /**
     * 获取群组详情
     */
    public void loadData() {
        // Requests the member list for groupId and rebuilds the screen from the reply; it is
        // called from onCreate and again through refresh after members are added, so each call
        // replaces group, mDatas and the adapter.
        model.huoQuQunChengYuanLieBiao(groupId, new MCacheRequest<BaseInfo>() {

            @Override
            public BaseInfo processOriginDataFromServer(JsonData mJsonData) {
                // Parses the raw JSON as HuoQuQunChengYuanLieBiaoResult, which is why
                // onRequestSuccess can cast the BaseInfo it receives back to that type.
                return JSONObject.parseObject(mJsonData.toString(), HuoQuQunChengYuanLieBiaoResult.class);
            }

            @Override
            public void onRequestSuccess(BaseInfo result) {
                // Code "1" means success; any other code is shown as a toast, and "-3" also closes
                // the screen.
                if (result.getCode().equals("1")) {
                    // Only the first element of the returned list is used; it holds both the
                    // group's fields and its member list.
                    group = ((HuoQuQunChengYuanLieBiaoResult) result).getList().get(0);
                    // A non-null server state overrides the intent's groupType, so the checks
                    // below and the adapter use the server's value.
                    if (group.getState() != null) {
                        groupType = group.getState();
                    }
                    // 不是群主时隐藏黑名单和修改群名称
                    if (group.getYongHuId() == null || "".equals(group.getYongHuId())
                            || !group.getQunChengYuan().get(group.getQunChengYuan().size() - 1).getYongHuMing()
                            .equals(EMClient.getInstance().getCurrentUser())) {
                        // Reached when the group has no owner id, or when the last member in the
                        // list is not the current Hyphenate user; this screen treats the last
                        // entry of the member list as the owner, so the order of that list decides
                        // who may manage the group.
                        blacklistLayout.setVisibility(View.GONE);
                        changeGroupNameLayout.setVisibility(View.GONE);
                    }
                    loadingPB.setVisibility(View.INVISIBLE);
                    // Concatenated with "" so the value is shown as text whatever type getQunHao
                    // returns.
                    tv_groupid.setText(group.getQunHao() + "");
                    if (EMClient.getInstance().getCurrentUser().equals(group.getQunChengYuan().get(group
                            .getQunChengYuan().size() - 1).getYongHuMing())) {
                        // The owner is offered dissolve instead of leave; everyone else gets
                        // leave. The groupType rule below can still hide both buttons.
                        exitBtn.setVisibility(View.GONE);
                        deleteBtn.setVisibility(View.VISIBLE);
                    } else {
                        exitBtn.setVisibility(View.VISIBLE);
                        deleteBtn.setVisibility(View.GONE);
                    }
                    ((TextView) findViewById(R.id.group_name))
                            .setText(group.getMingCheng() + "(" + group.getQunChengYuan().size() + peopleLabel);
                    // The adapter keeps this same list object, so deleteMembersFromGroup can
                    // remove a member through mDatas and then refresh the grid with
                    // notifyDataSetChanged.
                    mDatas = group.getQunChengYuan();
                    List<UserInfo> members = mDatas;
                    // 设置adapter
                    adapter = new GridAdapterNew(GroupDetailsActivity.this, R.layout.grid,
                            members);
                    userGridview.setAdapter(adapter);
                    // Runs after the adapter exists because updateGroup calls
                    // adapter.notifyDataSetChanged on the UI thread.
                    updateGroup();
                    progress.dismissProgressDialog();
                } else {
                    ToastUtil.showShortToast(result.getMessage());
                    progress.dismissProgressDialog();
                    // A "-3" code closes the screen after the toast; other failure codes leave it
                    // open with whatever was shown before.
                    if (result.getCode().equals("-3"))
                        finish();
                }

                // Applied after both branches, so for group types 1 and 2 rename, leave, dissolve,
                // blacklist and the group-number row are hidden even if an earlier step made them
                // visible.
                if (groupType == 1 || groupType == 2) {
                    changeGroupNameLayout.setVisibility(View.GONE);
                    deleteBtn.setVisibility(View.GONE);
                    exitBtn.setVisibility(View.GONE);
                    blacklistLayout.setVisibility(View.GONE);
                    ll_groupid.setVisibility(View.GONE);
                } else {
                    ll_groupid.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onRequestFail(FailData failData) {
                // On a network failure the same visibility rule is applied using the intent's
                // groupType, since no server state was received.
                super.onRequestFail(failData);

                if (groupType == 1 || groupType == 2) {
                    changeGroupNameLayout.setVisibility(View.GONE);
                    deleteBtn.setVisibility(View.GONE);
                    exitBtn.setVisibility(View.GONE);
                    blacklistLayout.setVisibility(View.GONE);
                    ll_groupid.setVisibility(View.GONE);
                } else {
                    ll_groupid.setVisibility(View.VISIBLE);
                }

                progress.dismissProgressDialog();
            }
        });
    }

    /**
     * Reloads the whole screen; used after members are added so the grid shows the new list.
     */
    private void refresh() {
        loadData();
    }

    /**
     * Handles results from the picker, confirm and edit screens; only RESULT_OK results are acted
     * on, and codes without a case fall through to default and do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        final String st1 = getResources().getString(R.string.being_added);
        final String st2 = getResources().getString(R.string.is_quit_the_group_chat);
        final String st3 = getResources().getString(R.string.chatting_is_dissolution);
        final String st4 = getResources().getString(R.string.are_empty_group_of_news);
        final String st5 = getResources().getString(R.string.is_modify_the_group_name);
        final String st6 = getResources().getString(R.string.Modify_the_group_name_successful);
        final String st7 = getResources().getString(R.string.change_the_group_name_failed_please);
        final String st14 = getResources().getString(R.string.Are_moving_to_blacklist);
        final String st15 = getResources().getString(R.string.failed_to_move_into);
        final String st16 = getResources().getString(R.string.Move_into_blacklist_success);

        // A cancelled or failed sub-screen result is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_EXIT:
                    // Leave and dissolve set the dialog text here before calling the same helpers
                    // that the in-screen confirm dialogs use.
                    progress.initProgressDialog(st2, false);
                    progress.showProgress();
                    exitGrop();
                    break;
                case REQUEST_CODE_EXIT_DELETE:
                    progress.initProgressDialog(st3, false);
                    progress.showProgress();
                    deleteGrop();
                    break;
                case REQUEST_CODE_ADD_USER:// 添加群成员
                    // The picker returns the chosen users as a string array under "newmembers";
                    // addMembersToGroup returns early when it is empty.
                    String[] newmembers = data.getStringArrayExtra("newmembers");
                    addMembersToGroup(newmembers);

                    break;
                case REQUEST_CODE_ADD_TO_BALCKLIST:// 移入黑名单
                    progress.initProgressDialog(st14, false);
                    progress.showProgress();
                    // blockUser runs on a worker thread and can throw; success and failure are
                    // both posted back with runOnUiThread because views and toasts must be updated
                    // on the UI thread.
                    new Thread(() -> {
                            try {
                                EMClient.getInstance().groupManager().blockUser(groupId, longClickUsername);
                                runOnUiThread(() -> {
                                        adapter.notifyDataSetChanged();
                                        progress.dismissProgressDialog();
                                        ToastUtil.showShortToast(st16);
                                    });
                            } catch (Exception e) {
                                runOnUiThread(() -> {
                                        progress.dismissProgressDialog();
                                        ToastUtil.showShortToast(st15);
                                    });
                            }
                        }).start();

                    break;


                case REQUEST_CODE_EDIT_GROUPNAME:// 修改群名称
                    // The edit screen returns the new name under "data"; an empty or missing name
                    // does nothing.
                    final String returnData = data.getStringExtra("data");
                    if (!TextUtils.isEmpty(returnData)) {
                        // The group's current intro from group.getJianJie is sent unchanged
                        // together with the new name.
                        model.xiuGaiQunXinXi(groupId, returnData, group.getJianJie(), new MCacheRequest<BaseInfo>() {

                            @Override
                            public BaseInfo processOriginDataFromServer(JsonData mJsonData) {
                                return JSONObject.parseObject(mJsonData.toString(), BaseInfo.class);
                            }

                            @Override
                            public void onRequestSuccess(BaseInfo result) {
                                // No progress was shown before this request, so this dismiss only
                                // closes the dialog if another operation left it open.
                                progress.dismissProgressDialog();
                                if (result.getCode().equals("1")) {
                                    ((TextView) findViewById(R.id.group_name)).setText(returnData + "("
                                            + group.getQunChengYuan().size() + peopleLabel);
                                    ToastUtil.showShortToast(st6);
                                    // The local record is updated so later title updates and the
                                    // edit screen use the new name.
                                    group.setMingCheng(returnData);
                                    GroupEvent groupEvent = new GroupEvent();
                                    groupEvent.changeGroupName = true;
                                    groupEvent.groupName = returnData;
                                    // Posted on EventBus with changeGroupName and groupName set,
                                    // for subscribers to update their own views.
                                    EventBus.getDefault().post(groupEvent);

                                    // The rename on the Hyphenate server happens only after the
                                    // app server accepted it and runs on a worker thread; a
                                    // failure there is only printed and the app server keeps the
                                    // new name.
                                    new Thread(() -> {
                                            try {
                                                EMClient.getInstance().groupManager().changeGroupName(
                                                        groupId, returnData);
                                            } catch (HyphenateException e) {
                                                e.printStackTrace();
                                            }
                                        }).start();

                                } else {
                                    ToastUtil.showShortToast(result.getMessage());
                                }
                            }

                            @Override
                            public void onRequestFail(FailData failData) {
                                // Posted to the UI thread before touching the dialog and showing a
                                // toast.
                                runOnUiThread(() -> {
                                        progress.dismissProgressDialog();
                                        ToastUtil.showShortToast(st7);
                                    });

                            }
                        });
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 点击退出群组按钮
     *
     * @param view
     */
    public void exitGroup(View view) {

        // Asks for confirmation; btn_1 is the cancel button and does nothing, btn_2 confirms and
        // starts exitGrop with a "quitting" message.
        DialogHelper.showComfirm(this, "", "退出该群组?", "取消",
                "确定", new DialogHelper.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.btn_1:
                                break;
                            case R.id.btn_2:
                                progress
                                        .initProgressDialog(
                                                getResources()
                                                        .getString(R.string.is_quit_the_group_chat),
                                                false);
                                progress.showProgress();

                                exitGrop();
                                break;

                            default:
                                break;
                        }
                    }
                });

    }

    /**
     * 点击解散群组按钮
     *
     * @param view
     */
    public void exitDeleteGroup(View view) {

        // Same confirm pattern as exitGroup: btn_2 starts deleteGrop with the dissolution message,
        // btn_1 cancels.
        DialogHelper.showComfirm(this, "", "解散该群组?", "取消",
                "确定", new DialogHelper.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.btn_1:
                                break;
                            case R.id.btn_2:
                                progress
                                        .initProgressDialog(
                                                getResources()
                                                        .getString(R.string.chatting_is_dissolution),
                                                false);
                                progress.showProgress();
                                deleteGrop();
                                break;

                            default:
                                break;
                        }
                    }
                });

    }

    /**
     * 清空群聊天记录
     */
    public void clearGroupHistory() {

        // Deletes the local conversation for the group; the true argument asks for its stored
        // messages to be removed as well, then the dialog opened by the caller is closed.
        EMClient.getInstance().chatManager().deleteConversation(groupId, true);

        progress.dismissProgressDialog();
    }

    /**
     * 退出群
     */
    private void exitGrop() {
        // Removes the logged-in user, by user name from MyApplication, from the group on the app
        // server; only after code "1" is the local conversation deleted, the exitGroup event
        // posted and the screen closed.
        model.tuiChuQun(MyApplication.getInstance().getUser_2().getYongHuMing(), groupId,
                new MCacheRequest<BaseInfo>() {

                    @Override
                    public BaseInfo processOriginDataFromServer(JsonData mJsonData) {
                        return JSONObject.parseObject(mJsonData.toString(), BaseInfo.class);
                    }

                    @Override
                    public void onRequestSuccess(BaseInfo response) {
                        progress.dismissProgressDialog();
                        if (response.getCode().equals("1")) {
                            ToastUtil.showShortToast(response.getMessage());
                            // Removes the local chat history so the group no longer appears with
                            // old messages after leaving.
                            EMClient.getInstance().chatManager().deleteConversation(groupId, true);
                            GroupEvent groupEvent = new GroupEvent();
                            groupEvent.exitGroup = true;
                            EventBus.getDefault().post(groupEvent);
                            // Closes this screen without setting a result; listeners learn of the
                            // exit from the posted GroupEvent.
                            finish();
                        } else {
                            ToastUtil.showShortToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onRequestFail(FailData failData) {
                        progress.dismissProgressDialog();
                        ToastUtil.showShortToast("操作失败");
                    }
                });
    }

    /**
     * 解散群
     */
    private void deleteGrop() {
        final String st5 = getResources().getString(R.string.Dissolve_group_chat_tofail);
        // Dissolves the group on the app server, then destroys it on the Hyphenate server and
        // removes the local conversation.
        model.jieSanQun(groupId, new MCacheRequest<BaseInfo>() {

            @Override
            public BaseInfo processOriginDataFromServer(JsonData mJsonData) {
                return JSONObject.parseObject(mJsonData.toString(), BaseInfo.class);
            }

            @Override
            public void onRequestFail(FailData failData) {
                progress.dismissProgressDialog();
                ToastUtil.showShortToast("操作失败");
            }

            @Override
            public void onRequestSuccess(final BaseInfo response) {
                // The event is posted and the local conversation removed only when the server
                // returns code "1".
                progress.dismissProgressDialog();
                if (!response.getCode().equals("1")) {
                    ToastUtil.showShortToast(response.getMessage());
                    return;
                }
                GroupEvent groupEvent = new GroupEvent();
                groupEvent.deleteGroup = true;
                EventBus.getDefault().post(groupEvent);
                // destroyGroup can throw, so it runs on a worker thread; its own finish is reached
                // only if the call succeeds, while the UI thread below deletes the conversation
                // and finishes without waiting for it.
                new Thread(() -> {
                        try {
                            EMClient.getInstance().groupManager().destroyGroup(groupId); // 解散群组
                            finish();
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }).start();

                EMClient.getInstance().chatManager().deleteConversation(groupId, true);
                ToastUtil.showShortToast(response.getMessage());
                // Tells the caller the group was dissolved, using REQUEST_GROUP_DELETED as the
                // result code.
                setResult(REQUEST_GROUP_DELETED);
                finish();
            }
        });
    }

    /**
     * Result code set by deleteGrop so the calling activity can tell a dissolved group from a
     * normal return, which sets RESULT_OK.
     */
    public static final int REQUEST_GROUP_DELETED = 100;

    /**
     * 增加群成员
     *
     * @param newmembers
     */
    private void addMembersToGroup(String[] newmembers) {
        // Sends every picked user name to the app server as one comma-separated string and reloads
        // the screen when the server answers code "1".
        final String st2 = getResources().getString(R.string.Add_group_members_fail);
        // The early return also protects the substring below: with no names the string would be ""
        // and substring(0, -1) would throw.
        if (newmembers.length == 0) {
            return;
        }
        String yongHuMingJiHe = "";
        // Each name gets a trailing comma that the substring then trims; for ["u1","u2"] the loop
        // builds "u1,u2," and the result is "u1,u2".
        for (int i = 0; i < (newmembers).length; i++) {
            yongHuMingJiHe += newmembers[i] + ",";
        }
        yongHuMingJiHe = yongHuMingJiHe.substring(0, yongHuMingJiHe.length() - 1);

        model.qunTianJiaDuoGeChengYuan(groupId, yongHuMingJiHe, new MCacheRequest<BaseInfo>() {

            @Override
            public BaseInfo processOriginDataFromServer(JsonData mJsonData) {
                return JSON.parseObject(mJsonData.toString(), BaseInfo.class);
            }

            @Override
            public void onRequestSuccess(BaseInfo result) {
                progress.dismissProgressDialog();
                if (result.getCode().equals("1")) {
                    ToastUtil.showShortToast(result.getMessage());
                    // A full reload rather than a local insert, so the grid and title come from
                    // the server's updated list.
                    refresh();
                } else {
                    ToastUtil.showShortToast(result.getMessage());
                }
            }

            @Override
            public void onRequestFail(FailData failData) {
                progress.dismissProgressDialog();
                ToastUtil.showShortToast("操作失败");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Message strings for the block and unblock paths, read once per click so the
        // worker-thread lambdas can capture them as finals.
        final String st7 = getResources().getString(R.string.Is_unblock);
        final String st8 = getResources().getString(R.string.remove_group_of);
        final String st9 = getResources().getString(R.string.group_is_blocked);
        final String st10 = getResources().getString(R.string.group_of_shielding);

        switch (v.getId()) {
            // 清空聊天记录
            case R.id.clear_all_history:
                // Clearing needs a confirm; only btn_2 shows the progress dialog and calls
                // clearGroupHistory, which dismisses it again.
                DialogHelper.showComfirm(GroupDetailsActivity.this, "",
                        getResources().getString(R.string.sure_to_empty_this), "取消",
                        "确定", new DialogHelper.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.btn_1:
                                        break;
                                    case R.id.btn_2:

                                        progress.initProgressDialog(
                                                "正在清空聊天记录...", false);
                                        progress.showProgress();
                                        clearGroupHistory();

                                        break;

                                    default:
                                        break;
                                }
                            }
                        });

                break;
            // 黑名单列表
            case R.id.rl_blacklist:

                // Opens the blacklist screen for this group; the row is hidden unless loadData
                // found the current user to be the owner.
                startActivity(new Intent(GroupDetailsActivity.this, GroupBlacklistActivity.class)
                        .putExtra("groupId", groupId));
                break;
            // 是群主才能修改群名称和群描述
            case R.id.rl_change_group_name:
                // Ignored until loadData has set group, since the edit screen needs its number,
                // name and intro.
                if (group == null) {
                    break;
                }
                // A flag value of "0" from the server means the user may not edit; the toast says
                // they lack permission and the edit screen is not opened.
                if (group.getQunZhuBiaoZhi().equals("0")) {
                    ToastUtil.showShortToast("你没有此权限");
                    return;
                }

                // The edit screen receives the group number, intro and name; its new name comes
                // back to onActivityResult under REQUEST_CODE_EDIT_GROUPNAME.
                startActivityForResult(
                        new Intent(GroupDetailsActivity.this, EditActivity.class).putExtra(
                                "qunHao", group.getQunHao()).putExtra("qunJianJie",
                                group.getJianJie()).putExtra("qunMingCheng", group.getMingCheng()),
                        REQUEST_CODE_EDIT_GROUPNAME);

                break;


            case R.id.rl_ju_bao:
                // The dialog is created only on the first tap and reused afterwards.
                if (sclectIdentityTypeDialog == null) {
                    sclectIdentityTypeDialog = new DialogHelper(this);
                }
                sclectIdentityTypeDialog.reportChat(this, selected -> {
                });
                break;

            case R.id.rl_switch_block_groupmsg:
                // If the "blocked" icon is visible the group is currently blocked, so this tap
                // unblocks at once without asking; otherwise the else branch asks before blocking.
                if (iv_switch_block_groupmsg.getVisibility() == View.VISIBLE) {
                    progress.initProgressDialog(st7, false);
                    progress.showProgress();

                    // unblockGroupMessage runs off the UI thread; only on success are the icons
                    // swapped, and a failure dismisses the dialog and shows the failure text.
                    new Thread(() -> {
                            try {
                                EMClient.getInstance().groupManager().unblockGroupMessage(groupId);
                                runOnUiThread(() -> {
                                        iv_switch_block_groupmsg.setVisibility(View.INVISIBLE);
                                        iv_switch_unblock_groupmsg.setVisibility(View.VISIBLE);

                                        progress.dismissProgressDialog();
                                    });
                            } catch (Exception e) {
                                e.printStackTrace();
                                runOnUiThread(() -> {
                                        progress.dismissProgressDialog();
                                        ToastUtil.showShortToast(st8);
                                    });

                            }
                        }).start();

                } else {
                    DialogHelper.showComfirm(GroupDetailsActivity.this, "",
                            "屏蔽消息后你将收不到群消息", "取消",
                            "确定", new DialogHelper.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.btn_1:
                                            break;
                                        case R.id.btn_2:
                                            // The owner may not block the group; owner is decided
                                            // here by comparing the logged-in user's id with the
                                            // group's owner id, and a null group skips the check.
                                            if (group != null && MyApplication.getInstance().getUser_2()
                                                    .getYongHuId().equals(group.getYongHuId())) {
                                                ToastUtil.showShortToast("群主不能屏蔽群消息");
                                                return;
                                            }
                                            progress.initProgressDialog(st9, false);
                                            progress.showProgress();

                                            // Same worker-thread pattern as unblocking; on success
                                            // the icons are swapped to the blocked state.
                                            new Thread(() -> {
                                                    try {
                                                        EMClient.getInstance().groupManager()
                                                                .blockGroupMessage(groupId);
                                                        runOnUiThread(() -> {
                                                                iv_switch_block_groupmsg
                                                                        .setVisibility(View.VISIBLE);
                                                                iv_switch_unblock_groupmsg
                                                                        .setVisibility(View.INVISIBLE);

                                                                progress.dismissProgressDialog();
                                                            });
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        runOnUiThread(() -> {
                                                                progress.dismissProgressDialog();
                                                                ToastUtil.showShortToast(st10);
                                                            });

                                                    }
                                                }).start();

                                            break;

                                        default:
                                            break;
                                    }
                                }
                            });

                }
                break;

            default:
                break;
        }
    }

    /**
     * 删除群成员
     *
     * @param username
     */
    protected void deleteMembersFromGroup(String username, final String names, final int position, String showDialogContent) {
        // Removes one member from the group on the app server using the same leave call as
        // exitGrop with that member's user name, and on code "1" removes them from the grid and
        // then from the Hyphenate group.
        progress.initProgressDialog(showDialogContent, false);
        progress.showProgress();

        model.tuiChuQun(username, groupId, new MCacheRequest<BaseInfo>() {

            @Override
            public BaseInfo processOriginDataFromServer(JsonData mJsonData) {
                return JSONObject.parseObject(mJsonData.toString(), BaseInfo.class);
            }

            @Override
            public void onRequestSuccess(BaseInfo result) {
                progress.dismissProgressDialog();
                if (result.getCode().equals("1")) {
                    // Removes by grid position; this works because member cells come first in the
                    // grid, so position indexes mDatas directly (the add cell is always last).
                    mDatas.remove(position);
                    // The title here uses the server's member count decremented by one, whereas
                    // loadData and updateGroup use the size of the member list.
                    group.setQunRenYuanShu(group.getQunRenYuanShu() - 1);
                    ((TextView) findViewById(R.id.group_name))
                            .setText(group.getMingCheng() + "(" + group.getQunRenYuanShu() + peopleLabel);
                    adapter.notifyDataSetChanged();
                    // The Hyphenate removal runs only after the app server succeeded; a failure
                    // there is printed and the grid keeps the member removed.
                    new Thread(() -> {
                        try {
                            EMClient.getInstance().groupManager().removeUserFromGroup(groupId, username);
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }).start();
                }
            }

            @Override
            public void onRequestFail(FailData failData) {
                progress.dismissProgressDialog();
                ToastUtil.showShortToast("失败");
            }
        });

    }

    /**
     * 更新群组信息
     */
    protected void updateGroup() {
        // Fetches the group from the Hyphenate server on a worker thread, then on the UI thread
        // redraws the title, button visibility and mute icons from the app server record and the
        // fetched group.
        new Thread(() -> {
                try {

                    // A blocking SDK call, which is why the method runs it on its own thread.
                    final EMGroup returnGroup = EMClient.getInstance().groupManager().getGroupFromServer(groupId);
                    runOnUiThread(() -> {
                            // The fetch can return before any app-server data is loaded; without
                            // group there is nothing to draw, so the UI update is skipped.
                            if (group == null)
                                return;
                            ((TextView) findViewById(R.id.group_name))
                                    .setText(group.getMingCheng() + "(" + group.getQunChengYuan().size()
                                            + "人)");
                            loadingPB.setVisibility(View.INVISIBLE);
                            adapter.notifyDataSetChanged();

                            // The owner is again taken as the last member in the list; the owner
                            // sees dissolve and others see leave, and group types 1 and 2 hide
                            // both together with the group-number row.
                            if (EMClient.getInstance().getCurrentUser().equals(group.getQunChengYuan().get(group
                                    .getQunChengYuan().size() - 1).getYongHuMing())) {
                                exitBtn.setVisibility(View.GONE);
                                if (groupType == 1 || groupType == 2) {
                                    deleteBtn.setVisibility(View.GONE);
                                    ll_groupid.setVisibility(View.GONE);
                                } else {
                                    deleteBtn.setVisibility(View.VISIBLE);
                                    ll_groupid.setVisibility(View.VISIBLE);
                                }

                            } else {
                                if (groupType == 1 || groupType == 2) {
                                    exitBtn.setVisibility(View.GONE);
                                    deleteBtn.setVisibility(View.GONE);
                                    ll_groupid.setVisibility(View.GONE);
                                } else {
                                    exitBtn.setVisibility(View.VISIBLE);
                                    deleteBtn.setVisibility(View.GONE);
                                    ll_groupid.setVisibility(View.VISIBLE);
                                }

                            }


                            // 更新群聊天屏蔽状态
                            if (returnGroup.isMsgBlocked()) {
                                // Which icon is visible is what onClick later reads as the current
                                // blocked state, so these two must always be set together.
                                iv_switch_block_groupmsg.setVisibility(View.VISIBLE);
                                iv_switch_unblock_groupmsg.setVisibility(View.INVISIBLE);
                            } else {
                                iv_switch_block_groupmsg.setVisibility(View.INVISIBLE);
                                iv_switch_unblock_groupmsg.setVisibility(View.VISIBLE);
                            }


                        });
                } catch (Exception e) {
                    // Any failure of the fetch only hides the loading bar; buttons and mute icons
                    // keep what loadData set.
                    runOnUiThread(() -> loadingPB.setVisibility(View.INVISIBLE));
                }

            }).start();
    }

    /**
     * 群成员gridadapter
     *
     */
    private class GridAdapterNew extends ArrayAdapter<UserInfo> {
        /**
         * View types for the grid: ADD is the trailing "add member" cell, MEMBER is a member
         * avatar.
         */
        private final static int ADD = 0;
        private final static int MEMBER = 1;
        private int res;
        /**
         * Public so the grid touch listener in onCreate can turn delete mode off; when set, the
         * next tap on the grid is consumed to leave it.
         */
        public boolean isInDeleteMode;
        final String areRemovedMsg = getResources().getString(R.string.Are_removed);
        /**
         * Scratch holders overwritten on every getView call; they are fields only so the lambdas
         * set up below can reach the holder of the current cell.
         */
        ViewHolder holder1 = null;
        ViewHolder holder2 = null;

        /**
         * res keeps the member-cell layout so getView can inflate it for member positions.
         */
        public GridAdapterNew(Context context, int textViewResourceId, List<UserInfo> objects) {
            super(context, textViewResourceId, objects);
            res = textViewResourceId;
            isInDeleteMode = false;
        }

        @Override
        public int getViewTypeCount() {
            // Group types 1 and 2 have no add cell and so use one view type; other groups use two.
            if (groupType == 1 || groupType == 2) {
                return 1;
            } else {
                return 2;
            }
        }

        /**
         * For groups that allow adding, the last position is the add cell and all earlier ones are
         * members; types 1 and 2 have only member cells.
         */
        @Override
        public int getItemViewType(int position) {
            if (groupType == 1 || groupType == 2) {
                return MEMBER;
            } else {
                if (position == getCount() - 1) {
                    return ADD;
                } else {
                    return MEMBER;
                }
            }

        }

        /**
         * Adds one slot for the add cell when groupType is not 1 or 2; with 3 members and type 0
         * the grid has 4 cells, positions 0 to 2 being members and 3 the add cell.
         */
        @Override
        public int getCount() {
            if (groupType == 1 || groupType == 2) {
                return super.getCount();
            } else {
                return super.getCount() + 1;
            }
        }

        /**
         * Inflates or recycles a cell for the view type at this position, then binds it; the list
         * recycles views per view type, so the tag cast below matches the cell's layout.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final int viewType = getItemViewType(position);
            // A new view gets a fresh holder that is stored as its tag; a recycled view reuses the
            // holder already in its tag.
            if (convertView == null) {
                switch (viewType) {
                    case ADD: // 如果是最后一个item,显示加号图片
                        holder1 = new ViewHolder();
                        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_group_grid_add, null);
                        holder1.button_avatar = (RelativeLayout) convertView.findViewById(R.id.button_avatar);
                        convertView.setTag(holder1);
                        break;

                    default:
                        holder2 = new ViewHolder();
                        // 设置成员头像
                        convertView = LayoutInflater.from(getContext()).inflate(res, null);
                        holder2.imageView = (ImageView) convertView.findViewById(R.id.iv_avatar);
                        holder2.button_avatar = (RelativeLayout) convertView.findViewById(R.id.button_avatar);
                        holder2.textView = (TextView) convertView.findViewById(R.id.tv_name);
                        convertView.setTag(holder2);
                        break;
                }
            } else {
                switch (viewType) {
                    case ADD: // 如果是最后一个item,显示加号图片
                        holder1 = (ViewHolder) convertView.getTag();
                        break;

                    default:
                        holder2 = (ViewHolder) convertView.getTag();
                        break;
                }
            }

            switch (viewType) {
                case ADD:
                    // Collects the ids of the current members and opens the contact picker with
                    // them; the picker's choice returns to onActivityResult as
                    // REQUEST_CODE_ADD_USER.
                    holder1.button_avatar.setOnClickListener(v -> {
                            List<String> groupMember = new ArrayList<String>();
                            for (User u : mDatas)// 群组成员
                            {
                                groupMember.add(u.getYongHuId());
                            }
                            startActivityForResult(new Intent(GroupDetailsActivity.this, GroupPickContactsActivity.class)
                                    .putExtra("groupId", groupId).putStringArrayListExtra("GroupMembers", (ArrayList<String>) groupMember), REQUEST_CODE_ADD_USER);


                        });

                    break;

                default:

                    // Safe to index here because member positions always fall before the add cell,
                    // so position is below the member list size.
                    final UserInfo item = getItem(position);

                    final String names;
                    // Shows the remark name when one is set, falling back to the nickname.
                    if (!TextUtil.isEmpty(item.getBeiZhuMing()))
                        names = item.getBeiZhuMing();
                    else
                        names = item.getNiCheng();
                    // This local id hides the field of the same name; the long-click check below
                    // compares the member's id, not the logged-in user's.
                    final String yongHuId = item.getYongHuId();

                    holder2.button_avatar.setVisibility(View.VISIBLE);

                    holder2.textView.setText(names);
                    // Avatar and the tap that opens the friend detail screen are set only for
                    // members with a Hyphenate id, which is passed on as "haoyouId".
                    if (!TextUtil.isEmpty(item.getYongHuHuanXinId())) {
                        EaseUserUtils.setUserAvatar(getContext(), item.getYongHuHuanXinId(), holder2.imageView);
                        holder2.button_avatar.setOnClickListener(view -> startActivity(new Intent(GroupDetailsActivity.this, Activity_AddFriendDetail.class).putExtra("haoyouId", item.getYongHuHuanXinId())));
                    } else {
                        // Recycled cells may still show a previous member's avatar and listener,
                        // so both are cleared when this member has no Hyphenate id.
                        holder2.imageView.setImageDrawable(null);
                        holder2.button_avatar.setOnClickListener(null);
                    }

                    // 群允许邀请或当前用户是群主时，长按可踢除成员
                    if (group.isAllowInvites()
                            || group.getQunChengYuan().get(group.getQunChengYuan().size() - 1).getYongHuMing()
                            .equals(EMClient.getInstance().getCurrentUser())) {

                        // Long-press always consumes the event. Group types 1 and 2 do nothing,
                        // the group owner's own cell cannot be removed, and any other member gets
                        // a confirm whose btn_2 calls deleteMembersFromGroup with this cell's
                        // position.
                        holder2.button_avatar.setOnLongClickListener(view -> {
                                if (groupType == 1 || groupType == 2) {
                                    return true;
                                } else {
                                    if (yongHuId.equals(group.getYongHuId())) {
                                        return true;
                                    } else {
                                        DialogHelper.showComfirm(GroupDetailsActivity.this, null, "踢除该成员?", "取消",
                                                "确定", view1 -> {
                                                    switch (view1.getId()) {
                                                        case R.id.btn_2:
                                                            // Passes the member's user name for the server call
                                                            // and the position for the local removal;
                                                            // areRemovedMsg becomes the progress dialog text.
                                                            deleteMembersFromGroup(item.getYongHuMing(),
                                                                    names, position,
                                                                    areRemovedMsg);

                                                            break;

                                                        default:
                                                            break;
                                                    }
                                                });
                                        return true;
                                    }

                                }
                            });
                    }

                    break;
            }
            return convertView;
        }
    }

    /**
     * Views of one grid cell; the add cell fills only button_avatar, member cells fill all three.
     */
    private static class ViewHolder {
        ImageView imageView;
        TextView textView;
        RelativeLayout button_avatar;
    }

    /**
     * Both exits return RESULT_OK, unlike a dissolved group, which returns REQUEST_GROUP_DELETED
     * from deleteGrop.
     */
    @Override
    public void back(View view) {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Overrides the default back handling so the caller always receives RESULT_OK before this
     * screen closes.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
