package utilidades;

public class Validador {

    /** True for null or only white space. */
    public boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** True for a non-empty, even-length run of hex digits, surrounding white space aside. */
    public boolean isHex(String text) {
        return text != null && text.trim().matches("([0-9a-fA-F]{2})+");
    }
}
