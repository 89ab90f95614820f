/*
 * Exposes the app's calendar tables to other components. Every query, insert, update and delete
 * resolves a DataController from the request URI and hands it the arguments unchanged, so the URI
 * alone picks the table and DataController does the SQL work.
 */
package com.calveria.calendar.content;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.calendar.data.CalendarDatabaseHelper;
import app.calendar.data.DataController;

public class ContentProvider extends android.content.ContentProvider {

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        DataController dataController = DataController.findByUri(uri);
        return dataController.deleteRows(selection, selectionArgs);
    }

    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        DataController dataController = DataController.findByUri(uri);
        // The URI of the new row comes from DataController, and the provider adds nothing to it.
        return dataController.insertRow(values);
    }

    @Override
    public boolean onCreate() {
        // Builds the shared database helper with the provider's context when the provider starts,
        // before the first request reaches a DataController.
        CalendarDatabaseHelper.getInstance(getContext());
        return false;
    }

    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        DataController dataController = DataController.findByUri(uri);
        return dataController.queryCursor(projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        DataController dataController = DataController.findByUri(uri);
        return dataController.updateRows(values, selection, selectionArgs);
    }
}
