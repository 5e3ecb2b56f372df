package app.dialog;

import android.graphics.drawable.GradientDrawable;

import com.google.android.material.tabs.TabLayout;

/**
 * The app's tab indicator: a short rounded bar under the selected tab's text, in the selected
 * text colour, without the press ripple.
 */
public final class TabIndicatorHelper {
    public static void setup(TabLayout tabLayout) {
        float dp = tabLayout.getResources().getDisplayMetrics().density;
        int color = tabLayout.getTabTextColors() == null ? 0xFF000000 : tabLayout.getTabTextColors()
                .getColorForState(new int[]{android.R.attr.state_selected}, 0xFF000000);
        GradientDrawable bar = new GradientDrawable();
        bar.setCornerRadius(2 * dp);
        bar.setColor(color);
        tabLayout.setSelectedTabIndicator(bar);
        tabLayout.setSelectedTabIndicatorColor(color);
        tabLayout.setSelectedTabIndicatorHeight((int) (3 * dp));
        tabLayout.setTabIndicatorFullWidth(false);
        tabLayout.setTabRippleColor(null);
    }
}
