/*
 * Pairs an id with a photoUrl, both plain strings; MomentInfoEntity keeps a list of these in its
 * tsp field.
 */
package com.talretix.preparationtools.entity;

public class MomentImageList {
    private String id;
    private String photoUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
