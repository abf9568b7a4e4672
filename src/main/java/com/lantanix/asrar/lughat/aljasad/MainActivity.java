/*
 * Builds the home screen: a list of five entries, a navigation drawer tied to the toolbar, an
 * options menu, and a banner ad placed in adContainer. onCreate creates or reuses the shared
 * ConsentManager and asks it to show its consent form. It starts the ads SDK only if ads may
 * already be requested. initializeAds runs at most once per instance and loads the banner only if
 * adsReady is already true at that moment. The banner AdView is then paused, resumed and destroyed
 * along with the activity.
 */
package com.lantanix.asrar.lughat.aljasad;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.book.ui.ConsentMenuItemListener;
import app.book.ui.ItemAdapter;
import app.book.ui.ListItem;
import app.book.ui.LayoutReadyListener;
import app.book.ui.OptionsMenuRefresher;
import app.book.ui.StaticFieldPreloader;
import app.book.ui.ConsentManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.onesignal.Continue;
import com.onesignal.OneSignal;
import com.onesignal.debug.LogLevel;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivity extends AppCompatActivity {
	
	public AdView adView;

	/**
	 * adsInitStarted is set by the first initializeAds call, so later calls return at once;
	 * adsReady decides whether that first call also loads the banner.
	 */
	public final AtomicBoolean adsInitStarted = new AtomicBoolean(false);
	public final AtomicBoolean adsReady = new AtomicBoolean(false);

	public ConsentManager consentManager;
	public String adUnitId;
    /**
     * adContainer holds the one banner. loadBannerAd empties it before adding a new AdView, so
     * repeated loads replace the banner instead of stacking banners.
     */
    public FrameLayout adContainer;

    /**
     * getAndSet checks and sets the flag in one atomic step, so even two callers racing each other
     * start MobileAds only once. StaticFieldPreloader(2) is passed as the listener for when
     * initialization completes.
     */
    public final void initializeAds() {
		if (adsInitStarted.getAndSet(true)) return;
		MobileAds.initialize(this, new StaticFieldPreloader(2));
		if (adsReady.get()) loadBannerAd();
    }

    public final void loadBannerAd() {
		adView = new AdView(this);
		adView.setAdUnitId(adUnitId);
		// Adaptive banner width in dp: the container's width, or the screen's while it is not laid out
		Display defaultDisplay = getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		defaultDisplay.getMetrics(metrics);
		float density = metrics.density;
		float containerWidth = adContainer.getWidth();
		// Example: if the container is not laid out yet (width 0), with widthPixels 1080 and
		// density 2.75, the width is 1080 / 2.75 = 392.7, cast down to 392 dp. A laid-out 720 px
		// container at density 2 gives 360 dp.
		adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) ((containerWidth == 0.0F ? metrics.widthPixels : containerWidth) / density)));
		adContainer.removeAllViews();
		adContainer.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
	}
	public RecyclerView recyclerView;
	public ItemAdapter itemAdapter;
	/**
	 * items is static and shared by every instance. It is null after the instance that owns it is
	 * destroyed, unless a newer instance has already replaced it.
	 */
	public static ArrayList<ListItem> items;

	public DrawerLayout drawerLayout;
	public ActionBarDrawerToggle drawerToggle;
	public NavigationView navigationView;
	public Toolbar toolbar;

	/**
	 * Intent.createChooser always shows the picker titled with the share_application string, even
	 * when the user has set a default share target.
	 */
	public final void shareText(String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(Intent.createChooser(intent, getString(R.string.share_application)));
	}
	
	public final void showToastAndOpen(int messageRes, Class activityClass) {
		Toast.makeText(getApplicationContext(), getString(messageRes), Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(this, activityClass);
		startActivity(intent);
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		adContainer = findViewById(R.id.adContainer);
        adUnitId = getString(R.string.banner_ad_unit_id);
		// The consent manager is one object for the whole process. Only the first activity creates
		// it, and it uses the application context so it does not keep this activity alive.
		if (ConsentManager.instance == null) {
			ConsentManager.instance = new ConsentManager(getApplicationContext());
		}
		consentManager = ConsentManager.instance;
		consentManager.showConsentForm(this, new OptionsMenuRefresher(this));
		// Ads start here only when canRequestAds() is already true; otherwise initializeAds
		// is not called from onCreate.
		if (consentManager.consentInfo.canRequestAds()) {
			initializeAds();
		}
		// LayoutReadyListener(this, 2) is called on every global layout pass of adContainer, and
		// this class never removes it.
		adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, 2));

		// items is static, so each onCreate rebuilds it from scratch and this instance's onDestroy
		// clears it.
		items = new ArrayList<>();
		items.add(new ListItem("rate", R.drawable.ic_rate, getString(R.string.rate_this)));
		items.add(new ListItem("book", R.drawable.ic_book, getString(R.string.looker_book)));
		items.add(new ListItem("other", R.drawable.ic_more, getString(R.string.more_subject)));
		items.add(new ListItem("store", R.drawable.ic_store, getString(R.string.see_store)));
        items.add(new ListItem("share", R.drawable.ic_share, getString(R.string.share_application)));

		itemAdapter = new ItemAdapter(this, items);
		recyclerView = findViewById(R.id.recycler_view);
		recyclerView.setHasFixedSize(true);
		recyclerView.setAdapter(itemAdapter);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		
		navigationView = findViewById(R.id.navigation_view);
		drawerLayout = findViewById(R.id.drawer_layout);
		toolbar = findViewById(R.id.toolbar);

		// Installs the toolbar as the support action bar
		setSupportActionBar(toolbar);
		
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
		drawerLayout.addDrawerListener(drawerToggle);

		// Syncs the toggle's indicator with the drawer's open state
		drawerToggle.syncState();

		drawerLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

		navigationView.setNavigationItemSelectedListener(new OptionsMenuRefresher(this));
		
		// OneSignal logs at verbose level and is set up with the app id from resources before the
		// notification permission request. Continue.none() discards the result of that request.
		OneSignal.getDebug().setLogLevel(LogLevel.VERBOSE);
        String oneSignalAppId = getString(R.string.oneSignalAppId);

		OneSignal.initWithContext(this, oneSignalAppId);
		OneSignal.getNotifications().requestPermission(false, Continue.none());
		
	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
		recyclerView.setAdapter(null);
		// Removes the toggle from the drawer's listeners
		if (drawerToggle != null) {
			drawerLayout.removeDrawerListener(drawerToggle);
		}
		drawerToggle = null;
		// adView stays null if no banner was ever loaded, for example when ads never became ready.
		if (adView != null) {
			adView.destroy();
		}
		
		// Because the list is static, it is cleared and dropped so its entries do not outlive the
		// activity, unless a newer instance has already put its own list there.
		if (items == itemAdapter.items) {
			items.clear();
			items = null;
		}
	}
	
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.options_menu, menu);
		
		MenuItem otherOptionsItem = menu.findItem(R.id.things_more);
		// Visibility is checked with isConsentObtained() each time the menu is built, so
		// things_more appears only once consent has been obtained.
		otherOptionsItem.setVisible(consentManager.isConsentObtained());
		
		return true;
	}
	
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		
		if (item.getItemId() == R.id.writer_apps) {
			startActivity(new Intent(this, Our_Services_ADS.class));
			return true;
		}
		if (item.getItemId() == R.id.privacy_policy) {
			startActivity(new Intent(this, PrivacyPolicy.class));
			return true;
		}
		if (item.getItemId() == R.id.app_store) {
			String packageName = getString(R.string.package_name);
			// The package_name string is used as the URI to view. It must hold a URI that an
			// installed app can open, or startActivity throws ActivityNotFoundException.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(packageName));
			startActivity(intent);
			return true;    
		}
		if (item.getItemId() == R.id.our_application) {
			startActivity(new Intent(this, AboutActivity.class));
			return true;
		}
		if (item.getItemId() == R.id.share_app) {
			String packageName = getString(R.string.package_name);
			shareText(packageName);
			return true;
		}
		// Any other item whose id also names a view in the current layout gets a popup anchored to
		// that view, built from consent_menu, with clicks sent to ConsentMenuItemListener. The
		// method then still returns the superclass result.
		View menuItemView = findViewById(item.getItemId());
if (menuItemView != null) {
    PopupMenu popupMenu = new PopupMenu(this, menuItemView);
    MenuInflater inflater = popupMenu.getMenuInflater();
    inflater.inflate(R.menu.consent_menu, popupMenu.getMenu());
    popupMenu.show();
    popupMenu.setOnMenuItemClickListener(new ConsentMenuItemListener(this));
}
		
		return super.onOptionsItemSelected(item);
	}
	@Override
	public final void onPause() {
		// The banner is paused before the activity pauses and resumed after the activity resumes,
		// so each step mirrors the other.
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
		// Raises the calling main thread to display priority on every resume; onPause does not
		// lower it again.
		Process.setThreadPriority(Process.THREAD_PRIORITY_DISPLAY);
	}
}
