/*
 * Dialog fragment that lists a note's options from caller-set fields and acts on the tapped one.
 * Index 0 deletes the note and restarts the list; any other index opens ListadoDetalle for that
 * note. The caller must set options, title, id and context before show.
 */
package utilidades;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import datos.RegistroDao;
import mx.com.soldetix.hexatext.ListadoDetalle;
import mx.com.soldetix.hexatext.MainActivity;
import mx.com.soldetix.hexatext.R;

/**
 * The long-press options of a note, in the order MainActivity gives them: delete, then open.
 */
public class OpcionesDialog extends DialogFragment {

    public String[] options;
    public String title;
    /**
     * The note's database id, used both to delete and as the iid extra.
     */
    public int id;
    public Context context;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Activity activity = getActivity();
                        if (which == 0) {
                            // The list loads once per onCreate, so it is started anew without the note.
                            new RegistroDao(context).deleteNote(id);
                            activity.startActivity(new Intent(activity, MainActivity.class));
                            // The old list is finished so that it does not stay behind the new
                            // one.
                            activity.finish();
                        } else {
                            Intent intent = new Intent(activity, ListadoDetalle.class);
                            intent.putExtra("iid", id);
                            activity.startActivity(intent);
                            // The slide applies to opening the detail; the list itself stays open
                            // below it.
                            activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                        }
                    }
                })
                .create();
    }
}
