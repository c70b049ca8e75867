/*
 * Builds and shows a themed dialog with up to two buttons and an optional custom body. Builder
 * collects button labels, click listeners and a content view. create() then inflates the
 * wifi_dialog layout, hides each button whose label was never set, and wires the others so a click
 * reports the dialog plus BUTTON_POSITIVE or BUTTON_NEUTRAL. It also swaps the custom view into
 * the content container. show() applies the window animation and touch-outside cancelling before
 * the dialog appears.
 */
package com.github.tvbox.osc.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.beldetec.apple.tv.R;

public class WiFiDialog extends Dialog {
    public WiFiDialog(Context context) {
        super(context);
    }

    public WiFiDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public WiFiDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 显示Dialog, 动态设置动画效果
     */
    @Override
    public void show() {
        // The animation style is set on the window before super.show() so it applies to the
        // opening transition; touching outside the dialog cancels it.
        this.getWindow().setWindowAnimations(R.style.DialogAnim);
        this.setCanceledOnTouchOutside(true);
        super.show();
    }

    /**
     * Dialog的建造器类
     */
    public static class Builder {
        private Context context;
        /**
         * Labels and listeners stay null until a setter is called; a null label later hides its
         * button in create().
         */
        private String positiveButtonText;
        private String neutralButtonText;
        /**
         * Optional custom body; when null, the children that the layout itself puts in
         * wifi_dialog_content are kept.
         */
        private View contentView;

        /**
         * Each setter replaces both the label and the listener of its button, so the last call
         * wins.
         */
        private OnClickListener positiveButtonClickListener;
        private OnClickListener neutralButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * The string resource is resolved through the builder's context when this setter runs, not
         * at create().
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNeutralButton(int neutralButtonText,
                                        OnClickListener listener) {
            this.neutralButtonText = (String) context.getText(neutralButtonText);
            this.neutralButtonClickListener = listener;
            return this;
        }

        public Builder setNeutralButton(String neutralButtonText,
                                        OnClickListener listener) {
            this.neutralButtonText = neutralButtonText;
            this.neutralButtonClickListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog. A view can have only one parent, though, so a second
         * create() with the same content view fails in addView.
         */
        public WiFiDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final WiFiDialog dialog = new WiFiDialog(context, R.style.WiFiDialog);
            // Inflated without a parent, so the root's own layout params are not applied; the
            // WRAP_CONTENT params passed next size it instead.
            View layout = inflater
                    .inflate(R.layout.wifi_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.wifi_dialog_bt1)).setText(positiveButtonText);
                // With a label but no listener, the button is shown but gets no click listener
                // here. The callback receives the dialog and BUTTON_POSITIVE, and nothing in this
                // code dismisses the dialog.
                if (positiveButtonClickListener != null) {
                    layout.findViewById(R.id.wifi_dialog_bt1)
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // A button without a label is removed from the layout (GONE), and any listener set
                // for it is ignored.
                layout.findViewById(R.id.wifi_dialog_bt1).setVisibility(View.GONE);
            }
            if (neutralButtonText != null) {
                ((Button) layout.findViewById(R.id.wifi_dialog_bt2)).setText(neutralButtonText);
                // Same rules as the positive button, except that the callback reports
                // BUTTON_NEUTRAL.
                if (neutralButtonClickListener != null) {
                    layout.findViewById(R.id.wifi_dialog_bt2)
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    neutralButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEUTRAL);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.wifi_dialog_bt2).setVisibility(View.GONE);
            }

            // Any views the layout placed in wifi_dialog_content are cleared so the custom view
            // becomes the only child.
            if (contentView != null) {
                ((LinearLayout) layout.findViewById(R.id.wifi_dialog_content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.wifi_dialog_content))
                        .addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Installs the configured layout as the dialog's content, replacing the placement made
            // earlier by addContentView.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
