/*
 * Compound view showing a title, a total count and a done count for one question group, plus a
 * blockId string the caller can attach to it. The three texts come from XML attributes at
 * inflation and can be replaced later through the setters.
 */
package com.dalrotia.view.widget.mockExam;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotia.questions.R;

public class QuestionType extends RelativeLayout {

    private View content;
    private TextView title;
    private TextView totalCount;
    private TextView doneCount;
    private String blockId;

    public QuestionType(Context context) {
        this(context, null);
    }

    public QuestionType(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public QuestionType(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToRoot false and then added with addView, so this RelativeLayout
        // holds the inflated layout as its only child.
        content = LayoutInflater.from(context).inflate(R.layout.layout_question_type, this, false);
        title = content.findViewById(R.id.title);
        totalCount = content.findViewById(R.id.total);
        doneCount = content.findViewById(R.id.done);
        addView(content);
        // Values are read by styleable index: index 1 goes to the title, 2 to the total count and
        // 0 to the done count.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QuestionType);
        String Title = typedArray.getString(1);
        String TotalCount = typedArray.getString(2);
        String DoneCount = typedArray.getString(0);
        typedArray.recycle();
        title.setText(Title);
        totalCount.setText(TotalCount);
        doneCount.setText(DoneCount);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setTotalCount(String text) {
        totalCount.setText(text);
    }

    public void setDoneCount(String text) {
        doneCount.setText(text);
    }

    /**
     * Attaches the listener to the inflated content instead of to this layout, so taps on the
     * content reach it.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        content.setOnClickListener(onClickListener);
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }


}
