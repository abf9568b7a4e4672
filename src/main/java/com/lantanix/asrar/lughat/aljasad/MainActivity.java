package com.lantanix.asrar.lughat.aljasad;

import B1.e_2;
import B1.f_2;

import X5.b_2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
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

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;

import j.A_2;
import j.H_2;
import j.M;
import j.a_2;
import j.c_2;
import j.k;

import x0.h_2;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import s5.g_2;

/**
 * Home screen: a fixed list of five entries, a navigation drawer driven from the toolbar, a
 * consent-gated banner ad and push notification setup.
 */
public class MainActivity extends k {
	
	public AdView adView;

	/**
	 * Makes initializeAds run its body at most once per instance; any later call returns at once.
	 */
	public final AtomicBoolean adsInitStarted = new AtomicBoolean(false);
	/**
	 * initializeAds loads the banner right away only if this is already true when it runs.
	 */
	public final AtomicBoolean adsReady = new AtomicBoolean(false);

	public ConsentManager consentManager;
	public String adUnitId;
    public FrameLayout adContainer;

    /**
     * getAndSet checks and marks in one atomic step, so two callers cannot both start MobileAds.
     */
    public final void initializeAds() {
		if (adsInitStarted.getAndSet(true)) return;
		MobileAds.a(this, new StaticFieldPreloader(2));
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
		// Example: before layout the container width is 0, so 1080 screen pixels at density 2.625
		// give 1080 / 2.625 = 411.4, truncated to 411 dp.
		adView.setAdSize(f_2.a(this, (int) ((containerWidth == 0.0F ? metrics.widthPixels : containerWidth) / density)));
		// Clearing first means a repeated load replaces the old banner instead of stacking a
		// second one.
		adContainer.removeAllViews();
		adContainer.addView(adView);
		e_2 adRequest = new e_2(new H3.c_2(1));
		adView.b(adRequest);
	}
	public RecyclerView recyclerView;
	public ItemAdapter itemAdapter;
	public static ArrayList<ListItem> items;

	public DrawerLayout drawerLayout;
	public c_2 drawerToggle;
	public NavigationView navigationView;
	public Toolbar toolbar;

	public final void shareText(String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(Intent.createChooser(intent, getString(R.string.share_application)));
	}
	
	public final void showToastAndOpen(int resLang, Class _activity_name) {
		Toast.makeText(getApplicationContext(), getString(resLang), Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(this,_activity_name);
		startActivity(intent);
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		adContainer = findViewById(R.id.adContainer);
        adUnitId = getString(R.string.banner_ad_unit_id);
		// The instance is static and shared, and it is built with the application context so it
		// does not hold on to this activity.
		if (ConsentManager.instance == null) {
			ConsentManager.instance = new ConsentManager(getApplicationContext());
		}
		consentManager = ConsentManager.instance;
		consentManager.showConsentForm(this, new OptionsMenuRefresher(this));
		// Ads start here only when consentInformation.a() is already true; otherwise initializeAds
		// is not called from onCreate.
		if (consentManager.consentInformation.a()) {
			initializeAds();
		}
		adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, 2));

		// items is static, so each onCreate rebuilds it from scratch and onDestroy clears it.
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
		recyclerView.setItemAnimator(new h_2());
		
		navigationView = findViewById(R.id.navigation_view);
		drawerLayout = findViewById(R.id.drawer_layout);
		toolbar = findViewById(R.id.toolbar);

		// Installs the toolbar as the support action bar
		A_2 delegate = (A_2) s();
		// The toolbar is installed only when the delegate's host is an Activity; otherwise this
		// whole block is skipped.
		if (delegate.C instanceof Activity) {
			delegate.C();
			b_2 actionBar = delegate.H;
			if (actionBar instanceof M) {
				// Fails fast if the theme still gives the window its own action bar, since a
				// toolbar cannot replace it.
				throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
			}
			delegate.I = null;
			if (actionBar != null) {
				actionBar.w();
			}
			delegate.H = null;
			if (toolbar != null) {
				Object host = delegate.C;
				// The title comes from the Activity when the host is one, and from delegate.J
				// otherwise.
				H_2 toolbarActionBar = new H_2(toolbar, host instanceof Activity ? ((Activity) host).getTitle() : delegate.J, delegate.F);
				delegate.H = toolbarActionBar;
				delegate.F.u = toolbarActionBar.g;
				toolbar.setBackInvokedCallbackEnabled(true);
			} else {
				delegate.F.u = null;
			}
			delegate.b();
		}
		
		drawerToggle = new c_2(this, drawerLayout, toolbar);
		drawerLayout.a(drawerToggle);

		// Syncs the toggle's indicator with the drawer's open state
		c_2 toggle = drawerToggle;
		DrawerLayout toggleDrawer = toggle.b;
		View drawerView = toggleDrawer.f(Gravity.START);
		// 1.0 draws the indicator for an open start drawer and 0.0 for a closed one.
		toggle.d((drawerView != null ? DrawerLayout.o(drawerView) : false) ? 1.0F : 0.0F);
		View currentDrawerView = toggleDrawer.f(Gravity.START);
		int contentDescription = (currentDrawerView != null ? DrawerLayout.o(currentDrawerView) : false) ? toggle.e : toggle.d;
		a_2 toggleDelegate = toggle.a;
		// Because toggle.f is set right after, this warning is logged at most once per toggle.
		if (!toggle.f && !toggleDelegate.k()) {
			Log.w("ActionBarDrawerToggle",
					"DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
			toggle.f = true;
		}
		toggleDelegate.i(toggle.c, contentDescription);

		// The drawer layout takes focus before any of its children are offered it.
		drawerLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

		navigationView.setNavigationItemSelectedListener(new OptionsMenuRefresher(this));
		
		// Verbose OneSignal logging is on for every launch; the app id comes from resources, and
		// permission is requested right after init.
		g_2 oneSignal = J3.c_2.a;
		f4.a_2 debug = ((com.onesignal.internal.c_2) oneSignal.a()).getDebug();
		((g4.a_2) debug).setLogLevel(f4.c_2.VERBOSE);
        String oneSignalAppId = getString(R.string.oneSignalAppId);

		((com.onesignal.internal.c_2) oneSignal.a()).initWithContext(this, oneSignalAppId);
		((com.onesignal.internal.c_2) oneSignal.a()).getNotifications().requestPermission(false, new J3.a_2());
		
	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Detaching the adapter lets the adapter and its item views be released with the activity.
		recyclerView.setAdapter(null);
		// Removes the toggle from the drawer's listeners
		if (drawerToggle != null) {
			// The drawer's listener list can be null, so it is checked before the toggle is
			// removed.
			ArrayList listeners = drawerLayout.M;
			if (listeners != null) {
				listeners.remove(drawerToggle);
			}
		}
		drawerToggle = null;
		
		// Because the list is static, it is cleared and dropped so its entries do not outlive the
		// activity.
		if (items != null) {
			items.clear();
			items = null;
		}
	}
	
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.options_menu, menu);
		
		MenuItem otherOptionsItem = menu.findItem(R.id.things_more);
		// The item is shown only when consent has been obtained at the time the menu is built.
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
			// package_name is parsed as a URI, so the string must hold a full URI that some app
			// can open.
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
		// For any other item, a consent popup menu is anchored to a view with the item's id, if
		// one exists; super still handles the item afterwards.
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
		// The ad is paused before super.onPause and resumed after super.onResume.
		if (adView != null) {
			adView.c();
		}
		super.onPause();
	}
	@Override
	public final void onResume() {
		super.onResume();
		if (adView != null) {
			adView.d();
		}
		// The thread priority is raised again on every resume, not only once.
		Process.setThreadPriority(Process.THREAD_PRIORITY_DISPLAY);
	}
}
