/*
 * Wraps the private "config" SharedPreferences for string values, shared through a lazily created
 * static instance.
 */
package com.android.torvero.app.entity;

import android.content.Context;
import android.content.SharedPreferences;

public class Config {
    private static Config mConfig;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    public Config(Context context) {
        this.mSharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        this.mEditor = mSharedPreferences.edit();
    }

    /**
     * Only the first call's Context is used; later calls return that same instance and ignore
     * their argument.
     */
    public static Config getInstance(Context context){
        if(mConfig == null){
            mConfig = new Config(context);
        }
        return mConfig;
    }

    public String getValue(String key){
        return mSharedPreferences.getString(key,"");
    }

    public void putValue(String key, String value){
        mEditor.putString(key,value);
        // commit writes synchronously, so each value is stored before putValue returns.
        mEditor.commit();
    }
}
