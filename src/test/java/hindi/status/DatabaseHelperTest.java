/*
 * Robolectric tests of DatabaseHelper against the bundled database, which setUp copies into the
 * app files directory as status.sqlite before each test. They cover keeping or recopying that
 * file, a failed copy, reads by category, the version id, and marking favourites by text. TWICE
 * and TAPORI are texts the bundled data is expected to hold.
 */
package hindi.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	private static final String TABLE = "status";
	/** The one text that stands in two rows, under Couples and Girl Boy. */
	private static final String TWICE = "Tum saath ho to har din Sunday hai.";
	private static final List<String> TAPORI = Arrays.asList("Apun ka style hi alag hai, bhidu.",
			"Tension lene ka nahi, sirf dene ka.");

	private DatabaseHelper helper;
	private File copy;

	@Before
	public void setUp() throws IOException {
		Context context = RuntimeEnvironment.getApplication();
		helper = new DatabaseHelper(context, context.getFilesDir().getPath());
		// The file prepareDatabase is expected to create, so the tests can check its existence
		// directly.
		copy = new File(context.getFilesDir(), "status.sqlite");
		helper.prepareDatabase();
	}

	private static List<String> texts(List<StatusModel> list) {
		List<String> texts = new ArrayList<String>();
		for (StatusModel sm : list) {
			texts.add(sm.status);
		}
		return texts;
	}

	@Test
	public void prepareDatabaseKeepsAnExistingCopyAndCopiesAfreshAfterDelete() throws IOException {
		assertTrue(copy.isFile());
		// A mark made before a second prepareDatabase survives, so an existing copy is not
		// overwritten.
		helper.setStatusFavourite(TAPORI.get(0), TABLE);
		helper.prepareDatabase();
		assertEquals(TAPORI.subList(0, 1), texts(helper.getFavouriteList(TABLE, "Tapori")));

		// Once deleteDb removes the file, the next prepareDatabase copies from the assets again
		// and the earlier mark is gone.
		helper.deleteDb();
		assertFalse(copy.exists());
		helper.prepareDatabase();
		assertTrue(helper.getFavouriteList(TABLE, "Tapori").isEmpty());
	}

	@Test
	public void failedCopyThrowsAndLeavesNoFile() {
		Context noAssets = new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public AssetManager getAssets() {
				// The system assets hold only framework files, so the database asset is missing
				// and the copy fails.
				return Resources.getSystem().getAssets();
			}
		};
		// Removes the copy made in setUp, so prepareDatabase must try to copy and the final check
		// shows no partial file is left.
		helper.deleteDb();
		try {
			new DatabaseHelper(noAssets, copy.getParent()).prepareDatabase();
			fail();
		} catch (IOException expected) {
		}
		assertFalse(copy.exists());
	}

	@Test
	public void readsStatusesOfOneCategoryOrAll() {
		List<StatusModel> tapori = helper.getStatusList(TABLE, "Tapori");
		assertEquals(TAPORI, texts(tapori));
		assertEquals(0, tapori.get(0).favourite);
		assertEquals(TAPORI, helper.getStatusDetail("Tapori", TABLE));
		// getList returns every row of the table regardless of category, 22 in the bundled data.
		assertEquals(22, helper.getList(TABLE).size());

		// An unknown category gives empty lists, not null.
		assertTrue(helper.getStatusList(TABLE, "No such category").isEmpty());
		assertTrue(helper.getStatusDetail("No such category", TABLE).isEmpty());
	}

	@Test
	public void versionIdIsOne() {
		assertEquals(1, helper.getVersionId());
	}

	@Test
	public void favouritesAreMarkedByTextAndListedByCategory() {
		// The return value is the number of rows changed: 2 for TWICE, which stands under two
		// categories, and 0 when no row has the text.
		assertEquals(2, helper.setStatusFavourite(TWICE, TABLE));
		assertEquals(0, helper.setStatusFavourite("No row has this text", TABLE));
		List<StatusModel> couples = helper.getFavouriteList(TABLE, "Couples");
		assertEquals(Arrays.asList(TWICE), texts(couples));
		assertEquals(1, couples.get(0).favourite);
		assertEquals(Arrays.asList(TWICE), texts(helper.getFavouriteList(TABLE, "Girl Boy")));
		assertTrue(helper.getFavouriteList(TABLE, "Tapori").isEmpty());

		assertEquals(2, helper.setStatusUnFavourite(TWICE, TABLE));
		assertEquals(0, helper.setStatusUnFavourite("No row has this text", TABLE));
		assertTrue(helper.getFavouriteList(TABLE, "Couples").isEmpty());
	}
}
