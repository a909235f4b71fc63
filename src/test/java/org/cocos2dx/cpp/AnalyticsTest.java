/*
 * Tests that AnalyticsManager sends each call to both Firebase Analytics and Flurry and adapts
 * event names for Firebase. Both services are observed through their log lines under their own
 * tags, so the expected strings mirror those log formats.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AnalyticsTest extends AppTest {
    static final String LONG_NAME = "a very long event name.with dots in it";

    static List<String> firebase() {
        return logs("FirebaseAnalytics");
    }

    static List<String> flurry() {
        List<String> lines = logs("FlurryAgent");
        // Drops the first line, which is the session start that the Flurry agent logs when it is
        // started.
        return lines.subList(1, lines.size());
    }

    @Test
    public void eventsAndUserPropertiesReachBothServices() {
        AnalyticsManager analytics = launch().analyticsManager;
        analytics.logEvent("level.done");
        analytics.logEventWithParams("shop open", new String[] {"from", "menu", "coins.left", "30"});
        analytics.setUserProperty("fav.board", "classic");
        // For Firebase, dots and spaces become underscores in event names and parameter keys,
        // while Flurry keeps the names as given.
        assertEquals(Arrays.asList("event level_done", "event shop_open coins_left=30 from=menu",
                "user property fav_board=classic"), firebase());
        assertEquals(Arrays.asList("event level.done", "event shop open {coins.left=30, from=menu}"), flurry());
    }

    @Test
    public void timedEventsEndWithTheirDuration() {
        AnalyticsManager analytics = launch().analyticsManager;
        analytics.startLogEvent("round");
        analytics.endLogEvent("round");
        analytics.startLogEventWithParams("match", new String[] {"mode", "501"});
        analytics.endLogEventWithParams("match", new String[] {"winner", "me"});
        // Firebase gets only the start of a timed event, with its start parameters; end parameters
        // and the duration reach Flurry alone.
        assertEquals(Arrays.asList("event round", "event match mode=501"), firebase());
        List<String> flurry = flurry();
        assertEquals(Arrays.asList("timed event round", "timed event match {mode=501}"),
                Arrays.asList(flurry.get(0), flurry.get(2)));
        assertTrue(flurry.get(1).matches("end round after \\d+ ms"));
        assertTrue(flurry.get(3).matches("end match after \\d+ ms \\{winner=me\\}"));
    }

    @Test
    public void longNamesAreCutForFirebaseAndAnOddKeyIsDropped() {
        AnalyticsManager analytics = launch().analyticsManager;
        analytics.logEventWithParams(LONG_NAME, new String[] {"kept", "1", "odd"});
        // The 38-character name, once underscored, is cut to its first 32 characters; the unpaired
        // last key "odd" is dropped for both services.
        assertEquals(Collections.singletonList("event a_very_long_event_name_with_dots kept=1"), firebase());
        assertEquals(Collections.singletonList("event " + LONG_NAME + " {kept=1}"), flurry());
    }
}
