package app.calendar.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import app.calendar.AppUtils;
import app.calendar.error.ErrorReporter;
import app.calendar.model.AlarmIdGenerator;

import com.calveria.calendar.manager.ApplicationManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataController {
	protected String tableName;
	protected Uri contentUri;
	protected Class modelClass;
	protected AlarmIdGenerator model;
	protected Context context;
	protected String[] projection;
    
    /**
     * This is built once when the class loads: one controller per registered model class, each
     * using the context returned at that moment.
     */
    private static final List ALL_CONTROLLERS;
    static {
        ALL_CONTROLLERS = createControllers();
    }
    
	/**
	 * The model class needs a declared no-arg constructor. Any failure is reported and swallowed,
	 * leaving tableName, contentUri and projection null when it occurs before they are set.
	 */
	public DataController(Context context, Class modelClass){
		try {
			this.context = context;
			this.modelClass = modelClass;
			
			Constructor constructor = modelClass.getDeclaredConstructor();
			model = (AlarmIdGenerator) constructor.newInstance();
			
			//set table name
			tableName = model.getTableName();
			this.contentUri = model.getContentUri();
			// Selects every column of this model's table.
			this.projection = new String[] {model.getTableName() + ".*"};
		} 
		catch(IllegalAccessException ex){
			com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(AppUtils.describeException(ex, -1));
		}
        catch (InstantiationException ex) {
        	com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(AppUtils.describeException(ex, -1));
        }
        catch (NoSuchMethodException ex) {
        	com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(AppUtils.describeException(ex, -1));
        }
        catch (InvocationTargetException ex) {
        	com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(AppUtils.describeException(ex, -1));
        }
        catch(Exception ex){
        	com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(AppUtils.describeException(ex, -1));
        }
	}

	public DataController(Class modelClass) {
		this(ApplicationManager.getAppContext(), modelClass);
	}
	
    /* Finds and returns the registered controller 
	 * that manages the data represented by the URI provided
	 */
	public static DataController findByUri(Uri uri){
        // Linear scan that returns the first controller whose URI equals the argument. It returns
        // null when none match.
        for (Iterator it = ALL_CONTROLLERS.iterator(); it.hasNext();) {
            DataController controller = (DataController) it.next();
            if (controller.getUri().equals(uri)) {
                return controller;
            }
        }
        Log.e("Controller", "\n!!!!!!!!!!!!!!!!!!!!!!!!!!!!\n The controller instance is null " +
                "because the uri supplied [" + uri + "] " + "cannot be mapped to any of the " +
                "registered subclasses of  " + AlarmIdGenerator.class.getName() + ".\n " +
                "Have you registered the corresponding subclass in onCreate() method of " +
                ApplicationManager.class.getName() + "?");
        return null;
	}
    
    /**
     * Generates the list of controllers from the models
     * in the static model class registry
     */
    private static List createControllers() {
        List modelClasses = AlarmIdGenerator.getModelClasses();
		List controllerClasses = new ArrayList();
        for (Iterator i = modelClasses.iterator(); i.hasNext();) {
        	controllerClasses.add(new DataController((Class)i.next()));
        }
        return controllerClasses;
    }

	public int deleteRows(String whereClause, String[] params) {
		try {
			SQLiteDatabase database = getWritableDb();
			int rowCount = database.delete(model.getTableName(), whereClause, params);
			notifyDataChanged();
			return rowCount;
		} 
		catch (Exception e){
			// Any exception is reported and yields -1.
			ErrorReporter.report("Critical", "Database", "Controller", e);
			return -1;
		}
	}
	
	/**
	 * Deletes the rows in the database with the supplied guid
	 * @param guid the guid of the row to delete
	 * @return true if the delete did not fail, false otherwise
	 */
	public boolean deleteByGuid(String guid) { 	
		int affected = deleteRows("guid=?", new String[] { guid });

        // This is also true when no row matched, since 0 rows counts as success.
        return (affected >= 0) ? true : false;
	}

	public AlarmIdGenerator findByGuid(String guid) {
		String where = "guid=?";
		String[] params = { guid };

		Cursor cursor = queryCursor(projection, where, params, null); 
		return model.fromCursor(cursor);
	}

	public List queryList(String where, String[] params, String orderBy) {
		Cursor cursor = queryCursor(projection, where, params, orderBy);
		return model.fromCursor(cursor, false, false);
	}

	protected SQLiteDatabase getWritableDb() {
		return CalendarDatabaseHelper.getInstance(context).getWritableDatabase();
	}

	/**
	 * @return the contentUri
	 */
	public Uri getUri() {
		return contentUri;
	}

	/**
	 * Generic insert database with values
	 * 
	 * @param values the values to insert
	 * 
	 * @return Uri (if success) null (if failed)
	 */
	public Uri insertRow(ContentValues values) {
	try {
			SQLiteDatabase database = getWritableDb();
			long rowID = database.insert(model.getTableName(), "", values);
			// insert returns -1 when the row could not be stored, e.g. a second row with the same guid.
			if (rowID == -1)
				return null;
			
			// Observers of contentUri are notified before the new row URI is built as
			// contentUri/rowID.
			context.getContentResolver().notifyChange(contentUri, null);
			
			return Uri.parse(contentUri + "/" + rowID);
		}
		catch(Exception e){
			ErrorReporter.report("Critical", "Database", "Controller", e);
			return null;
		}
	}

	/**
	 * create database record based on model fields and values
	 * 
	 * @param model
	 *            AlarmIdGenerator model
	 * @return Uri (if success) null (if failed)
	 */
	public Uri insertModel(AlarmIdGenerator model) {
        ContentValues values = model.toContentValues();

        // A fresh guid is generated only when the model supplies none.
        if (values.getAsString("guid") == null) {
        	String defaultGuid = AppUtils.newGuid();
			values.put("guid", defaultGuid);
        }
		return insertRow(values);
	}
	
	/**
	 * used in all functions that don't require additional ContentObserver
	 * to listen
	 */
	protected void notifyDataChanged() {
		notifyDataChangedWith(null);
	}
	
	/**
	 * The observer is passed as the change's originator, so it is skipped unless it accepts
	 * self-change notifications.
	 */
	protected void notifyDataChangedWith(ContentObserver extraObserver) {
		context.getContentResolver().notifyChange(contentUri, extraObserver);
	}
    
    /**
     * Here params is the column list and args fills the ? placeholders. The query is DISTINCT and
     * uses the writable database.
     */
    public Cursor queryCursor(String[] params, String where, String[] args, 
            String orderBy) {
    	
    	SQLiteDatabase db = getWritableDb();
    	Cursor c = db.query(true, model.getTableName(), params, where, args, null, null, orderBy, null);
    	return c;
    }

	public int updateRows(ContentValues values, String where, String[] args) {
	try {
			SQLiteDatabase database = getWritableDb();
			int rowCount = database.update(model.getTableName(), values, where, args);
			// Observers are notified even when no row was updated.
			notifyDataChanged();
			return rowCount;
		} 
		catch (Exception e) {
			com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(AppUtils.describeException(e, -1));
        	com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
		}
		return -1;
	}

}
