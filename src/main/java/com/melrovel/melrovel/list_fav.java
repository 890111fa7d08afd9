/*
 * Lists the texts that the Handler returns for the favourites of "sms", each in a row with a share
 * button and a remove button, under a custom action bar and an options menu that open the
 * settings, search and about screens. onCreate builds the Handler, and refresh then opens it,
 * reads the count and each row's text, closes it and installs a new CustomListAdapter. Removing a
 * row writes to the database and calls refresh again, so after a removal the list is rebuilt from
 * the database rather than edited in place. The exit icon shows a confirm dialog.
 */
package com.melrovel.melrovel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

@SuppressWarnings("deprecation")
public class list_fav extends ListActivity {
    public int[] id ;
	private Handler db;
	private String[] Fav;
	String []itemname ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_fav);
		// The Handler is built once here and shared by refresh and by every row's remove button,
		// so it must exist before refresh runs.
		db = new Handler(this);
		refresh();
		setactionbar();
		}
	
	public void setactionbar(){
		ImageView exit = (ImageView) findViewById(R.id.listfav_actionbar_exit);
		ImageView setting = (ImageView) findViewById(R.id.listfav_actionbar_setting);
		ImageView fav = (ImageView) findViewById(R.id.listfav_actionbar_fav);
		ImageView about = (ImageView) findViewById(R.id.listfav_actionbar_about);
		ImageView search = (ImageView) findViewById(R.id.listfav_actionbar_search);
		
		exit.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				alert();
				
			}
		});
		
		setting.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				Intent r = new Intent(list_fav.this, setting.class);
				startActivity(r);
				overridePendingTransition(R.anim.in, R.anim.out);	
				
			}
		});
		
		// On this screen the favourites icon only shows a toast instead of starting another copy
		// of this activity.
		fav.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				
				Toast.makeText(list_fav.this, "شما در صفحه ای مورد انتخابی می باشید", Toast.LENGTH_SHORT).show();
				
			}
		});
		
		search.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				Intent s = new Intent(list_fav.this, search.class);
				startActivity(s);	
			}
		});
		
		about.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				Intent about = new Intent(list_fav.this, Abuot.class);
				startActivity(about);
				overridePendingTransition(R.anim.in, R.anim.out);	
			}
		});
	}
	
	/**
	 * Reads each favourite text by index between open and clos. For a count of 3 the adapter gets
	 * three strings, fetched with indexes 0, 1 and 2. A count of 0 gives an empty list.
	 */
	public void refresh(){
	        
      
        db.open();
   int count = db.fav_count("sms");
     // This local array, not the itemname field, is the one handed to the adapter below.
     String[] itemname = new String[count];
      id = new int[count];
      Fav = new String[count];
        for (int i = 0; i < count; i++) {
           itemname[i]=db.fav_display("sms",i,1);
        }
        db.clos();
        CustomListAdapter adapter=new CustomListAdapter(list_fav.this, itemname);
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
			
			Toast.makeText(this, "شما در صفحه ای مورد انتخابی می باشید", Toast.LENGTH_SHORT).show();
		} else if (item.getItemId() == R.id.item1) {
			
			Intent t = new Intent(this, search.class);
			startActivity(t);
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Yes starts a HOME intent with NEW_TASK, which brings the launcher to the front without
	 * finishing this activity. No passes a null listener, so it only dismisses the dialog.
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
 * Binds each favourite string to a row_fav row and wires its share and remove buttons. As an inner
 * class it reaches the outer db and refresh.
 */
public class CustomListAdapter extends ArrayAdapter<String> {
	
	
	/**
	 * Puts the text in a plain-text ACTION_SEND intent wrapped in a chooser, so the user picks the
	 * app that receives it.
	 */
	public void shareData(String Title, String Message) {  
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");             
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, Title);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, Message);
       context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
  
    }
     
	
private final Activity context;
private final String[] itemname;

public CustomListAdapter(Activity context,String[] itemname) {
super(context, R.layout.row_fav, itemname); 
this.context=context;
this.itemname=itemname;
}

/**
 * A new row is inflated on every call, and the recycled view argument is not reused. position is
 * final so the click listeners below capture this row's index.
 */
public View getView(final int position,View view,ViewGroup parent) {
LayoutInflater inflater=context.getLayoutInflater();
View rowView=inflater.inflate(R.layout.row_fav, null,true);
	
TextView txtTitle = (TextView) rowView.findViewById(R.id.matn_row_fav1);
txtTitle.setText(itemname[position]);
ImageView btn = (ImageView) rowView.findViewById(R.id.share_fav);
ImageView favdelet = (ImageView) rowView.findViewById(R.id.delet_fav);
// Font, size and line spacing are read from static fields on MainActivity each time a row is
// built.
txtTitle.setTypeface(MainActivity.font);
txtTitle.setTextSize(MainActivity.size);
txtTitle.setLineSpacing(MainActivity.space, 1.0f);
                  favdelet.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				db.open();
				
				// Matches the row by its text rather than by an id and sets its favourite value to
				// "0". refresh then reloads the list so the row disappears.
				db.fav_update("sms", itemname[position] , "0");
				Toast.makeText(list_fav.this, "با موفقیت حذف شد  ",Toast.LENGTH_SHORT).show();
				refresh();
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
