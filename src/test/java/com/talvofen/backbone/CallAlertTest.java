package com.talvofen.backbone;

import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.talvofen.imewear.ui.device.PhoneBook;
import com.talvofen.watchstub.StandInWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CallAlertTest {
    private final StandInWatch watch = StandInWatch.powerOn("IMW Watch 7", "C0:11:22:33:44:63");
    private Application app;

    @Before
    public void setUp() {
        app = AppRun.fresh();
        PhoneBook.install("Mum:13800138000");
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
        // Waiting on the count first keeps the list comparison from running before all three
        // records arrive. The expected entries show ringing recorded as 1 and off-hook as 2, and
        // the unknown number passed on as its digits.
        AppRun.waitFor(() -> watch.calls.size() == 3);
        assertEquals(Arrays.asList("1:Mum", "2:Mum", "1:10086"), watch.calls);
    }
}
