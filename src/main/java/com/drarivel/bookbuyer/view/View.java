/*
 * The root view contract, whose implementers receive failures through onError as Throwable.
 */
package com.drarivel.bookbuyer.view;

/**
 * 类描述：接口基类，View层必须实现的接口方法
 */

public interface View {
    void onError(Throwable e);
}
