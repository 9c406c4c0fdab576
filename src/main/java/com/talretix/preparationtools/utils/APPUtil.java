/*
 * Holds static state shared by the exercise and paper-marking screens, along with checks that read
 * that state. Most checks look at subjective sub-questions, meaning those whose subType is 3. A
 * null getZiTiDeFen counts as "not scored yet". Several checks only count a sub-question when its
 * reviewer id is empty or equals the given user id. The fields have no synchronization, and any
 * caller may read or replace them.
 */
package com.talretix.preparationtools.utils;

import com.talretix.preparationtools.entity.DatiXiangqingInfo;
import com.talretix.preparationtools.entity.RemMultTopicEntity;
import com.talretix.preparationtools.entity.ShiJuanTiMuInfo;
import com.talretix.preparationtools.entity.ShiJuanTiMuList;
import com.talretix.preparationtools.entity.ShiJuanTiMuListDetail;
import com.talretix.preparationtools.entity.SubTopicListEntity;

import java.util.ArrayList;
import java.util.List;

public class APPUtil {

	public static ShiJuanTiMuInfo mShiJuanTiMuInfo;// 习题练习，具体某道题的答案；
	public static List<SubTopicListEntity> compoundProblemAnswerVoList;// 复合题的子题答案列表;
	public static List<RemMultTopicEntity> getMultList;// 多题答案集合
	public static ArrayList<DatiXiangqingInfo> mDaans = new ArrayList<DatiXiangqingInfo>();// 主管题答案集合
	public static ArrayList<DatiXiangqingInfo> mDaansTwo = new ArrayList<DatiXiangqingInfo>();// 主管题答案集合

	public static ShiJuanTiMuListDetail shiJuanTiMuListDetail;
	/**
	 * Starts as an empty object, so callers can use it before any paper loads;
	 * shiJuanTiMuListDetail starts null.
	 */
	public static ShiJuanTiMuList mShiJuanTiMuList = new ShiJuanTiMuList();
	public static int totolNum;// 题目总数
	public static int currentNum;// 当前题目

	public static boolean isFirst;
	public static String nextAnserId;
	public static String nextAnserIdTwo;
	public static String topAnswerId;
	
	public static String exerciseId; //重新作答时判断
	public static boolean ShijuanDafenisChange = false;// 试卷批改之后，试题打分成功

	/**
	 * 判断所有试题的得分有没有
	 * 
	 * @param list
	 * @param loginUserId
	 * @param userType
	 *            为1时只判断批改人是loginUserId的试题
	 */
	public static boolean isAllShiTiCorrectSuccess(ArrayList<DatiXiangqingInfo> list, String loginUserId, int userType) {
		// An empty list returns true, and so does a list where every entry has a null multList.
		boolean isAllcorrect = true;
		for (DatiXiangqingInfo bean : list) {
			// Entries with no sub-question list are skipped, not treated as unscored.
			if (bean.getMultList() == null) {
				continue;
			}
			// When userType is 1, only entries whose reviewer equals loginUserId are checked; for
			// any other userType, every entry is checked. The method returns false at the first
			// null score it finds.
			if (userType == 1) {
				if (bean.getReviewerId() != null && bean.getReviewerId().equals(loginUserId)) {
					for (RemMultTopicEntity multBean : bean.getMultList()) {
						if (multBean.getZiTiDeFen() == null) {
							isAllcorrect = false;
							return isAllcorrect;
						}
					}
				}
			} else {
				for (RemMultTopicEntity multBean : bean.getMultList()) {
					if (multBean.getZiTiDeFen() == null) {
						isAllcorrect = false;
						return isAllcorrect;
					}
				}
			}
		}
		return isAllcorrect;
	}

	/**
	 * 判断是否满足打分的条件
	 * 
	 * @param datiXiangqingInfo
	 */
	public static boolean isShiTiCorrectSuccess(DatiXiangqingInfo datiXiangqingInfo) {
		List<RemMultTopicEntity> multList = datiXiangqingInfo.getMultList();
		boolean isShiTiCorrectSuccess = true;
		// A null multList gives true, so a question with no sub-questions counts as ready for
		// scoring.
		if (multList != null) {
			for (RemMultTopicEntity bean : multList) {
				if (bean.getZiTiDeFen() == null) {
					isShiTiCorrectSuccess = false;
					return isShiTiCorrectSuccess;
				}
			}
		}
		return isShiTiCorrectSuccess;
	}

	/**
	 * 是否是获取到主观题，响应横屏
	 */
	public static boolean isGetisAllZhuGtuanti(List<SubTopicListEntity> compoundProblemAnswerVoList) {
		boolean isGetTopic = false;
		// The loop stops at the first subjective sub-question; an empty list gives false.
		for (SubTopicListEntity bean : compoundProblemAnswerVoList) {
			int type = bean.getSubType();
			if (type == 3) {
				// 主观题
				isGetTopic = true;
				break;
			}
		}
		return isGetTopic;
	}

	/**
	 * 判断主观题的得分有没有
	 * 
	 * @param multList
	 * @param loginUserId
	 */

	public static int isShiTiCorrectSuccess(List<RemMultTopicEntity> multList, String loginUserId) {
		// Example: two matching subjective items scored [null, 5] set both noScore and hasScore,
		// so the result is 2. A null multList, or no matching items, leaves the result at 0.
		int result = 0;// 0:没有未打分的主观题 1：都没打分 2:部分打分了
		boolean noScore = false;
		boolean hasScore = false;
		if (multList != null) {
			for (RemMultTopicEntity bean : multList) {
				String reviewerId = bean.getReviewerId();
				// Only subjective items that are unassigned (empty reviewer) or assigned to
				// loginUserId are counted; all others are ignored.
				if (bean.getSubType() == 3 && (TextUtil.isEmpty(reviewerId) || (!TextUtil.isEmpty(reviewerId) && reviewerId.equals(loginUserId)))) {
					// 判断是主观题
					if (bean.getZiTiDeFen() == null) {
						// 没打分
						noScore = true;
					} else {
						hasScore = true;
					}
				}
			}

			if (noScore) {
				if (hasScore) {
					// 部分打分了
					result = 2;
				} else {
					// 都没打分
					result = 1;
				}
			} else {
				// 没有未打分的主观题
				result = 0;
			}
		}

		return result;
	}

	/**
	 * 打分的所有主观题是否要横屏扩大英文框
	 * 
	 * @param compoundProblemAnswerVoList
	 * @param userId
	 */
	public static boolean isXianShiHengPing(List<SubTopicListEntity> compoundProblemAnswerVoList, String userId) {
		boolean isXianShiHengPing = false;
		if (compoundProblemAnswerVoList != null) {
			for (SubTopicListEntity bean : compoundProblemAnswerVoList) {
				String reviewerId = bean.getReviewerId();
				// Uses the same reviewer filter as the int-returning isShiTiCorrectSuccess, but
				// gives true as soon as one subjective item matches.
				if (bean.getSubType() == 3 && (TextUtil.isEmpty(reviewerId) || (!TextUtil.isEmpty(reviewerId) && reviewerId.equals(userId)))) {
					// 判断是主观题
					isXianShiHengPing = true;
					break;
				}
			}
		}
		return isXianShiHengPing;

	}

	/**
	 * 是否显示网络阅卷打分框
	 */
	public static boolean isWangLuoYueJuanDeFenBeaData(SubTopicListEntity multEntities, String mReviewerId) {
		int subType = multEntities.getSubType();
		String reviewerId = multEntities.getReviewerId();

		// Applies the same subjective-and-reviewer test to a single entity.
		if (subType == 3 && (TextUtil.isEmpty(reviewerId) || (!TextUtil.isEmpty(reviewerId) && reviewerId.equals(mReviewerId)))) {
			return true;
		}
		return false;
	}
}
