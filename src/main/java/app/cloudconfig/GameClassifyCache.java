/*
 * Caches game classification data: nodes grouped by category id, category ids in first-seen order,
 * and lookup maps for counts, category nodes and game info. addNode appends a node to its category
 * list. The first time a category appears it records the id through addCategoryId, so categoryIds
 * keeps insertion order without duplicates.
 */
package app.cloudconfig;

import com.cmcm.cmgame.gamedata.bean.GameClassifyNode;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 游戏信息缓存
 */
public class GameClassifyCache {

  /**
   * categoryId -> 节点列表
   */
  public Map<String, List<GameClassifyNode>> gameListsByCategory = new HashMap<>();

  public Map<String, Integer> categoryCounts = new HashMap<>();

  public Map<String, GameClassifyNode> categoryNodes = new HashMap<>();

  public List<String> categoryIds = new ArrayList<>();

  public Map<String, GameInfo> gameInfos = new HashMap<>();

  public boolean loaded = false;

  public final void addNode(GameClassifyNode node) {
    // If an existing category key maps to null, the node is not added.
    if (gameListsByCategory.containsKey(node.getCategoryId())) {
      List<GameClassifyNode> list = gameListsByCategory.get(node.getCategoryId());
      if (list != null) {
        list.add(node);
        // 更新
        gameListsByCategory.put(node.getCategoryId(), list);
      }
    } else {
      List<GameClassifyNode> nodeList = new ArrayList<>();
      nodeList.add(node);
      gameListsByCategory.put(node.getCategoryId(), nodeList);
      addCategoryId(node);
    }
  }

  public final void addCategoryId(GameClassifyNode node) {
    boolean hasEntry = categoryIds.contains(node.getCategoryId());
    if (!hasEntry) {
      categoryIds.add(node.getCategoryId());
    }
  }
}
