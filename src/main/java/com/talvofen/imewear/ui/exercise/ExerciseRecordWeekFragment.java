/*
 * Lists the exercise records for the week that contains ExerciseRecordActivity.selectedDate and
 * shows totals for them. The week's bounds come from DateUtils.getWeekStart and getWeekEnd, and
 * the view model fetches the records in that range. Results reach showRecords through the LiveData
 * observed in initListener. A refresh string on EventBus reloads the list, and a row tap opens the
 * detail activity with that record's fields.
 */
package com.talvofen.imewear.ui.exercise;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.FormatUtils;
import app.util.AppUtils;
import app.util.DateUtils;

import com.talvofen.base.BaseFragment;
import com.talvofen.db.entity.SportEntity;
import com.talvofen.imewear.adapter.ExerciseRecordRecordAdapter;
import com.talvofen.imewear.databinding.FragmentExerciseRecordWeekBinding;
import com.talvofen.imewear.ui.device.dial.utils.LinearLayoutManagerScrollTop;
import com.talvofen.kernel.mutual.viewmodel.SqDataViewModel;
import com.talvofen.kernel.mutual.viewmodelfactory.SqDataViewModelByFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExerciseRecordWeekFragment extends BaseFragment<FragmentExerciseRecordWeekBinding> {

    public SqDataViewModel viewModel;
    public ExerciseRecordRecordAdapter adapter;
    /**
     * Shared with the adapter from initData and never reassigned; every update clears it, refills
     * it and then calls notifyDataSetChanged.
     */
    public List<SportEntity> records = new ArrayList<>();

    /**
     * Emptying the list before the fetch keeps the previous week's rows off screen until results
     * arrive; viewModel and adapter must already be set by initData.
     */
    private void loadRecords() {
        records.clear();
        adapter.notifyDataSetChanged();
        String date = DateUtils.formatDate(ExerciseRecordActivity.selectedDate, "yyyy-MM-dd");
        // Both bounds are formatted strings derived from the one yyyy-MM-dd date, and fetchSports
        // takes them as the query range.
        String start = DateUtils.getWeekStart(date);
        String end = DateUtils.getWeekEnd(date);
        viewModel.getSportDbViewModel().fetchSports(start, end);
    }

    /**
     * Called with each query emission. The list and the totals are both rebuilt from the argument,
     * so a refresh never adds to earlier sums.
     */
    private void showRecords(List<SportEntity> list) {
        records.clear();
        records.addAll(list);
        adapter.notifyDataSetChanged();
        if (records == null || records.size() == 0) {
            // INVISIBLE keeps the panel's layout space while the empty footer is shown in its
            // place.
            getBinding().centerPanel.setVisibility(View.INVISIBLE);
            getBinding().footerLayout.setVisibility(View.VISIBLE);
        } else {
            getBinding().centerPanel.setVisibility(View.VISIBLE);
            getBinding().footerLayout.setVisibility(View.GONE);
        }
        // With no records, all four totals read "0" and the method returns early.
        if (list == null || list.size() == 0) {
            getBinding().valueText3.setText("0");
            getBinding().valueText5.setText("0");
            getBinding().valueText1.setText("0");
            getBinding().valueText7.setText("0");
            return;
        }
        int curMinutes = 0;
        long curCal = 0;
        for (SportEntity entity : list) {
            // Each calorie value is cast to long before it is added, and the running total is a
            // long.
            curMinutes += entity.getDuration();
            curCal += (long) entity.getCalorie();
        }
        // Durations are summed as int and divided by 60 before FormatUtils.splitMinutes: for
        // example, 3 records of 1500 each give 4500, and 75 is passed in.
        int[] resultMinutes = FormatUtils.splitMinutes((curMinutes / 60));

        getBinding().valueText3.setText(String.valueOf(resultMinutes[0]));
        getBinding().valueText5.setText(String.valueOf(resultMinutes[1]));
        getBinding().valueText7.setText(String.valueOf(list.size()));
        // Division by 1000 truncates: 999 shows 0 and 2000 shows 2.
        getBinding().valueText1.setText(String.valueOf(curCal / 1000));
    }

    private void openDetail(View view, SportEntity entity) {
        // Ignores a repeat tap that AppUtils.isDoubleClick flags for the same view, so a quick
        // double tap opens one detail screen.
        if (AppUtils.isDoubleClick(view)) return;
        Intent intent = new Intent(getContext(), ExerciseRecordDetailActivity.class);
        intent.putExtra("dataSources", entity.getDataSources());
        intent.putExtra("type", entity.getType());
        intent.putExtra("startTime", entity.getStartTime());
        intent.putExtra("endTime", entity.getEndTime());
        intent.putExtra("avgHr", entity.getAverageHr());
        intent.putExtra("consumption", entity.getCalorie());
        intent.putExtra("step", entity.getStep());
        intent.putExtra("distance", entity.getDistance());
        startActivity(intent);
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so refresh events arrive while the
        // fragment exists.
        EventBus.getDefault().register(this);
        loadRecords();
    }

    @Override
    public void initListener() {
        viewModel.getSportDbViewModel().getResultEvent().observe(this, (Observer<List>) sportEntities -> showRecords(sportEntities));
    }

    @Override
    public void initData() {
        viewModel = new ViewModelProvider(this, new SqDataViewModelByFactory()).get(SqDataViewModel.class);

        adapter = new ExerciseRecordRecordAdapter(getContext(), records);
        adapter.setClickListener((v, s) -> openDetail(v, s));
        LinearLayoutManager layoutManager = new LinearLayoutManagerScrollTop(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        getBinding().recordList.setLayoutManager(layoutManager);
        getBinding().recordList.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public FragmentExerciseRecordWeekBinding createBinding() {
        return FragmentExerciseRecordWeekBinding.inflate(getLayoutInflater());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String event) {
        // Only this exact key triggers a reload; any other String posted on the bus is ignored.
        // Main-thread delivery lets loadRecords touch the adapter.
        if (TextUtils.equals("event_refresh_exercise_record", event)) {
            loadRecords();
        }
    }

}
