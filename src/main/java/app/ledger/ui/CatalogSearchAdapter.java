/*
 * Binds a RecyclerView of catalog search results made of section headers, result rows and one
 * footer kind, mapping each ListItem in the items list to one of four view types. getItemViewType
 * picks the type from the item's class and, for search items, from whether the item is a seat
 * cover. onCreateViewHolder inflates the matching layout into a holder, and onBindViewHolder fills
 * it, so the three methods must agree on the numbers 0 to 3. Result rows read the adapter's shared
 * lookup state at bind time: brand image URLs, models by id, the catalog index, per-brand stock
 * quantities, the tenant config, the Hindi flag and the seat type. Row click listeners are given
 * this adapter and the bound item, while the footer calls onViewCountChanged directly.
 */
package app.ledger.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemCatalogSearchFooterBinding;
import app.binding.ItemCatalogSearchListRowBinding;
import app.binding.ItemCatalogSearchSeatRowBinding;
import app.binding.PanelBinder;
import app.language.AppLanguage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.google.android.material.imageview.ShapeableImageView;
import com.my.carocushion.R;
import com.my.carocushion.Utils.CatalogDetail;
import com.my.carocushion.Utils.CatalogSearchListItem;
import com.my.carocushion.Utils.ClickAction;
import com.my.carocushion.Utils.ListItem;
import com.my.carocushion.Utils.ProductLabels;
import com.my.carocushion.Utils.ResultsFooterItem;
import com.my.carocushion.Utils.SectionHeader;
import com.my.carocushion.data.config.TenantConfig;
import com.my.carocushion.data.response.CarDetailModel;
import com.my.carocushion.data.response.CatalogSearchItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import androidx.viewbinding.ViewBindings;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.collections.EmptyList;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Adapter over a mixed list: type 0 is a section header, 1 is a list row for brands, models and
 * catalog nodes, 2 is a seat-cover row, and 3 is the results footer.
 */
public final class CatalogSearchAdapter extends RecyclerView.Adapter {
    /**
     * Configuration and language read while binding brand subtitles; changing these public fields
     * only affects rows bound afterwards.
     */
    public TenantConfig tenantConfig;
    public boolean hindi;
    /**
     * Raw seat type that is trimmed and lower-cased during binding, with null or empty treated as
     * "seat_cover".
     */
    public String seatType;
    public final Function1<CatalogSearchItem, Unit> onItemClick;
    public final Function1<CatalogDetail, Unit> onSectionClick;
    /**
     * Invoked with no argument whenever the footer row is clicked.
     */
    public final Function0<Unit> onViewCountChanged;
    /**
     * Holds ListItem objects in display order; every adapter position indexes directly into this
     * list.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Brand id to logo URL, used when an item cannot resolve its own image URL.
     */
    public Map brandImageUrls = MapsKt.emptyMap();
    /**
     * Model details keyed by the resolved id of a model or catalog-node item; they supply stock
     * counts the item itself lacks.
     */
    public Map modelsById = MapsKt.emptyMap();
    /**
     * Full list of CatalogSearchItem objects; a brand row with no stock figures of its own sums
     * the in-stock quantities of this list's models and nodes for that brand.
     */
    public List catalogIndex = EmptyList.INSTANCE;
    /**
     * Brand id to stock quantity, the second choice for a brand row's count after the item's own
     * total.
     */
    public Map brandStockQtyById = MapsKt.emptyMap();

    /**
     * Keeps the three callbacks; the lookup fields start out empty and are meant to be assigned
     * before rows are bound.
     */
    public CatalogSearchAdapter(final Function1<CatalogSearchItem, Unit> onItemClick, final Function1<CatalogDetail, Unit> onSectionClick, final Function0<Unit> onViewCountChanged) {
        this.onItemClick = onItemClick;
        this.onSectionClick = onSectionClick;
        this.onViewCountChanged = onViewCountChanged;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(final int index) {
        // Type codes: SectionHeader gives 0, a seat-cover search item gives 2, any other search
        // item gives 1, and ResultsFooterItem gives 3. Any other ListItem subtype throws
        // NoWhenBranchMatchedException.
        final ListItem listItem = (ListItem)this.items.get(index);
        if (listItem instanceof SectionHeader) {
            return 0;
        }
        if (listItem instanceof CatalogSearchListItem) {
            return ((CatalogSearchListItem)listItem).item.isSeatCover() ? 2 : 1;
        }
        if (!(listItem instanceof ResultsFooterItem)) {
            throw new NoWhenBranchMatchedException();
        }
        return 3;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int index) {
        // Each branch casts the holder to the class that onCreateViewHolder builds for this item's
        // view type, so a mismatch between the two methods would fail here with
        // ClassCastException.
        final ListItem listItem = (ListItem)this.items.get(index);
        if (listItem instanceof SectionHeader) {
            final SkeletonRowHolder skeletonRowHolder = (SkeletonRowHolder)holder;
            final SectionHeader where = (SectionHeader)listItem;
            final PanelBinder panel = skeletonRowHolder.binding;
            final TextView header = (TextView)panel.header;
            final View body = (LinearLayout)panel.body;
            header.setText(where.title);
            // 0 and 8 are View.VISIBLE and View.GONE, so the "view all" control takes no space
            // when the header does not offer it.
            body.setVisibility(where.showViewAll ? 0 : 8);
            // The listener captures this holder's adapter and the header being bound, so a
            // recycled header never reacts for a section it showed earlier.
            body.setOnClickListener(new ClickAction(21, skeletonRowHolder.owner, where));
            return;
        }
        if (listItem instanceof CatalogSearchListItem) {
            // Seat-cover items arrive in ActionRowHolder (type 2) and all other search items in
            // LinearItemHolder (type 1), so the dispatch here goes by the holder's class.
            if (holder instanceof ActionRowHolder) {
                final ActionRowHolder actionRowHolder = (ActionRowHolder)holder;
                final CatalogSearchItem catalogSearchItem = ((CatalogSearchListItem)listItem).item;
                final CatalogSearchAdapter catalogSearchAdapter = actionRowHolder.owner;
                final ItemCatalogSearchSeatRowBinding binding = actionRowHolder.binding;
                final View a = binding.getRoot();
                final TextView d = binding.catalogSearchSeatModel;
                final TextView c = binding.catalogSearchSeatBrand;
                final TextView e = binding.catalogSearchSeatQty;
                final Context context = a.getContext();
                final TextView g = binding.catalogSearchSeatTitle;
                final String name = catalogSearchItem.getName();
                // Text is set even when the name is null, so a recycled row never keeps the title
                // of the item it showed before.
                g.setText(name == null ? "" : name);
                final String brandName = catalogSearchItem.getBrandName();
                c.setText(brandName == null ? "" : brandName);
                final String brandName2 = catalogSearchItem.getBrandName();
                // The brand label collapses when the brand name is null, empty or only whitespace,
                // for example "  ".
                c.setVisibility(brandName2 != null && !StringsKt.isBlank(brandName2) ? 0 : 8);
                String modelText = "";
                final String modelName = catalogSearchItem.getModelName();
                if (modelName != null) {
                    modelText = modelName;
                }
                d.setText(modelText);
                // Model text is "" when the model name is null, so the blank check also covers the
                // missing case.
                d.setVisibility(!StringsKt.isBlank(modelText) ? 0 : 8);
                final ImageView seatImage = binding.catalogSearchSeatImage;
                final String seatType = catalogSearchAdapter.seatType;
                String normalizedSeatType = null;
                if (seatType != null) {
                    // Trim, then lower-case with Locale.ROOT, so "  Seat_Cover " becomes
                    // "seat_cover" on any device locale; an empty result falls through to the
                    // default below.
                    normalizedSeatType = StringsKt.trim(seatType).toString().toLowerCase(Locale.ROOT);
                    if (normalizedSeatType.length() <= 0) {
                        normalizedSeatType = null;
                    }
                }
                if (normalizedSeatType == null) {
                    normalizedSeatType = "seat_cover";
                }
                normalizedSeatType.equals("seat_cover");
                final String imageUrl = catalogSearchItem.resolveImageUrl();
                // Scale type and padding are reset before choosing a branch because the fallback
                // branch below adds padding that a recycled view would otherwise keep.
                seatImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                seatImage.setPadding(0, 0, 0, 0);
                // With a non-blank URL, the image loads through Glide with the level-3 icon as
                // placeholder and as error image; null or blank URLs skip the network and show the
                // icon directly.
                if (imageUrl != null && !StringsKt.isBlank(imageUrl)) {
                    ((RequestBuilder)((RequestBuilder)((RequestBuilder)Glide.with(seatImage).load(imageUrl).placeholder(R.drawable.ic_catalog_level3)).error(R.drawable.ic_catalog_level3)).centerCrop()).into(seatImage);
                }
                else {
                    seatImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // Converts 10 dp to pixels and truncates, so at density 2.0 the icon gets 20
                    // px of inset on every side and at density 1.5 it gets 15 px.
                    final int padding = (int)(10 * seatImage.getResources().getDisplayMetrics().density);
                    seatImage.setPadding(padding, padding, padding, padding);
                    seatImage.setImageResource(R.drawable.ic_catalog_level3);
                }
                final TextView f = binding.catalogSearchSeatStockBadge;
                final String stockStatus = catalogSearchItem.getStockStatus();
                final Context badgeContext = f.getContext();
                // The status is compared case-insensitively: "IN_STOCK" and "in_stock" both pick
                // the green pill. A null status or any value other than the three known ones hides
                // the badge.
                final String status = (stockStatus != null) ? stockStatus.toLowerCase(Locale.ROOT) : null;
                if ("in_stock".equals(status)) {
                    f.setVisibility(0);
                    f.setText(R.string.seat_status_in_stock);
                    f.setBackgroundResource(R.drawable.seat_status_pill_green);
                    f.setTextColor(badgeContext.getColor(R.color.seat_stock_green));
                }
                else if ("out_of_stock".equals(status)) {
                    f.setVisibility(0);
                    f.setText(R.string.seat_status_out_of_stock);
                    f.setBackgroundResource(R.drawable.seat_status_pill_red);
                    f.setTextColor(badgeContext.getColor(R.color.seat_stock_red));
                }
                else if ("low_stock".equals(status)) {
                    f.setVisibility(0);
                    f.setText(R.string.seat_status_low_stock);
                    f.setBackgroundResource(R.drawable.seat_status_pill_orange);
                    f.setTextColor(badgeContext.getColor(R.color.brand_orange));
                }
                else {
                    f.setVisibility(8);
                }
                // The quantity line shows only when resolveQuantity yields a value; zero still
                // counts as a value and is shown.
                final Integer quantity = catalogSearchItem.resolveQuantity();
                if (quantity != null) {
                    e.setVisibility(0);
                    e.setText(context.getString(R.string.catalog_search_qty, quantity));
                }
                else {
                    e.setVisibility(8);
                }
                (binding.getRoot()).setOnClickListener(new CatalogItemClickListener(catalogSearchAdapter, catalogSearchItem, 1));
                return;
            }
            if (holder instanceof LinearItemHolder) {
                final LinearItemHolder linearItemHolder = (LinearItemHolder)holder;
                final CatalogSearchItem catalogSearchItem = ((CatalogSearchListItem)listItem).item;
                final CatalogSearchAdapter catalogSearchAdapter = linearItemHolder.adapter;
                final ItemCatalogSearchListRowBinding binding = linearItemHolder.binding;
                final View a = binding.getRoot();
                final View h = binding.catalogSearchModelImageSlot;
                final View h2 = binding.catalogSearchBrandLogoSlot;
                final Context context = a.getContext();
                // Id used for the model lookup, tried in order: catalog node id, then model id,
                // then plain id. The first one that is non-null wins.
                Integer resolvedId = catalogSearchItem.getCatalogNodeId();
                if (resolvedId == null) {
                    resolvedId = catalogSearchItem.getModelId();
                    if (resolvedId == null) {
                        resolvedId = catalogSearchItem.getId();
                    }
                }
                CarDetailModel resolvedModel;
                // Only model and catalog-node items with some id look up model details; brands and
                // seat covers always get null here.
                if ((!catalogSearchItem.isModel() && !catalogSearchItem.isCatalogNode()) || resolvedId == null) {
                    resolvedModel = null;
                }
                else {
                    resolvedModel = (CarDetailModel)catalogSearchAdapter.modelsById.get(resolvedId);
                }
                final TextView h3 = binding.catalogSearchRowTitle;
                final String name = catalogSearchItem.getName();
                h3.setText(name == null ? "" : name);
                final TextView g = binding.catalogSearchRowSubtitle;
                final TenantConfig tenantConfig = catalogSearchAdapter.tenantConfig;
                final boolean hindi = catalogSearchAdapter.hindi;
                final Iterable catalogIndex = catalogSearchAdapter.catalogIndex;
                final Map brandStockQtyById = catalogSearchAdapter.brandStockQtyById;
                String j;
                // Brand rows show a stock count with a tenant-specific product label, or the
                // tenant's no-stock label when every source gives zero.
                if (catalogSearchItem.isBrand()) {
                    Integer id = catalogSearchItem.getBrandId();
                    if (id == null) {
                        id = catalogSearchItem.getId();
                    }
                    final Integer totalInStockQty = catalogSearchItem.getTotalInStockQty();
                    // A missing total counts as 0, which lets the later sources be tried.
                    final int n = (totalInStockQty != null) ? totalInStockQty : 0;
                    Integer n2;
                    final int n3;
                    // The id is boxed again for the map lookup; a null id or a missing entry both
                    // give 0.
                    if (id != null && (n2 = (Integer)brandStockQtyById.get(id.intValue())) != null) {
                        n3 = n2;
                    }
                    else {
                        n3 = 0;
                    }
                    int n4;
                    // The summing pass runs only for a positive brand id. It keeps index entries
                    // that are models or catalog nodes with the same brand id, then adds their
                    // in-stock quantities, counting null as 0.
                    if (id != null && id.intValue() > 0) {
                        final ArrayList destination = new ArrayList();
                        for (final Object next : catalogIndex) {
                            final CatalogSearchItem indexItem = (CatalogSearchItem)next;
                            if (indexItem.isModel() || indexItem.isCatalogNode()) {
                                final Integer indexBrandId = indexItem.getBrandId();
                                if (indexBrandId != null && indexBrandId.intValue() == id.intValue()) {
                                    destination.add(next);
                                }
                            }
                        }
                        n4 = 0;
                        for (int position = 0; position < destination.size(); position++) {
                            final Integer inStockQty = ((CatalogSearchItem)destination.get(position)).getInStockQty();
                            // For example, three matching models with quantities 3, null and 5
                            // give n4 = 8.
                            n4 += (inStockQty != null) ? inStockQty.intValue() : 0;
                        }
                    }
                    else {
                        n4 = 0;
                    }
                    // Prefer the item's own total, then the brand map, then the sum over the brand's models.
                    final int n6;
                    if (n > 0) {
                        n6 = n;
                    }
                    else if (n3 > 0) {
                        n6 = n3;
                    }
                    else if (n4 > 0) {
                        n6 = n4;
                    }
                    else {
                        n6 = 0;
                    }
                    // With n6 = 12 in English, the subtitle is "12 " followed by the pluralized
                    // base label the tenant config gives for English; with hindi set, both the
                    // label and the plural use Hindi.
                    if (n6 > 0) {
                        final AppLanguage hi = hindi ? AppLanguage.HI : AppLanguage.EN;
                        j = n6 + " " + ProductLabels.pluralize(ProductLabels.getBaseLabel(tenantConfig, hi), hi);
                    }
                    else {
                        j = ProductLabels.noStockLabel(tenantConfig, hindi ? AppLanguage.HI : AppLanguage.EN);
                    }
                }
                else if (!catalogSearchItem.isModel() && !catalogSearchItem.isCatalogNode()) {
                    // This branch handles items that are neither brands, models nor catalog nodes:
                    // seat covers show their model name, and other kinds show their brand name,
                    // with null shown as "".
                    if (catalogSearchItem.isSeatCover()) {
                        j = catalogSearchItem.getModelName();
                        if (j == null) {
                            j = "";
                        }
                    }
                    else if (catalogSearchItem.isBrand()) {
                        j = catalogSearchItem.getBrandName();
                        if (j == null) {
                            j = "";
                        }
                    }
                    else if (catalogSearchItem.isCatalogNode()) {
                        final String breadcrumb = catalogSearchItem.getBreadcrumb();
                        String joinToString$default;
                        if (breadcrumb != null) {
                            if (StringsKt.isBlank(breadcrumb)) {
                                joinToString$default = null;
                            }
                            else {
                                joinToString$default = breadcrumb;
                            }
                            if (joinToString$default == null) {
                                joinToString$default = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[] { catalogSearchItem.getBrandName(), catalogSearchItem.getName() }), " - ", "", "", -1, "...", null);
                            }
                        }
                        else {
                            joinToString$default = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[] { catalogSearchItem.getBrandName(), catalogSearchItem.getName() }), " - ", "", "", -1, "...", null);
                        }
                        j = joinToString$default;
                    }
                    else if (catalogSearchItem.isModel()) {
                        j = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[] { catalogSearchItem.getBrandName(), catalogSearchItem.getModelName() }), " - ", "", "", -1, "...", null);
                    }
                    else if (catalogSearchItem.isSeatCover()) {
                        j = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[] { catalogSearchItem.getBrandName(), catalogSearchItem.getModelName(), catalogSearchItem.getCategoryName() }), " - ", "", "", -1, "...", null);
                    }
                    else {
                        j = catalogSearchItem.getBrandName();
                        if (j == null) {
                            j = "";
                        }
                    }
                }
                else {
                    // Model and catalog-node rows: each stock figure comes from the item first,
                    // then from the looked-up model, and a figure missing from both is 0.
                    final Integer inStockQty2 = catalogSearchItem.getInStockQty();
                    int intValue2;
                    if (inStockQty2 == null) {
                        final Integer n7 = (resolvedModel != null) ? resolvedModel.getInStockQty() : null;
                        if (n7 == null) {
                            intValue2 = 0;
                        }
                        else {
                            intValue2 = n7;
                        }
                    }
                    else {
                        intValue2 = inStockQty2;
                    }
                    final Integer inStockCount = catalogSearchItem.getInStockCount();
                    int intValue3;
                    if (inStockCount == null) {
                        final Integer n8 = (resolvedModel != null) ? resolvedModel.getInStockCount() : null;
                        if (n8 == null) {
                            intValue3 = 0;
                        }
                        else {
                            intValue3 = n8;
                        }
                    }
                    else {
                        intValue3 = inStockCount;
                    }
                    // Quantity wins over cover count. For example, qty 0 and count 4 picks the
                    // "covers" string with 4, and when both are 0 the row shows brand and model
                    // joined by a middle dot, dropping nulls, so brand "X" with no model shows
                    // just "X".
                    if (intValue2 > 0) {
                        j = context.getString(R.string.car_model_in_stock_qty, Integer.valueOf(intValue2));
                    }
                    else if (intValue3 > 0) {
                        j = context.getString(R.string.car_model_in_stock_covers, Integer.valueOf(intValue3));
                    }
                    else {
                        j = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[] { catalogSearchItem.getBrandName(), catalogSearchItem.getModelName() }), " \u00b7 ", "", "", -1, "...", null);
                    }
                }
                g.setText(j);
                // Brand rows show the logo slot and hide the model image slot, and other rows do
                // the reverse; both visibilities are set on every bind because holders are
                // recycled between kinds.
                if (catalogSearchItem.isBrand()) {
                    h2.setVisibility(0);
                    h.setVisibility(8);
                    final ShapeableImageView shapeableImageView = binding.catalogSearchBrandImage;
                    final TextView f = binding.catalogSearchRowLetter;
                    final String name2 = catalogSearchItem.getName();
                    String imageUrl = catalogSearchItem.resolveImageUrl();
                    // When the item has no image URL, the brand map is tried with the brand id, or
                    // with the item's own id when the brand id is null.
                    if (imageUrl == null) {
                        final Map brandImageUrls = catalogSearchAdapter.brandImageUrls;
                        final Integer brandId2 = catalogSearchItem.getBrandId();
                        imageUrl = (String)brandImageUrls.get((brandId2 == null) ? catalogSearchItem.getId() : brandId2);
                    }
                    // Logos always get 8 dp of inset and fit-center scaling, whether a logo loads
                    // or the letter shows instead.
                    final int padding = (int)(8 * shapeableImageView.getResources().getDisplayMetrics().density);
                    shapeableImageView.setPadding(padding, padding, padding, padding);
                    shapeableImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    if (imageUrl != null && !StringsKt.isBlank(imageUrl)) {
                        f.setVisibility(8);
                        shapeableImageView.setVisibility(0);
                        // The placeholder is set before the Glide request so a recycled row does
                        // not show the previous brand's logo while loading; GIF animation is
                        // turned off for the loaded logo.
                        shapeableImageView.setImageResource(R.drawable.brand_image_placeholder);
                        ((RequestBuilder)((RequestBuilder)Glide.with(shapeableImageView).load(imageUrl).fitCenter()).set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE)).into(shapeableImageView);
                    }
                    else {
                        shapeableImageView.setVisibility(8);
                        f.setVisibility(0);
                        Character first;
                        String letter;
                        // With no usable logo, the row shows the upper-cased first character of
                        // the name, so "audi" shows "A"; a null or empty name shows "".
                        if (name2 != null && (first = StringsKt.firstOrNull(name2)) != null) {
                            letter = String.valueOf(Character.toUpperCase(first.charValue()));
                        }
                        else {
                            letter = null;
                        }
                        f.setText(letter != null ? letter : "");
                    }
                }
                else {
                    h2.setVisibility(8);
                    h.setVisibility(0);
                    final ImageView imageView = binding.catalogSearchRowImage;
                    final String seatType = catalogSearchAdapter.seatType;
                    // Same seat-type normalization as the seat row: trimmed, lower-cased with
                    // Locale.ROOT, and null or empty becomes "seat_cover".
                    String normalizedSeatType = null;
                    if (seatType != null) {
                        normalizedSeatType = StringsKt.trim(seatType).toString().toLowerCase(Locale.ROOT);
                        if (normalizedSeatType.length() <= 0) {
                            normalizedSeatType = null;
                        }
                    }
                    if (normalizedSeatType == null) {
                        normalizedSeatType = "seat_cover";
                    }
                    normalizedSeatType.equals("seat_cover");
                    String s4 = catalogSearchItem.resolveImageUrl();
                    if (s4 == null) {
                        // Unlike the brand branch, this fallback looks up the brand map by brand
                        // id alone, without trying the item's own id.
                        s4 = (String)catalogSearchAdapter.brandImageUrls.get(catalogSearchItem.getBrandId());
                    }
                    // Padding is cleared first so a recycled view that showed the padded fallback
                    // icon does not keep that inset around a loaded photo.
                    imageView.setPadding(0, 0, 0, 0);
                    if (s4 != null && !StringsKt.isBlank(s4)) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ((RequestBuilder)((RequestBuilder)((RequestBuilder)Glide.with(imageView).load(s4).centerCrop()).placeholder(R.drawable.ic_catalog_level2)).error(R.drawable.ic_catalog_level2)).into(imageView);
                    }
                    else {
                        // Fallback uses a 10 dp inset with fit-center, for example 30 px at
                        // density 3.0, around the level-2 icon.
                        final int padding = (int)(10 * imageView.getResources().getDisplayMetrics().density);
                        imageView.setPadding(padding, padding, padding, padding);
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        imageView.setImageResource(R.drawable.ic_catalog_level2);
                    }
                }
                (binding.getRoot()).setOnClickListener(new CatalogItemClickListener(catalogSearchAdapter, catalogSearchItem, 0));
            }
            return;
        }
        // Besides header and search item, the only other accepted type is the footer; anything
        // else throws, as in getItemViewType.
        if (!(listItem instanceof ResultsFooterItem)) {
            throw new NoWhenBranchMatchedException();
        }
        final ItemRowHolder itemRowHolder = (ItemRowHolder)holder;
        final View root = itemRowHolder.binding.getRoot();
        // The lambda reaches the callback through the holder's owner adapter and invokes it on
        // every tap; the footer binds no data, only this listener.
        root.setOnClickListener(v -> itemRowHolder.owner.onViewCountChanged.invoke());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // The inflater comes from the parent's context so layouts pick up the parent's theme;
        // every layout is inflated with attachToRoot false, as RecyclerView requires.
        final LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        if (viewType == 0) {
            final View inflate = from.inflate(R.layout.item_catalog_search_section_header, viewGroup, false);
            // id always holds the most recently looked-up child id, so when a lookup returns null
            // the exception below names exactly the view that is missing from the layout.
            int id = R.id.catalogSearchSectionTitle;
            final TextView textView = (TextView)ViewBindings.findChildViewById(inflate, R.id.catalogSearchSectionTitle);
            if (textView != null) {
                id = R.id.catalogSearchSectionViewAll;
                final LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(inflate, R.id.catalogSearchSectionViewAll);
                if (linearLayout != null) {
                    // The header binding wraps the root plus its title text and "view all"
                    // container; it is returned only if both children are found.
                    return new SkeletonRowHolder(this, new PanelBinder((LinearLayout)inflate, textView, linearLayout));
                }
            }
            // Reached when either child is absent; getResourceName turns the remembered id into
            // its full resource name for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
        }
        if (viewType == 1) {
            // The list-row layout must contain all seven child views, checked one after another;
            // the first one missing stops the chain and is reported.
            final View inflate2 = from.inflate(R.layout.item_catalog_search_list_row, viewGroup, false);
            int id = R.id.catalogSearchBrandImage;
            final ShapeableImageView shapeableImageView = (ShapeableImageView)ViewBindings.findChildViewById(inflate2, R.id.catalogSearchBrandImage);
            if (shapeableImageView != null) {
                id = R.id.catalogSearchBrandLogoSlot;
                final FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(inflate2, R.id.catalogSearchBrandLogoSlot);
                if (frameLayout != null) {
                    id = R.id.catalogSearchModelImageSlot;
                    final FrameLayout frameLayout2 = (FrameLayout)ViewBindings.findChildViewById(inflate2, R.id.catalogSearchModelImageSlot);
                    if (frameLayout2 != null) {
                        id = R.id.catalogSearchRowImage;
                        final ImageView imageView = (ImageView)ViewBindings.findChildViewById(inflate2, R.id.catalogSearchRowImage);
                        if (imageView != null) {
                            id = R.id.catalogSearchRowLetter;
                            final TextView textView2 = (TextView)ViewBindings.findChildViewById(inflate2, R.id.catalogSearchRowLetter);
                            if (textView2 != null) {
                                id = R.id.catalogSearchRowSubtitle;
                                final TextView textView3 = (TextView)ViewBindings.findChildViewById(inflate2, R.id.catalogSearchRowSubtitle);
                                if (textView3 != null) {
                                    id = R.id.catalogSearchRowTitle;
                                    final TextView textView4 = (TextView)ViewBindings.findChildViewById(inflate2, R.id.catalogSearchRowTitle);
                                    if (textView4 != null) {
                                        // These seven views are the slots that onBindViewHolder
                                        // switches between brand logo, letter, and model image.
                                        return new LinearItemHolder(this, new ItemCatalogSearchListRowBinding((LinearLayout)inflate2, shapeableImageView, frameLayout, frameLayout2, imageView, textView2, textView3, textView4));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(id)));
        }
        if (viewType == 2) {
            // The seat-row layout is checked the same way, with six required children ending in
            // the title.
            final View inflate3 = from.inflate(R.layout.item_catalog_search_seat_row, viewGroup, false);
            int id = R.id.catalogSearchSeatBrand;
            final TextView textView5 = (TextView)ViewBindings.findChildViewById(inflate3, R.id.catalogSearchSeatBrand);
            if (textView5 != null) {
                id = R.id.catalogSearchSeatImage;
                final ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(inflate3, R.id.catalogSearchSeatImage);
                if (imageView2 != null) {
                    id = R.id.catalogSearchSeatModel;
                    final TextView textView6 = (TextView)ViewBindings.findChildViewById(inflate3, R.id.catalogSearchSeatModel);
                    if (textView6 != null) {
                        id = R.id.catalogSearchSeatQty;
                        final TextView textView7 = (TextView)ViewBindings.findChildViewById(inflate3, R.id.catalogSearchSeatQty);
                        if (textView7 != null) {
                            id = R.id.catalogSearchSeatStockBadge;
                            final TextView textView8 = (TextView)ViewBindings.findChildViewById(inflate3, R.id.catalogSearchSeatStockBadge);
                            if (textView8 != null) {
                                id = R.id.catalogSearchSeatTitle;
                                final TextView textView9 = (TextView)ViewBindings.findChildViewById(inflate3, R.id.catalogSearchSeatTitle);
                                if (textView9 != null) {
                                    // The seat-row holder receives the root plus the brand, image,
                                    // model, quantity, stock badge and title views.
                                    return new ActionRowHolder(this, new ItemCatalogSearchSeatRowBinding((LinearLayout)inflate3, textView5, imageView2, textView6, textView7, textView8, textView9));
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(id)));
        }
        // The footer needs no child views, so only the inflated root is checked before it is
        // wrapped.
        if (viewType == 3) {
            final View inflate4 = from.inflate(R.layout.item_catalog_search_footer, viewGroup, false);
            if (inflate4 != null) {
                return new ItemRowHolder(this, new ItemCatalogSearchFooterBinding((LinearLayout)inflate4));
            }
            throw new NullPointerException("rootView");
        }
        // Any code outside 0 to 3 means getItemViewType and this method disagree, so creation
        // fails instead of returning a wrong holder.
        throw new IllegalArgumentException("Unknown view type " + viewType);
    }
}
