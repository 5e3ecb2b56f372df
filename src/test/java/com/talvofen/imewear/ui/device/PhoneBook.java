/*
 * A content provider stands in for the Contacts provider. install parses "name:number" entries
 * into a static table and registers the provider under the contacts authority, and query answers
 * from that table. A URI whose path starts with /phone_lookup is matched by exact number, and any
 * other query is a name search on the first selection argument. Inserts, updates and deletes
 * change nothing.
 */
package com.talvofen.imewear.ui.device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.robolectric.Robolectric;

/** The phone's contacts (the Contacts provider) with the names and numbers a run gives it: searched by name, looked up by number. */
public class PhoneBook extends ContentProvider {
    /**
     * Static so that the instance Robolectric creates reads what install stored; it is empty until
     * the first install, and each install replaces it.
     */
    private static String[][] people = {};

    /** Each entry is "name:number". */
    public static void install(String... entries) {
        people = new String[entries.length][];
        for (int i = 0; i < entries.length; i++) {
            // "x:123" becomes {"x", "123"}; index 0 is the name and index 1 the number.
            people[i] = entries[i].split(":");
        }
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // A number lookup (PhoneLookup) names the number in the path; a search gives part of a name.
        boolean lookup = uri.getPath().startsWith("/phone_lookup");
        // A search pattern such as "%ab%" becomes "ab"; with no selection arguments the part is
        // "", which every name contains.
        String part = lookup ? uri.getLastPathSegment() : args == null ? "" : args[0].replace("%", "");
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int i = 0; i < people.length; i++) {
            // A lookup needs the whole number to be equal, while a search matches a case-sensitive
            // substring of the name.
            if (lookup ? !people[i][1].equals(part) : !people[i][0].contains(part)) {
                continue;
            }
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                String column = projection[c];
                // The display name and sort_key columns get the name, the number column the
                // number, _ID the row's index in the table, and any other requested column null.
                row[c] = column.equals(Phone.DISPLAY_NAME) || column.equals("sort_key") ? people[i][0]
                        : column.equals(Phone.NUMBER) ? people[i][1] : column.equals(Phone._ID) ? i : null;
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
