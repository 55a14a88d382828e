package net.jalvinex.wansviewplus.support.core.bean;

/**
 * A language the user may choose ("auto" follows the phone).
 */
public class LanguageBean {

    private final String language;
    private boolean selected;

    public LanguageBean(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
