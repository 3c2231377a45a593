/*
 * Picks entries from a list of mock exam papers and closes the screens used while taking a paper.
 * The two getters fall back to the list's first entry and return the last entry that matches.
 * getMockSignStatus turns the list into a sign-up flag holding a join status, title and sub id,
 * checking statuses in priority order. finishActivitys finishes each listed screen class through
 * ActivityTools, one after another.
 */
package com.dalrotia.utils;

import android.text.TextUtils;

import com.dalrotia.architecture.utils.ActivityTools;
import com.dalrotia.beans.mockExam.MainSinUpFlag;
import com.dalrotia.beans.mockExam.MocklistBean;
import com.dalrotia.practice.activity.PracticeActivity;
import com.dalrotia.view.activity.AnswerCardForOfficial;
import com.dalrotia.view.activity.MockPaperAnswerCard;
import com.dalrotia.view.activity.PdfViewActivity;
import com.dalrotia.view.activity.WriteAnswerSheetActivity;
import com.dalrotia.view.activity.mockExam.NotesBeforeAnswerAty;
import com.dalrotia.view.activity.shenlun.mock.MockShenLunHFJGActivity;
import com.dalrotia.view.activity.shenlun.mock.MockShenLunNotesBeforeActivity;
import com.dalrotia.view.activity.shenlun.mock.MockShenLunPracticeActivity;

import java.util.List;

/**
 * 模拟test试卷工具
 * <p>
 */

public class MockUtil {

    /**
     * 获取补考的模拟卷
     *
     * @param mocklist
     * @return
     */
    public static MocklistBean getMakeUpMockBean(List<MocklistBean> mocklist) {
        // An empty list gives null rather than a bean.
        if (ListUtils.isEmpty(mocklist)) {
            return null;
        }
        MocklistBean mocklistBean = mocklist.get(0);

        // Scans the whole list without stopping, so the last entry with a non-empty record id
        // wins. With statuses [none, record "a", record "b"] the third entry is returned; with no
        // record id at all the first entry is kept.
        for (int i = 0; i < mocklist.size(); i++) {
            MocklistBean data = mocklist.get(i);
            if (data.getStatus() == null) {
                continue;
            }
            if (!TextUtils.isEmpty(data.getStatus().getRecord_id())) {
                mocklistBean = data;
            }
        }
        return mocklistBean;
    }

    /**
     * 获取正常v的模拟卷
     *
     * @param mocklist
     * @return
     */
    public static MocklistBean getNormalMockBean(List<MocklistBean> mocklist, String mock_sub_id) {
        if (ListUtils.isEmpty(mocklist)) {
            return null;
        }
        MocklistBean mocklistBean = mocklist.get(0);

        for (int i = 0; i < mocklist.size(); i++) {
            MocklistBean data = mocklist.get(i);
            // Every entry's mock_sub_id must be non-null, since equals is called on it. A null
            // argument matches nothing and leaves the first entry, and the last match wins.
            if (data.getMock_sub_id().equals(mock_sub_id)) {
                mocklistBean = data;
            }
        }
        return mocklistBean;
    }

    /**
     * 得到模拟考试的报名状态（三种）
     * 补考-》正常报名-》开始报名
     *
     * @param mocklistBeans         mock卷集合数据
     * @return  返回报名状态 和 正常报名（补考）卷的名字
     */
    public static MainSinUpFlag getMockSignStatus(List<MocklistBean> mocklistBeans) {

        MainSinUpFlag mainsinUpFlag = new MainSinUpFlag();
        if (ListUtils.isEmpty(mocklistBeans)) {
            return null;
        }
        // Each pass scans the whole list for one status group, so pass order outranks list order.
        // With statuses [2, 3], pass 0 returns the second entry as ALREADY_DO_EXERCISE before pass
        // 1 could match the first as ALREADY_JOIN.
        for (int state = 0; state < 3; state++) {
            for (int mockPosition = 0; mockPosition < mocklistBeans.size(); mockPosition++) {
                MocklistBean data = mocklistBeans.get(mockPosition);
                // Pass 0 matches status 0 with a non-empty record id, or status 1 or 3. Other
                // entries with a status are skipped, and entries without one fall through to
                // checks that cannot match in this pass.
                if (data.getStatus() != null && state == 0) {
                    if (!TextUtils.isEmpty(data.getStatus().getRecord_id()) && data.getStatus().getStatus() == 0) {
                        mainsinUpFlag.setFlag(MainSinUpFlag.JoinStatus.ALREADY_DO_EXERCISE.getValue());
                        mainsinUpFlag.setMockName(data.getTitle());
                        mainsinUpFlag.setMock_sub_id(data.getMock_sub_id());

                        return mainsinUpFlag;
                    }
                    if (data.getStatus().getStatus() ==1 ||data.getStatus().getStatus()==3){
                        mainsinUpFlag.setFlag(MainSinUpFlag.JoinStatus.ALREADY_DO_EXERCISE.getValue());
                        mainsinUpFlag.setMockName(data.getTitle());
                        mainsinUpFlag.setMock_sub_id(data.getMock_sub_id());
                        return mainsinUpFlag;
                    }

                    continue;
                }
                if (data.getStatus() != null && data.getStatus().getStatus() ==2 && state == 1) {
                    mainsinUpFlag.setFlag(MainSinUpFlag.JoinStatus.ALREADY_JOIN.getValue());
                    mainsinUpFlag.setMockName(data.getTitle());
                    mainsinUpFlag.setMock_sub_id(data.getMock_sub_id());

                    return mainsinUpFlag;
                }
                // Pass 2 returns on the first entry whatever its status, so a non-empty list
                // always gets a result by here, with OTHER_MOCK_SUB_ID and no title set.
                if (state == 2) {
                    mainsinUpFlag.setFlag(MainSinUpFlag.JoinStatus.START_JOIN.getValue());
                    mainsinUpFlag.setMock_sub_id(MainSinUpFlag.OTHER_MOCK_SUB_ID);
                    return mainsinUpFlag;

                }
            }
        }
        return mainsinUpFlag;
    }
    /**
     * 关闭试卷有关的activity
     */
    public static void finishActivitys(){
        //关闭答题卡
        ActivityTools.finishActivity(AnswerCardForOfficial.class);
        //关闭答题页面
        ActivityTools.finishActivity(PracticeActivity.class);
        //答题前须知
        ActivityTools.finishActivity(NotesBeforeAnswerAty.class);
        //涂写答题卡
        ActivityTools.finishActivity(WriteAnswerSheetActivity.class);
        //关闭pdf试卷
        ActivityTools.finishActivity(PdfViewActivity.class);
        //模拟卷答题卡
        ActivityTools.finishActivity(MockPaperAnswerCard.class);
        //申论-》划分解构页面
        ActivityTools.finishActivity(MockShenLunHFJGActivity.class);
        //申论答题页
        ActivityTools.finishActivity(MockShenLunPracticeActivity.class);
        //申论答题前须知
        ActivityTools.finishActivity(MockShenLunNotesBeforeActivity.class);
    }


}
