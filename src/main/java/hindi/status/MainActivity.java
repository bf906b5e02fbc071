/*
 * Shows the statuses of one category in a ListView built in code, reading them through
 * DatabaseHelper once prepareDatabase has copied the database. The fields pos and favourites
 * decide what showList loads: a StatusAdapter over every status of CATEGORIES[pos], or a
 * CustomAdapter over that category's favourites. Menu item ids are category indexes, and the extra
 * id CATEGORIES.length means favourites. A row tap flips that text's favourite flag in the
 * database, then showList rebuilds the adapter.
 */
package hindi.status;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists the statuses of one category; the options menu picks the category or its favourites, and
 * a tap on a row marks or unmarks that status as a favourite.
 */
public class MainActivity extends Activity implements AdapterView.OnItemClickListener {

	private static final String TABLE = "status";
	/** In StatusAdapter's icon order; CustomAdapter picks its icon by these names. */
	static final String[] CATEGORIES = { "Couples", "Class Room", "Santa Banta", "Funny Shayari",
			"Superstar Rajni", "Funny Status", "Children", "General", "Bollywood", "Girl Boy", "Tapori" };

	DatabaseHelper db;
	ListView listView;
	/**
	 * Index into CATEGORIES; it starts at 0, so the first screen lists Couples.
	 */
	int pos;
	boolean favourites;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		db = new DatabaseHelper(this, getFilesDir().getPath());
		try {
			db.prepareDatabase();
		} catch (IOException e) {
			// Without a database copy no query can work, so the activity closes before any view is
			// built.
			finish();
			return;
		}
		listView = new ListView(this);
		listView.setOnItemClickListener(this);
		setContentView(listView);
		showList();
	}

	void showList() {
		String cat = CATEGORIES[pos];
		if (favourites) {
			listView.setAdapter(new CustomAdapter(this,
					new ArrayList<StatusModel>(db.getFavouriteList(TABLE, cat)), cat));
		} else {
			listView.setAdapter(new StatusAdapter(this, db.getStatusList(TABLE, cat), cat, pos));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		for (int i = 0; i < CATEGORIES.length; i++) {
			menu.add(Menu.NONE, i, i, CATEGORIES[i]);
		}
		menu.add(Menu.NONE, CATEGORIES.length, CATEGORIES.length, R.string.favourites);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Choosing favourites leaves pos as it was, so the favourites shown are those of the last
		// chosen category; choosing a category leaves favourites mode.
		favourites = item.getItemId() == CATEGORIES.length;
		if (!favourites) {
			pos = item.getItemId();
		}
		showList();
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		StatusModel sm = (StatusModel) parent.getItemAtPosition(position);
		// The flag is set by text, so every row with that text changes; after showList, an
		// unmarked row drops out of the favourites view.
		if (sm.favourite == 0) {
			db.setStatusFavourite(sm.status, TABLE);
		} else {
			db.setStatusUnFavourite(sm.status, TABLE);
		}
		showList();
	}
}
