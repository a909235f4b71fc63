// Stand-in for the cocos2d-x engine's helper: reads the settings the engine saves in one
// SharedPreferences file of the app.
package org.cocos2dx.lib;

import android.content.Context;
import android.content.SharedPreferences;

public class Cocos2dxHelper {
    public static final String PREFS_NAME = "Cocos2dxPrefsFile";
    private static SharedPreferences sSettings;

    public static void init(Context context) {
        sSettings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolForKey(String key, boolean defaultValue) {
        return sSettings.getBoolean(key, defaultValue);
    }
}
