/*
 * Robolectric test of SystemCleanActivity against a real file in the app's internal cache: the
 * size shown when the screen opens, the size reported by the first Clean, and the empty result of
 * a second Clean.
 */
package mobileone.systemmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemCleanActivityTest {

	@Test
	public void cleanDeletesCacheFilesAndShowsFreedSize() throws Exception {
		File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images");
		dir.mkdirs();
		File file = new File(dir, "a.bin");
		FileOutputStream out = new FileOutputStream(file);
		// 3072 bytes is 3 × 1024, which formatMemSize shows as "3 KB".
		out.write(new byte[3072]);
		out.close();

		SystemCleanActivity activity = Robolectric.buildActivity(SystemCleanActivity.class).setup().get();
		TextView txtCache = (TextView) activity.findViewById(R.id.txtCache);
		// The file sits in a subfolder, so it is counted only because the walk recurses into
		// directories.
		assertEquals("Cache: 3 KB", txtCache.getText().toString());

		activity.findViewById(R.id.btnClean).performClick();
		assertEquals("Freed: 3 KB", txtCache.getText().toString());
		assertFalse(file.exists());

		activity.findViewById(R.id.btnClean).performClick();
		// Nothing is left after the first clean, so the second one reports zero bytes.
		assertEquals("Freed: 0 B", txtCache.getText().toString());
	}
}
