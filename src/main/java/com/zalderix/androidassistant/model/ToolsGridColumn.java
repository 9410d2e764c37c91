/*
 * Declares the id constants and the three parallel arrays (ids, default icons and labels) that
 * ToolsFragment zips into one ToolsColumn per index. Position i in idmap, gridicons and columns
 * describes the same tool, so the arrays must stay the same length and in the same order.
 */
package com.zalderix.androidassistant.model;

import mobileone.systemmonitor.R;

public class ToolsGridColumn {

	/**
	 * Ids 1 to 12 have cases in ToolsFragment's switch, which overrides their icon from the live
	 * device state.
	 */
	public static final int BLUETOOTH = 1;
	public static final int WIFI = 2;
	public static final int MOBILE = 3;
	public static final int SYNC = 4;
	public static final int GPS = 5;
	public static final int ROTATE = 6;
	public static final int VIBRATE = 7;
	public static final int AIRPLANE = 8;
	public static final int BRIGHTNESS = 9;
	public static final int SLEEP = 10;
	public static final int VOLUME = 11;
	public static final int RINGTONE = 12;

	/**
	 * Ids 13 to 18 have no switch case, so their icon and label come straight from these arrays.
	 */
	public static final int UNINSTALL = 13;
	public static final int BACKUP = 14;
	public static final int BATTERY = 15;
	public static final int CACHE = 16;
	public static final int SYSTEM = 17;
	public static final int SYS_INFO = 18;

	/**
	 * Listed in ascending order, so idmap[i] equals i + 1; for example, index 0 holds BLUETOOTH
	 * (1).
	 */
	public static final int[] idmap = new int[] {BLUETOOTH, WIFI, MOBILE, SYNC,
		GPS, ROTATE, VIBRATE, AIRPLANE, BRIGHTNESS, SLEEP, VOLUME, RINGTONE,
		UNINSTALL, BACKUP, BATTERY, CACHE, SYSTEM, SYS_INFO
	};

	/**
	 * These are the starting icons only. For ids with a switch case the fragment replaces them;
	 * for example, RINGTONE starts with ring_active but is always set to ring_norm.
	 */
	public static final int[] gridicons = new int[] { R.drawable.bluetooth_norm,
	            R.drawable.wifi_norm, R.drawable.network_norm_ac,
	            R.drawable.sync_norm, R.drawable.gps_norm,
	            R.drawable.rotate_normal, R.drawable.vibrate_norm,
	            R.drawable.airmode_norm, R.drawable.brightness_norm,
	            R.drawable.sleep_nomr, R.drawable.volume_nomr,
	            R.drawable.ring_active, R.drawable.uninstall_norm,
	            R.drawable.backup, R.drawable.battery, R.drawable.cache,
	            R.drawable.sys_clean, R.drawable.sys_info };

	/**
	 * Each label is escaped text followed by an English name, usually after a newline. Index 0
	 * pairs with bluetooth_norm and BLUETOOTH.
	 */
	public static final String[] columns = new String[] { "\u1794\u17d2\u179a\u1796\u1793\u17d2\u1792\u17d0 Bluetooth",
		"\u1794\u17d2\u179a\u1796\u1793\u17d2\u1792\u17d0 WiFi",
		"Internet\u178f\u17b6\u1798\u1791\u17bc\u179a\u179f\u1796\u17d2\u1791\nMobile Networks",
		"\u1792\u17d2\u179c\u17be\u17a2\u17c4\u1799\u178a\u17bc\u1785\u1782\u17d2\u1793\u17b6\nAuto Sync",
		"\u1794\u17d2\u179a\u1796\u1793\u17d2\u1792\u17d0\u1794\u17d2\u179a\u17b6\u1794\u17cb\u1791\u17b8\u178f\u17b6\u17c6\u1784\nGps",
		"\u1794\u1784\u17d2\u179c\u17b7\u179b\u17a2\u17c1\u1780\u17d2\u179a\u1784\u17cb\u178a\u17c4\u1799\u17a2\u17bc\u178f\u17bc\nAuto-rotate screen",
		"\u1789\u17d0\u179a\u1793\u17c5\u1796\u17c1\u179b\u1794\u17c9\u17c7\nVibrate on touch",
		"\u1794\u17b7\u1791\u1780\u17b6\u179a\u17a0\u17c5\u1785\u17bc\u179b\nAirplane mode",
		"\u1796\u1793\u17d2\u179b\u17ba\nBrightness",
		"\u1785\u17b6\u1780\u17cb\u179f\u17c4\u1791\u17bc\u179a\u179f\u1796\u17d2\u1791\nSleep",
		"\u1794\u17d2\u179a\u1796\u1793\u17d2\u1792\u17d0\u179f\u17c6\u179b\u17c1\u1784\nVolume Settings",
		"\u179f\u17c6\u179b\u17c1\u1784\u179a\u17c4\u1791\u17b7\u17cd\nPhone Ringtone",
		"\u179b\u1794\u17cb\u1780\u1798\u17d2\u1798\u179c\u17b7\u1792\u17b8\nUninstall",
		"\u179a\u1780\u17d2\u179f\u17b6\u1791\u17bb\u1780\u1793\u17b7\u1784\u1791\u17b6\u1789\u1798\u1780\u179c\u17b7\u1789\nBackup & Restore",
		"\u1790\u17d2\u1798\nBattery Usage",
		"\u179b\u1794\u17cb\u1791\u17b7\u1793\u17d2\u1793\u1793\u17d0\u1799\u1794\u178e\u17d2\u178f\u17c4\u17c7\u17a2\u17b6\u179f\u1793\u17d2\u1793\nCache Clear",
		"\u179f\u17c6\u17a2\u17b6\u178f\u1794\u17d2\u179a\u1796\u1793\u17d2\u1792\u17d0\nSystem Clear",
		"\u1796\u17d0\u178f\u17cc\u1798\u17b6\u1793\u1796\u17b8\u1791\u17bc\u179a\u179f\u1796\u17d2\u1791\u17d0\nSystem Info"
	};

}
