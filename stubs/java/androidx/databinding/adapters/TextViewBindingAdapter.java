/*
 * Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (databinding-adapters is
 * served by no registry here): sets a bound text when it differs from the shown one.
 */
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (TextUtils.equals(text, oldText) || (text == null && oldText.length() == 0)) {
            return;
        }
        view.setText(text);
    }
}
