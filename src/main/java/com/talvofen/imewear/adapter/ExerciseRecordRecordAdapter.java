/*
 * Lists recorded workouts, each a SportEntity, showing its duration, start date, source badge and
 * sport icon and label in an item_exercise_record_record row. The display depends on the record's
 * data source: phone workouts map their type through ExerciseType codes and watch records through
 * IndoorSportType codes. Each branch sets the source badge, the icon resource and the label. A tap
 * on the row hands the entity to the OnItemClickListener set through setClickListener.
 */
package com.talvofen.imewear.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.FormatUtils;
import app.util.DateUtils;

import com.talvofen.db.entity.SportEntity;
import com.talvofen.imewear.R;
import com.talvofen.imewear.ui.exercise.ExerciseType;
import com.talvofen.imewear.ui.exercise.IndoorSportType;

import java.util.Date;
import java.util.List;

public class ExerciseRecordRecordAdapter extends RecyclerView.Adapter<ExerciseRecordRecordAdapter.MyHolder> {

    public List records;
    public Context context;

    public ExerciseRecordRecordAdapter(Context context, List records) {
        this.context = context;
        this.records = records;
    }

    /**
     * Null until setClickListener is called; onItemClick ignores taps until then.
     */
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick(View view, SportEntity entity);
    }

    public final void onItemClick(SportEntity entity, View view) {
        if (listener == null) return;
        listener.onClick(view, entity);
    }

    /**
     * Looks up the row views once for each inflated layout; the static getters only return these
     * fields.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {

        public ImageView typeIcon, sourceIcon;
        public TextView typeView, dateView, durationView;
        public ConstraintLayout itemLayout;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.record_item_layout);
            typeIcon = itemView.findViewById(R.id.type_icon);
            typeView = itemView.findViewById(R.id.name_view);
            dateView = itemView.findViewById(R.id.date_view);
            durationView = itemView.findViewById(R.id.duration_view);
            sourceIcon = itemView.findViewById(R.id.source_icon);
        }

        public static ImageView getTypeIcon(MyHolder holder) {
            return holder.typeIcon;
        }

        public static ImageView getSourceIcon(MyHolder holder) {
            return holder.sourceIcon;
        }

        public static TextView getDateView(MyHolder holder) {
            return holder.dateView;
        }

        public static TextView getDurationView(MyHolder holder) {
            return holder.durationView;
        }

        public static TextView getTypeView(MyHolder holder) {
            return holder.typeView;
        }

        public static ConstraintLayout getItemLayout(MyHolder holder) {
            return holder.itemLayout;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        SportEntity entity = (SportEntity) records.get(position);

        // 显示时长
        int[] times = FormatUtils.splitMinutes((int) (entity.getDuration() / 60));
        // getDuration() is divided by 60 before splitMinutes, so it is read as seconds and
        // leftover seconds are dropped: 5400 and 5459 both give 90 minutes. The text is times[0]
        // followed by the hour label, then times[1] followed by the minute label, with no spaces
        // added.
        String durationStr = times[0] + context.getString(R.string.hour) + times[1] + context.getString(R.string.min);
        MyHolder.getDurationView(holder).setText(durationStr);

        // 显示日期
        String date = DateUtils.formatDate(new Date(entity.getStartTime()), "MM-dd HH:mm");
        // new Date(long) reads startTime as epoch milliseconds. The pattern shows month, day,
        // hours and minutes with no year, so records from different years can show the same text.
        MyHolder.getDateView(holder).setText(date);

        // 类别
        int type = entity.getType();
        // Stays empty when no branch assigns a label, which leaves the type text blank.
        String typeStr = "";
        // A source of 2 means a workout recorded by this app's GPS screen, which uses ExerciseType
        // codes. Any other value is a watch sport mode and uses IndoorSportType codes. The same
        // number can mean different sports depending on the source.
        int dataSource = entity.getDataSources();

        int typeImageRes = 0;
        // A phone type other than walk, run or cycling keeps typeImageRes at 0.
        // setImageResource(0) clears the icon.
        if (dataSource == 2) {
            MyHolder.getSourceIcon(holder).setImageResource(R.drawable.icon_data_app_small);
            // Phone records are matched only against walk, run and cycling, compared through
            // ExerciseType.getCode().
            if (type == ExerciseType.WALK.getCode()) {

                typeImageRes = R.drawable.icon_sports_walk;
                typeStr = context.getString(R.string.motion_walk);

            } else if (type == ExerciseType.RUNNING.getCode()) {

                typeImageRes = R.drawable.icon_sports_run;
                typeStr = context.getString(R.string.motion_run);

            } else if (type == ExerciseType.CYCLING.getCode()) {

                typeImageRes = R.drawable.icon_sports_cycling;
                typeStr = context.getString(R.string.motion_ride);

            }
        }
        // 运动模式
        else {
            // Watch records always get an icon: an unlisted type falls through to the default
            // drawable below.
            MyHolder.getSourceIcon(holder).setImageResource(R.drawable.icon_data_bracelet_small);
            // Each IndoorSportType is matched by its code field. The chain is checked in order and
            // the first match wins, so if two constants shared a code, the earlier one would be
            // shown.
            if (type == IndoorSportType.BADMINTON.code) {

                typeImageRes = R.drawable.icon_sports_badminton;
                typeStr = context.getString(R.string.exercise_badminton);

            } else if (type == IndoorSportType.JUMP_ROPE.code) {
                typeImageRes = R.drawable.icon_sports_jump_rope;
                typeStr = context.getString(R.string.exercise_jump_rope);
            } else if (type == IndoorSportType.STEPPERS.code) {
                typeImageRes = R.drawable.icon_sports_steppers;
                typeStr = context.getString(R.string.exercise_steppers);
            } else if (type == IndoorSportType.SQUATS.code) {
                typeImageRes = R.drawable.icon_sports_squats;
                typeStr = context.getString(R.string.exercise_squats);
            } else if (type == IndoorSportType.PING_PONG.code) {
                typeImageRes = R.drawable.icon_sports_ping_pang;
                typeStr = context.getString(R.string.exercise_ping_pang);
            } else if (type == IndoorSportType.TREADMILL.code) {
                typeImageRes = R.drawable.icon_sports_treadmill;
                typeStr = context.getString(R.string.exercise_treadmill);
            } else if (type == IndoorSportType.VOLLEYBALL.code) {
                typeImageRes = R.drawable.icon_sports_volleyball;
                typeStr = context.getString(R.string.exercise_volleyball);
            } else if (type == IndoorSportType.BASKETBALL.code) {
                typeImageRes = R.drawable.icon_sports_basketball;
                typeStr = context.getString(R.string.exercise_basketball);
            } else if (type == IndoorSportType.WALKING.code) {
                typeImageRes = R.drawable.icon_sports_walking;
                typeStr = context.getString(R.string.exercise_walking);
            } else if (type == IndoorSportType.OUTDOOR_RUNNING.code) {
                // Outdoor running reuses the run icon also used for phone running.
                typeImageRes = R.drawable.icon_sports_run;
                typeStr = context.getString(R.string.exercise_outdoor_running);
            } else if (type == IndoorSportType.ELLIPTICAL.code) {
                typeImageRes = R.drawable.icon_sports_elliptical;
                typeStr = context.getString(R.string.exercise_elliptical);
            } else if (type == IndoorSportType.YOGA.code) {
                typeImageRes = R.drawable.icon_sports_yoga;
                typeStr = context.getString(R.string.exercise_yoga);
            } else if (type == IndoorSportType.ROWING_MACHINE.code) {
                typeImageRes = R.drawable.icon_sports_rowing_machine;
                typeStr = context.getString(R.string.exercise_rowing_machine);
            } else if (type == IndoorSportType.SPINNING.code) {
                typeImageRes = R.drawable.icon_sports_spinning;
                typeStr = context.getString(R.string.exercise_spinning);
            } else if (type == IndoorSportType.MOUNTAIN_CLIMBING.code) {
                typeImageRes = R.drawable.icon_sports_mountain_climbing;
                typeStr = context.getString(R.string.exercise_mountain_climbing);
            } else if (type == IndoorSportType.TENNIS.code) {
                typeImageRes = R.drawable.icon_sports_tennis;
                typeStr = context.getString(R.string.exercise_tennis);
            } else if (type == IndoorSportType.BASEBALL.code) {
                typeImageRes = R.drawable.icon_sports_baseball;
                typeStr = context.getString(R.string.exercise_baseball);
            } else if (type == IndoorSportType.CYCLING.code) {
                // Cycling here reuses the phone workout's ride label and cycling icon.
                typeImageRes = R.drawable.icon_sports_cycling;
                typeStr = context.getString(R.string.motion_ride);
            } else if (type == IndoorSportType.RUGBY.code) {
                typeImageRes = R.drawable.icon_sports_rugby;
                typeStr = context.getString(R.string.exercise_rugby);
            } else if (type == IndoorSportType.LIFTING_WEIGHTS.code) {
                typeImageRes = R.drawable.icon_sports_lifting_weights;
                typeStr = context.getString(R.string.exercise_lifting_weights);
            } else {
                // An unlisted watch type gets the default icon but no label, because typeStr stays
                // empty.
                typeImageRes = R.drawable.icon_sports_default;
            }
        }

        // The icon and the label are set once, after the branches, on every bind. This overwrites
        // whatever a recycled row showed before, even when the new value is 0 or empty.
        MyHolder.getTypeIcon(holder).setImageResource(typeImageRes);
        MyHolder.getTypeView(holder).setText(typeStr);

        // The entity captured at bind time is passed on tap instead of a position, so the listener
        // gets the record that was shown.
        MyHolder.getItemLayout(holder).setOnClickListener(v -> onItemClick(entity, v));
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context stored at construction rather than the parent's.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_exercise_record_record, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }


    @Override
    public int getItemCount() {
        return records.size();
    }

    public void setClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
