/*
 * Binds each RetailerItem to a card showing initials derived from the name, plus the name, mobile,
 * a type badge and an optional address row. onCreateViewHolder checks the inflated layout for
 * every required child before building the binding, and onBindViewHolder fills it. Missing fields
 * fall back to placeholder strings or hidden views. Taps on the card and on the menu button go to
 * separate listener objects built with this adapter and the item. The menu button appears only
 * when editing or deleting is allowed.
 */
package app.ledger.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;
import com.my.carocushion.Utils.ItemClickDispatcher;
import com.my.carocushion.data.response.RetailerItem;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * RecyclerView adapter for the retailer list.
 */
public final class RetailerAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference and never copied or changed here, so callers must notify the adapter after
     * changing it.
     */
    public final List items;
    /**
     * When both this and isDeletable are false, the row's menu button is hidden.
     */
    public final boolean isEditable;
    public final boolean isDeletable;
    public final Function1 onItemClick;
    public final Function1 onEditClick;
    public final Function1 onDeleteClick;

    public RetailerAdapter(List items, boolean isEditable, boolean isDeletable, Function1 onItemClick,
            Function1 onEditClick, Function1 onDeleteClick) {
        super();
        this.items = items;
        this.isEditable = isEditable;
        this.isDeletable = isDeletable;
        this.onItemClick = onItemClick;
        this.onEditClick = onEditClick;
        this.onDeleteClick = onDeleteClick;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CardRowHolder holder = (CardRowHolder) viewHolder;
        app.binding.EightViewCardBinding binding = holder.binding;
        RetailerItem item = (RetailerItem) this.items.get(position);
        Context context = holder.itemView.getContext();
        String name = item.getName();
        String addressText = "";
        // A null name is shown as empty text and produces "?" initials.
        if (name == null) {
            name = "";
        }

        TextView initialsView = (TextView) binding.e;
        View menuButton = (ImageButton) binding.b;
        // Trimming first means leading or trailing spaces do not create empty pieces at the ends.
        CharSequence trimmedName = StringsKt.trim((CharSequence) name).toString();
        // Split the trimmed name on runs of whitespace
        Pattern pattern = Pattern.compile("\\s+");
        Matcher matcher = pattern.matcher(trimmedName);
        Iterable parts;
        // With no whitespace in the name, the whole trimmed name is a single part. An empty name
        // therefore yields one empty part, which the blank filter below removes.
        if (!matcher.find()) {
            parts = CollectionsKt.listOf(trimmedName.toString());
        } else {
            ArrayList pieces = new ArrayList(10);
            int start = 0;
            // Each match closes the piece before it, and the tail after the last match is added
            // after the loop. "North  Star Traders" splits into "North", "Star" and "Traders".
            do {
                pieces.add(trimmedName.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            pieces.add(trimmedName.subSequence(start, trimmedName.length()).toString());
            parts = pieces;
        }

        ArrayList words = new ArrayList();
        for (Object part : parts) {
            if (!StringsKt.isBlank((String) part)) {
                words.add(part);
            }
        }

        // Initials: first two letters of a single word, or first letters of the first two words
        String initials;
        // "North Star Traders" gives "NS" and "delta" gives "DE". A one-letter name gives a single
        // letter, because take stops at the string's length.
        if (words.isEmpty()) {
            initials = "?";
        } else if (words.size() == 1) {
            initials = StringsKt.take((String) words.get(0), 2).toUpperCase(Locale.ROOT);
        } else {
            initials = ("" + StringsKt.first((CharSequence) words.get(0))
                    + StringsKt.first((CharSequence) words.get(1))).toUpperCase(Locale.ROOT);
        }

        initialsView.setText(initials);
        ((TextView) binding.g).setText(name);
        TextView mobileView = (TextView) binding.f;
        String mobile = item.getMobile();
        String trimmedAddress = null;
        // A null or blank mobile both fall back to the no_mobile string resource.
        if (mobile != null) {
            if (StringsKt.isBlank(mobile)) {
                mobile = null;
            }
            if (mobile == null) {
                mobile = context.getString(R.string.no_mobile);
            }
        } else {
            mobile = context.getString(R.string.no_mobile);
        }

        mobileView.setText(mobile);
        TextView typeBadge = (TextView) binding.h;
        String type = item.getType();
        String typeLabel;
        // Only an exact "retail" or "walk-in" matches. Any other value, including null or
        // different casing, is labelled as a dealer.
        if (Objects.equals(type, "retail")) {
            typeLabel = context.getString(R.string.retailer_type_retail);
        } else if (Objects.equals(type, "walk-in")) {
            typeLabel = context.getString(R.string.retailer_type_walk_in);
        } else {
            typeLabel = context.getString(R.string.retailer_type_dealer);
        }

        typeBadge.setText(typeLabel);
        // A null or whitespace-only address becomes empty text, which also hides the address row
        // below.
        String address = item.getAddress();
        if (address != null) {
            trimmedAddress = StringsKt.trim((CharSequence) address).toString();
        }
        if (trimmedAddress != null) {
            addressText = trimmedAddress;
        }

        ((LinearLayout) binding.c).setVisibility(!StringsKt.isBlank(addressText) ? View.VISIBLE : View.GONE);
        ((TextView) binding.d).setText(addressText);
        ((MaterialCardView) binding.a).setOnClickListener(new com.my.carocushion.Utils.MultiClickListener(29, this, item));
        menuButton.setVisibility(!this.isEditable && !this.isDeletable ? View.GONE : View.VISIBLE);
        menuButton.setOnClickListener(new DispatchClickListener2(context, this, item, 0));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_retailer, parent, false);
        // missingId is advanced before each lookup, so when a lookup returns null the exception
        // below names exactly that view.
        int missingId = R.id.btnRetailerMenu;
        ImageButton menuButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnRetailerMenu);
        if (menuButton != null) {
            missingId = R.id.retailerAddressRow;
            LinearLayout addressRow = (LinearLayout) ViewBindings.findChildViewById(view, R.id.retailerAddressRow);
            if (addressRow != null) {
                missingId = R.id.retailerItemAddress;
                TextView addressView = (TextView) ViewBindings.findChildViewById(view, R.id.retailerItemAddress);
                if (addressView != null) {
                    missingId = R.id.retailerItemInitials;
                    TextView initialsView = (TextView) ViewBindings.findChildViewById(view, R.id.retailerItemInitials);
                    if (initialsView != null) {
                        missingId = R.id.retailerItemMobile;
                        TextView mobileView = (TextView) ViewBindings.findChildViewById(view, R.id.retailerItemMobile);
                        if (mobileView != null) {
                            missingId = R.id.retailerItemName;
                            TextView nameView = (TextView) ViewBindings.findChildViewById(view, R.id.retailerItemName);
                            if (nameView != null) {
                                missingId = R.id.retailerTypeBadge;
                                TextView typeBadge = (TextView) ViewBindings.findChildViewById(view, R.id.retailerTypeBadge);
                                if (typeBadge != null) {
                                    // Reached only when all seven children were found. The card
                                    // root is the inflated view itself.
                                    app.binding.EightViewCardBinding binding =
                                            new app.binding.EightViewCardBinding((MaterialCardView) view,
                                                    menuButton, addressRow, addressView, initialsView, mobileView,
                                                    nameView, typeBadge);
                                    return new CardRowHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when any lookup failed. Throws NullPointerException carrying the missing id's
        // resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
