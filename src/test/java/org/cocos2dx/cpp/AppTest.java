/*
 * Base for the app's Robolectric tests. It resets state before each test, and its launch builds,
 * starts and resumes AppActivity and then drains the main looper. It also reads back log lines by
 * tag, and events() reads the "AppActivity" tag, where the activity logs each callback it
 * receives.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Starts AppActivity as Robolectric's host does, with the stand-in services emptied first. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void emptyServices() {
        com.android.billingclient.api.c_2.reset();
        com.google.android.gms.games.e.reset();
        com.google.android.gms.auth.api.signin.a_2.a(null, null).z();
    }

    static AppActivity launch() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    static List<String> events() {
        return logs("AppActivity");
    }
}
