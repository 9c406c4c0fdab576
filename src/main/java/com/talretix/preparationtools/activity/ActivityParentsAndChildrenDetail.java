/*
 * Shows one parent's details and children from the ParentAndStudentInfo in the
 * "parentAndStudentInfo" extra, and confirms the children's attendance. onCreate runs initView
 * (intent and views), then initData (header and adapter), then initCtol (listeners). The number of
 * children sets the mode. With none, a hint is shown and there is no confirm bar. With one, a
 * success toast appears and the page closes itself after five seconds without any request. With
 * several, the user selects children that have lessons. Confirming sends their comma-joined
 * student and teaching-point ids in a GET request, and a reply code of 0 closes the page.
 */
package com.talretix.preparationtools.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.ParentAndStudentAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.TalretixBaseInfo;
import com.talretix.preparationtools.entity.ParentAndStudentInfo;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.view.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * 家长确认孩子考勤的详情页
 */
public class ActivityParentsAndChildrenDetail extends BaseToolBarActivity {


    /**
     * Parent data from the intent; when null, no header is added and the confirm bar is hidden.
     */
    ParentAndStudentInfo.ParentsInfo info;
    /**
     * 孩子的信息集合
     */
    List<ParentAndStudentInfo.ParentsInfo.StudentInfo> studentInfoList;
    /**
     * 页面的条目
     */
    ListView listview;
    /**
     * 头部布局
     */
    View view;
    /**
     * 头像
     */
    RoundedImageView imageView;
    /**
     * 父母名字
     */
    TextView tv_parent_name;
    /**
     * 父母电话
     */
    TextView tv_parent_tel;
    /**
     * 底部确认布局
     */
    View include_ensure;
    /**
     * Confirm button inside the included bottom layout include_ensure.
     */
    TextView tv_ensure;
    /**
     * 没有绑定孩子，提示语
     */
    TextView tv_no_child_info;
    /**
     * 适配器
     */
    ParentAndStudentAdapter adapter;
    /**
     * 关系
     */
    String relationship;
    /**
     * 委托接送人
     */
    TextView tv_relationship;
    /**
     * 孩子的ID
     */
    String studentIds;
    /**
     * 教学点的ID
     */
    String orgIds;
    @Override
    protected int getTitleText() {
        return R.string.student_detail_information;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parents_children_detail);
        initView();
        initData();
        initCtol();
    }

    private void initCtol() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 位置0是头部布局
                if (position==0){
                    return;
                }
                // The header takes position 0, so the child index is position-1; tapping position
                // 2 selects child 1. Children whose KeCi list is null or empty cannot be selected.
                if (studentInfoList.get(position-1).getKeCi()==null||studentInfoList.get(position-1).getKeCi().size()<=0){
                    showToast("暂无课程，无法进行出勤确认!");
                }else {
                    if (position!=0){
                        adapter.setSelect(position-1);
                    }

                }
            }
        });

        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected ids are joined with a trailing comma, e.g. ids A and B give "A,B,".
                StringBuffer idss = new StringBuffer();
                StringBuffer orgIdss = new StringBuffer();
                // With no children nothing is sent.
                if (info.getStudent()!=null&&info.getStudent().size()>0){
                    for (int i = 0; i <info.getStudent().size() ; i++) {
                        if (info.getStudent().get(i).isItemSelect()){
                            // Empty ids are skipped on their own, so the student and
                            // teaching-point lists can differ in length.
                            if (!TextUtil.isEmpty(info.getStudent().get(i).getStudentId())){
                                idss.append(info.getStudent().get(i).getStudentId());
                                idss.append(",");
                            }
                            if (!TextUtil.isEmpty(info.getStudent().get(i).getOrgId())){
                                orgIdss.append(info.getStudent().get(i).getOrgId());
                                orgIdss.append(",");
                            }

                        }
                    }
                    studentIds = idss.toString();
                    orgIds = orgIdss.toString();
                    // addAll in initData copied references, so entries read here through
                    // info.getStudent() are the same objects the adapter holds.
                    EnsureKaoQin();
                }

            }
        });
    }

    private void initView() {
        // The extra must be present, because getData() is called on it directly.
        info = ((ParentAndStudentInfo) getIntent().getSerializableExtra("parentAndStudentInfo")).getData();
        relationship = getIntent().getStringExtra("relationship");
        Log.d("ParentAndStudentInfo", info+"------"+String.valueOf(info));
        listview=findViewById(R.id.listview);
        include_ensure=findViewById(R.id.include_ensure);
        tv_ensure = include_ensure.findViewById(R.id.tv_ensure);
        tv_no_child_info=findViewById(R.id.tv_no_child_info);

    }

    private void initData() {
        studentInfoList=new ArrayList<>();
        // The adapter is created before the branch, so the list always gets one, even when info is
        // null.
        adapter=new ParentAndStudentAdapter(this,studentInfoList);

        if (info==null||info==null){
            include_ensure.setVisibility(View.GONE);
        }else {
            view= LayoutInflater.from(this).inflate(R.layout.parents_childre_head_detail,null);
            imageView=view.findViewById(R.id.iv);
            tv_parent_name=view.findViewById(R.id.tv_parent_name);
            tv_relationship = view.findViewById(R.id.tv_relationship);
            tv_parent_tel=view.findViewById(R.id.tv_parent_tel);
            if (!TextUtil.isEmpty(info.getParentName())){
                tv_parent_name.setText(info.getParentName());
            }
            if (!TextUtil.isEmpty(info.getPhone())){
                tv_parent_tel.setText(info.getPhone());
            }

            if (!TextUtil.isEmpty(relationship)){
                tv_relationship.setText("委托接送人："+relationship);
                tv_relationship.setVisibility(View.VISIBLE);
            }else {
                tv_relationship.setVisibility(View.GONE);
            }

            // No children: show the hint and hide the confirm bar.
            if (info.getStudent()==null||(info.getStudent()!=null&&info.getStudent().size()==0)){
                tv_no_child_info.setVisibility(View.VISIBLE);
                include_ensure.setVisibility(View.GONE);
            }else
            if(info.getStudent()!=null&&info.getStudent().size()==1){
                studentInfoList.addAll(info.getStudent());
                include_ensure.setVisibility(View.GONE);
                tv_no_child_info.setVisibility(View.GONE);
            }else  if (info.getStudent()!=null&&info.getStudent().size()>1){
                studentInfoList.addAll(info.getStudent());
                include_ensure.setVisibility(View.VISIBLE);
                tv_no_child_info.setVisibility(View.GONE);
            }

            // The header becomes list position 0, which the click listener's position-1 offset
            // relies on.
            listview.addHeaderView(view);
        }

        listview.setAdapter(adapter);


        // A single child is treated as already confirmed: toast, then a Timer fires after 5 × 1000
        // = 5000 ms.
        if (info!=null&&info!=null&&info.getStudent()!=null&&info.getStudent().size()==1){
            Toast.makeText(this, "考勤成功！",Toast.LENGTH_SHORT).show();
            //5秒后关闭页面
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the timer's background thread, so finish() is posted back
                    // to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                }
            }, 5*1000);

        }
    }
    /**
     * 确定孩子考勤
     */
    private void EnsureKaoQin() {
        // The two checks stop the request when the selected children gave no student id or no
        // teaching-point id.
        if (TextUtil.isEmpty(studentIds)){
            Toast.makeText(this,"请选择需要确认的孩子",Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtil.isEmpty(orgIds)){
            Toast.makeText(this,"教学点不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.addParams("studentId", studentIds);
        getBuilder.addParams("orgId", orgIds);
        getBuilder.addParams("type", "3");
        // The request carries the user name of the user held by MyApplication.
        getBuilder.addParams("ruankuUserName", MyApplication.getInstance().getUser_2().getYongHuMing());
        getBuilder.url(APPFINAL.URL_XUANZE_XUESHENG_QUEDING_KAOQIN);
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error only toasts, and the page stays open for a retry.
                CLog.i(TAG,"onError");
                ToastUtil.showShortToast("确认考勤失败");
            }

            @Override
            public void onResponse(String response, int id) {
                CLog.i(TAG,response);
                TalretixBaseInfo p = JSON.parseObject(response,TalretixBaseInfo.class);
                // Code 0 means success and closes the page; any other code shows the server's
                // message and keeps the page open.
                if(p.getCode() == 0){
                    ToastUtil.showShortToast("确认考勤成功");
                    finish();
                }else{
                    showToast(p.getMsg());

                }
            }
        });
    }
}
