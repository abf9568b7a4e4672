/*
 * Lists the chapters of a PDF's bookmark outline and shows an adaptive banner ad subject to the
 * user's consent. onCreate obtains a shared ConsentManager, starts ads at once if consent already
 * allows it, registers a layout listener on the ad container, wires the chapter adapter and three
 * buttons, and submits a ChapterLoadTask to a single-thread executor. collectChapters flattens the
 * bookmark tree into chapterNames, chapterTitles and chapterPages, the collections the adapter was
 * built on. initAds runs at most once through adsInitialized and loads the banner only if
 * layoutReady is already true. The bookmark icon reflects a small JSON file holding the last
 * chapter and page.
 */
package com.lantanix.asrar.lughat.aljasad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.book.ui.BookFlowCallback;
import app.book.ui.ChapterListAdapter;
import app.book.ui.ChapterLoadTask;
import app.book.ui.ConsentManager;
import app.book.ui.LayoutReadyListener;
import app.book.ui.OnClickHandler;
import app.book.ui.StaticFieldPreloader;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.shockwave.pdfium.PdfDocument;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import search.SearchQueryListener;

public class ListChapterBook extends AppCompatActivity {
	// AdMob
	public static final int defaultFlag = 0;
	/**
	 * Starts false; initAds checks it before loading the banner.
	 */
	public final AtomicBoolean layoutReady = new AtomicBoolean(false);
	// Views
	public RecyclerView chapterList;
	public ChapterListAdapter chapterAdapter;
	public ImageButton bookmarkButton;
	// Data
	public ArrayList<String> chapterNames = new ArrayList<>();
	public ArrayList<String> chapterTitles = new ArrayList<>();
	/**
	 * Maps each chapter title to its bookmark page index; because titles are the keys, equal
	 * titles share one entry.
	 */
	public HashMap<String, Integer> chapterPages = new HashMap<>();
	// Executor
	public final ExecutorService executor = Executors.newSingleThreadExecutor();
	// Consent
	public final AtomicBoolean adsInitialized = new AtomicBoolean(false);
	public AdView adView;
	public FrameLayout adContainer;
	public String adUnitId;
	public ConsentManager consentManager;

	// Initializes the ads SDK only once and loads the banner if the layout is ready
	public final void initAds() {
		// getAndSet returns the previous value atomically, so any call after the first returns
		// here.
		if (adsInitialized.getAndSet(true)) return;
		MobileAds.initialize(this, new StaticFieldPreloader(1));
		// If the flag is still false, this call loads no banner.
		if (layoutReady.get()) {
			loadBannerAd();
		}
	}

	public final void loadBannerAd() {
		adView = new AdView(this);
		adView.setAdUnitId(adUnitId);
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics =
				new DisplayMetrics();
		display.getMetrics(outMetrics);
		float widthPixels = (float) outMetrics.widthPixels;
		float density = outMetrics.density;
		int adWidth;
		float containerWidth = (float) adContainer
				.getWidth();
		// Falls back to the screen width while the container is not laid out yet
		if (containerWidth == 0f) {
			// Adaptive sizes take a width in dp, so pixels are divided by density: a 1080-pixel
			// width at density 2.75 gives 392 dp after truncation.
			adWidth = (int) (widthPixels / density);
		} else {
			adWidth = (int) (containerWidth / density);
		}
		adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
		// Clearing first keeps a repeated call from stacking a second banner in the container.
		adContainer.removeAllViews();
		adContainer.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
	}

	public final void updateBookmarkIcon() {
		String lastSelectedChapter = readLastChapter(this);
		int lastReadPage = readLastPage(this);
		// The empty icon appears only when no chapter name is stored and the page is 0, which is
		// also what both readers return for a missing or unreadable file.
		if (lastSelectedChapter.isEmpty() && lastReadPage == 0) {
			bookmarkButton.setImageResource(R.drawable.bookmark_1);
		} else {
			bookmarkButton.setImageResource(R.drawable.bookmark_2);
		}
	}

	// ─── Lifecycle ────────────────────────────────────────────────────────────
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_chapter_read);
		adContainer = findViewById(R.id.fl_adplaceholder);
		adUnitId = getString(R.string.baner_for_reg);
		chapterList = findViewById(R.id.recycler_view_chapters);
		bookmarkButton = findViewById(R.id.bookmark_button);

		// ── Request user consent first ───────────────────────────────────────
		Context appContext = getApplicationContext();
		// Reused when already set, otherwise created once from the application context rather than
		// this activity.
		if (ConsentManager.instance == null) {
			ConsentManager.instance = new ConsentManager(appContext);
		}
		consentManager = ConsentManager.instance;
		consentManager.showConsentForm(this,
				new BookFlowCallback(this));

		// Init ads right away if the consent state already allows it
		if (consentManager.consentInfo.canRequestAds()) {
			initAds();
		}

		// ── Layout readiness for banner ──────────────────────────────────────
		adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this
				, 1));

		chapterAdapter = new ChapterListAdapter(this, chapterNames, chapterPages, new BookFlowCallback(this));
		chapterList.setLayoutManager(new LinearLayoutManager(this));
		chapterList.setHasFixedSize(true);
		chapterList.setItemAnimator(new DefaultItemAnimator());
		chapterList.setAdapter(chapterAdapter);
		// The integer given to OnClickHandler selects which action each of the three buttons
		// performs.
		findViewById(R.id.btn_scrollup).setOnClickListener(new OnClickHandler(this, 0));
		findViewById(R.id.btn_scroll_down).setOnClickListener(new OnClickHandler(this, 1));
		bookmarkButton.setOnClickListener(new OnClickHandler(this, 2));

		// Load chapters on background thread
		ChapterLoadTask loadTask = new ChapterLoadTask(this, 0);
		// The single-thread executor runs submitted tasks one at a time, off the UI thread.
		executor.submit(loadTask);
		// Runs without waiting for the load task; it reads only the bookmark file, not chapter
		// data.
		updateBookmarkIcon();
	}

	// ─── Options ─────────────────────────────────────────────────────────────
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.selectinbook, menu);
		MenuItem searchItem = menu.findItem(R.id.app_bar_search);
		SearchView searchView = (SearchView) searchItem.getActionView();
		searchView.setOnQueryTextListener(new SearchQueryListener(this));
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

	@Override
	public final void onStop() {
		super.onStop();
	}

	@Override
	public final void onPause() {
		// adView stays null until loadBannerAd has run, so pause and resume are skipped before
		// then.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}

		Process.setThreadPriority(Process.THREAD_PRIORITY_DISPLAY);
		// Re-reads the bookmark file on every resume so the icon matches its current contents.
		updateBookmarkIcon();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();

		if (adView != null) {
			adView.destroy();
		}

		if (chapterNames != null) {
			chapterNames.clear();
			chapterNames = null;
		}
		if (chapterTitles != null) {
			chapterTitles.clear();
			chapterTitles = null;
		}
		if (chapterPages != null) {
			chapterPages.clear();
			chapterPages = null;
		}

		// shutdown rejects new submissions but lets an already running task continue.
		executor.shutdown();
		chapterList.setAdapter(null);
	}

	// ─── Bookmark helpers ────────────────────────────────────────────────────
	public final String readLastChapter(Context context) {
		String lastSelectedChapter = "";
		// readLastPage opens the same file; lines are joined without separators before parsing.
		try (InputStream inputStream = context.openFileInput("my_book" + ".pdf" + "lastSelectedChapter.json");
			 BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
			StringBuilder builder = new StringBuilder();
			String line;
			for (;(line = reader.readLine()) != null;) {
				builder.append(line);
			}
			JSONObject jsonObject = new JSONObject(builder.toString());
			lastSelectedChapter = jsonObject.getString("lastSelectedChapter");
		} catch (IOException | JSONException ignored) {
			return "";
		}
		return lastSelectedChapter;
	}

	public final int readLastPage(Context context) {
		int lastReadPage = 0;
		try (InputStream inputStream = context.openFileInput("my_book" + ".pdf" + "lastSelectedChapter.json");
			 BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
			StringBuilder builder = new StringBuilder();
			String line;
			for (;(line = reader.readLine()) != null;) {
				builder.append(line);
			}
			JSONObject jsonObject = new JSONObject(builder.toString());
			// A missing lastReadPage key throws JSONException and gives 0, even when a chapter
			// name is stored.
			lastReadPage = jsonObject.getInt("lastReadPage");
		} catch (IOException | JSONException ignored) {
			return 0;
		}
		return lastReadPage;
	}

	// ─── Chapter collection ──────────────────────────────────────────────────
	public final void collectChapters(List<PdfDocument.Bookmark> entries) {
		for (PdfDocument.Bookmark entry : entries) {
			// Entries with no title or a negative page index are skipped, but their children are
			// still visited.
			if (entry.getTitle() != null && entry.getPageIdx() >= 0) {
				chapterNames.add(entry.getTitle());
				chapterTitles.add(entry.getTitle());
				// A repeated title is added to both lists again, but the map keeps only the last page.
				chapterPages.put(entry.getTitle(), (int) entry.getPageIdx());
			}
			// Recursion is depth-first, so a parent's title is added before its children's, in
			// outline order.
			if (!entry.getChildren().isEmpty()) {
				collectChapters(entry.getChildren());
			}
		}
	}
}
