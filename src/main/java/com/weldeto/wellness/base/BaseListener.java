/*
 * Async result callback: onSuccess receives the data, onFail an error message.
 */
package com.weldeto.wellness.base;

public interface BaseListener<T> {
    void onSuccess(T data);

    void onFail(String msg);
}
