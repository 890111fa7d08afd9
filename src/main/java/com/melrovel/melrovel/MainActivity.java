/*
 * Home screen that lists every text in the sms table, with a favourite, an unfavourite and a share
 * control on each row, and links to the other screens. onCreate wires five buttons, reads display
 * settings with load(), wires the action-bar icons, then calls refresh(). refresh() pulls all rows
 * through Handler into two parallel arrays that the inner adapter shares with the activity.
 * getView reads the static font, size, space and mode fields that load() sets. Its click handlers
 * write favourite changes both to the database and to the shared Fav array. Back and the exit icon
 * both go through alert().
 */
package com.melrovel.melrovel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends ListActivity {
	/**
	 * Opened and closed around each use: refresh() and each favourite click call open() and then
	 * clos().
	 */
	private Handler db;
	public int[] id; 

	/**
	 * Filled by load() from the setting preferences and read for every row in getView; because
	 * they are static, they keep their last values across instances of this class.
	 */
	public static String mode;
	public static int size, space;
	public static Typeface font;
	private SharedPreferences sp;
	public TextView txtTitle1;
	/**
	 * Parallel to Fav: index i holds column 1 (the text), and Fav[i] holds column 2 ("1" when
	 * marked) of the same query row.
	 */
	private String[] itemname;
	private String[] Fav;
	private int start = 0;
	private int end = 0;
	private ImageView setting;
	private ImageView fav;
	private ImageView about;
	private ImageView search;
	private ImageView exit;
	private ImageView menu;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		// The five buttons open, in order, the second list screen, settings, favourites, search
		// and about, each with the in/out slide pair.
		Button b1 = (Button) findViewById(R.id.button1);
		b1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent s = new Intent(MainActivity.this, MainActivity1.class);
				startActivity(s);
				overridePendingTransition(R.anim.in, R.anim.out);
			}
		});
		Button b2 = (Button) findViewById(R.id.button2);
		b2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent s = new Intent(MainActivity.this, setting.class);
				startActivity(s);
				overridePendingTransition(R.anim.in, R.anim.out);
			}
		});
		Button b3 = (Button) findViewById(R.id.button3);
		b3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent s = new Intent(MainActivity.this, list_fav.class);
				startActivity(s);
				overridePendingTransition(R.anim.in, R.anim.out);
			}
		});
		Button b4 = (Button) findViewById(R.id.button4);
		b4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent s = new Intent(MainActivity.this, search.class);
				startActivity(s);
				overridePendingTransition(R.anim.in, R.anim.out);
			}
		});
		Button b5 = (Button) findViewById(R.id.button5);
		b5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent s = new Intent(MainActivity.this, Abuot.class);
				startActivity(s);
				overridePendingTransition(R.anim.in, R.anim.out);
			}
		});
		// db must exist before refresh(), and load() runs first so the static display fields are
		// set before any row is drawn.
		db =new Handler(this);
		load();
		setactionbar();
		refresh();
		anim();
	
	}

	/**
	 * Binds the action-bar icons: exit asks for confirmation, menu opens the popup from dialog(),
	 * and the others open the matching screen.
	 */
	public void setactionbar()
	{
		exit=(ImageView)findViewById(R.id.actionbar_exit);
		setting=(ImageView)findViewById(R.id. actionbar_setting);
		fav=(ImageView) findViewById(R.id. acttionbar_fav);
		about=(ImageView)findViewById(R.id. actionbar_about);
		menu=(ImageView)findViewById(R.id. actionbar_menu);
		search=(ImageView)findViewById(R.id. actionbar_search);
		exit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				alert();
				
			}
		});
		setting.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			Intent r= new Intent(MainActivity.this,setting.class);
			startActivity(r);
			overridePendingTransition(R.anim.in, R.anim.out);	
			}
		});
		fav.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			Intent r= new Intent(MainActivity.this,list_fav.class);
			startActivity(r);
			overridePendingTransition(R.anim.in, R.anim.out);
			
			}
		});
		search.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			Intent s= new Intent(MainActivity.this,search.class);
			startActivity(s);
			overridePendingTransition(R.anim.in, R.anim.out);
			}
		});
		
		menu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog();
			}
		});
		about.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent about = new Intent(MainActivity.this,Abuot.class);
                startActivity(about);
                overridePendingTransition(R.anim.in, R.anim.out);
			}
		});
	}
	/**
	 * Rebuilds the list from scratch with one count query and then two Display queries per row, so
	 * n rows take 2n+1 queries. An empty table gives zero-length arrays and an empty list.
	 */
	public void refresh()
	{
		db.open();
		final int count =db.count();
		itemname = new String[count];
		Fav=new String[count];
		id=new int[count];
		for(int i=0; i<count; i++)
		{
			itemname[i]=db.Display(i, 1);
			Fav[i]=db.Display(i, 2);
			}
		db.clos();
		CustomListAdapter adapter = new CustomListAdapter(this, itemname,Fav);
		setListAdapter(adapter);
		
	
	}


	/**
	 * Reads the "setting" preferences. The font name maps to assets/font/<name>.ttf; the default
	 * gives font/nazanin.ttf. A missing file makes createFromAsset throw.
	 */
	private void load()
	{
		sp = getApplicationContext().getSharedPreferences("setting",
				MODE_PRIVATE);
		String fontName = sp.getString("font", "nazanin");
		font = Typeface.createFromAsset(getAssets(), "font/" + fontName + ".ttf");
		size = sp.getInt("size", 18);
		space = sp.getInt("space", 1);
		mode = sp.getString("mode", "day");

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds the items from the main menu resource; onOptionsItemSelected handles them.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
		
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
         // Item ids are checked one by one; search opens without the slide transition, and every
         // path still returns the superclass result.
         if(item.getItemId()==R.id.setting_menu)
         {
        	 Intent r= new Intent(this,setting.class);
			startActivity(r);
			overridePendingTransition(R.anim.in, R.anim.out);
         }
         else if(item.getItemId()==R.id.favorite_menu)
         {
        	 
        	 
        	 Intent i= new Intent(this,list_fav.class);
				startActivity(i);
				overridePendingTransition(R.anim.in, R.anim.out);
         }
         else if(item.getItemId()==R.id.item1)
         {
        	 Intent t=new Intent(MainActivity.this,search.class);
    		 startActivity(t);
         }
         return super.onOptionsItemSelected(item);
  
         }
    
	/**
	 * Adapter over the text array; getView inflates a new row view on each call, so listeners and
	 * icon state are set again every time.
	 */
	public class CustomListAdapter extends ArrayAdapter<String> {

		private final Activity context;

		/**
		 * Hands the text to a chooser of apps that accept plain text, with Title as the subject.
		 */
		public void shareData(String Title, String Message) {
			final Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, Title);
			sharingIntent.putExtra(Intent.EXTRA_TEXT, Message);
			context.startActivity(Intent.createChooser(sharingIntent, "Share via"));

		}

		/**
		 * Passes itemname to ArrayAdapter for the item count and also rebinds the outer arrays to
		 * the ones given, so the adapter and the activity read and write the same storage.
		 */
		public CustomListAdapter(Activity context, String[] itemname,String[] fav) {
			super(context, R.layout.row, itemname);
			this.context = context;
			MainActivity.this.itemname = itemname;
			MainActivity.this.Fav=fav;

		}

		public View getView(final int position, View view, ViewGroup parent) {
			LayoutInflater inflater = context.getLayoutInflater();
			View rowView = inflater.inflate(R.layout.row, null, true);
			final TextView txtTitle = (TextView) rowView
					.findViewById(R.id.test_setting);
			txtTitle.setText(MainActivity.this.itemname[position]);
			final ImageView fav = (ImageView) rowView.findViewById(R.id.favs);
			ImageView btn = (ImageView) rowView.findViewById(R.id.share_img);
			ImageView favdelet = (ImageView) rowView.findViewById(R.id.img_fav_delet);
			txtTitle.setTypeface(font);
			txtTitle.setTextSize(size);
			txtTitle.setLineSpacing(space, 1.0f);
			// q is looked up on the activity, not on the row, so the screen background is set
			// again for each row drawn. Mode "day" gives a white background and black text; any
			// other value gives black and white.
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
					// Updates by text, so duplicate texts are all marked. Fav[] is updated for this
					// row, so it shows the same icon when it is inflated again.
					db.fav_update("sms",itemname[position], "1");
					Fav[position]="1";
					Toast.makeText(MainActivity.this, "به لیست دوست داشتنی های شما اضافه شد",
							Toast.LENGTH_SHORT).show();
					fav.setImageResource(R.drawable.save_img);
					db.clos();
				}
			});
			favdelet.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
				// Mirror of the favourite click: it writes "0" for every row with this text,
				// clears the local flag and restores the plain icon.
				db.open();		
				db.fav_update("sms",itemname[position], "0");
				Fav[position]="0";
				Toast.makeText(MainActivity.this, "با موفقیت حذف شد",Toast.LENGTH_SHORT).show();
				fav.setImageResource(R.drawable.favs);
				db.clos();
				}
			});
			// Shares the row's text, with "Share" as the subject.
			btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					shareData("Share", itemname[position]);
				}
			});
			// The icon comes from the shared flag: exactly "1" shows the saved icon, and anything
			// else shows the plain one.
			if (Fav[position].equals("1"))
				fav.setImageResource(R.drawable.save_img);
			else
				fav.setImageResource(R.drawable.favs);
			return rowView;
		}
	}
	@Override
	public void onBackPressed() {
		alert();
		
	}
	/**
	 * Yes starts the home screen in a new task, which sends the app to the background without
	 * finishing this activity; No only closes the prompt.
	 */
	public void alert()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Exit").setMessage("می خواهید از برنامه خارج شوید؟");
		builder.setPositiveButton("بله",new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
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
	@Override
	protected void onDestroy() {
		// Ends the whole app process as soon as this activity is destroyed.
		android.os.Process.killProcess(android.os.Process.myPid());
		super.onDestroy();
	}
	
	private void anim()
	{
		
	AnimationUtils.loadAnimation(MainActivity.this, R.anim.anim1);

	}

	/**
	 * Shows an untitled popup menu with a transparent background and the dialog_anim window
	 * animation; back or a touch outside closes it. Its four icons open settings, favourites,
	 * search and about, the same targets as the action bar.
	 */
	private void dialog()
	{
		final Dialog di = new Dialog(MainActivity.this);
		
		di.requestWindowFeature(Window.FEATURE_NO_TITLE);
		di.setCanceledOnTouchOutside(true);
		di.setContentView(R.layout.dialog_menu);
		di.getWindow().getAttributes().windowAnimations = R.style.dialog_anim;
		di.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		ImageView setting =(ImageView)di.findViewById(R.id.dialog_setting);
		
		ImageView fav =(ImageView)di.findViewById(R.id.dialog_Fav);
		ImageView about =(ImageView)di.findViewById(R.id.dialog_about);
		ImageView search =(ImageView)di.findViewById(R.id.dialog_search);
		setting.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			Intent r= new Intent(MainActivity.this,setting.class);
			startActivity(r);
			overridePendingTransition(R.anim.in, R.anim.out);	
			}
		});
		fav.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			Intent r= new Intent(MainActivity.this,list_fav.class);
			startActivity(r);
			overridePendingTransition(R.anim.in, R.anim.out);
			
			}
		});
		search.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			Intent s= new Intent(MainActivity.this,search.class);
			startActivity(s);
			}
		});
		about.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent about = new Intent(MainActivity.this,Abuot.class);
                startActivity(about);
                overridePendingTransition(R.anim.in, R.anim.out);
			}
		});
		
		di.setCancelable(true);
		di.show();
	}
}
