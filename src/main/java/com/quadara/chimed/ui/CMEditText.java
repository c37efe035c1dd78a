/*
 * An EditText that passes each non-null text given to setText through JChineseConvertor's s2t
 * before display, except in the environment reported by CommonUtils.isZHCNEnv.
 */
package com.quadara.chimed.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.quadara.chimed_base.framework.utils.CommonUtils;

import java.io.IOException;

import taobe.tec.jcc.JChineseConvertor;

public class CMEditText extends AppCompatEditText {

    public CMEditText(Context context) {
        super(context);
    }

    public CMEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CMEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Null text skips conversion; if the converter throws IOException, the original text is
        // shown unchanged.
        if(!CommonUtils.isZHCNEnv() && text != null){
            try {
                // Any span styling is lost in the conversion.
                text = JChineseConvertor.getInstance().s2t(String.valueOf(text));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        super.setText(text, type);
    }
}
