package com.weldeto.wellness.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.weldeto.wellness.MyApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * One named SharedPreferences file. Writes are committed at once, since the app may end its
 * process right after.
 */
public class SPUtils {
    private final SharedPreferences mSp;

    private SPUtils(String name) {
        mSp = MyApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(String name) {
        return new SPUtils(name);
    }

    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    /**
     * Returns a copy, so the caller may change it.
     */
    public Set<String> getStringSet(String key, Set<String> defValue) {
        return new HashSet<>(mSp.getStringSet(key, defValue));
    }

    public void put(String key, String value) {
        mSp.edit().putString(key, value).commit();
    }

    public void put(String key, boolean value) {
        mSp.edit().putBoolean(key, value).commit();
    }

    public void put(String key, Set<String> value) {
        mSp.edit().putStringSet(key, new HashSet<>(value)).commit();
    }
}
