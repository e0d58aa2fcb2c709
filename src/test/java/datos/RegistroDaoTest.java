/*
 * Runs add, update, delete and both reads against a real SQLite database under Robolectric.
 */
package datos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegistroDaoTest {

    @Test
    public void saveUpdateDeleteAndReadBack() {
        RegistroDao dao = new RegistroDao(RuntimeEnvironment.getApplication());
        // The id 0 passed here is ignored, because the table assigns ids.
        dao.addNote(new Note(0, "Uno", "primero", "1/1/2026"));
        dao.addNote(new Note(0, "Dos", "segundo", "2/1/2026"));
        // Index 1 is the second insert because reads sort by id.
        Note second = dao.getAllNotes().get(1);
        assertEquals("Dos", second.getTitle());

        dao.updateNote(new Note(second.getId(), "Dos bis", "cambiado", "3/1/2026"));
        Note read = dao.getNoteById(second.getId()).get(0);
        assertEquals("Dos bis", read.getTitle());
        assertEquals("cambiado", read.getContent());
        assertEquals("3/1/2026", read.getDate());
        // The update touched only the row with the second note's id.
        assertEquals("primero", dao.getAllNotes().get(0).getContent());

        dao.deleteNote(second.getId());
        // A missing id reads back as an empty list, not null.
        assertTrue(dao.getNoteById(second.getId()).isEmpty());
        assertEquals(1, dao.getAllNotes().size());
    }
}
