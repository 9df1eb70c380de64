package com.solsatro.cn.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsatro.cn.R;

/**
 * 标题栏：左边返回，中间标题，右边菜单文字
 * 标题和菜单文字来自布局属性 app:topTitle、app:rightMenu
 */
public class TopViewLayout extends RelativeLayout {
    private TextView mBackTv;
    private TextView mTitleTv;
    private TextView mRightMenuTv;

    public TopViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopViewLayout);
        String title = a.getString(R.styleable.TopViewLayout_topTitle);
        String rightMenu = a.getString(R.styleable.TopViewLayout_rightMenu);
        a.recycle();

        setMinimumHeight(dp2px(48));

        mBackTv = createText("< 返回", 15);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(mBackTv, backParams);

        mTitleTv = createText(title, 18);
        mTitleTv.setSingleLine(true);
        mTitleTv.setEllipsize(TextUtils.TruncateAt.END);
        mTitleTv.setMaxWidth(getResources().getDisplayMetrics().widthPixels * 3 / 5);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTitleTv, titleParams);

        // 右侧菜单有文字才显示
        mRightMenuTv = createText(rightMenu, 15);
        mRightMenuTv.setVisibility(TextUtils.isEmpty(rightMenu) ? GONE : VISIBLE);
        LayoutParams menuParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        menuParams.addRule(ALIGN_PARENT_RIGHT);
        menuParams.addRule(CENTER_VERTICAL);
        addView(mRightMenuTv, menuParams);
    }

    private TextView createText(String text, int sp) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(getResources().getColor(R.color.text_color_28));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(dp2px(12), dp2px(10), dp2px(12), dp2px(10));
        return textView;
    }

    private int dp2px(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 返回键关闭该页面
     */
    public void setFinishActivity(final Activity activity) {
        mBackTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void setBackOnClickListener(OnClickListener listener) {
        mBackTv.setOnClickListener(listener);
    }

    public void setRightMenuListener(OnClickListener listener) {
        mRightMenuTv.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }
}
