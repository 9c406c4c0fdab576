/*
 * Holds only segment, a list of VideoUrl items that stays null until set.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class MyVideo {
    private List<VideoUrl> segment;

    public List<VideoUrl> getSegment() {
        return segment;
    }

    public void setSegment(List<VideoUrl> segment) {
        this.segment = segment;
    }
}
