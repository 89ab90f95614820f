/*
 * Called when SQLite finds a database file corrupt. It first reports a SQLiteException carrying
 * the file path to Crashlytics. Then it passes the database to DefaultDatabaseErrorHandler, which
 * deletes the file, so the report names the file before it is gone.
 */
package app.calendar.error;

import android.database.DatabaseErrorHandler;
import android.database.DefaultDatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

/**
 * Reports a corrupt database, then lets the platform's default handler deal with the file.
 */
public abstract class DbErrorHandler implements DatabaseErrorHandler {
    private final DatabaseErrorHandler defaultHandler = new DefaultDatabaseErrorHandler();

    @Override
    public void onCorruption(SQLiteDatabase database) {
        ErrorReporter.report("Critical", "Database", "Corruption", new SQLiteException("Corrupt database: " + database.getPath()));
        defaultHandler.onCorruption(database);
    }
}
