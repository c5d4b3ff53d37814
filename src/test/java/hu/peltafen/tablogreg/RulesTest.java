package hu.peltafen.tablogreg;

import android.app.Application;
import android.content.Intent;

import app.company.AppPrefs;
import app.company.CompanyHelper;
import app.error.factory.ErrorFactory;

import com.google.gson.Gson;

import hu.peltafen.tablogreg.model.data.Company;
import hu.peltafen.tablogreg.model.error.Error;
import hu.peltafen.tablogreg.model.error.ErrorEnum;
import hu.peltafen.tablogreg.model.log.LogDbHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules the screens rest on: error codes, the company check, the local log. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private static final String EVENTS = "hu.peltafen.taglogreg.model.socket.";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshInstall() {
        AppPrefs.getEditor().clear().commit();
        CompanyHelper.currentCompany = null;
    }

    @Test
    public void networkErrorsGetTheirOwnTextAndUnknownOnesTheGenericOneWithTheCode() {
        Error timeout = ErrorFactory.instance.createError(ErrorEnum.NETWORK_ERROR, -50002L);
        assertEquals(-50002L, timeout.getCode());
        assertEquals(app.getString(R.string.error_50002), timeout.getMessage());
        Error other = ErrorFactory.instance.createError(ErrorEnum.NETWORK_ERROR, -50009L);
        assertEquals(-50001L, other.getCode());
        assertEquals(app.getString(R.string.error_50001) + " - -50009", other.getMessage());
    }

    private Company company(String json) {
        return new Gson().fromJson(json, Company.class);
    }

    private String lastBroadcast() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1).getAction().substring(EVENTS.length());
    }

    @Test
    public void aCompleteCompanyIsTakenAndAnIncompleteOneReportedAsAnError() throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data/company.json")), StandardCharsets.UTF_8);
        Company complete = company(json);
        CompanyHelper.INSTANCE.broadcastCompanyUpdate(complete, false, 0);
        assertEquals("EVENT_COMPANY_UPDATE", lastBroadcast());
        assertSame(complete, CompanyHelper.currentCompany);

        CompanyHelper.currentCompany = null;
        // one language lacks a text
        Company missingText = company(json.replaceFirst("\\{\"langCode\": *\"hu\", *\"textId\": *\"welcomeTitle\"[^}]*},", ""));
        assertEquals(complete.getTextData().size() - 1, missingText.getTextData().size());
        CompanyHelper.INSTANCE.broadcastCompanyUpdate(missingText, false, 0);
        assertEquals("EVENT_ERROR", lastBroadcast());
        assertNull(CompanyHelper.currentCompany);
    }

    @Test
    public void theLocalLogReturnsWhatWasLogged() {
        LogDbHandler log = new LogDbHandler();
        log.logEvent("kiosk", "printer paired");
        assertTrue(log.getLog(), log.getLog().contains("printer paired"));
    }
}
