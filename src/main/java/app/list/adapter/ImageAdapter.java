/*
 * Binds a list of image URLs to rows whose root view is itself an ImageView and reports taps
 * through the optional listener. Each bind attaches an ImageClickListener that carries the bound
 * index. It also loads the URL with Glide straight into the row view, with disk caching.
 */
package app.list.adapter;

import cn.torlador.idol.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import kotlin.jvm.internal.Intrinsics;

import common.text.RetrofitHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ValueListener;


import java.util.List;

/**
 * Shows a list of image URLs; each item view is the image itself.
 */
public final class ImageAdapter extends RecyclerView.Adapter {
  /**
   * Optional; while it is null, taps do nothing.
   */
  public ValueListener listener;
  public final List<String> urls;

  public ImageAdapter(List<String> urls) {
    if(urls==null) {
      Intrinsics.checkNotNullParameter(null, "data");
      throw null;
    }

    this.urls = urls;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
    if (viewHolder == null) {
      Intrinsics.checkNotNullParameter(null, "holder");
      throw null;
    }

    ImageViewHolder holder = (ImageViewHolder)viewHolder;
    // A new listener on each bind carries the index i as of this bind.
    holder.itemView.setOnClickListener(new ImageClickListener(this, i));

    // A null URL skips the image load.
    if ((String)this.urls.get(i) != null) {
      View itemView = holder.itemView;
      // The root of item_image must be an ImageView for this cast; DiskCacheStrategy.ALL keeps
      // both the source image and the transformed image on disk.
      if(itemView!=null) {
        (RetrofitHelper.glide(itemView, "it").load(urls.get(i)).diskCacheStrategy(DiskCacheStrategy.ALL)).into((ImageView)itemView);
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if(parent==null) {
      Intrinsics.checkNotNullParameter(null, "parent");
      throw null;
    }

    View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
    Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…(layoutId, parent, false)");
    return (RecyclerView.ViewHolder)(new ImageViewHolder(view));
  }

  @Override
  public int getItemCount() {
    return this.urls.size();
  }

  public static final class ImageViewHolder extends RecyclerView.ViewHolder {
    public ImageViewHolder(View itemView) {
      super(itemView);
      if (itemView != null) {
        return;
      } else {
        Intrinsics.checkNotNullParameter(null, "itemView");
        throw null;
      }
    }
  }
}
