/*
 * Exercises the watch contact screens. ContactActivity lists what is on the watch, and
 * ContactManagementActivity picks entries from a phone book installed through PhoneBook and sends
 * them to the watch as one contact file. The tests read the picker's order and filter through its
 * adapter and decode the bytes the watch receives as UTF-8. They also cover deletion, the SOS
 * choice, the permission-denied path and a failed transfer. Before checking the result of a
 * transfer, they wait for BigFileTransfer.instance to become null.
 */
package com.talvofen.imewear.ui.device;

import android.Manifest;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.chart.data.SortableName;
import app.transfer.BigFileTransfer;

import com.talvofen.imewear.R;
import com.talvofen.imewear.dialog.PromptDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {
    private final WatchLink link = WatchLink.connect();

    @After
    public void tearDown() {
        link.close();
    }

    /**
     * Casts each adapter item to SortableName, so any other element type throws
     * ClassCastException; the input order is kept.
     */
    private static List<String> names(List<?> contacts) {
        List<String> names = new ArrayList<>();
        for (Object contact : contacts) {
            names.add(((SortableName) contact).getName());
        }
        return names;
    }

    /**
     * Reads the name view of the title bar, whose id comes from the view library's resources
     * rather than the app's.
     */
    private static String title(View titleView) {
        return ((TextView) titleView.findViewById(com.talvofen.view.R.id.title_name_tv)).getText().toString();
    }

    @Test
    public void phoneContactsPickedInPinyinOrderReachTheWatchAsItsContactFileOneBecomesTheSosNumberAndADeletedOneLeavesIt() {
        // Each entry is name:number; Anna B repeats Anna's number.
        PhoneBook.install("曾明:13800000001", "Anna:+4915100000002", "单田芳:13900000003", "Anna B:+4915100000002");
        // The permission is granted before the screens open, so the picker can read the phone book
        // at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContactActivity list = Screens.open(ContactActivity.class, null);
        // An empty watch list shows the placeholder image and the empty-state texts.
        assertEquals(View.VISIBLE, list.getBinding().imageView.getVisibility());
        assertEquals(List.of("Contacts", "No contacts on the watch yet", "Add contacts"), List.of(title(list.getBinding().titleView),
                list.getBinding().titleText.getText().toString(), list.getBinding().button.getText().toString()));
        list.getBinding().button.performClick();
        // The button only records an intent; the picker is built from it through a controller,
        // which is kept so it can be torn down later.
        ActivityController<ContactManagementActivity> opened =
                Robolectric.buildActivity(ContactManagementActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        ContactManagementActivity picker = opened.get();
        assertEquals(List.of("Add contacts", "Select all", "Search by name or number", "Add to watch"), List.of(title(picker.getBinding().titleView),
                picker.getBinding().checkBox.getText().toString(), picker.getBinding().searchEdit.getHint().toString(),
                picker.getBinding().button.getText().toString()));
        // The repeated number is listed once; A, S (单 as a surname), Z (曾 as a surname).
        assertEquals(List.of("Anna", "单田芳", "曾明"), names(picker.adapter.getContacts()));
        // Search matches a character in the middle of a name, not only at its start.
        picker.getBinding().searchEdit.setText("田");
        assertEquals(List.of("单田芳"), names(picker.adapter.getContacts()));
        // With no match, secondBar becomes visible with the no-result text; clearing the search
        // brings back the three rows.
        picker.getBinding().searchEdit.setText("Zoe");
        assertEquals("No contacts found", ((TextView) picker.getBinding().secondBar.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, picker.getBinding().secondBar.getVisibility());
        picker.getBinding().searchEdit.setText("");

        // Rows 0 and 2 are Anna and 曾明, which leaves 单田芳 unpicked.
        Screens.row(picker.getBinding().recyclerView, 0).findViewById(R.id.item_layout).performClick();
        Screens.row(picker.getBinding().recyclerView, 2).findViewById(R.id.item_layout).performClick();
        picker.getBinding().button.performClick();
        Screens.waitFor(picker::isFinishing);
        // The finished picker is taken through pause, stop and destroy, so only the new list
        // screen is live.
        opened.pause().stop().destroy();
        // The file is decoded as UTF-8 so the Chinese names can be compared as text.
        String file = new String(link.watch.contacts, StandardCharsets.UTF_8);
        assertTrue(file.contains("Anna") && file.contains("曾明") && !file.contains("单田芳"));

        ActivityController<ContactActivity> againScreen = Robolectric.buildActivity(ContactActivity.class).setup();
        ContactActivity again = againScreen.get();
        // The new list screen shows the two contacts sent above.
        assertEquals(2, again.adapter.getItemCount());
        ((CheckBox) Screens.row(again.getBinding().recyclerView, 0).findViewById(R.id.sos_check)).performClick();
        // Row 0 is Anna, so ticking its SOS box makes her the watch's SOS contact.
        Screens.waitFor(() -> "Anna".equals(link.watch.sosName));

        // A row tap deletes the contact (after its prompt) and the watch gets the shorter file, also
        // when the screen goes to the background while it is written; back in front, the list agrees.
        Screens.row(again.getBinding().recyclerView, 1).findViewById(R.id.root_layout).performClick();
        ((PromptDialog) ShadowDialog.getLatestDialog()).binding.confirmButton.performClick();
        againScreen.pause().stop();
        Screens.waitFor(() -> !new String(link.watch.contacts, StandardCharsets.UTF_8).contains("曾明"));
        // The screen comes back only after the transfer object has cleared, so the resumed list is
        // read after the write has ended.
        Screens.waitFor(() -> BigFileTransfer.instance == null);
        againScreen.restart().resume();
        Screens.waitFor(() -> again.adapter.getItemCount() == 1);
    }

    @Test
    public void withoutContactsAccessThePickerOffersSettingsAndAnImportRetriedAfterAFailedTransferSendsEachPickOnce() throws InterruptedException {
        PhoneBook.install("Anna:+4915100000002");
        ContactManagementActivity picker = Screens.open(ContactManagementActivity.class, null);
        // The result is delivered directly with request code 1006; a denial opens the prompt that
        // leads to the app's settings.
        picker.onRequestPermissionsResult(1006, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_DENIED});
        PromptDialog guide = (PromptDialog) ShadowDialog.getLatestDialog();
        assertEquals(List.of("Go to settings", "Later"), List.of(guide.binding.confirmButton.getText().toString(), guide.binding.cancelButton.getText().toString()));
        guide.binding.confirmButton.performClick();
        // Confirming the prompt starts the system's application details settings screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(picker).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Calling the same callback again with a grant loads the phone book into the list.
        picker.onRequestPermissionsResult(1006, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        Screens.row(picker.getBinding().recyclerView, 0).findViewById(R.id.item_layout).performClick();
        // One lost packet makes the first send fail, so the watch's contact file is still empty
        // once that transfer ends.
        link.watch.losePacket = 1;
        picker.getBinding().button.performClick();
        Screens.waitFor(() -> BigFileTransfer.instance == null);
        assertEquals(0, link.watch.contacts.length);
        Thread.sleep(1300); // a second tap within 1.3 s is dropped
        picker.getBinding().button.performClick();
        Screens.waitFor(picker::isFinishing);
        String file = new String(link.watch.contacts, StandardCharsets.UTF_8);
        // Equal first and last positions mean the retry did not add Anna's earlier pick a second
        // time.
        assertEquals(file.indexOf("Anna"), file.lastIndexOf("Anna"));
    }

    @Test
    public void namesStartingWithADigitAreListedAfterTheLetteredOnesInTheOrderOfThePhoneBook() {
        String[] lettered = {"Ada", "Ben", "Cleo", "Dan", "Eva", "Finn", "Gus", "Hana", "Ivy", "Jon", "Kim", "Lea", "Max", "Nia", "Otto", "Pia"};
        String[] entries = new String[32];
        List<String> expected = new ArrayList<>(List.of(lettered));
        // The loop interleaves the names: i = 1, for example, puts "02:13700000002" at index 2 and
        // "Ben:13800000002" at index 3.
        for (int i = 0; i < 16; i++) {
            // "00", "02", ... have no initial letter and go under "#", alternating with the lettered names.
            String digits = String.format("%02d", 2 * i);
            entries[2 * i] = digits + ":137000000" + digits;
            entries[2 * i + 1] = lettered[i] + ":138000000" + digits;
            // The digit names are expected after all sixteen lettered names, in the order they
            // were installed.
            expected.add(digits);
        }
        PhoneBook.install(entries);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContactManagementActivity picker = Screens.open(ContactManagementActivity.class, null);
        assertEquals(expected, names(picker.adapter.getContacts()));
        // A non-empty list keeps the no-result bar hidden.
        assertEquals(View.GONE, picker.getBinding().secondBar.getVisibility());
    }
}
