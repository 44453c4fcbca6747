/*
 * Lets a caller observe this object just once: the observer is wrapped so that, after the first
 * value it receives, the wrapper unregisters itself and drops its references.
 */
package com.tools.base.live;

import androidx.lifecycle.Observer;

import com.obraren.tool.base.live.Live;

import org.jetbrains.annotations.NotNull;

public class LiveDecoration <T> extends Live<T> {


    public void observeForeverOnce(@NotNull Observer<? super T> observer) {
        // The wrapper is built with oneShot true, so the first onChanged call both forwards the
        // value and removes the wrapper.
        Observer wrapper = new OnceObserver<T>(this, observer, true);
        super.observeForever(wrapper);
    }

    private static class OnceObserver<T> implements Observer<T> {

        private Observer<? super T> delegate;
        private Live<T> liveData;
        private final boolean oneShot;

        public OnceObserver(Live<T> liveData, Observer<? super T> delegate) {
            this(liveData, delegate, false);
        }

        public OnceObserver(Live<T> liveData, Observer<? super T> delegate, boolean oneShot) {
            this.liveData = liveData;
            this.delegate = delegate;
            this.oneShot = oneShot;
        }

        @Override
        public void onChanged(T t) {
            delegate.onChanged(t);
            if (oneShot) {
                // Removal must use this wrapper instance, because the wrapper is what was
                // registered. Nulling the fields afterwards stops it from holding the delegate or
                // the owner.
                liveData.removeObserver(this);
                liveData = null;
                delegate = null;
            }
        }
    }
}
