/*
 * Robolectric tests of the splash screen's first-run terms dialog and where it leads. A launch
 * with no stored approval shows a CommonDialog whose terms text holds two clickable links that
 * open web pages. Agreeing stores approval through StartupChecker and starts MainActivity.
 * Disagreeing, or pressing back on the dialog, finishes the splash and kills the process. Once
 * approval is stored, a launch goes to MainActivity without the dialog.
 */
package com.quadara.chimed.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.quadara.chimed.MainActivity;
import com.quadara.chimed.R;
import com.quadara.chimed.startchecker.StartupChecker;
import com.quadara.common_ui.dialog.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * The cast throws ClassCastException if the last dialog shown is of any other type.
     */
    private CommonDialog termsDialog() {
        return (CommonDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstLaunchShowsTermsWithTheirTwoLinks() {
        SplashActivity splash = launch();
        CommonDialog dialog = termsDialog();
        assertTrue(dialog.isShowing());
        assertEquals("欢迎使用ChiMed", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals(splash.getString(R.string.cm_cta_intro_message),
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());

        TextView terms = dialog.findViewById(R.id.agree_usr_privacy_tv);
        Spanned text = (Spanned) terms.getText();
        assertFalse(text.toString().contains("#"));
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Each link's text is read back from its span bounds; the first must cover exactly 《用户协议》
        // and the second 《隐私政策》, brackets included.
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());

        // Calling onClick on the span replaces a tap; each click must start its own ACTION_VIEW
        // intent, read from the queue of started activities in order.
        links[0].onClick(terms);
        Intent termsPage = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, termsPage.getAction());
        assertEquals("http://legal.example/term.html", termsPage.getDataString());
        links[1].onClick(terms);
        assertEquals("http://legal.example/privacy.html", shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void agreeStoresApprovalOpensMainAndFinishesSplash() {
        SplashActivity splash = launch();
        termsDialog().findViewById(R.id.common_dialog_positive).performClick();

        assertTrue(StartupChecker.isStartupPass(RuntimeEnvironment.getApplication()));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Finishing is checked only after 500 ms of main-looper time, so the finish may be posted
        // with a delay after the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disagreeEndsTheProcess() {
        SplashActivity splash = launch();
        termsDialog().findViewById(R.id.common_dialog_negative).performClick();

        assertTrue(splash.isFinishing());
        // ShadowProcess records the kill of this pid instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(StartupChecker.isStartupPass(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void backOnTheDialogEndsTheProcess() {
        SplashActivity splash = launch();
        termsDialog().onBackPressed();
        // The back path is checked only after the main looper is idled, so its finish and kill may
        // be posted rather than done at once.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(splash.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void laterLaunchGoesStraightToMain() {
        // Approval is stored before launch; Robolectric gives each test a fresh application, so
        // the other tests start without it.
        StartupChecker.approveStartupCheck(RuntimeEnvironment.getApplication());
        SplashActivity splash = launch();

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
