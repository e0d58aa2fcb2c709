/*
 * Shows a message as a long Snackbar tied to the given view.
 */
package utilidades;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class Notificador {

    public void show(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }
}
