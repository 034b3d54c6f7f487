/*
 * Handles a points list response. Each array element's id and points are added to the fragment's
 * rewardQueue as a MidongData, and showNextReward is called when the queue is non-empty. Data that
 * is not a JSONArray is ignored. Any throwable, including a JSONException from getJSONObject, is
 * rethrown as is, without wrapping.
 */
package app.home.task;

import app.api.DataCallback;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;

public final class PointsCallback extends DataCallback {

    public final HomeFragment manager;

    public PointsCallback(HomeFragment manager, String name) {
        super(name);
        this.manager = manager;
    }

    @Override
    public void onData(Object data) {
        try {
            if (data == null) {
                Intrinsics.checkNotNullParameter(null, "data");
                throw null;
            }
            JSONArray json = data instanceof JSONArray ? (JSONArray) data : null;
            if (json != null) {
                int length = json.length();
                int i = 0;
                while (i < length) {
                    int id = json.getJSONObject(i).optInt("id");
                    // Missing keys become 0 through optInt. If an element is not an object,
                    // getJSONObject throws, and the elements before it stay queued.
                    int points = json.getJSONObject(i).optInt("points");
                    manager.rewardQueue.add(new MidongData(id, points));
                    ++i;
                }

                // The whole queue is checked, so entries still waiting from earlier also trigger
                // showNextReward when this response added none.
                if (manager.rewardQueue.size() > 0) {
                    HomeFragment.showNextReward(manager);
                }
            }
        } catch (Throwable thrown) {
            throw PointsCallback.<RuntimeException>sneakyThrow(thrown);
        }
    }

    // Rethrows any exception, checked ones such as JSONException included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
