/*
 * Keeps the model as a strong reference and the view through a WeakReference, so a presenter that
 * outlives its view does not keep that view reachable. destroy clears both references and then
 * runs the subclass hook.
 */
package com.drarivel.bookbuyer.Presenter;

import com.drarivel.bookbuyer.Bean.BaseBean;
import com.drarivel.bookbuyer.view.View;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<M extends BaseBean, V extends View>
        implements Presenter<M, V> {
    protected M model;
    private WeakReference<V> viewReference;
    boolean isConnected;


    @Override
    public void registerModel(M model) {
        this.model = model;
    }

    @Override
    public void registerView(V view) {
        viewReference = new WeakReference<>(view);
    }

    @Override
    public V getView() {
        // Returns null before registerView, after destroy, or once the garbage collector has
        // reclaimed the view.
        return viewReference == null ? null : viewReference.get();
    }

    @Override
    public void destroy() {
        if (viewReference != null) {
            viewReference.clear();
            viewReference = null;
        }

        if (model != null) {
            model = null;
        }
        // Runs last, so inside the hook getView() already returns null and model is null.
        onViewDestroy();
    }

    @Override
    public void ifConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }

    protected abstract void onViewDestroy();

}
