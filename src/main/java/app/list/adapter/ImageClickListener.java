/*
 * Forwards a tap on an image row to its ImageAdapter's listener with the row's index. It reads the
 * listener at click time, so the listener can be set after binding, and it drops taps whose index
 * is -1.
 */
package app.list.adapter;

import android.view.View;

import app.util.ValueListener;

public final class ImageClickListener implements View.OnClickListener {
  public final int position;
  public final ImageAdapter adapter;

  public ImageClickListener(ImageAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View it) {
    if (this.position != -1) {
      ValueListener listener = this.adapter.listener;
      if (listener != null) {
        listener.onValueChanged(this.position);
      }
    }
  }
}
