/*
 * Fills IdolDetailActivity's guardian list from a JSON array response. The empty-state image and
 * text are hidden first. Each array element becomes an IdolCheckinListData appended to the
 * activity's guardianList, which backs guardianAdapter. The empty state is shown again only if
 * that list is still empty, and then the adapter is told its whole data set changed. Failures go
 * to DataCallback after null checks.
 */
package app.idol.detail;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.DataCallback;

import cn.torlador.idol.R;
import cn.torlador.idol.modules.idol.IdolDetailActivity;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import java.util.List;

import org.json.JSONArray;

public final class FansListCallback extends DataCallback {
    public final IdolDetailActivity activity;

    @Override
    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable throwable) {
        if (call == null) {
            Intrinsics.checkNotNullParameter(null, "call");
            throw null;
        } else if (throwable != null) {
            super.onFailure(call, throwable);
        } else {
            Intrinsics.checkNotNullParameter(null, "throwable");
            throw null;
        }
    }

    @Override
    public void onData(Object obj) {
        try {
            if (obj != null) {
                // A payload of any other type becomes null here: no rows are added, but the
                // empty-state check below still runs against the list as it stands.
                JSONArray jsonArray = (JSONArray) (!(obj instanceof JSONArray) ? null : obj);
                ImageView imageView = (ImageView) activity.findCachedView(R.id.noRecordImageView);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "noRecordImageView");
                // Hiding both views first means the size check below is the only place that
                // decides whether the empty state shows.
                imageView.setVisibility(8);
                TextView textView = (TextView) activity.findCachedView(R.id.noRecordTextView);
                Intrinsics.checkExpressionValueIsNotNull(textView, "noRecordTextView");
                textView.setVisibility(8);
                if (jsonArray != null) {
                    RecyclerView recyclerView = (RecyclerView) activity.findCachedView(R.id.fansRecyclerView);
                    Intrinsics.checkExpressionValueIsNotNull(recyclerView, "fansRecyclerView");
                    // The adapter is attached on every array response. It reads
                    // activity.guardianList, so rows added below appear after
                    // notifyDataSetChanged.
                    recyclerView.setAdapter(activity.guardianAdapter);
                    if (jsonArray.length() > 0) {
                        int length = jsonArray.length();
                        // getJSONObject throws a checked JSONException when an element is not an
                        // object. The catch below rethrows it, and any rows already appended stay
                        // in the list.
                        for (int i = 0; i < length; i++) {
                            String name = jsonArray.getJSONObject(i).optString("name");
                            // Missing keys fall back to org.json defaults: 0 for checkin_days, and
                            // non-null strings for name and avatar.
                            int checkinDays = jsonArray.getJSONObject(i).optInt("checkin_days");
                            String avatar = jsonArray.getJSONObject(i).optString("avatar");
                            List<IdolCheckinListData> list = activity.guardianList;
                            Intrinsics.checkExpressionValueIsNotNull(name, "title");
                            Intrinsics.checkExpressionValueIsNotNull(avatar, "benefit_cover");
                            // Rows are added to whatever the list already holds. For example, two
                            // entries added to an empty list leave size 2, and the empty state
                            // stays hidden.
                            list.add(new IdolCheckinListData(name, checkinDays, avatar));
                        }
                    }
                }
                // A size of 0 means neither this response nor earlier ones added rows, so both
                // empty-state views become visible (0 is View.VISIBLE).
                if (activity.guardianList.size() == 0) {
                    ImageView imageView2 = (ImageView) activity.findCachedView(R.id.noRecordImageView);
                    Intrinsics.checkExpressionValueIsNotNull(imageView2, "noRecordImageView");
                    imageView2.setVisibility(0);
                    TextView textView2 = (TextView) activity.findCachedView(R.id.noRecordTextView);
                    Intrinsics.checkExpressionValueIsNotNull(textView2, "noRecordTextView");
                    textView2.setVisibility(0);
                }
                activity.guardianAdapter.notifyDataSetChanged();
                return;
            }
            Intrinsics.checkNotNullParameter(null, "data");
            throw null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public FansListCallback(IdolDetailActivity idolDetailActivity, String str) {
        super(str);
        this.activity = idolDetailActivity;
    }

    // Rethrows any throwable (such as a checked JSONException) unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
