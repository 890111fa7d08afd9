/*
 * Shows the about screen and turns its image into a mail link: a tap builds a send-to intent with
 * a preset subject and body, aimed at a fixed mailto address, and starts whichever app handles it.
 */
package com.melrovel.melrovel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

public class Abuot extends Activity {



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.abuot);
		ImageView image = (ImageView)findViewById(R.id.image_about);
		image.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			Intent Email = new Intent(android.content.Intent.ACTION_SENDTO); 
			Email.setType("text/plain"); 
			Email.putExtra(android.content.Intent.EXTRA_SUBJECT, "موضوع");
			Email.putExtra(android.content.Intent.EXTRA_TEXT, "متن:"); 
			String ur = "mailto:contact@mail.example";
			Email.setData(Uri.parse(ur));
			// Starts the mail app in a task of its own instead of on top of this one.
			Email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	
			startActivity(Email);
			}
		});
	}

}
