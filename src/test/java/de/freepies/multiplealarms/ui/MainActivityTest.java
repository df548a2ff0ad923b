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
        assertFalse(screen.activity.binding.scheduleButton.isEnabled());
        assertFalse(screen.activity.binding.savePresetButton.isEnabled());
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
        assertTrue(screen.activity.binding.scheduleButton.isEnabled());
        assertTrue(screen.activity.binding.savePresetButton.isEnabled());
        assertEquals(Integer.valueOf(3), MainActivity.getViewModel(screen.activity).count.getValue());

        Screen.type(screen.activity.binding.countInput, "25");
        assertEquals("Enter more than 0 and fewer than 20 alarms", screen.activity.binding.countInput.getError().toString());
        assertFalse(screen.activity.binding.scheduleButton.isEnabled());

        Screen.type(screen.activity.binding.countInput, "");
        assertEquals(Integer.valueOf(-1), MainActivity.getViewModel(screen.activity).count.getValue());
        assertNull(screen.activity.binding.countInput.getError());
        Screen.type(screen.activity.binding.countInput, "19");
        assertNull(screen.activity.binding.countInput.getError());
        assertTrue(screen.activity.binding.scheduleButton.isEnabled());

        Screen.type(screen.activity.binding.delayInput, "0");
        assertEquals("Enter more than 0 and fewer than 1440 minutes", screen.activity.binding.delayInput.getError().toString());
        assertFalse(screen.activity.binding.savePresetButton.isEnabled());
    }

    @Test
    public void bindingWithoutAnOwnerShowsTheActionsDisabled() {
        Screen screen = new Screen();
        TimerDetailBindingImpl binding = new TimerDetailBindingImpl(null,
                screen.activity.getLayoutInflater().inflate(R.layout.activity_main, null));
        binding.setViewModel(new MainViewModel(screen.activity.getApplication()));
        binding.executePendingBindings();
        assertFalse(binding.scheduleButton.isEnabled());
    }

    @Test
    public void doneActionTakesTheFocusOffTheField() {
        Screen screen = new Screen();
        screen.activity.binding.delayInput.requestFocus();
        screen.activity.binding.delayInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(screen.activity.binding.delayInput.hasFocus());
    }
}
