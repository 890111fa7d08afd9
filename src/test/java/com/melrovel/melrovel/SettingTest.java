/*
 * Tests the settings screen. After save, screens opened later use the chosen font, size, spacing
 * and colour, and settings reopens showing the stored choices. Cancel stores nothing, so new
 * screens keep the defaults.
 */
package com.melrovel.melrovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SettingTest extends AppTest {
	@Test
	public void savedChoicesStyleTheListsRows() {
		MainActivity home = home();
		setting set = open(home, R.id.button2, setting.class);
		// Picks titr, size 24 and spacing 6. Clicking sds switches the default day mode to night.
		set.findViewById(R.id.rbtitr).performClick();
		((SeekBar) set.findViewById(R.id.size)).setProgress(24);
		((SeekBar) set.findViewById(R.id.khotot_faseleh)).setProgress(6);
		set.findViewById(R.id.sds).performClick();
		// Save stores the choices and finishes the settings screen.
		set.findViewById(R.id.system_save).performClick();
		assertTrue(set.isFinishing());

		// A row built after saving shows titr, size 24, extra spacing 6 and white text, the night
		// colour.
		TextView t = row(open(home, R.id.button1, MainActivity1.class), 0).findViewById(R.id.test_setting);
		assertEquals("font/titr.ttf", shadowOf(t.getTypeface()).getFontDescription().getFamilyName());
		assertEquals(24f, t.getTextSize(), 0);
		assertEquals(6f, t.getLineSpacingExtra(), 0);
		assertEquals(Color.WHITE, t.getCurrentTextColor());
		// Favourites reads the same statics, so its rows also use titr at 24.
		t = row(open(home, R.id.button3, list_fav.class), 0).findViewById(R.id.matn_row_fav1);
		assertEquals("font/titr.ttf", shadowOf(t.getTypeface()).getFontDescription().getFamilyName());
		assertEquals(24f, t.getTextSize(), 0);

		// Reopening reads the choices back from the preferences.
		set = open(home, R.id.button2, setting.class);
		assertTrue(((RadioButton) set.findViewById(R.id.rbtitr)).isChecked());
		assertEquals(24, ((SeekBar) set.findViewById(R.id.size)).getProgress());
	}

	@Test
	public void cancelSavesNothing() {
		setting set = open(home(), R.id.button2, setting.class);
		set.findViewById(R.id.rbkodak).performClick();
		((SeekBar) set.findViewById(R.id.size)).setProgress(30);
		set.findViewById(R.id.system_cancel).performClick();
		assertTrue(set.isFinishing());
		SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE);
		assertEquals("nazanin", sp.getString("font", "nazanin"));
		assertEquals(18, sp.getInt("size", 18));
		assertEquals(18f, ((TextView) row(home(), 0).findViewById(R.id.test_setting)).getTextSize(), 0);
	}
}
