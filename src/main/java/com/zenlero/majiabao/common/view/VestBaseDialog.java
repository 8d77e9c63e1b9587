/*
 * Keeps at most one dialog open. Every show first dismisses the previous dialog and then stores
 * the new one in dialog, which dismissDialog closes.
 */
package com.zenlero.majiabao.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.zenlero.majiabao.common.bean.MomentsListBean;

/**
 * The app's dialogs, one at a time: a confirmation at the bottom and a moment's details.
 */
public class VestBaseDialog {

    private final Context context;
    private AlertDialog dialog;

    public VestBaseDialog(Context context) {
        this.context = context;
    }

    /**
     * Asks to confirm message; the confirm button calls onConfirm with itself, cancel only closes.
     */
    public void showBottomDialog(String message, View.OnClickListener onConfirm) {
        // At click time the confirm lambda reads the button from the dialog field, which show has
        // set to this dialog. The cancel button has no listener and closes the dialog by itself.
        show(new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, which) -> onConfirm.onClick(dialog.getButton(which)))
                .setNegativeButton(android.R.string.cancel, null));
        // Moves the shown dialog's window to the bottom of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    public void showInfoDialog(MomentsListBean.ListBean moment) {
        show(new AlertDialog.Builder(context)
                .setTitle(moment.getNickname())
                .setMessage(moment.getContent())
                .setPositiveButton(android.R.string.ok, null));
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void show(AlertDialog.Builder builder) {
        dismissDialog();
        dialog = builder.show();
    }
}
