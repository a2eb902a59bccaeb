/*
 * Editor action listener that, when an accepted action arrives, reports the adapter's twaEdit
 * field through the adapter's callback as onValueChanged with key "twa". Returning true marks the
 * action as handled, while false leaves it to the default editor behaviour.
 */
package com.ftdi.allsensing;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class TwaEditorActionListener implements TextView.OnEditorActionListener {

    final SettingsExpandableAdapter adapter;

    TwaEditorActionListener(SettingsExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onEditorAction(TextView twavalue, int actionId, KeyEvent event) {
        // accepts search/done actions or a plain Enter key press, but not Shift+Enter
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE
                && (event == null || event.getAction() != KeyEvent.ACTION_DOWN
                        || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)
                || event != null && event.isShiftPressed()) {
            // For other actions, such as IME_ACTION_NEXT, false lets the system apply its normal
            // handling.
            return false;
        }
        // Reads from adapter.twaEdit rather than from the TextView passed in, so the adapter must
        // have assigned that field before any action arrives.
        adapter.callback.onValueChanged(adapter.twaEdit, "twa");
        return true;
    }
}
