/*
 * Parses the user info response into the shared SessionState. Gson reads the user, union and idol
 * details, each from its own JSON section, and the coin balance is read separately. The callback
 * then redraws the first row of the adapter for the current tab: the month adapter for tab 1 and
 * the year adapter for tab 2.
 */
package app.idol.rank;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.RecyclerView;

import app.api.DataCallback;
import app.idol.detail.IdolInfoData;
import app.util.SessionState;
import app.util.UnionInfo;
import app.util.UserInfo;

import com.google.gson.Gson;

import org.json.JSONObject;

public final class UserInfoParseCallback extends DataCallback {
    public final IdolRankFragment fragment;

    public UserInfoParseCallback(IdolRankFragment fragment, String str) {
        super(str);
        this.fragment = fragment;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onData(Object data) {
        JSONObject obj = null;
        if (data == null) {
            Intrinsics.checkNotNullParameter(null, "data");
            throw null;
        }
        if(data instanceof JSONObject) {
            obj = (JSONObject) data;
        }
        JSONObject jSONObject = obj != null ? obj.optJSONObject("user_info") : null;
        // When a section is absent, String.valueOf gives the text null, which Gson reads as a null
        // object, so the session field is cleared rather than kept.
        SessionState.currentUser = new Gson().fromJson(String.valueOf(jSONObject), UserInfo.class);
        // the coin balance the picker and the spend check read
        SessionState.userStatus = jSONObject != null ? jSONObject.optInt("coins") : SessionState.userStatus;
        Gson jsonParser = new Gson();
        JSONObject jSONObject2 = obj != null ? obj.optJSONObject("union_info") : null;
        String valueOf = String.valueOf(jSONObject2);
        Class<UnionInfo> cls = UnionInfo.class;
        SessionState.currentUnion = jsonParser.fromJson(valueOf, cls);
        Gson jsonParser2 = new Gson();
        JSONObject jSONObject3 = obj != null ? obj.optJSONObject("idol_info") : null;
        SessionState.meta = jsonParser2.fromJson(String.valueOf(jSONObject3), IdolInfoData.class);
        IdolRankFragment fragment = this.fragment;
        int i = fragment.currentTab;
        RecyclerView.Adapter adapter;
        // Any other tab value returns without notifying; for example, a currentTab of 0 leaves
        // both adapters untouched.
        if (i != 1) {
            if (i != 2) {
                return;
            }
            adapter = IdolRankFragment.access$getYearRankAdapter$p(fragment);
        } else {
            adapter = IdolRankFragment.access$getMonthRankAdapter$p(fragment);
        }
        adapter.notifyItemChanged(0);
    }
}
