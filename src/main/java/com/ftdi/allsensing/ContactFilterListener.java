/*
 * Handles a selection dialog on the gas monitor fragment: choosing a number passes a "number = ?"
 * clause with that number to deleteAddress, while cancelling sets the fragment's dialogBusy flag.
 */
package com.ftdi.allsensing;

class ContactFilterListener implements SelectCallback {

    final GasMonitorFragment outerFragment;

    ContactFilterListener(GasMonitorFragment outerFragment) {
        this.outerFragment = outerFragment;
    }

    @Override
    public void onSelected(String number) {
        outerFragment.dbHelper.deleteAddress("number = ?", new String[]{number});
    }

    @Override
    public void onCancel() {
        outerFragment.dialogBusy = true;
    }
}
