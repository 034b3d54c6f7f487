/*
 * Fragment that shows one classification tab. onCreate reads the tab index and a UI-setting JSON
 * string from its arguments. onViewCreated finds the GameInfoClassifyView in the inflated layout,
 * applies the parsed settings and binds the tab at that index from CmGameSdk.getClassifyTabs().
 * Without arguments the index stays 0 and the JSON string stays null.
 */
package app.cloudconfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.dorbelix.CmGameSdk;
import app.dorbelix.LayoutIds;
import app.dorbelix.ViewIds;

import com.google.gson.Gson;

import com.cmcm.cmgame.GameInfoClassifyView;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabInfo;
import com.cmcm.cmgame.gamedata.bean.GameUISettingInfo;

import java.util.List;

public class GameClassifyFragment extends Fragment {
  public int gameListPos = 0;
  public String uiSettingJson;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      uiSettingJson = getArguments().getString("uiSetting");
      gameListPos = getArguments().getInt("gameListPos");
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(LayoutIds.cmgame_sdk_fragment_game_classify_tab, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    GameInfoClassifyView classifyView = view.findViewById(ViewIds.cmgame_sdk_gameInfoClassifyView);
    classifyView.setTag(gameListPos);
    List<CmGameClassifyTabInfo> tabList = CmGameSdk.getClassifyTabs();
    // Nothing is bound when the tab list is null or empty. A gameListPos at or beyond the list
    // size makes get throw IndexOutOfBoundsException.
    if (tabList != null && tabList.size() > 0) {
      CmGameClassifyTabInfo tabInfo = tabList.get(gameListPos);
      // Gson returns null for a null JSON string, so settingInfo is null when no uiSetting
      // argument was given.
      GameUISettingInfo settingInfo = new Gson().fromJson(uiSettingJson, GameUISettingInfo.class);
      classifyView.setGameUISettingInfo(settingInfo);
      classifyView.bindTabInfo(tabInfo);
    }
  }
}
