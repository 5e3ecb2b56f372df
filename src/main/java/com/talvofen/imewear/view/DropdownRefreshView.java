/*
 * Header for a pull-to-refresh container: it inflates a status text and a progress spinner and
 * updates them as the RefreshView callbacks report each stage. onStart and setRefresh show both
 * with a prompt string, onRefreshing switches the text to the refreshing string, and onFinish
 * hides both. Pull progress is ignored.
 */
package com.talvofen.imewear.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talvofen.imewear.R;
import com.talvofen.view.util.RefreshView;

public class DropdownRefreshView extends RefreshView {
    public TextView statusText;
    public ProgressBar progressBar;
    public View container;
    public Context context;

    public DropdownRefreshView(Context context) {
        this(context, null);
    }

    public DropdownRefreshView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // With a null root, the layout attributes on the inflated root are dropped, and addView
        // applies the parent's default layout parameters.
        container = LayoutInflater.from(context).inflate(R.layout.layout_dropdown_refresh, null);
        addView(container);
        statusText = container.findViewById(R.id.status);
        progressBar = container.findViewById(R.id.progress);
    }

    @Override
    public void onStart() {
        progressBar.setVisibility(VISIBLE);
        statusText.setVisibility(VISIBLE);
        statusText.setText(context.getString(R.string.refresh_state_release));
    }

    @Override
    public void onProgress(float scrollY, float ratio, float total) {

    }

    @Override
    public void onRefreshing() {
        statusText.setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        statusText.setText(context.getString(R.string.refresh_state_refreshing));
    }

    @Override
    public void onFinish() {
        statusText.setVisibility(GONE);
        progressBar.setVisibility(GONE);
    }

    /**
     * isRefreshing is not read; every call shows the refresh_state_pull text.
     */
    @Override
    public void setRefresh(boolean isRefreshing)
    {
        statusText.setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        statusText.setText(context.getString(R.string.refresh_state_pull));
    }
}
