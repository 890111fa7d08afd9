/*
 * Resolves the launcher activity through the package manager and builds it with that launch
 * intent. It then prints the activity's name, its row count and each list item. Nothing is
 * asserted, so the run fails only if the launcher cannot be resolved or built.
 */
package com.melrovel.melrovel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start under Robolectric, the app's host here (README: mvn -q test -Dtest=Start): builds the
 * activity that the manifest's launcher intent resolves to and prints the texts its home list shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class name comes from the manifest's launch intent, so the cast is unchecked.
		Class<? extends Activity> home = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		ListView list = Robolectric.buildActivity(home, launch).setup().get().findViewById(android.R.id.list);
		System.out.println(home.getSimpleName() + " shows " + list.getCount() + " texts:");
		for (int i = 0; i < list.getCount(); i++) {
			// Each item prints through its own toString, whatever the adapter holds.
			System.out.println(list.getItemAtPosition(i));
		}
	}
}
