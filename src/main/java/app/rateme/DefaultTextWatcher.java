/*
 * TextWatcher that removes placeholder text as soon as the user types into a field still showing
 * it. beforeTextChanged records where the new input will land, and afterTextChanged replaces the
 * whole content with just that input, in black, with the cursor at its end. The editing flag and
 * the saved range carry state from the first callback to the second.
 */
package app.rateme;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class DefaultTextWatcher implements TextWatcher {
    final String defaultText;
    final EditText editText;
    /**
     * True only between a change that started from the placeholder and the afterTextChanged call
     * that handles it.
     */
    boolean editing;
    int selectionStart;
    int selectionEnd;

    DefaultTextWatcher(String defaultText, EditText editText) {
        this.defaultText = defaultText;
        this.editText = editText;
        this.editing = false;
    }

    /**
     * Only an edit made while the text equals the placeholder is captured. The range of the
     * inserted text, start to start + after, is kept for afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (s.toString().equals(defaultText)) {
            editing = true;
            selectionStart = start;
            selectionEnd = start + after;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        if (editing) {
            // The flag is cleared before setText because setText fires this watcher again; the
            // nested call then sees non-placeholder text and leaves the flag false.
            editing = false;
            // The range is checked before subSequence so it cannot throw. Example: placeholder
            // "Name" with "J" typed at the end gives start 4 and after 1, so the range is 4..5 of
            // "NameJ" and the field becomes "J".
            if (selectionStart >= 0 & selectionEnd <= s.length() & selectionStart <= selectionEnd) {
                CharSequence text = s.subSequence(selectionStart, selectionEnd);
                editText.setTextColor(Color.BLACK);
                editText.setText(text);
                editText.setSelection(text.length());
            }
        }
    }
}
