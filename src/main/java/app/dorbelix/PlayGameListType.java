/*
 * Gson TypeToken that captures the generic type List<PlayGameBean> for deserialization.
 */
package app.dorbelix;

import com.cmcm.cmgame.bean.PlayGameBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class PlayGameListType extends TypeToken<List<PlayGameBean>> {
}
