/*
 * Serves a single file, Image_1.jpg in the app's files directory, to content resolver clients.
 * onCreate makes sure the file exists, and openFile returns a read-write descriptor to it whatever
 * URI is asked for. getType maps .jpg and .jpeg endings to image/jpeg, while insert, update,
 * delete and query do nothing.
 */
package com.fenrania.building.multi.photo.frame;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

public class InternalStorageContentProvider extends ContentProvider {

    public static final Uri contentUri = Uri
            .parse("content://eu.janmuller.android.simplecropimage.example/");

    /**
     * Keys are suffixes matched against the whole URI string in getType.
     */
    private static final HashMap<String, String> mimeTypes = new HashMap<String, String>();
    static {
        mimeTypes.put(".jpg", "image/jpeg");
        mimeTypes.put(".jpeg", "image/jpeg");
    }

    @Override
    public boolean onCreate() {

        try {
            // Creates an empty file on first start so that openFile has something to open, and
            // notifies observers of contentUri that it now exists.
            File file = new File(getContext().getFilesDir(), "Image_1.jpg");
            if (!file.exists()) {
                file.createNewFile();
                getContext().getContentResolver().notifyChange(contentUri, null);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {

        String uriString = uri.toString();
        for (String extension : mimeTypes.keySet()) {
            // The match is case-sensitive, so a URI ending in .JPG finds no key and getType
            // returns null.
            if (uriString.endsWith(extension)) {
                return mimeTypes.get(extension);
            }
        }
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {

        // The URI is ignored here; every request opens the same file.
        File file = new File(getContext().getFilesDir(), "Image_1.jpg");
        if (!file.exists()) {
            throw new FileNotFoundException(uri.getPath());
        }

        return ParcelFileDescriptor.open(file,
                ParcelFileDescriptor.MODE_READ_WRITE);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

}
