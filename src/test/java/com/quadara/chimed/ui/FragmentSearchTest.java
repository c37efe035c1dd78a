/*
 * Each test attaches a new HomeFragment or ChiMedFragment to a bare AppCompatActivity, types a
 * formula query and fires the Done action. It then reads med_formula_tv, which must start with a
 * count line followed by the name of the formula found. Before each test, the formula data is
 * loaded through CMMedFormHelper and polled until it reports ready.
 */
package com.quadara.chimed.ui;

import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.quadara.chimed.AppHost;
import com.quadara.chimed.R;
import com.quadara.chimed.ui.home.HomeFragment;
import com.quadara.chimed_core.model.CMMedFormHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Done search of the two fragments that the app does not host, each in an activity of its own. */
@RunWith(RobolectricTestRunner.class)
public class FragmentSearchTest {

    @Before
    public void loadData() {
        CMMedFormHelper.initIfNeeded(RuntimeEnvironment.getApplication());
        AppHost.waitFor(CMMedFormHelper::isInited);
    }

    private String searchIn(Fragment fragment, String query) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so getView() is not null on the next line; a
        // plain commit would leave it null until the looper ran.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        EditText box = fragment.getView().findViewById(R.id.search_box);
        box.setText(query);
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The text is read straight after the action, so the search must update it synchronously.
        return ((TextView) fragment.getView().findViewById(R.id.med_formula_tv)).getText().toString();
    }

    @Test
    public void homeFragmentShowsTheFormulasFound() {
        String shown = searchIn(new HomeFragment(), "四君子");
        // startsWith checks only the count line and the first name; anything after them is not
        // checked.
        assertTrue(shown, shown.startsWith("find 1 items\n四君子汤\n"));
    }

    @Test
    public void chiMedFragmentShowsTheFormulasFound() {
        String shown = searchIn(new ChiMedFragment(), "桂枝");
        assertTrue(shown, shown.startsWith("find 1 items\n桂枝汤\n"));
    }
}
