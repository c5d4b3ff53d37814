/*
 * Response model wrapping a single Company, extending BaseResponse.
 */
package hu.peltafen.tablogreg.model.data

import androidx.annotation.Keep

@Keep
data class CompanyResponse(
    val company: Company
) : BaseResponse()
