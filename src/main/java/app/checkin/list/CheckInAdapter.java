/*
 * A RecyclerView adapter that shows each ActivityInfo as a cell a quarter of the screen wide, with
 * an icon and a title. The entry whose id is 0 is treated as the check-in cell: setSignState
 * rewrites its title and refreshes the list, and onBindViewHolder colors its title from signState.
 * Each bind attaches a CheckInClickListener, which forwards the tapped entry's id to listener.
 */
package app.checkin.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.home.task.ActivityInfo;
import app.util.ValueListener;

import cn.torlador.idol.R;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class CheckInAdapter extends RecyclerView.Adapter {
    public final FragmentActivity activity;
    public ValueListener listener;
    public final List<ActivityInfo> data;
    public int signState;
    public int cellWidth;
    /**
     * Collects every icon view that has been bound, each one once, in the order it was first
     * bound.
     */
    public Set<ImageView> icons;

    public CheckInAdapter(FragmentActivity fragmentActivity, List<ActivityInfo> list) {
        this.activity = fragmentActivity;
        this.data = list;
        this.icons = new LinkedHashSet<>();
        // The next assignment replaces this default; for example, a display 1080 pixels wide gives
        // cells 270 pixels wide.
        this.cellWidth = 200;
        // each cell takes a quarter of the screen width
        this.cellWidth = fragmentActivity.getResources().getDisplayMetrics().widthPixels / 4;
    }

    /**
     * State 0 and state 1 each pick their own label, and any other state clears the title. Only
     * the first entry with id 0 is changed. If no entry has id 0, the state is stored but nothing
     * is refreshed.
     */
    public final void setSignState(int state) {
        String str;
        this.signState = state;
        if (state == 0) {
            str = "立即签到";
        } else if (state != 1) {
            str = "";
        } else {
            str = "已签到";
        }
        int size = this.data.size();
        for (int index = 0; index < size; index++) {
            if (this.data.get(index).id == 0) {
                this.data.get(index).title = str;
                // A full refresh rebinds every cell, so the title color chosen in onBindViewHolder
                // follows the new state too.
                notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckInViewHolder viewHolder = (CheckInViewHolder) holder;
        viewHolder.title.setText(this.data.get(position).title);
        // The width is set on every bind, so recycled cells also keep the quarter-screen width.
        viewHolder.container.getLayoutParams().width = this.cellWidth;
        // A new listener is made on each bind and captures the position at bind time.
        viewHolder.itemView.setOnClickListener(new CheckInClickListener(this, position));
        viewHolder.icon.setImageResource(this.data.get(position).iconRes);
        // The default color is reset first because a recycled holder may still carry the state
        // color of the check-in cell; states other than 0 and 1 keep this default.
        viewHolder.title.setTextColor(this.activity.getResources().getColor(R.color.check_in_title_default));
        // the check-in entry (id 0) is colored by the current sign state
        if (this.data.get(position).id == 0) {
            int state = this.signState;
            if (state != 0) {
                if (state == 1) {
                    viewHolder.title.setTextColor(this.activity.getResources().getColor(R.color.sign_state_done));
                }
            } else {
                viewHolder.title.setTextColor(this.activity.getResources().getColor(R.color.sign_state_todo));
            }
        }
        if (!this.icons.contains(viewHolder.icon)) {
            this.icons.add(viewHolder.icon);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_check_in, viewGroup, false);
        return new CheckInViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    /**
     * Looks up the container, icon and title once per inflated view, so binding does not search
     * the layout again.
     */
    public static final class CheckInViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout container;
        public final ImageView icon;
        public final TextView title;

        public CheckInViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.cellContainer);
            this.container = (ConstraintLayout) findViewById;
            View findViewById2 = view.findViewById(R.id.activityIcon);
            this.icon = (ImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.activityTitle);
            this.title = (TextView) findViewById3;
        }
    }
}
