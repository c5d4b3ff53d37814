/*
 * Holds one company's data: logo, background, two color strings, an address, language codes,
 * per-language text entries and statement entries. The companies list holds further Company
 * objects, so one instance can describe a tree of nested companies. Each field is set once in a
 * constructor and returned as-is by its getter. A caller that mutates a returned list therefore
 * changes this object's contents.
 */
package hu.peltafen.tablogreg.model.data;

import androidx.annotation.Keep;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class Company {
    /**
     * Has no fields or methods; its constructor ignores its argument.
     */
    public static final Companion Companion = new Companion(null);
    private final CompanySite address;
    private final ArrayList<String> availableLang;
    private final String background;
    private final ArrayList<Company> companies;
    private final long id;
    private final String logo;
    private final String primaryColor;
    private final String secondaryColor;
    private final ArrayList<CompanyStatementData> statementData;
    private final ArrayList<CompanyTextData> textData;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Stores every argument as given, with no copying or null checks, so getters can return null.
     */
    public Company(long id, String logo, String background, ArrayList<Company> companies, String primaryColor, String secondaryColor, CompanySite address, ArrayList<String> availableLang, ArrayList<CompanyTextData> textData, ArrayList<CompanyStatementData> statementData) {
        this.id = id;
        this.logo = logo;
        this.background = background;
        this.companies = companies;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.address = address;
        this.availableLang = availableLang;
        this.textData = textData;
        this.statementData = statementData;
    }

    // Lists whose bit is set in mask are replaced by empty ones.
    public Company(long id, String logo, String background, ArrayList companies, String primaryColor, String secondaryColor, CompanySite address, ArrayList availableLang, ArrayList textData, ArrayList statementData, int mask, DefaultConstructorMarker marker) {
        // Example: mask 0x180 gives empty availableLang and textData but keeps statementData as
        // passed. Bits 0x80, 0x100 and 0x200 only reach these three lists. companies, the strings
        // and address are passed through whatever the mask holds, and marker is never read.
        this(id, logo, background, companies, primaryColor, secondaryColor, address, (mask & 0x80) != 0 ? new ArrayList() : availableLang,
                (mask & 0x100) != 0 ? new ArrayList() : textData, (mask & 0x200) != 0 ? new ArrayList() : statementData);
    }

    public final CompanySite getAddress() {
        return this.address;
    }

    public final ArrayList<String> getAvailableLang() {
        return this.availableLang;
    }

    public final String getBackground() {
        return this.background;
    }

    public final ArrayList<Company> getCompanies() {
        return this.companies;
    }

    public final long getId() {
        return this.id;
    }

    public final String getLogo() {
        return this.logo;
    }

    public final String getPrimaryColor() {
        return this.primaryColor;
    }

    public final String getSecondaryColor() {
        return this.secondaryColor;
    }

    public final ArrayList<CompanyStatementData> getStatementData() {
        return this.statementData;
    }

    public final ArrayList<CompanyTextData> getTextData() {
        return this.textData;
    }
}
