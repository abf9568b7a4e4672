/*
 * Shows the quotes saved for one book as a list, read from a JSON file in the app's private files
 * directory. The CommentListAdapter's items field is this activity's own quotes list, so filling
 * that list and calling notifyDataSetChanged is enough to update the screen. The file holds an
 * object with a quotes array; each entry has bookName, quote and pageNumber. saveQuotes writes the
 * current list back to the same file in that shape, which onCreate reads the next time it runs.
 * When no quotes load, the list is hidden and an empty view is shown instead.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.book.ui.CommentListAdapter;
import app.book.ui.QuoteItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuoteActivityBook extends AppCompatActivity {
	/**
	 * The list is final and given to the adapter by reference, so whatever it holds is what the
	 * adapter shows.
	 */
	public final ArrayList<QuoteItem> quotes = new ArrayList<>();
	public CommentListAdapter quotesAdapter;
	public RecyclerView recyclerView;
	public TextView emptyView;
	
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_quotes_view);
		
		recyclerView = findViewById(R.id.commentsRecyclerView);
		emptyView = findViewById(R.id.emptyView);
		
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setHasFixedSize(true);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		
		CommentListAdapter adapter = new CommentListAdapter();
		adapter.context = this;
		adapter.items = quotes;
		// The activity itself is registered as the adapter's activity.
		adapter.activity = this;
		quotesAdapter = adapter;
		recyclerView.setAdapter(adapter);
		
		quotes.clear();
		
		// Keyed by page number, so a later quote for the same page replaces an earlier one
		HashMap<Integer, QuoteItem> combinedMap = new HashMap<>();
		
		// The file name is fixed, so onCreate always reads, and saveQuotes always overwrites, this
		// one file.
		File file = new File(getFilesDir(), "my_book" + ".pdfquotes.json");
		// A missing file is not an error: the map stays empty and the empty view is shown.
		if (file.exists()) {
			try (FileInputStream fis = new FileInputStream(file);
					BufferedReader reader = new BufferedReader(new InputStreamReader(fis, StandardCharsets.UTF_8))) {
				StringBuilder jsonString = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null) {
					// Lines are joined with no separator. Valid JSON loses nothing this way,
					// because any newline inside a string value is escaped.
					jsonString.append(line);
				}
				JSONObject jsonObject = new JSONObject(jsonString.toString());
				JSONArray jsonArray = jsonObject.getJSONArray("quotes");
				// Example: entries for pages 12, 5 and 12 leave two items, page 5 and the second
				// quote for page 12.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject currentEntry = jsonArray.getJSONObject(i);
					String bookName = currentEntry.getString("bookName");
					String quoteText = currentEntry.getString("quote");
					// getString and getInt throw JSONException when a key is missing or its value
					// cannot be converted, which stops the loop.
					int pageNumber = currentEntry.getInt("pageNumber");
					
					QuoteItem quoteItem = new QuoteItem();
					quoteItem.pageNumber = pageNumber;
					quoteItem.text = quoteText;
					quoteItem.source = bookName;
					combinedMap.put(pageNumber, quoteItem);
				}
				
			} catch (IOException | JSONException e) {
				Log.e("FileLoadError", "Error loading quotes from file", e);
			}
		}
		
		// The values come out in HashMap iteration order, which is not promised to match the order
		// in the file or the page order.
		quotes.addAll(combinedMap.values());
		
		quotesAdapter.notifyDataSetChanged();
		
		if (quotes.isEmpty()) {
			recyclerView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			recyclerView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
		
	}
	
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.search_menu, menu);
		return true;
	}
	
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// The writer_apps, app_store and our_application branches start their activity and then
		// return the superclass result.
		if (item.getItemId() == R.id.writer_apps) {
			Intent intent = new Intent(this, Our_Services_ADS.class);
			startActivity(intent);
		}
		
		if (item.getItemId() == R.id.privacy_policy) {
			Intent intent = new Intent(this, PrivacyPolicy.class);
			startActivity(intent);
			return true;
		}
		
		if (item.getItemId() == R.id.app_store) {
			String url = getString(R.string.package_name);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			startActivity(intent);
		}
		
		if (item.getItemId() == R.id.our_application) {
			Intent intent = new Intent(this, AboutActivity.class);
			startActivity(intent);
		}
		
		if (item.getItemId() == R.id.share_app) {
			// Any exception from building or starting the share chooser is caught and ignored, and
			// the item is still reported as handled.
			try {
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
				shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.package_name));
				startActivity(Intent.createChooser(shareIntent, getString(R.string.share_title)));
			} catch (Exception e) {
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		// Raises the main thread to display priority each time the screen resumes.
		Process.setThreadPriority(Process.THREAD_PRIORITY_DISPLAY);
	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Detaches the adapter, which holds this activity as both its context and its activity.
		recyclerView.setAdapter(null);
	}
	
	/**
	 * Writes the whole current list in the format that onCreate reads. Errors are only logged, and
	 * the caller gets no sign that saving failed.
	 */
	public final void saveQuotes() {
		File file = new File(getFilesDir(), "my_book" + ".pdfquotes.json");
		// FileOutputStream truncates the existing file when it opens it, so any quote not in the
		// list is gone from disk.
		try (FileOutputStream fos = new FileOutputStream(file)) {
			JSONArray jsonArray = new JSONArray();
			
			for (QuoteItem quote : quotes) {
				JSONObject quoteObject = new JSONObject();
				quoteObject.put("bookName", quote.source);
				quoteObject.put("pageNumber", quote.pageNumber);
				quoteObject.put("quote", quote.text);
				jsonArray.put(quoteObject);
			}
			
			JSONObject finalJsonObject = new JSONObject();
			finalJsonObject.put("quotes", jsonArray);
			
			fos.write(finalJsonObject.toString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException | JSONException e) {
			Log.e("FileSaveError", "Error saving quotes to file", e);
		}
	}
	
}
