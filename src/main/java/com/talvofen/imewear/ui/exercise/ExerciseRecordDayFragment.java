/*
 * Lists the exercise records stored for the activity's selected day and shows totals for them:
 * total time, record count and calories divided by 1000. initData creates the view model, the
 * adapter and the list layout. initView registers with EventBus and fills the screen.
 * refreshRecords uses the objects created in initData, so initData has to run before initView.
 * Each "event_refresh_exercise_record" broadcast reruns refreshRecords with the new date. Tapping
 * a record opens the detail screen with the record's fields as extras.
 */
package com.talvofen.imewear.ui.exercise;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.FormatUtils;
import app.util.AppUtils;
import app.util.DateUtils;

import com.talvofen.base.BaseFragment;
import com.talvofen.db.entity.SportEntity;
import com.talvofen.imewear.adapter.ExerciseRecordRecordAdapter;
import com.talvofen.imewear.databinding.FragmentExerciseRecordDayBinding;
import com.talvofen.imewear.ui.device.dial.utils.LinearLayoutManagerScrollTop;
import com.talvofen.kernel.mutual.viewmodel.SqDataViewModel;
import com.talvofen.kernel.mutual.viewmodelfactory.SqDataViewModelByFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExerciseRecordDayFragment extends BaseFragment<FragmentExerciseRecordDayBinding> {

    public ExerciseRecordRecordAdapter recordAdapter;
    /**
     * Passed to the adapter; refreshRecords clears and refills it on every load.
     */
    public List recordList = new ArrayList<>();

    public SqDataViewModel viewModel;
    
    @Override
    public void initView() {
        // Registration lets receiveEvent get the activity's date-change broadcast; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        refreshRecords();
    }

    private void refreshRecords() {
        // Records are looked up by the "yyyy-MM-dd" string of the activity's static selectedDate.
        List<SportEntity> list = viewModel.getSportDbViewModel().querySportsByDate(DateUtils.formatDate(ExerciseRecordActivity.selectedDate, "yyyy-MM-dd"));
        // INVISIBLE rather than GONE keeps the panel's space in the layout while the empty footer
        // shows.
        if (null != list && list.size() != 0) {
            getBinding().centerPanel.setVisibility(View.VISIBLE);
            getBinding().footerLayout.setVisibility(View.GONE);
        } else {
            getBinding().centerPanel.setVisibility(View.INVISIBLE);
            getBinding().footerLayout.setVisibility(View.VISIBLE);
        }

        // Clearing before adding makes the list match the latest query; a null result leaves it
        // empty.
        recordList.clear();
        if (null != list) {
            recordList.addAll(list);
        }
        recordAdapter.notifyDataSetChanged();
        if (null != list && list.size() != 0) {
            // Durations are summed and divided by 60, and calories are summed and divided by 1000.
            // Durations of 1500 and 2220 give 3720, and 3720 / 60 is 62, which is passed to
            // splitMinutes. Calories of 1800 and 700 give 2500, which is shown as "2". Each
            // calorie value is cast to long before it is added.
            long calories = 0;
            int totalSeconds = 0;
            for (SportEntity item : list) {
                totalSeconds += item.getDuration();
                calories += (long) item.getCalorie();
            }
            // Integer division drops leftover seconds: a total of 3750 also gives 62.
            int[] times = FormatUtils.splitMinutes((int) (totalSeconds / 60));
            getBinding().valueText3.setText(String.valueOf(times[0]));
            getBinding().valueText5.setText(String.valueOf(times[1]));
            getBinding().valueText7.setText(String.valueOf(list.size()));
            getBinding().valueText1.setText(String.valueOf(calories / 1000));
        } else {
            // With no records, every total shows "0".
            getBinding().valueText3.setText("0");
            getBinding().valueText5.setText("0");
            getBinding().valueText1.setText("0");
            getBinding().valueText7.setText("0");
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Scoped to this fragment, so it lives as long as the fragment does.
        viewModel = new ViewModelProvider(this, new SqDataViewModelByFactory()).get(SqDataViewModel.class);

        recordAdapter = new ExerciseRecordRecordAdapter(getContext(), recordList);
        recordAdapter.setClickListener(this::openRecordDetail);

        // The top-aligning manager makes any smooth scroll of this list stop with the target at
        // the top.
        LinearLayoutManager layoutManager = new LinearLayoutManagerScrollTop(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        getBinding().recordList.setLayoutManager(layoutManager);
        getBinding().recordList.setAdapter(recordAdapter);
    }

    /**
     * Repeat taps are ignored. Otherwise the record's fields are copied into the intent under
     * fixed keys.
     */
    public final void openRecordDetail(View v, SportEntity exerciseEntity) {
        if (AppUtils.isDoubleClick(v)) {
            return;
        }

        Intent intent = new Intent(getContext(), ExerciseRecordDetailActivity.class);

        intent.putExtra("dataSources", exerciseEntity.getDataSources());
        intent.putExtra("type", exerciseEntity.getType());
        intent.putExtra("startTime", exerciseEntity.getStartTime());
        intent.putExtra("endTime", exerciseEntity.getEndTime());
        intent.putExtra("avgHr", exerciseEntity.getAverageHr());
        intent.putExtra("consumption", exerciseEntity.getCalorie());
        intent.putExtra("step", exerciseEntity.getStep());
        intent.putExtra("distance", exerciseEntity.getDistance());
        startActivity(intent);
    }
    
    /**
     * The main thread mode lets the handler update views. Any other string posted on the bus is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String str) {
        if (TextUtils.equals("event_refresh_exercise_record", str)) {
            refreshRecords();
        }
    }

    @Override
    public FragmentExerciseRecordDayBinding createBinding() {
        return FragmentExerciseRecordDayBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters here to match the registration made in initView.
        EventBus.getDefault().unregister(this);
    }

}
