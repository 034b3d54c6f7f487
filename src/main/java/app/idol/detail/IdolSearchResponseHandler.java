package app.idol.detail;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

import app.api.DataCallback;

import cn.torlador.idol.modules.idol.IdolSearchActivity;

import java.util.List;

import org.json.JSONArray;

/**
 * Receives the result of an idol search request and turns each JSON object in the array into an
 * IdolInfoData. Each record is appended to the activity's searchResults list, and then the
 * activity's adapter is refreshed once. Existing results are not cleared here, so repeated
 * responses accumulate. Checked JSON exceptions are rethrown unchecked.
 */
public final class IdolSearchResponseHandler extends DataCallback {
    public final IdolSearchActivity activity;

    public IdolSearchResponseHandler(IdolSearchActivity idolSearchActivity, String string) {
        super(string);
        activity = idolSearchActivity;
    }

    /**
     * A null argument is rejected. Data that is not a JSONArray is treated as null and the method
     * returns without changing anything.
     */
    @Override
    public void onData(Object object) {
        try {
            JSONArray array;
            if (object != null) {
                if (!(object instanceof JSONArray)) {
                    object = null;
                }
                array = (JSONArray)object;
                if (array != null) {
                    int i;
                    int length = array.length();
                    for (i = 0; i < length; ++i) {
                        // The opt methods of org.json return an empty string or 0 for missing
                        // keys. getJSONObject throws when an element is not an object, which
                        // aborts the loop and leaves earlier records already added.
                        String id = array.getJSONObject(i).optString("id");
                        String name = array.getJSONObject(i).optString("name");
                        long monthCount = array.getJSONObject(i).optLong("month_count");
                        int lastMonthRank = array.getJSONObject(i).optInt("last_month_rank");
                        int monthRank = array.getJSONObject(i).optInt("month_rank");
                        int lastYearRank = array.getJSONObject(i).optInt("last_year_rank");
                        int yearRank = array.getJSONObject(i).optInt("year_rank");
                        long totalCount = array.getJSONObject(i).optLong("total_count");
                        long yearCount = array.getJSONObject(i).optLong("year_count");
                        String mainImage = array.getJSONObject(i).optString("main_image");
                        // Records are appended one by one, in array order.
                        List<IdolInfoData> list = this.activity.searchResults;
                        Intrinsics.checkExpressionValueIsNotNull(id, "id");
                        Intrinsics.checkExpressionValueIsNotNull(name, "name");
                        Intrinsics.checkExpressionValueIsNotNull(mainImage, "main_image");
                        IdolInfoData idolInfoData = new IdolInfoData(id, name, monthCount, lastMonthRank, monthRank, lastYearRank, yearRank, totalCount, yearCount, mainImage);
                        list.add(idolInfoData);
                    }
                    // The refresh runs once, after the loop and not per item. An adapter that was
                    // never set raises Kotlin's uninitialized-property error.
                    RecyclerView.Adapter adapter = this.activity.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                }
                return;
            }
            Intrinsics.checkNotNullParameter(null, "data");
            throw null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Lets the checked JSON exceptions pass without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
