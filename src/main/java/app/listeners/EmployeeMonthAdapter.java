/*
 * Fills the rows of a month picker from MonthOption2 items. One layout is used for both the closed
 * spinner view and the drop-down view. Each row shows the label, a badge when the month is the
 * current one, and a check when it matches the activity's pieceGenerateYear and
 * pieceGenerateMonth.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.my.carocushion.R;
import com.my.carocushion.ui.EmployeeDetailActivity;

import java.util.ArrayList;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class EmployeeMonthAdapter extends ArrayAdapter {
   public final EmployeeDetailActivity activity;
   public final Calendar calendar;

   public EmployeeMonthAdapter(EmployeeDetailActivity activity, ArrayList months, Calendar calendar) {
      super(activity, R.layout.item_employee_salary_month, months);
      this.activity = activity;
      this.calendar = calendar;
   }

   /**
    * Shared by getView and getDropDownView, so both show the same badge and check states. The
    * visibility values are View.VISIBLE (0) and View.GONE (8).
    */
   public final View bindView(int position, View convertView, ViewGroup parent) {
      EmployeeDetailActivity activity = this.activity;
      View view = convertView;
      // A recycled row is reused. A fresh one is inflated only when none is offered.
      if (convertView == null) {
         view = activity.getLayoutInflater().inflate(R.layout.item_employee_salary_month, parent, false);
      }

      MonthOption2 item = (MonthOption2)this.getItem(position);
      // A null item gives back the row unchanged, possibly still holding another month's text.
      if (item == null) {
         Intrinsics.checkNotNull(view);
         convertView = view;
      } else {
         ((TextView)view.findViewById(R.id.monthLabel)).setText(item.label);
         View badge = (TextView)view.findViewById(R.id.monthBadge);
         Intrinsics.checkNotNull(badge);
         int visibility;
         // The activity's helper compares the item with the Calendar given when the adapter was
         // built. The badge reflects that fixed calendar, not the time the row is drawn.
         if (EmployeeDetailActivity.openPieceGenerateSalarySheet$isCurrentMonth(this.calendar, item)) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         badge.setVisibility(visibility);
         convertView = view.findViewById(R.id.monthSelectedCheck);
         Intrinsics.checkNotNullExpressionValue(convertView, "findViewById(...)");
         // Both year and month must match. For example, month 3 of another year shows no check.
         if (item.year == this.activity.pieceGenerateYear && item.month == this.activity.pieceGenerateMonth) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         convertView.setVisibility(visibility);
         // From here convertView holds the check view, so it is set back to the whole row before
         // returning.
         convertView = view;
      }

      return convertView;
   }

   @Override
   public final View getDropDownView(int position, View convertView, ViewGroup parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      return this.bindView(position, convertView, parent);
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      return this.bindView(position, convertView, parent);
   }
}
