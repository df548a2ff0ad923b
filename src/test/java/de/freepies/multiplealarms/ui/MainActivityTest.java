package de.freepies.multiplealarms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;

import app.alarms.TimeOfDay;
import app.main.MainViewModel;
import app.ui.binding.TimerDetailBindingImpl;

import de.freepies.multiplealarms.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @After
    public void closeScreens() {
        Screen.closeAll();
    }

    @Test
    public void startsWithThePromptAndDisabledActions() {
        Screen screen = new Screen();
        assertEquals("", screen.label());
        assertEquals("Pick the first alarm's time", screen.activity.binding.timeButton.labelView.getHint().toString());
        assertFalse(screen.activity.binding.saveButton.isEnabled());
        assertFalse(screen.activity.binding.cancelButton.isEnabled());
    }

    @Test
    public void pickedTimeShowsOnTheButton() {
        Screen screen = new Screen();
        screen.pickTime(23, 50);
        assertEquals(new TimeOfDay(23, 50).formatTime(screen.activity), screen.label());
        assertEquals(23 * 60 + 50, MainActivity.getViewModel(screen.activity).getTime().getValue().minutesOfDay);
    }

    @Test
    public void countAndDelayAreCheckedAndEnableTheActions() {
        Screen screen = new Screen();
        screen.enter(23, 50, "3", "15");
        assertTrue(screen.activity.binding.saveButton.isEnabled());
        assertTrue(screen.activity.binding.cancelButton.isEnabled());
        assertEquals(Integer.valueOf(3), MainActivity.getViewModel(screen.activity).count.getValue());

        Screen.type(screen.activity.binding.hoursInput, "25");
        assertEquals("Enter more than 0 and fewer than 20 alarms", screen.activity.binding.hoursInput.getError().toString());
        assertFalse(screen.activity.binding.saveButton.isEnabled());

        Screen.type(screen.activity.binding.hoursInput, "");
        assertEquals(Integer.valueOf(-1), MainActivity.getViewModel(screen.activity).count.getValue());
        assertNull(screen.activity.binding.hoursInput.getError());
        Screen.type(screen.activity.binding.hoursInput, "19");
        assertNull(screen.activity.binding.hoursInput.getError());
        assertTrue(screen.activity.binding.saveButton.isEnabled());

        Screen.type(screen.activity.binding.minutesInput, "0");
        assertEquals("Enter more than 0 and fewer than 1440 minutes", screen.activity.binding.minutesInput.getError().toString());
        assertFalse(screen.activity.binding.cancelButton.isEnabled());
    }

    @Test
    public void bindingWithoutAnOwnerShowsTheActionsDisabled() {
        Screen screen = new Screen();
        TimerDetailBindingImpl binding = new TimerDetailBindingImpl(null,
                screen.activity.getLayoutInflater().inflate(R.layout.activity_main, null));
        binding.setViewModel(new MainViewModel(screen.activity.getApplication()));
        binding.executePendingBindings();
        assertFalse(binding.saveButton.isEnabled());
    }

    @Test
    public void doneActionTakesTheFocusOffTheField() {
        Screen screen = new Screen();
        screen.activity.binding.minutesInput.requestFocus();
        screen.activity.binding.minutesInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(screen.activity.binding.minutesInput.hasFocus());
    }
}
