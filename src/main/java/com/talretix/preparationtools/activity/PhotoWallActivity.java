/*
 * Shows a grid of device images to pick from. Once storage permissions are granted, it starts with
 * up to 100 of the most recently modified JPEG/PNG files from the media store. The picked paths go
 * back to the caller as the "paths" extra with RESULT_OK. The adapter keeps a selection map
 * indexed by position in the shared list, and getSelectImagePaths maps it back to paths. Going
 * back brings PhotoAlbumActivity to the front instead of finishing, and onNewIntent then refills
 * the same list with a folder (code 100) or the recent images (code 200).
 */
package com.talretix.preparationtools.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.PhotoWallAdapter;
import com.talretix.preparationtools.event.BackEvent;
import com.talretix.preparationtools.event.EventCenter;
import com.talretix.preparationtools.utils.morephoto.Utility;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;

public class PhotoWallActivity extends BaseActivity implements View.OnClickListener {
    private PhotoWallAdapter adapter;
    private GridView mPhotoWall;
    private TextView titleTV, photo_wall_yulan, photo_wall_save;
    private LinearLayout photo_wall_layout_btn;
    TextView photo_wall_number;
    /**
     * currentFolder and isLatest track what the grid currently shows, so onNewIntent can skip a
     * reload when the same folder or the recent view is requested again.
     */
    private String currentFolder = null;
    private boolean isLatest = true;

    int btnType = 0;//1:上传进入
    int totalNum;//图片可添加的总数
    /**
     * ifHide is 1 for a result-only picker: the bottom bar is hidden and the top-right button
     * confirms the selection instead of cancelling.
     */
    private int ifHide = 0;
    /**
     * This single list is handed to the adapter; updateView clears and refills it in place, so the
     * adapter keeps the same reference and selection indices match grid positions.
     */
    private ArrayList<String> list;

    @BindView(R.id.topbar_left_btn)
    ImageButton backBtn;
    @BindView(R.id.topbar_right_btn)
    TextView confirmBtn;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * Static handle to the live instance, used by onClick to finish it and cleared in onDestroy.
     */
    public static PhotoWallActivity instance = null;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; while registered, onEvent finishes the screen when
        // a BackEvent reports isBack.
        EventCenter.getInstance().register(this);
        instance = this;

        // Must run before the views are configured, because ifHide and btnType decide the
        // visibility and labels set below.
        initData();

        titleTV = findViewById(R.id.topbar_title_tv);
        photo_wall_layout_btn = findViewById(R.id.photo_wall_layout_btn);
        photo_wall_yulan = findViewById(R.id.photo_wall_yulan);
        photo_wall_save = findViewById(R.id.photo_wall_save);
        photo_wall_number = findViewById(R.id.photo_wall_number);
        photo_wall_yulan.setOnClickListener(this);
        photo_wall_layout_btn.setOnClickListener(this);

        titleTV.setText(R.string.recent_pic);
        if (ifHide == 1) {
            ll_bottom.setVisibility(View.GONE);
            confirmBtn.setText(R.string.sure);
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
            confirmBtn.setText(R.string.cancle);

        }


        if (btnType == 1) {
            photo_wall_save.setText("上传");
        } else {
            photo_wall_save.setText("保存");
        }

        backBtn.setVisibility(View.VISIBLE);

        // The grid and adapter exist only after both permissions are granted; if they are denied,
        // adapter stays null, so getSelectImagePaths returns null and updateView returns early.
        new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                mPhotoWall = findViewById(R.id.photo_wall_grid);
                // A null result (no cursor or no matching rows) becomes an empty list, so the
                // adapter always gets a list.
                list = getLatestImagePaths(100);
                if (list == null) {
                    list = new ArrayList<String>();
                }
                // Defaults to 0 when the caller passes no count, and is handed to the adapter
                // together with totalNum.
                int imgSize = getIntent().getIntExtra("imgFilePathListSize", 0);
                adapter = new PhotoWallAdapter(this, list, imgSize, ifHide, totalNum, photo_wall_number);
                mPhotoWall.setAdapter(adapter);
            }
        });


    }

    @Override
    public void Control() {

        //确认点击，直接finish就可以把选择照片返回页面上
        confirmBtn.setOnClickListener(v -> {
            // In picker mode the selection is returned on the launching intent; with nothing
            // selected a toast is shown and the screen stays open.
            if (ifHide == 1) {
                ArrayList<String> paths = getSelectImagePaths();
                Intent intent = getIntent();
                if (paths == null || paths.size() == 0) {
                    showToast("没图片");

                    return;
                }
                intent.putStringArrayListExtra("paths", paths);
                setResult(RESULT_OK, intent);
                finish();
            } else {

                finish();
            }

        });

        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                backAction();
            }
        });


    }

    @Override
    public void initUtils() {


    }

    @Override
    public void setContentView() {
        setContentView(R.layout.photo_wall);


    }

    private void initData() {
        btnType = getIntent().getIntExtra("btnType", 0);
        // totalNum falls back to 8 when the caller does not pass it.
        totalNum = getIntent().getIntExtra("totalNum", 8);

        ifHide = getIntent().getIntExtra("ifHide", 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to backAction, so default back handling never
        // finishes this activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Read once before the switch; it is null when the adapter is missing or nothing is
        // selected, and both branches treat that as empty.
        ArrayList<String> paths = getSelectImagePaths();
        Intent intent = null;
        switch (v.getId()) {
            case R.id.photo_wall_yulan:

                if (paths == null || paths.size() == 0) {
                    return;
                }
                // Preview opens at the first selected image, passing the local paths as urlList.
                intent = new Intent(this, ViewPagerActivity.class);
                intent.putExtra("position", 0);
                intent.putExtra("ifHide", ifHide);
                intent.putExtra("isShowLocal", true);
                intent.putStringArrayListExtra("urlList", paths);
                startActivity(intent);

                break;


            case R.id.photo_wall_layout_btn:
                Intent inte = getIntent();
                if (paths == null || paths.size() == 0) {
                    showToast("没图片");

                    return;
                }
                // The result is set on this activity's launching intent before the album screen
                // and this one are finished.
                inte.putStringArrayListExtra("paths", paths);
                setResult(RESULT_OK, inte);
                if (PhotoAlbumActivity.instance != null) {
                    PhotoAlbumActivity.instance.finish();
                }
                if (PhotoWallActivity.instance != null) {
                    PhotoWallActivity.instance.finish();
                }
                finish();
                break;
        }

    }

    private void backAction() {
        Intent intent = new Intent(this, PhotoAlbumActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // Only the first back press sends the count and first path of the current list; for
        // example, with 37 images in the list, latest_count is 37 and latest_first_img is its
        // first path. Later presses send neither extra.
        if (firstIn) {
            if (list != null && list.size() > 0) {
                intent.putExtra("latest_count", list.size());
                intent.putExtra("latest_first_img", list.get(0));
            }
            firstIn = false;
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    /**
     * Selection is cleared before refilling so old positions never point at new paths; a code
     * other than 100 or 200 leaves the grid empty.
     */
    private void updateView(int code, String data) {
        if (list == null || adapter == null) {
            return;
        }
        list.clear();
        adapter.clearSelectionMap();
        adapter.notifyDataSetChanged();
        if (code == 100) {
            // For example, "/storage/emulated/0/DCIM/Camera" gives the title "Camera".
            String folderName = data.substring(data.lastIndexOf(File.separator) + 1);
            titleTV.setText(folderName);
            adapter.setTempFolder(data);
            ArrayList<String> folderPaths = getAllImagePathsByFolder(data);
            if (folderPaths != null) {
                list.addAll(folderPaths);
            }
        } else if (code == 200) {
            titleTV.setText(R.string.recent_pic);
            adapter.setTempFolder("");
            ArrayList<String> latestPaths = getLatestImagePaths(100);
            if (latestPaths != null) {
                list.addAll(latestPaths);
            }
        }
        adapter.setSelectedNum();
        // Scrolling is only attempted when there are items.
        if (list.size() > 0) {
            mPhotoWall.smoothScrollToPosition(0);
        }
    }

    private ArrayList<String> getAllImagePathsByFolder(String folderPath) {

        // File.list returns null when the path is not a readable directory; both that and an empty
        // folder yield null, which updateView treats as no images.
        String[] imageNames = new File(folderPath).list();
        if (imageNames == null || imageNames.length == 0) {
            return null;
        }
        ArrayList<String> imagePathList = new ArrayList<String>();
        // Names are walked from last to first and filtered with Utility.isImage, so the result
        // reverses the order the file system returned.
        for (int i = imageNames.length - 1; i >= 0; i--) {
            if (Utility.isImage(imageNames[i])) {
                imagePathList.add(folderPath + File.separator + imageNames[i]);
            }
        }
        return imagePathList;
    }


    public void onEvent(BackEvent event) {
        if (event.isBack()) {
            finish();
        }
    }


    private ArrayList<String> getLatestImagePaths(int maxCount) {
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = getContentResolver();
        ArrayList<String> list = null;
        // Only the file path column is fetched, for three MIME types ("image/jpg" as well as
        // "image/jpeg", plus PNG), sorted ascending by modification date.
        Cursor mCursor = mContentResolver.query(mImageUri, new String[]{MediaStore.Images.Media.DATA},
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpg", "image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);
        if (mCursor != null) {
            // Reading starts at the last row and moves backwards, so the list is newest first and
            // stops at maxCount; with 250 matches and maxCount 100, the 100 most recently modified
            // paths come back. With no rows the result stays null.
            if (mCursor.moveToLast()) {
                list = new ArrayList<String>();
                do {
                    String path = mCursor.getString(0);
                    list.add(path);
                } while (list.size() < maxCount && mCursor.moveToPrevious());
            }
            mCursor.close();
        }
        return list;
    }

    public ArrayList<String> getSelectImagePaths() {
        if (adapter == null) {
            return null;
        }
        SparseBooleanArray map = adapter.getSelectionMap();
        if (map == null || map.size() == 0) {
            return null;
        }
        ArrayList<String> list = new ArrayList<String>();
        // Selection keys are positions in the field list, which the local list shadows, hence the
        // this. prefix; positions without an entry read as false.
        for (int i = 0; i < this.list.size(); i++) {
            if (map.get(i)) {
                list.add(this.list.get(i));
            }
        }
        return list;
    }


    /**
     * Stays true until the first backAction, the only call that sends the recent-list extras.
     */
    private boolean firstIn = true;

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        // A missing code reads as -1 and changes nothing.
        int code = intent.getIntExtra("code", -1);
        if (code == 100) {
            String data = intent.getStringExtra("folderPath");
            // Parsed as isLatest || (data != null && different folder): when coming from the
            // recent view any folder request reloads, otherwise only a different non-null folder
            // does.
            if (isLatest || data != null && !data.equals(currentFolder)) {
                currentFolder = data;
                updateView(100, currentFolder);
                isLatest = false;
            }

        } else if (code == 200) {
            // Recent images are reloaded only when a folder was showing; isLatest becomes true
            // either way.
            if (!isLatest) {
                updateView(200, null);
            }
            isLatest = true;
        }


    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Pairs with the registration in initView, and the static reference is cleared so it does
        // not outlive the activity.
        EventCenter.getInstance().unregister(this);
        if (instance != null) {
            instance = null;
        }

    }
}
