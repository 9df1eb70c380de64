/*
 * Screen for adding an agent. The user types the name, address, contact, phone and landline, and
 * picks a type and a province, city and district from two bottom dialog pickers. The picker
 * callbacks store the chosen type code and the region names and ids in fields. getTextForET reads
 * the inputs, checks them in order and hands all twelve values to AddAgentPresenter.addAgent. When
 * a non-null result comes back, addAgent posts an UpdateAgentEvent and closes the screen.
 */
package com.solsatro.cn.mvp.home.addagent;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.mvp.event.UpdateAgentEvent;
import com.solsatro.cn.utils.AvToast;
import com.solsatro.cn.utils.PhoneUtil;
import com.solsatro.cn.utils.Util;
import com.solsatro.cn.view.TopViewLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddAgentActivity extends BaseActivity<AddAgentPresenter> implements AddAgentView {
    @BindView(R.id.topview)
    TopViewLayout mTopview;
    @BindView(R.id.et_name)
    EditText mNameEt;
    @BindView(R.id.tv_type)
    TextView mTypeTv;
    @BindView(R.id.tv_address)
    TextView mAddressTv;
    @BindView(R.id.et_address)
    EditText mAddressEt;
    @BindView(R.id.et_contacts)
    EditText mContactsEt;
    @BindView(R.id.et_phone_num)
    EditText mPhoneEt;
    @BindView(R.id.et_land_line)
    EditText mLandLineEt;
    /**
     * Middle column of the type picker; index 0 becomes type code "1" and index 1 becomes "0".
     */
    private List<String> mTypeList = new ArrayList<>();//类型，data:特约经销商，普通经销商
    /**
     * Each of these two lists holds one empty entry, filling the outer columns so the type labels
     * sit in the middle column.
     */
    private List<String> mTypeList1 = new ArrayList<>();
    private List<String> mTypeList2 = new ArrayList<>();
    private OptionsPickerView mTypePv;
    private OptionsPickerView mProvincePv;
    /**
     * Stays null until a type is picked, and getTextForET rejects it until then.
     */
    private String mType;
    private String mName;
    /**
     * Set only by the region picker callback, together with the city and area names and ids;
     * getTextForET checks this one field to decide whether a region was chosen.
     */
    private String mProvince;
    private String mProvinceCode;
    private String mCity;
    private String mCityCode;
    private String mArea;
    private String mAreaCode;
    private String mAddress;
    private String mContacts;
    private String mPhone;
    private String mLandLine;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_agent;
    }

    @Override
    protected AddAgentPresenter createPresenter() {
        return new AddAgentPresenter(this);
    }

    @Override
    public void initData() {

        mTopview.setFinishActivity(this);

        // These lists must be filled before initTypePicker, because setNPicker reads them there.
        mTypeList.add("特约经销商");
        mTypeList.add("普通经销商");
        mTypeList1.add("");
        mTypeList2.add("");

        initTypePicker();

        initCityPicker();
    }

    @OnClick({R.id.tv_type, R.id.tv_address, R.id.tv_submit})
    void click(View view) {

        switch (view.getId()) {

            case R.id.tv_type://选择类型
                if (mTypePv != null) {
                    mTypePv.show();
                }
                break;

            case R.id.tv_address://所在地区
                if (mProvincePv != null) {
                    mProvincePv.show();
                }
                break;

            case R.id.tv_submit://保存
                getTextForET();
                break;
        }
    }

    //选择类型
    private void initTypePicker() {

        mTypePv = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {

                // option2 is the middle column index: picking index 0 sets "1" and index 1 sets
                // "0"; any other index leaves mType as it was.
                if (option2 == 0) {
                    mType = "1";
                } else if (1 == option2) {
                    mType = "0";
                }
                mTypeTv.setText(mTypeList.get(option2));
            }
        })
                .setTitleText("类型选择")
                .setDividerColor(getResources().getColor(R.color.transparent))
                .setIsDialog(true)
                .setTextColorCenter(getResources().getColor(R.color.text_color_4a))
                .setTextColorOut(getResources().getColor(R.color.text_color_9b))
                .setLineSpacingMultiplier(2)
                .setContentTextSize(16)
                .build();

        // The list order sets the column order, so the real choice arrives as option2 while
        // option1 and option3 are always 0.
        mTypePv.setNPicker(mTypeList1, mTypeList, mTypeList2);
        showDialog(mTypePv);
    }

    //选择所在地区
    private void initCityPicker() {

        mProvincePv = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // All three indexes assume the province, city and area lists given to setPicker
                // line up with mAreaData at every level; otherwise the wrong entry is read or get
                // throws.
                mProvince = ContextApplication.mAreaData.get(options1).name;//获取省名
                mProvinceCode = ContextApplication.mAreaData.get(options1).id;//获取省id
                mCity = ContextApplication.mAreaData.get(options1).cityAreas.get(options2).name;//获取城市名
                mCityCode = ContextApplication.mAreaData.get(options1).cityAreas.get(options2).id;//获取城市id
                mArea = ContextApplication.mAreaData.get(options1).cityAreas.get(options2).cityAreas.get(options3).name;//获取城市区名
                mAreaCode = ContextApplication.mAreaData.get(options1).cityAreas.get(options2).cityAreas.get(options3).id;//获取城市区id

                // Names are joined with single spaces, for example province "A", city "B" and area
                // "C" show as "A B C".
                mAddressTv.setText(mProvince + " " + mCity + " " + mArea);
            }
        })
                .setTitleText("地区选择")
                .setDividerColor(getResources().getColor(R.color.transparent))
                .setIsDialog(true)
                .setTextColorCenter(getResources().getColor(R.color.text_color_4a))
                .setTextColorOut(getResources().getColor(R.color.text_color_9b))
                .setLineSpacingMultiplier(2)
                .setContentTextSize(16)
                .build();

        // With no area data loaded, the picker gets no options.
        if (ContextApplication.mAreaData.size() > 0) {
            mProvincePv.setPicker(ContextApplication.mProvinceList, ContextApplication.mCityList, ContextApplication.mAreaList);//三级选择器
        }
        showDialog(mProvincePv);
    }

    /**
     * Moves the dialog-mode picker to the bottom of the window at full width, with zero side
     * margins and a slide animation; it does nothing when getDialog returns null.
     */
    private void showDialog(BasePickerView pickerView) {

        Dialog dialog = pickerView.getDialog();
        if (dialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and stops: name, type,
     * region, detailed address, contact, phone present, phone format. The landline is read but
     * never checked, so it may be empty.
     */
    void getTextForET() {

        mName = mNameEt.getText().toString();
        if (TextUtils.isEmpty(mName)) {
            AvToast.makeText(this, "请填写经销商名称");
            return;
        }

        if (TextUtils.isEmpty(mType)) {
            AvToast.makeText(this, "请选择账户类型");
            return;
        }

        if (TextUtils.isEmpty(mProvince)) {
            AvToast.makeText(this, "请选择地区");
            return;
        }

        mAddress = mAddressEt.getText().toString();
        if (TextUtils.isEmpty(mAddress)) {
            AvToast.makeText(this, "请填写详细地址");
            return;
        }

        mContacts = mContactsEt.getText().toString();
        if (TextUtils.isEmpty(mContacts)) {
            AvToast.makeText(this, "请填写联系人");
            return;
        }

        mPhone = mPhoneEt.getText().toString();
        if (TextUtils.isEmpty(mPhone)) {
            AvToast.makeText(this, "请输入手机号");
            return;
        }

        if (!PhoneUtil.isPhoneNo(mPhone)) {
            AvToast.makeText(this, "手机号格式错误，请重新输入");
            return;
        }

        mLandLine = mLandLineEt.getText().toString();

        // Hides the keyboard just before the request is sent.
        Util.hideInputMethod(mPhoneEt, this);

        mPresenter.addAgent(mType, mName, mProvince, mProvinceCode, mCity, mCityCode, mArea, mAreaCode, mAddress, mContacts, mPhone, mLandLine);
    }

    /**
     * A null result leaves the screen open. Otherwise an UpdateAgentEvent with isUpdate true goes
     * to the default EventBus before the activity finishes.
     */
    @Override
    public void addAgent(BaseModel baseModel) {

        if (baseModel != null) {
            UpdateAgentEvent updateAgent = new UpdateAgentEvent();
            updateAgent.isUpdate = true;
            EventBus.getDefault().post(updateAgent);
            finish();
        }
    }
}
