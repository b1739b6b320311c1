/*
 * Shares one click-listener type between two save actions: saving an edited piece entry and saving
 * a child car model. Each constructor fixes the kind and stores its arguments in loosely typed
 * fields. onClick casts them back before calling the matching static handler.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.my.carocushion.data.response.CarDetailModel;
import com.my.carocushion.ui.EmployeePieceEntriesActivity;
import com.my.carocushion.ui.fragments.CarModelsFragment;

import app.binding.EmployeePieceEarningBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
public final class CarModelClickListener implements View.OnClickListener {
   /**
    * Declared as KeyEvent.Callback because both values it holds, the activity and the edit text,
    * implement that interface.
    */
   public final KeyEvent.Callback input;
   /**
    * Together with model, typed Object because each constructor puts a different type into it.
    */
   public final Object fragment;
   public final Object model;
   public final int position;
   public final int kind;

   /**
    * Kind 0 stores the activity in input, the binding in fragment and the dialog in model. onClick
    * reads them back in that same layout.
    */
   public CarModelClickListener(EmployeePieceEntriesActivity activity,EmployeePieceEarningBinding binding,int position,BottomSheetDialog dialog) {
      this.kind = 0;
      this.input = activity;
      this.fragment = binding;
      this.position = position;
      this.model = dialog;
   }

   /**
    * Kind 1 stores the fields under their own names: the edit text, the fragment, the car model
    * and its position.
    */
   public CarModelClickListener(TextInputEditText input, CarModelsFragment fragment, CarDetailModel model, int position) {
      this.kind = 1;
      this.input = input;
      this.fragment = fragment;
      this.model = model;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      // Each cast relies on kind matching the constructor that set it. Mixing them up would throw
      // ClassCastException on the click.
      switch (kind) {
         case 0 ->{
            EmployeePieceEntriesActivity activity = (EmployeePieceEntriesActivity)this.input;
            EmployeePieceEarningBinding binding = (EmployeePieceEarningBinding)this.fragment;
            int position = this.position;
            BottomSheetDialog dialog = (BottomSheetDialog) this.model;
            EmployeePieceEntriesActivity.saveEditedEntry(activity, binding,position,dialog,view);
         }
         default -> CarModelsFragment.onChildSaveClick((TextInputEditText)this.input, (CarModelsFragment)this.fragment, (CarDetailModel)this.model, this.position, view);
      }
   }
}
