/*
 * Holds a guest registration that carries an id, with empty defaults so it can be built blank, and
 * copies its fields into a new JSONObject through toJson.
 */
package hu.peltafen.tablogreg.model.data

import androidx.annotation.Keep
import org.json.JSONObject

@Keep
data class GuestQrRegistration(
    var id: Long = 0,
    var firstName: String = "",
    var lastName: String = "",
    var representedCompany: String = "",
    var host: String = "",
    var comment: String = "",
    var selectedCompany: Long? = null
) {
    fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("id", id)
        jsonObject.put("firstName", firstName)
        jsonObject.put("lastName", lastName)
        jsonObject.put("representedCompany", representedCompany)
        jsonObject.put("host", host)
        jsonObject.put("comment", comment)
        // The company goes out under the key companyId, and a null value removes that key instead
        // of writing null.
        jsonObject.put("companyId", selectedCompany)
        return jsonObject
    }
}
