package ad.init;

/**
 * Both methods take plain strings; neither uses the type parameter T.
 */
public interface ResultCallback<T> {
    void onSuccess(String result);

    void onFailure(String msg);
}
