/*
 * A phone-number input that shows digits grouped 3-4-4 with spaces while getText returns the
 * number without spaces. A TextWatcher on the inner EditText records the old length and space
 * count, strips spaces from the new text and reinserts them at positions 3 and 8. It then restores
 * the cursor, shifted by any spaces gained. It also toggles a delete button and reports the digit
 * count to an optional listener.
 */
package com.dalrotia.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrotia.questions.R;

public class SpacePhoneEdittext extends LinearLayout {
    private EditText mEdittext;
    private ImageView ivDelete;
    private String phoneNumber;
    private View mView;
    private int beforeTextLength = 0;
    private int onTextLength = 0;
    private boolean isChanged = false;
    private int location = 0;//记录光标的位置

    private ImageView ivLeftImage;

    private char[] tempChar;
    private StringBuffer buffer = new StringBuffer();
    private int konggeNumberB = 0;
    private OnLengthChangeListener onLengthChangeListener;

    public SpacePhoneEdittext(Context context) {
        this(context, null);
    }

    public SpacePhoneEdittext(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SpacePhoneEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mView = LayoutInflater.from(context).inflate(R.layout.layout_space_phone_number, this);
        initView();
        initLisener();
    }

    private void initLisener() {

        ivDelete.setVisibility(INVISIBLE);
        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text runs the watcher, which hides this button and reports length
                // 0.
                mEdittext.setText("");
            }
        });
        mEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Snapshot before the edit: its length and how many spaces it holds. The buffer is
                // emptied here so onTextChanged can refill it with the new text.
                beforeTextLength = s.length();

                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;

                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        konggeNumberB++;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // Formatting runs only when the length changed and is above 3. The !isChanged test
                // serves the nested pass: afterTextChanged calls setText while isChanged is still
                // true, so the re-entrant onTextChanged clears it and that inner afterTextChanged
                // skips reformatting.
                if (onTextLength != beforeTextLength && onTextLength > 3 && !isChanged) {
                    isChanged = true;
                } else {
                    isChanged = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (isChanged) {
                    location = mEdittext.getSelectionEnd();
                    int index = 0;
                    // Strips every space. The index advances only when nothing was deleted, so
                    // runs of adjacent spaces are all removed.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {

                            index++;
                        }
                    }

                    index = 0;
                    int konggeNumberC = 0;
                    while (index < buffer.length()) {
                        // A space is inserted only while the index is inside the buffer, so none
                        // is left trailing. For example, 13800138000 becomes 138 0013 8000 (13
                        // chars), and 1380 becomes 138 0.
                        if (index == 3 || index == 8) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }

                    // The cursor moves right by the number of spaces gained. Typing a fourth digit
                    // after 138 adds one space, so the cursor goes from 4 to 5. The cursor never
                    // moves left when spaces are lost.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }
                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    mEdittext.setText(str);
                    Editable etable = mEdittext.getText();
                    // 13 is the length of a full 11-digit number with its two spaces.
                    if (location <= 13) {
                        Selection.setSelection(etable, location);
                    }
                    isChanged = false;
                }


                // This setText is the outer view's method. It only stores the field and does not
                // touch the EditText.
                phoneNumber = s.toString().replace(" ", "").trim();
                setText(phoneNumber);
                // The delete button shows only from two digits up.
                if (phoneNumber.length() > 1) {
                    ivDelete.setVisibility(VISIBLE);
                } else {
                    ivDelete.setVisibility(INVISIBLE);
                }
                if (onLengthChangeListener != null) {
                    onLengthChangeListener.onLengthChangeListener(phoneNumber.length());
                }

            }
        });
    }

    private void initView() {
        mEdittext = (EditText) mView.findViewById(R.id.edit_text);
        ivDelete = (ImageView) mView.findViewById(R.id.iv_delete);
        ivLeftImage = (ImageView) mView.findViewById(R.id.iv_left_image);
    }

    public void setText(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getText() {
        return phoneNumber;
    }

    public void setLeftImage(int rsId) {
        ivLeftImage.setVisibility(VISIBLE);
        ivLeftImage.setImageResource(rsId);
    }

    //编辑框长度变化监听事件
    public interface OnLengthChangeListener {
        void onLengthChangeListener(int length);
    }

    public void setOnLengthChangeListener(OnLengthChangeListener listener) {
        this.onLengthChangeListener = listener;
    }

}
