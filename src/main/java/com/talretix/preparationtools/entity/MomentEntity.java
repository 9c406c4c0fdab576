/*
 * Wraps a reply as an int code and a DataBean whose only field is the teachTimeScene list of
 * MomentInfoEntity items.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class MomentEntity {
    /**
     * Defaults to 0 when never set, so an absent code cannot be told apart from a code of 0.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<MomentInfoEntity> teachTimeScene;

        public List<MomentInfoEntity> getTeachTimeScene() {
            return teachTimeScene;
        }

        public void setTeachTimeScene(List<MomentInfoEntity> teachTimeScene) {
            this.teachTimeScene = teachTimeScene;
        }
    }
}
