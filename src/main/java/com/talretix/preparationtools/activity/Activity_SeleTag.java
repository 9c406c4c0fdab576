/*
 * Shows the user's tags in a swipeable list with a checkbox on each row, so that several tags can
 * be bound to one resource, and lets the user create or delete tags. initView reads the user id
 * from MMKV and the resource id from the launching intent, then fetches the tags. The fetch
 * handler refills tags and resets remCheckBox so that every data index starts unchecked. bindTag
 * sends the checked tag ids, and the two delete paths post to the server before changing tags in
 * place. A TagEvent on the event bus makes the activity refetch the whole list.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.daimajia.swipe.util.Attributes;
import com.talretix.database.MyDataBaseHelp;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.MyTags;
import com.talretix.preparationtools.entity.MyTagsInfo;
import com.talretix.preparationtools.event.EventCenter;
import com.talretix.preparationtools.event.TagEvent;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.mmkv.MMKV;

import in.srain.cube.util.CLog;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_SeleTag extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private RelativeLayout rl_back_seletag;
    private DialogHelper progress;
    private RelativeLayout rl_seltagok;
    private ListView lv_tag;
    private View mHeader;
    private RelativeLayout rl_creatnew;
    private Map<String, Integer> selectPosition;
    private String KEY_SELECT = "KEY_SELECT";
    private MyAdapter adapter;
    private MyDataBaseHelp database;
    private List<String> querypath;
    private List<MyTagsInfo> tags;
    private String userid;
    private String resourceId;
    //选择标签的ids
    private String tagIds = "";
    /**
     * Maps a tag's index in tags, not its list row (rows are shifted by the header), to whether
     * its checkbox is ticked; fillValues and bindTag unbox these values, so each index needs an
     * entry, which the fetch handler writes as false.
     */
    HashMap<Integer, Boolean> remCheckBox = new HashMap<Integer, Boolean>();
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_seletag);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_seletag:
                finish();
                break;
            case R.id.rl_creatnew:
                startActivity(new Intent(this, Activity_CreatTag.class));
                break;
            case R.id.rl_seltagok:
                bindTag();
                break;
            default:
                break;
        }
    }

    /**
     * Joins the ids of checked tags with commas, e.g. checked ids 3 and 7 give "3,7," and then
     * "3,7"; if nothing is checked it shows a toast and sends no request.
     */
    private void bindTag() {
        tagIds = "";
        for (int i = 0; i < tags.size(); i++) {
            if (remCheckBox.get(i)) {
                tagIds += tags.get(i).getBiaoQianId() + ",";
                CLog.i(TAG,"标签名："+tags.get(i).getBiaoQianMing());
            }
        }
        if (TextUtil.isEmpty(tagIds)) {
            ToastUtil.showShortToast("请选择标签");
            return;
        }
        // The trailing comma is cut only after the empty check, since substring(0, -1) on an empty
        // string would throw.
        tagIds = tagIds.substring(0, tagIds.length() - 1);
        //绑定标签
        progress.showProgress();
        RequestParams rp = new RequestParams();
        rp.put("yongHuId", userid);
        rp.put("biaoQianIds", tagIds);
        rp.put("woDeZiYuanIds", resourceId);
        System.out.println("zuo-userid-"+userid);
        CLog.i(TAG,"tag url = "+APPFINAL.putTagsForResource+"?"+rp.toString());
        MyApplication.ahc.post(APPFINAL.putTagsForResource, rp, bindTagJsonHttpResponseHandler);

    }
    /**
     * One handler instance is created with the activity and reused for every bind request.
     */
    BindTagJsonHttpResponseHandler bindTagJsonHttpResponseHandler = new BindTagJsonHttpResponseHandler(this);
    /**
     * Holds the activity through a SoftReference, so each callback checks main.get() for null and
     * skips all UI work if the reference has been cleared.
     */
    private static final class BindTagJsonHttpResponseHandler extends JsonHttpResponseHandler {
        private SoftReference<Activity_SeleTag> main;

        public BindTagJsonHttpResponseHandler(Activity_SeleTag main) {
            this.main = new SoftReference<Activity_SeleTag>(main);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            if (main.get()!=null){
                main.get().progress.dismissProgressDialog();
                try {
                    CLog.i(main.get().TAG,response.toString());
                    // Code "1" means success: the activity returns RESULT_OK and closes; any other
                    // code shows the server's message, and a missing key throws JSONException,
                    // which is only printed and leaves the screen open.
                    if (response.getString("code").equals("1")) {
                        ToastUtil.showShortToast("添加成功");
                        main.get().setResult(RESULT_OK);
                        main.get().finish();
                    } else {
                        ToastUtil.showShortToast(response.getString("message"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            if (main.get()!=null){
                main.get().progress.dismissProgressDialog();
            }
        }
    }

    @Override
    public void initUtils() {
    }

    @Override
    public void initView() {
        progress = new DialogHelper(this);
        progress.initProgressDialog("", false);
        // initParams must run before getMyTags below, because the fetch request sends userid.
        initParams();
        database = new MyDataBaseHelp(this);
        tags = new ArrayList<MyTagsInfo>();
        querypath = new ArrayList<String>();
        rl_back_seletag =  findViewById(R.id.rl_back_seletag);
        lv_tag = (ListView) findViewById(R.id.lv_tag);
        rl_seltagok =  findViewById(R.id.rl_seltagok);

        mHeader = getLayoutInflater().inflate(R.layout.header_seletag, null);
        rl_creatnew = (RelativeLayout) mHeader.findViewById(R.id.rl_creatnew);
        selectPosition = new HashMap<String, Integer>();
        selectPosition.put(KEY_SELECT, 0);
        adapter = new MyAdapter();
        // The header is added before setAdapter, which older platform versions require, and it
        // shifts list positions by one; onItemLongClick subtracts that offset.
        lv_tag.addHeaderView(mHeader);
        lv_tag.setAdapter(adapter);

        // Single mode lets only one row's swipe menu stay open at a time.
        adapter.setMode(Attributes.Mode.Single);
        progress.showProgress();
        getMyTags();
        // Registration lets onEventMainThread receive TagEvent; onDestroy unregisters to match.
        EventCenter.getInstance().register(this);

    }

    /**
     * The event bus calls this on the main thread for each TagEvent, including the one deleMyTag
     * posts; the refetch resets every checkbox to unchecked.
     */
    public void onEventMainThread(TagEvent event) {
        SysooLin.i("oneventtets");
        getMyTags();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bindTagJsonHttpResponseHandler =null;
        getMyTagsJsonHttpResponseHandler =null;
        EventCenter.getInstance().unregister(this);
        System.gc();
    }

    private void initParams() {
        // Reads the userId stored in the "loginstate" MMKV instance and falls back to null if none
        // is stored.
        userid = MMKV.mmkvWithID("loginstate").decodeString("userId", null);
        // The extra key must match the key spelling used by the activity that starts this one.
        resourceId = getIntent().getStringExtra("resouceId");
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void getMyTags() {
        RequestParams rp = new RequestParams();
        rp.put("yongHuId", userid);
        Log.i("test", "APPFINAL.getMyTag = " + APPFINAL.getMyTag + "?" + rp.toString());
        MyApplication.ahc.post(APPFINAL.getMyTag, rp,
                getMyTagsJsonHttpResponseHandler);
    }
    GetMyTagsJsonHttpResponseHandler getMyTagsJsonHttpResponseHandler = new GetMyTagsJsonHttpResponseHandler(this);

    private static final class GetMyTagsJsonHttpResponseHandler extends JsonHttpResponseHandler {
        private Activity_SeleTag main;

        public GetMyTagsJsonHttpResponseHandler(Activity_SeleTag main) {
            this.main = main;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            if (main != null) {
                main.progress.dismissProgressDialog();
                String str = response.toString();
                // fastjson maps the whole response onto MyTags; on code "1" the old list is
                // replaced and each new index gets a false entry before notifyDataSetChanged, so
                // fillValues always finds a value for the rows it draws.
                MyTags tagList = JSON.parseObject(str, MyTags.class);
                if (tagList.getCode().equals("1")) {
                    main.tags.clear();
                    main.tags.addAll(tagList.getList());
                    for (int i = 0; i < main.tags.size(); i++) {
                        main.remCheckBox.put(i, false);
                    }
                    main.adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortToast("获取标签失败");
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            if (main != null) {
                main.progress.dismissProgressDialog();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        }
    }

    @Override
    public void Control() {
        rl_back_seletag.setOnClickListener(this);
        lv_tag.setOnItemClickListener(this);
        rl_creatnew.setOnClickListener(this);
        lv_tag.setOnItemLongClickListener(this);
        rl_seltagok.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

    }


    /**
     * 删除用户标签
     *
     * @param position
     */
    private void deleteTag(final int position) {
        // Only the dialog button with id btn_2 goes on to onDelete; a click on any other button
        // does nothing here.
        DialogHelper.showComfirm(this, "", getResources().getString(R.string.sure_delete), getResources().getString(
                R.string.cancel), getResources().getString(R.string.sure), new DialogHelper.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_2:
                        onDelete(position);
                        break;
                }
            }
        });
    }

    /**
     * Closes any open swipe menu, sends the tag's id, and stores the data index on the shared
     * delTagHandle before posting, so the response knows which entry to remove.
     */
    public void onDelete(int position) {
        progress.showProgress();
        adapter.closeAllItems();
        RequestParams rp = new RequestParams();
        rp.put("biaoQianId",adapter.getItem(position).getBiaoQianId());
        SysooLin.i(APPFINAL.SHANCHUWODEBIAOQIAN_URL +"?"+rp.toString());
        delTagHandle.position=position;
        MyApplication.ahc.post(APPFINAL.SHANCHUWODEBIAOQIAN_URL,rp,delTagHandle);


    }
    DelTagHandle delTagHandle = new DelTagHandle();
    /**
     * A non-static inner handler that reads and changes the activity's tags, remCheckBox and
     * progress directly.
     */
    public class DelTagHandle extends JsonHttpResponseHandler {
        public int position ;//刪除的位置

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            SysooLin.i(""+response.toString());
            progress.dismissProgressDialog();
            // optString returns an empty string for a missing code, which falls into the else
            // branch instead of throwing.
            if(response.optString("code").equals("1") ){
                tags.remove(position);
                // Shifts checkbox states down one slot to stay aligned with tags: with 4 tags,
                // deleting index 1 leaves size 3, copies 2 into 1 and 3 into 2, then removes key
                // 3.
                for (int i = position; i < tags.size(); i++) {
                    remCheckBox.put(i, remCheckBox.get(i + 1));
                }
                remCheckBox.remove(tags.size());
                adapter.notifyDataSetChanged();
            }else {
                ToastUtil.showShortToast(response.optString("message"));

            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            progress.dismissProgressDialog();
        }
    }




    /**
     * 显示删除dialog
     *
     * @param position
     */
    private void showDeleDialog(final int position) {
        // The reverse of deleteTag's rule: the button with id btn_1 does nothing, and every other
        // button id deletes.
        DialogHelper.showComfirm(this, "", "确认删除", "取消", "确认", new DialogHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_1:
                        break;
                    default:
                        deleMyTag(position);
                        break;
                }
            }
        });
    }

    /**
     * Posts to delMyTag, a different endpoint from onDelete. On success it clears tagIds if it
     * equals the deleted id, removes the row, and posts a TagEvent; this activity is registered
     * for that event, so it then refetches the list and rebuilds remCheckBox.
     */
    public void deleMyTag(final int position) {
        progress.showProgress();
        RequestParams rp = new RequestParams();
        rp.put("biaoQianId", tags.get(position).getBiaoQianId());
        Log.i("test", "APPFINAL.getMyTag = " + APPFINAL.getMyTag + "?" + rp.toString());
        MyApplication.ahc.post(APPFINAL.delMyTag, rp, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                progress.dismissProgressDialog();
                try {
                    if (response.getString("code").equals("1")) {
                        if (tagIds.equals(tags.get(position).getBiaoQianId())) {
                            tagIds = "";
                        }
                        ToastUtil.showShortToast("删除成功");
                        tags.remove(position);
                        adapter.notifyDataSetChanged();
                        TagEvent event = new TagEvent();
                        EventCenter.getInstance().post(event);
                    } else {
                        ToastUtil.showShortToast("删除失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                progress.dismissProgressDialog();
            }
        });
    }

    /**
     * The swipe adapter splits row building: generateView inflates item_tag, and fillValues binds
     * the data each time a row is shown.
     */
    public class MyAdapter extends BaseSwipeAdapter {

        @Override
        public View generateView(int position, ViewGroup viewgroup) {
            return View.inflate(Activity_SeleTag.this, R.layout.item_tag, null);
        }

        @Override
        public void fillValues(final int position, View convertview) {
            TextView tv_subname = (TextView) convertview.findViewById(R.id.tv_subname);
            CheckBox im_seb =  convertview.findViewById(R.id.im_seb);
            RelativeLayout rl_body = (RelativeLayout) convertview.findViewById(R.id.rl_body);
            LinearLayout ll_delete = (LinearLayout) convertview.findViewById(R.id.ll_delete);
            tv_subname.setText(tags.get(position).getBiaoQianMing());
            // The new listener is attached before setChecked; on a recycled row, the old listener
            // captured the old position, and setChecked would otherwise write this row's state
            // into that position's entry.
            im_seb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    remCheckBox.put(position, isChecked);
                }


            });
            // Restores the stored state, so a row scrolled back into view shows what the user
            // ticked before.
            im_seb.setChecked(remCheckBox.get(position));

            ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteTag(position);
                }
            });
        }

        @Override
        public int getCount() {
            return tags == null ? 0 : tags.size();
        }

        @Override
        public MyTagsInfo getItem(int i) {
            return tags.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The item id is just the data index.
            return i;
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            // Tells the swipe library which child view in item_tag is the swipe layout.
            return R.id.swipe;
        }

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // A long press on the header is consumed without action; any other row is turned into a
        // data index, e.g. with one header, row 3 becomes tag index 2.
        if (position < lv_tag.getHeaderViewsCount()) {
            return true;
        }
        showDeleDialog(position - lv_tag.getHeaderViewsCount());
        return true;
    }

}
