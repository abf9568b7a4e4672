/*
 * Wires each social button to a SocialLinkClickListener that differs only by index, and exposes
 * openLink for that listener to call.
 */
package com.lantanix.asrar.lughat.aljasad;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.book.ui.SocialLinkClickListener;

/**
 * About screen with three social links; each opens its address through a chooser titled with its
 * label.
 */
public class AboutActivity extends AppCompatActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		findViewById(R.id.btn_facebook).setOnClickListener(new SocialLinkClickListener(this, 0));
		findViewById(R.id.btn_linkedin).setOnClickListener(new SocialLinkClickListener(this, 1));
		findViewById(R.id.btn_instagram).setOnClickListener(new SocialLinkClickListener(this, 2));
	}

	public final void openLink(String url, String label) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// Wrapping the ACTION_VIEW intent in a chooser makes the system ask each time which app
		// opens the address, with label as the chooser title.
		startActivity(Intent.createChooser(intent, label));
	}
}
