/*
 * Binds the fragment_mine layout to typed references: inflate creates the view tree under an
 * optional parent and hands the root to bind. bind looks up twenty-one child views by numeric
 * resource ID and packs them, with the root cast to FrameLayout, into an immutable holder. The
 * lookups run in a fixed order and stop at the first ID that is absent. That ID's resource name
 * then goes into a NullPointerException, so a partly filled binding is never returned. Callers
 * reach the whole tree through getRoot and each child through its public final field.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.imewear.R;

public final class FragmentMineBinding implements ViewBinding {
    /**
     * The layout's top-level view; bind sets it to the very view it was given, cast to
     * FrameLayout.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout balanceLayout;

    @NonNull
    public final LinearLayoutCompat menuLayout;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ConstraintLayout couponLayout;

    @NonNull
    public final ConstraintLayout logoutLayout;

    @NonNull
    public final ConstraintLayout orderLayout;

    @NonNull
    public final ConstraintLayout profileLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final LinearLayout linksLayout;

    @NonNull
    public final ConstraintLayout settingsLayout;

    @NonNull
    public final LinearLayout serviceLayout;

    @NonNull
    public final ConstraintLayout vipLayout;

    @NonNull
    public final TextView couponCountText;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView pointsText;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final View dividerTop;

    public FragmentMineBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout headerLayout,
            @NonNull ConstraintLayout balanceLayout, @NonNull LinearLayoutCompat menuLayout,
            @NonNull ImageView avatarImage, @NonNull ConstraintLayout couponLayout,
            @NonNull ConstraintLayout logoutLayout, @NonNull ConstraintLayout orderLayout,
            @NonNull ConstraintLayout profileLayout, @NonNull LinearLayout footerLayout,
            @NonNull LinearLayout infoLayout, @NonNull LinearLayout linksLayout,
            @NonNull ConstraintLayout settingsLayout, @NonNull LinearLayout serviceLayout,
            @NonNull ConstraintLayout vipLayout, @NonNull TextView couponCountText,
            @NonNull TextView levelText, @NonNull TextView nameText,
            @NonNull TextView phoneText, @NonNull TextView pointsText,
            @NonNull View dividerBottom, @NonNull View dividerTop) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.balanceLayout = balanceLayout;
        this.menuLayout = menuLayout;
        this.avatarImage = avatarImage;
        this.couponLayout = couponLayout;
        this.logoutLayout = logoutLayout;
        this.orderLayout = orderLayout;
        this.profileLayout = profileLayout;
        this.footerLayout = footerLayout;
        this.infoLayout = infoLayout;
        this.linksLayout = linksLayout;
        this.settingsLayout = settingsLayout;
        this.serviceLayout = serviceLayout;
        this.vipLayout = vipLayout;
        this.couponCountText = couponCountText;
        this.levelText = levelText;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.pointsText = pointsText;
        this.dividerBottom = dividerBottom;
        this.dividerTop = dividerTop;
    }

    /**
     * Returns the FrameLayout passed to the constructor, the same object on every call, which
     * meets the ViewBinding contract.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching; with no container to build layout parameters
     * from, the root's own layout_* attributes are not turned into LayoutParams here.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, because LayoutInflater.inflate would
        // otherwise return the parent instead of the new root; the parent is still passed so the
        // root gets layout parameters suited to it.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly; the root is added as the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if a child view is missing the exception is thrown with
        // the root already in the parent.
        return bind(root);
    }

    /**
     * Resolves the child views of an already inflated tree; it also accepts a root inflated
     * elsewhere, as long as every required ID exists under it and the root is a FrameLayout.
     */
    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names exactly the view that
        // was not found.
        int id;
        // Any lookup that returns null breaks out of this labeled block, skips the constructor
        // call and falls through to the error path below.
        missingId: {
            // Each step records its ID first and then searches for it; if the header is found but
            // the lookup for 2131296516 returns null, id is 2131296516 when the break happens and
            // the error names that resource.
            id = 2131296514;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = 2131296516;
            ConstraintLayout balanceLayout = ViewBindings.findChildViewById(rootView, id);
            if (balanceLayout == null) {
                break missingId;
            }

            id = 2131296538;
            LinearLayoutCompat menuLayout = ViewBindings.findChildViewById(rootView, id);
            if (menuLayout == null) {
                break missingId;
            }

            id = 2131296870;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = 2131296895;
            ConstraintLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
            if (couponLayout == null) {
                break missingId;
            }

            id = 2131296903;
            ConstraintLayout logoutLayout = ViewBindings.findChildViewById(rootView, id);
            if (logoutLayout == null) {
                break missingId;
            }

            id = 2131296913;
            ConstraintLayout orderLayout = ViewBindings.findChildViewById(rootView, id);
            if (orderLayout == null) {
                break missingId;
            }

            id = 2131296914;
            ConstraintLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
            if (profileLayout == null) {
                break missingId;
            }

            id = 2131296916;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = 2131296934;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = 2131296939;
            LinearLayout linksLayout = ViewBindings.findChildViewById(rootView, id);
            if (linksLayout == null) {
                break missingId;
            }

            id = 2131296946;
            ConstraintLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
            if (settingsLayout == null) {
                break missingId;
            }

            id = 2131296949;
            LinearLayout serviceLayout = ViewBindings.findChildViewById(rootView, id);
            if (serviceLayout == null) {
                break missingId;
            }

            id = 2131297013;
            ConstraintLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
            if (vipLayout == null) {
                break missingId;
            }

            id = 2131297440;
            TextView couponCountText = ViewBindings.findChildViewById(rootView, id);
            if (couponCountText == null) {
                break missingId;
            }

            id = 2131297486;
            TextView levelText = ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            id = 2131297613;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = 2131297643;
            TextView phoneText = ViewBindings.findChildViewById(rootView, id);
            if (phoneText == null) {
                break missingId;
            }

            id = 2131297644;
            TextView pointsText = ViewBindings.findChildViewById(rootView, id);
            if (pointsText == null) {
                break missingId;
            }

            // A view of the wrong class under a matching ID fails with ClassCastException at its
            // typed assignment above, not with the missing-view error; the two dividers are
            // declared as plain View, so any view type is accepted for them.
            id = 2131297745;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = 2131297759;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups succeeded; the FrameLayout cast comes last,
            // so a root of another type raises ClassCastException instead of the missing-view
            // error.
            return new FragmentMineBinding((FrameLayout) rootView, headerLayout, balanceLayout,
                    menuLayout, avatarImage, couponLayout, logoutLayout, orderLayout,
                    profileLayout, footerLayout, infoLayout, linksLayout, settingsLayout,
                    serviceLayout, vipLayout, couponCountText, levelText, nameText, phoneText,
                    pointsText, dividerBottom, dividerTop);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name for the
        // message; an ID the resources do not know would make this call throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
