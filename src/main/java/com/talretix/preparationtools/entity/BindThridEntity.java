/*
 * Wraps a list of BindinfoEntity entries, each with data, result and type strings and plain
 * accessors; nothing here checks or converts the values.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class BindThridEntity {
    private List<BindinfoEntity> bindinfo;

    public List<BindinfoEntity> getBindinfo() {
        return bindinfo;
    }

    public void setBindinfo(List<BindinfoEntity> bindinfo) {
        this.bindinfo = bindinfo;
    }

    /**
     * A separate class from BindForThirdEntity.BindinfoEntity despite the shared name, so an
     * instance of one cannot be assigned to the other.
     */
    public static class BindinfoEntity {
        private String data;
        private String result;
        private String type;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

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
