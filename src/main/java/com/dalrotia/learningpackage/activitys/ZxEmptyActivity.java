/*
 * Shows a static screen titled 扫描失败 whose back button calls onBackPressedSupport, with btnBack
 * used only after setContentView(layout, title) has run.
 */
package com.dalrotia.learningpackage.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.base.NwnBaseCustomTitleActivity;

public class ZxEmptyActivity extends NwnBaseCustomTitleActivity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_activity_zx_empty,"扫描失败");

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
    }


}
