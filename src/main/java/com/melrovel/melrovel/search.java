/*
 * Lets the user type a word and lists the texts that the Handler matches in the "Matn" field, each
 * row with a share button and a remove-from-favourites button, under the same action bar, menu and
 * exit dialog as the favourites screen. Every text change calls refresh with the current text.
 * refresh opens the Handler, counts the matches, fetches each one by index, closes the Handler and
 * replaces the list adapter. An empty box forces the count to zero and shows a prompt in the
 * status text instead.
 */
package com.melrovel.melrovel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

@SuppressWarnings("deprecation")
public class search extends ListActivity {
	public int[] id;
	private Handler db;
	private EditText word;
	private TextView txt;
	String[] itemname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		// The Handler is created before the watcher is attached, because the first keystroke calls
		// refresh and refresh uses db.
		db = new Handler(this);
		word = (EditText) findViewById(R.id.word_search);
		txt = (TextView) findViewById(R.id.txt_search);
		// The status text starts empty and is only set once refresh first runs.
		txt.setText("");
		
		word.addTextChangedListener(new TextWatcher() {
			// This fires on every edit, deletions included, so each keystroke reopens the database
			// and builds a new adapter. The other two callbacks do nothing.
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				refresh(word.getText().toString(), "Matn");
			}

			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			public void afterTextChanged(Editable arg0) {

			}
		});
		setactionbar();
	}

	public void setactionbar() {
		ImageView exit = (ImageView) findViewById(R.id.actionbar_exit);
		ImageView setting = (ImageView) findViewById(R.id.actionbar_setting);
		ImageView fav = (ImageView) findViewById(R.id.acttionbar_fav);
		ImageView about = (ImageView) findViewById(R.id.actionbar_about);
		ImageView search = (ImageView) findViewById(R.id.actionbar_search);

		exit.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				alert();

			}
		});

		setting.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				Intent r = new Intent(search.this, setting.class);
				startActivity(r);
				overridePendingTransition(R.anim.in, R.anim.out);

			}
		});

		// Unlike the favourites screen, this icon opens list_fav, with the same slide animation as
		// settings and about.
		fav.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				Intent r = new Intent(search.this, list_fav.class);
				startActivity(r);
				overridePendingTransition(R.anim.in, R.anim.out);
			}
		});

		// On this screen the search icon only shows a toast.
		search.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				Toast.makeText(search.this,
						"شما در صفحه مورد انتخابی می باشید", Toast.LENGTH_SHORT)
						.show();
			}
		});

		about.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				Intent about = new Intent(search.this, Abuot.class);
				startActivity(about);
				overridePendingTransition(R.anim.in, R.anim.out);
			}
		});
	}

	/**
	 * The word parameter shadows the EditText field. The empty check reads this.word, the box
	 * itself, while the queries use the parameter.
	 */
	public void refresh(String word, String field) {

		db.open();
		// count_search runs even for empty input, and its result is then overwritten with 0.
		int count = db.count_search(word, field);
		// With the box empty, count becomes 0, the prompt is shown and an empty adapter is set.
		// With a word that gives a count of 2, the status text is cleared and db.search is called
		// with indexes 0 and 1.
		if (this.word.getText().toString().equals("")) {
			count = 0;
			txt.setText("لطفا  کلمه مورد نظر را وارد کنید");
		} else {
			txt.setText("");
		}

		String[] itemname = new String[count];
		for (int i = 0; i < count; i++) {
			itemname[i] = db.search(i, 1, word, field);
		}
		db.clos();
		CustomListAdapter adapter = new CustomListAdapter(search.this, itemname);
		setListAdapter(adapter);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.setting_menu) {

			Intent r = new Intent(this, setting.class);
			startActivity(r);
			overridePendingTransition(R.anim.in, R.anim.out);
		} else if (item.getItemId() == R.id.favorite_menu) {

			Intent i = new Intent(this, list_fav.class);
			startActivity(i);
			overridePendingTransition(R.anim.in, R.anim.out);
		} else if (item.getItemId() == R.id.item1) {

			Toast.makeText(this, "شما در صفحه مورد انتخابی می باشید",
					Toast.LENGTH_SHORT).show();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * This is the same exit dialog as the favourites screen. Yes brings the home screen to the
	 * front, and No only dismisses the dialog.
	 */
	public void alert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Exit").setMessage("می خواهید از برنامه خارج شوید؟");
		builder.setPositiveButton("بله",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						Intent intent = new Intent(Intent.ACTION_MAIN);
						intent.addCategory(Intent.CATEGORY_HOME);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					}
				});
		builder.setNegativeButton("خیر", null);
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Binds rows just as the favourites adapter does, except that its remove button does not call
	 * refresh.
	 */
	public class CustomListAdapter extends ArrayAdapter<String> {

		public void shareData(String Title, String Message) {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, Title);
			sharingIntent.putExtra(Intent.EXTRA_TEXT, Message);
			context.startActivity(Intent.createChooser(sharingIntent,
					"Share via"));

		}

		private final Activity context;
		private final String[] itemname;

		public CustomListAdapter(Activity context, String[] itemname) {
			super(context, R.layout.row_fav, itemname);
			this.context = context;
			this.itemname = itemname;
		}

		/**
		 * A fresh row is inflated on every call, and position is final so the listeners capture
		 * this row's index.
		 */
		public View getView(final int position, View view, ViewGroup parent) {
			LayoutInflater inflater = context.getLayoutInflater();
			View rowView = inflater.inflate(R.layout.row_fav, null, true);
			TextView txtTitle = (TextView) rowView
					.findViewById(R.id.matn_row_fav1);
			txtTitle.setText(itemname[position]);
			ImageView btn = (ImageView) rowView.findViewById(R.id.share_fav);
			ImageView favdelet = (ImageView) rowView
					.findViewById(R.id.delet_fav);
			txtTitle.setTypeface(MainActivity.font);
			txtTitle.setTextSize(MainActivity.size);
			txtTitle.setLineSpacing(MainActivity.space, 1.0f);
			favdelet.setOnClickListener(new View.OnClickListener() {

				public void onClick(View arg0) {
					db.open();

					// Sets the favourite value of the row matching this text to "0". The row stays
					// on screen because no refresh follows, and the shown list only changes on the
					// next text change.
					db.fav_update("sms", itemname[position], "0");
					Toast.makeText(search.this, "با موفقیت حذف شد",
							Toast.LENGTH_SHORT).show();
					db.clos();
				}
			});

			btn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View arg0) {
					shareData("Share", itemname[position]);

				}
			});

			return rowView;
		};
	}
}
