/*
 * Shows the result screen after stock has been added and paid for, and sends the user on from
 * there. initData reads the order number and id from the launching intent. The back arrow and the
 * finish button both open MainActivity with position 3, while the next button opens
 * StockDetailsActivity for the stored id. Each of these routes also calls finish.
 */
package com.solsatro.cn.mvp.home.stock.add.pay.success;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.base.BasePresenter;
import com.solsatro.cn.mvp.home.stock.stockrecord.details.StockDetailsActivity;
import com.solsatro.cn.mvp.main.MainActivity;
import com.solsatro.cn.view.TopViewLayout;

public class AddStockSuccessActivity extends BaseActivity {

    @BindView(R.id.topview)
    TopViewLayout mTopview;

    private String mOrderNo;
    /**
     * Passed on unchanged as the details screen's "id" extra; it is null if the launcher gave
     * none.
     */
    private String mId;

    @Override
    public void initData() {
        mTopview.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(AddStockSuccessActivity.this, MainActivity.class);
                intent.putExtra("position",3);
                startActivity(intent);
                finish();
            }
        });

        Intent intent=getIntent();
        mOrderNo=intent.getStringExtra("orderNo");
        mId=intent.getStringExtra("id");

    }

    @OnClick({R.id.tv_finish, R.id.tv_next})
    void click(View view){
        // The matching branch fills in this intent; the default branch starts nothing.
        Intent intent=new Intent();
        switch (view.getId()){
            case R.id.tv_finish:
                intent.setClass(this, MainActivity.class);
                intent.putExtra("position",3);
                startActivity(intent);
                finish();
            break;

            case R.id.tv_next:
                intent.setClass(this, StockDetailsActivity.class);
                intent.putExtra("id",mId);
                intent.putExtra("isSuccess",true);
                startActivity(intent);
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_stock_success;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
