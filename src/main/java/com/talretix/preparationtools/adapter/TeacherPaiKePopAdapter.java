/*
 * Backs a popup RecyclerView that shows one of six option lists at a time, chosen by the integer
 * type: 1 organizations, 2 sections, 3 rooms, 4 NianJi grades, 5 Kecheng courses, 6 subjects. A
 * caller switches the view with one of the setPop...ListType methods, which set type, store the
 * matching list and refresh. getItemCount and onBindViewHolder then read only the list that
 * matches type. A row click reports the row's text and then the row's ids or course details
 * through SeletTextLisenner. Lists stored for other types stay in place when type changes.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.ErpNianJiBean;
import com.talretix.preparationtools.entity.RoomListBean;
import com.talretix.preparationtools.entity.SectionListBean;
import com.talretix.preparationtools.entity.SubjectListBean;
import com.talretix.preparationtools.entity.TeacherPaikeKeChengBean;
import com.talretix.preparationtools.entity.TecherPaiKeXinBean;

import java.util.List;

public class TeacherPaiKePopAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Starts at 0, so before any setPop call the list is empty; any value outside 1 to 6 likewise
     * gives zero rows and blank text.
     */
    private int type;
    //教学点
    private List<TecherPaiKeXinBean.OrgListBean> mOrgList;
    //学段
    private List<SectionListBean.SectionListBean1> mSectionList;
    //教室
    private List<RoomListBean.DataBean.RoomListBean1> mRoomList;
    //学科
    private List<SubjectListBean.SubjectListBean2> mSubJectListBean;
    //年级
    private List<ErpNianJiBean.DataBean> mNianJiList;
    //课程
    private List<TeacherPaikeKeChengBean.DataBean> mKechengList;

    public List<TecherPaiKeXinBean.OrgListBean> getOrgList() {
        return mOrgList;
    }

    /**
     * This setter and the five plain setters below only replace the reference: they change neither
     * type nor call notifyDataSetChanged, so nothing is redrawn until the next refresh.
     */
    public void setOrgList(List<TecherPaiKeXinBean.OrgListBean> mOrgList) {
        this.mOrgList = mOrgList;
    }

    public List<SectionListBean.SectionListBean1> getSectionList() {
        return mSectionList;
    }

    public void setSectionList(List<SectionListBean.SectionListBean1> mSectionList) {
        this.mSectionList = mSectionList;
    }

    public List<RoomListBean.DataBean.RoomListBean1> getRoomList() {
        return mRoomList;
    }

    public void setRoomList(List<RoomListBean.DataBean.RoomListBean1> mRoomList) {
        this.mRoomList = mRoomList;
    }

    public List<SubjectListBean.SubjectListBean2> getSubJectListBean() {
        return mSubJectListBean;
    }

    public void setSubJectListBean(List<SubjectListBean.SubjectListBean2> mSubJectListBean) {
        this.mSubJectListBean = mSubJectListBean;
    }

    public List<ErpNianJiBean.DataBean> getNianJiList() {
        return mNianJiList;
    }

    public void setNianJiList(List<ErpNianJiBean.DataBean> mNianJiList) {
        this.mNianJiList = mNianJiList;
    }

    public List<TeacherPaikeKeChengBean.DataBean> getKechengList() {
        return mKechengList;
    }

    public void setKechengList(List<TeacherPaikeKeChengBean.DataBean> mKechengList) {
        this.mKechengList = mKechengList;
    }

    public TeacherPaiKePopAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so the row gets the parent's layout
        // params while RecyclerView does the attaching itself.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_paike_pop_layout, parent, false);
        return new Holder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        Holder mHolder = (Holder) holder;
        // Stays empty for an unknown type, so the row shows blank text and a click reports an
        // empty string.
        String strText = "";
        switch (type) {
            case 1:
                strText = mOrgList.get(position).getOrganizationName();
                break;
            case 2:
                strText = mSectionList.get(position).getSectionName();
                break;
            case 3:
                strText = mRoomList.get(position).roomName;
                break;
            case 4:
                strText = mNianJiList.get(position).getGradeName();
                break;
            case 5:
                strText = mKechengList.get(position).getCourseName();
                break;
            case 6:
                strText = mSubJectListBean.get(position).getSubjectName();
                break;
            default:
                break;
        }
        // Copies strText into an effectively final local so the click lambda can capture it.
        String finalStrText = strText;
        // The listener is reinstalled on every bind because holders are reused across positions;
        // it keeps the position passed to this bind and rereads the list when clicked.
        mHolder.mRl_clicl.setOnClickListener(v -> {
            if (mSeletTextLisenner != null) {
                // The text callback always comes first, then at most one id callback for the same
                // type; e.g. after setPopXueDuanListType(2, sections), tapping row 0 calls
                // seletText(2, name) and then huoquXueDuan with that section's two ids.
                mSeletTextLisenner.seletText(type, finalStrText);
                if (type == 2) {//学段
                    if (mSectionList.get(position) != null)
                        mSeletTextLisenner.huoquXueDuan(mSectionList.get(position).getSectionIdWd(), mSectionList.get(position).getSectionIdErp());
                } else if (type == 1) {//教学点
                    if (mOrgList.get(position) != null)
                        mSeletTextLisenner.houquJiaoXueDianId(mOrgList.get(position).getOrganizationId(), mOrgList.get(position).getCompanyIdWd()
                                , mOrgList.get(position).getCompanyIdErp(), mOrgList.get(position).getTeachingMethods(), mOrgList.get(position).getInternetReserveCourse());
                } else if (type == 4) {
                    if (mNianJiList.get(position) != null)
                        mSeletTextLisenner.huoquNianJiId(mNianJiList.get(position).getGradeIdWd(), mNianJiList.get(position).getGradeIdErp());
                } else if (type == 6) {
                    if (mSubJectListBean.get(position) != null)
                        mSeletTextLisenner.huoquXueKeId(mSubJectListBean.get(position).getSubjectIdWd(), mSubJectListBean.get(position).getSubjectIdErp());
                } else if (type == 5) {
                    if (mKechengList.get(position) != null)
                        mSeletTextLisenner.huoquKeshiTime(mKechengList.get(position).getDuration(), mKechengList.get(position).getCourseIdWd(), mKechengList.get(position).getUnitPrice(),
                                mKechengList.get(position).getCourseHour(), mKechengList.get(position).getPrice());
                }
                //教室id
                if (type == 3) {
                    if (mRoomList.get(position) != null)
                        mSeletTextLisenner.huoquJiaoshiWdiD(mRoomList.get(position).roomIdWd);
                }
            }

        });
        mHolder.name.setText(strText);
    }

    @Override
    public int getItemCount() {
        // Returns the size of the list matching type, or 0 when that list is null or type is
        // unknown, so onBindViewHolder is never asked to read a null list.
        int size = 0;
        switch (type) {
            case 1:
                size = mOrgList != null ? mOrgList.size() : 0;
                break;
            case 2:
                size = mSectionList != null ? mSectionList.size() : 0;
                break;
            case 3:
                size = mRoomList != null ? mRoomList.size() : 0;
                break;
            case 4://年级
                size = mNianJiList != null ? mNianJiList.size() : 0;
                break;
            case 5://课程
                size = mKechengList != null ? mKechengList.size() : 0;
                break;
            case 6://学科
                size = mSubJectListBean != null ? mSubJectListBean.size() : 0;
                break;
            default:
                break;
        }
        return size;
    }

    /**
     * Holds the row label and the RelativeLayout that receives the click listener, looked up once
     * per inflated row.
     */
    class Holder extends RecyclerView.ViewHolder {
        private RelativeLayout mRl_clicl;
        public TextView name;


        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_pop_name);
            mRl_clicl = view.findViewById(R.id.rl_click_item);
        }
    }

    /**
     * Each setPop method sets type and its list together and then calls notifyDataSetChanged so
     * the count and every row are recomputed; a type code that doesn't match the list passed makes
     * the adapter read a different field.
     */
    public void setPopJiaoXueDianListType(int types, List<TecherPaiKeXinBean.OrgListBean> mOrgList) {
        type = types;
        this.mOrgList = mOrgList;
        notifyDataSetChanged();
    }

    public void setPopXueDuanListType(int types, List<SectionListBean.SectionListBean1> mSectionList) {
        type = types;
        this.mSectionList = mSectionList;
        notifyDataSetChanged();
    }

    public void setPopRoomListType(int types, List<RoomListBean.DataBean.RoomListBean1> mRoomList) {
        type = types;
        this.mRoomList = mRoomList;
        notifyDataSetChanged();
    }

    public void setPopSubjectListType(int types, List<SubjectListBean.SubjectListBean2> mSubJectListBean) {
        type = types;
        this.mSubJectListBean = mSubJectListBean;
        notifyDataSetChanged();
    }

    public void setPopNianJiListType(int types, List<ErpNianJiBean.DataBean> mNianJiList) {
        type = types;
        this.mNianJiList = mNianJiList;
        notifyDataSetChanged();
    }

    public void setPopKeChengListTYpe(int types, List<TeacherPaikeKeChengBean.DataBean> mKechengList) {
        type = types;
        this.mKechengList = mKechengList;
        notifyDataSetChanged();
    }

    private SeletTextLisenner mSeletTextLisenner;

    //点击item接口回调
    public interface SeletTextLisenner {
        /**
         * Receives the type code and the shown text on every row click, before any of the
         * type-specific methods below.
         */
        void seletText(int types, String nameSeletText);

        //获取教学点id
        void houquJiaoXueDianId(String organizationId, String companyIdWd, String companyIdErp, String teachingMethods, String internetReserveCourse);

        //获取教室id
        void huoquJiaoshiWdiD(String roomIdWd);

        //获取时间
        void huoquKeshiTime(int duration, String courseIdWd, String unitPrice, String courseHou, String price);

        /**
         * Called for type 6 with the subject's two ids.
         */
        void huoquXueKeId(String subjectIdWd, String subjectIdErp);

        /**
         * Called for type 4 with the grade's two ids.
         */
        void huoquNianJiId(String gradeIdWd, String gradeIdErp);

        /**
         * Called for type 2 with the section's two ids.
         */
        void huoquXueDuan(String sectionIdWd, String sectionIdErp);
    }

    /**
     * Until a listener is set, row clicks do nothing, because the click handler checks for null
     * first.
     */
    public void setmSeletTextLisenner(SeletTextLisenner mSeletTextLisenner) {
        this.mSeletTextLisenner = mSeletTextLisenner;
    }


    private SeletTextShenQingTeacherLinsenner mSeletTextShenQingTeacherLinsenner;

    public interface SeletTextShenQingTeacherLinsenner {
        void seletText();
    }

    public void setmSeletTextShenQingTeacherLinsenner(SeletTextShenQingTeacherLinsenner mSeletTextShenQingTeacherLinsenner) {
        this.mSeletTextShenQingTeacherLinsenner = mSeletTextShenQingTeacherLinsenner;
    }

}
