/*
 * Empty Hilt entry-point interface, installed in the activity component and linked by its
 * originating-element annotation to the company profile activity; it declares no methods.
 */
package app.listeners;

import com.my.carocushion.ui.CompanyProfileActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = CompanyProfileActivity.class)
public interface CompanyProfileEntryPoint {
}
