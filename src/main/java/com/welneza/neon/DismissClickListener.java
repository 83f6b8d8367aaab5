/*
 * Click listener that dismisses the dialog it was built with, used for plain close buttons in
 * other dialogs.
 */
package com.welneza.neon;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissClickListener(Dialog dialog){
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
