/*
 * Reacts to view-model results for the controller, with the branch chosen by the kind given at
 * construction. Kind 0 takes a list result: it stores the permitted actions and the items sorted
 * by sort order, then either refreshes the list sheet already on screen or inflates, wires and
 * shows a new one. Any other kind hands a save result to the controller's onResult. Errors show a
 * toast, while loading and idle results change nothing.
 */
package app.syvodex;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.ledger.ui.SyvoDexAdapter;
import app.viewbinding.BottomSheetSyvoDexBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.my.carocushion.R;
import com.my.carocushion.Utils.ApiResult;
import com.my.carocushion.Utils.AppUtils;
import com.my.carocushion.Utils.DialogShowListener2;
import com.my.carocushion.data.response.SyvoDexItem;
import com.my.carocushion.data.response.SyvoDexListData;
import com.my.carocushion.data.response.SyvoDexListResModel;

import java.util.Comparator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ListResultObserver implements Observer {
    public final int kind;
    public final MattingCategoryController host;

    public ListResultObserver(MattingCategoryController host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onChanged(Object result) {
        switch (this.kind) {
            case 0:
                ApiResult res = (ApiResult) result;
                // Kotlin's null check: a null emission throws instead of falling through every
                // branch.
                Intrinsics.checkNotNull(res);
                MattingCategoryController controller = this.host;
                Context context = controller.context;

                if (res instanceof ApiResult.Success) {
                    Object value = res.getData();
                    // Data of any other type is ignored, as is a null model or null data, and the
                    // stored list and sheet stay as they were.
                    SyvoDexListResModel responseModel = value instanceof SyvoDexListResModel ? (SyvoDexListResModel) value : null;

                    if (responseModel != null) {
                        SyvoDexListData data = responseModel.getData();
                        if (data != null) {
                            controller.actions = data.getActions();
                            // A missing sort order counts as 0, so orders 3, null, 1 come out as
                            // null, 1, 3; equal keys keep their response order, and a new list is
                            // returned.
                            controller.items = CollectionsKt.sortedWith(data.getItems(), Comparator.comparingInt((SyvoDexItem it) -> it.getSortOrder() != null ? it.getSortOrder() : 0));

                            Dialog dialog = controller.listDialog;
                            // If the sheet is open, only the add button and adapter are refreshed;
                            // when the binding is null here nothing is redrawn, though the fields
                            // above were still updated.
                            if (dialog != null && dialog.isShowing()) {
                                BottomSheetSyvoDexBinding b = controller.formBinding;
                                if (b != null) {
                                    ((MaterialButton) b.addButton).setVisibility(controller.actions.getCreateAction() ? View.VISIBLE : View.GONE);
                                    SyvoDexAdapter adapter = new SyvoDexAdapter(controller.items,
                                            controller.actions.getEditAction(),
                                            new ItemClickAction(controller, 1));
                                    controller.adapter = adapter;
                                    ((RecyclerView) b.recyclerView).setAdapter(adapter);
                                }
                            } else {
                                // Builds the sheet from scratch, inflated without a parent because
                                // the dialog becomes its container.
                                LinearLayout ll = (LinearLayout) LayoutInflater.from(context)
                                        .inflate(R.layout.bottom_sheet_matting_master, null, false);

                                // i always holds the id being looked up, so the exception below
                                // names the first view the layout lacks.
                                int i = R.id.bottomSheetSubtitle;
                                TextView subtitle = (TextView) ViewBindings.findChildViewById(ll, R.id.bottomSheetSubtitle);

                                if (subtitle != null) {
                                    i = R.id.bottomSheetTitle;
                                    TextView title = (TextView) ViewBindings.findChildViewById(ll, R.id.bottomSheetTitle);

                                    if (title != null) {
                                        i = R.id.btnAddMaster;
                                        MaterialButton addButton = (MaterialButton) ViewBindings.findChildViewById(ll, R.id.btnAddMaster);

                                        if (addButton != null) {
                                            i = R.id.btnCloseSheet;
                                            ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(ll, R.id.btnCloseSheet);

                                            if (closeButton != null) {
                                                i = R.id.masterRecyclerView;
                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(ll, R.id.masterRecyclerView);

                                                if (recyclerView != null) {
                                                    // Kept on the controller so later results can
                                                    // refresh this sheet and the dismiss listener can
                                                    // clear it.
                                                    controller.formBinding = new BottomSheetSyvoDexBinding(ll, subtitle, title, addButton, closeButton, recyclerView);

                                                    BottomSheetDialog dialog2 = new BottomSheetDialog(context);
                                                    dialog2.setContentView(ll);
                                                    dialog2.setOnShowListener(new DialogShowListener2(dialog2, 19));
                                                    // Kind 1 clears listDialog, adapter and formBinding
                                                    // when this sheet closes.
                                                    dialog2.setOnDismissListener(new DismissListener(controller, 1));
                                                    controller.listDialog = dialog2;

                                                    title.setText(context.getString(R.string.matting_categories_title));
                                                    subtitle.setText(context.getString(R.string.matting_categories_subtitle));
                                                    // Kind 1 dismisses this sheet; kind 2 below opens a
                                                    // blank add form.
                                                    closeButton.setOnClickListener(new ClickListener(controller, 1));
                                                    addButton.setText(context.getString(R.string.add_matting_category));
                                                    addButton.setVisibility(controller.actions.getCreateAction() ? View.VISIBLE : View.GONE);
                                                    addButton.setOnClickListener(new ClickListener(controller, 2));

                                                    // The new sheet's adapter gets kind 0 and the
                                                    // refresh path kind 1, but both open the tapped item
                                                    // in the edit form.
                                                    SyvoDexAdapter adapter2 = new SyvoDexAdapter(controller.items,
                                                            controller.actions.getEditAction(),
                                                            new ItemClickAction(controller, 0));
                                                    controller.adapter = adapter2;
                                                    // The context constructor gives a vertical list.
                                                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                                                    recyclerView.setAdapter(adapter2);

                                                    // Read back from the field just assigned, so it is
                                                    // non-null here and the sheet is shown.
                                                    Dialog dialog3 = controller.listDialog;
                                                    if (dialog3 != null) {
                                                        dialog3.show();
                                                        return;
                                                    }
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }

                                // Reached only when a required child view is missing; the message
                                // carries the resource name of the id in i.
                                throw new NullPointerException("Missing required view with ID: ".concat(ll.getResources().getResourceName(i)));
                            }
                        }
                    }
                } else if (res instanceof ApiResult.Error) {
                    // Error results show their message in a toast and leave the stored list state
                    // alone.
                    AppUtils.showToast(context, String.valueOf(res.getMessage()));
                } else if (!(res instanceof ApiResult.Loading) && !(res instanceof ApiResult.Idle)) {
                    // Any subtype other than Success, Error, Loading or Idle throws, as an
                    // exhaustive Kotlin when does.
                    throw new NoWhenBranchMatchedException();
                }
                return;

            case 1:
                ApiResult res1 = (ApiResult) result;
                Intrinsics.checkNotNull(res1);
                // Both remaining kinds route the same way: onResult handles a save result,
                // dismissing the form on success.
                this.host.onResult(res1);
                return;

            default:
                ApiResult res2 = (ApiResult) result;
                Intrinsics.checkNotNull(res2);
                this.host.onResult(res2);
        }
    }
}
