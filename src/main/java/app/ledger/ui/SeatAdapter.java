/*
 * Binds a list of SeatDetail items to RecyclerView cards in one of four layouts, chosen per row by
 * getItemViewType from the catalogMode and gridMode flags, and routes taps to the callbacks passed
 * to the constructor. onCreateViewHolder inflates the layout and looks up each view by hand into a
 * binding held by its holder. onBindViewHolder then fills name, category and SKU, runs
 * bindSelectionState, bindStockBadge and bindStockView for the status and stock controls, loads
 * the picture through loadSeatImage and attaches click listeners. Partial rebinds arrive as the
 * "stock" and "selection" payloads and rerun only the matching helpers. The public flags are
 * shared state read on each bind, so a change shows on a row only once that row is rebound, and
 * onViewRecycled clears the image request and tag that loadSeatImage relies on.
 */
package app.ledger.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewbinding.ViewBindings;

import app.binding.LedgerBillDetailBinding;
import app.binding.LedgerRowBinding;
import app.binding.ListItemCardBinding;
import app.binding.StockQtyBinding;
import app.coroutine.BinaryFunction;
import app.coroutine.FragmentFunction;
import app.coroutine.InitializerFunction;
import app.coroutine.SeatStateSupplier;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.my.carocushion.R;
import com.my.carocushion.Utils.AppUtils;
import com.my.carocushion.data.response.SeatDetail;
import com.my.carocushion.data.response.SeatResModelKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ListAdapter holds the SeatDetail list and items are read back with getItem; selection is kept as
 * a flag on each SeatDetail rather than in the adapter.
 */
public final class SeatAdapter extends ListAdapter {

  /**
   * View types by value: 0 inflates seat_itemview (RankedCardViewHolder), 1
   * seat_itemview_catalog_grid (CardBindingHolder), 2 seat_itemview_catalog_list
   * (BannerCardHolder), 3 seat_itemview_stock_list (CardViewHolder3); onCreateViewHolder matches
   * on these values, and any value other than 1, 2 or 3 gets the type 0 layout.
   */
  private static final int VIEW_TYPE_SEAT_CARD = 0;
  private static final int VIEW_TYPE_CATALOG_GRID = 1;
  private static final int VIEW_TYPE_CATALOG_LIST = 2;
  private static final int VIEW_TYPE_STOCK_LIST = 3;
  /**
   * Source of every string, color and dimension resource read during binding, and the Glide
   * context for image loads.
   */
  public final Context context;

  /**
   * Called by onItemClicked with the tapped row's SeatDetail, only while selectionMode is off.
   */
  public final FragmentFunction onItemClick;
  /**
   * Called by onItemClicked with the item id and its new selected state after a toggle in
   * selection mode; it may be null, and items without an id are toggled without calling it.
   */
  public final BinaryFunction onSelectionChanged;
  public final SeatStateSupplier onSelectionStart;

  public final FragmentFunction onStockIncrease;
  public final FragmentFunction onStockDecrease;

  public final FragmentFunction onShareClick;
  public final FragmentFunction onEditClick;
  public final FragmentFunction onMarkOutOfStock;

  public final FragmentFunction onMarkInStock;
  public final FragmentFunction onDuplicateClick;

  public final FragmentFunction onDeleteClick;
  /** Set for the moment a long press starts selecting, so the press's release is no click. */
  public boolean locked;
  /** What the seat menu offers (from the permissions and the tenant's module switches). */
  public boolean canEdit;
  public boolean canManageStock;
  public boolean canDuplicate;
  public boolean canDelete;
  public boolean showStockBadge;
  public boolean showPrice;
  /**
   * While set, each bind shows the check card and the selected stroke, hides the menu button and
   * disables the stock and share controls, and onItemClicked toggles selection instead of opening
   * the item.
   */
  public boolean selectionMode;
  public boolean showSku;
  /**
   * Enables the quantity plus button in bindStockButtons; while false that button stays shown but
   * disabled at 0.4 alpha.
   */
  public boolean showActions;
  public boolean showImages;
  public boolean showCategory;
  /**
   * When false, bindStockButtons hides the quantity controls of the stock-block layouts outright,
   * before the selection and stock checks are reached.
   */
  public boolean showStatus;
  /**
   * Switches the stock-block layouts between a plain minus button and the mark-in or
   * mark-out-of-stock action, and shows or hides the catalog layouts' stock button in
   * bindNotifyButton.
   */
  public boolean stockMode;
  /**
   * Together with catalogMode this picks the view type in getItemViewType; see that method for the
   * four combinations.
   */
  public boolean gridMode;
  public boolean catalogMode;

  public SeatAdapter(
    Context myContext,
    FragmentFunction onItemClick,
    BinaryFunction onSelectionChanged,
    SeatStateSupplier onSelectionStart,
    FragmentFunction onStockIncrease,
    FragmentFunction onStockDecrease,
    FragmentFunction onShareClick,
    FragmentFunction onEditClick,
    FragmentFunction onMarkOutOfStock,
    FragmentFunction onMarkInStock,
    FragmentFunction onDuplicateClick,
    FragmentFunction onDeleteClick
  ) {
    // ListAdapter diffs submitted lists with the callback given here; the remaining arguments are
    // stored unchanged.
    super(new EmployeeSelectCallback(3));
    context = myContext;
    this.onItemClick = onItemClick;
    this.onSelectionChanged = onSelectionChanged;
    this.onSelectionStart = onSelectionStart;

    this.onStockIncrease = onStockIncrease;
    this.onStockDecrease = onStockDecrease;

    this.onShareClick = onShareClick;
    this.onEditClick = onEditClick;
    this.onMarkOutOfStock = onMarkOutOfStock;

    this.onMarkInStock = onMarkInStock;
    this.onDuplicateClick = onDuplicateClick;

    this.onDeleteClick = onDeleteClick;
    // Fields not set here keep Java's default of false, so a new adapter starts with catalogMode
    // on and gridMode off, which gives view type 0.
    showStockBadge = false;
    showPrice = false;
    showActions = false;
    stockMode = false;

    showImages = false;
    showCategory = false;
    showStatus = false;
    catalogMode = true;
    // Stable ids come from getItemId, so that method has to return the same id for the same item
    // across list submissions.
    setHasStableIds(true);
  }

  @Override
  public final long getItemId(int position) {
    // Items with no id, or an id of zero or less, map to -1, the value RecyclerView uses as NO_ID;
    // for example id 42 gives 42L while id 0 gives -1L.
    Integer id = ((SeatDetail) getItem(position)).getId();
    return id != null && id > 0 ? id : -1L;
  }

  @Override
  public final int getItemViewType(int position) {
    // catalogMode on: gridMode on gives 3, off gives 0; catalogMode off: gridMode on gives 2, off
    // gives 1. Only the flags are read, so every position gets the same type.
    if (catalogMode) {
      return gridMode ? VIEW_TYPE_STOCK_LIST : VIEW_TYPE_SEAT_CARD;
    } else {
      return gridMode ? VIEW_TYPE_CATALOG_LIST : VIEW_TYPE_CATALOG_GRID;
    }
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    AbstractViewHolder cell = (AbstractViewHolder) holder;
    View rowView = cell.itemView;
    ViewGroup.LayoutParams lp = rowView.getLayoutParams();
    // In a staggered grid the two list-style holders, BannerCardHolder and CardViewHolder3, span
    // every column while the other holders take one column.
    if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
      ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(
        cell instanceof BannerCardHolder || cell instanceof CardViewHolder3);
    }

    // Load data
    SeatDetail detail = (SeatDetail) getItem(position);
    // A null count is treated as 0. The item counts as out of stock when the count is exactly 0 or
    // the status string equals out_of_stock, so a count of 4 with that status is still out of
    // stock here.
    Integer availableStock = detail.getAvailableStock();
    int stock = availableStock != null ? availableStock : 0;
    boolean outOfStock = stock == 0 || Intrinsics.areEqual(detail.getStockStatus(), "out_of_stock");

    // The same helper serves the "selection" payload path, so a full bind and a partial one leave
    // the check card and stroke alike.
    bindSelectionState(cell, detail);

    String rawName = detail.getName();
    String normalizedName = "";
    // Null or blank names show as an empty string; otherwise the name is trimmed and each run of
    // whitespace becomes one space, e.g. "  Seat   cover\tfront " splits into [Seat, cover, front]
    // and becomes "Seat cover front".
    if (rawName != null && !StringsKt.isBlank(rawName)) {
      String trimmed = StringsKt.trim((CharSequence) rawName).toString();
      Pattern pattern = Pattern.compile("\\s+");
      Matcher regexMatcher = pattern.matcher(trimmed);
      List parts;
      // No whitespace left after trimming means a single part, the whole trimmed name.
      if (!regexMatcher.find()) {
        parts = CollectionsKt.listOf(trimmed.toString());
      } else {
        ArrayList<String> result = new ArrayList<>(10);
        int lastEnd = 0;
        // Each match ends a part at its start and the next part begins at its end; the text after
        // the last match is added once the loop finds no more.
        do {
          result.add(trimmed.subSequence(lastEnd, regexMatcher.start()).toString());
          lastEnd = regexMatcher.end();
        } while (regexMatcher.find());

        result.add(trimmed.subSequence(lastEnd, trimmed.length()).toString());
        parts = result;
      }
      // joinToString with separator " ", empty prefix and postfix and limit -1, so no part is cut
      // off and the "..." truncation text never appears; each part passes through the given
      // InitializerFunction as the transform.
      normalizedName = CollectionsKt.joinToString(parts, " ", "", "", -1, "...", new InitializerFunction(15));
    }

    String categoryName;
    // A null or blank category falls back to the seat_cover_label string, so categoryName is never
    // null below.
    String rawCategory = detail.getCategoryName();
    if (rawCategory != null) {
      categoryName = StringsKt.isBlank(rawCategory) ? null : rawCategory;
      if (categoryName == null) {
        categoryName = context.getString(R.string.seat_cover_label);
      }
    } else {
      categoryName = context.getString(R.string.seat_cover_label);
    }

    // Fills name, SKU and category per holder type; layouts with a SKU view format it from
    // seat_sku_label and the id, and an item without an id gets an empty SKU.
    if (cell instanceof RankedCardViewHolder) {
      ListItemCardBinding binding = ((RankedCardViewHolder) cell).binding;
      TextView name = binding.seatName;
      TextView category = binding.seatCategory;

      name.setText(normalizedName);
      Number skuId = detail.getId();
      String skuLabel = null;
      if (skuId != null) {
        skuLabel = context.getString(R.string.seat_sku_label, skuId.intValue());
      }
      // This layout sets the SKU text but leaves its visibility as the layout defines it.
      binding.seatSku.setText(skuLabel != null ? skuLabel : "");
      category.setText(categoryName);
      // Because of the fallback label above, this hides the category only when that label resource
      // is itself blank.
      category.setVisibility(StringsKt.isBlank(categoryName) ? View.GONE : View.VISIBLE);
    } else if (cell instanceof CardViewHolder3) {
      ListItemCardBinding binding = ((CardViewHolder3) cell).binding;
      TextView name = binding.seatName;
      TextView category = binding.seatCategory;
      TextView sku = binding.seatSku;

      name.setText(normalizedName);
      Number skuId = detail.getId();
      String skuLabel = null;
      if (skuId != null) {
        skuLabel = context.getString(R.string.seat_sku_label, skuId.intValue());
      }
      sku.setText(skuLabel != null ? skuLabel : "");
      // The SKU view shows only with nonblank text, which happens when the item has an id, unless
      // the formatted label comes out blank.
      sku.setVisibility(sku.getText() != null && !StringsKt.isBlank(sku.getText()) ? View.VISIBLE : View.GONE);
      category.setText(categoryName);
      category.setVisibility(StringsKt.isBlank(categoryName) ? View.GONE : View.VISIBLE);
    } else if (cell instanceof CardBindingHolder) {
      // The catalog grid layout has no SKU view, so only name and category are set.
      LedgerBillDetailBinding binding = ((CardBindingHolder) cell).binding;
      binding.seatName.setText(normalizedName);
      binding.seatCategory.setText(categoryName);
    } else if (cell instanceof BannerCardHolder) {
      LedgerRowBinding binding = ((BannerCardHolder) cell).binding;
      TextView customerName = binding.seatName;
      TextView sku = binding.seatSku;

      customerName.setText(normalizedName);
      binding.seatCategory.setText(categoryName);
      Number skuId = detail.getId();
      String skuLabel = null;
      if (skuId != null) {
        skuLabel = context.getString(R.string.seat_sku_label, skuId.intValue());
      }
      sku.setText(skuLabel != null ? skuLabel : "");
      sku.setVisibility(sku.getText() != null && !StringsKt.isBlank(sku.getText()) ? View.VISIBLE : View.GONE);
    } else {
      // Only the four holder types created in onCreateViewHolder are handled. A new view type needs a
      // branch in each of these instanceof chains, or binding throws.
      throw new NoWhenBranchMatchedException();
    }

    // Both helpers take the same count and outOfStock flag as the "stock" payload path, so full
    // and partial binds agree.
    bindStockBadge(cell, stock);
    bindStockView(cell, detail, stock, outOfStock);

    // Card layouts size the image from its own width with a 1.25 height ratio; list layouts pass
    // the fixed seat_catalog_list_image_width dimension with a ratio of 1, giving a square
    // request.
    if (cell instanceof RankedCardViewHolder) {
      ListItemCardBinding binding = ((RankedCardViewHolder) cell).binding;
      loadSeatImage(binding.seatImg, binding.shimmerLayout, detail, 1.25f, null);
    } else if (cell instanceof CardViewHolder3) {
      ListItemCardBinding binding = ((CardViewHolder3) cell).binding;
      loadSeatImage(
        binding.seatImg,
        binding.shimmerLayout,
        detail,
        1.0f,
        context.getResources().getDimensionPixelSize(R.dimen.seat_catalog_list_image_width)
      );
    } else if (cell instanceof CardBindingHolder) {
      LedgerBillDetailBinding binding = ((CardBindingHolder) cell).binding;
      loadSeatImage((ShapeableImageView) binding.seatImg, (ShimmerFrameLayout) binding.shimmerLayout, detail, 1.25f, null);
    } else if (cell instanceof BannerCardHolder) {
      LedgerRowBinding binding = ((BannerCardHolder) cell).binding;
      loadSeatImage(
        (ShapeableImageView) binding.seatImg,
        (ShimmerFrameLayout) binding.shimmerLayout,
        detail,
        1.0f,
        context.getResources().getDimensionPixelSize(R.dimen.seat_catalog_list_image_width)
      );
    } else {
      throw new NoWhenBranchMatchedException();
    }

    // Interactions
    View clickTarget = null;
    // The image is the tap target that gets its own listeners alongside the row's.
    if (cell instanceof RankedCardViewHolder) {
      clickTarget = ((RankedCardViewHolder) cell).binding.seatImg;
    } else if (cell instanceof CardViewHolder3) {
      clickTarget = ((CardViewHolder3) cell).binding.seatImg;
    } else if (cell instanceof CardBindingHolder) {
      clickTarget = (ShapeableImageView) ((CardBindingHolder) cell).binding.seatImg;
    } else if (cell instanceof BannerCardHolder) {
      clickTarget = (ShapeableImageView) ((BannerCardHolder) cell).binding.seatImg;
    } else {
      throw new NoWhenBranchMatchedException();
    }
    // One long-click listener instance serves both the image and the whole row, so a long press on
    // either behaves the same; the two click listeners differ only in their last argument.
    SeatLongClickListener longClick = new SeatLongClickListener(this, cell);
    clickTarget.setOnClickListener(new SeatClickListener(this, cell, 0));
    clickTarget.setOnLongClickListener(longClick);
    rowView.setOnClickListener(new SeatClickListener(this, cell, 1));
    rowView.setOnLongClickListener(longClick);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos, List payloads) {
    // Payload binds redo only part of the row; the item is reread by position so the stock values
    // match the current list.
    AbstractViewHolder holder = (AbstractViewHolder) viewHolder;
    SeatDetail detail = (SeatDetail) getItem(pos);
    Integer availableStock = detail.getAvailableStock();
    int stock = availableStock != null ? availableStock : 0;
    boolean outOfStock = stock == 0 || Intrinsics.areEqual(detail.getStockStatus(), "out_of_stock");

    // "stock" is checked before "selection", so a payload list holding both runs only the stock
    // helpers and returns.
    if (payloads.contains("stock")) {
      bindStockBadge(holder, stock);
      bindStockView(holder, detail, stock, outOfStock);
      return;
    }
    // Selection changes also rebind the stock controls because bindStockButtons and
    // bindNotifyButton enable or disable them by selectionMode.
    if (payloads.contains("selection")) {
      bindSelectionState(holder, detail);
      bindStockView(holder, detail, stock, outOfStock);
      return;
    }
    // No known payload, including an empty payload list, falls back to a full bind.
    onBindViewHolder(holder, pos);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Layouts are inflated without attaching to the parent, as RecyclerView adds the item view
    // itself.
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // Each branch binds its layout by hand and reports the first missing view
    if (viewType == VIEW_TYPE_CATALOG_GRID) {
      // Type 1: catalog grid, bound into LedgerBillDetailBinding and wrapped in CardBindingHolder.
      View view = inflater.inflate(R.layout.seat_itemview_catalog_grid, parent, false);
      int missingId;
      // A failed lookup records its id and breaks out of the labeled block, skipping the return so
      // control reaches the throw after it; found views are kept for the binding.
      found:
      {
        MaterialCardView changeStatusBtn = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.change_status_btn);
        if (changeStatusBtn == null) {
          missingId = R.id.change_status_btn;
          break found;
        }
        MaterialCheckBox checkBox = (MaterialCheckBox) ViewBindings.findChildViewById(view, R.id.checkBox);
        if (checkBox == null) {
          missingId = R.id.checkBox;
          break found;
        }
        // Some views, like this section, are only checked for presence and are not passed to the
        // binding.
        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.seat_card_bottom_section) == null) {
          missingId = R.id.seat_card_bottom_section;
          break found;
        }
        // The layout root is cast to MaterialCardView without a check, so each of these layouts
        // needs a card at its root or a ClassCastException is thrown here.
        MaterialCardView root = (MaterialCardView) view;
        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.seat_catalog_actions) == null) {
          missingId = R.id.seat_catalog_actions;
          break found;
        }
        LinearLayout shareBtn = (LinearLayout) ViewBindings.findChildViewById(view, R.id.seat_catalog_share_btn);
        if (shareBtn == null) {
          missingId = R.id.seat_catalog_share_btn;
          break found;
        }
        LinearLayout stockBtn = (LinearLayout) ViewBindings.findChildViewById(view, R.id.seat_catalog_stock_btn);
        if (stockBtn == null) {
          missingId = R.id.seat_catalog_stock_btn;
          break found;
        }
        ImageView stockIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.seat_catalog_stock_icon);
        if (stockIcon == null) {
          missingId = R.id.seat_catalog_stock_icon;
          break found;
        }
        TextView stockLabel = (TextView) ViewBindings.findChildViewById(view, R.id.seat_catalog_stock_label);
        if (stockLabel == null) {
          missingId = R.id.seat_catalog_stock_label;
          break found;
        }
        TextView category = (TextView) ViewBindings.findChildViewById(view, R.id.seat_category);
        if (category == null) {
          missingId = R.id.seat_category;
          break found;
        }
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.seat_image_section) == null) {
          missingId = R.id.seat_image_section;
          break found;
        }
        ShapeableImageView seatImg = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.seat_img);
        if (seatImg == null) {
          missingId = R.id.seat_img;
          break found;
        }
        TextView seatName = (TextView) ViewBindings.findChildViewById(view, R.id.seat_name);
        if (seatName == null) {
          missingId = R.id.seat_name;
          break found;
        }
        MaterialCardView checkCard = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.seat_selection_check_card);
        if (checkCard == null) {
          missingId = R.id.seat_selection_check_card;
          break found;
        }
        LinearLayout statusBadge = (LinearLayout) ViewBindings.findChildViewById(view, R.id.seat_status_badge);
        if (statusBadge == null) {
          missingId = R.id.seat_status_badge;
          break found;
        }
        ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.seat_status_icon);
        if (statusIcon == null) {
          missingId = R.id.seat_status_icon;
          break found;
        }
        TextView statusText = (TextView) ViewBindings.findChildViewById(view, R.id.seat_status_text);
        if (statusText == null) {
          missingId = R.id.seat_status_text;
          break found;
        }
        if (ViewBindings.findChildViewById(view, R.id.seat_thumb_img) == null) {
          missingId = R.id.seat_thumb_img;
          break found;
        }
        ShimmerFrameLayout shimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, R.id.shimmer_layout);
        if (shimmer == null) {
          missingId = R.id.shimmer_layout;
          break found;
        }
        // The root card fills two argument slots; argument order has to match the binding's
        // constructor.
        LedgerBillDetailBinding binding = new LedgerBillDetailBinding(root, changeStatusBtn, checkBox, root,
          shareBtn, stockBtn, stockIcon, stockLabel, category, seatImg, seatName, checkCard, statusBadge,
          statusIcon, statusText, shimmer);
        return new CardBindingHolder(binding);
      }
      // Reached only through a break; getResourceName turns the recorded id into its resource
      // name, so a missing seat_img reports that entry name.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    } else if (viewType == VIEW_TYPE_CATALOG_LIST) {
      // Type 2: catalog list, which unlike the grid has a SKU view, a Guideline and a Barrier,
      // bound into LedgerRowBinding for BannerCardHolder.
      View view = inflater.inflate(R.layout.seat_itemview_catalog_list, parent, false);
      int missingId;
      found:
      {
        MaterialCardView changeStatusBtn = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.change_status_btn);
        if (changeStatusBtn == null) {
          missingId = R.id.change_status_btn;
          break found;
        }
        MaterialCheckBox checkBox = (MaterialCheckBox) ViewBindings.findChildViewById(view, R.id.checkBox);
        if (checkBox == null) {
          missingId = R.id.checkBox;
          break found;
        }
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.seat_card_bottom_section) == null) {
          missingId = R.id.seat_card_bottom_section;
          break found;
        }
        MaterialCardView root = (MaterialCardView) view;
        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.seat_catalog_actions) == null) {
          missingId = R.id.seat_catalog_actions;
          break found;
        }
        LinearLayout shareBtn = (LinearLayout) ViewBindings.findChildViewById(view, R.id.seat_catalog_share_btn);
        if (shareBtn == null) {
          missingId = R.id.seat_catalog_share_btn;
          break found;
        }
        LinearLayout stockBtn = (LinearLayout) ViewBindings.findChildViewById(view, R.id.seat_catalog_stock_btn);
        if (stockBtn == null) {
          missingId = R.id.seat_catalog_stock_btn;
          break found;
        }
        ImageView stockIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.seat_catalog_stock_icon);
        if (stockIcon == null) {
          missingId = R.id.seat_catalog_stock_icon;
          break found;
        }
        TextView stockLabel = (TextView) ViewBindings.findChildViewById(view, R.id.seat_catalog_stock_label);
        if (stockLabel == null) {
          missingId = R.id.seat_catalog_stock_label;
          break found;
        }
        TextView category = (TextView) ViewBindings.findChildViewById(view, R.id.seat_category);
        if (category == null) {
          missingId = R.id.seat_category;
          break found;
        }
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.seat_image_section) == null) {
          missingId = R.id.seat_image_section;
          break found;
        }
        ShapeableImageView seatImg = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.seat_img);
        if (seatImg == null) {
          missingId = R.id.seat_img;
          break found;
        }
        // The Guideline and Barrier only constrain the layout; they are checked but not passed on.
        if ((Guideline) ViewBindings.findChildViewById(view, R.id.seat_list_header_bottom) == null) {
          missingId = R.id.seat_list_header_bottom;
          break found;
        }
        if ((Barrier) ViewBindings.findChildViewById(view, R.id.seat_list_trailing_barrier) == null) {
          missingId = R.id.seat_list_trailing_barrier;
          break found;
        }
        TextView seatName = (TextView) ViewBindings.findChildViewById(view, R.id.seat_name);
        if (seatName == null) {
          missingId = R.id.seat_name;
          break found;
        }
        MaterialCardView checkCard = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.seat_selection_check_card);
        if (checkCard == null) {
          missingId = R.id.seat_selection_check_card;
          break found;
        }
        TextView sku = (TextView) ViewBindings.findChildViewById(view, R.id.seat_sku);
        if (sku == null) {
          missingId = R.id.seat_sku;
          break found;
        }
        LinearLayout statusBadge = (LinearLayout) ViewBindings.findChildViewById(view, R.id.seat_status_badge);
        if (statusBadge == null) {
          missingId = R.id.seat_status_badge;
          break found;
        }
        ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.seat_status_icon);
        if (statusIcon == null) {
          missingId = R.id.seat_status_icon;
          break found;
        }
        TextView statusText = (TextView) ViewBindings.findChildViewById(view, R.id.seat_status_text);
        if (statusText == null) {
          missingId = R.id.seat_status_text;
          break found;
        }
        ShimmerFrameLayout shimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, R.id.shimmer_layout);
        if (shimmer == null) {
          missingId = R.id.shimmer_layout;
          break found;
        }
        LedgerRowBinding binding = new LedgerRowBinding(root, changeStatusBtn, checkBox, root,
          shareBtn, stockBtn, stockIcon, stockLabel, category, seatImg, seatName, checkCard, sku,
          statusBadge, statusIcon, statusText, shimmer);
        return new BannerCardHolder(binding);
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    } else if (viewType == VIEW_TYPE_STOCK_LIST) {
      // Type 3: stock list, bound into ListItemCardBinding with the quantity block and details
      // button, wrapped in CardViewHolder3.
      View view = inflater.inflate(R.layout.seat_itemview_stock_list, parent, false);
      int missingId;
      found:
      {
        MaterialCardView changeStatusBtn = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.change_status_btn);
        if (changeStatusBtn == null) {
          missingId = R.id.change_status_btn;
          break found;
        }
        MaterialCheckBox checkBox = (MaterialCheckBox) ViewBindings.findChildViewById(view, R.id.checkBox);
        if (checkBox == null) {
          missingId = R.id.checkBox;
          break found;
        }
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.seat_card_bottom_section) == null) {
          missingId = R.id.seat_card_bottom_section;
          break found;
        }
        MaterialCardView root = (MaterialCardView) view;
        TextView category = (TextView) ViewBindings.findChildViewById(view, R.id.seat_category);
        if (category == null) {
          missingId = R.id.seat_category;
          break found;
        }
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.seat_image_section) == null) {
          missingId = R.id.seat_image_section;
          break found;
        }
        ShapeableImageView seatImg = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.seat_img);
        if (seatImg == null) {
          missingId = R.id.seat_img;
          break found;
        }
        if ((Guideline) ViewBindings.findChildViewById(view, R.id.seat_list_header_bottom) == null) {
          missingId = R.id.seat_list_header_bottom;
          break found;
        }
        if ((Barrier) ViewBindings.findChildViewById(view, R.id.seat_list_trailing_barrier) == null) {
          missingId = R.id.seat_list_trailing_barrier;
          break found;
        }
        TextView seatName = (TextView) ViewBindings.findChildViewById(view, R.id.seat_name);
        if (seatName == null) {
          missingId = R.id.seat_name;
          break found;
        }
        MaterialCardView checkCard = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.seat_selection_check_card);
        if (checkCard == null) {
          missingId = R.id.seat_selection_check_card;
          break found;
        }
        TextView sku = (TextView) ViewBindings.findChildViewById(view, R.id.seat_sku);
        if (sku == null) {
          missingId = R.id.seat_sku;
          break found;
        }
        LinearLayout statusBadge = (LinearLayout) ViewBindings.findChildViewById(view, R.id.seat_status_badge);
        if (statusBadge == null) {
          missingId = R.id.seat_status_badge;
          break found;
        }
        ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.seat_status_icon);
        if (statusIcon == null) {
          missingId = R.id.seat_status_icon;
          break found;
        }
        TextView statusText = (TextView) ViewBindings.findChildViewById(view, R.id.seat_status_text);
        if (statusText == null) {
          missingId = R.id.seat_status_text;
          break found;
        }
        // The quantity controls live in an included block; it is looked up like the other views
        // and then handed to StockQtyBinding.bind, which binds its children separately.
        View stockQtyBlock = ViewBindings.findChildViewById(view, R.id.seat_stock_qty_block);
        if (stockQtyBlock == null) {
          missingId = R.id.seat_stock_qty_block;
          break found;
        }
        StockQtyBinding stockQty = StockQtyBinding.bind(stockQtyBlock);
        LinearLayout detailsBtn = (LinearLayout) ViewBindings.findChildViewById(view, R.id.seat_view_details_btn);
        if (detailsBtn == null) {
          missingId = R.id.seat_view_details_btn;
          break found;
        }
        ShimmerFrameLayout shimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, R.id.shimmer_layout);
        if (shimmer == null) {
          missingId = R.id.shimmer_layout;
          break found;
        }
        ListItemCardBinding binding = new ListItemCardBinding(root, changeStatusBtn, checkBox, root,
          category, seatImg, seatName, checkCard, sku, statusBadge, statusIcon, statusText, stockQty,
          detailsBtn, shimmer);
        return new CardViewHolder3(binding);
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    } else {
      // Type 0 and any other value: seat_itemview, bound into the same ListItemCardBinding as type
      // 3 but wrapped in RankedCardViewHolder, so the holder class is what tells the two apart
      // during binding.
      View view = inflater.inflate(R.layout.seat_itemview, parent, false);
      int missingId;
      found:
      {
        MaterialCardView changeStatusBtn = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.change_status_btn);
        if (changeStatusBtn == null) {
          missingId = R.id.change_status_btn;
          break found;
        }
        MaterialCheckBox checkBox = (MaterialCheckBox) ViewBindings.findChildViewById(view, R.id.checkBox);
        if (checkBox == null) {
          missingId = R.id.checkBox;
          break found;
        }
        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.seat_card_bottom_section) == null) {
          missingId = R.id.seat_card_bottom_section;
          break found;
        }
        MaterialCardView root = (MaterialCardView) view;
        TextView category = (TextView) ViewBindings.findChildViewById(view, R.id.seat_category);
        if (category == null) {
          missingId = R.id.seat_category;
          break found;
        }
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.seat_image_section) == null) {
          missingId = R.id.seat_image_section;
          break found;
        }
        ShapeableImageView seatImg = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.seat_img);
        if (seatImg == null) {
          missingId = R.id.seat_img;
          break found;
        }
        TextView seatName = (TextView) ViewBindings.findChildViewById(view, R.id.seat_name);
        if (seatName == null) {
          missingId = R.id.seat_name;
          break found;
        }
        MaterialCardView checkCard = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.seat_selection_check_card);
        if (checkCard == null) {
          missingId = R.id.seat_selection_check_card;
          break found;
        }
        TextView sku = (TextView) ViewBindings.findChildViewById(view, R.id.seat_sku);
        if (sku == null) {
          missingId = R.id.seat_sku;
          break found;
        }
        LinearLayout statusBadge = (LinearLayout) ViewBindings.findChildViewById(view, R.id.seat_status_badge);
        if (statusBadge == null) {
          missingId = R.id.seat_status_badge;
          break found;
        }
        ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.seat_status_icon);
        if (statusIcon == null) {
          missingId = R.id.seat_status_icon;
          break found;
        }
        TextView statusText = (TextView) ViewBindings.findChildViewById(view, R.id.seat_status_text);
        if (statusText == null) {
          missingId = R.id.seat_status_text;
          break found;
        }
        View stockQtyBlock = ViewBindings.findChildViewById(view, R.id.seat_stock_qty_block);
        if (stockQtyBlock == null) {
          missingId = R.id.seat_stock_qty_block;
          break found;
        }
        StockQtyBinding stockQty = StockQtyBinding.bind(stockQtyBlock);
        LinearLayout detailsBtn = (LinearLayout) ViewBindings.findChildViewById(view, R.id.seat_view_details_btn);
        if (detailsBtn == null) {
          missingId = R.id.seat_view_details_btn;
          break found;
        }
        ShimmerFrameLayout shimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, R.id.shimmer_layout);
        if (shimmer == null) {
          missingId = R.id.shimmer_layout;
          break found;
        }
        ListItemCardBinding binding = new ListItemCardBinding(root, changeStatusBtn, checkBox, root,
          category, seatImg, seatName, checkCard, sku, statusBadge, statusIcon, statusText, stockQty,
          detailsBtn, shimmer);
        return new RankedCardViewHolder(binding);
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
  }

  @Override
  public final void onViewRecycled(RecyclerView.ViewHolder holder) {
    // Undoes what loadSeatImage left on the view before the holder is reused for another item.
    AbstractViewHolder cell = (AbstractViewHolder) holder;
    View rowView = cell.itemView;
    if (cell instanceof RankedCardViewHolder) {
      RequestManager requests = Glide.with(rowView);
      ListItemCardBinding binding = ((RankedCardViewHolder) cell).binding;
      // Clearing the request keeps a pending load from landing in the reused view, and the null
      // tag makes the next loadSeatImage call miss its same-key shortcut.
      requests.clear(binding.seatImg);
      binding.seatImg.setTag(null);
      ShimmerFrameLayout seatImageShimmerView = binding.shimmerLayout;
      // The shimmer is stopped and hidden so a reused row does not start with a running
      // placeholder.
      seatImageShimmerView.stopShimmer();
      AppUtils.hide(seatImageShimmerView);
    } else if (cell instanceof CardViewHolder3) {
      RequestManager requests = Glide.with(rowView);
      ListItemCardBinding binding = ((CardViewHolder3) cell).binding;
      requests.clear(binding.seatImg);
      binding.seatImg.setTag(null);
      ShimmerFrameLayout seatImageShimmerView = binding.shimmerLayout;
      seatImageShimmerView.stopShimmer();
      AppUtils.hide(seatImageShimmerView);
    } else if (cell instanceof CardBindingHolder) {
      RequestManager requests = Glide.with(rowView);
      LedgerBillDetailBinding binding = ((CardBindingHolder) cell).binding;
      requests.clear((ShapeableImageView) binding.seatImg);
      ((ShapeableImageView) binding.seatImg).setTag(null);
      ShimmerFrameLayout seatImageShimmerView = (ShimmerFrameLayout) binding.shimmerLayout;
      seatImageShimmerView.stopShimmer();
      AppUtils.hide(seatImageShimmerView);
    } else if (cell instanceof BannerCardHolder) {
      RequestManager requests = Glide.with(rowView);
      LedgerRowBinding binding = ((BannerCardHolder) cell).binding;
      requests.clear((ShapeableImageView) binding.seatImg);
      ((ShapeableImageView) binding.seatImg).setTag(null);

      ShimmerFrameLayout seatImageShimmerView = (ShimmerFrameLayout) binding.shimmerLayout;
      seatImageShimmerView.stopShimmer();
      AppUtils.hide(seatImageShimmerView);
    } else {
      throw new NoWhenBranchMatchedException();
    }
  }

  /**
   * Sets up the quantity controls of the stock-block layouts: the menu button first, then one of
   * three states by showStatus and selectionMode, then which of minus or the mark-stock button
   * fills the shared slot.
   */
  public final void bindStockButtons(StockCardUi ui, int stock, boolean outOfStock) {
    AbstractViewHolder holder = ui.holder;
    ImageButton quantityPlus = ui.btnPlus;
    ImageButton markInStock = ui.btnMarkOutOfStock;
    ImageButton quantityMinus = ui.btnMinus;
    View quantityControls = ui.qtyControls;
    // The menu button is refreshed on every stock bind, so it follows selectionMode on payload
    // rebinds as well.
    bindCardVisibility(holder);

    // The warning, details button and stock info bar are hidden on every bind; nothing below shows
    // them again.
    AppUtils.hide(ui.outOfStockWarning);
    AppUtils.hide(ui.viewDetailsBtn);
    AppUtils.hide(ui.stockInfoBar);

    // Without showStatus the controls are hidden and no listeners are set.
    if (!showStatus) {
      AppUtils.hide(quantityControls);
      return;
    }

    // In selection mode the controls stay visible but greyed; the buttons keep any listener from
    // an earlier bind but are disabled, so taps on them do nothing.
    if (selectionMode) {
      AppUtils.showView(quantityControls);
      disableView(quantityControls);
      quantityPlus.setEnabled(false);
      quantityMinus.setEnabled(false);
      markInStock.setEnabled(false);
      return;
    }

    AppUtils.showView(quantityControls);
    enableView(quantityControls);
    // The container itself is not clickable, so taps land on the buttons within it.
    quantityControls.setClickable(false);
    // All three buttons are reset to enabled and fully opaque, undoing a previous selection-mode
    // bind, before the branches below hide or dim some of them.
    Iterator iterator = ArraysKt.asList(new ImageButton[]{
      quantityPlus,
      quantityMinus,
      markInStock
    }).iterator();
    while (iterator.hasNext()) {
      View view = (ImageButton) iterator.next();
      view.setEnabled(true);
      view.setClickable(true);
      view.setAlpha(1.0f);
    }

    // Only a count of exactly 1 offers marking out of stock in place of minus: stock 1 with
    // stockMode on gives the mark-out action, while stock 2 gives a plain minus.
    boolean showOutOfStockAction = stock == 1 && !outOfStock && stockMode;

    // An out-of-stock item in stockMode swaps minus for a green check with the mark-in-stock
    // description; its listener is built with argument 1, the mark-out branch uses 2, minus 3 and
    // plus 0.
    if (outOfStock && stockMode) {
      AppUtils.hide(quantityMinus);
      AppUtils.showView(markInStock);
      markInStock.setEnabled(true);
      markInStock.setClickable(true);
      markInStock.setAlpha(1.0f);
      markInStock.setImageResource(R.drawable.ic_check_small);
      markInStock.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.seat_stock_green)));
      markInStock.setContentDescription(context.getString(R.string.seat_mark_in_stock));
      markInStock.setOnClickListener(new SeatClickListener2(this, ui, 1));
    } else if (showOutOfStockAction) {
      AppUtils.hide(quantityMinus);
      AppUtils.showView(markInStock);
      markInStock.setEnabled(true);
      markInStock.setClickable(true);
      markInStock.setAlpha(1.0f);
      markInStock.setImageResource(R.drawable.ic_deployed_code_alert_24);
      markInStock.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.seat_text_primary)));
      markInStock.setContentDescription(context.getString(R.string.seat_mark_out_of_stock));
      markInStock.setOnClickListener(new SeatClickListener2(this, ui, 2));
    } else {
      AppUtils.hide(markInStock);
      AppUtils.showView(quantityMinus);
      // Minus is usable only while the count is above zero and the item is not out of stock; for
      // example stockMode off with stock 0 shows minus disabled at 0.4 alpha.
      quantityMinus.setEnabled(stock > 0 && !outOfStock);
      quantityMinus.setAlpha((stock > 0 && !outOfStock) ? 1.0f : 0.4f);
      quantityMinus.setOnClickListener(new SeatClickListener2(this, ui, 3));
    }

    // Plus depends only on showActions, so it stays usable at stock 0 or for an out-of-stock item
    // whenever actions are shown.
    quantityPlus.setEnabled(showActions);
    quantityPlus.setAlpha(showActions ? 1.0f : 0.4f);
    quantityPlus.setOnClickListener(new SeatClickListener2(this, ui, 0));
  }

  /**
   * Shows the menu button (changeStatusBtn) outside selection mode and hides it inside; both stock
   * helpers call it, so every full or payload bind updates it.
   */
  public final void bindCardVisibility(AbstractViewHolder holder) {
    View target;
    if (holder instanceof RankedCardViewHolder) {
      target = ((RankedCardViewHolder) holder).binding.changeStatusBtn;
    } else if (holder instanceof CardViewHolder3) {
      target = ((CardViewHolder3) holder).binding.changeStatusBtn;
    } else if (holder instanceof CardBindingHolder) {
      target = (MaterialCardView) ((CardBindingHolder) holder).binding.changeStatusBtn;
    } else if (holder instanceof BannerCardHolder) {
      target = (MaterialCardView) ((BannerCardHolder) holder).binding.changeStatusBtn;
    } else {
      throw new NoWhenBranchMatchedException();
    }
    if (selectionMode) {
      // List layouts keep the button's space while selecting
      if (holder instanceof BannerCardHolder || holder instanceof CardViewHolder3) {
        target.setVisibility(View.INVISIBLE);
      } else {
        AppUtils.hide(target);
      }
      return;
    }
    // The button is re-enabled because it may have been greyed by disableView; AppUtils.runDelayed
    // then receives the button, the value 700 and a SeatMenuSheet for this holder.
    AppUtils.showView(target);
    enableView(target);
    AppUtils.runDelayed(target, 700L, new SeatMenuSheet(this, holder));
  }

  /**
   * Draws the selected look from detail.isSelected together with selectionMode, so selections kept
   * on items leave no mark once selectionMode is off.
   */
  public final void bindSelectionState(AbstractViewHolder holder, SeatDetail detail) {
    SelectionViews selectionViews;
    if (holder instanceof RankedCardViewHolder) {
      ListItemCardBinding binding = ((RankedCardViewHolder) holder).binding;
      selectionViews = new SelectionViews(binding.seatCardRoot, binding.seatSelectionCheckCard, binding.checkBox);
    } else if (holder instanceof CardViewHolder3) {
      ListItemCardBinding binding = ((CardViewHolder3) holder).binding;
      selectionViews = new SelectionViews(binding.seatCardRoot, binding.seatSelectionCheckCard, binding.checkBox);
    } else if (holder instanceof CardBindingHolder) {
      LedgerBillDetailBinding binding = ((CardBindingHolder) holder).binding;
      selectionViews = new SelectionViews(
        (MaterialCardView) binding.seatCardRoot,
        (MaterialCardView) binding.seatSelectionCheckCard,
        (MaterialCheckBox) binding.checkBox
      );
    } else if (holder instanceof BannerCardHolder) {
      LedgerRowBinding binding = ((BannerCardHolder) holder).binding;
      selectionViews = new SelectionViews(
        (MaterialCardView) binding.seatCardRoot,
        (MaterialCardView) binding.seatSelectionCheckCard,
        (MaterialCheckBox) binding.checkBox
      );
    } else {
      throw new NoWhenBranchMatchedException();
    }
    // The checkbox only mirrors the item flag and takes no taps or focus, leaving toggling to the
    // row click listeners.
    selectionViews.checkCard.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
    selectionViews.checkBox.setChecked(detail.isSelected());
    selectionViews.checkBox.setClickable(false);
    selectionViews.checkBox.setFocusable(false);
    selectionViews.cardRoot.setSelected(selectionMode && detail.isSelected());

    // A selected card in selection mode gets a brand_orange stroke of seat_card_selection_stroke
    // width plus an orange check card; otherwise the root stroke is width 0 and transparent and
    // the check card keeps the lighter border color.
    int strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.seat_card_selection_stroke);
    if (selectionMode && detail.isSelected()) {
      int brandOrange = context.getColor(R.color.brand_orange);
      selectionViews.cardRoot.setStrokeWidth(strokeWidth);
      selectionViews.cardRoot.setStrokeColor(brandOrange);
      selectionViews.checkCard.setStrokeColor(brandOrange);
    } else {
      selectionViews.cardRoot.setStrokeWidth(0);
      selectionViews.cardRoot.setStrokeColor(context.getColor(android.R.color.transparent));
      selectionViews.checkCard.setStrokeColor(context.getColor(R.color.brand_orange_border));
    }
  }

  /**
   * Stock-block layouts (RankedCardViewHolder, CardViewHolder3) get bindStockButtons with a
   * StockCardUi gathered from the included quantity block; the catalog layouts get
   * bindNotifyButton.
   */
  public final void bindStockView(
    AbstractViewHolder holder,
    SeatDetail detail,
    int stock,
    boolean outOfStock
  ) {
    if (holder instanceof RankedCardViewHolder) {
      RankedCardViewHolder cardHolder = (RankedCardViewHolder) holder;
      ListItemCardBinding binding = cardHolder.binding;
      bindStockButtons(
        new StockCardUi(
          cardHolder,
          binding.seatStockQtyBlock.stockBar,
          binding.seatStockQtyBlock.quantityControls,
          binding.seatStockQtyBlock.stockSummary,
          binding.seatViewDetailsBtn,
          binding.seatStockQtyBlock.decreaseBtn,
          binding.seatStockQtyBlock.increaseBtn,
          binding.seatStockQtyBlock.markStockBtn,
          binding.seatStockQtyBlock.quantityValue
        ),
        stock,
        outOfStock
      );
    } else if (holder instanceof CardViewHolder3) {
      CardViewHolder3 cardHolder = (CardViewHolder3) holder;
      ListItemCardBinding binding = cardHolder.binding;
      bindStockButtons(
        new StockCardUi(
          cardHolder,
          binding.seatStockQtyBlock.stockBar,
          binding.seatStockQtyBlock.quantityControls,
          binding.seatStockQtyBlock.stockSummary,
          binding.seatViewDetailsBtn,
          binding.seatStockQtyBlock.decreaseBtn,
          binding.seatStockQtyBlock.increaseBtn,
          binding.seatStockQtyBlock.markStockBtn,
          binding.seatStockQtyBlock.quantityValue
        ),
        stock,
        outOfStock
      );
    } else if (holder instanceof CardBindingHolder) {
      bindNotifyButton(holder, detail, outOfStock);
    } else if (holder instanceof BannerCardHolder) {
      bindNotifyButton(holder, detail, outOfStock);
    } else {
      throw new NoWhenBranchMatchedException();
    }
  }

  /**
   * Handles the catalog layouts' stock toggle and share buttons; any other holder returns right
   * after bindCardVisibility.
   */
  public final void bindNotifyButton(AbstractViewHolder holder, SeatDetail detail, boolean outOfStock) {
    detail.getAvailableStock();
    bindCardVisibility(holder);
    View controls;
    TextView label;
    ImageView icon;
    View clickTarget;
    if (holder instanceof CardBindingHolder) {
      controls = ((CardBindingHolder) holder).binding.seatCatalogStockBtn;
      label = ((CardBindingHolder) holder).binding.seatCatalogStockLabel;
      icon = (ImageView) ((CardBindingHolder) holder).binding.seatCatalogStockIcon;
      clickTarget = ((CardBindingHolder) holder).binding.seatCatalogShareBtn;
    } else if (holder instanceof BannerCardHolder) {
      controls = ((BannerCardHolder) holder).binding.seatCatalogStockBtn;
      label = ((BannerCardHolder) holder).binding.seatCatalogStockLabel;
      icon = ((BannerCardHolder) holder).binding.seatCatalogStockIcon;
      clickTarget = ((BannerCardHolder) holder).binding.seatCatalogShareBtn;
    } else {
      return;
    }

    // In stockMode the button's label and icon reflect the current state: out of stock offers mark
    // in stock with a green check, otherwise mark out of stock with the alert icon.
    if (stockMode) {
      AppUtils.showView(controls);
      if (outOfStock) {
        label.setText(context.getString(R.string.seat_mark_in_stock));
        icon.setImageResource(R.drawable.ic_check_small);
        icon.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.seat_stock_green)));
      } else {
        label.setText(context.getString(R.string.seat_mark_out_of_stock));
        icon.setImageResource(R.drawable.ic_deployed_code_alert_24);
        icon.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.seat_text_primary)));
      }
      // disableView removes the listener, so the enabled branch attaches a fresh one on each bind.
      if (selectionMode) {
        disableView(controls);
      } else {
        enableView(controls);
        controls.setOnClickListener(new SeatClickListener(this, holder, 2));
      }
    } else {
      AppUtils.hide(controls);
    }

    // The share button follows selectionMode alone, regardless of stockMode.
    if (selectionMode) {
      disableView(clickTarget);
    } else {
      enableView(clickTarget);
      clickTarget.setOnClickListener(new SeatClickListener(this, holder, 3));
    }
  }

  /**
   * Greys a view to 0.45 alpha and removes its click listener, so enableView alone does not bring
   * taps back; callers set a new listener afterwards.
   */
  public static void disableView(View view) {
    view.setEnabled(false);
    view.setClickable(false);
    view.setAlpha(0.45f);
    view.setOnClickListener(null);
  }

  /**
   * Restores what disableView changes except the click listener.
   */
  public static void enableView(View view) {
    view.setEnabled(true);
    view.setClickable(true);
    view.setAlpha(1.0f);
  }

  /**
   * Colors the status badge and, where present, the stock info views by stock level; only the
   * count decides the level, and the status string plays no part here.
   */
  public final void bindStockBadge(AbstractViewHolder holder, int stock) {
    StatusViews views;
    if (holder instanceof RankedCardViewHolder) {
      ListItemCardBinding binding = ((RankedCardViewHolder) holder).binding;
      views = new StatusViews(
        binding.seatStatusBadge,
        binding.seatStatusIcon,
        binding.seatStatusText,
        binding.seatStockQtyBlock.stockBar,
        binding.seatStockQtyBlock.stockIcon,
        binding.seatStockQtyBlock.stockLabel,
        binding.seatStockQtyBlock.stockCount,
        binding.seatStockQtyBlock.quantityValue,
        false,
        true
      );
    } else if (holder instanceof CardViewHolder3) {
      ListItemCardBinding binding = ((CardViewHolder3) holder).binding;
      views = new StatusViews(
        binding.seatStatusBadge,
        binding.seatStatusIcon,
        binding.seatStatusText,
        binding.seatStockQtyBlock.stockBar,
        binding.seatStockQtyBlock.stockIcon,
        binding.seatStockQtyBlock.stockLabel,
        binding.seatStockQtyBlock.stockCount,
        binding.seatStockQtyBlock.quantityValue,
        false,
        true
      );
    } else if (holder instanceof CardBindingHolder) {
      LedgerBillDetailBinding binding = ((CardBindingHolder) holder).binding;
      views = new StatusViews(binding.seatStatusBadge, (ImageView) binding.seatStatusIcon, binding.seatStatusText);
    } else if (holder instanceof BannerCardHolder) {
      LedgerRowBinding binding = ((BannerCardHolder) holder).binding;
      views = new StatusViews(
        (LinearLayout) binding.seatStatusBadge,
        (ImageView) binding.seatStatusIcon,
        (TextView) binding.seatStatusText
      );
    } else {
      throw new NoWhenBranchMatchedException();
    }

    // Levels by count: 0 or below is OUT, 1 to 5 is LOW, 6 and up is HIGH; e.g. stock 5 is LOW,
    // stock 6 is HIGH, stock -1 is OUT.
    StockLevel level;
    if (stock <= 0) {
      level = StockLevel.OUT;
    } else if (stock <= 5) {
      level = StockLevel.LOW;
    } else {
      level = StockLevel.HIGH;
    }
    int text;
    // The in-stock levels have ordinals 0 and 1, OUT has ordinal 2
    switch (level.ordinal()) {
      case 0:
      case 1: {
        // The catalog style draws LOW as an orange pill with a warning icon and HIGH as a green
        // pill with a dot, both icons untinted.
        if (views.catalogStyle) {
          if (level == StockLevel.LOW) {
            views.badge.setBackgroundResource(R.drawable.seat_status_pill_orange);
            views.icon.setImageResource(R.drawable.ic_warning_amber_16);
            views.icon.setImageTintList(null);
            views.text.setTextColor(context.getColor(R.color.seat_stock_orange));
            text = R.color.seat_stock_green;
          } else {
            views.badge.setBackgroundResource(R.drawable.seat_status_pill_green);
            views.icon.setImageResource(R.drawable.seat_status_dot_green);
            views.icon.setImageTintList(null);
            text = R.color.seat_stock_green;
            views.text.setTextColor(context.getColor(R.color.seat_stock_green));
          }

        } else {
          // The other style uses the orange pill and orange-tinted check icon for both in-stock
          // levels, so LOW and HIGH look alike on the badge itself.
          text = R.color.seat_stock_green;
          views.badge.setBackgroundResource(R.drawable.seat_status_pill_orange);
          views.icon.setImageResource(R.drawable.check_circle_24);
          views.icon.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.seat_stock_orange)));

          views.text.setTextColor(context.getColor(R.color.seat_stock_orange));
        }
        // Both in-stock levels show the same in-stock text.
        views.text.setText(context.getString(R.string.seat_status_in_stock));
        // Only this value reaches the info icon and label below: orange for LOW, green for HIGH.
        text = level == StockLevel.LOW
          ? R.color.seat_stock_orange
          : R.color.seat_stock_green;
        // Each info view is null-checked, so a StatusViews without a stock block skips these
        // steps.
        if (views.stockInfoBar != null) {
          views.stockInfoBar.setBackgroundResource(
            level == StockLevel.LOW
              ? R.drawable.seat_stock_bar_orange
              : R.drawable.seat_stock_bar_green
          );
        }
        if (views.stockInfoIcon != null) {
          views.stockInfoIcon.setImageTintList(ColorStateList.valueOf(context.getColor(text)));
        }
        if (views.stockInfoLabel != null) {
          views.stockInfoLabel.setTextColor(context.getColor(text));
        }
        // The count text turns orange at LOW and uses the primary text color at HIGH.
        if (views.stockBadge != null) {
          views.stockBadge.setTextColor(
            context.getColor(
              level == StockLevel.LOW
                ? R.color.seat_stock_orange
                : R.color.seat_text_primary
            )
          );
        }
        break;
      }

      // OUT always gets the red pill and red text; only the icon differs between styles, a red dot
      // or the red-tinted alert icon.
      case 2: {
        views.badge.setBackgroundResource(R.drawable.seat_status_pill_red);
        if (views.catalogStyle) {
          views.icon.setImageResource(R.drawable.seat_status_dot_red);
          views.icon.setImageTintList(null);
        } else {
          views.icon.setImageResource(R.drawable.ic_deployed_code_alert_24);
          views.icon.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.seat_stock_red)));
        }
        views.text.setText(context.getString(R.string.seat_status_out_of_stock));
        views.text.setTextColor(context.getColor(R.color.seat_stock_red));
        if (views.stockInfoBar != null) {
          views.stockInfoBar.setBackgroundResource(R.drawable.seat_stock_bar_red);
        }
        if (views.stockInfoIcon != null) {
          views.stockInfoIcon.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.seat_stock_red)));
        }
        if (views.stockInfoLabel != null) {
          views.stockInfoLabel.setTextColor(context.getColor(R.color.seat_stock_red));
        }
        if (views.stockBadge != null) {
          views.stockBadge.setTextColor(context.getColor(R.color.seat_stock_red));
        }


        break;
      }

      default: {
        throw new NoWhenBranchMatchedException();
      }
    }

    // The raw count is shown, so a negative stock displays as that negative number while the level
    // is OUT.
    if (views.stockBadge != null) {
      views.stockBadge.setText(String.valueOf(stock));
    }
    if (views.stockCount != null) {
      views.stockCount.setText(String.valueOf(stock));
    }
    // Badge visibility comes from the hideStatusBadge value of StatusViews and is set after all
    // coloring.
    if (views.hideStatusBadge) {
      views.badge.setVisibility(View.GONE);
    } else {
      views.badge.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Every position gets the "selection" payload. onBindViewHolder with payloads handles it by
   * rebinding only selection state and stock controls, leaving names and images untouched.
   */
  public final void notifySelectionChanged() {
    // One single-item notification per position; with no items nothing is sent.
    int size = getItemCount();
    for (int i = 0; i < size; i++) {
      notifyItemRangeChanged(i, 1, "selection");
    }
  }

  /**
   * Handles a row tap: outside selection mode it opens the item through onItemClick, inside it
   * flips the item's selected flag.
   */
  public final void onItemClicked(AbstractViewHolder holder) {
    SeatDetail detail = getDetailAt(holder);
    // A holder no longer bound to a valid position is ignored.
    if (detail == null) {
      return;
    }
    if (!selectionMode) {
      onItemClick.invoke(detail);
      return;
    }

    // The position is read again here; -1 is RecyclerView.NO_POSITION.
    int pos = holder.getBindingAdapterPosition();
    if (pos == -1) {
      return;
    }
    if (pos >= 0 && pos < getItemCount()) {
      SeatDetail item = (SeatDetail) getItem(pos);
      // The flag lives on the SeatDetail object in the current list, so the change is seen by
      // anything holding that list, and the "selection" payload redraws just this row.
      item.setSelected(!item.isSelected());
      notifyItemRangeChanged(pos, 1, "selection");
      Number id = item.getId();
      // Items without an id are toggled and redrawn but not reported to onSelectionChanged.
      if (id != null) {
        int value = id.intValue();
        BinaryFunction listener = onSelectionChanged;
        if (listener != null) {
          listener.invoke(value, item.isSelected());
        }
      }
    }
  }

  /**
   * Returns null for a holder with no adapter position or one outside the current list, e.g. after
   * the list shrank.
   */
  public final SeatDetail getDetailAt(AbstractViewHolder holder) {
    int pos = holder.getBindingAdapterPosition();
    if (pos != -1) {
      return pos >= 0 && pos < getItemCount()
        ? (SeatDetail) getItem(pos)
        : null;
    }
    return null;
  }

  /**
   * Loads the list image for a row into imageView with a shimmer while loading; overrideWidth,
   * when given, sets the request width and ratio derives the height.
   */
  public final void loadSeatImage(
    ShapeableImageView imageView,
    ShimmerFrameLayout shimmerLayout,
    SeatDetail detail,
    float ratio,
    Integer overrideWidth
  ) {
    // The list image URL is preferred; the detail image URL is used only when it is null.
    String baseUrl = SeatResModelKt.listImageUrl(detail);
    if (baseUrl == null) {
      baseUrl = SeatResModelKt.detailImageUrl(detail);
    }
    String imageUrl = baseUrl;

    // The cache key both tags the view and signs the Glide request, so a changed key forces a new
    // load even for the same URL.
    String cacheKey = SeatResModelKt.imageCacheKey(detail, "list");
    Object currentTag = imageView.getTag();
    boolean isSameTag = Intrinsics.areEqual(currentTag, cacheKey);

    // A matching key with a drawable already present skips the request, so rebinds do not restart
    // the load. Because onViewRecycled clears the tag, a recycled view cannot take this path with the
    // previous item's image.
    if (isSameTag && imageView.getDrawable() != null) {
      shimmerLayout.stopShimmer();
      AppUtils.hide(shimmerLayout);
      return;
    }

    // The tag is set before the URL check, so an item without an image also marks the view with
    // its key.
    imageView.setTag(cacheKey);
    AppUtils.showView(shimmerLayout);
    shimmerLayout.startShimmer();

    // With a null or blank URL no request is made and the error drawable is shown directly.
    if (imageUrl == null || StringsKt.isBlank(imageUrl)) {
      shimmerLayout.stopShimmer();
      AppUtils.hide(shimmerLayout);
      imageView.setImageResource(R.drawable.error_img);
      return;
    }

    float density = context.getResources().getDisplayMetrics().density;
    // Logic to determine width
    int resolvedWidth;
    int viewWidth;
    if (overrideWidth != null) {
      resolvedWidth = overrideWidth.intValue();
    } else {
      // A view not yet laid out reports width 0, which takes the fallback below.
      viewWidth = imageView.getWidth();
      Integer validViewWidth = viewWidth > 0 ? Integer.valueOf(viewWidth) : null;
      if (validViewWidth != null) {
        resolvedWidth = validViewWidth.intValue();
      } else {
        // Fallback default
        int defaultWidth = (int) (120 * density);
        // The fallback of 120 times density is clamped to 240..360 pixels: density 1.5 gives 180,
        // raised to 240; density 2.75 gives 330, kept; density 4 gives 480, cut to 360.
        resolvedWidth = RangesKt.coerceIn(defaultWidth, 240, 360);
      }
    }
    // Height follows the ratio and is truncated: width 300 with ratio 1.25 gives 375, with ratio
    // 1.0 gives 300.
    int resolvedHeight = (int) (resolvedWidth * ratio);
    // The current drawable is the placeholder, so the old image stays visible until the new one
    // arrives; failures show error_img, and a ShimmerHideListener built with the shimmer layout is
    // attached to the request.
    RequestBuilder request = ((RequestBuilder)
      ((RequestBuilder)
        ((RequestBuilder)
          ((RequestBuilder) Glide.with(context)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
          .signature(new ObjectKey(cacheKey)))
        .placeholder(imageView.getDrawable()))
      .error(R.drawable.error_img))
      .listener(new ShimmerHideListener(this, shimmerLayout));
    ((RequestBuilder) request.centerCrop()).override(resolvedWidth, resolvedHeight);
    // Same key but no drawable: the request uses a cross-fade factory built with duration 0 and
    // cross-fade disabled. A new key instead loads with GIF animation turned off, so an animated
    // image shows as a still.
    if (isSameTag) {

      DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions();
      transitionOptions.transition(new DrawableCrossFadeFactory.Builder(0).setCrossFadeEnabled(false).build());
      request.transition(transitionOptions).into(imageView);
    } else {
      ((RequestBuilder) request.set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE))
        .into(imageView);
    }
  }

}
