/*
 * initView queries the media store once, counts the images per parent folder and builds the row
 * texts, while folders keeps the paths in the same order. Row 0 is the latest-images row, so a
 * tapped row at position p maps to folders.get(p - 1). The static instance is set in initView and
 * cleared in onDestroy, so other screens can reach this one while it lives. Back finishes the
 * photo wall too, through its own static instance, and then this screen.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.preparationtools.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Image folders of the device, opened from PhotoWallActivity's back action. The first row is the
 * latest images (code 200); a folder row sends code 100 with its path. Both go back to the photo
 * wall, which is brought to the front.
 */
public class PhotoAlbumActivity extends BaseActivity {

    /**
     * Points at the live screen only between initView and onDestroy.
     */
    public static PhotoAlbumActivity instance = null;

    @BindView(R.id.topbar_title_tv)
    TextView titleTV;
    @BindView(R.id.topbar_left_btn)
    ImageButton cancelBtn;
    @BindView(R.id.select_img_listView)
    ListView listView;

    /**
     * Folder paths in row order, offset by one because row 0 is the latest-images row.
     */
    private final ArrayList<String> folders = new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(R.layout.photo_album);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        instance = this;
        titleTV.setText(R.string.select_album);
        ArrayList<String> rows = new ArrayList<>();
        // The count of latest images comes from the caller; it is 0 when the extra is missing.
        int latest = getIntent().getIntExtra("latest_count", 0);
        rows.add(getString(R.string.recent_pic) + "(" + latest + ")");
        // LinkedHashMap keeps folders in first-seen order; since the query is sorted newest first,
        // each folder is placed by its newest image.
        for (Map.Entry<String, Integer> folder : imageFolders().entrySet()) {
            folders.add(folder.getKey());
            // The label is the last path segment plus the count: "/sdcard/DCIM/Camera" with 12
            // images shows "Camera(12)".
            rows.add(folder.getKey().substring(folder.getKey().lastIndexOf(File.separator) + 1) + "(" + folder.getValue() + ")");
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void initUtils() {
    }

    @Override
    public void Control() {
        cancelBtn.setOnClickListener(this);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, PhotoWallActivity.class);
            // Brings an existing photo wall forward instead of starting another copy; this screen
            // stays in the stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // Row 0 sends code 200 without a path; row 3 sends code 100 with folders.get(2).
            if (position == 0) {
                intent.putExtra("code", 200);
            } else {
                intent.putExtra("code", 100);
                intent.putExtra("folderPath", folders.get(position - 1));
            }
            startActivity(intent);
        });
    }

    /** Folder path -> number of jpg/png images in it, from the media store. */
    private Map<String, Integer> imageFolders() {
        Map<String, Integer> result = new LinkedHashMap<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA},
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpg", "image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // The folder is the parent of the image path; a path with no parent is skipped.
                String parent = new File(cursor.getString(0)).getParent();
                if (parent != null) {
                    // Adds one to the folder's count, or starts it at 1 the first time the folder
                    // appears.
                    result.put(parent, result.containsKey(parent) ? result.get(parent) + 1 : 1);
                }
            }
            cursor.close();
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.topbar_left_btn) {
            // The photo wall is closed first if it is still alive, so back leaves both screens.
            if (PhotoWallActivity.instance != null) {
                PhotoWallActivity.instance.finish();
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so the static field no longer holds a destroyed screen.
        instance = null;
    }
}
