/*
 * Shows an answer card that lists a paper's questions grouped by block, and runs the paper
 * submission. initData reads the record, paper and timing extras and the question list from the
 * intent, groups the questions by block name into allData and hands that to the list adapter.
 * Tapping submit opens a confirmation dialog, and confirming sends the saved record request
 * string. When origin is 1, the code waits a second, checks the submission (retrying once on
 * failure) and finalizes it. It then opens the old score report and closes the answering screens.
 */
package com.dalrotia.learningpackage.activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotia.architecture.utils.ActivityTools;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.learningpackage.NwnConfig;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.adapters.LearnPaperAnswerCardAdapter;
import com.dalrotia.learningpackage.base.NwnBaseActivity;
import com.dalrotia.learningpackage.beans.LearnOldScoreReportArgument;
import com.dalrotia.learningpackage.beans.NwnAnswerAnalysis;
import com.dalrotia.learningpackage.manager.NwnPracticeManager;
import com.dalrotia.learningpackage.net.NwnStringCallBack;
import com.dalrotia.learningpackage.nwninterface.NwnCustomDialogInterface;
import com.dalrotia.learningpackage.utils.GlobalHandler;
import com.dalrotia.learningpackage.utils.NwnActionUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 答题卡(正式环境)
 */

public class LearnPaperAnswerCard extends NwnBaseActivity {
	private RecyclerView mRecyclerView;
	public TextView titleAnswerCard;
	public TextView submitPager;
	private ImageView rightImg;
	private LinearLayout llRight;
	private int total_time;//用于显示用户成绩时使用(时间)

	/**
	 * 按题块分组的题目
	 */
	private List<List<NwnAnswerAnalysis>> allData = new ArrayList<>();

	/**
	 * Taken from the intent, -1 when absent; only the value 1 leads on to the check, finalize and
	 * score-report chain.
	 */
	protected int origin;
	protected String recordId = "";
	protected String paper_id = "";
	/**
	 * Read as an int extra (-1 when absent) and widened; it is sent as a string in the finalize
	 * request.
	 */
	protected long duration;
	/**
	 * Body of the first submit request; submitAnswer does nothing while this is null or empty.
	 */
	protected String saveRecordReqStr;

	public long phoneTimeMillsWhenLeavePage = -1;
	public long phoneTimeMillsWhenBackPage = -1;
	public long timerViewTimeMillsWhenLeavePage = -1;
	public long timerViewTimeMillsWhenBackPage = -1;

	@Override
	protected void initView() {
		mRecyclerView = (RecyclerView) findViewById(R.id.rv_list);
		rightImg = (ImageView) findViewById(R.id.right_img);
		titleAnswerCard = (TextView) findViewById(R.id.title_answer_card);
		llRight = (LinearLayout) findViewById(R.id.ll_right);
		submitPager = (TextView) findViewById(R.id.submit_pager);

		if (!TextUtils.isEmpty(NwnPracticeManager.getInstance().getNwn_paper_title()))
			titleAnswerCard.setText(NwnPracticeManager.getInstance().getNwn_paper_title());
		else
			titleAnswerCard.setText(getString(R.string.all_answer_card));

		llRight.setVisibility(View.VISIBLE);
		rightImg.setImageResource(R.mipmap.icon_close);
	}

	protected void initData() {
		origin = getIntent().getIntExtra("origin", -1);
		recordId = getIntent().getStringExtra("record_id");
		paper_id = getIntent().getStringExtra("paper_id");
		duration = getIntent().getIntExtra("duration", -1);
		total_time = getIntent().getIntExtra("total_time", -1);
		// A missing extra gives null, which generateData ignores, leaving allData and the card
		// empty.
		ArrayList<NwnAnswerAnalysis> answerAnalyses = (ArrayList<NwnAnswerAnalysis>) getIntent().getSerializableExtra("questions");
		saveRecordReqStr = getIntent().getStringExtra("save_record_req_str");
		generateData(answerAnalyses);

		LearnPaperAnswerCardAdapter answerCardForAdapter = new LearnPaperAnswerCardAdapter(this);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		mRecyclerView.setLayoutManager(linearLayoutManager);
		mRecyclerView.setAdapter(answerCardForAdapter);
		// allData is already filled by generateData at this point, so the adapter receives the
		// complete groups.
		answerCardForAdapter.setItems(allData);
	}

	/**
	 * 按题块名称将题目分组
	 *
	 * @param answerAnalyses
	 */
	private void generateData(ArrayList<NwnAnswerAnalysis> answerAnalyses) {

		if (answerAnalyses == null)
			return;

		// Only the key order is used: a LinkedHashMap keeps the order in which each block name
		// first appears, and putting a later question of the same block does not move its key.
		// Blocks A, B, A, C give the groups [A, A], [B], [C].
		LinkedHashMap<String, NwnAnswerAnalysis> typeMap = new LinkedHashMap<>();
		for (NwnAnswerAnalysis answerAnalysis : answerAnalyses) {
			typeMap.put(answerAnalysis.getBlockName(), answerAnalysis);
		}

		for (String s : typeMap.keySet()) {
			List<NwnAnswerAnalysis> list = new ArrayList<>();
			// Each block rescans the whole list, so questions keep their original order inside
			// their group.
			for (int i = 0; i < answerAnalyses.size(); i++) {
				if (answerAnalyses.get(i).getBlockName().equals(s)) {
					list.add(answerAnalyses.get(i));
				}
			}
			allData.add(list);
		}

	}

	protected void initListener() {
		llRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		submitPager.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showEnsureSubmitPaper();
			}
		});
	}

	private void showEnsureSubmitPaper() {
		// Only the right button acts; the left callback is empty.
		showCustomDialog(createSubmitDialogTitle(), "", getString(R.string.cancel), getString(R.string.submit_paper), new NwnCustomDialogInterface() {
			@Override
			public void leftClick() {
			}

			@Override
			public void rightClick() {
				submitAnswer();
			}
		});
	}

	/**
	 * 提交答案dialog Title
	 */
	protected String createSubmitDialogTitle() {
		return getString(R.string.canot_continue_after_submit);
	}

	public void submitAnswer() {
		if (TextUtils.isEmpty(saveRecordReqStr)) {
			return;
		}
		showLoadingDialog();
		callEnqueue(getTiKuApiV2().nwnSubmitPaperRecord(saveRecordReqStr), new NwnStringCallBack() {
			@Override
			public void onSuccess(int code, String msg, String data) {
				if (code == 0) {
					// For origin 1, the check waits one second on GlobalHandler, and the loading
					// dialog stays up until the chain ends.
					if (origin == 1) {
						GlobalHandler.getInstance().postAfter(new Runnable() {
							@Override
							public void run() {
								checkSubmitMethodB();
							}
						}, 1000);
					} else {
						dismissLoadingDialog();
					}
				} else {
					dismissLoadingDialog();
					ToastUtils.showLovelyToast(msg);
				}
			}

			@Override
			public void onFailed(Call<String> call, Throwable throwable) {
				super.onFailed(call, throwable);
				dismissLoadingDialog();
			}
		});
		// Runs right after the request is queued and before any response, so the pool is cleared
		// whether or not the submit succeeds.
		NwnPracticeManager.getInstance().countPool.clear();
	}

	/**
	 * 检测提交结果(方式B官方正式)
	 */
	private int checkSubmitCount = 0;

	public void checkSubmitMethodB() {
		checkSubmitCount++;

		callEnqueue(getTiKuApi().checkSubmit(recordId, origin), new NwnStringCallBack() {
			@Override
			public void onSuccess(int code, String msg, String data) {
				if (code == 0) { //提交成功
					// A check with code 0 moves on to the finalize call, which dismisses the
					// dialog itself.
					submitPaperMethodB();
				} else {
					dismissLoadingDialog();
					ToastUtils.showLovelyToast(msg);
				}
			}

			@Override
			public void onFailed(int code, String message) {
				super.onFailed(code, message);
				if (checkSubmitCount <= 1) {
					GlobalHandler.getInstance().postAfter(new Runnable() {
						@Override
						public void run() {
							checkSubmitMethodB();
						}
					}, 1000);
				} else {
					dismissLoadingDialog();
				}
			}
		});
	}

	public void submitPaperMethodB() {
		// Finalizes with the paper, record, logged-in user and duration. Code 0 leads to the score
		// report; other codes show the server message only when it is non-empty.
		callEnqueue(getTiKuApi().nwnSubmitPager(origin, paper_id, recordId, NwnConfig.getLoginUserId(), String.valueOf(duration), 2), new NwnStringCallBack() {
			@Override
			public void onSuccess(int code, String msg, String data) {
				dismissLoadingDialog();
				if (code == 0) { //提交成功B
					ifSubmitSuccess();
				} else if (!TextUtils.isEmpty(msg)) {
					ToastUtils.showLovelyToast(msg);
				}
			}

			@Override
			public void onFailed(Call<String> call, Throwable throwable) {
				super.onFailed(call, throwable);
				dismissLoadingDialog();
			}
		});
	}

	/**
	 * 提交后跳转到成绩页面
	 */
	protected void ifSubmitSuccess() {
		NwnActionUtil.refreshPackageDetailList();

		// Only origin 1 navigates; for other origins the card just stays open after a successful
		// submit.
		if (origin == 1) {
			// 旧成绩页面
			LearnOldScoreReportArgument oldScoreReportArgument = createLearnOldScoreReportArgument(total_time);
			NwnActionUtil.nwnToOldScoreReport(mActivity, oldScoreReportArgument);
			// Closes this card together with the practice and notes screens, so back does not
			// return to the finished paper.
			finishActivitys();
		}
	}

	/**
	 * 关闭答题相关页面
	 */
	private void finishActivitys() {
		ActivityTools.finishActivity(LearnPaperAnswerCard.class);
		ActivityTools.finishActivity(NwnPracticeActivity.class);
		ActivityTools.finishActivity(NwnNotesBeforeAnswerAty.class);
	}

	@Override
	protected int getLayout() {
		return R.layout.learn_activity_answer_card_for_official;
	}


	/**
	 * Every finish() on this activity, including the close button, exits with the slide-out
	 * animation instead of the default one.
	 */
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.actionsheet_dialog_out);
	}

	//创建旧成绩页面(试卷)参数
	private LearnOldScoreReportArgument createLearnOldScoreReportArgument(int total_time) {
		LearnOldScoreReportArgument oldScoreReportArgument = new LearnOldScoreReportArgument();
		// The old score report gets only the total_time extra, -1 when it was absent.
		oldScoreReportArgument.setDuration(total_time);
		return oldScoreReportArgument;
	}

}
