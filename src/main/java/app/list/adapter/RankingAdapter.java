/*
 * Binds contribution records to rows showing the donor's name, a formatted coin count, a round
 * avatar and a rank number equal to position plus one. The list is held by reference, so its order
 * sets the ranks. Rows are recycled, so each bind resets the text, the image and the rank styling,
 * using views found once in RankingViewHolder.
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

import app.idol.detail.ContributionData;
import app.util.NumberFormatter;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import cn.torlador.idol.R;

import java.util.List;

/**
 * Contribution ranking list; the first three ranks get a larger, colored number.
 */
public final class RankingAdapter extends RecyclerView.Adapter {
  /**
   * Must not be null; its size is the item count and its order gives the ranks.
   */
  public final List<ContributionData> items;

  public RankingAdapter(List<ContributionData> items) {
    if(items==null) {
      Intrinsics.checkNotNullParameter(null, "data");
      throw null;
    }

    this.items = items;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    if (viewHolder == null) {
      Intrinsics.checkNotNullParameter(null, "holder");
      throw null;
    }

    RankingViewHolder holder = (RankingViewHolder)viewHolder;
    holder.userName.setText(items.get(position).donateUserName);
    // NumberFormatter's result is turned into text with String.valueOf before it is set.
    holder.coinsCount.setText(String.valueOf(NumberFormatter.formatCount(items.get(position).coins)));
    // Loads the donor's avatar URL into the icon, cropped to a circle.
    RetrofitHelper.glide(holder.itemView, "holder.itemView")
            .load(items.get(position).donateUserHeader)
            .apply( RequestOptions.bitmapTransform(new CircleCrop()) )
            .into(holder.userIcon);

    // Every branch sets both size and color, because a recycled row may still carry top-three
    // styling; positions 0 to 2 get 16 sp and their own colors, all others get 14 sp and the
    // default color.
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

    // Position 0 shows rank 1 and position 2 shows rank 3.
    holder.rankNum.setText(String.valueOf(position + 1));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if(parent==null) {
      Intrinsics.checkNotNullParameter(null, "parent");
      throw null;
    }

    // item_idol_contribution must contain the four ids that RankingViewHolder looks up.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_idol_contribution, parent, false);
    Intrinsics.checkExpressionValueIsNotNull(view, "view");
    return (RecyclerView.ViewHolder)(new RankingViewHolder(view));
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  /**
   * Looks up the four views once per row; a missing id throws when the row is created rather than
   * when it is bound.
   */
  public static final class RankingViewHolder extends RecyclerView.ViewHolder {
    public final TextView userName;
    public final ImageView userIcon;
    public final TextView coinsCount;
    public final TextView rankNum;

    public RankingViewHolder(View itemView) {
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
