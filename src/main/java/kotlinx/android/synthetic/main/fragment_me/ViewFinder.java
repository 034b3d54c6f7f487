package kotlinx.android.synthetic.main.fragment_me;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Looks a view of layout fragment_me up in the fragment's view; null while the fragment has no view.
 * Java-typed, so the Kotlin properties beside it stay nullable as the removed plugin made them.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T find(Fragment fragment, int id) {
        View root = fragment.getView();
        return root == null ? null : root.<T>findViewById(id);
    }
}
