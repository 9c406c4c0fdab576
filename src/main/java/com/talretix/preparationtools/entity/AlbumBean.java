/*
 * Wraps a code, a message and a DataBean whose only content is a list of PictureLocalAndNetBean
 * items; callers reach the pictures through getData().getTeachPhotoList().
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class AlbumBean {
    /**
     * Boxed Integer, so it stays null when never set; unboxing it into an int then throws
     * NullPointerException.
     */
    private Integer code;
    private DataBean data;
    private String msg;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {
        private List<PictureLocalAndNetBean> teachPhotoList;

        public List<PictureLocalAndNetBean> getTeachPhotoList() {
            return teachPhotoList;
        }

        public void setTeachPhotoList(List<PictureLocalAndNetBean> teachPhotoList) {
            this.teachPhotoList = teachPhotoList;
        }
    }
}
