package app.listeners;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BillDetailProductBinding;
import app.binding.ItemSubscriptionPlanStripBinding;
import app.ledger.ui.ClickListener;
import app.ledger.ui.ScrollStateViewHolder;
import app.ledger.ui.StripTheme;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import com.my.carocushion.R;
import com.my.carocushion.Utils.FeatureLine;
import com.my.carocushion.Utils.MultiClickListener;
import com.my.carocushion.Utils.PlanFeatures;
import com.my.carocushion.data.response.EmployeeCompanyLeaveRow;
import com.my.carocushion.data.response.SubscriptionCardData;
import com.my.carocushion.ui.EmployeeAbsentManagementActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlin.Pair;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public final class EmployeeAndPlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0: employee picker rows, otherwise: subscription plan cards
    public final int mode;
    public final Object host;
    public final List items;
    public final Object selection;
    public List rows;

    /**
     * The plan-card mode: the selected id marks the current plan, and the function goes to the
     * choose-plan click listener.
     */
    public EmployeeAndPlanAdapter(List items, Integer selectedId, Function1 onChoosePlan) {
        super();
        this.mode = 1;
        this.items = items;
        this.selection = selectedId;
        this.host = onChoosePlan;
        // Plan mode keeps the two strip themes here. Binding picks one with position modulo the
        // list size, so this list must not be empty.
        this.rows = ArraysKt.asList(new StripTheme[]{
                new StripTheme(R.drawable.subscription_plan_strip_popular_bg,
                        R.drawable.plan_strip_wave_orange, R.drawable.subscription_choose_plan_btn_bg,
                        R.drawable.subscription_save_offer_orange_bg, R.drawable.subscription_save_icon_orange_bg,
                        R.color.brand_orange),
                new StripTheme(R.drawable.subscription_plan_strip_purple_bg, R.drawable.plan_strip_wave_purple,
                        R.drawable.subscription_choose_plan_purple_btn_bg, R.drawable.subscription_save_offer_purple_bg,
                        R.drawable.subscription_save_icon_purple_bg, R.color.brand_purple)});
    }

    /**
     * The employee picker mode: rows come from the activity's list, and the callbacks are stored
     * in the selection field.
     */
    public EmployeeAndPlanAdapter(EmployeeAbsentManagementActivity activity, List all, EmployeeAbsentCallbacks callbacks) {
        super();
        this.mode = 0;
        this.host = activity;
        this.items = all;
        this.selection = callbacks;
        // Employee mode binds from its own copy of the list, while the count and binding both read
        // this copy.
        this.rows = CollectionsKt.toList(all);
    }

    @Override
    public final int getItemCount() {
        // In employee mode the count comes from the copied rows, not the list passed in.
        switch (mode) {
            case 0:
                return rows.size();
            default:
                return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int mode = this.mode;
        String name = "";
        switch (mode) {
            case 0: {
                EmployeeSelectViewHolder rowHolder = (EmployeeSelectViewHolder) holder;
                EmployeeAbsentManagementActivity activity = (EmployeeAbsentManagementActivity) this.host;
                BillDetailProductBinding binding = rowHolder.binding;
                EmployeeCompanyLeaveRow row = (EmployeeCompanyLeaveRow) this.rows.get(position);
                String rowName = row.getName();
                if (rowName != null) {
                    name = rowName;
                }
                Integer leaveCount = row.getLeaveCount();
                int count;
                // A missing leave count is treated as zero.
                if (leaveCount != null) {
                    count = leaveCount;
                } else {
                    count = 0;
                }
                // The name is "" when the row has no name, so initials and the label never get
                // null.
                binding.avatar.setText(activity.initialsFor(name));
                binding.name.setText(name);
                // Zero or fewer leaves use the none text. Exactly one leave and larger counts use
                // two separate strings.
                binding.meta.setText(count <= 0 ? activity.getString(R.string.employee_select_meta_none)
                        : count == 1
                        ? activity.getString(R.string.employee_select_meta_leaves, Integer.valueOf(count))
                        : activity.getString(R.string.employee_select_meta_leaves_other, Integer.valueOf(count)));
                binding.root.setOnClickListener(new MultiClickListener(3, this, row));
                return;
            }
            default: {
                ScrollStateViewHolder planHolder = (ScrollStateViewHolder) holder;
                SubscriptionCardData data = (SubscriptionCardData) this.items.get(position);
                ItemSubscriptionPlanStripBinding binding = planHolder.binding;
                View frame = binding.frame;
                View icon = binding.icon;
                TextView badge = (TextView) binding.badge;
                TextView note = (TextView) binding.note;
                View saveOffer = (LinearLayout) binding.saveOffer;
                ImageView actionView = (ImageView) binding.actionView;
                ViewGroup features = binding.features;
                TextView actionText = binding.actionText;
                View action = binding.action;
                TextView status = binding.status;
                Context context = frame.getContext();
                EmployeeAndPlanAdapter adapter = planHolder.listener;
                Integer selectedId = (Integer) adapter.selection;
                List themes = adapter.rows;
                // The card is the current plan only when a selected id is set and equals this
                // plan's id; a null selection marks no card.
                boolean isCurrent = selectedId != null && data.getId() == selectedId.intValue();
                boolean mostPopular = data.isMostPopular();

                // Prefer the explicit save percent (1..99), else derive it from the original price.
                Number savePercent = data.getSavePercent();
                Integer saveValue;
                computeSave: {
                    if (savePercent != null) {
                        int percent = savePercent.intValue();
                        // An explicit percent outside 1..99 is discarded, and the value is then
                        // derived from the original price, the same as when no percent is given.
                        if (1 > percent || percent >= 100) {
                            savePercent = null;
                        }
                        if (savePercent != null) {
                            saveValue = savePercent.intValue();
                            break computeSave;
                        }
                    }
                    Double originalPrice = data.getOriginalPrice();
                    double original;
                    // No save value when the original price is missing or not positive, the price
                    // is negative, or the price is not below the original; this also rules out
                    // dividing by zero.
                    if (originalPrice != null && !((original = originalPrice) <= 0.0) && !(data.getPrice() < 0.0)
                            && !(data.getPrice() >= original)) {
                        // Percent saved is the price drop over the original, rounded half-to-even
                        // and clamped to 1..99, e.g. original 1200 and price 900 give
                        // (1200-900)/1200*100 = 25. A drop of 0.3% rounds to 0 and is lifted to 1,
                        // so any real discount still shows a badge.
                        saveValue = RangesKt.coerceIn((int) Math.rint((original - data.getPrice()) / original * 100.0), 1,
                                99);
                    } else {
                        saveValue = null;
                    }
                }

                // The most popular plan always takes the first theme; other cards alternate by
                // position, so with two themes even rows get the first and odd rows the second.
                StripTheme theme = (StripTheme) themes.get(mostPopular ? 0 : position % themes.size());
                int color = context.getColor(theme.accentColor);
                View extra = (LinearLayout) binding.extra;
                int stripBackground;
                // The current-plan strip outranks the popular strip, which outranks the theme's
                // own background.
                if (isCurrent) {
                    stripBackground = R.drawable.subscription_plan_strip_current_bg;
                } else if (mostPopular) {
                    stripBackground = R.drawable.subscription_plan_strip_popular_bg;
                } else {
                    stripBackground = theme.cardBg;
                }
                extra.setBackgroundResource(stripBackground);
                binding.row.setBackgroundResource(theme.waveBg);
                actionView.setImageResource(mostPopular ? R.drawable.crown_24 : R.drawable.ic_plan_star_header);
                actionView.setImageTintList(ColorStateList.valueOf(color));
                ((LinearLayout) binding.tag).setVisibility(mostPopular ? View.VISIBLE : View.GONE);
                saveOffer.setVisibility(saveValue != null && saveValue.intValue() > 0 ? View.VISIBLE : View.GONE);
                saveOffer.setBackgroundResource(theme.saveOfferBg);
                ((TextView) binding.label).setBackgroundResource(theme.saveIconBg);
                note.setTextColor(color);
                // The note text is only set when there is a saving; when there is none the note
                // keeps its old text, and it is not the view hidden above, so the save offer
                // visibility is what decides what is seen.
                if (saveValue != null && saveValue.intValue() > 0) {
                    note.setText(context.getString(R.string.subscription_save_up_to, saveValue));
                }

                TextView amount = binding.amount;
                String planName = data.getName();
                String trimmedName = StringsKt.trim((CharSequence) planName).toString();
                boolean blankName = StringsKt.isBlank(trimmedName);
                String placeholder = "\u2014";
                amount.setText(blankName ? placeholder : trimmedName);

                Double originalPrice = data.getOriginalPrice();
                Double originalAgain;
                // The struck-through original price shows only when it is above a non-negative
                // price. The else branch clears the text and the strike flag because recycled
                // holders keep the last card's state.
                if (originalPrice != null && (originalAgain = data.getOriginalPrice()) != null
                        && originalAgain > data.getPrice() && data.getPrice() >= 0.0) {
                    status.setVisibility(View.VISIBLE);
                    double original = originalPrice;
                    status.setText(PlanFeatures.formatPrice(data.getCurrency(), original));
                    status.setPaintFlags(status.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    status.setVisibility(View.GONE);
                    status.setText("");
                    status.setPaintFlags(status.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }
                double price = data.getPrice();
                badge.setText(PlanFeatures.formatPrice(data.getCurrency(), price));
                badge.setTextColor(color);

                TextView subtitle = binding.subtitle;
                String billingCycle = data.getBillingCycle();
                String cycle;
                if (billingCycle != null) {
                    // Cycle names are lower-cased with the root locale so matching does not change
                    // with the device language. A null or unknown cycle falls back to the
                    // per-month label.
                    cycle = billingCycle.toLowerCase(Locale.ROOT);
                } else {
                    cycle = null;
                }
                String cycleLabel;
                if (cycle == null) {
                    cycleLabel = context.getString(R.string.plan_price_per_month);
                } else {
                    switch (cycle) {
                        case "quarterly":
                        case "3-month":
                        case "3_month":
                            cycleLabel = context.getString(R.string.plan_price_per_3_months);
                            break;
                        case "yearly":
                        case "year":
                            cycleLabel = context.getString(R.string.plan_price_per_year);
                            break;
                        case "6_month":
                        case "semiannual":
                        case "semi_annual":
                        case "6-month":
                            cycleLabel = context.getString(R.string.plan_price_per_6_months);
                            break;
                        default:
                            cycleLabel = context.getString(R.string.plan_price_per_month);
                            break;
                    }
                }
                subtitle.setText(cycleLabel);

                // Feature rows are rebuilt on every bind; without clearing first, a recycled card
                // would pile up lines from earlier plans.
                features.removeAllViews();
                LayoutInflater inflater = LayoutInflater.from(context);
                ArrayList<FeatureLine> lines = new ArrayList<>();
                Number maxUsers = data.getMaxUsers();
                if (maxUsers != null) {
                    int userCount = maxUsers.intValue();
                    String usersLabel;
                    // A max users value of zero or less is shown as unlimited, not as a count.
                    if (userCount <= 0) {
                        usersLabel = context.getString(R.string.plan_max_users_unlimited);
                    } else {
                        usersLabel = context.getString(R.string.plan_max_users_up_to, Integer.valueOf(userCount));
                    }
                    lines.add(new FeatureLine(usersLabel, R.drawable.ic_plan_users_20));
                }
                Iterable featureKeys = data.getFeatures();
                EmptyList empty = EmptyList.INSTANCE;
                if (featureKeys == null) {
                    featureKeys = empty;
                }
                // The list is pre-sized to the feature count, or to 10 when the size cannot be
                // read.
                ArrayList<Pair> labeled = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(featureKeys, 10));
                for (String key : (Iterable<String>) featureKeys) {
                    String label = PlanFeatures.getFeatureLabel(key);
                    labeled.add(new Pair(label, key));
                }
                ArrayList<Pair> nonBlank = new ArrayList<>();
                // Features whose key maps to a blank label are dropped before any other rule runs,
                // so they never count as specific features.
                for (Pair pair : labeled) {
                    if (!StringsKt.isBlank((String) pair.getFirst())) {
                        nonBlank.add(pair);
                    }
                }
                // True when at least one feature is more specific than a generic "all modules" entry.
                boolean hasSpecificFeatures = false;
                for (Pair pair : nonBlank) {
                    if (!PlanFeatures.isAllModulesFeature((String) pair.getFirst())) {
                        hasSpecificFeatures = true;
                        break;
                    }
                }
                for (Pair pair : nonBlank) {
                    String label = (String) pair.getFirst();
                    String key = (String) pair.getSecond();
                    // The generic all-modules entries are kept only when nothing more specific is
                    // listed; one specific feature hides all of them.
                    if (!hasSpecificFeatures || !PlanFeatures.isAllModulesFeature(label)) {
                        lines.add(new FeatureLine(label, PlanFeatures.getFeatureIcon(key, label)));
                    }
                }

                List moduleAccess = data.getModuleAccess();
                if (moduleAccess == null) {
                    moduleAccess = empty;
                }
                boolean hasWildcard = false;
                for (Object module : moduleAccess) {
                    // A "*" entry, after trimming, counts as access to every module.
                    if (Intrinsics.areEqual(StringsKt.trim((CharSequence) (String) module).toString(), "*")) {
                        hasWildcard = true;
                        break;
                    }
                }
                if (hasWildcard) {
                    // With a wildcard, the all-modules line is added only if there are no specific
                    // features and no line already has that label, compared ignoring case.
                    if (!hasSpecificFeatures) {
                        String allModules = context.getString(R.string.plan_all_modules);
                        boolean alreadyListed = false;
                        for (FeatureLine line : lines) {
                            if (StringsKt.equals(line.title, allModules, true)) {
                                alreadyListed = true;
                                break;
                            }
                        }
                        if (!alreadyListed) {
                            lines.add(new FeatureLine(allModules, R.drawable.ic_plan_modules_20));
                        }
                    }
                } else if (!hasSpecificFeatures) {
                    // Without a wildcard or specific features, each module key is listed by its
                    // label, and blank labels are skipped.
                    for (String module : (List<String>) moduleAccess) {
                        String label = PlanFeatures.getFeatureLabel(module);
                        if (!StringsKt.isBlank(label)) {
                            lines.add(new FeatureLine(label, PlanFeatures.getFeatureIcon(module, label)));
                        }
                    }
                }

                // Drop duplicate labels, ignoring case and surrounding whitespace.
                HashSet<String> seen = new HashSet<>();
                ArrayList<FeatureLine> distinct = new ArrayList<>();
                for (FeatureLine line : lines) {
                    String lowerCase = line.title.toLowerCase(Locale.ROOT);
                    // Only the first line with a given normalized label is kept, so the users line
                    // and earlier features win over later duplicates.
                    if (seen.add(StringsKt.trim((CharSequence) lowerCase).toString())) {
                        distinct.add(line);
                    }
                }
                for (FeatureLine line : distinct) {
                    View view = inflater.inflate(R.layout.item_subscription_plan_feature, features, false);
                    TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.feature_title);
                    // A feature layout without the title view fails at once, with the resource
                    // name in the message.
                    if (title == null) {
                        String resourceName = view.getResources().getResourceName(R.id.feature_title);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    LinearLayout layout = (LinearLayout) view;
                    title.setText(line.title);
                    features.addView(layout);
                }

                // The current plan's button is disabled and its listener removed, so it cannot be
                // chosen again; the else branch restores both for recycled holders.
                if (isCurrent) {
                    actionText.setText(context.getString(R.string.plan_current_plan));
                    action.setBackgroundResource(R.drawable.subscription_current_plan_btn_bg);
                    actionText.setTextColor(context.getColor(R.color.brand_orange));
                    icon.setVisibility(View.GONE);
                    action.setEnabled(false);
                    action.setOnClickListener(null);
                } else {
                    String choiceName = StringsKt.trim((CharSequence) data.getName()).toString();
                    actionText.setText(context.getString(R.string.subscription_choose_named_plan,
                            !StringsKt.isBlank(choiceName) ? choiceName : placeholder));
                    action.setBackgroundResource(theme.chooseBtnBg);
                    actionText.setTextColor(context.getColor(R.color.white));
                    icon.setVisibility(View.VISIBLE);
                    action.setEnabled(true);
                    action.setOnClickListener(new ClickListener(1, adapter, data));
                }
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0: {
                // If avatar, meta or name is missing from the row layout, creation throws and
                // names the missing id.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_employee_select_row, parent, false);
                int missingId = R.id.employeeSelectAvatar;
                TextView avatar = (TextView) ViewBindings.findChildViewById(view, R.id.employeeSelectAvatar);
                if (avatar != null) {
                    missingId = R.id.employeeSelectMeta;
                    TextView meta = (TextView) ViewBindings.findChildViewById(view, R.id.employeeSelectMeta);
                    if (meta != null) {
                        missingId = R.id.employeeSelectName;
                        TextView nameView = (TextView) ViewBindings.findChildViewById(view, R.id.employeeSelectName);
                        if (nameView != null) {
                            LinearLayout layout = (LinearLayout) view;
                            BillDetailProductBinding binding = new BillDetailProductBinding(layout, avatar, meta, nameView);
                            return new EmployeeSelectViewHolder(binding);
                        }
                    }
                }
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            default: {
                // Every required view of the strip layout is looked up in turn. missingId always
                // holds the id being checked, so the exception names the first one that is absent.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscription_plan_strip, parent, false);
                int missingId = R.id.plan_strip_action;
                LinearLayout action = (LinearLayout) ViewBindings.findChildViewById(view, R.id.plan_strip_action);
                if (action != null) {
                    missingId = R.id.plan_strip_action_arrow;
                    ImageView actionArrow = (ImageView) ViewBindings.findChildViewById(view, R.id.plan_strip_action_arrow);
                    if (actionArrow != null) {
                        missingId = R.id.plan_strip_action_text;
                        TextView actionText = (TextView) ViewBindings.findChildViewById(view, R.id.plan_strip_action_text);
                        if (actionText != null) {
                            missingId = R.id.plan_strip_cycle;
                            TextView cycle = (TextView) ViewBindings.findChildViewById(view, R.id.plan_strip_cycle);
                            if (cycle != null) {
                                missingId = R.id.plan_strip_feature_scroll;
                                NestedScrollView featureScroll = (NestedScrollView) ViewBindings.findChildViewById(view,
                                        R.id.plan_strip_feature_scroll);
                                if (featureScroll != null) {
                                    missingId = R.id.plan_strip_features;
                                    LinearLayout features = (LinearLayout) ViewBindings.findChildViewById(view,
                                            R.id.plan_strip_features);
                                    if (features != null) {
                                        missingId = R.id.plan_strip_illustration;
                                        ImageView illustration = (ImageView) ViewBindings.findChildViewById(view,
                                                R.id.plan_strip_illustration);
                                        if (illustration != null) {
                                            missingId = R.id.plan_strip_name;
                                            TextView planName = (TextView) ViewBindings.findChildViewById(view,
                                                    R.id.plan_strip_name);
                                            if (planName != null) {
                                                missingId = R.id.plan_strip_original_price;
                                                TextView originalPrice = (TextView) ViewBindings.findChildViewById(view,
                                                        R.id.plan_strip_original_price);
                                                if (originalPrice != null) {
                                                    missingId = R.id.plan_strip_popular_badge;
                                                    LinearLayout popularBadge = (LinearLayout) ViewBindings.findChildViewById(view,
                                                            R.id.plan_strip_popular_badge);
                                                    if (popularBadge != null) {
                                                        missingId = R.id.plan_strip_price;
                                                        TextView price = (TextView) ViewBindings.findChildViewById(view,
                                                                R.id.plan_strip_price);
                                                        if (price != null) {
                                                            missingId = R.id.plan_strip_root;
                                                            LinearLayout stripRoot = (LinearLayout) ViewBindings.findChildViewById(view,
                                                                    R.id.plan_strip_root);
                                                            if (stripRoot != null) {
                                                                missingId = R.id.plan_strip_save_badge;
                                                                TextView saveBadge = (TextView) ViewBindings.findChildViewById(view,
                                                                        R.id.plan_strip_save_badge);
                                                                if (saveBadge != null) {
                                                                    missingId = R.id.plan_strip_save_hint;
                                                                    if ((TextView) ViewBindings.findChildViewById(view,
                                                                            R.id.plan_strip_save_hint) != null) {
                                                                        missingId = R.id.plan_strip_save_icon;
                                                                        TextView saveIcon = (TextView) ViewBindings.findChildViewById(view,
                                                                                R.id.plan_strip_save_icon);
                                                                        if (saveIcon != null) {
                                                                            missingId = R.id.plan_strip_save_offer;
                                                                            LinearLayout saveOffer = (LinearLayout) ViewBindings.findChildViewById(view,
                                                                                    R.id.plan_strip_save_offer);
                                                                            if (saveOffer != null) {
                                                                                missingId = R.id.plan_strip_wave;
                                                                                View wave = ViewBindings.findChildViewById(view,
                                                                                        R.id.plan_strip_wave);
                                                                                if (wave != null) {
                                                                                    FrameLayout root = (FrameLayout) view;
                                                                                    ItemSubscriptionPlanStripBinding binding = new ItemSubscriptionPlanStripBinding(root, action, actionArrow,
                                                                                            actionText, cycle, featureScroll, features, illustration,
                                                                                            planName, originalPrice, popularBadge, price, stripRoot,
                                                                                            saveBadge, saveIcon, saveOffer, wave);
                                                                                    return new ScrollStateViewHolder(this, binding);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
        }
    }
}
