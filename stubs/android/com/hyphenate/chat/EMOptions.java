// Stand-in for com.hyphenate.chat.EMOptions (Hyphenate chat SDK, replaced in-process): the options EMClient.init
// takes. The in-process replacement has none to set.
package com.hyphenate.chat;

public class EMOptions {
}
