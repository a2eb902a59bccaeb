/*
 * Click handler for a row's delete control that opens a RemoveListDialog. The row is removed only
 * if the dialog confirms, through DeleteConfirmCallback.
 */
package com.ftdi.allsensing;

import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.view.View;
import android.view.Window;

class ItemDeleteClickListener implements View.OnClickListener {
    final PhoneNumAdapter owner;
    /**
     * Row index captured when the row was bound; DeleteConfirmCallback reads it later.
     */
    final int position;
    ItemDeleteClickListener(PhoneNumAdapter _owner, int _position) {
        owner = _owner;
        position = _position;
    }

    @Override
    public void onClick(View v) {
        RemoveListDialog removeListDialog = new RemoveListDialog(owner.context);
        removeListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        removeListDialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
        removeListDialog.setConfirmCallback(new DeleteConfirmCallback(this));
        removeListDialog.show();

    }
}
