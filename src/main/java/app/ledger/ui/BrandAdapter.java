/*
 * Shows brand cards with a trimmed name, an optional model count and an image. Images load only
 * for rows at or before selectedPosition; later rows keep a placeholder. revealUpTo moves that
 * boundary forward and asks RecyclerView to rebind only the newly revealed range, and
 * onBindViewHolder then starts the Glide load. Each image view's tag records what the view last
 * showed: "lazy:" plus the url while the row is hidden, or the bare url once it is revealed.
 * Rebinding the same row therefore skips redundant clears and loads. onViewRecycled wipes both the
 * tag and the request, so a reused holder starts fresh.
 */
package app.ledger.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.my.carocushion.R;
import com.my.carocushion.Utils.MultiClickListener;
import com.my.carocushion.data.response.BrandData;
import com.my.carocushion.ui.MainActivity;

import app.listeners.MainActivityCallback;
import app.binding.BrandItemBinding;
import android.view.LayoutInflater;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.ranges.RangesKt;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Adapter for the brand list. Rows after {@code selectedPosition} only show a
 * placeholder image until {@link #revealUpTo(int)} reaches them.
 */
public final class BrandAdapter extends RecyclerView.Adapter {
    /**
     * Context for string resources and for every Glide request this adapter makes.
     */
    public final MainActivity activity;
    public final List brands;
    /**
     * Fallback that maps a brand id to a model count, used when the brand itself carries no
     * positive count.
     */
    public final Function1 countModels;

    /**
     * Edge length passed to Glide's override as both width and height; it is computed once, on
     * first use.
     */
    public final Lazy imageSize;
    public final MainActivityCallback onBrandClick;
    public final MainActivityCallback onMenuClick;
    public final MainActivityCallback onLogoClick;
    /**
     * If either this or selectable is true, the card's menu button is shown.
     */
    public boolean inSelectionMode;
    // What the user may do to a brand, from the server's permissions; the card menu offers these.
    public boolean canEdit;
    public boolean canDelete;
    public boolean selectable;
    /**
     * Index of the last row whose image may load; -1 means no row has been revealed, and
     * revealUpTo only ever raises it.
     */
    public int selectedPosition;

    public BrandAdapter(List brandList, MainActivity brandImage, MainActivityCallback onBrand, MainActivityCallback menuView, MainActivityCallback brandName, MainActivityCallback countModels) {
        super();

        // Only brandList is null-checked; the activity and the callbacks are stored as given.
        Intrinsics.checkNotNullParameter(brandList, "brandList");

        this.brands = brandList;
        this.activity = brandImage;
        this.onBrandClick = onBrand;
        this.onMenuClick = menuView;
        this.onLogoClick = brandName;
        inSelectionMode = false;
        selectable = false;
        // Starting at -1 keeps every row on the placeholder until revealUpTo is first called.
        selectedPosition = -1;
        this.countModels = countModels;
        DispatchingFunction dispatching = new DispatchingFunction(0, this);
        // The function passed to LazyKt.lazy runs on the first image load, not here at
        // construction.
        imageSize = LazyKt.lazy(dispatching);
    }

    @Override
    public final int getItemCount() {
        return this.brands.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BrandViewHolder viewHolder = (BrandViewHolder) holder;
        BrandData brand = (BrandData) this.brands.get(position);
        BrandItemBinding binding = viewHolder.binding;

        String brandName = brand.getBrandName();
        // Trimmed so leading or trailing whitespace in the data is not shown; a null name becomes
        // empty text.
        String trimmedName = brandName != null ? StringsKt.trim(brandName).toString() : null;
        TextView nameText = binding.brandNameText;
        ImageButton menuButton = binding.brandMenuBtn;
        TextView countText = binding.brandStatusText;
        nameText.setText(trimmedName == null ? "" : trimmedName);

        // Use the brand's own model count; if missing or zero, ask the callback.
        Number modelsCount = brand.getModelsCount();
        // A count of zero or below counts as missing. For example, a brand count of 0 with a
        // callback result of 5 shows 5, while 0 from both hides the text.
        if (modelsCount != null && modelsCount.intValue() <= 0) {
            modelsCount = null;
        }
        if (modelsCount == null) {
            // This call repeats on every bind of such a brand, and its result must be an Integer
            // or null to pass the cast.
            modelsCount = (Integer) countModels.invoke(brand.getBrandId());
            if (modelsCount != null && modelsCount.intValue() <= 0) {
                modelsCount = null;
            }
        }
        Context context = this.activity;
        if (modelsCount != null) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            countText.setVisibility(0);
            countText.setText(context.getString(R.string.brand_models_count, modelsCount));
        } else {
            countText.setVisibility(8);
        }

        String imageUrl = brand.getBrandImage();
        String trimmedUrl = imageUrl != null ? StringsKt.trim(imageUrl).toString() : null;
        // A null or blank url becomes "", which a revealed row handles in the placeholder branch
        // below.
        String imageUrl2 = trimmedUrl != null ? trimmedUrl : "";
        ShapeableImageView imageView = binding.brandImage;
        Object existingTag = imageView.getTag();
        // A tag that is not a String counts as no cached url.
        String cachedUrl = existingTag instanceof String ? (String) existingTag : null;
        // With selectedPosition 3, rows 4 and later take this branch and keep the placeholder.
        if (position > selectedPosition) {
            // Not revealed yet: show the placeholder and remember the url as a lazy tag.
            if (!Intrinsics.areEqual(cachedUrl, "lazy:".concat(imageUrl2))) {
                imageView.setTag("lazy:".concat(imageUrl2));
                RequestManager glideRequest = Glide.with(context);
                // Cancels any earlier load into this view so that it cannot replace the
                // placeholder.
                glideRequest.clear(imageView);
                imageView.setImageResource(R.drawable.brand_image_placeholder);
                imageView.setAlpha(1.0F);
            }
        } else if (imageUrl2.length() > 0) {
            imageView.setAlpha(1.0F);
            // A hidden row's tag "lazy:a.png" never equals "a.png", so a newly revealed row always
            // loads here.
            if (!Intrinsics.areEqual(cachedUrl, imageUrl2)) {
                imageView.setTag(imageUrl2);
                // The placeholder stays visible until Glide delivers the image.
                imageView.setImageResource(R.drawable.brand_image_placeholder);
                BaseRequestOptions request = (RequestBuilder) Glide.with(context).load(imageUrl2).fitCenter();
                Lazy imageSize = this.imageSize;
                // Uses the lazy size for both dimensions and automatic disk caching, and decodes
                // GIFs without animation.
                BaseRequestOptions sizedRequest = (RequestBuilder) ((RequestBuilder) request.override(((Number) imageSize.getValue()).intValue(),
                        ((Number) imageSize.getValue()).intValue())).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                ((RequestBuilder) sizedRequest.set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE)).into(imageView);
            }
        } else if (!Intrinsics.areEqual(cachedUrl, imageUrl2)) {
            imageView.setTag(imageUrl2);
            RequestManager glideRequest = Glide.with(context);
            glideRequest.clear(imageView);
            imageView.setImageResource(R.drawable.brand_image_placeholder);
            imageView.setAlpha(1.0F);
        }

        binding.rootView.setOnClickListener(new MultiClickListener(19, this, brand));

        boolean z = this.inSelectionMode || this.selectable;

        menuButton.setVisibility(z ? 0 : 8);
        // The listener receives the same flag that decided whether the menu button is visible.
        menuButton.setOnClickListener(new BrandClickListener(z, this, brand));

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_item, parent, false);
        // viewId always holds the id currently being looked up, so the exception below names the
        // first required child missing from the layout.
        int viewId = R.id.brandImage;
        ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(v, R.id.brandImage);
        if (imageView != null) {
            viewId = R.id.brand_image_container;
            // The container and the info row are only checked for presence; the binding does not
            // keep them.
            FrameLayout imageContainer = (FrameLayout) ViewBindings.findChildViewById(v, R.id.brand_image_container);
            if (imageContainer != null) {
                viewId = R.id.brand_info_row;
                LinearLayout infoRow = (LinearLayout) ViewBindings.findChildViewById(v, R.id.brand_info_row);
                if (infoRow != null) {
                    viewId = R.id.brand_menu_btn;
                    ImageButton menuButton = (ImageButton) ViewBindings.findChildViewById(v, R.id.brand_menu_btn);

                    if (menuButton != null) {
                        viewId = R.id.brandName_text;
                        TextView nameText = (TextView) ViewBindings.findChildViewById(v, R.id.brandName_text);
                        if (nameText != null) {
                            viewId = R.id.brand_status_text;
                            TextView statsText = (TextView) ViewBindings.findChildViewById(v, R.id.brand_status_text);
                            if (statsText != null) {
                                // The inflated root must be a MaterialCardView, or this cast
                                // throws.
                                BrandItemBinding brandBinding = new BrandItemBinding((MaterialCardView) v, imageView, menuButton, nameText, statsText);
                                return new BrandViewHolder(brandBinding);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = v.getResources().getResourceName(viewId);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder recycled) {
        BrandViewHolder holder = (BrandViewHolder) recycled;

        Intrinsics.checkNotNullParameter(holder, "holder");

        BrandItemBinding binding = holder.binding;
        // Clearing the tag makes the next bind of this holder reload, instead of matching a url
        // that is no longer shown.
        binding.brandImage.setTag(null);

        RequestManager glideRequest = Glide.with((Context) activity);
        ShapeableImageView brandImage = binding.brandImage;
        // Cancelling the request stops a late result from landing on a view that now shows another
        // brand.
        glideRequest.clear(brandImage);
    }

    public final void revealUpTo(int position) {
        List brands = this.brands;
        // An empty list has nothing to reveal, so selectedPosition stays as it is.
        if (brands.size() == 0) return;

        // The count is clamped to 1..size: revealUpTo(0) still reveals row 0, and revealUpTo(50)
        // on 10 brands reveals all 10.
        int maxPos = RangesKt.coerceIn(position, 1, brands.size());
        // oldShown is the number of rows already revealed; for example, selectedPosition 3 gives
        // 4.
        int oldShown = selectedPosition + 1;
        // The boundary never moves back; asking for fewer rows than are already revealed does
        // nothing.
        if (maxPos <= oldShown) return;
        // Guards against selectedPosition being set below -1 through the public field.
        int fromRevealed = oldShown < 0 ? 0 : oldShown;

        int count = maxPos - fromRevealed;
        // Example: from -1, revealUpTo(4) sets selectedPosition to 3 and rebinds rows 0 through 3,
        // which then take the loading branch.
        selectedPosition = maxPos - 1;
        if (count > 0) {
            notifyItemRangeChanged(fromRevealed, count, null);
        }
    }

}
