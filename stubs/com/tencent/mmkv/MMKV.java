// Stand-in for Tencent MMKV: the real library needs a native library that can't load on this host.
// Each store (by id) is a map kept in a file under the root directory; every change writes the file.
// A value read as another type than it was stored gives the default, as MMKV does.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {

    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    public interface LibLoader {
        void loadLibrary(String libName);
    }

    private static String rootDir;
    private static final Map<String, MMKV> stores = new HashMap<>();

    private final File file;
    private final HashMap<String, Object> values;

    public static String initialize(Context context) {
        return initialize(context.getFilesDir().getAbsolutePath() + "/mmkv", null);
    }

    public static String initialize(String dir, LibLoader loader) {
        synchronized (stores) {
            if (!dir.equals(rootDir)) {
                stores.clear();
            }
            rootDir = dir;
            new File(dir).mkdirs();
        }
        return dir;
    }

    /**
     * The level is ignored here, whereas real MMKV passes it on to its native logger.
     */
    public static void setLogLevel(MMKVLogLevel level) {
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    /**
     * Mode and crypt key are ignored, so this store is neither encrypted nor shared across
     * processes, unlike real MMKV.
     */
    public static MMKV defaultMMKV(int mode, String cryptKey) {
        return defaultMMKV();
    }

    public static MMKV mmkvWithID(String id) {
        synchronized (stores) {
            if (rootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV store = stores.get(id);
            if (store == null) {
                store = new MMKV(new File(rootDir, id));
                stores.put(id, store);
            }
            return store;
        }
    }

    /**
     * MULTI_PROCESS_MODE has no effect here: each process keeps its own map and rewrites the file
     * on its own, where real MMKV shares one store between processes.
     */
    public static MMKV mmkvWithID(String id, int mode) {
        return mmkvWithID(id);
    }

    /**
     * The crypt key is ignored and values are written unencrypted, while real MMKV encrypts the
     * store with it.
     */
    public static MMKV mmkvWithID(String id, int mode, String cryptKey) {
        return mmkvWithID(id);
    }

    @SuppressWarnings("unchecked")
    private MMKV(File file) {
        this.file = file;
        HashMap<String, Object> read = new HashMap<>();
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                read = (HashMap<String, Object>) in.readObject();
            } catch (Exception ignored) {
            }
        }
        values = read;
    }

    private synchronized boolean set(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(values);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private synchronized <T> T get(String key, Class<T> type, T defaultValue) {
        Object value = values.get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    public boolean encode(String key, boolean value) { return set(key, value); }
    public boolean encode(String key, int value) { return set(key, value); }
    public boolean encode(String key, long value) { return set(key, value); }
    public boolean encode(String key, float value) { return set(key, value); }
    public boolean encode(String key, double value) { return set(key, value); }
    public boolean encode(String key, String value) { return set(key, value); }
    public boolean encode(String key, byte[] value) { return set(key, value); }

    public boolean encode(String key, Set<String> value) {
        return set(key, value == null ? null : new HashSet<>(value));
    }

    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            return set(key, null);
        }
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return set(key, new ParcelBytes(bytes));
    }

    public long decodeLong(String key) { return decodeLong(key, 0L); }
    public long decodeLong(String key, long defaultValue) { return get(key, Long.class, defaultValue); }
    public double decodeDouble(String key) { return decodeDouble(key, 0.0); }
    public double decodeDouble(String key, double defaultValue) { return get(key, Double.class, defaultValue); }
    public String decodeString(String key) { return decodeString(key, null); }
    public String decodeString(String key, String defaultValue) { return get(key, String.class, defaultValue); }
    public byte[] decodeBytes(String key) { return decodeBytes(key, null); }
    public byte[] decodeBytes(String key, byte[] defaultValue) { return get(key, byte[].class, defaultValue); }

    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        ParcelBytes stored = get(key, ParcelBytes.class, null);
        if (stored == null) {
            return null;
        }
        try {
            Parcelable.Creator<?> creator = (Parcelable.Creator<?>) tClass.getField("CREATOR").get(null);
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(stored.bytes, 0, stored.bytes.length);
            parcel.setDataPosition(0);
            Object result = creator.createFromParcel(parcel);
            parcel.recycle();
            return tClass.cast(result);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean containsKey(String key) {
        synchronized (this) {
            return values.containsKey(key);
        }
    }

    public int importFromSharedPreferences(SharedPreferences preferences) {
        Map<String, ?> all = preferences.getAll();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            Object value = entry.getValue();
            set(entry.getKey(), value instanceof Set ? new HashSet<>((Set<?>) value) : value);
        }
        return all.size();
    }

    // SharedPreferences

    @Override
    public synchronized Map<String, ?> getAll() {
        // Returns a copy of every entry, whereas real MMKV throws UnsupportedOperationException
        // from getAll and points callers to allKeys.
        return new HashMap<>(values);
    }

    @Override
    public String getString(String key, String defValue) { return get(key, String.class, defValue); }

    @Override
    @SuppressWarnings("unchecked")
    public Set<String> getStringSet(String key, Set<String> defValues) { return get(key, Set.class, defValues); }

    @Override
    public int getInt(String key, int defValue) { return get(key, Integer.class, defValue); }

    @Override
    public long getLong(String key, long defValue) { return get(key, Long.class, defValue); }

    @Override
    public float getFloat(String key, float defValue) { return get(key, Float.class, defValue); }

    @Override
    public boolean getBoolean(String key, boolean defValue) { return get(key, Boolean.class, defValue); }

    @Override
    public boolean contains(String key) { return containsKey(key); }

    @Override
    public Editor edit() { return this; }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("Not implement in MMKV");
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("Not implement in MMKV");
    }

    // SharedPreferences.Editor: each put is stored at once.

    @Override
    public Editor putString(String key, String value) { encode(key, value); return this; }

    @Override
    public Editor putStringSet(String key, Set<String> values) { encode(key, values); return this; }

    @Override
    public Editor putInt(String key, int value) { encode(key, value); return this; }

    @Override
    public Editor putLong(String key, long value) { encode(key, value); return this; }

    @Override
    public Editor putFloat(String key, float value) { encode(key, value); return this; }

    @Override
    public Editor putBoolean(String key, boolean value) { encode(key, value); return this; }

    @Override
    public Editor remove(String key) { set(key, null); return this; }

    @Override
    public Editor clear() {
        synchronized (this) {
            values.clear();
        }
        set("", null);
        return this;
    }

    @Override
    public boolean commit() { return true; }

    @Override
    public void apply() { }

    private static final class ParcelBytes implements java.io.Serializable {
        final byte[] bytes;

        ParcelBytes(byte[] bytes) {
            this.bytes = bytes;
        }
    }
}
