/*
 * Forwards IME editor actions from a text view to MainActivity, together with the EditText it was
 * built for.
 */
package app.main;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import de.freepies.multiplealarms.ui.MainActivity;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    private final EditText editText;

    public EditorActionHandler(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        MainActivity.handleEditorAction(this.editText, textView, actionId, keyEvent);
        // Returning false leaves the action unconsumed, so the default handling of the action
        // still runs.
        return false;
    }
}
