/*
 * Builds and shows a drop-down popup holding a horizontal row of checkable buttons, one per item.
 * A Builder collects items, each either a plain String or a ClickItemEvent that pairs a tag with
 * text. build() passes that same list to the private constructor, which finds the
 * HorizontalListView in the popup layout and attaches a ListPopupAdapter over it. Taps on a row
 * are reported to the OnListPopupItemClickListener only when one is set, and setSelection marks
 * one button as the single checked one. No show or exit animation is supplied.
 */
package com.talretix.preparationtools.popup;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.State;
import com.talretix.preparationtools.utils.basepopup.base.BasePopupWindow;
import com.talretix.preparationtools.view.CheckableButton;
import com.talretix.preparationtools.view.HorizontalListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DatiPopup extends BasePopupWindow {
    private HorizontalListView mListView;
    private View mAnchor;
    private OnListPopupItemClickListener mOnListPopupItemClickListener;
    private DatiPopup(Activity context) {
        super(context);
    }
    private DatiPopup(Activity context, Builder builder) {
        this(context);
        // The lookup runs after this(context) has run the superclass constructor, and it reads
        // mPopupView, which this class never assigns itself.
        mListView = (HorizontalListView) mPopupView.findViewById(R.id.listview);
        setAdapter(context, builder);
    }
    public void showPopupWindow(View anchor){
        mPopupWindow.showAsDropDown(anchor);
    }
    private void setAdapter(final Activity context, Builder builder) {
        // With a null or empty item list, neither an adapter nor a click listener is attached, so
        // the row stays empty and taps are never reported.
        if (builder.getItemEventList() == null || builder.getItemEventList().size() == 0) return;
        final ListPopupAdapter adapter = new ListPopupAdapter(context, builder.getItemEventList());
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnListPopupItemClickListener != null) {
                    // The listener is read at click time, so it may be set after build(). For
                    // items added with addItem("A") and then addItem(7, "B"), tapping position 0
                    // reports (0, 0) and tapping position 1 reports (7, 1).
                    Object object = adapter.getItemList().get(position);
                    if (object instanceof String) {
                        mOnListPopupItemClickListener.onItemClick(position, position);
                    }
                    if (object instanceof ClickItemEvent) {
                        int clickTag = ((ClickItemEvent) object).getClickTag();
                        mOnListPopupItemClickListener.onItemClick(clickTag, position);
                    }
                }
            }
        });
    }
    @Override
    protected View getClickToDismissView() {
        return mPopupView;
    }
    @Override
    public View getPopupView() {
        return getPopupViewById(R.layout.popup_dati_list);
    }
    @Override
    public View getAnimaView() {
        return mPopupView.findViewById(R.id.popup_anima);
    }

    /**
     * All four animation hooks return null, so no Animation or Animator is supplied for showing or
     * for dismissing.
     */
    @Override
    protected Animation getShowAnimation() {
        return null;
    }

    @Override
    public Animator getShowAnimator() {
        return null;
    }

    @Override
    public Animation getExitAnimation() {
        return null;
    }
    @Override
    public Animator getExitAnimator() {
        return null;
    }
    public OnListPopupItemClickListener getOnListPopupItemClickListener() {
        return mOnListPopupItemClickListener;
    }
    public void setOnListPopupItemClickListener(OnListPopupItemClickListener onListPopupItemClickListener) {
        mOnListPopupItemClickListener = onListPopupItemClickListener;
    }

    /**
     * clickTag is the ClickItemEvent tag, or the position itself for a plain String item; position
     * is the index in the item list.
     */
    public interface OnListPopupItemClickListener {
        /**
         * 默认 用 index 作为clickTag
         *
         * @param clickTag
         * @param position
         */
        void onItemClick(int clickTag, int position);
    }
    /**
     * setChecked ignores an out-of-range index. A valid index unchecks every other item and
     * redraws the row, so at most one button shows as checked.
     */
    public void setSelection(int index) {
        ListPopupAdapter adapter= (ListPopupAdapter) mListView.getAdapter();
        if (adapter == null) return;
        adapter.setChecked(index);
    }
    /**
     * Mutable pair of a tag reported on click and the text shown on the button. The adapter reads
     * the text each time a row is drawn and the tag at click time, so setter changes show up on
     * the next redraw or tap.
     */
    public static class ClickItemEvent {
        private int clickTag;
        private String itemTx;
        public ClickItemEvent(int clickTag, String itemTx) {
            this.clickTag = clickTag;
            this.itemTx = itemTx;
        }
        public int getClickTag() {
            return clickTag;
        }
        public void setClickTag(int clickTag) {
            this.clickTag = clickTag;
        }
        public String getItemTx() {
            return itemTx;
        }
        public void setItemTx(String itemTx) {
            this.itemTx = itemTx;
        }
    }

    /**
     * checkState holds one State per item, indexed the same way as mItemList, and is sized once
     * when the adapter is created.
     */
    class ListPopupAdapter extends BaseAdapter {
        private Context mContext;
        private List<Object> mItemList;
        private LayoutInflater mInflater;
        private List<State> checkState;
        public ListPopupAdapter(Context context, @NonNull List<Object> itemList) {
            mContext = context;
            mItemList = itemList;
            mInflater = LayoutInflater.from(mContext);

            checkState = new ArrayList<State>();
            for (int i = 0; i < mItemList.size(); i++) {
                checkState.add(new State());
            }


        }
        public void setChecked(int index){
            if (index < 0 || index >= checkState.size())return;
            for (State state:checkState){
                state.isChecked=false;
            }
            checkState.get(index).isChecked=true;
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {

            return mItemList.size();
        }

        @Override
        public String getItem(int i) {
            if (mItemList.get(i) instanceof String) {
                return (String) mItemList.get(i);
            }
            if (mItemList.get(i) instanceof ClickItemEvent) {
                return ((ClickItemEvent) mItemList.get(i)).getItemTx();
            }
            return "";
        }
        @Override
        public long getItemId(int i) {
            return i;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates item_popup_dati only when no recycled view is passed in, and caches its
            // CheckableButton in a ViewHolder tag. Check state and text are set on every call, so
            // a recycled button never keeps another row's state.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_popup_dati, parent, false);
                holder.mTextView = (CheckableButton) convertView.findViewById(R.id.btn_xuhao);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.mTextView.setChecked(checkState.get(position).isChecked);
            holder.mTextView.setText(getItem(position));
            return convertView;
        }
        /**
         * On a check, makes position the only checked entry and redraws. position must hold the
         * row index before the handler fires; it starts at 0.
         */
        class XOnCheckedChangeListener implements CheckableButton.OnCheckedChangeListener{
            int position;
            @Override
            public void onCheckedChanged(CheckableButton checkableButton, boolean b) {
                if (b) {
                    for (State state:checkState){
                        state.isChecked=false;
                    }
                    checkState.get(position).isChecked=true;
                    notifyDataSetChanged();
                }
            }
        }


        class ViewHolder {
            CheckableButton mTextView;
        }
        public List<Object> getItemList() {
            return mItemList;
        }
    }
    /**
     * Collects items in insertion order. getItemEventList returns the same list instance that
     * build() hands to the adapter, so later changes to it are seen by the adapter.
     */
    public static class Builder {
        private Activity mContext;
        private List<Object> mItemEventList = new ArrayList<>();
        public Builder(Activity context) {
            mContext = context;
        }
        public Builder addItem(String title) {
            mItemEventList.add(title);
            return this;
        }
        public Builder addItem(int clickTag, String title) {
            mItemEventList.add(new ClickItemEvent(clickTag, title));
            return this;
        }
        public List<Object> getItemEventList() {
            return mItemEventList;
        }
        public DatiPopup build() {
            return new DatiPopup(mContext, this);
        }
    }
}
