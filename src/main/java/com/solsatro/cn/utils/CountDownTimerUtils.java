/*
 * Drives a resend-code countdown on a TextView. While the timer runs, the view is unclickable and
 * grey and shows the remaining seconds. When the timer ends, the view becomes clickable again with
 * the dark background and the original label.
 */
package com.solsatro.cn.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.solsatro.cn.R;

public class CountDownTimerUtils extends CountDownTimer {
	 private TextView mTextView;
	 private Context mContext;

	    public CountDownTimerUtils(Context context,TextView textView, long millisInFuture, long countDownInterval) {
	        super(millisInFuture, countDownInterval);
	        this.mContext = context;
	        this.mTextView = textView;
	    }

	    @Override
	    public void onTick(long millisUntilFinished) {
	        mTextView.setClickable(false);
	        // Integer division truncates, so 4500 ms left shows 4.
	        mTextView.setText("重新获取" + millisUntilFinished / 1000 + "S");
			mTextView.setTextColor(mContext.getResources().getColor(R.color.text_color_bc));
			 mTextView.setBackgroundResource(R.drawable.gray_background);
			// Padding is set after the background because changing the background resource can
			// replace the view's padding with the drawable's; the values are 20 dp at the sides
			// and 8 dp top and bottom.
			mTextView.setPadding(Util.dp2px(mContext.getResources(),20),Util.dp2px(mContext.getResources(),8),Util.dp2px(mContext.getResources(),20),Util.dp2px(mContext.getResources(),8));
	    }

	    @Override
	    public void onFinish() {
	        mTextView.setText("获取验证码");
			mTextView.setTextColor(mContext.getResources().getColor(R.color.text_color_28));
	        mTextView.setClickable(true);
			mTextView.setBackgroundResource(R.drawable.black_background);
			mTextView.setPadding(Util.dp2px(mContext.getResources(),20),Util.dp2px(mContext.getResources(),8),Util.dp2px(mContext.getResources(),20),Util.dp2px(mContext.getResources(),8));
	    }
}
