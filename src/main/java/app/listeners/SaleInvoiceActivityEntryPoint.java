/*
 * Hilt entry point with no methods, installed in ActivityComponent and tied by OriginatingElement
 * to SaleInvoiceActivity.
 */
package app.listeners;

import com.my.carocushion.ui.SaleInvoiceActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = SaleInvoiceActivity.class)
@GeneratedEntryPoint
public interface SaleInvoiceActivityEntryPoint {
}
