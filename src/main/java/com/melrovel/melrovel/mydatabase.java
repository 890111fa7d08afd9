/*
 * Opens the bundled banksms.db asset database at version 1 through SQLiteAssetHelper, and
 * setForcedUpgrade replaces the installed copy whenever that version rises.
 */
package com.melrovel.melrovel;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class mydatabase extends SQLiteAssetHelper {

	public static final String dbname = "banksms.db";
	public static final int dbver = 1;

	public mydatabase(Context context) {
		super(context, dbname, null, dbver);
		setForcedUpgrade();
	}
}
