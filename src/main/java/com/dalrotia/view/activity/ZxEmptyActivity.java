/*
 * Deprecated screen that shows a fixed layout under a custom title, where the base class's back
 * button only performs the normal back action.
 */
package com.dalrotia.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalrotia.base.BaseCustomTitleActivity;
import com.dalrotia.questions.R;

@Deprecated
public class ZxEmptyActivity extends BaseCustomTitleActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zx_empty, "扫描失败");
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
    }
}
