/*
 * Shows a fixed screen telling the user the learning package is no longer available. The title is
 * set through the custom-title base class, and the back button simply returns.
 */
package com.dalrotia.learningpackage.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.base.NwnBaseCustomTitleActivity;

public class LearnPackageInvalidActivity extends NwnBaseCustomTitleActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_activity_learn_package_invalid,"学习包");
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
    }
}
