package com.quadara.chimed_base.framework;

/**
 * Answer of an asynchronous call: the result, a cached result, or an error.
 */
public interface AsyncCallback<T, E> {

    void onSuccess(T result);

    /**
     * A result that comes from a cache, not from the call itself.
     */
    void onCache(T cacheResult);

    void onError(E error);
}
