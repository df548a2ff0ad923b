package de.freepies.multiplealarms.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import de.freepies.multiplealarms.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NightModeTest {
    @After
    public void closeScreens() {
        Screen.closeAll();
    }

    /** Opens the dialog from the menu; returns its list of options. */
    private static ListView openDialog(Screen screen) {
        shadowOf(screen.activity).clickMenuItem(R.id.night_mode);
        Screen.idle();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        Screen.idle();
        return options;
    }

    private static String checked(ListView options) {
        return options.getAdapter().getItem(options.getCheckedItemPosition()).toString();
    }

    private static void choose(ListView options, String label) {
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (options.getAdapter().getItem(i).equals(label)) {
                shadowOf(options).performItemClick(i);
                Screen.idle();
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    @Test
    public void chosenModeIsAppliedAndKept() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        Screen screen = new Screen();
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        ListView options = openDialog(screen);
        assertEquals("Follow system", checked(options));
        choose(options, "Night");
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        screen.controller.pause().stop().destroy();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        Screen restarted = new Screen();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        options = openDialog(restarted);
        assertEquals("Night", checked(options));
        choose(options, "Light");
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }
}
