package com.ftdi.allsensing;

/**
 * Connects the finish dialog to FragmentLayout: OK finishes the layout, and cancel does nothing.
 */
class FinishLayoutCallback implements FinishDialogCallback
{
    final FragmentLayout layout;
    
    FinishLayoutCallback(FragmentLayout layout)
    {
        this.layout = layout;
    }
    
    public void onOk()
    {
        this.layout.finish();
    }
    
    /**
     * Empty on purpose: the dialog already dismisses itself after this returns.
     */
    public void onCancel()
    {
        
    }
}
