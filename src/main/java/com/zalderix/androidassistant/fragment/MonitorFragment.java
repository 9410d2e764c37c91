/*
 * Shows live device resource usage as animated pie graphs with text labels: the CPU split, RAM,
 * battery, internal storage and one external storage volume. It also offers a menu with a quick
 * boost and a link to a system clean screen. onCreateView binds the views and registers the
 * battery receiver, onActivityCreated reads total RAM once, and onResume starts a CPU loop every 2
 * s and a RAM loop every 5 s and redraws storage; onPause stops both loops and onDestroy
 * unregisters the receiver. Quick boost works in two steps: MemBoost stores "before" readings in
 * fields, then DialogTask takes "after" readings and shows the difference.
 */
package com.zalderix.androidassistant.fragment;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.echo.holographlibrary.PieGraph;
import com.echo.holographlibrary.PieSlice;
import com.zalderix.androidasistant.utility.DeviceMemoryInfo;
import com.zalderix.androidassistant.cpuhelpher.CPUInfo;
import com.zalderix.androidassistant.dialog.MemoryInfoDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import mobileone.systemmonitor.R;
import mobileone.systemmonitor.SystemCleanActivity;
import mobileone.systemmonitor.Utils;

public class MonitorFragment extends Fragment {
	
	/**
	 * Pie graph for the CPU split, filled by UpdateCPUText.
	 */
	private PieGraph graph;
	private CPUInfo cpuInfo;
	private TextView txtSystem, txtUser, txtIdle;
	private DecimalFormat nf;
	/**
	 * Posts the updater loop; created in onCreateView, so it is null until the view exists.
	 */
	private Handler cpuhandler = null;
	/**
	 * Posts timerRunnable, which refreshes the RAM figures every 5 seconds.
	 */
	private Handler ramhandler = null;
	
	private PieGraph batteryGraph, ramGraph, romGraph;
	private TextView txtUsed, txtFree, txtTotal, txtSDUsed, txtSDFree, txtSDTotal;
	private TextView txtLevel, txtTemp, txtVoltage, txtROMUsed, txtROMFree, txtROMTotal;
	
	/**
	 * Total RAM in bytes, read once from /proc/meminfo in onActivityCreated; updateMemoryStatus
	 * divides by it.
	 */
	private long totalMemory;
	
	private int batteryPCT;
	/**
	 * Set by MemBoost as the change in the running process count and read by DialogTask for the
	 * result dialog.
	 */
	private int processesKilled;
	/**
	 * Bytes of internal storage gained across a boost, computed in DialogTask.onPostExecute from
	 * beforeStorage.
	 */
	private long cacheFreed;
	
	/**
	 * Collects the name of every process MemBoost tried to kill; it is created once per view and
	 * added to on each boost.
	 */
	private ArrayList<String> pList = null;
	
	private long beforeMemory;
	private long beforeStorage;
	private long aftermemory;
	/**
	 * Bytes of RAM gained across a boost, clamped at zero; DialogTask fills it from beforeMemory
	 * and aftermemory.
	 */
	private int ramFreed;
	private ProgressDialog dialog;
	
	private LinearLayout layoutSD;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed so the host activity calls onCreateOptionsMenu and onOptionsItemSelected for this
		// fragment.
		setHasOptionsMenu(true);

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.main, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// MemBoost returns false while it is throttled; the result dialog is shown only after a
		// boost that actually ran.
		case R.id.action_quickboost:
			// quick boost action
			if (MemBoost()) {
				Log.i("Total Process Killed: ", String.valueOf(processesKilled));
				Log.i("Total Cache: ", formatMemSize(cacheFreed, 0));
				Log.i("Total RAM FREE: ", formatMemSize(ramFreed, 0));
				// The task shows a progress dialog, waits, then compares memory and storage
				// against the values MemBoost stored.
				DialogTask task = new DialogTask();
				task.execute();
			} else {
				Log.i("Total: ", "Memory level is good. please try again later");
				Toast.makeText(getActivity(), "Memory level is good. Please try again later", Toast.LENGTH_LONG).show();
			}
			
			break;
		case R.id.action_systemclean:
			Intent sysClean = new Intent(getActivity(), SystemCleanActivity.class);
			startActivity(sysClean);
			// Replaces the default activity transition with a slide, and must be called right
			// after startActivity.
			getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.monitor_fragment_layout, container, false);
		// The font is applied to the whole inflated tree before the fields are looked up.
		Typeface font = Utils.getKhmerFont(getActivity());
		Utils.overrideFonts(getActivity(), rootView, font);
		
		graph = (PieGraph) rootView.findViewById(R.id.graph);
		txtSystem = (TextView) rootView.findViewById(R.id.txtSystem);
		txtUser = (TextView) rootView.findViewById(R.id.txtUser);
		txtIdle = (TextView) rootView.findViewById(R.id.txtIdle);
		
		ramGraph = (PieGraph) rootView.findViewById(R.id.ramGraph);
		txtUsed = (TextView) rootView.findViewById(R.id.txtUsed);
		txtFree = (TextView) rootView.findViewById(R.id.txtFree);
		txtTotal = (TextView) rootView.findViewById(R.id.txtTotal);
		
		batteryGraph = (PieGraph) rootView.findViewById(R.id.batteryGraph);
		txtLevel = (TextView) rootView.findViewById(R.id.txtLevel);
		txtTemp = (TextView) rootView.findViewById(R.id.txtTemp);
		txtVoltage = (TextView) rootView.findViewById(R.id.txtVoltage);
		
		romGraph = (PieGraph) rootView.findViewById(R.id.romGraph);
		txtROMUsed = (TextView) rootView.findViewById(R.id.txtROMUsed);
		txtROMFree = (TextView) rootView.findViewById(R.id.txtROMFree);
		txtROMTotal = (TextView) rootView.findViewById(R.id.txtROMTotal);
		
		layoutSD = (LinearLayout) rootView.findViewById(R.id.layoutSD);
		sdGraph = (PieGraph) rootView.findViewById(R.id.sdGraph);
		txtSDUsed = (TextView) rootView.findViewById(R.id.txtSDUsed);
		txtSDFree = (TextView) rootView.findViewById(R.id.txtSDFree);
		txtSDTotal = (TextView) rootView.findViewById(R.id.txtSDTotal);
		
		pList = new ArrayList<String>();
		
		cpuInfo = new CPUInfo();
		nf = new DecimalFormat("0.0");
		cpuhandler = new Handler();
		ramhandler = new Handler();
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so batteryReceiver can run right away with
		// the current state; the battery views it writes to are bound above this line for that
		// reason.
		getActivity().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		
		return rootView;
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// totalMemory has to be set before the first updateMemoryStatus, because that method
		// divides by it.
		totalMemory = getTotalMemory();
		updateMemoryStatus();
	}
	
	
	/**
	 * Reads available RAM from ActivityManager and redraws the RAM labels and graph; for example 1
	 * GB available of 2 GB total gives percentAvail 50.
	 */
	private void updateMemoryStatus() {
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(
		        Context.ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mi);
		long availableMemory = mi.availMem;
		
		// Integer percentage of RAM still free; a result of 0 leaves the labels and graph as they
		// were.
		int percentAvail = (int) ((availableMemory / (float) totalMemory) * 100.0f);
		
		if (percentAvail != 0) {
			
			 String freeMemory =	formatMemSize(availableMemory, 0);
			 txtFree.setText("នៅសល់: " + freeMemory);
			 
			 String total = formatMemSize(totalMemory, 0);
			 txtTotal.setText("សរុប: " + total);
			 
			 // Used RAM is derived as total minus available, not read directly.
			 String usedMemory = formatMemSize((totalMemory - availableMemory), 0);
			 txtUsed.setText("ប្រើអស់: " + usedMemory);
			 
			 setPercentage(percentAvail, totalMemory, availableMemory);
			
		} 
	}
	
	
	/**
	 * Rebuilds ramGraph with two slices, used (total minus available) and available, so the two
	 * slices add up to the total.
	 */
	private void setPercentage(int percentage, float totalMemory, float availableMemory) {
		ramGraph.removeSlices();
        PieSlice slice = new PieSlice();
        PieSlice slice2 = new PieSlice();
        slice.setTitle("RAM Level 1");
        slice.setColor(Color.parseColor("#e8a005"));
        slice.setValue(totalMemory - availableMemory);
        ramGraph.addSlice(slice);
        
        slice2.setTitle("RAM Level 2");
        slice2.setColor(Color.parseColor("#f50a78"));
        slice2.setValue(availableMemory);
        ramGraph.addSlice(slice2);
        
        // Setting each goal equal to its current value and then animating redraws the slices at
        // their new sizes.
        for (PieSlice sli : ramGraph.getSlices()) {
            sli.setGoalValue(sli.getValue());
            ramGraph.setDuration(1000);
            ramGraph.setInterpolator(new AccelerateDecelerateInterpolator());
            ramGraph.animateToGoalValues();
        }
	}
	
	
	/**
	 * Picks the largest unit whose threshold the size is below; for example 3145728 with precision
	 * 0 gives "3 MB", and 5368709120 gives "5.00 GB" because GB always uses two decimals whatever
	 * the precision. Negative sizes fall into the byte branch.
	 */
	public static String formatMemSize(long size, int precision) {
		if (1024L > size) {
			return String.valueOf(size) + " B";
		}
		
		if (1048576L > size) {
			return String.format("%." + precision + "f", (size / 1024.0f)) + " KB";
		}
		
		if (1073741824L > size) {
			return String.format("%." + precision + "f", (size / 1048576.0f)) + " MB";
		}
		 
		return String.format("%.2f", (size / 1073741824.0f)) + " GB";
	}
	
	
	
	/**
	 * Joins the first two lines of /proc/meminfo after a "tag" prefix and splits on whitespace.
	 * "MemTotal: N kB" then "MemFree: M kB" yields tokens [tag, MemTotal:, N, kB, MemFree:, M,
	 * kB], so N is at index 2 and M at index 5.
	 */
	private long getTotalMemory() {
	    String path = "/proc/meminfo";
	    String memInfo ="tag";
	    long total_memory=0;
	    
	    try {
	        FileReader fileReader = new FileReader(path);
	        BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
	        
	        for (int i=0; i<2; i++){
	            memInfo = memInfo + " "+ bufferedReader.readLine();
	        }
	        
	        String s[] = memInfo.split("\\s+");
	        
	        for (String specs : s){
	            Log.i(memInfo, specs + "\t");
	        }
	        
	        // Values in /proc/meminfo are in kB, so the return multiplies by 1024 to get bytes;
	        // for example 2048000 kB becomes 2097152000 bytes.
	        total_memory = Integer.valueOf(s[2]).intValue();
	        long free_memory = Integer.valueOf(s[5]).intValue();
	        Log.d("MEM", "FREE " +  free_memory/1024 + " MB");
	        Log.d("MEM", "INIT " +  1024*total_memory + " MB");
	        
	        bufferedReader.close();
	    }catch (IOException e) {}
	    
	    return 1024*total_memory;
	}
	
	
	/**
	 * Reposts itself every 5 seconds until onPause removes it from ramhandler.
	 */
	private Runnable timerRunnable = new Runnable() {
		
		@Override
		public void run() {
			updateMemoryStatus();
			ramhandler.postDelayed(timerRunnable, 5 * 1000);
		}
	};
	
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs one CPU update at once; updater then schedules its own follow-ups on cpuhandler.
		updater.run();
		// Starts the RAM loop with no delay; both loops are removed again in onPause.
		ramhandler.postDelayed(timerRunnable, 0);
		// Storage is redrawn only on resume and is not part of a timed loop.
		DisplayROMInfo();
	}
	
	/**
	 * Fills the internal storage labels and graph from DeviceMemoryInfo's static methods, then
	 * shows external storage for each storage path that qualifies.
	 */
	private void DisplayROMInfo(){
		// The new instance is not kept; every figure below comes from static calls on the class.
		new DeviceMemoryInfo(getActivity());
		String total = Formatter.formatFileSize(getActivity(), DeviceMemoryInfo.getTotalInternalMemorySize());
		String freeMem = Formatter.formatFileSize(getActivity(), DeviceMemoryInfo.getAvailableInternalMemorySize());
		// Used space is total minus free, while the Free label and slice use available space, so
		// the two slices need not add up to the total.
		String used = Formatter.formatFileSize(getActivity(), DeviceMemoryInfo.getTotalInternalMemorySize() - DeviceMemoryInfo.getFreeInternalMemorySize());
		txtROMTotal.setText("សរុប: " + total);
		txtROMFree.setText("នៅសល់: " + freeMem);
		txtROMUsed.setText("ប្រើអស់: " + used);
		
		float availableBytes = DeviceMemoryInfo.getAvailableInternalMemorySize();
		float totalBytes = DeviceMemoryInfo.getTotalInternalMemorySize();
		float freeBytes = DeviceMemoryInfo.getFreeInternalMemorySize();
		
		romGraph.removeSlices();
        PieSlice slice = new PieSlice();
        PieSlice slice2 = new PieSlice();
        slice.setTitle("Used");
        slice.setColor(Color.parseColor("#e8a005"));
        slice.setValue(totalBytes - freeBytes);
        romGraph.addSlice(slice);
        
        slice2.setTitle("Free");
        slice2.setColor(Color.parseColor("#f50a78"));
        slice2.setValue(availableBytes);
        romGraph.addSlice(slice2);
        
        for (PieSlice sli : romGraph.getSlices()) {
            sli.setGoalValue(sli.getValue());
            romGraph.setDuration(1000);
            romGraph.setInterpolator(new AccelerateDecelerateInterpolator());
            romGraph.animateToGoalValues();
        }
        
        // Skips blank paths and paths that don't exist or report a length of 0; each path that
        // passes redraws the same SD views, so the last one to pass is what stays on screen.
        String[] strings = DeviceMemoryInfo.getStorageDirectories();
		for (int i = 0; i < strings.length; i++){
			if (!TextUtils.isEmpty(strings[i])){
				File file = new File(strings[i]);
				if (file.exists() && file.length() > 0){
					ShowExternalInfo(file);
				}
			}
		}
	}
	
	/**
	 * Makes the SD section visible and fills it for the given volume; the section stays as it is
	 * when no path qualifies.
	 */
	private void ShowExternalInfo(File file){
		layoutSD.setVisibility(View.VISIBLE);
		String total = Formatter.formatFileSize(getActivity(), DeviceMemoryInfo.getTotalExternalMemorySize(file));
		String freeMem = Formatter.formatFileSize(getActivity(), DeviceMemoryInfo.getAvailableExternalMemorySize(file));
		String used = Formatter.formatFileSize(getActivity(), DeviceMemoryInfo.getTotalExternalMemorySize(file) - DeviceMemoryInfo.getFreeExternalMemorySize(file));
		txtSDTotal.setText("សរុប: " + total);
		txtSDFree.setText("នៅទំនេរ: " + freeMem);
		txtSDUsed.setText("ប្រើអស់: " + used);
		
		float totalBytes = DeviceMemoryInfo.getTotalExternalMemorySize(file);
		float freeBytes = DeviceMemoryInfo.getFreeExternalMemorySize(file);
		
		sdGraph.removeSlices();
        PieSlice slice = new PieSlice();
        PieSlice slice2 = new PieSlice();
        slice.setTitle("ប្រើអស់");
        slice.setColor(Color.parseColor("#f50a78"));
        // Here the two slices are used (total minus free) and free, so together they add up to the
        // total.
        slice.setValue(totalBytes - freeBytes);
        sdGraph.addSlice(slice);
        
        slice2.setTitle("នៅសល់");
        slice2.setColor(Color.parseColor("#e8a005"));
        slice2.setValue(freeBytes);
        sdGraph.addSlice(slice2);
        
        for (PieSlice sli : sdGraph.getSlices()) {
            sli.setGoalValue(sli.getValue());
            sdGraph.setDuration(1000);
            sdGraph.setInterpolator(new AccelerateDecelerateInterpolator());
            sdGraph.animateToGoalValues();
        }
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Removing both callbacks stops the loops, so no more updates are posted while the
		// fragment is paused.
		cpuhandler.removeCallbacks(updater);
		ramhandler.removeCallbacks(timerRunnable);
	}
	
	@Override
	public void onDestroy() {
		// Pairs with the registerReceiver in onCreateView and uses the same activity.
		getActivity().unregisterReceiver(batteryReceiver);
		super.onDestroy();
	}
	
	private PieGraph sdGraph;
	/**
	 * Clears any pending copy of itself before reposting, so calling run() directly from onResume
	 * does not start a second 2-second loop.
	 */
	private Runnable updater = new Runnable() {
		public void run() {
			UpdateCPUText();
			cpuhandler.removeCallbacks(updater);
			cpuhandler.postDelayed(updater, 2000);
		}
	};
	
	
	/**
	 * Refreshes the CPU readings, redraws three slices (system, user, idle) from the raw values,
	 * then writes the labels with one decimal place.
	 */
	private void UpdateCPUText() {
		
		// Has to run before the getters so that the slices and labels use the new readings.
		cpuInfo.update();
		graph.removeSlices();
		
		PieSlice slice = new PieSlice();
        PieSlice slice2 = new PieSlice();
        PieSlice slice3 = new PieSlice();
        
        slice.setTitle("System");
        slice.setColor(Color.parseColor("#f50a78"));
        slice.setValue(cpuInfo.getSyspct());
        graph.addSlice(slice);
        
        slice2.setTitle("ប្រើដោយកម្មវិធី");
        slice2.setColor(Color.parseColor("#0945df"));
        slice2.setValue(cpuInfo.getUserpct());
        graph.addSlice(slice2);
        
        slice3.setTitle("នៅទំនេរ");
        slice3.setColor(Color.parseColor("#e8a005"));
        slice3.setValue(cpuInfo.getIdlepct());
        graph.addSlice(slice3);
        
        for (PieSlice sli : graph.getSlices()) {
            sli.setGoalValue(sli.getValue());
            graph.setDuration(1000);
            graph.setInterpolator(new AccelerateDecelerateInterpolator());
            graph.animateToGoalValues();
        }
        
        double sysPct = 0f;
        double userPct = 0f;
        double idlePct = 0f;
        
        
        // Negative readings are shown as 0 in the text; the slices above still get the raw values.
        // For example 12.345 is written as "12.3".
        if (cpuInfo.getSyspct() > 0) {
        	sysPct = cpuInfo.getSyspct();
        } else {
        	sysPct = 0;
        }
        
        if (cpuInfo.getUserpct() > 0) {
        	userPct = cpuInfo.getUserpct();
        } else {
        	userPct = 0;
        }
        
        if (cpuInfo.getIdlepct() > 0) {
        	idlePct = cpuInfo.getIdlepct();
        } else {
        	idlePct = 0;
        }
        
        
		txtSystem.setText("ប្រើដោយAndroid: " + nf.format(sysPct) + "%" );
		txtUser.setText("ប្រើដោយកម្មវិធី: " + nf.format(userPct) + "%");
		txtIdle.setText("នៅទំនេរ: " + nf.format(idlePct) + "%" );
		
	}
	
	/**
	 * Returns false and does nothing if the last boost was under 10 minutes ago. Otherwise it
	 * saves the time, stores the before readings, asks PackageManager to free storage and kills
	 * background processes, setting processesKilled.
	 */
	private boolean MemBoost(){
		PackageManager pm = getActivity().getPackageManager();
        Method methods[] = pm.getClass().getDeclaredMethods();
        int length = methods.length;
        
        SharedPreferences pref = getActivity().getSharedPreferences("CACHE", Context.MODE_PRIVATE);
        long diff = 0;
        long now = 0;
        long old = 0;
        
        // On the first run no time is stored, so old is 0, diff is the whole epoch time and the
        // boost runs.
        old = pref.getLong("date_last", 0);
        now =System.currentTimeMillis();
        diff = now - old;
        
        if ((diff > 600000) || (diff > (7200000))) { // this is 10 minutes
            
            now =System.currentTimeMillis();
            SharedPreferences.Editor editor = pref.edit();
            // The timestamp is saved before any work, so a boost that fails partway still starts
            // the 10-minute wait.
            editor.putLong("date_last", now).commit(); 
            
            // Available internal storage before the caches are freed. DialogTask compares it with
            // a later reading to work out cacheFreed.
            beforeStorage = DeviceMemoryInfo.getAvailableInternalMemorySize();
            
            methods = pm.getClass().getDeclaredMethods();
            
            // Looks for freeStorage by name through reflection on the PackageManager
            // implementation class. Every declared method with that name is invoked with (long,
            // null), and one that rejects those arguments only prints its exception.
            for (int k = 0; k < length; k++) {
                Method m = methods[k];
                if (m.getName().equals("freeStorage")) {
                    try {
                        // Asks for more space than any device has, so every cache is freed.
                        long desiredFreeStorage = Long.MAX_VALUE;
                        m.invoke(pm, desiredFreeStorage, null);
                        
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            
            
            ActivityManager acm = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
            
            
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            acm.getMemoryInfo(info);
            // Available memory before killing. DialogTask compares it with a later reading to work
            // out ramFreed.
            beforeMemory = info.availMem;
            List<ActivityManager.RunningAppProcessInfo> appss;
            
            // The count is taken before killing so that it can be compared with the count taken
            // afterwards.
            appss = acm.getRunningAppProcesses();
            int before = appss.size();
            
            
            for (int i=0;i<appss.size();i++) {
                Log.v("process: " + i, 
                          appss.get(i).processName + 
                          " pid: " + appss.get(i).pid + 
                          " importance: " + appss.get(i).importance +
                            " reason: " + appss.get(i).importanceReasonCode );
              }
            
            for(int i=0;i<appss.size();i++){
                ActivityManager.RunningAppProcessInfo app1 =  appss.get(i);
                
                int level = app1.importance;
                int pID = app1.pid;
                
                String processName = app1.processName;
                
                // Processes with any of these fixed names are left alone; every other process in
                // the list is recorded in pList and killed.
                if ((!processName.equals("com.kofil.memoryboostexample") && (!processName.equals("android")) 
                    && (!processName.equals("com.android.bluetooth"))
                        && (!processName.equals("android.process.acore")
                        && (!processName.equals("system"))
                        && (!processName.equals("com.android.phone"))
                        && (!processName.equals("com.android.systemui"))
                        && (!processName.equals("com.android.launcher"))
                    ))){
                    
                        Log.v("manager", "task " + processName + " pid: "+ pID + " has importance: " + level +" WILL KILL");
                        
                        pList.add(processName);
                        
                        // killBackgroundProcesses is called three times in a row for the same
                        // package name.
                        for (int j = 0; j < 3; j++){
                            acm.killBackgroundProcesses(appss.get(i).processName);
                        }
                        
                        
                }
            }
            
            appss = acm.getRunningAppProcesses();
            int after = appss.size();
            
            for (int i=0;i<appss.size();i++) {
                Log.v("proces after killings: " + i, 
                          appss.get(i).processName + 
                          " pid:" + appss.get(i).pid + 
                          " importance: " + appss.get(i).importance +
                            " reason: " + appss.get(i).importanceReasonCode );
              }
            
            // Net change in the running process count; it can be zero or negative if processes
            // start between the two reads.
            processesKilled = before - after;
            
            return true;
            
        } else {
            return false;
        }
	}
	
/**
 * Shows a progress dialog that can't be cancelled, waits 1.5 s off the UI thread, then takes the
 * after readings and shows MemoryInfoDialog with the processes killed, RAM freed and cache freed.
 */
private class DialogTask extends AsyncTask<Void, Void, Void>{
		
		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(getActivity());
			dialog.setMessage("Please wait...");
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				// The pause separates MemBoost's before readings from the after readings taken in
				// onPostExecute.
				Thread.sleep(1500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (dialog != null){
				dialog.dismiss();
			}
			// Refreshes the RAM labels and graph with the memory state after the boost.
			updateMemoryStatus();
			
			ActivityManager acm = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
            
            
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            acm.getMemoryInfo(info);
            aftermemory = info.availMem;
            // Clamped at zero; for example 800 MB available before and 950 MB after gives ramFreed
            // of 150 MB, shown as "150 MB".
            if (aftermemory > beforeMemory){
            	ramFreed = (int)(aftermemory - beforeMemory);
            } else {
            	ramFreed = 0;
            }
            
            
            long afterStorage = DeviceMemoryInfo.getAvailableInternalMemorySize();
            // The internal storage gained is clamped the same way, measured against the
            // beforeStorage value saved in MemBoost.
            cacheFreed = afterStorage > beforeStorage ? afterStorage - beforeStorage : 0;
            
            MemoryInfoDialog mDialog = new MemoryInfoDialog();
            mDialog.setProcessKilled(String.valueOf(processesKilled));
            mDialog.setMemoryCleaned(formatMemSize(ramFreed, 0));
            mDialog.setCacheCleaned(formatMemSize(cacheFreed, 0));
            mDialog.setCancelable(false);
            // The dialog can't be cancelled, so it has to be closed through its own controls.
            mDialog.show(getFragmentManager(), "dialog");
			
		}
	}


	/**
	 * Updates the battery labels and a two-slice graph each time the battery state changes. Level
	 * defaults to 100 and is drawn against 100 minus itself.
	 */
	private BroadcastReceiver batteryReceiver = new BroadcastReceiver(){
		
		@Override
		public void onReceive(Context context, Intent intent) {
			batteryPCT = intent.getIntExtra("level", 100);
			String txtPCT = String.valueOf(batteryPCT) + "%";
			txtLevel.setText("ថ្មនៅសល់: " + txtPCT);
			
			int temp = intent.getIntExtra("temperature", 0);
			int volt = intent.getIntExtra("voltage", 0);
			
			// The temperature extra is in tenths of a degree Celsius, so 312 is shown as "31.2
			// °C".
			String dTemp = String.valueOf(temp / 10.0f);
			txtTemp.setText("កំដៅ: " + dTemp  + " °C");
			
			// The voltage extra is shown as given, in millivolts, with no conversion.
			String dVolt = String.valueOf(volt) + " mV";
			txtVoltage.setText("Voltage: " + dVolt);
			
			
			batteryGraph.removeSlices();
	        PieSlice slice = new PieSlice();
	        PieSlice slice2 = new PieSlice();
	        slice.setTitle("Battery Level 1");
	        slice.setColor(Color.parseColor("#e8a005"));
	        slice.setValue(batteryPCT);
	        batteryGraph.addSlice(slice);
	        
	        slice2.setTitle("Battery Level 2");
	        slice2.setColor(Color.parseColor("#f50a78"));
	        slice2.setValue(100 - batteryPCT);
	        batteryGraph.addSlice(slice2);
	        
	        for (PieSlice sli : batteryGraph.getSlices()) {
	            sli.setGoalValue(sli.getValue());
	            batteryGraph.setDuration(1000);
	            batteryGraph.setInterpolator(new AccelerateDecelerateInterpolator());
	            batteryGraph.animateToGoalValues();
	        }
		}
	};

}
