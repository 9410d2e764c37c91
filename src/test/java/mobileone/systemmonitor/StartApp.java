/*
 * Renders each pager page of a running MainActivity to a PNG file. Each page is shown without
 * animation, the looper is advanced so timers and chart animations settle, and then the window's
 * decor view is drawn into a bitmap.
 */
package mobileone.systemmonitor;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, Robolectric, and writes a picture of each page to target/screens.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartApp {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		File dir = new File("target/screens");
		dir.mkdirs();
		String[] pages = {"monitor", "tools"};
		for (int i = 0; i < pages.length; i++) {
			// Passing false jumps straight to the page, so no scroll is still running when the
			// view is drawn.
			pager.setCurrentItem(i, false);
			// Three seconds covers the monitor page's two-second refresh and the charts'
			// animations.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			View decor = activity.getWindow().getDecorView();
			// The decor view has been laid out by setup, so its width and height are the window
			// size.
			Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(bitmap));
			FileOutputStream out = new FileOutputStream(new File(dir, pages[i] + ".png"));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		}
	}
}
