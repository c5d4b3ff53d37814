/*
 * Holds one statement entry, made of a language code, statement id, title and description, set
 * once by the constructor and then only read.
 */
package hu.peltafen.tablogreg.model.data;

import androidx.annotation.Keep;

@Keep
public final class CompanyStatementData {
    private final String description;
    private final String langCode;
    private final String statementId;
    private final String title;

    /**
     * The parameter order differs from the field declaration order. All four are strings, so
     * swapped arguments compile without error.
     */
    public CompanyStatementData(String langCode, String statementId, String title, String description) {
        this.langCode = langCode;
        this.statementId = statementId;
        this.title = title;
        this.description = description;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getLangCode() {
        return this.langCode;
    }

    public final String getStatementId() {
        return this.statementId;
    }

    public final String getTitle() {
        return this.title;
    }
}
