/*
 * Data binding helpers for TextView: reading its text as a String, setting text only when the
 * content really changes, and installing one TextWatcher per view that reports edits to an
 * InverseBindingListener. Skipping unchanged text matters because setText runs the view's text
 * watchers, which would notify the listener again for an edit that never happened.
 */
package binding;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

import ids.BindingIds;

public abstract class TextViewBindings {

    /**
     * The three handler interfaces declare no methods; setTextWatcher only checks them for null.
     */
    public interface TextAttributeHandler {
    }

    public interface TextChangeHandler {
    }

    public interface TextEventHandler {
    }

    public static String getTextString(TextView textView) {
        return textView.getText().toString();
    }

    /**
     * Compares by content: exactly one null counts as different, two nulls as equal, otherwise
     * lengths and then each character are compared. Example: "ab" and "ac" have the same length
     * but differ at index 1, so the result is true.
     */
    private static boolean isTextDifferent(CharSequence charSequence, CharSequence charSequence2) {
        if ((charSequence == null) != (charSequence2 == null)) {
            return true;
        }
        if (charSequence != null) {
            if (charSequence.length() != charSequence2.length()) {
                return true;
            }
            for (int i = 0; i < charSequence.length(); i++) {
                if (charSequence.charAt(i) != charSequence2.charAt(i)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void setTextIfChanged(TextView textView, CharSequence charSequence) {
        CharSequence text = textView.getText();
        // Skips the same object, and skips null onto already empty text, since neither would
        // change what the view shows.
        if (charSequence != text && (charSequence != null || text.length() != 0)) {
            // Spanned input is compared with its own equals rather than character by character.
            if (charSequence instanceof Spanned) {
                if (charSequence.equals(text)) {
                    return;
                }
            } else if (!isTextDifferent(charSequence, text)) {
                return;
            }
            textView.setText(charSequence);
        }
    }

    public static void setTextWatcher(TextView textView, TextChangeHandler textChangeHandler, TextAttributeHandler textAttributeHandler, TextEventHandler textEventHandler, InverseBindingListener listener) {
        TextWatcher watcher;
        TextWatcher textWatcher = null;
        // A watcher is built only if at least one argument is non-null; otherwise null is stored
        // under the tag and any old watcher is just removed.
        if (!(textChangeHandler == null && textEventHandler == null && textAttributeHandler == null && listener == null)) {
            watcher = new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    // Of all the arguments, only the inverse binding listener is called, once per
                    // text change.
                    if (listener != null) {
                        listener.onChange();
                    }
                }
            };
            textWatcher = watcher;
        }
        // Replace the previously registered watcher, tracked through the view's tag
        watcher = (TextWatcher) ViewTags.swapTag(textView, textWatcher, BindingIds.textWatcher);
        // Removing the previous watcher before adding the new one leaves at most one watcher from
        // this method on the view, however often the binding runs.
        if (watcher != null) {
            textView.removeTextChangedListener(watcher);
        }
        if (textWatcher != null) {
            textView.addTextChangedListener(textWatcher);
        }
    }
}
