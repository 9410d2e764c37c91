/*
 * Robolectric tests of the monitor page, driving MainActivity and reading page 0's views after the
 * main looper has run the page's timers. Shadows of ActivityManager, StatFs and AsyncTask supply
 * the memory, storage and task behaviour. Each test sets these values before or after start(),
 * depending on whether the fragment reads them while it is created or later.
 */
package com.zalderix.androidassistant.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.echo.holographlibrary.PieGraph;
import com.echo.holographlibrary.PieSlice;
import com.zalderix.androidassistant.dialog.MemoryInfoDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;

import mobileone.systemmonitor.MainActivity;
import mobileone.systemmonitor.R;
import mobileone.systemmonitor.SystemCleanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MonitorFragmentTest {

	private MainActivity activity;

	private View start() {
		// setup() runs the whole lifecycle through resume, so the pager has already created the
		// fragment found under its page tag.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		return activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":0").getView();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static float percent(View root, int id) {
		String s = text(root, id);
		// Takes the text between the first ": " and the last character, so a value ending in one
		// unit sign, such as '%', parses as a float.
		return Float.parseFloat(s.substring(s.indexOf(": ") + 2, s.length() - 1));
	}

	private static void assertSlices(View root, int id, float... values) {
		List<PieSlice> slices = ((PieGraph) root.findViewById(id)).getSlices();
		assertEquals(values.length, slices.size());
		for (int i = 0; i < values.length; i++) {
			// Allows 0.5 either way, so small float rounding in the chart values still passes.
			assertEquals(values[i], slices.get(i).getValue(), 0.5f);
		}
	}

	private ActivityManager.MemoryInfo setAvailableMemory(long avail) {
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		mi.availMem = avail;
		// Replaces the shadow's whole MemoryInfo; only availMem is set, and the other fields keep
		// their defaults.
		shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mi);
		return mi;
	}

	@Test
	public void cpuTextsShowSharesOfProcStatAfterRefresh() {
		View root = start();
		// Advances the clock by two seconds so the page's periodic CPU refresh runs at least once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		float sum = percent(root, R.id.txtSystem) + percent(root, R.id.txtUser) + percent(root, R.id.txtIdle);
		// The upper bound of 100.2 leaves room for rounding in the three displayed shares.
		assertTrue("sum " + sum, sum > 0 && sum <= 100.2f);
		assertEquals(3, ((PieGraph) root.findViewById(R.id.graph)).getSlices().size());
	}

	@Test
	public void ramTextsFollowMemoryInfoEveryFiveSeconds() {
		View root = start();
		// Set after start, so it reaches the page only through the refresh that the five-second
		// idle triggers.
		setAvailableMemory(512L * 1024 * 1024);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

		assertEquals("នៅសល់: 512 MB", text(root, R.id.txtFree));
		assertTrue(text(root, R.id.txtTotal).startsWith("សរុប: "));
		assertTrue(text(root, R.id.txtUsed).startsWith("ប្រើអស់: "));
		assertEquals(2, ((PieGraph) root.findViewById(R.id.ramGraph)).getSlices().size());
	}

	@Test
	public void batteryTextsComeFromStickyBroadcast() {
		// Sent before the activity starts, so the battery receiver the fragment registers gets
		// this sticky intent at once. A temperature of 315 tenths is shown as 31.5, and the slices
		// are 80 and 100 − 80.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra("level", 80).putExtra("temperature", 315).putExtra("voltage", 4100));
		View root = start();

		assertEquals("ថ្មនៅសល់: 80%", text(root, R.id.txtLevel));
		assertEquals("កំដៅ: 31.5 °C", text(root, R.id.txtTemp));
		assertEquals("Voltage: 4100 mV", text(root, R.id.txtVoltage));
		assertSlices(root, R.id.batteryGraph, 80, 20);
	}

	@Test
	public void storageTextsComeFromStatFs() {
		// The arguments are total, free and available blocks. Internal storage then shows
		// available (300) as free, and total minus free (1000 − 400 = 600) as used.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 300);
		File sd = RuntimeEnvironment.getApplication().getExternalFilesDirs(null)[0];
		// The directory must exist for the page to show the card for the first external files
		// directory.
		sd.mkdirs();
		ShadowStatFs.registerStats(sd, 2000, 500, 100);
		View root = start();
		long block = ShadowStatFs.BLOCK_SIZE;

		assertEquals("សរុប: " + Formatter.formatFileSize(activity, 1000 * block), text(root, R.id.txtROMTotal));
		assertEquals("នៅសល់: " + Formatter.formatFileSize(activity, 300 * block), text(root, R.id.txtROMFree));
		assertEquals("ប្រើអស់: " + Formatter.formatFileSize(activity, 600 * block), text(root, R.id.txtROMUsed));
		assertSlices(root, R.id.romGraph, 600 * block, 300 * block);

		assertEquals(View.VISIBLE, root.findViewById(R.id.layoutSD).getVisibility());
		assertEquals("សរុប: " + Formatter.formatFileSize(activity, 2000 * block), text(root, R.id.txtSDTotal));
		assertEquals("នៅទំនេរ: " + Formatter.formatFileSize(activity, 100 * block), text(root, R.id.txtSDFree));
		assertEquals("ប្រើអស់: " + Formatter.formatFileSize(activity, 1500 * block), text(root, R.id.txtSDUsed));
		// For this volume the second slice uses the free count (500) and the text uses the
		// available count (100), unlike the ROM chart above, whose slices are 600 and 300.
		assertSlices(root, R.id.sdGraph, 1500 * block, 500 * block);
	}

	@Test
	public void quickBoostShowsResultsThenToastWithinTenMinutes() {
		// Runs AsyncTask work on the calling thread, so the boost's background step needs no
		// executor of its own.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		start();
		setAvailableMemory(1024L * 1024 * 1024);
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 200000, 100000);
		shadowOf(activity).clickMenuItem(R.id.action_quickboost);
		// The later readings are installed before the looper idles. Available memory grows by 512
		// MB, and both block counts rise by 65536, which at ShadowStatFs.BLOCK_SIZE of 4096 bytes
		// is 256 MB.
		setAvailableMemory(1536L * 1024 * 1024);
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 265536, 165536);
		shadowOf(Looper.getMainLooper()).idle();

		MemoryInfoDialog dialog = (MemoryInfoDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
		assertEquals("Processes killed: 0\nMemory cleaned: 512 MB\nCache cleaned: 256 MB",
				shadowOf((AlertDialog) dialog.getDialog()).getMessage().toString());

		// An immediate second boost falls inside the waiting period, so the page shows a toast
		// instead of another dialog.
		shadowOf(activity).clickMenuItem(R.id.action_quickboost);
		assertEquals("Memory level is good. Please try again later", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void systemCleanItemOpensSystemClean() {
		start();
		shadowOf(activity).clickMenuItem(R.id.action_systemclean);

		assertEquals(SystemCleanActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void formatMemSizeUnits() {
		// The examples trace the units: 1536 with 0 decimals rounds 1.5 to "2 KB", 1572864 with 1
		// gives "1.5 MB", and gigabytes show two decimals even when 0 is asked.
		assertEquals("1023 B", MonitorFragment.formatMemSize(1023, 0));
		assertEquals("-5 B", MonitorFragment.formatMemSize(-5, 0));
		assertEquals("2 KB", MonitorFragment.formatMemSize(1536, 0));
		assertEquals("1.5 MB", MonitorFragment.formatMemSize(1572864, 1));
		assertEquals("3.00 GB", MonitorFragment.formatMemSize(3221225472L, 0));
	}
}
