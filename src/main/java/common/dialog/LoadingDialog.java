/*
 * Loading dialog that shows an optional message inside a centred window sized from the screen. The
 * Builder collects message and cancel settings, and create() applies them to a new dialog. The
 * constructor inflates the layout and keeps the text view, so setMessage works any time after
 * construction.
 */
package common.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.telnodex.yst_a1.R;

/**
 * 自定义对话框
 */
public class LoadingDialog extends Dialog {
    private TextView mMessageTv;

    @Override
    public void show() {
        super.show();
    }

    public static class Builder {
        private String message;
        private boolean isCancelable = false;
        private boolean isCancelOutside = false;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set message to display when Dialog shows up
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set whether the Dialog can be cancelable, default is false
         */
        public Builder setCancelable(boolean cancelable) {
            isCancelable = cancelable;
            return this;
        }

        /**
         * Set whether the Dialog can be canceled when touch outside, default is false
         */
        public Builder setCancelOutside(boolean cancelOutside) {
            isCancelOutside = cancelOutside;
            return this;
        }

        /**
         * Create LoadingDialog according to chained parameters
         */
        public LoadingDialog create() {
            // The constructor must run before setMessage, since it finds the text view that
            // setMessage writes to.
            LoadingDialog materialDialog = new LoadingDialog(context);
            materialDialog.setCancelable(isCancelable);
            materialDialog.setCanceledOnTouchOutside(isCancelOutside);
            materialDialog.setMessage(message);
            return materialDialog;
        }
    }

    @SuppressLint("InflateParams")
    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
        // Passing a null parent is allowed here because setContentView attaches the view
        // afterwards.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        mMessageTv = view.findViewById(R.id.tvText);
        setContentView(view);

        Window window = getWindow();
        // Without a window, the custom background, size and gravity are skipped, but the content
        // view is already set.
        if (window == null) return;

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: on a 1080×1920 screen, size is 1080, so the dialog is 540 wide and 360 high in
        // either orientation.
        int size = Math.min(metrics.widthPixels, metrics.heightPixels);
        int width = size / 2;
        int height = size / 3;

        window.setBackgroundDrawableResource(R.drawable.bg_dialog_loading);
        window.setLayout(width, height);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Set message text
     */
    public void setMessage(String message) {
        // A null or empty message hides the text view entirely, and an earlier text is then not
        // cleared.
        mMessageTv.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(message)) {
            mMessageTv.setText(message);
        }
    }

}
