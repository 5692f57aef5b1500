package com.google.e.a;

import com.google.common.annotations.Beta;

@Beta
public enum b {
    PRIVATE(':', ','),
    REGISTRY('!', '?');

    private final char azF;
    private final char azG;

    public static b[] DQ() {
        return values().clone();
    }

    public static b cH(String name) {
        return Enum.valueOf(b.class, name);
    }

    private b(char startChar, char endChar) {
        this.azF = startChar;
        this.azG = endChar;
    }

    char DR() {
        return this.azG;
    }

    char DS() {
        return this.azF;
    }

    /**
     * Matches either delimiter of a type. The four codes are distinct, so at most one type
     * matches, and an unknown code throws.
     */
    static b H(char code) {
        for (b type : DQ()) {
            if ((type.DS() == code) || (type.DR() == code)) {
                return type;
            }
        }
        throw new IllegalArgumentException("No enum corresponding to given code: " + code);
    }
}
