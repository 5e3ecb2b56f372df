/*
 * Drives a two-level expandable list of weight history. Each group is a NamedList whose title is a
 * yyyy-MM month, and its children are per-day WeightDaySummaryEntity rows showing average weight,
 * unit label, date and average BMI with its status. Row views are reused, and ViewFinder caches
 * their subviews in each row's tag so repeat binds skip findViewById. Taps on a child row go
 * through notifyWeightClick to the listener given to setOnWeightClickListener, carrying that day's
 * date string.
 */
package com.talvofen.imewear.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.util.DateUtils;
import app.util.PrefsStore;

import app.chart.data.NamedList;
import app.chart.data.UserInfo2;

import units.BodyMetricsCalculator;

import com.talvofen.db.entity.WeightDaySummaryEntity;
import com.talvofen.imewear.R;

import java.util.List;

import app.dialog.BmiDisplay;
import app.dialog.FormatUtils;

public class WeightRecordAdapter extends BaseExpandableListAdapter {
    public Context context;
    public List<NamedList<WeightDaySummaryEntity>> groups;
    public OnWeightClickListener clickListener;
    /**
     * Shared singleton; the cache it fills lives on each row view, not in the finder itself.
     */
    public ViewFinder viewFinder;
    public BodyMetricsCalculator.WeightConverter bodyMetrics;


    public WeightRecordAdapter(List<NamedList<WeightDaySummaryEntity>> list,
                               Context context) {
        this.groups = list;
        this.context = context;
        this.viewFinder = ViewFinder.getInstance();
        // Falls back to a default UserInfo2 when nothing is saved, so a unit system is always
        // available for the converter.
        UserInfo2 userInfo = (UserInfo2) PrefsStore.getInstance().getObject("key_app_user_info", UserInfo2.class);
        if (userInfo == null) {
            userInfo = new UserInfo2();
        }
        this.bodyMetrics = BodyMetricsCalculator.getInstance().getConverter(context, userInfo.getUnitSystem());
    }


    /**
     * Does nothing until a listener is set; the listener gets the clicked view and the day's date
     * string unchanged.
     */
    public final void notifyWeightClick(WeightDaySummaryEntity item, View view) {
        if (this.clickListener != null) {
            this.clickListener.onWeightClick(view, item.getDate());
        }

    }


    @Override
    public Object getChild(int i, int i2) {
        // A null group list or a null child list both give null here, and getChildrenCount treats
        // the same cases as zero children.
        List<NamedList<WeightDaySummaryEntity>> list = this.groups;
        if (list == null) {
            return null;
        }
        List<WeightDaySummaryEntity> items = list.get(i).getItems();
        if (items != null) {
            return items.get(i2);
        }
        return null;
    }

    @Override
    public long getChildId(int i, int i2) {
        // Ids are positions inside a group, so the same id repeats across groups.
        return (long) i2;
    }

    @Override
    public View getChildView(final int groupIndex, final int i, boolean z, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(this.context)
                    .inflate(R.layout.item_weight_record, viewGroup, false);
        }
        List<WeightDaySummaryEntity> items = this.groups.get(groupIndex).getItems();
        final WeightDaySummaryEntity entity = items.get(i);
        // A ten-character yyyy-MM-dd string becomes yyyy/MM/dd, and dropping its first five
        // characters leaves MM/dd for display.
        String substring = entity.getDate().replaceAll("-", "/")
                .substring(5, entity.getDate().length());
        TextView itemWeight = (TextView) viewFinder.findView(view, 2131297473);
        viewFinder
                .setText2(view, 2131297461,
                        FormatUtils.formatOneDecimal(this.bodyMetrics.convertWeight(entity.getAvgWeight())));
        viewFinder.setText2(view, 2131297715, this.bodyMetrics.getUnitLabel());
        viewFinder.setText2(view, 2131297510, substring);
        double avgBmi = entity.getAvgBmi();
        viewFinder.setText2(view, 2131297455, FormatUtils.formatOneDecimal(avgBmi));
        // The status label is driven by the unrounded average, while the number shown is rounded
        // to one decimal.
        BmiDisplay.showBmiStatus(this.context, itemWeight, avgBmi);
        View divider = viewFinder.findView(view, 2131297751);
        // The last child of a group hides its divider and takes a different background; every
        // other child shows the divider. Both branches set both values because the same row view
        // may be reused at another position.
        if (i == items.size() - 1) {
            divider.setVisibility(View.GONE);
            view.setBackground(ContextCompat.getDrawable(this.context, 2131231187));
        } else {
            divider.setVisibility(View.VISIBLE);
            view.setBackground(ContextCompat.getDrawable(this.context, 2131100663));
        }
        // A new listener is attached on every bind, so a reused row always reports the entity it
        // currently shows.
        view.findViewById(2131296909).setOnClickListener(view1 -> notifyWeightClick(entity, view1));
        return view;
    }

    @Override
    public int getChildrenCount(int i) {
        List<NamedList<WeightDaySummaryEntity>> list = this.groups;
        if (list == null) {
            return 0;
        }
        List<WeightDaySummaryEntity> items = list.get(i).getItems();
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int i) {
        List<NamedList<WeightDaySummaryEntity>> list = this.groups;
        if (list == null) {
            return null;
        }
        return list.get(i);
    }

    @Override
    public int getGroupCount() {
        List<NamedList<WeightDaySummaryEntity>> list = this.groups;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public long getGroupId(int i) {
        return (long) i;
    }

    @Override
    public View getGroupView(int i, boolean z, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(this.context)
                    .inflate(R.layout.item_weight_up_statistic, viewGroup, false);
        }
        NamedList<WeightDaySummaryEntity> weightRecordTabModel = this.groups.get(i);
        // The group title is parsed as yyyy-MM and formatted again with a pattern read from a
        // string resource.
        this.viewFinder.setText2(view, 2131297510,
                DateUtils.formatDate(DateUtils.parseDate(weightRecordTabModel.getTitle(), "yyyy-MM"),
                        this.context.getString(2131887092)));
        // z is the expanded flag: expanded groups get ic_expand_up and one background, collapsed
        // groups get ic_xiala and the other.
        int i2 = z ? R.mipmap.ic_expand_up : R.mipmap.ic_xiala;
        View findViewById = (ConstraintLayout) viewFinder.findView(view, 2131296495);
        if (z) {
            findViewById.setBackground(
                    ContextCompat.getDrawable(this.context, 2131231203));
        } else {
            findViewById.setBackground(
                    ContextCompat.getDrawable(this.context, 2131231189));
        }
        this.viewFinder.setImageResource2(view, 2131296830, i2);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int i, int i2) {
        return true;
    }

    public void setOnWeightClickListener(OnWeightClickListener onWeightClickListener) {
        this.clickListener = onWeightClickListener;
    }

    public interface OnWeightClickListener {
        void onWeightClick(View view, String str);
    }

    /**
     * Caches child views per row in the row's tag.
     */
    public static class ViewFinder {
        public static ViewFinder getInstance() {
            return SingletonHolder.getInstance();
        }

        /**
         * Holder idiom: INSTANCE is built when this nested class is first initialised, which the
         * JVM does once, on the first getInstance call.
         */
        public abstract static class SingletonHolder {
            public static final ViewFinder INSTANCE = new ViewFinder();

            public static ViewFinder getInstance() {
                return INSTANCE;
            }
        }

        public ViewFinder() {
        }

        public View findView(View view, int i) {
            // The row's tag is taken over as an id-to-view cache, so views passed here must not
            // carry any other tag, or this cast throws ClassCastException.
            SparseArray sparseArray = (SparseArray) view.getTag();
            if (sparseArray == null) {
                sparseArray = new SparseArray();
                view.setTag(sparseArray);
            }
            View view2 = (View) sparseArray.get(i);
            // A miss falls back to findViewById and stores the result for later calls on the same
            // row.
            if (view2 == null) {
                view2 = view.findViewById(i);
                sparseArray.put(i, view2);
            }
            return view2;
        }

        /**
         * Casts the cached view to TextView and returns the finder so calls can be chained.
         */
        public ViewFinder setText2(View view, int i, String str) {
            ((TextView) findView(view, i)).setText(str);
            return this;
        }

        public ViewFinder setImageResource2(View view, int i, int i2) {
            ((ImageView) findView(view, i)).setImageResource(i2);
            return this;
        }
    }
}
