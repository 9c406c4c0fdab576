// Stand-in for com.hyphenate.chat.EMGroupManager (Hyphenate chat SDK, replaced in-process): the signed-in user's
// groups. The in-process replacement has no group store yet, so there is nothing to load.
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    public void loadAllGroups() {
    }
}
