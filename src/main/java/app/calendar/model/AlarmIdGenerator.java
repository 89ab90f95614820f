/*
 * Base of the stored models and a static registry of their classes. registerModel adds each class
 * once, in call order. getCreateStatements and getUpgradeStatements then build a throwaway
 * instance of each registered class by reflection, only to read its CREATE TABLE text. Every
 * registered class therefore needs an accessible no-argument constructor, even though this base
 * class only has one that takes a guid.
 */
package app.calendar.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import app.calendar.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the stored models: each row has a guid and a SQLite _id. The static registry holds the
 * model classes that ApplicationManager registers; the database and the content provider are
 * built from it.
 */
public abstract class AlarmIdGenerator {
    /** Authority of the app's content provider, declared in the manifest. */
    public static final String AUTHORITY = "com.calveria.calendar.provider";

    /**
     * Raw list shared by all callers and not synchronized; its order is the order of the
     * statements built from it.
     */
    private static final List MODEL_CLASSES = new ArrayList();

    protected String guid;
    /**
     * Stays 0 until setId is called.
     */
    protected int id;

    public AlarmIdGenerator(String guid) {
        this.guid = guid;
    }

    public static String newGuid() {
        return AppUtils.newGuid();
    }

    public static void registerModel(Class modelClass) {
        if (!MODEL_CLASSES.contains(modelClass)) {
            MODEL_CLASSES.add(modelClass);
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it change the registry.
     */
    public static List getModelClasses() {
        return MODEL_CLASSES;
    }

    /** One CREATE TABLE statement per registered model. */
    public static List getCreateStatements() {
        List statements = new ArrayList();
        for (Object modelClass : MODEL_CLASSES) {
            // A class without an accessible no-argument constructor stops the whole list with
            // IllegalStateException.
            statements.add(instantiate((Class) modelClass).getCreateTableSql());
        }
        return statements;
    }

    /**
     * One statement set per registered model: its table is created where it is missing, and the
     * rows already stored are kept.
     */
    public static List getUpgradeStatements() {
        List statementSets = new ArrayList();
        for (Object modelClass : MODEL_CLASSES) {
            String createSql = instantiate((Class) modelClass).getCreateTableSql();
            // The rewrite applies only when the SQL contains "CREATE TABLE" in exactly that case.
            // Tables that already exist keep their columns as they are, so only missing tables are
            // added.
            statementSets.add(new String[]{createSql.replaceFirst("CREATE TABLE", "CREATE TABLE IF NOT EXISTS")});
        }
        return statementSets;
    }

    private static AlarmIdGenerator instantiate(Class modelClass) {
        try {
            return (AlarmIdGenerator) modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Model " + modelClass.getName() + " needs a no-arg constructor", e);
        }
    }

    public Uri getContentUri() {
        return Uri.parse("content://" + AUTHORITY + "/" + getTableName());
    }

    /** The first model the cursor holds, or null when it holds none. */
    public AlarmIdGenerator fromCursor(Cursor cursor) {
        // Both a null list and an empty one give null.
        List list = fromCursor(cursor, true, false);
        return (list == null || list.isEmpty()) ? null : (AlarmIdGenerator) list.get(0);
    }

    public abstract List fromCursor(Cursor cursor, boolean onlyReturnIfOne, boolean unusedFlag);

    public abstract String getCreateTableSql();

    public abstract String getTableName();

    public abstract String[] getProjectionColumns();

    public abstract ContentValues toContentValues();

    public String getGuid() {
        return guid;
    }

    public void setId(int id) {
        this.id = id;
    }
}
