package com.quadara.common_ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.quadara.chimed.R;

/**
 * A dialog with an optional image, a message or a custom content view, and a negative and a
 * positive button; a button click closes the dialog, then runs its listener.
 */
public class CommonDialog extends AppCompatDialog {

    private final ImageView mImageView;
    private final TextView mMessageTv;
    private final FrameLayout mContentLayout;

    public CommonDialog(Context context) {
        super(context);
        // The layout must be set before the lookups below, or findViewById finds nothing.
        setContentView(R.layout.common_dialog_layout);
        mImageView = findViewById(R.id.common_dialog_image);
        mMessageTv = findViewById(R.id.common_dialog_message);
        mContentLayout = findViewById(R.id.common_dialog_content);
    }

    /**
     * 0 hides the image.
     */
    public void setImageResId(int resId) {
        mImageView.setImageResource(resId);
        mImageView.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
    }

    public void setMessage(CharSequence message) {
        mMessageTv.setText(message);
    }

    /**
     * The custom view takes the place of the message.
     */
    public void setCustomContentView(View view) {
        // An earlier custom view is replaced, not stacked.
        mContentLayout.removeAllViews();
        mContentLayout.addView(view);
        // The message stays hidden after this; setMessage only changes its text.
        mMessageTv.setVisibility(View.GONE);
    }

    public void setPositive(CharSequence text, View.OnClickListener listener) {
        setButton(R.id.common_dialog_positive, text, listener);
    }

    public void setNegative(CharSequence text, View.OnClickListener listener) {
        setButton(R.id.common_dialog_negative, text, listener);
    }

    private void setButton(int id, CharSequence text, final View.OnClickListener listener) {
        Button button = findViewById(id);
        button.setText(text);
        // Calling setPositive or setNegative again replaces the earlier listener of that button.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs. A null listener only closes it.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
