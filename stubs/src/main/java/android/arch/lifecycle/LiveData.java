// Stand-in for android.arch.lifecycle:livedata-core 1.1.1 (not served): what support 28 calls at run time.
// Observers are told of each new value; they are not tied to their owner's lifecycle.
package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public abstract class LiveData<T> {
    private final List<Observer<? super T>> observers = new ArrayList<>();
    private T value;

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        observeForever(observer);
    }

    /**
     * Unlike the library, a new observer misses the current value.
     */
    public void observeForever(Observer<? super T> observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
            if (observers.size() == 1) {
                onActive();
            }
        }
    }

    public void removeObserver(Observer<? super T> observer) {
        if (observers.remove(observer) && observers.isEmpty()) {
            onInactive();
        }
    }

    /**
     * Removes every observer, whatever its owner, unlike the library.
     */
    public void removeObservers(LifecycleOwner owner) {
        for (Observer<? super T> o : new ArrayList<>(observers)) {
            removeObserver(o);
        }
    }

    protected void postValue(final T value) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setValue(value);
            }
        });
    }

    /**
     * The library throws here off the main thread.
     */
    protected void setValue(T value) {
        this.value = value;
        for (Observer<? super T> o : new ArrayList<>(observers)) {
            o.onChanged(value);
        }
    }

    public T getValue() {
        return value;
    }

    public boolean hasObservers() {
        return !observers.isEmpty();
    }

    public boolean hasActiveObservers() {
        return !observers.isEmpty();
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }
}
