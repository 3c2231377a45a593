/*
 * Shows a course's detail page: initData reads a goods id and a course type from the launching
 * intent, builds an introduce tab and a catalog tab that get the same two values, and requests the
 * details, which showData spreads over the header, tags, teacher pager, sale state and price bar.
 * Tapping the buy bar creates an order and then either opens order confirmation or switches
 * straight to the study state. A purchase that needs no payment posts a refresh event that this
 * activity also subscribes to, so the details are fetched again. A failed load swaps the content
 * for an error view whose retry repeats the request. goodsId is shared state: the detail response
 * and the refresh event rewrite it, and the order request reads it.
 */
package com.dalrotia.view.activity.youke;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalrotia.adapters.CommonStatusPagerAdapter;
import com.dalrotia.adapters.youke.ClassDetailTagListAdapter;
import com.dalrotia.adapters.youke.ClassDetailTeacherPagerAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ListUtils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.youke.AuthBean;
import com.dalrotia.beans.youke.ClassDetailBean;
import com.dalrotia.beans.youke.CreateOrderBean;
import com.dalrotia.beans.youke.TeachersBean;
import com.dalrotia.events.youke.RefreshOrderFragmentEvent;
import com.dalrotia.filter_lib.util.DensityUtil;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.GlideApp;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.TextSpanUtils;
import com.dalrotia.view.fragment.youke.ClassDetailCatalogFragment;
import com.dalrotia.view.fragment.youke.ClassDetailIntroduceFragment;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * @desc: 类的详情页
 */
public class LiveClassDetailsActivity extends BaseActivity {

    @BindView(R.id.common_title)
    CommonTitleBar commonTitle;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_stop_sell)
    TextView tvStopSell;
    @BindView(R.id.ll_stop_sell)
    LinearLayout llStopSell;
    @BindView(R.id.tv_enter_num)
    TextView tvEnterNum;
    @BindView(R.id.rl_pic)
    RelativeLayout rlPic;
    @BindView(R.id.ll_text)
    LinearLayout llText;
    @BindView(R.id.class_detail_tab_layout)
    SlidingTabLayout classDetailTabLayout;
    @BindView(R.id.vp_class_detail)
    ViewPager vpClassDetail;
    @BindView(R.id.rv_tag_list)
    RecyclerView rvTagList;
    @BindView(R.id.tv_consulting)
    TextView tvConsulting;
    @BindView(R.id.rl_shopping)
    RelativeLayout rlShopping;
    @BindView(R.id.rl_study)
    RelativeLayout rlStudy;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.error_view)
    ViewErrorView errorView;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.ll_class_time)
    LinearLayout llClassTime;
    @BindView(R.id.tv_chapter_num)
    TextView tvChapterNum;
    @BindView(R.id.ll_sell_calss)
    LinearLayout llSellClass;
    @BindView(R.id.ll_tag)
    LinearLayout llTag;
    @BindView(R.id.rl_teacher)
    RelativeLayout rlTeacher;
    @BindView(R.id.tv_teacher_num)
    TextView tvTeacherNum;
    @BindView(R.id.vp_teachers_pager)
    ViewPager vpTeacherPager;
    @BindView(R.id.class_time)
    TextView classTime;
    @BindView(R.id.rl_class_detail)
    LinearLayout rlClassDetail;

    @BindView(R.id.tv_study)
    TextView stvStudy;

    /**
     * goodsId starts as the intent extra but is replaced by the server's goods_id in showData and
     * by the event's id in refreshLiveDetailClass. classType picks which detail endpoint
     * getClassDetail calls.
     */
    private String goodsId, classType;
    /**
     * Holds the detail request built by the most recent getClassDetail call; the retry button and
     * the refresh event both rebuild it.
     */
    private Call<String> classDetail;
    private ClassDetailTagListAdapter classDetailTagListAdapter;
    /**
     * Backing list for the teacher pager adapter. showData clears and refills this same list, and
     * onPageSelected reads its size to spot the last page.
     */
    private List<TeachersBean> teacherList = new ArrayList<>();
    private ClassDetailTeacherPagerAdapter classDetailTeacherPagerAdapter;

    @Override
    protected void initView() {
        // Back icon, text title and no right item; the left click just closes the page.
        commonTitle.initTitleBar(CommonTitleBar.LeftType.ICON_BACK, CommonTitleBar.MiddleType.TEXT, CommonTitleBar.RightType.NONE);
        commonTitle.setMiddleText(getString(R.string.class_detail));
        commonTitle.setLeftClick(v -> finish());
        //标签列表横向排列
        rvTagList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        classDetailTagListAdapter = new ClassDetailTagListAdapter(R.layout.layout_class_detail_tag_item);
        rvTagList.setAdapter(classDetailTagListAdapter);
        // The adapter is built over the list that is still empty at this point; it only gets
        // entries after a successful detail load.
        classDetailTeacherPagerAdapter = new ClassDetailTeacherPagerAdapter(getSupportFragmentManager(), teacherList);
        vpTeacherPager.setAdapter(classDetailTeacherPagerAdapter);
    }

    @Override
    protected void initData() {
        //获取传递过来的数据
        Intent intent = getIntent();
        // Either extra may be null if the caller omitted it; a null classType matches neither
        // branch in getClassDetail.
        goodsId = intent.getStringExtra("goods_id");
        classType = intent.getStringExtra("class_type");
        commonTitle.setleftTextSmall();
        //Tab的布局显示逻辑
        ArrayList<Fragment> classDetailFragments = new ArrayList<>();
        // One Bundle is shared by both tab fragments, so each gets the same class_type and
        // goods_id as the launching intent.
        Bundle bundle = new Bundle();
        bundle.putString("class_type", classType);
        bundle.putString("goods_id", goodsId);
        ClassDetailIntroduceFragment classDetailIntroduceFragment = new ClassDetailIntroduceFragment();
        ClassDetailCatalogFragment classDetailCatalogFragment = new ClassDetailCatalogFragment();
        classDetailIntroduceFragment.setArguments(bundle);
        classDetailCatalogFragment.setArguments(bundle);
        classDetailFragments.add(classDetailIntroduceFragment);
        classDetailFragments.add(classDetailCatalogFragment);
        // The tab titles come from a string array and pair up by index with the fragment list, so
        // the array should list the introduce title first and the catalog title second.
        String[] classDetailArray = getResources().getStringArray(R.array.classDetail);
        List<String> classDetailTitles = new ArrayList<>(Arrays.asList(classDetailArray));
        CommonStatusPagerAdapter tabPagerAdapter = new CommonStatusPagerAdapter(getSupportFragmentManager(), classDetailFragments, classDetailTitles);
        vpClassDetail.setAdapter(tabPagerAdapter);
        // Attaching the tab layout after the pager has its adapter lets it build one tab per page.
        classDetailTabLayout.setViewPager(vpClassDetail);
        //获取课程的详情
        getClassDetail();
    }

    /**
     * @desc: 获取课程的详情页
     */
    private void getClassDetail() {
        // live_type uses the regular detail endpoint and public_type the public-course endpoint;
        // the value is compared as a literal string.
        if ("live_type".equals(classType)) {
            classDetail = getYouKeApi().getClassDetail(goodsId);
        } else if ("public_type".equals(classType)) {
            classDetail = getYouKeApi().getPublicClassDetail(goodsId);
        }
        // The loading dialog is dismissed in both onSuccess and onFailed, so every finished
        // request clears it.
        showLoadingDialog();
        callEnqueue(classDetail, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                dismissLoadingDialog();
                // Success needs both code 0 and a non-empty body; any other result shows the error
                // view with the fixed code 3 instead of the server's code.
                if (responseCode == 0 && !TextUtils.isEmpty(responseData)) {
                    errorView.setVisibility(View.GONE);
                    rlClassDetail.setVisibility(View.VISIBLE);
                    // The content is made visible before parsing, so if parsing fails
                    // showErrorView hides it again.
                    parseClassDetailData(responseData);
                } else {
                    showErrorView(3);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                dismissLoadingDialog();
                // Here the failure's own error code goes to the error view, unlike the fixed 3
                // used for a bad response.
                showErrorView(errorCode);
            }
        });
    }

    /**
     * @param responseData: 解析课程的详情页
     */
    private void parseClassDetailData(String responseData) {
        // A null bean, for example from a body that does not match ClassDetailBean, is treated
        // like a bad response and shows the error view.
        ClassDetailBean classDetailBean = JsonTool.Gson2Bean(responseData, ClassDetailBean.class);
        if (classDetailBean != null) {
            showData(classDetailBean);
        } else {
            showErrorView(3);
        }
    }

    private void showData(ClassDetailBean classDetailBean) {
        // The server's id overwrites the one from the intent, so later order requests use the id
        // from the response.
        goodsId = classDetailBean.getGoods_id();
        String head_tpl_type = classDetailBean.getHead_tpl_type();
        String bannerImg = classDetailBean.getBanner_img();
        String goodsName = classDetailBean.getName();
        List<String> tagList = classDetailBean.getTag_list();
        String timeSection = classDetailBean.getTime_section();
        String chapterNum = classDetailBean.getChapter_num();
        String price = classDetailBean.getPrice();
        String originalPrice = classDetailBean.getOriginal_price();
        int isBuy = classDetailBean.isIs_buy();
        int buyNum = classDetailBean.getBuy_num();
        int countdownNum = classDetailBean.getCountdown_num();
        String status = classDetailBean.getStatus();
        int surplusNum = classDetailBean.getSurplus_num();
        int isShowSurplus = classDetailBean.isIs_show_surplus();
        // A countdown of 0 hides the stop-sell row; any other value shows it, with the number
        // formatted into the dates string below.
        if (countdownNum == 0) {
            llStopSell.setVisibility(View.GONE);
        } else {
            llStopSell.setVisibility(View.VISIBLE);
        }
        // When is_show_surplus is 1 the row shows remaining places, for example surplus_num 5
        // gives the surplus_num text with 5; otherwise it shows how many have bought.
        if (1 == isShowSurplus) {
            tvEnterNum.setText(String.format(getString(R.string.surplus_num), surplusNum));
        } else {
            tvEnterNum.setText(String.format(getString(R.string.enter_num), buyNum));
        }
        tvStopSell.setText(String.format(getString(R.string.dates), countdownNum));
        List<TeachersBean> teachers = classDetailBean.getTeachers();
        // Header type "1" shows the banner image and hides the text header; any other value,
        // including null, shows the text header.
        if ("1".equals(head_tpl_type)) {
            llText.setVisibility(View.GONE);
            rlPic.setVisibility(View.VISIBLE);
            GlideApp.with(mActivity)
                    .load(bannerImg)
                    .placeholder(R.mipmap.image_mian_page_banner)
                    .dontAnimate()
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            ivPic.setImageDrawable(resource);
                        }
                    });
        } else {
            llText.setVisibility(View.VISIBLE);
            rlPic.setVisibility(View.GONE);
        }
        // When the server sends a status it decides the bottom bar; an empty or null status falls
        // back to the is_buy flag further down.
        if (!TextUtils.isEmpty(status)) {
            switch (status) {
                // Bought: the study bar is shown and enabled, and its click opens the course list.
                case "buy":
                    //代表已经购买过
                    llSellClass.setVisibility(View.GONE);
                    rlStudy.setVisibility(View.VISIBLE);
                    stvStudy.setText(getString(R.string.to_study));
                    stvStudy.setTextColor(getResources().getColor(R.color.cfafafa));
                    rlStudy.setEnabled(true);
                    rlStudy.setBackgroundColor(getResources().getColor(R.color.c6494fe));
                    break;
                // full, stop and upcoming all show the study bar disabled and grey with a
                // different label, so the buy bar cannot be reached.
                case "full":
                    llSellClass.setVisibility(View.GONE);
                    rlStudy.setVisibility(View.VISIBLE);
                    stvStudy.setText(getString(R.string.enter_fulling));
                    rlStudy.setEnabled(false);
                    rlStudy.setBackgroundColor(getResources().getColor(com.pelvavex.live.R.color.color_d9d9d9));
                    break;
                // normal shows the buy bar, whose click creates an order.
                case "normal":
                    //代表正常的状态
                    llSellClass.setVisibility(View.VISIBLE);
                    rlStudy.setVisibility(View.GONE);
                    break;
                case "stop":
                    //停售
                    llSellClass.setVisibility(View.GONE);
                    rlStudy.setVisibility(View.VISIBLE);
                    stvStudy.setText(getString(R.string.stop_sell));
                    rlStudy.setEnabled(false);
                    rlStudy.setBackgroundColor(getResources().getColor(com.pelvavex.live.R.color.color_d9d9d9));
                    break;
                case "upcoming":
                    //即将开售
                    llSellClass.setVisibility(View.GONE);
                    rlStudy.setVisibility(View.VISIBLE);
                    stvStudy.setText(getString(R.string.start_sell));
                    rlStudy.setEnabled(false);
                    rlStudy.setBackgroundColor(getResources().getColor(com.pelvavex.live.R.color.color_d9d9d9));
                    // Any other non-empty status matches no case and leaves both bars as they
                    // were.
                    break;
            }
        } else {
            // is_buy 1 shows the study bar with the study label; any other value shows the buy
            // bar.
            if (1 == isBuy) {
                rlStudy.setVisibility(View.VISIBLE);
                llSellClass.setVisibility(View.GONE);
                stvStudy.setText(getString(R.string.to_study));
                stvStudy.setTextColor(getResources().getColor(R.color.cfafafa));
            } else {
                rlStudy.setVisibility(View.GONE);
                llSellClass.setVisibility(View.VISIBLE);
            }
        }
        tvChapterNum.setText(String.format(getString(R.string.class_times), chapterNum));
        // Tags with at least one entry show the tag row and replace the adapter's data; an empty
        // or null list hides the whole row.
        if (!ListUtils.isEmpty(tagList)) {
            llTag.setVisibility(View.VISIBLE);
            classDetailTagListAdapter.setNewData(tagList);
        } else {
            llTag.setVisibility(View.GONE);
        }
        if (ListUtils.isEmpty(teachers)) {
            rlTeacher.setVisibility(View.GONE);
        } else {
            rlTeacher.setVisibility(View.VISIBLE);
            tvTeacherNum.setText(String.format(getString(R.string.teachers_num), teachers.size()));
            // The list is cleared and refilled in place, then the adapter is notified, so a second
            // load, such as after a refresh event, replaces the old teachers rather than adding to
            // them.
            if (!ListUtils.isEmpty(teacherList)) {
                teacherList.clear();
            }
            teacherList.addAll(teachers);
            // One teacher gets 10dp on both sides; with two or more the right padding grows to
            // 40dp. onPageSelected later moves that extra room to the left side on the last page.
            if (1 == teacherList.size()) {
                vpTeacherPager.setPadding(DensityUtil.dp2px(10), DensityUtil.dp2px(10), DensityUtil.dp2px(10), DensityUtil.dp2px(5));
            } else {
                vpTeacherPager.setPadding(DensityUtil.dp2px(10), DensityUtil.dp2px(10), DensityUtil.dp2px(40), DensityUtil.dp2px(5));
            }
            classDetailTeacherPagerAdapter.notifyDataSetChanged();
        }
        tvClassName.setText(goodsName);
        if (!TextUtils.isEmpty(timeSection)) {
            llClassTime.setVisibility(View.VISIBLE);
            classTime.setText(timeSection);
        } else {
            llClassTime.setVisibility(View.GONE);
        }
        //设置原价的中间的线条
        TextSpanUtils.setStrikethroughSpan(tvOldPrice);
        if (!TextUtils.isEmpty(originalPrice)) {
            tvOldPrice.setText(String.format(getString(R.string.money), originalPrice));
        }
        // The currency sign sits at index 0 and the span starts at 1, so only the digits get the
        // 48-pixel size. For price "99" the string is "￥99" and the span covers indices 1 to 3.
        SpannableString spannableString = new SpannableString("￥" + price);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(48);
        spannableString.setSpan(absoluteSizeSpan, 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvPrice.setText(spannableString);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_live_class_details;
    }

    @Override
    protected void initListener() {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rlShopping.setOnClickListener(v -> {
            // When no auth code is stored, a request to fetch one is started; the order request
            // below is sent right after either way.
            String authCode = LoginUtils.getAuthCode();
            if (TextUtils.isEmpty(authCode)) {
                getAuthCode();
            }
            // The order goes out for the current goodsId, which after a successful load is the id
            // from the detail response.
            callEnqueue(getYouKeApi().createOrder(goodsId, "", "2", "2"), new SimpleCallBackA() {
                @Override
                public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                    if (responseCode == 0 && !TextUtils.isEmpty(responseData)) {
                        parseOrderData(responseData);
                    } else {
                        // A non-zero code or empty body shows the server's message as a toast and
                        // leaves the page unchanged.
                        ToastUtils.showLovelyToast(message);
                    }
                }

                @Override
                public void onFailed(int errorCode, String message) {
                    super.onFailed(errorCode, message);
                    ToastUtils.showLovelyToast(message);
                }
            });
        });
        // The study bar opens the user's course list and tags the launch with from=class_detail.
        rlStudy.setOnClickListener(v -> {
            //去我的页面进去学习
            Bundle bundle = new Bundle();
            bundle.putString("from", "class_detail");
            toNextActivity(mActivity, MyCourseActivity.class, bundle);
        });
        vpTeacherPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // On the last teacher the 40dp padding moves to the left edge; on every other page
                // it stays on the right. With three teachers, page 2 gets left 40dp and pages 0
                // and 1 get right 40dp.
                if (position == teacherList.size() - 1) {
                    vpTeacherPager.setPadding(DensityUtil.dp2px(40), DensityUtil.dp2px(10), DensityUtil.dp2px(10), DensityUtil.dp2px(5));
                } else {
                    vpTeacherPager.setPadding(DensityUtil.dp2px(10), DensityUtil.dp2px(10), DensityUtil.dp2px(40), DensityUtil.dp2px(5));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The consulting button opens the consulting screen without arguments.
        tvConsulting.setOnClickListener(v -> toNextActivity(mActivity, XiaoNengConsultingActivity.class));
    }

    /**
     * @param responseData: 生成订单之后支付
     */
    final void parseOrderData(String responseData) {
        // A null bean, from a body that does not parse, leaves the page and navigation unchanged.
        CreateOrderBean orderBean = JsonTool.Gson2Bean(responseData, CreateOrderBean.class);
        if (orderBean != null) {
            int isNeedPay = orderBean.getIs_need_pay();
            // is_need_pay 1 keeps the buy bar visible and opens order confirmation with the goods
            // id and the returned order number.
            if (1 == isNeedPay) {
                llSellClass.setVisibility(View.VISIBLE);
                rlStudy.setVisibility(View.GONE);
                String orderSn = orderBean.getOrder_sn();
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", goodsId);
                bundle.putString("order_sn", orderSn);
                toNextActivity(mActivity, OrderConfirmActivity.class, bundle);
            } else {
                // No payment needed: the purchase is treated as done, so the study bar replaces
                // the buy bar straight away.
                ToastUtils.showLovelyToast(getString(R.string.buy_success));
                llSellClass.setVisibility(View.GONE);
                rlStudy.setVisibility(View.VISIBLE);
                stvStudy.setTextColor(getResources().getColor(R.color.cfafafa));
                stvStudy.setText(getString(R.string.to_study));
                // This activity is subscribed to the same event, so posting it also makes
                // refreshLiveDetailClass fetch the details again for this goodsId.
                EventBus.getDefault().post(new RefreshOrderFragmentEvent(goodsId));
            }
        }
    }

    /**
     * @desc: 获取授权码并保存
     */
    private void getAuthCode() {
        // The stored code is exchanged for an auth code, which is saved only when the response is
        // code 0, non-empty and parses; every other outcome saves nothing.
        String authCode = LoginUtils.getYoukeCode();
        callEnqueue(getYouKeApi().getYoukeAuthCode(authCode), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                if (responseCode == 0 && !TextUtils.isEmpty(responseData)) {
                    AuthBean authBean = JsonTool.Gson2Bean(responseData, AuthBean.class);
                    if (authBean != null) {
                        String auth_code = authBean.getAuth_code();
                        LoginUtils.saveAuthCode(auth_code);
                    }
                }
            }
        });
    }

    /**
     * Runs on the main thread because getClassDetail shows a dialog and later touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLiveDetailClass(RefreshOrderFragmentEvent refreshOrderFragmentEvent) {
        if (refreshOrderFragmentEvent != null) {
            // The event's id replaces goodsId before the reload, so the details fetched are those
            // of the event's goods.
            goodsId = refreshOrderFragmentEvent.getGoodId();
            getClassDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initListener so the destroyed activity stops receiving
        // refresh events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * @param errorCode: 显示错误页面
     */
    private void showErrorView(int errorCode) {
        // The error view shows a no-course image and the no-detail text, carries the given error
        // code, and its retry reruns getClassDetail.
        EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder()
                .setShowImageId(R.mipmap.icon_error_no_course)
                .setEmptyString(R.string.no_detail)
                .setErrorCode(errorCode)
                .setRetryClickListener(v -> {
                    getClassDetail();
                });
        EmptyViewConfig config = builder.build();
        errorView.setConfig(config);
        errorView.setVisibility(View.VISIBLE);
        // The error view and the detail content are shown one at a time; a successful load in
        // getClassDetail swaps them back.
        rlClassDetail.setVisibility(View.GONE);
    }
}
