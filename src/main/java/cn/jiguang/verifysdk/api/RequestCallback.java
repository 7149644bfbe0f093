/*
 * Generic callback taking a result code and a typed payload.
 */
package cn.jiguang.verifysdk.api;

/**
 * 通用结果回调
 */
public interface RequestCallback<T> {
    void onResult(int code, T msg);
}
