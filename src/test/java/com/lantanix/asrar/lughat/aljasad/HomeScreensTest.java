/*
 * Robolectric tests that drive the home screen, its options menu and drawer, the report form, the
 * two web pages and the about screen as a user would, then check the intent each action starts.
 * Each test builds an activity through setup() and performs a click or menu action. next() reads
 * the started intent back after draining the main looper, so work posted by the handler has run
 * first. chosen() checks a chooser's title and unwraps its target, and assertView and assertOpens
 * check either a view action with its URL or an explicit target class. The @Before step clears
 * static state, so a test's result does not depend on which tests ran before it.
 */
package com.lantanix.asrar.lughat.aljasad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    /**
     * Store page URL that the rate card, the store menu item and both share texts are all expected
     * to carry; one constant keeps those checks in step.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.lantanix.asrar.lughat.aljasad";

    /**
     * Runs before every test: both fields are static and outlive a single activity, so without
     * this a value set during one test could carry over into the next.
     */
    @Before
    public void reset() {
        app.book.ui.ConsentManager.instance = null;
        com.google.android.gms.ads.MobileAds.initializations = 0;
    }

    private static Intent next(Activity activity) {
        // Idling first runs any work the click handler posted to the main thread; without it the
        // start may not be recorded yet and the assert below would fail.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the recorded intent, so successive calls see the starts
        // in the order they happened.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    private static Intent chosen(Intent chooser, String title) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        // Returns the wrapped target intent so callers can check its action and extras; the action
        // and title checks fail first if this is not the expected chooser.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static void assertView(Intent intent, String url) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    private static void assertOpens(Intent intent, Class<?> type) {
        // getComponent() is null for an implicit intent, so this throws rather than failing an
        // assert when the screen started a view or chooser intent instead.
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void homeShowsToolbarAndFiveCardsThatEachOpenTheirTarget() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(main.toolbar, main.findViewById(R.id.toolbar));
        assertNotNull(main.getSupportActionBar());
        assertNotNull(main.findViewById(R.id.adContainer));
        // Expected titles in adapter order: titles[i] must match the card at position i.
        String[] titles = {"rate", "book", "other", "store", "share"};
        assertEquals(5, main.recyclerView.getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) {
            android.view.View card = main.recyclerView.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(titles[i], ((TextView) card.findViewById(R.id.card_title)).getText().toString());
            assertFalse(((TextView) card.findViewById(R.id.card_subtitle)).getText().toString().isEmpty());
            assertNotNull(((ImageView) card.findViewById(R.id.card_icon)).getDrawable());
        }
        assertView(click(main, 0), STORE);
        assertOpens(click(main, 1), ListChapterBook.class);
        // The book card also shows a toast; it is checked after the start because both come from
        // the same click.
        assertEquals("Opening the book…", ShadowToast.getTextOfLatestToast());
        assertView(click(main, 2), "https://example.com/apps");
        assertOpens(click(main, 3), Our_Services_ADS.class);
        Intent share = chosen(click(main, 4), "Share via");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static Intent click(MainActivity main, int card) {
        main.recyclerView.findViewHolderForAdapterPosition(card).itemView.performClick();
        return next(main);
    }

    @Test
    public void optionsMenuItemsOpenPagesStoreAboutAndShare() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each start is read before the next click, so one leftover intent cannot be matched
        // against the wrong menu item.
        shadowOf(main).clickMenuItem(R.id.writer_apps);
        assertOpens(next(main), Our_Services_ADS.class);
        shadowOf(main).clickMenuItem(R.id.privacy_policy);
        assertOpens(next(main), PrivacyPolicy.class);
        shadowOf(main).clickMenuItem(R.id.app_store);
        assertView(next(main), STORE);
        shadowOf(main).clickMenuItem(R.id.our_application);
        assertOpens(next(main), AboutActivity.class);
        shadowOf(main).clickMenuItem(R.id.share_app);
        Intent share = chosen(next(main), "Share the app");
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void drawerItemsOpenBookmarksQuotesAndReportAndCloseTheDrawer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] items = {R.id.nav_bookmarks, R.id.nav_quotes, R.id.nav_report};
        Class<?>[] screens = {CommentListActivity.class, QuoteActivityBook.class, ReportProblem.class};
        for (int i = 0; i < 3; i++) {
            // Opens the drawer without animation, so it is fully open before the item action runs.
            main.drawerLayout.openDrawer(GravityCompat.START, false);
            // performIdentifierAction returns true only when the item was handled, which shows the
            // navigation listener took it.
            assertTrue(main.navigationView.getMenu().performIdentifierAction(items[i], 0));
            assertOpens(next(main), screens[i]);
            for (int frame = 0; frame < 40; frame++) { // runs the closing slide
                // Forty steps of 20 ms give 800 ms of looper time; calling computeScroll each step
                // advances the drawer's settling slide, which otherwise would not finish and the
                // drawer would still report open.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                main.drawerLayout.computeScroll();
            }
            assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void reportSendsTitleAndMessageThroughMailtoChooser() {
        ReportProblem rp = Robolectric.buildActivity(ReportProblem.class).setup().get();
        ((EditText) rp.findViewById(R.id.titleInput)).setText("Crash");
        ((EditText) rp.findViewById(R.id.messageInput)).setText("It crashes on page 3");
        // The send control has the id searchButton; with both fields filled it must start a SENDTO
        // mail intent wrapped in a chooser, carrying the title as subject and the message as body.
        rp.findViewById(R.id.searchButton).performClick();
        Intent mail = chosen(next(rp), "Choose an email client");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@mail.example", mail.getDataString());
        assertEquals("Crash", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("It crashes on page 3", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void webPagesLoadTheirUrlAndBackStepsThroughHistoryFirst() {
        Class<?>[] pages = {PrivacyPolicy.class, Our_Services_ADS.class};
        String[] urls = {"https://example.com/privacy", "https://example.com/services"};
        for (int i = 0; i < 2; i++) {
            // The unchecked cast lets one loop build both page classes.
            Activity activity = Robolectric.buildActivity((Class<Activity>) pages[i]).setup().get();
            ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webview));
            assertEquals(urls[i], web.getLastLoadedUrl());
            // Two history entries give the WebView somewhere to go back to; the asserts expect the
            // first back press to step back once and keep the activity, and the second, with no
            // earlier entry left, to finish it.
            web.pushEntryToHistory(urls[i]);
            web.pushEntryToHistory(urls[i] + "/more");
            activity.onBackPressed();
            assertEquals(1, web.getGoBackInvocations());
            assertFalse(activity.isFinishing());
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void aboutButtonsOpenSocialLinksThroughTitledChoosers() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.btn_facebook).performClick();
        // Each social button must wrap a view intent for its profile URL in a chooser with its own
        // titled prompt.
        assertView(chosen(next(about), "تابعنا على فيسبوك"), "https://www.facebook.com/examplestudio");
        about.findViewById(R.id.btn_linkedin).performClick();
        assertView(chosen(next(about), "تابعنا على لينكدإن"), "http://www.linkedin.com/in/examplestudio");
        about.findViewById(R.id.btn_instagram).performClick();
        assertView(chosen(next(about), "تابعنا على انستغرام"), "https://www.instagram.com/examplestudio");
    }
}
