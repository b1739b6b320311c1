/*
 * Lists brands as selectable rows. Each row has a trimmed name, a Glide-loaded logo or a
 * two-letter fallback, and text colored and bolded by whether its id equals selectedBrandId.
 * setSelectedBrandId notifies only the old and new rows with a selection payload. The
 * three-argument bind turns that payload into an animated restyle through updateSelection instead
 * of a full rebind. imageUrls and loadedBrandIds, both keyed by brand id, decide on each bind
 * whether to load the URL, show letters or show a fixed sidebar icon. Stable ids come from brand
 * ids.
 */
package app.ledger.ui;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function1;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.material.imageview.ShapeableImageView;
import com.my.carocushion.R;
import com.my.carocushion.Utils.MultiClickListener;
import com.my.carocushion.data.response.BrandData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SelectedIdSet extends RecyclerView.Adapter {
    public final Context context;
    public final List<BrandData> brands;
    public final Function1 listener;
    /**
     * When true, a brand with a blank image URL shows a fixed sidebar icon instead of its letters.
     */
    public boolean hideEmptyLogos;

    /**
     * Computed once on first use by DispatchingFunction and used as both width and height in each
     * Glide override.
     */
    public final Lazy imageSize = LazyKt.lazy(new DispatchingFunction(1, this));


    /**
     * A brand id present here shows letters instead of starting a load; bind removes the id when
     * its URL changes.
     */
    public final LinkedHashSet loadedBrandIds = new LinkedHashSet();
    /**
     * Holds the last URL requested for each brand id, so a later bind can spot a changed URL.
     */
    public final LinkedHashMap imageUrls = new LinkedHashMap();
    public final ArgbEvaluator colorEvaluator = new ArgbEvaluator();


    public SelectedIdSet(List brandList, Context myContext, Function1 listener, int selectedId, boolean hideEmptyLogos) {
        super();
        this.brands = brandList;
        this.context = myContext;
        this.listener = listener;
        this.selectedBrandId = selectedId;
        this.hideEmptyLogos = hideEmptyLogos;
        // Stable ids require getItemId to stay tied to each brand across list changes.
        this.setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return this.brands.size();
    }


    @Override
    public final long getItemId(int position) {
        // getOrNull gives null for an out-of-range position, so that case and a brand without an
        // id both return -1.
        BrandData brand = (BrandData) CollectionsKt.getOrNull(this.brands, position);
        Number brandId;
        if (brand == null || (brandId = brand.getBrandId()) == null) {
            brandId = -1L;
        }

        return brandId.longValue();
    }

    /**
     * Compared against each brand's id, with a missing id read as 0. It is changed through
     * setSelectedBrandId so that the affected rows get notified.
     */
    public int selectedBrandId;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearBindingHolder binding = (LinearBindingHolder) holder;
        BrandData brand = (BrandData) this.brands.get(position);
        Integer rawBrandId = brand.getBrandId();
        int brandId = rawBrandId != null ? rawBrandId.intValue() : 0;
        int selectedId = this.selectedBrandId;
        boolean isActive = brandId == selectedId;
        app.binding.FiveViewRowBinding viewBinding = binding.binding;
        String brandName = brand.getBrandName();
        String name;
        if (brandName != null) {
            // Names are trimmed, and a null name becomes empty; an empty name shows the brandName
            // string resource instead.
            name = StringsKt.trim(brandName).toString();
        } else {
            name = null;
        }

        if (name == null) {
            name = "";
        }

        TextView nameText = (TextView) viewBinding.j_2;
        TextView letterText = (TextView) viewBinding.h;
        ShapeableImageView logoImage = (ShapeableImageView) viewBinding.i;
        String displayName;
        if (name.length() == 0) {
            displayName = this.context.getString(R.string.brandName);
        } else {
            displayName = name;
        }

        nameText.setText(displayName);
        // Full binds apply the selection style without animation; only the payload path animates.
        this.updateSelection(viewBinding, isActive, false);
        Integer imageBrandId = brand.getBrandId();
        int safeBrandId = imageBrandId != null ? imageBrandId : 0;
        String rawImageUrl = brand.getBrandImage();
        String trimmedImageUrl;
        if (rawImageUrl != null) {
            trimmedImageUrl = StringsKt.trim(rawImageUrl).toString();
        } else {
            trimmedImageUrl = null;
        }

        String imageUrl = trimmedImageUrl;
        if (trimmedImageUrl == null) {
            imageUrl = "";
        }

        // The fallback letters work as follows. An empty name gives GS. Two or more words give
        // their initials, so Blue Star Co gives BS. One word gives its first two characters, so
        // sony gives SO. A single character is doubled, so x gives XX. All results are upper-cased
        // in Locale.ROOT.
        String trimmedName = StringsKt.trim(name).toString();
        String fallbackText;
        if (trimmedName.length() == 0) {
            fallbackText = "GS";
        } else {
            // Splits on runs of whitespace, adding each piece before a match and then the tail
            // after the last match; with no match the whole name is one piece.
            Pattern pattern = Pattern.compile("\\s+");
            StringsKt.requireNonNegativeLimit(0);
            Matcher matcher = pattern.matcher(trimmedName);
            Iterable parts;
            if (!matcher.find()) {
                parts = CollectionsKt.listOf(trimmedName.toString());
            } else {
                int start = 0;
                ArrayList result = new ArrayList(10);
                do {
                    result.add(trimmedName.subSequence(start, matcher.start()).toString());
                    start = matcher.end();
                } while (matcher.find());

                result.add(trimmedName.subSequence(start, trimmedName.length()).toString());
                parts = result;
            }

            // Keep only the non-empty words of the name
            ArrayList words = new ArrayList();
            for (Object part : parts) {
                if (((String) part).length() > 0) {
                    words.add(part);
                }
            }

            if (words.size() >= 2) {
                fallbackText = ("" + StringsKt.first((CharSequence) words.get(0)) + StringsKt.first((CharSequence) words.get(1)))
                        .toUpperCase(Locale.ROOT);
            } else if (trimmedName.length() >= 2) {
                fallbackText = StringsKt.take(trimmedName, 2).toUpperCase(Locale.ROOT);
            } else {
                fallbackText = ("" + StringsKt.first(trimmedName) + StringsKt.first(trimmedName)).toUpperCase(Locale.ROOT);
            }
        }

        letterText.setText(fallbackText);
        // Brands without an id all share key 0 in both maps.
        Integer key = Integer.valueOf(safeBrandId);
        String cachedImageUrl = (String) this.imageUrls.get(key);
        // A different URL for the same id removes the id from loadedBrandIds and cancels the
        // view's Glide request, so the new URL is loaded instead of showing letters.
        if (cachedImageUrl != null && !cachedImageUrl.equals(imageUrl)) {
            this.loadedBrandIds.remove(key);
            Glide.with(this.context).clear(logoImage);
        }

        boolean shouldHideLogo = this.hideEmptyLogos && imageUrl.length() == 0;
        // Letters show when the URL is empty and hideEmptyLogos is off, or when the id is already
        // in loadedBrandIds; a non-empty URL whose id is absent goes to the loading branch.
        boolean showFallback = !(shouldHideLogo || imageUrl.length() != 0 && !this.loadedBrandIds.contains(key));
        if (shouldHideLogo) {
            Glide.with(this.context).clear(logoImage);
            // Visibility 8 is View.GONE and 0 is View.VISIBLE.
            letterText.setVisibility(8);
            logoImage.setVisibility(0);
            logoImage.setBackgroundResource(R.drawable.brand_sidebar_logo_white_bg);
            logoImage.setImageResource(R.drawable.ic_nested_model_sidebar);
        } else if (showFallback) {
            // Clearing first stops any request still tied to this reused image view from filling
            // it.
            Glide.with(this.context).clear(logoImage);
            logoImage.setVisibility(8);
            letterText.setVisibility(0);
        } else {
            logoImage.setBackgroundResource(R.drawable.brand_sidebar_logo_bg);
            letterText.setVisibility(8);
            logoImage.setVisibility(0);
            // Recording the URL lets the next bind detect a change.
            this.imageUrls.put(key, imageUrl);
            // The placeholder stays until Glide delivers the image.
            logoImage.setImageResource(R.drawable.brand_image_placeholder);
            // Requests a square image sized by imageSize, with the URL as its signature, no disk
            // cache and GIF animation off; ImageLoadCallback receives the id, this adapter and the
            // row binding.
            BaseRequestOptions request = (RequestBuilder) Glide.with(this.context).load(imageUrl).fitCenter();
            Lazy imageSize = this.imageSize;
            BaseRequestOptions sizedRequest = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) request.override(((Number) imageSize.getValue()).intValue(),
                    ((Number) imageSize.getValue()).intValue())).signature(new ObjectKey(imageUrl))).diskCacheStrategy(DiskCacheStrategy.NONE);
            ((RequestBuilder) sizedRequest.set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE)).listener(new ImageLoadCallback(safeBrandId, this, viewBinding)).into(logoImage);
        }

        ((LinearLayout) viewBinding.g).setOnClickListener(new MultiClickListener(20, this, brand));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        LinearBindingHolder binding = (LinearBindingHolder) holder;
        // Only a selection payload takes the light restyle path; an empty payload list or any
        // other payload does a full bind.
        if (payloads.contains("selection")) {
            BrandData brand = (BrandData) this.brands.get(position);
            app.binding.FiveViewRowBinding viewBinding = binding.binding;
            Integer brandId = brand.getBrandId();
            boolean isActive = (brandId != null ? brandId.intValue() : 0) == this.selectedBrandId;
            this.updateSelection(viewBinding, isActive, true);
        } else {
            this.onBindViewHolder(binding, position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_item_select, parent, false);
        // id follows the view being looked up, so the exception names the first missing one.
        int id = R.id.brandIconLetter;
        TextView letterText = (TextView) ViewBindings.findChildViewById(itemView, R.id.brandIconLetter);
        if (letterText != null) {
            id = R.id.brandImage;
            ShapeableImageView logoImage = (ShapeableImageView) ViewBindings.findChildViewById(itemView, R.id.brandImage);
            if (logoImage != null) {
                id = R.id.brand_logo_container;
                FrameLayout logoContainer = (FrameLayout) ViewBindings.findChildViewById(itemView, R.id.brand_logo_container);
                if (logoContainer != null) {
                    id = R.id.brandName_text;
                    TextView nameText = (TextView) ViewBindings.findChildViewById(itemView, R.id.brandName_text);
                    if (nameText != null) {
                        // The logo container is only checked for presence, and the root fills two
                        // binding slots.
                        LinearLayout root = (LinearLayout) itemView;
                        app.binding.FiveViewRowBinding binding = new app.binding.FiveViewRowBinding(root, letterText, logoImage, nameText, root);
                        return new LinearBindingHolder(binding);
                    }
                }
            }
        }

        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Cancels the name text's view animator and releases the logo's Glide request before the
        // holder is reused.
        LinearBindingHolder binding = (LinearBindingHolder) holder;
        app.binding.FiveViewRowBinding viewBinding = binding.binding;
        ((TextView) viewBinding.j_2).animate().cancel();
        Glide.with(this.context).clear((ShapeableImageView) viewBinding.i);
    }

    public final void updateSelection(app.binding.FiveViewRowBinding viewBinding, boolean isActive, boolean animate) {
        LinearLayout rootView = (LinearLayout) viewBinding.k;
        TextView nameText = (TextView) viewBinding.j_2;
        rootView.setSelected(isActive);
        int textColorRes = isActive ? R.color.brand_sidebar_text_active : R.color.brand_sidebar_text_inactive;
        int targetColor = this.context.getColor(textColorRes);
        nameText.animate().cancel();
        if (animate) {
            int currentColor = nameText.getCurrentTextColor();
            // Animates only when the colors differ: a 160 ms decelerating fraction from 0 to 1
            // goes to TextColorUpdateListener with the start and end colors. Otherwise the color
            // is set at once.
            if (currentColor != targetColor) {
                ValueAnimator changeAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
                changeAnimator.setDuration(160L);
                changeAnimator.setInterpolator(new DecelerateInterpolator());
                changeAnimator.addUpdateListener(new TextColorUpdateListener(viewBinding, this, currentColor, targetColor));
                changeAnimator.start();
            } else {
                nameText.setTextColor(targetColor);
            }
        } else {
            nameText.setTextColor(targetColor);
        }
        // Style 1 is Typeface.BOLD and 0 is Typeface.NORMAL, so the active row's name is bold.
        int style = isActive ? 1 : 0;
        nameText.setTypeface(null, style);
    }

    public final Integer findPositionByBrandId(int brandId) {
        // Ids of 0 or below are never searched, so brands without an id, which are read as 0
        // elsewhere, never get a selection payload from here.
        if (brandId <= 0) {
            return null;
        } else {
            Iterator iterator = this.brands.iterator();
            int position = 0;
            int foundPosition = -1;
            while (iterator.hasNext()) {
                BrandData brand = (BrandData) iterator.next();
                Integer candidateId = brand.getBrandId();
                // Stops at the first brand with a matching id; if none matches, the result is
                // null.
                if (candidateId != null && candidateId.intValue() == brandId) {
                    foundPosition = position;
                    break;
                }

                ++position;
            }

            Integer index = foundPosition;
            return index == -1 ? null : index;
        }
    }

    public final void setSelectedBrandId(int brandId) {
        int previousSelectedBrandId = this.selectedBrandId;
        // Setting the current id again does nothing. Otherwise, each of the old and new rows found
        // in the list gets a single-item change with the selection payload, so switching from 3 to
        // 7 restyles just those two rows.
        if (previousSelectedBrandId != brandId) {
            this.selectedBrandId = brandId;
            Integer previousIndex = this.findPositionByBrandId(previousSelectedBrandId);
            if (previousIndex != null) {
                this.notifyItemRangeChanged(previousIndex.intValue(), 1, "selection");
            }

            Integer currentIndex = this.findPositionByBrandId(brandId);
            if (currentIndex != null) {
                this.notifyItemRangeChanged(currentIndex.intValue(), 1, "selection");
            }
        }

    }

}
