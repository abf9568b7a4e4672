/*
 * Robolectric tests for the bookmark and quote list screens, which load their rows from JSON files
 * in the app's files directory. Each test writes a fixture with write() before building the
 * activity, so the list reads it on creation. It then drives row buttons through the view holders
 * and checks the clipboard, started intents, edit dialogs and the rewritten file. Persistence is
 * proved by building a fresh activity that reads the file again, and the menu test checks that
 * each options item starts what it names.
 */
package com.lantanix.asrar.lughat.aljasad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.book.ui.CommentViewHolder;
import app.book.ui.ConsentManager;
import app.book.ui.QuoteViewHolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    @Before
    public void reset() {
        // Clears the static instance before each test, so a value set in one test does not reach
        // the next.
        ConsentManager.instance = null;
    }

    private static File file(Activity a, String name) {
        return new File(a.getFilesDir(), name);
    }

    private static void write(String name, String json) throws Exception {
        // Writes into the application's files directory, the same one file() reaches through an
        // activity, so the fixture exists before any activity is built.
        File f = new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(f.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static RecyclerView.ViewHolder row(RecyclerView rv, int i) {
        // Idling lets pending adapter updates and layout run; findViewHolderForAdapterPosition
        // returns null for a position not yet laid out.
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(i);
    }

    /** Copy puts the text on the clipboard, share starts a chooser with it, a tap opens the page. */
    private static void openCopyShare(Activity a, View item, View copy, View share, String text, int page) {
        item.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Book_Pdf.class.getName(), open.getComponent().getClassName());
        // The -1 default makes a missing pageNumber extra fail the check instead of matching page
        // 0.
        assertEquals(page, open.getIntExtra("pageNumber", -1));
        copy.performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only a prefix is checked: the copied text must start with the note or quote and a
        // newline, whatever the screen appends after it.
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().startsWith(text + "\n"));
        share.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is expected to start the same way as the copied text.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith(text + "\n"));
    }

    /** Blank text toasts and keeps the dialog; other text saves and closes it. */
    private static void edit(int inputId, int saveId, String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        EditText input = d.findViewById(inputId);
        // Two spaces count as blank, so save must treat whitespace-only input as empty.
        input.setText("  ");
        int toasts = ShadowToast.shownToastCount();
        d.findViewById(saveId).performClick();
        // Exactly one new toast with the dialog still showing proves the blank save was refused.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertTrue(d.isShowing());
        input.setText(text);
        d.findViewById(saveId).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void bookmarksShowOpenCopyShareEditDelete() throws Exception {
        // Stored under key "4" with pageNumber 4; the row is expected to show page 5, so pages are
        // kept zero-based and shown one-based, and a tap passes 4 unchanged.
        write("my_book.pdfcomment.json", "{\"4\":{\"bookName\":\"Book\",\"comment\":\"Note\",\"pageNumber\":4}}");
        CommentListActivity a = Robolectric.buildActivity(CommentListActivity.class).setup().get();
        // With one stored bookmark the empty view must be hidden.
        assertEquals(View.GONE, a.emptyView.getVisibility());
        CommentViewHolder h = (CommentViewHolder) row(a.recyclerView, 0);
        assertEquals("Note", h.commentText.getText().toString());
        assertTrue(h.pageText.getText().toString().endsWith("5"));
        assertTrue(h.sourceText.getText().toString().endsWith("Book"));
        openCopyShare(a, h.itemView, h.copyButton, h.shareButton, "Note", 4);

        h.editButton.performClick();
        edit(R.id.editTextNote, R.id.buttonSave, "Edited");
        // A second activity reloads the file, proving the edit was written and not only applied to
        // the row.
        CommentListActivity b = Robolectric.buildActivity(CommentListActivity.class).setup().get();
        h = (CommentViewHolder) row(b.recyclerView, 0);
        assertEquals("Edited", h.commentText.getText().toString());

        h.deleteButton.performClick();
        assertEquals(0, b.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, b.emptyView.getVisibility());
        // After deleting the last bookmark, the file must remain as an empty JSON object.
        String json = new String(Files.readAllBytes(file(b, "my_book.pdfcomment.json").toPath()), StandardCharsets.UTF_8);
        assertEquals(0, new JSONObject(json).length());
    }

    @Test
    public void quotesShowOpenCopyShareEditDelete() throws Exception {
        write("my_book.pdfquotes.json", "{\"quotes\":[{\"quote\":\"Q2\",\"pageNumber\":2,\"bookName\":\"Book\"},"
                + "{\"quote\":\"Q7\",\"pageNumber\":7,\"bookName\":\"Book\"}]}");
        QuoteActivityBook a = Robolectric.buildActivity(QuoteActivityBook.class).setup().get();
        QuoteViewHolder h = (QuoteViewHolder) row(a.recyclerView, 0);
        // The first row's page is read from the list instead of assumed, so the checks hold
        // whichever quote is shown first; each fixture quote's text is Q plus its page.
        int page = a.quotes.get(0).pageNumber;
        assertEquals("Q" + page, h.quoteText.getText().toString());
        assertTrue(h.pageText.getText().toString().endsWith(String.valueOf(page + 1)));
        assertTrue(h.sourceText.getText().toString().endsWith("Book"));
        openCopyShare(a, h.itemView, h.copyButton, h.shareButton, "Q" + page, page);

        h.editButton.performClick();
        edit(R.id.edit_quote_text, R.id.btn_save_quote, "Edited");
        // A fresh activity rereads the file, so the edited text must have been saved.
        assertEquals("Edited", Robolectric.buildActivity(QuoteActivityBook.class).setup().get().quotes.get(0).text);
        // Deleting the first row rebinds the other, whose delete then finds its new position.
        h.deleteButton.performClick();
        h = (QuoteViewHolder) row(a.recyclerView, 0);
        // The fixture pages are 2 and 7, summing to 9, so the surviving row is Q(9 - page): if the
        // first row was page 2, the survivor is Q7.
        assertEquals("Q" + (9 - page), h.quoteText.getText().toString());
        h.deleteButton.performClick();
        assertEquals(View.VISIBLE, a.emptyView.getVisibility());
        // With both quotes deleted, a fresh load must find none, so the deletions reached the
        // file.
        assertTrue(Robolectric.buildActivity(QuoteActivityBook.class).setup().get().quotes.isEmpty());
    }

    private static void menu(Activity a, int[] ids, String... started) {
        for (int i = 0; i < ids.length; i++) {
            shadowOf(a).clickMenuItem(ids[i]);
            Intent intent = shadowOf(a).getNextStartedActivity();
            // A start naming a component is matched by short class name, an implicit one by its
            // action, so view and chooser starts can be checked by action.
            String got = intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction();
            assertTrue(got, got.endsWith(started[i]));
        }
    }

    @Test
    public void emptyListsShowEmptyViewAndMenusStartWhatTheyName() {
        CommentListActivity c = Robolectric.buildActivity(CommentListActivity.class).setup().get();
        // With no bookmarks file the empty view shows and the list itself is hidden.
        assertEquals(View.VISIBLE, c.emptyView.getVisibility());
        assertEquals(View.GONE, c.recyclerView.getVisibility());
        // The two screens use different menu ids for the same five targets; both sets must start
        // the same things.
        menu(c, new int[] {R.id.settings, R.id.action_privacy_policy, R.id.action_rate_us, R.id.action_about, R.id.action_share_app},
                "Our_Services_ADS", "PrivacyPolicy", Intent.ACTION_VIEW, "AboutActivity", Intent.ACTION_CHOOSER);
        QuoteActivityBook q = Robolectric.buildActivity(QuoteActivityBook.class).setup().get();
        assertEquals(View.VISIBLE, q.emptyView.getVisibility());
        menu(q, new int[] {R.id.writer_apps, R.id.privacy_policy, R.id.app_store, R.id.our_application, R.id.share_app},
                "Our_Services_ADS", "PrivacyPolicy", Intent.ACTION_VIEW, "AboutActivity", Intent.ACTION_CHOOSER);
    }
}
