/*
 * Runs one of several small actions as a Kotlin Function1, chosen by a case index fixed at
 * construction. The receiver and argument are captured up front, and invoke supplies the per-call
 * input. Cases 0–6 forward to DAO write helpers, with the input as the SQLite connection. Cases
 * 7–8 forward view events to an activity, and case 9 cancels a queued runnable. Cases 10–11 build
 * navigation options or perform a navigation. Every other index builds and shows a bottom-sheet
 * action menu for one seat row of an adapter.
 */
package com.my.carocushion.data.Database.Dao;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.navigation.AnimBuilder;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.Navigator;
import androidx.sqlite.SQLiteConnection;

import app.http2.ClickLambda;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.imageview.ShapeableImageView;
import com.my.carocushion.R;
import com.my.carocushion.Utils.DialogClickListener2;
import com.my.carocushion.Utils.DialogDismissListener;
import com.my.carocushion.Utils.DialogShowListener2;
import com.my.carocushion.Utils.ExpenseReportUtils;
import com.my.carocushion.Utils.NoOpClickListener;
import com.my.carocushion.data.Database.DataModel.RetailerPaymentSyncQueueEntity;
import com.my.carocushion.data.Database.DataModel.RetailerPaymentsCacheEntity;
import com.my.carocushion.data.Database.DataModel.SaleEntity;
import com.my.carocushion.data.Database.DataModel.SaleListMetaEntity;
import com.my.carocushion.data.Database.DataModel.SaleReportsMetaEntity;
import com.my.carocushion.data.Database.DataModel.SaleSyncQueueEntity;
import com.my.carocushion.data.response.SeatDetail;
import com.my.carocushion.data.response.SeatResModelKt;
import com.my.carocushion.ui.DisplayImageActivity;
import com.my.carocushion.ui.MainActivity;

import dispatch.HandlerDispatcher;

import app.coroutine.InitializerFunction;

import navigation.ArgumentsHolder;

import app.ledger.ui.AbstractViewHolder;
import app.ledger.ui.SeatActionTask;
import app.ledger.ui.SeatAdapter;

import tasks.PendingRunnable;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

public final class DaoActionFunction implements Function1 {
    /**
     * Selects the branch in invoke; 0 to 11 name specific cases, and any other value falls to the
     * seat-menu branch.
     */
    public final int caseIndex;
    /**
     * The first captured object; its runtime type must match what the chosen case casts it to, or
     * invoke throws ClassCastException.
     */
    public final Object receiver;
    /**
     * The second captured object, cast per case like receiver; for DAO cases it is the entity or
     * list to write.
     */
    public final Object argument;

    public DaoActionFunction(int caseIndex, Object receiver, Object argument) {
        this.caseIndex = caseIndex;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * The input's meaning depends on the case: a SQLiteConnection, a clicked View, a
     * NavOptionsBuilder or a NavBackStackEntry.
     */
    @Override
    public final Object invoke(Object input) {
        int caseIndex = this.caseIndex;
        // Shared Unit result returned by every case that has no value of its own.
        Unit unit = Unit.INSTANCE;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (caseIndex) {
            case 0:
                // Cases 0–6 pass the captured DAO and entity with the live connection, and return
                // whatever the helper returns.
                return RetailerLedgerDao_Impl.writePaymentSyncQueueEntity((RetailerLedgerDao_Impl) receiver, (RetailerPaymentSyncQueueEntity) argument, (SQLiteConnection) input);
            case 1:
                return RetailerLedgerDao_Impl.writePaymentsCacheEntity((RetailerLedgerDao_Impl) receiver, (RetailerPaymentsCacheEntity) argument, (SQLiteConnection) input);
            case 2:
                return SaleDao_Impl.writeSaleEntities((SaleDao_Impl) receiver, (List) argument, (SQLiteConnection) input);
            case 3:
                return SaleDao_Impl.writeSaleSyncQueueEntity((SaleDao_Impl) receiver, (SaleSyncQueueEntity) argument, (SQLiteConnection) input);
            case 4:
                return SaleDao_Impl.writeSaleListMeta((SaleDao_Impl) receiver, (SaleListMetaEntity) argument, (SQLiteConnection) input);
            case 5:
                return SaleDao_Impl.writeSaleEntity((SaleDao_Impl) receiver, (SaleEntity) argument, (SQLiteConnection) input);
            case 6:
                return SaleReportsDao_Impl.writeSaleReportsMeta((SaleReportsDao_Impl) receiver, (SaleReportsMetaEntity) argument, (SQLiteConnection) input);
            case 7:
                // Cases 7 and 8 take the captured View as receiver and the activity as argument,
                // and pass the event's View as the third parameter.
                return DisplayImageActivity.onViewEvent((View) receiver, (DisplayImageActivity) argument, (View) input);
            case 8:
                return MainActivity.onViewEvent((View) receiver, (MainActivity) argument, (View) input);
            case 9:
                HandlerDispatcher dispatcher = (HandlerDispatcher) receiver;
                PendingRunnable task = (PendingRunnable) argument;
                // Handler.removeCallbacks drops every still-queued post of this exact runnable; if
                // none is queued, nothing changes.
                dispatcher.handler.removeCallbacks(task);
                return unit;
            case 10:
                NavDestination destination = (NavDestination) receiver;
                NavController backStackHolder = ((ArgumentsHolder) argument).backStackHolder;
                // Case 10 mutates the builder in place and returns Unit; the navOptions DSL then
                // reads the builder's fields.
                NavOptionsBuilder builder = (NavOptionsBuilder) input;
                Intrinsics.checkNotNullParameter(builder, "$this$navOptions");
                AnimBuilder anim = builder.anim;
                // Both animation resources are set to 0 on every call, whatever the destination
                // type.
                anim.setEnter(0);
                anim.setExit(0);
                // Pops up to the graph's start destination unless the current destination's parent is in this hierarchy
                if (destination instanceof NavGraph) {
                    NavDestination.Companion companion = NavDestination.Companion;
                    // generateSequence yields the seed, then each value the step function returns,
                    // until it returns null. The loop ends early when an element equals the
                    // current destination's parent.
                    Iterator it = SequencesKt.generateSequence(destination, new InitializerFunction(9)).iterator();
                    NavDestination next;
                    NavDestination current;
                    do {
                        if (!it.hasNext()) {
                            NavGraph.Companion graphCompanion = NavGraph.Companion;
                            // Reached only when no element matched. A null current destination
                            // compares against null, and the non-null sequence elements never
                            // equal it, so this path is taken.
                            NavGraph graph = backStackHolder.getGraph();
                            // The throw below can occur only if the graph is null, since
                            // generateSequence over a null seed is empty.
                            Iterator it2 = SequencesKt.generateSequence(graph, new InitializerFunction(10)).iterator();
                            if (!it2.hasNext()) {
                                throw new NoSuchElementException("Sequence is empty.");
                            }
                            Object last = it2.next();
                            while (it2.hasNext()) {
                                last = it2.next();
                            }
                            // Takes the id of the sequence's last element as the pop target;
                            // inclusive means that destination itself is also popped.
                            builder.popUpToId = ((NavDestination) last).getId();
                            builder.inclusive = true;
                            return unit;
                        }
                        next = (NavDestination) it.next();
                        // Re-read on each pass, so the comparison uses the controller's
                        // destination at the moment of the check.
                        current = backStackHolder.getCurrentDestination();
                    } while (!Intrinsics.areEqual(next, current != null ? current.getParent() : null));
                }
                // Also reached for a destination that is not a NavGraph; such destinations get
                // only the animation settings and no pop target.
                return unit;
            case 11:
                NavBackStackEntry result = null;
                Navigator navigator = (Navigator) receiver;
                NavOptions navOptions = (NavOptions) argument;
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) input;
                Intrinsics.checkNotNullParameter(navBackStackEntry, "backStackEntry");
                // These arguments go to the navigator, and default arguments are merged into them
                // for any new entry.
                Bundle destArgs = navBackStackEntry.getArguments();
                NavDestination entryDestination = navBackStackEntry.getDestination();
                if (entryDestination != null) {
                    // The navigator may return a destination other than the requested one, or
                    // null. Null leaves result null, and the method returns null.
                    NavDestination navigatedTo = navigator.navigate(entryDestination, destArgs, navOptions);
                    if (navigatedTo != null) {
                        // When the navigator lands on the requested destination, the original
                        // entry is reused. Otherwise a new entry is created for the actual
                        // destination.
                        result = navigatedTo.equals(entryDestination) ? navBackStackEntry : navigator.getState().createBackStackEntry(navigatedTo, navigatedTo.addInDefaultArgs(destArgs));
                    }
                }
                return result;
            default:
                SeatAdapter adapter = (SeatAdapter) receiver;
                AbstractViewHolder holder = (AbstractViewHolder) argument;
                // The clicked view itself is unused, but a null input still throws here before any
                // work is done.
                Intrinsics.checkNotNullParameter((View) input, "<unused var>");
                // No detail for this holder means no menu, and the branch returns Unit.
                SeatDetail detail = adapter.getDetail(holder);
                if (detail != null) {
                    Integer availableStock = detail.getAvailableStock();
                    int intValue;
                    if (availableStock != null) {
                        // A null stock count is treated as 0, so the item counts as out of stock
                        // below.
                        intValue = availableStock;
                    } else {
                        intValue = 0;
                    }
                    // Either a zero count or the status string marks out-of-stock. For example,
                    // stock 5 with status "out_of_stock" is still out of stock.
                    boolean outOfStock = intValue == 0 || Intrinsics.areEqual(detail.getStockStatus(), "out_of_stock");
                    Context context = adapter.context;
                    boolean canEdit = adapter.canEdit;
                    boolean canManageStock = adapter.canManageStock;
                    boolean canDelete = adapter.canDelete;
                    boolean canDuplicate = adapter.canDuplicate;
                    // The five tasks are built before the open-sheet check, so they exist even
                    // when no sheet is shown. Their index selects the edit, mark-out, mark-in,
                    // duplicate or delete action.
                    SeatActionTask editTask = new SeatActionTask(adapter, detail, 0);
                    SeatActionTask markOutTask = new SeatActionTask(adapter, detail, 1);
                    SeatActionTask markInTask = new SeatActionTask(adapter, detail, 2);
                    SeatActionTask duplicateTask = new SeatActionTask(adapter, detail, 3);
                    SeatActionTask deleteTask = new SeatActionTask(adapter, detail, 4);
                    Intrinsics.checkNotNullParameter(context, "context");
                    // Only one seat menu sheet is shown at a time
                    Dialog openDialog = ExpenseReportUtils.sharedHolder;
                    // While a sheet stored in the shared holder is still showing, this tap builds
                    // nothing.
                    if (openDialog == null || !openDialog.isShowing()) {
                        View view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_seat_menu, null);
                        view.findViewById(R.id.seat_menu_close).setOnClickListener(new NoOpClickListener());
                        AppCompatImageView imageView = (ShapeableImageView) view.findViewById(R.id.seat_menu_product_image);
                        String imageUrl = SeatResModelKt.listImageUrl(detail);
                        // A null or whitespace-only URL skips Glide and shows the error drawable
                        // directly.
                        if (imageUrl != null && !StringsKt.isBlank(imageUrl)) {
                            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                                    .load(SeatResModelKt.listImageUrl(detail)).centerCrop())
                                    .signature(new ObjectKey(SeatResModelKt.imageCacheKey(detail, "thumbnail"))))
                                    .error(R.drawable.error_img)).into(imageView);
                        } else {
                            // Also the drawable Glide falls back to when a load fails, so both
                            // failure paths look the same.
                            imageView.setImageResource(R.drawable.error_img);
                        }
                        TextView nameView = (TextView) view.findViewById(R.id.seat_menu_product_name);
                        String name = detail.getName();
                        nameView.setText(name == null ? "" : name);
                        ((TextView) view.findViewById(R.id.seat_menu_product_category)).setText(context.getString(R.string.seat_cover_label));
                        BottomSheetDialog dialog = new BottomSheetDialog(context);
                        dialog.setContentView(view);
                        Window window = dialog.getWindow();
                        if (window != null) {
                            // Color int 0 is fully transparent in ARGB.
                            window.setBackgroundDrawable(new ColorDrawable(0));
                        }
                        dialog.setOnShowListener(new DialogShowListener2(dialog, 0));
                        dialog.setOnDismissListener(new DialogDismissListener(dialog, 0));
                        // Stored before show, so a second tap during display fails the isShowing
                        // check above.
                        ExpenseReportUtils.sharedHolder = dialog;
                        // Replaces the listener set on the same close view when the layout was
                        // inflated.
                        view.findViewById(R.id.seat_menu_close).setOnClickListener(new DialogClickListener2(dialog, 0));
                        view.findViewById(R.id.seat_menu_cancel).setOnClickListener(new DialogClickListener2(dialog, 1));
                        View editView = view.findViewById(R.id.seat_menu_edit);
                        Intrinsics.checkNotNullExpressionValue(editView, "findViewById(...)");
                        int editColor = context.getColor(R.color.brand_menu_edit_icon);
                        String editTitle = context.getString(R.string.seat_menu_edit);
                        Intrinsics.checkNotNullExpressionValue(editTitle, "getString(...)");
                        String editSubtitle = context.getString(R.string.seat_menu_edit_sub);
                        Intrinsics.checkNotNullExpressionValue(editSubtitle, "getString(...)");
                        ClickLambda editClick = new ClickLambda(3, dialog, editTask);
                        // Each menu row gets its own permission-style flag, colors, text and a
                        // click object pairing the dialog with that row's task.
                        ExpenseReportUtils.bindMenuItem(editView, canEdit, R.drawable.seat_menu_icon_purple_bg, R.drawable.ic_menu_edit_20, editColor, editTitle, editSubtitle, context.getColor(R.color.seat_text_primary), editClick);
                        View markOutView = view.findViewById(R.id.seat_menu_mark_out);
                        Intrinsics.checkNotNullExpressionValue(markOutView, "findViewById(...)");
                        // Mark-out needs stock management, an item not out of stock, and a count
                        // of exactly 1. With a count of 3 the row's flag is false; with 1 and
                        // status not "out_of_stock" it is true.
                        boolean showMarkOut = canManageStock && !outOfStock && intValue == 1;
                        int markOutColor = context.getColor(R.color.seat_stock_red);
                        String markOutTitle = context.getString(R.string.seat_menu_mark_out);
                        Intrinsics.checkNotNullExpressionValue(markOutTitle, "getString(...)");
                        String markOutSubtitle = context.getString(R.string.seat_menu_mark_out_sub);
                        Intrinsics.checkNotNullExpressionValue(markOutSubtitle, "getString(...)");
                        ClickLambda markOutClick = new ClickLambda(4, dialog, markOutTask);
                        ExpenseReportUtils.bindMenuItem(markOutView, showMarkOut, R.drawable.seat_menu_icon_red_bg, R.drawable.ic_block_red_18, markOutColor, markOutTitle, markOutSubtitle, context.getColor(R.color.seat_text_primary), markOutClick);
                        View markInView = view.findViewById(R.id.seat_menu_mark_in);
                        Intrinsics.checkNotNullExpressionValue(markInView, "findViewById(...)");
                        // Mark-in depends only on out-of-stock. With a null count, which becomes
                        // 0, and stock management allowed, the flag is true. The mark-out flag is
                        // then false, so the two flags are never both true.
                        boolean showMarkIn = canManageStock && outOfStock;
                        int markInColor = context.getColor(R.color.seat_stock_green);
                        String markInTitle = context.getString(R.string.seat_menu_mark_in);
                        Intrinsics.checkNotNullExpressionValue(markInTitle, "getString(...)");
                        String markInSubtitle = context.getString(R.string.seat_menu_mark_in_sub);
                        Intrinsics.checkNotNullExpressionValue(markInSubtitle, "getString(...)");
                        ClickLambda markInClick = new ClickLambda(5, dialog, markInTask);
                        ExpenseReportUtils.bindMenuItem(markInView, showMarkIn, R.drawable.seat_menu_icon_green_bg, R.drawable.ic_check_small, markInColor, markInTitle, markInSubtitle, context.getColor(R.color.seat_text_primary), markInClick);
                        View duplicateView = view.findViewById(R.id.seat_menu_duplicate);
                        Intrinsics.checkNotNullExpressionValue(duplicateView, "findViewById(...)");
                        int duplicateColor = context.getColor(R.color.seat_stock_orange);
                        String duplicateTitle = context.getString(R.string.seat_menu_duplicate);
                        Intrinsics.checkNotNullExpressionValue(duplicateTitle, "getString(...)");
                        String duplicateSubtitle = context.getString(R.string.seat_menu_duplicate_sub);
                        Intrinsics.checkNotNullExpressionValue(duplicateSubtitle, "getString(...)");
                        ClickLambda duplicateClick = new ClickLambda(6, dialog, duplicateTask);
                        ExpenseReportUtils.bindMenuItem(duplicateView, canDuplicate, R.drawable.seat_menu_icon_orange_bg, R.drawable.ic_duplicate_20, duplicateColor, duplicateTitle, duplicateSubtitle, context.getColor(R.color.seat_text_primary), duplicateClick);
                        View deleteView = view.findViewById(R.id.seat_menu_delete);
                        Intrinsics.checkNotNullExpressionValue(deleteView, "findViewById(...)");
                        int deleteColor = context.getColor(R.color.brand_menu_delete_icon);
                        String deleteTitle = context.getString(R.string.seat_menu_delete);
                        Intrinsics.checkNotNullExpressionValue(deleteTitle, "getString(...)");
                        String deleteSubtitle = context.getString(R.string.seat_menu_delete_sub);
                        Intrinsics.checkNotNullExpressionValue(deleteSubtitle, "getString(...)");
                        // Unlike the other rows, the delete row passes its icon color as the text
                        // color too, instead of the primary text color.
                        ExpenseReportUtils.bindMenuItem(deleteView, canDelete, R.drawable.seat_menu_icon_purple_bg, R.drawable.ic_menu_delete_20, deleteColor, deleteTitle, deleteSubtitle, context.getColor(R.color.brand_menu_delete_icon), new ClickLambda(7, dialog, deleteTask));
                        // Shown only after all five rows are bound and the dialog is stored in the
                        // shared holder.
                        dialog.show();
                    }
                }
                return unit;
        }
    }
}
