/*
 * Shows a submit-failed notice that cannot be cancelled. Its only button closes the notice and
 * then calls MockUtil.finishActivitys.
 */
package com.dalrotia.practice.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalrotia.questions.R;
import com.dalrotia.utils.MockUtil;

/**
 * @类说明: 提交失败
 */
public class SubmitPaperFailedDialog extends Dialog
{
	public SubmitPaperFailedDialog(@NonNull Context context)
	{
		this(context, R.style.PauseMask);
	}

	public SubmitPaperFailedDialog(@NonNull Context context, int themeResId)
	{
		super(context, themeResId);
		setContentView(R.layout.contentview_submit_paper_failed_dialog);

		// The back key is blocked, so the finishing step behind OK cannot be skipped.
		setCancelable(false);

		findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
				MockUtil.finishActivitys();
			}
		});
	}
}
