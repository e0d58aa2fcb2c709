/*
 * Dialog fragment that asks for a title, writes the caller's content through RegistroDao, and
 * reports through the listener whether anything was saved. The caller fills the public fields
 * before show. Both buttons share one click handler, and only the positive button calls save. A
 * cancel by Back or by a touch outside also reports false.
 */
package utilidades;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import java.text.DateFormat;
import java.util.Date;

import datos.Note;
import datos.RegistroDao;
import mx.com.soldetix.hexatext.R;

/**
 * Asks for the title and saves the content under it with today's date: as note id when there is
 * one, else as a new note.
 */
public class GuardarDialog extends DialogFragment {

    public String title;
    public String content;
    public int id;
    public Context context;
    /**
     * Must be set before show, because both buttons and a cancel call it.
     */
    public OnSaveListener listener;

    public interface OnSaveListener {
        void onResult(boolean result);
    }

    /**
     * An empty title is refused, since the list shows each note by its first letter.
     */
    private boolean save(String newTitle) {
        if (new Validador().isEmpty(newTitle)) {
            Notificador notificador = new Notificador();
            notificador.show(getActivity().findViewById(android.R.id.content), context.getString(R.string.verifica_titulo));
            return false;
        }
        // The date is today's, in the device's default locale and date style, so its format varies
        // by locale.
        Note note = new Note(id, newTitle.trim(), content, DateFormat.getDateInstance().format(new Date()));
        RegistroDao registroDao = new RegistroDao(context);
        // An id of 0 marks a note not yet stored, since SQLite's automatic ids start at 1.
        if (id != 0) {
            registroDao.updateNote(note);
        } else {
            registroDao.addNote(note);
        }
        return true;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText titleField = new EditText(getActivity());
        titleField.setHint(R.string.titulo);
        // Prefills the field with title; a null title leaves it empty.
        titleField.setText(title);

        DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // && runs save only for the positive button; a refused title still closes the
                // dialog and reports false.
                listener.onResult(which == DialogInterface.BUTTON_POSITIVE && save(titleField.getText().toString()));
            }
        };

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.guardar)
                .setView(titleField)
                .setPositiveButton(R.string.guardar, onClick)
                .setNegativeButton(R.string.cancelar, onClick)
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        listener.onResult(false);
    }
}
