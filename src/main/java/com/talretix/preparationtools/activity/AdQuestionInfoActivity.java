/*
 * Builds a title over a plain list in code, then fills both from the intent: the "status" extra, 0
 * when missing, picks the title and the name of the extra that holds the items, and each item
 * becomes one text row of its name and creation time. Status must be 0, 1 or 2 to index the two
 * arrays.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.LinearLayout;

import com.talretix.preparationtools.entity.ExerciseExamBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A question's teaching material of one kind (status 0 videos, 1 voice, 2 pictures), opened from
 * the question analysis: lists the items AnalyseDetailsActivityJava passed with their time.
 */
public class AdQuestionInfoActivity extends BaseActivity {

    /**
     * TITLES and EXTRAS are parallel by status: status 1 gives the title "讲解语音" and reads the list
     * from "guideSounds".
     */
    private static final String[] TITLES = {"讲解视频", "讲解语音", "讲解图片"};
    private static final String[] EXTRAS = {"guideVideos", "guideSounds", "guidePictures"};

    private TextView tvTitle;
    private ListView listView;
    ImageView micImage;
    RelativeLayout recordingContainer;
    TextView recordingHint;

    @Override
    public void setContentView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tvTitle = new TextView(this);
        listView = new ListView(this);
        root.addView(tvTitle);
        root.addView(listView);
        setContentView(root);
    }

    @Override
    public void initView() {
        int status = getIntent().getIntExtra("status", 0);
        tvTitle.setText(TITLES[status]);
        // The extra is read as an untyped list and each element is cast to
        // ExerciseExamBean.Resource; a missing extra leaves the list empty, and every kind shows
        // the item's video name.
        List<?> items = (List<?>) getIntent().getSerializableExtra(EXTRAS[status]);
        List<String> rows = new ArrayList<>();
        if (items != null) {
            for (Object o : items) {
                ExerciseExamBean.Resource r = (ExerciseExamBean.Resource) o;
                rows.add(r.getVideoName() + "  " + r.getCreateTime());
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void initUtils() {
    }

    @Override
    public void Control() {
    }

    @Override
    public void onClick(View v) {
    }
}
