/*
 * Checks Validador's rules for blank text and for hex text.
 */
package utilidades;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidadorTest {

    @Test
    public void emptyAndHexRules() {
        Validador validador = new Validador();
        assertTrue(validador.isEmpty(null));
        // White space of any kind, newlines included, counts as empty.
        assertTrue(validador.isEmpty(" \n "));
        assertFalse(validador.isEmpty(" a "));

        // Surrounding white space is trimmed, and either letter case counts.
        assertTrue(validador.isHex(" 0aFf \n"));
        assertFalse(validador.isHex(""));
        // Three digits fail, because hex digits must come in pairs.
        assertFalse(validador.isHex("abc"));
        assertFalse(validador.isHex("0g"));
        // White space inside the digits fails.
        assertFalse(validador.isHex("ab cd"));
    }
}
