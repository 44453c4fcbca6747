/*
 * Each nested interface holds one experiment's int CODE and one to three key strings, all
 * constants computed by StringCipher.encrypt once, when that interface is initialized. Several
 * interfaces pass identical literals, so their keys are equal strings.
 */
package com.obraren.business.module.abtest;

import com.obraren.app.StringCipher;

public interface AbExpKeys {
    interface ExpConfigB{
        String KEY =StringCipher.encrypt("cw==");
        int CODE = 102;
    }

    interface ExpConfigC{
        String KEY =StringCipher.encrypt("cw==");
        String SECONDARY_KEY =StringCipher.encrypt("cA==");
        int CODE = 109;
    }

    interface ExpConfig{
        String KEY =StringCipher.encrypt("cw==");
        int CODE = 104;
    }


    interface ExpConfigD{
        String KEY =StringCipher.encrypt("cw==");
        int CODE = 71;
    }

    interface ExpConfigE{
        String KEY =StringCipher.encrypt("cA==");
        String SECONDARY_KEY=StringCipher.encrypt("cw==");
        /**
         * ExpConfigE reuses ExpConfigF's two literals in the same order and adds a third.
         */
        String TERTIARY_KEY =StringCipher.encrypt("cg==");
        int CODE = 58;
    }

    interface ExpConfigF{
        String KEY =StringCipher.encrypt("cA==");
        String SECONDARY_KEY=StringCipher.encrypt("cw==");
        int CODE = 57;
    }
}
