// Stand-in for QMUI (com.qmuiteam.qmui): a dialog button's action; its listener gets the dialog and the button index.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;

public class QMUIDialogAction {

    public interface ActionListener {
        void onClick(Dialog dialog, int index);
    }
}
