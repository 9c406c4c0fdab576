package com.talretix.preparationtools.utils.treeadapter.bean;

/**
 * A node of a tree list: its id, its parent's id (0 for a top node), the label shown, and the
 * object it stands for.
 */
public class FileBean {

    private int id;
    private int pId;
    private String label;
    private Object info;

    public FileBean(int id, int pId, String label, Object info) {
        this.id = id;
        this.pId = pId;
        this.label = label;
        this.info = info;
    }

    public Object getInfo() {
        return info;
    }
}
