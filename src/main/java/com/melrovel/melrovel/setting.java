/*
 * Binds the settings screen to the "setting" preferences in two passes. onCreate reads the stored
 * values into the radio buttons, seek bars and toggle. The save listener later reads the widgets
 * back, writes the preferences and updates MainActivity's statics before finishing.
 */
package com.melrovel.melrovel;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.ToggleButton;

/**
 * Settings. Opens on the "setting" preferences that MainActivity.load() reads, with the same
 * defaults. system_save stores font, size, space and mode and puts them in MainActivity's statics,
 * which list_fav and search read; system_cancel leaves without saving.
 */
public class setting extends Activity {
	private SharedPreferences sp;
	private RadioButton nazanin, kodak, homa, titr;
	private SeekBar size, space;
	private ToggleButton mode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		nazanin = (RadioButton) findViewById(R.id.rbnazanin);
		kodak = (RadioButton) findViewById(R.id.rbkodak);
		homa = (RadioButton) findViewById(R.id.rbhoma);
		titr = (RadioButton) findViewById(R.id.rbtitr);
		size = (SeekBar) findViewById(R.id.size);
		space = (SeekBar) findViewById(R.id.khotot_faseleh);
		// Checked means night: any mode other than "day" gives the night colours.
		mode = (ToggleButton) findViewById(R.id.sds);

		// sp is kept as a field because the save listener, which runs long after onCreate, writes
		// through the same preferences object.
		sp = getApplicationContext().getSharedPreferences("setting", MODE_PRIVATE);
		String fontName = sp.getString("font", "nazanin");
		// Each button is checked only on an exact match, so an unknown stored name leaves all four
		// unchecked. Save then falls back to "nazanin".
		nazanin.setChecked(fontName.equals("nazanin"));
		kodak.setChecked(fontName.equals("kodak"));
		homa.setChecked(fontName.equals("homa"));
		titr.setChecked(fontName.equals("titr"));
		// SeekBar.setProgress clamps a stored value that lies outside the bar's range.
		size.setProgress(sp.getInt("size", 18));
		space.setProgress(sp.getInt("space", 1));
		mode.setChecked(!sp.getString("mode", "day").equals("day"));

		Button save = (Button) findViewById(R.id.system_save);
		save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checks run in the order kodak, homa, titr, so the first checked one wins.
				// With none checked, the name is "nazanin".
				String fontName = kodak.isChecked() ? "kodak" : homa.isChecked() ? "homa"
						: titr.isChecked() ? "titr" : "nazanin";
				String modeName = mode.isChecked() ? "night" : "day";
				// commit() writes synchronously, so the values are stored before finish() hands
				// control back to the previous screen.
				sp.edit().putString("font", fontName).putInt("size", size.getProgress())
						.putInt("space", space.getProgress()).putString("mode", modeName).commit();
				// The asset path is built from the stored name; for example, "titr" loads
				// "font/titr.ttf".
				MainActivity.font = Typeface.createFromAsset(getAssets(), "font/" + fontName + ".ttf");
				MainActivity.size = size.getProgress();
				MainActivity.space = space.getProgress();
				MainActivity.mode = modeName;
				finish();
			}
		});
		Button cancel = (Button) findViewById(R.id.system_cancel);
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel writes nothing and leaves MainActivity's statics as they were.
				finish();
			}
		});
	}
}
