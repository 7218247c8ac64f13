/*
 * Wraps a platform dialog that shows a title, a message and an OK button. The constructor inflates
 * the layout and finds its views once, and showDialog fills in the text and opens the dialog, as
 * often as needed.
 */
package com.tallatix.ourpackage.countses.Utils;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallatix.ourpackage.countses.R;

public class Dialog {
    Activity activity;
    android.app.Dialog dialog;
    TextView d_title,d_msg;
    RelativeLayout rl_free_uc;
    RelativeLayout d_ok;
    public Dialog(Activity activity){
        this.activity=activity;
        dialog=new android.app.Dialog(this.activity);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The back button and outside touches cannot close it, so the OK button is the only way to
        // dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.calculator_dialog);
        d_title=dialog.findViewById(R.id.d_title);
        d_msg=dialog.findViewById(R.id.d_msg);
        d_ok=dialog.findViewById(R.id.d_ok);
    }
    public void showDialog(String title,String msg){
        d_title.setText(title);
        d_msg.setText(msg);
        // Setting the listener again on each call replaces the old one, so only one dismiss
        // handler is ever attached.
        d_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
