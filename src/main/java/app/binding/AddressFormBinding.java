/*
 * Holds final references to the name, email and phone inputs of an address form, so callers fill
 * and read them without further lookups.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class AddressFormBinding {
  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputEditText phoneInput;

  /**
   * nameInput, emailInput and phoneInput are the fourth to sixth arguments; all three share one
   * type, so swapping them still compiles but binds the wrong field.
   */
  public AddressFormBinding(@NonNull LinearLayout root, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton saveButton, @NonNull TextInputEditText nameInput,
      @NonNull TextInputEditText emailInput, @NonNull TextInputEditText phoneInput,
      @NonNull TextView titleText) {
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
  }

}
