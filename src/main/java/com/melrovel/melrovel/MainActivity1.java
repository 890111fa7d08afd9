/*
 * Second list screen that shows the same sms rows as the home screen, with the same per-row
 * favourite, unfavourite and share controls, plus one button that opens a web page. onCreate
 * creates the Handler, reads display settings with load(), then calls refresh(). refresh() loads
 * all rows into the parallel itemname and Fav arrays, which its own inner adapter shares. Its
 * static display fields are separate from MainActivity's, so each screen holds the values read by
 * its own load().
 */
package com.melrovel.melrovel;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity1 extends ListActivity {
	private Handler db;
	public int[] id;

	public static String mode;
	public static int size, space;
	public static Typeface font;
	private SharedPreferences sp;
	public TextView txtTitle1;
	private String[] itemname;
	private String[] Fav;
	private int start = 0;
	private int end = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main1);
		Button b1 = (Button) findViewById(R.id.button1);
		b1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// ACTION_VIEW on an http URI, which a browser or the store app opens.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri
						.parse("http://cafebazaar.ir/app/com.melrovel.melrovel/?l=fa"));
				startActivity(intent);

			}
		});
	
		db = new Handler(MainActivity1.this);
		// Order matters: load() sets font, size, space and mode before the adapter from refresh()
		// draws any row.
		load();
		refresh();
		anim();

	}

	/**
	 * Takes one count query and two Display queries per row; column 1 goes to itemname, and column
	 * 2, the flag, goes to Fav.
	 */
	public void refresh() {
		db.open();
		final int count = db.count();
		itemname = new String[count];
		Fav = new String[count];
		id = new int[count];
		for (int i = 0; i < count; i++) {
			itemname[i] = db.Display(i, 1);
			Fav[i] = db.Display(i, 2);
		}
		db.clos();
		CustomListAdapter adapter = new CustomListAdapter(this, itemname, Fav);
		setListAdapter(adapter);

	}
	
	/**
	 * Defaults are font nazanin, size 18, space 1 and mode day; the values feed the static fields
	 * read in getView.
	 */
	private void load() {
		sp = getApplicationContext().getSharedPreferences("setting",
				MODE_PRIVATE);
		String fontName = sp.getString("font", "nazanin");
		font = Typeface.createFromAsset(getAssets(), "font/" + fontName + ".ttf");
		size = sp.getInt("size", 18);
		space = sp.getInt("space", 1);
		mode = sp.getString("mode", "day");

	}

	public class CustomListAdapter extends ArrayAdapter<String> {

		private final Activity context;

		public void shareData(String Title, String Message) {
			final Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, Title);
			sharingIntent.putExtra(Intent.EXTRA_TEXT, Message);
			context.startActivity(Intent.createChooser(sharingIntent,
					"Share via"));

		}

		/**
		 * Rebinds the activity's itemname and Fav to the arrays passed in, so clicks that change
		 * Fav[position] show up when the row is drawn again.
		 */
		public CustomListAdapter(Activity context, String[] itemname,
				String[] fav) {
			super(context, R.layout.row, itemname);
			this.context = context;
			MainActivity1.this.itemname = itemname;
			MainActivity1.this.Fav = fav;
		}

		public View getView(final int position, View view, ViewGroup parent) {
			LayoutInflater inflater = context.getLayoutInflater();
			View rowView = inflater.inflate(R.layout.row, null, true);
			final TextView txtTitle = (TextView) rowView
					.findViewById(R.id.test_setting);
			txtTitle.setText(MainActivity1.this.itemname[position]);
			final ImageView fav = (ImageView) rowView.findViewById(R.id.favs);
			ImageView btn = (ImageView) rowView.findViewById(R.id.share_img);
			ImageView favdelet = (ImageView) rowView
					.findViewById(R.id.img_fav_delet);
			 txtTitle.setTypeface(font);
			 txtTitle.setTextSize(size);
			 txtTitle.setLineSpacing(space, 1.0f);
			 // Looks up q on the activity, so each drawn row sets the whole screen's background:
			 // white with black text for mode "day", black with white text otherwise.
			 RelativeLayout rl=(RelativeLayout)findViewById(R.id.q);
			if (mode.equals("day")) {
			rl.setBackgroundColor(Color.WHITE);
				txtTitle.setTextColor(Color.BLACK);			
			}

			else {
				rl.setBackgroundColor(Color.BLACK);
				txtTitle.setTextColor(Color.WHITE);			
			}
			fav.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					db.open();
					// Matches by text, so duplicate texts change together. Fav[] is updated for
					// this row, so it shows the same icon when it is inflated again.
					db.fav_update("sms", itemname[position], "1");
					Fav[position] = "1";
					Toast.makeText(MainActivity1.this,
							"به لیست دوست داشتنی های شما اضافه شد",
							Toast.LENGTH_SHORT).show();
					fav.setImageResource(R.drawable.save_img);
					db.clos();
				}
			});
			favdelet.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Writes "0" for all rows with this text, clears the local flag and puts back
					// the plain favourite icon.
					db.open();
					db.fav_update("sms", itemname[position], "0");
					Fav[position] = "0";
					Toast.makeText(MainActivity1.this, "با موفقیت حذف شد",
							Toast.LENGTH_SHORT).show();
					fav.setImageResource(R.drawable.favs);
					db.clos();
				}
			});
			btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Shares this row's text through the chooser built in shareData.
					shareData("Share", itemname[position]);
				}
			});
			// Only the exact string "1" shows the saved icon.
			if (Fav[position].equals("1"))
				fav.setImageResource(R.drawable.save_img);
			else
				fav.setImageResource(R.drawable.favs);
			return rowView;
		}
	}

	private void anim() {

		AnimationUtils.loadAnimation(MainActivity1.this, R.anim.anim1);

	}
}
