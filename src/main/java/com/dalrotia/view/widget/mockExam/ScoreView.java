/*
 * Draws a score string as a horizontal row of digit images. The constructor inflates the row
 * container into this vertical, centered layout. setText clears the row and adds one ImageView per
 * character, using a point-digit image for the character after a decimal point.
 */
package com.dalrotia.view.widget.mockExam;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrotia.questions.R;

/**
 * 分数显示控件
 */

public class ScoreView extends LinearLayout {

    /**
     * Row from the inflated layout that receives the digit images; it is emptied on each setText.
     */
    private LinearLayout scoreLl;

    public ScoreView(Context context) {
        this(context, null);
    }

    public ScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Inflating with this as root attaches the layout directly, so findViewById searches the
        // attached tree for the row.
        scoreLl = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.contentview_score_view,this).findViewById(R.id.score_ll);
    }
    public void setText(String text){
        scoreLl.removeAllViews();
        // Clearing happens before this check, so null or empty text leaves an empty row.
        if(TextUtils.isEmpty(text)) return;
        for(int i = 0; i< text.toCharArray().length; i++){
           // Each character before the first '.' gets its own image; for "86.5" this branch adds
           // the 8 and 6 images.
           if(text.toCharArray()[i] != '.'){
               ImageView imageView = new ImageView(getContext());
               // A character other than '0' to '9' matches no branch and still adds an ImageView
               // with no image set.
               if(text.toCharArray()[i] == '0'){
                   imageView.setImageResource(R.mipmap.ic_score_0);
               }else if(text.toCharArray()[i] == '1'){
                   imageView.setImageResource(R.mipmap.ic_score_1);
               }else if(text.toCharArray()[i] == '2'){
                   imageView.setImageResource(R.mipmap.ic_score_2);
               }else if(text.toCharArray()[i] == '3'){
                   imageView.setImageResource(R.mipmap.ic_score_3);
               }else if(text.toCharArray()[i] == '4'){
                   imageView.setImageResource(R.mipmap.ic_score_4);
               }else if(text.toCharArray()[i] == '5'){
                   imageView.setImageResource(R.mipmap.ic_score_5);
               }else if(text.toCharArray()[i] == '6'){
                   imageView.setImageResource(R.mipmap.ic_score_6);
               }else if(text.toCharArray()[i] == '7'){
                   imageView.setImageResource(R.mipmap.ic_score_7);
               }else if(text.toCharArray()[i] == '8'){
                   imageView.setImageResource(R.mipmap.ic_score_8);
               }else if(text.toCharArray()[i] == '9'){
                   imageView.setImageResource(R.mipmap.ic_score_9);
               }
               scoreLl.addView(imageView);
           }else{
               ImageView imageView = new ImageView(getContext());
               // The decimal point has no image of its own: it and the digit after it become one
               // point-digit image, so "86.5" ends with the point5 image.
               if(text.toCharArray()[i+1] == '0'){
                   imageView.setImageResource(R.mipmap.ic_score_point0);
               }else if(text.toCharArray()[i+1] == '1'){
                   imageView.setImageResource(R.mipmap.ic_score_point1);
               }else if(text.toCharArray()[i+1] == '2'){
                   imageView.setImageResource(R.mipmap.ic_score_point2);
               }else if(text.toCharArray()[i+1] == '3'){
                   imageView.setImageResource(R.mipmap.ic_score_point3);
               }else if(text.toCharArray()[i+1] == '4'){
                   imageView.setImageResource(R.mipmap.ic_score_point4);
               }else if(text.toCharArray()[i+1] == '5'){
                   imageView.setImageResource(R.mipmap.ic_score_point5);
               }else if(text.toCharArray()[i+1] == '6'){
                   imageView.setImageResource(R.mipmap.ic_score_point6);
               }else if(text.toCharArray()[i+1] == '7'){
                   imageView.setImageResource(R.mipmap.ic_score_point7);
               }else if(text.toCharArray()[i+1] == '8'){
                   imageView.setImageResource(R.mipmap.ic_score_point8);
               }else if(text.toCharArray()[i+1] == '9'){
                   imageView.setImageResource(R.mipmap.ic_score_point9);
               }
               scoreLl.addView(imageView);
               // The loop stops after the first decimal digit, so "86.57" shows 8, 6 and point5,
               // and the 7 is not drawn.
               break;
           }
        }
    }

}
