/*
 * Holds the already found views of a sheet with a title, subtitle, add and close buttons and a
 * list. It looks nothing up itself, so whoever constructs it must pass every view, non-null.
 */
package app.viewbinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Views of the matting categories sheet (bottom_sheet_matting_master); ListResultObserver looks
 * them up and builds this.
 */
public final class BottomSheetSyvoDexBinding {
  @NonNull
  public final LinearLayout root;
  @NonNull
  public final TextView subtitle;
  @NonNull
  public final TextView title;
  @NonNull
  public final MaterialButton addButton;
  @NonNull
  public final ImageButton closeButton;
  @NonNull
  public final RecyclerView recyclerView;

  public BottomSheetSyvoDexBinding(@NonNull LinearLayout root, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull MaterialButton addButton, @NonNull ImageButton closeButton, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.subtitle = subtitle;
    this.title = title;
    this.addButton = addButton;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
  }
}
