/*
 * Robolectric tests of the tools page: they find page 1 of MainActivity's pager, then check the
 * grid adapter's tiles, how device state changes their icons and active flags, what taps do, and
 * when the ad is shown. Tiles are reached through the adapter rather than the laid-out grid, so
 * the tests do not depend on which cells were drawn.
 */
package com.zalderix.androidassistant.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.zalderix.androidassistant.model.ToolsColumn;
import com.zalderix.androidassistant.model.ToolsGridColumn;

import mobileone.systemmonitor.MainActivity;
import mobileone.systemmonitor.R;
import mobileone.systemmonitor.SystemCleanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ToolsFragmentTest {

	/**
	 * Kept so a test can pause and resume the same activity after changing a setting.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	private View start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		return activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":1").getView();
	}

	private static GridView grid(View root) {
		return (GridView) root.findViewById(R.id.gridViewTools);
	}

	private static ToolsColumn tile(View root, int index) {
		return (ToolsColumn) grid(root).getAdapter().getItem(index);
	}

	private static View tap(View root, int index) {
		GridView grid = grid(root);
		// A fresh cell from getView already has its click listener, so clicking it runs the
		// adapter's action without any layout pass.
		View tile = grid.getAdapter().getView(index, null, grid);
		tile.performClick();
		return tile;
	}

	@Test
	public void gridShowsEighteenLabelledTiles() {
		View root = start();

		assertEquals(18, grid(root).getAdapter().getCount());
		for (int i = 0; i < 18; i++) {
			// The tiles follow the order of ToolsGridColumn.columns, which is what gives the fixed
			// indices used below: 1 is WiFi, 5 rotation, 2 mobile data and 16 the cleaner.
			assertEquals(ToolsGridColumn.columns[i], tile(root, i).getTitle());
		}
		View first = grid(root).getAdapter().getView(0, null, grid(root));
		assertEquals(ToolsGridColumn.columns[0], ((TextView) first.findViewById(R.id.txtTool)).getText().toString());
	}

	@Test
	public void tilesFollowDeviceState() {
		View root = start();
		WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		// The WiFi tile is updated only on the network-state broadcast, so each change is followed
		// by a broadcast and an idle.
		activity.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.wifi_active, tile(root, 1).getIcon());
		wifi.setWifiEnabled(false);
		activity.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.wifi_norm, tile(root, 1).getIcon());

		Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
		// Rotation is read again only on resume, so each settings write is followed by a pause and
		// a resume.
		controller.pause().resume();
		assertTrue(tile(root, 5).isActive());
		assertEquals(R.drawable.rotate_active, tile(root, 5).getIcon());
		Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
		controller.pause().resume();
		assertFalse(tile(root, 5).isActive());
		// An inactive tile is drawn at 0.4 alpha.
		assertEquals(0.4f, grid(root).getAdapter().getView(5, null, grid(root)).getAlpha(), 0.01f);
	}

	@Test
	public void tapsSwitchWifiOrOpenTheirScreen() {
		View root = start();
		WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		boolean before = wifi.isWifiEnabled();
		tap(root, 1);
		// The WiFi tap flips the radio in place and starts no activity.
		assertEquals(!before, wifi.isWifiEnabled());

		tap(root, 2);
		assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
		tap(root, 16);
		assertEquals(SystemCleanActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void adShownOnlyWhenOnline() {
		AdView ad = (AdView) start().findViewById(R.id.adView);
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertEquals("Ad", ad.getText().toString());

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		// start() builds a new activity, so the connectivity check runs again and now hides the
		// ad.
		assertEquals(View.GONE, start().findViewById(R.id.adView).getVisibility());
	}
}
