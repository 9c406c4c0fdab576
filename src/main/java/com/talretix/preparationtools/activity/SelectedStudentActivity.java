/*
 * Builds a checkable list of students and returns the chosen ones to the caller. The students come
 * from either a serialized roster list or a ClassAttendanceBean passed in the launching Intent,
 * and those whose ids appear in the comma-separated "students" extra start selected. onCreate
 * binds the ListView, then initData fills mList and attaches the adapter, then initCrol installs a
 * tap handler that flips a row's selected flag. mList is shared by the adapter, the tap handler
 * and the save button, which copies selected rows into a SelectedChildEntity and finishes with
 * RESULT_OK.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.SelectedStudentAdapter;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.ClassAttendanceBean;
import com.talretix.preparationtools.entity.HaiZiEntity;
import com.talretix.preparationtools.entity.KeciTingKeMingDanBean;
import com.talretix.preparationtools.entity.SelectedChildEntity;

import java.util.ArrayList;
import java.util.List;

public class SelectedStudentActivity extends BaseToolBarActivity {
    /**
     * Assigned by the generated view binding when ButterKnife.bind runs, so it is null before that
     * call.
     */
    @BindView(R.id.lv_selected_student)
    ListView lv_selected_student;
    /**
     * The adapter is built on this same list, so in-place changes to an entry's selected flag
     * appear once notifyDataSetChanged is called.
     */
    private List<HaiZiEntity> mList;
    private SelectedStudentAdapter mAdapter;
    private SelectedChildEntity selectedChildEntity;
    /**
     * Filled only by onRightButtonTextClick with the entries whose selected flag is set.
     */
    private List<HaiZiEntity> tempList;
    private List<KeciTingKeMingDanBean.DataBean> studentList;
    private ClassAttendanceBean classAttendanceBean;
    private String mStudents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectedstudentactivity);
        // Must run before initData, because initData calls setAdapter on the bound ListView.
        ButterKnife.bind(this);
        initData();
        initCrol();
    }

    /**
     * No header views are added to the ListView here, so the clicked position indexes mList
     * directly.
     */
    private void initCrol() {
        lv_selected_student.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mList.get(position).isSelected()) {
                    mList.get(position).setSelected(false);
                } else {
                    mList.get(position).setSelected(true);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        // The roster list takes priority: when both extras are present, only studentList is used
        // and classAttendanceBean is ignored.
        studentList = (List<KeciTingKeMingDanBean.DataBean>) getIntent().getSerializableExtra("studentList");
        classAttendanceBean = (ClassAttendanceBean) getIntent().getSerializableExtra("classAttendanceBean");
        mStudents = getIntent().getStringExtra("students");
        mList = new ArrayList<>();
        tempList = new ArrayList<>();
        if (studentList != null) {
            // With exactly one student it is always preselected and mStudents is not consulted.
            if (studentList.size() == 1) {
                for (KeciTingKeMingDanBean.DataBean studentBean : studentList) {
                    HaiZiEntity haiZiEntity = new HaiZiEntity();
                    haiZiEntity.setStudentName(studentBean.getName());
                    haiZiEntity.setHaiZiId(studentBean.getTssId());
                    haiZiEntity.setSelected(true);
                    mList.add(haiZiEntity);
                }
            } else {
                for (KeciTingKeMingDanBean.DataBean studentBean : studentList) {
                    HaiZiEntity haiZiEntity = new HaiZiEntity();
                    haiZiEntity.setStudentName(studentBean.getName());
                    haiZiEntity.setHaiZiId(studentBean.getTssId());
                    haiZiEntity.setSelected(false);
                    // Matching is exact string equality against tssId: for "12,34" the tokens are
                    // "12" and "34", so a student with id "34" is selected and one with id "3" is
                    // not. Without a comma the whole string must equal the id.
                    if (mStudents.contains(",")) {
                        String[] split = mStudents.split(",");
                        for (int i = 0; i < split.length; i++) {
                            if (split[i].equals(studentBean.getTssId())) {
                                haiZiEntity.setSelected(true);
                            }
                        }
                    } else {
                        if (mStudents.equals(studentBean.getTssId())) {
                            haiZiEntity.setSelected(true);
                        }
                    }
                    mList.add(haiZiEntity);
                }
            }
        } else if (classAttendanceBean != null && classAttendanceBean.getHaiZiList() != null) {
            if (classAttendanceBean.getHaiZiList().size() == 1) {
                for (HaiZiEntity haiZiEntity : classAttendanceBean.getHaiZiList()) {
                    haiZiEntity.setSelected(true);
                    mList.add(haiZiEntity);
                }
            } else {
                // Same selection rule as the roster branch, compared against getHaiZiId.
                for (HaiZiEntity haiZiEntity : classAttendanceBean.getHaiZiList()) {
                    haiZiEntity.setSelected(false);
                    if (mStudents.contains(",")) {
                        String[] split = mStudents.split(",");
                        for (int i = 0; i < split.length; i++) {
                            if (split[i].equals(haiZiEntity.getHaiZiId())) {
                                haiZiEntity.setSelected(true);
                            }
                        }
                    } else {
                        if (mStudents.equals(haiZiEntity.getHaiZiId())) {
                            haiZiEntity.setSelected(true);
                        }
                    }
                    mList.add(haiZiEntity);
                }
            }
        }

        // Reached even when neither extra is present, in which case the adapter gets an empty
        // list.
        mAdapter = new SelectedStudentAdapter(this, mList);
        lv_selected_student.setAdapter(mAdapter);
    }

    /**
     * Toolbar settings read by BaseToolBarActivity: a back icon and a save label.
     */
    @Override
    protected int getTitleText() {
        return R.string.selected_student;
    }

    @Override
    protected int getLeftIcon() {
        return R.drawable.icon_back_2;
    }

    @Override
    protected int getRightText() {
        return R.string.save;
    }

    @Override
    protected int getRightIcon() {
        return 0;
    }

    @Override
    protected int getLeftText() {
        return 0;
    }

    /**
     * Runs when the save text is tapped. If no row is selected, setChildList is not called, so the
     * returned entity carries no child list set here.
     */
    @Override
    protected void onRightButtonTextClick(View view) {
        super.onRightButtonTextClick(view);
        for (HaiZiEntity haiZiEntity : mList) {
            if (haiZiEntity.isSelected()) {
                tempList.add(haiZiEntity);
            }
        }
        selectedChildEntity = new SelectedChildEntity();
        if (tempList.size() > 0) {
            selectedChildEntity.setChildList(tempList);
        }
        Intent intent = new Intent();
        intent.putExtra("selectedChildEntity", selectedChildEntity);
        setResult(RESULT_OK, intent);
        finish();
    }
}
