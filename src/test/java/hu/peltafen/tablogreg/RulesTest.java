/*
 * Checks rules the screens depend on without going through a screen: how ErrorFactory maps codes
 * to codes and texts, how CompanyHelper accepts or rejects a company parsed from the server's data
 * file, how LogDbHandler records events and sums traffic by time, how ApiHostnameVerifier matches
 * a certificate to a host, and how CompanyValidation ends when the logo cannot be fetched.
 * freshInstall only resets the preferences and the current company. Only the last test touches the
 * server, and it stops it.
 */
package hu.peltafen.tablogreg;

import android.app.Application;
import android.content.Intent;

import android.os.Looper;

import app.company.AppPrefs;
import app.company.CompanyHelper;
import app.error.factory.ErrorFactory;
import app.net.trust.ApiHostnameVerifier;
import app.splash.CompanyValidation;
import app.splash.SplashViewModel;

import com.google.gson.Gson;

import hu.peltafen.tablogreg.model.data.Company;
import hu.peltafen.tablogreg.model.error.Error;
import hu.peltafen.tablogreg.model.error.ErrorEnum;
import hu.peltafen.tablogreg.model.log.LogDbHandler;
import hu.peltafen.tablogreg.model.log.TrafficDirection;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSession;

import runner.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        // An unlisted network code such as -50009 is reported under -50001, with the generic text
        // followed by " - " and the code received, as the two asserts below trace.
        Error other = ErrorFactory.instance.createError(ErrorEnum.NETWORK_ERROR, -50009L);
        assertEquals(-50001L, other.getCode());
        assertEquals(app.getString(R.string.error_50001) + " - -50009", other.getMessage());
    }

    @Test
    public void code3001KeepsItsOwnText() {
        Error loggedOut = ErrorFactory.instance.createError(ErrorEnum.LOCAL_ERROR, 3001L);
        assertEquals(3001L, loggedOut.getCode());
        assertEquals(app.getString(R.string.error_3001), loggedOut.getMessage());
    }

    /** The stand-in server's company. */
    private static String companyJson() throws IOException {
        // The path is relative to the working directory the tests run in. The text is returned
        // unparsed so tests can edit it before Gson reads it.
        return new String(Files.readAllBytes(Paths.get("stubs/server/data/company.json")), StandardCharsets.UTF_8);
    }

    private Company company(String json) {
        return new Gson().fromJson(json, Company.class);
    }

    private String lastBroadcast() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Takes the newest broadcast and strips the shared prefix. It assumes at least one
        // broadcast was sent and that its action starts with EVENTS.
        return sent.get(sent.size() - 1).getAction().substring(EVENTS.length());
    }

    @Test
    public void aCompleteCompanyIsTakenAndAnIncompleteOneReportedAsAnError() throws Exception {
        String json = companyJson();
        Company complete = company(json);
        CompanyHelper.INSTANCE.broadcastCompanyUpdate(complete, false, 0);
        assertEquals("EVENT_COMPANY_UPDATE", lastBroadcast());
        assertSame(complete, CompanyHelper.currentCompany);

        // Reset so the null check below proves the incomplete company was not stored, rather than
        // the complete one lingering.
        CompanyHelper.currentCompany = null;
        // one language lacks a text
        Company missingText = company(json.replaceFirst("\\{\"langCode\": *\"hu\", *\"textId\": *\"welcomeTitle\"[^}]*},", ""));
        // Proves the regular expression removed exactly one textData entry, the one with langCode
        // hu and textId welcomeTitle, together with its trailing comma. Had it matched nothing,
        // the next check would be testing a complete company.
        assertEquals(complete.getTextData().size() - 1, missingText.getTextData().size());
        CompanyHelper.INSTANCE.broadcastCompanyUpdate(missingText, false, 0);
        assertEquals("EVENT_ERROR", lastBroadcast());
        assertNull(CompanyHelper.currentCompany);
    }

    @Test
    public void theLocalLogReturnsWhatWasLogged() {
        LogDbHandler log = new LogDbHandler();
        log.logEvent("kiosk", "printer paired");
        // The log's full text is the failure message, so a failing run shows what was logged.
        assertTrue(log.getLog(), log.getLog().contains("printer paired"));
    }

    @Test
    public void trafficIsSummedWithinTheAskedTimeRange() {
        LogDbHandler log = new LogDbHandler();
        // Both entries are logged after before (now minus 1 ms) and before after (now plus 1 ms),
        // so the first window holds 100 down, 30 up and 130 in all. Windows lying wholly after
        // after or wholly before before hold neither entry and sum to 0, whichever bound is
        // inclusive.
        long before = System.currentTimeMillis() - 1;
        log.logTraffic(100, TrafficDirection.DOWNWARD, "company");
        log.logTraffic(30, TrafficDirection.UPWARD, "guest");
        long after = System.currentTimeMillis() + 1;
        assertEquals(100, log.getDownwardTraffic(before, after));
        assertEquals(30, log.getUpwardTraffic(before, after));
        assertEquals(130, log.getTotalTraffic(before, after));
        assertEquals(0, log.getDownwardTraffic(after, after + 60000));
        assertEquals(0, log.getUpwardTraffic(before - 60000, before));
        assertEquals(0, log.getTotalTraffic(after, after + 60000));
    }

    @Test
    public void aCertificateIsCheckedAgainstTheHostConnectedTo() throws Exception {
        // a certificate for the API host (server_url's localhost)
        File store = File.createTempFile("api", ".p12");
        // The empty temporary file is deleted so keytool finds no keystore at that path and
        // creates one itself. deleteOnExit still removes what keytool writes there when the JVM
        // exits.
        store.delete();
        store.deleteOnExit();
        // keytool is taken from the JDK running the tests and its output goes to the test's
        // console. Any exit status other than 0 fails the test before the store is loaded.
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "api", "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost",
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "changeit").inheritIO().start();
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, "changeit".toCharArray());
        }
        Certificate[] chain = {keys.getCertificate("api")};
        // The proxy answers getPeerCertificates with the generated certificate and every other
        // SSLSession method with null, so the verifier's result can rest only on that certificate.
        SSLSession session = (SSLSession) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SSLSession.class},
                (proxy, method, args) -> method.getName().equals("getPeerCertificates") ? chain : null);
        assertTrue(ApiHostnameVerifier.instance.verify("localhost", session));
        assertFalse(ApiHostnameVerifier.instance.verify("files.example", session));
    }

    @Test
    public void aCompanyWhoseLogoCannotBeFetchedEndsInItsError() throws Exception {
        // Later tests still get a server, because Host.server() starts a new one on first use.
        Host.stopServer(); // nothing answers at server_url
        String json = companyJson();
        CompanyHelper.currentCompany = company(json);
        List<Object> events = new ArrayList<>();
        // The callback records an Error value itself and otherwise the action, so the list traces
        // each step and should end with the failure.
        SplashViewModel loader = new SplashViewModel((action, value) -> events.add(value instanceof Error ? value : action));
        // runBlocking occupies its own thread, which leaves this thread free to run the main
        // looper where the events arrive.
        Thread validation = new Thread(() -> {
            try {
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> new CompanyValidation(loader).validate(continuation));
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        validation.start();
        // Up to 300 rounds of 50 ms, 15 seconds in all, while the validation thread lives. The
        // idle after the loop delivers events posted just before the thread ended.
        for (int i = 0; i < 300 && validation.isAlive(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle(); // the events are sent on the main thread
        }
        shadowOf(Looper.getMainLooper()).idle();
        Object last = events.get(events.size() - 1);
        assertTrue(String.valueOf(events), last instanceof Error);
        assertEquals(-60003L, ((Error) last).getCode());
    }
}
