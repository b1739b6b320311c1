/*
 * Forwards clicks on the expense report time-filter options to one of five static setup handlers
 * on the reports activity. Each instance passes the same shared value box, all five option layouts
 * and their five images, plus the clicked view, so a handler can update every option, not only the
 * one clicked. The type code fixed at construction selects the handler.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.my.carocushion.ui.ExpenseReportsActivity;
import kotlin.jvm.internal.Ref;

public final class ExpenseReportsClickListener implements View.OnClickListener {
    // Selects which time-filter handler this shared listener dispatches to.
    public final int type;
    /**
     * This is Kotlin's mutable box for a captured local. The listener keeps the box itself, so a
     * handler reads whatever the box holds at click time and may replace it. Every listener built
     * with the same box sees that change.
     */
    public final Ref.ObjectRef binding;
    public final LinearLayout layoutOne;
    public final LinearLayout layoutTwo;
    public final LinearLayout layoutThree;
    public final LinearLayout layoutFour;
    public final LinearLayout layoutFive;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFour;
    public final ImageView imageFive;

    /**
     * Layouts and images are given in matching order, one to five, and the type code comes last.
     */
    public ExpenseReportsClickListener(Ref.ObjectRef valueHolder, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, int i) {
        this.type = i;
        this.binding = valueHolder;
        this.layoutOne = linearLayout;
        this.layoutTwo = linearLayout2;
        this.layoutThree = linearLayout3;
        this.layoutFour = linearLayout4;
        this.layoutFive = linearLayout5;
        this.imageOne = imageView;
        this.imageTwo = imageView2;
        this.imageThree = imageView3;
        this.imageFour = imageView4;
        this.imageFive = imageView5;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        // The locals are named out of field order, but each call below still passes the images as
        // one, two, three, four, five, matching the constructor order.
        ImageView imageView = this.imageFour;
        Ref.ObjectRef valueHolder = this.binding;
        LinearLayout linearLayout = this.layoutOne;
        LinearLayout linearLayout2 = this.layoutTwo;
        LinearLayout linearLayout3 = this.layoutThree;
        LinearLayout linearLayout4 = this.layoutFour;
        LinearLayout linearLayout5 = this.layoutFive;
        ImageView imageView2 = this.imageOne;
        ImageView imageView3 = this.imageTwo;
        ImageView imageView4 = this.imageThree;
        ImageView imageView5 = this.imageFive;
        // Every branch passes identical arguments and only the target differs. Codes 0 to 3 are
        // fixed, and any other value takes the last handler.
        switch (i) {
            case 0:
                ExpenseReportsActivity.setupTimeFilterOptions$lambda$5$lambda$4(valueHolder, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, imageView2, imageView3, imageView4, imageView, imageView5, view);
                return;
            case 1:
                ExpenseReportsActivity.setupTimeFilterOptions$lambda$3$lambda$2(valueHolder, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, imageView2, imageView3, imageView4, imageView, imageView5, view);
                return;
            case 2:
                ExpenseReportsActivity.setupTimeFilterOptions$lambda$9$lambda$8(valueHolder, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, imageView2, imageView3, imageView4, imageView, imageView5, view);
                return;
            case 3:
                ExpenseReportsActivity.setupTimeFilterOptions$lambda$11$lambda$10(valueHolder, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, imageView2, imageView3, imageView4, imageView, imageView5, view);
                return;
            default:
                ExpenseReportsActivity.setupTimeFilterOptions$lambda$7$lambda$6(valueHolder, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, imageView2, imageView3, imageView4, imageView, imageView5, view);
                return;
        }
    }
}
