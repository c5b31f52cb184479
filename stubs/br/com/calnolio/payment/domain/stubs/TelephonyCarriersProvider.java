/*
 * Keeps the carriers rows in an in-memory SQLite table created in onCreate, so every provider
 * instance starts empty.
 */
package br.com.calnolio.payment.domain.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Stand-in for Android's telephony carriers provider (authority "telephony"), which Robolectric
 * lacks. It keeps the carriers rows in an SQLite table and answers only what NetworkAdapter calls:
 * insert on content://telephony/carriers, query on that uri and on a row's uri, and update on
 * content://telephony/carriers/preferapn, which keeps the apn_id it is given.
 */
public class TelephonyCarriersProvider extends ContentProvider {

    private static final String CARRIERS = "carriers";

    private SQLiteDatabase database;

    /**
     * The _id of the preferred APN, null until one is set.
     */
    public Long preferredApnId;

    @Override
    public boolean onCreate() {
        database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE carriers (_id INTEGER PRIMARY KEY, name TEXT, apn TEXT, mcc TEXT,"
                + " mnc TEXT, numeric TEXT, proxy TEXT, port TEXT, authtype TEXT, type TEXT, user TEXT,"
                + " server TEXT, password TEXT, mmsport TEXT, mmsproxy TEXT, mmsc TEXT)");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = database.insert(CARRIERS, null, values);
        return id == -1 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!CARRIERS.equals(uri.getLastPathSegment())) {
            selection = "_id = ?";
            selectionArgs = new String[]{uri.getLastPathSegment()};
        }
        return database.query(CARRIERS, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        preferredApnId = values.getAsLong("apn_id");
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deleting always throws in this stub, whereas the platform's carriers provider removes
        // the matching rows.
        throw new UnsupportedOperationException("NetworkAdapter deletes no APN");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
