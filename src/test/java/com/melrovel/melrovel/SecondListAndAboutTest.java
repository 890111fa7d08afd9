/*
 * Tests MainActivity1, opened from home's button1, and the about screen. MainActivity1 has the
 * same twelve rows and marks, the same row favourite and share actions, and a button1 that opens a
 * store page. The about screen's image starts a mail intent.
 */
package com.melrovel.melrovel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

public class SecondListAndAboutTest extends AppTest {
	@Test
	public void secondListShowsMarksAndItsRowsFavouriteAndShare() {
		MainActivity1 second = open(home(), R.id.button1, MainActivity1.class);
		assertEquals(12, count(second));
		assertEquals(R.drawable.save_img, icon(row(second, 2), R.id.favs));
		View first = row(second, 0);
		assertEquals(R.drawable.favs, icon(first, R.id.favs));
		first.findViewById(R.id.favs).performClick();
		// Toggling from this list writes the same Fav column that home uses.
		assertEquals("1", fav(HELLO));
		assertEquals(R.drawable.save_img, icon(first, R.id.favs));
		assertEquals(R.drawable.save_img, icon(row(second, 0), R.id.favs));
		first.findViewById(R.id.img_fav_delet).performClick();
		assertEquals("0", fav(HELLO));
		assertEquals(R.drawable.favs, icon(row(second, 0), R.id.favs));
		first.findViewById(R.id.share_img).performClick();
		assertEquals(HELLO, shared(second));
		// Here button1 starts an ACTION_VIEW on a web address rather than another activity.
		second.findViewById(R.id.button1).performClick();
		Intent store = shadowOf(second).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("http://cafebazaar.ir/app/com.melrovel.melrovel/?l=fa", store.getDataString());
	}

	@Test
	public void aboutImageStartsAMailtoEmail() {
		Abuot about = open(home(), R.id.button5, Abuot.class);
		// The about image starts ACTION_SENDTO with a mailto address and a subject extra.
		about.findViewById(R.id.image_about).performClick();
		Intent mail = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		assertEquals("موضوع", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
