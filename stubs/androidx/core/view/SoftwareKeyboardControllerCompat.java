// Stand-in: androidx.core 1.12's SoftwareKeyboardControllerCompat, which Compose UI 1.6 calls to show and hide the
// soft keyboard. The build keeps androidx.core at 1.6.0 (later versions declare android:lStar, which the API 29
// framework aapt links against lacks), and 1.6.0 has no such class. Only the members Compose calls.
package androidx.core.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class SoftwareKeyboardControllerCompat {
    private final View view;

    public SoftwareKeyboardControllerCompat(View view) {
        this.view = view;
    }

    public void show() {
        view.requestFocus();
        inputMethodManager().showSoftInput(view, 0);
    }

    public void hide() {
        inputMethodManager().hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
