/*
 * Shows a modal confirm/cancel prompt in the PauseMask style. Cancel only closes it, and the
 * caller supplies the confirm action through setOnConfirmClickListener.
 */
package com.dalrotia.practice.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalrotia.questions.R;

public class GoHFJGDialog extends Dialog
{
	public GoHFJGDialog(@NonNull Context context)
	{
		this(context, R.style.PauseMask);
	}

	public GoHFJGDialog(@NonNull Context context, int themeResId)
	{
		super(context, themeResId);
		setContentView(R.layout.dialog_go_hfjg_activity);

		// Unlike the submit dialogs, this one can be closed with the back key.
		setCancelable(true);

		findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});
	}

	public void setOnConfirmClickListener(View.OnClickListener onClickListener)
	{
		// The confirm button does not close the dialog by itself; the listener passed in must do
		// that if needed.
		findViewById(R.id.tv_ok).setOnClickListener(onClickListener);
	}
}
