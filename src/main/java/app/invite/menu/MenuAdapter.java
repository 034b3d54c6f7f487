/*
 * A RecyclerView adapter that shows MeData rows, each inflated from the item_me_menu layout with
 * an icon and a description. Binding attaches a fresh MenuItemClickListener, which remembers the
 * row's position and reports it to itemSelectListener. Callers set that listener after
 * construction and may leave it null. The adapter keeps the list it was given rather than a copy,
 * so the count and each bind read the caller's current contents.
 */
package app.invite.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.torlador.idol.R;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ValueListener;

import java.util.List;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class MenuAdapter extends RecyclerView.Adapter {
    /**
     * Receives the clicked row's position; while it is null, clicks are ignored.
     */
    public ValueListener itemSelectListener;
    public final List<MeData> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MenuViewHolder menuViewHolder = (MenuViewHolder) viewHolder;
        if (menuViewHolder == null) {
            Intrinsics.checkNotNullParameter(menuViewHolder, "holder");
            throw null;
        }
        // Only the icon and description are filled in; the arrow and switch views found by the
        // holder stay as the layout defines them.
        menuViewHolder.icon.setImageResource(this.items.get(i).image);
        menuViewHolder.description.setText(this.items.get(i).desc);
        // The position is fixed when the row is bound, so if the list changes without a rebind,
        // the click reports the old index.
        menuViewHolder.itemView.setOnClickListener(new MenuItemClickListener(this, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup == null) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            throw null;
        }
        // Inflated with attachToRoot false because RecyclerView adds the view to the parent
        // itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_me_menu, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new MenuViewHolder(inflate);
    }

    public MenuAdapter(List<MeData> list) {
        // Null data fails before the adapter holds any list.
        if (list != null) {
            this.items = list;
        } else {
            Intrinsics.checkNotNullParameter(list, "data");
            throw null;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Looks up the four child views once per inflated row, so binding doesn't search the view tree
     * again. A missing id fails when the holder is constructed.
     */
    public static final class MenuViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView description;
        public final ImageView arrow;
        public final ImageView switchButton;

        public MenuViewHolder(View view) {
            super(view);
            if (view == null) {
                Intrinsics.checkNotNullParameter(view, "itemView");
                throw null;
            }
            View iconView = view.findViewById(R.id.icon);
            Intrinsics.checkNotNullExpressionValue(iconView, "itemView.findViewById(R.id.icon)");
            icon = (ImageView) iconView;
            View descView = view.findViewById(R.id.desc);
            Intrinsics.checkNotNullExpressionValue(descView, "itemView.findViewById(R.id.desc)");
            description = (TextView) descView;
            View arrowView = view.findViewById(R.id.arrow);
            Intrinsics.checkNotNullExpressionValue(arrowView, "itemView.findViewById(R.id.arrow)");
            arrow = (ImageView) arrowView;
            View switchView = view.findViewById(R.id.switchButton);
            Intrinsics.checkNotNullExpressionValue(switchView, "itemView.findViewById(R.id.switchButton)");
            switchButton = (ImageView) switchView;
        }
    }
}
