/*
 * Checks on launch whether the user has already agreed to the terms. If StartupChecker has
 * approval recorded, it goes straight to MainActivity; otherwise it shows a dialog whose agreement
 * line holds two tappable links built from a marked-up string resource. Agreeing starts
 * MainActivity and records approval; disagreeing or cancelling finishes the splash and kills the
 * process.
 */
package com.quadara.chimed.splash;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quadara.basecontext.GlobalContext;
import com.quadara.chimed.MainActivity;
import com.quadara.chimed.R;
import com.quadara.chimed.startchecker.StartupChecker;
import com.quadara.chimed_base.framework.page.CommonActivity;
import com.quadara.common_ui.dialog.CommonDialog;

public class SplashActivity extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is read before any layout is set, so an approved user never sees the splash
        // layout or the dialog.
        if(StartupChecker.isStartupPass(getApplicationContext())){
            startMainActivity();
        } else {
            setContentView(R.layout.activity_splash_layout);
            showStartupApprovalDialog();
        }

    }

    /**
     * Strips the #start#/#end# and #start1#/#end1# markers and links the text between each pair.
     * For "Read #start#Terms#end# now", startIndex is 5, #end# sits at 17, endIndex is 17 - 7 =
     * 10, and the span 5..10 covers "Terms" in "Read Terms now".
     */
    private CharSequence getCTAMessage(){
        String message = getResources().getString(R.string.cm_agree_usr_term_and_privacy);
        // end index is shifted back by the length of the removed start tag
        int startIndex = message.indexOf("#start#");
        int endIndex = message.indexOf("#end#") - 7;
        SpannableStringBuilder sp = new SpannableStringBuilder();
        message = message.replace("#start#", "");
        message = message.replace("#end#", "");

        // The second pair is found after the first pair is removed, so its offsets match the final
        // text; 8 is the length of #start1#.
        int startInd1 = message.indexOf("#start1#");
        int endInd1 = message.indexOf("#end1#") - 8;

        message = message.replace("#start1#", "");
        message = message.replace("#end1#", "");
        sp.append(message);

        // Each span opens a fixed web page with ACTION_VIEW and draws its text in a fixed color
        // without underline; the two spans differ only in the page they open.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setData(Uri.parse("http://legal.example/term.html"));
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent); // 启动浏览器
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF527ACC"));
                ds.setUnderlineText(false); // 去掉下划线
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setData(Uri.parse("http://legal.example/privacy.html"));
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent); // 启动浏览器
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF527ACC"));
                ds.setUnderlineText(false); // 去掉下划线
            }
        };

        // A missing end marker makes the end index negative, which this check skips; setSpan
        // failures such as an end before the start are caught and logged, leaving the text
        // unlinked.
        if(startIndex >= 0 && endIndex > 0){
            try {
                sp.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if(startInd1 >= 0 && endInd1 > 0){
            try {
                sp.setSpan(clickableSpan1, startInd1, endInd1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return sp;

    }

    private void showStartupApprovalDialog(){
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setImageResId(0);
        commonDialog.setMessage(getCTAMessage());

        commonDialog.getWindow().setDimAmount(0.5f);
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.cta_dialog_content_layout, null);
        commonDialog.setCustomContentView(view);
        TextView titleTv = view.findViewById(R.id.title);
        TextView messageTv = view.findViewById(R.id.message);
        TextView ctaTv = view.findViewById(R.id.agree_usr_privacy_tv);

        titleTv.setText(getResources().getString(R.string.cm_cta_welcome_title, getResources().getString(R.string.app_name)));
        messageTv.setText(getResources().getString(R.string.cm_cta_intro_message));
        ctaTv.setText(getCTAMessage());

        // LinkMovementMethod is what makes the ClickableSpans respond to taps.
        ctaTv.setMovementMethod(LinkMovementMethod.getInstance());

        commonDialog.setPositive(getResources().getString(R.string.cm_agree_and_proceed), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMainActivity();
                // commit in approveStartupCheck writes synchronously, so the next launch skips
                // this dialog.
                StartupChecker.approveStartupCheck(getApplicationContext());
                GlobalContext.getGlobalUIHandler().postDelayed(() -> finish(), 500);
            }
        });
        commonDialog.setNegative(getResources().getString(R.string.cm_common_disagree), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is stored on refusal, so the dialog comes back on the next launch.
                finish();
                Process.killProcess(Process.myPid());
            }
        });

        // Cancelling the dialog is handled exactly like refusing.
        commonDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
                Process.killProcess(Process.myPid());
            }
        });


        commonDialog.show();
    }

    /**
     * The 500 ms delay keeps the splash alive while MainActivity starts with the overridden
     * transition animations.
     */
    private void startMainActivity() {
        GlobalContext.getGlobalUIHandler().postDelayed(() -> finish(), 500);
        MainActivity.start(this);
        overridePendingTransition(R.anim.activity_anim_no_out, R.anim.activity_anim_no_in);
    }
}
