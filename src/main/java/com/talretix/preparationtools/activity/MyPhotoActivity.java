/*
 * Shows a teacher's photo album as a four-column grid, with an upload tile at index 0 of the
 * shared list mList, and lets the user add or delete photos. getDataForAlbum rebuilds mList from
 * the server when the screen resumes outside edit mode and after each change. Adding runs from the
 * upload tile through PhotoWallActivity, onActivityResult, a background compression thread,
 * mHandler, upPicture and uploadPhoto. Deleting runs from the right toolbar button, which toggles
 * isEditting, removes or restores the upload tile and passes the checked ids to delPicture.
 * PicAdapter reads isEditting and mList on each bind and each click.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.AlbumBean;
import com.talretix.preparationtools.entity.BaseDataEntity;
import com.talretix.preparationtools.entity.PictureLocalAndNetBean;
import com.talretix.preparationtools.event.EventCenter;
import com.talretix.preparationtools.event.UpdateAlbumEvent;
import com.talretix.preparationtools.interface_.ReqCallBack;
import com.talretix.preparationtools.utils.BitmapLinUtils;
import com.talretix.preparationtools.utils.ImageUtil;
import com.talretix.preparationtools.utils.OkhttpRequestManager;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONObject;

public class MyPhotoActivity extends BaseToolBarActivity{

    /**
     * Request code for PhotoWallActivity; its OK result carries the chosen image paths into
     * onActivityResult.
     */
    public static final int NOTECLASS_TO_ADD_PICTURE = 41;
    /**
     * Request code for PicViewPagerActivity; an OK result from it triggers an album reload.
     */
    public static final int PHOTO_TO_LOOK=83;
    /**
     * Items backing the grid; outside edit mode index 0 is the upload tile whose photo id is
     * FIRST_PHONE_ID, so real photos start at index 1.
     */
    private ArrayList<PictureLocalAndNetBean> mList=new ArrayList<>();
    /**
     * True while the grid is in selection mode: the upload tile is removed, check marks show and
     * taps toggle selection instead of opening other screens.
     */
    private boolean isEditting=false;
    PicAdapter adapter = null;
    /**
     * Comma-joined ids of checked photos, rebuilt on each delete tap, e.g. checked ids 7 and 9
     * give "7,9".
     */
    String delIds="";
    private GridLayoutManager layoutManager;
    /**
     * The activity itself, used as the Context in the adapter and in intents.
     */
    MyPhotoActivity base;
    @BindView(R.id.recyclerview_photo)
    RecyclerView recyclerview_photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photo);
        ButterKnife.bind(this);
        base=this;
        initView();


    }

    /**
     * Fetches the album for the teacher id stored in MMKV, sending "<id>/photos" as the id, and
     * rebuilds mList. Every success path clears mList and ends with the upload tile at index 0; a
     * failed request only shows a toast and leaves mList as it was.
     */
    private void getDataForAlbum() {
        HashMap<String, Object> map = new HashMap<>();
        String teacherId = MMKV.defaultMMKV().decodeString("talretix_teacher_id");
        map.put("id", teacherId+"/photos");
        OkhttpRequestManager.getInstance(this).requestAsyn(APPFINAL.searchTeacherAlbum, 0, map, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                mList.clear();
                AlbumBean albumBean = JSON.parseObject(result, AlbumBean.class);
                // Code 1 marks success; a null body or a null or other code falls to the else
                // branch, which leaves only the upload tile.
                if (albumBean != null && albumBean.getCode() != null && albumBean.getCode() == 1) {
                    if (albumBean.getData() != null && !albumBean.getData().getTeachPhotoList().isEmpty()) {
                        for (int i = 0; i < albumBean.getData().getTeachPhotoList().size(); i++) {
                            mList.add(new PictureLocalAndNetBean(albumBean.getData().getTeachPhotoList().get(i).photo_url,albumBean.getData().getTeachPhotoList().get(i).photoId, false,false,false));
                        }
                        // Inserted after the loop so the tile sits ahead of the photos; with three
                        // photos the list becomes tile, p1, p2, p3.
                        mList.add(0,new PictureLocalAndNetBean("",FIRST_PHONE_ID,false,false,false));
                        if (albumBean.getData().getTeachPhotoList().size()==0) {
                            SysooLin.i("空相册");
                        }
                        setRightText("编辑");
                    }else{
                        // An empty album clears the right button's label instead of showing "编辑"
                        // (edit).
                        setRightText("");
                        mList.add(0,new PictureLocalAndNetBean("",FIRST_PHONE_ID,false,false,false));
                    }
                    adapter.notifyDataSetChanged();
                }else {
                    if (albumBean != null) {
                        showToast(albumBean.getMsg());
                    }
                    mList.add(0,new PictureLocalAndNetBean("",FIRST_PHONE_ID,false,false,false));
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                showToast("查询失败");
            }
        });

    }

    /**
     * Seeds mList with the upload tile so the grid shows it before the first fetch returns.
     */
    private void initView() {


        adapter=new PicAdapter();
        mList.add(0,new PictureLocalAndNetBean("",FIRST_PHONE_ID,false,false,false));
        // Four columns per row; the tile height is set separately in Holder.
        layoutManager= new GridLayoutManager(base, 4);
        recyclerview_photo.setLayoutManager(layoutManager);
        recyclerview_photo.setHasFixedSize(true);
        recyclerview_photo.setAdapter(adapter);

    }

    /**
     * Reloads on each resume except in edit mode, because a reload clears mList, drops check marks
     * and puts the upload tile back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(!isEditting) {
            getDataForAlbum();
        }
    }

    /**
     * Handles taps on the right toolbar text, whose label names the action: "编辑" (edit) enters
     * selection mode and switches the label to "删除" (delete); "删除" leaves selection mode and
     * deletes the checked photos, if any. isEditting is first set opposite to the intended mode so
     * the if below picks the matching branch; any other label leaves isEditting unchanged, so the
     * branch follows the current mode.
     */
    @Override
    protected void onRightButtonTextClick(View v) {
        TextView btn= (TextView) v;
        if("编辑".equals(btn.getText())){
            isEditting=false;
            setRightText("删除");
        }else if("删除".equals(btn.getText())){
            isEditting=true;
            setRightText("编辑");
        }
        if(isEditting){
            // The upload tile goes back to index 0 before ids are collected; it is created
            // unchecked, so it never adds to delIds.
            mList.add(0,new PictureLocalAndNetBean("",FIRST_PHONE_ID,false,false,false));
            delIds="";
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isChecked()){
                    if (TextUtil.isEmpty(delIds)) {
                        delIds=mList.get(i).getPhotoId();
                    }else{
                        delIds+=","+mList.get(i).getPhotoId();
                    }
                }
            }
            // Nothing checked: back to normal mode with all marks cleared and no request sent.
            if (TextUtil.isEmpty(delIds)) {
                setRightText("编辑");
                isEditting=false;
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setIsChecked(false);

                }
                adapter.notifyDataSetChanged();
            }else{
                // isEditting is cleared before notifying, so the grid redraws in normal mode with
                // the tile while the delete request runs.
                isEditting=false;
                adapter.notifyDataSetChanged();
                delPicture(delIds);
            }
            setTitleText("相册");
        }else{
            setRightText("删除");
            isEditting=true;
            // Entering selection mode: the upload tile is removed so positions map straight to
            // photos, and the title count starts at zero of the photo total, e.g. "相册（0/12)" for
            // twelve photos.
            if(mList.size()>0 && FIRST_PHONE_ID.equals(mList.get(0).getPhotoId())) {
                mList.remove(0);
            }
            setTitleText("相册（0/"+mList.size()+")");

            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setIsChecked(false);

            }
            adapter.notifyDataSetChanged();

        }
    }


    /**
     * In selection mode Back cancels it like an empty delete: label reset, upload tile restored at
     * index 0, all marks cleared; otherwise it closes the screen.
     */
    @Override
    public void onBackPressed() {
        if(isEditting) {
            setTitleText("相册");
            setRightText("编辑");
            isEditting=false;
            mList.add(0,new PictureLocalAndNetBean("",FIRST_PHONE_ID,false,false,false));
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setIsChecked(false);
            }
            adapter.notifyDataSetChanged();
        }else{
            finish();
        }

    }

    /**
     * 选择要上传到相册的图片
     */
    private void upLoadTuPian() {
        // Opens the picker; its result arrives in onActivityResult under NOTECLASS_TO_ADD_PICTURE.
        Intent intent=new Intent(base,PhotoWallActivity.class);
        intent.putExtra("btnType",1);
        intent.putExtra("imgFilePathListSize",0);
        intent.putExtra("totalNum",5);
        startActivityForResult(intent,NOTECLASS_TO_ADD_PICTURE);
    }

    /**
     * Sends the comma-joined ids to the delete endpoint while a progress dialog shows, dismissed
     * on either outcome. On code 1 it posts an UpdateAlbumEvent through EventCenter, resets the
     * toolbar to normal mode and reloads the album; otherwise it toasts the server message.
     */
    private void delPicture(String delIds) {
        showProgress("删除中",false);
        HashMap<String, Object> map = new HashMap<>();
        map.put("photoIds",delIds);
        OkhttpRequestManager.getInstance(this).requestAsyn(APPFINAL.deleteTeacherAlbum, 1, map, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                dismissProgress();
                Log.i(TAG, result);
                // This local base is the parsed response and hides the activity field of the same
                // name inside the callback.
                BaseDataEntity base = JSON.parseObject(result, BaseDataEntity.class);
                if(base.getCode()==1){
                    UpdateAlbumEvent updateAlbumEvent = new UpdateAlbumEvent();
                    updateAlbumEvent.setUpdate(true);
                    EventCenter.getInstance().post(updateAlbumEvent);
                    setRightText("编辑");
                    isEditting=false;

                    getDataForAlbum();
                }else{
                    showToast(base.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                dismissProgress();
                Toast.makeText(MyPhotoActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Binds mList to grid tiles; look and click behavior depend on isEditting, read both at bind
     * time and at click time.
     */
    private class PicAdapter extends RecyclerView.Adapter<PicAdapter.Holder> {


        public PicAdapter() {
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(base).inflate(R.layout.view_imagecircle_item2, parent, false);
            return new Holder(view);
        }

        /**
         * Outside edit mode position 0 shows the upload button drawable and every other position
         * loads its photo with Picasso from a fixed host prefix plus the encoded photo_url,
         * showing default_image while loading and on error; in edit mode the tile has been
         * removed, so every position loads a photo.
         */
        @Override
        public void onBindViewHolder(Holder holder, final int position) {

            if (isEditting) {
                Picasso.get().load("http://img.example/" + URLHelper.encodedURL(mList.get(position).getPhoto_url())).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(holder.mImageview);
            }else {
                if (position == 0) {
                    holder.mImageview.setImageDrawable(base.getResources().getDrawable(R.drawable.upload_pic_btn));
                }else {
                    Picasso.get().load("http://img.example/" + URLHelper.encodedURL(mList.get(position).getPhoto_url())).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(holder.mImageview);
                }
            }
            // The listener keeps the position from bind time; in edit mode a tap flips both the
            // model's checked flag and the check image, then recounts all checked items for the
            // title, e.g. 2 of 12 gives "相册（2/12)".
            holder.item_photo_layout.setOnClickListener((v)->{
                if (isEditting) {
                    if (holder.item_photo_image_cb.isSelected()) {
                        mList.get(position).setIsChecked(false);
                        holder.item_photo_image_cb.setSelected(false);
                    }else {
                        mList.get(position).setIsChecked(true);
                        holder.item_photo_image_cb.setSelected(true);
                    }

                    int num=0;
                    for (int i = 0; i < mList.size(); i++) {
                        if(mList.get(i).isChecked){
                            num++;
                        }
                    }
                    setTitleText("相册（"+num+"/"+mList.size()+")");
                }else {
                    // Position 0 is the upload tile outside edit mode.
                    if (position==0) {
                        upLoadTuPian();
                    }else {
                        // Scale-up animation that grows from a zero-size point at the tile's
                        // center.
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(v,
                                v.getWidth() / 2, v.getHeight() / 2, 0, 0);
                        Intent intent = new Intent(base, PicViewPagerActivity.class);
                        Bundle bundle = new Bundle();
                        // The whole list goes to the viewer, upload tile included, and the start
                        // position is reduced by one because the grid's index 0 is that tile.
                        bundle.putSerializable("urlList", mList);
                        intent.putExtra("type",1);
                        intent.putExtra("position", position - 1);
                        intent.putExtra("isShowDelect", true);
                        intent.putExtra("isShowFengmian", true);
                        intent.putExtras(bundle);
                        ActivityCompat.startActivityForResult(base, intent, PHOTO_TO_LOOK, options.toBundle());
                    }

                }
            });
            // Check image state is reapplied from the model on every bind, because recycled
            // holders keep whatever state they last showed.
            if (isEditting) {
                holder.item_photo_image_cb.setVisibility(View.VISIBLE);
                if (mList.get(position).isChecked()) {
                    holder.item_photo_image_cb.setSelected(true);
                }else {
                    holder.item_photo_image_cb.setSelected(false);
                }
            }else {
                holder.item_photo_image_cb.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Looks up the tile's views once and sizes the tile: width matches the grid cell, height
         * is the screen width minus 22 dp converted by dip2px, divided by three; if that
         * conversion gives 66 on a 1080-pixel screen, the height is (1080-66)/3 = 338 pixels.
         */
        public class Holder extends RecyclerView.ViewHolder {

            public ImageView mImageview;
            public ImageView item_photo_image_cb;
            public RelativeLayout item_photo_layout;

            public Holder(View itemView) {
                super(itemView);
                mImageview = (ImageView) itemView.findViewById(R.id.item_photo_image);
                item_photo_image_cb = (ImageView) itemView.findViewById(R.id.item_photo_image_cb);
                item_photo_layout = (RelativeLayout) itemView.findViewById(R.id.item_photo_layout);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (MyApplication.getInstance().getScreenW() - BitmapLinUtils.dip2px(base, 22)) / 3);
                item_photo_layout.setLayoutParams(params);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * Photo id that marks the upload tile in mList; matched when entering edit mode to remove it.
     */
    private static final String FIRST_PHONE_ID = "first_phone_id";
    /**
     * Uploads the compressed files in imgFileList as multipart fields named images[0], images[1]
     * and so on through the shared MyApplication.ahc client; a file that throws
     * FileNotFoundException is skipped and its index left unused. On code 1 with a non-empty
     * "data" string, that string goes to uploadPhoto; the progress dialog is dismissed before that
     * second request starts.
     */
    private void upPicture(){
        showProgress("上传中",false);

        RequestParams params = new RequestParams();
        for (int i = 0; i < imgFileList.size(); i++) {
            try {
                params.put("images[" + i + "]", imgFileList.get(i));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        SysooLin.i("批量上传照片:" + APPFINAL.publicUploadPic+"?" +params.toString());
        MyApplication.ahc.post(APPFINAL.publicUploadPic, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                dismissProgress();
                Log.e(TAG, response.toString());
                BaseDataEntity base = JSON.parseObject(response.toString(), BaseDataEntity.class);
                if(base.getCode()==1){
                    Log.e(TAG, response.toString());
                    if(!TextUtil.isEmpty(response.optString("data"))){
                        uploadPhoto(response.optString("data"));
                    }

                }else{
                    Log.e(TAG, response.toString());
                    showToast(base.getMsg());
                }
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                dismissProgress();
                Toast.makeText(MyPhotoActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }

        });

    }

    /**
     * Links the uploaded images to the album by sending the teacher id from MMKV and the "data"
     * string returned by upPicture; on code 1 it posts an UpdateAlbumEvent and reloads the album,
     * otherwise it toasts the server message.
     */
    private void uploadPhoto(String photoStr) {
        HashMap<String, Object> map = new HashMap<>();
        String teacherId = MMKV.defaultMMKV().decodeString("talretix_teacher_id");
        map.put("tId", teacherId);
        map.put("photoStr", photoStr);
        OkhttpRequestManager.getInstance(this).requestAsyn(APPFINAL.uploadTeacherAlbum, 1, map, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                BaseDataEntity base = JSON.parseObject(result, BaseDataEntity.class);
                if(base.getCode()==1){
                    UpdateAlbumEvent updateAlbumEvent = new UpdateAlbumEvent();
                    updateAlbumEvent.setUpdate(true);
                    EventCenter.getInstance().post(updateAlbumEvent);
                    getDataForAlbum();
                }else{
                    showToast(base.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Toast.makeText(MyPhotoActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Compressed files produced on the worker thread in onActivityResult and read by upPicture on
     * the main thread.
     */
    private ArrayList<File> imgFileList=new ArrayList<File>();
    /**
     * Paths returned by the picker for the current upload, replaced on each pick.
     */
    private ArrayList<String> imgFilePathList=new ArrayList<String>();
    /**
     * A picker result starts the upload chain: paths are copied, images are compressed off the
     * main thread, and mHandler then calls upPicture on the main thread. An OK result from the
     * viewer only reloads the album.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理选择图片返回的数据
        if (resultCode == RESULT_OK && requestCode == NOTECLASS_TO_ADD_PICTURE){
            ArrayList<String> paths = data.getStringArrayListExtra("paths");
            if(imgFilePathList==null){
                imgFilePathList=new ArrayList<String>();
            }else{
                imgFilePathList.clear();
            }
            // A null or empty paths list leaves imgFilePathList empty; the thread and the upload
            // still run, with no files.
            if(paths!=null&&paths.size()!=0){
                imgFilePathList.addAll(paths);
            }

            showProgress("上传中",false);
            new Thread(){
                public void run() {
                    super.run();
                    // A fresh list per run, so files from an earlier pick are not sent again.
                    imgFileList=new ArrayList<File>();

                    for (int i = 0; i < imgFilePathList.size(); i++) {
                        String imgPath=imgFilePathList.get(i);
                        // Keeps the part after the last slash, e.g. "/sdcard/DCIM/a.jpg" gives
                        // "a.jpg", as the compressed file's name under ImageUtil.basePath; null
                        // results are dropped.
                        String fileName=imgFilePathList.get(i).substring(imgFilePathList.get(i).lastIndexOf("/")+1);
                        File tempFile= ImageUtil.compressImage2(imgPath, ImageUtil.basePath, fileName);
                        if(tempFile!=null){
                            imgFileList.add(tempFile);
                        }

                    }

                    // Message 1 hands control back to mHandler so upPicture, with its dialog and
                    // toasts, runs on the main thread.
                    Message msg=new Message();
                    msg.what=1;
                    mHandler.sendMessage(msg);
                }

            }.start();

        } else if (resultCode == RESULT_OK && requestCode == PHOTO_TO_LOOK){
            getDataForAlbum();
        }
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so it is tied to
     * the main thread's looper; it handles only message 1, by starting upPicture.
     */
    Handler mHandler=new Handler(){
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    upPicture();
                    break;

                default:
                    break;
            }

        };

    };


    /**
     * Toolbar settings supplied to BaseToolBarActivity: back icon, right icon id 0, initial right
     * label R.string.edit and the title string.
     */
    @Override
    protected int getLeftIcon() {
        return R.drawable.icon_back_2;
    }

    @Override
    protected int getRightIcon() {
        return 0;
    }

    @Override
    protected int getRightText() {
        return R.string.edit;
    }

    @Override
    protected int getTitleText() {
        return R.string.attach_picture_;
    }
}
