/*
 * Shows the app's permission items in two lists, the denied ones from PermissionManager above and
 * the granted ones below, hiding each section when its list is empty. initView reads the items and
 * builds both adapters, and initData attaches them to their RecyclerViews, so initView must run
 * first. Tapping a denied item opens the system screen that matches its type. resumedFromSettings
 * stays true until the first onStop, so the first onResume does nothing. Every later return to the
 * screen shows a loading dialog and re-reads both lists after two seconds.
 */
package com.talvofen.imewear.ui.device;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chart.data.PermissionItem;
import app.dialog.LoadingDialogManager;
import app.dialog.PermissionManager;
import util.DensityUtils;
import app.util.AccessibilityChecker;
import app.util.AppUtils;
import app.util.DeviceUtils;
import app.util.PermissionHelper;

import com.talvofen.base.BaseActivity;
import com.talvofen.imewear.R;
import com.talvofen.imewear.adapter.PermissionAdapter;
import com.talvofen.imewear.databinding.ActivityPermissionBinding;
import com.talvofen.imewear.ui.device.dial.utils.LinearLayoutManagerScrollTop;

import java.util.List;

public class PermissionActivity extends BaseActivity<ActivityPermissionBinding> {

    /**
     * Only primaryAdapter gets a click listener, so taps in the granted list are not handled.
     */
    public PermissionAdapter primaryAdapter, secondaryAdapter;

    public boolean resumedFromSettings = true;
    /**
     * Holds the delayed refresh; onDestroy clears it so the refresh never runs on a destroyed
     * screen.
     */
    public Handler delayHandler = new Handler();

    @Override
    public void initData() {
        LinearLayoutManager mPrimaryLayoutManager = new LinearLayoutManagerScrollTop(this);
        mPrimaryLayoutManager.setOrientation(RecyclerView.VERTICAL);
        ((ActivityPermissionBinding)getBinding()).primaryList.setLayoutManager(mPrimaryLayoutManager);
        ((ActivityPermissionBinding)getBinding()).primaryList.setAdapter(primaryAdapter);
        primaryAdapter.setClickListener((v2, item, position) -> this.onItemClick(v2, item, position));

        LinearLayoutManager mSecondaryLayoutManager = new LinearLayoutManagerScrollTop(this);
        mSecondaryLayoutManager.setOrientation(RecyclerView.VERTICAL);
        ((ActivityPermissionBinding)getBinding()).secondaryList.setLayoutManager(mSecondaryLayoutManager);
        ((ActivityPermissionBinding)getBinding()).secondaryList.setAdapter(secondaryAdapter);
    }

    @Override
    public void initView() {
        resumedFromSettings = true;
        Drawable drawableRight = ContextCompat.getDrawable(this, R.drawable.chevron_right);
        int ww = DensityUtils.dp2px(this, 18);
        int hh = DensityUtils.dp2px(this, 24);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set first to 18
        // by 24 dp converted to pixels.
        drawableRight.setBounds(0, 0, ww, hh);
        ((ActivityPermissionBinding)getBinding()).settingsText.setCompoundDrawables(null, null, drawableRight, null);
        // The vendor settings row is shown, and gets a click listener, only when DeviceUtils
        // reports such a page.
        if (DeviceUtils.hasVendorSettings()) {
            ((ActivityPermissionBinding)getBinding()).settingsLayout.setVisibility(View.VISIBLE);
            ((ActivityPermissionBinding)getBinding()).settingsLayout.setOnClickListener(v2 -> this.onSettingsClick(v2));
        } else {
            ((ActivityPermissionBinding)getBinding()).settingsLayout.setVisibility(View.GONE);
        }

        List primaryItems = PermissionManager.getInstance().getDeniedItems(this);
        List secondaryItems = PermissionManager.getInstance().getGrantedItems(this);
        ((ActivityPermissionBinding)getBinding()).primaryLayout.setVisibility(primaryItems.size() == 0 ? View.GONE : View.VISIBLE);
        ((ActivityPermissionBinding)getBinding()).secondaryLayout.setVisibility(secondaryItems.size() == 0 ? View.GONE : View.VISIBLE);

        primaryAdapter = new PermissionAdapter(this, primaryItems);
        secondaryAdapter = new PermissionAdapter(this, secondaryItems);
    }

    @Override
    public ActivityPermissionBinding createBinding() {
        return ActivityPermissionBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingDialogManager.getInstance().dismissLoading();
        delayHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!resumedFromSettings) {
            // Back from system settings: refresh the lists after a short delay
            LoadingDialogManager.getInstance().showLoadingWithMessage(this, getString(R.string.waiting));
            // 2000 ms later refreshPermissionLists re-reads both lists and dismisses the loading
            // dialog shown above.
            delayHandler.postDelayed(() -> this.refreshPermissionLists(), 2000L);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared whenever the screen stops, including when an item opens a system settings page,
        // so the next onResume refreshes.
        resumedFromSettings = false;
    }

    private void onSettingsClick(View v2) {
        DeviceUtils.openVendorSettings(this);
    }

    public final void onItemClick(View view, PermissionItem item, int position) {
        if (AppUtils.isDoubleClick(view)) {
            return;
        }
        // Items with an empty name, or already granted, do nothing.
        if (TextUtils.isEmpty(item.getName()) || item.isGranted()) {
            return;
        }
        // Type codes pick the destination: 1 and 8 open app details, 2 and 6 accessibility, 3
        // battery optimization and 7 overlay; any other type does nothing.
        if (item.getType() == 1 || item.getType() == 8) {
            // Open this app's details page in the system settings
            Intent intent = new Intent();
            // FLAG_ACTIVITY_NEW_TASK starts the settings page in its own task, and the package URI
            // below selects this app.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", this.getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        } else if (item.getType() == 2 || item.getType() == 6) {
            AccessibilityChecker.openAccessibilitySettings(this);
        } else if (item.getType() == 3) {
            DeviceUtils.requestIgnoreBatteryOptimizations(this);
        } else if (item.getType() == 7) {
            PermissionHelper.openOverlaySettings(this);
        }
    }

    public final void refreshPermissionLists() {
        List primaryItems = PermissionManager.getInstance().getDeniedItems(this);
        ((ActivityPermissionBinding)getBinding()).primaryLayout.setVisibility(primaryItems.size() == 0 ? View.GONE : View.VISIBLE);

        List secondaryItems = PermissionManager.getInstance().getGrantedItems(this);
        ((ActivityPermissionBinding)getBinding()).secondaryLayout.setVisibility(secondaryItems.size() == 0 ? View.GONE : View.VISIBLE);

        // The adapters built in initView are reused; only their items are swapped.
        primaryAdapter.setItems(primaryItems);
        secondaryAdapter.setItems(secondaryItems);
        LoadingDialogManager.getInstance().dismissLoading();
    }
}
