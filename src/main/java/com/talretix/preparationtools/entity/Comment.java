/*
 * Wraps a list of CommentList entries; the list stays null until setList runs.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class Comment {
    private List<CommentList> list;

    public List<CommentList> getList() {
        return list;
    }

    public void setList(List<CommentList> list) {
        this.list = list;
    }
}
