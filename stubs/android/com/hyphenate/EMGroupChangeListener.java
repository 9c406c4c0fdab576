// Stand-in for com.hyphenate.EMGroupChangeListener (Hyphenate chat SDK, replaced in-process): told about group
// join applications to the signed-in user's groups and about its own applications being declined.
package com.hyphenate;

public interface EMGroupChangeListener {

    void onRequestToJoinReceived(String groupId, String groupName, String applicant, String reason);

    void onRequestToJoinDeclined(String groupId, String groupName, String decliner, String reason);
}
