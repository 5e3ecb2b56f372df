package com.talvofen.imewear.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.talvofen.imewear.R;

/**
 * GPS signal strength icon: level 1 (weakest) to 6 of drawable gps_signal_level.
 */
public class GpsSignalView extends AppCompatImageView {
    public GpsSignalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.gps_signal_level);
    }
}
