/*
 * Wraps one writable SQLite database from the mydatabase helper and reads the sms table and other
 * tables by row position. open() must run before any query, and clos() runs after. Each read
 * method runs its query again, moves to the given row and returns one column as a string. Callers
 * therefore take a count from the matching count method first and keep row below it.
 */
package com.melrovel.melrovel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class Handler {
	private SQLiteDatabase database;
	private mydatabase mydb;
	public Handler(Context con) {
		mydb=new mydatabase(con);
	}
	public void open()
	{
		database=mydb.getWritableDatabase();
	}
	public void clos()
	{
		mydb.close();
	}
	public Integer count()
	{
		Cursor cu=database.query("sms",null,null,null,null,null,null);
		int s = cu.getCount();
		cu.close();
		return s;
	}
	/**
	 * Row is a position in the full-table result and field is a column index; the screens use 1
	 * for the text and 2 for the Fav flag.
	 */
	public String Display(int row,int field)
	{
		Cursor cu=database.query("sms",null,null,null,null,null,null);
		 cu.moveToPosition(row);
		 String name=cu.getString(field);
		 cu.close();
		 return name;
	}
	public void fav_update(String table,String text,String v) {
		ContentValues cv = new ContentValues();
		cv.put("Fav",v);
		database.update(table, cv, "Matn=?", new String[] { text });
	}
	public String Display2(String table,int row,int field)
	{
		Cursor cu=database.rawQuery("select * from "+table+" group by ID",null);
		 cu.moveToPosition(row);
		 String s=cu.getString(field);
		 cu.close();
		 return s;
	}
	public Integer fav_count(String table)
	{
		// Counts only rows whose Fav column is 1, one per ID, which are the same rows fav_display
		// walks.
		Cursor cu=database.rawQuery("select * from "+table+" where Fav=1 group by ID",null);
		int s=cu.getCount();
		cu.close();
		return s;
	}
	public String fav_display(String table,int row,int field)
	{
		Cursor cu=database.rawQuery("select * from "+table+" where Fav=1 group by ID",null);
		cu.moveToPosition(row);
		String s=cu.getString(field);
		cu.close();
		return s;
	}
	  public Integer count_search(String word,String field)
	  {
		  // The word is bound as a parameter and wrapped in %, so it matches anywhere in the
		  // column; an empty word matches every non-null value.
		  Cursor cu=database.rawQuery("select * from sms where "+field+" Like ? group by ID",new String[] { "%"+word+"%" });
			int s=cu.getCount();
			cu.close();
	  
		return s;
	  }
	  public String search(int row,int col,String word,String field)
	  {
		  Cursor cu=database.rawQuery("select * from sms where "+field+" Like ? group by ID",new String[] { "%"+word+"%" });
		  cu.moveToPosition(row);
		String s=cu.getString(col);
		  cu.close();
		  return s;
	  }
}
