/*
 * Holds process-wide settings for MMKV key-value storage and wraps its get, put and remove calls.
 * One lazily created instance carries the Application, the encryption flag and key, and a flag for
 * migrating SharedPreferences. init must run first, since it initializes MMKV and stores the
 * Application that migration reads. Every accessor gets its store through getStore, so the current
 * encryption and migration settings apply on each call. The wrapper methods without an ID use the
 * store named by DEFAULT_STORE_ID, and all stores open in multi-process mode.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.getkeepsafe.relinker.ReLinker;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import java.util.HashSet;
import java.util.Set;

public class MmkvStore {
	/**
	 * This ID names an ordinary MMKV store. It is not MMKV's own default instance, which getStore
	 * opens only for a null or empty ID.
	 */
	public static final String DEFAULT_STORE_ID = "wifi_mmkv";

	/**
	 * volatile lets the double-checked locking in getInstance publish a fully built instance to
	 * other threads.
	 */
	private static volatile MmkvStore instance;

	private Application application;
	private String cryptKey;
	private boolean encrypted;
	private boolean migrateFromSharedPreferences;

	private MmkvStore() {
	}

	/**
	 * 获取单例。
	 *
	 * @return {@link MmkvStore}
	 */
	public static MmkvStore getInstance() {
		if (instance == null) {
			synchronized (MmkvStore.class) {
				if (instance == null) {
					instance = new MmkvStore();
				}
			}
		}
		return instance;
	}

	//region wrapper methods
	public MMKV getDefaultStore() {
		return getStore(DEFAULT_STORE_ID);
	}

	public void setMigrateFromSharedPreferences(final boolean migrate) {
		this.migrateFromSharedPreferences = migrate;
	}

	/**
	 * This affects only stores obtained after the call, because getStore reads these fields each
	 * time. The key is ignored while encrypted is false.
	 */
	public void setEncryption(boolean encrypted, String cryptKey) {
		this.encrypted = encrypted;
		this.cryptKey = cryptKey;
	}

	public void setLogLevel(final MMKVLogLevel level) {
		MMKV.setLogLevel(level);
	}

	public void init(Application app) {
		application = app;
		String rootDir = application.getFilesDir().getAbsolutePath() + "/mmkv";
		// On API 19, MMKV gets an explicit root under the app's files directory and loads its
		// native library through ReLinker. Other versions use MMKV's initialization from the
		// Application.
		if (Build.VERSION.SDK_INT == 19) {
			MMKV.initialize(rootDir, libName -> {
				ReLinker.loadLibrary(app, libName);
			});
		} else {
			MMKV.initialize(app);
		}
	}

	@SuppressWarnings("ConstantConditions")
	public MMKV getStore(String mmapID) {
		MMKV store;
		// A null or empty ID opens MMKV's default instance, not the DEFAULT_STORE_ID store, so
		// getStore("") and getDefaultStore() read different data. The key is passed only when
		// encrypted is true.
		if (TextUtils.isEmpty(mmapID)) {
			store = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, encrypted ? cryptKey : null);
		} else {
			if (encrypted) {
				store = MMKV.mmkvWithID(mmapID, MMKV.MULTI_PROCESS_MODE, cryptKey);
			} else {
				store = MMKV.mmkvWithID(mmapID, MMKV.MULTI_PROCESS_MODE);
			}
		}

		// move the matching SharedPreferences into MMKV and empty them
		if (migrateFromSharedPreferences) {
			SharedPreferences prefs;
			if (TextUtils.isEmpty(mmapID)) {
				// An empty ID pairs with the app's default SharedPreferences and any other ID with
				// the preferences file of the same name, such as account_shared_file for
				// getAccountStore. Both lookups rely on init having stored the Application.
				prefs = PreferenceManager.getDefaultSharedPreferences(application);
			} else {
				prefs = application.getSharedPreferences(mmapID, Context.MODE_PRIVATE);
			}

			if (store != null) {
				// While migration is on, this runs on every getStore call. After the first call
				// the preferences have been cleared, so later imports bring in nothing new.
				store.importFromSharedPreferences(prefs);
				prefs.edit().clear().apply();
			}
		}
		return store;
	}

	public MMKV getAccountStore() {
		return getStore("account_shared_file");
	}

	public void putBoolean(String mmapID, String key, boolean value) {
		getStore(mmapID).putBoolean(key, value);
	}

	public void putInt(String key, int value) {
		getDefaultStore().putInt(key, value);
	}

	public void putLong(String key, long value) {
		getDefaultStore().putLong(key, value);
	}

	public void putString(String mmapID, String key, String value) {
		getStore(mmapID).putString(key, value);
	}

	public void putFloat(String mmapID, String key, float value) {
		getStore(mmapID).putFloat(key, value);
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return getDefaultStore().getBoolean(key, defaultValue);
	}

	public void putInt(String mmapID, String key, int value) {
		getStore(mmapID).putInt(key, value);
	}

	public void putLong(String mmapID, String key, long value) {
		getStore(mmapID).putLong(key, value);
	}

	public void putDouble(String key, double value) {
		// SharedPreferences has no double or byte-array setter, so these use MMKV's encode.
		getDefaultStore().encode(key, value);
	}

	public void putStringSet(String mmapID, String key, Set<String> value) {
		getStore(mmapID).putStringSet(key, value);
	}

	public void putStringSet(String key, Set<String> value) {
		getDefaultStore().putStringSet(key, value);
	}

	public void putString(String key, String value) {
		getDefaultStore().putString(key, value);
	}

	public void encodeBytes(String key, byte[] value) {
		getDefaultStore().encode(key, value);
	}

	public void putParcelable(String key, Parcelable value) {
		getDefaultStore().encode(key, value);
	}

	public void putParcelable(String mmapID, String key, Parcelable value) {
		getStore(mmapID).encode(key, value);
	}

	public void putFloat(String key, float value) {
		getDefaultStore().putFloat(key, value);
	}

	public void putBoolean(String key, boolean value) {
		getDefaultStore().putBoolean(key, value);
	}

	/**
	 * Single-argument getters fall back to zero, false, an empty string or a new empty set when no
	 * default is given.
	 */
	public int getInt(String key) {
		return getDefaultStore().getInt(key, 0);
	}

	public int getInt(String key, int defaultValue) {
		return getDefaultStore().getInt(key, defaultValue);
	}

	public float getFloat(String key) {
		return getDefaultStore().getFloat(key, 0);
	}

	public float getFloat(String key, float defaultValue) {
		return getDefaultStore().getFloat(key, defaultValue);
	}

	public long getLong(String key) {
		return getDefaultStore().getLong(key, 0);
	}

	public long getLong(String key, long defaultValue) {
		return getDefaultStore().getLong(key, defaultValue);
	}

	public boolean getBoolean(String key) {
		return getDefaultStore().getBoolean(key, false);
	}

	public String getString(String key) {
		return getDefaultStore().getString(key, "");
	}

	public String getString(String key, String defaultValue) {
		return getDefaultStore().getString(key, defaultValue);
	}

	public double getDouble(String key) {
		return getDefaultStore().decodeDouble(key);
	}

	public double getDouble(String key, double defaultValue) {
		return getDefaultStore().decodeDouble(key, defaultValue);
	}

	public byte[] getBytes(String key) {
		return getDefaultStore().decodeBytes(key);
	}

	public byte[] getBytes(String key, byte[] defaultValue) {
		return getDefaultStore().decodeBytes(key, defaultValue);
	}

	public Set<String> getStringSet(String key) {
		return getDefaultStore().getStringSet(key, new HashSet<>());
	}

	public Set<String> getStringSet(String key, Set<String> defaultValue) {
		return getDefaultStore().getStringSet(key, defaultValue);
	}

	public <T extends Parcelable> T getParcelable(String key, Class<T> tClass) {
		return getDefaultStore().decodeParcelable(key, tClass);
	}

	public boolean getBoolean(String mmapID, String key, boolean defaultValue) {
		return getStore(mmapID).getBoolean(key, defaultValue);
	}

	public int getInt(String mmapID, String key, int defaultValue) {
		return getStore(mmapID).getInt(key, defaultValue);
	}

	public float getFloat(String mmapID, String key, float defaultValue) {
		return getStore(mmapID).getFloat(key, defaultValue);
	}

	public long getLong(String mmapID, String key, long defaultValue) {
		return getStore(mmapID).getLong(key, defaultValue);
	}

	public double getDouble(String mmapID, String key, double defaultValue) {
		return getStore(mmapID).decodeDouble(key, defaultValue);
	}

	public String getString(String mmapID, String key, String defaultValue) {
		return getStore(mmapID).getString(key, defaultValue);
	}

	public byte[] getBytes(String mmapID, String key, byte[] defaultValue) {
		return getStore(mmapID).decodeBytes(key, defaultValue);
	}

	public Set<String> getStringSet(String mmapID, String key, Set<String> defaultValue) {
		return getStore(mmapID).getStringSet(key, defaultValue);
	}

	public boolean containsKey(String mmapID, String key) {
		return getStore(mmapID).contains(key);
	}

	public boolean hasKey(String key) {
		return getDefaultStore().contains(key);
	}

	public void removeKey(String mmapID, String key) {
		getStore(mmapID).remove(key);
	}

	public void remove(String key) {
		getDefaultStore().remove(key);
	}

	public void clearStore(String mmapID) {
		// With a null or empty ID this clears MMKV's default instance, following getStore's rule.
		getStore(mmapID).clear();
	}

	public void clearAll() {
		// Clears only the DEFAULT_STORE_ID store. Stores opened by ID, the account store and
		// MMKV's default instance keep their data.
		getDefaultStore().clear();
	}
	//endregion wrapper methods
}
