/*
 * Adds a loginResult callback, also untyped, on top of BaseView's methods.
 */
package com.drarivel.bookbuyer.view;

public interface LoginView extends BaseView {
    void loginResult(Object obj);
}
