package com.talretix.preparationtools.activity;

/**
 * A tap on "reply" under a comment: the comment's id, its author and the user being answered.
 */
public interface OnRelpyListener {
    void onReplay(int position, String pingLunId, String pingLunRenId, String beiPingLunRenId);
}
