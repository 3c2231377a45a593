/*
 * Shows an answer sheet for a paper or mock exam, where each question fetched from the server is
 * answered by tapping option letters. Questions are split into groups of five, shown as tabs. Data
 * flows getSheetInfo → getModuleSize → generateAnswerData → initDatas, which builds the adapters
 * and wires listeners. After that, every tap goes through btnClick/generateObjectData and then
 * notifyAllAdapter. The shared state is the question beans, reached through both list and lists,
 * plus mTabPosition and index, which pick the current question; flagline marks each question as
 * answered (0), unanswered (1) or current (2). For mock exams (origin 3), MyHandler ticks a
 * seconds countdown in downTime, and submitAnswer then submitPaper run when it reaches zero on the
 * top page.
 */
package com.dalrotia.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalrotia.adapters.AnswerSheetItemAdapter;
import com.dalrotia.adapters.WriteAbcdAdapter;
import com.dalrotia.adapters.WriteAnswerItemAdapter;
import com.dalrotia.adapters.WriteGrideAdapter;
import com.dalrotia.architecture.utils.ActivityTools;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseCustomTitleActivity;
import com.dalrotia.beans.SubmitAnwerRquestBean;
import com.dalrotia.beans.zxbean.AnswerSheetTabBean;
import com.dalrotia.beans.zxbean.ZxAnswerResponseBean;
import com.dalrotia.constants.IConstants;
import com.dalrotia.events.WriteAnswerEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.manager.WriteAnswerCardManger;
import com.dalrotia.practice.bean.AnswerAnalysis;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.practice.widget.SubmitPaperDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.view.widget.CustomDialog;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class WriteAnswerSheetActivity extends BaseCustomTitleActivity {
    /**
     * Message codes for the one-second countdown tick. NORMAL is posted when mockType is 0 and
     * AFTER when it is 1. handleMessage treats both the same apart from which code it posts again.
     */
    private static final int TIME_ADD_NORMAL = 100;
    private static final int TIME_ADD_AFTER = 101;
    /**
     * With mTabPosition this gives the flat position mTabPosition * FIVE + index in list, which
     * notifyAllAdapter and btnClick rely on.
     */
    private int index;//当前组内选中题目的位置
    private int count;//完整5题组的数量，在getModuleSize中赋值
    /**
     * All index arithmetic uses this group size: the grouping, the tab labels and the jump math in
     * onMessageEvent.
     */
    private static int FIVE = 5;//每组题数
    private MyHandler handler;//倒计时操作
    private int mTabPosition;//父页面位置
    private int questionNumber;//问题下标
    private RecyclerView mTabRecyclerView, mAnswerRecycler, mAbcdRecycler, mAbcdEfgRecycler;//父页面recyclerview，子页面recyclerview，选中码字abcd4选项adapter，选中码字多个字母ABCDEFG
    private ScrollView mAnswerCardScrollView;
    private AnswerSheetItemAdapter answerSheetItemAdapter;//顶部tab，数字的item
    private WriteGrideAdapter writeGrideAdapter;//答卷点击选项后的区域，多个选择，非四个选择
    private WriteAbcdAdapter writeAbcdAdapter;//答卷点击选项后的区域，四个选择
    private List<AnswerSheetTabBean> tabList = new ArrayList<>();//tab list
    /**
     * Each group is a subList view of list holding the same bean objects, so flags and answers
     * written through lists are what list and the answer card later read.
     */
    private List<List<ZxAnswerResponseBean.ListBean>> lists = new ArrayList<>();//按5题分组的数据源
    private List<List<ZxAnswerResponseBean.ListBean>> allData = new ArrayList<>();//按模块分组的题目
    private WriteAnswerItemAdapter writeAnswerItemAdapter;//每一个数子item
    private TextView mPaperName, mModuleName, mIndexTitle;//全局标题，模块名，模块下的题目操作指导语
    private long beginTime;//模考测试 开始时间
    private long endTime;//模考测试 结束时间
    private long currentTime;//模考测试 当前时间
    private long consumetime;//	模考测试 耗时
    private int mockType;//模考类型：0顺序考试，1限时考试
    private String indexText;//模块下的题目操作指导语
    private int oldPosition;//设个变量，判断父页面是何时切换了
    private List<ZxAnswerResponseBean.ListBean> list;//集合，存放映射后的网络请求bean数据
    private ZxAnswerResponseBean zxAnswerResponseBean;//数据请求后的bean
    private CustomDialog exitDialog;
    private int origin;//来源类型，3为模考
    private String paperId;//试卷id
    private String mockId;
    private String mockSubjectId;
    /**
     * Remaining seconds of the mock countdown. Each tick decrements it, so it can drop to -1 or -2
     * after reaching zero before the tick loop stops.
     */
    private long downTime;//倒计数
    /**
     * Running totals per module in first-appearance order; modules of 3 and 4 questions give {3,
     * 7}.
     */
    private int[] moduleSize;//各模块累计题数
    private boolean isThisTabAll;//当前组是否都已作答
    private SubmitPaperDialog submitPaperDialog;
    private ViewErrorView emptyView;
    private boolean from_mock_index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Created before getSheetInfo so that the success callback can post the first countdown
        // tick.
        handler = new MyHandler((WriteAnswerSheetActivity) mActivity);
        setContentView(R.layout.activity_write_answer_sheet, getString(R.string.write_sheet_string));
        initViews();
        getSheetInfo();
    }

    /**
     * These four values let onPause and onResume correct downTime by the wall-clock time spent
     * away from the page, instead of relying only on the ticks that ran meanwhile.
     */
    public long phoneTimeMillsWhenLeavePage = -1;//离开后手机时间
    public long phoneTimeMillsWhenBackPage = -1;//返回时候手机时间
    public long timerViewTimeMillsWhenLeavePage = -1;//离开后timerView时间
    public long timerViewTimeMillsWhenBackPage = -1;//返回时候timerView时间

    @Override
    protected void onResume() {
        super.onResume();
        // Only mock exams correct the countdown, and only after onPause has stored a leave time,
        // so the first onResume after onCreate does nothing.
        if (origin == 3 && phoneTimeMillsWhenLeavePage != -1) {
            phoneTimeMillsWhenBackPage = System.currentTimeMillis();
            // Whole seconds away, truncated by integer division: leaving with downTime 120 and
            // coming back 45.8 s later gives 45 and a new downTime of 75.
            long MINUS_TIME = (phoneTimeMillsWhenBackPage - phoneTimeMillsWhenLeavePage) / 1000;
            timerViewTimeMillsWhenBackPage = timerViewTimeMillsWhenLeavePage - MINUS_TIME;
            downTime = timerViewTimeMillsWhenBackPage;
            if (downTime < 0) downTime = 0;
            // The tick loop stops shortly after zero. If time ran out while away and no tick is
            // queued, one tick is posted so the zero check can submit now that the page is on top
            // again.
            if (downTime == 0 && zxAnswerResponseBean != null && !handler.hasMessages(TIME_ADD_NORMAL) && !handler.hasMessages(TIME_ADD_AFTER)) {
                if (mockType == 0) {
                    handler.sendEmptyMessage(TIME_ADD_NORMAL);
                } else if (mockType == 1) {
                    handler.sendEmptyMessage(TIME_ADD_AFTER);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records when the page was left and how much countdown remained; onResume subtracts the
        // elapsed time from this snapshot.
        if (origin == 3) {
            phoneTimeMillsWhenLeavePage = System.currentTimeMillis();
            timerViewTimeMillsWhenLeavePage = downTime;
        }
    }

    //初始化
    private void initViews() {
        // Without extras the fields keep their defaults; origin falls back to -1 when the key is
        // missing, which selects the non-mock paths.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            paperId = bundle.getString("paper_id");
            origin = bundle.getInt("origin", -1);
            mockSubjectId = bundle.getString("mock_subject_id");
            mockId = bundle.getString("mock_id");
            from_mock_index = bundle.getBoolean("from_mock_index");
        }
        shareImg.setBackgroundResource(R.mipmap.write_sheet_to);
        mPaperName = findViewById(R.id.paper_name);
        mModuleName = findViewById(R.id.module_name);
        mIndexTitle = findViewById(R.id.index_title);
        mAnswerCardScrollView = findViewById(R.id.answer_card_scroll_view);
        mTabRecyclerView = findViewById(R.id.tab_number_answer);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTabRecyclerView.setLayoutManager(linearLayoutManager);
        mAnswerRecycler = findViewById(R.id.answer_rv);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mAnswerRecycler.setLayoutManager(linearLayoutManager1);
        // The vertical list shows questions with up to four options; the two-column grid set below
        // shows questions with more, and notifyAllAdapter shows one of the two.
        LinearLayoutManager linearLayoutManagerAbc = new LinearLayoutManager(this);
        linearLayoutManagerAbc.setOrientation(LinearLayoutManager.VERTICAL);
        mAbcdRecycler = findViewById(R.id.abcd_recycler);
        mAbcdRecycler.setLayoutManager(linearLayoutManagerAbc);
        mAbcdEfgRecycler = findViewById(R.id.abcd_efg_recycler);
        emptyView = findViewById(R.id.empty_view);
        mAbcdEfgRecycler.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // The title-bar image opens the answer card with number -1 and autoNext false, unlike the
        // automatic jump after the last question.
        shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAnswerCardOfficial(-1, false);
            }
        });
    }

    /**
     * Must run after initDatas has created all four adapters, since each one is dereferenced here.
     */
    private void initListeners() {
        answerSheetItemAdapter.setOnItemClickListener(new AnswerSheetItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tab tap first resets the flags of the new group and picks its first unanswered
                // question, then pushes that group to the adapters.
                scrollToPosition(position);
                notifyAllAdapter();
            }
        });
        writeAnswerItemAdapter.setOnClickListener(new WriteAnswerItemAdapter.OnItemClickListener() {
            @Override
            public void onClick(ZxAnswerResponseBean.ListBean info, int position) {
                // Tapping a numbered item only moves the current position; notifyAllAdapter then
                // clears the old highlight if that question is answered.
                index = position;
                notifyAllAdapter();
            }
        });
        writeAbcdAdapter.setOnClickListener(new WriteAbcdAdapter.OnItemClickListener() {
            @Override
            public void onClick(ZxAnswerResponseBean.ListBean info, int position) {
                btnClick(info, position);
            }
        });
        writeGrideAdapter.setOnClickListener(new WriteGrideAdapter.OnItemClickListener() {
            @Override
            public void onClick(ZxAnswerResponseBean.ListBean info, int position) {
                btnClick(info, position);
            }
        });
    }

    /**
     * Opens the answer-card screen with the answers built from the loaded bean. Without a paper id
     * or loaded data it only shows a network-error toast.
     */
    private void toAnswerCardOfficial(int number, boolean autoNext) {
        if (TextUtils.isEmpty(paperId) || zxAnswerResponseBean == null) {
            ToastUtils.showLovelyToast(mActivity, getString(R.string.tv_error_net));
            return;
        }
        ArrayList<AnswerAnalysis> answerAnalyses = (ArrayList<AnswerAnalysis>) WriteAnswerCardManger.getInstance().getAnswerAnalyses(zxAnswerResponseBean);
        Intent intent = new Intent(mActivity, AnswerCardForOfficial.class);
        intent.putExtra("from", 2);
        intent.putExtra("paper_id", paperId);
        intent.putExtra("from_mock_index", from_mock_index);
        intent.putExtra("origin", origin);
        intent.putExtra("number", number);
        if (origin == 3) {
            // Mock exams build the title from three parts of the mock, the same way getSheetInfo
            // builds the header.
            intent.putExtra("pager_title", zxAnswerResponseBean.getMock_title() + zxAnswerResponseBean.getMock_sub_title() + zxAnswerResponseBean.getMock_subject_title());
        } else {
            intent.putExtra("pager_title", zxAnswerResponseBean.getPaper_name());
        }
        intent.putExtra("my_boolean", autoNext);
        // Hands over the current countdown and the consumed time read from the server, together
        // with the record ids needed to submit from that screen.
        intent.putExtra("remain_time", downTime);
        intent.putExtra("consume_time", consumetime);
        intent.putExtra("origin_id", zxAnswerResponseBean.getOrgin_id());
        intent.putExtra("record_id", zxAnswerResponseBean.getRecord_id());
        intent.putExtra("record_sub_id", zxAnswerResponseBean.getRecord_sub_id());
        intent.putExtra("mock_subject_id", mockSubjectId);
        intent.putExtra("mock_id", mockId);
        intent.putExtra("questions", answerAnalyses);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        mActivity.overridePendingTransition(R.anim.actionsheet_dialog_in, R.anim.actionsheet_dialog_out);
    }

    //title 和item联动
    private void scrollToPosition(int position) {
        // Entering a different group rebuilds its flags. Answers [A, "", B, "", ""] give flags [0,
        // 2, 0, 1, 1] and index 1, because the first unanswered question becomes current.
        // Returning to the same group keeps its flags.
        if (oldPosition != position) {
            boolean first = true;
            index = 0;
            for (int i = 0; i < lists.get(position).size(); i++) {//打开每组答案的第一个下划线
                if (TextUtils.isEmpty(lists.get(position).get(i).getAnswertxts())) {
                    if (first) {
                        index = i;
                        lists.get(position).get(i).setFlagline(2);
                        first = false;
                    } else {
                        lists.get(position).get(i).setFlagline(1);
                    }
                } else {
                    lists.get(position).get(i).setFlagline(0);
                }
            }
        }
        // From the fourth tab on, except for the last, the tab strip scrolls one past the chosen
        // tab so the next tab stays visible.
        int count = 3;
        if (position >= count && position < tabList.size() - 1) {
            mTabRecyclerView.scrollToPosition(position + 1);
        }
        mTabPosition = position;
        oldPosition = position;
        // When every question of the group is answered and none is marked current, the first
        // question is made current so there is still an active item.
        oneTabChoiceAll();
        if (isThisTabAll) {
            index = 0;
            lists.get(position).get(0).setFlagline(2);
        }
    }

    /**
     * Jumps to a question chosen elsewhere. The event number is 1-based and must fall within the
     * loaded questions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WriteAnswerEvent writeAnswerEvent) {
        if (tabList == null || tabList.size() == 0) {
            return;
        }
        int number = writeAnswerEvent.getNumber();//要跳转到的题号，从1开始
        // Number 12 gives index 1 and tab 12 / 5 = 2. Number 10 gives index 4, and because 10 % 5
        // == 0 the tab is 10 / 5 - 1 = 1, so the last question of a group is not placed in the
        // next group.
        index = (number - 1) % FIVE;
        if (number % FIVE == 0) {
            mTabPosition = (number / FIVE);
            mTabPosition = mTabPosition - 1;
        } else {
            mTabPosition = (number / FIVE);
        }
        for (int i = 0; i < tabList.size(); i++) {
            tabList.get(i).isSelect = 0;
        }
        tabList.get(mTabPosition).isSelect = 1;
        answerSheetItemAdapter.setmItems(tabList);
        // Calls the two-argument variant, which keeps the group's other flags and only moves the
        // current marker to the given index.
        scrollToPosition(mTabPosition, index);
        notifyAllAdapter();
    }

    /**
     * Any question in the group marked current (2) is demoted to 1 if unanswered or 0 if answered,
     * with its answer text hidden or shown to match. Then temp becomes the current question, so
     * exactly one question in the group ends up marked 2.
     */
    private void scrollToPosition(int position, int temp) {
        index = temp;
        for (int i = 0; i < lists.get(position).size(); i++) {
            if (lists.get(position).get(i).getFlagline() == 2) {
                if (TextUtils.isEmpty(lists.get(position).get(i).getAnswertxts())) {//未作答
                    lists.get(position).get(i).setFlagline(1);
                    lists.get(position).get(i).getAnswertxts();
                    lists.get(position).get(i).setVisibletxt(false);
                } else {
                    lists.get(position).get(i).setFlagline(0);
                    lists.get(position).get(i).setVisibletxt(true);
                }
            }
        }
        lists.get(position).get(index).setFlagline(2);
        // Scrolls the tab strip straight to the tab, without the look-ahead offset used by the
        // one-argument variant.
        mTabRecyclerView.scrollToPosition(position);
        mTabPosition = position;
        oldPosition = position;
    }

    /**
     * Pushes the current group and question to the adapters. Every answered question other than
     * the current one is set to 0 first, so a question left behind after being answered loses its
     * current marker.
     */
    private void notifyAllAdapter() {
        for (int i = 0; i < lists.get(mTabPosition).size(); i++) {
            if (i != index && !TextUtils.isEmpty(lists.get(mTabPosition).get(i).getAnswertxts())) {
                lists.get(mTabPosition).get(i).setFlagline(0);
            }
        }
        writeAnswerItemAdapter.setmItems(lists.get(mTabPosition));
        writeAbcdAdapter.setmItem(lists.get(mTabPosition).get(index));
        writeGrideAdapter.setmItem(lists.get(mTabPosition).get(index));
        // Both option adapters get the same question; only visibility decides which layout the
        // user sees.
        if (lists.get(mTabPosition).get(index).getAnswerCountType() == 1) {//选项多于四个时用网格布局
            mAbcdEfgRecycler.setVisibility(View.VISIBLE);
            mAbcdRecycler.setVisibility(View.GONE);
        } else {
            mAbcdEfgRecycler.setVisibility(View.GONE);
            mAbcdRecycler.setVisibility(View.VISIBLE);
        }
        // Groups are consecutive slices of list, so tab 2 with index 3 is list position 2 * 5 + 3
        // = 13.
        int nowIndex = mTabPosition * FIVE + index;
        if (list.get(nowIndex) != null && !TextUtils.isEmpty(list.get(nowIndex).getBlock_name())) {//模块名刷新
            mModuleName.setText(list.get(nowIndex).getBlock_name());
        }
        if (list.size() > 0) {//到底之后跳转到答题卡 且判断当前答案已经非空情况
            // When the last question is a single-choice question that has just been answered (flag
            // 0 with ids set), the answer card opens by itself with autoNext true. The number
            // passed is questionNumber + 1, the 1-based number of the question last answered in
            // btnClick.
            if (nowIndex == list.size() - 1 && list.get(nowIndex).getAnswerIds() != null && list.get(nowIndex).getFlagline() == 0 && list.get(nowIndex).getForm() == 1) {
                toAnswerCardOfficial(questionNumber + 1, true);
            }
        }
    }

    /**
     * Needs at least one group with one question, which getSheetInfo ensures before calling. The
     * adapters start on group 0 at index 0, matching the first tab that generateTabData marked
     * selected.
     */
    private void initDatas() {
        generateTabData();
        answerSheetItemAdapter = new AnswerSheetItemAdapter(mActivity, tabList);
        mTabRecyclerView.setAdapter(answerSheetItemAdapter);
        answerSheetItemAdapter.setmItems(tabList);
        writeAnswerItemAdapter = new WriteAnswerItemAdapter(this, lists.get(0));
        mAnswerRecycler.setAdapter(writeAnswerItemAdapter);
        writeAbcdAdapter = new WriteAbcdAdapter(mActivity, lists.get(0).get(index));
        mAbcdRecycler.setAdapter(writeAbcdAdapter);
        writeGrideAdapter = new WriteGrideAdapter(mActivity, lists.get(0).get(index));
        mAbcdEfgRecycler.setAdapter(writeGrideAdapter);
        notifyAllAdapter();
        initListeners();
    }

    /**
     * Handles a tap on option answerAbcdPosition of the current question. It records the choice,
     * then either moves on to the next group or advances to the next unanswered question in this
     * group.
     */
    private void btnClick(final ZxAnswerResponseBean.ListBean answerItemBean, int answerAbcdPosition) {
        isThisTabAll = true;
        oneTabChoiceAll();
        // Once every question in the group is done, tapping the single choice already chosen just
        // moves to the next group. A different choice is recorded below.
        if (isThisTabAll && answerItemBean.getForm() == 1 && answerItemBean.getChoices().get(answerAbcdPosition).getSelect() == 1) {
            autoNextTab();
            return;
        }
        generateObjectData(answerItemBean, answerAbcdPosition);
        oneTabChoiceAll();
        // 0-based flat number of the question just answered; notifyAllAdapter adds one when
        // opening the answer card.
        questionNumber = (mTabPosition) * FIVE + index;//当前题目下标
        // A single-choice answer that completes the group, or that lands on its last question,
        // moves to the next tab. The last group stays put, since there is no next tab.
        if ((isThisTabAll || index == lists.get(mTabPosition).size() - 1) && answerItemBean.getForm() == 1 && mTabPosition < lists.size() - 1) {
            autoNextTab();
        } else {
            if (answerItemBean.getForm() == 1) {
                // Moves forward to the next unanswered question in the group, stopping at the last
                // one. With answers [A, B, "", C, ""] and index 1, the loop stops at index 2,
                // which is then marked current. Multiple-choice questions skip this and stay
                // current so more options can be toggled.
                while (!TextUtils.isEmpty(lists.get(mTabPosition).get(index).getAnswertxts())) {
                    if (index < lists.get(mTabPosition).size() - 1) {
                        index = index + 1;
                        if (index >= lists.get(mTabPosition).size()) {
                            index = lists.get(mTabPosition).size() - 1;
                        }
                    } else {
                        break;
                    }
                }
                if (index < lists.get(mTabPosition).size() && TextUtils.isEmpty(lists.get(mTabPosition).get(index).getAnswertxts())) {
                    lists.get(mTabPosition).get(index).setFlagline(2);
                }
            }
        }
        notifyAllAdapter();
    }

    /**
     * Updates the select state of the chosen option and rebuilds the answer letters and choice ids
     * of the current question. A single choice becomes the only option with state 1.
     */
    private void generateObjectData(ZxAnswerResponseBean.ListBean listBean, int answerAbcdPosition) {
        StringBuffer stringBuffer = new StringBuffer();
        StringBuffer stringBufferIds = new StringBuffer();
        List<ZxAnswerResponseBean.ListBean.ChoicesBean> answerAbcds = listBean.getChoices();//获取多选框绑定的数据
        if (listBean.getForm() == 1) {
            // 如果是单选的情况下，先将所有项的选中状态设为0在将选中项的状态设为1  （按照下标index）
            for (int i = 0; i < listBean.getChoices().size(); i++) {
                listBean.getChoices().get(i).setSelect(0);
            }
            listBean.getChoices().get(answerAbcdPosition).setSelect(1);
        } else {
            //多选题的答案选中状态每次都更该其对应的选中状态标识（根据下标index）
            if (answerAbcds.get(answerAbcdPosition).getSelect() == 0) {
                // Multiple-choice states flip between 0 (not chosen) and 2 (chosen); any other
                // value is left as it is.
                answerAbcds.get(answerAbcdPosition).setSelect(2);
            } else if (answerAbcds.get(answerAbcdPosition).getSelect() == 2) {
                answerAbcds.get(answerAbcdPosition).setSelect(0);
            }
        }
    /*
     * 下面取选中项的答案
     * */
        for (int i = 0; i < answerAbcds.size(); i++) {
            if (listBean.getForm() == 1) {//单选的情况
                if (answerAbcds.get(i).getSelect() == 1) {
                    stringBuffer.append(answerAbcds.get(i).getAnswerAbcd());//取出单选选中的答案
                    stringBufferIds.append(answerAbcds.get(i).getChoice_id());
                }
            } else {
                //  多选情况下 选项的选中状态值为2的 代表用户已经选中该选项
                if (answerAbcds.get(i).getSelect() == 2) {
                    stringBuffer.append(answerAbcds.get(i).getAnswerAbcd());//取出多选选中的答案
                    // Multiple-choice ids are joined with a trailing comma, such as "12,15," for
                    // options A and C with letters "AC". A single-choice id has no separator.
                    stringBufferIds.append(answerAbcds.get(i).getChoice_id() + ",");
                    //取出多选选中的答案id
                }
            }
        }
        lists.get(mTabPosition).get(index).setVisibletxt(true);
        lists.get(mTabPosition).get(index).setAnswertxts(stringBuffer.toString());//组装的选中答案字母
        lists.get(mTabPosition).get(index).setAnswerIds(stringBufferIds.toString());//组装的选中答案id
        // A single-choice answer with letters counts as answered (0). A multiple-choice question
        // stays current (2) even when it has an answer, so it is not counted as complete until
        // notifyAllAdapter demotes it after the user moves away.
        if (listBean.getForm() == 1) {
            if (!TextUtils.isEmpty(stringBuffer.toString())) {
                lists.get(mTabPosition).get(index).setFlagline(0);//已作答
            } else {
                lists.get(mTabPosition).get(index).setFlagline(2);//仍为当前选中题
            }
        } else {
            lists.get(mTabPosition).get(index).setFlagline(2);//仍为当前选中题
        }
    }

    /**
     * Sets isThisTabAll to true only when every question in the current group has answer text and
     * flag 0; one current or unanswered question makes it false. For an empty group the previous
     * value is kept.
     */
    private void oneTabChoiceAll() {
        for (int i = 0; i < lists.get(mTabPosition).size(); i++) {
            if (TextUtils.isEmpty(lists.get(mTabPosition).get(i).getAnswertxts()) || lists.get(mTabPosition).get(i).getFlagline() != 0) {
                isThisTabAll = false;
                break;
            } else isThisTabAll = true;
        }
    }

    /**
     * Moves to the next group by triggering the next tab's own autoClick, so the same code path as
     * a user tap runs.
     */
    public void autoNextTab() {
        View view1;
        view1 = mTabRecyclerView.getLayoutManager().findViewByPosition(mTabPosition + 1);
        // The next tab has no view when it is not laid out, for example when it is off screen or
        // there is no next tab; then nothing happens.
        if (view1 == null) {
            return;
        }
        AnswerSheetItemAdapter.ViewHolder myViewHolder = (AnswerSheetItemAdapter.ViewHolder) mTabRecyclerView.getChildViewHolder(view1);
        myViewHolder.autoClick();
    }

    /**
     * 初始化每道题的状态和选项字母，并按每5题分组
     */
    private void generateAnswerData() {
        // Prepares every question before grouping: flags, the layout type and the option letters.
        for (int i = 0; i < list.size(); i++) {
            ZxAnswerResponseBean.ListBean listBean = list.get(i);
            // A null question ends the method at once, so no groups are built from this list.
            if (listBean == null) {
                return;
            }
            if (i % FIVE == 0) {
                listBean.setFlagline(2);//每组第一题为当前选中题
            } else {
                listBean.setFlagline(1);//标记为未作答
            }
            // Questions with more than four choices use the two-column grid (type 1), the others
            // the vertical list (type 0).
            if (listBean.getChoices().size() <= 4) {//判题选择项的数量
                listBean.setAnswerCountType(0);
            } else {
                listBean.setAnswerCountType(1);//4个以上的选项
            }
            if (listBean.getChoices() != null && listBean.getChoices().size() != 0) {//将A/B/C/D/E映射到每一个选择项上
                for (int j = 0; j < listBean.getChoices().size(); j++) {
                    // Letters come from IConstants.options by choice position, so the number of
                    // choices must not exceed the length of that array.
                    listBean.getChoices().get(j).setAnswerAbcd(IConstants.options[j]);
                }
            }
        }
        // Twelve questions give slices [0,5), [5,10) and then, below, [10,12).
        for (int i = 0; i < list.size() / FIVE; i++) {//把list分成5个一组，放入lists
            lists.add(list.subList(i * FIVE, i * FIVE + FIVE));
        }
        if (list.size() % FIVE != 0) {
            // Relies on count having been set by getModuleSize, which must therefore run first.
            lists.add(list.subList(count * FIVE, count * FIVE + (list.size() % FIVE)));//剩余不足5题的放入最后一组
        }
    }

    /**
     * Labels are 1-based ranges such as "1-5" and "6-10", with a shorter last range such as
     * "11-12". Only the first tab starts selected (1).
     */
    private void generateTabData() {
        for (int i = 0; i < count; i++) {
            if (i == 0) {
                tabList.add(new AnswerSheetTabBean((FIVE * i + 1) + "-" + (FIVE * (i + 1)), 1));
            } else {
                tabList.add(new AnswerSheetTabBean((FIVE * i + 1) + "-" + (FIVE * (i + 1)), 0));
            }
        }
        if (list.size() % FIVE != 0) {
            // A remainder tab is also the first tab when there are fewer than five questions:
            // three questions give count 0 and one selected tab "1-3".
            if (list.size() < FIVE) {
                tabList.add(new AnswerSheetTabBean((FIVE * count + 1) + "-" + (FIVE * count + (list.size() % FIVE)), 1));
            } else {
                tabList.add(new AnswerSheetTabBean((FIVE * count + 1) + "-" + (FIVE * count + (list.size() % FIVE)), 0));
            }
        }
    }

    /**
     * Loads the sheet with the mock endpoint for origin 3 and the paper endpoint otherwise, then
     * builds the countdown, header, groups and adapters from the response.
     */
    public void getSheetInfo() {
        showLoadingDialog();
        Call<String> stringCall;
        if (origin == 3) {
            stringCall = getPelvavexApi().getSheetInfo(paperId, mockSubjectId, LoginUtils.getLoginUserId(), 0);
        } else {
            stringCall = getPelvavexApi().getSheetOldPaperInfo(paperId, LoginUtils.getLoginUserId(), 0);
        }
        callEnqueue(stringCall, new SimpleCallBackA() {

            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {//responseCode 0：成功
                dismissLoadingDialog();
                // Undoes what showError did, so a retry from the error view brings the sheet back.
                mAnswerCardScrollView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                if (responseCode == 0) {
                    if (!TextUtils.isEmpty(resposeData)) {
                        zxAnswerResponseBean = JsonTool.Gson2Bean(resposeData, ZxAnswerResponseBean.class);//传入的是一个jsonString字符串，输出的是类
                        if (zxAnswerResponseBean == null) {
                            return;
                        }
                        mAnswerCardScrollView.setVisibility(View.VISIBLE);
                        String paper_name;//答题卡名字
                        if (origin == 3) {
                            paper_name = zxAnswerResponseBean.getMock_title() + zxAnswerResponseBean.getMock_sub_title() + zxAnswerResponseBean.getMock_subject_title();
                        } else {
                            paper_name = zxAnswerResponseBean.getPaper_name();
                        }
                        String record_id = zxAnswerResponseBean.getRecord_id();
                        beginTime = zxAnswerResponseBean.getBegin_time();//模考测试 开始时间
                        endTime = zxAnswerResponseBean.getEnd_time();//模考测试 结束时间
                        consumetime = zxAnswerResponseBean.getConsumetime();//	模考测试 耗时
                        mockType = zxAnswerResponseBean.getMock_type();//模考类型：0顺序考试，1限时考试
                        currentTime = zxAnswerResponseBean.getTime_interval();//此时当前时间
                        long duration = zxAnswerResponseBean.getDuration();//模考时长（分钟）
                        long join_time = zxAnswerResponseBean.getJoin_time();//进度页答题开始的时间
                        // The start time used by the countdown is never earlier than the exam's
                        // begin time.
                        if (join_time < beginTime) {
                            join_time = beginTime;
                        }
                        // Limited-time mode counts down the full duration minus the time already
                        // spent: 90 minutes gives 5400 s, and 600 s consumed leaves 4800. If more
                        // than the duration was spent, it is 0.
                        if (mockType == 1) {//1是限时
                            downTime = duration * 60;
                            if (downTime >= consumetime) {
                                downTime = downTime - consumetime;
                            } else {
                                downTime = 0;
                            }
                        } else if (mockType == 0) {//0是顺序考试
                            // Sequential mode ends at whichever comes first, the exam end or join
                            // time plus duration. With begin 1000, join 900 (raised to 1000),
                            // duration 60 and end 5000, endTime becomes 4600; at current time
                            // 2000, 2600 s remain.
                            if (join_time + duration * 60 <= endTime) {
                                endTime = join_time + duration * 60;
                            }
                            if (endTime >= currentTime) {
                                downTime = endTime - currentTime;
                            } else {
                                downTime = 0;
                            }
                        }
                        PracticeManager.getInstance().setRecordId(record_id);
                        if (!TextUtils.isEmpty(paper_name)) {
                            mPaperName.setText(paper_name);
                        } else {
                            mPaperName.setText("");
                        }
                        // Only mock exams start the tick; practice papers compute downTime but
                        // never count it down.
                        if (origin == 3 && mockType == 0) {//顺序考试
                            if (handler != null) {
                                handler.sendEmptyMessage(TIME_ADD_NORMAL);
                            }
                        } else if (origin == 3 && mockType == 1) {//限时
                            if (handler != null) {
                                handler.sendEmptyMessage(TIME_ADD_AFTER);
                            }
                        }
                        list = zxAnswerResponseBean.getList();
                        // The countdown already started above keeps running even when there are no
                        // questions to show.
                        if (list == null || list.size() == 0) {//没有题目时不继续
                            return;
                        }
                        /*
                         * 将list数据按照block_name分组
                         * */
                        getModuleSize((ArrayList<ZxAnswerResponseBean.ListBean>) list);
                        // The order matters: getModuleSize sets count, generateAnswerData uses it
                        // to slice list, and initDatas needs the slices.
                        generateAnswerData();//每5个一组放入lists
                        initDatas();
                    }
                } else {
                    // A non-zero response code shows the error view with code 1 and its retry
                    // button.
                    showError(1);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showLovelyToast(mActivity, message);
                }
                // The server message, if any, is shown as a toast before the error view takes
                // over.
                showError(errorCode);
            }
        });
    }

    /**
     * Sets count, groups questions by block name to get the modules, and shows the first module
     * name and the input instruction.
     */
    private void getModuleSize(ArrayList<ZxAnswerResponseBean.ListBean> mDatas) {
        count = list.size() / FIVE;//完整5题组的数量，剩余部分另成一组
        if (mDatas == null) return;
        LinkedHashMap<String, ZxAnswerResponseBean.ListBean> listHashMap = new LinkedHashMap<>();
        // LinkedHashMap keeps the order in which each block name first appears, so names [X, X, Y,
        // X] give modules [X, X, X] and [Y]. Questions of one module are gathered even when they
        // are not adjacent.
        for (ZxAnswerResponseBean.ListBean goodsInfo : mDatas) {//按block_name收集模块名，保持顺序
            listHashMap.put(goodsInfo.getBlock_name(), goodsInfo);
        }
        for (String key : listHashMap.keySet()) {
            List<ZxAnswerResponseBean.ListBean> mList = new ArrayList<>();
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).getBlock_name().equals(key)) {
                    mList.add(mDatas.get(i));
                }
            }
            allData.add(mList);
        }

        // Each entry adds up the sizes of modules 0 to i, so sizes 3, 4, 2 give {3, 7, 9}.
        moduleSize = new int[allData.size()];//各模块累计题数
        for (int i = 0; i < allData.size(); i++) {
            for (int j = 0; j < allData.size(); j++) {
                if (j <= i) {
                    moduleSize[i] += allData.get(j).size();
                }
            }
        }

        mModuleName.setText(allData.get(0).get(0).getBlock_name());
        int mAnswerCardCount = list.size();
        // The instruction always covers the whole paper, from 1 to the total number of questions.
        indexText = "请输入1" + "  -  " + mAnswerCardCount + "的答案";
        mIndexTitle.setText(indexText);
    }

    /**
     * Countdown driver. Each message checks for zero, decrements downTime and posts itself again
     * one second later, so a single posted message keeps the loop running.
     */
    public class MyHandler extends Handler {
        WeakReference<WriteAnswerSheetActivity> mWeakReference;

        public MyHandler(WriteAnswerSheetActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            // Once the activity has been collected, the tick neither runs nor reschedules, which
            // ends the loop.
            WriteAnswerSheetActivity activity = mWeakReference.get();
            if (activity != null) {
                switch (message.what) {
                    case TIME_ADD_NORMAL:
                        // Submission happens only on the tick that sees exactly zero while this
                        // page is on top. If another page is on top, the tick passes zero and
                        // onResume later restarts the check.
                        if (downTime == 0 && ActivityTools.activityIsTop(activity)) {
                            activity.submitAnswer();
                        }
                        downTime--;
                        break;
                    case TIME_ADD_AFTER:
                        if (downTime == 0 && ActivityTools.activityIsTop(activity)) {
                            submitAnswer();
                        }
                        downTime--;
                        break;
                }
                // The tick is rescheduled while downTime is at least -1. The tick that finds zero
                // runs the submit check and leaves -1, one more tick leaves -2, and then the loop
                // stops. If the page is not on top at that zero tick, onResume posts the tick again.
                if (mockType == 0) {
                    if (downTime >= -1) {
                        handler.sendEmptyMessageDelayed(TIME_ADD_NORMAL, 1000);
                    }
                } else if (mockType == 1) {
                    if (downTime >= -1) {
                        handler.sendEmptyMessageDelayed(TIME_ADD_AFTER, 1000);
                    }
                }
            }
        }
    }

    /**
     * Stops event delivery and removes all queued ticks so the countdown cannot submit after the
     * page is gone. Open dialogs are dismissed so their windows do not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        handler.removeCallbacksAndMessages(null);
        if (exitDialog != null && exitDialog.isShowing()) exitDialog.dismiss();
        if (submitPaperDialog != null && submitPaperDialog.isShowing()) submitPaperDialog.dismiss();
    }

    /**
     * Once the sheet has loaded, back asks for confirmation; before that it leaves at once.
     */
    @Override
    public void onBackPressedSupport() {
        if (zxAnswerResponseBean != null) {
            showExitDialog();
        } else {
            super.onBackPressedSupport();
        }
    }

    /**
     * The positive button is labelled cancel and only closes the dialog; the negative button,
     * labelled exit, closes the page without submitting.
     */
    private void showExitDialog() {
        exitDialog = new CustomDialog(WriteAnswerSheetActivity.this);
        exitDialog.setTitle(getString(R.string.ensure_exit_write_answer));
        exitDialog.setmMsgColor(R.color.c0d0d0d);
        exitDialog.setMessage(getString(R.string.ensure_exit_write_msg));
        exitDialog.setPositiveButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
            }
        });
        exitDialog.setNegativeButton(getString(R.string.exit), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
                finish();
            }
        });
        exitDialog.show();
    }

    /**
     * Reuses one dialog instance and refreshes its from-index flag on each call. The dialog is not
     * shown a second time if it is already visible.
     */
    public void showSubmitDialog() {
        if (mActivity == null) {
            return;
        }
        if (submitPaperDialog == null) {
            submitPaperDialog = new SubmitPaperDialog(mActivity);
        }
        submitPaperDialog.setMockFromIndex(from_mock_index);
        if (!submitPaperDialog.isShowing()) submitPaperDialog.show();
    }

    /**
     * 上传练习或模考的答题情况
     */
    public void submitAnswer() {
        // Sends the recorded answers and then submits the paper. With no answers it skips straight
        // to submitPaper.
        ArrayList<AnswerAnalysis> answerAnalyses = (ArrayList<AnswerAnalysis>) WriteAnswerCardManger.getInstance().getAnswerAnalyses(zxAnswerResponseBean);
        if (zxAnswerResponseBean == null) return;
        if (answerAnalyses == null || answerAnalyses.size() == 0) {
            submitPaper();
            return;
        }
        showLoadingDialog();
        SubmitAnwerRquestBean submitAnwerRquestBean = new SubmitAnwerRquestBean();
        submitAnwerRquestBean.setExam_id(LoginUtils.getUserExamId());
        submitAnwerRquestBean.setOrgin(origin);
        submitAnwerRquestBean.setOrgin_id(zxAnswerResponseBean.getOrgin_id());
        // Mock exams send the sub-record id as the record id; other papers send the main record
        // id.
        if (origin == 3) {
            submitAnwerRquestBean.setRecord_id(zxAnswerResponseBean.getRecord_sub_id());
        } else {
            submitAnwerRquestBean.setRecord_id(zxAnswerResponseBean.getRecord_id());
        }
        submitAnwerRquestBean.setUser_id(LoginUtils.getLoginUserId());
        submitAnwerRquestBean.setQuestions(answerAnalyses);
        JsonObject jsonObject = JsonTool.object2JsonObject(submitAnwerRquestBean);
        if (jsonObject == null) return;
        String answerAnalysesJson = jsonObject.toString();
        Call<String> stringCall = getPelvavexApi().savePracticeRecord(answerAnalysesJson);
        callEnqueue(stringCall, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                dismissLoadingDialog();
                // The paper is submitted only after the answers were saved with code 0. A failure
                // just hides the loading dialog, and nothing is submitted.
                if (responseCode == 0) {
                    submitPaper();
                }
            }

            @Override
            public void onFailed(Call<String> call, Throwable t) {
                super.onFailed(call, t);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 交卷，成功后模考弹出交卷提示框，失败时提示返回的信息
     */
    public void submitPaper() {
        // Submits the paper through the mock or the paper endpoint, depending on origin.
        showLoadingDialog();
        if (zxAnswerResponseBean == null) return;
        Call<String> stringCall;
        if (origin == 3) {
            stringCall = getPelvavexApi().submitMockPager(LoginUtils.getLoginUserId(), mockSubjectId, mockId);
        } else {
            stringCall = getPelvavexApi().submitPager(origin, paperId, zxAnswerResponseBean.getRecord_id(), LoginUtils.getLoginUserId());
        }
        callEnqueue(stringCall, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                dismissLoadingDialog();
                if (responseCode == 0) {
                    // The finish action and the result dialog depend on the origin kept by
                    // PracticeManager, not on this page's origin field. A successful non-mock
                    // submission shows nothing further here.
                    if (PracticeManager.getInstance().getOrigin() == 3) {
                        ActionUtil.examFinish();
                        if (mActivity == null) return;
                        showSubmitDialog();
                    }
                } else {
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.showLovelyToast(UIUtils.getContext(), message);
                    }
                }
            }

            @Override
            public void onFailed(Call<String> call, Throwable t) {
                super.onFailed(call, t);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Replaces the sheet with the error view, whose retry button calls getSheetInfo again.
     */
    private void showError(int errorCode) {
        mAnswerCardScrollView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder()
                .setErrorCode(errorCode)
                .setRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getSheetInfo();
                    }
                });
        emptyView.setConfig(emptyViewConfig.build());
    }
}
