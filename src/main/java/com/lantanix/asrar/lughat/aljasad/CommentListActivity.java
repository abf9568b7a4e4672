/*
 * Shows the user's saved page comments in a list, read from a JSON file in app-internal storage.
 * onCreate loads that file through loadComments, copies the values into commentList, which the
 * adapter was built on, and shows an empty-state view instead of the list when nothing was loaded.
 * deleteComment and loadComments use the same file name and format: a JSON object whose values
 * each hold bookName, comment and pageNumber. The options menu opens other screens or sends share
 * and rating intents.
 */
package com.lantanix.asrar.lughat.aljasad;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.book.ui.CommentItem;
import app.book.ui.CommentListAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentListActivity extends AppCompatActivity {
	public RecyclerView recyclerView;
	public CommentListAdapter commentAdapter;
	public TextView emptyView;
	/**
	 * Backing list handed to the adapter; it is refilled in place with clear and addAll, so the
	 * adapter keeps the same list object.
	 */
	public final ArrayList<CommentItem> commentList = new ArrayList<>();

	/**
	 * Holds the map last reloaded by deleteComment, keyed by page number; onCreate fills the list
	 * straight from loadComments instead.
	 */
	public HashMap<Integer, CommentItem> comments = new HashMap<>();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_list);

		recyclerView = findViewById(R.id.recycler_view_comments);
		emptyView = findViewById(R.id.empty_view);

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		commentAdapter = new CommentListAdapter(this, commentList, this);
		recyclerView.setAdapter(commentAdapter);

		// The list is filled after the adapter is attached, so notifyDataSetChanged is needed.
		// Rows follow HashMap iteration order, not page order.
		commentList.clear();
		commentList.addAll(loadComments().values());
		commentAdapter.notifyDataSetChanged();

		if (commentList.isEmpty()) {
			recyclerView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			recyclerView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		Intent intent;

		if (itemId == R.id.settings) {
			intent = new Intent(this, Our_Services_ADS.class);
			startActivity(intent);
		} else if (item.getItemId() == R.id.action_privacy_policy) {
			intent = new Intent(this, PrivacyPolicy.class);
			startActivity(intent);
			return true;
		} else if (itemId == R.id.action_rate_us) {
			String appId = getString(R.string.app_id);
			Intent appStoreIntent = new Intent(Intent.ACTION_VIEW);
			appStoreIntent.setData(Uri.parse(appId));
			startActivity(appStoreIntent);
		} else if (itemId == R.id.action_about) {
			intent = new Intent(this, AboutActivity.class);
			startActivity(intent);
		} else if (itemId == R.id.action_share_app) {
			// Any exception while building or launching the chooser is discarded, so a failed
			// share shows nothing.
			try {
				intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.master));
				String msg = getString(R.string.app_id);
				intent.putExtra(Intent.EXTRA_TEXT, msg);
				startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
			} catch (Exception ignored) {
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Reloads from disk, removes the page (or, given an edited item, stores it there) and rewrites
	 * the whole file. A page that is not present leaves the content unchanged but the file is
	 * still rewritten. commentList and the adapter are not touched here.
	 */
	public final void deleteComment(int page, CommentItem edited) {
		comments = loadComments();
		if (edited == null) {
			comments.remove(page);
		} else {
			comments.put(page, edited);
		}
		HashMap<Integer, CommentItem> comments = this.comments;
		// Must match the name built in loadComments, or saved comments would not be read back.
		String fileName = "my_book" + ".pdf" + "comment.json";
		File file = new File(getFilesDir(), fileName);
		try (FileOutputStream fos = new FileOutputStream(file)) {
			JSONObject json = new JSONObject();
			for (Map.Entry<Integer, CommentItem> entry : comments.entrySet()) {
				CommentItem comment = entry.getValue();
				JSONObject commentJson = new JSONObject();
				commentJson.put("bookName", comment.bookName);
				commentJson.put("comment", comment.comment);
				commentJson.put("pageNumber", comment.pageNumber);
				// The JSON key is the map key, but loadComments rekeys entries by the stored
				// pageNumber, so an item put under page 5 whose pageNumber is 7 comes back under
				// 7.
				json.put(String.valueOf(entry.getKey()), commentJson);
			}
			fos.write(json.toString().getBytes(StandardCharsets.UTF_8));
			fos.flush();
		} catch (IOException | JSONException e) {
			Log.e("FileSaveError", "Error saving comments to file", e);
		}
	}

	public final HashMap<Integer, CommentItem> loadComments() {
		HashMap<Integer, CommentItem> comments = new HashMap<>();
		String fileName = "my_book" + ".pdf" + "comment.json";
		File file = new File(getFilesDir(), fileName);
		// A missing file yields an empty map, which onCreate shows as the empty view.
		if (!file.exists()) {
			Log.i("LoadComments", "No comments file found.");
			return comments;
		}
		try (FileInputStream fis = new FileInputStream(file);
			 ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
			byte[] buffer = new byte[1024];
			// Copies the file in 1024-byte chunks until read returns -1 at end of file.
			for (int length;(length = fis.read(buffer)) != -1;) {
				byteArrayOutputStream.write(buffer, 0, length);
			}
			String jsonString = new String(byteArrayOutputStream.toByteArray(), StandardCharsets.UTF_8);
			JSONObject json = new JSONObject(jsonString);
			// Entries parsed before a malformed one stay in the returned map, because the catch
			// below only logs; an empty file fails in the JSONObject constructor and gives an
			// empty map.
			for (int i = 0; i < json.length(); i++) {
				JSONArray jsonArray = json.names();
				Objects.requireNonNull(jsonArray);
				String key = jsonArray.getString(i);
				JSONObject commentJson = json.getJSONObject(key);
				String bookName = commentJson.getString("bookName");
				String comment = commentJson.getString("comment");
				int pageNumber = commentJson.getInt("pageNumber");
				CommentItem commentItem = new CommentItem(comment, bookName, pageNumber);
				// Two entries with the same pageNumber collapse into one, the later in names()
				// order winning.
				comments.put(pageNumber, commentItem);
			}
		} catch (IOException | JSONException e) {
			Log.e("FileLoadError", "Error loading comments from file", e);
		}
		return comments;
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Raises the calling UI thread to display priority each time the screen resumes.
		Process.setThreadPriority(Process.THREAD_PRIORITY_DISPLAY);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Detaches the adapter, which was constructed with this activity, from the RecyclerView.
		recyclerView.setAdapter(null);
	}
}
