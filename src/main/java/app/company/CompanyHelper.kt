/*
 * Keeps the active company's branding and texts in a singleton, downloads its logo and background
 * images in the background, and checks incoming company data before announcing it to the app.
 * applyCompany stores the company, corrects the saved language code, and queues network-bound
 * download jobs whose target file names are kept so getLogoFile and getBackgroundFile can build
 * paths to them. broadcastCompanyUpdate checks the fields in a fixed order, keeps the first
 * failure in error, and on success stores currentCompany, a field separate from company. The
 * colour, statement and text getters read company together with the saved language code.
 */
package app.company

import android.content.Intent
import android.graphics.Color
import android.util.Log
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.error.factory.ErrorFactory
import hu.peltafen.tablogreg.R
import hu.peltafen.tablogreg.TabLogRegApp
import hu.peltafen.tablogreg.model.data.Company
import hu.peltafen.tablogreg.model.data.CompanyStatementData
import hu.peltafen.tablogreg.model.error.ErrorEnum
import hu.peltafen.tablogreg.model.helper.DownLoadFileWorkManager
import hu.peltafen.tablogreg.util.AppUtilsKt
import java.io.File
import java.util.Locale
import java.util.UUID

object CompanyHelper {
	@JvmField
	var company: hu.peltafen.tablogreg.model.data.Company? = null

	var logoFileName: String = ""
	var backgroundFileName: String = ""

	var error: hu.peltafen.tablogreg.model.error.Error? = null

	@JvmField
	var currentCompany: Company? = null
	var logoWorkId: UUID? = null
	var backgroundWorkId: UUID? = null

	@Suppress("CheckResult")
	fun applyCompany(newCompany: Company) {
		this.company = newCompany

		// select the first available language if none is selected or the selected one is not available
		val currentLanguage = AppPrefs.getLanguageCode()
		// The saved code is compared to the available languages ignoring case, and replaced by the
		// first available one, lower-cased, when it is blank or not offered; first() needs at
		// least one available language, since it throws on an empty list.
		if (currentLanguage.isEmpty() || getAvailableLangs().any { it.equals(currentLanguage, true) }.not()) {
			val firstLanguage = getAvailableLangs().first()
			AppPrefs.setLanguageCode(firstLanguage.lowercase(Locale.getDefault()))
		}

		// DOWNLOAD LOGO IF NEEDED
		if (newCompany.logo?.isNotEmpty() == true) {
			// Cancelling the previous logo job keeps only the latest request tracked, so an older
			// download cannot finish after a newer one.
			logoWorkId?.let { oldWorkId ->
				getWorkManager().cancelWorkById(oldWorkId)
				logoWorkId = null
			}

			// Only the last path segment names the local file, while the URL carries the full
			// value; for example, a logo of "img/a.png" is saved as "logo_a.png".
			logoFileName = "logo_" + newCompany.logo!!.split("/").last()
			val data = Data
				.Builder()
				.putAll(mapOf(
					"url" to "${TabLogRegApp.getInstance().getString(R.string.server_url)}api/1.0.0/company/logo/${newCompany.logo}",
					"name" to logoFileName
				))
				.build()

			// The job stays queued until a network connection is available.
			val constraints = Constraints
				.Builder()
				.setRequiredNetworkType(NetworkType.CONNECTED)
				.build()

			val downloadFileWorkRequest = OneTimeWorkRequest
				.Builder(DownLoadFileWorkManager::class.java)
				.setInputData(data)
				.setConstraints(constraints)
				.build()

			// The id is stored so that the next applyCompany call can cancel this job.
			logoWorkId = downloadFileWorkRequest.id
			getWorkManager().enqueue(downloadFileWorkRequest)
		}

		// DOWNLOAD BACKGROUND IF NEEDED
		if (newCompany.background?.isNotEmpty() == true) {
			backgroundWorkId?.let { oldWorkId ->
				getWorkManager().cancelWorkById(oldWorkId)
				backgroundWorkId = null
			}

			Log.d("CompanyHelper", "background - ${newCompany.background!!}")

			// As with the logo, a background of "img/b.jpg" is saved as "background_b.jpg".
			backgroundFileName = "background_" + newCompany.background!!.split("/").last()

			Log.d("CompanyHelper", "background name - ${backgroundFileName}")

			val data = Data
				.Builder()
				.putAll(mapOf(
					"url" to "${TabLogRegApp.getInstance().getString(R.string.server_url)}api/1.0.0/company/background/${newCompany.background}",
					"name" to backgroundFileName
				))
				.build()

			val constraints = Constraints
				.Builder()
				.setRequiredNetworkType(NetworkType.CONNECTED)
				.build()

			val downloadFileWorkRequest = OneTimeWorkRequest
				.Builder(DownLoadFileWorkManager::class.java)
				.setInputData(data)
				.setConstraints(constraints)
				.build()

			backgroundWorkId = downloadFileWorkRequest.id
			getWorkManager().enqueue(downloadFileWorkRequest)
		}
	}

	@Suppress("CheckResult")
	fun broadcastCompanyUpdate(
		newCompany: Company,
		isCompanyUpdate: Boolean = false,
		updatedCompanyPos: Int = 0
	) {
		val errorFactory = ErrorFactory.instance

		// check before apply
		error = null

		// Every check runs only while error is still null, so the code of the first failed check
		// is the one reported.
		if (newCompany.logo.isNullOrEmpty() && error == null) {
			error = errorFactory.createError(ErrorEnum.LOCAL_ERROR, -60002L)
		}

		if (newCompany.background.isNullOrEmpty() && error == null) {
			error = errorFactory.createError(ErrorEnum.LOCAL_ERROR, -60004L)
		}

		if (newCompany.primaryColor.isNullOrEmpty() && error == null) {
			error = errorFactory.createError(ErrorEnum.LOCAL_ERROR, -60006L)
		}

		if (newCompany.secondaryColor.isNullOrEmpty() && error == null) {
			error = errorFactory.createError(ErrorEnum.LOCAL_ERROR, -60007L)
		}

		if (newCompany.availableLang.isNullOrEmpty() && error == null) {
			error = errorFactory.createError(ErrorEnum.LOCAL_ERROR, -60008L)
		}

		if (newCompany.availableLang.isNullOrEmpty() && error == null) {
			error = errorFactory.createError(ErrorEnum.LOCAL_ERROR, -60008L)
		}

		if (newCompany.textData.isNullOrEmpty() && error == null) {
			error = errorFactory.createError(ErrorEnum.LOCAL_ERROR, -60009L)
		}

		if (newCompany.textData.isNullOrEmpty().not() && error == null) {
			// Each textId must have exactly one entry per available language. With two languages,
			// a textId that has entries only for "en" gives 1 != 2 and error -60010. Only the
			// count is compared, so two entries in one language also match.
			val textDataById = newCompany.textData!!.groupBy { it.textId }
			for (textId in textDataById.keys) {
				if (textDataById[textId]?.size != newCompany.availableLang!!.size) {
					error = errorFactory.createError(ErrorEnum.LOCAL_ERROR, -60010L)
				}
			}
		} else if (error == null) {
			error = errorFactory.createError(ErrorEnum.LOCAL_ERROR, -60010L)
		}

		// On failure the error goes out as the "payload" extra; on success the intent has no
		// extras, and receivers read currentCompany.
		if (error != null) {
			Log.d("CompanyHelper", "EVENT_ERROR - $error")
			val broadcastIntent = Intent("hu.peltafen.taglogreg.model.socket.EVENT_ERROR")
			broadcastIntent.putExtra("payload", error)
			AppUtilsKt.sendLocalBroadcast(TabLogRegApp.getInstance(), broadcastIntent)
		} else {
			currentCompany = newCompany
			val intent = Intent("hu.peltafen.taglogreg.model.socket.EVENT_COMPANY_UPDATE")
			AppUtilsKt.sendLocalBroadcast(TabLogRegApp.getInstance(), intent)
		}
	}

	fun getAvailableLangs(): ArrayList<String> {
		return company?.availableLang ?: ArrayList()
	}

	/**
	 * The path is built from the stored name without checking that the file exists, so it may
	 * point to a file that is not downloaded yet.
	 */
	fun getLogoFile(): File? {
		return try {
			File(TabLogRegApp.getInstance().filesDir, logoFileName)
		} catch (e: Exception) {
			null
		}
	}

	fun getBackgroundFile(): File? {
		return try {
			File(TabLogRegApp.getInstance().filesDir, backgroundFileName)
		} catch (e: Exception) {
			null
		}
	}

	fun getPrimaryColorInt(): Int {
		// A missing "#" is added, so "FF0000" becomes "#FF0000", and a null colour falls back to
		// black.
		val colorString = if (company?.primaryColor?.startsWith("#") == true) {
			company?.primaryColor ?: "#000000"
		} else {
			"#" + (company?.primaryColor ?: "000000")
		}
		return Color.parseColor(colorString)
	}

	fun getPrimaryColorWithAlpha(): Int {
		val colorString = if (company?.primaryColor?.startsWith("#") == true) {
			company?.primaryColor ?: "#000000"
		} else {
			"#" + (company?.primaryColor ?: "000000")
		}
		val colorInt = Color.parseColor(colorString)
		// The channels are taken from the parsed colour and any original alpha is dropped. For
		// example, #3366CC gives 51, 102 and 204 with alpha 180 out of 255.
		val red = colorInt shr 16 and 255
		val green = colorInt shr 8 and 255
		val blue = colorInt and 255

		return Color.argb(180, red, green, blue)
	}

	fun getWhiteColor(): Int {
		return Color.parseColor("#FFFFFF")
	}

	fun getStatementData(): ArrayList<CompanyStatementData> {
		// Returns a new list holding only the statements whose language matches the saved code,
		// ignoring case, or an empty list when there is no company.
		return company?.statementData?.filterTo(ArrayList<CompanyStatementData>()) {
			it.langCode.equals(AppPrefs.getLanguageCode(), true)
		} ?: ArrayList()
	}

	fun getText(textCode: String): String {
		// Returns the first entry matching both the language and the id, or "" when there is none.
		return company?.textData?.firstOrNull {
			it.langCode.equals(AppPrefs.getLanguageCode(), true) && it.textId == textCode
		}?.textValue ?: ""
	}

	fun hasCompanies(): Boolean {
		// True only when the list of companies exists and has at least one element.
		return company?.companies?.isNullOrEmpty() == false
	}

	/**
	 * WorkManager is fetched on first use, after the application instance exists, and reused after
	 * that.
	 */
	private val workManagerLazy = lazy {
		WorkManager.getInstance(TabLogRegApp.getInstance())
	}

	fun getWorkManager(): WorkManager {
		return workManagerLazy.value
	}
}
