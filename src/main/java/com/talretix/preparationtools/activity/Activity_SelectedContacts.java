/*
 * Lets the signed-in user pick friends or groups and send them the resources passed in through the
 * intent. The friend list, the group list and a token are fetched with POST requests, and both
 * lists are sorted by the pinyin of their names. The adapter draws rows from contactUserList and
 * gives them letter headers; searching filters from the tmpContactUserList copy. Confirming posts
 * the chosen ids through asyModel. The server's reply in sendMessageSuccess becomes one chat
 * message per resource, sent on a two-second timer. When the timer finishes it requests integral
 * and posts MESSAGE_MSG_ALL_SENDED to WeakHandler, which updates the screen on the main thread.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.HanziToPinyin;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.BaseSidebarAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.GoodFriendsListInfo;
import com.talretix.preparationtools.entity.HuoQuQunLieBiaoResult;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.entity.TokenResult;
import com.talretix.preparationtools.entity.User;
import com.talretix.preparationtools.model.asyinterface.SendMessageResutl;
import com.talretix.preparationtools.model.asymodel.AsyModel;
import com.talretix.preparationtools.mvp.presenters.AddIntefralPresenterImlp;
import com.talretix.preparationtools.mvp.presenters.AddIntegralPresenter;
import com.talretix.preparationtools.interface_.RightSelectListener;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.view.Sidebar;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.tencent.mmkv.MMKV;

import in.srain.cube.util.CLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

/**
 * The activity is its own callback target: it is handed to asyModel.appFaSongWoDeZiYuan and to
 * both integral presenters, and it handles the server reply in sendMessageSuccess or
 * sendMessageSFail.
 */
public class Activity_SelectedContacts extends BaseActivity implements EMCallBack, SendMessageResutl,
        AddIntegralPresenter.AddIntefralNetWorkResult {
    /**
     * Both codes are handled in WeakHandler.handleMessage; ALL_SENDED is posted at the end of the
     * timer task and from onSuccess.
     */
    private static final int MESSAGE_MSG_ALL_SENDED = 10;// 所有的消息发送完成
    private static final int MESSAGE_MSG_FAILED = 11;// 消息发送失败
    /**
     * Maps row position to a flag. getMyGroup resets it to false for each row, but the check boxes
     * read and write User.getIsCheck instead.
     */
    private HashMap<Integer, Boolean> isSelected;
    private Sidebar sidebar;
    private RelativeLayout rl_sure;
    /**
     * Rows the adapter currently shows. It is replaced on load, by the search watcher and by the
     * friend/group toggle, so a position means nothing across those changes.
     */
    private List<User> contactUserList;
    /**
     * Section-to-first-position map, rebuilt on every getSections call and read by
     * getPositionForSection.
     */
    private SparseIntArray positionOfSection;
    /**
     * Position-to-section map, filled in the same pass as positionOfSection.
     */
    private SparseIntArray sectionOfPosition;
    List<String> list;
    private ListView lv_selectedcontacts;
    private MyAdapter madapter;
    private RelativeLayout rl_back_selectedcontacts;
    private List<User> contactList;

    private List<String> ids;
    /**
     * Unfiltered copy of the current list; the search filters from it. Any code that changes which
     * list is shown must refill it, as the toggle in onClick does.
     */
    private List<User> tmpContactUserList;
    private EditText query;
    DialogHelper dialogHelper;
    private String userid;
    private GoodFriendsListInfo goodFriendsListInfo;
    private LinearLayout ll_sel_friend_group;
    private TextView tv_sel_group_friend;

    /**
     * Stays null until getMyGroup succeeds; while it is null the friend/group toggle does nothing.
     */
    HuoQuQunLieBiaoResult huoQuQunLieBiaoResult;
    /**
     * Set by getToken. If it is still null when messages are built, they go out without a token
     * attribute.
     */
    private String tokenStr;
    private AsyModel asyModel = new AsyModel();
    /**
     * Resources handed in under the "myResces" extra. Their ids are joined into the send request,
     * and their count and origin set isZiJiZiYuan.
     */
    private ArrayList<MyResc> myResc;
    /**
     * 群ID
     */
    private List<String> strQunIds;
    /**
     * 好友ID
     */
    private List<String> strHaoYouIds;

    /**
     * Resources parsed from the send reply; sendMessageTimmer builds one chat message from each.
     */
    private List<MyResc> myResrcess;
    /**
     * 接收string
     */
    private String jieShouYongHuId = "";
    /**
     * 接收stirngBuffer
     */
    private StringBuffer jieShouYongHuIdb = new StringBuffer();

    /**
     * True while the group list is shown, false for the friend list.
     */
    private boolean isDefaulGroup = false;
    /**
     * Created in Control; onDestroy sets it back to null, and the timer task checks for that
     * before posting.
     */
    WeakHandler mHandler;
    /**
     * Created lazily when the timer finishes, so the integral request reuses one presenter.
     */
    private AddIntefralPresenterImlp mAddIntefralPresenterImlp;
    private AddIntefralPresenterImlp mAddIntefralPresenterImlp1;

    /**
     * True only when exactly one resource was passed and its getZiYuanLaiYuan() is 0. It picks the
     * confirm text and is passed on to showRightDialog.
     */
    boolean isZiJiZiYuan = false;
    /**
     * Counted up in onSuccess and compared with totalMsgCount to decide when to post ALL_SENDED.
     */
    private int totalSendCount = 0;
    private int totalMsgCount = 0;
    /**
     * Reset to zero before each timed send starts.
     */
    int currentSize = 0;

    /**
     * The progress dialog is shown first and closed by the friend-list callback on success or
     * failure. initParams must run before the requests, because they read userid.
     */
    @Override
    public void initView() {
        dialogHelper = new DialogHelper(this);
        dialogHelper.initProgressDialog("", false);
        dialogHelper.showProgress();
        initParams();
        rl_sure = (RelativeLayout) findViewById(R.id.rl_sure);
        lv_selectedcontacts = (ListView) findViewById(R.id.lv_selectedcontacts);
        sidebar = (Sidebar) findViewById(R.id.sidebar);
        ll_sel_friend_group = (LinearLayout) findViewById(R.id.ll_sel_friend_group);
        tv_sel_group_friend = (TextView) findViewById(R.id.tv_sel_group_friend);

        sidebar.setListView(lv_selectedcontacts);

        isSelected = new HashMap<Integer, Boolean>();
        contactUserList = new ArrayList<>();
        madapter = new MyAdapter(this);
        lv_selectedcontacts.setAdapter(madapter);

        rl_back_selectedcontacts = (RelativeLayout) findViewById(R.id.rl_back_selectedcontacts);
        contactList = new ArrayList<>();

        ids = new ArrayList<>();


        /**
         * 获取群ID
         */
        strQunIds = new ArrayList<>();
        /**
         * 获取好友ID
         */
        strHaoYouIds = new ArrayList<>();


        // The token and friend requests run independently; the group list is fetched only after
        // the friend list loads with code "1".
        getToken();
        getMyFriends();
        tmpContactUserList = new ArrayList<>();
        mAddIntefralPresenterImlp1 = new AddIntefralPresenterImlp(this, this);
        query = (EditText) findViewById(R.id.query);
        query.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                contactUserList.clear();
                if (arg0 != null && !arg0.toString().isEmpty()) {
                    //此处搜索显示
                    for (User userDataAll : tmpContactUserList) {
                        String groupName = null;
                        if (userDataAll.getNiCheng() != null) {
                            groupName = userDataAll.getNiCheng();
                        } else if (userDataAll.getMingCheng() != null) {

                            groupName = userDataAll.getMingCheng();
                        } else if (userDataAll.getBeiZhuMing() != null) {

                            groupName = userDataAll.getBeiZhuMing();
                        }
                        // contains is a plain substring test, so the query may sit anywhere in the
                        // name, not only at the start.
                        if (groupName != null && groupName.contains(arg0.toString())) {
                            contactUserList.add(userDataAll);
                        }
                    }
                    madapter.notifyDataSetChanged();
                } else {
                    contactUserList.addAll(tmpContactUserList);
                    madapter.notifyDataSetChanged();
                }
            }


            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }


            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });
    }

    /**
     * The user id comes from the "loginstate" MMKV store and is null when no "userId" was saved.
     * The request parameters then carry that null.
     */
    private void initParams() {
        MMKV kv = MMKV.mmkvWithID("loginstate");
        userid = kv.decodeString("userId", null);
        myResc = (ArrayList<MyResc>) getIntent().getSerializableExtra("myResces");
        // Example: one resource with getZiYuanLaiYuan() 0 gives true; two resources give false
        // whatever their origin.
        if (myResc.size() == 1 && myResc.get(0).getZiYuanLaiYuan() == 0) {
            isZiJiZiYuan = true;
        } else {
            isZiJiZiYuan = false;
        }

    }


    /**
     * Posts the user id. On code "1" it parses the friends, sorts them, fills both lists, assigns
     * headers and then chains getMyGroup. Any other code leaves the list empty, and the groups are
     * never fetched. The progress dialog is closed on both success and HTTP failure.
     */
    public void getMyFriends() {
        RequestParams params = new RequestParams();
        params.put("yongHuId", userid);

        Log.i("url", "my good friends url " + APPFINAL.huoQuHaoYouLieBiaoBeiKe + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.huoQuHaoYouLieBiaoBeiKe, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                System.out.println("kankan my good friends = " + response.toString());
                dialogHelper.dismissProgressDialog();

                try {
                    // A response without "code" throws JSONException here, and the catch below
                    // leaves the lists untouched.
                    String code = response.getString("code");

                    if (code.equals("1")) {
                        goodFriendsListInfo = JSON.parseObject(response.toString(), GoodFriendsListInfo.class);
                        contactUserList.clear();


                        /**
                         * 好友排序
                         */
                        Collections.sort(goodFriendsListInfo.getList(), new Comparator<User>() {

                            // Sorts by NiCheng, or by BeiZhuMing when NiCheng is null. Each name
                            // becomes pinyin by joining HanziToPinyin token targets, so "李" (LI)
                            // sorts before "王" (WANG). setUserHearder picks names in the same
                            // order, so equal headers end up next to each other, which the section
                            // logic relies on.
                            @Override
                            public int compare(User lhs, User rhs) {
                                String lhsStr = null;
                                if (lhs.getNiCheng() == null) {

                                    lhsStr = lhs.getBeiZhuMing();
                                } else {

                                    lhsStr = lhs.getNiCheng();

                                }
                                String rhsStr = null;
                                if (rhs.getNiCheng() == null) {

                                    rhsStr = rhs.getBeiZhuMing();
                                } else {

                                    rhsStr = rhs.getNiCheng();

                                }
                                String lhsStrPinYing = "";
                                ArrayList<HanziToPinyin.Token> tokens1 = HanziToPinyin.getInstance().get(lhsStr);
                                for (HanziToPinyin.Token token : tokens1) {
                                    lhsStrPinYing += token.target;

                                }

                                String rhsStrPinYing = "";
                                ArrayList<HanziToPinyin.Token> tokens2 = HanziToPinyin.getInstance().get(rhsStr);
                                for (HanziToPinyin.Token token : tokens2) {
                                    rhsStrPinYing += token.target;
                                }


                                // Both sides are upper-cased so letter case does not affect the
                                // order.
                                return lhsStrPinYing.toUpperCase().compareTo(rhsStrPinYing.toUpperCase());
                            }

                        });


                        /**
                         * 放入全部List
                         */

                        contactUserList.addAll(goodFriendsListInfo.getList());

                        Log.d("test", "++++++++" + contactUserList.size());
                        // The header is worked out from the row's own names; the username passed
                        // only matters when it equals "item_new_friends".
                        for (User user : contactUserList) {
                            String username = user.getBeiZhuMing() == null ? user.getNiCheng() : user.getBeiZhuMing();
                            setUserHearder(username, user);// 显示右边A B C 标志

                        }

                        /**
                         *  放入临时temTmpCon
                         */

                        tmpContactUserList.addAll(contactUserList);
                        // Draws the friend list before the groups request goes out; group rows
                        // only appear after the toggle.
                        madapter.notifyDataSetChanged();
                        getMyGroup();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                dialogHelper.dismissProgressDialog();
            }
        });
    }

    /**
     * Fetches and pinyin-sorts the groups by MingCheng and gives each one a header, but does not
     * add them to contactUserList; the toggle in onClick swaps them in. A failure changes nothing,
     * so the toggle stays inert.
     */
    public void getMyGroup() {
        RequestParams params = new RequestParams();
        params.put("yongHuId", userid);

        Log.i("url", "my good friends url " + APPFINAL.getMyGroups + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.getMyGroups, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                System.out.println("kankan my group  = " + response.toString());

                try {
                    String code = response.getString("code");

                    if (code.equals("1")) {
                        huoQuQunLieBiaoResult = JSON.parseObject(response.toString(), HuoQuQunLieBiaoResult.class);


                        /**
                         * 此处是按照群名排序
                         */
                        Collections.sort(huoQuQunLieBiaoResult.getList(), new Comparator<User>() {

                            @Override
                            public int compare(User lhs, User rhs) {
                                String lhsStr = "";

                                lhsStr = lhs.getMingCheng();
                                String rhsStr = "";

                                rhsStr = rhs.getMingCheng();


                                String lhsStrPinYing = "";
                                ArrayList<HanziToPinyin.Token> tokens1 = HanziToPinyin.getInstance().get(lhsStr);
                                for (HanziToPinyin.Token token : tokens1) {
                                    lhsStrPinYing += token.target;

                                }

                                String rhsStrPinYing = "";
                                ArrayList<HanziToPinyin.Token> tokens2 = HanziToPinyin.getInstance().get(rhsStr);
                                for (HanziToPinyin.Token token : tokens2) {
                                    rhsStrPinYing += token.target;
                                }


                                return lhsStrPinYing.toUpperCase().compareTo(rhsStrPinYing.toUpperCase());
                            }

                        });


                        // Resets the position flags for the rows shown now, which are the friend
                        // rows at this point.
                        if (getIsSelected() != null) {
                            getIsSelected().clear();
                        }
                        for (int i = 0; i < contactUserList.size(); i++) {
                            getIsSelected().put(i, false);
                        }

                        // An entry with a remark or nickname gets a friend-style header. An entry
                        // with a QunId also copies that id into yongHuId and gets its header from
                        // MingCheng, which wins when both apply.
                        for (User user : huoQuQunLieBiaoResult.getList()) {

                            if (user.getBeiZhuMing() != null || user.getNiCheng() != null) {
                                user.setYongHuId(user.getYongHuId());
                                String username = user.getBeiZhuMing() == null ? user.getNiCheng() : user.getBeiZhuMing();
                                setUserHearder(username, user);// 显示右边A B C 标志
                            }
                            if (user.getQunId() != null) {
                                // After this, group rows carry their group id in yongHuId too.
                                user.setYongHuId(user.getQunId() + "");
                                String username = user.getMingCheng();
                                setUserHearder(username, user);// 显示右边A B C 标志

                            }


                        }

                        Log.d("test", "++++++++" + contactUserList.size());

                        madapter.notifyDataSetChanged();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });

    }

    /**
     * On code "1" the first list entry's token is kept for the message attributes; any other code
     * shows a toast. On HTTP failure tokenStr stays null.
     */
    public void getToken() {
        RequestParams params = new RequestParams();
        params.put("yongHuId", userid);
        Log.i("url", "my token url " + APPFINAL.huoQuToken + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.huoQuToken, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                System.out.println("my token code =" + response.optString("code"));
                TokenResult tokenResult = JSON.parseObject(response.toString(), TokenResult.class);
                // A reply without a "code" field makes getCode() null, and this call then throws.
                if (tokenResult.getCode().equals("1")) {

                    tokenStr = tokenResult.getList().get(0).getToken();
                } else {
                    Toast.makeText(Activity_SelectedContacts.this, "token获取失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }


    /**
     * Click handler for the back button, the friend/group toggle and the confirm button; Control
     * registers it on those three views.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_selectedcontacts:
                finish();

                break;
            case R.id.ll_sel_friend_group:
                // Toggles between the group list and the friend list, and changes nothing until
                // the groups have loaded. The label names the list the next tap switches to.
                // isDefaulGroup is true while groups are shown, and the search runs over the list shown.
                if (contactUserList != null && huoQuQunLieBiaoResult != null && huoQuQunLieBiaoResult.getList() != null) {
                    contactUserList.clear();
                    if (!isDefaulGroup) {
                        contactUserList.addAll(huoQuQunLieBiaoResult.getList());
                        isDefaulGroup = true;
                        tv_sel_group_friend.setText(getResources().getString(R.string.select_frined));
                    } else {
                        contactUserList.addAll(goodFriendsListInfo.getList());
                        isDefaulGroup = false;
                        tv_sel_group_friend.setText(getResources().getString(R.string.select_goup));
                    }
                    tmpContactUserList.clear();
                    tmpContactUserList.addAll(contactUserList);
                }
                madapter.notifyDataSetChanged();
                break;
            // Confirm checks that at least one row is ticked, then asks for confirmation in a
            // dialog. Only its btn_2 goes on to collect ids and call the server.
            case R.id.rl_sure:

                // Despite the name, true here means nothing is selected; the loop clears it on the
                // first ticked row.
                boolean isSelete = true;

                for (int i = 0; i < contactUserList.size(); i++) {
                    if (contactUserList.get(i).getIsCheck()) {
                        isSelete = false;
                        break;
                    }
                }
                if (isSelete) {
                    Toast.makeText(this, "请选择联系人", Toast.LENGTH_SHORT).show();
                } else { //此处开始发送数据
                    String strText = isZiJiZiYuan ? getResources().getString(R.string.send_right) : getResources().getString(R.string.sure_send);

                    Activity_SelectedContacts contacts = this;
                    DialogHelper.showRightDialog(this, strText, "", getResources().getString(R.string.cancel), getResources().getString(R.string.sure), false, new RightSelectListener() {
                        @Override
                        public void selectRightResult(int type, int bntId, int etMsg, View view) {
                            if (view.getId() == R.id.btn_2) {

                                // Cleared on each confirm so repeated confirms don't send ids
                                // twice.
                                strQunIds.clear();
                                strHaoYouIds.clear();

                                for (int i = 0; i < contactUserList.size(); i++) {
                                    if (contactUserList.get(i).getIsCheck()) {

                                        // A row counts as a friend when it has a remark or a
                                        // nickname, and as a group when it has a QunId; one row
                                        // can add to both lists.
                                        if (!(contactUserList.get(i).getBeiZhuMing() == null && contactUserList.get(i).getNiCheng() == null)) {
                                            strHaoYouIds.add(contactUserList.get(i).getYongHuId());
                                        }

                                        if (!(contactUserList.get(i).getQunId() == null))
                                            strQunIds.add(contactUserList.get(i).getQunId());
                                        // User names are joined with a trailing comma, which the
                                        // timer task cuts off before requesting integral.
                                        jieShouYongHuIdb.append(contactUserList.get(i).getYongHuMing()).append(",");

                                    }
                                }

                                // This dialog stays up until sendMessageSuccess, sendMessageSFail
                                // or WeakHandler closes it.
                                dialogHelper.showProgress();


                                // The three loops join ids with commas, and the checks below drop
                                // the last comma. Example: group ids 7 and 9 give "7,9," and then
                                // "7,9". An empty list stays "", so substring is never called with
                                // -1.
                                String strQunId = "";
                                for (int i = 0; i < strQunIds.size(); i++) {
                                    String qun = strQunIds.get(i);
                                    strQunId = strQunId + qun + ",";
                                }

                                String strHaoYouId = "";
                                for (int i = 0; i < strHaoYouIds.size(); i++) {
                                    String qun = strHaoYouIds.get(i);
                                    strHaoYouId = strHaoYouId + qun + ",";
                                }

                                String strMyRescId = "";
                                for (MyResc resc : myResc) {
                                    strMyRescId = strMyRescId + resc.getWoDeZiYuanId() + ",";
                                }

                                if (!TextUtil.isEmpty(strQunId)) {
                                    strQunId = strQunId.substring(0, strQunId.length() - 1);
                                }
                                if (!TextUtil.isEmpty(strHaoYouId)) {
                                    strHaoYouId = strHaoYouId.substring(0, strHaoYouId.length() - 1);
                                }
                                if (!TextUtil.isEmpty(strMyRescId)) {
                                    strMyRescId = strMyRescId.substring(0, strMyRescId.length() - 1);
                                }

                                // The dialog's type, bntId and etMsg values are passed through
                                // unchanged. The final argument is always an empty string here.
                                asyModel.appFaSongWoDeZiYuan(strMyRescId, strHaoYouId, strQunId, type, bntId, etMsg, contacts, "");
                            }

                        }
                    }, isZiJiZiYuan, myResc);
                }


                break;

            default:
                break;
        }

    }


    /**
     * Builds every message up front. faSongLeiXing 1 makes a friend message addressed to
     * getJieShouYongHuMing, 2 makes a group message addressed to getQunId, and other values are
     * skipped. Messages then go out one per timer tick.
     */
    private void sendMessageTimmer(List<MyResc> myResrcess) {
        final List<EMMessage> messageList = new ArrayList<>();
        List<EMMessage> messageListTmp1 = new ArrayList<>();
        for (int i = 0; i < myResrcess.size(); i++) {
            if (myResrcess.get(i).getFaSongLeiXing() == 1) {
                messageListTmp1.add(sendMyMsgFriends(myResrcess.get(i), myResrcess.get(i).getJieShouYongHuMing(), tokenStr));

            } else if (myResrcess.get(i).getFaSongLeiXing() == 2) {
                messageListTmp1.add(sendMyMsgGroup(myResrcess.get(i), myResrcess.get(i).getQunId(), tokenStr));
            }
        }
        messageList.addAll(messageListTmp1);

        // 每隔2秒发送一条消息，全部发完后加积分并通知界面
        int[] num = {0};

        // A daemon timer, so its thread does not keep the process alive.
        final Timer[] timer = {new Timer(true)};
        TimerTask sendTimes = new TimerTask() {
            @Override
            public void run() {
                // It takes one extra tick after the last send to finish. Example: three messages
                // are sent at 0, 2 and 4 s and the finish runs at 6 s. With no messages it
                // finishes on the first tick.
                if (num[0] == messageList.size()) {
                    timer[0].cancel();
                    this.cancel();
                    // Removes the trailing comma added per row in the confirm handler.
                    jieShouYongHuId = jieShouYongHuIdb.substring(0, jieShouYongHuIdb.length() - 1);


                    if (!TextUtil.isEmpty(jieShouYongHuId)) {
                        if (mAddIntefralPresenterImlp == null) {

                            mAddIntefralPresenterImlp = new AddIntefralPresenterImlp(Activity_SelectedContacts.this, Activity_SelectedContacts.this);
                        }
                        mAddIntefralPresenterImlp.addIntefralNetWork("12", jieShouYongHuId, null);
                    }
                    // run() executes on the timer thread, so the UI work is handed to the main
                    // thread through the handler, which onDestroy clears when the screen is gone.
                    WeakHandler handler = mHandler;
                    if (handler != null) {
                        handler.sendEmptyMessage(MESSAGE_MSG_ALL_SENDED);
                    }
                } else {
                    // The post-increment sends the current message and moves the index to the next
                    // one for the following tick.
                    final EMMessage message = messageList.get(num[0]++);
                    EMClient.getInstance().chatManager().sendMessage(message);
                }
            }
        };
        // No first delay, then a period of 2000 ms.
        timer[0].schedule(sendTimes, 0, 2000);
    }

    @Override
    public void initUtils() {

    }

    /**
     * Registers the click targets and creates the handler. This must happen before any send
     * finishes, because onSuccess and the timer task post through mHandler.
     */
    @Override
    public void Control() {
        rl_back_selectedcontacts.setOnClickListener(this);
        rl_sure.setOnClickListener(this);
        ll_sel_friend_group.setOnClickListener(this);
        mHandler = new WeakHandler(this);
    }

    /**
     * Reads the activity's contactUserList directly, so every change to that list needs a
     * notifyDataSetChanged. The section methods feed the Sidebar linked to the list view.
     */
    public class MyAdapter extends BaseSidebarAdapter {

        private Context context;

        public MyAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list shows as zero rows.
            return contactUserList == null ? 0 : contactUserList.size();
        }

        @Override
        public User getItem(int position) {
            return contactUserList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Binds one row: check-box state, letter header, name and avatar. A view being reused gets
         * new listeners on every bind.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_selectcontacts, null);
            }

            TextView tv_group_flag = (TextView) convertView.findViewById(R.id.tv_header1);
            if (position == 0 || position == goodFriendsListInfo.getList().size()) {
                tv_group_flag.setVisibility(View.GONE);
                if (position == 0 && goodFriendsListInfo.getList().size() != 0) {
                    tv_group_flag.setText("好友");
                } else if (position == goodFriendsListInfo.getList().size() && huoQuQunLieBiaoResult.getList().size() != 0) {
                    tv_group_flag.setText("群");
                } else {
                    tv_group_flag.setVisibility(View.GONE);
                }
            } else {
                tv_group_flag.setVisibility(View.GONE);
            }
            User user = contactUserList.get(position);

            View divider = convertView.findViewById(R.id.dividerHeight);
            ImageView im_head_selectcon = (ImageView) convertView.findViewById(R.id.im_head_selectcon);

            TextView tv_username_sele = (TextView) convertView.findViewById(R.id.tv_username_sele);
            TextView tv_header = (TextView) convertView.findViewById(R.id.tv_header);
            CheckBox ck_sele_che = (CheckBox) convertView.findViewById(R.id.ck_sele_che);
            RelativeLayout rl_select_contact = (RelativeLayout) convertView.findViewById(R.id.rl_select_contact);
            // Tapping the row flips the flag on the User object itself, so the tick stays with
            // that person through searching and toggling.
            rl_select_contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getItem(position).setIsCheck(!getItem(position).getIsCheck());
                    notifyDataSetChanged();
                }
            });
            // A letter shows at the first row and wherever the header differs from the previous
            // row's; the divider shows only inside a section. Example: headers A, A, B show "A",
            // then a divider, then "B". An empty header hides the letter.
            String header = user.getHeader();
            if (position == 0 || (header != null && !header.equals(contactUserList.get(position - 1).getHeader()))) {
                if ("".equals(header)) {
                    tv_header.setVisibility(View.GONE);
                } else {
                    tv_header.setVisibility(View.VISIBLE);
                    tv_header.setText(header);
                }
                divider.setVisibility(View.GONE);
            } else {
                tv_header.setVisibility(View.GONE);
                divider.setVisibility(View.VISIBLE);
            }

            // Friend rows show the remark when it is non-empty, else the nickname.
            if (contactUserList.get(position).getBeiZhuMing() != null || contactUserList.get(position).getNiCheng() != null) {
                if (!TextUtil.isEmpty(contactUserList.get(position).getBeiZhuMing())) {
                    tv_username_sele.setText(contactUserList.get(position).getBeiZhuMing());
                } else {
                    tv_username_sele.setText(contactUserList.get(position).getNiCheng());
                }

                Picasso.get()
                        .load(URLHelper.encodedURL(contactUserList.get(position).getTouXiang()))
                        .into(im_head_selectcon);
            }
            // For group rows the group name replaces any friend name set above, and the avatar
            // gets a launcher-icon placeholder.
            if (contactUserList.get(position).getQunId() != null) {
                tv_username_sele.setText(contactUserList.get(position).getMingCheng());
                Picasso.get()
                        .load(URLHelper.encodedURL(contactUserList.get(position).getTouXiang()))
                        .placeholder(R.drawable.ic_launcher)
                        .into(im_head_selectcon);

            }
            // The listener is replaced before setChecked. A reused view then fires it with this
            // row's own value for this row's user, not the previous row's.
            ck_sele_che.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Activity_SelectedContacts.MyAdapter.this.getItem(position).setIsCheck(isChecked);
                }
            });
            boolean check = getItem(position).getIsCheck();
            ck_sele_che.setChecked(check);
            return convertView;
        }


        /**
         * Flips a position flag only when that position already has one; absent positions are left
         * alone.
         */
        private void selectPositon(int position) {
            if (isSelected.get(position) != null) {
                boolean isSelectedBoolean = isSelected.get(position);
                if (isSelectedBoolean) {
                    isSelected.put(position, false);
                    setIsSelected(isSelected);
                } else {
                    isSelected.put(position, true);
                    setIsSelected(isSelected);

                }
            }
        }

        /**
         * Section 0 is the first character of the search string, at position 0. From position 1
         * on, a new section starts whenever the header differs from the last label. Example:
         * headers A, B, B give labels [first char, B], with positions 0→0, 1→1 and 2→1.
         */
        @Override
        public Object[] getSections() {
            positionOfSection = new SparseIntArray();
            sectionOfPosition = new SparseIntArray();
            int count = getCount();
            list = new ArrayList<String>();
            list.add(context.getString(R.string.search).substring(0, 1));
            positionOfSection.put(0, 0); // 存放首字母:位置
            sectionOfPosition.put(0, 0); // 存放位置:首字母
            for (int i = 1; i < count; i++) {
                String letter = getItem(i).getHeader();
                System.err.println("contactadapter getsection getHeader:" + letter + " name:" + getItem(i).getBeiZhuMing());
                int section = list.size() - 1;
                if (list.get(section) != null && !list.get(section).equals(letter)) {
                    list.add(letter);
                    section++;
                    positionOfSection.put(section, i);
                }
                sectionOfPosition.put(i, section);
            }
            return list.toArray(new String[list.size()]);
        }

        @Override
        public int getPositionForSection(int section) {
            // SparseIntArray returns 0 for missing keys, so an unknown section jumps to the top.
            return positionOfSection.get(section);
        }

        @Override
        public int getSectionForPosition(int position) {
            // Unknown positions likewise map to section 0.
            return sectionOfPosition.get(position);
        }

    }

    /**
     * The header comes from MingCheng for groups, else NiCheng, else BeiZhuMing. A leading digit
     * gives "#"; otherwise it is the upper-cased first pinyin letter of the first character, so
     * "王" gives "W". A header that is not a to z, such as "@", becomes "#". With no usable name
     * the header is left as it was.
     */
    protected void setUserHearder(String username, User user) {
        String headerName = null;
        if (user.getQunId() != null) {

            headerName = user.getMingCheng();
        } else if (user.getNiCheng() != null) {
            headerName = user.getNiCheng();
        } else if (user.getBeiZhuMing() != null) {
            headerName = user.getBeiZhuMing();
        }
        if (username == null) {
            username = "";
        }
        if (username.equals("item_new_friends")) {
            user.setHeader("");
        } else if (!TextUtil.isEmpty(headerName) && Character.isDigit(headerName.charAt(0))) {
            user.setHeader("#");
        } else if (!TextUtil.isEmpty(headerName)) {
            ArrayList<HanziToPinyin.Token> headerNames = HanziToPinyin.getInstance().get(headerName.substring(0, 1));
            String target = headerNames.get(0).target; //如果target 为空则会有异常

            user.setHeader(target.substring(0, 1).toUpperCase());
            if (!TextUtil.isEmpty(user.getHeader())) {
                // The check runs in lower case so that 'a' to 'z' covers both cases.
                char header1 = user.getHeader().toLowerCase().charAt(0);
                if (header1 < 'a' || header1 > 'z') {
                    user.setHeader("#");
                }
            }
        }
    }

    /**
     * Loads the layout that holds the views initView looks up by id.
     */
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_selectedcontacts);

    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onError(int code, String message) {
    }

    /**
     * Each callback counts one more finished send. ALL_SENDED is posted only when the count
     * reaches totalMsgCount exactly.
     */
    @Override
    public void onSuccess() {
        ++totalSendCount;
        CLog.i(TAG, "totalSendCount = " + totalSendCount + ",totalMsgCount = " + totalMsgCount);
        if (totalSendCount == totalMsgCount) {
            mHandler.sendEmptyMessage(MESSAGE_MSG_ALL_SENDED);
        }

    }

    /**
     * On code "1" each reply entry becomes a MyResc. Fields holding the text "null" become 0, and
     * missing keys take org.json's opt defaults ("" for strings, 0 for ints, NaN for doubles). A
     * reply with another code closes the dialog and shows a failure toast.
     */
    @Override
    public void sendMessageSuccess(JSONObject jsonObject) {
        JSONArray list1;
        if (jsonObject.optString("code").equals("1")) {
            try {
                // The list arrives as a string, so it is read with optString and parsed again into
                // an array.
                list1 = new JSONArray(jsonObject.optString("list").toString());
                myResrcess = new ArrayList<>();
                for (int i = 0; i < list1.length(); i++) {
                    MyResc myResc = new MyResc();
                    JSONObject arrayElem = (JSONObject) list1.get(i);

                    if (arrayElem.optString("xueDuan").equalsIgnoreCase("null")) {
                        myResc.setXueDuan(0);
                    } else {
                        myResc.setXueDuan(arrayElem.optInt("xueDuan"));
                    }

                    if (arrayElem.optString("nianJi").equalsIgnoreCase("null")) {
                        myResc.setNianJi(0);
                    } else {
                        myResc.setNianJi(arrayElem.optInt("nianJi"));
                    }

                    if (arrayElem.optString("xueKe").equalsIgnoreCase("null")) {
                        myResc.setXueKe(0);
                    } else {
                        myResc.setXueKe(arrayElem.optInt("xueKe"));
                    }
                    myResc.setJiaGe((float) arrayElem.optDouble("jiaGe"));
                    // The description is stripped of HTML by Jsoup and cut to its first 20
                    // characters; a 25-character text keeps characters 0 to 19.
                    if (Jsoup.parse(arrayElem.optString("miaoShu")).text().length() > 20) {
                        myResc.setMiaoShu(Jsoup.parse(arrayElem.optString("miaoShu")).text().substring(0, 20));
                    } else {
                        myResc.setMiaoShu(Jsoup.parse(arrayElem.optString("miaoShu")).text());
                    }
                    myResc.setShiJuanDaTiZhuangTai(arrayElem.optInt("shiJuanDaTiZhuangTai"));
                    myResc.setQunId(arrayElem.optString("qunId"));
                    myResc.setZhangTai(arrayElem.optInt("zhangTai"));
                    myResc.setFaSongLeiXing(arrayElem.optInt("faSongLeiXing"));
                    myResc.setToken(arrayElem.optString("token"));
                    myResc.setSize((float) arrayElem.optDouble("size"));
                    myResc.setZiYuanTuPianUrl(arrayElem.optString("ziYuanTuPianUrl"));
                    myResc.setTuoZhanMing(arrayElem.optString("tuoZhanMing"));
                    myResc.setZiYuanLeiXing(arrayElem.optInt("ziYuanLeiXing"));
                    myResc.setWoDeZiYuanId(arrayElem.optString("woDeZiYuanId"));
                    myResc.setWoDeZiYuanIdNew(arrayElem.optString("woDeZiYuanIdNew"));

                    myResc.setZiYuanBiaoTi(arrayElem.optString("ziYuanBiaoTi"));
                    myResc.setJieShouYongHuId(arrayElem.optString("jieShouYongHuId"));
                    myResc.setJieShouYongHuMing(arrayElem.optString("jieShouYongHuMing"));
                    myResrcess.add(myResc);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If parsing stops partway, the resources read so far are still sent; with none read
            // the progress dialog closes.
            if (myResrcess != null && myResrcess.size() > 0) {
                // The counter is reset before the timer starts, so a send does not begin from a
                // leftover count.
                currentSize = 0;
                sendMessageTimmer(myResrcess);
            } else {
                dialogHelper.dismissProgressDialog();
            }
        } else {
            dialogHelper.dismissProgressDialog();
            Toast.makeText(this, "发送消息失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Network or server failure on the send request closes the progress dialog and shows a toast.
     */
    @Override
    public void sendMessageSFail(JSONObject jsonObject) {
        dialogHelper.dismissProgressDialog();
        Toast.makeText(this, "发送消息失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Only logs; WeakHandler's ALL_SENDED handling already covers the screen.
     */
    @Override
    public void AddIntefralSuccess(String result) {
        Log.e(TAG, "AddIntefralSuccess: 增加积分成功");
    }

    @Override
    public void AddIntefralSuccessFail(String errorMsg) {

    }

    /**
     * Static with a weak reference, so queued messages don't keep a destroyed activity in memory.
     * It also implements the integral callback, with empty bodies.
     */
    private static final class WeakHandler extends Handler implements AddIntegralPresenter.AddIntefralNetWorkResult {
        WeakReference<Activity_SelectedContacts> mRef;

        public WeakHandler(Activity_SelectedContacts contacts) {
            this.mRef = new WeakReference<>(contacts);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_MSG_ALL_SENDED:
                    // If the activity has already been collected, the message is dropped quietly.
                    if (mRef.get() != null) {

                        mRef.get().dialogHelper.dismissProgressDialog();
                        Toast.makeText(mRef.get(), "发送成功", Toast.LENGTH_SHORT).show();
                        // Closes the screen through BaseActivity's finishiDelay after the toast.
                        mRef.get().finishiDelay(2000);
                    }

                    break;
                case MESSAGE_MSG_FAILED:
                    mRef.get().dialogHelper.dismissProgressDialog();
                    break;
                default:
            }
        }

        @Override
        public void AddIntefralSuccess(String result) {
        }

        @Override
        public void AddIntefralSuccessFail(String errorMsg) {

        }
    }

    /**
     * Dropping queued messages means an ALL_SENDED posted just before destruction is never
     * handled.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;

    }

    /**
     * Builds a group-chat text message with a fixed body text. Each non-null resource field
     * becomes a string attribute; the token is added only when non-empty. Unlike the friend
     * version, it adds neither woDeZiYuanIdNew nor the receiver fields.
     */
    public EMMessage sendMyMsgGroup(MyResc myResc, String to, String token) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);

        message.setChatType((EMMessage.ChatType.GroupChat));// 设置消息类型
        EMTextMessageBody textBody = new EMTextMessageBody("[资源文件]");
        message.addBody(textBody); // 设置消息body

        if (myResc.getJiaGe() != null) {
            message.setAttribute("jiaGe", myResc.getJiaGe() + "");
        }

        if (myResc.getMiaoShu() != null) {
            message.setAttribute("miaoShu", myResc.getMiaoShu() + "");
        }
        if (myResc.getZiYuanBiaoTi() != null) {
            message.setAttribute("ziYuanBiaoTi", myResc.getZiYuanBiaoTi() + "");
        }

        if (myResc.getNianJi() != null) {
            message.setAttribute("nianJi", myResc.getNianJi() + "");
        }

        if (myResc.getSize() != null) {
            message.setAttribute("size", myResc.getSize() + "");
        }
        if (myResc.getTuoZhanMing() != null) {
            message.setAttribute("tuoZhanMing", myResc.getTuoZhanMing() + "");
        }
        if (myResc.getWoDeZiYuanId() != null) {
            message.setAttribute("woDeZiYuanId", myResc.getWoDeZiYuanId() + "");
        }

        if (myResc.getXueDuan() != null) {
            message.setAttribute("xueDuan", myResc.getXueDuan() + "");
        }
        if (myResc.getXueKe() != null) {
            message.setAttribute("xueKe", myResc.getXueKe() + "");
        }
        if (myResc.getZhangTai() != null) {
            message.setAttribute("zhangTai", myResc.getZhangTai() + "");
        }

        if (myResc.getZiYuanLeiXing() != null) {
            message.setAttribute("ziYuanLeiXing", myResc.getZiYuanLeiXing() + "");
        }
        if (myResc.getZiYuanTuPianUrl() != null) {
            message.setAttribute("ziYuanTuPianUrl", myResc.getZiYuanTuPianUrl() + "");
        }

        // With a null or empty token, for example when getToken failed, the attribute is left out
        // rather than set empty.
        if (token != null && !token.isEmpty()) {

            message.setAttribute("token", token + "");
        }
        if (myResc.getShiJuanDaTiZhuangTai() != null) {
            message.setAttribute("shiJuanDaTiZhuangTai", myResc.getShiJuanDaTiZhuangTai() + "");
        }


        // The recipient is the group id taken from the server reply.
        message.setTo(to);// 设置接收人

        return message;
    }

    /**
     * Builds a text message with the resource title as its body. It adds the same non-null fields
     * as the group version plus woDeZiYuanIdNew and the receiver id and name. The chat type is
     * left at the SDK default.
     */
    public EMMessage sendMyMsgFriends(MyResc myResc, String to, String token) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);

        EMTextMessageBody textBody = new EMTextMessageBody(myResc.getZiYuanBiaoTi());
        message.addBody(textBody); // 设置消息body

        if (myResc.getJiaGe() != null) {
            message.setAttribute("jiaGe", myResc.getJiaGe() + "");
        }

        if (myResc.getMiaoShu() != null) {
            message.setAttribute("miaoShu", myResc.getMiaoShu() + "");
        }

        if (myResc.getNianJi() != null) {
            message.setAttribute("nianJi", myResc.getNianJi() + "");
        }

        if (myResc.getSize() != null) {
            message.setAttribute("size", myResc.getSize() + "");
        }
        if (myResc.getTuoZhanMing() != null) {
            message.setAttribute("tuoZhanMing", myResc.getTuoZhanMing() + "");
        }
        if (myResc.getWoDeZiYuanId() != null) {
            message.setAttribute("woDeZiYuanId", myResc.getWoDeZiYuanId() + "");
        }
        if (myResc.getWoDeZiYuanIdNew() != null)
            message.setAttribute("woDeZiYuanIdNew", myResc.getWoDeZiYuanIdNew() + "");


        if (myResc.getXueDuan() != null) {
            message.setAttribute("xueDuan", myResc.getXueDuan() + "");
        }
        if (myResc.getXueKe() != null) {
            message.setAttribute("xueKe", myResc.getXueKe() + "");
        }
        if (myResc.getZhangTai() != null) {
            message.setAttribute("zhangTai", myResc.getZhangTai() + "");
        }
        if (myResc.getZiYuanLeiXing() != null) {
            message.setAttribute("ziYuanLeiXing", myResc.getZiYuanLeiXing() + "");
        }

        if (myResc.getZiYuanBiaoTi() != null) {
            message.setAttribute("ziYuanBiaoTi", myResc.getZiYuanBiaoTi() + "");
        }

        if (myResc.getZiYuanTuPianUrl() != null) {
            message.setAttribute("ziYuanTuPianUrl", myResc.getZiYuanTuPianUrl() + "");
        }

        if (myResc.getShiJuanDaTiZhuangTai() != null) {
            message.setAttribute("shiJuanDaTiZhuangTai", myResc.getShiJuanDaTiZhuangTai() + "");
        }

        if (myResc.getJieShouYongHuId() != null) {
            message.setAttribute("jieShouYongHuId", myResc.getJieShouYongHuId() + "");
        }
        if (myResc.getJieShouYongHuMing() != null) {
            message.setAttribute("jieShouYongHuMing", myResc.getJieShouYongHuMing() + "");
        }
        if (token != null && !token.isEmpty()) {
            message.setAttribute("token", token + "");
        }

        // The recipient is the receiver user name from the server reply.
        message.setTo(to);// 设置接收人

        return message;
    }

    public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * getMyGroup uses this to clear and refill the position flags.
     */
    public HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

}
