/*
 * Hosts the live-class and open-class pages in a tabbed, non-swiping pager, with tab titles read
 * from a string array. It sets a white status bar with dark icons. When no auth code is stored, it
 * requests one using the stored youke code and saves the result. The "my course" text opens
 * MyCourseActivity.
 */
package com.dalrotia.view.fragment.youke;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.adapters.CommonStatusPagerAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.base.BaseImmersionBarFragment;
import com.dalrotia.beans.youke.AuthBean;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.activity.youke.MyCourseActivity;
import com.dalrotia.view.widget.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public class YouKeFragment extends BaseImmersionBarFragment {

    @BindView(R.id.vp_pager)
    NoScrollViewPager vpPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.tv_my_course_all)
    TextView tvMyCourseAll;


    @Override
    protected int getLayout() {
        return R.layout.fragment_you_ke;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar.keyboardEnable(true)
                .fitsSystemWindows(true)
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    protected void initData() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new LiveFragment());
        fragments.add(new OpenClassFragment());
        // Titles pair with fragments by index, so the first entry of the array labels LiveFragment
        // and the second labels OpenClassFragment.
        String[] tabArrays = getResources().getStringArray(R.array.youke);
        List<String> titles = new ArrayList<>(Arrays.asList(tabArrays));
        // Uses the child fragment manager because the pages are nested inside this fragment.
        CommonStatusPagerAdapter tabPagerAdapter = new CommonStatusPagerAdapter(getChildFragmentManager(), fragments, titles);
        vpPager.setAdapter(tabPagerAdapter);
        tabLayout.setViewPager(vpPager);
        // Fetches an auth code only when none has been stored yet.
        String authCode = LoginUtils.getAuthCode();
        if (TextUtils.isEmpty(authCode)) {
            getAuthCode();
        }
    }

    @Override
    protected void initListener() {
        tvMyCourseAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toNextActivity(mContext, MyCourseActivity.class);
            }
        });
    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void initTitleBar() {

    }

    private void getAuthCode() {
        String youkeCode = LoginUtils.getYoukeCode();
        callEnqueue(getYouKeApi().getYoukeAuthCode(youkeCode), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String msg, String data) {
                // Saves the code only for code 0, non-empty data and a parsed bean; there is no
                // onFailed override here, so nothing is retried.
                if (code == 0 && !TextUtils.isEmpty(data)) {
                    AuthBean authBean = JsonTool.Gson2Bean(data, AuthBean.class);
                    if (authBean != null) {
                        LoginUtils.saveAuthCode(authBean.getAuth_code());
                    }
                }
            }
        });
    }
}
