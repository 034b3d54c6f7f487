/*
 * Turns a union search response, a JSON array, into SearchUnionData entries appended to the search
 * activity's shared searchResults list. It then tells the activity's result adapter to redraw. A
 * response that is not an array changes nothing.
 */
package app.union;

import androidx.recyclerview.widget.RecyclerView;

import app.api.DataCallback;

import cn.torlador.idol.modules.union.UnionSearchActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class UnionSearchCallback extends DataCallback {
    public final UnionSearchActivity activity;

    @Override
    public void onData(Object data) {
        try {
            JSONArray unionList;
            if (data instanceof JSONArray) {
                unionList = (JSONArray)data;
            } else {
                unionList = null;
            }

            if (unionList != null) {
                // message of a debug log that this build does not print
                String message = "it-->" + unionList.length();

                int length = unionList.length();
                for (int i = 0; i < length; i++) {
                    // optString and optInt return an empty string or 0 for absent keys, so a
                    // partial element still yields an entry.
                    String chairmanId = unionList.getJSONObject(i).optString("chairman_id");
                    String unionCover = unionList.getJSONObject(i).optString("cover");
                    String unionDescription = unionList.getJSONObject(i).optString("description");
                    String unionId = unionList.getJSONObject(i).optString("id");
                    int userCount = unionList.getJSONObject(i).optInt("member_count");
                    String unionName = unionList.getJSONObject(i).optString("title");
                    // Results are appended to whatever the list already holds; this method does
                    // not clear earlier results.
                    List<SearchUnionData> searchResults = this.activity.searchResults;
                    searchResults.add(new SearchUnionData(unionId, unionName, unionDescription, userCount, chairmanId, unionCover));
                }

                RecyclerView.Adapter resultAdapter = this.activity.resultAdapter;
                // resultAdapter must be set before a response arrives; otherwise this throws an
                // UninitializedPropertyAccessException naming "adapter", after the new items were
                // already added.
                if (resultAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }

                resultAdapter.notifyDataSetChanged();
            }
        } catch (JSONException exception) {
            // An element that is not an object makes getJSONObject throw JSONException, which is
            // rethrown unchecked; entries added before it stay in the list and no notify is sent.
            throw sneakyThrow(exception);
        }
    }

    public UnionSearchCallback(UnionSearchActivity activity, String requestName) {
        super(requestName);
        this.activity = activity;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
