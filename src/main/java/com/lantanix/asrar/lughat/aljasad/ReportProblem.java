/*
 * Shows a form with title and message fields, and attaches a MultiActionClickListener to the
 * button with id searchButton. The listener is built with this activity and the argument 0, and it
 * decides what a click does.
 */
package com.lantanix.asrar.lughat.aljasad;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import app.book.ui.MultiActionClickListener;

import androidx.appcompat.app.AppCompatActivity;

public class ReportProblem extends AppCompatActivity {
	
	public EditText titleInput, messageInput;
	public String reportBody, reportEmail, reportTitle;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_problem_view_customed_layout);
		
		titleInput = findViewById(R.id.titleInput);
		messageInput = findViewById(R.id.messageInput);
		
		Button sendButton = findViewById(R.id.searchButton);
		sendButton.setOnClickListener(new MultiActionClickListener(this, 0));
	}
	
}
