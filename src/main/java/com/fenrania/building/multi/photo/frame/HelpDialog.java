/*
 * Shows the help layout in a dialog without a title bar. onCreate removes the title before setting
 * the content view, the order requestWindowFeature requires.
 */
package com.fenrania.building.multi.photo.frame;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

public final class HelpDialog extends Dialog
{

    public HelpDialog(Context context)
    {
        super(context);

    }

    @Override
    protected final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.help1_activity);
    }
}
