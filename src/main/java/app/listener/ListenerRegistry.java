/*
 * Process-wide list of change listeners, reached through InstanceHolder.instance, with
 * synchronized add, clear and notify.
 */
package app.listener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListenerRegistry {

    public List<Listener> listeners= new ArrayList<Listener>();

    private ListenerRegistry() {}

    public synchronized void clearListeners() {
        listeners.clear();
    }

    public synchronized void addListener(Listener listener) {
        // Null listeners, and listeners already present by equals, are skipped.
        if ((listener != null) && (listeners.contains(listener) == false)) {
            listeners.add(listener);
        }
    }

    /**
     * Listeners run in the order they were added and under the registry lock; onChanged must not
     * add or clear listeners while this list is being iterated.
     */
    public synchronized void notifyListeners() {
        Iterator<Listener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            Listener listener = iterator.next();
            if (listener != null) {
                listener.onChanged();
            }
        }
    }

    public interface Listener {

        public abstract void onChanged();
    }
    
    public static final class InstanceHolder {

        /**
         * Created once, when InstanceHolder is first used.
         */
        public static final ListenerRegistry instance = new ListenerRegistry();
    }
}
