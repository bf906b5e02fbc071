/*
 * Copies a prebuilt SQLite file from the app's assets into a directory the caller chooses, then
 * reads and updates status rows in that file. prepareDatabase must run first so the file exists.
 * Each query method then opens the file by path, runs one statement and closes it, without using
 * the helper's own getReadableDatabase. Rows hold status text in sStatus, a category in Cat and a
 * 0/1 flag in fav. Reads turn rows into StatusModel objects or plain strings, and the two setters
 * change fav for rows matching a status text.
 */
package hindi.status;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

	private final Context myContext;
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "status.sqlite";
	private String pathToSaveDBFile;
	private static final String TAG = "DatabaseHelper";
	SQLiteDatabase db;
	String tablename;

	/**
	 * The stored path is the given directory plus the file name, so "dir" becomes
	 * "dir/status.sqlite".
	 */
	public DatabaseHelper(Context context, String pathToSaveDBFile) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.myContext = context;
		StringBuffer sb = new StringBuffer(pathToSaveDBFile);
		sb.append("/");
		sb.append(DATABASE_NAME);
		this.pathToSaveDBFile = sb.toString();
	}

	/**
	 * Copy errors are logged and thrown, and no partial database file is left in place.
	 */
	public void prepareDatabase() throws IOException {
		boolean dbExist = checkDataBase();

		if (dbExist) {
			Log.d(TAG, "Database exists.");
			// Both this value and DATABASE_VERSION are 1, so the comparison is false and an
			// existing file is kept. Only a missing file leads to a copy.
			int currentDBVersion = 1;
			if (DATABASE_VERSION > currentDBVersion) {
				Log.d(TAG, "Database version is higher than old.");
				deleteDb();
				try {
					copyDataBase();
				} catch (IOException e) {
					Log.e(TAG, e.getMessage());
					throw e;
				}
			}
		} else {
			try {
				copyDataBase();
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw e;
			}
		}
	}

	/**
	 * Returns true only when a file exists at the full path. The file's contents are not checked.
	 */
	private boolean checkDataBase() {
		boolean checkDB = false;

		try {
			File dbFile = new File(pathToSaveDBFile);
			checkDB = dbFile.exists();
		} catch (SQLiteException e) {
			Log.d(TAG, e.getMessage());
		}

		return checkDB;
	}

	private void copyDataBase() throws IOException {
		// Streams the asset database/status.sqlite to the target path in 1024-byte chunks until
		// read returns no more bytes. Try-with-resources closes both streams before the catch
		// block runs, so deleteDb removes an already closed, possibly partial file before the
		// exception is rethrown.
		try (OutputStream os = new FileOutputStream(pathToSaveDBFile);
				InputStream is = myContext.getAssets().open("database/" + DATABASE_NAME)) {
			byte[] buffer = new byte[1024];
			int length;
			while ((length = is.read(buffer)) > 0) {
				os.write(buffer, 0, length);
			}

			os.flush();
		} catch (IOException e) {
			deleteDb();
			throw e;
		}
	}

	public void deleteDb() {
		File f = new File(pathToSaveDBFile);
		if (f.exists()) {
			f.delete();
			Log.d(TAG, "Database deleted.");
		}
	}

	/**
	 * Only logs, because the query methods open the copied file directly by path.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d(TAG, "onCreate");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Opens the file read-only into the db field and binds the category as a parameter. Each row
	 * maps to a StatusModel with its text and fav flag. No match gives an empty list, and the
	 * cursor and database are closed before returning.
	 */
	public List<StatusModel> getStatusList(String table_name, String category) {
		File f = new File(pathToSaveDBFile);
		if (f.exists() && !f.isDirectory()) {
			db = SQLiteDatabase.openDatabase(pathToSaveDBFile, null, SQLiteDatabase.OPEN_READONLY);
		}
		String selectQuery = "SELECT sStatus,fav  FROM " + table_name + "  WHERE Cat = ?";
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(category) });
		List<StatusModel> status_list = new ArrayList<StatusModel>();
		if (cursor.moveToFirst()) {
			do {
				StatusModel mod = new StatusModel();
				mod.status = cursor.getString(0);

				mod.favourite = cursor.getInt(1);
				status_list.add(mod);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return status_list;
	}

	/**
	 * Returns every row of the table with only the status text set. The favourite field is not
	 * assigned.
	 */
	public List<StatusModel> getList(String table_name) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(pathToSaveDBFile, null, SQLiteDatabase.OPEN_READONLY);

		String selectQuery = "SELECT sStatus  FROM " + table_name;
		Cursor cursor = db.rawQuery(selectQuery, null);
		List<StatusModel> status_list = new ArrayList<StatusModel>();
		if (cursor.moveToFirst()) {
			do {
				StatusModel mod = new StatusModel();
				mod.status = cursor.getString(0);

				status_list.add(mod);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return status_list;
	}

	/**
	 * Uses the same category filter as getStatusList but returns bare strings in cursor order.
	 */
	public List<String> getStatusDetail(String category, String table_name) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(pathToSaveDBFile, null, SQLiteDatabase.OPEN_READONLY);

		String selectQuery = "SELECT sStatus FROM " + table_name + " WHERE Cat = ?";
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(category) });
		List<String> status_detail = new ArrayList<String>();
		if (cursor.moveToFirst()) {
			do {
				status_detail.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return status_detail;
	}

	/**
	 * Returns the first column of the first row of the virsion table.
	 */
	public int getVersionId() {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(pathToSaveDBFile, null, SQLiteDatabase.OPEN_READONLY);
		String selectQuery = "SELECT virsion_id FROM virsion";
		Cursor cursor = db.rawQuery(selectQuery, null);
		cursor.moveToFirst(); // should check null or not
		int cur = cursor.getInt(0);
		cursor.close();
		db.close();
		return cur;

	}

	/**
	 * Sets fav to 1 on every row whose sStatus equals the text exactly, so duplicate texts all
	 * change. The return value is the number of rows updated, which is 0 when none match.
	 */
	public int setStatusFavourite(String status, String table_name) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(pathToSaveDBFile, null, SQLiteDatabase.OPEN_READWRITE);
		ContentValues values = new ContentValues();
		values.put("fav", 1);
		int count = db.update(table_name, values, "sStatus = ?", new String[] { "" + status });
		db.close();
		return count;
	}

	/**
	 * Mirrors setStatusFavourite but writes fav = 0.
	 */
	public int setStatusUnFavourite(String status, String table_name) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(pathToSaveDBFile, null, SQLiteDatabase.OPEN_READWRITE);
		ContentValues values = new ContentValues();
		values.put("fav", 0);
		int count = db.update(table_name, values, "sStatus = ?", new String[] { "" + status });
		db.close();
		return count;
	}

	/**
	 * Only rows of the category with fav=1 are returned.
	 */
	public List<StatusModel> getFavouriteList(String table_name, String category) {
		// Each returned model reads fav back from its row, and this filter makes that value 1.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(pathToSaveDBFile, null, SQLiteDatabase.OPEN_READONLY);
		String selectQuery = "SELECT sStatus,fav  FROM " + table_name + " WHERE fav=1 AND  Cat = ?";
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(category) });
		List<StatusModel> status_list = new ArrayList<StatusModel>();
		if (cursor.moveToFirst()) {
			do {
				StatusModel mod = new StatusModel();
				mod.status = cursor.getString(0);

				mod.favourite = cursor.getInt(1);
				status_list.add(mod);

			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return status_list;
	}

}
