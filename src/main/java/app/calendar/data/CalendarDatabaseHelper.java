/*
 * Opens the app's SQLite database and builds or upgrades its schema from SQL that AlarmIdGenerator
 * supplies. getInstance hands out one shared helper. SQLiteOpenHelper calls onCreate for a new
 * database and onUpgrade when the stored version is below DBVERSION. Each statement runs in its
 * own try block, so a failing statement is logged and recorded to Crashlytics and the following
 * statements still run.
 */
package app.calendar.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.calendar.AppUtils;
import app.calendar.error.DbErrorHandler;
import app.calendar.model.AlarmIdGenerator;

import java.util.Iterator;
import java.util.List;

public class CalendarDatabaseHelper extends SQLiteOpenHelper{
	
	private static String DBNAME = "EthiopianCalendar.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases the next
	 * time they are opened.
	 */
	private static int DBVERSION = 16;
	private static CalendarDatabaseHelper instance;

	public CalendarDatabaseHelper(Context context) {
		super(context, DBNAME, null, DBVERSION, new DbErrorHandler() {});
	}

	/**
	 * Singleton get instance
	 * 
	 * @return CalendarDatabaseHelper
	 */
	public static CalendarDatabaseHelper getInstance(Context context){
		// The helper is built from the context of the first call, and contexts passed in later
		// calls are ignored.
		if(instance == null){
			instance = new CalendarDatabaseHelper(context);
		}
		return instance;
	}

	/*
	 * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
	 */
	@Override
	public void onCreate(SQLiteDatabase database) {
		Log.i("DatabaseHelper", "Creating new tables...");
		// A flat list of SQL strings, run in list order.
		List statements = AlarmIdGenerator.getCreateStatements();
		
		for (Iterator i = statements.iterator(); i.hasNext();) {
			String statement = (String) i.next();
			try {
				database.execSQL(statement);
			}
    		catch(Exception e){
    			com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(AppUtils.describeException(e, -1));
    	    	com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
    		}
		}
	}

	/*
	 * @see android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite.SQLiteDatabase, int, int)
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i("DatabaseHelper", "Upgrading existing tables...");
		// Each element is a group of statements held in a String[]. Every group runs in list
		// order, whatever the old and new version numbers are.
		List statementSet = AlarmIdGenerator.getUpgradeStatements();
		
		for (Iterator i = statementSet.iterator(); i.hasNext();) {
			String[] statements = (String[]) i.next();
			
			//execute statement
			for (int j = 0; j < statements.length; j++) {
				try {
					db.execSQL(statements[j]);
				} 
				catch(Exception e){
					com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(AppUtils.describeException(e, -1));
			    	com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
				}
			}
		}
	}
}
