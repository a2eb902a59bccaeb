/*
 * Confirmation from the remove dialog; deletes the row chosen in ItemDeleteClickListener.
 */
package com.ftdi.allsensing;

class DeleteConfirmCallback implements RemoveListCallback {
    final ItemDeleteClickListener owner;
    DeleteConfirmCallback(ItemDeleteClickListener _owner){ owner = _owner; }
    @Override
    public void onConfirm() {

        // The number is reported before removal, because afterwards the position points at another
        // row or past the end.
        owner.owner.listener.onSelected(owner.owner.items.get(owner.position).getPhoneNumber());
        owner.owner.items.remove(owner.position);
        owner.owner.self.notifyDataSetChanged();

    }
}
