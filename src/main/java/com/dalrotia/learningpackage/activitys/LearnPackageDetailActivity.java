/*
 * Shows one learning package as tabbed pages built from the extras that the list screen sends. The
 * catalog page is always present. The introduction page is added only when the package has an
 * intro, and the tab strip is hidden when the catalog is alone. Without extras the screen closes
 * at once. For channel 1, a guide dialog appears on the first visit.
 */
package com.dalrotia.learningpackage.activitys;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.learningpackage.NwnConfig;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.adapters.LearnPackageDetailAdapter;
import com.dalrotia.learningpackage.base.NwnBaseActivity;
import com.dalrotia.learningpackage.fragments.LearnPackageDetailCatalogFragment;
import com.dalrotia.learningpackage.fragments.LearnPackageDetailIntroduceFragment;
import com.dalrotia.learningpackage.nwninterface.NwnCustomDialogInterface;
import com.dalrotia.learningpackage.widget.NwnTitleBar;
import com.ui.libui.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class LearnPackageDetailActivity extends NwnBaseActivity {

    public NwnTitleBar commonTitleBar;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    LearnPackageDetailAdapter learnPackageDetailAdapter;

    @Override
    protected int getLayout() {
        return R.layout.learn_activity_learnpackage_detail;
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.nwn_common_title);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    protected void initData() {
        commonTitleBar.initTitleBar(NwnTitleBar.LeftType.ICON_BACK, NwnTitleBar.MiddleType.TEXT, NwnTitleBar.RightType.NONE);
        // Caps the title width at 14 ems so long package names do not crowd the back icon.
        commonTitleBar.getMiddleTextView().setMaxEms(14);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing id falls back to -1 and is still passed to the fragments.
            int learnPackageId=getIntent().getIntExtra("learn_package_id",-1);
            String learnPackageName=getIntent().getStringExtra("learn_package_name");
            commonTitleBar.setMiddleText(learnPackageName);
            // Defaults to true, so the introduction tab appears when the flag is absent.
            boolean hasDetail = bundle.getBoolean("learn_package_has_detail", true);
            List<String> tabTitle = new ArrayList<>();
            List<Fragment> tabFragment = new ArrayList<>();
            // A single Bundle instance carries the package id to both fragments.
            Bundle bArgument = new Bundle();
            bArgument.putInt("learn_package_id", learnPackageId);
            LearnPackageDetailCatalogFragment learnPackageDetailCatalogFragment = new LearnPackageDetailCatalogFragment();
            learnPackageDetailCatalogFragment.setArguments(bArgument);
            tabFragment.add(learnPackageDetailCatalogFragment);
            tabTitle.add(mActivity.getString(R.string.learn_package_detail_catalog));

            if (hasDetail) {
                LearnPackageDetailIntroduceFragment learnPackageDetailIntroduceFragment = new LearnPackageDetailIntroduceFragment();
                learnPackageDetailIntroduceFragment.setArguments(bArgument);
                tabFragment.add(learnPackageDetailIntroduceFragment);
                tabTitle.add(mActivity.getString(R.string.learn_package_detail_introduce));
                tabLayout.setVisibility(View.VISIBLE);
            } else {
                tabLayout.setVisibility(View.GONE);
            }
            learnPackageDetailAdapter = new LearnPackageDetailAdapter(getSupportFragmentManager(), tabFragment, tabTitle);
            viewPager.setAdapter(learnPackageDetailAdapter);
            tabLayout.setViewPager(viewPager);
            showCustomDialog();
        } else {
            finish();
        }
    }


    @Override
    protected void initListener() {

        commonTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            int orientation = newConfig.orientation;
        }
    }

    // Shown only once, for channel 1
    private void showCustomDialog() {
        // The preference defaults to true and is saved as false after the dialog is shown.
        // customDialog is used right after showCustomDialog, so it relies on that call having
        // created it.
        if (NwnConfig.getChanel() == 1&&Sputils.getBoolean("learn_package_detail",true)) {
            showCustomDialog(mActivity.getString(R.string.get_success), mActivity.getString(R.string.get_success_content),
                    mActivity.getString(R.string.me_guide_know), mActivity.getString(R.string.me_guide_know), new NwnCustomDialogInterface() {
                        @Override
                        public void leftClick() {
                        }

                        @Override
                        public void rightClick() {
                        }
                    });
            customDialog.setRightVisible();
            customDialog.setmMsgColor(R.color.c2a2e3d);
            Sputils.saveBoolean("learn_package_detail",false);
        }

    }
}
