package utils;

/**
 * Picks a note's background from a fixed palette of dark colours, so white text stays readable.
 * The same title always gets the same colour.
 */
public class NoteColorPicker {

    private static final String[] PALETTE = {
            "#C62828", "#AD1457", "#6A1B9A", "#283593", "#00695C", "#2E7D32", "#BF360C", "#4E342E"
    };

    public String colorFor(String title) {
        return PALETTE[Math.floorMod(title.hashCode(), PALETTE.length)];
    }
}
