/*
 * Shows the details of one message. initData reads the "id" intent extra and, if it is present,
 * asks the presenter to fetch that message using Constants.TOKEN. The presenter calls back into
 * getMessageDetails, which fills the title, source, time and content text views. Those view fields
 * are filled by MessageDetailsActivity_ViewBinding before initData can use them.
 */
package com.solsatro.cn.mvp.message.details;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.mvp.message.MessageModel;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.view.TopViewLayout;

public class MessageDetailsActivity extends BaseActivity<MessageDetailsPresenter> implements MessageDetailsView{
    @BindView(R.id.topview)
    TopViewLayout mTopview;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_source)
    TextView mSourceTv;
    @BindView(R.id.tv_time)
    TextView mTimeTv;
    @BindView(R.id.tv_content)
    TextView mContentTv;

    /**
     * The message id taken from the intent; when it is null or empty, no request is made.
     */
    private String mId;
    private MessageModel mModel;

    @Override
    public void initData() {
        mTopview.setFinishActivity(this);
        mId = getIntent().getStringExtra("id");
        // If the id is missing, no request is sent and the screen keeps whatever text the layout
        // defines.
        if(!TextUtils.isEmpty(mId)){
            mPresenter.getMessageDetails(Constants.TOKEN,mId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_details;
    }

    @Override
    protected MessageDetailsPresenter createPresenter() {
        return new MessageDetailsPresenter(this);
    }

    @Override
    public void getMessageDetails(MessageDetailsDataModel model) {
        // A null response or a null data field is ignored, so the views keep their current text.
        if(model != null && model.data != null){
            mModel = model.data;

            // Each field is written only when it is non-empty, so a blank field leaves the layout
            // text in place instead of clearing it.
            if(!TextUtils.isEmpty(mModel.title)){
                mTitleTv.setText(mModel.title);
            }
            if(!TextUtils.isEmpty(mModel.ref)){
                // Fixed Chinese labels are put in front of the source and the time, for example
                // "来源：" followed by ref.
                mSourceTv.setText("来源："+mModel.ref);
            }
            if(!TextUtils.isEmpty(mModel.content)){
                mContentTv.setText(mModel.content);
            }
            if(!TextUtils.isEmpty(mModel.createTime)){
                mTimeTv.setText("发布于："+mModel.createTime);
            }

        }
    }
}
