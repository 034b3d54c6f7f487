/*
 * Binds a list of union search results to RecyclerView rows showing title, member count and a
 * circle-cropped cover. Row taps go through a per-row ItemClickListener to the settable
 * itemClickListener. The list is held by reference, so code that changes it must call a notify
 * method itself for the rows to update.
 */
package app.union;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.torlador.idol.R;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ValueListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public final class UnionAdapter extends RecyclerView.Adapter<UnionAdapter.UnionViewHolder> {

    /**
     * Looks up the three row views by id once per inflated row; any of them is null if the layout
     * lacks that id, which onBindViewHolder checks before use.
     */
    public static final class UnionViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public final ImageView iconView;

        public final TextView countView;

        public UnionViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView)itemView.findViewById(R.id.title);
            this.iconView = (ImageView)itemView.findViewById(R.id.icon);
            this.countView = (TextView)itemView.findViewById(R.id.unionMemberCount);
        }
    }

    /**
     * Set by the screen that owns the adapter; while it is null, taps on rows are ignored.
     */
    public ValueListener itemClickListener;

    public final List<SearchUnionData> items;

    @Override
    public void onBindViewHolder(UnionViewHolder holder, int position) {
        TextView textView = holder.titleView;
        if (textView != null) {
            textView.setText(this.items.get(position).title);
        }

        textView = holder.countView;
        if (textView != null) {
            textView.setText("公会成员:" + this.items.get(position).member_count + '人');
        }

        // The cover is loaded only when non-null. A recycled row with a null cover has its
        // previous image cleared.
        if (this.items.get(position).cover != null) {
            ImageView imageView = holder.iconView;
            if (imageView != null) {
                Glide.with(imageView.getContext()).load(this.items.get(position).cover).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
            }
        } else if (holder.iconView != null) {
            Glide.with(holder.iconView.getContext()).clear(holder.iconView);
            holder.iconView.setImageDrawable(null);
        }

        // A new listener is attached on every bind, so the position it captures matches the data
        // now shown in this recycled row.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position));
    }

    @Override
    public UnionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(cn.torlador.idol.R.layout.item_search_union, parent, false);
        return new UnionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public UnionAdapter(List<SearchUnionData> data) {
        super();
        this.items = data;
    }
}
