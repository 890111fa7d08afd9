/*
 * Gives the Robolectric tests shared helpers. home() builds MainActivity, and open() or started()
 * follow the intent that a click recorded into a freshly built activity. row(), text() and icon()
 * read list rows through the adapter. shared() unwraps a chooser intent, fav() reads the database
 * file directly, and idle() runs queued main-looper work.
 */
package com.melrovel.melrovel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Drives the app as a user does: from the launcher activity, through its own views and intents. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * HELLO is the first text in the home list and MORNING the third.
	 */
	static final String HELLO = "سلام دوست خوبم، امیدوارم روزت پر از شادی باشد.";
	static final String MORNING = "صبح بخیر! امروز را با لبخند شروع کن.";

	MainActivity home() {
		// setup() runs the whole start-up sequence through resume, so views and list adapters
		// exist when the test starts.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Clicks a view of from and builds the activity that the click started, which must be cls. */
	<T extends Activity> T open(Activity from, int view, Class<T> cls) {
		from.findViewById(view).performClick();
		return started(from, cls);
	}

	<T extends Activity> T started(Activity from, Class<T> cls) {
		// getNextStartedActivity removes the intent it returns, so each call consumes one start.
		// It returns null when nothing was started, and the getComponent call then throws.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		// The new activity is built with the recorded intent, so any extras set by the caller
		// reach it.
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	int count(Activity a) {
		return ((ListView) a.findViewById(android.R.id.list)).getCount();
	}

	/** Options menu item of screen a, as the menu main inflates it. */
	void select(Activity a, int item) {
		// The PopupMenu only supplies an empty Menu; onCreateOptionsMenu fills it so that findItem
		// can resolve the item id.
		Menu menu = new PopupMenu(a, a.findViewById(android.R.id.list)).getMenu();
		a.onCreateOptionsMenu(menu);
		a.onOptionsItemSelected(menu.findItem(item));
	}

	View row(Activity a, int position) {
		ListView list = a.findViewById(android.R.id.list);
		// A null convertView makes the adapter inflate a fresh row. A later row(a, 0) therefore
		// shows the adapter's current data rather than changes made to an earlier view.
		return list.getAdapter().getView(position, null, list);
	}

	String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	int icon(View row, int id) {
		// The shadow reports which drawable resource the image was created from, so icons compare
		// as R.drawable ids.
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** The text that a share icon sent through its chooser. */
	String shared(Activity a) {
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual ACTION_SEND intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send.getStringExtra(Intent.EXTRA_TEXT);
	}

	/** Fav of every row with this text, as stored in the app's copy of the database. */
	String fav(String matn) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(
				RuntimeEnvironment.getApplication().getDatabasePath(mydatabase.dbname).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		// group_concat joins the Fav of every row with that text: one match with Fav 1 gives "1",
		// two gives "1,0", and no match gives null.
		Cursor c = db.rawQuery("select group_concat(Fav) from sms where Matn=?", new String[] { matn });
		c.moveToFirst();
		String s = c.getString(0);
		c.close();
		db.close();
		return s;
	}

	void idle() {
		// Runs tasks posted to the main looper, such as dialog button handlers, before the test
		// checks their effects.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
