package com.sybera.update;

import java.io.Serializable;

/**
 * Config stored under UiConstans.PRE_KEY_CONFIG; cautionUrl is the page the recommend row opens.
 */
public class ReportConfig implements Serializable {
    /**
     * Stored copies decode only while this id stays the same. Changing it makes stored configs
     * read back as null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * There is no setter. Gson fills the field by reflection.
     */
    private String cautionUrl;

    public String getCautionUrl() {
        return cautionUrl;
    }
}
