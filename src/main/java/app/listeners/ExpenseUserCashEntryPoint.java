/*
 * Empty Hilt entry point, installed in the activity component and tied to ExpenseUserCashActivity
 * by its annotations; it declares no members.
 */
package app.listeners;

import com.my.carocushion.ui.ExpenseUserCashActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = ExpenseUserCashActivity.class)
@GeneratedEntryPoint
public interface ExpenseUserCashEntryPoint {
}
