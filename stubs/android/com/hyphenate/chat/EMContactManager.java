// Stand-in for com.hyphenate.chat.EMContactManager (Hyphenate chat SDK, replaced in-process): friend requests,
// deleting a friend and the blacklist, kept in ChatStore. A friend request reaches the other user's contact
// listener at once if they are signed in, else at their next login.
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;

public class EMContactManager {

    EMContactListener contactListener;

    EMContactManager() {
    }

    public void setContactListener(EMContactListener listener) {
        contactListener = listener;
    }

    public void addContact(String username, String reason) throws HyphenateException {
        EMClient client = EMClient.getInstance();
        client.post(username, ChatStore.EVENT_CONTACT_INVITED, client.getCurrentUser(), null, null, reason);
    }

    /**
     * Also deletes the conversation with that user and its messages.
     */
    public void deleteContact(String username) throws HyphenateException {
        EMClient.getInstance().chatManager().deleteConversation(username, true);
    }

    /**
     * The user's messages are refused from now on; with both, messages to them are refused too.
     */
    public void addUserToBlackList(String username, boolean both) throws HyphenateException {
        EMClient.getInstance().store().addToBlacklist(EMClient.getInstance().getCurrentUser(), username, both);
    }
}
