/*
 * Checks the current company's data step by step and reports each stage to the splash screen's
 * callback. The order is logo, background, colors, languages and texts. The logo and background
 * files are downloaded to disk and their names stored in CompanyHelper. Every event is delivered
 * on the main dispatcher. The first missing value or failed download sends one ERROR with a
 * step-specific code and ends the run. Full success applies the company and then sends FORWARD.
 */
package app.splash

import app.company.CompanyHelper
import app.error.factory.ErrorFactory
import app.net.trust.ApiClientFactory
import app.splash.SplashViewModel.SplashEvent.BACKGROUND_SUCCESS
import app.splash.SplashViewModel.SplashEvent.COLORS_SUCCESS
import app.splash.SplashViewModel.SplashEvent.FORWARD
import app.splash.SplashViewModel.SplashEvent.LANGUAGE_SUCCESS
import app.splash.SplashViewModel.SplashEvent.LOGO_SUCCESS
import app.splash.SplashViewModel.SplashEvent.TEXT_SUCCESS
import app.splash.SplashViewModel.SplashEvent.VALIDATION_COMMENCE
import hu.peltafen.tablogreg.R
import hu.peltafen.tablogreg.TabLogRegApp
import hu.peltafen.tablogreg.model.error.ErrorEnum
import hu.peltafen.tablogreg.util.AppUtilsKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.IOException

class CompanyValidation(
    private val viewModel: SplashViewModel
) {
    /**
     * Switches to the main dispatcher so the callback always runs there, whatever context validate
     * is called from; plain events carry a null payload.
     */
    private suspend fun send(event: SplashViewModel.SplashEvent) {
        withContext(Dispatchers.Main) {
            viewModel.callback.accept(event, null)
        }
    }

    /**
     * The payload is a string resource id for the progress text, not the text itself.
     */
    private suspend fun progress(text: Int) {
        withContext(Dispatchers.Main) {
            viewModel.callback.accept(SplashViewModel.SplashEvent.UPDATE_PROGRESS, text)
        }
    }

    /**
     * Wraps the numeric code in a LOCAL_ERROR error; every caller returns right after, so one
     * failure ends validation.
     */
    private suspend fun fail(error: Long) {
        withContext(Dispatchers.Main) {
            viewModel.callback.accept(SplashViewModel.SplashEvent.ERROR, ErrorFactory.instance.createError(ErrorEnum.LOCAL_ERROR, error))
        }
    }

    /**
     * Returns the saved file name, or null after already reporting errorCode, so callers only need
     * to stop.
     */
    private suspend fun downloadFile(fileUrl: String, errorCode: Long): String? {
        // The last path segment becomes the local name, e.g. ".../company/logo/a1.png" gives
        // "a1.png".
        val fileName = fileUrl.split("/").last()

        val api = ApiClientFactory().createApi()
        // execute() blocks until the response arrives; only IOException is caught here, so other
        // exceptions propagate out of validate.
        val response = try {
            api.getFromUrl(fileUrl).execute()
        } catch (e: IOException) {
            // No connection, or no answer in time
            fail(errorCode)
            return null
        }
        val body = response.body()
        // A non-2xx status, a null body and a failed disk write all end in the same errorCode.
        if (response.isSuccessful && body != null) {
            val result = AppUtilsKt.writeResponseBodyToDisk(body, fileName)
            if (result) {
                return fileName
            }
        }
        fail(errorCode)
        return null
    }

    suspend fun validate() {
        val company = CompanyHelper.currentCompany

        // Validation commence
        send(VALIDATION_COMMENCE)
        progress(R.string.check_data)
        delay(500)

        // run is inline, so each return inside this block exits validate itself; the block ends in
        // a Unit value, so the elvis branch fires only when company is null.
        company?.run {
            delay(500)

            // CHECK LOGO
            progress(R.string.check_logo)
            delay(500)

            // IF LOGO NULL -> ERROR
            val logo = this.logo
            if (logo.isNullOrEmpty()) {
                fail(-60002L)
                return
            }

            // DOWNLOAD LOGO
            progress(R.string.download_logo)
            delay(500)

            // Stops silently on null because downloadFile has already sent the error.
            val logoFileName = downloadFile("${TabLogRegApp.getInstance().getString(R.string.server_url)}api/1.0.0/company/logo/$logo", -60003L)?: return
            send(LOGO_SUCCESS)

            // The name is stored only after the download succeeded and LOGO_SUCCESS was sent.
            CompanyHelper.logoFileName = logoFileName

            delay(1000)


            // CHECK BACKGROUND
            progress(R.string.check_background)
            delay(500)

            // IF BACKGROUND NULL -> ERROR
            val background = this.background
            if (background.isNullOrEmpty()) {
                fail(-60004L)
                return
            }

            // DOWNLOAD BACKGROUND
            progress(R.string.download_background)
            delay(500)

            val backgroundFileName = downloadFile("${TabLogRegApp.getInstance().getString(R.string.server_url)}api/1.0.0/company/background/$background", -60005L)?: return
            send(BACKGROUND_SUCCESS)

            CompanyHelper.backgroundFileName = backgroundFileName

            delay(1000)


            // CHECK COLORS
            progress(R.string.check_colors)

            // IF PRIMARY, SECONDARY COLORS NULL -> ERROR
            val primaryColor = this.primaryColor
            if (primaryColor.isNullOrEmpty()) {
                fail(-60006L)
                return
            }

            delay(500)

            val secondaryColor = this.secondaryColor
            if (secondaryColor.isNullOrEmpty()) {
                fail(-60007L)
                return
            }

            send(COLORS_SUCCESS)
            delay(1000)


            // CHECK LANGUAGES
            progress(R.string.check_languages)

            // IF AVAILABLE LANGUAGES NULL -> ERROR
            val availableLang = this.availableLang
            if (availableLang.isNullOrEmpty()) {
                fail(-60008L)
                return
            }

            send(LANGUAGE_SUCCESS)
            delay(1000)


            // CHECK TEXTS
            progress(R.string.check_texts)

            // IF TEXT DATA NULL -> ERROR
            val textData = this.textData
            if (textData.isNullOrEmpty()) {
                fail(-60009L)
                return
            }

            delay(500)
            progress(R.string.check_texts)

            // TEXT DATA LANGUAGE COUNT CHECK BY AVAILABLE LANGUAGE
            textData.groupBy { it.textId }.forEach { (_, list) ->
                if (list.size != availableLang.size) {
                    fail(-60010L)
                    return
                }
            }

            send(TEXT_SUCCESS)
            delay(500)


            // FINISH
            progress(R.string.check_complete)

            // Applied before FORWARD so the next screen sees the validated company.
            CompanyHelper.applyCompany(this)

            delay(1000)
            send(FORWARD)
        }?: run {
            fail(-60001L)
        }
    }
}

/**
 * Runs the company validation for the loader screen; ControllerActivity starts it off the main
 * thread when a company update arrives.
 */
suspend fun SplashViewModel.loadCompany() {
    // A new CompanyValidation is made on each call, so no state carries over between runs.
    CompanyValidation(this).validate()
}
