/*
 * Robolectric tests for the menu activity, the viewer screen and App.connect. They cover a slow
 * online load (progress dialog first, then one button per image), the localized offline notice, an
 * unreachable host, and a click that opens the viewer. AsyncTask execution is overridden per test
 * to control when the load runs.
 */
package michaels.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class girlsActivityTest {

	/**
	 * Casts to BitmapDrawable and reads the bitmap's pixel width, which tells the two images
	 * apart.
	 */
	private static int width(Drawable d) {
		return ((BitmapDrawable) d).getBitmap().getWidth();
	}

	@Test
	public void onlineMenuHasOneButtonPerImage() throws InterruptedException {
		// A slow network: the gallery loads only after the menu has started.
		CountDownLatch started = new CountDownLatch(1);
		// Each AsyncTask job runs on this thread after waiting up to 5 s on the latch, so
		// setupActivity returns while the load is still pending.
		ExecutorService network = Executors.newSingleThreadExecutor();
		ShadowPausedAsyncTask.overrideExecutor(task -> network.execute(() -> {
			try {
				// A timeout or interrupt is not an error: the task then runs anyway.
				started.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			task.run();
		}));
		girlsActivity activity = Robolectric.setupActivity(girlsActivity.class);
		LinearLayout layout = activity.findViewById(R.id.linearlayout);
		assertEquals(0, layout.getChildCount());
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Retrieving data ...", shadowOf(dialog).getMessage().toString());

		// Releasing the latch lets the queued load run. Awaiting termination waits for it to
		// finish, and idling the main looper delivers its posted results.
		started.countDown();
		network.shutdown();
		network.awaitTermination(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		// Button ids equal their list positions, and widths 120 and 60 tie each button to its
		// image.
		assertEquals(2, layout.getChildCount());
		assertEquals(0, layout.getChildAt(0).getId());
		assertEquals(1, layout.getChildAt(1).getId());
		assertEquals(120, width(layout.getChildAt(0).getBackground()));
		assertEquals(60, width(layout.getChildAt(1).getBackground()));
	}

	@Test
	public void offlineShowsNoticeInItsLanguage() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, App.isOnline returns false.
		shadowOf(cm).setActiveNetworkInfo(null);
		String[][] texts = {
			{"en", "Sorry", "Application can not work without Internet connection."},
			{"ru", "\u0418\u0437\u0432\u0438\u043d\u0438\u0442\u0435", "\u041f\u0440\u043e\u0433\u0440\u0430\u043c\u043c\u0435 \u043d\u0443\u0436\u0435\u043d \u0434\u043ec\u0442\u0443\u043f \u0432 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442."},
			{"lt", "Atsipra\u0161ome", "Aplikacijai reikalingas interneto ry\u0161ys."}};
		for (String[] text : texts) {
			// Each pass sets the default locale, builds a fresh activity and checks the latest
			// dialog against that language's strings.
			Locale.setDefault(new Locale(text[0]));
			Robolectric.setupActivity(girlsActivity.class);
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			assertEquals(text[1], shadowOf(dialog).getTitle().toString());
			assertEquals(text[2], shadowOf(dialog).getMessage().toString());
		}
	}

	@Test
	public void connectToUnknownHostGivesEmptyArray() {
		// The host lookup fails with an IOException, which connect catches and turns into a length
		// of 0.
		assertEquals(0, App.connect("http://missing.example/index.html").length());
	}

	@Test
	public void buttonOpensViewerOnItsPicture() {
		// Runs AsyncTask work inline, so the buttons already exist when setup returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		girlsActivity activity = Robolectric.setupActivity(girlsActivity.class);
		// Id 1 is the second button, so the intent should carry "city" = 1.
		activity.findViewById(1).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(viewer.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("city", -1));

		// The viewer reads images.get(1), whose width of 60 matches the second button's image.
		viewer shown = Robolectric.buildActivity(viewer.class, intent).setup().get();
		// setContentView makes the ImageView the only child of the content frame.
		ImageView image = (ImageView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(60, width(image.getDrawable()));
	}
}
