/*
 * Robolectric tests of the chapter list screen. They cover loading the outline into the list,
 * search filtering, opening the reader from a chapter or the bookmark button, the scroll buttons,
 * the options menu and the rules that flatten the outline. Background work goes through the book's
 * executor, and results come back as posts to the main looper. Tests therefore call settle after
 * each action before reading the adapter. ALL holds the six titles expected from the bundled book.
 */
package com.lantanix.asrar.lughat.aljasad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.book.ui.ChapterListUpdater;
import app.book.ui.ChapterSearchTask;
import app.book.ui.ItemActionListener;

import com.shockwave.pdfium.PdfDocument.Bookmark;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChapterListTest {
    private static final List<String> ALL = Arrays.asList("Chapter 1 Introduction", "Chapter 2 The Face",
            "Chapter 3 The Hands", "Section 3.1 Gestures", "Chapter 4 Posture", "Chapter 5 Conclusion");
    private ActivityController<ListChapterBook> controller;
    private ListChapterBook book;

    @Before
    public void setUp() throws Exception {
        // Cleared first so the screen builds a fresh ConsentManager rather than one left by
        // another test.
        app.book.ui.ConsentManager.instance = null;
        controller = Robolectric.buildActivity(ListChapterBook.class).setup();
        book = controller.get();
        settle();
    }

    private void settle() throws Exception {
        // Waiting on a no-op task is meant to let earlier executor work, such as the outline load,
        // finish first. The looper is then idled three times because work run on it can post more.
        book.executor.submit(() -> { }).get();
        for (int i = 0; i < 3; i++) shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> shown() {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < book.chapterAdapter.getItemCount(); i++) {
            // Items are compared through toString, which the tests expect to return the chapter
            // title.
            texts.add(book.chapterAdapter.chapters.get(i).toString());
        }
        return texts;
    }

    private int bookmarkIcon() {
        // Reads which drawable resource the button's image was created from, through the
        // Robolectric shadow.
        return shadowOf(book.bookmarkButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void chaptersLoadFromOutlineAndShowInList() {
        assertEquals(ALL, shown());
        // Every item must be bound to a view, not merely present in the adapter.
        assertEquals(ALL.size(), book.chapterList.getChildCount());
        // Titles map to their pages; the section sits at page 5.
        assertEquals(Integer.valueOf(5), book.chapterPages.get("Section 3.1 Gestures"));
    }

    @Test
    public void searchBoxFiltersIgnoringCaseAndEmptyShowsAll() throws Exception {
        EditText box = book.findViewById(androidx.appcompat.R.id.search_src_text);
        // Mixed case shows that the filter ignores case; the empty string restores the full list.
        box.setText("hANDs");
        settle();
        assertEquals(Arrays.asList("Chapter 3 The Hands"), shown());
        box.setText("");
        settle();
        assertEquals(ALL, shown());
    }

    @Test
    public void searchTaskRules() throws Exception {
        // No match gives an empty list, and a null query behaves like an empty one and shows
        // everything.
        book.executor.submit(new ChapterSearchTask(book, "zzz", 0)).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shown().size());
        book.executor.submit(new ChapterSearchTask(book, null, 0)).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ALL, shown());
        // Mode 1 does not filter; run directly on the test thread, it shows its text as a toast.
        new ChapterSearchTask(book, "cannot read", 1).run();
        assertEquals("cannot read", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapOnChapterOpensReaderAtItsPage() {
        // Position 3 is the section, so the reader must open with its page 5 and its title as
        // extras.
        book.chapterList.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent started = shadowOf(book).getNextStartedActivity();
        assertEquals(Book_Pdf.class.getName(), started.getComponent().getClassName());
        assertEquals(5, started.getIntExtra("EXTRA_PAGE", -1));
        assertEquals("Section 3.1 Gestures", started.getStringExtra("EXTRA_CHAPTER"));

        // A name missing from chapterPages starts nothing and reports the name in an error toast.
        new ItemActionListener(book.chapterAdapter, "No such chapter", 3).onClick(null);
        assertNull(shadowOf(book).getNextStartedActivity());
        assertEquals("Error: Unable to find page number for chapter 'No such chapter'.",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scrollButtonsMoveTheList() throws Exception {
        List<Bookmark> many = new ArrayList<>();
        // Forty entries overflow the screen so the scroll buttons have somewhere to go; the last
        // index is 39.
        for (int i = 0; i < 40; i++) many.add(new Bookmark("Part " + i, i));
        new ChapterListUpdater(book, new ArrayList<>(many), 1).run();
        settle();
        LinearLayoutManager layout = (LinearLayoutManager) book.chapterList.getLayoutManager();
        book.findViewById(R.id.btn_scroll_down).performClick();
        settle();
        // Scrolling down lands on the last item, 40 - 1, and scrolling up returns to 0.
        assertEquals(39, layout.findLastCompletelyVisibleItemPosition());
        book.findViewById(R.id.btn_scrollup).performClick();
        settle();
        assertEquals(0, layout.findFirstCompletelyVisibleItemPosition());
    }

    @Test
    public void bookmarkButtonShowsSavedPositionAndContinuesReading() throws Exception {
        // With no saved position, bookmark_1 is shown.
        assertEquals(R.drawable.bookmark_1, bookmarkIcon());
        // The file name is the asset name followed by lastSelectedChapter.json; mode 0 is
        // MODE_PRIVATE, which replaces any earlier content.
        try (FileOutputStream out = book.openFileOutput("my_book.pdflastSelectedChapter.json", 0)) {
            out.write("{\"lastSelectedChapter\":\"\",\"lastReadPage\":6}".getBytes());
        }
        // Pausing and resuming makes the screen read the file again and switch the icon to
        // bookmark_2.
        controller.pause().resume();
        assertEquals(R.drawable.bookmark_2, bookmarkIcon());

        book.bookmarkButton.performClick();
        Intent started = shadowOf(book).getNextStartedActivity();
        assertEquals(Book_Pdf.class.getName(), started.getComponent().getClassName());
        // The bookmark button's intent carries no extras at all.
        assertNull(started.getExtras());

        try (FileOutputStream out = book.openFileOutput("my_book.pdflastSelectedChapter.json", 0)) {
            // A file that is not JSON is treated like no saved position, so the icon falls back to
            // bookmark_1.
            out.write("not json".getBytes());
        }
        controller.pause().resume();
        assertEquals(R.drawable.bookmark_1, bookmarkIcon());
    }

    @Test
    public void optionsMenuStartsWhatItemsName() {
        int[] items = {R.id.settings, R.id.action_privacy_policy, R.id.action_rate_us, R.id.action_about,
                R.id.action_share_app};
        String[] expected = {Our_Services_ADS.class.getName(), PrivacyPolicy.class.getName(), Intent.ACTION_VIEW,
                AboutActivity.class.getName(), Intent.ACTION_CHOOSER};
        for (int i = 0; i < items.length; i++) {
            shadowOf(book).clickMenuItem(items[i]);
            Intent started = shadowOf(book).getNextStartedActivity();
            // Explicit intents are compared by target class and implicit ones by action: rate us
            // sends ACTION_VIEW and share sends a chooser.
            assertEquals(expected[i], started.getComponent() != null
                    ? started.getComponent().getClassName() : started.getAction());
        }
    }

    @Test
    public void collectChaptersRules() {
        // An untitled entry is dropped but its children are kept, an entry with page -1 is
        // dropped, and titles may repeat.
        Bookmark noTitle = new Bookmark(null, 1);
        noTitle.getChildren().add(new Bookmark("Child of untitled", 2));
        Bookmark noPage = new Bookmark("No page", -1);
        Bookmark parent = new Bookmark("Repeated", 3);
        parent.getChildren().add(new Bookmark("Nested", 4));
        List<Bookmark> outline = Arrays.asList(noTitle, noPage, parent, new Bookmark("Repeated", 7));
        new ChapterListUpdater(book, new ArrayList<>(outline), 1).run();
        // Children follow their parent depth-first, and both name lists keep duplicates.
        List<String> expected = Arrays.asList("Child of untitled", "Repeated", "Nested", "Repeated");
        assertEquals(expected, book.chapterNames);
        assertEquals(expected, book.chapterTitles);
        // chapterPages is keyed by title, so the two Repeated entries share a key and the later
        // page 7 overwrites 3, leaving 3 keys.
        assertEquals(3, book.chapterPages.size());
        assertEquals(Integer.valueOf(7), book.chapterPages.get("Repeated"));
        assertEquals(Integer.valueOf(4), book.chapterPages.get("Nested"));
    }
}
