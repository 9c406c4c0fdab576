/*
 * Holds scores and item data for one woDeZiYuanId and turns them into JSON text by hand. There are
 * two serializers, and each reads a different list. toString, also returned by object2JsonStr,
 * walks the nested shiTiList and writes each group as an array under its index. toStringTwo walks
 * the flat shiTiListTwo and adds studentId and shiFouKeGuanTiAll. Both build the text by string
 * concatenation and pass only the free-text answer fields through escapeJson, so the list a
 * serializer reads must be set before it is called.
 */
package com.talretix.preparationtools.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.utils.TextUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so Java serialization of an instance also writes both lists and every
 * element they hold.
 */
public class DaTiInfo implements Serializable{
    private String woDeZiYuanId;
    private int totalScore;
    private String studentId;

  public String getStudentId() {
    return studentId;
}

public void setStudentId(String studentId) {
    this.studentId = studentId;
}

public String getWoDeZiYuanId() {
        return woDeZiYuanId;
    }

    public void setWoDeZiYuanId(String woDeZiYuanId) {
        this.woDeZiYuanId = woDeZiYuanId;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    /**
     * Read by toString, where each outer index becomes a JSON key; for example, the third group is
     * written under "2". This list and every inner list must be non-null, because their sizes are
     * read without a check.
     */
    List<List<XuanXiangInfo>> shiTiList;
    /**
     * Read only by toStringTwo, which writes it as a flat array under the key shiTiList. It has a
     * setter but no getter, and it must be set before toStringTwo runs.
     */
    List<XuanXiangInfo> shiTiListTwo;

    public List<List<XuanXiangInfo>> getShiTiList() {
        return shiTiList;
    }

    /**
     * 是否客观题全Ti
     */
    private int shiFouKeGuanTiAll;

    public int getShiFouKeGuanTiAll() {
		return shiFouKeGuanTiAll;
	}

	public void setShiFouKeGuanTiAll(int shiFouKeGuanTiAll) {
		this.shiFouKeGuanTiAll = shiFouKeGuanTiAll;
	}

	public void setShiTiList(List<List<XuanXiangInfo>> shiTiList) {
        this.shiTiList = shiTiList;
    }

    public void setShiTiListTwo(List<XuanXiangInfo> shiTiListTwo) {
        this.shiTiListTwo = shiTiListTwo;
    }

    /**
     * @return the JSON built by {@link #toString()}
     */
    public String object2JsonStr() {
        // Delegates to toString, so the result uses the nested shiTiList layout and leaves out
        // studentId, shiFouKeGuanTiAll and shiTiListTwo.
        String json = toString();
        return json;
    }

    /**
     * Writes one flat JSON object from shiTiListTwo, putting commas only between elements. For two
     * items without sub lists the tail is "shiTiList":[{...,"sub":[]},{...,"sub":[]}]}. Ids are
     * joined as their string forms, so a null woDeZiYuanId appears as the text null inside quotes.
     */
    public String toStringTwo() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        buffer.append("\"woDeZiYuanId\"");
        buffer.append(":");
        buffer.append("\"" + woDeZiYuanId + "\"");
        buffer.append(",");
        // TextUtils.isEmpty is true for both null and "", so in either case the studentId key is
        // left out and totalScore follows woDeZiYuanId directly.
        if (!TextUtils.isEmpty(studentId)) {
            buffer.append("\"studentId\"");
            buffer.append(":");
            buffer.append("\"" + studentId + "\"");
            buffer.append(",");
        }
        buffer.append("\"totalScore\"");
        buffer.append(":");
        buffer.append(totalScore);
        buffer.append(",");
        buffer.append("\"shiFouKeGuanTiAll\"");
        buffer.append(":");
        buffer.append(shiFouKeGuanTiAll);
        buffer.append(",");
        buffer.append("\"shiTiList\"");
        buffer.append(":");
        buffer.append("[");
        // Each item becomes an object with the keys exerciseId, score, type, shiFouYouZiTi and
        // sub, in that order.
        for (int i = 0; i < shiTiListTwo.size(); i++) {
            buffer.append("{");
            buffer.append("\"exerciseId\"");
            buffer.append(":");
            buffer.append("\"" + shiTiListTwo.get(i).getExerciseId() + "\"");
            buffer.append(",");

            buffer.append("\"score\"");
            buffer.append(":");
            buffer.append(shiTiListTwo.get(i).getScore());
            buffer.append(",");

            buffer.append("\"type\"");
            buffer.append(":");
            buffer.append(shiTiListTwo.get(i).getType());
            buffer.append(",");
            buffer.append("\"shiFouYouZiTi\"");
            buffer.append(":");
            buffer.append(shiTiListTwo.get(i).getShiFouYouZiTi());
            buffer.append(",");
            buffer.append("\"sub\"");
            buffer.append(":");
            buffer.append("[");
            List<RemMultTopicEntity> sub = shiTiListTwo.get(i).getSub();
            // When sub is null, the loop is skipped and "sub":[] is still written, so the key is
            // present on every item.
            if (sub != null) {
                for (int j = 0; j < sub.size(); j++) {
                    buffer.append("{");
                    buffer.append("\"xiaoTiBianHao\"");
                    buffer.append(":");
                    // xiaoTiBianHao, ziTiLeiXing and ziTiFenZhi are wrapped in quotes even when
                    // they are numbers; for example, a sub position of 1 is written as "1".
                    buffer.append("\"" + sub.get(j).getSubPosition() + "\"");
                    buffer.append(",");
                    buffer.append("\"ziTiLeiXing\"");
                    buffer.append(":");
                    buffer.append("\"" + sub.get(j).getSubType() + "\"");
                    buffer.append(",");
                    buffer.append("\"ziTiFenZhi\"");
                    buffer.append(":");
                    buffer.append("\"" + sub.get(j).getScroe() + "\"");
                    buffer.append(",");
                    // A sub entry whose getSubType() is 3 leaves out ziTiDaAnNeiRong; entries of
                    // every other type include it.
                    if (sub.get(j).getSubType() != 3) {
                        buffer.append("\"ziTiDaAnNeiRong\"");
                        buffer.append(":");
                        buffer.append("\"" + sub.get(j).getZiTiDaAnNeiRong() + "\"");
                        buffer.append(",");
                    }
                    // The voice time key is written only when getRecord_sedond() is above 0, so a
                    // value of 0 or less drops the key.
                    if (sub.get(j).getRecord_sedond() > 0) {
                        buffer.append("\"ziTiZuoDaYuYinShiJian\"");
                        buffer.append(":");
                        buffer.append("\"" + sub.get(j).getRecord_sedond() + "\"");
                        buffer.append(",");
                    }
                    buffer.append("\"ziTiZuoDaNeiRong\"");
                    buffer.append(":");
                    // This key is always written last, which lets each optional key above end with
                    // a comma without leaving one before the closing brace. Any value that
                    // TextUtil.isEmpty accepts is written as an empty string.
                    buffer.append("\"" + escapeJson(TextUtil.isEmpty(sub.get(j).getZiTiZuoDaNeiRong()) ? "" : sub.get(j).getZiTiZuoDaNeiRong()) + "\"");
                    buffer.append("}");
                    if (j != sub.size() - 1) {
                        buffer.append(",");
                    }
                }
            }
            buffer.append("]");
            buffer.append("}");
            if (i != shiTiListTwo.size() - 1) {
                buffer.append(",");
            }
        }
        buffer.append("]");
        buffer.append("}");
        return buffer.toString();
    }

    @Override
    public String toString() {
        // Writes shiTiList as an array holding one object keyed by group index. Two groups give
        // "shiTiList":[{"0":[...],"1":[...]}], and an empty list gives [{}]. Unlike toStringTwo,
        // this method always writes every sub key and never writes studentId or shiFouKeGuanTiAll.
        StringBuilder buffer = new StringBuilder();
        buffer.append("{");
        buffer.append("\"woDeZiYuanId\"");
        buffer.append(":");
        buffer.append("\"" + woDeZiYuanId + "\"");
        buffer.append(",");
        buffer.append("\"totalScore\"");
        buffer.append(":");
        buffer.append(totalScore);
        buffer.append(",");
        buffer.append("\"shiTiList\"");
        buffer.append(":");
        buffer.append("[");
        buffer.append("{");
        for (int i = 0; i < shiTiList.size(); i++) {
            buffer.append("\"" + i + "\"");
            buffer.append(":");
            buffer.append("[");
            for (int j = 0; j < shiTiList.get(i).size(); j++) {
                buffer.append("{");
                buffer.append("\"exerciseId\"");
                buffer.append(":");
                buffer.append("\"" + shiTiList.get(i).get(j).getExerciseId() + "\"");
                buffer.append(",");
                buffer.append("\"score\"");
                buffer.append(":");
                buffer.append(shiTiList.get(i).get(j).getScore());
                buffer.append(",");
                buffer.append("\"answers\"");
                buffer.append(":");
                buffer.append("\"" + shiTiList.get(i).get(j).getAnswers() + "\"");
                buffer.append(",");
                buffer.append("\"type\"");
                buffer.append(":");
                buffer.append(shiTiList.get(i).get(j).getType());
                buffer.append(",");
                buffer.append("\"shiTiZuoDaNeiRong\"");
                buffer.append(":");
                // shiTiZuoDaNeiRong here and ziTiZuoDaNeiRong further down are the only values
                // this method passes through escapeJson.
                buffer.append("\"" + escapeJson(shiTiList.get(i).get(j).getShiTiZuoDaNeiRong()) + "\"");
                buffer.append(",");
                buffer.append("\"shiTiZuoDaYuYinShiJian\"");
                buffer.append(":");
                // getRecoredSecond() is written under shiTiZuoDaYuYinShiJian in quotes every time,
                // even when it is 0.
                buffer.append("\"" + shiTiList.get(i).get(j).getRecoredSecond() + "\"");
                buffer.append(",");
                buffer.append("\"sub\"");
                buffer.append(":");
                buffer.append("[");
                List<RemMultTopicEntity> sub = shiTiList.get(i).get(j).getSub();
                if (sub != null) {
                    for (int k = 0; k < sub.size(); k++) {
                        buffer.append("{");
                        buffer.append("\"xiaoTiBianHao\"");
                        buffer.append(":");
                        buffer.append("\"" + sub.get(k).getSubPosition() + "\"");
                        buffer.append(",");
                        buffer.append("\"ziTiLeiXing\"");
                        buffer.append(":");
                        buffer.append("\"" + sub.get(k).getSubType() + "\"");
                        buffer.append(",");
                        buffer.append("\"ziTiFenZhi\"");
                        buffer.append(":");
                        buffer.append("\"" + sub.get(k).getScroe() + "\"");
                        buffer.append(",");
                        buffer.append("\"ziTiDaAnNeiRong\"");
                        buffer.append(":");
                        buffer.append("\"" + sub.get(k).getZiTiDaAnNeiRong() + "\"");
                        buffer.append(",");
                        buffer.append("\"ziTiZuoDaNeiRong\"");
                        buffer.append(":");
                        buffer.append("\"" + escapeJson(sub.get(k).getZiTiZuoDaNeiRong()) + "\"");
                        buffer.append("}");
                        if (k != sub.size() - 1) {
                            buffer.append(",");
                        }
                    }
                }
                buffer.append("]");
                buffer.append("}");
                if (j != shiTiList.get(i).size() - 1) {
                    buffer.append(",");
                }
            }
            buffer.append("]");
            if (i != shiTiList.size() - 1) {
                buffer.append(",");
            }
        }
        // Closes the single object and array opened before the loop, then closes the outer object.
        buffer.append("}");
        buffer.append("]");
        buffer.append("}");
        return buffer.toString();
    }

    /** The text as a JSON string's content, quotes and control characters escaped; null gives "". */
    private static String escapeJson(String s) {
        // fastjson writes a String as a quoted JSON literal, so a"b becomes "a\"b". The substring
        // then drops the first and last quote and returns a\"b, ready to sit between the quotes
        // the caller appends.
        String quoted = JSON.toJSONString(s == null ? "" : s);
        return quoted.substring(1, quoted.length() - 1);
    }
}
