// Stand-in for Tencent MMKV's log level (the real MMKV needs its native library, which can't load here).
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
