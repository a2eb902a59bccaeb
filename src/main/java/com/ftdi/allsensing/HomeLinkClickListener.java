/*
 * Click listener that only reads the adapter's context: it builds a VIEW intent from the
 * home_link_url string and starts it there.
 */
package com.ftdi.allsensing;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app-info row's link in a browser.
 */
class HomeLinkClickListener implements View.OnClickListener {
    final SettingsExpandableAdapter owner;

    HomeLinkClickListener(SettingsExpandableAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The target comes from resources, so changing home_link_url changes the link without
        // touching code.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(owner.context.getString(R.string.home_link_url)));
        // The adapter holds the application context, so the browser starts in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.context.startActivity(intent);
    }
}
