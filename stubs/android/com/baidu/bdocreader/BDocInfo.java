// Stand-in for com.baidu.bdocreader.BDocInfo (Baidu DocReader, not served): what BDocView is to load, a document
// on Baidu's document service named by host, id, type and token.
package com.baidu.bdocreader;

public class BDocInfo {
    final String host;
    final String docId;
    final String docType;
    final String token;
    String localFileDir;
    int totalPage;
    String docTitle;
    int startPage = 1;
    /** Pages that may be shown; 0 means all. */
    int previewPages;

    public BDocInfo(String host, String docId, String docType, String token) {
        this.host = host;
        this.docId = docId;
        this.docType = docType;
        this.token = token;
    }

    public BDocInfo setLocalFileDir(String localFileDir) {
        this.localFileDir = localFileDir;
        return this;
    }

    public BDocInfo setTotalPage(int totalPage) {
        this.totalPage = totalPage;
        return this;
    }

    public BDocInfo setDocTitle(String docTitle) {
        this.docTitle = docTitle;
        return this;
    }

    public BDocInfo setStartPage(int startPage) {
        this.startPage = startPage;
        return this;
    }

    public void enablePagePreview(int previewPages) {
        this.previewPages = previewPages;
    }
}
