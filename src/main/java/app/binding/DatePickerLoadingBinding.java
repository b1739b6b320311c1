/*
 * Bundles a LinearLayout root, a nested EightViewCardBinding and a LinearProgressIndicator into
 * one holder; it only stores what its constructor is given and looks nothing up itself.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class DatePickerLoadingBinding {

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final app.binding.EightViewCardBinding datePicker;

  @NonNull
  public final LinearProgressIndicator progress;

  public DatePickerLoadingBinding(@NonNull final LinearLayout root,
      @NonNull final app.binding.EightViewCardBinding datePicker,
      @NonNull final LinearProgressIndicator progress) {
    this.root = root;
    this.datePicker = datePicker;
    this.progress = progress;
  }
}
