/*
 * Drives the real screens under Robolectric, seeding and checking notes through the same
 * RegistroDao database the app uses. Helpers open a screen with a given intent, take the intent
 * the last screen started, read the Snackbar text and fill in the save dialog. Each test then
 * walks the list, detail, viewer, cipher screen and dialogs as a user's taps would.
 */
package mx.com.soldetix.hexatext;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cifrado.Cifrador;
import datos.Note;
import datos.RegistroDao;

/**
 * Each job as a user takes it, from the list onwards.
 */
@RunWith(RobolectricTestRunner.class)
public class PantallasTest {

    /**
     * Built on the test application, so it opens the same notas.db as the screens.
     */
    private final RegistroDao dao = new RegistroDao(RuntimeEnvironment.getApplication());

    private void save(String title, String content) {
        // The id 0 is ignored on insert, so notes get ascending ids in save order.
        dao.addNote(new Note(0, title, content, "16/12/2026"));
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs the activity through create, start, resume and visible, so its views are laid
        // out.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent next(Activity activity) {
        // Takes the next intent a screen started, or null when it started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String notice(Activity activity) {
        // Snackbars are shown through the main looper, so the looper is run until idle before the
        // text is read.
        shadowOf(getMainLooper()).idle();
        return text(activity.getWindow().getDecorView(), R.id.snackbar_text);
    }

    private static GridView tapFirstCell(MainActivity main) {
        GridView grid = main.findViewById(R.id.gridView);
        // Goes through the grid's item click listener, as a tap on the first cell would.
        grid.performItemClick(grid.getChildAt(0), 0, grid.getItemIdAtPosition(0));
        return grid;
    }

    private static void saveAs(String title) {
        // The dialog appears only after pending main-looper work has run.
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(title);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private ListadoDetalle openFirstNote() {
        MainActivity main = open(MainActivity.class, null);
        tapFirstCell(main);
        // The detail screen is opened with the intent the list started, extras included.
        return open(ListadoDetalle.class, next(main));
    }

    private VerDescifrado openHexNote() {
        save("Secreto", new Cifrador().encrypt("mensaje", "clave"));
        ListadoDetalle detail = openFirstNote();
        ((EditText) detail.findViewById(R.id.txtClave)).setText("clave");
        detail.findViewById(R.id.fab).performClick();
        // Opens whatever screen the detail started after the key was accepted.
        return open(VerDescifrado.class, next(detail));
    }

    private CifrarDescifrar openCipher(String key, String content) {
        MainActivity main = open(MainActivity.class, null);
        // This button on the list starts the cipher screen.
        main.findViewById(R.id.fabListado).performClick();
        CifrarDescifrar cipher = open(CifrarDescifrar.class, next(main));
        ((EditText) cipher.findViewById(R.id.txtClave)).setText(key);
        ((EditText) cipher.findViewById(R.id.txtCOntenido)).setText(content);
        // Tapping the button converts the content in place before the cipher screen is returned.
        cipher.findViewById(R.id.fab).performClick();
        return cipher;
    }

    @Test
    public void listShowsSavedNotesWithTheirFirstLetters() {
        save("Hola", "uno");
        save("Mundo", "dos");
        GridView grid = open(MainActivity.class, null).findViewById(R.id.gridView);
        // The second cell shows the title and, in its own view, the title's first letter.
        assertEquals(2, grid.getCount());
        assertEquals("Mundo", text(grid.getChildAt(1), R.id.listado_titulo));
        assertEquals("M", text(grid.getChildAt(1), R.id.listado_letra));
    }

    @Test
    public void emptyListShowsPlaceholderAndItOpensTheCipher() {
        MainActivity main = open(MainActivity.class, null);
        // An empty database shows a notice and a single placeholder cell that starts the cipher
        // screen and finishes the list.
        assertEquals(main.getString(R.string.inf_bd_vacia), notice(main));
        assertNotNull(tapFirstCell(main).getChildAt(0).findViewById(R.id.nuevaNota));
        assertEquals(CifrarDescifrar.class.getName(), next(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void plainNoteOpensByIdAndGoesStraightOnToView() {
        save("Hola", "uno");
        save("Plano", "texto simple");
        // Deleting id 1 leaves the first cell holding id 2, so the iid check proves that notes
        // open by id, not by position.
        dao.deleteNote(1);
        MainActivity main = open(MainActivity.class, null);
        tapFirstCell(main);
        Intent intent = next(main);
        assertEquals(2, intent.getIntExtra("iid", 0));

        ListadoDetalle detail = open(ListadoDetalle.class, intent);
        Intent view = next(detail);
        // Content that is not hex skips the key step: the detail goes on to the viewer with the
        // text and finishes.
        assertEquals(VerDescifrado.class.getName(), view.getComponent().getClassName());
        assertEquals("texto simple", view.getStringExtra("contenidoDescifrado"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void hexNoteAsksForTheKeyThenShowsTheDecryptedNote() {
        save("Secreto", new Cifrador().encrypt("mensaje", "clave"));
        ListadoDetalle detail = openFirstNote();
        // For a hex note the content field is disabled, and only the key is typed.
        assertFalse(detail.findViewById(R.id.txtCOntenido).isEnabled());
        detail.findViewById(R.id.fab).performClick();
        assertEquals(detail.getString(R.string.verifica_clave), notice(detail));
        // Without a key, the detail shows a notice and starts no screen.
        assertNull(next(detail));

        ((EditText) detail.findViewById(R.id.txtClave)).setText("clave");
        detail.findViewById(R.id.fab).performClick();
        VerDescifrado view = open(VerDescifrado.class, next(detail));
        View root = view.getWindow().getDecorView();
        assertEquals("Secreto", text(root, R.id.tvTitulo));
        // The viewer shows the saved title, the saved date and the deciphered content.
        assertEquals("16/12/2026", text(root, R.id.tvFecha));
        assertEquals("mensaje", text(root, R.id.etContenido));
    }

    @Test
    public void shareSendsTheTextThroughTheChooser() {
        VerDescifrado view = openHexNote();
        shadowOf(view).clickMenuItem(R.id.menu_compartir);
        Intent chooser = next(view);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, which carries the shown text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mensaje", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void editedHexNoteIsSavedStillEncryptedAndTheScreenCloses() {
        VerDescifrado view = openHexNote();
        ((EditText) view.findViewById(R.id.etContenido)).setText("cambiado");
        shadowOf(view).clickMenuItem(R.id.menu_guardar_descifrado);
        saveAs("Secreto");
        List<Note> notes = dao.getAllNotes();
        // Saving from the viewer updates the same note rather than adding one.
        assertEquals(1, notes.size());
        // The stored content is hex again, enciphered with the key the note was opened with.
        assertEquals("cambiado", new Cifrador().decrypt(notes.get(0).getContent(), "clave"));
        assertTrue(view.isFinishing());
    }

    @Test
    public void newTextIsEncryptedSavedAndTheListShowsTheMessage() {
        CifrarDescifrar cipher = openCipher("clave", "nota nueva");
        String hex = text(cipher.getWindow().getDecorView(), R.id.txtCOntenido);
        shadowOf(cipher).clickMenuItem(R.id.menu_guardar_descifrado);
        saveAs("Nueva");
        Note note = dao.getAllNotes().get(0);
        assertEquals("Nueva", note.getTitle());
        // The hex shown on screen is stored as is.
        assertEquals(hex, note.getContent());
        assertEquals("nota nueva", new Cifrador().decrypt(hex, "clave"));

        // The intent the cipher screen started opens the list, which then shows the saved message.
        MainActivity main = open(MainActivity.class, next(cipher));
        assertEquals(main.getString(R.string.nota_guardada), notice(main));
    }

    @Test
    public void emptyTitleIsRefused() {
        CifrarDescifrar cipher = openCipher("clave", "nota nueva");
        shadowOf(cipher).clickMenuItem(R.id.menu_guardar_descifrado);
        // A title of only a space counts as empty.
        saveAs(" ");
        assertTrue(dao.getAllNotes().isEmpty());
        assertEquals(cipher.getString(R.string.verifica_titulo), notice(cipher));
        // The refusal leaves the cipher screen open with its text.
        assertFalse(cipher.isFinishing());
    }

    @Test
    public void longPressEliminarRemovesTheNote() {
        save("Hola", "uno");
        MainActivity main = open(MainActivity.class, null);
        GridView grid = main.findViewById(R.id.gridView);
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, grid.getItemIdAtPosition(0));
        shadowOf(getMainLooper()).idle();
        // Item 0 of the long-press options is delete.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertTrue(dao.getAllNotes().isEmpty());
        // After the delete, the list is started again.
        assertEquals(MainActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void menuOpensStorePageAndAbout() {
        MainActivity main = open(MainActivity.class, null);
        shadowOf(main).clickMenuItem(R.id.menu_linea);
        Intent store = next(main);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link ends with another app's id as its query.
        assertTrue(store.getDataString().endsWith("?id=com.soldetix.lineaRecta"));

        shadowOf(main).clickMenuItem(R.id.menu_acerca);
        assertEquals(AcercaDe.class.getName(), next(main).getComponent().getClassName());
    }
}
