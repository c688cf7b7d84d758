/*
 * Small UI helpers for hiding the soft keyboard, widening a dialog's window, showing alert dialogs
 * and reading the screen height. The dialog helpers take a DialogComfirmCallBack and read its
 * title, button text and content to build the dialog. They call its onComfirmclick when the
 * positive button is pressed. They differ in whether a cancel button is added, whether back can
 * dismiss the dialog, and whether a custom layout is set.
 */
package com.drarivel.bookbuyer.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.drarivel.bookbuyer.R;

public class SystemUtils {
    public static void hideSoftInput(Activity activity) {
        // The decor view's window token is used, so no focused view has to be found first.
        InputMethodManager imm =( InputMethodManager )activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(),0);
    }

    public static void setDialogPadding(AlertDialog alertDialog) {
        Window win = alertDialog.getWindow();
        // Clearing the decor padding and setting the width to MATCH_PARENT lets the dialog span
        // the full screen width, while its height follows the content.
        win.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
    }

    public static void showComfirmDialog(final Activity activity, final SystemUtils.DialogComfirmCallBack callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // callBack.content is private to the nested class but readable here, because Java lets an
        // enclosing class access its nested classes' private members.
        builder.setTitle(callBack.getTitle()).setIcon(android.R.drawable.ic_dialog_info).setMessage(callBack.content)
                .setPositiveButton(callBack.getButtonText(), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // AlertDialog closes itself after a button click, so onComfirmclick does
                        // not need to dismiss it.
                        callBack.onComfirmclick(dialog, which);
                    }
                });
        builder.show();
    }

    public static void showCustomDialog(final Activity activity, final SystemUtils.DialogComfirmCallBack callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = View.inflate(activity, R.layout.prompt_dialog,null);
        TextView view = dialogView.findViewById(R.id.dialog_text);
        builder.setView(dialogView);
        builder.create();
        builder.setTitle(callBack.getTitle()).setIcon(android.R.drawable.ic_dialog_info).setMessage(callBack.content)
                .setPositiveButton(callBack.getButtonText(), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onComfirmclick(dialog,which);
                    }
                });
        // The cancel button only dismisses; onComfirmclick is not called for it.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
    public static void showDialogUnenabledCancel(final Activity activity, final SystemUtils.DialogComfirmCallBack callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // With cancelable set to false, back presses and outside taps do nothing, so the positive
        // button is the only way to close the dialog.
        builder.setCancelable(false);
        builder.setTitle(callBack.getTitle()).setIcon(android.R.drawable.ic_dialog_info).setMessage(callBack.content)
                .setPositiveButton(callBack.getButtonText(), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onComfirmclick(dialog, which);
                    }
                });
        builder.show();
    }
    public static void showCustomDialogWithET(final Activity activity, final SystemUtils.DialogComfirmCallBack callBack) {

    }

    public static void msg(Activity activity, String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = View.inflate(activity, R.layout.prompt_dialog,null);
        TextView tv = dialogView.findViewById(R.id.dialog_text);
        // Unlike the other helpers, msg puts the text into the layout's TextView, not setMessage,
        // and the title and button label are fixed.
        tv.setText(content);
        builder.setView(dialogView);
        builder.create();
        builder.setTitle("提示").setIcon(android.R.drawable.ic_dialog_info).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Holds what a dialog displays. Content can only be set through the constructor, while title
     * and button text also have setters. Subclasses supply onComfirmclick, which runs from the
     * positive button.
     */
    public abstract static class DialogComfirmCallBack{
        private String title;
        private String buttonText;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public abstract void onComfirmclick(DialogInterface dialog, int which);

        public DialogComfirmCallBack(String title, String buttonText, String content) {
            this.title = title;
            this.buttonText = buttonText;
            this.content = content;
        }

        private String content;
    }
    public static int getScreenHeight(Activity activity) {
        WindowManager wm=activity.getWindowManager();
        // Returns the default display's height in pixels, as reported by Display.getHeight.
        return  wm.getDefaultDisplay().getHeight();
    }
}
