/*
 * Tests Play Games sign-in and the leaderboard and achievement calls that AppActivity inherits,
 * driving activity results through Robolectric. A test signs in by answering the sign-in screen
 * with an account, and after that a new launch signs in silently. With nobody signed in, or before
 * silent sign-in has run, the game calls send nothing and the show calls fall back to starting
 * sign-in. Achievement progress is given as a percentage and turned into steps out of the defined
 * total.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.e;
import com.google.android.gms.games.i;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class GamesTest extends AppTest {
    static final String SIGN_IN = com.google.android.gms.auth.api.signin.c_2.ACTION_SIGN_IN;

    static ShadowActivity.IntentForResult nextScreen(AppActivity activity) {
        // Pops the next activity started for a result, or null when none was started.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    static AppActivity signedIn() {
        AppActivity activity = launch();
        activity.startSignInIntent();
        ShadowActivity.IntentForResult screen = nextScreen(activity);
        assertEquals(SIGN_IN, screen.intent.getAction());
        // Answers the sign-in screen as if an account had been picked.
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "player@example.com"));
        return activity;
    }

    static int steps(AppActivity activity, String id) {
        // Returns V() of the entry whose B() equals id; an unknown id fails the test.
        for (com.google.android.gms.games.p.a_2 achievement : activity.mAchievementsClient.c(false).k().a()) {
            if (achievement.B().equals(id)) return achievement.V();
        }
        throw new AssertionError(id);
    }

    @Test
    public void signInScreenResultConnectsBothClients() {
        AppActivity activity = signedIn();
        assertTrue(activity.isSignedIn());
        assertNotNull(activity.mAchievementsClient);
        assertNotNull(activity.mLeaderboardsClient);
        assertTrue(events().contains("OnGoogleServicesConnected"));
    }

    @Test
    public void failedSignInShowsTheErrorOrTheFallbackText() {
        AppActivity activity = launch();
        activity.startSignInIntent();
        Intent screen = nextScreen(activity).intent;
        shadowOf(activity).receiveResult(screen, Activity.RESULT_CANCELED, new Intent());
        // With an empty result intent the dialog shows a status message; with no intent at all it
        // shows the fallback text below.
        assertEquals("12501: sign-in cancelled", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        shadowOf(activity).receiveResult(screen, Activity.RESULT_CANCELED, null);
        assertEquals("There was an issue with sign in.  Please try again later.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(activity.isSignedIn());
        assertNull(activity.mLeaderboardsClient);
    }

    @Test
    public void signedInAccountSignsInSilentlyAndSignsOut() {
        signedIn();
        AppActivity again = launch();
        // The account from the earlier sign-in carries over to the new activity.
        assertTrue(logs("GameActivity").contains("signInSilently(): success"));
        assertNotNull(again.mAchievementsClient);

        again.signOut();
        assertFalse(again.isSignedIn());
        assertNull(again.mAchievementsClient);
        assertNull(again.mLeaderboardsClient);
    }

    @Test
    public void leaderboardsTakeScoresAndOpenTheirScreens() {
        AppActivity activity = signedIn();
        activity.submitScoreToLeaderboard("board", 120L);
        assertEquals(Long.valueOf(120L), e.bestScore("board"));

        activity.showLeaderboardByID("board");
        ShadowActivity.IntentForResult screen = nextScreen(activity);
        // A single leaderboard opens with request code 5001 and its id as an extra.
        assertEquals(5001, screen.requestCode);
        assertEquals("board", screen.intent.getStringExtra(i.EXTRA_LEADERBOARD_ID));

        // An empty id opens the list of all leaderboards instead.
        activity.showLeaderboardByID("");
        screen = nextScreen(activity);
        assertEquals(i.ACTION_SHOW_LEADERBOARDS, screen.intent.getAction());
        assertFalse(screen.intent.hasExtra(i.EXTRA_LEADERBOARD_ID));
    }

    @Test
    public void achievementsUnlockIncrementAndOpenTheirScreen() {
        e.defineAchievement("ach.plain", 0);
        e.defineAchievement("ach.steps", 20);
        AppActivity activity = signedIn();

        activity.unlockAchievementByID("ach.plain", 99f);
        // 99 percent is not enough; only 100 unlocks.
        assertFalse(activity.isAchievementByIDUnlocked("ach.plain"));
        activity.unlockAchievementByID("ach.plain", 100f);
        assertTrue(activity.isAchievementByIDUnlocked("ach.plain"));

        activity.incrementAchievementByID("ach.steps", 45f);
        // 45 percent of 20 steps is 9 steps, which is short of unlocking.
        assertEquals(9, steps(activity, "ach.steps"));
        assertFalse(activity.isAchievementByIDUnlocked("ach.steps"));

        activity.showAchievementsWindow();
        assertEquals(com.google.android.gms.games.a_2.ACTION_SHOW_ACHIEVEMENTS, nextScreen(activity).intent.getAction());
    }

    @Test
    public void incrementSendsOnlyPositiveStepsOfCachedAchievements() {
        e.defineAchievement("inc.cached", 20);
        AppActivity activity = signedIn();
        // Defined after sign-in, so it is missing from the activity's achievement cache.
        e.defineAchievement("inc.uncached", 20);

        activity.incrementAchievementByID("inc.uncached", 50f);
        // An uncached achievement gets no increment, so it stays at 0 steps.
        assertEquals(0, steps(activity, "inc.uncached"));

        activity.incrementAchievementByID("inc.cached", 45f);
        activity.incrementAchievementByID("inc.cached", 45f);
        activity.incrementAchievementByID("inc.cached", 30f);
        // Only the positive gap to the target is sent: 45% gives 9 steps, and then the repeat and
        // 30% (6 steps) add nothing, leaving 9.
        assertEquals(9, steps(activity, "inc.cached"));

        activity.incrementAchievementByID("inc.uncached", 100f);
        assertEquals(20, steps(activity, "inc.uncached"));
        // 100 percent does reach all 20 steps and unlocks, even for the uncached achievement.
        assertTrue(activity.isAchievementByIDUnlocked("inc.uncached"));
    }

    @Test
    public void withNobodySignedInCallsOnlyLogOrStartSignIn() {
        e.defineAchievement("nobody.plain", 0);
        AppActivity activity = launch();
        activity.submitScoreToLeaderboard("board", 5L);
        activity.unlockAchievementByID("nobody.plain", 100f);
        activity.incrementAchievementByID("nobody.plain", 100f);
        assertNull(e.bestScore("board"));
        assertFalse(activity.isAchievementByIDUnlocked("nobody.plain"));
        // None of the three calls opened a screen.
        assertNull(nextScreen(activity));

        activity.showAchievementsWindow();
        activity.showAllLeaderboards();
        activity.showLeaderboardByID("board");
        activity.signOut();
        // Each of the four calls above started sign-in instead, with request code 9001.
        for (int n = 0; n < 4; n++) {
            ShadowActivity.IntentForResult screen = nextScreen(activity);
            assertEquals(SIGN_IN, screen.intent.getAction());
            assertEquals(9001, screen.requestCode);
        }
    }

    @Test
    public void cachedAccountBeforeSilentSignInNeitherCrashesNorSends() {
        e.defineAchievement("early.plain", 0);
        signedIn();
        // create() only: onCreate runs but start and resume do not, so silent sign-in has not run
        // even though an account is saved.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).create().get();
        activity.submitScoreToLeaderboard("early.board", 7L);
        activity.unlockAchievementByID("early.plain", 100f);
        activity.incrementAchievementByID("early.plain", 100f);
        assertNull(e.bestScore("early.board"));
        assertFalse(activity.isAchievementByIDUnlocked("early.plain"));

        activity.showAchievementsWindow();
        activity.showAllLeaderboards();
        activity.showLeaderboardByID("early.board");
        // The three show calls fall back to the sign-in screen.
        for (int n = 0; n < 3; n++) assertEquals(SIGN_IN, nextScreen(activity).intent.getAction());
    }
}
