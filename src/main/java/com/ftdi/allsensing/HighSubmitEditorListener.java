/*
 * Submits the high threshold field of the settings adapter when the keyboard sends search or done,
 * or when Enter is pressed down without Shift. It passes highEdit and the tag "high" to the
 * adapter's callback, and returns true so the editor treats the action as handled.
 */
package com.ftdi.allsensing;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class HighSubmitEditorListener implements TextView.OnEditorActionListener
{
    final SettingsExpandableAdapter fragment;
    HighSubmitEditorListener(SettingsExpandableAdapter fragment)
    {
        this.fragment = fragment;
    }
    
    public boolean onEditorAction(TextView v, int action, KeyEvent event)
    {
        // Submit on search/done actions or an Enter key press, but not with Shift held
        if(action == EditorInfo.IME_ACTION_SEARCH || action == EditorInfo.IME_ACTION_DONE || ((event != null) && ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))))
        {
            // For IME actions event is null, so the Shift check only applies to hardware key
            // events. Returning false lets Shift+Enter fall through to default handling.
            if((event != null) && event.isShiftPressed())
                return false;
            // The value is read from the adapter's highEdit, not from v, so the listener must be
            // attached to that field.
            this.fragment.callback.onValueChanged(this.fragment.highEdit, "high");
            return true;
        }
        
        return false;
    }
}
