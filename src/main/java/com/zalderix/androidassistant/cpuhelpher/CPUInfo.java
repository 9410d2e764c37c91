/*
 * Samples the aggregate cpu line of /proc/stat on each update call and keeps the previous
 * cumulative counters, so that the next call can turn their differences into percentages. The
 * getters only return what the last update computed, and they return 0 before the first one.
 */
package com.zalderix.androidassistant.cpuhelpher;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * CPU time shares from the first line of /proc/stat, taken over the time since the previous
 * update.
 */
public class CPUInfo {

	/**
	 * Cumulative tick counts from the previous update; they start at zero.
	 */
	private long lastUser, lastSystem, lastIdle, lastTotal;
	private float syspct, userpct, idlepct;

	public void update() {
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"));
			String line = reader.readLine();
			reader.close();

			// "cpu  user nice system idle iowait irq softirq ..."
			String[] s = line.trim().split("\\s+");
			long total = 0;
			for (int i = 1; i < s.length; i++) {
				total += Long.parseLong(s[i]);
			}
			// Groups user with nice, system with irq and softirq, and idle with iowait. The total
			// also counts any later fields, so the three shares can add up to less than 100.
			long user = Long.parseLong(s[1]) + Long.parseLong(s[2]);
			long system = Long.parseLong(s[3]) + Long.parseLong(s[6]) + Long.parseLong(s[7]);
			long idle = Long.parseLong(s[4]) + Long.parseLong(s[5]);

			// The first call compares against zero, so its shares cover the time since boot. For
			// example, a total rising from 1000 to 1200 with user up 50 gives userpct 25. When
			// elapsed is 0, the old shares stay.
			long elapsed = total - lastTotal;
			if (elapsed > 0) {
				userpct = 100f * (user - lastUser) / elapsed;
				syspct = 100f * (system - lastSystem) / elapsed;
				idlepct = 100f * (idle - lastIdle) / elapsed;
			}
			lastUser = user;
			lastSystem = system;
			lastIdle = idle;
			lastTotal = total;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public float getSyspct() {
		return syspct;
	}

	public float getUserpct() {
		return userpct;
	}

	public float getIdlepct() {
		return idlepct;
	}
}
