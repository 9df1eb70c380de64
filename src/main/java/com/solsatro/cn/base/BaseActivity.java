/*
 * Runs every page through a fixed setup in onCreate: layout, view binding, presenter creation,
 * EventBus registration and finally the subclass's initData, so initData can use bound views and
 * mPresenter. onDestroy undoes these steps: it closes the loading dialog, detaches the presenter
 * so pending requests are cancelled, unregisters from EventBus and releases the bindings.
 * BaseFragment reuses hasSubscriber.
 */
package com.solsatro.cn.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.solsatro.cn.utils.AvToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity基类：布局、ButterKnife绑定、Presenter、EventBus注册
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    protected P mPresenter;
    protected Context mContext;
    private Unbinder mUnbinder;
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId 在 setContentView 之前调用：引导页在里面设置窗口属性
        int layoutId = getLayoutId();
        setContentView(layoutId);
        // Binding must follow setContentView, since ButterKnife looks up views in the inflated
        // layout.
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        mPresenter = createPresenter();
        // EventBus refuses to register an object with no @Subscribe methods, or one already
        // registered, so both are checked first.
        if (hasSubscriber(this) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
    }

    /**
     * 有 @Subscribe 方法的页面才能注册到 EventBus
     */
    static boolean hasSubscriber(Object subscriber) {
        // Walks from the runtime class up through its superclasses and stops at the first class
        // whose name starts with android, which includes androidx, so only app classes are
        // scanned.
        for (Class<?> c = subscriber.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    public abstract void initData();

    @Override
    public void showError(String msg) {
        AvToast.makeText(this, msg);
    }

    public void showLoading() {
        // The dialog is created on the first call and reused by later calls.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage("加载中...");
        }
        mLoadingDialog.show();
    }

    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
