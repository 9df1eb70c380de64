/*
 * Turns each response into one of two callbacks: code BaseModel.SUCCESS goes to onSuccess, and any
 * other code or stream error goes to onError(String).
 */
package com.solsatro.cn.base;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;

/**
 * 统一处理接口返回：成功的回调 onSuccess，失败的（业务失败或网络错误）回调 onError
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {
    protected BaseView view;
    protected int page;

    public BaseObserver(BaseView view, int page) {
        this.view = view;
        this.page = page;
    }

    @Override
    public void onNext(T o) {
        // T must be a BaseModel subclass, or this cast throws.
        BaseModel model = (BaseModel) o;
        if (model.code == BaseModel.SUCCESS) {
            onSuccess(o);
        } else {
            onError(model.msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Any IOException shows a fixed network message; other errors pass their own message,
        // which may be null.
        onError(e instanceof IOException ? "网络连接失败，请稍后重试" : e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T o);

    public abstract void onError(String msg);
}
