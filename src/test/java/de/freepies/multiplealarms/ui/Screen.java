package de.freepies.multiplealarms.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Drives MainActivity under Robolectric as a user would. */
final class Screen {
    private static final List<ActivityController<MainActivity>> started = new ArrayList<>();

    final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    final MainActivity activity = controller.get();

    Screen() {
        started.add(controller);
    }

    /**
     * Destroys the activities a test left running: AppCompat keeps them as active delegates, and a
     * night mode change in a later test would recreate them too.
     */
    static void closeAll() {
        for (ActivityController<MainActivity> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        started.clear();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for work on background threads (Room, AsyncTask), running the main looper meanwhile. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    void pickTime(int hour, int minute) {
        activity.binding.timeButton.getRoot().performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Types into a field with the keyboard: deletes what it holds, then types the digits. */
    static void type(EditText field, String digits) {
        field.requestFocus();
        field.setSelection(field.length());
        while (field.length() > 0) {
            key(field, KeyEvent.KEYCODE_DEL);
        }
        for (char digit : digits.toCharArray()) {
            key(field, KeyEvent.KEYCODE_0 + digit - '0');
        }
        idle();
    }

    private static void key(EditText field, int code) {
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    void enter(int hour, int minute, String count, String delay) {
        pickTime(hour, minute);
        type(activity.binding.countInput, count);
        type(activity.binding.delayInput, delay);
    }

    String label() {
        return activity.binding.timeButton.labelView.getText().toString();
    }
}
