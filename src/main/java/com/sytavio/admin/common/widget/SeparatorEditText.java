/*
 * Edit text that groups typed characters with spaces and calls a listener once the text is 13
 * characters long. onTextChanged rebuilds the text, with isSeparatorPosition deciding where spaces
 * go. It shifts the cursor by the spaces added or dropped before it and writes the result back.
 * getOriginText returns the text with all spaces removed.
 */
package com.sytavio.admin.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class SeparatorEditText extends AppCompatEditText {

    public static final int[] sequenceMobile = {3, 4};

    private       int[]  sequence               = null;
    private InputCompleteListener inputCompleteListener;
    public SeparatorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With sequence {3, 4}, a space goes at lengths 3 and 8 and at none after the sequence runs
     * out, so 11 typed characters give 3+1+4+1+4 = 13. With no sequence, a space goes at lengths
     * 4, 9, 14 and so on.
     */
    private boolean isSeparatorPosition(int length) {
        if (sequence != null) {
            int total = 0;
            for (int i : sequence) {
                total += i;
                if (length < total) {
                    return false;
                }
                if (length == total) {
                    return true;
                }
                total += 1;
            }
            return false;
        } else {
            return (length % 5) == 4;
        }
    }

    public static int[] getSequenceMobile() {
        return sequenceMobile;
    }

    public String getOriginText() {
        if (getText() == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(getText().toString());
        String st = sb.toString().trim();
        String regex = String.valueOf(' ');
        st = st.replaceAll(regex, "");
        return st;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int selection = getSelectionEnd();
        int spaceDel = 0;
        int index = 0;
        StringBuilder sb = new StringBuilder();
        // Text before the change point is kept as it is, and only the rest is reformatted.
        if (start > 0) {
            sb.append(s.subSequence(0, start));
        }
        for (int i = start; i < s.length(); ) {
            char c = s.charAt(i);
            if (c == ' ') {
                if (i < selection ) {
                    spaceDel++;
                }
            } else {
                if (isSeparatorPosition(sb.length())) {
                    sb.append(' ');
                    if (i < selection) {
                        index++;
                    }
                }
                sb.append(c);
            }
            i++;
        }

        String newStr = sb.toString().trim();
        // For example, with sequence {3, 4}, typing "1381" gives start 3 and selection 4. A space
        // goes before the fourth character, so the text becomes "138 1" and the cursor moves to 5.
        index = selection + index - spaceDel;
        index = Math.max(0, Math.min(newStr.length(), index));
        if (!TextUtils.equals(s, newStr)) {
            // setText calls onTextChanged again. On that pass the text already matches, so it is
            // not set again and the length check runs there.
            setText(newStr);
            setSelection(Math.min(index, getText().length()));
            return;
        }
        if (getText().length() == 13) {
            if (inputCompleteListener != null) {
                inputCompleteListener.onInputComplete();
            }
        }
    }

    public void setInputComplete(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public int[] getSequence() {
        return sequence;
    }

    public void setSequence(int[] sequence) {
        this.sequence = sequence;
    }

    public interface InputCompleteListener {
        void onInputComplete();
    }
}
