/*
 * Holds the same guest fields as GuestQrRegistration but without an id. toJson copies them into a
 * fresh JSONObject on each call, so later changes to this object do not reach a JSONObject
 * returned earlier.
 */
package hu.peltafen.tablogreg.model.data

import androidx.annotation.Keep
import org.json.JSONObject

@Keep
data class GuestRegistration(
    var firstName: String = "",
    var lastName: String = "",
    var representedCompany: String = "",
    var host: String = "",
    var comment: String = "",
    var selectedCompany: Long? = null
) {
    fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("firstName", firstName)
        jsonObject.put("lastName", lastName)
        jsonObject.put("representedCompany", representedCompany)
        jsonObject.put("host", host)
        jsonObject.put("comment", comment)
        jsonObject.put("companyId", selectedCompany)
        return jsonObject
    }
}
