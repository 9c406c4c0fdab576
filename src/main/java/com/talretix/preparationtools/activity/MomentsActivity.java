/*
 * Shows a paged list of moment entries for one course session and lets the user delete entries or
 * add new ones from the camera or the gallery. The session id and course fields arrive in the
 * launching intent. onResume, pull-to-refresh and scrolling to the last row all go through
 * getData. getData builds a path-style URL from the logged-in user name, the session id, the page
 * number and PAGESIZE, then merges the parsed page into mList, which MomentsAdapter shares by
 * reference. Picked or captured image paths are gathered in imgFilePathList and handed, with the
 * course fields, to EditorMomentsActivity.
 */
package com.talretix.preparationtools.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.MomentsAdapter;
import com.talretix.preparationtools.adapter.util.SpacesItemDecoration;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.easemob.utils.CommonUtils;
import com.talretix.preparationtools.entity.BaseDataEntity;
import com.talretix.preparationtools.entity.MomentEntity;
import com.talretix.preparationtools.entity.MomentInfoEntity;
import com.talretix.preparationtools.interface_.ReqCallBack;
import com.talretix.preparationtools.task.FileProviderFor7;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.ImageUtils;
import com.talretix.preparationtools.utils.OkhttpRequestManager;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MomentsActivity extends BaseToolBarActivity {

    /**
     * Request code for a camera capture; gallery picks use the literal 41, so onActivityResult can
     * tell the two results apart.
     */
    private static final int REQUEST_CAMERA_WITH_DATA = 3022;
    /**
     * Sent as the last URL segment of every list request.
     */
    private static final int PAGESIZE = 10;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    /**
     * 1-based page index. onResume and refresh reset it to 1, and each delayed load-more runnable
     * increments it.
     */
    private int pageNum = 1;
    private int spacingInPixels = 20;
    private MomentsAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Created with the activity, so delayed load-more runnables run on the main thread.
     * removeCallbacksAndMessages(null) in onResume, refresh and onDestroy cancels any that are
     * pending.
     */
    private Handler handler = new Handler();
    //是否触发加载更多
    private boolean isLoadMore = false;
    //是否正在加载更多
    private boolean isLoading = false;
    /**
     * Handed to MomentsAdapter by reference, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private List<MomentInfoEntity> mList = new ArrayList<>();
    private String erpDaKeCiId;
    private int yeWuLeiXing;
    /**
     * Created on the first right-icon click and reused after that.
     */
    private DialogHelper mDialog;
    // 从相机返回的图片临时路径
    public String basePicPath;
    RxPermissions rxPermissions;
    // 从相机返回的URI地址
    Uri mOutPutFileUri;
    /**
     * Both are set just before the camera starts, and imgPath is read back in onActivityResult.
     */
    File cameraFile;
    String imgPath;

    /**
     * Filled just before each jump to the editor and cleared right after.
     */
    private ArrayList<String> imgFilePathList = new ArrayList<>();
    /*课程信息*/
    private String gradeText;
    private String sectionText;
    private String subjectText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moments_activity);
        // Must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        // init must run before initCrol, which registers listeners on mAdapter and reads
        // layoutManager.
        init();
        initRefresh();
        initCrol();
    }

    private void init() {
        // App-specific pictures directory as a string; camera captures are created inside it.
        basePicPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "";
        gradeText = getIntent().getStringExtra("gradeText");
        sectionText = getIntent().getStringExtra("sectionText");
        subjectText = getIntent().getStringExtra("subjectText");
        erpDaKeCiId = getIntent().getStringExtra("erpDaKeCiId");
        // Falls back to 0 when the extra is absent; it is only forwarded to the editor.
        yeWuLeiXing = getIntent().getIntExtra("yeWuLeiXing", 0);

        mAdapter = new MomentsAdapter(this, mList);
        layoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        recycler_view.setAdapter(mAdapter);
    }

    private void initRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.google_blue, R.color.google_green, R.color.google_red, R.color.google_yellow);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        swipeRefreshLayout.setProgressViewEndTarget(true, 150);
    }

    private void initCrol() {
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Example: with 10 rows, a last visible index of 9 gives 9 + 1 == 10, which
                // triggers a load-more. With an empty list, findLastVisibleItemPosition returns
                // -1, so -1 + 1 == 0 also passes.
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // isLoadMore makes repeated scroll events schedule only one runnable; it stays set
                // until a response or failure clears it.
                if ((lastVisibleItem + 1) == mAdapter.getItemCount() && !isLoadMore) {
                    isLoadMore = true;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Incremented before getData so the request asks for the next page.
                            pageNum++;
                            getData();
                            isLoading = false;
                        }
                    }, 1000);
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                // Drops a pending load-more so it cannot increment pageNum after the reset to 1.
                handler.removeCallbacksAndMessages(null);
                pageNum = 1;
                isLoading = true;
                getData();
            }
        });

        mAdapter.setOnDeleteItemListener(new MomentsAdapter.OnDeleteItemListener() {
            @Override
            public void deleteItem(final int position) {
                // position indexes mList directly because the adapter renders that same list.
                if (TextUtil.isEmpty(mList.get(position).getId())) {
                    showToast("精彩瞬间ID为空");
                } else {
                    // Only the tv_save button deletes; tv_cancel closes the dialog and does
                    // nothing else.
                    DialogHelper.showDelete(MomentsActivity.this, "", "", "", "", false, new DialogHelper.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_cancel:
                                    break;
                                case R.id.tv_save:
                                    deleteMoments(position, mList.get(position).getId());
                                    break;
                            }
                        }
                    });
                }
            }
        });

        mAdapter.setOnJumpKeCiDetailListener(new MomentsAdapter.OnJumpKeCiDetailListener() {
            @Override
            public void JumpDetail(int position) {
                Intent intent = new Intent(MomentsActivity.this, KeCiDetailsActivityV2.class);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on return from the editor, so the list reloads from page 1 and shows new
        // entries. A pending load-more is cancelled first.
        handler.removeCallbacksAndMessages(null);
        pageNum = 1;
        getData();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 获取时空精彩瞬间数据
     */
    private void getData() {
        // Without a session id, no request is made.
        if (TextUtil.isEmpty(erpDaKeCiId)) {
            showToast("ERP大课表ID不能为空");
            return;
        }
        // Shows the blocking progress dialog only when the pull-refresh spinner is not already
        // visible and the activity is not finishing; otherwise it hides any dialog.
        if (!swipeRefreshLayout.isRefreshing() && !isFinishing()) showProgress("加载中...", false);
        else dismissProgress();

        // With no logged-in user there is nothing to request, so both loading indicators are
        // cleared.
        if (MyApplication.getInstance().getUser_2() == null) {
            dismissProgress();
            if (swipeRefreshLayout.isRefreshing())
                swipeRefreshLayout.setRefreshing(false);
            return;
        }
        // Stays empty: every parameter travels as a path segment.
        Map<String, Object> paramsMap = new HashMap<>();
        // Example: user "u", session "k", page 2 gives searchMoments/u/k/1/2/10.
        String json = APPFINAL.searchMoments + "/" + MyApplication.getInstance().getUser_2().getYongHuMing()
                + "/" + erpDaKeCiId + "/" + "1" + "/" + pageNum + "/" + PAGESIZE;
        // Captures the page at send time, because a refresh can reset pageNum to 1 before this
        // response arrives.
        final int requestPage = pageNum;
        OkhttpRequestManager.getInstance(this).requestAsyn(json, 0, paramsMap, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                dismissProgress();
                // A page-1 response replaces the list. The clear happens before the code check, so
                // a page-1 reply with a non-1 code leaves the list empty and shows the no-data
                // view.
                if (requestPage == 1) mList.clear();
                // A later page that no longer matches pageNum belongs to an older load and adds nothing.
                boolean stalePage = requestPage != 1 && requestPage != pageNum;
                if (swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
                // Clearing both flags lets the next scroll to the end schedule another load.
                isLoading = false;
                isLoadMore = false;
                MomentEntity momentEntity = JSON.parseObject(result, MomentEntity.class);
                // Only code 1 updates the adapter; any other code leaves the rows untouched.
                if (momentEntity.getCode() == 1) {
                    // A null or empty page adds nothing, but pageNum keeps its incremented value,
                    // so the next load-more asks for the page after it.
                    if (!stalePage && momentEntity.getData() != null && momentEntity.getData().getTeachTimeScene() != null && momentEntity.getData().getTeachTimeScene().size() > 0) {
                        mList.addAll(momentEntity.getData().getTeachTimeScene());
                    }
                    mAdapter.notifyDataSetChanged();
                }
                // Re-evaluated on every response, so the no-data view tracks the list after both
                // clears and appends.
                if (mList.size() == 0) {
                    ll_no_data.setVisibility(View.VISIBLE);
                } else {
                    ll_no_data.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // The rows already shown are kept; only the indicators and flags are reset.
                dismissProgress();
                if (mList.size() == 0) {
                    ll_no_data.setVisibility(View.VISIBLE);
                } else {
                    ll_no_data.setVisibility(View.GONE);
                }
                if (swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
                isLoading = false;
                isLoadMore = false;
                showToast("服务器错误");
            }
        });
    }

    @Override
    protected int getLeftText() {
        return 0;
    }

    @Override
    protected int getLeftIcon() {
        return R.drawable.icon_back_2;
    }

    @Override
    protected int getTitleText() {
        return R.string.moments;
    }

    /**
     * Taps on this icon reach onRightButtonIconClick.
     */
    @Override
    protected int getRightIcon() {
        return R.drawable.add_moments;
    }

    @Override
    protected int getRightText() {
        return 0;
    }

    @Override
    protected void onRightButtonIconClick(View rightBtn) {
        super.onRightButtonTextClick(rightBtn);
        // 添加精彩瞬间
        if (mDialog == null) {
            mDialog = new DialogHelper(this);
            mDialog.setOnClickListener(onClickListener);
        }
        // Opens the source-choice dialog; its button taps go to onClickListener.
        mDialog.takePicture();
    }

    /**
     * Both branches request the same three permissions. RxPermissions emits a single Boolean that
     * is true only when all of them are granted, so denying any one does nothing.
     */
    private DialogHelper.OnClickListener onClickListener = new DialogHelper.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_select_pic_from_album:
                    if (rxPermissions == null) {
                        rxPermissions = new RxPermissions(MomentsActivity.this);
                    }
                    rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean b) throws Exception {
                                    if (b) {
                                        // The result comes back under request code 41 with the
                                        // chosen paths in the "paths" extra; totalNum caps the
                                        // selection at 9.
                                        startActivityForResult(new Intent(MomentsActivity.this, PhotoWallActivity.class)
                                                        .putExtra("btnType", 1)
                                                        .putExtra("ifHide", 1)
                                                        .putExtra("imgFilePathListSize", 0)
                                                        .putExtra("totalNum", 9),
                                                41);
                                    }
                                }
                            });
                    break;
                case R.id.tv_take_pic:
                    if (rxPermissions == null) {
                        rxPermissions = new RxPermissions(MomentsActivity.this);
                    }
                    rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean b) throws Exception {
                                    if (b) {
                                        // Checks storage before creating the capture file under
                                        // basePicPath.
                                        if (!CommonUtils.isExitsSdcard()) {
                                            ToastUtil.showShortToast(getResources().getString(R.string.sd_card_does_not_exist));
                                            return;
                                        }
                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        // Named by the current time in milliseconds, so each
                                        // capture writes a new file.
                                        cameraFile = new File(new File(basePicPath), System.currentTimeMillis() + ".jpg");
                                        imgPath = cameraFile.getPath();
                                        //从文件中创建uri
                                        mOutPutFileUri = FileProviderFor7.getFileUri(MomentsActivity.this, cameraFile);
                                        // With EXTRA_OUTPUT set, the camera writes to this URI and
                                        // the result intent is not relied on; onActivityResult
                                        // reads imgPath instead.
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutPutFileUri);
                                        startActivityForResult(intent, REQUEST_CAMERA_WITH_DATA);
                                    }
                                }
                            });
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or capture returns here with nothing changed.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case REQUEST_CAMERA_WITH_DATA:
                if (!TextUtil.isEmpty(imgPath)) {
                    SysooLin.i("imgPath = " + imgPath);
                    String saveImage = null;
                    try {
                        // Replaces imgPath with the path ImageUtils.saveBitmap returns. An empty
                        // result skips the editor, and an exception shows a toast instead.
                        saveImage = ImageUtils.saveBitmap(this, imgPath);
                        if (!TextUtil.isEmpty(saveImage)) {
                            imgPath = saveImage;
                            // Sends a single-path list to the editor, then empties it for the next
                            // use.
                            imgFilePathList.add(imgPath);
                            jumpEditorMomentsActivity();
                            imgFilePathList.clear();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "compress fail", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case 41:
                //从相册回来的，图片路径
                ArrayList<String> strings = data.getStringArrayListExtra("paths");

                if (imgFilePathList == null) {
                    imgFilePathList = new ArrayList<String>();
                } else {
                    imgFilePathList.clear();
                }
                if (strings != null && strings.size() != 0) {
                    imgFilePathList.addAll(strings);
                }
                // Opens the editor even when no paths came back, in which case it receives an
                // empty list.
                jumpEditorMomentsActivity();
                imgFilePathList.clear();

                break;
        }

    }

    /**
     * Forwards the course fields read in init together with the current image list.
     */
    private void jumpEditorMomentsActivity() {
        Intent intent = new Intent(this, EditorMomentsActivity.class);
        intent.putStringArrayListExtra("imgFilePathList", imgFilePathList);
        intent.putExtra("gradeText", gradeText);
        intent.putExtra("sectionText", sectionText);
        intent.putExtra("subjectText", subjectText);
        intent.putExtra("erpDaKeCiId", erpDaKeCiId);
        intent.putExtra("yeWuLeiXing", yeWuLeiXing);
        Log.e(TAG, "课程类型: " + yeWuLeiXing);
        startActivity(intent);
    }

    /**
     * 删除精彩瞬间
     */
    private void deleteMoments(final int position, final String id) {
        // Unlike getData, the id travels in the parameter map rather than in the URL path.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        OkhttpRequestManager.getInstance(this).requestAsyn(APPFINAL.deleteMoments, 1, paramsMap, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                BaseDataEntity baseDataEntity = JSON.parseObject(result, BaseDataEntity.class);
                // Code 1 means success; either way the server message is shown as a toast.
                if (baseDataEntity.getCode() == 1) {
                    showToast(baseDataEntity.getMsg());
                    // Removes the row with the deleted id, and only after the
                    // server returns code 1.
                    for (int i = 0; i < mList.size(); i++) {
                        // Matches by id instead of using position, because mList may have been
                        // reloaded while the dialog or request was pending. With duplicate ids,
                        // only the first match is removed.
                        if (id.equals(mList.get(i).getId())) {
                            mList.remove(i);
                            break;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    showToast(baseDataEntity.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // On a network failure the row stays in the list.
                showToast("服务器错误");
            }
        });
    }
}
