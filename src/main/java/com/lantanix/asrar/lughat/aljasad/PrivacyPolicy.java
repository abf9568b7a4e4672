/*
 * Loads the privacy_policy_url string in a WebView with JavaScript turned on. A plain
 * WebViewClient keeps followed links inside the view instead of opening a browser, and Back walks
 * the view's history before it leaves the activity.
 */
package com.lantanix.asrar.lughat.aljasad;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyPolicy extends AppCompatActivity {
	public WebView webView;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_layout);
		
		webView = findViewById(R.id.webview);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		
		webView.setWebViewClient(new WebViewClient());
		
		String url = getString(R.string.privacy_policy_url);
		webView.loadUrl(url);
	}
	
	@Override
	public final void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
