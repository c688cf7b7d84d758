/*
 * Callback contract for components that react when the system reports low memory.
 */
package com.drarivel.bookbuyer;

public interface OnLowMemoryListener {
    /**
     * 当系统内存不足时回调该方法，一般在该方法内做缓存清除的工作
     */
    public void onLowMemoryReceived();
}
