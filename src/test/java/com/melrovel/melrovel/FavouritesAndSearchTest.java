/*
 * Tests the favourites list and the search screen: listing, text size, sharing, deleting, and
 * navigation through action bar icons, the options menu and the exit dialog.
 */
package com.melrovel.melrovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class FavouritesAndSearchTest extends AppTest {
	/**
	 * This toast appears when the favourites screen is asked to open itself. Search uses a
	 * slightly different text.
	 */
	static final String HERE = "شما در صفحه ای مورد انتخابی می باشید";

	/**
	 * Clicks the exit icon and confirms with the positive button. It then idles so the handler
	 * runs, and expects an intent with CATEGORY_HOME.
	 */
	void exitGoesHome(Activity a, int exit) {
		a.findViewById(exit).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(shadowOf(a).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void favouritesListsMarkedTextsAndDeleteRebuildsIt() {
		MainActivity home = home();
		// Marking home row 0 adds HELLO to the texts already marked, so favourites lists three
		// rows.
		row(home, 0).findViewById(R.id.favs).performClick();
		list_fav favs = open(home, R.id.button3, list_fav.class);
		assertEquals(3, count(favs));
		assertEquals(HELLO, text(row(favs, 0), R.id.matn_row_fav1));
		// With no saved settings, the default size of 18 reaches the favourites row.
		assertEquals(18f, ((TextView) row(favs, 0).findViewById(R.id.matn_row_fav1)).getTextSize(), 0);
		row(favs, 1).findViewById(R.id.share_fav).performClick();
		assertEquals(MORNING, shared(favs));
		// Deleting sets HELLO's Fav to 0 and rebuilds the list. Three rows become two, and MORNING
		// moves up to position 0.
		row(favs, 0).findViewById(R.id.delet_fav).performClick();
		assertEquals("0", fav(HELLO));
		assertEquals(2, count(favs));
		assertEquals(MORNING, text(row(favs, 0), R.id.matn_row_fav1));
	}

	@Test
	public void favouritesActionBarAndMenu() {
		list_fav favs = open(home(), R.id.button3, list_fav.class);
		open(favs, R.id.listfav_actionbar_setting, setting.class);
		open(favs, R.id.listfav_actionbar_search, search.class);
		open(favs, R.id.listfav_actionbar_about, Abuot.class);
		// Choosing favourites while already on it starts nothing and only shows HERE.
		favs.findViewById(R.id.listfav_actionbar_fav).performClick();
		assertEquals(HERE, ShadowToast.getTextOfLatestToast());
		select(favs, R.id.setting_menu);
		started(favs, setting.class);
		select(favs, R.id.item1);
		started(favs, search.class);
		select(favs, R.id.favorite_menu);
		assertEquals(HERE, ShadowToast.getTextOfLatestToast());
		exitGoesHome(favs, R.id.listfav_actionbar_exit);
	}

	@Test
	public void searchListsMatchesAndEmptyInputPrompts() {
		search find = open(home(), R.id.button4, search.class);
		EditText word = find.findViewById(R.id.word_search);
		// setText alone changes the list, so search filters as the text changes. Three texts match
		// here, and HELLO comes first.
		word.setText("دوست");
		assertEquals(3, count(find));
		assertEquals(HELLO, text(row(find, 0), R.id.matn_row_fav1));
		row(find, 2).findViewById(R.id.share_fav).performClick();
		assertEquals("دوستی مثل گل است، باید هر روز به آن آب داد.", shared(find));
		word.setText("صبح");
		assertEquals(1, count(find));
		// Deleting from search clears the mark on MORNING, which starts out marked.
		row(find, 0).findViewById(R.id.delet_fav).performClick();
		assertEquals("0", fav(MORNING));
		// Empty input empties the list and shows a prompt instead of the results.
		word.setText("");
		assertEquals(0, count(find));
		assertEquals("لطفا  کلمه مورد نظر را وارد کنید", ((TextView) find.findViewById(R.id.txt_search)).getText().toString());
	}

	@Test
	public void searchActionBarAndMenu() {
		search find = open(home(), R.id.button4, search.class);
		open(find, R.id.actionbar_setting, setting.class);
		open(find, R.id.acttionbar_fav, list_fav.class);
		open(find, R.id.actionbar_about, Abuot.class);
		find.findViewById(R.id.actionbar_search).performClick();
		assertEquals("شما در صفحه مورد انتخابی می باشید", ShadowToast.getTextOfLatestToast());
		select(find, R.id.setting_menu);
		started(find, setting.class);
		select(find, R.id.favorite_menu);
		started(find, list_fav.class);
		exitGoesHome(find, R.id.actionbar_exit);
	}
}
