/*
 * Wraps each activity's incoming context so that the activity starts with font scale 1.0.
 */
package com.my.carocushion.ui

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.my.carocushion.Utils.FontScaleUtils

/**
 * Base of every screen: the screens are laid out for the default font size, so each one starts
 * from a context whose font scale is 1.0, whatever the system setting.
 */
open class BaseActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        // attachBaseContext runs before onCreate, so every resource the screen loads already sees
        // the wrapped configuration.
        super.attachBaseContext(FontScaleUtils.withNormalFontScale(newBase))
    }
}
