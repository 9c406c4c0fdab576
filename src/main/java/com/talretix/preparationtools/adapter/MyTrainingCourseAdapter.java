/*
 * Binds a list of strings to rows of a CommonRyAdapter. Each row's ll_item_click view opens
 * CourseDetailsBroadcastActivity. The constructor hands the context, list and layout id to the
 * superclass and also keeps them, with the type, in its own fields.
 */
package com.talretix.preparationtools.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.CourseDetailsBroadcastActivity;
import com.talretix.preparationtools.view.xrecyclerview.CommonRyAdapter;
import com.talretix.preparationtools.view.xrecyclerview.CommonRyViewHolder;

import java.util.List;

public class MyTrainingCourseAdapter extends CommonRyAdapter<String> {

    private Activity mContext;
    private List<String> mZbList;
    private int mtype;

    public MyTrainingCourseAdapter(Activity context, List<String> data, int layoutId, int type) {
        super(context, data, layoutId);
        mContext = context;
        mZbList = data;
        mtype = type;
    }

    @Override
    public void convert(CommonRyViewHolder viewHolder, final String charactor, final int position) {
        // The listener ignores charactor and position, so every row starts the same screen with an
        // Intent that carries no extras.
        viewHolder.setOnClickListener(R.id.ll_item_click, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CourseDetailsBroadcastActivity.class);
                mContext.startActivity(intent);
            }
        });
    }
}
