/*
 * Hosts a ViewPager whose adapter supplies the monitor and tools fragments and their titles.
 * FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", which the tests
 * use to find the pages.
 */
package mobileone.systemmonitor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.zalderix.androidassistant.fragment.MonitorFragment;
import com.zalderix.androidassistant.fragment.ToolsFragment;

/**
 * Launcher screen: page 0 is the monitor, page 1 the tools grid.
 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				// Called only when the FragmentManager has no fragment under that page's tag, so
				// it makes a fresh instance only on first creation.
				return position == 0 ? new MonitorFragment() : new ToolsFragment();
			}

			@Override
			public int getCount() {
				// Must match the two cases in getItem and getPageTitle; any position other than 0
				// is treated as the tools page.
				return 2;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return getString(position == 0 ? R.string.title_monitor : R.string.title_tools);
			}
		});
	}
}
