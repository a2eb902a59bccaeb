/*
 * Two constructors lead to the same fragment, one taking DialogToggleClickListener's owner, so
 * ReportDialogConfirmCallback reuses this same file request.
 */
package com.ftdi.allsensing;

import android.content.Intent;

/**
 * Confirming the data save asks the system for a text file to create, named logFileName; the
 * answer comes back to the fragment's onActivityResult as requestSaveFolder. Cancel does nothing.
 */
class DialogToggleConfirmCallback implements ConfirmCallback {
    final GasMonitorFragment fragment;

    DialogToggleConfirmCallback(DialogToggleClickListener owner) {
        this(owner.owner);
    }

    DialogToggleConfirmCallback(GasMonitorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        // The openable category limits the picker to documents the app can open as a stream once
        // created.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TITLE, GasMonitorFragment.logFileName);
        fragment.startActivityForResult(intent, GasMonitorFragment.requestSaveFolder);
    }

    /**
     * Cancelling leaves everything as it was; no file is asked for.
     */
    @Override
    public void onCancel() {
    }
}
