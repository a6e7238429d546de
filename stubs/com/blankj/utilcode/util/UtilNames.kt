// Shims: the scrambled names that the app uses for blankj utilcode classes (GsonUtils, SizeUtils, ActivityUtils, ScreenUtils,
// BarUtils, ImageUtils, RegexUtils, ActivityUtils) and members. Where callers call scrambled static members, the name is a thin object
// whose members hand on to the real ones.
package com.blankj.utilcode.util


/**
 * The cipher key of the app's API clients, which the blankj name stands for in their code: a
 * setting of the app (R.string.chat_cipher_key) that the stand-in backend shares.
 */
object AwakePersonExposure_2 {
    fun IxvoVel(): String = StringUtils.getString(com.mimico.chat.apk.R.string.chat_cipher_key)
}

/** SizeUtils. */
object SerifServiceSurrogate_2 {
    fun dp2px(dpValue: Float): Int = SizeUtils.dp2px(dpValue)

    fun IxvoVel(dpValue: Float): Int = SizeUtils.dp2px(dpValue)

    fun GramsTransitFeedback(pxValue: Float): Int = SizeUtils.px2dp(pxValue)
}

/** ScreenUtils. */
object HomeRematchMetering_2 {
    fun getScreenWidth(): Int = ScreenUtils.getScreenWidth()

    fun GramsTransitFeedback(): Int = ScreenUtils.getScreenWidth()
}

/** BarUtils. */
object IdiomIssuingKilocalorie_2 {
    /** setStatusBarColor: 0 makes the status bar transparent over the page. */
    fun UnionUnknownSubstitute(activity: android.app.Activity, color: Int): android.view.View? =
        BarUtils.setStatusBarColor(activity, color)

    fun TrashConfirmClusters(): Int = BarUtils.getStatusBarHeight()
}

/** ImageUtils. */
object NwPlayingPlaceholder_2 {
    /** compressByQuality: JPEG bytes of at most maxByteSize. */
    fun GramsTransitFeedback(src: android.graphics.Bitmap, maxByteSize: Long): ByteArray =
        ImageUtils.compressByQuality(src, maxByteSize)

    /** bytes2Bitmap. */
    fun BringLazilyYottabytes(bytes: ByteArray): android.graphics.Bitmap? = ImageUtils.bytes2Bitmap(bytes)

    /** save: true when the file was written. */
    fun TrashConfirmClusters(
        src: android.graphics.Bitmap?, filePath: String, format: android.graphics.Bitmap.CompressFormat,
        quality: Int, recycle: Boolean
    ): Boolean = ImageUtils.save(src, filePath, format, quality, recycle)
}

/** RegexUtils. */
object BuyMasterMacedonian_2 {
    /** isEmail. */
    fun IxvoVel(input: CharSequence): Boolean = RegexUtils.isEmail(input)
}

/** ActivityUtils' stack check. */
object IxvoVel_2 {
    /** isActivityExistsInStack: whether an activity of that class is open. */
    fun IdiomIssuingKilocalorie(clz: Class<out android.app.Activity>): Boolean = ActivityUtils.isActivityExistsInStack(clz)
}
