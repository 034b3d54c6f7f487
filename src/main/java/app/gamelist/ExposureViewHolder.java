/*
 * RecyclerView holder that reports a game tile's exposure once it is mostly on screen. Each new
 * holder adds a listener to the shared ListenerRegistry, so every notifyListeners call checks
 * visibility again. A tile counts as seen when it is visible and attached, none of its nearest
 * five ancestors is hidden, and at least 80% of its area is on screen. A GameMainEvent is then
 * sent, ReportBatcher gets the view, and exposed turns false.
 */
package app.gamelist;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cloudconfig.GameClassifyAdapter;
import app.listener.ListenerRegistry;
import app.report.event.GameMainEvent;
import app.report.event.ReportBatcher;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

public abstract class ExposureViewHolder extends RecyclerView.ViewHolder {
    public GameInfo gameInfo;
    /**
     * Starts true and is cleared after the first report, so later checks send nothing while it
     * stays false.
     */
    public boolean exposed = true;

    public ExposureViewHolder(@NonNull View itemView) {
        super(itemView);
        // Each anonymous listener is a new object, so the registry keeps every holder created
        // until clearListeners runs.
        ListenerRegistry.InstanceHolder.instance.addListener(new ListenerRegistry.Listener() {
            @Override
            public void onChanged() {
                ExposureViewHolder.this.reportExposure();
            }
        });
    }

    public void reportExposure() {
        boolean z;
        if (this.gameInfo != null) {
            boolean z2 = true;
            if (this.exposed) {
                View view = this.itemView;
                // A visibility of 0 is View.VISIBLE; a view with no parent is treated as not seen.
                if (view == null || view.getVisibility() != 0 || view.getParent() == null) {
                    z = false;
                } else {
                    // the item counts as hidden if any of its first five view ancestors is not visible
                    View view2 = view;
                    z = true;
                    for (int i = 0; i < 5; i++) {
                        if (view2 != null && view2.getParent() instanceof View) {
                            view2 = (View) view2.getParent();
                            if (view2.getVisibility() != 0) {
                                z = false;
                                break;
                            }
                        }
                    }
                    if (z) {
                        Rect rect = new Rect();
                        // Example: a 100x200 view needs a visible rect of at least 16 000 of its
                        // 20 000 pixels; a false return from getGlobalVisibleRect means nothing is
                        // on screen.
                        if (!view.getGlobalVisibleRect(rect) || (((double) (rect.width() * rect.height())) < ((double) (view.getWidth() * view.getHeight())) * 0.8f)) {
                            z2 = false;
                        }
                        z = z2;
                    }
                }
                if (z) {
                    GameMainEvent event = new GameMainEvent();
                    String name = this.gameInfo.getName();
                    // The subclass must be GameClassifyAdapter.GameGridViewHolder, which supplies
                    // the grid row, column, theme name and lastPlayed.
                    int i2 = ((GameClassifyAdapter.GameGridViewHolder) this).gridRow;
                    int i3 = ((GameClassifyAdapter.GameGridViewHolder) this).gridColumn;
                    String joinList = GameMainEvent.joinList(this.gameInfo.getTypeTagList());
                    String str = ((GameClassifyAdapter.GameGridViewHolder) this).themeName;
                    // game_state is 1 for a recently played game and 2 for any other.
                    int i4 = ((GameClassifyAdapter.GameGridViewHolder) this).lastPlayed ? 1 : 2;
                    event.setAction(6);
                    event.putParam("gamename", name);
                    event.setRow((short) i2);
                    event.setColumn((short) i3);
                    event.putParam("game_type", joinList);
                    event.putParam("theme_name", str);
                    event.params.put("theme_style", String.valueOf(0));
                    event.params.put("game_state", String.valueOf(i4));
                    event.params.put("main_style", String.valueOf(3));
                    event.params.put("page", String.valueOf(1));
                    event.send();
                    // Alongside the event, ReportBatcher gets the view with source hp_list,
                    // version v2 and the same grid position.
                    ReportBatcher.SingletonHolder.INSTANCE.reportView(this.gameInfo.getGameId(), "", this.gameInfo.getTypeTagList(), "hp_list", ((GameClassifyAdapter.GameGridViewHolder) this).themeName, "v2", ((GameClassifyAdapter.GameGridViewHolder) this).gridRow, ((GameClassifyAdapter.GameGridViewHolder) this).gridColumn);
                    this.exposed = false;
                }
            }
        }
    }
}
