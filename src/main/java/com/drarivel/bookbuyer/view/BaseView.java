/*
 * Widens View with setData, which takes data of any type as Object.
 */
package com.drarivel.bookbuyer.view;

public interface BaseView extends View {
    void setData(Object data);
}
