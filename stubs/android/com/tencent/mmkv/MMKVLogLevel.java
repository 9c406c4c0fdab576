// Stand-in for com.tencent.mmkv.MMKVLogLevel (Tencent MMKV): the log level handed to MMKV.initialize.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelInfo
}
