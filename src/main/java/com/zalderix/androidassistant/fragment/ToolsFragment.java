/*
 * Shows a grid of device toggles and tools, with each cell's icon and active flag reflecting the
 * current device state, plus an ad banner when the internet is reachable. onCreateView inflates
 * the layout, applies the font, caches the Bluetooth, WiFi and location services and loads the ad.
 * Each onResume rebuilds the tool list through GetToolsList and registers two receivers, which
 * onPause unregisters. Both receivers call GetToolsList again, so a Bluetooth scan-mode or WiFi
 * network-state change rebuilds the list and replaces the grid adapter.
 */
package com.zalderix.androidassistant.fragment;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.zalderix.androidasistant.utility.NetworkManager;
import com.zalderix.androidassistant.adapter.ToolsGridAdapter;
import com.zalderix.androidassistant.model.ToolsColumn;
import com.zalderix.androidassistant.model.ToolsGridColumn;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Method;
import java.util.ArrayList;

import mobileone.systemmonitor.R;
import mobileone.systemmonitor.Utils;

public class ToolsFragment extends Fragment {

	// Ad Mob View
	private AdView adView = null;
	private AdRequest bannerRequest;

	/**
	 * Cached in onCreateView and read by every GetToolsList call, so they must be set before
	 * onResume runs.
	 */
	private BluetoothAdapter bAdapter;
	private WifiManager wifiManager;
	private LocationManager locationManager;

	private GridView gridViewTools;
	/**
	 * Replaced with a new list on each GetToolsList call rather than updated in place.
	 */
	private ArrayList<ToolsColumn> tools;

	private ToolsGridAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
		// Passing false leaves attaching the view to the fragment manager.
		View root = inflater.inflate(R.layout.tools_fragment_layout, container,
		            false);

		Typeface tf1 = Utils.getKhmerFont(getActivity());
		// Applied to the whole inflated tree before the grid and ad views are looked up.
		Utils.overrideFonts(getActivity(), root, tf1);
		
		gridViewTools = (GridView) root.findViewById(R.id.gridViewTools);
		
		adView = (AdView) root.findViewById(R.id.adView);

		// Returns null on hardware without Bluetooth, which is why the BLUETOOTH case checks for
		// null.
		bAdapter = BluetoothAdapter.getDefaultAdapter();
		wifiManager = (WifiManager) getActivity().getSystemService( Context.WIFI_SERVICE );
		locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

		// With no connection the ad is neither shown nor requested, so the view keeps the
		// visibility set in the layout.
		if (NetworkManager.isInternetAvailable(getActivity())) {
			adView.setVisibility(View.VISIBLE);
			bannerRequest = new AdRequest.Builder().build();	
			adView.loadAd(bannerRequest);
		}

		return root;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Rebuilding before registering the receivers picks up any state changes made while the
		// fragment was paused.
		GetToolsList();
		getActivity().registerReceiver(bReceiver,
		            new IntentFilter(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED));
		getActivity().registerReceiver(wifiListener,
		            new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
	}

	@Override
	public void onPause() {
		// These must match the registrations in onResume; unregistering a receiver that is not
		// registered throws IllegalArgumentException.
		getActivity().unregisterReceiver(bReceiver);
		getActivity().unregisterReceiver(wifiListener);
		super.onPause();
	}

	private void GetToolsList() {

		tools = new ArrayList<ToolsColumn>();

		// The three arrays are parallel and columns.length drives the loop, so gridicons and idmap
		// need at least as many entries.
		for (int i = 0; i < ToolsGridColumn.columns.length; i++) {
			tools.add(new ToolsColumn(ToolsGridColumn.columns[i], 
					ToolsGridColumn.gridicons[i], ToolsGridColumn.idmap[i]));
		}

		for (int i = 0; i < tools.size(); i++) {
			ToolsColumn tool = tools.get(i);

			// Ids with no case (UNINSTALL to SYS_INFO) keep the default icon from gridicons and
			// are not changed here.
			switch (tool.getId()) {
			case ToolsGridColumn.BLUETOOTH:
				if (bAdapter != null) {
					if (bAdapter.isEnabled()) {
						tools.get(i).setIcon(R.drawable.bluetooth_active);
					} else {
						tools.get(i).setIcon(R.drawable.bluetooth_norm);
					}
				}
				break;

			case ToolsGridColumn.WIFI:

				if (wifiManager.isWifiEnabled()) {
					tools.get(i).setIcon(R.drawable.wifi_active);
				} else {
					tools.get(i).setIcon(R.drawable.wifi_norm);
				}

				break;
			case ToolsGridColumn.MOBILE:

				boolean mobileDataEnabled = false; // Assume disabled
				ConnectivityManager cm = (ConnectivityManager) 
						getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
				try {
					// Looks up the hidden getMobileDataEnabled on the manager's concrete class; if
					// any step throws, mobileDataEnabled stays false.
					Class<?> cmClass = Class.forName(cm.getClass().getName());
					Method method = cmClass
					            .getDeclaredMethod("getMobileDataEnabled");
					method.setAccessible(true); // Make the method callable
					mobileDataEnabled = (Boolean) method.invoke(cm); // get the
																	// setting
																	// for
																	// Mobile
																	// Data
				} catch (Exception e) {
					e.printStackTrace();
					// Some problem accessible private API
				}

				// The enabled state gets network_norm and the disabled state gets network_norm_ac,
				// which is also the default in gridicons.
				if (mobileDataEnabled) {
					tools.get(i).setIcon(R.drawable.network_norm);
					tools.get(i).setActive(true);
				} else {
					tools.get(i).setIcon(R.drawable.network_norm_ac);
					tools.get(i).setActive(false);
				}

				break;

			case ToolsGridColumn.SYNC:
				try {

					AccountManager am = AccountManager.get(getActivity());

					// Only the first Google account is checked. With no accounts, accounts[0]
					// throws, and the catch block marks the tool active.
					Account[] accounts = am.getAccountsByType("com.google");

					// Reads whether contacts sync automatically for that account.
					boolean isSyncable = ContentResolver.getSyncAutomatically(
							accounts[0], ContactsContract.AUTHORITY);
					if (isSyncable) {
						tools.get(i).setActive(true);
						tools.get(i).setIcon(R.drawable.sync_active);
					} else {
						tools.get(i).setActive(false);
						tools.get(i).setIcon(R.drawable.sync_norm);
					}
				} catch (Exception e) {
					e.printStackTrace();
					tools.get(i).setActive(true);
					tools.get(i).setIcon(R.drawable.sync_active);
				}
				break;
			case ToolsGridColumn.GPS:

				if (locationManager
				            .isProviderEnabled(LocationManager.GPS_PROVIDER)) {
					tools.get(i).setActive(true);
					tools.get(i).setIcon(R.drawable.gps_active);
				} else {
					tools.get(i).setActive(false);
					tools.get(i).setIcon(R.drawable.gps_norm);
				}

				break;
			case ToolsGridColumn.ROTATE:
				// An unset value defaults to 0, so auto-rotation is treated as off unless the
				// setting is 1.
				if (android.provider.Settings.System.getInt(getActivity()
				            .getContentResolver(),
				            Settings.System.ACCELEROMETER_ROTATION, 0) == 1)// auto-rotation
																			// is
																			// enabled
				{
					tools.get(i).setActive(true);
					tools.get(i).setIcon(R.drawable.rotate_active);
				} else {
					tools.get(i).setActive(false);
					tools.get(i).setIcon(R.drawable.rotate_normal);
				}
				break;

			case ToolsGridColumn.VIBRATE:
				// An unset value defaults to 1, so touch vibration counts as enabled unless it is
				// explicitly 0.
				boolean isVibrateOnTouchEnabled = android.provider.Settings.System
				            .getInt(getActivity().getContentResolver(),
				                        Settings.System.HAPTIC_FEEDBACK_ENABLED, 1) != 0;

				if (isVibrateOnTouchEnabled) {
					tools.get(i).setActive(true);
					tools.get(i).setIcon(R.drawable.vibrate_active);
				} else {
					tools.get(i).setActive(false);
					tools.get(i).setIcon(R.drawable.vibrate_norm);
				}

				break;
			case ToolsGridColumn.AIRPLANE:

				boolean isAirplaneModeOn = android.provider.Settings.System
				            .getInt(getActivity().getContentResolver(),
				                        Settings.Global.AIRPLANE_MODE_ON, 0) != 0;

				if (isAirplaneModeOn) {
					tools.get(i).setActive(true);
					tools.get(i).setIcon(R.drawable.airmode_active);
				} else {
					tools.get(i).setActive(false);
					tools.get(i).setIcon(R.drawable.airmode_norm);
				}
				break;

			case ToolsGridColumn.BRIGHTNESS:

				// Brightness, sleep, volume and ringtone read no device state and are always shown
				// as active.
				tools.get(i).setActive(true);
				tools.get(i).setIcon(R.drawable.brightness_active);

				break;

			case ToolsGridColumn.SLEEP:

				tools.get(i).setActive(true);
				tools.get(i).setIcon(R.drawable.sleep_active);

				break;
			case ToolsGridColumn.VOLUME:

				tools.get(i).setActive(true);
				tools.get(i).setIcon(R.drawable.volume_active);

				break;
			case ToolsGridColumn.RINGTONE:

				tools.get(i).setActive(true);
				tools.get(i).setIcon(R.drawable.ring_norm);

				break;
			}
		}

		// A new adapter is built on each refresh, so the grid always shows the latest list.
		adapter = new ToolsGridAdapter(getActivity(), tools,
		            getFragmentManager());
		gridViewTools.setAdapter(adapter);

	}

	private BroadcastReceiver bReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			final String action = intent.getAction();
			// Only scan-mode changes trigger a refresh; this filter is the only one registered for
			// this receiver.
			if (BluetoothAdapter.ACTION_SCAN_MODE_CHANGED.equals(action)) {

				GetToolsList();
			}
		}
	};

	private BroadcastReceiver wifiListener = new BroadcastReceiver() {

		@Override
		public void onReceive(Context ctx, Intent data) {

			// The intent is not inspected, because the filter registered in onResume already
			// limits it to network-state changes.
			GetToolsList();

		}
	};

}
