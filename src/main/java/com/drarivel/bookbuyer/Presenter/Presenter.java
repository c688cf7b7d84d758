/*
 * Contract that BasePresenter implements: register a BaseBean model and a View, read the view
 * back, fetch data, tear down, and record the connection state.
 */
package com.drarivel.bookbuyer.Presenter;

import com.drarivel.bookbuyer.Bean.BaseBean;
import com.drarivel.bookbuyer.view.View;

public interface Presenter<M extends BaseBean, V extends View> {

    void registerModel(M model);

    void registerView(V view);

    V getView();

    void getData();

    void destroy();

    void ifConnected(boolean isConnected);
}
