/*
 * Fills the union detail screen from a JSON object response. The cover is loaded circle-cropped
 * into the icon, and the member count, id, description and title are written into their views. A
 * response that is not a JSONObject leaves the screen unchanged.
 */
package app.union;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.DataCallback;

import cn.torlador.idol.R;
import cn.torlador.idol.modules.union.UnionDetailActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import org.json.JSONObject;

public final class UnionDetailCallback extends DataCallback {
    public final UnionDetailActivity activity;

    @Override
    public void onData(Object data) {
        JSONObject jsonObject;
        if (data instanceof JSONObject) {
            jsonObject = (JSONObject)data;
        } else {
            jsonObject = null;
        }

        if (jsonObject != null) {
            // message of a debug log that this build does not print
            String message = "it-->" + jsonObject.length();

            jsonObject.optInt("chairman_id");
            // optString returns an empty string rather than null when the key is absent, so a
            // response without a cover still passes an empty string to Glide.
            String cover = jsonObject.optString("cover");
            final String description = jsonObject.optString("description");
            // Missing numeric keys read as 0, so a response without an id shows "ID:0" and a
            // missing member count shows zero members.
            final int id = jsonObject.optInt("id");
            final int memberCount = jsonObject.optInt("member_count");
            String title = jsonObject.optString("title");
            if (cover != null) {
                RequestBuilder<Drawable> request = Glide.with(this.activity).load(cover);
                RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
                // DiskCacheStrategy.ALL keeps both the downloaded source and the transformed image
                // on disk, so showing the same union again can skip the download.
                request.apply(options).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView)this.activity._$_findCachedViewById(R.id.unionIcon));
            }

            ((TextView)this.activity._$_findCachedViewById(R.id.unionUserCount)).setText("成员:" + memberCount + "人");
            ((TextView)this.activity._$_findCachedViewById(R.id.unionIdText)).setText("ID:" + id);
            ((TextView)this.activity._$_findCachedViewById(R.id.unionDesc)).setText(description);
            ((TextView)this.activity._$_findCachedViewById(R.id.toolbarTitle)).setText(title);
        }

    }

    public UnionDetailCallback(UnionDetailActivity activity, String requestName) {
        super(requestName);
        this.activity = activity;
    }
}
