/*
 * Binds a list of check-in records to rows showing the user's name, a round avatar, the number of
 * check-in days and a rank number. The rank equals position plus one, so the list's order decides
 * the ranks, and the list is kept by reference. Each row's views are looked up once in
 * CheckInViewHolder and restyled on every bind, because rows are recycled between positions.
 */
package app.list.adapter;

import com.bumptech.glide.request.RequestOptions;
import kotlin.jvm.internal.Intrinsics;

import common.text.RetrofitHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.idol.detail.IdolCheckinListData;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import cn.torlador.idol.R;

import java.util.List;

/**
 * Check-in ranking list; the first three ranks get a larger, colored number.
 */
public final class CheckInAdapter extends RecyclerView.Adapter {
  /**
   * Must not be null; its size is the item count and its order gives the ranks.
   */
  public final List<IdolCheckinListData> days;

  public CheckInAdapter(List<IdolCheckinListData> days) {
    if(days==null) {
      Intrinsics.checkNotNullParameter(null, "data");
      throw null;
    }

    this.days = days;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    if (viewHolder == null) {
      Intrinsics.checkNotNullParameter(null, "holder");
      throw null;
    }

    CheckInViewHolder holder = (CheckInViewHolder)viewHolder;

    // Each value is read straight from the list entry at this position.
    holder.userName.setText(days.get(position).name);
    // The left side is already a String, so the char 天 is appended as text, not added as a number;
    // 5 days gives 签到5天.
    holder.coinsCount.setText("签到" + days.get(position).checkinDays + '天' );

    // Loads the avatar URL into the icon with a circle crop.
    RetrofitHelper.glide(holder.itemView, "holder.itemView")
            .load(days.get(position).avatar)
            .apply( RequestOptions.bitmapTransform(new CircleCrop()) )
            .into(holder.userIcon);
    
    // Every branch sets both size and color, which matters because a recycled row may still carry
    // top-three styling; positions 0 to 2 get 16 sp and their own colors, all others get 14 sp and
    // the default color.
    switch(position) {
      case 0:
        holder.rankNum.setTextSize(16F);
        holder.rankNum.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.rank_first));
        break;
      case 1:
        holder.rankNum.setTextSize(16F);
        holder.rankNum.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.rank_second));
        break;
      case 2:
        holder.rankNum.setTextSize(16F);
        holder.rankNum.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.rank_third));
        break;
      default:
        holder.rankNum.setTextSize(14F);
        holder.rankNum.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.rank_default));
      }

    // Position 0 shows rank 1 and position 3 shows rank 4.
    holder.rankNum.setText(String.valueOf(position + 1));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if(parent==null) {
      Intrinsics.checkNotNullParameter(null, "parent");
      throw null;
    }

    // Inflated without attaching to the parent, because RecyclerView adds the row itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_idol_guard, parent, false);
    Intrinsics.checkExpressionValueIsNotNull(view, "view");
    return (RecyclerView.ViewHolder)(new CheckInViewHolder(view));
  }

  @Override
  public int getItemCount() {
    return this.days.size();
  }

  /**
   * Caches the four row views; the day count goes into the view with id inCoinsCount, and a
   * missing id throws when the row is created.
   */
  public static final class CheckInViewHolder extends RecyclerView.ViewHolder {
    public final TextView userName;
    public final ImageView userIcon;
    public final TextView coinsCount;
    public final TextView rankNum;

    public CheckInViewHolder(View itemView) {
      super(itemView);
      if(itemView==null) {
        Intrinsics.checkNotNullParameter(null, "itemView");
        throw null;
      }

      View child = itemView.findViewById(R.id.userName);
      Intrinsics.checkExpressionValueIsNotNull(child, "itemView.findViewById(R.id.userName)");
      this.userName = (TextView)child;
      child = itemView.findViewById(R.id.userIcon);
      Intrinsics.checkExpressionValueIsNotNull(child, "itemView.findViewById(R.id.userIcon)");
      this.userIcon = (ImageView)child;
      child = itemView.findViewById(R.id.inCoinsCount);
      Intrinsics.checkExpressionValueIsNotNull(child, "itemView.findViewById(R.id.inCoinsCount)");
      this.coinsCount = (TextView)child;
      child = itemView.findViewById(R.id.rankNum);
      Intrinsics.checkExpressionValueIsNotNull(child, "itemView.findViewById(R.id.rankNum)");
      this.rankNum = (TextView)child;
    }
  }
}
