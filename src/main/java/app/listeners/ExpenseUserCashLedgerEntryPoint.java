/*
 * Empty Hilt entry point installed in the activity component and tied to
 * ExpenseUserCashLedgerActivity. It declares no methods, so it exposes no bindings.
 */
package app.listeners;

import com.my.carocushion.ui.ExpenseUserCashLedgerActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = ExpenseUserCashLedgerActivity.class)
@GeneratedEntryPoint
public interface ExpenseUserCashLedgerEntryPoint {}
