/*
 * Event object with five public result flags and a Bundle of extras; putExtra stores a value under
 * a key and the typed getters read it back by casting the stored object.
 */
package com.talretix.preparationtools.event;

import android.os.Bundle;

import java.io.Serializable;

public class PrepatationEvent {
    Bundle data = new Bundle();
    public boolean isCancle;
    public boolean sendRewardSucceed;
    public boolean cancleRewardSucceed;
    public boolean logout;
    public boolean userInfoChanged;

    public void putExtra(String key, Object obj) {
        if (obj instanceof Integer) data.putInt(key, (Integer) obj);
        if (obj instanceof String) data.putString(key, (String) obj);
        if (obj instanceof Boolean) data.putBoolean(key, (Boolean) obj);
        // Integer, String and Boolean are also Serializable, so this branch runs for them too and
        // rewrites the same key; a value of any other non-Serializable type is not stored at all.
        if (obj instanceof Serializable) data.putSerializable(key, (Serializable) obj);
    }

    public Object getExtra(String key) {
        return data.get(key);
    }

    /**
     * A missing key makes the unboxing cast throw NullPointerException, so check with hasExtra
     * first.
     */
    public int getIntExtra(String key) {
        return (int) data.get(key);
    }

    public String getStringExtra(String key) {
        return (String) data.get(key);
    }

    public boolean getBooleanExtra(String key) {
        return (boolean) data.get(key);
    }

    public boolean hasExtra(String key) {
        return data.get(key) != null;
    }
}
