/*
 * Checks that enciphering yields hex that deciphers back to the same text, and that a wrong key
 * deciphers to other text without throwing.
 */
package cifrado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import utilidades.Validador;

public class CifradorTest {

    private final Cifrador cifrador = new Cifrador();

    @Test
    public void roundTripGivesHexAndTheTextBack() {
        // The second text has accented letters of two UTF-8 bytes each, to test the byte round
        // trip.
        for (String text : new String[]{"Hola mundo", "Canción de cuna: año, acentuación ñ"}) {
            String hex = cifrador.encrypt(text, "clave");
            assertTrue(new Validador().isHex(hex));
            assertEquals(text, cifrador.decrypt(hex, "clave"));
        }
    }

    @Test
    public void wrongKeyGivesOtherTextWithoutThrowing() {
        String hex = cifrador.encrypt("Texto secreto", "clave");
        assertNotEquals("Texto secreto", cifrador.decrypt(hex, "otra"));
    }
}
