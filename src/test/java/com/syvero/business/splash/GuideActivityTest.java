/*
 * Robolectric tests of the guide screen that the launcher opens. They check three pages, with the
 * enter button visible only on the last one; that state survives recreation; and the enter button
 * routes by login, card and sync state. These tests clear the shared collections but run no
 * server.
 */
package com.syvero.business.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import com.syvero.TestSupport;
import com.syvero.stub.PlatformModules;
import com.syvero.toon.R;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.common.utils.sync.SyncTasksManage;
import com.syvero.toon.common.utils.sync.TaskEntity;
import com.syvero.toon.router.provider.feed.TNPFeed;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Uses the launcher intent, as Android would, then runs pending main-looper work so the pages
     * are set up.
     */
    private GuideActivity start() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.syvero.toon");
        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Jumps to the third page without animation and runs the looper so the page change is handled
     * before the button is read.
     */
    private Button lastPageButton(GuideActivity activity) {
        activity.vpGuide.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        return enterButton(activity, 2);
    }

    private Button enterButton(GuideActivity activity, int page) {
        // Reads the button field of the fragment that the adapter's getItem returns for the page.
        return ((SimpleGuideFragment) ((LinJuViewPagerAdapter) activity.vpGuide.getAdapter()).getItem(page)).button;
    }

    @Test
    public void launcherShowsThreeGuidePagesAndTheEnterButtonOnTheLastOnly() {
        // Checks that the launcher resolves to GuideActivity, which start relies on.
        assertEquals(GuideActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.syvero.toon").getComponent().getClassName());
        GuideActivity activity = start();
        // Pages 0 and 1 are expected to hide the enter button, and page 2 to show it with the
        // guide_enter text.
        assertEquals(3, activity.vpGuide.getAdapter().getCount());
        assertEquals(View.GONE, enterButton(activity, 0).getVisibility());
        assertEquals(View.GONE, enterButton(activity, 1).getVisibility());
        assertEquals(View.VISIBLE, lastPageButton(activity).getVisibility());
        assertEquals(activity.getString(R.string.guide_enter), enterButton(activity, 2).getText().toString());
    }

    @Test
    public void theGuidePagesKeepTheirImagesAndButtonWhenRecreated() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.syvero.toon");
        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class, launcher).setup();
        // The pager is moved to the last page before recreate, so the restored state includes the
        // page whose button shows.
        controller.get().vpGuide.setCurrentItem(2, false);
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int buttons = 0;
        for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
            // Every restored page must keep a non-zero image resource, and the loop counts visible
            // buttons over however many pages the manager restored.
            assertNotEquals(0, ((SimpleGuideFragment) page).res);
            buttons += ((SimpleGuideFragment) page).button.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        // Exactly one restored page shows its button.
        assertEquals(1, buttons);
    }

    @Test
    public void enterOpensLoginMainCreateCardOrTheSyncErrorDialog() {
        // not logged in: the sign-in screen
        SharedPreferencesUtil.getInstance().putIsLoginSuccess(false);
        // With the login flag false, the route to the sign-in screen carries empty prompt and
        // phone values and themeType 1.
        GuideActivity activity = start();
        lastPageButton(activity).performClick();
        // lastRoute returns the newest match, so routes from earlier cases in this test do not
        // confuse later ones.
        PlatformModules.Route login = TestSupport.lastRoute("userProvider", "/openLoginActivity");
        assertNotNull(login);
        assertEquals("", login.params.get("prompt"));
        assertEquals("", login.params.get("phone"));
        assertEquals(1, login.params.get("themeType"));

        // logged in with a card: the main tabs at index 0, showing the home page
        TestSupport.signIn("u_1");
        // After signIn the login flag stays set for this case and the two after it; only the card
        // list and the sync state change between them.
        TNPFeed card = new TNPFeed();
        card.feedId = "c_1";
        PlatformModules.myCards.add(card);
        activity = start();
        lastPageButton(activity).performClick();
        Bundle bundle = (Bundle) TestSupport.lastRoute("mainProvider", "/openMainActivityForAnim").params.get("bundle");
        assertEquals(0, bundle.getInt("indexPage"));
        // The main route is also expected to start MainHostActivity.
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.syvero.stub.MainHostActivity", main.getComponent().getClassName());

        // logged in, no card, no failed sync task: card creation
        PlatformModules.myCards.clear();
        activity = start();
        lastPageButton(activity).performClick();
        // enterType is compared as the string "0", not as a number.
        assertEquals("0", TestSupport.lastRoute("cardProvider", "/openCreateCard").params.get("enterType"));

        // a sync task that failed: the error dialog, whose answer clears the login flag and finishes
        SyncTasksManage.getInstance().taskEnded(new TaskEntity(2), 1, 1, true);
        activity = start();
        lastPageButton(activity).performClick();
        // The newest dialog must be the one whose message is welcome_data_error.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.welcome_data_error), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the button before the screen's state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Answering the dialog must clear the login flag and finish the guide screen.
        assertEquals(false, SharedPreferencesUtil.getInstance().getIsLoginSuccess());
    }
}
