/*
 * Supplies the two pages of a watch-face pager: a dial store page, and a custom-dial page whose
 * fragment class depends on whether ScreenShapeHelper reports a round screen. The page count and
 * the page titles both come from the titles list, so that list must line up with the positions
 * getItem handles.
 */
package com.talvofen.imewear.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talvofen.imewear.ui.device.dial.DialStoreFragment;
import com.talvofen.imewear.ui.device.dial.DiyDial2Fragment;
import com.talvofen.imewear.ui.device.dial.DiyDialFragment;

import java.util.List;

import app.dialog.ScreenShapeHelper;

public class FragmentAdapter extends FragmentPagerAdapter {

    public List titles;

    public FragmentAdapter(@NonNull FragmentManager fm, List titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Positions other than 0 and 1 fall through and return null, so titles should hold at most
        // two entries.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new DialStoreFragment();
                break;
            // The screen shape is checked each time the pager asks for this page: DiyDial2Fragment
            // is used on round screens and DiyDialFragment otherwise.
            case 1:
                // 自定义表盘
                if (ScreenShapeHelper.isRoundScreen()) {
                    fragment = new DiyDial2Fragment();
                } else {
                    fragment = new DiyDialFragment();
                }
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Each title is cast to CharSequence, so the list must hold Strings or other
        // CharSequences.
        return (CharSequence) titles.get(position);
    }

}
