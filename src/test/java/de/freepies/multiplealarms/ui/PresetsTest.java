package de.freepies.multiplealarms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.alarms.TimeOfDay;

import de.freepies.multiplealarms.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PresetsTest {
    @After
    public void closeScreens() {
        Screen.closeAll();
    }

    private static void save(Screen screen, int hour, int minute, String count, String delay, String name) {
        screen.enter(hour, minute, count, delay);
        screen.activity.binding.savePresetButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup custom = dialog.findViewById(androidx.appcompat.R.id.custom);
        ((EditText) custom.getChildAt(0)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.idle();
    }

    /** The rows the list shows, each as "name time delay count". */
    private static List<String> rows(Screen screen) {
        RecyclerView list = screen.activity.binding.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            rows.add(text(row, R.id.presetListText_name) + " " + text(row, R.id.presetListText_time) + " "
                    + text(row, R.id.presetListText_delay) + " " + text(row, R.id.presetListText_count));
        }
        return rows;
    }

    private static String text(ViewGroup row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static ViewGroup row(Screen screen, String name) {
        RecyclerView list = screen.activity.binding.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text((ViewGroup) list.getChildAt(i), R.id.presetListText_name).equals(name)) {
                return (ViewGroup) list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static Screen withMorningAndNight() {
        Screen screen = new Screen();
        save(screen, 6, 30, "4", "10", "Morning");
        Screen.waitFor(() -> rows(screen).size() == 1);
        save(screen, 23, 50, "3", "15", "Night");
        Screen.waitFor(() -> rows(screen).size() == 2);
        return screen;
    }

    @Test
    public void savedPresetsAreListed() {
        Screen first = new Screen();
        Screen.waitFor(() -> first.activity.binding.recyclerView.getOverScrollMode() == View.OVER_SCROLL_NEVER);
        first.controller.pause().stop().destroy();

        Screen screen = withMorningAndNight();
        assertEquals(View.OVER_SCROLL_ALWAYS, screen.activity.binding.recyclerView.getOverScrollMode());
        String morning = new TimeOfDay(6, 30).formatTime(screen.activity);
        String night = new TimeOfDay(23, 50).formatTime(screen.activity);
        assertEquals(List.of("Morning " + morning + " 10 4", "Night " + night + " 15 3"), rows(screen));
    }

    @Test
    public void tappingARowAppliesThePreset() {
        Screen screen = withMorningAndNight();
        row(screen, "Morning").findViewById(R.id.presetLayout).performClick();
        Screen.idle();
        assertEquals(new TimeOfDay(6, 30).formatTime(screen.activity), screen.label());
        assertEquals("4", screen.activity.binding.countInput.getText().toString());
        assertEquals("10", screen.activity.binding.delayInput.getText().toString());
        assertTrue(screen.activity.binding.scheduleButton.isEnabled());
    }

    @Test
    public void deletedPresetIsGoneAlsoAfterARestart() {
        Screen screen = withMorningAndNight();
        row(screen, "Night").findViewById(R.id.deleteButton).performClick();
        Screen.waitFor(() -> rows(screen).size() == 1);
        assertEquals("Morning", text(row(screen, "Morning"), R.id.presetListText_name));

        screen.controller.pause().stop().destroy();
        Screen restarted = new Screen();
        Screen.waitFor(() -> rows(restarted).size() == 1);
        assertEquals("Morning", text(row(restarted, "Morning"), R.id.presetListText_name));
    }
}
