package app.util;

/**
 * 值改变监听接口类
 */
public interface ValueListener {
    /**
     * 数值改变
     *
     * @param value 最新值
     */
    void onValueChanged(int value);
}
