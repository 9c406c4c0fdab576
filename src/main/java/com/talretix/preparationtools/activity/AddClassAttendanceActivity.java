/*
 * Builds and submits a classroom assessment for one lesson, identified by the erpDaKeBiaoKeCiUuid
 * extra, either as a new record or as an edit of the KeTangPinLunListBean.DataBean passed in. On
 * start it requests the lesson's attendance list twice, once through Retrofit and once through
 * OkhttpRequestManager, keeps entries whose type is "3" in studentData, and preselects the student
 * when exactly one remains. Pictures from the album or camera go into imgAllFileList. Publishing
 * runs loadPicture (compress on a worker thread), then mHandler message 1, publishAttendance,
 * updateQiNiu (upload) and publishMoments (post). The draft button runs savePicture and message 2,
 * which route new records to publishAttendance(0) and edited ones to editAssessment, which uploads
 * through bianJiqiNiuShangChuan and then calls itself again.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.ClassAssessmentPicAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.easemob.utils.CommonUtils;
import com.talretix.preparationtools.entity.BaseDataEntity;
import com.talretix.preparationtools.entity.KeTangPinLunListBean;
import com.talretix.preparationtools.entity.KeciDetails;
import com.talretix.preparationtools.entity.KeciTingKeMingDanBean;
import com.talretix.preparationtools.entity.PictureLocalAndNetBean;
import com.talretix.preparationtools.entity.SelectedChildEntity;
import com.talretix.preparationtools.interface_.ReqCallBack;
import com.talretix.preparationtools.mvp.presenters.AddIntefralPresenterImlp;
import com.talretix.preparationtools.mvp.presenters.AddIntegralPresenter;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.net.api.RetrofitManager;
import com.talretix.preparationtools.task.FileProviderFor7;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.ImageUtil;
import com.talretix.preparationtools.utils.ImageUtils;
import com.talretix.preparationtools.utils.KeyBoardUtils;
import com.talretix.preparationtools.utils.OkhttpRequestManager;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.Util;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class AddClassAttendanceActivity extends BaseToolBarActivity implements View.OnClickListener, AddIntegralPresenter.AddIntefralNetWorkResult {

	@BindView(R.id.recycler_pic)
	RecyclerView recycler_pic;
    @BindView(R.id.rl_add_class_attendance_title)
    RelativeLayout rl_add_class_attendance_title;
    @BindView(R.id.rl_add_class_attendance_select_student)
    RelativeLayout rl_add_class_attendance_select_student;
    @BindView(R.id.tv_add_class_attendance_title)
    TextView tv_add_class_attendance_title;
    @BindView(R.id.tv_add_class_attendance_content)
    TextView tv_add_class_attendance_content;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_today_lecture)
    EditText et_today_lecture;
    @BindView(R.id.iv_upload_pic)
    ImageView iv_upload_pic;
    @BindView(R.id.tv_selected_student)
    TextView tv_selected_student;
    @BindView(R.id.tv_selected_student_fen)
    TextView tv_selected_student_fen;
    @BindView(R.id.tv_publish)
    TextView tv_publish;

	/**
	 * Grade, section and subject labels plus the lesson id, all read from the launching Intent;
	 * the labels are only forwarded in the publish request.
	 */
	private String gradeText,sectionText,subjectText,erpDaKeBiaoKeCiUuid;

    /**
     * Raw attendance list from the OkHttp response; studentData holds the filtered copy that the
     * rest of the screen uses.
     */
    private List<KeciTingKeMingDanBean.DataBean> data;

    private KeciDetails keciDetails;

	//保存图片路径
    private String imgPath;

	//弹出框
    private DialogHelper mDialog;

    /**
     * Request codes for startActivityForResult; onActivityResult tells the returning screens apart
     * by these values and by the literal 41 used for the album picker.
     */
    private static final int EDIT_ATTENDANCE_TITLE = 100;
    private static final int SELECTED_STUDENT = 101;
    /**
     * Uri given to the camera app as EXTRA_OUTPUT; the captured image is later read back through
     * the file path kept in imgPath.
     */
    private Uri mOutPutFileUri;
    //照相功能的请求码
    private static final int REQUEST_CAMERA_WITH_DATA = 103;
	//照相得到的文件
    private File cameraFile;

    private GridLayoutManager layoutManager;
    private ClassAssessmentPicAdapter mAdapter;

	private SelectedChildEntity selectedChildEntity;

    /**
     * Value sent as "integral" with both publish and edit requests; it stays 0 unless
     * tv_selected_student_fen is tapped, which sets it to 4.
     */
    private int integral;
	/**
	 * Only 0 and 1 are handled by mHandler's draft branch; any other value takes neither path
	 * there.
	 */
	private int type;	//评论类型 0为新建教学反馈  1为修改评论
	private KeTangPinLunListBean.DataBean classAttendanceBean;	//类型为1时  传入旧的教学反馈实体
	/**
	 * Comma-free upload result string returned by the picture upload during an edit; it is set by
	 * bianJiqiNiuShangChuan, consumed once by editAssessment and then reset to null so the next
	 * edit uploads again.
	 */
	private String   upTedaImageUrls;

	//选中学生id
	private String haiZiIds = "";
	/**
	 * Student ids actually sent as studentScheduleIdList; mHandler refuses to publish or save
	 * while this list is empty, whatever the label shows.
	 */
	private List<String> haiZiIdsList = new ArrayList<String>();

    //照片存放list
	private ArrayList<File> imgFileList = new ArrayList<File>();

	/**
	 * Holds only the paths from the most recent album or camera result; it is cleared before each
	 * batch, so the full picture set lives in imgAllFileList.
	 */
	private ArrayList<String> imgFilePathList = new ArrayList<String>();

	//删除的图片id 集合
	private String delImgId = "";

	//照片本地和网络存放集合
	private ArrayList<PictureLocalAndNetBean> imgAllFileList = new ArrayList<PictureLocalAndNetBean>();

	/**
	 * Attendance entries of type "3"; it is passed whole to SelectedStudentActivity as the choice
	 * list.
	 */
	private List<KeciTingKeMingDanBean.DataBean> studentData = new ArrayList<KeciTingKeMingDanBean.DataBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addclassattendanceactivity);
        ButterKnife.bind(this);
		// init must run before initCrol so the adapter and extras are ready before any click can
		// reach onClick.
		init();
        initCrol();
    }

    private void initCrol() {
        rl_add_class_attendance_title.setOnClickListener(this);
        rl_add_class_attendance_select_student.setOnClickListener(this);
        iv_upload_pic.setOnClickListener(this);
        tv_publish.setOnClickListener(this);
        tv_selected_student_fen.setOnClickListener(this);
    }

	/**
	 * Created lazily on the first successful publish and reused afterwards.
	 */
	private AddIntefralPresenterImlp mAddIntefralPresenterImlp;

	/**
	 * 初始化数据
	 */
	private void init() {

		// The adapter shares imgAllFileList by reference, so later adds only need
		// notifyDataSetChanged rather than a new adapter.
		mAdapter = new ClassAssessmentPicAdapter(this, imgAllFileList);
		layoutManager = new GridLayoutManager(this, 3);
		recycler_pic.setLayoutManager(layoutManager);
		recycler_pic.setHasFixedSize(true);
		recycler_pic.setAdapter(mAdapter);

		gradeText = getIntent().getStringExtra("gradeText");
		sectionText = getIntent().getStringExtra("sectionText");
		subjectText = getIntent().getStringExtra("subjectText");
		erpDaKeBiaoKeCiUuid = getIntent().getStringExtra("erpDaKeBiaoKeCiUuid");
		type = getIntent().getIntExtra("type", 0);
		classAttendanceBean = (KeTangPinLunListBean.DataBean) getIntent().getSerializableExtra("classAttendanceBean");

		// Type 0 starts blank; type 1 also fills the form from classAttendanceBean before the
		// attendance lists arrive.
		if(type==0){
			setTitleText("新建课堂评价");
		}else{
			setTitleText("编辑课堂评价");
			showData();
		}
		Util.textAlignment(tv_add_class_attendance_title,tv_add_class_attendance_title.getText().toString(),1,3);
		Util.textAlignment(tv_add_class_attendance_content,tv_add_class_attendance_content.getText().toString(),1,3);

        // Both this Retrofit call and the OkHttp call below fill studentData from the same
        // endpoint; each clears the list first, so whichever answers last decides its final
        // contents.
        RetrofitManager.talretixService()
                .get_tingke_mingdan(erpDaKeBiaoKeCiUuid)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseObserver<List<KeciTingKeMingDanBean.DataBean>>() {
                    @Override
                    public void success(BaseResponseModel<List<KeciTingKeMingDanBean.DataBean>> listBaseResponseModel) {
                        List<KeciTingKeMingDanBean.DataBean> data = listBaseResponseModel.data;
                        studentData.clear();
                        if (!data.isEmpty() && data.size() > 0) {
                            for (KeciTingKeMingDanBean.DataBean dataBean : data) {
                                if (dataBean.getType().equals("3")) {
                                    studentData.add(dataBean);
                                }
                            }
                        }
                        // Exactly one student is chosen automatically; with zero or several the
                        // label falls back to the placeholder and haiZiIds is emptied, while
                        // haiZiIdsList keeps what it held.
                        if (studentData.size() == 1) {
                            haiZiIds = studentData.get(0).getTssId();
                            // The contains check stops the second response from adding the same id
                            // again, e.g. id "S1" from both calls still gives a one-element list.
                            if (!haiZiIdsList.contains(studentData.get(0).getTssId())) {
                                haiZiIdsList.add(studentData.get(0).getTssId());
                            }
                            tv_selected_student.setText(studentData.get(0).getName());
                        } else {
                            //本课次上课学生不是正好一个
                            tv_selected_student.setText(
                                    "请选择学生");
                            haiZiIds = "";
                        }
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });
		//获取听课名单
		OkhttpRequestManager.getInstance(this).requestAsyn(APPFINAL.GET_TINGKE_MINGDAN + "/" + erpDaKeBiaoKeCiUuid, 0, new HashMap<String, Object>(), new ReqCallBack<String>() {
			@Override
			public void onReqSuccess(String result) {
				KeciTingKeMingDanBean keciTingKeMingDanBean = JSON.parseObject(result, KeciTingKeMingDanBean.class);
				// Only code 1 is acted on; other codes leave studentData and the label untouched.
				if (keciTingKeMingDanBean.getCode() == 1) {

					data = keciTingKeMingDanBean.getData();
					studentData.clear();
					if (!data.isEmpty() && data.size() > 0) {
						for (KeciTingKeMingDanBean.DataBean dataBean : data) {
							if (dataBean.getType().equals("3")) {
								studentData.add(dataBean);
							}
						}
					}
					if (studentData.size() == 1) {
						haiZiIds = studentData.get(0).getTssId();
						if (!haiZiIdsList.contains(studentData.get(0).getTssId())) {
							haiZiIdsList.add(studentData.get(0).getTssId());
						}
						tv_selected_student.setText(studentData.get(0).getName());
					} else {
						//本课次上课学生不是正好一个
						tv_selected_student.setText(
								"请选择学生");

						haiZiIds = "";
					}
				}
			}


			@Override
			public void onReqFailed(String errorMsg) {

			}
		});
	}


	/**
	 * Copies title, content, student label and existing attachments from the old record;
	 * haiZiIdsList is filled later by the attendance responses or the student picker, not here.
	 */
	private void showData(){
		if(classAttendanceBean==null){
			return;
		}
		if(!TextUtil.isEmpty(classAttendanceBean.getBiaoTi())){
			tv_title.setText(classAttendanceBean.getBiaoTi());
		}
		if (!TextUtil.isEmpty(classAttendanceBean.getNeiRong())) {
			et_today_lecture.setText(classAttendanceBean.getNeiRong());
			// Puts the cursor after the existing text, e.g. at index 12 for a 12-character body.
			et_today_lecture.setSelection(classAttendanceBean.getNeiRong().length());
		}
		if (classAttendanceBean.getStudentList() != null) {
			if (classAttendanceBean.getStudentList().size() > 0) {
				if (classAttendanceBean.getStudentList().size() == 1 && !TextUtil.isEmpty(classAttendanceBean.getStudentList().get(0).getHaiZiXingMing())) {
					tv_selected_student.setText(classAttendanceBean.getStudentList().get(0).getHaiZiXingMing());
				}else {
					tv_selected_student.setText("请选择学生");
				}
			}
		}

		if(classAttendanceBean.getFuJianList()!=null){
			for (KeTangPinLunListBean.DataBean.FuJianListBean fujian : classAttendanceBean.getFuJianList()){
				// Existing attachments carry their server id, which loadPicture and savePicture
				// use to tell downloaded pictures from local files.
				imgAllFileList.add(new PictureLocalAndNetBean(fujian.getUrl(),fujian.getId(),true));
				// Builds an id string with a trailing comma, e.g. ids 7 and 9 give "7,9,".
				delImgId += fujian.getId()+",";
			}
			mAdapter.notifyDataSetChanged();
		}


	}


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_add_class_attendance_title:
				Intent intent = new Intent(this, EditClassAttendanceTitleActivity.class);
				//如果为默认标题      则不传值
				if(!tv_title.getText().toString().equals("上课内容及表现")) {
					intent.putExtra("editorTitle", tv_title.getText().toString());
				}
                startActivityForResult(intent, EDIT_ATTENDANCE_TITLE);
				break;
			case R.id.rl_add_class_attendance_select_student:
				Intent intent1 = new Intent(this, SelectedStudentActivity.class);
				// The list is passed as Serializable together with the current comma-joined ids so
				// the picker can show existing selections.
				intent1.putExtra("studentList", (Serializable) studentData);
				intent1.putExtra("students", haiZiIds);
				startActivityForResult(intent1,SELECTED_STUDENT);
				break;
            case R.id.iv_upload_pic:
				//上传照片
				selectedLoadPic();
                break;
			//发表
			case R.id.tv_publish:

				loadPicture();

                break;
            case R.id.tv_selected_student_fen:
                // Only records the value 4; it takes effect when publishMoments or editAssessment
                // builds its request.
                integral = 4;




				break;
        }
    }

	/**
	 * Upload picture files first, then post the record; release 1 publishes, 0 saves to drafts.
	 */
	private void publishAttendance(int release) {


		updateQiNiu(release);


	}

	/**
	 * Runs on the thread that created the activity, so the UI work after the worker threads in
	 * loadPicture and savePicture happens back on that thread.
	 */
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {



			super.handleMessage(msg);

			// what 1 comes from loadPicture (publish) and what 2 from savePicture (draft); both
			// need at least one id in haiZiIdsList, otherwise the progress shown earlier is
			// dismissed.
			switch (msg.what) {
				case 1:
					//发表
					if (!haiZiIdsList.isEmpty()) {
						publishAttendance(1);
					} else {
						dismissProgress();
						showToast("学生不能为空");
					}
					break;
				case 2:
					//保存到草稿箱
					if (!haiZiIdsList.isEmpty()) {
						// A new record is saved as a draft through the add endpoint, an edited one
						// through the update endpoint in editAssessment.
						if (type == 0) {
							publishAttendance(0);
						} else if (type == 1) {
							editAssessment();
						}
					} else {
						dismissProgress();
						showToast("学生不能为空");
					}


					break;
			}
		}
	};





	/**
	 * 加载图片
	 */
	private void loadPicture() {

		// Publishing is gated on the label, not on haiZiIdsList; the list itself is checked again
		// in mHandler after compression.
		if (!tv_selected_student.getText().toString().
				equals("请选择学生") && !TextUtil.isEmpty(tv_selected_student.getText().toString())) {
			showProgress("发布中", false);
		} else {
			showToast("请选择学生!");
			return;
		}



		if (imgAllFileList.size() > 0) {
			//有图片上传
			new Thread() {
				@Override
				public void run() {
					super.run();
					// A fresh list per run, so files from an earlier attempt are never uploaded
					// twice.
					imgFileList = new ArrayList<File>();
					for (int i = 0; i < imgAllFileList.size(); i++) {
						// Pictures with a server id are downloaded and recompressed into
						// ImageUtils.basePath; pictures without one are local paths compressed by
						// ImageUtil.compressImage2.
						if (!TextUtil.isEmpty(imgAllFileList.get(i).getPhotoId())) {    //已有id的网络图片

							// Takes the text after the last slash as file name, e.g.
							// ".../a/pic.jpg" gives "pic.jpg"; with no slash lastIndexOf returns
							// -1 and the whole string is used.
							String imgFileName = imgAllFileList.get(i).getPhoto_url().substring(imgAllFileList.get(i).getPhoto_url().lastIndexOf("/") + 1);//获得文件的名称

							if (!TextUtil.isEmpty(imgAllFileList.get(i).getPhoto_url())) {
								File imgFileNet = ImageUtils.compressImage(ImageUtils.GetImageInputStream(imgAllFileList.get(i).getPhoto_url()), ImageUtils.basePath, imgFileName);

								// Pictures that fail to compress are dropped, so fewer files than
								// entries in imgAllFileList may be uploaded.
								if (imgFileNet != null) {
									imgFileList.add(imgFileNet);
								}
							}
						} else {

							String imgFileName = imgAllFileList.get(i).getPhoto_url().substring(imgAllFileList.get(i).getPhoto_url().lastIndexOf("/") + 1);//获得文件的名称
							File imgFile = ImageUtil.compressImage2(imgAllFileList.get(i).getPhoto_url(), ImageUtil.basePath, imgFileName);
							if (imgFile != null) {
								imgFileList.add(imgFile);
							}
						}
					}
					// Posted only after every picture is processed, so the handler sees the
					// finished imgFileList.
					Message msg = new Message();
					msg.what = 1;
					mHandler.sendMessage(msg);
				}
			}.start();
		} else {
			//没有图片直接发表
			Message msg = new Message();
			msg.what = 1;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * 上传图片
	 *
	 * @param release 是否发布
	 */

	private void updateQiNiu(final int release) {
		// With no compressed files the record is posted straight away with an empty image string.
		if (imgFileList.size() > 0) {
			RequestParams params = new RequestParams();
			for (int i = 0; i < imgFileList.size(); i++) {
				try {
					// Parts are named images[0], images[1] and so on; a file that cannot be opened
					// is skipped after logging, leaving a gap in the indexes.
					params.put("images[" + i + "]", imgFileList.get(i));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
			//批量上传照片

			SysooLin.i("批量上传照片:" + APPFINAL.publicUploadPic + "?" + params.toString());
			MyApplication.ahc.post(APPFINAL.publicUploadPic, params, new JsonHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					Log.e(TAG, response.toString());

					BaseDataEntity entity = JSON.parseObject(response.toString(), BaseDataEntity.class);
					// Code 1 with a non-empty data field passes the upload result on as imageUrls;
					// any other code dismisses progress and shows the server message.
					if (entity.getCode() == 1) {
						Log.e(TAG, response.toString());
						if (!TextUtil.isEmpty(response.optString("data"))) {

							publishMoments(response.optString("data"), release);
						}

					} else {
						Log.e(TAG, response.toString());
						dismissProgress();
						showToast(entity.getMsg());
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					Toast.makeText(AddClassAttendanceActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
					dismissProgress();
				}
			});
		} else {
			//没有图片
			publishMoments("", release);
		}
	}

	/**
	 * 发表信息
	 */
	private void publishMoments(String images, final int release) {
		// Request body for the add endpoint; imageUrls is only included when an upload returned
		// something.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("bigScheduleId", erpDaKeBiaoKeCiUuid);
		map.put("headline", tv_title.getText().toString());
		map.put("content", et_today_lecture.getText().toString());
		// User name is read from the default MMKV store under a fixed key.
		map.put("userName", MMKV.defaultMMKV().decodeString("talretix_ruanko_user_name"));
		map.put("classLink", 2);
		if (!TextUtil.isEmpty(images)) {
			map.put("imageUrls", images);
		}
		// release goes out as the string "1" or "0", while integral and classLink stay numbers.
		map.put("release", release + "");     //是否发布 1发布 0草稿箱

		map.put("gradeStr", gradeText);
		map.put("subjectStr", subjectText);
		map.put("sectionStr", sectionText);

		map.put("studentScheduleIdList", haiZiIdsList);
		map.put("integral", integral);


		OkhttpRequestManager.getInstance(this).requestAsyn(APPFINAL.POST_ADD_KETANG_PINGLUN, 1, map, new ReqCallBack<String>() {
			@Override
			public void onReqSuccess(String result) {

				com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(result);
				String code = jsonObject.getString("code");

				// The code is compared as a string, so a numeric 1 and a string "1" both match.
				if (code.equals("1")) {
					if (release == 1) {
						showToast("发布成功");

						// After a successful publish, points are requested through the presenter
						// with argument "15"; the draft path skips this.
						if (mAddIntefralPresenterImlp == null) {
							mAddIntefralPresenterImlp = new AddIntefralPresenterImlp(AddClassAttendanceActivity.this, AddClassAttendanceActivity.this);
						}
						mAddIntefralPresenterImlp.addIntefralNetWork("15", null, null);

					} else {
						showToast("保存成功");
					
					}
					// The activity finishes on success before dismissProgress runs; on failure it
					// stays open with the form intact.
					finish();

				} else {
					if (release == 1) {
						showToast("发布失败");
					} else {
						showToast("保存失败");
					}
				}
				dismissProgress();

			}

			@Override
			public void onReqFailed(String errorMsg) {
				dismissProgress();
				showToast("服务器错误");

			}
		});
	}


	/**
	 * 保存到草稿箱
	 */

	private void savePicture() {
		// Draft path; unlike loadPicture it does not check the student label first, leaving that
		// to the haiZiIdsList check in mHandler.
		showProgress("保存到草稿箱中", false);

		new Thread() {
			@Override
			public void run() {
				super.run();

				// Same compression steps as loadPicture, ending in message 2 instead of 1.
				imgFileList = new ArrayList<File>();
				for (int i = 0; i < imgAllFileList.size(); i++) {
					if (!TextUtil.isEmpty(imgAllFileList.get(i).getPhotoId())) {    //已有id的网络图片

						String imgFileName = imgAllFileList.get(i).getPhoto_url().substring(imgAllFileList.get(i).getPhoto_url().lastIndexOf("/") + 1);//获得文件的名称

						if (!TextUtil.isEmpty(imgAllFileList.get(i).getPhoto_url())) {
							File imgFileNet = ImageUtils.compressImage(ImageUtils.GetImageInputStream(
									imgAllFileList.get(i).getPhoto_url()), ImageUtils.basePath, imgFileName);

							if (imgFileNet != null) {
								imgFileList.add(imgFileNet);
							}
						}
					} else {

						String imgFileName = imgAllFileList.get(i).getPhoto_url().substring(imgAllFileList.get(i).getPhoto_url().lastIndexOf("/") + 1);//获得文件的名称
						File imgFile = ImageUtil.compressImage2(imgAllFileList.get(i).getPhoto_url(), ImageUtil.basePath, imgFileName);
						if (imgFile != null) {
							imgFileList.add(imgFile);
						}
					}
				}
				Message msg = new Message();
				msg.what = 2;
				mHandler.sendMessage(msg);
			}
		}.start();

	}


	/**
	 * 选择图片
	 *
	 */
	private void selectedLoadPic() {
		//隐藏键盘
		KeyBoardUtils.closeKeybord(this);
		// The dialog and its listener are created once and reused on later taps.
		if (mDialog == null) {
			mDialog = new DialogHelper(this);
			mDialog.setOnClickListener(onClickListener);
		}
		mDialog.takePicture();
	}

	/**
	 * pop弹出框点击事件
	 */
	private DialogHelper.OnClickListener onClickListener = new DialogHelper.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				// Opens the picture wall with a limit of 8 and result code 41; onActivityResult
				// enforces the same limit again against the pictures already chosen.
				case R.id.tv_select_pic_from_album:    //选择相册
					Intent intent = new Intent(AddClassAttendanceActivity.this, PhotoWallActivity.class);
					intent.putExtra("btnType", 1);
					intent.putExtra("imgFilePathListSize", 0);
					intent.putExtra("totalNum", 8);
					startActivityForResult(intent, 41);
					break;
				case R.id.tv_take_pic:
					//调用手机拍照功能拍照，拍照后自动返回到于该应用到代码里

					if (!CommonUtils.isExitsSdcard()) {
						ToastUtil.showShortToast(getResources().getString(R.string.sd_card_does_not_exist));
						return;
					}
					Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					String imagePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "";
					File parentFile1 = new File(imagePath);
					// Names the capture by current milliseconds under the app's own Pictures
					// directory, so each shot gets a new file.
					cameraFile = new File(parentFile1, System.currentTimeMillis() + ".jpg");
					// The path is kept in a field because the camera result comes back without it.
					imgPath = cameraFile.getPath();//照相保存到文件中的文件路径
					//通过intent传递一个文件的Uri给相机
					mOutPutFileUri = FileProviderFor7.getFileUri(AddClassAttendanceActivity.this, cameraFile);
					intent2.putExtra(MediaStore.EXTRA_OUTPUT, mOutPutFileUri);
					startActivityForResult(intent2, REQUEST_CAMERA_WITH_DATA);
					break;
			}
		}
	};

	/**
	 * 存草稿箱
	 *
	 */
	@Override
	protected void onRightButtonTextClick(View v) {
		super.onRightButtonTextClick(v);
	
		// The draft button always goes through picture compression, even when imgAllFileList is
		// empty.
		savePicture();
	}




	/**
	 * 编辑评论
	 */

	private void editAssessment() {

		// Empty content stops the edit before any upload or request.
		if (TextUtil.isEmpty(et_today_lecture.getText().toString())) {
			dismissProgress();
			showToast("课堂评价内容不能为空！");
			return;
		}

		// First call with pictures uploads and returns; bianJiqiNiuShangChuan calls back here once
		// upTedaImageUrls is set, and that second call skips this branch.
		if (imgFileList.size() > 0 && TextUtil.isEmpty(upTedaImageUrls)) {
			bianJiqiNiuShangChuan();
			return;
		}

		showProgressDialog("正在编辑评论");
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("classNoteId", classAttendanceBean.getId());
		map.put("headline", tv_title.getText().toString());
		map.put("content", et_today_lecture.getText().toString());
		map.put("classLink", 2);
		if (!TextUtil.isEmpty(upTedaImageUrls)) {
			map.put("imageUrls", upTedaImageUrls);
			// Cleared right after use so a later edit in the same session uploads its pictures
			// again.
			upTedaImageUrls = null;
		}
		// Edits are always saved as drafts, whatever was chosen before.
		map.put("release", 0);     //是否发布 0草稿箱
		map.put("studentScheduleIdList", haiZiIdsList);
		map.put("integral", integral);

		OkhttpRequestManager.getInstance(this).requestAsyn(APPFINAL.POST_UPDATE_KETANG_PINGLUN, 1, map, new ReqCallBack<String>() {
			@Override
			public void onReqSuccess(String result) {

				com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(result);
				if ("1".equals(jsonObject.getString("code"))) {
					AddClassAttendanceActivity.this.finish();
				} else {
					showToast("保存失败");
				}
				dismissProgress();

			}

			@Override
			public void onReqFailed(String errorMsg) {
				dismissProgress();
				showToast("服务器错误");

			}
		});


	}

	/**
	 * 编辑器上传图片
	 *
	 */
	private void bianJiqiNiuShangChuan() {
		// With no files nothing happens, since editAssessment only calls this when files exist.
		if (imgFileList.size() > 0) {
			showProgressDialog("图片上传中");
			RequestParams params = new RequestParams();
			for (int i = 0; i < imgFileList.size(); i++) {
				try {
					params.put("images[" + i + "]", imgFileList.get(i));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
			//批量上传照片

			SysooLin.i("批量上传照片:" + APPFINAL.publicUploadPic + "?" + params.toString());
			MyApplication.ahc.post(APPFINAL.publicUploadPic, params, new JsonHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					Log.e(TAG, response.toString());

					BaseDataEntity entity = JSON.parseObject(response.toString(), BaseDataEntity.class);
					if (entity.getCode() == 1) {

						if (!TextUtil.isEmpty(response.optString("data"))) {
							// Stored for editAssessment to send as imageUrls; when data is empty
							// the field stays empty and editAssessment is not called again.
							upTedaImageUrls = response.optString("data");
						}
						dismissProgress();
						if (!TextUtil.isEmpty(upTedaImageUrls)) {
							editAssessment();
						}
					} else {
						Log.e(TAG, response.toString());
						dismissProgress();
						showToast(entity.getMsg());
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					Toast.makeText(AddClassAttendanceActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
					dismissProgress();
				}
			});
		}

	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored for every request code.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 41:
					//获取选中照片返回值  相册
					ArrayList<String> dates = data.getStringArrayListExtra("paths");

					if (imgFilePathList == null) {
						imgFilePathList = new ArrayList<String>();
					} else {
						imgFilePathList.clear();
					}

					if (dates != null) {
						if (dates.size() != 0) {
							imgFilePathList.addAll(dates);

						}
					}

					if (imgAllFileList != null) {
						// Rejects the whole batch when the total would pass 8, e.g. 5 existing
						// plus 4 new gives 9 and nothing is added; 4 plus 4 gives 8 and is
						// accepted.
						if ((imgAllFileList.size() + imgFilePathList.size()) > 8) {
							showToast("不能超过8张");
							return;
						} else {

							for (int i = 0; i < dates.size(); i++) {

								imgAllFileList.add(new PictureLocalAndNetBean(dates.get(i), "", true));
							}
						}
					}

					if (imgAllFileList != null) {
						if (imgAllFileList.size() != 0) {
							mAdapter.notifyDataSetChanged();
						}
					}

					break;

				case REQUEST_CAMERA_WITH_DATA:
					//相机

					if (!TextUtil.isEmpty(imgPath)) {

						SysooLin.i("imgPath = " + imgPath);
						try {
							//压缩图片
							String imgPath = ImageUtils.saveBitmap(AddClassAttendanceActivity.this, this.imgPath);//获得压缩后的图片路径
							if (!TextUtil.isEmpty(imgPath)) {

								ArrayList<String> dataList = new ArrayList<String>();
								if (imgFilePathList == null) {
									imgFilePathList = new ArrayList<String>();
								} else {
									imgFilePathList.clear();
								}
								dataList.add(imgPath);
								imgFilePathList.addAll(dataList);

								if (imgAllFileList != null) {
									// The camera adds one picture at a time, so it is refused only
									// when 8 are already present.
									if (imgAllFileList.size() == 8) {
										showToast("不能超过8张");
										return;
									} else {
										for (int j = 0; j < dataList.size(); j++) {

											imgAllFileList.add(new PictureLocalAndNetBean(dataList.get(j), "", true));
										}
									}
								}

								if (imgAllFileList != null) {
									if (imgAllFileList.size() != 0) {
										mAdapter.notifyDataSetChanged();
									}
								}

							}
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(this, "compress fail", Toast.LENGTH_SHORT).show();
						}
					}
					break;

				case EDIT_ATTENDANCE_TITLE:

					String editorData = data.getStringExtra("editorData");
					// An empty result resets the title to the default text, which onClick then
					// treats as "no custom title".
					if (!TextUtil.isEmpty(editorData)) {
						tv_title.setText(editorData);
					} else {
						tv_title.setText("上课内容及表现");
					}
					break;
				case SELECTED_STUDENT:
					selectedChildEntity = (SelectedChildEntity) data.getSerializableExtra("selectedChildEntity");
					StringBuffer stringBuffer = new StringBuffer();

					// A non-empty selection replaces haiZiIdsList and labels the first name,
					// adding a suffix when more than one is chosen.
					if (selectedChildEntity != null && selectedChildEntity.getChildList() != null && selectedChildEntity.getChildList().size() > 0) {
						if (selectedChildEntity.getChildList().size() == 1) {
							tv_selected_student.setText(selectedChildEntity.getChildList().get(0).getStudentName());
						} else {
							tv_selected_student.setText(
									selectedChildEntity.getChildList().get(0).getStudentName() + "等...");
						}

						haiZiIdsList.clear();
						for (int i = 0; i < selectedChildEntity.getChildList().size(); i++) {
							haiZiIdsList.add(selectedChildEntity.getChildList().get(i).getHaiZiId());

							// Joins ids without a trailing comma, e.g. A, B and C give "A,B,C".
							if (i == selectedChildEntity.getChildList().size() - 1) {

								stringBuffer.append(selectedChildEntity.getChildList().get(i).getHaiZiId());
							} else {
								stringBuffer.append(selectedChildEntity.getChildList().get(i).getHaiZiId());
								stringBuffer.append(",");
							}
						}
					} else {
						// An empty selection resets the label and haiZiIds, but haiZiIdsList keeps
						// its previous contents.
						tv_selected_student.setText("请选择学生");
						stringBuffer.append("");
					}

					haiZiIds = stringBuffer.toString();

					break;

			}

		}
	}

	@Override
	public void AddIntefralSuccess(String result) {
		// The points result is only logged; publishMoments has already finished the activity when
		// this arrives.
		Log.i(TAG, "增加积分成功");
	}

	@Override
	public void AddIntefralSuccessFail(String errorMsg) {

	}

	@Override
	protected int getTitleText() {
		// Default title resource; init replaces it with setTitleText depending on type.
		return R.string.add_new_classroom_assessment;
	}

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
		// Right-hand toolbar text is the draft label, whose clicks reach onRightButtonTextClick.
		return R.string.save_the_draft;
	}

	@Override
	protected int getRithtTextMargin() {
		// Margin value handed to the base toolbar for the right-hand text; its unit is decided
		// there.
		return 25;
	}

	@Override
	protected int getLeftText() {
		return 0;
	}

}
