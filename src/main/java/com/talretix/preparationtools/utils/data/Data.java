package com.talretix.preparationtools.utils.data;

/**
 * One picture of an image browser: id, title, thumbnail and full-size addresses, a description,
 * and the size of its thumbnail cell in dp.
 */
public class Data {

    private int id;
    private String title;
    private String thumbUrl;
    private String imageUrl;
    private String description;
    private int size;

    public Data(int id, String title, String thumbUrl, String imageUrl, String description, int size) {
        this.id = id;
        this.title = title;
        this.thumbUrl = thumbUrl;
        this.imageUrl = imageUrl;
        this.description = description;
        this.size = size;
    }
}
