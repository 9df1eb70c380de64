package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for Android-PickerView's BasePickerView: the real library is not served here; called
 * members only.
 *
 * The picker lives in a plain android Dialog: a FrameLayout root holding the container (a title bar
 * with 取消 / title / 确定, then a row of pickers). The cancel and confirm buttons carry the tags
 * "cancel" and "confirm". In dialog mode the window is a centred full-width dialog; otherwise it is
 * pinned full-width to the bottom, and getDialog() answers null.
 */
public abstract class BasePickerView {

    protected final Context context;
    private final boolean mIsDialog;
    private final Dialog mDialog;
    private final LinearLayout mContentContainer;
    private final LinearLayout mPickerLayout;

    protected BasePickerView(Context context, String title, boolean isDialog) {
        this.context = context;
        mIsDialog = isDialog;

        FrameLayout rootView = new FrameLayout(context);

        mContentContainer = new LinearLayout(context);
        mContentContainer.setOrientation(LinearLayout.VERTICAL);
        mContentContainer.setBackgroundColor(Color.WHITE);
        rootView.addView(mContentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, isDialog ? Gravity.CENTER : Gravity.BOTTOM));

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);

        TextView cancelTv = new TextView(context);
        cancelTv.setText("取消");
        cancelTv.setTag("cancel");
        cancelTv.setPadding(padding, padding, padding, padding);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        titleBar.addView(cancelTv);

        TextView titleTv = new TextView(context);
        titleTv.setText(title == null ? "" : title);
        titleTv.setGravity(Gravity.CENTER);
        titleBar.addView(titleTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView confirmTv = new TextView(context);
        confirmTv.setText("确定");
        confirmTv.setTag("confirm");
        confirmTv.setPadding(padding, padding, padding, padding);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm(v);
                dismiss();
            }
        });
        titleBar.addView(confirmTv);
        mContentContainer.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mPickerLayout = new LinearLayout(context);
        mPickerLayout.setOrientation(LinearLayout.HORIZONTAL);
        mPickerLayout.setGravity(Gravity.CENTER);
        mContentContainer.addView(mPickerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(rootView);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(isDialog ? Gravity.CENTER : Gravity.BOTTOM);
        }
    }

    /**
     * Reports the current selection to the listener; the dialog is dismissed afterwards.
     */
    protected abstract void onConfirm(View v);

    /**
     * The row the subclasses put their pickers in.
     */
    protected LinearLayout getPickerLayout() {
        return mPickerLayout;
    }

    protected int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void show() {
        mDialog.show();
    }

    protected void dismiss() {
        mDialog.dismiss();
    }

    /**
     * The dialog, in dialog mode only (setIsDialog(true) / isDialog(true)); null otherwise.
     */
    public Dialog getDialog() {
        return mIsDialog ? mDialog : null;
    }

    /**
     * The container of title bar and pickers, a child of the dialog's FrameLayout root.
     */
    public ViewGroup getDialogContainerLayout() {
        return mContentContainer;
    }
}
