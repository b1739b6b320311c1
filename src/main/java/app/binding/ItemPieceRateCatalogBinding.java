/*
 * Holds the views of one catalog row for a piece rate: a MaterialCardView root with the name, the
 * amount, and a row holding edit and delete buttons. inflate creates item_piece_rate_catalog and
 * passes its root to bind. bind finds five children in order and either returns a complete holder
 * or throws naming the first missing id. Every public field is non-null once built, so callers can
 * set listeners and text without checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;

/**
 * One row of the piece-rate catalog: name, rate and the edit/delete buttons.
 */
public final class ItemPieceRateCatalogBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton btnPieceRateDelete;

  @NonNull
  public final ImageButton btnPieceRateEdit;

  /**
   * Kept as its own field, apart from the two buttons, so the action row can be reached as a
   * single view.
   */
  @NonNull
  public final LinearLayout pieceRateActionsRow;

  @NonNull
  public final TextView pieceRateAmount;

  @NonNull
  public final TextView pieceRateName;

  public ItemPieceRateCatalogBinding(@NonNull MaterialCardView rootView, @NonNull ImageButton btnPieceRateDelete, @NonNull ImageButton btnPieceRateEdit, @NonNull LinearLayout pieceRateActionsRow, @NonNull TextView pieceRateAmount, @NonNull TextView pieceRateName) {
    this.rootView = rootView;
    this.btnPieceRateDelete = btnPieceRateDelete;
    this.btnPieceRateEdit = btnPieceRateEdit;
    this.pieceRateActionsRow = pieceRateActionsRow;
    this.pieceRateAmount = pieceRateAmount;
    this.pieceRateName = pieceRateName;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPieceRateCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPieceRateCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against parent without attaching, so its layout params come from parent.
    // With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_piece_rate_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static ItemPieceRateCatalogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnPieceRateDelete;
      ImageButton btnPieceRateDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnPieceRateDelete == null) {
        break missingId;
      }

      id = R.id.btnPieceRateEdit;
      ImageButton btnPieceRateEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnPieceRateEdit == null) {
        break missingId;
      }

      id = R.id.pieceRateActionsRow;
      // findChildViewById is generic, so the LinearLayout type here is a cast. A view of another
      // type under this id throws ClassCastException rather than returning null and being reported
      // as missing.
      LinearLayout pieceRateActionsRow = ViewBindings.findChildViewById(rootView, id);
      if (pieceRateActionsRow == null) {
        break missingId;
      }

      id = R.id.pieceRateAmount;
      TextView pieceRateAmount = ViewBindings.findChildViewById(rootView, id);
      if (pieceRateAmount == null) {
        break missingId;
      }

      id = R.id.pieceRateName;
      TextView pieceRateName = ViewBindings.findChildViewById(rootView, id);
      if (pieceRateName == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView fails here with ClassCastException, only after all
      // five lookups have succeeded.
      return new ItemPieceRateCatalogBinding((MaterialCardView) rootView, btnPieceRateDelete, btnPieceRateEdit, pieceRateActionsRow, pieceRateAmount, pieceRateName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
