/*
 * show builds and displays the dialog in one call, as a horizontal LinearLayout with a spinner
 * and, when the message is non-empty, a text view beside it.
 */
package com.calvalia.app.android.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A loading dialog: a spinner with an optional message.
 */
public class CustomProgress extends Dialog {

    public CustomProgress(Context context) {
        super(context);
    }

    public static CustomProgress show(Context context, CharSequence message, boolean cancelable,
                                      DialogInterface.OnCancelListener cancelListener) {
        CustomProgress dialog = new CustomProgress(context);
        LinearLayout layout = new LinearLayout(context);
        // Padding is in raw pixels, not dp.
        layout.setPadding(48, 48, 48, 48);
        layout.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            layout.addView(text);
        }
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        // A null listener is allowed; a set one runs when the dialog is cancelled.
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
