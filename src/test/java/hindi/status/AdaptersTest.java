/*
 * Robolectric tests, with native graphics, that both adapters bind the status text and load an
 * icon, telling icons apart by the colour of their centre pixel. The icon arrives asynchronously
 * through Picasso, so iconColour runs the main looper until the ImageView gets a drawable. The
 * StatusAdapter test also checks that a recycled row is reused and rebound.
 */
package hindi.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdaptersTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final ListView parent = new ListView(context);

	private static ArrayList<StatusModel> statuses(String... texts) {
		ArrayList<StatusModel> list = new ArrayList<StatusModel>();
		for (String text : texts) {
			StatusModel sm = new StatusModel();
			sm.status = text;
			list.add(sm);
		}
		return list;
	}

	/** Colour at the centre of the icon once Picasso has delivered it to the main thread. */
	private static int iconColour(View row) throws InterruptedException {
		ImageView iv = row.findViewById(R.id.iv);
		// Gives Picasso up to 500 rounds of 10 ms real sleep plus 10 ms of looper time, about 5 s,
		// to decode off the main thread and post the bitmap; if it never arrives, getBitmap below
		// fails on a null drawable.
		for (int i = 0; i < 500 && iv.getDrawable() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
		BitmapDrawable icon = (BitmapDrawable) iv.getDrawable();
		return icon.getBitmap().getPixel(icon.getBitmap().getWidth() / 2, icon.getBitmap().getHeight() / 2);
	}

	@Test
	public void statusAdapterShowsTextAndPositionIconAndRebindsRecycledRow() throws InterruptedException {
		// Position 4 is the index of "Superstar Rajni" in MainActivity.CATEGORIES, so the icon is
		// chosen from that index.
		StatusAdapter adapter = new StatusAdapter(context, statuses("first", "second"), "Superstar Rajni", 4);

		View row = adapter.getView(0, null, parent);
		assertEquals("first", ((TextView) row.findViewById(R.id.tvStatus)).getText().toString());
		assertEquals(0xFFFB8C00, iconColour(row)); // superman_icon

		// Passing the row back as convertView must return the same View, now holding the second
		// text.
		assertSame(row, adapter.getView(1, row, parent));
		assertEquals("second", ((TextView) row.findViewById(R.id.tvStatus)).getText().toString());
	}

	@Test
	public void customAdapterShowsTextAndCategoryIcon() throws InterruptedException {
		// A category read at run time is an equal string, not the literal itself.
		CustomAdapter adapter = new CustomAdapter(context, statuses("only"), new String("Couples"));

		View row = adapter.getView(0, null, parent);
		assertEquals("only", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
		assertEquals(0xFFE53935, iconColour(row)); // couple_icon
	}
}
