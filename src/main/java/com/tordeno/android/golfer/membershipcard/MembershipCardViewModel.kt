/*
 * Loads membership cards from the repository and exposes the result to the UI as a StateFlow of
 * Resource values. getMembershipCards collects the repository flow in viewModelScope. For each
 * non-empty card list, it attaches a square QR barcode to every card that has a valid identifier
 * of the kind named by config. Set config before calling getMembershipCards: it is read as each
 * list arrives, and a null config or identifier type leaves the cards without barcodes.
 */
package com.tordeno.android.golfer.membershipcard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.zxing.BarcodeFormat
import com.tordeno.android.application.ApplicationPS
import com.tordeno.android.golfer.R
import com.tordeno.android.util.Common
import com.tordeno.android.util.Resource
import com.sangcomz.fishbun.util.UiUtil

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class MembershipCardViewModel : ViewModel() {
    private val repository = MembershipCardRepository(MembershipCardService.getInstance())
    /**
     * Starts in loading, so observers see a loading state before the first call completes.
     */
    val membershipCardResource = MutableStateFlow<Resource<ArrayList<MembershipCard>>>(Resource.loading(null, true))
    var config: MembershipCardLauncherConfig? = null

    fun getMembershipCards() {
        viewModelScope.launch {
            repository.getMembershipCards()
                .onStart { membershipCardResource.value = Resource.loading(null, true) }
                .catch { e -> membershipCardResource.value = Resource.error(e.message, null) }
                .collect { mcResource ->
                    mcResource.data?.takeIf { it.isNotEmpty() }?.let { mcList ->
                        this@MembershipCardViewModel.config?.identifierType.let identifierType@ { idType ->
                            if (idType == null) return@identifierType
                            // Looked up once per list and used as both width and height, so every
                            // QR code is a square of the mc_qr_code_size dimension.
                            val size = UiUtil.getDimension(
                                ApplicationPS.getInstance(),
                                R.dimen.mc_qr_code_size
                            )
                            mcList.forEach { mc ->
                                mc.getIdentifier(idType)?.let { idValue ->
                                    if (!Common.isStringValid(idValue)) return@forEach
                                    mc.barcode = MembershipCard.Barcode(
                                        valueToBarcode = idValue,
                                        format = mc.identifierFormat,
                                        barcodeFormat = BarcodeFormat.QR_CODE,
                                        barcodeWidthPx = size,
                                        barcodeHeightPx = size
                                    )
                                }
                            }
                        }
                        // Publishes the same list whose cards were just given barcodes.
                        membershipCardResource.value = Resource.success(mcResource.data)
                    } ?: run {
                        membershipCardResource.value =
                            Resource.error("Sorry, no membership card(s) can be found.", null)
                    }
                }
        }
    }
}
