/*
 * Binds a list of UnionOutRecord spending records to item_union_out rows in a RecyclerView. Each
 * row shows the record time, the title, the coins spent with a minus sign, a state badge and a
 * circle-cropped cover image. Completed records also show a certificate image when one is present.
 * The adapter reads the given list by position on every bind, so changes to that list appear only
 * after the RecyclerView is notified.
 */
package app.union.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.union.UnionOutRecord;
import app.util.ApiRequest;
import app.util.NumberFormatter;

import cn.torlador.idol.R;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import common.text.RetrofitHelper;

import java.util.List;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@Metadata
public final class ProgressAdapter extends RecyclerView.Adapter {

  /**
   * Held as passed in; getItemCount and onBindViewHolder both read it, so bound positions stay
   * within its size.
   */
  public final List<UnionOutRecord> items;

  /**
   * Looks up all six child views once in the constructor, so binding needs no findViewById calls.
   * Each lookup is null-checked, so a layout missing any of these ids fails when the holder is
   * created.
   */
  public static final class ProgressViewHolder extends RecyclerView.ViewHolder {

    public final TextView beniftName;
    public final TextView coinsCount;
    public final ImageView certificateImage;
    public final ImageView userIcon;
    public final TextView inTime;
    public final TextView progressState;

    public ProgressViewHolder(View view) {
      super(view);
      if (view == null) {
        Intrinsics.checkNotNullParameter(null, "itemView");
        throw null;
      }
      View findViewById = view.findViewById(R.id.inTime);
      Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.findViewById(R.id.inTime)");
      this.inTime = (TextView) findViewById;
      View findViewById2 = view.findViewById(R.id.beniftName);
      Intrinsics.checkExpressionValueIsNotNull(findViewById2, "itemView.findViewById(R.id.beniftName)");
      this.beniftName = (TextView) findViewById2;
      View findViewById3 = view.findViewById(R.id.userIcon);
      Intrinsics.checkExpressionValueIsNotNull(findViewById3, "itemView.findViewById(R.id.userIcon)");
      this.userIcon = (ImageView) findViewById3;
      View findViewById4 = view.findViewById(R.id.inCoinsCount);
      Intrinsics.checkExpressionValueIsNotNull(findViewById4, "itemView.findViewById(R.id.inCoinsCount)");
      this.coinsCount = (TextView) findViewById4;
      View findViewById5 = view.findViewById(R.id.progressState);
      Intrinsics.checkExpressionValueIsNotNull(findViewById5, "itemView.findViewById(R.id.progressState)");
      this.progressState = (TextView) findViewById5;
      View findViewById6 = view.findViewById(R.id.certificateImg);
      Intrinsics.checkExpressionValueIsNotNull(findViewById6, "itemView.findViewById(R.id.certificateImg)");
      this.certificateImage = (ImageView) findViewById6;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    if (viewGroup == null) {
      Intrinsics.checkNotNullParameter(null, "parent");
      throw null;
    }
    // attachToRoot is false because RecyclerView attaches the row itself; passing the parent still
    // lets the row's layout params resolve against it.
    View inflate = LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.item_union_out, viewGroup, false);
    Intrinsics.checkExpressionValueIsNotNull(inflate, "view");
    return new ProgressViewHolder(inflate);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
    ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
    if (progressViewHolder == null) {
      Intrinsics.checkNotNullParameter(null, "holder");
      throw null;
    }
    // formatTime is given milliseconds, so a create_time of 90 is passed as 90000.
    progressViewHolder.inTime.setText(ApiRequest.formatTime(this.items.get(i).create_time * 1000));
    progressViewHolder.beniftName.setText(this.items.get(i).title);
    TextView textView = progressViewHolder.coinsCount;
    StringBuilder sb = new StringBuilder();
    // The minus sign marks coins going out and is followed by formatCount's text, so coins_cost
    // 500 shows as '-' followed by formatCount(500).
    sb.append('-');
    sb.append(NumberFormatter.formatCount(this.items.get(i).coins_cost));
    textView.setText(sb.toString());
    // Only progress 0 counts as in progress (进行中); every other value, negatives included, is shown
    // as done (已完成) with the done colour and background.
    if (this.items.get(i).progress == 0) {
      progressViewHolder.progressState.setText("进行中");
      TextView textView2 = progressViewHolder.progressState;
      View view = progressViewHolder.itemView;
      Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
      Context context = view.getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "holder.itemView.context");
      textView2.setTextColor(context.getResources().getColor(R.color.refresh_primary));
      progressViewHolder.progressState.setBackgroundResource(R.drawable.bg_state_doing);
      // Every branch sets the certificate's visibility because holders are recycled; a row reused
      // from a completed record would otherwise keep its certificate image.
      progressViewHolder.certificateImage.setVisibility(8);
    } else {
      progressViewHolder.progressState.setText("已完成");
      TextView textView3 = progressViewHolder.progressState;
      View view2 = progressViewHolder.itemView;
      Intrinsics.checkExpressionValueIsNotNull(view2, "holder.itemView");
      Context context2 = view2.getContext();
      Intrinsics.checkExpressionValueIsNotNull(context2, "holder.itemView.context");
      textView3.setTextColor(context2.getResources().getColor(R.color.state_done_text));
      progressViewHolder.progressState.setBackgroundResource(R.drawable.bg_state_done);
      String certificate = this.items.get(i).certificate;
      // A null, empty or whitespace-only certificate hides the image instead of starting a load.
      if (certificate != null && !StringsKt.isBlank(certificate)) {
        progressViewHolder.certificateImage.setVisibility(0);
        // RoundedCorners(10) rounds the certificate bitmap with a 10-pixel corner radius.
        RequestOptions bitmapTransform = RequestOptions.bitmapTransform(new RoundedCorners(10));
        Intrinsics.checkExpressionValueIsNotNull(bitmapTransform, "RequestOptions.bitmapTransform(roundedCorners)");
        RetrofitHelper.glide(progressViewHolder.itemView, "holder.itemView").load(this.items.get(i).certificate).apply(bitmapTransform).into(progressViewHolder.certificateImage);
      } else {
        progressViewHolder.certificateImage.setVisibility(8);
      }
    }
    // The cover loads for every row regardless of state, circle-cropped into userIcon.
    RetrofitHelper.glide(progressViewHolder.itemView, "holder.itemView").load(this.items.get(i).benefit_cover).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(progressViewHolder.userIcon);
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  /**
   * A null list throws at once; an empty list gives zero rows.
   */
  public ProgressAdapter(List<UnionOutRecord> list) {
    if (list == null) {
      Intrinsics.checkNotNullParameter(null, "data");
      throw null;
    }
    this.items = list;
  }
}
