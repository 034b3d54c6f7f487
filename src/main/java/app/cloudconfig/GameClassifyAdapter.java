/*
 * Shows a flat list of GameClassifyNode items in a RecyclerView, where each node's type picks its
 * row: 1 is a section title, 2 a game grid cell and 3 a list ad slot. Titles and game cells are
 * filled straight from the node. Ad slots register with a shared ExpressFeedLoader or FeedAdLoader
 * singleton, which keeps parallel positions, listeners and filled lists and binds loaded ads by
 * index. Game cells store their theme, row and column for GameItemClickListener and post a
 * ViewHolderLoadRunnable that reports exposure. The payload overload refreshes only a game cell's
 * last-played tip.
 */
package app.cloudconfig;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.gamelist.ExposureViewHolder;

import app.dorbelix.DrawableRes;
import app.dorbelix.LayoutIds;
import app.dorbelix.StringIds;
import app.dorbelix.ViewIds;
import app.dorbelix.ExpressBinder;
import app.dorbelix.ExpressFeedLoader;
import app.dorbelix.FeedAdLoader;
import app.dorbelix.ListAdHolder;
import app.dorbelix.NativeBinder;

import common.text.RetrofitHelper;
import c.e.a.log.sdk.BaseLogger;
import c.e.a.util.core.AppContext;
import c.e.a.util.core.ClickUtils;
import c.e.a.util.core.ConfigStore;

import com.cmcm.cmgame.gamedata.bean.GameClassifyNode;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 游戏列表
 */
public class GameClassifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * A value of -1 means unset for both fields, so title text keeps its layout color and size until
   * a caller assigns a real value. Opaque white has the int value -1, so that exact color is
   * treated as unset as well.
   */
  public int textColor = -1;
  public float textSize = -1;
  /**
   * Backs every position; the adapter reads it on each bind and count, so callers must notify the
   * adapter after changing it. The synchronized wrapper keeps single add and get calls from
   * different threads from interleaving.
   */
  public List<GameClassifyNode> items = Collections.synchronizedList(new ArrayList<GameClassifyNode>());
  public List<GameClassifyNode> nodeList = new ArrayList<>();


  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
  // The node type decides which holder cast below is valid. onCreateViewHolder built the holder
  // from the same type, obtained through getItemViewType, so the cast matches the holder.
  GameClassifyNode node = items.get(position);
  switch (node.getType()) {
          case 1: {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            GameClassifyNode parentNode = items.get(position);
            // Sets the size on the Paint, which takes pixels, instead of calling
            // TextView.setTextSize, which takes scaled units.
            if (textSize != -1) {
              titleViewHolder.titleView.getPaint().setTextSize(textSize);
            }
            if (textColor != -1) {
              titleViewHolder.titleView.setTextColor(textColor);
            }
            titleViewHolder.titleView.setText(parentNode.getTitle());
            // The GONE branch is needed because holders are recycled and may still show the login
            // entry from an earlier bind.
            if (parentNode.isNeedLogin()) {
              titleViewHolder.loginView.setVisibility(View.VISIBLE);
              titleViewHolder.loginView.setOnClickListener(new LoginClickListener(titleViewHolder));
            } else {
              titleViewHolder.loginView.setVisibility(View.GONE);
            }
            break;
          }
          case 2:{
            GameGridViewHolder gridViewHolder = (GameGridViewHolder) holder;
            GameClassifyNode gameNode = items.get(position);
            gridViewHolder.gameInfo = gameNode.getGameInfo();
            gridViewHolder.lastPlayed = gameNode.isLastPlayed();
            // The tip is hidden first and shown again only for the last-played game, so a recycled
            // holder does not keep the tip from its previous game.
            gridViewHolder.tipsView.setVisibility(View.GONE);
            // A node without game info becomes a placeholder cell with no click handler and no
            // exposure report.
            if (gameNode.getGameInfo() == null) {
              gridViewHolder.onlineNumView.setVisibility(View.GONE);

              gridViewHolder.nameView.setText("");
              gridViewHolder.iconView.setImageResource(DrawableRes.cmgame_sdk_stay_tuned);
              gridViewHolder.itemView.setOnClickListener(null);
            } else {
              if (gameNode.getGameInfo() != null) {
                GameInfo gameInfo = gameNode.getGameInfo();
                AppContext.imageLoader.loadImage(
                  gridViewHolder.iconView.getContext(), gameInfo.getIconUrl(), gridViewHolder.iconView, DrawableRes.cmgame_sdk_default_loading_game);

                gridViewHolder.nameView.setText(gameInfo.getName());
                final String gameId = gameInfo.getGameId();
                // Online count: a random value between 10000 and 20000 is used only as the default
                // for ConfigUtils.getIntConfig, keyed by game id. A random amount from
                // ClickUtils.randomUpTo(50) is added, and the result is shown and saved through
                // saveOnlineNum. For example, a stored base of 15000 plus a random 20 shows 15020.
                int defaultNum = ClickUtils.randomBetween(10000, 20000);
                int onlineBase = ConfigUtils.getIntConfig(gameId, defaultNum);
                int onlineCurrent = ClickUtils.randomUpTo(50) + onlineBase;
                ConfigStore.SpUtils.saveOnlineNum(gameId, onlineCurrent);

                gridViewHolder.onlineNumView.setText(String.format(
                        gridViewHolder.onlineNumView.getResources().getString(StringIds.cmgame_sdk_format_online_num), onlineCurrent));
                gridViewHolder.onlineNumView.setVisibility(View.VISIBLE);
                // The listener captures this bind's game info, so rebinding replaces it and a
                // recycled cell never launches the game it showed before.
                gridViewHolder.itemView.setOnClickListener(new GameItemClickListener(gridViewHolder, gameInfo));

                if (gameNode.isLastPlayed()) {
                  gridViewHolder.tipsView.setImageResource(DrawableRes.cmgame_sdk_game_last_play_tip);
                  gridViewHolder.tipsView.setVisibility(View.VISIBLE);
                }
              }
              // 延迟上报曝光
              gridViewHolder.itemView.post(new ViewHolderLoadRunnable(gridViewHolder));
            }
            // Walks items in order up to this node. theme ends as the nearest title before the
            // node, and childPos counts every non-title node before it, ad slots included and
            // earlier sections as well. For example, in [title A, g1, g2, g3, g4], g4 gets theme A
            // and childPos 3.
            String theme = "";
            int childPos = 0;
            for (GameClassifyNode child : items) {
              if (child.getType() == 1) {
                theme = child.getTitle();
                continue;
              }
              if (child == node) {
                break;
              }
              childPos++;
            }
            // Turns the zero-based count into a 1-based row and column for a grid three cells
            // wide. A count of 7 drops to 4 and then 1, giving row 3 and column 2.
            int row = 1;
            while (childPos >= 3) {
              childPos -= 3;
              row += 1;
            }
            int column = childPos + 1;
            gridViewHolder.gridRow = row;
            gridViewHolder.gridColumn = column;
            gridViewHolder.themeName = theme;
            break;
          }
          case 3:{
            ListAdHolder adHolder = (ListAdHolder) holder;
            // A slot whose holder has neither a feed id nor an express feed id is hidden, and
            // binding stops there.
            if (TextUtils.isEmpty(adHolder.feedId) && TextUtils.isEmpty(adHolder.expressFeedId)) {
              BaseLogger.instance.error("gamesdk_listAd", "loadAndShowAd error codeId is empty");
              adHolder.hideAd();
              return;
            }

            // A non-empty express feed id from AdIdResolver selects the express loader; otherwise
            // the native feed loader is used. In both branches the loader's positions, listeners
            // and filled lists stay parallel, so one index addresses all three and loadedAds as
            // well.
            if (!TextUtils.isEmpty(AdIdResolver.getGameListExpressFeedAdId())) {
              ExpressFeedLoader loader = ExpressFeedLoader.getInstance();
              ExpressFeedLoader.ExpressAdCallback listener = new ExpressBinder(adHolder, position);
              // indexOf finds an earlier registration of this adapter position, so rebinding the
              // same position reuses its slot instead of appending a second one.
              int index = loader.positions.indexOf(position);
              String indexLabel = " index: ";
              if (index < 0) {
                // 新位置：登记回调，等广告加载后再展示
                loader.positions.add(position);
                loader.listeners.add(listener);
                loader.filled.add(false);
                index = loader.positions.indexOf(position);
                indexLabel = " newIndex: ";
              }
              // The express branch logs only when ConfigUtils.isWriteLogEnabled() is true, while
              // the native branch below logs on every bind.
              if (ConfigUtils.isWriteLogEnabled()) {
                StringBuilder builder = RetrofitHelper.builder("showAd position: ", position, indexLabel, index, " size: ");
                BaseLogger.instance.info("gamesdk_expressFeedAdM", RetrofitHelper.appendSize(loader.loadedAds, builder));
              }
              // Ads are matched to slots by registration order: the n-th registered position gets
              // the ad at loadedAds index n. If that ad is already loaded it is bound now and
              // marked filled. Otherwise the slot stays unfilled, and a load starts unless
              // loader.loading shows one is already running.
              if (loader.loadedAds.size() > index) {
                listener.bindAd(loader.loadedAds.get(index));
                loader.filled.set(index, true);
              } else if (!loader.loading) {
                loader.loadAd();
              }
            } else {
              FeedAdLoader loader = FeedAdLoader.getInstance();
              FeedAdLoader.FeedAdCallback listener = new NativeBinder(adHolder, position);
              int index = loader.positions.indexOf(position);
              String indexLabel = " index: ";
              if (index < 0) {
                // 新位置：登记回调，等广告加载后再展示
                loader.positions.add(position);
                loader.listeners.add(listener);
                loader.filled.add(false);
                index = loader.positions.indexOf(position);
                indexLabel = " newIndex: ";
              }
              StringBuilder builder = RetrofitHelper.builder("showAd position: ", position, indexLabel, index, " size: ");
              BaseLogger.instance.info("gamesdk_ttListFeedAdM", RetrofitHelper.appendSize(loader.loadedAds, builder));
              if (loader.loadedAds.size() > index) {
                listener.bindAd(loader.loadedAds.get(index));
                loader.filled.set(index, true);
              } else if (!loader.loading) {
                loader.loadAd();
              }
            }
            break;
          }
        default:
          break;
      }
  }

  /**
   * A non-empty payload list updates the cell in place. An empty list goes to super, which runs
   * the full two-argument bind.
   */
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
    if (payloads.size() > 0) {
      GameClassifyNode node = items.get(position);
      switch (node.getType()) {
        case 2:{
          GameGridViewHolder gridViewHolder = (GameGridViewHolder) holder;
          // Only the first payload is read, and it must be a Bundle; any other payloads in the
          // list are ignored.
          Bundle bundle = (Bundle) payloads.get(0);
          for (String key : bundle.keySet()) {
            if ("key_show_last_play_game".equals(key)) {
              // The value is unboxed as an int, so the key must hold an Integer. A value of 1
              // marks the node as last played, and any other value clears the mark.
              int keyValue = (int) bundle.get("key_show_last_play_game");
              node.setLastPlayed(keyValue == 1);
              gridViewHolder.tipsView.setVisibility(View.GONE);
              // Shows the tip only when the node has game info and is last played, matching the
              // full bind.
              if (!(node.getGameInfo() == null || !node.isLastPlayed())) {
                gridViewHolder.tipsView.setImageResource(DrawableRes.cmgame_sdk_game_last_play_tip);
                gridViewHolder.tipsView.setVisibility(View.VISIBLE);
              }
            }
          }
          break;
        }
      }
    } else {
      super.onBindViewHolder(holder, position, payloads);
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Returns the node type, which RecyclerView passes to onCreateViewHolder as viewType and which
   * onBindViewHolder switches on.
   */
  @Override
  public int getItemViewType(int position) {
    return items.get(position).getType();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Any type other than 2 or 3 gets the title layout and holder. Only type 1 is then filled in
    // onBindViewHolder; other values reach the default case and leave the holder unbound.
    if (viewType == 2) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.cmgame_sdk_item_game_classify_grid, parent, false);
      return new GameGridViewHolder(itemView);
    } else if (viewType == 3) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.cmgame_sdk_feed_ad_item, parent, false);
      return new ListAdHolder(itemView);
    } else {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.cmgame_sdk_item_title_game_grid, parent, false);
      return new TitleViewHolder(itemView);
    }
  }

  public class TitleViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public ImageView loginView;

    public TitleViewHolder(@NonNull View itemView) {
      super(itemView);
      titleView = itemView.findViewById(ViewIds.cmgame_sdk_tvTitle);
      loginView = itemView.findViewById(ViewIds.cmgame_sdk_login_rv);
    }
  }

  /**
   * Game cell that also stores what GameItemClickListener reads on click: the inherited gameInfo,
   * the last-played flag, and the theme, row and column computed during bind.
   */
  public class GameGridViewHolder extends ExposureViewHolder {
    public ImageView iconView;
    public TextView nameView;
    public TextView onlineNumView;
    public ImageView tipsView;
    public String themeName = "";
    public int gridRow = 0;
    public int gridColumn = 0;
    public boolean lastPlayed = false;

    public GameGridViewHolder(@NonNull View itemView) {
      super(itemView);

      iconView = itemView.findViewById(ViewIds.cmgame_sdk_gameIconIv);
      nameView = itemView.findViewById(ViewIds.cmgame_sdk_gameNameTv);
      onlineNumView = itemView.findViewById(ViewIds.cmgame_sdk_onlineNumTv);
      tipsView = itemView.findViewById(ViewIds.cmgame_sdk_tipsView);
    }

  }
}
