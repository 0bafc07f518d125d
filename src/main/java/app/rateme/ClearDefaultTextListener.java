/*
 * Touch listener that empties an EditText whose content still equals the given placeholder and
 * switches its text colour to black, so the user starts from an empty field.
 */
package app.rateme;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

final class ClearDefaultTextListener implements View.OnTouchListener {
    final EditText editText;
    final String defaultText;
    ClearDefaultTextListener(EditText editText,
                             String defaultText) {
        this.editText = editText;
        this.defaultText = defaultText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (editText.getText().toString().equals(defaultText)) {
            editText.setText("");
            editText.setTextColor(Color.BLACK);
        }
        // Returning false leaves the touch unconsumed, so the EditText still handles focus and
        // cursor placement itself.
        return false;
    }
}
