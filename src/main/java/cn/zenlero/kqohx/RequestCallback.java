/*
 * On success the body arrives as a String; on failure the exception text does, both on the main
 * thread.
 */
package cn.zenlero.kqohx;

/**
 * Result of an HttpClient request, delivered on the main thread: the response body on success,
 * the error otherwise.
 */
public interface RequestCallback {

    void onSuccess(Object object);

    void onFail(Object object);
}
