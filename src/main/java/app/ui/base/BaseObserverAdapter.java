/*
 * Abstract base holding a list of DataSetObserver; the list is null until assigned.
 */
package app.ui.base;

import android.database.DataSetObserver;

import java.util.List;

public abstract class BaseObserverAdapter implements ObserverSource {

    public List<DataSetObserver> observers;
}
