/*
 * Pages through a list of MockBean items, creating one MoldTestCardFragment per page. Each
 * fragment receives its bean only as a Serializable argument under the key "page". The pager can
 * destroy and recreate these fragments, so the argument bundle is what carries the bean across.
 */
package com.dalrotia.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalrotia.beans.datareportlist.MockBean;
import com.dalrotia.view.fragment.MoldTestCardFragment;

import java.util.List;

public class MoldTestResultAdapter extends FragmentStatePagerAdapter {
    private List<MockBean> data;

    private Context context;

    public MoldTestResultAdapter(FragmentManager fm, Context context,
                                 List<MockBean> mockList) {
        super(fm);
        this.context = context;
        this.data = mockList;
    }

    @Override
    public Fragment getItem(int position) {
        MockBean mockBean = data.get(position);
        Bundle bundle = new Bundle();
        // The fragment has to read the bean back under this same "page" key.
        bundle.putSerializable("page", mockBean);

        MoldTestCardFragment moldTestCardFragment = new MoldTestCardFragment();
        moldTestCardFragment.setArguments(bundle);
        return moldTestCardFragment;
    }


    @Override
    public int getCount() {
        // A null list gives zero pages.
        return data == null ? 0 : data.size();
    }
}
