/*
 * Checks how text is cut into runs, each tagged with a script code.
 */
package com.valnetra.huanxiang_new;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LanguageWordsTest {
    private final LanguageWords words = new LanguageWords();

    @Test
    public void splitsTextIntoRunsByScript() throws Exception {
        // Latin letters next to Chinese join its run, the space joins the Korean run, and Cyrillic
        // starts a new one.
        assertEquals("[{\"lng\":1,\"val\":\"ab中文c\"},{\"lng\":8,\"val\":\"한국 \"},{\"lng\":7,\"val\":\"да\"}]",
                words.doExecute("ab中文c한국 да", 5));
        assertEquals("[{\"lng\":9,\"val\":\"カナ\"},{\"lng\":12,\"val\":\"ع\"},{\"lng\":100,\"val\":\"ก\"}]",
                words.doExecute("カナعก", 5));
    }

    @Test
    public void asciiOnlyTextIsEnglishOrTheDefault() throws Exception {
        assertEquals("[{\"lng\":0,\"val\":\"Hi 1\"}]", words.doExecute("Hi 1", 5));
        // Text with no letters takes the code passed as the second argument; empty text gives no
        // runs.
        assertEquals("[{\"lng\":5,\"val\":\"123\"}]", words.doExecute("123", 5));
        assertEquals("[]", words.doExecute("", 5));
    }
}
