// Stand-in for com.hyphenate.chat.EMTextMessageBody (Hyphenate chat SDK, replaced in-process): a text message's
// content.
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {

    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
