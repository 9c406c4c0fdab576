/*
 * Displays moment posts in a RecyclerView, followed by a trailing footer row. Each post row shows
 * the author's name and avatar, the time, the text, a course label, an optional 3-column photo
 * grid and a delete link. getItemCount and getItemViewType together decide whether the last
 * position is a footer, based on whether the list size is a multiple of 10. onCreateViewHolder and
 * onBindViewHolder then build and fill the matching holder. Taps on the delete link and the course
 * label are reported by position to the two listener interfaces, which are called without a null
 * check, so both setters must run before rows are tapped.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.MomentImageList;
import com.talretix.preparationtools.entity.MomentInfoEntity;
import com.talretix.preparationtools.entity.PictureLocalAndNetBean;
import com.talretix.preparationtools.utils.GlideImgManager;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.view.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the generic ViewHolder type so one adapter can serve both item and footer holders, which
 * onBindViewHolder tells apart with instanceof.
 */
public class MomentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<MomentInfoEntity> mList;
    private OnDeleteItemListener onDeleteItemListener;
    private OnJumpKeCiDetailListener onJumpKeCiDetailListener;
    /**
     * Rebuilt during every bind of a row that has photos, so it only ever holds the photo beans of
     * the most recently bound row.
     */
    private ArrayList<PictureLocalAndNetBean> imgAllFileList;

    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1; //底部FootView
    /**
     * Controls only the footer's inner layout; the footer row itself still counts in getItemCount.
     */
    private boolean isHide = false;
    /**
     * Like imgAllFileList, replaced on each bind with photos, so it refers only to the grid of the
     * most recently bound row.
     */
    private ClassAssessmentPicDetailAdapter mAdapter;
    private GridLayoutManager layoutManager;


    /**
     * Holds the caller's list itself rather than a copy, so when the caller changes it, the caller
     * must also send a notify call.
     */
    public MomentsAdapter(Context context, List<MomentInfoEntity> list) {
        mContext = context;
        mList = list;

    }

    public void setOnJumpKeCiDetailListener(OnJumpKeCiDetailListener onJumpKeCiDetailListener) {
        this.onJumpKeCiDetailListener = onJumpKeCiDetailListener;
    }

    public void setOnDeleteItemListener(OnDeleteItemListener onDeleteItemListener) {
        this.onDeleteItemListener = onDeleteItemListener;
    }

    /**
     * Only stores the flag; the footer changes when it is next bound, for example after
     * notifyDataSetChanged.
     */
    public void hideFooter(boolean isHide) {
        this.isHide = isHide;
    }

    /**
     * viewType is one of the two constants returned by getItemViewType; any other value yields
     * null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.moments_adapter_item, null);
            return new MyViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.no_resource_bottom, parent, false);
            return new FootViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            // position can index mList directly because a footer, when present, is always the last
            // position, so item positions run from 0 to size-1.
            MomentInfoEntity info = mList.get(position);
            // A missing user or empty fields reset the views to blank text and the default avatar,
            // so a recycled holder never keeps the previous row's author.
            if (info.getUser() != null) {
                if (!TextUtil.isEmpty(info.getUser().getName())) {
                    ((MyViewHolder) holder).tv_teacher_name.setText(info.getUser().getName());
                } else {
                    ((MyViewHolder) holder).tv_teacher_name.setText("");
                }
                if (!TextUtil.isEmpty(info.getUser().getAvatar())) {
                    // The remote avatar loads through GlideImgManager, which is given separate
                    // drawables for the loading state and the error state.
                    GlideImgManager.glideLoader(mContext, info.getUser().getAvatar(), R.drawable.icon_people, R.drawable.default_error,
                            ((MyViewHolder) holder).avatar);
                } else {
                    ((MyViewHolder) holder).avatar.setImageResource(R.drawable.icon_person_avatar);
                }
            } else {
                ((MyViewHolder) holder).tv_teacher_name.setText("");
                ((MyViewHolder) holder).avatar.setImageResource(R.drawable.icon_person_avatar);
            }
            if (!TextUtil.isEmpty(info.getCreateTime2())) {
                ((MyViewHolder) holder).tv_time.setText(info.getCreateTime2());
            } else {
                ((MyViewHolder) holder).tv_time.setText("");
            }
            // GONE rather than INVISIBLE collapses the text area when a post has no content.
            if (!TextUtil.isEmpty(info.getContent())) {
                ((MyViewHolder) holder).tv_content.setText(info.getContent());
                ((MyViewHolder) holder).tv_content.setVisibility(View.VISIBLE);
            } else {
                ((MyViewHolder) holder).tv_content.setVisibility(View.GONE);
            }
            String type;
            // Maps courseType codes 0 to 4 to a label; any other code falls back to the same label
            // as code 1.
            if (info.getCourseType().intValue() == 1) {
                type = "小组课";
            } else if (info.getCourseType().intValue() == 2) {
                type = "多科强化班";
            } else if (info.getCourseType().intValue() == 0) {
                type = "一对一";
            } else if (info.getCourseType().intValue() == 3) {
                type = "影课";
            } else if (info.getCourseType().intValue() == 4) {
                type = "托管课";
            } else {
                type = "小组课";
            }
            // Joins section, grade and subject, skipping empty parts, and appends the course label
            // only when there is a subject. For example, section "S", grade "G", subject "M" and
            // courseType 0 give "SGM·" plus the code-0 label, while an empty subject gives just
            // "SG".
            String period = (TextUtil.isEmpty(info.getSection()) ? "" : info.getSection()) + (TextUtil.isEmpty(info.getGrade()) ? "" : info.getGrade()) + (TextUtil.isEmpty(info.getSubject()) ? "" : (info.getSubject() + "·" + type));
            if (!TextUtil.isEmpty(period)) {
                ((MyViewHolder) holder).tv_learning_period.setText(period);
            } else {
                ((MyViewHolder) holder).tv_learning_period.setText("");
            }

            if (info.getTsp() != null && info.getTsp().size() > 0) {
                ((MyViewHolder) holder).recycler_view_pic.setVisibility(View.VISIBLE);
                // A new bean list, adapter and 3-column GridLayoutManager are created on every
                // bind, so the nested grid never shows images left over from a recycled row.
                imgAllFileList = new ArrayList<>();
                for (MomentImageList image : info.getTsp()) {
                    imgAllFileList.add(new PictureLocalAndNetBean(image.getPhotoUrl(), image.getId(), true));
                }
                mAdapter = new ClassAssessmentPicDetailAdapter(mContext, imgAllFileList);
                layoutManager = new GridLayoutManager(mContext, 3);
                ((MyViewHolder) holder).recycler_view_pic.setLayoutManager(layoutManager);
                ((MyViewHolder) holder).recycler_view_pic.setHasFixedSize(true);
                ((MyViewHolder) holder).recycler_view_pic.setAdapter(mAdapter);
            } else {
                ((MyViewHolder) holder).recycler_view_pic.setVisibility(View.GONE);
            }
            // Only flag 1 enables deletion; otherwise INVISIBLE keeps the link's space so the row
            // layout does not shift.
            if (info.getFlag() == 1) {
                ((MyViewHolder) holder).tv_delete.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).tv_delete.setEnabled(true);
            } else {
                ((MyViewHolder) holder).tv_delete.setVisibility(View.INVISIBLE);
                ((MyViewHolder) holder).tv_delete.setEnabled(false);
            }
            ((MyViewHolder) holder).tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured at bind time straight to the listener.
                    onDeleteItemListener.deleteItem(position);
                }
            });
            ((MyViewHolder) holder).tv_learning_period.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the course label reports the bound position so the host can act on
                    // that moment's course.
                    onJumpKeCiDetailListener.JumpDetail(position);
                }
            });
        } else if (holder instanceof FootViewHolder) {
            // The footer shows unless hideFooter(true) was called.
            if (isHide) {
                ((FootViewHolder) holder).ll_footer_item.setVisibility(View.GONE);
            } else {
                ((FootViewHolder) holder).ll_footer_item.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Example: 23 moments give 24 rows with the footer at position 23; 20 moments give 20 rows and
     * no footer; an empty list gives no rows at all, footer included.
     */
    @Override
    public int getItemCount() {
        // 数据条数不是10的整数倍时，额外加1作为底部FootView
        return mList.size() == 0 ? 0 : (mList.size() % 10 == 0 ? mList.size() : (mList.size() + 1));
    }


    @Override
    public int getItemViewType(int position) {

        // Example: with 23 moments getItemCount is 24, so position 23 gives listItemCount 24 and,
        // since 23 % 10 is 3, a footer. With 20 moments position 19 matches the count, but 20 % 10
        // is 0, so it stays an item.
        int listItemCount = position + 1;
        if (listItemCount == getItemCount()) {
            if (mList.size() % 10 != 0) {

                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }
        return TYPE_ITEM;
    }


    /**
     * Finds the row's child views once, at creation, so binding does not repeat findViewById
     * calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView avatar;
        public TextView tv_teacher_name;
        public TextView tv_delete;
        public TextView tv_time;
        public TextView tv_content;
        private RecyclerView recycler_view_pic;
        public TextView tv_learning_period;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_teacher_name = itemView.findViewById(R.id.tv_teacher_name);
            avatar = itemView.findViewById(R.id.avatar);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            recycler_view_pic = itemView.findViewById(R.id.recycler_view_pic);
            tv_learning_period = itemView.findViewById(R.id.tv_learning_period);
        }
    }

    /**
     * Wraps the footer layout; only ll_footer_item is toggled during binding.
     */
    class FootViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_footer_item;

        public FootViewHolder(final View itemView) {
            super(itemView);
            ll_footer_item = itemView.findViewById(R.id.ll_footer_item);
        }
    }


    /**
     * Receives the adapter position of the row whose delete link was tapped.
     */
    public interface OnDeleteItemListener {
        public void deleteItem(int position);
    }

    public interface OnJumpKeCiDetailListener {
        public void JumpDetail(int position);
    }
}
