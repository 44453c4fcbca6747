/*
 * Stores string values as user data on an Android account, keeping them in memory until setAccount
 * supplies one. Before that, put and get use pendingValues. setAccount then posts a task to the
 * inherited handler that writes each buffered entry to the account and empties the buffer. Arrays
 * are stored as one newline-joined string.
 */
package com.bytedance.applog;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Persist data to the accounts.
 */
public class AccountDataStore extends KeyValueStore {

    public Account account;
    public final AccountManager accountManager;
    /**
     * Holds writes made while account is null; it is concurrent because the flush task runs later
     * through handler while callers may still write.
     */
    public final ConcurrentHashMap<String, String> pendingValues = new ConcurrentHashMap<>();

    public AccountDataStore(final Context context) {
        this.accountManager = AccountManager.get(context);
    }

    /**
     * A null account is ignored, so a store that already has an account never goes back to
     * buffering.
     */
    public void setAccount(final Account account) {
        if (account == null) {
            return;
        }
        this.account = account;
        if (this.pendingValues != null && this.pendingValues.size() > 0) {
            // Flush all pending values.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (pendingValues != null && pendingValues.size() > 0) {
                            if (accountManager != null) {
                                for (Map.Entry<String, String> item : pendingValues.entrySet()) {
                                    if (item == null) {
                                        continue;
                                    }
                                    accountManager.setUserData(account, item.getKey(), item.getValue());
                                }
                                // Reached only after every entry is written; if setUserData
                                // throws, the catch skips this and the buffer is left as it was.
                                pendingValues.clear();
                            }
                        }
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    @SuppressLint("MissingPermission")
    @Override
    public void remove(String key) {
        // The key is dropped from the buffer as well as the account, so a removal made before
        // setAccount is not replayed by the later flush.
        if (pendingValues!=null && pendingValues.containsKey(key)) {
            pendingValues.remove(key);
        }
        try {
            if (account != null && accountManager != null) {
                accountManager.setUserData(account, key, null);
            }
        } catch (final Exception e) {
        }

        final KeyValueStore next = this.next;
        if (next != null) {
            next.remove(key);
        }
    }

    @Override
    public void put(String key, String value) {
        // Until an account is set, values live only in memory; a null key or value is ignored there too.
        if (account == null) {
            if (key != null && value != null) {
                pendingValues.put(key, value);
            }
            return;
        }

        if (key == null || value == null) {
            return;
        }

        try {
            accountManager.setUserData(account, key, value);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void putStringArray(String key, String[] values) {
        if (key == null || values == null) {
            return;
        }
        // For example {"a","b"} is stored as "a\nb"; an element that contains a newline splits
        // into extra elements on read.
        this.put(key, TextUtils.join("\n", values));
    }

    @Override
    public String get(String key) {
        if (account == null) {
            // Before setAccount, reads see only buffered values, not data already held on any
            // account.
            return pendingValues.get(key);
        }

        try {
            return accountManager.getUserData(account, key);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return null;
    }

    @Override
    public String[] getStringArray(String key) {
        String string = this.get(key);
        // An empty stored string reads back as null, so an empty array from putStringArray comes
        // back as null rather than an empty array.
        return TextUtils.isEmpty(string) ? null : string.split("\n");
    }
}
