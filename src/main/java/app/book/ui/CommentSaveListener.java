/*
 * Saves a named bookmark for a PDF page when the bookmark dialog's Save button is clicked. With
 * non-blank text, it reads every stored bookmark from a JSON file in the app's files directory
 * into a map keyed by page number. It then installs that map as the Book_Pdf activity's pageMap,
 * adds the new entry and rewrites the whole file from the map. The file is one JSON object whose
 * keys are page numbers as decimal strings and whose values hold bookName, comment and pageNumber.
 * Blank text saves nothing and only shows a toast.
 */
package app.book.ui;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.lantanix.asrar.lughat.aljasad.Book_Pdf;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds what the click needs later: the activity (for file access and pageMap), the text field,
 * and the page and book name fixed when the dialog was built.
 */
public final class CommentSaveListener implements DialogInterface.OnClickListener {
    public final int pageNumber;
    public final String bookName;
    public final Book_Pdf pdf;
    public final EditText input;

    public CommentSaveListener(Book_Pdf activity, EditText et, int pn, String bn) {
        this.pdf = activity;
        this.input = et;
        this.pageNumber = pn;
        this.bookName = bn;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Book_Pdf activity = pdf;
        // The blank test uses a trimmed copy, but the comment is stored untrimmed, so typing "
        // intro " saves the surrounding spaces.
        String token = input.getText().toString();
        String text;
        if (!token.trim().isEmpty()) {
            HashMap<Integer, CommentItem> map = new HashMap<>();

            ByteArrayOutputStream body = new ByteArrayOutputStream();
            FileInputStream fis = null;
            try {
                File file = new File(activity.getFilesDir(), "my_book.pdfcomment.json");
                // With no file yet the map stays empty, so the first bookmark produces a file with
                // a single entry.
                if (file.exists()) {
                    fis = new FileInputStream(file);
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    // Copies the file in 1024-byte chunks until read returns -1, then decodes all
                    // the bytes as UTF-8 at once, so a multi-byte character split across chunks
                    // still decodes correctly.
                    while ((bytesRead = fis.read(buffer)) != -1) {
                        body.write(buffer, 0, bytesRead);
                    }

                    String jsonString = new String(body.toByteArray(), StandardCharsets.UTF_8);
                    JSONObject groupsObject = new JSONObject(jsonString);

                    for (int i = 0; i < groupsObject.length(); i++) {
                        // names() returns the keys as a JSONArray
                        JSONArray names = groupsObject.names();
                        Objects.requireNonNull(names);
                        String key = names.getString(i);
                        JSONObject itemObject = groupsObject.getJSONObject(key);

                        String bookTitle = itemObject.getString("bookName");
                        String commentText = itemObject.getString("comment");
                        int pageNumber = itemObject.getInt("pageNumber");

                        CommentItem item = new CommentItem(commentText, bookTitle, pageNumber);
                        // The JSON key is parsed back to the int page key; it becomes the map key,
                        // while the item keeps the pageNumber field read above.
                        int keyInt = Integer.parseInt(key);
                        map.put(keyInt, item);
                    }
                }
            } catch (IOException | JSONException e) {
                // Writing back what was read would erase the stored bookmarks, so nothing is saved.
                Log.e("FileLoadError", "Error loading comments from file", e);
                Toast.makeText(activity, "خطأ في حفظ العلامة المرجعية", Toast.LENGTH_SHORT).show();
                return;
            }
            finally {
                // Close the input stream in the finally block
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        Log.e("FileCloseError", "Error closing file input stream", e);
                    }
                }
            }
            // The activity's pageMap is replaced by the freshly read map, so it mirrors the file
            // before the new entry is added.
            activity.pageMap = map;
            // Add the new comment
            CommentItem newItem = new CommentItem(token, bookName, pageNumber);
            // The page number is the key, so a page holds at most one bookmark: saving twice on
            // page 12 keeps only the second text.
            activity.pageMap.put(pageNumber, newItem); // Use pageNumber as the key

            // Save the updated pageMap to the JSON file
            FileOutputStream fos = null;
            try {
                File file = new File(activity.getFilesDir(), "my_book.pdfcomment.json");
                // Opening without append truncates the file, which is why the complete map, old
                // entries included, is serialized below.
                fos = new FileOutputStream(file);

                JSONObject jsonObject = new JSONObject();
                for (Map.Entry<Integer, CommentItem> entry : activity.pageMap.entrySet()) {
                    CommentItem item = entry.getValue();
                    JSONObject itemObject = new JSONObject();
                    itemObject.put("bookName", item.bookName);
                    itemObject.put("comment", item.comment);
                    itemObject.put("pageNumber", item.pageNumber);
                    // Keys go back out as decimal strings, the form the read loop parses with
                    // Integer.parseInt.
                    jsonObject.put(String.valueOf(entry.getKey()), itemObject);
                }

                String jsonString = jsonObject.toString();
                fos.write(jsonString.getBytes(StandardCharsets.UTF_8));
                fos.flush();
            } catch (IOException | JSONException e) {
                Log.e("FileSaveError", "Error saving comments to file", e);
            } finally {
                // Close the output stream in the finally block
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        Log.e("FileCloseError", "Error closing file output stream", e);
                    }
                }
            }
            text = "تم حفظ العلامة المرجعية";
        } else {
            text = "لا يمكن الحفظ بدون اسم العلامة";
        }
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
