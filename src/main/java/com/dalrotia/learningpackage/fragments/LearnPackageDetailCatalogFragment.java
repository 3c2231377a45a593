/*
 * Shows a learning package's catalog as a sectioned list, first from a local cache row and then
 * from the network. initView binds the RecyclerView to an adapter over the shared catalogs list
 * and calls readCache. fetchData runs on refresh requests and on LearnRefreshPackageDetailList
 * events; a successful reply goes through parseAndShow and is then saved by saveDbCache. Both
 * cache and network data pass through parseAndShow, which flattens the response with refactor.
 * When the adapter asks to open an entry, judgePackageLevelIsValid checks the menu id with the
 * server and then either lets the adapter jump or shows an error dialog.
 */
package com.dalrotia.learningpackage.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.MD5Utils;
import com.dalrotia.architecture.utils.SystemUtils;
import com.dalrotia.learningpackage.NwnConfig;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.activitys.LearnPackageDetailActivity;
import com.dalrotia.learningpackage.adapters.LearnPackageDetailCatalogAdapter;
import com.dalrotia.learningpackage.base.NwnBaseRefreshFragment;
import com.dalrotia.learningpackage.beans.CatalogResponse;
import com.dalrotia.learningpackage.beans.CatalogResponseLevelA;
import com.dalrotia.learningpackage.beans.CatalogResponseLevelB;
import com.dalrotia.learningpackage.beans.LearnPackageDetailCatalog;
import com.dalrotia.learningpackage.beans.LearnPackageDetailCatalogHeader;
import com.dalrotia.learningpackage.beans.NwnPackageDetailCatalog;
import com.dalrotia.learningpackage.beans.NwnPackageDetailCatalog_;
import com.dalrotia.learningpackage.event.LearnRefreshPackageDetailList;
import com.dalrotia.learningpackage.net.NwnStringCallBack;
import com.dalrotia.learningpackage.utils.NwnBoxStoreManager;
import com.ui.libui.emptyview.EmptyViewConfig;
import com.ui.libui.emptyview.ViewErrorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LearnPackageDetailCatalogFragment extends NwnBaseRefreshFragment {

    RecyclerView recyclerView;
    /**
     * The adapter is built over this same list instance, so parseAndShow must change it in place
     * with clear and addAll and then notify; assigning a new list here would leave the adapter
     * showing stale rows.
     */
    ArrayList<SectionEntity> catalogs = new ArrayList<>();
    private LearnPackageDetailCatalogAdapter catalogAdapter;
    /**
     * Overwritten in initView from the fragment arguments; it is also the key for the cache row
     * and the adapter.
     */
    private int learnPackageId = -1;


    @Override
    protected int getLayout() {
        return R.layout.learn_fragment_learnpackage_detail_catalog;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // The isRegistered check keeps a second initView call from registering twice; onDestroy
        // undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // getArguments() must not be null here, and a missing "learn_package_id" key yields 0
        // rather than keeping -1.
        learnPackageId = getArguments().getInt("learn_package_id");

        catalogAdapter = new LearnPackageDetailCatalogAdapter(R.layout.learn_layout_learnpackage_detail_catalog,
                R.layout.learn_layout_learnpackage_detail_catalog_header, catalogs, learnPackageId);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(catalogAdapter);

        // The cached catalog is shown before any request answers, so showError's early return
        // later keeps it visible when the network fails.
        readCache();
    }


    @Override
    protected void requestData(boolean isLoadMore) {
        // isLoadMore is ignored, so every refresh reloads the whole catalog.
        fetchData();
    }


    @Override
    protected void initListener() {


        catalogAdapter.setOnJudgePackageListener(new LearnPackageDetailCatalogAdapter.OnJudgePackageListener() {
            @Override
            public void onJudge(String menuId) {
                // The fragment's own learnPackageId is used, not one from the adapter item.
                judgePackageLevelIsValid(learnPackageId, menuId);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LearnRefreshPackageDetailList event) {
        // Another screen posts this event to make the catalog reload; it runs on the main thread
        // because the reply updates views.
        fetchData();
    }

    private void fetchData() {

        Map<String, Object> params = new HashMap<>();
        try {
            params.put("package_id", String.valueOf(learnPackageId));
        } catch (Exception e) {
        }

        params.put("user_id", NwnConfig.getLoginUserId());
        // signValue is computed by MD5Utils.sortMap from exactly the package_id and user_id
        // entries and is sent alongside them, so any parameter added here must also go into the
        // map.
        String signValue = MD5Utils.sortMap(params);

        callEnqueue(getLearnPackageInfoApi().getLearnPackageCatalog(learnPackageId, NwnConfig.getLoginUserId(), signValue,
                "tiku", NwnConfig.getToken(), SystemUtils.getAppVersion(), NwnConfig.getChanel(),"1,2,4,5"),
                new NwnStringCallBack() {
                    @Override
                    public void onSuccess(int responseCode, String message, String responseData) {
                        dismissLoadingDialog();
                        // Only responseCode 0 counts as success; any other code, or onFailed, goes
                        // to showError(3), which leaves an already shown list in place.
                        if (responseCode == 0) {
                            parseAndShow(responseData);
                            // The raw response is saved even if parseAndShow could not parse it,
                            // and saving happens after display.
                            saveDbCache(responseData);

                        } else {
                            showError(3);
                        }
                    }


                    @Override
                    public void onFailed(int errorCode, String message) {
                        dismissLoadingDialog();
                        showError(3);
                    }
                });
    }


    private void parseAndShow(String responseData) {
        CatalogResponse catalogResponse = JsonTool.Gson2Bean(responseData, CatalogResponse.class);
        // Unparseable JSON gives a null bean and ends here without touching the current list.
        if (catalogResponse == null) {
            showError(3);
            return;
        }
        Activity activity = getActivity();
        if (activity != null) {
            // The host activity must be a LearnPackageDetailActivity, because the package name is
            // written into its title bar.
            LearnPackageDetailActivity packageDetailActivity = (LearnPackageDetailActivity) getActivity();
            packageDetailActivity.commonTitleBar.setMiddleText(catalogResponse.getPack_name());
        }

        if (catalogResponse.getList() != null) {
            // An empty list clears catalogs first, so the showError call below finds no rows and
            // sets the empty view; a null list leaves the old rows untouched.
            catalogs.clear();
            if (catalogResponse.getList().size() > 0) {
                ArrayList<SectionEntity> xxx = refactor(catalogResponse.getList());
                catalogs.addAll(xxx);
            } else {
                showError(3);
            }

            catalogAdapter.notifyDataSetChanged();
            // The catalog is not paged, so load-more is turned off after each successful parse.
            finishwithNoLoadMore();
        } else {
            showError(3);
        }
    }


    /**
     * Flattens the two-level response into one list of header and item rows. For example, level A
     * "Ch1" with two children followed by an untitled level A with one child gives four rows: the
     * "Ch1" header, two items, then one item with no header of its own.
     */
    private ArrayList<SectionEntity> refactor(List<CatalogResponseLevelA> list) {
        ArrayList<SectionEntity> entities = new ArrayList<>();
        for (CatalogResponseLevelA levelA : list) {
            LearnPackageDetailCatalogHeader header = new LearnPackageDetailCatalogHeader(true, levelA.getTitle());
            if (!TextUtils.isEmpty(levelA.getTitle())) {
                entities.add(header);
            }
            ArrayList<CatalogResponseLevelB> children = levelA.getChildren();
            // getChildren() must return a non-null list for each level-A entry.
            for (CatalogResponseLevelB children_item : children) {
                LearnPackageDetailCatalog catalog = new LearnPackageDetailCatalog();
                catalog.setMenu_id(children_item.getMenu_id());
                catalog.setShare_enable(children_item.getShare_enable());
                catalog.setName(children_item.getName());
                catalog.setExam_id(children_item.getExam_id());
                catalog.setAnswer_time(children_item.getAnswer_time());
                catalog.setAnswer_enable(children_item.getAnswer_enable());
                catalog.setShow_status(children_item.getShow_status());
                catalog.setUrl(children_item.getUrl());
                catalog.setPractice_id(children_item.getPractice_id());
                catalog.setModule_type(children_item.getModule_type());
                // Each child's fields are copied into a LearnPackageDetailCatalog, which is then
                // wrapped in the same header class through its single-argument constructor so that
                // it can sit in the section list.
                LearnPackageDetailCatalogHeader headerA = new LearnPackageDetailCatalogHeader(catalog);
                entities.add(headerA);
            }
        }

        return entities;

    }


    private void showError(final int code) {
        finishRefreshA(0);
        // With rows already showing, only the refresh state is ended and the list stays as it is.
        if (catalogs.size() > 0) return;

        EmptyViewConfig config = new EmptyViewConfig.Builder()
                .setErrorCode(code)
                .setEmptyString(R.string.add_content_ing)
                .setRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (refreshLayout != null) {
                            // Retry re-runs the refresh through refreshLayout, which ends in
                            // requestData and fetchData.
                            refreshLayout.autoRefresh();
                        }
                    }
                })
                .build();
        ViewErrorView viewErrorView = new ViewErrorView(mContext);
        viewErrorView.setConfig(config);
        catalogAdapter.setEmptyView(viewErrorView);
    }


    private void saveDbCache(String responseData) {
        NwnPackageDetailCatalog jsonBean = new NwnPackageDetailCatalog();
        jsonBean.setUserId(NwnConfig.getLoginUserId());
        jsonBean.setPackageId(learnPackageId);
        jsonBean.setLearnPackageDetailCatalogStr(responseData);
        // The update is keyed on user id and package id, so each user keeps one cached catalog per
        // package.
        NwnBoxStoreManager.getInstance().insertOrUpdate(jsonBean, NwnPackageDetailCatalog.class,
                NwnPackageDetailCatalog_.userId, NwnConfig.getLoginUserId(),
                NwnPackageDetailCatalog_.packageId, learnPackageId);
    }

    private void readCache() {
        List<NwnPackageDetailCatalog> beans = NwnBoxStoreManager.getInstance().selectAllForEq(
                NwnPackageDetailCatalog.class
                , NwnPackageDetailCatalog_.userId, NwnConfig.getLoginUserId()
                , NwnPackageDetailCatalog_.packageId, learnPackageId
        );
        if (beans != null && beans.size() > 0) {
            // Only the first matching row is read; its string must be non-empty before it is
            // parsed.
            NwnPackageDetailCatalog bean = beans.get(0);
            if (bean != null && !TextUtils.isEmpty(bean.getLearnPackageDetailCatalogStr())) {
                parseAndShow(bean.getLearnPackageDetailCatalogStr());
            }
        }
    }


    /**
     * Asks the server whether menuId is still valid in this package; only responseCode 0 with a
     * non-empty body counts as valid.
     */
    public void judgePackageLevelIsValid(int learnPackageId, String menuId) {
        callEnqueue(getLearnPackageInfoApi().judgeLearnPackageLevelIsValid(learnPackageId, menuId), new NwnStringCallBack() {
            @Override
            public void onSuccess(int responseCode, String message, String responseData) {
                dismissLoadingDialog();
                if (responseCode == 0) {
                    if (!TextUtils.isEmpty(responseData)) {
                        // The adapter performs the navigation it asked about through
                        // OnJudgePackageListener.
                        catalogAdapter.jump();
                    } else {
                        final PackageErrorTipDialogFragment packageErrorTipDialogFragment = new PackageErrorTipDialogFragment();
                        // Without a FragmentManager, for example after detaching, no dialog is
                        // shown and nothing else happens.
                        if (getFragmentManager() == null) {
                            return;
                        }
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", getResources().getString(R.string.learn_package_level_had_invalid));
                        bundle.putString("message", getResources().getString(R.string.learn_package_level_error_tip_message));
                        packageErrorTipDialogFragment.setArguments(bundle);
                        packageErrorTipDialogFragment.show(ft, "packageErrorTipDialogFragment");
                        packageErrorTipDialogFragment.setOnIKnowListener(new PackageErrorTipDialogFragment.OnIKnowListener() {
                            @Override
                            public void onKnow() {
                                // After the user acknowledges, the catalog is fetched again and a
                                // loading dialog is shown; the fetch callbacks dismiss it.
                                requestData(true);
                                showLoadingDialog();

                            }
                        });
                    }
                } else {
                    // A non-zero response code shows the same invalid-level dialog and reload as
                    // an empty body.
                    final PackageErrorTipDialogFragment packageErrorTipDialogFragment = new PackageErrorTipDialogFragment();
                    if (getFragmentManager() == null) {
                        return;
                    }
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getResources().getString(R.string.learn_package_level_had_invalid));
                    bundle.putString("message", getResources().getString(R.string.learn_package_level_error_tip_message));
                    packageErrorTipDialogFragment.setArguments(bundle);
                    packageErrorTipDialogFragment.show(ft, "packageErrorTipDialogFragment");
                    packageErrorTipDialogFragment.setOnIKnowListener(new PackageErrorTipDialogFragment.OnIKnowListener() {
                        @Override
                        public void onKnow() {
                            requestData(true);
                            showLoadingDialog();
                        }
                    });
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                // No dialog or jump follows a failed check; only the loading dialog is dismissed.
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the bus no longer delivers refresh events to
        // a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
