// Stand-in for androidx.databinding:viewbinding (ViewBinding), which the package registries reached here do not
// serve. Only the member the generated binding classes use.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  @NonNull
  View getRoot();
}
