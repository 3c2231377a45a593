/*
 * Shows a ranking screen for an evaluation: it requests ranking data, then renders a top-ranked
 * row, a list of users ranked above the logged-in user, the user's own row, and a list ranked
 * below. `initView` must run before `fetchData`, because the success and error handlers write to
 * the views it caches. `createRequestCall` is the single point where the request is built, and a
 * subclass can override it to query a different ranking with the same rendering. `parseAndShow`
 * toggles visibility so that a successful response shows the content and hides the error view,
 * while `showError` does the reverse and attaches a retry that repeats the whole fetch.
 */
package com.dalrotia.view.activity.evaluate;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.evaluate.EvaluateRankResponse;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;

public class EvaluateRankActivity extends BaseActivity {

    @BindView(R.id.common_title)
    CommonTitleBar commonTitleBar;
    /**
     * Root of the ranking content; toggled against `emptyView` so that only one of the two is
     * visible at a time.
     */
    private View content;

    private ViewErrorView emptyView;
    private View firstContainer;
    private TextView firstRank;
    private ImageView firstIcNumberOne;
    private CircleImageView firstAvatar;
    private TextView firstName, firstScore;
    /**
     * The first-row and self-row views below live inside included layouts, which is why `initView`
     * looks them up through their container first.
     */
    private View firstMask;//遮罩层
    private View firstContainerBottomLine;
    /**
     * Shown between the top row and the rest unless the logged-in user holds first place, in which
     * case `firstContainerBottomLine` is shown instead.
     */
    private View devideLine;//“...”分隔线
    private LinearLayout greatContainer;
    private View selfContainer;
    private TextView selfRank;
    private ImageView selfIcNumberOne;
    private CircleImageView selfAvatar;
    private TextView selfName, selfScore;
    private View selfMask;
    private LinearLayout lessContainer;

    @Override
    protected int getLayout() {
        return R.layout.activity_evaluate_rank;
    }

    @Override
    protected void initView() {
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.TEXT, CommonTitleBar.RightType.NONE);
        commonTitleBar.setMiddleText(getString(R.string.evaluate_rank));
        content = findViewById(R.id.content);
        emptyView = findViewById(R.id.empty);
        firstContainer = findViewById(R.id.first);
        // The same child ids (rank, name, score, mask) appear inside both the first and self
        // containers, so each lookup is scoped to its container to reach the right copy.
        firstRank = (TextView) findViewById(R.id.first).findViewById(R.id.rank);
        firstIcNumberOne = (ImageView) findViewById(R.id.first).findViewById(R.id.ic_number_one);
        firstAvatar = (CircleImageView) findViewById(R.id.first).findViewById(R.id.avatar);
        firstName = (TextView) findViewById(R.id.first).findViewById(R.id.name);
        firstScore = (TextView) findViewById(R.id.first).findViewById(R.id.score);
        firstMask = findViewById(R.id.first).findViewById(R.id.mask);
        firstContainerBottomLine = findViewById(R.id.first).findViewById(R.id.devide_line_inner);
        devideLine = findViewById(R.id.devide_line);
        greatContainer = (LinearLayout) findViewById(R.id.great_container);
        selfContainer = findViewById(R.id.self);
        selfRank = (TextView) findViewById(R.id.self).findViewById(R.id.rank);
        selfIcNumberOne = (ImageView) findViewById(R.id.self).findViewById(R.id.ic_number_one);
        selfAvatar = (CircleImageView) findViewById(R.id.self).findViewById(R.id.avatar);
        selfName = (TextView) findViewById(R.id.self).findViewById(R.id.name);
        selfScore = (TextView) findViewById(R.id.self).findViewById(R.id.score);
        selfMask = findViewById(R.id.self).findViewById(R.id.mask);
        lessContainer = (LinearLayout) findViewById(R.id.less_container);
    }

    @Override
    protected void initData() {
        fetchData();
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

    private void fetchData() {
        showLoadingDialog();
        // The loading dialog is dismissed on both the success and failure paths so that it does
        // not stay on screen after the call ends.
        callEnqueue(createRequestCall(), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                dismissLoadingDialog();
                // A response counts as usable only when the code is 0 and the body is non-empty;
                // otherwise the server message is toasted and the error view gets code 1 so the
                // user can retry.
                if (0 == responseCode && !TextUtils.isEmpty(responseData)) {
                    EvaluateRankResponse response = JsonTool.Gson2Bean(responseData, EvaluateRankResponse.class);
                    parseAndShow(response);
                } else {
                    ToastUtils.showLovelyToast(getApplicationContext(), message);
                    showError(1);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                dismissLoadingDialog();
                showError(errorCode);
            }
        });
    }

    /**
     * Builds the request from the `examine_id` and `position_id` intent extras plus the logged-in
     * user id; subclasses override this to hit a different endpoint.
     */
    protected Call createRequestCall() {
        String examineId = getIntent().getStringExtra("examine_id");
        String positionId = getIntent().getStringExtra("position_id");
        return getPelvavexApi().getExamineOrder(LoginUtils.getLoginUserId(), examineId, positionId);
    }

    /**
     * A null parsed response returns early, leaving whatever views were already visible unchanged.
     */
    private void parseAndShow(EvaluateRankResponse response) {
        if (null == response) {
            return;
        }
        content.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        //====initial===
        firstContainerBottomLine.setVisibility(View.GONE);
        devideLine.setVisibility(View.VISIBLE);
        //first
        EvaluateRankResponse.FirstBean first = response.getFirst();
        if (null != first && null != first.getUserinfo()) {
            firstContainer.setVisibility(View.VISIBLE);
            firstRank.setText(first.getSort());
            // The numeric rank is kept but made invisible, with the first-place icon shown in its
            // place, so the row keeps its layout width.
            firstRank.setVisibility(View.INVISIBLE);
            firstIcNumberOne.setVisibility(View.VISIBLE);
            // When the top user's id matches the logged-in user, the row is highlighted with the
            // mask, the divider switches to the inner line, and the avatar is loaded from the
            // logged-in user's stored head image; no avatar is loaded for another top user.
            if (null != first.getUserinfo() && !TextUtils.isEmpty(first.getUserinfo().getUser_id()) && first.getUserinfo().getUser_id().equals(LoginUtils.getLoginUserId())) {
                firstMask.setVisibility(View.VISIBLE);
                firstContainerBottomLine.setVisibility(View.VISIBLE);
                devideLine.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(LoginUtils.getLoginUserHead())){
                    Glide.with(getBaseContext()).load(LoginUtils.getLoginUserHead()).into(firstAvatar);
                }
            }
            if (null != first.getUserinfo()) {
                // Other users' nicknames pass through `encode`, so only the front half is
                // readable.
                firstName.setText(encode(first.getUserinfo().getNickname()));
                firstName.setTypeface(Typeface.DEFAULT_BOLD);
            }
            firstScore.setText(first.getScore());
            firstScore.setTypeface(Typeface.DEFAULT_BOLD);
            firstScore.setTextColor(getBaseContext().getResources().getColor(R.color.c6494fe));
        } else {
            firstContainer.setVisibility(View.GONE);
        }
        //great
        List<EvaluateRankResponse.GreaterBean> greater = response.getGreater();
        // A null list hides the container, while an empty list leaves it visible with no rows
        // added.
        if (null != greater) {
            greatContainer.setVisibility(View.VISIBLE);
            for (EvaluateRankResponse.GreaterBean bean : greater) {
                // Each entry inflates its own row with no parent and is appended in list order, so
                // the server's ordering is the display order.
                View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.itemview_evaluate_rank, null);
                TextView rank = (TextView) view.findViewById(R.id.rank);
                ImageView icNumberOne = (ImageView) view.findViewById(R.id.ic_number_one);
                CircleImageView avatar = (CircleImageView) view.findViewById(R.id.avatar);
                TextView nickName = (TextView) view.findViewById(R.id.name);
                TextView score = (TextView) view.findViewById(R.id.score);
                rank.setText(bean.getSort());
                // Rows in this list never show the first-place icon, whatever their sort value.
                icNumberOne.setVisibility(View.GONE);
                if (null != bean.getUserinfo()) {
                    nickName.setText(encode(bean.getUserinfo().getNickname()));
                }
                score.setText(bean.getScore());
                greatContainer.addView(view);
            }
        } else {
            greatContainer.setVisibility(View.GONE);
        }
        //self
        EvaluateRankResponse.SelfBean self = response.getSelf();
        if (null != self && null != self.getUserinfo()) {
            selfContainer.setVisibility(View.VISIBLE);
            // The self row is always masked as the highlight, and its avatar comes from the
            // logged-in user's stored head image rather than from the response.
            selfMask.setVisibility(View.VISIBLE);
            selfRank.setText(self.getSort());
            if (!TextUtils.isEmpty(LoginUtils.getLoginUserHead())){
                Glide.with(getBaseContext()).load(LoginUtils.getLoginUserHead()).into(selfAvatar);
            }
            if (null != self.getUserinfo()) {
                // The user's own nickname is set directly, without masking.
                selfName.setText(self.getUserinfo().getNickname());
            }
            selfScore.setText(self.getScore());
            // Sort is compared as the string "1"; a match gives the same divider swap as the
            // user-id check on the first row, so either signal is enough to switch it.
            if ("1".equals(self.getSort())) {
                //自己是第一名
                firstContainerBottomLine.setVisibility(View.VISIBLE);
                devideLine.setVisibility(View.GONE);
            }
        } else {
            selfContainer.setVisibility(View.GONE);
        }
        //less
        List<EvaluateRankResponse.LessBean> less = response.getLess();
        // Handled the same way as the greater list: a null list hides the container, and each
        // entry becomes an appended row without the first-place icon.
        if (null != less) {
            lessContainer.setVisibility(View.VISIBLE);
            for (EvaluateRankResponse.LessBean bean : less) {
                View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.itemview_evaluate_rank, null);
                TextView rank = (TextView) view.findViewById(R.id.rank);
                ImageView icNumberOne = (ImageView) view.findViewById(R.id.ic_number_one);
                CircleImageView avatar = (CircleImageView) view.findViewById(R.id.avatar);
                TextView nickName = (TextView) view.findViewById(R.id.name);
                TextView score = (TextView) view.findViewById(R.id.score);
                rank.setText(bean.getSort());
                icNumberOne.setVisibility(View.GONE);
                if (null != bean.getUserinfo()) {
                    nickName.setText(encode(bean.getUserinfo().getNickname()));
                }
                score.setText(bean.getScore());
                lessContainer.addView(view);
            }
        } else {
            lessContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the content, shows the error view configured with this code, and sets retry to rerun
     * `fetchData`, which shows the loading dialog again.
     */
    protected void showError(int errorCode) {
        content.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder()
                .setErrorCode(errorCode)
                .setRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fetchData();
                    }
                });
        emptyView.setConfig(emptyViewConfig.build());
    }

    /**
     * 保留昵称前半部分，后半部分以*代替
     */
    private String encode(String name) {
        // Null or empty names give "", and a single character is returned as is, so at least half
        // of a longer name stays visible.
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        if (name.length() == 1) {
            return name;
        }
        // The hidden part is rounded down, so the visible part gets the extra character: "abcde"
        // has length 5, hides 2, keeps 3 and gives "abc**"; "ab" gives "a*".
        int countWillHide = name.length() / 2;
        int countWillSave = name.length() - countWillHide;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(name.substring(0, countWillSave));
        for (int i = 0; i < countWillHide; i++) {
            stringBuffer.append("*");
        }
        return stringBuffer.toString();
    }
}
