/*
 * Lets the user pick a learning period from a two-column grid built from Dictionary.ALL_XUE_DUAN,
 * then reports the choice. Whether a user name arrives in the intent chooses between two modes.
 * With a name, the back icon is hidden and a tap only reveals a green confirm button that commits
 * the choice. Without one, the period from the "xueduan" extra is preselected and a single tap
 * commits at once. Committing converts the name with Dictionary.getXueDuanValueTwo, passes it to
 * WatchListener and posts it on EventBus tagged "xueduanValue" before closing.
 */
package com.talretix.preparationtools.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.XueDuanAdapter;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.XueDuanEntity;
import com.talretix.preparationtools.event.EventBusBean;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.mvp.presenters.WatchListener;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.view.FullyGridLayoutManager;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityLearningPeriod extends BaseToolBarActivity  {

    /**
     * Grid entries, filled once in initData; the adapter is built over this same list.
     */
    List<XueDuanEntity> xueduanList=new ArrayList<>();

    RecyclerView recycler_view_xueduan;
    TextView tv_sure_xueduan;
    String userName;
    String passWord;
    /**
     * Name of the last tapped entry; null until the first tap, and read by the confirm button and
     * baoCunXueDuan.
     */
    String xueduanName;
    String userId;
    XueDuanAdapter adapter;
    public static int XUEDUAN = 100;
    private Integer iXueduan;
    public static String XUEDUANMING = "xueduanming";
    /**
     * Period code from the "xueduan" extra, 0 when absent; boxed into iXueduan for
     * Dictionary.NewXueDuan.
     */
    int xueduan = 0;//学段
    PreparationModel2 model = new PreparationModel2(1);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liarning_period);
        // initView must run first, because initData reads userName and iXueduan and fills the
        // recycler view it looks up.
        initView();
        initData();
    }


    private void initView() {
        userName = getIntent().getStringExtra(Activity_Regist.USERNAME);
        passWord = getIntent().getStringExtra(Activity_Regist.PASSWARD);
        userId = getIntent().getStringExtra("userId");
        xueduan = getIntent().getIntExtra("xueduan", 0);
        iXueduan  = new Integer(xueduan);
        recycler_view_xueduan = findViewById(R.id.recycler_view_xueduan);
        tv_sure_xueduan = findViewById(R.id.tv_sure_xueduan);
        // With a user name the back icon is hidden so the user has to pick; without one the
        // confirm button is removed, since a tap alone commits.
        if (!TextUtil.isEmpty(userName))
        {
            hideLeftIcon();
        }else {
            tv_sure_xueduan.setVisibility(View.GONE);
        }

    }

    private void initData() {

        List<String> listData = Arrays.asList(Dictionary.ALL_XUE_DUAN);
        if (listData==null||listData.isEmpty()){
            return;
        }
        try {
            for (int i = 0; i <listData.size() ; i++) {
                // Blank dictionary entries are skipped, so they never become grid cells.
                if (!TextUtil.isEmpty(listData.get(i))){
                    XueDuanEntity xueDuanEntity = new XueDuanEntity();
                    xueDuanEntity.setXueduanName(listData.get(i));
                    if (TextUtil.isEmpty(userName)){
                        // Preselection happens only in the no-user-name mode. Because contains()
                        // is also accepted, a longer label holding the looked-up name matches too,
                        // so several entries can be marked.
                        if (!TextUtil.isEmpty(Dictionary.NewXueDuan(iXueduan)) && (listData.get(i).equals(Dictionary.NewXueDuan(iXueduan)) || listData.get(i).contains(Dictionary.NewXueDuan(iXueduan)))){
                            xueDuanEntity.setSelected(true);
                        }
                    }

                    xueduanList.add(xueDuanEntity);
                }
            }
            // Two columns; nested scrolling is off so the grid scrolls together with its parent.
            FullyGridLayoutManager manager=new FullyGridLayoutManager(this,2);
            recycler_view_xueduan.setNestedScrollingEnabled(false);
            recycler_view_xueduan.setLayoutManager(manager);
            adapter = new XueDuanAdapter(this, xueduanList);
            recycler_view_xueduan.setAdapter(adapter);
            // Listeners are attached only after the adapter exists; an exception earlier in the
            // block is logged and leaves the grid and button without listeners.
            initCorl();
        }catch (Exception e){
            Log.e("ActivityLearningPeriod", "initData failed", e);
        }

    }

    private void initCorl() {
        adapter.setOnItemClickListener((view, position) ->
        {
            XueDuanEntity xueDuanEntity = (XueDuanEntity) position;
            adapter.notifyDataSetChanged();

            xueduanName = xueDuanEntity.getXueduanName();

            // Confirm mode: the tap only stores the name and shows the button, and the confirm
            // click does the rest.
            if (!TextUtil.isEmpty(userName)){
                tv_sure_xueduan.setBackgroundColor(getResources().getColor(R.color.green_3AC66F));
                tv_sure_xueduan.setVisibility(View.VISIBLE);
            }else {
                // Both notifications are skipped when the name has no dictionary value, but the
                // page still finishes.
                if (!TextUtil.isEmpty(xueduanName)&& Dictionary.getXueDuanValueTwo(xueduanName)!=null){
                    WatchListener.getInstance().notifyUpdate(Dictionary.getXueDuanValueTwo(xueduanName));
                }
                if (Dictionary.getXueDuanValueTwo(xueduanName)!=null){
                    EventBus.getDefault().post(new EventBusBean(Dictionary.getXueDuanValueTwo(xueduanName), "xueduanValue"));
                }
                finish();
            }

        });

        tv_sure_xueduan.setOnClickListener(view -> {
                    // Confirming requires an earlier tap that set xueduanName.
                    if (TextUtil.isEmpty(xueduanName)){
                        showToast("您还没有选择学段");
                    }else {
                        if (!TextUtil.isEmpty(userName)){
                            if (!TextUtil.isEmpty(xueduanName)&& Dictionary.getXueDuanValueTwo(xueduanName)!=null){
                                WatchListener.getInstance().notifyUpdate(Dictionary.getXueDuanValueTwo(xueduanName));
                            }
                            if (Dictionary.getXueDuanValueTwo(xueduanName)!=null){
                                EventBus.getDefault().post(new EventBusBean(Dictionary.getXueDuanValueTwo(xueduanName), "xueduanValue"));
                            }
                            finish();
                        }else {
                            finish();
                        }


                    }

                }

        );
    }

    /**
     * Sends the user id with the converted period value. On success it toasts, posts the same
     * "xueduanValue" event and closes; on failure it toasts and the page stays open.
     */
    private void baoCunXueDuan() {
        Map<String, Object> params = new HashMap<>();
        params.put("yongHuId", userId);
        params.put("xueDuan", Dictionary.getXueDuanValueTwo(xueduanName));
        model.baoCunGeRenZiLiao(params, new MCacheRequest<BaseEntity>() {
            @Override
            public void onRequestSuccess(BaseEntity xdUserInfo) {
                ToastUtil.showShortToast("保存成功");
                if (Dictionary.getXueDuanValueTwo(xueduanName)!=null){
                    EventBus.getDefault().post(new EventBusBean(Dictionary.getXueDuanValueTwo(xueduanName), "xueduanValue"));
                }
                finish();
            }

            @Override
            public void onRequestFail(FailData failData) {
                ToastUtil.showShortToast("保存失败");
            }

            @Override
            public BaseEntity processOriginDataFromServer(JsonData json) {
                Log.i("test","------>>"+json.toString());
                // Parses the raw response text into a BaseEntity with fastjson.
                return JSON.parseObject(json.toString(), BaseEntity.class);
            }
        });
    }


    @Override

    protected int getTitleText() {
        return R.string.select_learning_period;
    }

    @Override
    protected int getLeftText() {
        return 0;
    }

    @Override
    protected int getRightText() {
        return 0;
    }

    @Override
    protected int getLeftIcon() {
        return R.drawable.icon_back_2;
    }

    @Override
    protected int getRightIcon() {
        return 0;
    }

}
