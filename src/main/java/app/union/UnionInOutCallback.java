/*
 * Fills the union expense list screen from a JSON array response. Each element becomes an
 * UnionOutRecord appended to the activity's shared expenseList, which the activity's
 * expenseAdapter displays. The empty-state image and text are hidden first and shown again only if
 * the list is still empty after appending.
 */
package app.union;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.DataCallback;

import cn.torlador.idol.R;
import cn.torlador.idol.modules.union.UnionInOutActivity;

import okhttp3.ResponseBody;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;

public final class UnionInOutCallback extends DataCallback {
    public final UnionInOutActivity activity;

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        super.onFailure(call, throwable);
    }

    @Override
    public void onData(Object data) {
        try {
            JSONArray inArray;
            if (data instanceof JSONArray) {
                inArray = (JSONArray)data;
            } else {
                inArray = null;
            }

            ImageView noRecordImageView = (ImageView)this.activity._$_findCachedViewById(R.id.noRecordImageView);
            // 8 is View.GONE; the 0 used further down is View.VISIBLE.
            noRecordImageView.setVisibility(8);
            TextView noRecordTextView = (TextView)this.activity._$_findCachedViewById(R.id.noRecordTextView);
            noRecordTextView.setVisibility(8);
            if (inArray != null) {
                RecyclerView recyclerView = (RecyclerView)this.activity._$_findCachedViewById(R.id.inOutRecyclerView);
                // The adapter is attached on every array response; a response that is not an array
                // leaves the RecyclerView as it was.
                recyclerView.setAdapter(this.activity.expenseAdapter);
                if (inArray.length() > 0) {
                    int length = inArray.length();
                    for (int i = 0; i < length; i++) {
                        long createTime = inArray.getJSONObject(i).optLong("create_time");
                        String title = inArray.getJSONObject(i).optString("title");
                        long coins = inArray.getJSONObject(i).optLong("coins_cost");
                        String cover = inArray.getJSONObject(i).optString("benefit_cover");
                        int progress = inArray.getJSONObject(i).optInt("progress");
                        String certificate = inArray.getJSONObject(i).optString("certificate");
                        // Records are appended, never replaced, so a second response adds to the
                        // entries of earlier ones; absent keys give 0 or an empty string.
                        List<UnionOutRecord> expenseList = this.activity.expenseList;
                        expenseList.add(new UnionOutRecord(createTime, title, coins, cover, progress, certificate));
                    }
                }
            }

            // Checked against the whole list, so records from earlier responses keep the empty
            // state hidden even when this response had none.
            if (this.activity.expenseList.size() == 0) {
                ImageView imageView = (ImageView)this.activity._$_findCachedViewById(R.id.noRecordImageView);
                imageView.setVisibility(0);
                TextView textView = (TextView)this.activity._$_findCachedViewById(R.id.noRecordTextView);
                textView.setVisibility(0);
            }

            this.activity.expenseAdapter.notifyDataSetChanged();
        } catch (JSONException exception) {
            // A JSONException from getJSONObject, for example for an element that is not an
            // object, leaves onData unchecked; records added before that element stay in the list
            // and no notify is sent.
            throw sneakyThrow(exception);
        }
    }

    public UnionInOutCallback(UnionInOutActivity activity, String requestName) {
        super(requestName);
        this.activity = activity;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler accept throwing a checked exception, and the
        // RuntimeException return type lets callers write throw sneakyThrow(e); the method never
        // returns normally.
        throw (T) thrown;
    }
}
