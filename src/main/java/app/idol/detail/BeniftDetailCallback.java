/*
 * Handles the benefit-detail response for BeniftDetailActivity. Gson parses a JSON object payload
 * into BeniftData; its title goes into the toolbar, and its image list backs an ImageAdapter shown
 * in the activity's RecyclerView with a vertical LinearLayoutManager.
 */
package app.idol.detail;

import com.google.gson.Gson;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.DataCallback;

import app.list.adapter.ImageAdapter;

import cn.torlador.idol.R;
import cn.torlador.idol.modules.idol.BeniftDetailActivity;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class BeniftDetailCallback extends DataCallback {
    public final BeniftDetailActivity activity;

    @Override
    public void onData(Object obj) {
        if (obj != null) {
            JSONObject jsonObject = (JSONObject) (!(obj instanceof JSONObject) ? null : obj);
            // Payloads that are not a JSONObject are ignored, and no UI work is done once the
            // activity is finishing.
            if (jsonObject != null && !activity.isFinishing()) {
                BeniftData beniftData = new Gson().fromJson(jsonObject.toString(), BeniftData.class);
                TextView textView = (TextView) activity.findCachedView(R.id.toolbarTitle);
                // If the cached view lookup returned null, this throws and names the view.
                Intrinsics.checkExpressionValueIsNotNull(textView, "toolbarTitle");
                textView.setText(beniftData.title);
                ImageAdapter imageAdapter = new ImageAdapter(beniftData.imagesList);
                RecyclerView recyclerView = (RecyclerView) activity.findCachedView(R.id.recyclerView);
                Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
                recyclerView.setAdapter(imageAdapter);
                RecyclerView recyclerView2 = (RecyclerView) activity.findCachedView(R.id.recyclerView);
                Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "recyclerView");
                recyclerView2.setLayoutManager(new LinearLayoutManager(activity));
            }
        } else {
            // A null payload makes Intrinsics throw and name the parameter, so the throw null is
            // not reached.
            Intrinsics.checkNotNullParameter(null, "data");
            throw null;
        }
    }

    public BeniftDetailCallback(BeniftDetailActivity beniftDetailActivity, String str) {
        super(str);
        this.activity = beniftDetailActivity;
    }
}
