/*
 * Shows a grid of image files loaded by path and tracks the user's picks by position. Each cell's
 * check box and the cell itself both toggle a pick. The change listener enforces the limit,
 * records or removes the position, and refreshes the "chosen/total" counter in numberView.
 * Positions are stored rather than paths, so the map only holds for the path list it was built on.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.talretix.preparationtools.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of local images for PhotoWallActivity. Checked positions are kept in a SparseBooleanArray;
 * at most totalNum - imgSize images can be checked (imgSize: those the caller already holds).
 */
public class PhotoWallAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> imagePathList;
    /**
     * Holds only the checked positions, because an uncheck deletes the key. Its size is therefore
     * the number of images picked.
     */
    private SparseBooleanArray selectionMap = new SparseBooleanArray();
    private int imgSize;
    private int ifHide;
    private int totalNum;
    private TextView numberView;
    private String tempFolder = "";

    public PhotoWallAdapter(Context context, ArrayList<String> imagePathList, int imgSize, int ifHide, int totalNum, TextView numberView) {
        this.context = context;
        this.imagePathList = imagePathList;
        this.imgSize = imgSize;
        this.ifHide = ifHide;
        this.totalNum = totalNum;
        this.numberView = numberView;
        // Shows the starting count, for example "2/9" when the caller already holds 2 of 9
        // allowed.
        setSelectedNum();
    }

    @Override
    public int getCount() {
        return imagePathList == null ? 0 : imagePathList.size();
    }

    @Override
    public String getItem(int position) {
        return imagePathList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.photo_wall_item, null);
        }
        ImageView image = convertView.findViewById(R.id.photo_wall_item_photo);
        final CheckBox check = convertView.findViewById(R.id.photo_wall_item_cb);
        Picasso.get().load(new File(imagePathList.get(position))).placeholder(R.drawable.default_image).into(image);
        // Detached before setChecked, so restoring a recycled cell's state does not run the
        // previous bind's listener and change the picks.
        check.setOnCheckedChangeListener(null);
        check.setChecked(selectionMap.get(position));
        // A tap anywhere on the cell goes through the same check box listener, so the limit also
        // applies to cell taps.
        convertView.setOnClickListener(v -> check.setChecked(!check.isChecked()));
        check.setOnCheckedChangeListener((button, checked) -> {
            // With totalNum 9 and imgSize 2, once 7 are picked an eighth check is undone. Undoing
            // it runs this listener again with false, which only deletes a key that is not there
            // and redraws the counter.
            if (checked && selectedCount() >= totalNum - imgSize) {
                button.setChecked(false);
                Toast.makeText(context, "最多只能选择" + totalNum + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            if (checked) {
                selectionMap.put(position, true);
            } else {
                selectionMap.delete(position);
            }
            setSelectedNum();
        });
        return convertView;
    }

    private int selectedCount() {
        return selectionMap.size();
    }

    public SparseBooleanArray getSelectionMap() {
        return selectionMap;
    }

    /**
     * Leaves the counter text and the visible check boxes as they are until the next redraw or
     * setSelectedNum.
     */
    public void clearSelectionMap() {
        selectionMap.clear();
    }

    /** The folder the grid now shows ("" for the latest images). */
    public void setTempFolder(String tempFolder) {
        this.tempFolder = tempFolder;
    }

    /** Shows how many images are chosen, counting those the caller already holds. */
    public void setSelectedNum() {
        // When ifHide is 1, the counter text is left untouched.
        if (numberView != null && ifHide != 1) {
            numberView.setText((selectedCount() + imgSize) + "/" + totalNum);
        }
    }
}
