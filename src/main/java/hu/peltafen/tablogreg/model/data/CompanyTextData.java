/*
 * Holds one text entry: a language code, a text id and its value, all fixed at construction.
 */
package hu.peltafen.tablogreg.model.data;

import androidx.annotation.Keep;

@Keep
public final class CompanyTextData {
    private final String langCode;
    private final String textId;
    private final String textValue;

    /**
     * All three parameters are strings, so passing them in the wrong order compiles silently.
     */
    public CompanyTextData(String langCode, String textId, String textValue) {
        this.langCode = langCode;
        this.textId = textId;
        this.textValue = textValue;
    }

    public final String getLangCode() {
        return this.langCode;
    }

    public final String getTextId() {
        return this.textId;
    }

    public final String getTextValue() {
        return this.textValue;
    }
}
