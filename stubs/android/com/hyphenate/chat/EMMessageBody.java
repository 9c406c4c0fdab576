// Stand-in for com.hyphenate.chat.EMMessageBody (Hyphenate chat SDK, replaced in-process): the content of a
// message. Only text bodies exist here.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
