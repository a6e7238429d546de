package com.caldetec.chat.base.common

import android.content.Context
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import QuateTix.LocaleHelper

/**
 * Base of the app's activities that shows each page in the language the user saved
 * (LocaleHelper): the context is wrapped with that locale, the layout direction follows it, and a
 * page whose language was changed while it was in the background is recreated when it comes back.
 */
abstract class LocalizationActivity : AppCompatActivity {
    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /** The saved language this page was created with. */
    private var createdLanguage: String? = null

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        createdLanguage = LocaleHelper.getSavedLanguage()
        super.onCreate(savedInstanceState)
        LocaleHelper.applyLayoutDirection(this)
    }

    override fun onResume() {
        super.onResume()
        LocaleHelper.recreateIfLanguageChanged(this, createdLanguage)
    }
}
