/*
 * Posted to a game cell's view, so the holder's exposure report runs on a later turn of the main
 * thread's message queue, not inside onBindViewHolder.
 */
package app.cloudconfig;

public class ViewHolderLoadRunnable implements Runnable {
  public final GameClassifyAdapter.GameGridViewHolder holder;

  public ViewHolderLoadRunnable(GameClassifyAdapter.GameGridViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    holder.reportExposure();
  }
}
