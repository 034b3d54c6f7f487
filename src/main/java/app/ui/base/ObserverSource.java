/*
 * Member-less interface that BaseObserverAdapter implements.
 */
package app.ui.base;

public interface ObserverSource {
}
