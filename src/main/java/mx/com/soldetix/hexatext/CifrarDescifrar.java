/*
 * Screen where the user types a key and a text, taps the button to convert the text in place, and
 * can then share it or save it as a new note. convertContent reads both fields, checks them
 * through Validador, and picks Cifrador's decrypt or encrypt by whether the text is hex. Messages
 * go out through Notificador. Saving hands the shown text to GuardarDialog; on success it reopens
 * the list with a message extra and closes this screen.
 */
package mx.com.soldetix.hexatext;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cifrado.Cifrador;

import utilidades.GuardarDialog;
import utilidades.Notificador;
import utilidades.Validador;

public class CifrarDescifrar extends AppCompatActivity {

    /**
     * Both fields are bound in onCreate and read by every action, so convertContent, shareContent
     * and saveContent all need onCreate to have run first.
     */
    private EditText keyField;
    private EditText contentField;

    /**
     * Checks the key, then the content, as ListadoDetalle does. Hex text is deciphered in place;
     * any other text is enciphered into hex.
     */
    private void convertContent(View v) {
        String key = keyField.getText().toString();
        String content = contentField.getText().toString();
        String message = null;

        Validador validador = new Validador();
        Cifrador cifrador = new Cifrador();

        if (validador.isEmpty(key)) {
            message = getString(R.string.verifica_clave);
            keyField.requestFocus();
        } else if (validador.isEmpty(content)) {
            message = getString(R.string.verifica_contenido);
            contentField.requestFocus();
        } else if (validador.isHex(content)) {
            contentField.setText(cifrador.decrypt(content, key));
            message = getString(R.string.final_descifrado);
        } else {
            // Success here shows no message; the hex that replaces the text is the result.
            contentField.setText(cifrador.encrypt(content, key));
        }

        if (message != null) {
            Notificador notificador = new Notificador();
            notificador.show(v, message);
        }
    }

    private void shareContent() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, contentField.getText().toString());
        // The chooser lets the user pick any app that accepts plain text.
        startActivity(Intent.createChooser(share, getString(R.string.txt_compartir)));
    }

    /**
     * Saves the text as shown as a new note, then returns to the list with the saved message.
     */
    private void saveContent() {
        GuardarDialog dialog = new GuardarDialog();
        dialog.content = contentField.getText().toString();
        // The dialog's id stays 0, so GuardarDialog always adds a new note from here.
        dialog.context = getApplicationContext();
        dialog.listener = new GuardarDialog.OnSaveListener() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    Intent intent = new Intent(CifrarDescifrar.this, MainActivity.class);
                    // The message travels as an extra for the new list screen to show, as
                    // PantallasTest checks.
                    intent.putExtra("despuesGuardado", getString(R.string.nota_guardada));
                    startActivity(intent);
                    finish();
                }
            }
        };
        // GuardarDialog is a platform DialogFragment, so it needs the platform fragment manager
        // rather than the support one.
        dialog.show(getFragmentManager(), "tag");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cifrar_descifrar);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must be set as the action bar first, or getSupportActionBar below returns
        // null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        keyField = findViewById(R.id.txtClave);
        contentField = findViewById(R.id.txtCOntenido);

        Typeface robotoLight = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        keyField.setTypeface(robotoLight);
        contentField.setTypeface(robotoLight);

        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                convertContent(v);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ver_descifrado, menu);
        return true;
    }

    /**
     * Back and Up both finish here, with the animation of the other screens.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_compartir:
                shareContent();
                return true;
            case R.id.menu_guardar_descifrado:
                saveContent();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
