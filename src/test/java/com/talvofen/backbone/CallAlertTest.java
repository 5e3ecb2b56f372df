package com.talvofen.backbone;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import com.talvofen.watchstub.StandInWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CallAlertTest {
    private final StandInWatch watch = StandInWatch.powerOn("IMW Watch 7", "C0:11:22:33:44:63");
    private Application app;

    /** The phone's contacts: one entry, found by its number. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getLastPathSegment().equals("13800138000")) {
                cursor.addRow(new Object[]{"Mum"});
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

    @Before
    public void setUp() {
        app = AppRun.fresh();
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        AppRun.connect(watch);
    }

    @After
    public void tearDown() {
        AppRun.end(watch);
    }

    private void call(String state, String number) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
    }

    @Test
    public void ringingCallReachesTheWatchWithTheCallersName() {
        call(TelephonyManager.EXTRA_STATE_RINGING, "13800138000");
        call(TelephonyManager.EXTRA_STATE_OFFHOOK, "13800138000");
        call(TelephonyManager.EXTRA_STATE_RINGING, "10086");
        AppRun.waitFor(() -> watch.calls.size() == 3);
        assertEquals(Arrays.asList("1:Mum", "2:Mum", "1:10086"), watch.calls);
    }
}
