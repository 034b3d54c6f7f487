/*
 * Shows idol search results in a RecyclerView, one row per IdolInfoData. Each row has a round
 * avatar, the idol's name and a heart line built from monthCount. onCreateViewHolder inflates the
 * row layout and caches its views in IdolViewHolder. onBindViewHolder fills them from the list and
 * installs an IdolItemClickListener. That listener reports the tapped position through
 * itemClickListener.
 */
package app.idol.detail;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import kotlin.jvm.internal.Intrinsics;

import common.text.RetrofitHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ValueListener;

import cn.torlador.idol.R;

import java.util.List;

public final class IdolSearchAdapter extends RecyclerView.Adapter {
    /**
     * The list is stored by reference, not copied. Code holding the same list can change it, but
     * must then notify the adapter for the rows to refresh.
     */
    public final List<IdolInfoData> items;
    /**
     * Set by the owner after construction. While it is null, row taps are ignored.
     */
    public ValueListener itemClickListener;

    /**
     * Rejects a null list, reporting it under the name "data".
     */
    public IdolSearchAdapter(List<IdolInfoData> list) {
        if (list != null) {
            this.items = list;
        } else {
            Intrinsics.checkNotNullParameter(null, "data");
            throw null;
        }
    }

    /**
     * Expects holders created by onCreateViewHolder. Any other holder type fails the cast.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IdolViewHolder viewHolder = (IdolViewHolder)holder;
        if (viewHolder != null) {
            TextView tv = viewHolder.heartCount;
            StringBuilder stringBuilder = RetrofitHelper.builder("爱心值:");
            IdolInfoData idolInfoData = (IdolInfoData)this.items.get(position);
            stringBuilder.append(idolInfoData.monthCount);
            // The heart line is a fixed label followed by monthCount. After that, mainImage is
            // loaded through Glide with a circle crop and full disk caching into the avatar view.
            String heartText = stringBuilder.toString();
            tv.setText(heartText);
            (RetrofitHelper.glide(viewHolder.itemView, "holder.itemView").load(this.items.get(position).mainImage).apply(RequestOptions.bitmapTransform(new CircleCrop())).diskCacheStrategy(DiskCacheStrategy.ALL)).into(viewHolder.userIcon);
            TextView tv2 = viewHolder.userName;
            IdolInfoData idolInfoData2 = (IdolInfoData)this.items.get(position);
            tv2.setText(idolInfoData2.idolName);
            // A fresh listener is created on each bind, capturing the position at bind time. Rows
            // that move without rebinding report their old position.
            viewHolder.itemView.setOnClickListener(new IdolItemClickListener(this, position));
            return;
        }
        Intrinsics.checkNotNullParameter(null, "holder");
        throw null;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup != null) {
            // The row is inflated with attachToRoot false, because RecyclerView attaches item
            // views itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_idol_search, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            return new IdolViewHolder(view);
        }
        Intrinsics.checkNotNullParameter(null, "parent");
        throw null;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Looks up all five row views once, so binding does not repeat findViewById. Only the name,
     * avatar and heart count are written during bind.
     */
    public static final class IdolViewHolder
    extends RecyclerView.ViewHolder {
        public final TextView heartCount;
        public final ImageView heartIcon;
        public final TextView helpText;
        public final TextView userName;
        public final ImageView userIcon;

        public IdolViewHolder(View view) {
            super(view);
            if (view == null) {
                Intrinsics.checkNotNullParameter(null, "itemView");
                throw null;
            }
            View iconView = view.findViewById(R.id.userIcon);
            Intrinsics.checkExpressionValueIsNotNull(iconView, "itemView.findViewById(R.id.userIcon)");
            this.userIcon = (ImageView)iconView;
            View nameView = view.findViewById(R.id.userName);
            Intrinsics.checkExpressionValueIsNotNull(nameView, "itemView.findViewById(R.id.userName)");
            this.userName = (TextView)nameView;
            View heartIconView = view.findViewById(R.id.heart_icon);
            Intrinsics.checkExpressionValueIsNotNull(heartIconView, "itemView.findViewById(R.id.heart_icon)");
            this.heartIcon = (ImageView)heartIconView;
            View heartCountView = view.findViewById(R.id.heart_count);
            Intrinsics.checkExpressionValueIsNotNull(heartCountView, "itemView.findViewById(R.id.heart_count)");
            this.heartCount = (TextView)heartCountView;
            View helpView = view.findViewById(R.id.help);
            Intrinsics.checkExpressionValueIsNotNull(helpView, "itemView.findViewById(R.id.help)");
            this.helpText = (TextView)helpView;
        }
    }
}
