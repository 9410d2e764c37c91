/*
 * Reads the app's cache size when the screen opens and frees it when Clean is tapped. Both steps
 * go through cacheSize, which walks the internal and external cache directories and, when asked,
 * deletes their contents. The size is formatted with MonitorFragment.formatMemSize.
 */
package mobileone.systemmonitor;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalderix.androidassistant.fragment.MonitorFragment;

import java.io.File;

/**
 * Shows the size of the app's cache (internal and external cache directories) and deletes it on
 * Clean.
 */
public class SystemCleanActivity extends Activity {

	private TextView txtCache;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_clean_layout);

		txtCache = (TextView) findViewById(R.id.txtCache);
		txtCache.setText("Cache: " + MonitorFragment.formatMemSize(cacheSize(false), 0));

		findViewById(R.id.btnClean).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The sizes are added up before each file is deleted, so the text reports what was
				// freed; a second tap finds nothing and shows 0 B.
				txtCache.setText("Freed: " + MonitorFragment.formatMemSize(cacheSize(true), 0));
			}
		});
	}

	private long cacheSize(boolean delete) {
		// Only the contents are removed; the two cache directories themselves stay.
		return walk(getCacheDir(), delete) + walk(getExternalCacheDir(), delete);
	}

	/**
	 * Adds up the sizes of the files under dir, deleting each one (and its folders) when delete is
	 * set.
	 */
	private long walk(File dir, boolean delete) {
		long size = 0;
		// getExternalCacheDir can return null when there is no external storage, and listFiles
		// returns null on a read failure; both count as 0.
		File[] files = dir == null ? null : dir.listFiles();
		if (files != null) {
			for (File file : files) {
				// The recursion empties a folder before the delete below it runs, and File.delete
				// removes a directory only when it is empty. A file whose delete fails is still
				// counted.
				size += file.isDirectory() ? walk(file, delete) : file.length();
				if (delete) {
					file.delete();
				}
			}
		}
		return size;
	}
}
