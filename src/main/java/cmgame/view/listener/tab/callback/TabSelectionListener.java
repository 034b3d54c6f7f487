package cmgame.view.listener.tab.callback;

/**
 * A callback interface for tab selection changes.
 * <p>
 * 点击与重复点击事件
 */
public interface TabSelectionListener {
    /**
     * Called with the index of the newly chosen tab.
     */
    void onTabSelected(int position);

    /**
     * Called when the current tab is clicked again.
     */
    void onTabReselected(int position);
}
