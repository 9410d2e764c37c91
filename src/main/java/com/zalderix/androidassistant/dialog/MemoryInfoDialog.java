/*
 * Shows a one-button alert whose message joins three strings the caller supplies through the
 * setters. The strings are kept only in fields, so the setters must run before the dialog is
 * shown. A setter that was never called shows as "null" through string concatenation.
 */
package com.zalderix.androidassistant.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Result of a quick boost: processes killed, memory cleaned and cache cleaned.
 */
public class MemoryInfoDialog extends DialogFragment {

	private String processKilled, memoryCleaned, cacheCleaned;

	public void setProcessKilled(String processKilled) {
		this.processKilled = processKilled;
	}

	public void setMemoryCleaned(String memoryCleaned) {
		this.memoryCleaned = memoryCleaned;
	}

	public void setCacheCleaned(String cacheCleaned) {
		this.cacheCleaned = cacheCleaned;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Passing null as the button listener means OK only dismisses the dialog.
		return new AlertDialog.Builder(getActivity())
				.setTitle("Quick Boost")
				.setMessage("Processes killed: " + processKilled
						+ "\nMemory cleaned: " + memoryCleaned
						+ "\nCache cleaned: " + cacheCleaned)
				.setPositiveButton("OK", null)
				.create();
	}
}
