/*
 * Reports storage sizes in bytes by asking StatFs for a path's block counts and multiplying by
 * that path's block size. The internal variants pass Environment.getDataDirectory() to the same
 * path-based methods, so both kinds share one calculation. Only getStorageDirectories needs a
 * Context, which the constructor puts in a static field, so an instance must be created before
 * that method is called.
 */
package com.zalderix.androidasistant.utility;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.ArrayList;

/**
 * Storage figures in bytes from StatFs: internal storage is the data directory, external storage
 * any path handed in.
 */
public class DeviceMemoryInfo {

	/**
	 * Static and shared by every instance; the last constructor call wins, and
	 * getStorageDirectories fails with a NullPointerException if no instance was made.
	 */
	private static Context context;

	public DeviceMemoryInfo(Context context) {
		DeviceMemoryInfo.context = context;
	}

	/**
	 * Paths of the app's external files directories, one per storage volume that is mounted.
	 */
	public static String[] getStorageDirectories() {
		ArrayList<String> paths = new ArrayList<String>();
		for (File dir : context.getExternalFilesDirs(null)) {
			if (dir != null) {
				paths.add(dir.getPath());
			}
		}
		return paths.toArray(new String[paths.size()]);
	}

	public static long getTotalInternalMemorySize() {
		return getTotalExternalMemorySize(Environment.getDataDirectory());
	}

	public static long getAvailableInternalMemorySize() {
		return getAvailableExternalMemorySize(Environment.getDataDirectory());
	}

	public static long getFreeInternalMemorySize() {
		return getFreeExternalMemorySize(Environment.getDataDirectory());
	}

	public static long getTotalExternalMemorySize(File path) {
		StatFs stat = new StatFs(path.getPath());
		// Both factors are long, so large volumes do not overflow int; for example, 1000 blocks of
		// 4096 bytes give 4,096,000.
		return stat.getBlockCountLong() * stat.getBlockSizeLong();
	}

	public static long getAvailableExternalMemorySize(File path) {
		StatFs stat = new StatFs(path.getPath());
		// Counts only blocks an app may use, so the result is at most what
		// getFreeExternalMemorySize returns for the same path.
		return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
	}

	/**
	 * Free space, including the blocks that only the system may use.
	 */
	public static long getFreeExternalMemorySize(File path) {
		StatFs stat = new StatFs(path.getPath());
		return stat.getFreeBlocksLong() * stat.getBlockSizeLong();
	}
}
