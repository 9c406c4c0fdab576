/*
 * Drives a scoring panel with two lists: a horizontal strip of sub-question labels (rv_tihao) and
 * a 7-column grid of score buttons (rv_dafen). setDataList loads the sub-questions, optionally
 * filtering them by grader permission, and keeps them paired index by index with
 * RemMultTopicEntity entries. It then selects the first sub-question and builds its score grid
 * through setDatfenData. Tapping a label or a score updates the shared selection state (position,
 * displayOrder, exerciseId, subScore) and reports through the MySelectItemClcik listener. The host
 * calls the full, zero and clear methods to rebuild the grid for the current position.
 */
package com.talretix.preparationtools.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.util.DividerGridItemDecoration;
import com.talretix.preparationtools.entity.RemMultTopicEntity;
import com.talretix.preparationtools.entity.SubTopicListEntity;
import com.talretix.preparationtools.utils.APPUtil;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.view.xrecyclerview.CommonRyAdapter;
import com.talretix.preparationtools.view.xrecyclerview.CommonRyViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShiJuanDaFenBanView extends LinearLayout implements View.OnClickListener{

    private RecyclerView rv_tihao;
    private RecyclerView rv_dafen;
    /**
     * Sub-questions shown in the strip; the same list object is handed to TihaoAdapter, and the
     * click lambdas read and mark it directly, so entries must stay index-aligned with multLista1.
     */
    private List<SubTopicListEntity> mList = new ArrayList<>();
    /**
     * Score buttons for the current sub-question, built by setDatfenData: whole numbers from the
     * maximum down to 0, then one 0.5 entry that is always last.
     */
    private List<DaFenBanBen> mDefenList = new ArrayList<>();
    private TihaoAdapter mTihaoAdapter;
    private DafenAdapter mDafenAdapter;
    private ImageView iv_down;
    private RelativeLayout dialog_title;
    private TextView tv_all_full_credit;
    private CenterLayoutManager mLinearLayoutManager;
    /**
     * Index into mList of the selected sub-question; setDatfenManFen, setDatfenLingFen and
     * setDatfenClear act only on this index.
     */
    private int position;
    private int currentPosition1;
    /**
     * Display order of the selected sub-question, sent with every score reported by the grid.
     */
    private int displayOrder;
    /**
     * Maximum score of the sub-question whose grid is shown; DafenAdapter caps the selected total
     * at this value.
     */
    private float subScore;
    /**
     * Label prefix used by TihaoAdapter when a sub-question's exercise position is 0.
     */
    private int blocksDisplayOrder1;
    private MySelectItemClcik myOnLongItemClcik;//选中大题题号和漫分零分选中状态的回调
    private View divider1;
    TextView tv_question_paper;
    private TextView tv_all_zero;
    /**
     * Big-question entries parallel to mList; index i here belongs to mList index i, and
     * setDatfenData reads the stored score from it.
     */
    private List<RemMultTopicEntity> multLista1 = new ArrayList<>();
    private RemMultTopicEntity remMultTopicEntity;
    private String exerciseId;
    private Context mContext;

    public ShiJuanDaFenBanView(Context context) {
        super(context, null);
        mContext = context;
        init();
    }

    public ShiJuanDaFenBanView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        mContext = context;
        init();
    }

    /**
     * 初始化数据
     */

    private void init() {
        // Attaching to this view lets the findViewById calls below resolve the inflated children
        // directly.
        LayoutInflater.from(getContext()).inflate(R.layout.dialog_shijuandafenban, this,true);
        rv_tihao = findViewById(R.id.rv_tihao);
        rv_dafen = findViewById(R.id.rv_dafen);
        iv_down = findViewById(R.id.iv_down);
        divider1 = findViewById(R.id.divider1);
        tv_all_full_credit = findViewById(R.id.tv_all_full_credit);
        tv_all_zero = findViewById(R.id.tv_all_zero);
        dialog_title = findViewById(R.id.dialog_title);
        tv_question_paper = findViewById(R.id.tv_question_paper);
        iv_down.setOnClickListener(this);
        dialog_title.setOnClickListener(this);
        tv_all_full_credit.setOnClickListener(this);
        tv_all_zero.setOnClickListener(this);
        iv_down.setOnClickListener(this);
        tv_question_paper.setOnClickListener(this);


        // Seven score buttons per row, e.g. a maximum of 10 gives 11 whole numbers plus 0.5, which
        // makes two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 7);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rv_dafen.addItemDecoration(new DividerGridItemDecoration(mContext));//给布局添加分割线
        // The centering manager is kept in a field because setChangeTihaoDEfen scrolls through it.
        mLinearLayoutManager = new CenterLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//横向滑动
        rv_tihao.setLayoutManager(mLinearLayoutManager);
        rv_dafen.setLayoutManager(gridLayoutManager);
        // Both adapters are bound once to the field lists; later loads refresh them through
        // setDatas instead of creating new adapters.
        mTihaoAdapter = new TihaoAdapter(mContext, mList, R.layout.item_dafenbantihao);
        rv_tihao.setAdapter(mTihaoAdapter);
        mDafenAdapter = new DafenAdapter(mContext, mDefenList, R.layout.item_dafen);
        rv_dafen.setAdapter(mDafenAdapter);
    }

    /**
     * @param list                  题号的集合
     * @param mutllist              大题
     * @param currentPosition       为1时按阅卷权限筛选题号
     * @param blocksDisplayOrder    题号
     * @param curPageState          当前页面的状态
     * @param mWangLuoYueJuanUserId 阅卷人id
     * @param userName              用户名，用于回显问题卷标记
     */
    public void setDataList(List<SubTopicListEntity> list, List<RemMultTopicEntity> mutllist, int currentPosition, int blocksDisplayOrder, int curPageState, String mWangLuoYueJuanUserId, String userName) {
        // Mode 1 keeps only the sub-questions this grader may score and decides whether the
        // question-paper button and the whole-paper buttons are shown.
        if (currentPosition == 1) {
            mList.clear();
            multLista1.clear();
            tv_question_paper.setVisibility(View.GONE);
            boolean  canFenbaa=true;
            boolean isHavejieda=false;
            boolean isHaveWenti=false;
            // The loop reads mutllist.get(i) for every index of list, so mutllist must be at least
            // as long as list.
            if (list.size() > 0 && mutllist.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    SubTopicListEntity subTopicListEntity = list.get(i);
                    // Permitted entries are copied as pairs so mList and multLista1 keep the same
                    // indexes.
                    if (APPUtil.isWangLuoYueJuanDeFenBeaData(list.get(i), mWangLuoYueJuanUserId))//权限
                    {
                        mList.add(subTopicListEntity);
                        multLista1.add(mutllist.get(i));
                    }

                    // isHavejieda turns true if any sub-question of type 3 is assigned to this
                    // reviewer; canFenbaa turns false if any such sub-question already has a
                    // score.
                    String reviewerId = subTopicListEntity.getReviewerId();
                    if(subTopicListEntity.getSubType()==3
                            &&  !TextUtil.isEmpty(reviewerId)
                            &&reviewerId.equals(mWangLuoYueJuanUserId)){
                        isHavejieda=true;
                        if(subTopicListEntity.getZiTiDeFen()!=null){
                            canFenbaa=false;
                        }
                    }


                    String vagueAnswerReportUserName = subTopicListEntity.getVagueAnswerReportUserName();
                    // Marks the paper as already flagged when any sub-question was reported by
                    // this user name; the early flag check skips the comparison once it is found.
                    if(!isHaveWenti&& !TextUtil.isEmpty(vagueAnswerReportUserName)&& vagueAnswerReportUserName.equals(userName)){
                       isHaveWenti=true;
                    }
                }
            }

            //页面状态不为5、有自己批阅的解答题且尚未打分时才显示问题卷
            if(curPageState!=5&&isHavejieda&&canFenbaa){
                tv_question_paper.setVisibility(View.VISIBLE);
                setSelectQuesition(isHaveWenti);
                if (myOnLongItemClcik != null) {
                    myOnLongItemClcik.isVagueAnswer(isHaveWenti);//如果之前有存储过问题卷的话给回显出来
                }
            }else {
                setSelectQuesition(false);
                if (myOnLongItemClcik != null) {
                    myOnLongItemClcik.isVagueAnswer(false);
                }
            }
            // Fires for every mode-1 load; with one or no permitted sub-question it fires a second
            // time in the else branch below.
            if (myOnLongItemClcik != null) {
                myOnLongItemClcik.onDaiwoPiyueSizeOne();
            }

            // The all-full and all-zero buttons only make sense when more than one sub-question is
            // permitted.
            if (mList.size() > 1) {
                tv_all_full_credit.setVisibility(View.VISIBLE);
                tv_all_zero.setVisibility(View.VISIBLE);
            } else {
                if (myOnLongItemClcik != null) {
                    myOnLongItemClcik.onDaiwoPiyueSizeOne();//只有一道题是不能选中全取消
                }
                tv_all_full_credit.setVisibility(View.GONE);
                tv_all_zero.setVisibility(View.GONE);

            }
        } else {
            // Other modes show every sub-question unfiltered and hide the whole-paper buttons; the
            // question-paper button keeps its current visibility.
            tv_all_full_credit.setVisibility(View.GONE);
            tv_all_zero.setVisibility(View.GONE);
            mList.clear();
            mList.addAll(list);
            multLista1.clear();
            multLista1.addAll(mutllist);
        }
        mTihaoAdapter.setDatas(mList);
        // A single sub-question needs no label strip.
        if (mList.size() > 1) {
            rv_tihao.setVisibility(View.VISIBLE);
        } else {
            rv_tihao.setVisibility(View.GONE);
        }
        // Resets the selection to the first sub-question; for three entries, index 0 is marked
        // selected, position becomes 0, and its grid is built from its stored score. An empty list
        // leaves the previous grid and selection fields untouched.
        if (mList != null && mList.size() > 0 && mList.get(0) != null) {
            SubTopicListEntity subTopicListEntity = mList.get(0);
            // Relies on multLista1 being aligned with mList, so its first entry pairs with the
            // first sub-question.
            remMultTopicEntity = multLista1.get(0);
            for (int i = 0; i < mList.size(); i++) {
                if (i == 0) {
                    mList.get(i).setSelect(true);
                } else {
                    mList.get(i).setSelect(false);
                }

            }
            mTihaoAdapter.notifyDataSetChanged();
            displayOrder = subTopicListEntity.getDisplayOrder();//默认选中第一道题的下标
            position = 0;//当前选中是第一个
            exerciseId = subTopicListEntity.getExerciseId();
            setDatfenData(subTopicListEntity, remMultTopicEntity,null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The arrow collapses or expands the panel; the grid's visibility decides which way it
            // goes.
            case R.id.iv_down:
                if (rv_dafen.getVisibility() == View.VISIBLE) {
                    iv_down.setImageResource(R.drawable.icon_arrow_up);
                    rv_tihao.setVisibility(View.GONE);
                    rv_dafen.setVisibility(View.GONE);
                    divider1.setVisibility(View.GONE);
                } else {
                    iv_down.setImageResource(R.drawable.icon_arrow_down);
                    // On expand, the strip follows the same more-than-one rule as setDataList.
                    if (mList.size() > 1) {
                        rv_tihao.setVisibility(View.VISIBLE);
                    } else {
                        rv_tihao.setVisibility(View.GONE);
                    }
                    rv_dafen.setVisibility(View.VISIBLE);
                    divider1.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_all_full_credit:
                // The whole-paper scores are refused while the paper is flagged as a question
                // paper; that flag is the button's selected state, which setSelectQuesition sets.
                if (tv_question_paper.isSelected()) {
                    ToastUtil.show("请先取消问题卷标记");
                } else {
                    if (myOnLongItemClcik != null) {
                        myOnLongItemClcik.onSelectAllFullCredit();
                    }
                }
                break;
            case R.id.tv_all_zero:
                if (tv_question_paper.isSelected()) {
                    ToastUtil.show("请先取消问题卷标记");
                } else {
                    if (myOnLongItemClcik != null) {
                        myOnLongItemClcik.onSelectAllZero();
                    }
                }

                break;
            // Only forwards the tap; the host decides the new flag and applies it through
            // setSelectQuesition.
            case R.id.tv_question_paper:
                if (myOnLongItemClcik != null) {
                    myOnLongItemClcik.onSelectQuesition();
                }
                break;
            default:

                break;
        }
    }

    /**
     * 设置零分状态
     *
     * @param isZero true表示是零分
     */
    public void setSelectZero(boolean isZero) {
        // The selected state doubles as the stored flag; the text color mirrors it.
        tv_all_zero.setSelected(isZero);
        if (isZero) {
            tv_all_zero.setTextColor(Color.parseColor("#39c66e"));
        } else {
            tv_all_zero.setTextColor(Color.parseColor("#aaaaaa"));
        }
    }

    /**
     * 设置满分状态
     *
     * @param isAll true表示是满分
     */
    public void setSelectAll(boolean isAll) {
        // The selected state here is set only by the host; onClick does not read it.
        tv_all_full_credit.setSelected(isAll);
        if (isAll) {
            tv_all_full_credit.setTextColor(Color.parseColor("#39c66e"));
        } else {
            tv_all_full_credit.setTextColor(Color.parseColor("#aaaaaa"));
        }
    }

    /**
     * 设置问题卷选中状态
     *
     * @param isAll true表示是选中
     */
    public void setSelectQuesition(boolean isAll) {
        // onClick reads this selected state to block the all-full and all-zero actions.
        tv_question_paper.setSelected(isAll);
        if (isAll) {
            tv_question_paper.setTextColor(Color.parseColor("#39c66e"));
        } else {
            tv_question_paper.setTextColor(Color.parseColor("#aaaaaa"));
        }

    }


    /**
     * Shows each sub-question label and, on tap, makes that sub-question current and reloads the
     * score grid.
     */
    private class TihaoAdapter extends CommonRyAdapter<SubTopicListEntity> {
        private String exerciseId;
        private Resources resources;

        public TihaoAdapter(Context context, List<SubTopicListEntity> datas, int layoutId) {
            super(context, datas, layoutId);
            resources = context.getResources();
        }

        @Override
        public void convert(CommonRyViewHolder holder, SubTopicListEntity subTopicListEntity, int position) {
            TextView tv_text = holder.getView(R.id.tv_text);
            if (subTopicListEntity.isSelect()) {
                tv_text.setTextColor(resources.getColor(R.color.green_39C66E));
            } else {
                tv_text.setTextColor(resources.getColor(R.color.textColor_gray));
            }
            String tihao = "";
            // The label is "exercise position.display order + 1", e.g. position 2 with order 0
            // gives "2.1"; when the position is 0 the block order is used instead, e.g. 3 and
            // order 4 give "3.5".
            if (subTopicListEntity.getExercisePosition() != 0) {
                tihao = subTopicListEntity.getExercisePosition() + "." + (subTopicListEntity.getDisplayOrder() + 1);
            }else {
                tihao = blocksDisplayOrder1 + "." + (subTopicListEntity.getDisplayOrder() + 1);
            }
            tv_text.setText(tihao);
            int displayOrder = subTopicListEntity.getDisplayOrder();
            String finalTihao = tihao;
            // The bound position is captured for the lambda so the tap reads the matching
            // multLista1 entry.
            int position1=position;
            // The tap selects only the tapped row and copies its display order, index and exercise
            // id into the view, so later score taps report against this sub-question. It then
            // rebuilds the grid from the paired entry's stored score.
            tv_text.setOnClickListener(v -> {
                for (int i = 0; i <mList.size() ; i++) {
                    if (i==position){
                    mList.get(i).setSelect(true);
                    ShiJuanDaFenBanView.this.displayOrder = displayOrder;//选中题号的下标设置给当前控件
                    ShiJuanDaFenBanView.this.position=position;
                    ShiJuanDaFenBanView.this.exerciseId = subTopicListEntity.getExerciseId();
                    setDatfenData(subTopicListEntity, multLista1.get(position1),null);
                } else {
                    mList.get(i).setSelect(false);
            }
                }

                // The host receives the label text and entity to find the matching big question
                // and sub-question.
                if (myOnLongItemClcik != null) {
                    myOnLongItemClcik.onSelectTiHaoText(finalTihao, displayOrder, subTopicListEntity,position1);//根据点击的题号找到所属大题和子题
                }
                // Redraws the strip so only the new selection shows the highlight color.
                notifyDataSetChanged();
            });
        }
    }

    /**
     * Shows the score buttons; whole numbers act as a single choice and the trailing 0.5 toggles
     * on its own, and their sum is reported.
     */
    private class DafenAdapter extends CommonRyAdapter<DaFenBanBen> {
        private Resources resources;

        public DafenAdapter(Context context, List<DaFenBanBen> datas, int layoutId) {
            super(context, datas, layoutId);
            resources = context.getResources();
        }

        @Override
        public void convert(CommonRyViewHolder holder, DaFenBanBen daFenBanBen, int position) {
            TextView tv_text = holder.getView(R.id.tv_text);
            // Only the 0.5 entry keeps its fraction; whole numbers print without a decimal, e.g.
            // "5" rather than "5.0".
            if (position == mDefenList.size() - 1) {
                tv_text.setText(daFenBanBen.fenzhi + "");
            } else {
                tv_text.setText((int) daFenBanBen.fenzhi + "");
            }
            tv_text.setOnClickListener(v -> {
                // The 0.5 entry flips independently, so it can add a half to any whole number.
                if (position == mDefenList.size() - 1) {
                    DaFenBanBen daFenBanBen1 = mDefenList.get(mDefenList.size() - 1);
                    if (daFenBanBen1.isSelect) {
                        daFenBanBen1.isSelect = false;
                    } else {
                        daFenBanBen1.isSelect = true;
                    }
                } else {
                    // Selecting a whole number clears the other whole numbers; the loop stops
                    // before the last entry, so the 0.5 choice survives.
                    for (int i = 0; i < mDefenList.size() - 1; i++) {
                        if (i == position) {
                            mDefenList.get(position).isSelect = true;
                        } else {
                            mDefenList.get(i).isSelect = false;
                        }
                    }
                }
                // Sums every selected button, e.g. 3 and 0.5 give 3.5.
                float currentDeFen = 0;
                for (int i = 0; i < mDefenList.size(); i++) {
                    if (mDefenList.get(i).isSelect) {
                        currentDeFen += mDefenList.get(i).fenzhi;
                    }
                }
               // Caps the total at the maximum and drops the half, e.g. a maximum of 5 with 5 and
               // 0.5 selected reports 5.
               if(currentDeFen>subScore){
                    ToastUtil.show("超出最大分，已给最大分");
                    currentDeFen=subScore;
                    mDefenList.get(mDefenList.size() - 1).isSelect=false;
                }
                // Redraws before the callback so the capped selection is already visible.
                notifyDataSetChanged();
                if (myOnLongItemClcik != null) {
                    // Reports the total with the view's current display order and exercise id,
                    // both set by the last label tap or load.
                    myOnLongItemClcik.onSelectDaFenText(currentDeFen, displayOrder, exerciseId);
                }
            });
            // The selected state and the white text mark the chosen buttons.
            if (daFenBanBen.isSelect) {
                tv_text.setSelected(true);
                tv_text.setTextColor(resources.getColor(R.color.white));
            } else {
                tv_text.setSelected(false);
                tv_text.setTextColor(resources.getColor(R.color.color_111111));
            }
        }
    }

    /**
     * One score button: its value and whether it is currently chosen.
     */
    private class DaFenBanBen {
        public float fenzhi;
        public boolean isSelect;

        public DaFenBanBen(float fenzhi, boolean b) {
            this.fenzhi = fenzhi;
            this.isSelect = b;
        }

    }

    /**
     * Implemented by the host; each call site checks that a listener is set, so an unset listener
     * silently drops events.
     */
    public interface MySelectItemClcik {
        void onSelectTiHaoText(String tihao, int displayOrder, SubTopicListEntity subTopicListEntity, int i);//题的编号(在第几卷第几题)和答案卡
        void onSelectDaFenText(Float currentDeFen, int displayOrder, String exerciseId);//大分板打的分和当前大题的下标
        void isVagueAnswer(boolean isWenti);//选择问题卷的状态
        void onSelectAllZero();//点击全部零分
        void onSelectAllFullCredit();//点击全部满分
        void onDaiwoPiyueSizeOne();//题号列表设置完成后的回调
        void onSelectQuesition();//问题卷标记点击回调


    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    /**
     * Selects the first big-question entry whose sub-position equals the argument and rebuilds its
     * grid with the given score, or with its stored score when null. The strip scroll treats
     * subPosition as an adapter index, while the match compares values. position, displayOrder and
     * exerciseId are not changed here.
     */
    public void setChangeTihaoDEfen(int subPosition,Float ziTiDeFen) {
        mLinearLayoutManager.smoothScrollToPosition(rv_tihao, new RecyclerView.State(), subPosition);//滚动到对应小题
        if (multLista1 == null || multLista1.size() <= 0) {
            return;
        }
        RemMultTopicEntity remMultTopicEntity = null;
        SubTopicListEntity subTopicListEntity1 = null;
        for (int i = 0; i < multLista1.size(); i++) {
            if (multLista1.get(i).getSubPosition()==subPosition) {
                remMultTopicEntity = multLista1.get(i);
                if (mList != null) {
                    // Uses the same index in mList because the two lists are kept aligned.
                    subTopicListEntity1 = mList.get(i);
                    for (int j = 0; j < mList.size(); j++) {
                        mList.get(j).setSelect(false);
                    }
                    mList.get(i).setSelect(true);
                    mTihaoAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
        if (remMultTopicEntity == null || subTopicListEntity1 == null) {
            return;
        }

        setDatfenData(subTopicListEntity1, remMultTopicEntity,ziTiDeFen);

    }
    /**
     * Same as setChangeTihaoDEfen, but the argument is an index into the lists; an index outside
     * them scrolls only and changes nothing else.
     */
    public void setChangeTihaoDEfenV2(int tempAdapterPosition,Float ziTiDeFen) {
        rv_tihao.smoothScrollToPosition(tempAdapterPosition);
        if (multLista1 == null || multLista1.size() <= 0) {
            return;
        }
        RemMultTopicEntity remMultTopicEntity = null;
        SubTopicListEntity subTopicListEntity1 = null;
        for (int i = 0; i < multLista1.size(); i++) {
            if (i==tempAdapterPosition) {
                remMultTopicEntity = multLista1.get(i);
                if (mList != null) {
                    subTopicListEntity1 = mList.get(i);
                    for (int j = 0; j < mList.size(); j++) {
                        mList.get(j).setSelect(false);
                    }
                    mList.get(i).setSelect(true);
                    mTihaoAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
        if (remMultTopicEntity == null || subTopicListEntity1 == null) {
            return;
        }

        setDatfenData(subTopicListEntity1, remMultTopicEntity,ziTiDeFen);

    }

    public void setBlocksDisplayOrder(int blocksDisplayOrder) {
        blocksDisplayOrder1 = blocksDisplayOrder;
    }

    public void setPositon(int position) {
        this.position = position;
    }

    /**
     * Rebuilds the score grid for one sub-question and records its maximum in subScore. The
     * ziTiDeFen argument takes precedence over the entry's stored score. For example, maximum 4
     * and score 2.5 give 4, 3, 2 (selected), 1, 0, 0.5 (selected).
     */
    public void setDatfenData(SubTopicListEntity subTopicListEntity, RemMultTopicEntity remMultTopicEntity,Float ziTiDeFen) {
        mDefenList.clear();
        subScore = subTopicListEntity.getSubScore();
        // The maximum is cut to a whole number for the buttons, e.g. 5.5 gives buttons 5 down to
        // 0; subScore keeps 5.5 for the cap.
        int zuidafen = (int) subTopicListEntity.getSubScore();
        Float scoreObtained = ziTiDeFen==null?remMultTopicEntity.getZiTiDeFen():ziTiDeFen;
        if (scoreObtained != null) {
            // The half is detected from the text form, e.g. 3.5 prints as "3.5" and turns on the
            // 0.5 button, while 3.0 does not.
            boolean containsHalf = String.valueOf(scoreObtained).contains(".5");
            // The whole part picks the selected button, e.g. 3.5 selects 3; a value above the
            // whole maximum selects no whole button.
            int ii = (int) scoreObtained.floatValue();
            for (int j = zuidafen; j >= 0; j--) {
                if (ii == j) {
                    mDefenList.add(new DaFenBanBen(j, true));
                } else {
                    mDefenList.add(new DaFenBanBen(j, false));
                }
            }
            mDefenList.add(new DaFenBanBen((float) 0.5, containsHalf));
        } else {
            for (int i = zuidafen; i >= 0; i--) {
                mDefenList.add(new DaFenBanBen(i, false));
            }
            mDefenList.add(new DaFenBanBen((float) 0.5, false));
        }
        mDafenAdapter.setDatas(mDefenList);
    }

    public void notifyDataSetChanged() {

    }


    /**
     * 点击漫分后选中满分
     */
    public void setDatfenManFen() {
        // Only the entry at position is touched; the override is the big-question entry's own
        // maximum, so for a maximum of 6 the button 6 starts selected.
        for (int i = 0; i <mList.size() ; i++) {
            if(i==position){
                mList.get(i).setSelect(true);
                RemMultTopicEntity remMultTopicEntity = multLista1.get(position);
                setDatfenData(mList.get(position),remMultTopicEntity,remMultTopicEntity.getSubScore());
            }
        }
        // Forces a redraw of the grid after the rebuild.
        if(mDafenAdapter!=null){
            mDafenAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 点击零分后选中零分
     */
    public void setDatfenLingFen() {
        // The 0 override selects the 0 button, and "0.0" has no ".5", so the half stays off.
        for (int i = 0; i <mList.size() ; i++) {
            if(i==position){
                mList.get(i).setSelect(true);
                RemMultTopicEntity remMultTopicEntity = multLista1.get(position);
                setDatfenData(mList.get(position),remMultTopicEntity,0f);
            }
        }
        if(mDafenAdapter!=null){
            mDafenAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 点击清除清除分
     */
    public void setDatfenClear() {
        // A null override falls back to the stored score, so clearing shows the saved score, or no
        // selection when none is stored.
        for (int i = 0; i <mList.size() ; i++) {
            if(i==position){
                mList.get(i).setSelect(true);
                RemMultTopicEntity remMultTopicEntity = multLista1.get(position);
                setDatfenData(mList.get(position),remMultTopicEntity,null);
            }
        }
        if(mDafenAdapter!=null){
            mDafenAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 设置点击回调
     */
    public void setMySelectItemClcik(MySelectItemClcik myOnLongItemClcik) {
        this.myOnLongItemClcik = myOnLongItemClcik;
    }


}
