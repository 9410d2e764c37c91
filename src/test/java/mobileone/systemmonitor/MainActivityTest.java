/*
 * Robolectric tests that MainActivity's pager holds the monitor and tools pages, and that both
 * pages apply the bundled Khmer font to their texts.
 */
package mobileone.systemmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.zalderix.androidassistant.fragment.MonitorFragment;
import com.zalderix.androidassistant.fragment.ToolsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;

	private Fragment page(int position) {
		// Uses FragmentPagerAdapter's tag format, which joins the pager's view id and the page
		// position.
		return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
	}

	@Test
	public void startsWithMonitorAndToolsPages() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());

		assertTrue(page(0) instanceof MonitorFragment && page(0).isResumed());
		// Page 1 is resumed without any swipe because ViewPager by default also creates the page
		// next to the current one.
		assertTrue(page(1) instanceof ToolsFragment && page(1).isResumed());
	}

	@Test
	public void textsUseKhmerTypeface() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView cpu = (TextView) page(0).getView().findViewById(R.id.txtSystem);
		GridView grid = (GridView) page(1).getView().findViewById(R.id.gridViewTools);
		TextView tile = (TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.txtTool);
		// Robolectric records the asset path of a font loaded from assets as its family name,
		// which ties the typeface to Utils.getKhmerFont.
		assertEquals("fonts/KhmerOS.ttf", shadowOf(cpu.getTypeface()).getFontDescription().getFamilyName());
		assertEquals("fonts/KhmerOS.ttf", shadowOf(tile.getTypeface()).getFontDescription().getFamilyName());
	}
}
