/*
 * Stores and reads the user's id, token and login flag in the private "toon_user" preferences
 * file. Each call fetches the file through the app context, so none of it works before the
 * Application has started. Writes use apply, which returns before the disk write ends.
 */
package com.syvero.toon.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's id, token and login flag.
 */
public class SharedPreferencesUtil {
    private static final SharedPreferencesUtil INSTANCE = new SharedPreferencesUtil();

    public static SharedPreferencesUtil getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContextUtils.getAppContext().getSharedPreferences("toon_user", Context.MODE_PRIVATE);
    }

    public String getUserId() {
        // An absent key reads as "" here and as false for the login flag.
        return prefs().getString("userId", "");
    }

    public void putUserId(String userId) {
        prefs().edit().putString("userId", userId).apply();
    }

    public String getToken() {
        return prefs().getString("token", "");
    }

    public void putToken(String token) {
        prefs().edit().putString("token", token).apply();
    }

    public boolean getIsLoginSuccess() {
        return prefs().getBoolean("isLoginSuccess", false);
    }

    public void putIsLoginSuccess(boolean isLoginSuccess) {
        prefs().edit().putBoolean("isLoginSuccess", isLoginSuccess).apply();
    }
}
