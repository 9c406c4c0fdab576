/*
 * Holds two independent strings, content and contentHtml. Each is null until set and is stored and
 * returned exactly as given, with no conversion between them.
 */
package com.talretix.preparationtools.entity;

public class MarketShiTiContent {
    private String content;
    private String contentHtml;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentHtml() {
        return contentHtml;
    }

    public void setContentHtml(String contentHtml) {
        this.contentHtml = contentHtml;
    }
}
