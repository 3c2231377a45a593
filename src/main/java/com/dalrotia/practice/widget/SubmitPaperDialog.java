/*
 * Shows a submit-success notice that cannot be cancelled. Its OK button closes it and then leaves
 * the current screen. If fromIndex is set it calls MockUtil.finishActivitys; otherwise it opens
 * MainActivity with "mIndex" set to 1.
 */
package com.dalrotia.practice.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalrotia.base.BaseActivity;
import com.dalrotia.questions.R;
import com.dalrotia.utils.MockUtil;
import com.dalrotia.view.activity.MainActivity;

/**
 * @类说明: 提交成功自定义Dialog
 */
public class SubmitPaperDialog extends Dialog
{
	/**
	 * This flag is read only when OK is tapped, so setMockFromIndex can be called at any point
	 * before then.
	 */
	public boolean fromIndex;

	public SubmitPaperDialog(@NonNull Context context)
	{
		this(context, R.style.PauseMask);
	}

	public void setMockFromIndex(boolean fromIndex)
	{
		this.fromIndex = fromIndex;
	}

	public SubmitPaperDialog(@NonNull Context context, int themeResId)
	{
		super(context, themeResId);
		setContentView(R.layout.contentview_submit_paper_dialog);

		// The back key cannot close the dialog, so it cannot skip the navigation that OK performs.
		setCancelable(false);

		findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();

				if (fromIndex)
				{
					MockUtil.finishActivitys();
				} else
				{
					if (context != null)
					{
						Bundle bundle = new Bundle();
						bundle.putInt("mIndex", 1);
						((BaseActivity)context).toNextActivity(context, MainActivity.class, bundle);
					}
				}
			}
		});
	}
}
