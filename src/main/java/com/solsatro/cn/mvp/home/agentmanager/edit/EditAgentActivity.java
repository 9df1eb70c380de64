/*
 * Screen for entering an agent's details: name, region, street address, contact, mobile number and
 * landline. initData wires the top bar's back action and builds the region picker, and a selection
 * there joins the province, city and county names into the region text view. Tapping submit runs
 * getTextForET, which reads the fields in a fixed order, stops with a toast at the first empty one
 * and checks the mobile number format with PhoneUtil. When every check passes, it hides the
 * keyboard. The values read are kept in the m-prefixed string fields.
 */
package com.solsatro.cn.mvp.home.agentmanager.edit;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.solsatro.cn.ContextApplication;
import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.base.BasePresenter;
import com.solsatro.cn.utils.AvToast;
import com.solsatro.cn.utils.PhoneUtil;
import com.solsatro.cn.utils.Util;
import com.solsatro.cn.view.TopViewLayout;

public class EditAgentActivity extends BaseActivity {

    @BindView(R.id.topview)
    TopViewLayout mTopview;
    @BindView(R.id.et_name)
    EditText mNameEt;
    @BindView(R.id.tv_address)
    TextView mAddressTv;//地区选择
    @BindView(R.id.et_address)
    EditText mAddressEt;//详细地址
    @BindView(R.id.et_contacts)
    EditText mContactsEt;//联系人
    @BindView(R.id.et_phone_num)
    EditText mPhoneEt;//手机号
    @BindView(R.id.et_land_line)
    EditText mLandLineEt;//固定电话
    /**
     * Built once in initCityPicker during initData; the click handler still guards against null
     * before showing it.
     */
    private OptionsPickerView mProvincePv;//城市选择弹窗

    /**
     * Each of these is filled by getTextForET as its field passes its check; a failed check leaves
     * the later ones at their previous values.
     */
    private String mName;
    private String mCity;
    private String mAddress;
    private String mContacts;
    private String mPhone;
    private String mLandLine;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_agent;
    }

    @Override
    public void initData() {
        mTopview.setFinishActivity(this);
        initCityPicker();
    }


    @OnClick({R.id.tv_address, R.id.tv_submit})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                // Tapping the region text opens the picker; this is the only place in this class
                // that shows it.
                if (mProvincePv != null) {
                    mProvincePv.show();
                }

                break;
            case R.id.tv_submit:
                getTextForET();
                break;
        }
    }
    /**
     * 初始化地区
     */
    private void initCityPicker() {
        mProvincePv = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The option indices are province, city and county positions in mAreaData; for
                // example, (0, 2, 1) reads mAreaData[0].cityAreas[2].cityAreas[1]. The three names
                // are joined with no separator.
                String provinceName = ContextApplication.mAreaData.get(options1).name;
                String cityName = ContextApplication.mAreaData.get(options1).cityAreas.get(options2).name;
                String countyName = ContextApplication.mAreaData.get(options1).cityAreas.get(options2).cityAreas.get(options3).name;
                mAddressTv.setText(provinceName + cityName + countyName);
            }
        }).setTitleText("地区选择")
                .setDividerColor(getResources().getColor(R.color.transparent))
                .setIsDialog(true)
                .setTextColorCenter(getResources().getColor(R.color.text_color_4a))
                .setTextColorOut(getResources().getColor(R.color.text_color_9b))
                .setLineSpacingMultiplier(2f)
                .setContentTextSize(16)
                .build();

        // Options are set only when the area data is already loaded; otherwise the picker has
        // nothing to choose. The picker lists come from mProvinceList, mCityList and mAreaList
        // while a selection is read back from mAreaData, so these must be in the same order.
        if (ContextApplication.mAreaData.size() > 0) {
            mProvincePv.setPicker(ContextApplication.mProvinceList, ContextApplication.mCityList, ContextApplication.mAreaList);
        }
        // This call only restyles the picker's dialog; the picker is shown later, from the region
        // click.
        showDialog(mProvincePv);
    }
    private void showDialog(BasePickerView pickerView) {
        Dialog dialog = pickerView.getDialog();
        // Only a picker that has a dialog is restyled; when there is no dialog, the picker is left
        // as built.
        if (dialog != null) {
            // Full width at the bottom with zero side margins, so the picker's container spans the
            // screen edge to edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//修改位置
            }
        }

    }
    //校验编辑框的输入内容
    void getTextForET() {

        // Checks run in the order name, region, address, contact, phone; the first failure shows
        // its toast and returns, so only one message appears per tap.
        mName=mNameEt.getText().toString();
        if (TextUtils.isEmpty(mName)){
            AvToast.makeText(this,"请填写经销商名称");
            return;
        }
        // The region text is set only by a picker selection in this class, so this check fails
        // until a region is chosen.
        mCity=mAddressTv.getText().toString();
        if (TextUtils.isEmpty(mCity)){
            AvToast.makeText(this,"请选择地区");
            return;
        }
        mAddress=mAddressEt.getText().toString();
        if (TextUtils.isEmpty(mAddress)){
            AvToast.makeText(this,"请填写详细地址");
            return;
        }
        mContacts=mContactsEt.getText().toString();
        if (TextUtils.isEmpty(mContacts)){
            AvToast.makeText(this,"请填写联系人");
            return;
        }
        mPhone=mPhoneEt.getText().toString();
        if (TextUtils.isEmpty(mPhone)){
            AvToast.makeText(this,"请输入手机号");
            return;

        }else if (!PhoneUtil.isPhoneNo(mPhone)){
            AvToast.makeText(this,"手机号格式错误，请重新输入");
            return;
        }
        // Reached only after every check has passed.
        Util.hideInputMethod(mPhoneEt,this);
    }
    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter; nothing in this class calls one.
        return null;
    }


}
