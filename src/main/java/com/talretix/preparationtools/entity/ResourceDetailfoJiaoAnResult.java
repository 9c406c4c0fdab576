/*
 * Holds a resource-detail response and turns its JSON into typed lists, including a paper split
 * into blocks of exercises. parseObject fills the code, message, flags and lists from a JsonData
 * response and, when a shiJuanList object is present, builds a ShiJuanTiMuList block by block.
 * getShijuanMyTiMuList then reads that stored paper and returns a new, filtered paper holding only
 * the exercises and sub-items the current teacher should review, so it must run after shiJuanList
 * has been set. The rest is plain state with getters and setters, some of them aliases that share
 * one field.
 */
package com.talretix.preparationtools.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.utils.TextUtil;
import com.tencent.mmkv.MMKV;

import in.srain.cube.request.JsonData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResourceDetailfoJiaoAnResult extends BaseInfo {

	private List<ResourceDetailfoJiaoAnInfo> list;
	private List<ShiJuanTiMuInfo> shiTiList;
	private  ShiJuanTiMuList shiJuanList;
	private String id;
	private String orgId;
	private int classType;
	private String paperId1;
	private String classId1;
	private long time;
	private String shiChangZiYuanId;
	private String shiFouXuYaoGengXin;
	private boolean isSaomA;
	/**
	 * Stored view mode; getShijuanMyTiMuList takes its own viewModel argument and never reads this
	 * field.
	 */
	private int ViewModel;
	private String nianji;
	public void setPaperId1(String paperId1) {
		this.paperId1 = paperId1;
	}
	public void setClassId1(String classId1) {
		this.classId1 = classId1;
	}
	public int getViewModel() {
		return ViewModel;
	}
	public void setViewModel(int viewModel) {
		ViewModel = viewModel;
	}
	public String getNianji() {
		return nianji;
	}
	public void setNianji(String nianji) {
		this.nianji = nianji;
	}

	private int shijuanState;
	public int getShijuanState() {
		return shijuanState;
	}

	public void setShijuanState(int shijuanState) {
		this.shijuanState = shijuanState;
	}

	public boolean isSaomA() {
		return isSaomA;
	}

	public void setSaomA(boolean saomA) {
		isSaomA = saomA;
	}

	private boolean answerQuestion;

	public boolean isAnswerQuestion() {
		return answerQuestion;
	}

	public void setAnswerQuestion(boolean answerQUestion) {
		this.answerQuestion = answerQUestion;
	}

	public String getPaperAnswerId() {
		return paperAnswerId;
	}

	public void setPaperAnswerId(String paperAnswerId) {
		this.paperAnswerId = paperAnswerId;
	}

	private String paperAnswerId;

	private int isZiYuan;
	public int getIsZiYuan() {
		return isZiYuan;
	}

	public void setIsZiYuan(int isZiYuan) {
		this.isZiYuan = isZiYuan;
	}

	private  String authorId;
	private  String authorName;
	public String getAuthorId() {
		return authorId;
	}

	public void setAuthorId(String authorId) {
		this.authorId = authorId;
	}

	public String getAuthorName() {
		return authorName;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	/**
	 * Alias of isSaomA and setSaomA: both pairs read and write the same isSaomA field.
	 */
	public boolean getIsSaomA() {
		return isSaomA;
	}

	public void setIsSaomA(boolean isSaomA) {
		this.isSaomA = isSaomA;
	}

	public String getIsKeBiaoResource() {
		return isKeBiaoResource;
	}

	public void setIsKeBiaoResource(String isKeBiaoResource) {
		this.isKeBiaoResource = isKeBiaoResource;
	}

	private  String isKeBiaoResource;
	private  String enableAnswer;

	public String getEnableAnswer() {
		return enableAnswer;
	}

	public void setEnableAnswer(String enableAnswer) {
		this.enableAnswer = enableAnswer;
	}

	public String getStudentIdWd() {
		return studentIdWd;
	}

	public void setStudentIdWd(String studentId) {
		this.studentIdWd = studentId;
	}

	private String studentIdWd;

	/**
	 * getStudentId and setStudentId are aliases of getStudentIdWd and setStudentIdWd; all four use
	 * studentIdWd.
	 */
	public String getStudentId() {
		return studentIdWd;
	}

	public void setStudentId(String studentId) {
		this.studentIdWd = studentId;
	}

	private List<HaoYouYiDuJiLuList> haoYouYiDuJiLuList;
	public List<ResourceDetailfoJiaoAnInfo> getList() {
		return list;
	}
	public void setList(List<ResourceDetailfoJiaoAnInfo> list) {
		this.list = list;
	}
	public List<HaoYouYiDuJiLuList> getHaoYouYiDuJiLuList() {
		return haoYouYiDuJiLuList;
	}
	public void setHaoYouYiDuJiLuList(List<HaoYouYiDuJiLuList> haoYouYiDuJiLuList) {
		this.haoYouYiDuJiLuList = haoYouYiDuJiLuList;
	}
	public String getShiChangZiYuanId() {
		return shiChangZiYuanId;
	}
	public void setShiChangZiYuanId(String shiChangZiYuanId) {
		this.shiChangZiYuanId = shiChangZiYuanId;
	}
	public List<ShiJuanTiMuInfo> getShiTiList() {
		return shiTiList;
	}
	public void setShiTiList(List<ShiJuanTiMuInfo> shiTiList) {
		this.shiTiList = shiTiList;
	}
	
	public String getShiFouXuYaoGengXin() {
		return shiFouXuYaoGengXin;
	}
	public void setShiFouXuYaoGengXin(String shiFouXuYaoGengXin) {
		this.shiFouXuYaoGengXin = shiFouXuYaoGengXin;
	}

	/**
	 * 试卷的列表
	 */
	public ShiJuanTiMuList getShiJuanList() {
		return shiJuanList;
	}

	/**
	 * Builds a new paper from shiJuanList, which must already be set or the first read throws
	 * NullPointerException. The paper-level fields are copied over, and each block keeps only the
	 * exercises left with a sub-item for this teacher. Blocks left with no exercise are dropped,
	 * so the block count can shrink. The sub-item objects are the same instances as in
	 * shiJuanList; only the exercise and block wrappers are new.
	 */
	public ShiJuanTiMuList getShijuanMyTiMuList(int viewModel) {
		ShiJuanTiMuList shijuanMyTiMuList=new ShiJuanTiMuList();

		shijuanMyTiMuList.setNextAnswerId(shiJuanList.getNextAnswerId());
		shijuanMyTiMuList.setAudioPath(shiJuanList.getAudioPath());
		shijuanMyTiMuList.setExerciseCount(shiJuanList.getExerciseCount());
		shijuanMyTiMuList.setwRevNum(shiJuanList.getwRevNum());
		shijuanMyTiMuList.setTotalTime(shiJuanList.getTotalTime());
		shijuanMyTiMuList.setTotalScore(shiJuanList.getTotalScore());
		shijuanMyTiMuList.setFileType(shiJuanList.getFileType());
		shijuanMyTiMuList.setMessage(shiJuanList.getMessage());
		shijuanMyTiMuList.setResult(shiJuanList.getResult());
		shijuanMyTiMuList.setName(shiJuanList.getName());
		List<ShiJuanTiMuListDetail> shijuanMyTiMuListDetaillist=new ArrayList<>();
		List<ShiJuanTiMuListDetail> list = shiJuanList.getList();
		// The teacher ID comes from the default MMKV store, empty if absent. A non-empty reviewer
		// ID never equals the empty string, so with no stored ID no sub-item counts as this
		// teacher's own outside mode 5.
		String teacherID= MMKV.defaultMMKV().getString("talretix_teacher_id", "");
		for (int j = 0; j < list.size(); j++) {
			List<ShiJuanTiMuInfo> xuanXiang = list.get(j).getXuanXiang();
			List<ShiJuanTiMuInfo> shijuanMyTiLists = new ArrayList<>();
			for (int i = 0; i < xuanXiang.size(); i++) {
				List<SubTopicListEntity> CompoundProblemAnswerVoList = new ArrayList<>();
				// count sums the scores of sub-items this teacher does not own, whether reviewed
				// by others or not yet reviewed; in mode 5 it stays 0.
				float count = 0;
				// flag alone decides whether the exercise is kept; it is set only when a sub-item
				// is this teacher's to review.
				boolean flag=false;
				// Mode 5 keeps only subType 3 sub-items that carry a vagueAnswerReportUserName and
				// have no reviewer ID yet.
				if (viewModel==5){//批卷，判断含有模糊的
					for (SubTopicListEntity subTopicListEntity:xuanXiang.get(i).getCompoundProblemAnswerVoList()) {
						if (subTopicListEntity.getSubType() == 3) {
							String vagueAnswerReportUserName = subTopicListEntity.getVagueAnswerReportUserName();
							String reviewerId = subTopicListEntity.getReviewerId();
							if (!TextUtils.isEmpty(vagueAnswerReportUserName)&&TextUtils.isEmpty(reviewerId)){//含有模糊未批阅加入
								CompoundProblemAnswerVoList.add(subTopicListEntity);
								flag = true;
							}else {
								continue;
							}
						}
					}
				}else {
					// Traced for an exercise with three subType 3 sub-items. One reviewed by this
					// teacher with score 2 is kept and sets flag. One reviewed by someone else
					// with score 3 adds 3 to count and is left out. One unreviewed with score 1
					// adds 1 and is kept. Result: two sub-items and count 4. Sub-items of any
					// other subType are neither kept nor counted.
					for (SubTopicListEntity subTopicListEntity:xuanXiang.get(i).getCompoundProblemAnswerVoList()) {
						if (subTopicListEntity.getSubType() == 3) {
							if (!TextUtil.isEmpty(subTopicListEntity.getReviewerId())) {
								if (subTopicListEntity.getReviewerId().equals(teacherID)){//批阅者是自己批阅的加
									CompoundProblemAnswerVoList.add(subTopicListEntity);
									flag=true;
								}else {
									if (subTopicListEntity.getZiTiDeFen() != null) { //其他批阅者批阅的分数和
										count += subTopicListEntity.getZiTiDeFen();
									}
									continue;
								}
							} else {
								if (subTopicListEntity.getZiTiDeFen() != null) { //未批阅者的分数和
									count += subTopicListEntity.getZiTiDeFen();
								}
								CompoundProblemAnswerVoList.add(subTopicListEntity);
							}
						}
					}
				}
				// An exercise whose only kept sub-items are unreviewed ones is still dropped here,
				// because those never set flag.
				if (flag==false){//没有需要自己批阅的子题则跳过
					CompoundProblemAnswerVoList.clear();
					continue;
				}
				// The kept exercise is a fresh object: its sub-item list is the filtered one and
				// mYmoKuaiDefen gets count, while every other field is taken over from the source
				// exercise.
				ShiJuanTiMuInfo shijuanMyTiMuListDetail = new ShiJuanTiMuInfo();
				shijuanMyTiMuListDetail.setCompoundProblemAnswerVoList(CompoundProblemAnswerVoList);
				shijuanMyTiMuListDetail.setExtra(xuanXiang.get(i).getExtra());
				shijuanMyTiMuListDetail.setmYmoKuaiDefen(count);
				shijuanMyTiMuListDetail.setZiTiDeFenNew_(xuanXiang.get(i).getZiTiDeFenNew_());
				shijuanMyTiMuListDetail.setAnswers(xuanXiang.get(i).getAnswers());
				shijuanMyTiMuListDetail.setAudioUrl(xuanXiang.get(i).getAudioUrl());
				shijuanMyTiMuListDetail.setChecked(xuanXiang.get(i).isChecked);
				shijuanMyTiMuListDetail.setContent(xuanXiang.get(i).getContent());
				shijuanMyTiMuListDetail.setContentHtml(xuanXiang.get(i).getContentHtml());
				shijuanMyTiMuListDetail.setExerciseId(xuanXiang.get(i).getExerciseId());
				shijuanMyTiMuListDetail.setExplain(xuanXiang.get(i).getExplain());
				shijuanMyTiMuListDetail.setIsRight(xuanXiang.get(i).isRight());
				shijuanMyTiMuListDetail.setIsZuoDaGuo(xuanXiang.get(i).isZuoDaGuo());
				shijuanMyTiMuListDetail.setKeGuanTiDuiCuo(xuanXiang.get(i).getKeGuanTiDuiCuo());
				shijuanMyTiMuListDetail.setKeywords(xuanXiang.get(i).getKeywords());
				shijuanMyTiMuListDetail.setNoDaFen(xuanXiang.get(i).isNoDaFen());
				shijuanMyTiMuListDetail.setShiTiZuoDaYuYinShiJian(xuanXiang.get(i).getShiTiZuoDaYuYinShiJian());
				shijuanMyTiMuListDetail.setType(xuanXiang.get(i).getType());
				shijuanMyTiMuListDetail.setIsApproveOfOptional(xuanXiang.get(i).getIsApproveOfOptional());
				shijuanMyTiMuListDetail.setShiTiZuoDaNeiRong(xuanXiang.get(i).getShiTiZuoDaNeiRong());
				shijuanMyTiMuListDetail.setZitiDefenNetCorrect(xuanXiang.get(i).getZitiDefenNetCorrect());
				shijuanMyTiMuListDetail.setShiTiPiYueNeiRong(xuanXiang.get(i).getShiTiPiYueNeiRong());
				shijuanMyTiMuListDetail.setShiTiPiYueYuYinShiJian(xuanXiang.get(i).getShiTiPiYueYuYinShiJian());
				shijuanMyTiMuListDetail.setShiTiDeFen(xuanXiang.get(i).getShiTiDeFen());
				shijuanMyTiMuListDetail.setReviewer(xuanXiang.get(i).getReviewer());
				shijuanMyTiMuListDetail.setReviewerId(xuanXiang.get(i).getReviewerId());
				shijuanMyTiMuListDetail.setScore(xuanXiang.get(i).getScore());
				shijuanMyTiMuListDetail.setTypeName(xuanXiang.get(i).getTypeName());
				shijuanMyTiMuListDetail.setDisplayOrder(xuanXiang.get(i).getDisplayOrder());
				shijuanMyTiMuListDetail.setVideoUrl(xuanXiang.get(i).getVideoUrl());
				shijuanMyTiMuListDetail.setKnowseriesnames(xuanXiang.get(i).getKnowseriesnames());
				//判断是否是模糊作答
				shijuanMyTiMuListDetail.setVagueAnswerFlag(xuanXiang.get(i).isVagueAnswerFlag());
				shijuanMyTiLists.add(shijuanMyTiMuListDetail);
			}
			if (shijuanMyTiLists.size()>0){//说明包含后面的这个题
				// The new block takes its index, scores, display order, merge flag and name from
				// the source block but gets the filtered exercises.
				ShiJuanTiMuListDetail shiJuanTiMuListDetail = list.get(j);
				ShiJuanTiMuListDetail shijuanMyTiMuListDetailist = new ShiJuanTiMuListDetail();
				shijuanMyTiMuListDetailist.setTotalScore(shiJuanTiMuListDetail.getTotalScore());
				shijuanMyTiMuListDetailist.setIndex(shiJuanTiMuListDetail.getIndex());
				shijuanMyTiMuListDetailist.setMergeAnswerBlock(shiJuanTiMuListDetail.isMergeAnswerBlock());
				shijuanMyTiMuListDetailist.setMoKuaiDeFen(shiJuanTiMuListDetail.getMoKuaiDeFen());
				shijuanMyTiMuListDetailist.setPaperBlocksScore(shiJuanTiMuListDetail.getPaperBlocksScore());
				shijuanMyTiMuListDetailist.setBlocksDisplayOrder(shiJuanTiMuListDetail.getBlocksDisplayOrder());
				shijuanMyTiMuListDetailist.setPaperBlocksName(shiJuanTiMuListDetail.getPaperBlocksName());
				shijuanMyTiMuListDetailist.setXuanXiang(shijuanMyTiLists);
				shijuanMyTiMuListDetaillist.add(shijuanMyTiMuListDetailist);
			}
		}
		shijuanMyTiMuList.setList(shijuanMyTiMuListDetaillist);
		return shijuanMyTiMuList;
	}

	/**
	 * Returns the stored shiJuanList object unchanged; viewModel is not read.
	 */
	public ShiJuanTiMuList getShiJuanListQuesitionPaper(int viewModel) {

		return shiJuanList;
	}
	public void setShiJuanList(ShiJuanTiMuList shiJuanList) {
		this.shiJuanList = shiJuanList;
	}

	/**
	 * Fills this object in place and returns it for chaining. Plain fields use opt reads, so
	 * missing keys give empty strings or 0. shiTiList and shiJuanList are touched only when their
	 * keys exist; otherwise their earlier values stay. Malformed shiJuanList text makes the
	 * org.json constructors throw JSONException.
	 */
	public ResourceDetailfoJiaoAnResult parseObject(JsonData jsonData) throws JSONException {

		setCode(jsonData.optString("code"));
		setMessage(jsonData.optString("message"));

		setShiFouXuYaoGengXin(jsonData.optString("shiFouXuYaoGengXin"));
		setShiChangZiYuanId(jsonData.optString("shiChangZiYuanId"));
		setEnableAnswer(jsonData.optString("enableAnswer"));
		setIsKeBiaoResource(jsonData.optString("isKeBiaoResource"));
		setPaperAnswerId(jsonData.optString("paperAnswerId"));
		setIsZiYuan(jsonData.optInt("isZiYuan"));

		/**
		 * 这是试题和习题的列表数据
		 */
		setList(JSON.parseArray(jsonData.optString("list"), ResourceDetailfoJiaoAnInfo.class));

		if(jsonData.has("shiTiList")){//解析试卷的列表
			setShiTiList(JSON.parseArray(jsonData.optString("shiTiList"), ShiJuanTiMuInfo.class));

		}

		if(jsonData.has("shiJuanList")){
			// The nested paper is read again as org.json text, and each element of its list must
			// be a JSON object or the cast below throws ClassCastException.
			JSONObject jsonObject=new JSONObject(jsonData.optString("shiJuanList"));
			ShiJuanTiMuList shiJuanTiMuList = new ShiJuanTiMuList();
			shiJuanTiMuList.setResult(jsonObject.optString("result"));
			shiJuanTiMuList.setMessage(jsonObject.optString("message"));
			shiJuanTiMuList.setName(jsonObject.optString("name"));
			shiJuanTiMuList.setTotalScore(jsonObject.optInt("totalScore"));
            shiJuanTiMuList.setTotalTime(jsonObject.optInt("totalTime"));
            shiJuanTiMuList.setwRevNum(jsonObject.optInt("wRevNum"));
			shiJuanTiMuList.setNextAnswerId(jsonObject.optString("nextAnswerId"));
			shiJuanTiMuList.setAudioPath(jsonObject.optString("audioPath"));
			JSONArray listArray=new JSONArray(jsonObject.optString("list"));
			// Stays null when the list array is empty, so the stored paper then has a null list
			// rather than an empty one.
			List<ShiJuanTiMuListDetail> shiJuanTiMuListDetails=null;
			if(listArray.length()!=0){
				shiJuanTiMuListDetails= new ArrayList<>();
			}

			for (int i = 0; i < listArray.length(); i++) {
				JSONObject o = (JSONObject) listArray.get(i);
				// 每个模块的题目数组以从1开始的序号为键
				int blockNumber = i + 1;
				// Example: the second element, at i = 1, has its exercises read under key "2".
				String blockQuestions = o.optString(blockNumber + "");

				// An element with nothing under its key is skipped, so the kept blocks can have
				// gaps in their index values.
				if (!TextUtil.isEmpty(blockQuestions)){
					JSONArray array=new JSONArray(blockQuestions);
					List<ShiJuanTiMuInfo> questionnumberlist=new ArrayList<>();
					ShiJuanTiMuListDetail shiJuanTiMuListDetail=new ShiJuanTiMuListDetail();
					for (int j = 0; j < array.length(); j++) {
						ShiJuanTiMuInfo shiJuanTiMuInfo = JSON.parseObject(array.get(j).toString(), ShiJuanTiMuInfo.class);
						questionnumberlist.add(shiJuanTiMuInfo);
					}
					shiJuanTiMuListDetail.setXuanXiang(questionnumberlist);
					// The index is the zero-based array position, one less than the key used to
					// read the exercises.
					shiJuanTiMuListDetail.setIndex(i+"");
					shiJuanTiMuListDetail.setPaperBlocksName(o.optString("paperBlocksName"));
					// optDouble gives NaN for a missing key, so absent block scores come through
					// as NaN, not 0.
					shiJuanTiMuListDetail.setMoKuaiDeFen(o.optDouble("moKuaiDeFen"));
					shiJuanTiMuListDetail.setBlocksDisplayOrder(o.optInt("blocksDisplayOrder"));
					shiJuanTiMuListDetail.setTotalScore(o.optDouble("totalScore"));
					shiJuanTiMuListDetail.setMergeAnswerBlock(o.optBoolean("mergeAnswerBlock"));
					shiJuanTiMuListDetails.add(shiJuanTiMuListDetail);

				}
			}
			shiJuanTiMuList.setList(shiJuanTiMuListDetails);
			setShiJuanList(shiJuanTiMuList);
		}

		return this;
	}

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getOrgId() {
		return orgId;
	}
	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
	public int getClassType() {
		return classType;
	}
	public void setClassType(int classType) {
		this.classType = classType;
	}
	public void setPaperId(String paperId) {
		this.paperId1 = paperId;
	}

	public String getPaperId1() {
		return paperId1;
	}

	public void setClassId(String classId) {
		this.classId1 = classId;
	}
	public String getClassId1() {
		return classId1;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public long getTime() {
		return time;
	}
}
