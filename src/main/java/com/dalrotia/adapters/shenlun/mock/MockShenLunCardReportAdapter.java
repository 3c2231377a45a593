/*
 * Shows a single page, a MockCardReportFragment built from the report bean given at construction.
 * As a FragmentStatePagerAdapter it may destroy that fragment and save its state when it leaves
 * the screen, then call getItem again to rebuild it.
 */
package com.dalrotia.adapters.shenlun.mock;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalrotia.beans.shenlun.mock.MockShenLunReportResponseBean;
import com.dalrotia.view.fragment.shenlun.mock.MockCardReportFragment;

public class MockShenLunCardReportAdapter extends FragmentStatePagerAdapter {

    private MockShenLunReportResponseBean mockShenLunReportResponseBean;

    public MockShenLunCardReportAdapter(FragmentManager supportFragmentManager, MockShenLunReportResponseBean mockShenLunReportResponseBean) {
        super(supportFragmentManager);
        this.mockShenLunReportResponseBean = mockShenLunReportResponseBean;
    }

    @Override
    public Fragment getItem(int position) {
        // The position is not used, since there is only one page and every call builds from the
        // same bean.
        return MockCardReportFragment.newInstance(mockShenLunReportResponseBean);
    }

    @Override
    public int getCount() {
        // Fixed at one page whatever the bean holds.
        return 1;
    }
}
