/*
 * Holds whether the teacher is a head teacher, the teacher's subject, and a list of subject names.
 * getDate filters that list before it returns it.
 */
package com.talretix.preparationtools.mvp.model.bean;

import android.text.TextUtils;

import java.util.List;

public class OnlineMarkingeXueKe {
    /**
     * isHeadteacher : false
     * date : ["语文","美术","英语"]
     */

    private boolean isHeadteacher;
    private String teacherSubject;
    private List<String> date;

    /**
     * isHeadteacher/setHeadteacher and isIsHeadteacher/setIsHeadteacher are two accessor pairs for
     * the same field.
     */
    public boolean isHeadteacher() {
        return isHeadteacher;
    }

    public void setHeadteacher(boolean headteacher) {
        isHeadteacher = headteacher;
    }

    public String getTeacherSubject() {
        return teacherSubject;
    }

    public void setTeacherSubject(String teacherSubject) {
        this.teacherSubject = teacherSubject;
    }

    public boolean isIsHeadteacher() {
        return isHeadteacher;
    }

    public void setIsHeadteacher(boolean isHeadteacher) {
        this.isHeadteacher = isHeadteacher;
    }

    /**
     * Filters in place, so the list given to setDate is changed on each call. A null list throws
     * NullPointerException at size().
     */
    public List<String> getDate() {
        // drop subjects that are not marked online
        for(int i=0;i<date.size();i++){
           // Null or empty entries skip the name checks and stay in the list.
           if(!TextUtils.isEmpty(date.get(i))){
               if(date.get(i).equals("体育")||date.get(i).equals("音乐")||date.get(i).equals("信息技术")||
                       date.get(i).equals("综合实践")||date.get(i).equals("科学")||date.get(i).equals("美术")){
                   // Removing shifts later items left, so i-- makes the loop check the same index
                   // again. For ["美术","科学","语文"], both matches are removed and "语文" stays.
                   date.remove(i);
                   i--;
               }
           }
        }
        return date;
    }

    public void setDate(List<String> date) {
        this.date = date;
    }
}
