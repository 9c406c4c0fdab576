// Stand-in for com.hyphenate.EMContactListener (Hyphenate chat SDK, replaced in-process): told about friend
// requests addressed to the signed-in user (at once, or at the next login when it was signed out).
package com.hyphenate;

public interface EMContactListener {

    void onContactInvited(String username, String reason);
}
