/*
 * Handles the response for a page of the yearly ranking. Each element of the idol_list array
 * becomes an IdolRankData, and the page is appended to the fragment's year list. The callback then
 * refreshes the year adapter, sets its banner and records whether another page may exist. It
 * writes the fragment's fields directly, so the list, the adapter and the hasMoreYear flag are
 * state shared with the fragment.
 */
package app.idol.rank;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.api.DataCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RankListCallback extends DataCallback {
    public final IdolRankFragment fragment;

    public RankListCallback(IdolRankFragment fragment, String str) {
        super(str);
        this.fragment = fragment;
    }

    @Override
    public void onData(Object data) {
        try {
            if (data == null) {
                Intrinsics.checkNotNullParameter(null, "data");
                throw null;
            }
            // If the payload is not a JSONObject, both lookups give null, so nothing is added and
            // no flag changes. If idol_list is missing from an object, getJSONArray throws
            // JSONException instead.
            JSONObject jSONObject = !(data instanceof JSONObject) ? null : (JSONObject) data;
            JSONArray jSONArray = jSONObject != null ? jSONObject.getJSONArray("idol_list") : null;
            JSONObject jSONObject2 = !(data instanceof JSONObject) ? null : (JSONObject) data;
            // optString gives null when "banner" is absent, so the fixed banner is used.
            String string = jSONObject2 != null ? jSONObject2.optString("banner", null) : null;
            if (jSONArray != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("it-->");
                sb.append(jSONArray.length());
                ArrayList arrayList = new ArrayList();
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    // Every field is read with an opt getter, so a missing key gives 0 for numbers
                    // and an empty string for text instead of failing the whole page.
                    String optString = jSONArray.getJSONObject(i).optString("id");
                    int optInt = jSONArray.getJSONObject(i).optInt("month_rank");
                    int optInt2 = jSONArray.getJSONObject(i).optInt("last_month_rank");
                    int optInt3 = jSONArray.getJSONObject(i).optInt("year_rank");
                    int optInt4 = jSONArray.getJSONObject(i).optInt("last_year_rank");
                    String optString2 = jSONArray.getJSONObject(i).optString("name");
                    String optString3 = jSONArray.getJSONObject(i).optString("pic_url");
                    long optLong = jSONArray.getJSONObject(i).optLong("year_count");
                    long optLong2 = jSONArray.getJSONObject(i).optLong("month_count");
                    long optLong3 = jSONArray.getJSONObject(i).optLong("total_count");
                    int optInt5 = jSONArray.getJSONObject(i).optInt("no");
                    Intrinsics.checkExpressionValueIsNotNull(optString, "id");
                    Intrinsics.checkExpressionValueIsNotNull(optString2, "name");
                    Intrinsics.checkExpressionValueIsNotNull(optString3, "main_image");
                    arrayList.add(new IdolRankData(optString, optInt, optInt2, optInt3, optInt4, optString2, optString3, optLong, optLong2, optLong3, optInt5));
                }
                // Items are appended rather than replacing earlier ones, so successive pages build
                // up in the order they arrive.
                this.fragment.yearRankList.addAll(arrayList);
                IdolRankFragment.access$getYearRankAdapter$p(this.fragment).notifyDataSetChanged();
                if (string == null || StringsKt.isBlank(string)) {
                    IdolRankFragment.access$getYearRankAdapter$p(this.fragment).setBannerUrl("http://cdn.rankapp.example/banner/banner_1.png");
                } else {
                    IdolRankFragment.access$getYearRankAdapter$p(this.fragment).setBannerUrl(string);
                }
                // A full page means more may follow. With pageSize 20, a page of 20 sets
                // hasMoreYear to true, while a page of 7, or an empty one, sets it to false.
                this.fragment.hasMoreYear = arrayList.size() >= this.fragment.pageSize;
            }
        } catch (JSONException e) {
            // Passes the checked JSONException up unchanged even though onData declares no throws
            // clause.
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
