/*
 * A RecyclerView adapter that lists Task rows with a title, description, coin reward, icon and
 * action button, and styles the button by task status. The constructor starts one endlessly
 * repeating animator shared by the whole adapter. Buttons of tasks that are still open go into
 * animatedButtons, and buttons of other tasks are taken out. Row clicks go through
 * TaskClickListener, which reports the row position to listener.
 */
package app.checkin.list;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.task.Task;
import app.util.ValueListener;

import cn.torlador.idol.R;

import kotlin.text.StringsKt;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class TaskAdapter extends RecyclerView.Adapter {
    public final List<Task> data;
    public ValueListener listener;
    public ValueAnimator animator;
    public Set<Button> animatedButtons;

    public TaskAdapter(List<Task> list) {
        this.data = list;
        this.animatedButtons = new LinkedHashSet<>();
        ValueAnimator previous = this.animator;
        if (previous != null) {
            previous.cancel();
        }
        this.animatedButtons.clear();
        // A single animator for all rows, moving between 1.0 and 1.1, built and started here, so
        // it runs from the moment the adapter exists.
        this.animator = ValueAnimator.ofFloat(1.0f, 1.1f);
        ValueAnimator repeatAnimator = this.animator;
        if (repeatAnimator != null) {
            // -1 is ValueAnimator.INFINITE, so the animation never stops by itself.
            repeatAnimator.setRepeatCount(-1);
        }
        ValueAnimator modeAnimator = this.animator;
        if (modeAnimator != null) {
            // 2 is ValueAnimator.REVERSE: the value runs 1.0→1.1→1.0, so one full pulse takes 1.6
            // s at 800 ms per leg.
            modeAnimator.setRepeatMode(2);
        }
        ValueAnimator durationAnimator = this.animator;
        if (durationAnimator != null) {
            durationAnimator.setDuration(800);
        }
        ValueAnimator listenerAnimator = this.animator;
        if (listenerAnimator != null) {
            // The update listener holds this adapter and gets every animation frame.
            listenerAnimator.addUpdateListener(new ScaleUpdateListener(this));
        }
        ValueAnimator startAnimator = this.animator;
        if (startAnimator != null) {
            startAnimator.start();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TaskViewHolder viewHolder = (TaskViewHolder) holder;
        TextView titleView;
        String titleText;
        // Daily progress is appended only when there is a positive daily limit; for example,
        // dayCount 2 and dayMaxCount 5 show as title + "(2/5)".
        if (this.data.get(position).dayMaxCount > 0) {
            titleView = viewHolder.title;
            titleText = this.data.get(position).title + "(" + this.data.get(position).dayCount + "/" + this.data.get(position).dayMaxCount + ")";
        } else {
            titleView = viewHolder.title;
            titleText = this.data.get(position).title;
        }
        titleView.setText(titleText);
        viewHolder.description.setText(this.data.get(position).desc);
        // The reward shows with a plus sign, for example coins 10 as "+10".
        viewHolder.coins.setText("+" + this.data.get(position).coins);
        viewHolder.itemView.setOnClickListener(new TaskClickListener(this, position));
        // The button is removed first because the holder may be recycled from a row whose button
        // was animated; it is added back only for status 0 or 2.
        this.animatedButtons.remove(viewHolder.button);
        int ordinal = this.data.get(position).status.ordinal();
        String defaultLabel = "去完成";
        // status ordinal: 0 open, 1 done, 2 open with an optional custom button label
        if (ordinal != 0) {
            if (ordinal == 1) {
                viewHolder.button.setBackgroundResource(R.drawable.btn_task_done);
                viewHolder.coins.setVisibility(View.GONE);
                viewHolder.coinIcon.setVisibility(View.GONE);
                viewHolder.button.setText("已完成");
            } else if (ordinal == 2) {
                viewHolder.button.setBackgroundResource(R.drawable.btn_task_todo);
                viewHolder.coins.setVisibility(View.GONE);
                viewHolder.coinIcon.setVisibility(View.GONE);
                String buttonText = this.data.get(position).buttonText;
                // A null or whitespace-only custom label falls back to the default label.
                if (buttonText == null || StringsKt.isBlank(buttonText)) {
                    viewHolder.button.setText(defaultLabel);
                } else {
                    viewHolder.button.setText(this.data.get(position).buttonText);
                }
                this.animatedButtons.add(viewHolder.button);
            }
        } else {
            viewHolder.button.setBackgroundResource(R.drawable.btn_task_todo);
            viewHolder.coins.setVisibility(View.VISIBLE);
            viewHolder.coinIcon.setVisibility(View.VISIBLE);
            viewHolder.button.setText(defaultLabel);
            this.animatedButtons.add(viewHolder.button);
        }
        // The icon comes from the task's id field, not from the task itself.
        viewHolder.icon.setImageResource(this.data.get(position).id.iconRes);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task, viewGroup, false);
        return new TaskViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    /**
     * Caches the six child views of an inflated task row, so binding does not search the layout
     * again.
     */
    public static final class TaskViewHolder extends RecyclerView.ViewHolder {
        public final Button button;
        public final ImageView coinIcon;
        public final TextView coins;
        public final TextView description;
        public final ImageView icon;
        public final TextView title;

        public TaskViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.taskTitle);
            this.title = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.taskDesc);
            this.description = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.taskIcon);
            this.icon = (ImageView) findViewById3;
            View findViewById4 = view.findViewById(R.id.taskCoins);
            this.coins = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.coinIcon);
            this.coinIcon = (ImageView) findViewById5;
            View findViewById6 = view.findViewById(R.id.button);
            this.button = (Button) findViewById6;
        }
    }
}
