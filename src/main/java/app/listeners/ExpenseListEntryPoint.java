/*
 * Empty Hilt entry point installed in the activity component for ExpenseListActivity. It declares
 * no accessor methods.
 */
package app.listeners;

import com.my.carocushion.ui.ExpenseListActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = ExpenseListActivity.class)
@GeneratedEntryPoint
public interface ExpenseListEntryPoint {
}
