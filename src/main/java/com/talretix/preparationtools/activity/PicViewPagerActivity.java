/*
 * Displays a swipeable, zoomable gallery of photos passed in the launching intent, with a bottom
 * menu that turns the shown photo into a cover image or deletes it. The menu acts on the shared
 * index del_position, which page selection keeps equal to the shown page, while total mirrors the
 * list size between deletions. Setting a cover runs a chain: Glide downloads the bitmap, the
 * handler starts a 16:9 crop, onActivityResult compresses the crop, upPicture uploads it, and
 * upBackgroudPic sends the returned address to the album endpoint. Deletion either edits the list
 * locally and reports back through setResult, or asks the server first and edits the list only on
 * success.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseChannelActivity;
import com.talretix.preparationtools.entity.BaseDataEntity;
import com.talretix.preparationtools.entity.PictureLocalAndNetBean;
import com.talretix.preparationtools.event.EventCenter;
import com.talretix.preparationtools.event.UpdateAlbumEvent;
import com.talretix.preparationtools.interface_.ReqCallBack;
import com.talretix.preparationtools.utils.ImageUtils;
import com.talretix.preparationtools.utils.OkhttpRequestManager;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.view.HackyViewPager;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import uk.co.senab.photoview.PhotoView;

public class PicViewPagerActivity extends BaseChannelActivity implements View.OnClickListener {

    /**
     * Key under which a locked pager state is read back from the saved instance bundle in
     * onCreate.
     */
    private static final String ISLOCKED_ARG = "isLocked";
    private static final int DOWNLOADCODE = 0x85;
    @BindView(R.id.download_image)
    ImageView download_image;
    PicViewPagerActivity base;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.ll_Top_Back)
    LinearLayout ll_Top_Back;
    @BindView(R.id.ll_Top_Event)
    LinearLayout ll_Top_Event;
    @BindView(R.id.ll_BaseTitle)
    LinearLayout ll_BaseTitle;
    @BindView(R.id.tv_Top_Title)
    TextView tv_Top_Title;
    @BindView(R.id.iv_Top_Event)
    ImageView iv_Top_Event;
    /**
     * Number of photos before a pending deletion; both deletion paths compare del_position with
     * total - 1 to detect the last page, and lower total only after the list and pager have been
     * updated.
     */
    int total;
    SamplePagerAdapter adapter;
    public PopupWindow popupWindow;


    /**
     * Black with alpha 0x22, giving a faintly tinted status bar on API 21 and above.
     */
    int COLOR_DEFAULT = Color.parseColor("#22000000");
    /**
     * Index of the page the menu acts on; set from the starting position and on every page
     * selection, then read by the cover and delete handlers.
     */
    int del_position = 0;
    int position;
    private String delId = "";
    boolean isShowDelete = false;
    boolean isShowFengmian = false;
    int type = -1;

    private static final int XINGXIANGCODE = 0x86;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_view_pager);
        // Binding has to come before the saved state is applied, because the cast below uses the
        // bound mViewPager.
        ButterKnife.bind(this);
        // Restoring the lock needs the layout's pager to be a HackyViewPager, otherwise the cast
        // fails.
        if (savedInstanceState != null) {
            boolean isLocked = savedInstanceState.getBoolean(ISLOCKED_ARG, false);
            ((HackyViewPager) mViewPager).setLocked(isLocked);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(COLOR_DEFAULT);
        }
        initView();
    }

    private void initView() {
        base = this;

        Intent intent = getIntent();
        // position indexes the list after its first element is removed below.
        position = intent.getIntExtra("position", 0);
        urlList = (ArrayList<PictureLocalAndNetBean>) intent.getSerializableExtra("urlList");
        // The first entry of the received list is dropped before anything is shown, so the list
        // must hold at least one element; every index in this activity refers to the shortened
        // list.
        urlList.remove(0);
        isShowDelete = intent.getBooleanExtra("isShowDelect", false);
        // The cover option defaults to shown when the extra is absent, while delete defaults to
        // hidden.
        isShowFengmian = intent.getBooleanExtra("isShowFengmian", true);
        type = intent.getIntExtra("type", -1);

        // initPop reads isShowFengmian, so it has to run after the extras are read.
        initPop();

        del_position = position;
        total = urlList.size();
        // The int addition happens before the string concatenation, so position 0 in a list of 5
        // gives "1/5".
        setTitleText(position + 1 + "" + "/" + urlList.size());
        adapter = new SamplePagerAdapter(urlList);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(position);
        // Each swipe updates del_position and the counter; selecting index 2 of 4 shows "3/4".
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //设置滑动页面的时候删除原来的 要删除的页面 改变
                del_position = position;
                setTitleText(del_position + 1 + "" + "/" + urlList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ll_Top_Back.setOnClickListener(this);
        ll_Top_Event.setOnClickListener(this);
    }


    private void setTitleText(String string) {
        tv_Top_Title.setText(string + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_Top_Back:
                finish();
                break;
            case R.id.ll_Top_Event:
                // The top-right action opens the same bottom menu as a long press on a photo.
                popupWindow.showAtLocation(tv_Top_Title, Gravity.BOTTOM, 0, 0);
                break;
        }


    }

    private ArrayList<PictureLocalAndNetBean> urlList = new ArrayList<>();


    /**
     * Creates one PhotoView per page and loads its photo over the network, with a default image as
     * placeholder and error fallback.
     */
    class SamplePagerAdapter extends PagerAdapter {

        /**
         * Holds the same list object as the activity field, so removals made by the delete
         * handlers show up once the adapter is reattached.
         */
        ArrayList<PictureLocalAndNetBean> urlList;

        public SamplePagerAdapter(ArrayList<PictureLocalAndNetBean> urlList) {
            this.urlList = urlList;
        }

        @Override
        public int getCount() {
            return urlList.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Both branches load from the same base address; local entries also tag the view with
            // their photo path.
            if (urlList.get(position).isLocal()) {
                photoView.setTag(urlList.get(position).getPhoto_url());
                Picasso.get().load("http://images.example/" + urlList.get(position).getPhoto_url())
                        .placeholder(R.drawable.default_image)
                        .error(R.drawable.default_image)
                        .into(photoView);
            } else {

                Picasso.get().load("http://images.example/" + urlList.get(position).getPhoto_url())
                        .placeholder(R.drawable.default_image)
                        .error(R.drawable.default_image)
                        .into(photoView);
            }

            // A long press on any page opens the action menu; returning false leaves the event
            // unconsumed.
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    popupWindow.showAtLocation(tv_Top_Title, Gravity.BOTTOM, 0, 0);
                    return false;
                }
            });

            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are removed here as the pager discards them, so only pages near the current
            // one stay in the container.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by the view itself, since instantiateItem returns the PhotoView as
            // its key.
            return view == object;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a queued crop launch or failure toast from the Glide callback so neither runs
        // against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        if (popupWindow != null) {
            // Dismisses the menu so its window is not left attached after the activity goes away.
            popupWindow.dismiss();
        }
    }

    Uri uri;
    File tempFile;
    Bitmap showBitmap;
    Uri uriCopy;
    /**
     * Runs on the main thread; what 1 starts cropping tempFile, what 2 reports that the image
     * could not be saved.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //裁剪图片
                    String onlyPath = tempFile.getAbsolutePath();
                    File outputFile = new File(ImageUtils.Imgpath);
                    File outputFilePath = new File(outputFile.getAbsolutePath(), "chosen.jpg");
                    String outputFilePathString = outputFilePath.getPath();

                    // The crop result returns to onActivityResult with request code 2028 and is
                    // written to chosen.jpg in ImageUtils.Imgpath.
                    ClipImageActivity.prepare().aspectX(16).aspectY(9).inputPath(onlyPath)
                            .outputPath(outputFilePathString)
                            .startForResult(PicViewPagerActivity.this, 2028);
                    break;

                case 2:
                    Toast.makeText(PicViewPagerActivity.this, "图片保存失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        ;
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // This branch reads a file path under "clipImageData"; if decoding throws, the stack
            // trace is printed and bitmap stays null.
            if (requestCode == DOWNLOADCODE) {

                //获取图库图片地址
                String path = data.getStringExtra("clipImageData");
                Bitmap bitmap = null;

                try {
                    bitmap = ImageUtils.decodeFile(path);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                File outputFile = new File(ImageUtils.Imgpath);
                if (!outputFile.exists()) {
                    outputFile.mkdirs();
                }
                // The compressed copy is written as fmclip.jpg in the folder created above and
                // then uploaded.
                File second = ImageUtils.compressImage(bitmap,
                        outputFile.getAbsolutePath(), "fmclip.jpg");


                upPicture(second);

            } else if (requestCode == 2028
                    || requestCode == 2029) {

                // Both 2028 and 2029 read the crop output path from the returned options; a null
                // path skips the upload.
                ClipImageActivity.ClipOptions clipOptions = ClipImageActivity.ClipOptions
                        .createFromBundle(data);
                String outputPath = clipOptions.getOutputPath();
                if (outputPath != null) {
                    File outputFile = new File(ImageUtils.Imgpath);
                    // Decodes the cropped file and compresses it back to chosen.jpg, the same name
                    // the crop wrote, before uploading it.
                    File second = ImageUtils.compressImage(
                            BitmapFactory.decodeFile(outputPath),
                            outputFile.getAbsolutePath(), "chosen.jpg");
                    upPicture(second);

                }
                return;
            }

        }

    }

    /**
     * 设置相册
     *
     * @param second
     */
    private void upPicture(File second) {
        // The progress dialog is closed again in both response callbacks.
        showProgress("设置中", false);
        List<File> picList = new ArrayList<>();
        picList.add(second);
        //创建请求参数
        RequestParams rp = new RequestParams();
        for (int i = 0; i < picList.size(); i++) {
            try {
                // Parts are named images[0], images[1] and so on; the list holds one file, so only
                // images[0] is sent, and a missing file leaves the part out after printing the
                // exception.
                rp.put("images[" + i + "]", picList.get(i));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        SysooLin.i("批量上传照片:" + APPFINAL.publicUploadPic + "?" + rp.toString());
        // Posts through the shared async client from MyApplication; the callbacks run once the
        // upload has finished.
        MyApplication.ahc.post(APPFINAL.publicUploadPic, rp, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                dismissProgress();
                BaseDataEntity baseDataEntity = JSON.parseObject(response.toString(), BaseDataEntity.class);
                // Only a code of 1 passes the "data" string, the uploaded image address, on to set
                // the album picture; an empty string ends the chain silently.
                if (baseDataEntity.getCode() == 1) {
                    if (!TextUtil.isEmpty(response.optString("data"))) {
                        upBackgroudPic(response.optString("data"));
                    }
                } else {
                    Toast.makeText(PicViewPagerActivity.this, baseDataEntity.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                dismissProgress();
                Toast.makeText(PicViewPagerActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * 上传图片到后台
     */
    private void upBackgroudPic(String url) {
        HashMap<String, Object> params = new HashMap<>();
        // The teacher id is read from the default MMKV store under "talretix_teacher_id".
        params.put("id", MMKV.defaultMMKV().decodeString("talretix_teacher_id"));
        params.put("image", url);   //图片
        // The outcome is reported only by toast, and no progress dialog is shown for this request.
        OkhttpRequestManager.getInstance(this).requestAsyn(APPFINAL.settingTeacherAlbum, 1, params, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {

                BaseDataEntity baseDataEntity = JSON.parseObject(result, BaseDataEntity.class);
                if (baseDataEntity.getCode() == 1) {
                    Toast.makeText(PicViewPagerActivity.this, "设置封面照片成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(PicViewPagerActivity.this, baseDataEntity.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Toast.makeText(PicViewPagerActivity.this, "服务器错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initPop() {
        // Built once in initView; both the title action and long presses show this same instance.
        popupWindow = new PopupWindow(this);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        final View view = layoutInflater.inflate(R.layout.pop_picture, null);

        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);

        // Being focusable with a background drawable lets a tap outside or the back key close the
        // menu.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.AnimBottom);

        LinearLayout setLayout = (LinearLayout) view.findViewById(R.id.ll_set_layout);
        LinearLayout setPicLayout = (LinearLayout) view.findViewById(R.id.ll_set_pic);
        LinearLayout setXingxiangLayout = (LinearLayout) view.findViewById(R.id.ll_set_xingxiangzhao);
        LinearLayout delPicLayout = (LinearLayout) view.findViewById(R.id.ll_del_pic);
        LinearLayout cancelLayout = (LinearLayout) view.findViewById(R.id.ll_canle_pic);

        // The ll_set_layout group is hidden when the launcher passes isShowFengmian as false.
        setLayout.setVisibility(isShowFengmian ? View.VISIBLE : View.GONE);

        setPicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Guards against a list emptied by earlier deletions, where get(del_position)
                // would fail.
                if (urlList.size() == 0) {
                    Toast.makeText(PicViewPagerActivity.this, "没图了", Toast.LENGTH_SHORT).show();
                    return;
                }

                popupWindow.dismiss();
                // Downloads the shown page's image as a bitmap, encoding the URL first, then saves
                // it for cropping.
                Glide.with(base)
                        .load(URLHelper.encodedURL("http://images.example/" + urlList.get(del_position).getPhoto_url()))
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                showBitmap = resource;

                                File outputFile = new File(ImageUtils.Imgpath);

                                if (!outputFile.exists()) {
                                    outputFile.mkdirs();
                                }

                                uri = Uri.fromFile(outputFile).buildUpon().appendPath("fm.jpg").build();

                                // Saved without compression as fm.jpg; a null result sends message
                                // 2 instead of starting the crop.
                                File first_file = ImageUtils.notCompressImage(showBitmap,
                                        outputFile.getAbsolutePath(), "fm.jpg");

                                tempFile = first_file;
                                //修改存封面

                                if (tempFile != null) {
                                    handler.sendEmptyMessage(1);
                                } else {
                                    handler.sendEmptyMessage(2);
                                }
                            }
                        });
            }

        });

        delPicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (urlList.size() == 0) {
                    Toast.makeText(PicViewPagerActivity.this, "没图了", Toast.LENGTH_SHORT).show();
                    return;
                }

                popupWindow.dismiss();
                // Type 0 deletes only from the local list and reports back to the caller, with no
                // server request; other types go through delPicture.
                if (type == 0) {
                    // Ids collect as a comma-separated string, first "a" and then "a,b" after a
                    // second deletion; an entry with an empty id is removed without being
                    // recorded.
                    if (!TextUtil.isEmpty(urlList.get(del_position).getPhotoId())) {
                        if (TextUtil.isEmpty(delId)) {
                            delId = urlList.get(del_position).getPhotoId();
                        } else {
                            delId = delId + "," + urlList.get(del_position).getPhotoId();
                        }
                    }
                    // With one photo left the list is cleared; otherwise the shown entry is
                    // removed.
                    if (total == 1) {
                        urlList.clear();
                    } else {
                        urlList.remove(del_position);
                    }
                    // Reattaching the adapter makes the pager rebuild its pages from the changed
                    // list.
                    mViewPager.setAdapter(adapter);
                    // Example with total 3: deleting index 0 leaves 2 photos and shows "图片 1/2";
                    // deleting index 2 moves to index 1; deleting index 1 stays on index 1, which
                    // now holds the former third photo.
                    if (del_position == 0) {
                        if (urlList.size() == 0) {
                            setTitleText("图片");
                        } else {
                            setTitleText("图片" + " " + 1 + "/" + urlList.size());
                        }
                    } else if (del_position == total - 1) {
                        mViewPager.setCurrentItem(del_position - 1);
                        // If a single photo remains after removing the last page, the title is set
                        // directly and del_position reset to 0.
                        if (urlList.size() == 1) {
                            setTitleText("图片" + " " + 1 + "/" + 1);
                            del_position = 0;
                        }

                    } else {
                        mViewPager.setCurrentItem(del_position);
                    }
                    // Lowered only after the page logic above, which compared against the old
                    // count.
                    total--;
                    // The result is replaced on every deletion, so the caller gets the remaining
                    // list under "paths" and all recorded ids under "delId".
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("paths", urlList);
                    intent.putExtra("LookPic", true);
                    intent.putExtra("delId", delId);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                } else {
                    //删除照片
                    delPicture(urlList.get(del_position).getPhotoId(), del_position);
                }


            }
        });
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the menu.
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 删除照片 请求
     *
     * @param photoId
     */
    private void delPicture(String photoId, int position) {
        // Sends the photo id to the server; the list and pager change only when the response code
        // is 1, and the index used is del_position.
        showProgress("删除中", false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("photoIds", photoId);

        OkhttpRequestManager.getInstance(this).requestAsyn(APPFINAL.deleteTeacherAlbum, 1, params,
                new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        dismissProgress();
                        BaseDataEntity baseDataEntity = JSON.parseObject(result, BaseDataEntity.class);
                        if (baseDataEntity.getCode() == 1) {
                            //刷新相册
                            UpdateAlbumEvent updateAlbumEvent = new UpdateAlbumEvent();
                            updateAlbumEvent.setUpdate(true);
                            // Listeners on EventCenter are told to reload the album.
                            EventCenter.getInstance().post(updateAlbumEvent);

                            if (total == 1) {
                                urlList.clear();
                            } else {
                                urlList.remove(del_position);
                            }

                            mViewPager.setAdapter(adapter);

                            // When the first page is removed, the rebuilt pager stays on index 0.
                            // The title and del_position are then taken from the current page.
                            if (del_position != 0) {
                                // Example with total 3: deleting index 2 moves to index 1 and the
                                // title becomes "2/2"; deleting index 1 stays on index 1, now the
                                // former third photo, also "2/2".
                                if (del_position == total - 1) {
                                    mViewPager.setCurrentItem(del_position - 1);
                                } else {
                                    mViewPager.setCurrentItem(del_position);
                                }
                            }
                            // Reading the pager back keeps del_position equal to the shown page in
                            // every branch.
                            del_position = mViewPager.getCurrentItem();
                            if (urlList.size() == 0) {
                                setTitleText("图片");
                            } else {
                                setTitleText(del_position + 1 + "" + "/" + urlList.size());
                            }

                            // Lowered after the checks above, which compared against the old
                            // count.
                            total--;
                        } else {
                            Toast.makeText(PicViewPagerActivity.this, baseDataEntity.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        dismissProgress();
                        // Shows the message from the request manager and leaves the list
                        // unchanged.
                        Toast.makeText(PicViewPagerActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
