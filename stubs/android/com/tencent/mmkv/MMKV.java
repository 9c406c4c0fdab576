// Stand-in for com.tencent.mmkv.MMKV (Tencent MMKV key-value store). The served MMKV needs libmmkv.so, which can't
// load on this host, so this one keeps each store's typed values in memory and writes the whole store to
// <rootDir>/<mmapID>.properties after every change (values prefixed with their type: S: Z: I: J:). A store is
// read from its file the first time it is used after initialize, so a later process sees the earlier values.
package com.tencent.mmkv;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {

    /** Loads the native library in the real MMKV; nothing native is loaded here, so it is never called. */
    public interface LibLoader {
        void loadLibrary(String libName);
    }

    private static final String DEFAULT_MMAP_ID = "mmkv.default";

    private static String rootDir;
    private static final Map<String, MMKV> stores = new HashMap<>();

    private final File file;
    private final Map<String, Object> values = new HashMap<>();

    /**
     * The loader and logLevel arguments are ignored in this stub, whereas MMKV calls the loader to
     * load its native library and applies logLevel to its own logging.
     */
    public static String initialize(String rootDir, LibLoader loader, MMKVLogLevel logLevel) {
        synchronized (stores) {
            MMKV.rootDir = rootDir;
            stores.clear();
        }
        new File(rootDir).mkdirs();
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_MMAP_ID);
    }

    public static MMKV mmkvWithID(String mmapID) {
        synchronized (stores) {
            if (rootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV kv = stores.get(mmapID);
            if (kv == null) {
                kv = new MMKV(new File(rootDir, mmapID + ".properties"));
                stores.put(mmapID, kv);
            }
            return kv;
        }
    }

    private MMKV(File file) {
        this.file = file;
        load();
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public synchronized int decodeInt(String key, int defaultValue) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).intValue() : defaultValue;
    }

    public synchronized long decodeLong(String key, long defaultValue) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).longValue() : defaultValue;
    }

    // SharedPreferences-style names: the same values as the decode/encode calls.
    public String getString(String key, String defValue) {
        return decodeString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return decodeBool(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return decodeInt(key, defValue);
    }

    public MMKV putInt(String key, int value) {
        encode(key, value);
        return this;
    }

    public synchronized void removeValueForKey(String key) {
        if (values.remove(key) != null) {
            save();
        }
    }

    /** A null String removes the key, as in MMKV. */
    private synchronized boolean put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return save();
    }

    private void load() {
        if (!file.isFile()) {
            return;
        }
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            p.load(in);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        for (String key : p.stringPropertyNames()) {
            String s = p.getProperty(key);
            if (s.length() < 2 || s.charAt(1) != ':') {
                continue;
            }
            String v = s.substring(2);
            switch (s.charAt(0)) {
                case 'S': values.put(key, v); break;
                case 'Z': values.put(key, Boolean.parseBoolean(v)); break;
                case 'I': values.put(key, Integer.parseInt(v)); break;
                case 'J': values.put(key, Long.parseLong(v)); break;
                default: break;
            }
        }
    }

    private boolean save() {
        Properties p = new Properties();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            char type = v instanceof String ? 'S' : v instanceof Boolean ? 'Z' : v instanceof Integer ? 'I' : 'J';
            p.setProperty(e.getKey(), type + ":" + v);
        }
        File tmp = new File(file.getPath() + ".tmp");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(tmp)) {
            p.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return tmp.renameTo(file);
    }
}
