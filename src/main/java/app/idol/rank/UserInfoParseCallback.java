package app.idol.rank;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.RecyclerView;

import app.api.DataCallback;
import app.idol.detail.IdolInfoData;
import app.util.SessionState;
import app.util.UnionInfo;
import app.util.UserInfo;

import c.h.b.j;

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
        // Null data raises NullPointerException through `throw null`.
        if (data == null) {
            e.l.b.d_2.a("data");
            throw null;
        }
        if(data instanceof JSONObject) {
            obj = (JSONObject) data;
        }
        // A missing key or non-object data makes String.valueOf pass the text "null" to the
        // parser.
        JSONObject jSONObject = obj != null ? obj.optJSONObject("user_info") : null;
        // All three session fields are assigned before any adapter is notified.
        SessionState.currentUser = new j().a(String.valueOf(jSONObject), UserInfo.class);
        j jsonParser = new j();
        JSONObject jSONObject2 = obj != null ? obj.optJSONObject("union_info") : null;
        String valueOf = String.valueOf(jSONObject2);
        Class<UnionInfo> cls = UnionInfo.class;
        SessionState.currentUnion = jsonParser.a(valueOf, cls);
        j jsonParser2 = new j();
        JSONObject jSONObject3 = obj != null ? obj.optJSONObject("idol_info") : null;
        SessionState.meta = jsonParser2.a(String.valueOf(jSONObject3), IdolInfoData.class);
        IdolRankFragment fragment = this.fragment;
        int i = fragment.currentTab;
        RecyclerView.Adapter adapter;
        // Only tabs 1 and 2 redraw, and only row 0. Any other tab returns after the session fields
        // have already changed.
        if (i != 1) {
            if (i != 2) {
                return;
            }
            adapter = IdolRankFragment.getYearRankAdapter(fragment);
        } else {
            adapter = IdolRankFragment.getMonthRankAdapter(fragment);
        }
        adapter.notifyItemChanged(0);
    }
}
