/*
 * Binds a list of ToolsColumn tiles to a grid. getView fills each cell with the tile's icon, title
 * and active state, and attaches a listener that hands the tile id to onToolClick. onToolClick
 * either flips the Bluetooth or WiFi radio in place or builds an Intent for a settings screen, the
 * ringtone picker or SystemCleanActivity and starts it. The list is held by reference, so icon or
 * active changes its owner makes show up the next time a cell is bound.
 */
package com.zalderix.androidassistant.adapter;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalderix.androidassistant.model.ToolsColumn;
import com.zalderix.androidassistant.model.ToolsGridColumn;

import java.util.ArrayList;

import mobileone.systemmonitor.R;
import mobileone.systemmonitor.SystemCleanActivity;
import mobileone.systemmonitor.Utils;

/**
 * Draws the tiles (inactive ones dimmed) and handles taps: Bluetooth and WiFi are switched here,
 * every other tile opens its settings screen. The tools fragment rebuilds the grid afterwards.
 */
public class ToolsGridAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ToolsColumn> tools;
	private FragmentManager fragmentManager;
	private Typeface font;

	public ToolsGridAdapter(Context context, ArrayList<ToolsColumn> tools, FragmentManager fragmentManager) {
		this.context = context;
		this.tools = tools;
		this.fragmentManager = fragmentManager;
		// Loaded once here and reused for every inflated cell, rather than read from assets on
		// each bind.
		this.font = Utils.getKhmerFont(context);
	}

	@Override
	public int getCount() {
		return tools.size();
	}

	@Override
	public ToolsColumn getItem(int position) {
		return tools.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the tile's own id, not its position, so ids stay tied to the tool when the list
		// order differs.
		return tools.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Fonts are overridden only on inflation, because a recycled cell already carries the
		// typeface.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.tools_grid_item, parent, false);
			Utils.overrideFonts(context, convertView, font);
		}
		final ToolsColumn tool = tools.get(position);
		((ImageView) convertView.findViewById(R.id.imgTool)).setImageResource(tool.getIcon());
		((TextView) convertView.findViewById(R.id.txtTool)).setText(tool.getTitle());
		// Set on every bind because a recycled cell may still have the previous tile's alpha;
		// inactive tiles get 0.4.
		convertView.setAlpha(tool.isActive() ? 1f : 0.4f);
		// Replaced on each bind so a recycled cell acts on the tile now at this position, which
		// the final local captures.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onToolClick(tool.getId());
			}
		});
		return convertView;
	}

	private void onToolClick(int id) {
		Intent intent;
		switch (id) {
		// getDefaultAdapter gives null on a device without Bluetooth, and the tap then does
		// nothing.
		case ToolsGridColumn.BLUETOOTH:
			BluetoothAdapter bAdapter = BluetoothAdapter.getDefaultAdapter();
			if (bAdapter != null) {
				if (bAdapter.isEnabled()) {
					bAdapter.disable();
				} else {
					bAdapter.enable();
				}
			}
			// Returns instead of breaking, so the radio toggles skip startActivity at the end.
			return;
		case ToolsGridColumn.WIFI:
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			// Flips whatever state the manager reports at the moment of the tap.
			wifiManager.setWifiEnabled(!wifiManager.isWifiEnabled());
			return;
		case ToolsGridColumn.MOBILE:
			intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
			break;
		case ToolsGridColumn.SYNC:
			intent = new Intent(Settings.ACTION_SYNC_SETTINGS);
			break;
		case ToolsGridColumn.GPS:
			intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			break;
		// These tiles share one screen by falling through to a single Intent.
		case ToolsGridColumn.ROTATE:
		case ToolsGridColumn.BRIGHTNESS:
		case ToolsGridColumn.SLEEP:
			intent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
			break;
		case ToolsGridColumn.VIBRATE:
		case ToolsGridColumn.VOLUME:
			intent = new Intent(Settings.ACTION_SOUND_SETTINGS);
			break;
		case ToolsGridColumn.AIRPLANE:
			intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
			break;
		case ToolsGridColumn.RINGTONE:
			intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
			break;
		case ToolsGridColumn.UNINSTALL:
			intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
			break;
		case ToolsGridColumn.BACKUP:
			intent = new Intent(Settings.ACTION_PRIVACY_SETTINGS);
			break;
		case ToolsGridColumn.BATTERY:
			intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
			break;
		case ToolsGridColumn.CACHE:
			intent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
			break;
		case ToolsGridColumn.SYSTEM:
			// The only explicit Intent, which opens this app's own cache cleaner instead of a
			// system screen.
			intent = new Intent(context, SystemCleanActivity.class);
			break;
		// Any id not listed here, including ids added later, opens the device info screen.
		default:
			intent = new Intent(Settings.ACTION_DEVICE_INFO_SETTINGS);
			break;
		}
		context.startActivity(intent);
	}
}
