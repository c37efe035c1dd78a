package com.quadara.chimed;

import static org.junit.Assert.*;

import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void main() {
        AppHost.installSignature();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        AppHost.waitFor(() -> ((LinearLayout) a.findViewById(R.id.medicine_formula_content_ll)).getChildCount() > 0);
        TextView name = a.findViewById(R.id.name_tv);
        System.out.println("NAME " + name.getText());
        System.out.println("BOX " + ((TextView) a.findViewById(R.id.search_box)).getText());
    }
}
