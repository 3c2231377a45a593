/*
 * Adds the title bar to the shared add-address form. After the base setup it shows a text title,
 * no right-hand control, and an icon-and-text left button that finishes the activity. initData and
 * initListener only defer to the base class.
 */
package com.dalrotia.view.activity.youke;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;

public class AddAddressActivity extends BaseAddAddressActivity {

    @Override
    protected void initView() {
        super.initView();
        commonTitle.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.TEXT, CommonTitleBar.RightType.NONE);
        commonTitle.setMiddleText(getResources().getString(R.string.add_address));
        commonTitle.setLeftClick(v -> AddAddressActivity.this.finish());
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }
}
