package com.cynelin.common.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;

/**
 * A MutableLiveData whose new observers do not get the value set before they started observing;
 * they get only the values set afterwards. getValue still reads the current value. Java, so that
 * Kotlin callers keep the {@code value = x} property syntax.
 */
public class UnPeekLiveData<T> extends MutableLiveData<T> {
    private int version = 0;
    private final HashMap<Observer<? super T>, Observer<? super T>> wrappers = new HashMap<>();

    public UnPeekLiveData() {
        super();
    }

    public UnPeekLiveData(T value) {
        super(value);
    }

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, wrap(observer));
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(wrap(observer));
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        Observer<? super T> wrapper = wrappers.remove(observer);
        if (wrapper != null) {
            super.removeObserver(wrapper);
        } else {
            wrappers.values().remove(observer);
            super.removeObserver(observer);
        }
    }

    private Observer<? super T> wrap(Observer<? super T> observer) {
        final int start = version;
        Observer<T> wrapper = value -> {
            if (version > start) observer.onChanged(value);
        };
        wrappers.put(observer, wrapper);
        return wrapper;
    }
}
