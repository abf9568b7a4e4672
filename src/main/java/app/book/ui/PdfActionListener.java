/*
 * Handles clicks on the PDF reader's controls, with mode choosing the action on the Book_Pdf
 * activity. Mode 0 toggles night mode, 1 hides the hidden layout, 2 opens a go-to-page dialog, 3
 * opens a bookmark dialog, 4 toggles the sidebar panels and 5 toggles the hidden layout. Any other
 * value saves the typed quote. The dialogs give their buttons to PageJumpListener,
 * CommentSaveListener and DialogCancelListener, which act when those buttons are clicked. Quotes
 * are appended to a JSON file in app-private storage by reading it, adding to its quotes array and
 * rewriting it.
 */
package app.book.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.lantanix.asrar.lughat.aljasad.Book_Pdf;
import com.lantanix.asrar.lughat.aljasad.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PdfActionListener implements View.OnClickListener {
    public final int mode;
    public final Book_Pdf pdf;

    public PdfActionListener(Book_Pdf p, int m) {
        this.mode = m;
        this.pdf = p;
    }

    @Override
    public final void onClick(View v) {
        Book_Pdf activity = pdf;
        switch (mode) {
            case 0:
                // Save current position before toggling
                // The last-read position is saved first, before the flag flips and the page is
                // drawn again.
                activity.saveLastRead(activity.currentPage, activity.selectedChapter);
                
                // Toggle night mode
                activity.nightMode = !activity.nightMode;
                
                // Refresh the current page
                if (activity.currentPage != -1) {
                    // currentPage is -1 when no page is known; the flag, icon and saved preference
                    // below still change in that case.
                    activity.displayPdf(activity.currentPage);
                } else {
                    Toast.makeText(activity, "لم يتم العثور على الصفحة", Toast.LENGTH_SHORT).show();
                }

                // Update icon
                int moonIcon = activity.nightMode ? R.drawable.ic_moon : R.drawable.outline_sunny_24;
                // The icon follows the new value: moon when night mode is on, sun when it is off.
                activity.nightModeButton.setImageDrawable(ContextCompat.getDrawable(activity, moonIcon));
                
                // Save preference
                activity.saveNightMode(activity.nightMode);
                break;


            case 1:
                activity.hiddenLayout.setVisibility(View.GONE);
                break;

            case 2:
                AlertDialog.Builder alert7 = new AlertDialog.Builder(activity);
                TextView titlyo = new TextView(activity);
                titlyo.setText("الانتقال الى الصفحة رقم");
                titlyo.setTextSize(20);
                titlyo.setTextColor(ContextCompat.getColor(activity, R.color.blu_sky));
                titlyo.setGravity(Gravity.CENTER);
                titlyo.setPadding(20, 20, 20, 20);
                alert7.setCustomTitle(titlyo);

                final EditText input = new EditText(activity);
                // The numeric input type brings up a digit keyboard; PageJumpListener still checks
                // parsing and page range itself.
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setHint("أدخل رقم الصفحة");
                input.setGravity(Gravity.RIGHT);
                input.setTextDirection(View.TEXT_DIRECTION_RTL);
                input.setPadding(20, 20, 20, 20);

                alert7.setView(input);

                alert7.setPositiveButton("الانتقال", new PageJumpListener(activity, input, 0));
                alert7.setNegativeButton("إلغاء", new DialogCancelListener(1));

                AlertDialog dialog = alert7.create();
                dialog.show();
                // Styling comes after show because AlertDialog creates its buttons only when it is
                // shown.
                activity.styleDialogButtons(dialog);
                break;

            case 3:
                // The page is captured now, so the bookmark stores the page shown when the dialog
                // opened, even if the view moves before Save.
                int page = activity.currentPage;
                // The book's display name from resources becomes the bookmark's bookName.
                String chapter = activity.getString(R.string.name_book_pdf);

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                TextView title = new TextView(activity);
                title.setText("أضف علامة مرجعية");
                title.setPadding(20, 20, 20, 20);
                title.setTextSize(20);
                title.setTextColor(ContextCompat.getColor(activity, R.color.blu_sky));
                title.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                title.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                );
                builder.setCustomTitle(title);

                final EditText input2 = new EditText(activity);
                input2.setHint("أدخل اسم العلامة هنا");
                builder.setView(input2);

                builder.setPositiveButton("حفظ", new CommentSaveListener(activity, input2, page, chapter));
                builder.setNegativeButton("إلغاء", new DialogCancelListener(0));

                AlertDialog dialog2 = builder.create();
                // The window exists once create() has run, so the full-width layout and
                // right-to-left direction can be set before show.
                Objects.requireNonNull(dialog2.getWindow()).setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );

                dialog2.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                dialog2.show();
                activity.styleDialogButtons(dialog2);
                break;
            case 4:
                // When sidebarExpanded is true, the click switches to the dark panel with the
                // right-arrow icon, and it does the reverse when false. The flag is flipped last
                // to record the new state.
                if (activity.sidebarExpanded) {
                    activity.lightPanel.setVisibility(View.GONE);
                    activity.darkPanel.setVisibility(View.VISIBLE);
                    activity.sidebarToggleButton.setImageResource(R.drawable.ic_right_arrow);
                } else {
                    activity.lightPanel.setVisibility(View.VISIBLE);
                    activity.darkPanel.setVisibility(View.GONE);
                    activity.sidebarToggleButton.setImageResource(R.drawable.ic_keyboard_arrow_left);
                }
                // Toggle the state
                activity.sidebarExpanded = !activity.sidebarExpanded;
                break;
            case 5:
                // Any state other than GONE, including INVISIBLE, counts as shown and becomes
                // GONE.
                if (activity.hiddenLayout.getVisibility() == View.GONE) {
                    activity.hiddenLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.hiddenLayout.setVisibility(View.GONE);
                }
                break;
            default:

                final String quoteText = activity.quoteInput.getText().toString().trim();
                int light = ContextCompat.getColor(activity, R.color.blu_dark);
                // An empty or blank quote puts the warning in the hint in blu_dark colour and
                // returns early, leaving the panel open and nothing saved.
                if (quoteText.isEmpty()) {
                    activity.quoteInput.setHint("يرجى إدخال اقتباس صحيح لحفظه");
                    activity.quoteInput.setHintTextColor(light);
                    Toast.makeText(activity, "يرجى إدخال اقتباس صحيح لحفظه", Toast.LENGTH_SHORT).show();
                    return;
                }

                saveQuote(activity, quoteText);
                // The input is cleared and the panel hidden whatever saveQuote's outcome;
                // saveQuote reports its own result by toast.
                activity.quoteInput.setText("");
                activity.hiddenLayout.setVisibility(View.GONE);

                break;
        }
    }

    /**
     * Appends one quote, with the current page and book name, to the quotes file. An existing file
     * is read whole and parsed; a missing one starts as {"quotes": []}. The new object goes at the
     * end of that array and the file is rewritten completely with MODE_PRIVATE. An IO or JSON
     * error, including an existing file without a quotes array, is logged and shown as a failure
     * toast. An error before the write leaves the file untouched.
     */
    private void saveQuote(Book_Pdf context, String quote) {
        final int currentPage = context.currentPage;
        final String bookTitle = context.getString(R.string.name_book_pdf);
        String filename = "my_book.pdfquotes.json";
        File fileToCheck = new File(context.getFilesDir(), filename);

        JSONObject quotesObject = new JSONObject();
        try {
            // 1. Read existing data
            if (fileToCheck.exists()) {
                try (InputStream fis = context.openFileInput(filename);
                     BufferedReader reader = new BufferedReader(new InputStreamReader(fis, StandardCharsets.UTF_8))) {
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Lines are joined without newlines; JSON treats line breaks between
                        // tokens as whitespace, and strings cannot hold raw line breaks, so the
                        // parse is unaffected.
                        sb.append(line);
                    }
                    quotesObject = new JSONObject(sb.toString());
                }
            } else {
                // Create the new structure
                quotesObject.put("quotes", new JSONArray());
            }

            // 2. Add new quote
            JSONObject newQuote = new JSONObject();
            newQuote.put("quote", quote);
            newQuote.put("pageNumber", currentPage);
            newQuote.put("bookName", bookTitle);

            quotesObject.getJSONArray("quotes").put(newQuote);

            // 3. Write back to file
            try (FileOutputStream fos = context.openFileOutput(filename, Context.MODE_PRIVATE)) {
                fos.write(quotesObject.toString().getBytes(StandardCharsets.UTF_8));
            }

            Toast.makeText(context, "تم حفظ الاقتباس بنجاح", Toast.LENGTH_SHORT).show();
        } catch (IOException | JSONException e) {
            Log.e("SaveQuote", "Error saving quote", e);
            Toast.makeText(context, "خطأ في حفظ الاقتباس", Toast.LENGTH_SHORT).show();
        }
    }
}
