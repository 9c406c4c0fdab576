/*
 * Wraps a list of BindinfoEntity entries, each holding a result and a type as strings; the outer
 * list and both strings stay null until set.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class BindForThirdEntity {
    private List<BindinfoEntity> bindinfo;

    public List<BindinfoEntity> getBindinfo() {
        return bindinfo;
    }

    public void setBindinfo(List<BindinfoEntity> bindinfo) {
        this.bindinfo = bindinfo;
    }

    /**
     * Same shape as BindThridEntity.BindinfoEntity except that it has no data field.
     */
    public static class BindinfoEntity {
        private String result;
        private String type;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
