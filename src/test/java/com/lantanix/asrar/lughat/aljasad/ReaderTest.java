/*
 * Robolectric tests for the Book_Pdf reader: which page it opens on, the chapter spinner, night
 * mode, the page jump dialog, bookmarks, the quote panel, the panel and toolbar toggles and the
 * menu starts. open() builds an intent from alternating name and value extras, starts the activity
 * and drains the main looper, so the decoded book has been delivered before any check. Results are
 * read from the activity's fields and from the JSON files the reader writes to its files
 * directory: last-read page, night mode state, bookmarks and quotes. Those files outlive an
 * activity within a test, so a later open in the same test sees state saved by an earlier one.
 */
package com.lantanix.asrar.lughat.aljasad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupMenu;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Jobs R1-R8: the reader. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    @Before
    public void reset() {
        // Clears the static instance so one test's value does not reach the next.
        app.book.ui.ConsentManager.instance = null;
        // The viewer decodes the book in an AsyncTask: run it in place, its result posts to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static Book_Pdf open(Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Book_Pdf.class);
        // Extras come in name and value pairs; an odd count throws on the missing value.
        for (int i = 0; i < extras.length; i += 2) {
            // Integer values go in as int extras and everything else is cast to String, so a value
            // of any other type throws ClassCastException.
            if (extras[i + 1] instanceof Integer) intent.putExtra((String) extras[i], (int) (Integer) extras[i + 1]);
            else intent.putExtra((String) extras[i], (String) extras[i + 1]);
        }
        Book_Pdf book = Robolectric.buildActivity(Book_Pdf.class, intent).setup().get();
        // Delivers the decode result posted to the main looper, so the page is set when open()
        // returns.
        idle();
        return book;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JSONObject json(Book_Pdf book, String name) throws Exception {
        // Parses the whole file as one JSON object, so a malformed or missing file throws and
        // fails the test.
        return new JSONObject(new String(Files.readAllBytes(new File(book.getFilesDir(), name).toPath())));
    }

    private static int lastRead(Book_Pdf book) throws Exception {
        return json(book, "my_book.pdflastSelectedChapter.json").getInt("lastReadPage");
    }

    private static int icon(ImageButton button) {
        // Identifies the button image by the drawable resource it was created from, so icons
        // compare as R.drawable ids.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    private static void dialog(Book_Pdf book, int button, String text) {
        book.findViewById(button).performClick();
        // The dialog's custom view is expected to be the EditText itself, so the cast on the next
        // line fails if it is wrapped in a layout; the positive button then submits the text.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs work the positive button posted, so page changes and file writes are done before
        // the caller checks them.
        idle();
    }

    @Test
    public void opensAtExtraPageElsePageNumberElseLastRead() throws Exception {
        // EXTRA_PAGE 3 wins over pageNumber 7, the chapter extra does not move the page, and the
        // page opened is saved as lastReadPage.
        Book_Pdf book = open("EXTRA_PAGE", 3, "pageNumber", 7, "EXTRA_CHAPTER", "Chapter 1 Introduction");
        assertEquals(3, book.pdfView.getCurrentPage());
        assertEquals(3, book.currentPage);
        assertEquals(3, lastRead(book));
        // Without EXTRA_PAGE, pageNumber 7 is used; the open after it, with no extras, falls back
        // to the saved last-read page, which is now 7.
        book = open("pageNumber", 7);
        assertEquals(7, book.pdfView.getCurrentPage());
        assertEquals(7, open().pdfView.getCurrentPage());
        // A truncated file leaves the saved state unreadable, and the reader must then open at
        // page 0 instead of failing.
        Files.write(new File(book.getFilesDir(), "my_book.pdflastSelectedChapter.json").toPath(), "{".getBytes());
        assertEquals(0, open().pdfView.getCurrentPage());
    }

    @Test
    public void chapterSpinnerJumpsAndSaves() throws Exception {
        Book_Pdf book = open("EXTRA_PAGE", 3);
        assertEquals("[Chapter 1 Introduction, Chapter 2 The Face, Chapter 3 The Hands, Section 3.1 Gestures, "
                + "Chapter 4 Posture, Chapter 5 Conclusion]", book.chapterTitles.toString());
        assertEquals(6, book.chapterSpinner.getAdapter().getCount());
        // Position 3 is the section entry, which must lead to page 5; the jump updates the view,
        // currentPage and both saved fields.
        book.chapterSpinner.setSelection(3);
        idle();
        assertEquals(5, book.pdfView.getCurrentPage());
        assertEquals(5, book.currentPage);
        assertEquals(5, lastRead(book));
        assertEquals("Section 3.1 Gestures", json(book, "my_book.pdflastSelectedChapter.json").getString("lastSelectedChapter"));
    }

    /** Share of the view's pixels that are dark, once the viewer's render thread has had time to draw. */
    private static double darkShare(View view) throws Exception {
        // Bitmap of the view at its current size; each pass below counts pixels with luminance
        // under 0.25 as dark.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        int dark = 0;
        // Redraws up to 30 times at 100 ms intervals and stops once at least half the pixels are
        // dark, comparing dark * 2 with the area to avoid a division. The real sleep gives the
        // render thread time, since idling the main looper alone does not advance it.
        for (int tries = 0; tries < 30 && dark * 2 < bitmap.getWidth() * bitmap.getHeight(); tries++) {
            Thread.sleep(100);
            idle();
            view.draw(new Canvas(bitmap));
            dark = 0;
            for (int x = 0; x < bitmap.getWidth(); x++) {
                for (int y = 0; y < bitmap.getHeight(); y++) {
                    if (Color.luminance(bitmap.getPixel(x, y)) < 0.25f) dark++;
                }
            }
        }
        return (double) dark / (bitmap.getWidth() * bitmap.getHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void nightModeFlipsAndIsRestored() throws Exception {
        Book_Pdf book = open("EXTRA_PAGE", 2);
        assertEquals(R.drawable.day_48px, icon(book.nightModeButton));
        book.nightModeButton.performClick();
        idle();
        assertTrue(book.nightMode);
        // The toggle sets ic_moon, while a fresh open restored into night mode shows
        // baseline_nightlight_24, so the two paths set different icons.
        assertEquals(R.drawable.ic_moon, icon(book.nightModeButton));
        assertTrue(json(book, "night_mode_state.json").getBoolean("night_mode"));
        // Flipping the mode must keep the page and the chapter list.
        assertEquals(2, book.pdfView.getCurrentPage());
        assertEquals(6, book.chapterSpinner.getAdapter().getCount());
        assertTrue(darkShare(book.pdfView) > 0.5);
        // A fresh open with no extras restores night mode from its file and page 2 from the
        // last-read save.
        book = open();
        assertTrue(book.nightMode);
        assertEquals(R.drawable.baseline_nightlight_24, icon(book.nightModeButton));
        assertEquals(2, book.pdfView.getCurrentPage());
    }

    @Test
    public void pageJumpIsOneBasedAndBounded() {
        Book_Pdf book = open("EXTRA_PAGE", 0);
        // The dialog takes one-based numbers: 5 lands on index 4, and 10, the highest it accepts,
        // on index 9.
        dialog(book, R.id.chapter_button, "5");
        assertEquals(4, book.pdfView.getCurrentPage());
        dialog(book, R.id.chapter_button, "10");
        assertEquals(9, book.pdfView.getCurrentPage());
        // Empty, non-numeric, zero and one past the end each need their own toast text.
        String[][] bad = {{"", "الرجاء إدخال رقم الصفحة"}, {"x1", "أدخل رقم صفحة صحيح"},
                {"0", "الصفحة غير موجودة"}, {"11", "الصفحة غير موجودة"}};
        for (String[] input : bad) {
            dialog(book, R.id.chapter_button, input[0]);
            assertEquals(input[1], ShadowToast.getTextOfLatestToast());
            // Every refused input must leave the page where the last valid jump put it.
            assertEquals(9, book.pdfView.getCurrentPage());
        }
    }

    @Test
    public void bookmarkNeedsNameAndIsSavedByPage() throws Exception {
        Book_Pdf book = open("EXTRA_PAGE", 3);
        // The bookmark is keyed by the zero-based page as a string and stores the name, the page
        // and the book name the reader supplies.
        dialog(book, R.id.search_open_button, "Hands");
        JSONObject saved = json(book, "my_book.pdfcomment.json").getJSONObject("3");
        assertEquals("Hands", saved.getString("comment"));
        assertEquals(3, saved.getInt("pageNumber"));
        assertEquals("Body Language Secrets", saved.getString("bookName"));
        // A whitespace-only name is refused, and the file must still hold exactly one entry.
        dialog(book, R.id.search_open_button, "  ");
        assertEquals("لا يمكن الحفظ بدون اسم العلامة", ShadowToast.getTextOfLatestToast());
        assertEquals(1, json(book, "my_book.pdfcomment.json").length());
        File file = new File(book.getFilesDir(), "my_book.pdfcomment.json");
        // A trailing comma makes the file unparseable; saving must then show an error toast and
        // leave the old content in place instead of overwriting it.
        Files.write(file.toPath(), "{\"3\":{\"bookName\":\"Book\",\"comment\":\"Hands\",\"pageNumber\":3},".getBytes());
        dialog(book, R.id.search_open_button, "Face");
        assertEquals("خطأ في حفظ العلامة المرجعية", ShadowToast.getTextOfLatestToast());
        assertTrue(new String(Files.readAllBytes(file.toPath())).contains("Hands"));
    }

    @Test
    public void quotePanelSavesWithCurrentPage() throws Exception {
        Book_Pdf book = open("EXTRA_PAGE", 6);
        book.quotePanelButton.performClick();
        assertEquals(View.VISIBLE, book.hiddenLayout.getVisibility());
        // An empty input is refused: the first click toasts and keeps the panel open, the second
        // confirms no quotes file was created.
        book.saveQuoteButton.performClick();
        assertEquals("يرجى إدخال اقتباس صحيح لحفظه", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, book.hiddenLayout.getVisibility());
        book.saveQuoteButton.performClick();
        assertTrue(!new File(book.getFilesDir(), "my_book.pdfquotes.json").exists());
        book.quoteInput.setText("Stand tall");
        book.saveQuoteButton.performClick();
        assertEquals(View.GONE, book.hiddenLayout.getVisibility());
        // Quotes are stored in a quotes array, each with its text and the zero-based current page.
        JSONObject quote = json(book, "my_book.pdfquotes.json").getJSONArray("quotes").getJSONObject(0);
        assertEquals("Stand tall", quote.getString("quote"));
        assertEquals(6, quote.getInt("pageNumber"));
        book.quotePanelButton.performClick();
        // Closing a reopened panel hides it without saving anything.
        book.closeQuoteButton.performClick();
        assertEquals(View.GONE, book.hiddenLayout.getVisibility());
    }

    @Test
    public void sidebarAndToolbarToggles() {
        Book_Pdf book = open("EXTRA_PAGE", 3);
        assertEquals(View.VISIBLE, book.darkPanel.getVisibility());
        book.sidebarToggleButton.performClick();
        assertEquals(View.VISIBLE, book.lightPanel.getVisibility());
        assertEquals(View.GONE, book.darkPanel.getVisibility());
        assertEquals(R.drawable.ic_keyboard_arrow_left, icon(book.sidebarToggleButton));
        book.sidebarToggleButton.performClick();
        assertEquals(View.GONE, book.lightPanel.getVisibility());
        assertEquals(R.drawable.ic_right_arrow, icon(book.sidebarToggleButton));
        // Child 0 of the dark panel moves forward one page (3 to 4) and child 1 moves back (4 to
        // 3).
        book.darkPanel.getChildAt(0).performClick();
        idle();
        assertEquals(4, book.pdfView.getCurrentPage());
        book.darkPanel.getChildAt(1).performClick();
        idle();
        assertEquals(3, book.pdfView.getCurrentPage());
        // A PopupMenu supplies a real Menu for onCreateOptionsMenu to fill, so the toggle item and
        // its icon can be read back.
        Menu menu = new PopupMenu(book, book.toolbarLayout).getMenu();
        book.onCreateOptionsMenu(menu);
        book.onOptionsItemSelected(menu.findItem(R.id.menu_toggle_toolbar));
        assertEquals(View.GONE, book.toolbarLayout.getVisibility());
        // While the toolbar is hidden, the toggle item's icon is the drop-down arrow.
        Drawable hidden = menu.findItem(R.id.menu_toggle_toolbar).getIcon();
        assertEquals(R.drawable.baseline_arrow_drop_down_circle_24, shadowOf(hidden).getCreatedFromResId());
        book.onOptionsItemSelected(menu.findItem(R.id.menu_toggle_toolbar));
        assertEquals(View.VISIBLE, book.toolbarLayout.getVisibility());
    }

    @Test
    public void menuItemsStartWhatTheyName() {
        Book_Pdf book = open("EXTRA_PAGE", 0);
        int[] items = {R.id.acc_id, R.id.privacy_policy, R.id.Terms_of_use, R.id.more_apps, R.id.share_id};
        String[] expected = {"Our_Services_ADS", "PrivacyPolicy", "AboutActivity",
                "https://play.google.com/store/apps/details?id=com.lantanix.asrar.lughat.aljasad", Intent.ACTION_CHOOSER};
        for (int i = 0; i < items.length; i++) {
            shadowOf(book).clickMenuItem(items[i]);
            Intent started = shadowOf(book).getNextStartedActivity();
            // The first three are matched by short class name with its leading dot removed, the
            // fourth by its data URL and the fifth by its action.
            String got = i < 3 ? started.getComponent().getShortClassName().substring(1)
                    : i == 3 ? started.getDataString() : started.getAction();
            assertEquals(expected[i], got);
        }
    }
}
