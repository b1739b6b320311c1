/*
 * Holds seventeen final view references under generic slot names, filled by one of four
 * constructors that each take a different mix of widget types for the same slots. What a slot such
 * as title, tag or frame refers to therefore depends on which constructor built the binding.
 * Nothing here inflates or looks up views; callers pass every view in. Only the fourth constructor
 * also copies its arguments into the public seat-card fields, giving the same widgets a second,
 * specific set of names.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.shape.DateFieldBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;

public final class LedgerRowBinding {

  @NonNull
  public final View actionView;

  @NonNull
  public final View badge;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final View content;

  @NonNull
  public final View root;

  @NonNull
  public final View extra;

  @NonNull
  public final View note;

  @NonNull
  public final View label;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView icon;

  /**
   * Typed Object because the constructors store unrelated things here: a LinearLayout, a TextView,
   * or a DateFieldBinding that the third constructor accepts as null. tag is the only slot that
   * may be null.
   */
  @Nullable
  public final Object tag;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView status;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final View row;

  // The seat catalog card's views under their ids, set by the card constructor (null for the
  // other layouts this class binds).
  public MaterialCardView changeStatusBtn;
  public MaterialCheckBox checkBox;
  public MaterialCardView seatCardRoot;
  public LinearLayout seatCatalogShareBtn;
  public LinearLayout seatCatalogStockBtn;
  public ImageView seatCatalogStockIcon;
  public TextView seatCatalogStockLabel;
  public TextView seatCategory;
  public ShapeableImageView seatImg;
  public TextView seatName;
  public MaterialCardView seatSelectionCheckCard;
  public TextView seatSku;
  public LinearLayout seatStatusBadge;
  public ImageView seatStatusIcon;
  public TextView seatStatusText;
  public ShimmerFrameLayout shimmerLayout;

  /**
   * In this variant content is a NestedScrollView, badge, note and label are TextViews, extra is a
   * LinearLayout and tag is a LinearLayout.
   */
  public LedgerRowBinding(@NonNull final FrameLayout frame, @NonNull final LinearLayout header,
      @NonNull final ImageView icon, @NonNull final TextView title,
      @NonNull final TextView subtitle, @NonNull final NestedScrollView content,
      @NonNull final LinearLayout footer, @NonNull final ImageView actionView,
      @NonNull final TextView amount, @NonNull final TextView status,
      @NonNull final LinearLayout row, @NonNull final TextView badge,
      @NonNull final LinearLayout extra, @NonNull final TextView note,
      @NonNull final TextView label, @NonNull final LinearLayout tag,
      @NonNull final View root) {
    this.frame = frame;
    this.header = header;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.content = content;
    this.footer = footer;
    this.actionView = actionView;
    this.amount = amount;
    this.status = status;
    this.row = row;
    this.badge = badge;
    this.extra = extra;
    this.note = note;
    this.label = label;
    this.tag = tag;
    this.root = root;
  }

  /**
   * Here actionView is a MaterialCardView, badge and extra are ImageButtons, and row, content and
   * tag are TextViews. Code that casts these slots back to a concrete type must know that this
   * constructor ran.
   */
  public LedgerRowBinding(@NonNull final MaterialCardView actionView, @NonNull final View root,
      @NonNull final TextView title, @NonNull final TextView subtitle,
      @NonNull final TextView amount, @NonNull final ImageView icon,
      @NonNull final FrameLayout frame, @NonNull final TextView status,
      @NonNull final LinearLayout header, @NonNull final ImageButton badge,
      @NonNull final TextView row, @NonNull final TextView content,
      @NonNull final LinearLayout footer, @NonNull final ImageButton extra,
      @NonNull final TextView note, @NonNull final TextView label,
      @NonNull final TextView tag) {
    this.actionView = actionView;
    this.root = root;
    this.title = title;
    this.subtitle = subtitle;
    this.amount = amount;
    this.icon = icon;
    this.frame = frame;
    this.status = status;
    this.header = header;
    this.badge = badge;
    this.row = row;
    this.content = content;
    this.footer = footer;
    this.extra = extra;
    this.note = note;
    this.label = label;
    this.tag = tag;
  }

  /**
   * This is the only constructor whose tag may be null. actionView is a ConstraintLayout, badge is
   * an ImageButton and content is a NestedScrollView, while root, extra, note and label stay plain
   * Views.
   */
  public LedgerRowBinding(@NonNull final ConstraintLayout actionView,
      @NonNull final ImageButton badge, @NonNull final LinearLayout header,
      @NonNull final NestedScrollView content, @NonNull final View root,
      @NonNull final View extra, @NonNull final View note, @NonNull final View label,
      @NonNull final TextView title, @NonNull final TextView subtitle,
      @NonNull final ImageView icon, @Nullable final DateFieldBinding tag,
      @NonNull final LinearLayout footer, @NonNull final TextView amount,
      @NonNull final TextView status, @NonNull final FrameLayout frame,
      @NonNull final LinearLayout row) {
    this.actionView = actionView;
    this.badge = badge;
    this.header = header;
    this.content = content;
    this.root = root;
    this.extra = extra;
    this.note = note;
    this.label = label;
    this.title = title;
    this.subtitle = subtitle;
    this.icon = icon;
    this.tag = tag;
    this.footer = footer;
    this.amount = amount;
    this.status = status;
    this.frame = frame;
    this.row = row;
  }

  /**
   * Every slot is assigned first, and then every argument except actionView is copied into a
   * seat-card field. The sixteen seat fields therefore alias the same sixteen widgets as the
   * generic slots: seatName and amount are one TextView, and shimmerLayout and frame are one
   * ShimmerFrameLayout.
   */
  public LedgerRowBinding(@NonNull final MaterialCardView actionView,
      @NonNull final MaterialCardView badge, @NonNull final MaterialCheckBox content,
      @NonNull final MaterialCardView root, @NonNull final LinearLayout header,
      @NonNull final LinearLayout footer, @NonNull final ImageView icon,
      @NonNull final TextView title, @NonNull final TextView subtitle,
      @NonNull final ShapeableImageView extra, @NonNull final TextView amount,
      @NonNull final MaterialCardView note, @NonNull final TextView status,
      @NonNull final LinearLayout row, @NonNull final ImageView label,
      @NonNull final TextView tag, @NonNull final ShimmerFrameLayout frame) {
    this.actionView = actionView;
    this.badge = badge;
    this.content = content;
    this.root = root;
    this.header = header;
    this.footer = footer;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.extra = extra;
    this.amount = amount;
    this.note = note;
    this.status = status;
    this.row = row;
    this.label = label;
    this.tag = tag;
    this.frame = frame;
    // The mapping goes by argument, not by slot name. badge becomes changeStatusBtn, title becomes
    // seatCatalogStockLabel and status becomes seatSku, so renaming or reordering parameters means
    // checking both lists of assignments.
    this.changeStatusBtn = badge;
    this.checkBox = content;
    this.seatCardRoot = root;
    this.seatCatalogShareBtn = header;
    this.seatCatalogStockBtn = footer;
    this.seatCatalogStockIcon = icon;
    this.seatCatalogStockLabel = title;
    this.seatCategory = subtitle;
    this.seatImg = extra;
    this.seatName = amount;
    this.seatSelectionCheckCard = note;
    this.seatSku = status;
    this.seatStatusBadge = row;
    this.seatStatusIcon = label;
    this.seatStatusText = tag;
    this.shimmerLayout = frame;
  }
}
