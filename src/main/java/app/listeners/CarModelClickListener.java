package app.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.my.carocushion.ui.EmployeePieceEntriesActivity;

import app.binding.EmployeePieceEarningBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
/**
 * The built copy keeps kind 0 (the piece entry edit form's save); the record in pending/ holds kind 1,
 * whose CarModelsFragment.onChildSaveClick(input, fragment, model, position, view) is nowhere (the
 * fragment saves inline). Two uses share untyped fields. Kind 0 holds the activity, binding and dialog and saves an edited
 * piece entry. Kind 1 holds the input, fragment and car model and saves a child entry. The
 * constructor fixes the kind, so the casts in onClick match what was stored.
 */
public final class CarModelClickListener implements View.OnClickListener {
   public final KeyEvent.Callback input;
   public final Object fragment;
   public final Object model;
   public final int position;
   public final int kind;

   public CarModelClickListener(EmployeePieceEntriesActivity activity,EmployeePieceEarningBinding binding,int position,BottomSheetDialog dialog) {
      this.kind = 0;
      this.input = activity;
      this.fragment = binding;
      this.position = position;
      this.model = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch (kind) {
         default ->{
            EmployeePieceEntriesActivity activity = (EmployeePieceEntriesActivity)this.input;
            EmployeePieceEarningBinding binding = (EmployeePieceEarningBinding)this.fragment;
            int position = this.position;
            BottomSheetDialog dialog = (BottomSheetDialog) this.model;
            EmployeePieceEntriesActivity.saveEditedEntry(activity, binding,position,dialog,view);
         }
      }
   }
}
