/*
 * Adapts a list for a RecyclerView in one of several view types: type 2 shows an employee's
 * piece-entry line items, and the default type shows pages as zoomable bitmaps. onCreateViewHolder
 * builds the holder for the current viewType, and onBindViewHolder fills it from items at the
 * position, with host cast to the owning screen where needed. The PDF constructor fixes viewType
 * at 3, so that adapter always creates PhotoView holders and binds Bitmaps. Each bound page also
 * gets a scale listener built with this adapter.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.my.carocushion.R;
import com.my.carocushion.data.response.EmployeePieceLineItem;
import com.my.carocushion.ui.EmployeePieceEntriesActivity;

import kotlin.text.StringsKt;
import com.github.chrisbanes.photoview.PhotoViewAttacher;

import java.text.NumberFormat;
import java.util.List;

public final class EmployeeListAdapter extends RecyclerView.Adapter {
    // Record: the cases/members that the built copy (src/main/java/app/listeners/EmployeeListAdapter.java) leaves out; the rest of this class stands there.

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            case 2:
                return new ObservingCardViewHolder(app.binding.FiveViewRowBinding.e(LayoutInflater.from(viewGroup.getContext()), viewGroup));
            // Covers viewType 3, set by the PDF constructor, and any other value. Each row is a
            // full-size zoomable page.
            default:
                Context context = viewGroup.getContext();
                // The PhotoView is built in code with no attribute set, so every zoom setting
                // below comes only from these calls.
                PhotoView photoView = new PhotoView(context, null);
                // -1 is MATCH_PARENT in both directions, so each page fills the list item.
                photoView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                PhotoViewAttacher photoViewAttacher = photoView.getAttacher();
                // validate the zoom levels, then store min, mid and max scale
                // The three scales must stay ordered min <= mid <= max, as setScaleLevels checks.
                // Page rebinds reset to 1.0, which is the minimum.
                photoViewAttacher.setScaleLevels(1.0f, 2.5f, 5.0f);
                // Zoom animation runs for 220 ms.
                photoView.setZoomTransitionDuration(220);
                // When the image is panned to an edge, further drags go to the parent, so the
                // surrounding list can still scroll between pages.
                photoView.setAllowParentInterceptOnEdge(true);
                // 0 is fully transparent, so whatever is behind the page shows around the bitmap.
                photoView.setBackgroundColor(0);
                return new PdfPageViewHolder(photoView);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Both methods switch on the same viewType, so as long as it is unchanged, each bind
        // branch casts the holder made by the matching create branch.
        switch (this.viewType) {
            case 2:
                ObservingCardViewHolder observingCardViewHolder = (ObservingCardViewHolder) viewHolder;
                EmployeePieceEntriesActivity employeePieceEntriesActivity = (EmployeePieceEntriesActivity) this.host;
                EmployeePieceLineItem employeePieceLineItem = (EmployeePieceLineItem) this.items.get(i);
                app.binding.FiveViewRowBinding lineViews = observingCardViewHolder.owner;
                ((ImageButton) lineViews.h).setVisibility(8);
                TextView textView8 = (TextView) lineViews.j_2;
                String name = employeePieceLineItem.getName();
                if (name == null) {
                    // A null or blank name shows as "—".
                    name = "";
                }
                if (StringsKt.isBlank(name)) {
                    name = "—";
                }
                textView8.setText(name);
                Double quantity = employeePieceLineItem.getQuantity();
                // A missing quantity, rate or amount is formatted as 0 rather than left blank.
                String formatPiecesQty = employeePieceEntriesActivity.formatPiecesQty(quantity != null ? quantity.doubleValue() : 0.0d);
                Double rate = employeePieceLineItem.getRate();
                ((TextView) lineViews.i).setText(employeePieceEntriesActivity.getString(R.string.employee_piece_entry_line_meta, formatPiecesQty, employeePieceEntriesActivity.currency.format(rate != null ? rate.doubleValue() : 0.0d)));
                TextView textView9 = (TextView) lineViews.k;
                // The amount uses the same currency formatter as the rate, so both follow its
                // locale and symbol.
                NumberFormat numberFormat = employeePieceEntriesActivity.currency;
                Double amount = employeePieceLineItem.getAmount();
                textView9.setText(numberFormat.format(amount != null ? amount.doubleValue() : 0.0d));
                return;
            default:
                PhotoView photoView = ((PdfPageViewHolder) viewHolder).photoView;
                // In this mode the list elements are page Bitmaps.
                photoView.setImageBitmap((Bitmap) this.items.get(i));
                PhotoViewAttacher photoViewAttacher = photoView.getAttacher();
                View view4 = photoView;
                // Resets zoom to 1.0 about the view centre without animation, so a recycled page
                // does not keep the previous page's zoom.
                photoViewAttacher.setScale(1.0f, view4.getRight() / 2, view4.getBottom() / 2, false);
                // A new scale listener is set on every bind and replaces the one from the holder's
                // previous page; it is given this adapter, not the page.
                photoView.setOnScaleChangeListener(new listeners.ScaleChangeListener(21, this));
                return;
        }
    }

    /**
     * Selects viewType 3, which takes the default branches: a PhotoView per page with a Bitmap
     * item.
     */
    public EmployeeListAdapter(List list, PdfPageViewer viewer) {
        this.viewType = 3;
        this.items = list;
        // The default branches never read host; only case 2 reads it, casting it to the
        // piece-entries screen.
        this.host = viewer;
    }
}
