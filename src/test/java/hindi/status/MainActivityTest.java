/*
 * Drives MainActivity through Robolectric: checks the first Couples list, switches to a category
 * and then to favourites through a RoboMenu, and toggles favourites by clicking rows. shown reads
 * the texts from whichever adapter the list holds at that moment.
 */
package hindi.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static List<String> shown(ListView list) {
		ListAdapter adapter = list.getAdapter();
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			texts.add(((StatusModel) adapter.getItem(i)).status);
		}
		return texts;
	}

	@Test
	public void listsCategoriesAndTogglesFavourites() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// onCreate sets the ListView itself as the content view, so it is the only child of
		// android.R.id.content.
		ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(Arrays.asList("Tum saath ho to har din Sunday hai.",
				"Pyaar mein bhi password hota hai: sirf tum."), shown(list));

		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		// Item 10 is Tapori, the last category; item 11 is the favourites entry added after the
		// categories.
		activity.onOptionsItemSelected(menu.getItem(10));
		assertEquals(Arrays.asList("Apun ka style hi alag hai, bhidu.", "Tension lene ka nahi, sirf dene ka."),
				shown(list));

		// Marks the second Tapori row, so the favourites view then lists only that text.
		shadowOf(list).performItemClick(1);
		assertEquals("Favourites", menu.getItem(11).getTitle().toString());
		activity.onOptionsItemSelected(menu.getItem(11));
		assertTrue(list.getAdapter() instanceof CustomAdapter);
		assertEquals(Arrays.asList("Tension lene ka nahi, sirf dene ka."), shown(list));

		// A click in favourites mode unmarks the row, and the rebuilt list is empty.
		shadowOf(list).performItemClick(0);
		assertTrue(shown(list).isEmpty());
	}
}
