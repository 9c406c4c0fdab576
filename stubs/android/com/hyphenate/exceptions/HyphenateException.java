// Stand-in for com.hyphenate.exceptions.HyphenateException (Hyphenate chat SDK, replaced in-process): what a
// blocking chat call throws when the in-process chat server refuses it.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    public HyphenateException(String description) {
        super(description);
    }
}
