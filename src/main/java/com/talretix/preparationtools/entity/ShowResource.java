package com.talretix.preparationtools.entity;

import java.util.List;

/**
 * Wraps a list of VideoUrl entries. The list is null until set and is shared by reference with
 * callers.
 */
public class ShowResource {
    private List<VideoUrl> list;

    public List<VideoUrl> getList() {
        return list;
    }

    public void setList(List<VideoUrl> list) {
        this.list = list;
    }
}
