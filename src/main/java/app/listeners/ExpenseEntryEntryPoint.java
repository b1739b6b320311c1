/*
 * Declares an empty Hilt entry point in ActivityComponent, tied through OriginatingElement to the
 * expense entry activity, without accessor methods.
 */
package app.listeners;

import com.my.carocushion.ui.ExpenseEntryActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = ExpenseEntryActivity.class)
@GeneratedEntryPoint
public interface ExpenseEntryEntryPoint {
}
