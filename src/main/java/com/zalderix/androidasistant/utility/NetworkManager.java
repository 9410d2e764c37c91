/*
 * Decides whether the device is online from ConnectivityManager's active network alone; no request
 * is sent over it.
 */
package com.zalderix.androidasistant.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkManager {

	/**
	 * True when the system reports an active network that is connected.
	 */
	public static boolean isInternetAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network the result is false rather than an exception.
		return info != null && info.isConnected();
	}
}
