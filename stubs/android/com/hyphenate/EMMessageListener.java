// Stand-in for com.hyphenate.EMMessageListener (Hyphenate chat SDK, replaced in-process): told about messages
// delivered to the signed-in user, on the thread that sent them.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {

    void onMessageReceived(List<EMMessage> messages);
}
