package com.tordeno.android.golfer.membershipcard

import android.graphics.Bitmap
import android.graphics.Color

import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

/**
 * One of the golfer's membership cards, as the membership card call returns it. The barcode is
 * made on the device from the identifier the launcher config names.
 */
class MembershipCard(
    val avatarPath: String?,
    val fullName: String?,
    /**
     * How the identifier is shown under the barcode, e.g. "Member #%s".
     */
    val identifierFormat: String?,
    private val memberNumber: String?,
    private val externalId: String?,
    private val externalId2: String?
) {
    @Transient
    var barcode: Barcode? = null

    fun getIdentifier(type: MembershipCardLauncherConfig.IdentifierType): String? = when (type) {
        MembershipCardLauncherConfig.IdentifierType.MEMBER_NUMBER -> memberNumber
        MembershipCardLauncherConfig.IdentifierType.EXTERNAL_ID -> externalId
        MembershipCardLauncherConfig.IdentifierType.EXTERNAL_ID_2 -> externalId2
    }

    class Barcode(
        valueToBarcode: String,
        format: String?,
        barcodeFormat: BarcodeFormat,
        barcodeWidthPx: Int,
        barcodeHeightPx: Int
    ) {
        val identifier: String = format?.let { String.format(it, valueToBarcode) } ?: valueToBarcode

        val bitmap: Bitmap = MultiFormatWriter().encode(valueToBarcode, barcodeFormat, barcodeWidthPx, barcodeHeightPx).let { matrix ->
            Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888).also { bitmap ->
                for (x in 0 until matrix.width) {
                    for (y in 0 until matrix.height) {
                        bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
                    }
                }
            }
        }
    }
}
