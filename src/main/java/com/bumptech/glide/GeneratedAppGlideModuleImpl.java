/*
 * Forwards Glide's setup calls to one CaroCushionGlideModule created in the constructor.
 * applyOptions, registerComponents and the manifest-parsing switch all come from that module. No
 * module classes are excluded. The constructor's Context argument is not used.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.my.carocushion.CaroCushionGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's @GlideModule (no processor runs in
 * this build): Glide looks this class up by name and applies CaroCushionGlideModule through it.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final CaroCushionGlideModule appGlideModule;

  /**
   * Glide creates this class reflectively through a constructor that takes a Context, so that
   * signature has to stay.
   */
  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new CaroCushionGlideModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @NonNull
  @Override
  Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }
}
