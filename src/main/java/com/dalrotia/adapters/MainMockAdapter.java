/*
 * Binds each mock-exam card in a list: header image, title, time range, sign-up count, a nested
 * list of subjects, and a join button whose text and colors depend on the user's sign-up state
 * across all loaded cards. Each card's color theme cycles through three palettes chosen by adapter
 * position modulo 3. That index is stored on the item and also passed to the detail screen. Join
 * taps go to a SignUpMock callback that setSignUpMock must install before the user can tap. Taps
 * on the card or on a subject row go through toMockDetail, which either shows a toast or opens the
 * exam detail screen.
 */
package com.dalrotia.adapters;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.beans.mockExam.MainSinUpFlag;
import com.dalrotia.beans.mockExam.MockSubjectBean;
import com.dalrotia.beans.mockExam.MocklistBean;
import com.dalrotia.enums.MockOrigin;
import com.dalrotia.filter_lib.util.DensityUtil;
import com.dalrotia.questions.R;
import com.dalrotia.utils.DateUtil;
import com.dalrotia.utils.MockUtil;
import com.dalrotia.view.activity.mockExam.MockExamDetailActivity;
import com.dalrotia.view.widget.ShapeTextView;
import com.dalrotia.view.widget.mockExam.NoScrollRecyclerView;

import java.util.List;

public class MainMockAdapter extends BaseQuickAdapter<MocklistBean, BaseViewHolder> {

    /**
     * Receives join-button taps; the listeners bound in convert call it directly, so it must be
     * set through setSignUpMock before any card can be tapped.
     */
    private SignUpMock signUpMock;

    /**
     * Header backgrounds indexed by the card's palette index 0 to 2; all four arrays here share
     * that index and need exactly three entries to match the modulo in convert.
     */
    private int[] images = {R.mipmap.icon_mock_bule, R.mipmap.icon_mock_orange, R.mipmap.icon_mock_purple};
    /**
     * Icons drawn at the right end of the arrow button that first-time joiners see, indexed by the
     * same palette index.
     */
    private int[] join_mock_success_images = {R.mipmap.join_success_blue, R.mipmap.join_success_orange, R.mipmap.join_success_purple};

    /**
     * buttonColors and textColors are paired by index and passed together to setShapeBackGround on
     * every themed view of a card.
     */
    private int[] buttonColors = {R.color.cb6cdf5, R.color.cffcbb2, R.color.cd2c4ff};
    private int[] textColors = {R.color.c4982e4, R.color.ceb5f48, R.color.c795fff};

    public MainMockAdapter(int layoutResId, @Nullable List<MocklistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MocklistBean item) {
        if (item == null) {
            return;
        }
        // Palette index from the adapter position, for example positions 0, 1, 2, 3, 4 give 0, 1,
        // 2, 0, 1; it is stored on the item so later reads of positionCard match the card's
        // colors.
        final int position = helper.getAdapterPosition() % 3;
        item.setPositionCard(position);
        List<MockSubjectBean> subject = item.getSubject();
        // A fresh subject adapter is built on every bind, so a recycled row never keeps the
        // previous card's subjects.
        MainMockItemAdapter mockItemAdapter = new MainMockItemAdapter(R.layout.itemview_main_mock_item, subject);
        NoScrollRecyclerView scrollRecyclerView = helper.getView(R.id.recycle_main_recycle_list);
        TextView mockTitle = helper.getView(R.id.tv_mock_name);
        TextView mockTime = helper.getView(R.id.tv_mock_time);
        final ShapeTextView joinBtn = helper.getView(R.id.shape_btn_join);

        ShapeTextView joinBtnHasArrow = helper.getView(R.id.shape_btn_join_has_arrow);

        TextView joinNumber = helper.getView(R.id.tv_mock_join_number);
        // The count shown is apply_num plus makeup_num; for example 120 applied and 5 make-up
        // gives "已有125人报名".
        joinNumber.setText("已有" + (item.getApply_num() + item.getMakeup_num()) + "人报名");
        mockTitle.setText(item.getCard_title());
        mockTime.setText(DateUtil.getTimebetween(true, item.getMock_sub_begin(), item.getMock_sub_end()));
        // Status is derived from the whole adapter list, not just this item, and the listeners
        // below capture it, so a tap acts on the status as it was at bind time.
        final MainSinUpFlag mockSignStatus = MockUtil.getMockSignStatus(mData);
        if (!mockSignStatus.getMock_sub_id().equals(item.getMock_sub_id()) && (mockSignStatus.getFlag() == MainSinUpFlag.JoinStatus.ALREADY_DO_EXERCISE.getValue())) {
            //有其它考试未完成 显示考试名称
            joinBtn.setText(mContext.getString(R.string.mock_exam_join_other));
            joinBtn.setShapeBackGround(mContext.getResources().getColor(textColors[position]),
                    mContext.getResources().getColor(buttonColors[position]),
                    mContext.getResources().getColor(buttonColors[position]));
        } else if ((mockSignStatus.getMock_sub_id().equals(item.getMock_sub_id()) && mockSignStatus.getFlag() == MainSinUpFlag.JoinStatus.ALREADY_JOIN.getValue()) ||
                (mockSignStatus.getMock_sub_id().equals(item.getMock_sub_id()) && mockSignStatus.getFlag() == MainSinUpFlag.JoinStatus.ALREADY_DO_EXERCISE.getValue())) {
            //本场考试 已经报名参加 或者 已经报名 未继续答题
            joinBtn.setText(mContext.getString(R.string.mock_sign_up));
            joinBtn.setShapeBackGround(mContext.getResources().getColor(textColors[position]),
                    mContext.getResources().getColor(buttonColors[position]),
                    mContext.getResources().getColor(buttonColors[position]));
        } else {
            //没有参加 显示 立即参加
            joinBtn.setText(mContext.getString(R.string.mock_exam_join_now));
            // A white fill marks a card the user has not joined; every other state uses the
            // palette's button color.
            joinBtn.setShapeBackGround(mContext.getResources().getColor(textColors[position]),
                    mContext.getResources().getColor(R.color.white),
                    mContext.getResources().getColor(R.color.white));
        }

        // First-join cards swap the plain join button for the arrow variant with a success icon,
        // so after each bind exactly one of the two buttons is visible.
        if (item.isFirstJoin()) {
            Drawable joinMockSuccessDrawable = mContext.getResources().getDrawable(join_mock_success_images[position]);
            // Bounds must be set by hand because setCompoundDrawables does not apply intrinsic
            // bounds itself; without them the icon would not be drawn.
            joinMockSuccessDrawable.setBounds(0, 0, joinMockSuccessDrawable.getMinimumWidth(), joinMockSuccessDrawable.getMinimumHeight());
            joinBtnHasArrow.setCompoundDrawables(null, null, joinMockSuccessDrawable, null);
            // 10 dp converted to pixels sets the gap between the button text and the icon.
            joinBtnHasArrow.setCompoundDrawablePadding(DensityUtil.dp2px(10));

            joinBtnHasArrow.setVisibility(View.VISIBLE);
            joinBtnHasArrow.setText(mContext.getString(R.string.applySuccessMe));
            joinBtnHasArrow.setShapeBackGround(mContext.getResources().getColor(textColors[position]),
                    mContext.getResources().getColor(buttonColors[position]),
                    mContext.getResources().getColor(buttonColors[position]));
            joinBtn.setVisibility(View.GONE);
        } else {
            joinBtn.setVisibility(View.VISIBLE);
            joinBtnHasArrow.setVisibility(View.GONE);
        }

        // The layout manager is replaced on every bind together with the new subject adapter.
        scrollRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        scrollRecyclerView.setAdapter(mockItemAdapter);
        ShapeTextView provinceShape = helper.getView(R.id.shape_tv_province);
        // The province tag is hidden when the title is null or empty; its colors are still applied
        // so they are correct whenever it shows.
        if (!TextUtils.isEmpty(item.getTitle())) {
            provinceShape.setText(item.getTitle());
            provinceShape.setVisibility(View.VISIBLE);
        } else {
            provinceShape.setVisibility(View.GONE);
        }
        provinceShape.setShapeBackGround(mContext.getResources().getColor(textColors[position]),
                mContext.getResources().getColor(buttonColors[position]),
                mContext.getResources().getColor(buttonColors[position]));
        helper.getView(R.id.ll_main_mock_head).setBackground(mContext.getResources().getDrawable(images[position]));

        // Hands the row's own item to the callback; rebinding a recycled row replaces the listener
        // so it never signs up for a previous card's exam.
        joinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signUpMock.signUp(item);
            }
        });
        // A tap on any subject row ignores which subject was tapped and behaves exactly like a tap
        // on the whole card.
        mockItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int itemPosition) {
                toMockDetail(mockSignStatus, item, position);
            }
        });

        joinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signUpMock.signUp(item);
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMockDetail(mockSignStatus, item, position);
            }
        });
    }

    /**
     * Checks run in order: mid-exercise in another exam shows a toast naming that exam; any other
     * mismatch of mock_sub_id asks the user to join first; only a matching id opens the detail
     * screen. The first check must come first because the second also matches its case. Example:
     * status ALREADY_JOIN for sub id A, tapping card B shows the please-join toast.
     */
    public void toMockDetail(MainSinUpFlag mockSignStatus
            , MocklistBean item, final int position) {
        if (mockSignStatus.getFlag() == MainSinUpFlag.JoinStatus.ALREADY_DO_EXERCISE.getValue() && !mockSignStatus.getMock_sub_id().equals(item.getMock_sub_id())) {
            ToastUtils.showLovelyToast(mContext.getApplicationContext(), "你已参加了" + mockSignStatus.getMockName() + "的考试");
        } else if (!mockSignStatus.getMock_sub_id().equals(item.getMock_sub_id())) {
            ToastUtils.showLovelyToast(mContext.getApplicationContext(), mContext.getString(R.string.please_join));
        } else {
            Intent intent = new Intent();
            // The detail screen receives the origin, both ids, the card's palette index and a
            // "from" label.
            intent.putExtra("origin", MockOrigin.NORMAL_MOCK.getValue());
            intent.putExtra("mock_id", item.getMock_id());
            intent.putExtra("mock_sub_id", item.getMock_sub_id());
            intent.putExtra("position", position);
            intent.putExtra("from", mContext.getString(R.string.main_competition));
            intent.setClass(mContext, MockExamDetailActivity.class);
            mContext.startActivity(intent);
        }
    }


    /**
     * Callback through which the hosting screen performs the actual sign-up for a tapped card.
     */
    public interface SignUpMock {
        void signUp(MocklistBean item);
    }

    public void setSignUpMock(SignUpMock signUpMock) {
        this.signUpMock = signUpMock;
    }
}
