/*
 * Shows UnionInRecord donation records as item_union_in rows in a RecyclerView. Each row holds the
 * time, the donor's name, the coins received with a plus sign and the donor's circle-cropped
 * avatar. The adapter reads the given list by position on each bind, with a single view type and
 * no state of its own per row.
 */
package app.union.record;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.union.UnionInRecord;
import app.util.ApiRequest;

import cn.torlador.idol.R;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import common.text.RetrofitHelper;

import java.util.List;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class RecordAdapter extends RecyclerView.Adapter {

  /**
   * Kept as passed in; the item count and every bind read this same list.
   */
  public final List<UnionInRecord> items;

  /**
   * Resolves the four child views once per inflated row; a missing id makes the constructor throw
   * through its null check.
   */
  public static final class RecordViewHolder extends RecyclerView.ViewHolder {

    public final TextView coinsCount;
    public final TextView inTime;
    public final TextView userName;
    public final ImageView userIcon;

    public RecordViewHolder(View view) {
      super(view);
      if (view == null) {
        Intrinsics.checkNotNullParameter(null, "itemView");
        throw null;
      }
      View findViewById = view.findViewById(R.id.inTime);
      Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.findViewById(R.id.inTime)");
      this.inTime = (TextView) findViewById;
      View findViewById2 = view.findViewById(R.id.userName);
      Intrinsics.checkExpressionValueIsNotNull(findViewById2, "itemView.findViewById(R.id.userName)");
      this.userName = (TextView) findViewById2;
      View findViewById3 = view.findViewById(R.id.userIcon);
      Intrinsics.checkExpressionValueIsNotNull(findViewById3, "itemView.findViewById(R.id.userIcon)");
      this.userIcon = (ImageView) findViewById3;
      View findViewById4 = view.findViewById(R.id.inCoinsCount);
      Intrinsics.checkExpressionValueIsNotNull(findViewById4, "itemView.findViewById(R.id.inCoinsCount)");
      this.coinsCount = (TextView) findViewById4;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    if (viewGroup == null) {
      Intrinsics.checkNotNullParameter(null, "parent");
      throw null;
    }
    // The row is not attached here, because RecyclerView adds it to the parent itself.
    View inflate = LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.item_union_in, viewGroup, false);
    Intrinsics.checkExpressionValueIsNotNull(inflate, "view");
    return new RecordViewHolder(inflate);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
    RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
    if (recordViewHolder == null) {
      Intrinsics.checkNotNullParameter(null, "holder");
      throw null;
    }
    // create_time is in seconds, so it is multiplied by 1000 before formatting, as in
    // ProgressAdapter.
    recordViewHolder.inTime.setText(ApiRequest.formatTime(this.items.get(i).create_time * 1000));
    recordViewHolder.userName.setText(this.items.get(i).donate_user_name);
    TextView textView = recordViewHolder.coinsCount;
    StringBuilder sb = new StringBuilder();
    // Coins are appended as a raw number, unlike ProgressAdapter's formatCount, so 1500 shows as
    // "+1500".
    sb.append('+');
    sb.append(this.items.get(i).coins);
    textView.setText(sb.toString());
    // Glide loads this donor's avatar into userIcon, replacing any image left from a recycled row.
    RetrofitHelper.glide(recordViewHolder.itemView, "holder.itemView").load(this.items.get(i).donate_user_header).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(recordViewHolder.userIcon);
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  /**
   * A null list throws immediately; an empty one yields no rows.
   */
  public RecordAdapter(List<UnionInRecord> list) {
    if (list == null) {
      Intrinsics.checkNotNullParameter(null, "data");
      throw null;
    }
    this.items = list;
  }
}
