/*
 * Robolectric tests of how MainActivity, ListChapterBook and Book_Pdf gather consent, start the
 * mobile ads SDK, place banners and set up push messages. Before each test, the ConsentManager
 * singleton and the MobileAds initialization counter are cleared, so counts apply to one test
 * only. Consent state and the form cache come from the application's ConsentComponent. They are
 * therefore shared by every screen started in a test and survive a screen being recreated.
 */
package com.lantanix.asrar.lughat.aljasad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import androidx.appcompat.widget.Toolbar;

import app.book.ui.ConsentManager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;
import com.onesignal.debug.LogLevel;
import com.onesignal.debug.internal.DebugManager;
import com.onesignal.internal.OneSignalImp;

import consent.ConsentComponent;
import consent.ConsentFormCache;
import consent.ConsentState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConsentAdsPushTest {

    @Before
    public void reset() {
        ConsentManager.instance = null;
        // initializations is static; zeroing it lets each test assert exactly one SDK start.
        MobileAds.initializations = 0;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> ActivityController<T> start(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        // Idles right after setup so that consent callbacks posted during onCreate have run.
        idle();
        return controller;
    }

    private static ConsentState state() {
        return (ConsentState) ConsentComponent.from(RuntimeEnvironment.getApplication()).consentStateProvider.get();
    }

    private static ConsentFormCache forms() {
        return (ConsentFormCache) ConsentComponent.from(RuntimeEnvironment.getApplication()).formCacheProvider.get();
    }

    /** One banner in the container, sized to its width in dp, with the given unit id and one request. */
    private static AdView banner(Activity activity, FrameLayout container, int unitId) {
        assertEquals(1, container.getChildCount());
        AdView ad = (AdView) container.getChildAt(0);
        assertEquals(activity.getString(unitId), ad.adUnitId);
        assertTrue(container.getWidth() > 0);
        float density = activity.getResources().getDisplayMetrics().density;
        // The ad width is the container width in pixels divided by density, truncated: 1080 px at
        // density 2.625 gives 411 dp.
        assertEquals((int) (container.getWidth() / density), ad.adSize.widthDp);
        assertEquals(1, ad.requests.size());
        return ad;
    }

    @Test
    public void homeRunsConsentThenInitialisesAdsOnceAndFollowsTheScreen() {
        ActivityController<MainActivity> controller = start(MainActivity.class);
        MainActivity home = controller.get();
        // After the flow, the requirement status reads 3 and the form has been shown once,
        // followed by a single ads initialization.
        assertTrue(state().getRequirementStatus() == 3);
        assertEquals(1, forms().shownCount);
        assertEquals(1, MobileAds.initializations);
        AdView ad = banner(home, home.adContainer, R.string.banner_ad_unit_id);
        controller.pause();
        // The banner follows the activity through pause and resume.
        assertTrue(ad.paused);
        controller.resume();
        assertFalse(ad.paused);
        controller.pause().stop();

        // Next start: consent is kept, ads start in onCreate and the flow's end does not start them again.
        MobileAds.initializations = 0;
        MainActivity again = start(MainActivity.class).get();
        assertEquals(1, MobileAds.initializations);
        // shownCount stays 1 because the kept consent means the form is not shown again.
        assertEquals(1, forms().shownCount);
        banner(again, again.adContainer, R.string.banner_ad_unit_id);
        // The older screen is destroyed after the new one is built: its banner goes, the new cards stay.
        controller.destroy();
        // Destroying the old screen destroys its banner without touching the new screen's five
        // cards.
        assertTrue(ad.destroyed);
        assertEquals(5, again.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void consentNotRequiredGivesAdsButNoPrivacyEntry() {
        // Status 1, set before the start, yields no form, but a banner still loads and the privacy
        // entry is hidden.
        state().setRequirementStatus(1);
        MainActivity home = start(MainActivity.class).get();
        assertEquals(0, forms().shownCount);
        banner(home, home.adContainer, R.string.banner_ad_unit_id);
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        assertFalse(toolbar.getMenu().findItem(R.id.things_more).isVisible());
    }

    private static void privacySettings(MainActivity home) {
        shadowOf(home).clickMenuItem(R.id.things_more);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup item is triggered by calling the popup's listener directly, then the looper is
        // idled so the posted result arrives.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.privacy_settings));
        idle();
    }

    @Test
    public void privacySettingsPopupShowsTheFormAndReportsEachOutcome() {
        MainActivity home = start(MainActivity.class).get();
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.things_more).isVisible());

        privacySettings(home);
        // A loaded form is shown again on request, and success produces no toast.
        assertEquals(2, forms().shownCount);
        assertEquals(0, ShadowToast.shownToastCount());

        // Without a loaded form, the request ends in a toast instead.
        forms().loadedForm.set(null);
        privacySettings(home);
        assertEquals("No form is loaded.", ShadowToast.getTextOfLatestToast());

        // With status 2 the count stays at 2, so the form is not shown, and a toast reports the
        // state.
        state().setRequirementStatus(2);
        privacySettings(home);
        assertEquals("Consent is still required.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, forms().shownCount);
    }

    @Test
    public void chapterListAndReaderLoadTheirBanners() throws Exception {
        ListChapterBook list = start(ListChapterBook.class).get();
        // The list screen starts its work on the executor, so the test waits for it before
        // checking ads.
        list.executor.submit(() -> { }).get();
        idle();
        assertEquals(1, MobileAds.initializations);
        // The list screen uses the baner_for_reg unit, while the reader uses banner_ad_unit_id.
        banner(list, list.adContainer, R.string.baner_for_reg);

        MobileAds.initializations = 0;
        Book_Pdf reader = start(Book_Pdf.class).get();
        assertEquals(1, MobileAds.initializations);
        banner(reader, reader.adContainer, R.string.banner_ad_unit_id);
    }

    @Test
    public void pushIsSetUpWithTheAppId() {
        // OneSignal.instance is shared across tests, so the permission count is read first and
        // compared as a delta.
        OneSignalImp oneSignal = OneSignal.instance;
        int requests = oneSignal.getNotifications().permissionRequests;
        MainActivity home = start(MainActivity.class).get();
        assertEquals(home.getString(R.string.oneSignalAppId), oneSignal.appId);
        assertEquals(LogLevel.VERBOSE, ((DebugManager) oneSignal.getDebug()).logLevel);
        // Starting the home screen asks for notification permission exactly once.
        assertEquals(requests + 1, oneSignal.getNotifications().permissionRequests);
    }
}
