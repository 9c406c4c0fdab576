/*
 * Shows the per-answer wrong list from an ExerciseAnalysisBean: each row has an icon label, which
 * turns green when the answer counts as correct, and a tag cloud of student names. Tapping a
 * student tag opens Activity_ImageReview with that student's photo URL. The bean is kept only in a
 * field, set through newInstance or setExerciseAnalysisBean, and findViews reads it inside
 * onCreateView, so it must be set before the view is created. If no entry has a positive num, the
 * adapter gets an empty list and the EmptyWrapper shows its empty layout instead.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.ExerciseAnalysisBean;
import com.talretix.preparationtools.fragment.BaseFragment;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.view.xrecyclerview.CommonRyAdapter;
import com.talretix.preparationtools.view.xrecyclerview.CommonRyViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

public class CuoWuMingDanFragment extends BaseFragment {
    private String content;
    private View view;
    private RecyclerView listView;
    /**
     * Must be non-null before onCreateView, since findViews calls getAnswerList on it without a
     * check.
     */
    private ExerciseAnalysisBean exerciseAnalysisBean;
    private EmptyWrapper mAlbumEmptyAdapter;
    public static CuoWuMingDanFragment newInstance(ExerciseAnalysisBean exerciseAnalysisBean) {
        CuoWuMingDanFragment filmEssayaFragment = new CuoWuMingDanFragment();
        filmEssayaFragment.setExerciseAnalysisBean(exerciseAnalysisBean);
        return filmEssayaFragment;
    }

    public void setExerciseAnalysisBean(ExerciseAnalysisBean exerciseAnalysisBean) {
        this.exerciseAnalysisBean = exerciseAnalysisBean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_cuowumingdan, null);
        findViews(view);
        init();
        initCtrol();
        return view;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void findViews(View view) {
        listView = view.findViewById(R.id.listview);
        boolean haveError = false;
        // haveError becomes true at the first entry with num greater than 0. For example, nums [0,
        // 2, 0] stop at the second entry, and then the whole list is shown, zero entries included.
        // An empty list or all zeros leaves haveError false.
        for (ExerciseAnalysisBean.AnswerListBean answerListBean : exerciseAnalysisBean.getAnswerList()) {
            if (answerListBean.getNum() > 0) {
                haveError = true;
                break;
            }
        }
        DatikaAdapter datikaAdapter;
        if (haveError) {
            datikaAdapter = new DatikaAdapter(getContext(), R.layout.item_cuowumingdan, exerciseAnalysisBean.getAnswerList(), exerciseAnalysisBean.getSubType());
        } else {
            // A fresh empty list gives the wrapped adapter no items, which makes the EmptyWrapper
            // show its empty view.
            List<ExerciseAnalysisBean.AnswerListBean> objects = new ArrayList<>();
            datikaAdapter = new DatikaAdapter(getContext(), R.layout.item_cuowumingdan, objects, exerciseAnalysisBean.getSubType());
        }
        // The RecyclerView gets the wrapper, not the DatikaAdapter, so the empty layout can
        // replace the rows when there is no data.
        mAlbumEmptyAdapter = new EmptyWrapper(datikaAdapter);
        mAlbumEmptyAdapter.setEmptyView(R.layout.include_shipinjiexi__empty);
        listView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(mAlbumEmptyAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void init() {

    }

    private void initCtrol() {

    }


    /**
     * Binds one AnswerListBean per row of item_cuowumingdan. subType is only stored here; convert
     * never reads it.
     */
    public  class DatikaAdapter extends CommonRyAdapter<ExerciseAnalysisBean.AnswerListBean> {

        private int subType;

        public DatikaAdapter(Context context, int layoutId, List<ExerciseAnalysisBean.AnswerListBean> datas, int subType) {
            super(context,datas,layoutId);
            this.subType = subType;
        }

        @Override
        public void convert(CommonRyViewHolder holder, final ExerciseAnalysisBean.AnswerListBean answerListBean, int position) {
            TextView textView = (TextView) holder.getView(R.id.tv_icon);
            textView.setText(answerListBean.getIconName());
            TagContainerLayout tagcontainerLayout1 = (TagContainerLayout) holder.getView(R.id.tagcontainerLayout1);
            // Correct means the answer is "满分" or "答对", or a non-empty paper answer equals the
            // answer. getAnswer() is dereferenced first, so it must not be null.
            if (answerListBean.getAnswer().equals("满分") || answerListBean.getAnswer().equals("答对") || (!TextUtil.isEmpty(answerListBean.getPaperAnswer()) && answerListBean.getAnswer().equals(answerListBean.getPaperAnswer()))){
                tagcontainerLayout1.setTagTextColor(Color.parseColor("#39c66e"));
                textView.setBackgroundColor(Color.parseColor("#39c66e"));
                textView.setBackgroundResource(R.drawable.bg_gray_oval_green2);
                textView.setTextColor(Color.parseColor("#ffffff"));
            }else {
                // Both branches set every color they touch, so a recycled row never keeps the
                // green look of an earlier item.
                tagcontainerLayout1.setTagTextColor(Color.parseColor("#333333"));
                textView.setBackgroundResource(R.drawable.bg_oval_gray_shape);
                textView.setTextColor(Color.parseColor("#666666"));
            }
            // Students come as one comma-separated string. Each tag's index is later matched
            // against the photo URL list in the same order.
            if (!TextUtil.isEmpty(answerListBean.getStudents())){
                tagcontainerLayout1.setVisibility(View.VISIBLE);
                final String[] tags = answerListBean.getStudents().split(",");
                tagcontainerLayout1.setTags(tags);
                tagcontainerLayout1.setOnTagClickListener(new TagView.OnTagClickListener() {
                    @Override
                    public void onTagClick(int position, String text) {
                        // With no photo, or a photo string that is only ",", a tag tap does
                        // nothing.
                        if(TextUtil.isEmpty(answerListBean.getAnswerPhotoUrl()) || answerListBean.getAnswerPhotoUrl().equals(",")){
                            return;
                        }
                        // The viewer gets remote URLs (showLocalImage false) and a list holding
                        // exactly one URL.
                        Intent intent = new Intent(CuoWuMingDanFragment.this.getContext(), Activity_ImageReview.class);
                        intent.putExtra("showLocalImage", false);
                        ArrayList<String> imageUrl = new ArrayList<>();
                        // The tag position picks the photo with the same index. For example,
                        // students "A,B" and URLs "u1,u2" make tapping B open u2. split drops
                        // trailing empty entries, so "u1," gives only ["u1"], and the URL list
                        // may hold fewer entries than there are students; such a tap does nothing.
                        if (answerListBean.getAnswerPhotoUrl().contains(",")){
                            String[] photoUrls = answerListBean.getAnswerPhotoUrl().split(",");
                            if (position >= photoUrls.length) {
                                return;
                            }
                            imageUrl.add(photoUrls[position]);
                        }else {
                            imageUrl.add(answerListBean.getAnswerPhotoUrl());
                        }
                        // Index 0, because the list passed on holds only the selected URL.
                        intent.putExtra("CurrentPosition", 0);
                        intent.putExtra("ImageUrl", imageUrl);
                        startActivity(intent);
                    }

                    @Override
                    public void onTagLongClick(int position, String text) {

                    }
                });
            } else{
                // Hiding the container matters because rows are recycled and could still show an
                // earlier item's tags.
                tagcontainerLayout1.setVisibility(View.GONE);
            }

        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }
}
