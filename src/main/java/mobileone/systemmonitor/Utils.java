/*
 * Shared UI helpers: loading the app's bundled font and applying it to every TextView in a view
 * tree.
 */
package mobileone.systemmonitor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Utils {

	public static Typeface getKhmerFont(Context context) {
		// Creates a new Typeface object on each call, so callers keep the result rather than
		// calling this once per view.
		return Typeface.createFromAsset(context.getAssets(), "fonts/KhmerOS.ttf");
	}

	/**
	 * Sets the typeface on every TextView in the tree under v.
	 */
	public static void overrideFonts(Context context, View v, Typeface font) {
		// Recurses through ViewGroups. A leaf that is not a TextView is skipped, and the context
		// is only passed along.
		if (v instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) v;
			for (int i = 0; i < group.getChildCount(); i++) {
				overrideFonts(context, group.getChildAt(i), font);
			}
		} else if (v instanceof TextView) {
			((TextView) v).setTypeface(font);
		}
	}
}
