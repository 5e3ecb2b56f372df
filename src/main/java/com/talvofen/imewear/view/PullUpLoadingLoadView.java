/*
 * A pull-up loading footer. It inflates a layout holding a text view and a progress bar, then
 * switches their visibility and text as the LoadView base calls onPrepare, onLoading, onReset and
 * setRefresh. Each state picks its own string resource.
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
import com.talvofen.view.util.LoadView;

public class PullUpLoadingLoadView extends LoadView {
    public Context context;
    public View contentView;
    public TextView textView;
    public ProgressBar progressBar;

    public PullUpLoadingLoadView(Context context) {
        this(context, null);
    }

    public PullUpLoadingLoadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // With a null parent, the inflated root's XML layout params are not applied here. addView
        // below attaches it as this view's child.
        contentView = LayoutInflater.from(context).inflate(2131493125, null);
        textView = contentView.findViewById(R.id.tv_footer);
        progressBar = contentView.findViewById(R.id.progressbar_footer);
        addView(contentView);
    }

    @Override
    public void onPrepare() {
        progressBar.setVisibility(VISIBLE);
        textView.setVisibility(VISIBLE);
        textView.setText(context.getString(2131886817));
    }

    @Override
    public void onMove(float offsetY, float sumOffsetY, float levelOffsetY) {

    }

    @Override
    public void onLoading() {
        textView.setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        textView.setText(context.getString(2131886796));
    }

    @Override
    public void onReset() {
        // GONE rather than INVISIBLE, so both children give up their space while idle.
        textView.setVisibility(GONE);
        progressBar.setVisibility(GONE);
    }

    @Override
    public void setRefresh(boolean refreshing) {
        // Only the bar follows the flag. The text stays visible in both states, with its message
        // chosen by the same flag.
        progressBar.setVisibility(refreshing ? VISIBLE : GONE);
        textView.setVisibility(VISIBLE);
        textView.setText(refreshing ? context.getString(2131886453) : context.getString(2131886127));
    }
}
