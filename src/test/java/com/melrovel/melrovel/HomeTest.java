/*
 * Tests MainActivity. It checks the twelve rows with their favourite marks and the default style,
 * toggling a favourite from a row, and sharing. It also checks each way of opening another screen
 * and the exit confirmation. Every check starts from a freshly built home screen and follows
 * recorded intents rather than real navigation.
 */
package com.melrovel.melrovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {
	@Test
	public void listsEveryTextWithItsFavouriteMarkAndTheSavedStyle() {
		MainActivity home = home();
		// The bundled database holds twelve texts, and all are listed.
		assertEquals(12, count(home));
		View first = row(home, 0);
		assertEquals(HELLO, text(first, R.id.test_setting));
		// favs marks an unmarked text and save_img a marked one. Row 0 starts unmarked, and row 2
		// starts marked.
		assertEquals(R.drawable.favs, icon(first, R.id.favs));
		assertEquals(MORNING, text(row(home, 2), R.id.test_setting));
		assertEquals(R.drawable.save_img, icon(row(home, 2), R.id.favs));
		TextView t = first.findViewById(R.id.test_setting);
		assertEquals(18f, t.getTextSize(), 0);
		// Day mode, the default, gives black text on a white background for view q.
		assertEquals(Color.BLACK, t.getCurrentTextColor());
		assertEquals(Color.WHITE, ((ColorDrawable) home.findViewById(R.id.q).getBackground()).getColor());
	}

	@Test
	public void favouriteAndUnfavouriteFromARow() {
		MainActivity home = home();
		View first = row(home, 0);
		// The click stores Fav 1, swaps the icon and shows a toast. A freshly built row 0 also
		// shows save_img, so the change reached the adapter's data.
		first.findViewById(R.id.favs).performClick();
		assertEquals("1", fav(HELLO));
		assertEquals(R.drawable.save_img, icon(first, R.id.favs));
		assertEquals("به لیست دوست داشتنی های شما اضافه شد", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.save_img, icon(row(home, 0), R.id.favs));
		first.findViewById(R.id.img_fav_delet).performClick();
		assertEquals("0", fav(HELLO));
		assertEquals(R.drawable.favs, icon(first, R.id.favs));
		assertEquals("با موفقیت حذف شد", ShadowToast.getTextOfLatestToast());
		// Unmarking row 2, which started marked, turns its icon back to favs.
		row(home, 2).findViewById(R.id.img_fav_delet).performClick();
		assertEquals(R.drawable.favs, icon(row(home, 2), R.id.favs));
	}

	@Test
	public void shareSendsTheRowsText() {
		MainActivity home = home();
		row(home, 2).findViewById(R.id.share_img).performClick();
		assertEquals(MORNING, shared(home));
	}

	@Test
	public void buttonsActionBarPopUpAndOptionsMenuOpenTheirScreens() {
		MainActivity home = home();
		// views[i] pairs with screens[i]. Entries 5 to 8 belong to the action bar, and the loops
		// below reuse them by an offset of 5.
		int[] views = { R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
				R.id.actionbar_setting, R.id.acttionbar_fav, R.id.actionbar_search, R.id.actionbar_about };
		Class<?>[] screens = { MainActivity1.class, setting.class, list_fav.class, search.class, Abuot.class,
				setting.class, list_fav.class, search.class, Abuot.class };
		for (int i = 0; i < views.length; i++) {
			open(home, views[i], screens[i].asSubclass(Activity.class));
		}
		// The pop-up entries, in order, open the same screens as action bar entries 5 to 8.
		int[] dialog = { R.id.dialog_setting, R.id.dialog_Fav, R.id.dialog_search, R.id.dialog_about };
		for (int i = 0; i < dialog.length; i++) {
			// The menu is opened anew for each entry and must be showing before the entry is
			// clicked.
			home.findViewById(R.id.actionbar_menu).performClick();
			Dialog menu = ShadowDialog.getLatestDialog();
			assertTrue(menu.isShowing());
			menu.findViewById(dialog[i]).performClick();
			started(home, screens[i + 5].asSubclass(Activity.class));
		}
		// The options items map to settings, favourites and search; item1 opens search.
		int[] items = { R.id.setting_menu, R.id.favorite_menu, R.id.item1 };
		for (int i = 0; i < items.length; i++) {
			select(home, items[i]);
			started(home, screens[i + 5].asSubclass(Activity.class));
		}
	}

	@Test
	public void exitAsksThenYesGoesHomeAndNoOnlyCloses() {
		MainActivity home = home();
		// Back asks first. No closes the dialog and starts nothing, so the next started intent is
		// null.
		home.onBackPressed();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(ask.isShowing());
		assertNull(shadowOf(home).getNextStartedActivity());
		// Yes on the action bar's exit starts an ACTION_MAIN intent with CATEGORY_HOME.
		home.findViewById(R.id.actionbar_exit).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent out = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, out.getAction());
		assertTrue(out.hasCategory(Intent.CATEGORY_HOME));
	}
}
