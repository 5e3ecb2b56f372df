package app.dialog;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;

import app.chart.data.SortableName;

import com.talvofen.kernel.mutual.viewmodel.SqDataViewModel;

import java.util.ArrayList;
import java.util.List;

public abstract class ContactUtils {

    /**
     * Query contacts whose display name contains the search term.
     *
     * @param context     Android context
     * @param activity    view model whose known contacts are skipped
     * @param query       search term
     * @param defaultFlag default check state
     * @return matching contacts
     */
    public static List searchContacts(Context context, SqDataViewModel activity, String query, boolean defaultFlag) {
        // Stays empty when the query gives no cursor or no rows.
        List contacts = new ArrayList<>();
        // The term is wrapped in % for a LIKE substring match and passed as a bind argument rather
        // than concatenated into the selection.
        String[] selectionArgs = {"%" + query + "%"};
        String selection = "" + Phone.DISPLAY_NAME + " like ?";
        String[] columns = new String[]{Phone.DISPLAY_NAME, "sort_key", Phone.NUMBER, Phone.PHOTO_THUMBNAIL_URI, Phone.PHOTO_ID, Phone._ID};
        // Sorting by sort_key keeps the result in the contacts' sort order, which the loop below
        // preserves.
        Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI, columns, selection, selectionArgs, "sort_key ASC");

        if (cursor != null && cursor.getCount() >= 1) {
            cursor.moveToFirst();
            List contactList = new ArrayList<>();
            List numbers = new ArrayList<>();
            do {
                String name = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
                String phone = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
                // skip contacts the view model already has and repeated numbers
                if (!activity.getContactViewModel().hasContact(name, phone) && !numbers.contains(phone)) {
                    // Only the first row with a given number is kept; later rows with that number
                    // are dropped even if the name differs.
                    numbers.add(phone);
                    contactList.add(new SortableName(name, phone, defaultFlag));
                }
            } while (cursor.moveToNext());
            cursor.close();
            contacts = contactList;
        } else if (cursor != null) {
            cursor.close();
        }
        return contacts;
    }

    /**
     * Look up contact name by phone number via ContactsContract.
     *
     * @param context Android context
     * @param phone   phone number
     * @return contact name, or empty string if not found
     */
    public static String getContactName(Context context, String phone) {
        try {
            // The number becomes a path segment of the lookup URI, so it is encoded first.
            Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone));
            Cursor cursor = context.getContentResolver().query(uri, new String[]{PhoneLookup.DISPLAY_NAME}, null, null, null);
            // Only the first matching row's name is returned.
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME));
                cursor.close();
                return name;
            }
            if (cursor != null) {
                cursor.close();
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

}
